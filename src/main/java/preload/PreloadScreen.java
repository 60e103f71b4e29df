/*
 * Shows a plain white full-screen image while a 900 ms animator runs, then moves to the menu and
 * starts the billing connection.
 */
package preload;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.animation.LinearInterpolator;

import com.YovoGames.paintingcars.GameActivityY;

import game.ui.AnimatedSprite;
import game.ui.BaseSprite;
import game.ui.ImageSprite;
import game.ui.ScreenUtils;

import game2.ScreenManager;

public class PreloadScreen extends AnimatedSprite
{   
	public PreloadScreen()
	{
		super(ScreenUtils.screenWidth, ScreenUtils.screenHeight);
		// The white bitmap matches the screen size and is centered, so it covers the whole screen.
		Bitmap b = Bitmap.createBitmap(ScreenUtils.screenWidth, 
				ScreenUtils.screenHeight, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(Color.WHITE);
		BaseSprite image = new ImageSprite(b);
		addChild(image);
		image.setCenter(ScreenUtils.screenWidth / 2, 
				ScreenUtils.screenHeight / 2);
		startAnimation();
	}
	
	/**
	 * Left empty: changeScreen calls reset when leaving this screen, and this screen holds nothing
	 * that needs releasing.
	 */
	@Override
	public void reset() {
		
	}


	@Override
	public void update(float dt) 
	{
		super.update(dt);
	}
	
	@Override
	public void initAnimator()
	{
		// The 0 to 100 values are not read here; only the 900 ms duration and the end callback
		// matter.
		animator = ValueAnimator.ofFloat(0.0f, 100.0f);
		animator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
			@Override
			public void onAnimationEnd(Animator arg0) {
				// The screen change is requested before billing connects; the menu itself is built
				// later, in the task posted by changeScreen.
				GameActivityY.getScreenManager().changeScreen(ScreenManager.ScreenType.MENU);	
				GameActivityY.instance.connectBilling();
			}
			@Override
			public void onAnimationRepeat(Animator arg0) {
				
			}
			@Override
			public void onAnimationStart(Animator arg0) {
			}});
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(900);
	}
}
