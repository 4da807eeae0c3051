/*
 * Tests the options overlay opened from the main page's lower-right corner. About, Help and
 * Setting open their pages, each back press steps out one layer until the main page takes touches
 * again, and Reset in the settings puts progress back to level one only when it is released on the
 * button. ABOUT, HELP and SETTING are the buttons' heights as screen fractions, tapped at
 * mid-width.
 */
package com.telrolor.bubblecracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	static final float ABOUT = .44f, HELP = .56f, SETTING = .68f;

	static Game options() {
		Game game = Game.onMainPage();
		game.tapFraction(.9f, .82f);
		game.frames(1);
		return game;
	}

	@Test
	public void aboutHelpAndSettingOpenTheirPagesAndBackStepsOutToTheMainPage() {
		Game game = options();
		game.tapFraction(.5f, ABOUT);
		game.frames(1);
		assertTrue(Options.isAboutPage);
		assertFalse(Options.isOptionTouch);
		game.back();
		assertFalse(Options.isAboutPage);
		assertTrue(Options.isOptionTouch);

		game.tapFraction(.5f, HELP);
		game.frames(1);
		assertTrue(Options.isHelpPage);
		game.back();
		assertFalse(Options.isHelpPage);

		game.tapFraction(.5f, SETTING);
		game.frames(1);
		assertTrue(ApplicationView.isSettingPage);
		game.back();
		assertFalse(ApplicationView.isSettingPage);
		assertTrue(Options.isOptionTouch);
		assertTrue(ApplicationView.isOptionPage);

		game.back();
		assertFalse(ApplicationView.isOptionPage);
		assertTrue(MainPage.isHomeTouch);
		game.tapFraction(.5f, .5f);
		assertTrue(ApplicationView.isLevelPage);
	}

	@Test
	public void buttonsUnderAnOpenPageTakeNoTouch() {
		Game game = options();
		game.tapFraction(.5f, .95f);
		assertTrue(Options.isOptionTouch);
		game.tapFraction(.5f, ABOUT);
		// With About open, a tap where Help lies does not open Help.
		game.tapFraction(.5f, HELP);
		assertFalse(Options.isHelpPage);
	}

	@Test
	public void resetSetsProgressBackToLevelOneAndClosesTheSettings() {
		StartTest.saveLevel("9");
		Game game = options();
		// A nonzero score shows that the reset clears it.
		ApplicationView.total_score = 1200;
		game.tapFraction(.5f, SETTING);
		// The press alone marks the reset button as down; the release on the same point does the
		// reset.
		game.touch(MotionEvent.ACTION_DOWN, ApplicationView.displayW / 2, ApplicationView.displayH * .54f);
		assertTrue(ApplicationView.isResetButton);
		game.touch(MotionEvent.ACTION_UP, ApplicationView.displayW / 2, ApplicationView.displayH * .54f);
		assertEquals(1, AppActivity.appLevel);
		assertEquals(1, ApplicationView.levelno);
		assertEquals(0, ApplicationView.total_score);
		assertFalse(ApplicationView.isSettingPage);
		assertTrue(Options.isOptionTouch);

		game.back();
		game.tapFraction(.5f, .5f);
		game.frames(60);
		float card = LoadImage.level.getWidth();
		// Mid-height of the first card row: with displayH 1920 and a card 200 wide, (int)((1920 -
		// 1240) * 0.4) + 100 = 372.
		float top = (int) ((ApplicationView.displayH - 6.2f * card) * 0.4f) + card / 2;
		// Five pixels in from the row's left edge, to match column 5 sampled from the card images;
		// with displayW 1080 this is (1080 - 800) / 2 + 5 = 145.
		float first = (ApplicationView.displayW - 4f * card) / 2f + 5;
		assertEquals(LoadImage.level.getPixel(5, (int) card / 2), game.pixel(first, top));
		// The point 1.5 card widths further right shows the lock image once progress is back at
		// one.
		assertEquals(LoadImage.levellock.getPixel(5, (int) card / 2), game.pixel(first + 1.5f * card, top));
	}

	@Test
	public void aResetReleasedOffTheButtonKeepsProgress() {
		StartTest.saveLevel("9");
		Game game = options();
		game.tapFraction(.5f, SETTING);
		game.touch(MotionEvent.ACTION_DOWN, ApplicationView.displayW / 2, ApplicationView.displayH * .54f);
		game.touch(MotionEvent.ACTION_UP, ApplicationView.displayW / 2, ApplicationView.displayH * .7f);
		assertFalse(ApplicationView.isResetButton);
		assertEquals(9, AppActivity.appLevel);
		assertTrue(ApplicationView.isSettingPage);
	}
}
