// Stand-in for the Google Mobile Ads SDK's interstitial: loadAd completes on the main looper, and
// show puts a plain full-screen "AdMob interstitial" placeholder over the activity; a tap closes it.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class InterstitialAd {
	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			if (listener != null) {
				listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		TextView ad = new TextView(context);
		ad.setGravity(Gravity.CENTER);
		ad.setBackgroundColor(Color.rgb(46, 125, 50));
		ad.setTextColor(Color.WHITE);
		ad.setText("AdMob interstitial");
		ad.setOnClickListener(v -> v.setVisibility(View.GONE));
		((Activity) context).addContentView(ad, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		loaded = false;
	}
}
