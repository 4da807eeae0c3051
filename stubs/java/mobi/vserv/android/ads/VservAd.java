// Stand-in for the Vserv ad SDK's VservAd: show puts a plain orange "Vserv" placeholder banner in
// the frame, and refuses a frame that already holds a view.
package mobi.vserv.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VservAd {
	public void setZoneId(String zoneId) {
	}

	public void show(Context context, ViewGroup frame) throws ViewNotEmptyException {
		if (frame.getChildCount() > 0) {
			throw new ViewNotEmptyException("The ad frame already holds a view");
		}
		float density = context.getResources().getDisplayMetrics().density;
		TextView banner = new TextView(context);
		banner.setGravity(Gravity.CENTER);
		banner.setBackgroundColor(Color.rgb(230, 81, 0));
		banner.setTextColor(Color.WHITE);
		banner.setText("Vserv");
		frame.addView(banner, new FrameLayout.LayoutParams((int) (320 * density), (int) (50 * density)));
	}
}
