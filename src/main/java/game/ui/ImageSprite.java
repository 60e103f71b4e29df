/*
 * Plain bitmap sprite with an empty update; step is final here, so subclasses such as pressable
 * buttons change per-step behaviour only through update.
 */
package game.ui;

import android.graphics.Bitmap;

public class ImageSprite extends BaseSprite {

	public ImageSprite() {
		super(0, 0);
	}
	
	public ImageSprite(int width, int height) {
		super(width, height);
	}
	
	public ImageSprite(String texturePath, boolean mutable) {
		super(texturePath, mutable);
	}	
	
	public ImageSprite(Bitmap image) {
		super(image);
	}
	
	@Override
	protected final void step(float dt) {
		super.step(dt);
	}

	@Override
	protected void setParentVisible(boolean parentVisible) {
		super.setParentVisible(parentVisible);
	}
	
	@Override
	public void update(float dt) {}
}
