/*
 * The full-screen background of DrawScreen, which turns vertical drags into list scrolling and
 * short taps into car selection. Each move shifts owner.carList by the y change since the last
 * event, bounded to the range from 0 down to minus the list's scroll offset. Release either
 * forwards a tap or starts a decaying glide that update applies every frame.
 */
package paintmode;

import android.view.MotionEvent;

import game.ui.ImageSprite;
import game.ui.ScreenUtils;

public class DragScroller extends ImageSprite {
	private DrawScreen owner;
	private float threshold, dragOffset, lastY;
	private float dragDistance;
	private float centerOffset;
	private boolean dragging;

	public DragScroller(String filePath, DrawScreen owner) {
		super(filePath, false);
		this.owner = owner;
		// A tap is any gesture whose summed movement stays under one hundredth of the screen
		// height.
		threshold = ScreenUtils.screenHeight * 0.01f;
		// This offset is removed from the touch x before the list's hit test, to align the image's
		// coordinates with the list's.
		centerOffset = (width - ScreenUtils.screenWidth) / 2;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragOffset = 0;
			dragDistance = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// The DOWN case breaks instead of returning, so lastY is updated and the first MOVE
			// measures from the touch-down point.
			dragOffset = event.getY() - lastY;
			dragDistance += Math.abs(dragOffset);
			if (dragOffset < 0) {
				owner.carList.moveYBounded(-owner.carList.getScrollOffset(), dragOffset);
			} else {
				owner.carList.moveYBounded(0, dragOffset);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragDistance < threshold) {
				owner.carList.selectCarAt(event.getX() - centerOffset, event.getY());
			} else {
				dragging = true;
			}
			return true;
		default:
			return true;
		}
		lastY = event.getY();
		return true;
	}
	
	@Override
	public void update(float dt) {
		super.update(dt);
		if (dragging) {
			// The glide ends when the delta falls to 1 pixel or less. Each frame scales it by 1 −
			// 3.5·dt, so at dt = 0.02 it keeps 93%. If that factor is not positive, the delta is
			// left unchanged.
			if (Math.abs(dragOffset) > 1) {
				// inertial scrolling that decays over time
				dragOffset *= (1 - dt * 3.5f) > 0 ? (1 - dt * 3.5f) : 1; 
				if (dragOffset < 0) {
					owner.carList.moveYBounded(-owner.carList.getScrollOffset(), dragOffset);
				} else {
					owner.carList.moveYBounded(0, dragOffset);
				}
			} else {
				dragging = false;
			}
		}
	}
	
}
