/*
 * Draws one splash frame per call to drawLoading: a black background, the loading bitmap rotated
 * by a growing angle and centred, and one frame of a horizontal sprite strip below it. The counter
 * fields advance on every call, so the animation speed depends on how often it is called. On the
 * 200th call it clears the shared ApplicationView.isSplashRun flag if that flag is set.
 */
package com.telrolor.bubblecracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

/** Draws the loading screen shown while the splash runs */
public class Splash{

	int angle = 1;
	int delay = 0;
	int delayCounter = 0;
	int framecount = 0;

	int birdIndex = 0;
	int totalframe = 4;

	/**
	 * Draws a black background, the rotating loading image and the
	 * animated loading sprite; ends the splash after 200 frames
	 */
	public void drawLoading(Canvas c) {
		Paint p=new Paint();
		p.setColor(Color.BLACK);
		Rect back=new Rect(0, 0,(int)ApplicationView.displayW,(int)ApplicationView.displayH);
		c.drawRect(back, p);
		c.drawBitmap(getOrientedPhoto(LoadImage.loading,angle), ApplicationView.displayW*0.5f-getOrientedPhoto(LoadImage.loading,angle).getWidth()/2,ApplicationView.displayH*0.5f-getOrientedPhoto(LoadImage.loading,angle).getHeight()/2,  null);
		// The source rect is the framecount-th equal slice of the strip: a 400px-wide strip gives
		// 100px frames, and frame 2 takes x 200 to 300. That slice is centred horizontally with
		// its top at 80% of the display height.
		c.drawBitmap(LoadImage.load, new Rect(framecount * (LoadImage.load.getWidth() / totalframe),
                0, framecount * (LoadImage.load.getWidth() / totalframe)
                        + LoadImage.load.getWidth() / totalframe,
                        LoadImage.load.getHeight()), new Rect((int)(ApplicationView.displayW*0.5f-((LoadImage.load.getWidth()/totalframe)/2)), (int)(ApplicationView.displayH*0.8f), (int)(ApplicationView.displayW*0.5f-((LoadImage.load.getWidth()/totalframe)/2)+(LoadImage.load.getWidth()/totalframe)), (int)((ApplicationView.displayH*0.8f)+LoadImage.load.getHeight())), null);
		angle=angle+3;
		if(angle==360)
			angle=1;
		delay++;
		if(delay==200){
			if(ApplicationView.isSplashRun){
				ApplicationView.isSplashRun = false;
				delay=0;
			}
				
		}
		
		
		delayCounter++;
        // The sprite frame advances once every 16 calls; at delayCounter 64 framecount reaches 4
        // and both counters reset, giving a 64-call loop.
        if (delayCounter % 16 == 0) {
            framecount++;
        }
        if (framecount == totalframe) {
            framecount = 0;
            delayCounter = 0;
        }
	}
	public Bitmap getOrientedPhoto(Bitmap bitmap,int orientation) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		  Matrix mtx = new Matrix();
		  // postRotate takes degrees, and createBitmap returns a new bitmap sized to the rotated
		  // bounds.
		  mtx.postRotate(orientation);
		  // Rotating Bitmap
		  bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);

		return bitmap;
	}


}
