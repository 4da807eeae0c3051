// Stand-in for the Vserv ad SDK's VservController: its placeholders never refresh.
package mobi.vserv.android.ads;

public class VservController {
	public void stopRefresh() {
	}
}
