/*
 * Handles touch drawing in two phases. While tiles remain, each stroke is drawn through
 * RevealController into the active tile's mask. On finger-up the stroke is committed, and the
 * controller advances when every grid cell of that tile has been touched. After the last tile, the
 * field is painted once into drawingBitmap, and later strokes go onto that bitmap. After a laser,
 * multi-laser or eraser stroke, the tool is reselected, which also empties strokePath.
 */
package melsaro;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import app.paint.NeonTrail;
import game.tools.ToolsMenuPanel;
import game.ui.ScreenUtils;
import game.ui.SoundManager;
import game2.GameScreen;
import game2.Tool;
import picture.ColorPalettes;

/**
 * Drawing view of the teach-to-draw mode. Each tile of the loaded field has a {@link RevealLayer},
 * managed by {@link RevealController} while the user draws.
 */
public class MelsaRoView extends Tool {
    private Paint strokePaint;
    private Paint glowPaint;

    /**
     * True once the finished field has been baked into drawingBitmap; from then on onDraw shows
     * that bitmap instead of the live tiles. It is cleared by fillBackground and clearDrawing.
     */
    private boolean finished;
    private Paint previewPaint;

    /**
     * One path shared by all strokes. ACTION_DOWN adds a new contour with moveTo instead of
     * clearing it, so the path is emptied only by setStrokeColor, fillBackground and clearDrawing.
     */
    private Path strokePath;

    private RevealController layers;
    private Bitmap drawingBitmap;

    private NeonTrail neonShapes;
    private Canvas drawingCanvas;

    private int strokeColor;
    private int backgroundColor;

    /**
     * Last touch position. RevealLayer marks grid cells from this point at each redraw, not from
     * the geometry of the path.
     */
    private float touchX;
    private float touchY;

    private Tool.ToolType mode = Tool.ToolType.NO;

    private GameScreen owner;

    public MelsaRoView(GameScreen owner) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // BlurMaskFilter, used by both stroke paints, is not applied by hardware-accelerated
            // drawing, so the view renders in software on API levels that have layer types.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // MelsaRoScreen.currentLevel selects the field folder, and it is read only here.
        layers = new RevealController(owner, MelsaRoScreen.currentLevel);
        this.owner = owner;

        initPaints();

        // Off-screen picture that receives the finished field and every stroke drawn after it.
        drawingBitmap = Bitmap.createBitmap(screenWidth, toolbarHeight, Bitmap.Config.ARGB_8888);
        drawingCanvas = new Canvas(drawingBitmap);
        drawingCanvas.drawColor(Color.BLUE);

        // NeonTrail is given strokePath, so it has to be created after initPaints has made the
        // path.
        neonShapes = new NeonTrail(strokePath);

        resetBackground();
        setStrokeColor(Color.argb(255, 5, 5, 5));
        invalidate();
    }

    private void initPaints() {
        strokePath = new Path();

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        // CornerPathEffect(100) rounds the joins between the lineTo segments of a stroke. The
        // 17-pixel blur gives a soft coloured halo, and glowPaint, always drawn after it, adds a
        // thin, nearly sharp core.
        strokePaint.setPathEffect(new CornerPathEffect(100));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setMaskFilter(new BlurMaskFilter(17, BlurMaskFilter.Blur.NORMAL));

        glowPaint = new Paint();
        glowPaint.setAntiAlias(true);
        glowPaint.setPathEffect(new CornerPathEffect(100));
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeJoin(Paint.Join.ROUND);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setColor(Color.WHITE);
        glowPaint.setMaskFilter(new BlurMaskFilter(0.7f, BlurMaskFilter.Blur.NORMAL));
        // 1.2% of the screen height, for example about 13 px on a screen 1080 px high.
        glowPaint.setStrokeWidth(ScreenUtils.screenHeight * 0.012f);
    }

    /**
     * Runs on finger-up after the stroke has been committed. While tiles remain, it advances only
     * if the current tile is fully revealed; after the last tile, it stamps the stroke onto
     * drawingBitmap.
     */
    private void drawFinalStroke(MotionEvent event) {
        if (!layers.isFinished()) {
            if (layers.isCurrentComplete()) {
                layers.nextLayer();
            }
        } else {
            drawingCanvas.drawPath(strokePath, strokePaint);
            drawingCanvas.drawPath(strokePath, glowPaint);
        }
    }

    @Override
    public void fillBackground(int color) {
        // Fills with a new colour and restarts the whole field: every built tile is cleared and
        // the first one reloaded. If the eraser is active it is reselected, so its colour follows
        // the new background.
        this.backgroundColor = color;
        drawingCanvas.drawColor(color);
        strokePath.reset();
        if (mode == Tool.ToolType.ERASE) {
            selectEraser();
        }

        layers.restart();
        finished = false;
        invalidate();
    }

    @Override
    public void selectEraser() {
        setMode(Tool.ToolType.ERASE);
        // The eraser paints with the background colour, and the glow takes that colour too, so
        // erased areas blend into the background.
        setStrokeColor(strokeColor = backgroundColor);
        strokePaint.setStrokeWidth(Tool.largeBrushSize);
        glowPaint.setColor(backgroundColor);
    }

    @Override
    public void selectLazer(int color) {
        setMode(Tool.ToolType.LAZER);
        setStrokeColor(color);
        glowPaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(Tool.mediumBrushSize);
    }

    @Override
    public void selectMultiLazer() {
        setMode(Tool.ToolType.MULTI_LAZER);
        glowPaint.setColor(Color.WHITE);
        // Each call picks a new random palette colour. Because onTouchEvent calls this again after
        // every multi-laser stroke, consecutive strokes change colour.
        final int random = ScreenUtils.randomInt(ColorPalettes.paletteBasic.length);
        final int color = ColorPalettes.paletteBasic[random];
        setStrokeColor(color);
        strokePaint.setStrokeWidth(Tool.mediumBrushSize);
    }

    @Override
    public void selectNeonShape(int fromNum) {
        // Unlike the other tools, this leaves the paint colours and strokePath as they are.
        neonShapes.loadNeonFrames(fromNum);
        setMode(ToolType.NEON_SHAPE);
    }

    public void resetBackground() {
        backgroundColor = Color.argb(255, 5, 5, 5);
        drawingCanvas.drawColor(backgroundColor);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        // Resetting here is what empties strokePath after each laser, multi-laser or eraser
        // stroke, because onTouchEvent reselects those tools on finger-up.
        strokePath.reset();
        strokePaint.setColor(color);
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    public void setMode(Tool.ToolType mode) {
        this.mode = mode;

        // Only the animated-shape mode sets owner.hasMovedShape and calls owner.restartIfStopped;
        // every other mode clears the flag and calls owner.finishIfIdle.
        if (mode == ToolType.ANIMATION_SHAPE_ON_SCENE) {
            owner.hasMovedShape = true;
            owner.restartIfStopped();
        } else {
            owner.hasMovedShape = false;
            owner.finishIfIdle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Three cases. While tiles remain, the tiles and the active masked stroke are drawn and
        // the method returns before the raw stroke. When all tiles are done but not yet baked, the
        // tiles are drawn with the live stroke on top. Once baked, drawingBitmap is drawn with the
        // live stroke on top.
        canvas.drawColor(backgroundColor);

        if (!finished) {
            layers.drawLayers(mode, touchX, touchY, canvas, strokePath, glowPaint, strokePaint);
            if (!layers.isFinished()) return;
        } else {
            canvas.drawBitmap(drawingBitmap, 0, 0, previewPaint);
        }

        canvas.drawPath(strokePath, strokePaint);
        canvas.drawPath(strokePath, glowPaint);

    }

    @Override
    public void update(float dt) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (SoundManager.soundEnabled) {
                    // The eraser sound plays for the length of a stroke and is paused and rewound
                    // on finger-up.
                    SoundManager.eraserMusic.start();
                }

                // Starting a stroke closes the tools menu.
                owner.toolsMenuPanel.setState(ToolsMenuPanel.MenuState.MOVING_FROM_OPEN_TO_CLOSE);
                strokePath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                strokePath.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                owner.upPanel.highlightTab(3);

                if (!layers.isFinished()) {
                    // Stamps this stroke permanently into the active tile. If the tile's grid is
                    // already full, the layer drops its mask bitmaps, and drawFinalStroke below
                    // moves to the next tile.
                    layers.finishCurrentStroke(strokePath, glowPaint, strokePaint);
                }

                // Reached on the first finger-up after the last tile was passed. The stroke that
                // completes the last tile does not get here, because the controller only advances
                // later, in drawFinalStroke.
                if (!finished && layers.isFinished()) {
                    finished = true;
                    layers.drawLayers(mode, touchX, touchY, drawingCanvas, strokePath, glowPaint, strokePaint);
                    owner.leftButton.setVisible(false);
                    owner.rightButton.setVisible(false);
                }

                if (SoundManager.eraserMusic.isPlaying()) {
                    SoundManager.eraserMusic.pause();
                    SoundManager.eraserMusic.seekTo(0);
                }

                drawFinalStroke(event);

                // Reselecting the tool resets strokePath through setStrokeColor, so the next
                // stroke starts from an empty path; in multi-laser mode it also picks a new
                // colour.
                if (mode == Tool.ToolType.MULTI_LAZER) {
                    selectMultiLazer();
                } else if (mode == Tool.ToolType.LAZER) {
                    selectLazer(strokeColor);
                } else if (mode == Tool.ToolType.ERASE) {
                    selectEraser();
                }
                break;
        }

        invalidate();
        return true;
    }

    @Override
    public void previousTile() {
        // Only redraws here; RevealController handles the index and the button visibility.
        layers.previousLayer();
        invalidate();
    }

    @Override
    public void finishDrawing() {
        owner.leftButton.setVisible(false);
        owner.rightButton.setVisible(false);

        // The same baking as on finger-up, triggered from the ok button. Nothing happens while
        // tiles remain or once the field is already baked.
        if (!finished && layers.isFinished()) {
            finished = true;
            layers.drawLayers(mode, touchX, touchY, drawingCanvas, strokePath, glowPaint, strokePaint);
            owner.leftButton.setVisible(false);
            owner.rightButton.setVisible(false);
        }

    }

    @Override
    public void clearDrawing() {
        // Like fillBackground, but it keeps the current background colour and does not reselect
        // the tool.
        drawingCanvas.drawColor(backgroundColor);
        strokePath.reset();
        layers.restart();
        finished = false;
        invalidate();
    }


}
