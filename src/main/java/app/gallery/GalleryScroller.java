package app.gallery;

import android.view.MotionEvent;

import game.ui.ImageSprite;
import game.ui.ScreenUtils;

/*
 * Touch-handler for gallery grid
 * Contains logic to detect fling and tap actions
 * */
public class GalleryScroller extends ImageSprite{
	
	private boolean flinging;
	private float lastY;
	private float dragDistance;
	private float dragDelta;
	private GalleryScreen gallery;
	private float tapThreshold;
	private float xOffset;
	
	public GalleryScroller(String image, GalleryScreen gallery) {
		super(image, false);
		this.gallery = gallery;
		// A press counts as a tap while total travel stays under 1% of screen height, for example
		// 19.2 px on a 1920 px screen.
		tapThreshold = ScreenUtils.screenHeight * .01f;
		// The background may be wider than the screen and is centred. Tap x is shifted by half the
		// excess, for example (1200-1080)/2 = 60.
		xOffset = (this.width - ScreenUtils.screenWidth)/2;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				dragDelta = 0;
				dragDistance = 0;
			break;
			case MotionEvent.ACTION_MOVE:
				// lastY comes from the previous DOWN or MOVE. UP returns before updating it.
				dragDelta = event.getY() - lastY;
				dragDistance += Math.abs(dragDelta);
				
				// Upward drags are bounded by -scrollOffset and downward ones by 0.
				if(dragDelta < 0)// don\t scroll past end
					gallery.gridView.moveYBounded(-gallery.gridView.getScrollOffset(), dragDelta);
				else
					gallery.gridView.moveYBounded(0, dragDelta);
			break;
			case MotionEvent.ACTION_UP:
				if(dragDistance < tapThreshold) // resolve tap in this view
					gallery.gridView.handleTap(event.getX() - xOffset, event.getY());
				else
					flinging = true;// this is a fling
				// The last dragDelta is kept as the fling speed.
				return true;
			default:
				return true;
		}
		
		lastY = event.getY();
		return true;
	}
	
	@Override
	public void update(float timeFactor){
		super.update(timeFactor);
		
		// apply momentum to fling motion ( should be equal to drag speed when lifted)
		if(flinging){
			// The fling decays by (1 - 3.5*timeFactor) per update, for example x0.65 at timeFactor
			// 0.1. It does not decay when that factor is not positive, and it stops once |delta|
			// <= 1.
			if(Math.abs(dragDelta) > 1){
				dragDelta *= (1-timeFactor*3.5f > 0 ? (1-timeFactor*3.5f) : 1);
				if(dragDelta < 0)// don\t scroll past end
					gallery.gridView.moveYBounded(-gallery.gridView.getScrollOffset(), dragDelta);
				else
					gallery.gridView.moveYBounded(0, dragDelta);
			}
			else
				flinging = false;
		}
		 
	}
}
