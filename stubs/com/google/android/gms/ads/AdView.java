package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner view: a plain band with the word "Ad". Every request is filled
 * at once, so the listener hears onAdLoaded() as soon as loadAd is called.
 */
public class AdView extends TextView {
	private AdSize adSize = AdSize.BANNER;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(255, 200, 60));
		setGravity(Gravity.CENTER);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	/**
	 * The id is dropped and loadAd still fills; the SDK's AdView throws if no unit id and size are
	 * set before loadAd.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null)
			listener.onAdLoaded();
	}

	/** Nothing refreshes here, so there is nothing to stop. */
	public void pause() {
	}

	public void resume() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		setMeasuredDimension(adSize.getWidthPixels(metrics.widthPixels, metrics.density),
				adSize.getHeightPixels(metrics.widthPixels, metrics.density));
	}
}
