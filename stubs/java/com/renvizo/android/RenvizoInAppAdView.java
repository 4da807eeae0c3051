// Stand-in for the Renvizo ad SDK's banner view: startAds shows a plain purple "Renvizo"
// placeholder banner in the view's place. No network.
package com.renvizo.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class RenvizoInAppAdView extends TextView {
	public static final int RENVIZO_AD_UNIT_320_50 = 1;

	public RenvizoInAppAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(String adUnitId, Activity activity, int adUnit) {
	}

	public void setRefreshTime(int seconds) {
	}

	public void startAds() {
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(106, 27, 154));
		setTextColor(Color.WHITE);
		setText("Renvizo");
	}
}
