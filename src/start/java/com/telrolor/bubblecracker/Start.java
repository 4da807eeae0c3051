package com.telrolor.bubblecracker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: runs the game under Robolectric, its host, as a user would. Robolectric builds and
 * resumes the real AppActivity; this class does only the host's part that Robolectric leaves out.
 * It gives the game view the surface Android would, runs the real AppThread on it as
 * surfaceCreated does, and delivers the actions of the system property "actions" (comma-separated)
 * through the activity's own touch and key handlers, running the main looper between them:
 *
 * tap:x:y, swipe:x1:y1:x2:y2, back, pause, resume, destroy, frames:n (wait n frames drawn),
 * seconds:s, shot:name (writes target/screens/name.png of what the screen shows).
 *
 * OK or Rate it on the quit dialog ends the run, as the process ends on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	ActivityController<AppActivity> controller;
	AppActivity activity;
	Screen screen;
	static boolean exited;

	@Test
	public void run() throws Exception {
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				exited = true;
				throw new SecurityException("The process ends here");
			}
		});
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		ApplicationView view = (ApplicationView) activity.findViewById(R.id.gameView1);
		screen = new Screen((int) ApplicationView.displayW, (int) ApplicationView.displayH);
		AppThread thread = new AppThread(screen, view);
		thread.setRunning(true);
		thread.start();
		try {
			for (String action : System.getProperty("actions", "frames:220,shot:main").split(",")) {
				System.out.println("start: " + action);
				perform(action.trim().split(":"));
				for (Intent opened; (opened = shadowOf(activity).getNextStartedActivity()) != null;) {
					System.out.println("start: opened " + opened.getAction() + " " + opened.getData());
				}
				if (exited) {
					System.out.println("start: the game quit");
					break;
				}
			}
		} finally {
			thread.setRunning(false);
			thread.join();
			System.setSecurityManager(null);
		}
	}

	void perform(String[] a) throws Exception {
		switch (a[0]) {
		case "tap":
			touch(MotionEvent.ACTION_DOWN, a[1], a[2]);
			touch(MotionEvent.ACTION_UP, a[1], a[2]);
			break;
		case "swipe":
			touch(MotionEvent.ACTION_DOWN, a[1], a[2]);
			touch(MotionEvent.ACTION_MOVE, a[3], a[4]);
			touch(MotionEvent.ACTION_UP, a[3], a[4]);
			break;
		case "back":
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			break;
		case "pause":
			controller.pause();
			break;
		case "resume":
			controller.resume();
			break;
		case "destroy":
			controller.pause().stop().destroy();
			break;
		case "frames":
			waitFor(Integer.parseInt(a[1]), 600000);
			break;
		case "seconds":
			waitFor(Integer.MAX_VALUE, (long) (Double.parseDouble(a[1]) * 1000));
			break;
		case "shot":
			File file = new File("target/screens/" + a[1] + ".png");
			file.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(file)) {
				shot().compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("start: wrote " + file);
			break;
		default:
			throw new IllegalArgumentException("Unknown action " + a[0]);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	void touch(int action, String x, String y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(x), Float.parseFloat(y), 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until that many more frames are drawn or that time has passed. */
	void waitFor(int frames, long millis) throws InterruptedException {
		int until = screen.frames + frames;
		long end = System.currentTimeMillis() + millis;
		while (screen.frames < until && System.currentTimeMillis() < end && !exited) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}

	/** The last frame of the game surface with the activity's other views, the ads, over it. */
	Bitmap shot() {
		Bitmap image;
		synchronized (screen) {
			image = screen.front.copy(Bitmap.Config.ARGB_8888, true);
		}
		Canvas canvas = new Canvas(image);
		ViewGroup root = (ViewGroup) activity.findViewById(R.id.gameView1).getParent();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		for (ViewGroup group : new ViewGroup[] { root, content }) {
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				if (child != root && child.getId() != R.id.gameView1 && child.getVisibility() == View.VISIBLE) {
					canvas.save();
					canvas.translate(child.getLeft(), child.getTop());
					child.draw(canvas);
					canvas.restore();
				}
			}
		}
		return image;
	}

	/** The surface Android would give the game view: a display-sized bitmap, double-buffered. */
	static class Screen implements SurfaceHolder {
		final Bitmap back, front;
		volatile int frames;

		Screen(int width, int height) {
			back = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			front = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		public Canvas lockCanvas() {
			return new Canvas(back);
		}

		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			new Canvas(front).drawBitmap(back, 0, 0, null);
			frames++;
		}

		public Rect getSurfaceFrame() {
			return new Rect(0, 0, back.getWidth(), back.getHeight());
		}

		public void addCallback(Callback callback) {
		}

		public void removeCallback(Callback callback) {
		}

		public boolean isCreating() {
			return false;
		}

		public void setType(int type) {
		}

		public void setFixedSize(int width, int height) {
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}

		public Surface getSurface() {
			return null;
		}
	}
}
