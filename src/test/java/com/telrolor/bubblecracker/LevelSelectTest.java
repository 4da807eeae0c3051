/*
 * Drives the level-select page through the Game helper. It checks that a tap on an unlocked card
 * starts that level with its board and moves, that swipes page through five pages with
 * wrap-around, and that back returns to the main page. Each test saves a progress level first,
 * opens the page from the main page and plays 60 frames.
 */
package com.telrolor.bubblecracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

	static Game levelSelect(String saved) {
		StartTest.saveLevel(saved);
		Game game = Game.onMainPage();
		game.tapFraction(.5f, .5f);
		game.frames(60);
		return game;
	}

	@Test
	public void aTapOnAnOpenCardStartsItsLevelWhereItIsDrawn() {
		Game game = levelSelect("3");
		// tapCard counts from zero: index 2 opens level 3 below, so index 3 is level 4, past the
		// saved progress of 3, and the page stays open.
		game.tapCard(3, .5f);
		assertTrue(ApplicationView.isLevelPage);
		game.tap(ApplicationView.displayW * .67f, (int) ((ApplicationView.displayH - 6.2f * LoadImage.level.getWidth()) * 0.4f) + 10);
		assertTrue(ApplicationView.isLevelPage);

		game.tapCard(2, .95f);
		assertTrue(ApplicationView.isPlayingMode);
		assertFalse(ApplicationView.isLevelPage);
		assertEquals(3, ApplicationView.levelno);
		game.frames(1);
		assertEquals(2, ApplicationView.moves);
		assertArrayEquals(new int[] { 0, 1, 2, 2, 0, 0, 0 }, ApplicationView.tempGameMatrix[3]);
	}

	@Test
	public void swipesSlidePagesWrappingBetweenFiveAndOne() {
		Game game = levelSelect("1");
		// A swipe that ends over the open first card only pages.
		float y = (int) ((ApplicationView.displayH - 6.2f * LoadImage.level.getWidth()) * 0.4f) + 20;
		game.touch(MotionEvent.ACTION_DOWN, ApplicationView.displayW * .8f, y);
		game.touch(MotionEvent.ACTION_UP, ApplicationView.displayW * .2f, y);
		game.frames(100);
		assertTrue(ApplicationView.isLevelPage);
		// flag counts pages from 0. A right-to-left swipe from page 0 gives 1, and two
		// left-to-right swipes then give 0 and 4, wrapping to the last page.
		assertEquals(1, AppLevelPage.flag);
		game.swipe(.2f, .8f);
		assertEquals(0, AppLevelPage.flag);
		game.swipe(.2f, .8f);
		assertEquals(4, AppLevelPage.flag);
		game.swipe(.8f, .2f);
		assertEquals(0, AppLevelPage.flag);
		game.tap(ApplicationView.displayW * .5f, ApplicationView.displayH * .9f);
		assertEquals(0, AppLevelPage.flag);
	}

	@Test
	public void backReturnsToTheMainPage() {
		levelSelect("1").back();
		assertFalse(ApplicationView.isLevelPage);
		assertTrue(ApplicationView.isMainPage);
		assertTrue(MainPage.isHomeTouch);
	}
}
