/*
 * Checks the main page's buttons and the quit dialog by tapping at fractions of the screen. The
 * middle opens level select with a fade, the lower corners open the more-apps link and the options
 * overlay, and a tap on no button changes nothing. The back key opens the quit dialog, whose three
 * buttons cancel, save and quit, or open the rating page and quit.
 */
package com.telrolor.bubblecracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

	@Test
	public void playOpensLevelSelectWithTheFade() {
		Game game = Game.onMainPage();
		game.tapFraction(.5f, .5f);
		assertTrue(ApplicationView.isLevelPage);
		assertFalse(ApplicationView.isMainPage);
		assertTrue(ApplicationView.isNextPageAnimation);
		// The fade flag clears within 22 frames.
		game.frames(22);
		assertFalse(ApplicationView.isNextPageAnimation);
	}

	@Test
	public void moreAppsOpensTheDefaultUrl() {
		Game game = Game.onMainPage();
		game.tapFraction(.1f, .82f);
		Intent opened = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Data.defaultUrl, opened.getDataString());
		assertTrue(ApplicationView.isMainPage);
	}

	@Test
	public void optionsOpensTheOverlayAndTheMainPageStopsTakingTouches() {
		Game game = Game.onMainPage();
		game.tapFraction(.9f, .82f);
		assertTrue(ApplicationView.isOptionPage);
		assertTrue(Options.isOptionTouch);
		assertFalse(MainPage.isHomeTouch);
	}

	@Test
	public void aReleaseOffEveryButtonDoesNothing() {
		Game game = Game.onMainPage();
		game.tapFraction(.5f, .2f);
		assertTrue(ApplicationView.isMainPage);
		assertFalse(ApplicationView.isLevelPage || ApplicationView.isOptionPage);
		assertNull(shadowOf(game.activity).getNextStartedActivity());
	}

	/** Back on the main page drops in the quit dialog, drawn until it settles. */
	static Game quitDialog() {
		Game game = Game.onMainPage();
		game.back();
		assertTrue(ApplicationView.isQuitPage);
		game.frames(60);
		return game;
	}

	@Test
	public void cancelClosesTheQuitDialog() {
		Game game = quitDialog();
		game.tapFraction(.5f, .75f);
		assertFalse(ApplicationView.isQuitPage);
		assertTrue(ApplicationView.isMainPage);
		assertFalse(game.activity.isFinishing());
	}

	@Test
	public void okSavesAndQuitsAndRateItOpensTheRatingPageAndQuits() {
		// A System.exit during the test throws SecurityException instead of ending the test JVM,
		// and checkPermission is left empty so other checks pass. The previous manager, possibly
		// null, is put back in finally.
		SecurityManager none = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			Game game = quitDialog();
			// The played level is set to 4 so that the saved value shows OK stored it.
			ApplicationView.levelno = 4;
			game.tapFraction(.5f, .55f);
			assertTrue(game.activity.isFinishing());
			assertEquals("4", StartTest.savedLevel());

			// A fresh Game is set up, since the first activity is already finishing.
			game = quitDialog();
			game.tapFraction(.5f, .3f);
			Intent opened = shadowOf(game.activity).getNextStartedActivity();
			assertEquals(Data.RateUrl, opened.getDataString());
			assertTrue(game.activity.isFinishing());
		} finally {
			System.setSecurityManager(none);
		}
	}
}
