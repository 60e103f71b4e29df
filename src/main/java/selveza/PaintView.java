package selveza;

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

import game.tools.ToolsMenuPanel;
import game.ui.ScreenUtils;
import game.ui.SoundManager;
import game2.GameScreen;
import game2.Sprite;
import game2.Tool;

import picture.ColorPalettes;

import submenu.SubDownMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Painting view on a single layer. Strokes are committed straight into baseBitmap, so erasing
 * means painting backgroundColor over them. Shapes stay separate sprites drawn above.
 */
public class PaintView extends Tool {
	private Bitmap baseBitmap;
	private Canvas baseCanvas;

	private Paint paint;

	private Sprite binIcon;

	private List<Sprite> shapes;
	private Sprite shapePreview;
	private Sprite activeShape;
	
	private int backgroundColor;
	private int brushColor;
	private int shapeState;

	private Path strokePath;
	private Paint strokePaint;

	private ToolType drawMode = ToolType.NO;
	private ToolType previousMode = ToolType.NO;
	private boolean touching;
	
	
	/** Speed of rising off-screen sprites in pixels per sec */
	private float shapeSpeed = ScreenUtils.scale(2500);
	
	private GameScreen parent;
	
	public PaintView(GameScreen parent) {
		super();

		
		this.parent = parent;
		
		initStroke();
		
		binIcon = new Sprite("gfx/game/field_draw/bin.png");
		binIcon.setPosition(ScreenUtils.scale(10), ScreenUtils.scale(15));
		
		paint = new Paint();
		shapes = new ArrayList<Sprite>(15);
		resetCanvas();
		// Must run after initStroke, because setBrushColor resets strokePath and recolors
		// strokePaint.
		setBrushColor(Color.BLACK);
		invalidate();
	}

	// ===== Stroke initializing and drawing =====

	/**
	 * Init paint and path items
	 */
	private void initStroke() {
		strokePath = new Path();

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setPathEffect(new CornerPathEffect(100));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setMaskFilter(new BlurMaskFilter(
                1,
                BlurMaskFilter.Blur.NORMAL));
	}

	/**
	 * Draw the current stroke path onto the base canvas
	 */
	private void drawStroke(MotionEvent event) {
		// Bakes the path into baseBitmap; from then on it can only be painted over, not removed.
		baseCanvas.drawPath(strokePath, strokePaint);
	}

	// ===== Shapes =====

	/**
	 * Creates a separate instance of Sprite duplicating the shape preview.
	 * 
	 * @return A copy of shapePreview or null.
	 */
	private Sprite copyActiveShape() {

		Sprite res = null;

		// Returns null only when no preview has been loaded; addShape always sets one first.
		if (shapePreview != null) {
			Bitmap bmp = shapePreview.getBitmap();
			res = new Sprite(Bitmap.createBitmap(bmp));
		}
		return res;
	}

	// ###############################################################
	// ######################### MODE CALLBACKS ######################
	// ###############################################################
	
	/**
	 * Fill the base canvas with the given color and remove all shapes
	 */
	@Override
	public void fillBackground(int color) {
		// The eraser (selectEraser) is a BRUSH in the background color, so it follows the new one.
		boolean erasing = drawMode == ToolType.BRUSH && brushColor == backgroundColor;
		// Wipes every committed stroke, since they live in baseBitmap, and drops all shapes.
		baseCanvas.drawColor(color);
		backgroundColor = color;
		shapes.clear();
		activeShape = null;
		// A shape still flying in goes with the others, so its flight ends.
		if (drawMode == ToolType.ANIMATION_SHAPE_ON_SCENE)
			setDrawMode(ToolType.SHAPE);
		
		if (erasing) {
			selectEraser();
		}
		strokePath.reset();
		
		
		
		invalidate();
	}
	/**
	 * ACTION_UP calls this again, so every BRUSH stroke starts on an empty path.
	 */
	@Override
	public void selectBrush(int color) {
		setDrawMode(ToolType.BRUSH);
		setBrushColor(color);
		strokePaint.setStrokeWidth(largeBrushSize);
	}
	@Override
	public void selectEraser() {
		setDrawMode(ToolType.BRUSH);
		// Eraser: a wide brush that paints backgroundColor over baseBitmap.
		brushColor = backgroundColor;
		setBrushColor(brushColor);
		strokePaint.setStrokeWidth(Tool.largeBrushSize);
	}
	@Override
	public void selectMultiBrush() {
		setDrawMode(ToolType.MULTI_BRUSH);
		// ACTION_UP re-enters selectMultiBrush after every MULTI_BRUSH stroke, so each stroke gets a
		// freshly picked palette color.
		int c = ColorPalettes.paletteFull[ScreenUtils.randomInt(ColorPalettes.paletteFull.length)];
		setBrushColor(c);
		strokePaint.setStrokeWidth(Tool.largeBrushSize);
	}
	@Override
	public void selectMultiPencil() {
		setDrawMode(ToolType.MULTI_PENCIL);
		// Same per-stroke color pick as selectMultiBrush, with the small width.
		int c = ColorPalettes.paletteFull[ScreenUtils.randomInt(ColorPalettes.paletteFull.length)];
		setBrushColor(c);
		strokePaint.setStrokeWidth(Tool.smallBrushSize);
	}
	@Override
	public void selectPencil(int color) {
		setDrawMode(ToolType.PENCIL);
		setBrushColor(color);
		strokePaint.setStrokeWidth(Tool.smallBrushSize);
	}
	/**
	 * Loads the shape image with the given id and starts animating it onto the scene.
	 * @param id Index of the shape image
	 */
	@Override
	public void addShape(int id) {
		shapePreview = new Sprite("gfx/game/field_draw/field_images/" + id + ".png");
		activeShape = copyActiveShape();
		
		// activeShape must be non-null here and in update; it is, since shapePreview was just set.
		activeShape.setPositionScaled(0.5f, 1.0f);
		
		
		setDrawMode(ToolType.ANIMATION_SHAPE_ON_SCENE);			
	}
	/**
	 * Test for collision between point {x, y} And shapes on screen.
	 * If collision occurs, then activeShape is assigned the colliding shape; shapeState
	 * is also set to 1 (shape is being dragged around) and same shape is deleted from array.
	 * Nothing is grabbed while a shape flies in, since that shape is the active one.
	 * @param x
	 * @param y
	 * @return true if a shape was grabbed
	 */	
	public boolean grabShapeAt(float x, float y) {
		
		if (shapes.size() > 0 && drawMode != ToolType.ANIMATION_SHAPE_ON_SCENE) {
			// Scans from the end because shapes are drawn in list order, so the last hit is the
			// one on top. The grabbed shape leaves the list until it is dropped.
			for (int i = shapes.size() - 1; i >= 0; i--) {

				if (shapes.get(i).hitTest(x, y)) {

					activeShape = shapes.get(i);
					shapes.remove(i);
					
					// This saved mode is what ACTION_UP restores after the drop.
					if (previousMode != ToolType.MOVE_SHAPE){
						previousMode = drawMode;
						setDrawMode(ToolType.MOVE_SHAPE);
					}

					shapeState = 1;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Initialize the base bitmap and canvas and fill it with backgroundColor.
	 */
	public void resetCanvas() {

		// Replaces baseBitmap with a new one, so every committed stroke is lost.
		baseBitmap = Bitmap.createBitmap(screenWidth, toolbarHeight, Bitmap.Config.ARGB_8888);
		baseCanvas = new Canvas(baseBitmap);

		backgroundColor = Color.WHITE;
		
		baseCanvas.drawColor(backgroundColor);
		shapeState = 0;
	}

	/**
	 * Set a brush color, reset the path and set blend mode to
	 * default;
	 * 
	 * @param color
	 */
	public void setBrushColor(int color) {
		// Discards any stroke not yet committed and restores SRC_OVER.
		brushColor = color;
		strokePath.reset();
		strokePaint.setColor(brushColor);
		strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
	}


	/**
	 * - When set as ANIMATION_SHAPE_ON_SCENE the screen gets locked.
	 * 
	 * - Any other mode releases the lock.
	 * 
	 * @param mode
	 */

	public void setDrawMode(ToolType mode) {

		drawMode = mode;
		if (mode == ToolType.ANIMATION_SHAPE_ON_SCENE) {
			parent.hasMovedShape = true;
			parent.restartIfStopped();
		} 
		else {
			parent.hasMovedShape = false;
			parent.finishIfIdle();
		}
	}

	
	@Override
	protected void onDraw(Canvas canvas) {

		canvas.drawBitmap(baseBitmap, 0, 0, paint);
		// The live path is only previewed on the view canvas until drawStroke bakes it on
		// ACTION_UP.
		canvas.drawPath(strokePath, strokePaint);

		// Draw stored shapes.
		if (shapes.size() > 0) {
			for (int i = 0; i < shapes.size(); i++) {
				shapes.get(i).draw(canvas, paint);
			}
		}

		if (shapeState == 1) {
			binIcon.draw(canvas, paint);
		}

		// Draw shape while animating
		ToolType t = drawMode;
		if (t == ToolType.SHAPE || t == ToolType.MOVE_SHAPE ||
				t == ToolType.ANIMATION_SHAPE_ON_SCENE) {
			if(activeShape != null)
				   activeShape.draw(canvas, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		float touchX = event.getX();
		float touchY = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if(SoundManager.soundEnabled){
				SoundManager.eraserMusic.start();
			}
			
			touching = true;

			parent.subDownMenu.setState(SubDownMenu.MenuState.MOVING_FROM_OPEN_TO_CLOSE);
			parent.toolsMenuPanel.setState(ToolsMenuPanel.MenuState.MOVING_FROM_OPEN_TO_CLOSE);

			if (!grabShapeAt(touchX, touchY)) // If not dragging a shape on
												// screen... start a stroke
												// instead.
			{
				strokePath.moveTo(touchX, touchY);
			}

			break;

		case MotionEvent.ACTION_MOVE:
				ToolType t = drawMode;
				
				
				// In SHAPE mode activeShape is null once the shape has landed, so a touch that
				// misses every shape neither moves anything nor draws.
				if (t == ToolType.SHAPE || t == ToolType.MOVE_SHAPE) {
					
					if (activeShape != null) {
						activeShape.centerAt(touchX, touchY);
					}
				} else { // If not dragging shape on screen, extend the stroke.
					strokePath.lineTo(touchX, touchY);
				}
			
			break;
		case MotionEvent.ACTION_UP:
			parent.upPanel.highlightTab(3);
			// Rewinds, so the next ACTION_DOWN plays the sound from its start.
			if (SoundManager.eraserMusic.isPlaying()) {
				SoundManager.eraserMusic.pause();
				SoundManager.eraserMusic.seekTo(0);
			}
			
			touching = false;
			
			// Each drawing mode commits the stroke and then re-enters its own callback, which
			// empties strokePath so the next stroke does not redraw this one.
			switch (drawMode) {
			case PENCIL:
				drawStroke(event);
				selectPencil(brushColor);
				break;
			case MULTI_PENCIL:
				drawStroke(event);
				selectMultiPencil();
				break;
			case BRUSH:
				drawStroke(event);
				selectBrush(brushColor);
				break;
			case MULTI_BRUSH:
				drawStroke(event);
				selectMultiBrush();
				break;
			case SHAPE:
			  	activeShape=null;
			  	shapeState = 0;
				break;
			case MOVE_SHAPE:
				 
				// A shape dropped on the bin is not re-added, so it is gone. Otherwise it goes to
				// the end of the list and is drawn on top.
				if (binIcon.hitTest(event.getX(), event.getY())) {
					// Shape dropped on trash icon...
					SoundManager.play(SoundManager.deleteSound); 
				} else {
					// Shape dropped on "valid" area
					shapes.add(activeShape); 
				}

				setDrawMode(previousMode);
				activeShape = null;
				shapeState = 0;
				break; 
			default:
				break;
			}
			break;
		default:
			break;
		}
		invalidate();
		// Returning true on ACTION_DOWN keeps the MOVE and UP events of the gesture coming to this
		// view.
		return true;
	}


	@Override
	public void update(float delta) {
		
		if (drawMode == ToolType.ANIMATION_SHAPE_ON_SCENE) {

			// At scale(2500) px/s and delta 0.016 s the shape rises 40 scaled px per frame.
			float offsetT = activeShape.getCenterY() - shapeSpeed * delta;

			if (offsetT > ScreenUtils.screenHeight * 0.40f) {
				activeShape.setCenterY(offsetT);
			} else {
				// Snaps to 40% of the screen height, stores the shape and switches to SHAPE, which
				// unlocks the screen.
				activeShape.setCenterY(ScreenUtils.screenHeight * 0.40f);
				shapes.add(activeShape);
				activeShape = null;
				shapeState = 0;
				setDrawMode(ToolType.SHAPE);
			}
			
			// While a finger is down, onTouchEvent already invalidates after each event.
			if (!touching){ invalidate();}
		}
	}
	
	@Override
	public void clearDrawing() {
	
		// Clears strokes by refilling baseBitmap with the current background; drawMode and brush
		// settings stay.
		baseCanvas.drawColor(backgroundColor);
		shapes.clear();
		activeShape = null;
		strokePath.reset();
		
		
	
		invalidate();
	}

	
}
