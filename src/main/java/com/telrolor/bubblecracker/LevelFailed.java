/*
 * Draws the failed-level dialog with LevelCleared's panel, button tops and hit test, and maps
 * touches to ApplicationView flags: a press highlights the button under it, and the lift point
 * picks Restart or Home.
 */
package com.telrolor.bubblecracker;

import android.graphics.Canvas;

/**
 * The dialog over a failed level: Restart plays it afresh, Home goes to the main page.
 */
public class LevelFailed {

	public void drawLevelFailed(Canvas c) {
		LevelCleared.drawPanel(c, R.string.LevelFailed);
		LevelCleared.drawButton(c, LevelCleared.BUTTONS[0], ApplicationView.isRetryBtnPressed, R.string.restart);
		LevelCleared.drawButton(c, LevelCleared.BUTTONS[1], ApplicationView.isMenuBtnPressed, R.string.home);
	}

	public void onTouchDown(int x, int y) {
		int button = LevelCleared.buttonAt(LevelCleared.BUTTONS, x, y);
		ApplicationView.isRetryBtnPressed = button == 0;
		ApplicationView.isMenuBtnPressed = button == 1;
	}

	public void onTouchUp(int x, int y) {
		// Both highlights clear first, so lifting off every button still unpresses.
		ApplicationView.isRetryBtnPressed = false;
		ApplicationView.isMenuBtnPressed = false;
		int button = LevelCleared.buttonAt(LevelCleared.BUTTONS, x, y);
		if (button == 0) {
			ApplicationView.isResetAppLevel = true;
		} else if (button == 1) {
			LevelCleared.goHome();
		}
	}
}
