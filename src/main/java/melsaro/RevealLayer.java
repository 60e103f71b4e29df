/*
 * Renders one tile as a draw-to-reveal mask. The live stroke is drawn onto maskBitmap and cut to
 * shape with DST_IN against strokeBitmap, which is the base image with the overlay drawn over it.
 * Committed strokes are copied into bitmap, the tile's kept image. A grid over the inner part of
 * the tile records the cells the finger has passed through; when all are set, the tile counts as
 * complete and drops its mask bitmaps. load creates those mask bitmaps, and until then, or after
 * release or completion, updateAndDraw draws nothing.
 */
package melsaro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.YovoGames.paintingcars.GameActivityY;

import game.ui.ScreenUtils;
import game2.Tool;

/**
 * One tile of the draw-to-reveal field. Tracks which grid cells the stroke has touched and draws the
 * stroke masked by the tile's image.
 */
public class RevealLayer {
    /**
     * Base image with the overlay drawn over it; it serves as the DST_IN source and is drawn under
     * the tile. It is null before load and after release or completion.
     */
    private Bitmap strokeBitmap;
    private Bitmap maskBitmap;
    private Canvas maskCanvas;

    /**
     * The tile's kept image, which collects each committed stroke; drawTile shows only this.
     */
    private Bitmap bitmap;
    private Canvas canvas;

    private Paint bitmapPaint;
    private Paint maskPaint;
    private FieldTile tile;
    /**
     * One flag per grid cell, indexed [column][row]; set by markTouched and cleared by reset.
     */
    private boolean[][] revealed;
    /**
     * The shared stroke shifted into tile coordinates. commitStroke reuses the shift made by the
     * last updateAndDraw.
     */
    private Path path = new Path();

    private float offsetX;
    private float offsetY;

    /**
     * Width of the field the tiles are laid out in, scaled like the tile positions.
     */
    public static final float BASE_SIZE = ScreenUtils.scale(720);

    public RevealLayer(FieldTile tile) {
        this.tile = tile;

        revealed = new boolean[tile.columns][tile.rows];
        bitmapPaint = new Paint();
        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        bitmap = GameActivityY.getBitmapCache().decodeBitmap(this.tile.baseImagePath, Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);

        // tile.x and tile.y place the tile inside the field.
        offsetX = (ScreenUtils.screenWidth - BASE_SIZE) / 2 + tile.x;
        offsetY = tile.y;
    }

    private boolean contains(float x, float y, float left, float right, float top, float bottom) {
        // Bounds are strict, so a point exactly on a cell edge marks neither neighbour.
        return (x > left && x < right) && (y > top && y < bottom);
    }

    // Marks the grid cells (laid over the inner 75% of the tile) that contain the touch point.
    private void markTouched(float x, float y) {
        for (int col = 0; col < revealed.length; col++) {
            for (int row = 0; row < revealed[col].length; row++) {
                // Example: for a bitmap 400 wide with 4 columns, the grid spans 300 px starting 50
                // px in, and each column is 75 px wide. Column 2 therefore covers offsetX + 200 to
                // offsetX + 275.
                float itemWidth = bitmap.getWidth() * 0.75f / revealed.length;
                float itemHeight = bitmap.getHeight() * 0.75f / revealed[col].length;
                float left = offsetX + bitmap.getWidth() * 0.25f / 2;
                float right = left + itemWidth * (col + 1);
                float top = offsetY + bitmap.getHeight() * 0.25f / 2;
                float bottom = top + itemHeight * (row + 1);

                if (contains(x, y, left + itemWidth * col, right, top + itemHeight * row, bottom)) {
                    revealed[col][row] = true;
                }
            }
        }
    }

    public void drawTile(Canvas canvas) {
        canvas.drawBitmap(bitmap, offsetX, offsetY, bitmapPaint);
    }

    public void updateAndDraw(Tool.ToolType mode, float fingerX, float fingerY, Canvas canvas, Path strokePath,
                              Paint glowPaint, Paint strokePaint) {
        // Without mask bitmaps (before load, after release or once complete), the active tile is
        // not drawn at all.
        if (maskCanvas == null) return;

        markTouched(fingerX, fingerY);
        // Writes the shifted copy into path and leaves strokePath unchanged.
        strokePath.offset(-offsetX, -offsetY, path);

        // The mask is rebuilt every frame: clear it, draw the whole stroke with both paints, then
        // DST_IN with strokeBitmap keeps the stroke only where that image has alpha.
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        maskCanvas.drawPath(path, strokePaint);
        maskCanvas.drawPath(path, glowPaint);
        maskCanvas.drawBitmap(strokeBitmap, 0, 0, maskPaint);

        // Drawn in this order: the base-plus-overlay image, the kept image with earlier strokes,
        // then the masked live stroke on top.
        canvas.drawBitmap(strokeBitmap, offsetX, offsetY, bitmapPaint);
        canvas.drawBitmap(bitmap, offsetX, offsetY, bitmapPaint);
        canvas.drawBitmap(maskBitmap, offsetX, offsetY, bitmapPaint);
    }

    /**
     * A grid with zero columns or zero rows counts as complete straight away.
     */
    public boolean isComplete() {
        for (int col = 0; col < revealed.length; col++) {
            for (int row = 0; row < revealed[col].length; row++) {
                if (!revealed[col][row])
                    return false;
            }
        }

        return true;
    }

    public void reset() {
        // The mask bitmaps are kept, but drawTile shows nothing for this tile until load decodes
        // its image again.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        for (int col = 0; col < revealed.length; col++) {
            for (int row = 0; row < revealed[col].length; row++) {
                revealed[col][row] = false;
            }
        }
    }

    public void commitStroke(Path strokePath, Paint glowPaint, Paint strokePaint) {
        // Repeats the masking with the path from the last updateAndDraw and copies the result onto
        // the kept image at (0, 0), since both are in tile coordinates.
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        maskCanvas.drawPath(path, strokePaint);
        maskCanvas.drawPath(path, glowPaint);
        maskCanvas.drawBitmap(strokeBitmap, 0, 0, maskPaint);
        canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);

        // A fully revealed tile drops its mask bitmaps, so updateAndDraw stops drawing it live.
        if (isComplete()) {
            strokeBitmap = null;
            maskBitmap = null;
            maskCanvas = null;
        }
    }

    public void release() {
        // Clears the kept image and drops the mask bitmaps; the grid flags are left as they are.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        strokeBitmap = null;
        maskBitmap = null;
        maskCanvas = null;
    }

    public void load() {
        // Draws the overlay over a decode of the base image to make the mask source, decodes the
        // kept image again so it shows the base image after a reset or release, and allocates an
        // empty mask of the same size.
        Bitmap overlay = GameActivityY.getBitmapCache().decodeBitmap(tile.overlayImagePath, Bitmap.Config.ARGB_8888, true);
        strokeBitmap = GameActivityY.getBitmapCache().decodeBitmap(tile.baseImagePath, Bitmap.Config.ARGB_8888, true);
        new Canvas(strokeBitmap).drawBitmap(overlay, 0, 0, bitmapPaint);

        bitmap = GameActivityY.getBitmapCache().decodeBitmap(tile.baseImagePath, Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);

        maskBitmap = Bitmap.createBitmap(strokeBitmap.getWidth(), strokeBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
    }

}
