/*
 * Base of every sprite: an ImageView that keeps its own logical x and y and places the view at
 * them plus offsetX and offsetY, which enclosing groups push down. Sizes come from the constructor
 * or the bitmap and feed the layout in attach. The view shows only while both the own and the
 * parent visibility flags are set, and step calls update under the same rule.
 */
package game.ui;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.YovoGames.paintingcars.GameActivityY;

public abstract class BaseSprite extends ImageView {
	
	/**
	 * Absolute position of the enclosing group, added to x and y when the view is placed; zero
	 * until set.
	 */
	protected float offsetX, offsetY;
	
	protected int height, width;
	protected boolean visible = true, parentVisible = true;
	protected float x, y, slideSpeed;

	public BaseSprite() {
		this(0, 0);
	}
	
	public BaseSprite(int width, int height) {
		super(GameActivityY.instance);
		this.height = height;
		this.width = width;
	}
	
	public BaseSprite(Bitmap image) {	
		super(GameActivityY.instance);
		height = image.getHeight();
		width = image.getWidth();
		setImageBitmap(image);
	}
	
	public BaseSprite(String texturePath, boolean mutable) {
		super(GameActivityY.instance);
		
		Bitmap image = GameActivityY.getBitmapCache().getBitmap(texturePath, mutable);
		height = image.getHeight();
		width = image.getWidth();
		setImageBitmap(image);
	}
	
	public float getCenterX() {
		// Uses the stored int width, so halving rounds down: a 5 pixel wide sprite at x 10 has its
		// center at 12.
		return getX() + width / 2;
	}

	public float getCenterY() {
		return getY() + height / 2;
	}

	public float getRenderX() {
		return getX() + offsetX;
	}

	public float getRenderY() {
		return getY() + offsetY;
	}

	public int getSpriteWidth() {
		return width;
	}
	
	public float getPosX() {
		return getX();
	}
	
	public float getPosY() {
		return getY();
	}
	
	public float getX() {
		return x;
	}
	
	public float getY() {
		return y;
	}

	// Moves by speedY, stopping at bound; returns true once the bound is reached
	public boolean moveYBounded(float bound, float speedY) {
		float newY;
		boolean reached;

		newY = getY() + speedY;
		reached = false;

		// Clamps at the bound: from y 100 toward bound 90 at speed -4, the calls place it at 96,
		// 92, then 90, and only that last call returns true.
		if (speedY < 0) {
			reached = (newY <= bound);
			if (!reached) {
				bound = newY;
			}
		} else {
			reached = (newY >= bound);
			if (!reached) {
				bound = newY;
			}
		}
		
		setPosY(bound);
		return reached;
	}
	
	protected void step(float dt) {
		if (parentVisible && visible)
			update(dt);
	}
	
	// Rotates by speed, stopping at bound; returns true once the bound is reached
	public boolean rotateBounded(float bound, float speed) {
		float newRotation;
		boolean reached;

		newRotation = getRotation() + speed;
		reached = false;

		if (speed < 0) {
			reached = (newRotation <= bound);
			if (!reached) {
				bound = newRotation;
			}
		} else {
			reached = (newRotation >= bound);
			if (!reached) {
				bound = newRotation;
			}
		}
		
		setRotation(bound);
		return reached;
	}
	
	public abstract void update(float dt);

	public void attach() {
		if (getParent() == null)
			GameActivityY.getMainFrame().addView(this, width, height);
	}
	
	public void setBitmap(Bitmap image) {
		// Reads the center with the old size and restores it with the new one, so the image
		// resizes about the same point; it needs layout params, so the sprite must already be
		// attached.
		float x0 = getCenterX();
		float y0 = getCenterY();
		
		getLayoutParams().height = image.getHeight();
		getLayoutParams().width = image.getWidth();
		super.setImageBitmap(image);
		
		height = image.getHeight();
		width = image.getWidth();
		
		setCenterX(x0);
		setCenterY(y0);
		
		// Leaves visible set to true whatever it was before the call.
		setVisible(false);
		setVisible(true);		
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
		setVisibility(this.visible && parentVisible ? VISIBLE : INVISIBLE);
	}

	protected void setParentVisible(boolean parentVisible) {
		this.parentVisible = parentVisible;
		setVisibility(visible && this.parentVisible ? VISIBLE : INVISIBLE);
	}	
	
	public void setPosX(float x) {
		setX(x);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
	
	public void setCenterX(float x) {
		setPosX(x - width / 2);
	}
	
	protected void setOffsetX(float offsetX) {
		this.offsetX = offsetX; 
		setX(getX());
	}
	
	public void setPos(float x, float y) {
		setPosX(x);
		setPosY(y);
	}
	
	public void setCenter(float x, float y) {
		setCenterX(x);
		setCenterY(y);
	}
	
	public void setPosY(float y) {
		setY(y);
	}
	
	public void setCenterY(float y) {
		setPosY(y - height / 2);
	}
	
	protected void setOffsetY(float offsetY) {
		this.offsetY = offsetY; 
		setY(getY());
	}
	
	@Override
	public void setX(float x) {
		// Keeps the logical value and places the view at it plus the offset; for example, x 10
		// with offsetX 70 puts the view at 80.
		this.x = x;
		super.setX(x + offsetX);
	}
	
	@Override
	public void setY(float y) {
		this.y = y;
		super.setY(y + offsetY);
	}	
}
