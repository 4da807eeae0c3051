package com.telrolor.bubblecracker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the game's art once and scales each image to the display, so every page can draw it at
 * fractions of the screen. Needs ApplicationView's display and cell sizes to be set first.
 */
public class LoadImage {

	public static Bitmap homebg, levelpage, bombsprite, redsprite, loading, load;
	public static Bitmap play, play1, moreapps, moreapps1, option, option1, button, button1;
	public static Bitmap rateit, pause, level, levellock, right;
	public static Bitmap bomb[] = new Bitmap[4];
	/** A bubble frame: 0.95 of a cell, so neighbouring bubbles keep a gap. */
	public static float blockWidth, blockHeight;

	Resources res;

	public void loadImages(Context context) {
		res = context.getResources();
		float w = ApplicationView.displayW, h = ApplicationView.displayH;
		blockWidth = ApplicationView.blockW * 0.95f;
		blockHeight = ApplicationView.blockH * 0.95f;

		homebg = scaled(R.drawable.homebg, w, h);
		levelpage = scaled(R.drawable.background, w, h);

		// Bubble values 1 to 4, each a strip of 6 frames side by side.
		int[] bubbles = { R.drawable.red, R.drawable.green, R.drawable.blue, R.drawable.yellow };
		for (int i = 0; i < bomb.length; i++) {
			bomb[i] = scaled(bubbles[i], blockWidth * 6, blockHeight);
		}
		bombsprite = scaled(R.drawable.bombsprite, ApplicationView.blockW, ApplicationView.blockH);
		redsprite = scaled(R.drawable.redsprite, ApplicationView.blockW * 5, ApplicationView.blockH);

		loading = scaled(R.drawable.loading, w * 0.3f, w * 0.3f);
		load = scaled(R.drawable.load, w * 0.6f, w * 0.075f);

		// Buttons are 0.4 of the width and 0.09 of the height; the main page's Play is larger.
		play = scaled(R.drawable.play, w * 0.5f, h * 0.1f);
		play1 = scaled(R.drawable.play1, w * 0.5f, h * 0.1f);
		moreapps = scaled(R.drawable.moreapps, w * 0.4f, h * 0.09f);
		moreapps1 = scaled(R.drawable.moreapp, w * 0.4f, h * 0.09f);
		option = scaled(R.drawable.options, w * 0.4f, h * 0.09f);
		option1 = scaled(R.drawable.option1, w * 0.4f, h * 0.09f);
		button = scaled(R.drawable.btn, w * 0.4f, h * 0.09f);
		button1 = scaled(R.drawable.btn1, w * 0.4f, h * 0.09f);
		// Drawn and hit-tested from 0.3 of the height.
		rateit = scaled(R.drawable.rateit, w * 0.4f, h * 0.14f);

		pause = scaled(R.drawable.pause, w * 0.1f, w * 0.1f);
		level = scaled(R.drawable.unlock_level, w * 0.2f, w * 0.2f);
		levellock = scaled(R.drawable.levellock, w * 0.2f, w * 0.2f);
		right = scaled(R.drawable.right, w * 0.1f, w * 0.1f);
	}

	private Bitmap scaled(int id, float width, float height) {
		return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, id), (int) width, (int) height, true);
	}
}
