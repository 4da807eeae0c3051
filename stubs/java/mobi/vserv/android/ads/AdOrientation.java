// Stand-in for the Vserv ad SDK's AdOrientation.
package mobi.vserv.android.ads;

public enum AdOrientation {
	PORTRAIT
}
