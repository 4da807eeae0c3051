package com.telrolor.bubblecracker;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Render loop that calls ApplicationView.onDraw about every FRAME_DELAY milliseconds until
 * setRunning(false).
 */
public class AppThread extends Thread {
	

	// Flag to hold game state
    private volatile boolean isRunning = false;
    private SurfaceHolder surfaceHolder;
    ApplicationView gameView;
    public long myLastTime; // the last time the game gameThread was processed
	public int FRAME_DELAY = 22; // This is the time delay between frames

	
	 
	
	 public AppThread(){}
	 
	 public AppThread(SurfaceHolder surfaceHolder, ApplicationView mainCanvas){
		 this.surfaceHolder = surfaceHolder;
		 gameView = mainCanvas;
		 
		 // Also publishes the holder on ApplicationView's static field.
		 ApplicationView.surfaceHolder = surfaceHolder;
	 } 
	 
	 // Start/stop the game loop
	    public void setRunning(boolean running) {
	        isRunning = running;
	    }
	    
	    public SurfaceHolder getSurfaceHolder() {
	        return surfaceHolder;
	    }
	    
		
		@Override
		public void run() {
            long currGameTime; 
            Canvas canvas;
	        while (isRunning) {
	            canvas = null;
	            currGameTime = System.currentTimeMillis();
	            // Sleeps only the part of FRAME_DELAY not used since the previous frame began to
	            // draw. A late frame draws at once and no lag is made up. myLastTime starts at 0, so
	            // the first frame never waits.
	            long waitTime = FRAME_DELAY + myLastTime - currGameTime;
	            if (waitTime > 0) {
	                try {
	
	                    sleep(waitTime);
	                } catch (InterruptedException e) {
	                }
	            }
	            myLastTime = System.currentTimeMillis(); //refresh current time, after the sleep
	            try {
	                canvas = surfaceHolder.lockCanvas(null);
	                synchronized (surfaceHolder) {
	                	
	                    gameView.onDraw(canvas);
	                }
	            } finally { 
	                if (canvas != null) {
	                    surfaceHolder.unlockCanvasAndPost(canvas);
	                }
	            }
	        }
	    }
}
