package com.telrolor.bubblecracker;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * The settings page over the options: one button that sets saved progress back to level 1.
 */
public class SettingPage {
	static final float RESET = .5f;

	public void drawSettingPage(Canvas c) {
		LevelCleared.drawPanel(c, R.string.setting);
		LevelCleared.drawButton(c, RESET, ApplicationView.isResetButton, R.string.restart);
	}

	public void settingTouch(MotionEvent event) {
		boolean onButton = LevelCleared.buttonRect(RESET).contains((int) event.getX(), (int) event.getY());
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ApplicationView.isResetButton = onButton;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			ApplicationView.isResetButton = false;
			if (onButton) {
				AppActivity.appLevel = 1;
				ApplicationView.levelno = 1;
				ApplicationView.total_score = 0;
				// Back to the options, as the back key does.
				ApplicationView.isSettingPage = false;
				Options.isOptionTouch = true;
			}
		}
	}
}
