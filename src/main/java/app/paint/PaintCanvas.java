/*
 * Drawing surface that builds a Path from touches. In stroke modes, the live path is drawn over an
 * offscreen layer bitmap and committed to it on release, as a blurred coloured stroke plus a
 * thinner white or background-coloured core. In NEON_SHAPE, NeonTrail stamps sprites straight into
 * the layer while the finger moves. The select methods set the mode, tell GameScreen, and reset
 * the path. After each commit the current mode is selected again, which gives the multi lazer a
 * new colour for each stroke.
 */
package app.paint;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import game.tools.ToolsMenuPanel;
import game.ui.ScreenUtils;
import game.ui.SoundManager;

import game2.GameScreen;
import game2.Tool;

import picture.ColorPalettes;

/**
 * Main art surface to handle touch events and draw various paths
 */
public class PaintCanvas extends Tool {
	
	private Paint bitmapPaint;
	/**
	 * Holds everything committed; onDraw copies it at 0,0 before the live path.
	 */
	private Bitmap layerBitmap;
	private Canvas layerCanvas;
	
	private Paint strokePaint;
	private Paint glowPaint;
	/**
	 * Remembered so the lazer can be selected again with the same colour after each stroke.
	 */
	private int strokeColor;
	/**
	 * The eraser paints in this colour and clearDrawing refills with it, so erasing means painting
	 * the background, not transparency.
	 */
	private int backgroundColor;
	
	/**
	 * Starts as NO, which takes the default branch in onDraw and onTouchEvent.
	 */
	private ToolType mode = ToolType.NO;
	private Path path;
	
	private NeonTrail neonTrail;
	
	private GameScreen gameScreen;
	
	public PaintCanvas(GameScreen gameScreen) {
		// The BlurMaskFilter on both stroke paints is not drawn under hardware acceleration.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		this.gameScreen = gameScreen;
		initPaints();
		layerBitmap = Bitmap.createBitmap(screenWidth, toolbarHeight, Bitmap.Config.ARGB_8888);
		layerCanvas = new Canvas(layerBitmap);
		layerCanvas.drawColor(Color.BLUE);
		// NeonTrail measures this same Path object, so initPaints must already have created it.
		neonTrail = new NeonTrail(path);
		// clearCanvas paints over the blue fill with black and records black as the background.
		clearCanvas();
		setStrokeColor(Color.BLACK);
		invalidate();
	}
	
	// set up the path and the paints used to draw strokes
	private void initPaints() {
		path = new Path();

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		// CornerPathEffect(100) rounds the joints between the lineTo segments, so fast drags look
		// like curves.
		strokePaint.setPathEffect(new CornerPathEffect(100));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		// A blur radius of 17 gives the coloured halo; the core's 0.7 radius keeps it almost
		// sharp.
		strokePaint.setMaskFilter(new BlurMaskFilter(17, BlurMaskFilter.Blur.NORMAL));

		// antialiased to draw stroke glow on art surface
		glowPaint = new Paint();
		glowPaint.setAntiAlias(true);
		glowPaint.setPathEffect(new CornerPathEffect(100));
		glowPaint.setStyle(Paint.Style.STROKE);
		glowPaint.setStrokeJoin(Paint.Join.ROUND);
		glowPaint.setStrokeCap(Paint.Cap.ROUND);
		glowPaint.setColor(Color.WHITE);
		glowPaint.setMaskFilter(new BlurMaskFilter(0.7f, BlurMaskFilter.Blur.NORMAL));
		glowPaint.setStrokeWidth(ScreenUtils.screenHeight*.012f);
	}
	
	// draw the latest path on art surface
	private void commitStroke(MotionEvent ev) {
		// The halo is drawn first and the core on top, the same order onDraw uses for the live
		// path.
		layerCanvas.drawPath(path, strokePaint);
		layerCanvas.drawPath(path, glowPaint);
	}

	// fill the canvas with a new background color
	@Override
	public void fillBackground(int backgroundColor) {
		this.backgroundColor = backgroundColor;
		layerCanvas.drawColor(backgroundColor);
		// Drops any half-finished stroke so it is not drawn over the new fill.
		path.reset();
		// The eraser colour follows the background, so it is selected again to pick up the new
		// colour.
		if(mode == ToolType.ERASE)
			selectEraser();
		invalidate();
	}

	// switch to the eraser: a wide stroke in the background color
	@Override
	public void selectEraser() {
		setMode(ToolType.ERASE);
		strokeColor = backgroundColor;
		setStrokeColor(strokeColor);
		strokePaint.setStrokeWidth(Tool.largeBrushSize);
		glowPaint.setColor(backgroundColor);
	}

	// switch to a single-color lazer
	@Override
	public void selectLazer(int color) {
		setMode(ToolType.LAZER);
		setStrokeColor(color);
		// White is the core color for the colored lazers.
		glowPaint.setColor(Color.WHITE);
		strokePaint.setStrokeWidth(Tool.mediumBrushSize);
	}

	// switch to the multi-color lazer with a random color
	@Override
	public void selectMultiLazer() {
		setMode(ToolType.MULTI_LAZER);
		glowPaint.setColor(Color.WHITE);
		// A random palette index that may repeat the previous colour.
		int color = ScreenUtils.randomInt(ColorPalettes.paletteBasic.length );
		setStrokeColor(ColorPalettes.paletteBasic[color]);
		strokePaint.setStrokeWidth(Tool.mediumBrushSize);
	}

	@Override
	public void selectNeonShape(int effectStyle) {
		// Loads a fresh random set of frames and a tint for this style each time it is selected.
		neonTrail.loadNeonFrames(effectStyle);
		setMode(ToolType.NEON_SHAPE);
	}

	@Override
	public void clearDrawing() {
		layerCanvas.drawColor(backgroundColor);
		path.reset();
		invalidate();
	}

	@Override
	public void update(float timeFactor) {
	}

	// fill the canvas with black
	public void clearCanvas() {
		this.backgroundColor = Color.BLACK;
		layerCanvas.drawColor(backgroundColor);
	}	

	public void setStrokeColor(int color) {
		this.strokeColor = color;
		// Every select call except selectNeonShape goes through here, so selecting a tool also
		// discards the current path.
		path.reset();
		strokePaint.setColor(color);
		strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
	}

	public void setMode(ToolType mode) {
		this.mode = mode;
		// Only ANIMATION_SHAPE_ON_SCENE sets hasMovedShape; every other mode clears it and calls
		// finishIfIdle.
		if(mode == ToolType.ANIMATION_SHAPE_ON_SCENE){
			gameScreen.hasMovedShape = true;
			gameScreen.restartIfStopped();
		}
		else{
			gameScreen.hasMovedShape = false;
			gameScreen.finishIfIdle();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		switch (mode) {
			case NEON_SHAPE:
				// Stamps go into the layer bitmap and persist; the path itself is never drawn in
				// this mode.
				neonTrail.drawTrail(layerCanvas, path);
				canvas.drawBitmap(layerBitmap, 0, 0, bitmapPaint);
				break;
			default:
				canvas.drawBitmap(layerBitmap, 0, 0, bitmapPaint);
				canvas.drawPath(path, strokePaint);
				canvas.drawPath(path, glowPaint);
				break;
		}
	}

	// start a new path on artsurface
	// path is committed when touch input is released
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(SoundManager.soundEnabled)
					SoundManager.eraserMusic.start();
				// Starting a stroke closes the tools menu.
				gameScreen.toolsMenuPanel.setState(ToolsMenuPanel.MenuState.MOVING_FROM_OPEN_TO_CLOSE);
				// The path was cleared by the previous release, so this begins a new
				// single-contour stroke.
				path.moveTo(event.getX(),event.getY());
				break;

			case MotionEvent.ACTION_MOVE:
				path.lineTo(event.getX(),event.getY());
				break;

			case MotionEvent.ACTION_UP:
				gameScreen.upPanel.highlightTab(3);
				if(SoundManager.eraserMusic.isPlaying()){
					SoundManager.eraserMusic.pause();
					// Rewinding means the next stroke's sound starts from the beginning.
					SoundManager.eraserMusic.seekTo(0);
				}
				switch (mode) {
					case NEON_SHAPE:
						// The neon stamps are already in the layer, so only the trail index, the
						// tint and the path need resetting.
						neonTrail.resetTrail();
						neonTrail.nextColor();
						path.reset();
						break;
					default:
						commitStroke(event);
						// Selecting the mode again clears the path through setStrokeColor;
						// MULTI_LAZER also draws a new random colour for the next stroke.
						if(mode == ToolType.MULTI_LAZER)
							selectMultiLazer();
						else
							if (mode == ToolType.LAZER)
								selectLazer(strokeColor);
							else
								if(mode == ToolType.ERASE)
									selectEraser();
						break;
				}
				break;
		}
		// Redrawing after every event makes the live path follow the finger, and returning true
		// keeps the gesture's later events coming here.
		invalidate();
		return true;
	}
}
