package ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Класс для взаимодействия с SDK баннером.
 */
public class AdSlot 
{
	/** Смещение для спада или подъема баннера. */
	private final int slideDistance;
	
	/** Класс, предоставляемый SDK баннера. */
	private AdView adView;
	
	private AdState state;
	
	public enum AdState 
	{
		EMPTY, IS_LOADING, LOADED_AND_ON_PAUSE, OPENED, FAILED_TO_LOAD
	}
	
	/**
	 * Конструктор класса, создающий баннер и инициализирующий его.
	 * @param activity активность, в которой показывается баннер.
	 * @param config идентификатор рекламного блока.
	 * @param position позиция показа баннера: 0 - сверху, иначе - снизу.
	 */
	public AdSlot(Activity activity, String config, int position)
	{
		// The distance slide() moves the view. It falls back to 10000 when
		// DisplayInfo.init has not run. For a 1920 height the view moves by 3840.
		slideDistance = DisplayInfo.screenHeight != 0 
				? 2 * DisplayInfo.screenHeight
				: 10000;
		state = AdState.EMPTY;
		
		adView = new AdView(activity);
		adView.setAdSize(DisplayInfo.dpWidth > 400 ? AdSize.SMART_BANNER : AdSize.BANNER);
		adView.setAdUnitId(config);

		final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, 
				FrameLayout.LayoutParams.WRAP_CONTENT);
		int gravity = Gravity.CENTER;
		// CENTER's vertical bit is already part of TOP and BOTTOM, so the result is horizontally
		// centered and pinned to that edge.
		gravity |= position == 0 ? Gravity.TOP : Gravity.BOTTOM;
		params.gravity = gravity;
		activity.addContentView(adView, params);
		// Starts pushed out of view until a slot is opened.
		slide(false);
	}
	
	public void setListener(AdListener adListener)
	{
		adView.setAdListener(adListener);
	}

	public AdState getState() 
	{
		return state;
	}
	
	public void load()
	{
		adView.loadAd(new AdRequest.Builder().build());
	}
	
	public void hide()
	{
		adView.pause();
		adView.setVisibility(View.GONE);
	}
	
	public void show()
	{
		adView.resume();
		adView.setVisibility(View.VISIBLE);
	}
	
	public void setState(AdState state)
	{
		this.state = state;
	}
	
	public void slide(boolean isPulling)
	{
		// The thresholds make both directions idempotent. A second slide(false) does not push the
		// view further, and slide(true) moves it back only once.
		if (isPulling && adView.getY() >= slideDistance)
		{
	    	adView.setY(adView.getY() - slideDistance);
		}
		else if (!isPulling && adView.getY() < slideDistance)
		{
	    	adView.setY(adView.getY() + slideDistance);
		}
	}
	
	public void dismiss()
	{
		// Slides out and disables without changing state.
		slide(false);
		adView.setEnabled(false);
		adView.setVisibility(View.GONE);
	}
}
