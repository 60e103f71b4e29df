/*
 * Base for the drawing tools. Each tool is a sprite over an ARGB bitmap as wide as the screen,
 * whose height is reduced by the ad height, placed below a top band. It has tool hooks for
 * subclasses to override.
 */
package game2;

import android.graphics.Bitmap;

import com.YovoGames.paintingcars.GameActivityY;

import game.ui.BaseSprite;
import game.ui.ScreenUtils;

public abstract class Tool extends BaseSprite
{
	public enum ToolType {NO, BRUSH, MULTI_BRUSH, PENCIL, MULTI_PENCIL, LAZER, MULTI_LAZER,
		TUBE, MULTI_TUBE, FIREWORK, MULTI_FIREWORK, CLOUD_ERASE, SHAPE, NEON_SHAPE, ERASE, MOVE_SHAPE, 
		ANIMATION_SHAPE_ON_SCENE}


	protected final int screenWidth;
	protected final int toolbarHeight;

	/**
	 * These static sizes are fixed when the class loads, so ScreenUtils.screenHeight must already
	 * be set; at a height of 1920 they come to about 94, 65 and 36 pixels.
	 */
	public static final float largeBrushSize = ScreenUtils.screenHeight * 0.049f;
	public static final float mediumBrushSize = ScreenUtils.screenHeight * 0.034f;
	public static final float smallBrushSize = ScreenUtils.screenHeight * 0.019f;
	
	public Tool()
	{
		// The bitmap height is scale(1090) minus the ad height, and the sprite sits at y =
		// scale(110).
		super(Bitmap.createBitmap(
				ScreenUtils.screenWidth,
				ScreenUtils.scale(1090) - GameActivityY.getAdHeight(),
				Bitmap.Config.ARGB_8888));

		this.screenWidth = ScreenUtils.screenWidth;
		// Computed like the bitmap height but from 1020, so it is smaller than that height by
		// scale(1090) minus scale(1020).
		this.toolbarHeight = ScreenUtils.scale(1020) - GameActivityY.getAdHeight();
		setPos(0, ScreenUtils.scale(110));
	}
	
	
	/**
	 * Every tool hook is a no-op by default. Subclasses override only the tools they offer.
	 */
	public void clearDrawing(){};
	public void finishDrawing(){};
	public void previousTile(){};
	
	public void fillBackground(int color){};	
	public void selectBrush(int color){};	
	public void selectLazer(int color){};
	
	public void selectEraser(){};

	public void selectFirework(int color, int index){};


	public void selectMultiBrush(){};
	public void selectMultiFirework(){};

	public void selectMultiLazer() {};
	public void selectMultiPencil() {};
	public void selectMultiTube() {};

	public void selectPencil(int color){};
	public void selectTube(int color){};
	
	public void selectNeonShape(int index){};
	public void addShape(int index){};

}
