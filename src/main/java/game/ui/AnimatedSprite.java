/*
 * Runs a sprite group on its own clock: a linear ValueAnimator climbs from 0 to 600 over
 * animationDuration, and each rise in its value reaches step as a time step. The constructor adds
 * the view to the main frame if it has no parent and then builds the animator. startAnimation and
 * restartIfStopped restart that run.
 */
package game.ui;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.YovoGames.paintingcars.GameActivityY;

public abstract class AnimatedSprite extends SpriteGroup {
	
	protected ValueAnimator animator;
	/**
	 * Last animated value already passed on as steps; cancelAnimation zeroes it so that deltas
	 * after a restart count from the animator's new 0.
	 */
	protected float progress;	
	
	public static long restartThreshold = 500000;	
	public static long animationDuration = 10 * 60 * 1000;
	
	public AnimatedSprite(int width, int height) {
		super(width, height);
		
		if (getParent() == null)
			GameActivityY.getMainFrame().addView(this, width, height);
		
		initAnimator();
	}
	
	public void cancelAnimation() {
		if (animator != null)
			animator.cancel();
		 progress = 0; 
	}
	
	public void restartIfStopped() {
		if (animator.getCurrentPlayTime() > restartThreshold || !animator.isRunning())
			startAnimation();
	}
	
	public void reset() {
		cancelAnimation();
	}
	
	@Override
	public void update(float dt) {}
	
	public void initAnimator() {
		animator = ValueAnimator.ofFloat(0, 600);
		
		// Feeds the growth of the animated value as the time step
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator vanimator) {				
				float currentProgress = (Float) vanimator.getAnimatedValue();				
				if (currentProgress - progress > 0) {
					step(currentProgress - progress);
					progress = currentProgress;
				}
			}
		});
		
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(animationDuration);
	}
	
	public void startAnimation() {
		cancelAnimation();
		animator.start();
	}	
}
