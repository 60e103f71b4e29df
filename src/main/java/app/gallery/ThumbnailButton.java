/*
 * Turns a saved image into a reduced-size button, hit-tested by GalleryGrid.handleTap instead of
 * by its own touch events. A click stores the path for ImageViewScreen and switches to the image
 * viewer.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import com.YovoGames.paintingcars.GameActivityY;

import game.ui.PressableSprite;
import game.ui.SoundManager;

import game2.ScreenManager.ScreenType;

import app.imageview.ImageViewScreen;

/*
 * Downscaled image button for images in gallery
 * */
public class ThumbnailButton extends PressableSprite{

	private String imagePath;

	public ThumbnailButton(String imagePath) {
		super(decodeThumbnail(imagePath));
		this.imagePath = imagePath;
	}
	
	// decode image thumbnail from image path
	private static Bitmap decodeThumbnail(String imagePath){
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize 2 halves each dimension, and the 0.7 scale below brings it to about 35%;
		// for example, 1000x800 becomes 500x400 and then 350x280.
		options.inSampleSize = 2;
		options.inMutable = false;
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		return Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * 0.7f), (int)(bitmap.getHeight() * 0.7f), true);
	}
	
	// called from GalleryGrid#handleTap(...)
	public boolean tryClick(float x, float y){
		// The bounds are strict, so a tap exactly on an edge misses.
		if(x > getRenderX() && x < getRenderX()+width && 
				y > getRenderY() && y < getRenderY()+height){
			onClick();
			return true;
		}
		return false;
	}
	
	// all touch handling is done by the GalleryScroller
	@Override
	public boolean onTouchEvent(MotionEvent event){
		return false;
	}

	@Override
	public void onClick() {
		SoundManager.play(SoundManager.clickSound);
		// Must be set before changeScreen, because ImageViewScreen reads this static path while
		// building its UI.
		ImageViewScreen.imagePath = imagePath;
		GameActivityY.getScreenManager().changeScreen(ScreenType.IMAGE_IN_GALLERY);
	}
}
