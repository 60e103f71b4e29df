/*
 * Builds the real GameActivityY under Robolectric and acts only through the window. Touches are
 * dispatched to the decor view, time moves only when waitMs, tap or drag advance the paused main
 * looper in 16 ms steps, and reads come from fresh bitmaps of the drawn window. start must come
 * first, because the random and the shadows it sets are read while the activity builds. open,
 * enter, chooseToolType and flingShape chain fixed taps and waits, and screen and current read
 * ScreenManager's state.
 */
package harness;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.YovoGames.paintingcars.GameActivityY;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

import billing.NoAdsStore;
import game.ui.AnimatedSprite;
import game.ui.ScreenUtils;
import game.ui.SoundManager;
import game2.ScreenManager;

/**
 * Starts the app's own activity as Android would and plays a user's part: taps, drags, time and
 * screenshots of the whole window.
 */
public class Driver {
	public final GameActivityY activity;

	private Driver(GameActivityY activity) {
		this.activity = activity;
	}

	/**
	 * The host's part: media info for the sounds, a controlled frame clock, a seeded random (so that
	 * no run picks a colour that a check cannot see, such as white on white), then the activity.
	 */
	public static Driver start() {
		// Every media source reports a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		try {
			// The private static field must be named random, or start fails with an
			// AssertionError; the fixed seed 7 repeats the same colour picks on every run.
			Field random = ScreenUtils.class.getDeclaredField("random");
			random.setAccessible(true);
			random.set(null, new Random(7));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		// While the choreographer is paused, frame callbacks run only as the looper clock is
		// advanced.
		ShadowChoreographer.setPaused(true);
		SoundManager.soundEnabled = true;
		NoAdsStore.setPaid(false);
		// setup() takes the activity through create, start, resume and visible, so onCreate has
		// run when this returns.
		Driver driver = new Driver(Robolectric.buildActivity(GameActivityY.class).setup().get());
		// 100 ms is 7 frames: t = 0, 16, ..., 96.
		driver.waitMs(100);
		return driver;
	}

	/** Starts the app and waits until the preload screen has opened the menu. */
	public static Driver startToMenu() {
		Driver driver = start();
		// 1200 ms is exactly 75 frames.
		driver.waitMs(1200);
		return driver;
	}

	/** Starts the app and, from the menu, enters a mode as enter() does. */
	public static Driver open(float menuX, float menuY, float cardX, float cardY) {
		Driver driver = startToMenu();
		driver.enter(menuX, menuY, cardX, cardY);
		return driver;
	}

	/** From the menu, taps a menu button and then a chooser's card (none when cardX is negative). */
	public void enter(float menuX, float menuY, float cardX, float cardY) {
		tap(menuX, menuY);
		waitMs(300);
		if (cardX >= 0) {
			tap(cardX, cardY);
			waitMs(500);
		}
	}

	/** On a drawing screen, opens the tools panel with its toggle and taps the type button at x. */
	public void chooseToolType(float x) {
		tap(997, 1480);
		waitMs(300);
		tap(x, 1640);
		waitMs(300);
	}

	/** Chooses the shapes type with its button at x, opens the first shapes item, flings one. */
	public void flingShape(float typeX, float shapeX) {
		chooseToolType(typeX);
		tap(270, 1470);
		waitMs(400);
		tap(shapeX, 1247);
	}

	public ScreenManager.ScreenType screen() {
		return GameActivityY.getScreenManager().getType();
	}

	/**
	 * Runs the main looper in 16 ms frames, drawing the window whenever a view asked to be redrawn
	 * (as a device's frames do), and sleeping a little so that other threads can post.
	 */
	public void waitMs(long ms) {
		// Runs ceil(ms / 16) frames, e.g. 3 for 48 and 4 for 50; zero or less runs none but still
		// idles.
		for (long t = 0; t < ms; t += 16) {
			frame();
			try {
				// Real time passes so that other threads can post to the looper before the next
				// frame.
				Thread.sleep(2);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		// Runs tasks that are already due without moving the clock further.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		// The drawn bitmap is thrown away; drawing only makes the views run their draw code, as a
		// device frame would.
		if (activity.getWindow().getDecorView().isDirty())
			shot();
	}

	private void send(int action, long downTime, float x, float y) {
		// All events of one gesture share downTime; the event time is the current uptime.
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
		// Work posted by each event runs before the next event is sent.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void tap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		send(MotionEvent.ACTION_DOWN, down, x, y);
		send(MotionEvent.ACTION_UP, down, x, y);
		waitMs(48);
	}

	/** Down, ten moves along the line, a frame after each, up. */
	public void drag(float x1, float y1, float x2, float y2) {
		long down = SystemClock.uptimeMillis();
		send(MotionEvent.ACTION_DOWN, down, x1, y1);
		for (int i = 1; i <= 10; i++) {
			// E.g. a drag from 200 to 800 moves through 260, 320, ... 800; the frame after each
			// move lets the stroke draw in steps.
			send(MotionEvent.ACTION_MOVE, down, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frame();
		}
		send(MotionEvent.ACTION_UP, down, x2, y2);
		waitMs(48);
	}

	/** The whole window as it is drawn now. */
	public Bitmap shot() {
		View decor = activity.getWindow().getDecorView();
		// Each call draws the whole window afresh, so pixel() redraws once per sample.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}

	public void shot(String file) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The colour of one screen pixel as the window is drawn now. */
	public int pixel(int x, int y) {
		return shot().getPixel(x, y);
	}

	/** Whether two colours differ by at most tolerance in each channel. */
	public static boolean near(int color, int expected, int tolerance) {
		// Shifts 0, 8 and 16 compare blue, green and red; alpha is never compared.
		for (int shift = 0; shift <= 16; shift += 8)
			if (Math.abs(((color >> shift) & 0xff) - ((expected >> shift) & 0xff)) > tolerance)
				return false;
		return true;
	}

	public <T> T current() {
		// The cast is unchecked, so a wrong T fails with ClassCastException where the caller
		// assigns the result.
		@SuppressWarnings("unchecked")
		T screen = (T) GameActivityY.getScreenManager().getCurrentScreen();
		return screen;
	}

	/** Whether a screen's frame animation runs. */
	public static boolean animating(AnimatedSprite sprite) throws ReflectiveOperationException {
		// Reads AnimatedSprite's private animator field, which must hold a ValueAnimator.
		Field field = AnimatedSprite.class.getDeclaredField("animator");
		field.setAccessible(true);
		return ((ValueAnimator) field.get(sprite)).isRunning();
	}

	/** One view as it draws itself, in its own coordinates. */
	public static Bitmap draw(View view) {
		// createBitmap throws if the view has not been laid out to a positive size.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
