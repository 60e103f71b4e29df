package ads;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DisplayInfo
{
	public static int screenWidth;
	public static int screenHeight;
	public static int dpWidth;
	public static int bannerHeight;

	/**
	 * Must run before any AdSlot is built, since AdSlot reads screenHeight and dpWidth. Until then
	 * all fields are 0.
	 */
	public static void init(Activity activity)
	{
	    final DisplayMetrics metrics = new DisplayMetrics();
	    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    screenWidth = metrics.widthPixels;
	    screenHeight = metrics.heightPixels;

		final float density = activity.getResources().getDisplayMetrics().density;
		// Pixel width over density. For 1080 at density 3 this is 360, which gives a 50 dp band
		// of 150 px.
		dpWidth = (int) (screenWidth / density);
		bannerHeight = (int) ((dpWidth <= 720 ? 50 : 90) * density);
	}
}
