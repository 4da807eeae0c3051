// Stand-in for the Vserv ad SDK's ViewNotEmptyException.
package mobi.vserv.android.ads;

public class ViewNotEmptyException extends Exception {
	public ViewNotEmptyException(String message) {
		super(message);
	}
}
