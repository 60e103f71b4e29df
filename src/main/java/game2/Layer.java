/*
 * Wraps a bitmap placed at an origin in screen coordinates, with a canvas on the same bitmap, so
 * the layer can be drawn, hit-tested and recolored.
 */
package game2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;

public class Layer
{
	private Canvas canvas;
	private int color;
	private Bitmap bitmap;
	private float originX;
	private float originY;
	

	/**
	 * Sets only the color; the bitmap, canvas and origin stay unset, so the hit-test, draw and
	 * fill methods need the bitmap constructor.
	 */
	public Layer(int color)
	{
		this.color = color;
	}


	public Layer(Bitmap bitmap, float originX, float originY) 
	{
		this.bitmap = bitmap;
		canvas = new Canvas(bitmap);
		setOrigin(originX, originY);
	}

	
	private void setOrigin(float originX, float originY)
	{
		this.originX = originX;
		this.originY = originY;
	}
	
	
	/**
	 * Subtracts the origin to get bitmap-local pixels; a pixel counts only if both alpha and RGB
	 * are nonzero, so 0x80FF0000 passes while opaque black 0xFF000000 does not.
	 */
	public boolean containsOpaquePixel(float pointX, float pointY)
	{
		if (!containsPoint(pointX, pointY)) return false;
		int pixel = bitmap.getPixel((int) (pointX - originX), 
				(int) (pointY - originY));
		return (((pixel >> 24) & 0xFF) != 0 && (pixel & 0xFFFFFF) != 0);
	}
	/**
	 * Strict comparisons exclude the edges, which keeps the cast coordinates in
	 * containsOpaquePixel between zero and width or height minus one.
	 */
	public boolean containsPoint(float pointX, float pointY)
	{
		return (pointX > originX && pointX < originX + bitmap.getWidth()) &&
				(pointY > originY && pointY < originY + bitmap.getHeight());
	}
	
	public void draw(Canvas canvas, Paint paint)
	{
		canvas.drawBitmap(bitmap, originX, originY, paint);
	}
	


	public int getColor()
	{
		return color;
	}
	/**
	 * SRC_IN keeps each pixel's alpha and replaces its color, so transparent areas stay
	 * transparent; the stored color field is left unchanged.
	 */
	public void fillColor(int color)
	{
		canvas.drawColor(color, PorterDuff.Mode.SRC_IN);
	}
	public void setColor(int color) 
	{
		this.color = color;
	}
}
