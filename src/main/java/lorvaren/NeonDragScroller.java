/*
 * A background image that turns finger input into scrolling and selection on the owner's car list.
 * While the finger moves, each event's y delta moves the list, bounded between 0 and minus the
 * list's scroll offset. On release, a short total drag counts as a tap and goes to selectCarAt. A
 * longer drag sets dragging, and update then keeps applying the last delta with decay.
 */
package lorvaren;

import android.view.MotionEvent;

import game.ui.ImageSprite;
import game.ui.ScreenUtils;

public class NeonDragScroller extends ImageSprite {
	private NeonScreen owner;
	private float threshold, dragOffset, lastY;
	private float dragDistance;
	private float centerOffset;
	private boolean dragging;

	public NeonDragScroller(String filePath, NeonScreen owner) {
		super(filePath, false);
		this.owner = owner;
		// If the total movement at release is under 1% of the screen height, the gesture counts as
		// a tap.
		threshold = ScreenUtils.screenHeight * 0.01f;
		// This value is subtracted from the touch x before hit testing. It lines touch coordinates
		// up with the list when the image width differs from the screen width.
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
			// lastY was set at the end of this method by the DOWN or previous MOVE event. DOWN
			// therefore always gives the first MOVE a valid reference point.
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
			// Inertia stops once the per-frame delta is 1 pixel or less. At dt = 0.016 each frame
			// keeps 1 − 0.056 ≈ 94% of the delta. A frame of 2/7 s or longer leaves the delta
			// unchanged.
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
