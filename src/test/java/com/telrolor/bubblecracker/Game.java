package com.telrolor.bubblecracker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: starts the real AppActivity as the program joins it, gives its game view the
 * surface Android would, draws frames of it on a bitmap, and delivers touches and keys.
 */
class Game {
	final ActivityController<AppActivity> controller;
	final AppActivity activity;
	final ApplicationView view;
	final Bitmap screen;
	final Canvas canvas;

	Game() {
		resetStatics();
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		view = (ApplicationView) activity.findViewById(R.id.gameView1);
		screen = Bitmap.createBitmap((int) ApplicationView.displayW, (int) ApplicationView.displayH,
				Bitmap.Config.ARGB_8888);
		canvas = new Canvas(screen);
		new AppThread(new Start.Screen(screen.getWidth(), screen.getHeight()), view);
	}

	/** A started game past its splash, on the main page. */
	static Game onMainPage() {
		Game game = new Game();
		game.frames(200);
		return game;
	}

	/** The static game state, as a fresh process has it. */
	static void resetStatics() {
		ApplicationView.isSplashRun = true;
		ApplicationView.isPlayingMode = ApplicationView.isLevelPage = ApplicationView.isQuitPage = false;
		ApplicationView.islevelCleared = ApplicationView.isLevelFailed = ApplicationView.isBackButtonPress = false;
		ApplicationView.isOptionPage = ApplicationView.isSettingPage = ApplicationView.isResetAppLevel = false;
		ApplicationView.isNextPageAnimation = ApplicationView.isBackgroundTouch = ApplicationView.isGoToNextLevel = false;
		ApplicationView.isUpdate = ApplicationView.isTouchEnable = MainPage.isHomeTouch = true;
		ApplicationView.levelno = 1;
		ApplicationView.total_score = ApplicationView.pinkCount = 0;
		ApplicationView.topBannerRect = ApplicationView.bottomBannerRect = null;
		ApplicationView.bubblespritelist.clear();
		Options.isAboutPage = Options.isHelpPage = Options.isOptionTouch = false;
		AppActivity.appLevel = 0;
		AppActivity.monetizerName = "";
		AppActivity.isownAds = false;
		Adstest.webtopImg = Adstest.webBottomImg = null;
		AppLevelPage.flag = 0;
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			view.onDraw(canvas);
		}
	}

	/** Draws frames until the shots in flight have all ended. */
	void settle() {
		for (boolean flying = true; flying;) {
			frames(1);
			flying = false;
			for (BubbleAnimation shot : ApplicationView.bubbleAnimation) {
				flying |= shot.isLeft || shot.isRight || shot.isUp || shot.isDown;
			}
		}
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void tapFraction(float x, float y) {
		tap(ApplicationView.displayW * x, ApplicationView.displayH * y);
	}

	void tapCell(int row, int col) {
		tap(col * ApplicationView.blockW + ApplicationView.leftgap + ApplicationView.blockW / 2,
				row * ApplicationView.blockH + ApplicationView.topgap + ApplicationView.blockH / 2);
	}

	void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** From the main page into a level, through Play and its card in level select. */
	void playLevel(int level) {
		tap(ApplicationView.displayW / 2, ApplicationView.displayH * .5f);
		frames(30);
		int page = (level - 1) / 15;
		for (int i = 0; i < (page == 4 ? 1 : page); i++) {
			swipe(page == 4 ? .2f : .8f, page == 4 ? .8f : .2f);
		}
		tapCard((level - 1) % 15, .5f);
		frames(1);
	}

	/** A swipe across level select at those fractions of the width, drawn until its slide ends. */
	void swipe(float fromX, float toX) {
		touch(MotionEvent.ACTION_DOWN, ApplicationView.displayW * fromX, ApplicationView.displayH * .9f);
		touch(MotionEvent.ACTION_UP, ApplicationView.displayW * toX, ApplicationView.displayH * .9f);
		frames(100);
	}

	/** A tap on the card at that index of the level select page, at that fraction across it. */
	void tapCard(int index, float across) {
		float card = LoadImage.level.getWidth();
		float left = (ApplicationView.displayW - 4f * card) / 2f + (index % 3) * 1.5f * card;
		float top = (int) ((ApplicationView.displayH - 6.2f * card) * 0.4f) + (index / 3) * 1.3f * card;
		tap(left + card * across, top + card / 2);
	}

	int pixel(float x, float y) {
		return screen.getPixel((int) x, (int) y);
	}
}
