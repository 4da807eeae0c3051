package com.telrolor.bubblecracker;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * The options overlay over the main page: About, Help and Settings, or the about or help text.
 * The back key steps back from each page.
 */
public class Options {
	static boolean isAboutPage = false, isHelpPage = false, isOptionTouch = false;
	static final int[] LABELS = { R.string.about, R.string.Help, R.string.setting };
	int pressed = -1;

	public void drawOptionPage(Canvas c) {
		if (isAboutPage || isHelpPage) {
			LevelCleared.drawPanel(c, isAboutPage ? R.string.about : R.string.Help);
			drawWrapped(c, ApplicationView.contxt.getString(isAboutPage ? R.string.abouttext : R.string.helptext));
		} else {
			LevelCleared.drawPanel(c, R.string.option);
			for (int i = 0; i < LABELS.length; i++) {
				LevelCleared.drawButton(c, BackButtonPress.BUTTONS[i], pressed == i, LABELS[i]);
			}
		}
	}

	/** Breaks the text into lines that fit the panel, from 0.38 of the height down. */
	private void drawWrapped(Canvas c, String text) {
		float size = ApplicationView.displayH / 32f;
		LevelCleared.fill.setTextSize(size);
		float y = ApplicationView.displayH * .38f;
		String line = "";
		for (String word : text.split(" ")) {
			if (!line.isEmpty() && LevelCleared.fill.measureText(line + " " + word) > ApplicationView.displayW * .7f) {
				LevelCleared.drawText(c, line, y, size);
				y += size * 1.4f;
				line = word;
			} else {
				line = line.isEmpty() ? word : line + " " + word;
			}
		}
		LevelCleared.drawText(c, line, y, size);
	}

	public void optionTouch(MotionEvent event) {
		if (!isOptionTouch) {
			return;
		}
		int button = LevelCleared.buttonAt(BackButtonPress.BUTTONS, (int) event.getX(), (int) event.getY());
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			pressed = button;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			pressed = -1;
			if (button == 0) {
				isAboutPage = true;
			} else if (button == 1) {
				isHelpPage = true;
			} else if (button == 2) {
				ApplicationView.isSettingPage = true;
			}
			// The page opened takes the touches; the back key hands them back.
			if (button >= 0) {
				isOptionTouch = false;
			}
		}
	}
}
