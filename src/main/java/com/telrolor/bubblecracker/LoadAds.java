/*
 * Polls every ten seconds until AppActivity has a monetizer name, then asks the activity to call
 * ads once and stops both timers. Each tick hops from the timer thread to a new thread, then
 * through the Handler. start() must run first, since the update stops the timer it obtains.
 */
package com.telrolor.bubblecracker;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class LoadAds
{
	Adstest objAdstest;
	AppActivity appactivity;
	Timer myTimer;
	boolean isAdscalling;
		
	/**
	 * Posts run on the Looper of the thread that constructs this object.
	 */
	private Handler handler = new Handler();
	public LoadAds(AppActivity act)
	{
		appactivity=act;
	}
	public void start()
	{
		objAdstest=Adstest.getInstance();
		objAdstest.startTimer();
	}
	public void loadAds()
	{
		try {
			scheduleTimer();
		} catch (Exception e)
		{
		}
		
	}
	public void scheduleTimer()
	{
		// check every 10 seconds whether ads can be requested
		myTimer = new Timer();
		// Zero delay means the first check runs at once.
		myTimer.schedule(new TimerTask() {
		@Override
		public void run() {
			processing();
		}
		}, 0, 10*1000);
	}
	private void processing()
	{
		Thread thread = new Thread(null, doProcessing, "Back");
		thread.start();
	}
	private Runnable doProcessing = new Runnable() {
		public void run() {
			threadProcessing();
		}
	};
	private Runnable doUpdateAdstest = new Runnable() {
		public void run() 
		{
			// The flag blocks a second call from a post that was already queued when the timer was
			// cancelled.
			if (AppActivity.monetizerName != "" && isAdscalling == false)
			{
				appactivity.adscalling();
				objAdstest.stopTimer();
				isAdscalling = true;
				stopTimer();
			}
		}
	};

	private void threadProcessing() 
	{
		handler.post(doUpdateAdstest);	 
	}
	public void stopTimer()
	{
		if ( myTimer != null)
		{
		
			myTimer.cancel();
			myTimer = null;
		}
	}
	   
}
