/*
 * A bitmap drawn at a top-left position, with a visibility flag. The setters either place it
 * directly or center it on a point, and hitTest and both draw methods skip it while it is
 * invisible.
 */
package game2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.YovoGames.paintingcars.GameActivityY;

import game.ui.ScreenUtils;

public class Sprite {
        
        protected float x;
        protected float y;
        protected boolean visible = true;
        protected Bitmap image;
        
        public Sprite(Bitmap image) {
                this.image = image;
        }
        /**
         * Gets the bitmap by name from the activity's shared bitmap cache.
         */
        public Sprite(String bitmapName)
        {
                this.image = GameActivityY.getBitmapCache().getBitmap(bitmapName, false);
        }
        
        /**
         * Strict bounds exclude the edges, and an invisible sprite never hits.
         */
        public boolean hitTest(float pointX, float pointY)
        {
                return visible &&
                pointX > x && pointX < x + image.getWidth() &&
                pointY > y && pointY < y + image.getHeight();
        }
        
        /**
         * Placement comes only from the matrix; x and y are ignored.
         */
        public void drawWithMatrix(Canvas canvas, Matrix matrix, Paint paint) {
                if (visible) {
                        canvas.drawBitmap(image, matrix, paint);
                }
        }
        
        public void draw(Canvas canvas, Paint paint) {
                if (visible) {
                 canvas.drawBitmap(image, x, y, paint);
                }
        }
        public Bitmap getBitmap() 
        {
                return image;
        }
        public float getCenterY()
        {
                return y + (image.getHeight() / 2);
        }
        /**
         * The half sizes use integer division, so a 101-pixel-wide image centered at 200 gets x =
         * 150.
         */
        public void centerAt(float pointX, float pointY)
        {
                x = pointX - image.getWidth() / 2;
                y = pointY - image.getHeight() / 2;
        }
        public void setPosition(float x, float y) 
        {
                this.x = x;
                this.y = y;
        }
        /**
         * Takes coordinates in ScreenUtils reference units, scales them to the screen and centers
         * the image on the result.
         */
        public void setPositionScaled(float x, float y) 
        {
                this.x = ScreenUtils.scaleWidth(x) - image.getWidth() / 2;
                this.y = ScreenUtils.scaleHeight(y) - image.getHeight() / 2;
        }
        public void setCenterY(float pointY)
        {
                y = pointY - image.getHeight() / 2;
        }

}
