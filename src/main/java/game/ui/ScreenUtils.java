/*
 * Holds the screen size and a height-based scale factor set by measureScreen, plus random helpers.
 * scale stays 0 until measureScreen runs.
 */
package game.ui;

import android.util.DisplayMetrics;

import com.YovoGames.paintingcars.GameActivityY;

import java.util.Random;

public class ScreenUtils {
	
	public static float scale;
	public static int screenWidth;
	public static int screenHeight;
	
	private static Random random = new Random();	
	
	public static int scale(float size) {
		// Truncates: with scale 1.5, 101 becomes 151.
		return (int) (size * scale);
	}
	
	public static int scaleWidth(float width) {
		return (int) (width * screenWidth);
	}
	
	public static int scaleHeight(float height) {
		return (int) (height * screenHeight);
	}
	
	public static void measureScreen() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		GameActivityY.instance.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		
		// Scale relative to a reference height of 1280 pixels
		scale = screenHeight / 1280f;
	}
	
	public static float randomFloat(float min, float max) {
		// Works in hundredths, so a range of 0.5 to 1.5 yields 0.50 to 1.49.
		return randomIntRange((int)(min * 100), (int)(max * 100)) / 100f;		
	}
	
	public static int randomInt(int max) {
		return randomIntRange(0, max);
	}
	
	public static int randomIntRange(int min, int max) {
		// Returns a value from min up to max minus 1; nextInt throws when max is not above min.
		return random.nextInt(max - min) + min;
	}
}
