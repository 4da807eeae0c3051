/*
 * Draws the pause dialog with LevelCleared's shared helpers and turns touches into ApplicationView
 * flags. A press only highlights the button under the finger; the lift point alone picks the
 * action, so lifting off every button does nothing.
 */
package com.telrolor.bubblecracker;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * The pause dialog: Continue, Restart and Home. Its buttons act when the finger lifts on them.
 */
public class BackButtonPress {
	/**
	 * Button tops as fractions of the height, matched by index with LABELS; Options reuses these
	 * tops for its own buttons.
	 */
	static final float[] BUTTONS = { .4f, .52f, .64f };
	static final int[] LABELS = { R.string.contInue, R.string.restart, R.string.home };
	int pressed = -1;

	public void drawingButton(Canvas c) {
		LevelCleared.drawPanel(c, R.string.pause);
		for (int i = 0; i < BUTTONS.length; i++) {
			LevelCleared.drawButton(c, BUTTONS[i], pressed == i, LABELS[i]);
		}
	}

	public void BackTouch(MotionEvent event) {
		int button = LevelCleared.buttonAt(BUTTONS, (int) event.getX(), (int) event.getY());
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			pressed = button;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			pressed = -1;
			if (button == 0) {
				ApplicationView.isBackButtonPress = false;
				ApplicationView.isUpdate = true;
				ApplicationView.isTouchEnable = true;
			} else if (button == 1) {
				ApplicationView.isResetAppLevel = true;
			} else if (button == 2) {
				LevelCleared.goHome();
			}
		}
	}
}
