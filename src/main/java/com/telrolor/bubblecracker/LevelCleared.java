package com.telrolor.bubblecracker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The dialog over a cleared level: its score, Next and Home. Its static helpers draw the panel,
 * titles and buttons of every dialog over the game, in the manner of QuitePage.
 */
public class LevelCleared {
	static final float[] BUTTONS = { .5f, .62f };
	static Paint panel = new Paint(), outline = new Paint(), stroke = new Paint(), fill = new Paint();
	AppActivity activity;

	public LevelCleared() {
	}

	public LevelCleared(AppActivity activity) {
		this.activity = activity;
	}

	public void drawLevelComplete(Canvas c) {
		drawPanel(c, R.string.LevelComplted);
		drawText(c, ApplicationView.contxt.getString(R.string.score) + ": " + ApplicationView.localScore,
				ApplicationView.displayH * .4f, ApplicationView.displayH / 22f);
		drawButton(c, BUTTONS[0], ApplicationView.isNextBtnPressed, R.string.next);
		drawButton(c, BUTTONS[1], ApplicationView.isMenuBtnPressed, R.string.home);
	}

	public void onTouchDown(int x, int y) {
		int button = buttonAt(BUTTONS, x, y);
		ApplicationView.isNextBtnPressed = button == 0;
		ApplicationView.isMenuBtnPressed = button == 1;
	}

	public void onTouchUp(int x, int y) {
		ApplicationView.isNextBtnPressed = false;
		ApplicationView.isMenuBtnPressed = false;
		int button = buttonAt(BUTTONS, x, y);
		if (button == 0) {
			// ApplicationView moves to the next level; the reset then clears this dialog's flags.
			ApplicationView.isGoToNextLevel = true;
			ApplicationView.isResetAppLevel = true;
		} else if (button == 1) {
			goHome();
		}
	}

	/** Leaves play for the main page, closing whichever play dialog is open. */
	static void goHome() {
		ApplicationView.isPlayingMode = false;
		ApplicationView.islevelCleared = false;
		ApplicationView.isLevelFailed = false;
		ApplicationView.isBackButtonPress = false;
		ApplicationView.isTouchEnable = true;
		ApplicationView.isMainPage = true;
		MainPage.isHomeTouch = true;
	}

	/** A translucent round rect from 0.2 to 0.8 of the height, with the title near its top. */
	static void drawPanel(Canvas c, int title) {
		panel.setColor(ApplicationView.contxt.getResources().getColor(R.color.strokeColor));
		panel.setAlpha(220);
		outline.setStyle(Paint.Style.STROKE);
		outline.setStrokeWidth(2);
		outline.setColor(ApplicationView.contxt.getResources().getColor(R.color.paincolor));
		RectF rectF = new RectF(ApplicationView.displayW * .1f, ApplicationView.displayH * .2f,
				ApplicationView.displayW * .9f, ApplicationView.displayH * .8f);
		c.drawRoundRect(rectF, 20.0f, 20.0f, panel);
		c.drawRoundRect(rectF, 20.0f, 20.0f, outline);
		drawText(c, ApplicationView.contxt.getString(title), ApplicationView.displayH * .3f,
				ApplicationView.displayH / 18f);
	}

	/** Outlined text centred on the screen, outline pass first and fill on top. */
	static void drawText(Canvas c, String text, float y, float size) {
		stroke.setAntiAlias(true);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(3);
		stroke.setColor(ApplicationView.contxt.getResources().getColor(R.color.strokeColor));
		fill.setAntiAlias(true);
		fill.setColor(ApplicationView.contxt.getResources().getColor(R.color.white));
		for (Paint p : new Paint[] { stroke, fill }) {
			p.setTypeface(AppActivity.font);
			p.setTextSize(size);
			c.drawText(text, ApplicationView.displayW * .5f - p.measureText(text) * .5f, y, p);
		}
	}

	/** The button whose top is at that fraction of the height, centred across the screen. */
	static Rect buttonRect(float top) {
		int left = (int) (ApplicationView.displayW - LoadImage.button.getWidth()) / 2;
		int y = (int) (ApplicationView.displayH * top);
		return new Rect(left, y, left + LoadImage.button.getWidth(), y + LoadImage.button.getHeight());
	}

	static void drawButton(Canvas c, float top, boolean pressed, int label) {
		Rect r = buttonRect(top);
		c.drawBitmap(pressed ? LoadImage.button1 : LoadImage.button, r.left, r.top, null);
		drawText(c, ApplicationView.contxt.getString(label), r.exactCenterY() + ApplicationView.displayH / 66f,
				ApplicationView.displayH / 22f);
	}

	/** Index of the button, of those with these tops, under the point; -1 for none. */
	static int buttonAt(float[] tops, int x, int y) {
		for (int i = 0; i < tops.length; i++) {
			if (buttonRect(tops[i]).contains(x, y)) {
				return i;
			}
		}
		return -1;
	}
}
