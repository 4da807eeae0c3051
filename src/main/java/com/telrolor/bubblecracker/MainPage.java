/*
 * Draws the home screen (background plus play, more-apps and options image buttons placed as
 * fractions of the display size) and turns taps on those buttons into page changes. drawMainPage
 * picks the pressed or normal bitmap for each button from the pressed flags, which mainPageTouch
 * sets on ACTION_DOWN and clears on ACTION_UP before acting on the button under the release point.
 * Touch handling is skipped while the static isHomeTouch is false, which the options branch sets.
 * drawString draws three centered captions, each twice: a stroked outline and then a white fill.
 */
package com.telrolor.bubblecracker;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;

public class MainPage{

	/**
	 * Last touch point, overwritten on every down and up event.
	 */
	int ne_x, ne_y;
	/**
	 * Set on ACTION_DOWN for the button under the finger and read by drawMainPage to show the
	 * pressed bitmap until the release.
	 */
	boolean isPlayBtnPressed = false, isMoreBtnPressed = false,
			isOptionBtnPressed=false;
	static Rect play, moreapp,option;
	/**
	 * isHomeTouch gates all of mainPageTouch; once the options branch sets it false, touches here
	 * are ignored until it is set true again.
	 */
	static boolean isAboutPage = false, isHomeTouch = true,isHelpPage=false,isOptionPage=false;

	Paint pp = new Paint();
	Paint wspp = new Paint();

	public void drawMainPage(Canvas canv) {

		// Drawn first at the origin so the buttons paint over it each frame.
		canv.drawBitmap(LoadImage.homebg, 0, 0, null);
		

		if ( !isPlayBtnPressed) {
			// Centered as (W - width) / 2 with integer division, top at 47% of height; with W 480,
			// a 200 px bitmap and H 800 it lands at x 140, y 376.
			canv.drawBitmap(LoadImage.play1,
					(int) (ApplicationView.displayW - LoadImage.play1.getWidth()) / 2,
					(int) (ApplicationView.displayH * .47), null);

		} else {
			
			canv.drawBitmap(LoadImage.play,
					(int) (ApplicationView.displayW - LoadImage.play.getWidth()) / 2,
					(int) (ApplicationView.displayH * .47), null);
		}
		// Left edge at 5% of width, top at 80% of height.
		if ( !isMoreBtnPressed) {
			canv.drawBitmap(LoadImage.moreapps, (int) (ApplicationView.displayW * .05f),
					(int) (ApplicationView.displayH * .80), null);

		} else {
			canv.drawBitmap(LoadImage.moreapps1,
					(int) (ApplicationView.displayW * .05),
					(int) (ApplicationView.displayH * .80), null);
		}

		if ( !isOptionBtnPressed) {
			// Placed so its right edge sits at 95% of the width, using the width of option1.
			canv.drawBitmap(LoadImage.option, (int) (ApplicationView.displayW * .95
					- LoadImage.option1.getWidth()),
					(int) (ApplicationView.displayH * .80), null);

		} else {
			canv.drawBitmap(LoadImage.option1,
					(int) (ApplicationView.displayW * .95 - LoadImage.option1.getWidth()),
					(int) (ApplicationView.displayH * .80), null);
		}
}

	public boolean mainPageTouch(MotionEvent e) {
		// Hit boxes are rebuilt on every event from the current display size, using the same
		// formulas as drawMainPage so they follow the drawn buttons.
		play = new Rect((int) (ApplicationView.displayW - LoadImage.play1.getWidth()) / 2,
				(int) (ApplicationView.displayH * .47),
				(int) (ApplicationView.displayW - LoadImage.play1.getWidth()) / 2
				+ LoadImage.play1.getWidth(), (int) (ApplicationView.displayH * .47)
				+ LoadImage.play1.getHeight());

		moreapp = new Rect((int) (ApplicationView.displayW * .05f),
				(int) (ApplicationView.displayH * .80), (int) (ApplicationView.displayW * .05f)
				+ LoadImage.moreapps.getWidth(), (int) (ApplicationView.displayH * .80)
				+ LoadImage.moreapps.getHeight()); 

		option = new Rect( (int) (ApplicationView.displayW * .95
				- LoadImage.option1.getWidth()), (int) (ApplicationView.displayH * .80), (int) (ApplicationView.displayW * .95
				- LoadImage.option1.getWidth())
				+ LoadImage.button.getWidth(), (int) (ApplicationView.displayH * .80)
				+ LoadImage.button.getHeight());
		if (isHomeTouch) {

			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				ne_x = (int) e.getX();
				ne_y = (int) e.getY();

				// The else-if order means only one pressed flag is set per press.
				if (play.contains(ne_x, ne_y)) {
					isPlayBtnPressed = true;
				} else if (moreapp.contains(ne_x, ne_y)) {
					isMoreBtnPressed = true;
				} else if (option.contains(ne_x, ne_y)) {
					isOptionBtnPressed = true;
				}

			}

			if (e.getAction() == MotionEvent.ACTION_UP) {

				ne_x = (int) e.getX();
				ne_y = (int) e.getY();

				// Releasing anywhere clears the highlight, but the action below depends only on
				// where the finger lifts, so a press that starts on play and lifts on options
				// opens options.
				if (isPlayBtnPressed) {
					isPlayBtnPressed = false;
				} else if (isMoreBtnPressed) {
					isMoreBtnPressed = false;
				} else if (isOptionBtnPressed) {
					isOptionBtnPressed = false;
				}

				if (play.contains(ne_x, ne_y)) {

					// These flags only request the switch to the level page.
					ApplicationView.isMainPage = false;
					ApplicationView.isResetAppLevel=true;
					ApplicationView.isLevelPage = true;
					ApplicationView.isNextPageAnimation=true;
				}
				
				else if (moreapp.contains(ne_x, ne_y)) {
			
					Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Data.defaultUrl));
					ApplicationView.contxt.startActivity(in);
				}
				else if (option.contains(ne_x, ne_y)) {
			
					ApplicationView.isOptionPage=true;
					Options.isOptionTouch=true;
					// Blocks home touches while the options page is up.
					isHomeTouch=false;
					ApplicationView.isNextPageAnimation=true;
				}
			}
		}
		// Returns true for every event, including ones skipped while isHomeTouch is false.
		return true;
	}	
	public void drawString(Canvas canvas) {
		// pp draws the outline and wspp the fill at the same spot, so the white text sits over its
		// stroke; both are reconfigured on each call.
		pp.setAntiAlias(true);
		pp.setSubpixelText(true);
		pp.setStyle(Paint.Style.STROKE);
		pp.setStrokeWidth(2);

		wspp.setColor(ApplicationView.contxt.getResources().getColor(R.color.white));
		wspp.setAntiAlias(true);
		wspp.setSubpixelText(true);

		pp.setColor(ApplicationView.contxt.getResources().getColor(R.color.strokeColor));

		// Caption size is a sixteenth of the height, so H 800 gives 50.
		pp.setTextSize((ApplicationView.displayH) / 16f);
		wspp.setTextSize((ApplicationView.displayH) / 16f);

		canvas.drawText(ApplicationView.contxt.getString(R.string.play), (float) (ApplicationView.displayW * .5 - pp
				.measureText(ApplicationView.contxt.getString(R.string.play)) * .5),
				(float) (ApplicationView.displayH * .31), pp);
		canvas.drawText(ApplicationView.contxt.getString(R.string.play), (float) (ApplicationView.displayW * .5 - pp
				.measureText(ApplicationView.contxt.getString(R.string.play)) * .5),
				(float) (ApplicationView.displayH * .31), wspp);
		// Captions over 15 characters drop to H/22, otherwise H/21.
		if(ApplicationView.contxt.getString(R.string.moreapps).length()>15){
			pp.setTextSize((ApplicationView.displayH) / 22f);
			wspp.setTextSize((ApplicationView.displayH) / 22f);
		}else{
		pp.setTextSize((ApplicationView.displayH) / 21f);
		wspp.setTextSize((ApplicationView.displayH) / 21f);
		}
		canvas.drawText(ApplicationView.contxt.getString(R.string.moreapps),
				(float) (ApplicationView.displayW * .5 - pp.measureText(ApplicationView.contxt
						.getString(R.string.moreapps)) * .5), (float) (ApplicationView.displayH * .46), pp);
		
		canvas.drawText(ApplicationView.contxt.getString(R.string.moreapps),
				(float) (ApplicationView.displayW * .5 - wspp.measureText(ApplicationView.contxt
						.getString(R.string.moreapps)) * .5), (float) (ApplicationView.displayH * .46), wspp);
		
		// Restores H/16 because the more-apps step changed both paints.
		pp.setTextSize((ApplicationView.displayH) / 16f);
		wspp.setTextSize((ApplicationView.displayH) / 16f);
		
		canvas.drawText(ApplicationView.contxt.getString(R.string.option), (float) (ApplicationView.displayW * .5 - pp
				.measureText(ApplicationView.contxt.getString(R.string.option)) * .5),
				(float) (ApplicationView.displayH * .62), pp);
		canvas.drawText(ApplicationView.contxt.getString(R.string.option), (float) (ApplicationView.displayW * .5 - wspp
				.measureText(ApplicationView.contxt.getString(R.string.option)) * .5),
				(float) (ApplicationView.displayH * .62), wspp);
	}



}
