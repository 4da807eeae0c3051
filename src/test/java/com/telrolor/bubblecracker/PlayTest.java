/*
 * Plays levels by tapping board cells and checks the board in tempGameMatrix, the moves left, the
 * scores and the end-of-level dialogs. Tapping a 1 pops it for 50 points and sends shots that pop
 * other 1s and lower the first bigger bubble they meet, and tapping a bigger bubble lowers it. A
 * tap on a bubble costs one move, while a chain's pops cost none. Clearing the board opens the
 * cleared dialog, running out of moves opens the failed one, and the pause dialog comes from the
 * icon, the back key or the activity pausing.
 */
package com.telrolor.bubblecracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	/**
	 * Heights as screen fractions, tapped at mid-width: FIRST and SECOND are the two buttons of
	 * the cleared and failed dialogs, and the rest belong to the pause dialog.
	 */
	static final float FIRST = .54f, SECOND = .66f, CONTINUE = .44f, RESTART = .56f, HOME = .68f;

	/** Level n, opened from level select with n unlocked. */
	static Game level(int n) {
		StartTest.saveLevel(String.valueOf(n));
		Game game = Game.onMainPage();
		game.playLevel(n);
		return game;
	}

	/**
	 * cells holds row, column pairs. Each tap settles before the next, and 25 frames follow the
	 * last. An odd count reads past the end and throws ArrayIndexOutOfBoundsException.
	 */
	static void play(Game game, int... cells) {
		for (int i = 0; i < cells.length; i += 2) {
			game.tapCell(cells[i], cells[i + 1]);
			game.settle();
		}
		game.frames(25);
	}

	@Test
	public void aLevelOpensWithItsBoardMovesAndHud() {
		Game game = level(1);
		assertEquals(4, ApplicationView.moves);
		assertArrayEquals(new int[] { 0, 1, 1, 0, 2, 0, 0 }, ApplicationView.tempGameMatrix[3]);
		assertEquals(3, game.view.isLevelCompleted());
		game.frames(25);
		Bubble red = new Bubble(0), green = new Bubble(1);
		// Row 3 holds 1 at column 1 and 2 at column 4, drawn with bomb[0] and bomb[1], so a bubble
		// of value v uses bomb[v - 1].
		assertEquals(red.color, game.pixel(red.x(1), red.y(3)));
		assertEquals(green.color, game.pixel(green.x(4), green.y(3)));
		assertEquals(LoadImage.levelpage.getPixel(5, 5), game.pixel(5, 5));
	}

	/** The middle of a bubble of one value, and where that cell is drawn. */
	static class Bubble {
		final int color;

		Bubble(int value) {
			color = LoadImage.bomb[value].getPixel(LoadImage.bomb[value].getWidth() / 12, LoadImage.bomb[value].getHeight() / 2);
		}

		float x(int col) {
			// Cell centre: with blockW 100 and leftgap 40, column 1 gives 100 + 40 + 50 = 190.
			return col * ApplicationView.blockW + ApplicationView.leftgap + ApplicationView.blockW / 2;
		}

		float y(int row) {
			return row * ApplicationView.blockH + ApplicationView.topgap + ApplicationView.blockH / 2;
		}
	}

	@Test
	public void everyLevelHasBubblesOfOneToFourAndPastTheFirstFewerMovesThanTheirTotal() {
		new Game();
		for (int level = 1; level <= 75; level++) {
			new AppMatrix().levelMatrix(level);
			int total = 0;
			for (int[] row : ApplicationView.mainGameMatrix) {
				for (int value : row) {
					assertTrue(value >= 0 && value <= 4);
					total += value;
				}
			}
			assertTrue(ApplicationView.moves > 0 && total > 0);
			// Only levels 1 to 3 may give at least as many moves as the sum of their values.
			assertTrue("level " + level, level <= 3 || ApplicationView.moves < total);
		}
	}

	@Test
	public void aPoppedOneSendsShotsThatPopOnesAndLowerTheFirstBiggerBubble() {
		Game game = level(1);
		game.tapCell(3, 1);
		assertEquals(0, ApplicationView.tempGameMatrix[3][1]);
		assertEquals(3, ApplicationView.moves);
		// The tapped 1 scores 50 at once; once settled, the shot's pop of the other 1 adds 50 more
		// and the 2 drops to 1.
		assertEquals(50, ApplicationView.localScore);
		game.settle();
		assertArrayEquals(new int[] { 0, 0, 0, 0, 1, 0, 0 }, ApplicationView.tempGameMatrix[3]);
		assertEquals(100, ApplicationView.localScore);
		assertEquals(100, ApplicationView.total_score);
		assertEquals(3, ApplicationView.moves);
	}

	@Test
	public void aTapOnABiggerBubbleLowersItAndATapOnNothingCostsNothing() {
		Game game = level(1);
		game.tapCell(3, 4);
		assertEquals(1, ApplicationView.tempGameMatrix[3][4]);
		assertEquals(3, ApplicationView.moves);
		assertEquals(0, ApplicationView.localScore);
		game.tapCell(0, 0);
		game.tapFraction(.5f, .97f);
		assertEquals(3, ApplicationView.moves);
	}

	@Test
	public void chainsOfThreeFiveAndSevenPopsAddOneTwoAndThreeThousand() {
		Game game = level(2);
		play(game, 2, 1);
		// Row 2 starts as 0, 1, 1, 1: three pops give 3 × 50 = 150, plus 1000 for the chain,
		// making 1150.
		assertArrayEquals(new int[7], ApplicationView.tempGameMatrix[2]);
		assertEquals(1150, ApplicationView.localScore);

		play(level(41), 4, 0);
		// Six pops here still earn the 2000 bonus: 6 × 50 + 2000 = 2300.
		assertEquals(6 * 50 + 2000, ApplicationView.localScore);
		assertEquals(6 * 50 + 2000, ApplicationView.total_score);
		play(level(29), 6, 0);
		assertEquals(7 * 50 + 3000, ApplicationView.localScore);
	}

	/** Here x = 1000 and y = 1000 lie on the board, in column 6 and row 4. */
	@Test
	@Config(qualifiers = "w1080dp-h1920dp")
	public void onAWideScreenAShotStillStopsAtTheFirstBubbleItMeets() {
		// Each board is read after its taps settle; at level 44 the score of 50 shows that only
		// the tapped bubble popped.
		play(level(12), 4, 4);
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 1, 2 }, ApplicationView.tempGameMatrix[4]);
		play(level(44), 2, 0);
		assertEquals(1, ApplicationView.tempGameMatrix[4][0]);
		assertEquals(50, ApplicationView.localScore);
	}

	@Test
	public void clearingALevelShowsItsScoreAndNextPlaysTheNextLevel() {
		Game game = level(1);
		play(game, 3, 1, 3, 4);
		assertTrue(ApplicationView.islevelCleared);
		// Three pops of 50: the tapped 1, the 1 its shot reaches, and the lowered bubble at column
		// 4 on the second tap, giving 150.
		assertEquals(150, ApplicationView.localScore);
		game.tapCell(0, 0);
		game.tapFraction(.5f, FIRST);
		game.frames(1);
		assertEquals(2, ApplicationView.levelno);
		assertEquals(2, AppActivity.appLevel);
		assertFalse(ApplicationView.islevelCleared);
		assertEquals(4, ApplicationView.moves);
		assertArrayEquals(new int[] { 0, 1, 1, 1, 0, 0, 0 }, ApplicationView.tempGameMatrix[2]);
		play(game, 2, 1);
		assertEquals(3, ApplicationView.moves);
	}

	@Test
	public void afterLevelSeventyFiveComesLevelOne() {
		Game game = level(75);
		play(game, LEVEL_75);
		assertTrue(ApplicationView.islevelCleared);
		game.tapFraction(.5f, FIRST);
		game.frames(1);
		assertEquals(1, ApplicationView.levelno);
		assertEquals(4, ApplicationView.moves);
	}

	/**
	 * Twelve row, column pairs, in play order, that clear level 75's board.
	 */
	static final int[] LEVEL_75 = { 6, 3, 2, 2, 2, 2, 2, 1, 7, 4, 7, 4, 3, 2, 6, 0, 6, 0, 3, 0, 4, 1, 4, 1 };

	@Test
	public void homeOnTheClearedDialogGoesToTheMainPageAndClosesTheDialog() {
		Game game = level(1);
		play(game, 3, 1, 3, 4);
		game.tapFraction(.5f, SECOND);
		assertTrue(ApplicationView.isMainPage);
		assertFalse(ApplicationView.isPlayingMode || ApplicationView.islevelCleared);
		// On the main page the same spot opens level select, so the closed dialog no longer takes
		// the tap.
		game.tapFraction(.5f, FIRST);
		assertEquals(1, ApplicationView.levelno);
		assertTrue(ApplicationView.isLevelPage);
	}

	@Test
	public void runningOutOfMovesFailsTheLevelAndRestartPlaysItAfresh() {
		Game game = level(3);
		play(game, 3, 2, 3, 3);
		assertEquals(0, ApplicationView.moves);
		assertTrue(ApplicationView.isLevelFailed);
		// Under the failed dialog, a tap leaves the board as the two moves left it.
		game.tapCell(3, 3);
		assertArrayEquals(new int[] { 0, 1, 1, 1, 0, 0, 0 }, ApplicationView.tempGameMatrix[3]);

		game.tapFraction(.5f, FIRST);
		game.frames(1);
		assertFalse(ApplicationView.isLevelFailed);
		assertEquals(2, ApplicationView.moves);
		assertArrayEquals(new int[] { 0, 1, 2, 2, 0, 0, 0 }, ApplicationView.tempGameMatrix[3]);
		// The first tap lowers the 2 at column 2 to 1, and the second pops it, with the chain that
		// follows clearing the level.
		play(game, 3, 2, 3, 2);
		assertTrue(ApplicationView.islevelCleared);
	}

	@Test
	public void homeOnTheFailedDialogGoesToTheMainPage() {
		Game game = level(3);
		play(game, 3, 2, 3, 3);
		game.tapFraction(.5f, SECOND);
		assertTrue(ApplicationView.isMainPage);
		assertFalse(ApplicationView.isPlayingMode || ApplicationView.isLevelFailed);
	}

	@Test
	public void pauseIconBackKeyAndBackgroundOpenThePauseDialog() {
		Game game = level(1);
		float x = ApplicationView.displayW * .97f - LoadImage.pause.getWidth() / 2;
		// Taps the centre of an icon-sized box whose right edge is at 0.97 of the width and whose
		// top is at 0.1 of the height.
		game.tap(x, ApplicationView.displayH * .1f + LoadImage.pause.getHeight() / 2);
		game.frames(1);
		assertTrue(ApplicationView.isBackButtonPress);
		assertFalse(ApplicationView.isUpdate);
		game.tapCell(3, 1);
		assertEquals(4, ApplicationView.moves);
		game.tapFraction(.5f, CONTINUE);
		assertFalse(ApplicationView.isBackButtonPress);
		assertTrue(ApplicationView.isUpdate && ApplicationView.isTouchEnable);

		play(game, 3, 1);
		game.back();
		game.frames(1);
		assertTrue(ApplicationView.isBackButtonPress);
		game.tapFraction(.5f, RESTART);
		game.frames(1);
		assertFalse(ApplicationView.isBackButtonPress);
		assertEquals(4, ApplicationView.moves);
		assertEquals(1, ApplicationView.tempGameMatrix[3][1]);

		game.controller.pause();
		game.frames(1);
		assertTrue(ApplicationView.isBackButtonPress);
		game.controller.resume();
		game.tapFraction(.5f, HOME);
		assertTrue(ApplicationView.isMainPage);
		assertFalse(ApplicationView.isPlayingMode);
	}
}
