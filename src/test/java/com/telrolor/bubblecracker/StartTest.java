/*
 * Starts the game activity and checks what startup sets up: the saved level read back, the ad
 * views in the layout, the font, and the background scaled to the display width. A real render
 * thread then draws into an off-screen surface, to time its frames and watch the splash give way
 * to the main page. Further tests pin the splash's length and what destroy saves. saveLevel and
 * savedLevel write and read the saved level under currentLevel, in the shared preferences the
 * activity reads at start.
 */
package com.telrolor.bubblecracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.renvizo.android.RenvizoInAppAdView;
import com.renvizo.android.RenvizoInterstitialAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	static void saveLevel(String level) {
		// commit writes synchronously, so the value is stored before the next Game reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("AppActivity", Context.MODE_PRIVATE).edit()
				.putString("currentLevel", level).commit();
	}

	static String savedLevel() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("AppActivity", Context.MODE_PRIVATE)
				.getString("currentLevel", null);
	}

	@Test
	public void startLoadsTheGameAndTheRenderLoopDrawsTheSplashThenTheMainPage() throws Exception {
		saveLevel("7");
		Game game = new Game();
		assertEquals(7, AppActivity.appLevel);
		assertTrue(game.activity.findViewById(R.id.VservTopAds) instanceof FrameLayout);
		assertTrue(game.activity.findViewById(R.id.AdmobBottomAds) instanceof RelativeLayout);
		assertTrue(game.activity.findViewById(R.id.RenvizoTopAds) instanceof RenvizoInAppAdView);
		assertTrue(game.activity.findViewById(R.id.RenvizoInterAds) instanceof RenvizoInterstitialAdView);
		assertNotNull(AppActivity.font);
		assertEquals((int) ApplicationView.displayW, LoadImage.homebg.getWidth());

		Start.Screen surface = new Start.Screen(game.screen.getWidth(), game.screen.getHeight());
		AppThread thread = new AppThread(surface, game.view);
		thread.setRunning(true);
		long started = System.currentTimeMillis();
		thread.start();
		try {
			// Polls until the thread has drawn 150 frames, when the splash is still showing in
			// black.
			while (surface.frames < 150) {
				Thread.sleep(5);
			}
			// Each frame after the first comes a full FRAME_DELAY after the one before.
			assertTrue(System.currentTimeMillis() - started >= 149 * thread.FRAME_DELAY);
			synchronized (surface) {
				assertTrue(ApplicationView.isSplashRun);
				assertEquals(Color.BLACK, surface.front.getPixel(5, 5));
			}
			// The splash ends on frame 200, so by frame 205 the main page background is drawn.
			while (surface.frames < 205) {
				Thread.sleep(5);
			}
		} finally {
			// Stops and joins the thread even when an assertion fails, so it does not keep drawing
			// into later tests.
			thread.setRunning(false);
			thread.join();
		}
		assertFalse(ApplicationView.isSplashRun);
		assertEquals(LoadImage.homebg.getPixel(5, 5), surface.front.getPixel(5, 5));
	}

	@Test
	public void splashEndsOnItsTwoHundredthFrame() {
		Game game = new Game();
		game.frames(199);
		assertTrue(ApplicationView.isSplashRun);
		game.frames(1);
		assertFalse(ApplicationView.isSplashRun);
	}

	@Test
	public void destroySavesTheLargerOfTheUnlockedAndThePlayedLevel() {
		Game game = Game.onMainPage();
		AppActivity.appLevel = 5;
		ApplicationView.levelno = 3;
		// The lifecycle runs in the order pause, stop, destroy; here the unlocked level 5 beats
		// the played level 3.
		game.controller.pause().stop().destroy();
		assertEquals("5", savedLevel());

		game = Game.onMainPage();
		assertEquals(5, AppActivity.appLevel);
		ApplicationView.levelno = 9;
		game.controller.pause().stop().destroy();
		assertEquals("9", savedLevel());
		new Game();
		assertEquals(9, AppActivity.appLevel);
	}
}
