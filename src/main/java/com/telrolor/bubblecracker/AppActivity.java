/*
 * Hosts the bubble game and its ads. onCreate restores the saved level, makes the window full
 * screen and kept on, creates the game view and thread, and finds or builds banner and
 * interstitial views for four ad networks. adscalling picks the network from the prefix of the
 * static monetizerName, which Adstest fills from a web response. Page and pause state live in
 * static flags shared with ApplicationView, Options and MainPage, and the back key and lifecycle
 * callbacks only flip those flags. On destroy or quit the higher of the stored and current level
 * is written back to preferences.
 */
package com.telrolor.bubblecracker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renvizo.android.RenvizoInAppAdView;
import com.renvizo.android.RenvizoInterstitialAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import mobi.vserv.android.ads.AdLoadCallback;
import mobi.vserv.android.ads.AdOrientation;
import mobi.vserv.android.ads.ViewNotEmptyException;
import mobi.vserv.android.ads.VservAd;
import mobi.vserv.android.ads.VservController;
import mobi.vserv.android.ads.VservManager;

public class AppActivity extends Activity {
	ApplicationView animView;
	AppThread gameThread;

	/**
	 * Highest level reached, as restored from preferences; stays 0 when nothing has been saved
	 * yet.
	 */
	static int appLevel;

	/**
	 * Static so the Vserv callbacks and other classes can reach the activity; set in onCreate
	 * before any ad manager is created.
	 */
	public static Context ctx;
	static Typeface font;
	private FrameLayout adView, adView1;
	RelativeLayout toplayout, bottom;
	private VservManager vservBannerManager;
	private VservController controller;
	private VservController controller2;
	private VservManager vservBannerManager1;

	static final String RenvizoInterstitial_AD_UNIT_ID = "YOUR_RENVIZO_AD_UNIT_ID";// add
																					// Ads
																					// Publisher
																					// ID
	private static final String RenvizoBanner_AD_UNIT_ID = "YOUR_RENVIZO_AD_UNIT_ID";
	private static final String VservBANNER_ZONE = "YOUR_VSERV_ZONE_ID";
	protected static final String AdMobBottomBanner_AD_UNIT_ID = "YOUR_ADMOB_BOTTOM_BANNER_UNIT_ID";
	protected static final String AdMobTopBanner_AD_UNIT_ID = "YOUR_ADMOB_TOP_BANNER_UNIT_ID";
	protected static final String AdmobInterstitial_AD_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

	protected static final boolean isBottomAdsShown = true;
	protected static final boolean isTopAdShown = true;
	protected static final boolean isInterstitial = true;

	LoadAds objloadAds;
	static RenvizoInterstitialAdView RenvizoAdViewInt;

	protected static AdView AdmobTopAdView, AdmobBottomAdView;

	/**
	 * Empty until Adstest parses a response. An empty name matches no branch in adscalling, so
	 * only the Renvizo interstitial is requested.
	 */
	protected static String monetizerName = "";
	protected static boolean isownAds = false;
	RenvizoInAppAdView RenvizoTopAdView, RenvizoBottomAdView;
	private static InterstitialAd Admobinterstitial;
	LevelCleared lvlcleared;
	public static boolean isPauseButtonPress = false;
	public static boolean isPowerButtonPress = false;
	public static VservAd adObject;
	public static VservAd adObject1;
	public static Paint bitmapPaint = new Paint();

	String defaultUrl = Data.defaultUrl;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getApplicationState();
		setContentView(R.layout.activity_app);
		animView = new ApplicationView(this, null);
		gameThread = new AppThread();

		// setFlags changes only the bits in its mask, so the second call keeps the full-screen
		// flag set here.
		getWindow()
				.setFlags(
						android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
						android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);

		// createFromAsset throws at startup if this font file is not in the assets.
		font = Typeface.createFromAsset(getAssets(), "DroidSerif-BoldItalic.ttf");

		// ad vserv

		ctx = this;
		vservBannerManager = VservManager.getInstance(ctx);
		adView = findViewById(R.id.VservTopAds);
		vservBannerManager1 = VservManager.getInstance(ctx);
		adView1 = findViewById(R.id.VservBottomAds);

		toplayout = findViewById(R.id.AdMobTopAds);
		// Both AdViews are created here but get a size, a unit ID and a parent only in the Admob
		// branch of adscalling.
		AdmobTopAdView = new AdView(this);

		bottom = findViewById(R.id.AdmobBottomAds);
		AdmobBottomAdView = new AdView(this);

		RenvizoTopAdView = findViewById(R.id.RenvizoTopAds);
		RenvizoBottomAdView = findViewById(R.id.RenvizoBottobAds);
		RenvizoAdViewInt = findViewById(R.id.RenvizoInterAds);

		objloadAds = new LoadAds(this);
		objloadAds.start();
		objloadAds.loadAds();

		lvlcleared = new LevelCleared(this);
		// The static callingAdmobInterstitial uses this field, so it must not run before onCreate
		// reaches here.
		Admobinterstitial = new InterstitialAd(this);
		Admobinterstitial.setAdUnitId(AdmobInterstitial_AD_UNIT_ID);

	}

	// calling ads

	protected void adscalling() {

		// Every exception is swallowed here, so a failure while setting up one network also skips
		// the interstitial call at the end.
		try {

			// Prefixes are tested in order and the first match wins, so trailing text after the
			// network name is ignored.
			if (monetizerName.startsWith("Admob")) {

				System.out.println("Admob calling from web...........");
				// The Mobile Ads SDK needs the size and unit ID set before loadAd, which is why
				// both come first.
				AdmobTopAdView.setAdSize(AdSize.BANNER);
				AdmobTopAdView.setAdUnitId(AdMobTopBanner_AD_UNIT_ID);
				toplayout.addView(AdmobTopAdView);
				AdRequest adRequestTop = new AdRequest.Builder().build();
				AdmobTopAdView.loadAd(adRequestTop);

				// bottom admob ads

				AdmobBottomAdView.setAdSize(AdSize.BANNER);
				AdmobBottomAdView.setAdUnitId(AdMobBottomBanner_AD_UNIT_ID);
				bottom.addView(AdmobBottomAdView);
				AdRequest adRequestBottom = new AdRequest.Builder().build();
				AdmobBottomAdView.loadAd(adRequestBottom);

				// Admob also gets its own interstitial, which shows itself once loaded.
				callingAdmobInterstitial();

			} else if (monetizerName.startsWith("Renvizo")) {

				System.out.println("AdeuityCalling from web");
				// Top and bottom banners share the same unit ID and size constant and the same
				// refresh setting.
				RenvizoTopAdView.init(RenvizoBanner_AD_UNIT_ID, this, RenvizoInAppAdView.RENVIZO_AD_UNIT_320_50);
				RenvizoTopAdView.setRefreshTime(25);
				RenvizoTopAdView.startAds();

				RenvizoBottomAdView.init(RenvizoBanner_AD_UNIT_ID, this, RenvizoInAppAdView.RENVIZO_AD_UNIT_320_50);
				RenvizoBottomAdView.setRefreshTime(25);
				RenvizoBottomAdView.startAds();

			} else if (monetizerName.startsWith("Vserv")) {

				System.out.println("VserveBiwebcalling...........");

				vservBannerManager.getAd(VservBANNER_ZONE, AdOrientation.PORTRAIT, new AdLoadCallback() {

					// Before showing a new ad, the container is emptied and any earlier controller
					// is stopped, because show throws ViewNotEmptyException into a filled
					// container.
					public void onLoadSuccess(VservAd adObj) {
						Toast.makeText(AppActivity.this, "Success in getting Ad", Toast.LENGTH_SHORT).show();
						adObject = adObj;

						if (adView != null) {
							adView.removeAllViews();
						}
						if (controller != null) {
							controller.stopRefresh();
							controller = null;
						}

						if (adObject != null) {
							try {
								adObject.setZoneId(VservBANNER_ZONE);
								adObject.show(ctx, adView);
							} catch (ViewNotEmptyException e) {
								Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_SHORT).show();
								e.printStackTrace();

							}
						}

					}

					public void onLoadFailure() {
						Toast.makeText(AppActivity.this, "Failed in getting AD", Toast.LENGTH_SHORT).show();
					}

					public void onNoFill() {
						Toast.makeText(AppActivity.this, "No Ad Found", Toast.LENGTH_SHORT).show();

					}
				});

				// bottom vServe

				vservBannerManager1.getAd(VservBANNER_ZONE, AdOrientation.PORTRAIT, new AdLoadCallback() {

					// Mirrors the top callback, using adView1, controller2 and adObject1 so the
					// two banners never share state.
					public void onLoadSuccess(VservAd adObj1) {
						Toast.makeText(ctx, "Success in getting Ad", Toast.LENGTH_SHORT).show();
						adObject1 = adObj1;

						if (adView1 != null) {
							adView1.removeAllViews();
						}
						if (controller2 != null) {
							controller2.stopRefresh();
							controller2 = null;
						}

						if (adObject1 != null) {
							try {
								adObject1.setZoneId(VservBANNER_ZONE);
								adObject1.show(ctx, adView1);
							} catch (ViewNotEmptyException e) {
								Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_SHORT).show();
								e.printStackTrace();
							}
						}
					}

					public void onLoadFailure() {
						Toast.makeText(ctx, "Failed in getting AD", Toast.LENGTH_SHORT).show();
					}

					public void onNoFill() {
						Toast.makeText(ctx, "No Ad Found", Toast.LENGTH_SHORT).show();
					}
				});

			} else if (monetizerName.startsWith("Telrolor")) {
				// No network banners are loaded for this name; only the flag is set.
				isownAds = true;
			}

			// Every case except Admob, including empty, unknown and Telrolor, gets the Renvizo
			// interstitial. Admob shows its own instead.
			if (!(monetizerName.startsWith("Admob"))) {
				// Runs for every name but Admob, including empty, unknown and Telrolor.
				callingAds();
			}
		} catch (Exception e) {
		}

	}

	// Interstitial ads renvizo

	public void callingAds() {
		// init must come before the close delay, startAds and show, because the view needs its
		// unit ID and context first.
		RenvizoAdViewInt.init(RenvizoInterstitial_AD_UNIT_ID, this);
		RenvizoAdViewInt.setDelayCloseButtonTime(5);
		RenvizoAdViewInt.startAds();
		RenvizoAdViewInt.show();
	}

	// Intertitial admob ads

	public static void callingAdmobInterstitial() {

		// Static so other code can call it without an instance; it uses the interstitial built in
		// onCreate.
		AdRequest adRequest = new AdRequest.Builder().build();
		Admobinterstitial.loadAd(adRequest);
		Admobinterstitial.setAdListener(new AdListener() {

					public void onAdLoaded() {
						// isLoaded is checked again before show, so show is reached only when an
						// ad is ready.
						if (Admobinterstitial.isLoaded()) {
							Admobinterstitial.show();
						}
						
					}
				});

	}

	// application state

	public void getApplicationState() {
		// getPreferences gives this activity's private file. A missing key leaves appLevel
		// unchanged; the value is stored as text and parsed back with parseInt.
		SharedPreferences settings = getPreferences(MODE_PRIVATE);
		if (settings.contains("currentLevel")) {
			appLevel = Integer.parseInt(settings.getString("currentLevel", null));
		}
	}

	public void saveApplicationState() {

		// Stores the higher of the two: appLevel 5 with levelno 3 stores 5, while appLevel 3 with
		// levelno 4 stores 4.
		if (appLevel > ApplicationView.levelno) {
			SharedPreferences setting = getPreferences(MODE_PRIVATE);
			SharedPreferences.Editor editor = setting.edit();
			editor.putString("currentLevel", String.valueOf(appLevel));
			// commit writes to disk synchronously before returning.
			editor.commit();

		} else {
			SharedPreferences setting = getPreferences(MODE_PRIVATE);
			SharedPreferences.Editor editor = setting.edit();
			editor.putString("currentLevel", String.valueOf(ApplicationView.levelno));
			editor.commit();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy; it reads only static fields, which are still valid.
		saveApplicationState();
		if (animView != null) {
			animView.clear();
		}
		animView = null;
		gameThread = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing isUpdate stops game updates. During play, neither cleared nor failed, pausing
		// also raises isBackButtonPress, as if back had been pressed in game.
		isPauseButtonPress = true;
		ApplicationView.isUpdate = false;

		if (ApplicationView.islevelCleared == false && ApplicationView.isLevelFailed == false) {
			ApplicationView.isBackButtonPress = true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the pause flag is cleared; isUpdate and isBackButtonPress keep the values set in
		// onPause.
		isPauseButtonPress = false;
	}

	public void quit() {
		// Saved first because System.exit ends the process and onDestroy will not run.
		saveApplicationState();

		try {
			System.exit(0);
			finalize();
		} catch (Throwable e) {
		}
		finish();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Starts true, so a first back press that matches none of the branches, such as on the
		// level-cleared screen, is still consumed.
		boolean returnStatus = true;

		// Only the first press counts; held-down repeats fall through to the superclass at the
		// end.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

			// Checks run from the topmost page down, so each press goes back one step: about or
			// help to options, settings to the option page, options to home, main page after the
			// splash to the quit page, level page to main, and in-game to the back-button state.
			if (Options.isAboutPage) {
				Options.isAboutPage = false;
				Options.isOptionTouch = true;
				returnStatus = true;
			} else if (Options.isHelpPage) {
				Options.isHelpPage = false;
				Options.isOptionTouch = true;
				returnStatus = true;
			} else if (ApplicationView.isSettingPage) {
				ApplicationView.isSettingPage = false;
				MainPage.isOptionPage = true;
				Options.isOptionTouch = true;
				returnStatus = true;
			} else if (ApplicationView.isOptionPage) {
				ApplicationView.isOptionPage = false;
				MainPage.isHomeTouch = true;
				returnStatus = true;
			} else if (ApplicationView.isMainPage && ApplicationView.isSplashRun == false) {
				ApplicationView.isQuitPage = true;
				returnStatus = true;
			} else if (ApplicationView.isLevelPage) {
				ApplicationView.isLevelPage = false;
				ApplicationView.isMainPage = true;
				MainPage.isHomeTouch = true;
				returnStatus = true;
			} else if (ApplicationView.islevelCleared == false && ApplicationView.isLevelFailed == false) {
				ApplicationView.isBackButtonPress = true;
				ApplicationView.isUpdate = false;
				returnStatus = true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_POWER) {
			// Power calls onPause directly, setting the same flags, and returns true without
			// passing the key on.
			onPause();
		}

		else {
			// Every other key gets the default Activity handling.
			returnStatus = super.onKeyDown(keyCode, event);
		}
		return returnStatus;
	}
}
