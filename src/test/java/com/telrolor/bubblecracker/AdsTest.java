/*
 * Tests which banners and interstitial each monetizer name brings up. One test starts AdServer
 * with a one-line config and checks that the game takes Telrolor as its own ads, draws the top
 * banner and opens each banner's link on a tap; the others set the name directly and inspect the
 * ad views.
 */
package com.telrolor.bubblecracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import adserver.AdServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void theAdServerNamesTelrolorAndItsBannersAreDrawnAndOpenTheirLinks() throws Exception {
		Path line = Files.createTempFile("monetizer", ".txt");
		// The name, then the top and bottom links, split by #; the taps below expect each link
		// back from its banner.
		Files.writeString(line, "monetizerName=Telrolor#http://ads.example/top#http://ads.example/bottom\n");
		HttpServer server = AdServer.start(80, line, Path.of("stubs", "adserver"));
		try {
			Adstest.getInstance().stopTimer();
			Game game = Game.onMainPage();
			// Polls the main looper for up to 20 seconds until the ads call has run and the bottom
			// image has arrived; on timeout the asserts still run and fail.
			long end = System.currentTimeMillis() + 20000;
			while (!(game.activity.objloadAds.isAdscalling && Adstest.webBottomImg != null)
					&& System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			assertEquals("Telrolor", AppActivity.monetizerName);
			assertTrue(AppActivity.isownAds);
			assertEquals(null, game.activity.objloadAds.myTimer);
			assertEquals(View.VISIBLE, game.activity.findViewById(R.id.RenvizoInterAds).getVisibility());

			game.frames(1);
			// The screen pixel near the top centre matching the banner image's own pixel shows the
			// banner drawn across the top.
			assertEquals(Adstest.webtopImg.getPixel(2, 2), game.pixel(ApplicationView.displayW / 2, 2));
			// Taps two pixels inside the top and bottom edges land on the banners, each starting
			// an activity with its link.
			game.tap(ApplicationView.displayW / 2, 2);
			assertEquals("http://ads.example/top", shadowOf(game.activity).getNextStartedActivity().getDataString());
			game.tap(ApplicationView.displayW / 2, ApplicationView.displayH - 2);
			assertEquals("http://ads.example/bottom", shadowOf(game.activity).getNextStartedActivity().getDataString());
		} finally {
			server.stop(0);
		}
	}

	/**
	 * The name is set after reaching the main page because resetStatics there clears it; idling
	 * then runs the work adscalling posted.
	 */
	static Game adsFor(String name) {
		Game game = Game.onMainPage();
		AppActivity.monetizerName = name;
		game.activity.adscalling();
		shadowOf(Looper.getMainLooper()).idle();
		return game;
	}

	static String text(Game game, int id) {
		return ((TextView) game.activity.findViewById(id)).getText().toString();
	}

	@Test
	public void admobGetsTopAndBottomBannersAndItsInterstitialShownWhenLoaded() {
		Game game = adsFor("Admob");
		ViewGroup top = (ViewGroup) game.activity.findViewById(R.id.AdMobTopAds);
		ViewGroup bottom = (ViewGroup) game.activity.findViewById(R.id.AdmobBottomAds);
		assertTrue(top.getChildAt(0) instanceof AdView);
		assertTrue(bottom.getChildAt(0) instanceof AdView);
		ViewGroup content = (ViewGroup) game.activity.findViewById(android.R.id.content);
		// The shown interstitial is the last view added to the content frame.
		assertEquals("AdMob interstitial",
				((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString());
		assertEquals(View.GONE, game.activity.findViewById(R.id.RenvizoInterAds).getVisibility());
	}

	@Test
	public void renvizoAndVservGetTheirBannersAndEveryNameButAdmobTheRenvizoInterstitial() {
		Game game = adsFor("Renvizo");
		assertEquals("Renvizo", text(game, R.id.RenvizoTopAds));
		assertEquals("Renvizo", text(game, R.id.RenvizoBottobAds));
		assertEquals(View.VISIBLE, game.activity.findViewById(R.id.RenvizoInterAds).getVisibility());

		game = adsFor("Vserv");
		assertEquals(1, ((ViewGroup) game.activity.findViewById(R.id.VservTopAds)).getChildCount());
		assertEquals(1, ((ViewGroup) game.activity.findViewById(R.id.VservBottomAds)).getChildCount());
		assertEquals("", text(game, R.id.RenvizoTopAds));
		assertEquals(View.VISIBLE, game.activity.findViewById(R.id.RenvizoInterAds).getVisibility());

		// A name matching no network still gets the Renvizo interstitial, while the Vserv
		// container stays empty.
		game = adsFor("Unknown");
		assertEquals(View.VISIBLE, game.activity.findViewById(R.id.RenvizoInterAds).getVisibility());
		assertNotNull(game.activity.findViewById(R.id.VservTopAds));
		assertEquals(0, ((ViewGroup) game.activity.findViewById(R.id.VservTopAds)).getChildCount());
	}
}
