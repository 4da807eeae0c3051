/*
 * Shows a quit dialog that falls in from the top, overshoots and bounces back up to settle, with
 * rate, OK and cancel buttons. drawQuitPage restarts the motion whenever startAnimation is false,
 * advances yoffset through calculateOffset each frame until stopAnimation is set, then draws the
 * panel, bitmaps and captions, all shifted by yoffset. quitTouch builds hit boxes at the press
 * using the current yoffset and acts on release: OK quits through AppActivity, rate opens
 * Data.RateUrl and then quits, cancel returns to the main page. A release after a press on one of
 * the buttons clears startAnimation, so the next showing replays the drop.
 */
package com.telrolor.bubblecracker;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;

public class QuitePage {
	/**
	 * Stroke and fill paints for the text; ppaint fills the panel and stpaint outlines it.
	 */
	Paint paintWithStroke = new Paint();
	Paint paintWithoutStroke = new Paint();
	Paint ppaint = new Paint();
	Paint stpaint = new Paint();
	/**
	 * Built on each ACTION_DOWN and read again on the following ACTION_UP.
	 */
	Rect ok, cancel,rateit;
	int xx = 0, yy = 0;
	boolean isOkBtnPressed = false, isRateBtnPressed = false,isCancelBtnPressed=false;
	/**
	 * g is the per-frame step, v the dialog's travel in pixels, and yoffset the vertical shift
	 * added to everything drawn and to the hit boxes.
	 */
	private float g=4;
	/**
	 * bouncy marks the switch from falling to rising, stopAnimation freezes yoffset, and a false
	 * startAnimation makes the next draw reset the motion.
	 */
	private boolean bouncy,startAnimation,stopAnimation;
	private float limitY = (ApplicationView.displayH)*.2f;
	private float yoffset=0f;
	private float v;


	// Drops the dialog in, then bounces it back up until it settles.
	private void calculateOffset() {
		// Recomputed each step so it follows the current display height.
		limitY = (ApplicationView.displayH)*.2f;
		if(bouncy)
		{
			// The bounce phase heads v back to 80% of limitY. The step is a tenth of the remaining
			// distance, with a floor of 3. While v is above the target that term is negative, so v
			// drops exactly 3 per frame. It must then land inside the 4 px wide window below,
			// which ends the animation.
			float temp=(limitY*.8f);
			g = ((temp-v)*.1f < 3) ?  3 :(temp-v)*.1f;
			v-=g;
			Log.i("animation", "v="+(int)v+"limitx="+(int)temp);
			if(Math.abs(temp-v)<2f)stopAnimation=true;
		}else{

			// While falling, g grows 10% per frame, at most 10, and v equals g. From g 1 it
			// compounds to about 107 after 49 frames, then adds 10 per frame; with H 800 (limitY
			// 160) v passes 160 about six frames later.
			g+=(g*.1f > 10)?10:(g*.1f);
			v=g;
		}
		// Once set, bouncy stays true until drawQuitPage restarts the animation.
		if(v>=limitY)bouncy=true;
		// v = 0 puts the dialog top at y = 0, and settling near 0.8 of limitY leaves it at about
		// 0.16H. Example with H 800: it starts at 0, falls past 160 and settles near 128.
		yoffset=v- (ApplicationView.displayH)*.2f;
		Log.i("animation", "offset="+g);	
	}

	public void drawQuitPage(Canvas can) {
		ppaint.setColor(ApplicationView.contxt.getResources()
				.getColor(R.color.strokeColor));
		// Alpha 220 of 255 leaves the panel slightly see-through.
		ppaint.setAlpha(220);
		stpaint.setStyle(Paint.Style.STROKE);
		stpaint.setStrokeWidth(2);
		stpaint.setColor(ApplicationView.contxt.getResources()
				.getColor(R.color.paincolor));
		stpaint.setColor(Color.BLUE);

		
		// Runs on the first draw and after quitTouch clears startAnimation on a release.
		if(!startAnimation)
		{
			startAnimation=true;
			stopAnimation=false;
			
			 yoffset=0;
			 g=1;v=0;
			 bouncy =false;
			 Log.i("animation", "started");
			
		}
		// Once stopped, yoffset keeps its last value, so the dialog stays where it settled.
		if(!stopAnimation)calculateOffset();
		
	
		// The panel spans 10% to 90% of the width and 0.7 of the height, moved as a whole by
		// yoffset.
		RectF rectF = new RectF(
				(int) (ApplicationView.displayW * .1f),
				(int) ((ApplicationView.displayH) * .2f+yoffset), (int) (ApplicationView.displayW
						* .9f), (int) ((ApplicationView.displayH)
						* .9f+yoffset));

		can.drawRoundRect(rectF, 20.0f, 20.0f, ppaint);
		can.drawRoundRect(rectF, 20.0f, 20.0f, stpaint);
		
        // The rate image is centered with the button width and placed at 0.3 of the height.
        can.drawBitmap(LoadImage.rateit,
				(int) (ApplicationView.displayW - LoadImage.button.getWidth()) / 2,
				(int) ((ApplicationView.displayH) * .3+yoffset), null);
		// OK sits at 0.55 and cancel at 0.75 of the height; each swaps to button1 while pressed.
		if (!isOkBtnPressed) {
			can.drawBitmap(LoadImage.button,
					(int) (ApplicationView.displayW - LoadImage.button.getWidth()) / 2,
					(int) ((ApplicationView.displayH) * .55+yoffset), null);
		} else {
			can.drawBitmap(LoadImage.button1,
					(int) (ApplicationView.displayW - LoadImage.button.getWidth()) / 2,
					(int) ((ApplicationView.displayH) * .55+yoffset), null);
		}
		if (!isCancelBtnPressed) {
			can.drawBitmap(LoadImage.button,
					(int) (ApplicationView.displayW - LoadImage.button.getWidth()) / 2,
					(int) ((ApplicationView.displayH) * .75+yoffset), null);
		} else {
			can.drawBitmap(LoadImage.button1,
					(int) (ApplicationView.displayW - LoadImage.button.getWidth()) / 2,
					(int) ((ApplicationView.displayH) * .75+yoffset), null);
		}
		// Captions come last so they paint over the button bitmaps.
		quiteTextDraw(can);
	}

	public void quiteTextDraw(Canvas canvas) {
		paintWithStroke.setAntiAlias(true);
		paintWithStroke.setSubpixelText(true);
		paintWithStroke.setStyle(Paint.Style.STROKE);
		paintWithStroke.setStrokeWidth(3);
		paintWithStroke.setColor(ApplicationView.contxt.getResources()
				.getColor(R.color.strokeColor));
		paintWithoutStroke.setAntiAlias(true);
		paintWithoutStroke.setSubpixelText(true);
		paintWithoutStroke.setTypeface(AppActivity.font);
		paintWithStroke.setTypeface(AppActivity.font);

		// Prompts over 18 characters use H/32. Shorter ones keep the paint's current size, and
		// since both paints end each call at H/22, from the second frame on the prompt is drawn at
		// H/22.
		if (ApplicationView.contxt.getString(R.string.wanttoquite).length() > 18) {
			
			paintWithStroke.setTextSize((ApplicationView.displayH) / 32f);
			paintWithoutStroke.setTextSize((ApplicationView.displayH) / 32f);	
			
		} 
		paintWithoutStroke.setColor(ApplicationView.contxt.getResources()
				.getColor(R.color.white));
		// Stroke pass first, then fill, each centered by its own measureText at 0.28 of the height
		// plus yoffset.
		canvas.drawText(ApplicationView.contxt.getString(R.string.wanttoquite),
				(float) (ApplicationView.displayW * .5 - paintWithStroke
						.measureText(ApplicationView.contxt
								.getString(R.string.wanttoquite)) * .5),
				(float) ((ApplicationView.displayH * .28)+yoffset), paintWithStroke);
		canvas.drawText(ApplicationView.contxt.getString(R.string.wanttoquite),
				(float) (ApplicationView.displayW * .5 - paintWithoutStroke
						.measureText(ApplicationView.contxt
								.getString(R.string.wanttoquite)) * .5),
				(float) ((ApplicationView.displayH * .28)+yoffset), paintWithoutStroke);

	
		
		
		// Button captions at H/22, about 36 for H 800, with baselines at 0.62 and 0.82 so they
		// fall inside the buttons drawn at 0.55 and 0.75.
		paintWithoutStroke.setTextSize((ApplicationView.displayH) / 22f);
		paintWithStroke.setTextSize((ApplicationView.displayH) / 22f);
		canvas.drawText(ApplicationView.contxt.getString(R.string.ok),
				(float) (ApplicationView.displayW * .5f - paintWithStroke
						.measureText(ApplicationView.contxt.getString(R.string.ok)) * .5),
				(float) ((ApplicationView.displayH * .62)+yoffset), paintWithStroke);
		canvas.drawText(ApplicationView.contxt.getString(R.string.ok),
				(float) (ApplicationView.displayW * .5 - paintWithoutStroke
						.measureText(ApplicationView.contxt
								.getString(R.string.ok)) * .5),
								(float) ((ApplicationView.displayH * .62)+yoffset), paintWithoutStroke);
		canvas.drawText(ApplicationView.contxt.getString(R.string.cancle),
				(float) (ApplicationView.displayW * .5 - paintWithStroke
						.measureText(ApplicationView.contxt
								.getString(R.string.cancle)) * .5),
				(float) ((ApplicationView.displayH * .82)+yoffset), paintWithStroke);
		canvas.drawText(ApplicationView.contxt.getString(R.string.cancle),
				(float) (ApplicationView.displayW * .5 - paintWithoutStroke
						.measureText(ApplicationView.contxt
								.getString(R.string.cancle)) * .5),
				(float) ((ApplicationView.displayH * .82)+yoffset), paintWithoutStroke);

	}

	public boolean quitTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			xx = (int) event.getX();
			yy = (int) event.getY();

			// The boxes use yoffset at the moment of the press, so they match the drawn buttons
			// even mid-animation.
			ok = new Rect(
					(int) (ApplicationView.displayW - LoadImage.button.getWidth()) / 2,
					(int) ((ApplicationView.displayH) * .55+yoffset),
					(int) (ApplicationView.displayW - LoadImage.button
							.getWidth()) / 2 + LoadImage.button.getWidth(),
					(int) ((ApplicationView.displayH) * .55+yoffset)
							+ LoadImage.button.getHeight());
			
			// The rate box uses the button width but the rate image height.
			rateit = new Rect(
					(int) (ApplicationView.displayW - LoadImage.button.getWidth()) / 2,
					(int) ((ApplicationView.displayH) * .3+yoffset),
					(int) (ApplicationView.displayW - LoadImage.button
							.getWidth()) / 2 + LoadImage.button.getWidth(),
					(int) ((ApplicationView.displayH) * .3+yoffset)
							+ LoadImage.rateit.getHeight());
			
			cancel = new Rect(
					(int) (ApplicationView.displayW - LoadImage.button.getWidth()) / 2,
					(int) ((ApplicationView.displayH) * .75+yoffset),
					(int) (ApplicationView.displayW - LoadImage.button
							.getWidth()) / 2 + LoadImage.button.getWidth(),
					(int) ((ApplicationView.displayH) * .75+yoffset)
							+ LoadImage.button.getHeight());

			// With overlapping boxes the priority is OK, then rate, then cancel.
			if (ok.contains(xx, yy))
				isOkBtnPressed = true;
			else if (rateit.contains(xx, yy))
				isRateBtnPressed = true;
			else if (cancel.contains(xx, yy))
				isCancelBtnPressed = true;
		}

		// Highlight clearing and the animation reset only happen if the press landed on a button.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			xx = (int) event.getX();
			yy = (int) event.getY();
			if (isOkBtnPressed){
				isOkBtnPressed = false;
				startAnimation=false;
			}
			else if (isRateBtnPressed){
				isRateBtnPressed = false;
				startAnimation=false;
			}
			else if (isCancelBtnPressed){
				isCancelBtnPressed = false;
				startAnimation=false;
			}

			// The action depends on the release point tested against the boxes from the press.
			if (ok.contains(xx, yy)) {
				ApplicationView.isQuitPage = false;
				((AppActivity) ApplicationView.contxt).quit();
			}
			else if (rateit.contains(xx, yy)) {
				// Sets the main page flag, opens the rating link and then quits.
				ApplicationView.isQuitPage = false;
				ApplicationView.isMainPage = true;
				Intent l=new Intent(Intent.ACTION_VIEW, Uri.parse(Data.RateUrl));
			
				ApplicationView.contxt.startActivity(l);
				((AppActivity) ApplicationView.contxt).quit();
			}  else if (cancel.contains(xx, yy)) {
				ApplicationView.isQuitPage = false;
				ApplicationView.isMainPage = true;
			}
	}
	// Returns true for every event.
	return true;
}
}
