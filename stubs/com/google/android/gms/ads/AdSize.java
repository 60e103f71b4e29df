package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's banner sizes, in dp: BANNER is 320 x 50; SMART_BANNER spans the width
 * and takes the height that ads.DisplayInfo.bannerHeight keeps free (50 dp up to 720 dp of screen
 * width, else 90).
 */
public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize SMART_BANNER = new AdSize(-1, -1);

	private final int widthDp;
	private final int heightDp;

	private AdSize(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}

	int getWidthPixels(int screenWidth, float density) {
		return widthDp < 0 ? screenWidth : (int) (widthDp * density);
	}

	int getHeightPixels(int screenWidth, float density) {
		if (heightDp >= 0)
			return (int) (heightDp * density);
		// The height is keyed here on screen width; the SDK's smart banner keys it on screen
		// height.
		return (int) ((screenWidth / density <= 720 ? 50 : 90) * density);
	}
}
