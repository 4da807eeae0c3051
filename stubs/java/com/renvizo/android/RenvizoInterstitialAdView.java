// Stand-in for the Renvizo ad SDK's interstitial view: show makes it a visible full-screen
// "Renvizo interstitial" placeholder; a tap closes it. No network.
package com.renvizo.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class RenvizoInterstitialAdView extends TextView {
	public RenvizoInterstitialAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(v -> setVisibility(GONE));
	}

	public void init(String adUnitId, Activity activity) {
	}

	public void setDelayCloseButtonTime(int seconds) {
	}

	public void startAds() {
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(106, 27, 154));
		setTextColor(Color.WHITE);
		setText("Renvizo interstitial");
	}

	public void show() {
		setVisibility(VISIBLE);
	}
}
