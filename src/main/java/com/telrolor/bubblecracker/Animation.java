/*
 * Paints a full-screen white layer whose alpha drops every second frame, as a fade-out flash
 * between pages. When the fade ends it clears ApplicationView.isNextPageAnimation and resets
 * itself for the next use.
 */
package com.telrolor.bubblecracker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Animation {

	public Animation() {
	}

	Paint p = new Paint();
	int delay = 0;
	int alpha = 255;
	Rect rect = new Rect(0, 0, (int) ApplicationView.displayW,
			(int) ApplicationView.displayH);

	public void drawAnimation(Canvas c) {

		p.setColor(Color.WHITE);
		p.setAlpha(alpha);
		p.setAntiAlias(true);
		c.drawRect(
				new Rect(0, 0, (int) ApplicationView.displayW,
						(int) ApplicationView.displayH), p);

		incrementor();
	}

	void incrementor() {

		delay++;
		// Taking 15 from 255 eleven times lands exactly on 90, so the exact match below fires and
		// the fade lasts 22 draws.
		if (delay % 2 == 0) {
			alpha -= 15;
			p.setAlpha(alpha);
		}

		if (alpha == 90) {
			alpha = 255;
			ApplicationView.isNextPageAnimation = false;
			delay = 0;
		}

	}
}
