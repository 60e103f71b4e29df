/*
 * Holds the painting canvas of the paint screen: a stack of colourable layers from a PictureSet, a
 * fixed outline image on top, and sticker shapes that fly in, get dragged or get dropped on a bin.
 * Taps are mapped through the inverse of drawMatrix into the half-size picture space. A tap
 * recolours the topmost layer under the finger, then redraws every layer into baseBitmap, which
 * onDraw shows beneath the outline and the shapes. The mode field decides what a touch does;
 * setMode also flags the owning screen while a shape flies in, and update moves that shape up
 * until it lands in the list. reset must run after shapes and baseCanvas exist, since it clears
 * one and paints the other.
 */
package game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.YovoGames.paintingcars.GameActivityY;

import talridex.FieldScreen;
import game.tools.ToolsMenuPanel;
import game.ui.ScreenUtils;
import game.ui.SoundManager;
import game2.GameScreen;
import game2.Layer;
import game2.Sprite;
import game2.Tool;
import picture.PictureSet;
import submenu.SubDownMenu;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PaintView extends Tool {
    private float elapsed;
    /**
     * Rise of a flying-in shape per unit of the time passed to update, scaled to the screen.
     */
    private float animSpeed;
    private Paint paint;
    /**
     * Holds the composited painted layers at screen size; onDraw copies it first, so everything
     * else stacks above it.
     */
    private Bitmap baseBitmap;
    private Canvas baseCanvas;
    /**
     * The last PictureSet entry, scaled and cropped to the screen, drawn over the painted layers.
     */
    private Bitmap tubeImage;

    /**
     * Index 0 is a plain colour layer for the background; later entries are region bitmaps in
     * half-size picture space, and later ones win hit tests.
     */
    private Layer[] tubes;
    private Matrix drawMatrix = new Matrix();
    PictureSet layout;


    /**
     * 1 while a shape is held, which makes onDraw show the bin; 0 otherwise.
     */
    private int shapeGrabbed;
    private boolean touching;
    private GameScreen owner;
    private Tool.ToolType mode = Tool.ToolType.NO;
    /**
     * Mode to return to when a dragged shape is released.
     */
    private Tool.ToolType savedMode = mode;
    /**
     * Placed shapes in draw order; the last one is drawn on top and hit-tested first.
     */
    private List<Sprite> shapes;
    /**
     * The shape being dragged or flying in; it is kept out of shapes until it is dropped or lands.
     */
    private Sprite activeShape;
    private Sprite binShape;
    /**
     * Most recently loaded shape asset; each copy placed on the canvas is made from it.
     */
    private Sprite pendingShape;

    private int tubeColor;
    /**
     * Used by the eraser and to refill every layer when the canvas is cleared.
     */
    private int backgroundColor;


    public PaintView(GameScreen owner) {
        this.owner = owner;

        baseBitmap = Bitmap.createBitmap(screenWidth, toolbarHeight, Bitmap.Config.ARGB_8888);
        baseCanvas = new Canvas(baseBitmap);

        animSpeed = ScreenUtils.scale(2500);

        binShape = new Sprite("gfx/game/field_draw/bin.png");
        binShape.setPosition(ScreenUtils.scale(10), ScreenUtils.scale(15));

        paint = new Paint();

        shapes = new ArrayList<>(15);

        // Maps half-size picture space to the screen: scale by 2 * scale, then centre a
        // 1150-unit-wide design horizontally. With scale 1 and screenWidth 1024, the
        // translate is -63, cropping 63 px from each side.
        float p = ScreenUtils.scale * 2;
        drawMatrix.setScale(p, p);
        drawMatrix.postTranslate((ScreenUtils.screenWidth - ScreenUtils.scale(1150)) / 2, 0);

        // reset also builds the layers for FieldScreen.pictureIndex, so that static must hold a
        // valid picture index before the view is created.
        reset();
        setTubeColor(0xff000000);
        invalidate();
    }

    /**
     * Wraps Bitmap.createBitmap of pendingShape's bitmap in a new Sprite, so each placed shape is
     * a separate Sprite with its own position; null when nothing has been loaded.
     */
    private Sprite copyPendingShape() {
        if (pendingShape != null) {
            Bitmap bitmap = pendingShape.getBitmap();
            return new Sprite(Bitmap.createBitmap(bitmap));
        }
        return null;
    }

    /**
     * Scales both sides by ScreenUtils.scale with filtering, truncating to whole pixels: a
     * 1150-wide image at scale 0.75 becomes 862 wide.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, boolean limitSize) {
        float k = ScreenUtils.scale;
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * k), (int) (bitmap.getHeight() * k), true);
    }

    /**
     * Inverse of drawMatrix. With screenWidth 1024 and scale 1, a touch at x=437 becomes
     * (437+63)/1/2 = 250.
     */
    private void paintTubesAt(float x, float y) {
        // map screen coordinates into the half-size picture space
        x += (ScreenUtils.scale(1150) - ScreenUtils.screenWidth) / 2;

        x /= ScreenUtils.scale;
        y /= ScreenUtils.scale;

        x /= 2;
        y /= 2;

        // Walks from the last layer down, so a layer listed later wins where layers overlap; the
        // break after a hit means only that topmost layer is recoloured.
        for (int i = tubes.length - 1; i >= 0; i--) {
            if (i > 0) {
                if (tubes[i].containsOpaquePixel((int) x, (int) y)) {
                    // Modes other than TUBE and MULTI_TUBE still stop the search at a hit and
                    // change no colour.
                    switch (mode) {
                    case TUBE:
                        tubes[i].fillColor(tubeColor);
                        break;
                    case MULTI_TUBE:
                        // MULTI_TUBE takes each layer's own colour from the layout, so a tap fills
                        // a region with its preset colour.
                        tubes[i].fillColor(layout.getColor(i));
                        break;
                    }
                    break;
                }

            } else {
                // Reached only when no layer above was hit, so a tap on empty space recolours the
                // background layer instead.
                switch (mode) {
                case MULTI_TUBE:
                    tubes[0].setColor(layout.getColor(0));
                    break;
                case TUBE:
                    tubes[0].setColor(tubeColor);
                    break;
                }
            }
        }

        // 575 is half the 1150-unit design width, matching the half-size space the layers live in;
        // drawMatrix doubles it back to screen size.
        int w = 575;
        int h = 515;

        final Bitmap bitmapOfTubes = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmapOfTubes);

        // Every layer is redrawn on each tap, starting with the background colour, so the
        // composite reflects the current colours of all layers.
        canvas.drawColor(tubes[0].getColor());
        for (int i = 1; i < tubes.length; i++) {

            tubes[i].draw(canvas, paint);
        }

        // The composite lands on baseBitmap through drawMatrix, cropped at the sides as in the
        // constructor example.
        baseCanvas.drawBitmap(bitmapOfTubes, drawMatrix, paint);
    }

    /**
     * Paints baseBitmap, the background layer and every region layer the same colour, so the
     * screen shows a blank canvas without recompositing; later eraser use picks up the new
     * backgroundColor.
     */
    @Override
    public void fillBackground(int color) {
        if (baseCanvas != null)
            baseCanvas.drawColor(color);

        tubes[0].setColor(color);
        for (int i = tubes.length-1; i >=1; i--) {
            tubes[i].fillColor(color);
        }
        backgroundColor = color;

        shapes.clear();
        activeShape = null;
        // A shape still flying in goes with the others, so its flight ends.
        if (mode == Tool.ToolType.ANIMATION_SHAPE_ON_SCENE)
            setMode(Tool.ToolType.SHAPE);
        invalidate();
    }

    /**
     * Erasing is plain tube painting in the background colour, so erased regions match an
     * untouched canvas.
     */
    @Override
    public void selectEraser() {
        setMode(Tool.ToolType.TUBE);
        tubeColor = backgroundColor;
        setTubeColor(tubeColor);
    }

    @Override
    public void selectMultiTube() {
        setMode(Tool.ToolType.MULTI_TUBE);
    }

    @Override
    public void selectTube(int color) {
        setMode(Tool.ToolType.TUBE);
        setTubeColor(color);
    }

    /**
     * Loads field_images/<index>.png, places a copy at relative position (0.5, 1) and starts the
     * fly-in; update then moves it up until it lands in shapes.
     */
    @Override
    public void addShape(int index) {

        pendingShape = new Sprite("gfx/game/field_draw/field_images/" + index + ".png");
        activeShape = copyPendingShape();

        activeShape.setPositionScaled(0.5f, 1);
        setMode(Tool.ToolType.ANIMATION_SHAPE_ON_SCENE);
    }

    /**
     * Tests the most recently added shape first, since it is drawn on top. A grabbed shape leaves
     * the list while dragged and is re-added on release unless it is dropped on the bin. savedMode
     * is not overwritten on a repeat grab, so the mode to return to survives. Nothing is grabbed
     * while a shape flies in, since that shape is the active one.
     */
    public boolean grabShape(float x, float y) {
        if (shapes.size() > 0 && mode != Tool.ToolType.ANIMATION_SHAPE_ON_SCENE) {
            for (int i = shapes.size() - 1; i >= 0; i--) {
                if (shapes.get(i).hitTest(x, y)) {
                    activeShape = shapes.get(i);
                    shapes.remove(i);
                    if (savedMode != Tool.ToolType.MOVE_SHAPE) {
                        savedMode = mode;
                        setMode(Tool.ToolType.MOVE_SHAPE);
                    }
                    shapeGrabbed = 1;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The PictureSet's last entry is the outline drawn over everything, and the entries before it
     * become tubes, so a set of n entries yields n-1 layers. Entry 0 is a plain colour layer; the
     * rest are mutable bitmaps placed at half their listed coordinates and filled with
     * backgroundColor.
     */
    public void createLayout(int idx) {
        layout = new PictureSet(idx);

        // Assigned directly rather than through setMode, so the owner's hasMovedShape flag and
        // finishIfIdle are left as they were.
        mode = Tool.ToolType.MULTI_TUBE;

        tubes = new Layer[layout.getCount() - 1];

        Bitmap pic;
        for (int i = 0; i < layout.getCount() - 1; i++) {

            if (i > 0) {
                String assetPath = layout.getPath(i);
                pic = loadBitmap(assetPath, true);
                tubes[i] = new Layer(pic, layout.getX(i) / 2.0f, layout.getY(i) / 2.0f);

                tubes[i].fillColor(backgroundColor);
            }
            else
                tubes[i] = new Layer(backgroundColor);
        }

        tubeImage = loadBitmap(layout.getPath(layout.getCount() - 1), true);
        tubeImage = scaleBitmap(tubeImage, true);

        // Crops the scaled outline with the same horizontal offset drawMatrix uses: at scale 1 and
        // screenWidth 1024 it keeps columns 63 to 1086. Bitmap.createBitmap throws if the crop
        // reaches past the scaled image, so the asset must be at least that large.
        tubeImage = Bitmap.createBitmap(tubeImage, (ScreenUtils.scale(1150) - ScreenUtils.screenWidth) / 2, 0, screenWidth, toolbarHeight);
    }

    /**
     * Decodes an asset at full resolution; canModify makes the bitmap mutable, and createLayout
     * passes true for every asset it loads. Returns null when the asset cannot be opened.
     */
    public Bitmap loadBitmap(String assetPath, boolean canModify) {
        Bitmap pic = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inMutable = canModify;
        try {
            InputStream istr = GameActivityY.getBitmapCache().getAssets().open(assetPath);

            pic = BitmapFactory.decodeStream(istr, null, options);
            istr.close();
        } catch (IOException ex) {
        }

        return pic;
    }

    public void reset() {

        // Set before createLayout, because the new layers are filled with it.
        backgroundColor = 0xffffffff;
        baseCanvas.drawColor(backgroundColor);
        setVisible(true);
        shapeGrabbed = 0;

        shapes.clear();
        activeShape = null;
        createLayout(FieldScreen.pictureIndex);
    }

    public void setTubeColor(int color) {
        tubeColor = color;
    }

    /**
     * Except for createLayout's direct assignment, every mode change passes through here, keeping
     * owner.hasMovedShape in step with the fly-in mode and telling the owner through
     * restartIfStopped or finishIfIdle.
     */
    public void setMode(Tool.ToolType mode) {
        this.mode = mode;
        if (mode == Tool.ToolType.ANIMATION_SHAPE_ON_SCENE) {
            owner.hasMovedShape = true;
            owner.restartIfStopped();
        } else {
            owner.hasMovedShape = false;
            owner.finishIfIdle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order sets stacking: painted layers, then the outline, then placed shapes in list
        // order, the bin while a shape is held, and the active shape last so it stays above
        // whatever it is dragged over.
        canvas.drawBitmap(baseBitmap, 0, 0, paint);

        canvas.drawBitmap(tubeImage, 0, 0, paint);

        if (shapes.size() > 0) {
            for (int i = 0; i < shapes.size(); i++)
                shapes.get(i).draw(canvas, paint);
        }
        if (shapeGrabbed == 1)
            binShape.draw(canvas, paint);

        switch (mode) {
        case SHAPE:
        case MOVE_SHAPE:
        case ANIMATION_SHAPE_ON_SCENE:
            if (activeShape != null)
                activeShape.draw(canvas, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touching = true;

            // Any touch on the canvas starts closing both menus.
            owner.subDownMenu.setState(SubDownMenu.MenuState.MOVING_FROM_OPEN_TO_CLOSE);
            owner.toolsMenuPanel.setState(ToolsMenuPanel.MenuState.MOVING_FROM_OPEN_TO_CLOSE);

            // A touch on a shape starts a drag and plays the eraser sound until release; otherwise
            // the tap paints once and plays one of the pat sounds.
            if (!grabShape(event.getX(), event.getY())) {
                SoundManager.play(ScreenUtils.randomIntRange(SoundManager.pat1Sound, SoundManager.pat2Sound + 1));
                paintTubesAt(event.getX(), event.getY());
            } else
                if (SoundManager.soundEnabled) SoundManager.eraserMusic.start();
            break;
        case MotionEvent.ACTION_MOVE:
            // Only a shape held in activeShape follows the finger; painting happens once per
            // touch-down, not along the drag.
            switch (mode) {
            case SHAPE:
            case MOVE_SHAPE:
                if (activeShape != null)
                    activeShape.centerAt(event.getX(), event.getY());
                break;
            }

            break;
        case MotionEvent.ACTION_UP:
            owner.upPanel.highlightTab(3);
            // Rewinding after the pause lets the next drag start the sound from its beginning.
            if (SoundManager.eraserMusic.isPlaying()) {
                SoundManager.eraserMusic.pause();
                SoundManager.eraserMusic.seekTo(0);
            }
            touching = false;

            switch (mode) {
            case TUBE:
                // selectTube re-enters TUBE through setMode, which calls the owner's finishIfIdle
                // once the touch ends.
                selectTube(tubeColor);
                break;
            case MOVE_SHAPE:
                // A shape released outside the bin goes back at the end of the list, so it is now
                // drawn on top and hit-tested first; released on the bin it is dropped and the
                // delete sound plays.
                if (!binShape.hitTest(event.getX(), event.getY()))
                    shapes.add(activeShape);
                else
                    SoundManager.play(SoundManager.deleteSound);

                // Returns to the mode saved at grab time, ending MOVE_SHAPE.
                setMode(savedMode);
                activeShape = null;
                shapeGrabbed = 0;
                break;
            case SHAPE:
                activeShape = null;
                shapeGrabbed = 0;
                break;
            case MULTI_TUBE:
                selectMultiTube();
                break;
            }
            break;
        }

        invalidate();
        // Returning true for every event keeps the MOVE and UP events of the gesture coming to
        // this view.
        return true;
    }

    @Override
    public void update(float t) {
        elapsed += t;

        if (mode == Tool.ToolType.ANIMATION_SHAPE_ON_SCENE) {

            // The fly-in rises by animSpeed * t per call: at scale 1 and t = 0.016 that is 2500 *
            // 0.016 = 40 px.
            float d = activeShape.getCenterY() - animSpeed * t;
            // Once the next step would reach 40% of screen height, the shape snaps there, joins
            // the list and the mode switches to SHAPE, ending the animation.
            if (d > ScreenUtils.screenHeight * 0.4f)
                activeShape.setCenterY(d);

            else {
                activeShape.setCenterY(ScreenUtils.screenHeight * 0.4f);
                shapes.add(activeShape);
                activeShape = null;
                shapeGrabbed = 0;
                setMode(Tool.ToolType.SHAPE);
            }

            // While a finger is down, onTouchEvent already invalidates on each event.
            if (!touching)
                invalidate();
        }
    }

    /**
     * Same reset as fillBackground, but reapplying the current background colour.
     */
    @Override
    public void clearDrawing() {
        if (baseCanvas != null)
            baseCanvas.drawColor(backgroundColor);

        tubes[0].setColor(backgroundColor);
        for (int i = tubes.length-1; i >=1; i--) {
            tubes[i].fillColor(backgroundColor);
        }

        shapes.clear();
        activeShape = null;
        invalidate();
    }


}
