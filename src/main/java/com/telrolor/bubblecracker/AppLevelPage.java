/*
 * Draws a level-select screen of five pages, each a 5-row by 3-column grid of cards numbered 15
 * per page; cards below AppActivity.appLevel show their number and the rest show a lock. A
 * horizontal swipe in onTouchEvent sets leftclick or rightclick and clears startAnimation. The
 * next drawLevel then resets the animation state, and motionEffect draws the incoming page one
 * screen width away. Meanwhile calculateOffset moves the shared offset s each frame until a bounce
 * ends and flag changes. A tap instead runs getLevel, which hit-tests the resting grid and
 * switches ApplicationView into playing mode.
 */
package com.telrolor.bubblecracker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;

public class AppLevelPage {
	private float Xoffset;

	float height;
	float width;


	/**
	 * Current page, kept in 0..4; page p shows levels p*15+1 to p*15+15, and both swipe directions
	 * wrap around the ends.
	 */
	public static int flag = 0;
	Rect left, right;
	int downlx , downly;
	float lx, ly;
	


	boolean leftclick = false, rightclick = false, isLevelButton = false;


	Paint withoutStroke = new Paint();


	Rotate rr = new Rotate();
	int  levelcounter = 0;

	private boolean startAnimation,stopAnimation,toLeft,toRight,bouncy;
	private float limitX;
	int cfn=0,cfb=0;
	/**
	 * s is the animated page offset that Xoffset and motionEffect are built from; v and g are the
	 * running displacement and the per-frame step.
	 */
	private float s,v,g=1.0f;

	//calculate offset position on animation view.
	private void calculateOffset(){
		// Caps the slide step at 1/48 of the screen width, e.g. about 22.5 pixels on a 1080-wide
		// display.
		float m = ApplicationView.displayW * 0.020833334f;
		// The slide phase runs until s passes this limit, slightly beyond a full screen, and then
		// switches to the bounce phase.
		limitX = toLeft ? -1.04f * ApplicationView.displayW : toRight ? 1.04f * ApplicationView.displayW : ApplicationView.displayW * 0.2f ;

		if(bouncy) {
			float temp = ApplicationView.displayW * 0.04f;
			// The bounce step is a tenth of the remaining distance to temp, capped at 3. With
			// displayW 1000, temp is 40, so from v=0 the step is min(3, 4)=3.
			g = 0.10f * (temp - v) > 3f ? 3f : 0.10f * (temp - v);
			g = toLeft ? g : -g;
			v +=  g;
			s +=  g;
			// Ends once within 6 pixels. Resetting s to 0.2*displayW makes Xoffset 0 below,
			// because the direction flags are cleared here.
			if (temp - Math.abs(v) <= 6) {
				stopAnimation = true;
				s =  ApplicationView.displayW * 0.2f;
				if(leftclick){
					flag = flag >= 4 ? 0 : flag+1;
					toLeft = false;
					leftclick = false;
				}
				if(rightclick){
					flag = flag <= 0 ? 4 : flag-1;
					toRight = false;
					rightclick = false;
				}
				Log.i("animation ","stoped");
			}
			Log.i("anim bouncy" , "offset=" + s + "stop var=" + Math.abs(temp - v));
		}else{
			// The step grows 10% per frame (1, 1.1, 1.21, ...) until it hits the cap m.
			g = g + 0.1f * g;
			g = g > m ? m : g;
			v +=  toLeft ? -g : g;
			s = v;
			if(toLeft){
				if(s <= limitX) {
					bouncy = true;
					v = 0;
				}
			}else {
				if(s >= limitX) {
					bouncy = true;
					v = 0;
				}
			}
			Log.i("animation","offset=" + s + "bouncy=" + bouncy);
		}
		 Xoffset = toLeft ? (s - 0f * ApplicationView.displayW) : toRight ? (s - 0f * ApplicationView.displayW) : (s - 0.2f * ApplicationView.displayW);

	}

	public void getLevelNumber(){
		
		
		// Raising appLevel to the current level keeps every reached level unlocked on this screen.
		if (ApplicationView.levelno >= AppActivity.appLevel) {
			AppActivity.appLevel = ApplicationView.levelno;
		}
		withoutStroke.setTextSize(ApplicationView.displayH / 22f);
		withoutStroke.setAntiAlias(true);
		withoutStroke.setSubpixelText(true);
		withoutStroke.setTypeface(Typeface.DEFAULT_BOLD);
		withoutStroke.setColor(Color.WHITE);
	}

	public void drawLevel(Canvas canvas) {
		getLevelNumber();

		// Starts numbering at the page's first level. Once a card is locked, every later card is
		// also locked, because the counter only advances on open cards.
		levelcounter = flag * 15;

		canvas.drawBitmap(LoadImage.levelpage, 0, 0,null);

		width = LoadImage.level.getWidth();
		height = LoadImage.level.getHeight();
		// stopAnimation stays true after a bounce finishes, so the grid rests until a swipe resets
		// it in the block below.
		if(!stopAnimation) {
			calculateOffset();
		}

		float leftgap = (ApplicationView.displayW - 4f*width) / 2f + Xoffset;         //initial gap between level card from left
        float topgap = (ApplicationView.displayH - (5f*width + 4*0.3f*width)) * 0.4f;
		for(int i=0;i<5;i++){
			for(int j=0;j<3;j++){
				float  left = leftgap + j*width + j*0.5f*width;
                float top =  (int)topgap + i*height + i*0.3f*width;
				if(levelcounter < AppActivity.appLevel) {
					canvas.drawBitmap(LoadImage.level, left, top, null);
					canvas.drawText(String.valueOf(levelcounter + 1), left + 0.5f * width - withoutStroke.measureText(String.valueOf(levelcounter + 1)) / 2f, top + 0.6f * height, withoutStroke);
					levelcounter++;
				}else{
					canvas.drawBitmap(LoadImage.levellock, left, top, null);
				}

			}
		}
		// The reset comes before motionEffect so that motionEffect can set toLeft or toRight for
		// the next frame's calculateOffset.
		if(!startAnimation) {
			startAnimation = true;
			stopAnimation = false;
			Xoffset = 0f;
			toRight = false;
			toLeft = false;
			g = 1f;
			v = 0f;
			bouncy = false;
			Log.i("animation", "started");
		}
		if(leftclick){
			motionEffect(true,canvas);
		}
		if(rightclick){
			motionEffect(false,canvas);
		}
        // Shows the page number 1..5 near the bottom of the screen.
        canvas.drawText( String.valueOf(flag+1), ApplicationView.displayW/2f - withoutStroke.measureText(String.valueOf(flag+1))/2 ,(float)(ApplicationView.displayH*0.88), withoutStroke);
	}

	private void motionEffect(boolean isLeftClick,Canvas canvas){
		int levelcounter;
		float left,top,Xoffset;
		int flag;
		if(isLeftClick){
			// Places the incoming page one screen width to the right of the current offset, so
			// both pages slide together.
			Xoffset = s + ApplicationView.displayW * 1.0f;
			toLeft = true;
			// A local copy of the next page index, with the same wrap that calculateOffset applies
			// to the static flag when the bounce ends.
			flag = AppLevelPage.flag == 4 ? 0 : AppLevelPage.flag+1;
		}else{
			Xoffset = s - ApplicationView.displayW * 1.0f;
			toRight = true;
			flag = AppLevelPage.flag == 0 ? 4 : AppLevelPage.flag-1;
		}


		float leftgap = (ApplicationView.displayW - 4f*width) / 2f + Xoffset;         //initial gap between level card from left
		float topgap = (ApplicationView.displayH - (5f*width + 4*0.3f*width)) * 0.4f;
		 levelcounter = flag * 15;
		for(int i=0;i<5;i++){
			for(int j=0;j<3;j++){
				 left = leftgap + j*width + j*0.5f*width;
				top =  (int)topgap + i*height + i*0.3f*width;
				if(levelcounter < AppActivity.appLevel) {
					canvas.drawBitmap(LoadImage.level, left, top, null);
					canvas.drawText(String.valueOf(levelcounter + 1), left + 0.5f * width - withoutStroke.measureText(String.valueOf(levelcounter + 1)) / 2f, top + 0.6f * height, withoutStroke);
					levelcounter++;
				}else{
					canvas.drawBitmap(LoadImage.levellock, left, top, null);
				}
			}
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			downlx = (int)event.getX();
			downly = (int)event.getY();
			break;
		case MotionEvent.ACTION_UP:
			lx = (int)event.getX();
			ly = (int)event.getY();
			if (isLevelButton) {
					isLevelButton=false;
			}
			// A drag longer than 5% of the width counts as a swipe, e.g. more than 54 pixels on a
			// 1080-wide display. A leftward drag goes to the next page.
			if(downlx - lx > ApplicationView.displayW * 0.05f){
				startAnimation = false;
				leftclick = true;
			}else if (lx - downlx > ApplicationView.displayW * 0.05f) {
				startAnimation = false;
				rightclick = true;
			}else{
				// A release that is no swipe is a tap: on an open card it starts that level.
				getLevel();
			}

			break;
		}

		return true;
	}
	
	/**
	 * Builds two bottom-row rectangles, sizing both from the right-arrow image.
	 */
	public void rectangle() {
		left = new Rect((int) (ApplicationView.blockW *0.0063),
				(int) (ApplicationView.displayH *0.83),
				(int) (ApplicationView.blockW *0.0063)
						+ LoadImage.right.getWidth(),
				(int) (ApplicationView.displayH *0.83)
						+ LoadImage.right.getHeight());

		right = new Rect((int) (ApplicationView.displayW *0.77),
				(int) (ApplicationView.displayH *0.83),
				(int) (ApplicationView.displayW  *0.77)
						+ LoadImage.right.getWidth(),
				(int) (ApplicationView.displayH *0.83)
						+ LoadImage.right.getHeight());
	}

	private void getLevel() {

		// Card ids are 1-based; the tapped card opens only if its id is at most appLevel.
		int levelcount = flag*15 + 1;

		float leftgap = (ApplicationView.displayW - 4f*width) / 2f;         //initial gap between level card from left
        float topgap = (ApplicationView.displayH - (5f*width + 4*0.3f*width)) * 0.4f;

		for(int i=0;i<5;i++){
			for(int j=0;j<3;j++){
				float left = leftgap + j*width + j*0.5f*width;
                float top = (int)topgap + i*height + i*0.3f*width;
                
				// The hit box uses the card width for its height as well.
				if((lx >= left && lx<= width+ left) && (ly >= top && ly<= width + top)){
					if (levelcount <= AppActivity.appLevel) {
						
						ApplicationView.levelno = levelcount;
						levelcount = 0;
						levelcounter = 0;
						ApplicationView.isLevelPage = false;
						ApplicationView.isPlayingMode = true;
						ApplicationView.isNextPageAnimation = true;
						if (!isLevelButton) {
							isLevelButton = true;
						}
						
						break;
					}
				}
				// Advances for every cell, locked or not, so the id stays tied to its grid
				// position.
				levelcount++;
			}
		}
	}
	
}
