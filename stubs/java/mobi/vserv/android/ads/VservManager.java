// Stand-in for the Vserv ad SDK's VservManager: getAd answers onLoadSuccess on the main looper,
// with no network.
package mobi.vserv.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VservManager {
	public static VservManager getInstance(Context context) {
		return new VservManager();
	}

	public void getAd(String zoneId, AdOrientation orientation, AdLoadCallback callback) {
		new Handler(Looper.getMainLooper()).post(() -> callback.onLoadSuccess(new VservAd()));
	}
}
