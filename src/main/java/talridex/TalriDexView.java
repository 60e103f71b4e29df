package talridex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;

import com.YovoGames.paintingcars.GameActivityY;

import game.tools.ToolsMenuPanel;
import game.ui.ScreenUtils;
import game.ui.SoundManager;
import game2.GameScreen;
import game2.Sprite;
import game2.Tool;

import picture.PictureSet;

import submenu.SubDownMenu;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Drawing view with three bitmap layers. baseBitmap holds the rendered picture, paintLayer starts
 * opaque white and takes the strokes, and overlay is drawn over both. Shapes are sprites kept
 * apart from the bitmaps and drawn above them.
 */
public class TalriDexView extends Tool {
	private Bitmap baseBitmap;
	private Canvas baseCanvas;
	private Bitmap paintLayer;
	private Canvas paintCanvas;
	private Bitmap overlay;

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
	
	PictureSet pictureSet;

	
	/** Speed of rising off-screen sprites in pixels per sec */
	private float shapeSpeed = ScreenUtils.scale(2500);
	
	private float elapsed;
	
	private GameScreen parent;
	
	public TalriDexView(GameScreen gameScreen) {
		super();

		
		this.parent = gameScreen;
		
		initStroke();
		
		binIcon = new Sprite("gfx/game/field_draw/bin.png");
		binIcon.setPosition(ScreenUtils.scale(10), ScreenUtils.scale(15));
		
		paint = new Paint();
		shapes = new ArrayList<Sprite>(15);
		// Comes after paint is created, because renderPicture draws with it. setBrushColor below
		// needs initStroke to have run, since it resets strokePath and recolors strokePaint.
		resetCanvases();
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
                0.7f,
                BlurMaskFilter.Blur.NORMAL));
	}

	/**
	 * Draw the current stroke path onto the paint layer
	 */
	private void drawStroke(MotionEvent event) {
		paintCanvas.drawPath(strokePath, strokePaint);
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

	/**
	 * Scale bitmap by the screen scale factor.
	 * 
	 * @param bmp
	 * @return a different instance of the passed bmp.
	 */
	private Bitmap scaleBitmap(Bitmap bmp, boolean randomScale) {

		// Sizes are truncated to whole pixels: with scale 1.5, a 101x40 bitmap becomes
		// 151x60. Filtering is on, so the result is smoothed.
		float scale = ScreenUtils.scale;
		
		return Bitmap.createScaledBitmap(bmp,
				(int) (bmp.getWidth() * scale),
				(int) (bmp.getHeight() * scale),
				true);
	}

	// ###############################################################
	// ######################### MODE CALLBACKS ######################
	// ###############################################################
	
	/**
	 * Fill the paint layer with the given color and remove all shapes
	 */
	@Override
	public void fillBackground(int color) {
		// The eraser (selectEraser) is a BRUSH in the background color, so it follows the new one.
		boolean erasing = drawMode == ToolType.BRUSH && brushColor == backgroundColor;
		// Covers every stroke and every uncovered area on paintLayer, and drops all shapes;
		// baseBitmap is left as it is.
		paintCanvas.drawColor(color);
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
	 * ACTION_UP calls this again with brushColor, so every BRUSH stroke starts on an empty path.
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
		brushColor = backgroundColor;
		setBrushColor(brushColor);
		strokePaint.setStrokeWidth(Tool.largeBrushSize);
	}
	@Override
	public void selectMultiBrush() {
		setDrawMode(ToolType.MULTI_BRUSH);
	
		setBrushColor(0);
		// Must come after setBrushColor, which restores SRC_OVER. A transparent color drawn with
		// SRC_OUT clears paintLayer under the stroke, so baseBitmap shows through.
		strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		strokePaint.setStrokeWidth(Tool.largeBrushSize);
	}
	@Override
	public void selectMultiPencil() {
		setDrawMode(ToolType.MULTI_PENCIL);
		
		setBrushColor(0);
		// Same uncovering as selectMultiBrush with the small width, and the same order after
		// setBrushColor.
		strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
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
		// activeShape must be non-null here and in update; it is, since shapePreview was just set.
		// update lifts it until it rests at 40% of the screen height.
		activeShape = copyActiveShape();
		
		activeShape.setPositionScaled(0.5f, 1.0f);
		
		
		setDrawMode(ToolType.ANIMATION_SHAPE_ON_SCENE);			
	}
	/**
	 * Test for collision between point {touchX, touchY} And shapes on screen.
	 * If collision occurs, then activeShape is assigned the colliding shape; shapeState
	 * is also set to 1 (shape is being dragged around) and same shape is deleted from array.
	 * Nothing is grabbed while a shape flies in, since that shape is the active one.
	 * @param touchX
	 * @param touchY
	 * @return true if a shape was grabbed
	 */	
	public boolean grabShapeAt(float touchX, float touchY){

		if (shapes.size() > 0 && drawMode != ToolType.ANIMATION_SHAPE_ON_SCENE) {
			// Scans from the end because shapes are drawn in list order, so the last hit is the
			// one on top. The grabbed shape leaves the list until ACTION_UP puts it back at the
			// end.
			for (int i = shapes.size() - 1; i >= 0; i--) {

				if (shapes.get(i).hitTest(touchX, touchY)) {

					activeShape = shapes.get(i);
					shapes.remove(i);
					
					// This saved mode is what ACTION_UP restores after the drop. Once it holds
					// MOVE_SHAPE it is not replaced here.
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
	 * Render the tinted picture parts onto the base canvas.
	 * @param index Index of the picture set
	 */
	public void renderPicture(int index){
		pictureSet = new PictureSet(index);
		
		
		// Parts are laid out at half size. Their coordinates are halved here, and the matrix
		// scales by 2*scale, so a part at x=300 lands at 150 in the buffer and at
		// 300*scale on screen. The 575-wide buffer spans 1150*scale.
		Bitmap buff = Bitmap.createBitmap(
				575, 
				515, 
				Bitmap.Config.ARGB_8888);
		
		Canvas c = new Canvas(buff);
		
		// Entry 0 is only a fill color and entries 1..count-2 are tinted parts. The last entry is
		// the overlay that resetCanvases loads.
		c.drawColor(pictureSet.getColor(0));
		
		for(int i=1; i<pictureSet.getCount()-1; i++){
			// Loaded mutable because a Canvas can only wrap a mutable bitmap. SRC_IN keeps the
			// part's alpha and replaces its color.
			Bitmap b1 = loadBitmap(pictureSet.getPath(i), true);
			Canvas c1 = new Canvas(b1);
			c1.drawColor(pictureSet.getColor(i), PorterDuff.Mode.SRC_IN);
			c.drawBitmap(b1, pictureSet.getX(i)/2f, pictureSet.getY(i)/2f, paint);
		}
		Matrix m = new Matrix();
		float scale=2*ScreenUtils.scale;
		m.setScale(scale, scale);
		// Centers the scaled picture horizontally. With screenWidth 1080 and scale(1150)=1150 the
		// offset is -35, cutting 35px from each side.
		m.postTranslate(
				(ScreenUtils.screenWidth-
						ScreenUtils.scale(1150))
				/2, 0);
		// Drawn onto baseCanvas without clearing it, over whatever it already holds.
		baseCanvas.drawBitmap(buff, m, paint);
		
	}
	
	public Bitmap loadBitmap(String path, boolean changeable){
		Bitmap b = null;
		// Decodes at full resolution, with mutability following changeable. Returns null when the
		// asset can't be opened or decoded.
		BitmapFactory.Options options= new BitmapFactory.Options();
		options.inSampleSize=1;
		options.inMutable=changeable;
		InputStream stream = null;
		try {
			stream = GameActivityY.getBitmapCache().getAssets().open(path);
			b = BitmapFactory.decodeStream(stream, null, options);
			stream.close();
		} catch (IOException e) {}
		return b;
	}

	/**
	 * Initialize bitmaps and canvases.
	 * baseBitmap contains backgroundColor and the rendered picture,
	 * paintLayer receives the drawn strokes, overlay is drawn on top of both.
	 */
	public void resetCanvases() {

		backgroundColor = Color.WHITE;

		// Both layers are screenWidth x toolbarHeight. paintLayer starts opaque white and hides
		// the picture until strokes clear it.
		baseBitmap = Bitmap.createBitmap(screenWidth, toolbarHeight, Bitmap.Config.ARGB_8888);
		baseCanvas = new Canvas(baseBitmap);
		baseCanvas.drawColor(backgroundColor);

		paintLayer = Bitmap.createBitmap(screenWidth, toolbarHeight, Bitmap.Config.ARGB_8888);
		paintCanvas = new Canvas(paintLayer);
		paintCanvas.drawColor(Color.WHITE);

		shapeState = 0;
		
		// Needs baseCanvas from above, and sets pictureSet, which the overlay load below reads.
		renderPicture(FieldScreen.pictureIndex);
		
		overlay = loadBitmap(pictureSet.getPath(pictureSet.getCount()-1), true);
		overlay = scaleBitmap(overlay, true);
		
		// Crops with the same offset that renderPicture translates by, so the overlay lines up
		// with the parts. createBitmap requires the scaled overlay to cover x + screenWidth and
		// toolbarHeight, with x not negative. For example, 1150 wide on a 1080 screen gives x=35.
		overlay = Bitmap.createBitmap(
				overlay, 
				(ScreenUtils.scale(1150)-
						ScreenUtils.screenWidth)
				/2, 0, screenWidth, toolbarHeight);
	}

	/**
	 * Set a brush color, reset the path and set blend mode to
	 * default;
	 * 
	 * @param color
	 */
	public void setBrushColor(int color) {
		// Discards any stroke not yet committed and restores SRC_OVER; callers that need another
		// blend mode set it afterwards.
		brushColor = color;
		strokePath.reset();
		strokePaint.setColor(brushColor);
		strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
	}


	/**
	 * Only ANIMATION_SHAPE_ON_SCENE locks the parent screen. Every other mode releases it through
	 * finishIfIdle, including the mode restored after a shape drop.
	 */
	public void setDrawMode(ToolType mode) {
		drawMode = mode;
		if (mode == ToolType.ANIMATION_SHAPE_ON_SCENE) {
			parent.hasMovedShape = true;
			parent.restartIfStopped();
		} else {
			parent.hasMovedShape = false;
			parent.finishIfIdle();
		}			
	}

	@Override
	protected void onDraw(Canvas canvas) {

		canvas.drawBitmap(baseBitmap, 0, 0, paint);
		ToolType t = drawMode;
		// MULTI modes write the live path into paintLayer every frame, so the picture shows while
		// the finger moves. Other modes only preview the path on top and commit it on ACTION_UP.
		if (t == ToolType.MULTI_PENCIL || t == ToolType.MULTI_BRUSH) {
			paintCanvas.drawPath(strokePath, strokePaint);
			canvas.drawBitmap(paintLayer, 0, 0, paint);
		} else {
			canvas.drawBitmap(paintLayer, 0, 0, paint);
			canvas.drawPath(strokePath, strokePaint);
		}
		// The overlay sits above the strokes, so its lines stay visible over paint; shapes and the
		// bin go above it.
		canvas.drawBitmap(overlay, 0,0, paint);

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
		t = drawMode;
		if (t == ToolType.SHAPE || t == ToolType.MOVE_SHAPE ||
				t == ToolType.ANIMATION_SHAPE_ON_SCENE) {
			if (activeShape != null) {
				activeShape.draw(canvas, paint);
			}
		}
	}

	// ======= Touch processing =======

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

			// A touch that lands on a shape grabs it instead of starting a stroke.
			if (!grabShapeAt(touchX, touchY)) {
				strokePath.moveTo(touchX, touchY);
			}

			break;
		case MotionEvent.ACTION_MOVE:
			ToolType t = drawMode;
			// In SHAPE mode activeShape is null once the shape has landed, so a touch that misses
			// every shape neither moves anything nor draws.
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
			
			// Each drawing mode commits the stroke and then re-enters its own callback. That
			// empties strokePath through setBrushColor, so the next stroke does not redraw this
			// one, and in MULTI modes it reapplies SRC_OUT.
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
		elapsed+=delta;
		
		if (drawMode == ToolType.ANIMATION_SHAPE_ON_SCENE) {

			// shapeSpeed is scale(2500) px/s, so at delta 0.016 s the shape rises 40 scaled px per
			// frame. activeShape must be non-null in this mode; addShape sets it.
			float offset = activeShape.getCenterY() - shapeSpeed * delta;

			// If bottom side of the sprite hasn't yet crossed the line
			if (offset > ScreenUtils.screenHeight * 0.40f) {
				activeShape.setCenterY(offset);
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
		
		// Refills paintLayer with the current background and drops strokes and shapes; baseBitmap,
		// drawMode and brush settings stay.
		paintCanvas.drawColor(backgroundColor);
		shapes.clear();
		activeShape = null;
		strokePath.reset();
		
		
	
		invalidate();
	}
}
