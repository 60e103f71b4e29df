/*
 * Keeps the gesture state in pressed, so only a touch that goes down and then up without leaving
 * the view or being cancelled calls onClick.
 */
package game.ui;

import android.graphics.Bitmap;
import android.view.MotionEvent;

/**
 * Button sprite: shrinks to 97 percent on press and restores on release, firing onClick. Dragging
 * outside, or a cancelled touch, cancels without a click.
 */
public abstract class PressableSprite extends ImageSprite {
	
	private boolean pressed;
	/**
	 * Both stay at 1 here, so a press scales the view to 0.97 and a release or cancel scales it
	 * back to 1.
	 */
	private float baseScaleX = 1.0f, baseScaleY = 1.0f;
	
	public PressableSprite(String texturePath) {
		super(texturePath, false);
	}
	
	public PressableSprite(Bitmap image) {
		super(image);
	}
	
	protected void releaseScale() {
		setScaleX(baseScaleX * 1);
		setScaleY(baseScaleY * 1);
		onClick();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		
		case(MotionEvent.ACTION_DOWN):
			pressed = true;
			pressScale();
			break;
		
		case(MotionEvent.ACTION_MOVE):
			// Coordinates are relative to the view, so any point outside 0 to width by 0 to height
			// counts as dragging out.
			if ((event.getX() > getWidth() || event.getX() < 0 || event.getY() > getHeight() || event.getY() < 0) && pressed) {
				pressed = false;
				cancelScale();
			}
			break;
			
		case(MotionEvent.ACTION_UP):
			if (pressed) {
				pressed = false;
				releaseScale();
			}
			break;
			
		case(MotionEvent.ACTION_CANCEL):
			if (pressed) {
				pressed = false;
				cancelScale();
			}
			break;
		}
		
		// Consuming every event, down included, is what makes the view receive the rest of the
		// gesture.
		return true;
	}
	
	public abstract void onClick();
	
	protected void pressScale() {
		setScaleX(baseScaleX * 0.97f);
		setScaleY(baseScaleY * 0.97f);
	}

	protected void cancelScale() {
		setScaleX(baseScaleX * 1);
		setScaleY(baseScaleY * 1);
	}	
}
