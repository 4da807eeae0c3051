package com.telrolor.bubblecracker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * One shared instance. Static fields hold the latest ad links and images, refreshed by a timer.
 */
public class Adstest {

	Timer timer;

	public static Bitmap webtopImg, webBottomImg;
	public static String topLink, bottomLink;
	static Adstest objAdtest = new Adstest();

	Adstest() {
	}

	public static Adstest getInstance() {
		return objAdtest;
	}

	/* Load Bitmap from WEB */
	public Bitmap LoadImageFromWeb(String url) {
		Bitmap bitmap = null;
		try {
			URL imageUrl = new URL(url);
			InputStream in = (InputStream) imageUrl.getContent();
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
		}
		return bitmap;
	}

	// The response is "#"-separated: the monetizer name (after a 14 char
	// prefix), the top link and the bottom link.
	private void getmonetizerName() {
		HttpClient hc = new DefaultHttpClient();
		try {
			HttpGet request = new HttpGet("http://ads.example");
			HttpResponse rp = hc.execute(request);

			if (rp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String str = EntityUtils.toString(rp.getEntity());
				String[] splitString = str.split("#");
				// The guard keeps substring(14) in range. A short or incomplete response leaves
				// the previous name and links untouched.
				if (splitString.length >= 3 && splitString[0].length() >= 14) {
					String str1 = splitString[0].substring(14);
					AppActivity.monetizerName = str1;
					topLink = splitString[1];
					bottomLink = splitString[2];
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Releases the connection, also of an answer that is not read.
			hc.getConnectionManager().shutdown();
		}
	}

	/**
	 * Starting again while running does nothing. The first run comes after 100 ms, then every 3000
	 * ms on the Timer's own thread.
	 */
	public void startTimer() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new MyUpdateads(this), 100, 3000);
		}
	}

	public void stopTimer() {
		System.out.println("stop timer calling..");
		// Nulling the field lets startTimer build a new Timer, since a cancelled Timer cannot be
		// scheduled again.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public class MyUpdateads extends TimerTask {

		Adstest adstest;

		public MyUpdateads(Adstest obj) {
			adstest = obj;
		}

		/**
		 * Runs on the Timer thread, so the blocking network calls are allowed here. Images are
		 * fetched only for the Telrolor name.
		 */
		public void run() {
			adstest.getmonetizerName();
			if (AppActivity.monetizerName.startsWith("Telrolor")) {
				// A failed download keeps the image loaded before.
				Bitmap top = Adstest.this.LoadImageFromWeb(
						"http://ads.example/top.png");
				Bitmap bottom = Adstest.this.LoadImageFromWeb(
						"http://ads.example/bottom.png");
				webtopImg = top != null ? top : webtopImg;
				webBottomImg = bottom != null ? bottom : webBottomImg;
			}

		}
	}

}
