/*
 * Turns touch input into fireworks drawn on an offscreen bitmap. A tap spawns a rocket that bursts
 * at the touch point, while a drag records a path that a rocket follows before it bursts. onDraw
 * first lets the rockets paint their trails into the bitmap, then copies the bitmap to the screen
 * and draws the rocket sprites on top. fillBackground and clearDrawing stop every rocket's sounds
 * and drop all rockets.
 */
package app.fireworks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import game.tools.ToolsMenuPanel;
import game.ui.ScreenUtils;
import game.ui.SoundManager;
import game2.GameScreen;
import game2.Tool;
import picture.ColorPalettes;

public class FireworksView extends Tool {
	private Paint paint;
	private Paint bitmapPaint;
	private Path path;
	private Bitmap bitmap;
	private Canvas canvas;
	public List<Rocket> rockets = new ArrayList<Rocket>(20);
	private FireworkBurst[] bursts;
	private GameScreen game;
	private boolean dragged;
	private int lastColor;
	private int shotSize;
	public int backgroundColor;
	private Tool.ToolType mode = Tool.ToolType.NO;

	public FireworksView(GameScreen game) {
		super();
		this.game = game;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		initPaint();
		bitmapPaint = new Paint();

		new FireSprite();
		bursts = new FireworkBurst[6];
		for (int i = 0; i < bursts.length; i++) {
			bursts[i] = new FireworkBurst(i);
		}
		initBitmap();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setPathEffect(new CornerPathEffect(70));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(Tool.smallBrushSize * 0.7f);
	}

	private void drawStroke(MotionEvent event) {
		// The event is ignored: the whole current path is redrawn onto the bitmap on each call, so
		// earlier segments are painted again.
		canvas.drawPath(path, paint);
	}

	@Override
	public void fillBackground(int color) {
		this.backgroundColor = color;
		canvas.drawColor(color);

		// Reselecting the eraser gives its stroke the new background colour.
		if (mode == ToolType.ERASE) {
			selectEraser();
		}
		for (int i = 0; i < rockets.size(); i++) {
			rockets.get(i).stopSounds();
		}
		rockets.clear();
		invalidate();
	}

	@Override
	public void selectEraser() {
		setMode(Tool.ToolType.ERASE);
		setStrokeColor(lastColor = backgroundColor);
	}

	@Override
	public void selectFirework(int color, int stage) {
		this.shotSize = stage;
		setMode(Tool.ToolType.FIREWORK);
		setStrokeColor(color);
	}

	@Override
	public void selectMultiFirework() {
		setMode(Tool.ToolType.MULTI_FIREWORK);
		// shotSize is index + 1 because Rocket subtracts one when choosing burst frames, so
		// palette colour 2 pairs with burst folder 2.
		int index = ScreenUtils.randomInt(ColorPalettes.paletteAlt.length);
		shotSize = index + 1;
		setStrokeColor(ColorPalettes.paletteAlt[index]);
	}

	public void initBitmap() {
		// The bitmap spans the screen width and toolbarHeight, and all strokes and rocket trails
		// are drawn into it through canvas. fillBackground paints it black and stores black as
		// backgroundColor, which the eraser and the rocket trails use.
		bitmap = Bitmap.createBitmap(screenWidth, toolbarHeight,
				Bitmap.Config.ARGB_8888);

		canvas = new Canvas(bitmap);

		fillBackground(Color.BLACK);
	}

	public void addRocket(float x, float y) {
		if (dragged) {
			// A dragged rocket keeps this Path object; setStrokeColor later swaps in a new one, so
			// the rocket's path is never extended by the next stroke.
			rockets.add(new Rocket(shotSize, this, path));
		} else {
			rockets.add(new Rocket(shotSize, this, x, y));
		}
		dragged = false;
	}

	public void setStrokeColor(int color) {
		lastColor = color;
		// Each colour change starts a fresh Path, and onTouchEvent relies on this after ACTION_UP
		// to begin the next stroke empty.
		path = new Path();
		paint.setColor(color);
	}

	public void setMode(Tool.ToolType mode) {
		this.mode = mode;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < rockets.size(); i++) {
			// Trails go into the offscreen canvas before the bitmap is copied, so new trail
			// segments appear in the same frame.
			rockets.get(i).drawTrail(this.canvas);
		}

		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);

		for (int i = 0; i < rockets.size(); i++) {
			rockets.get(i).drawSprite(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Touching the drawing closes the tools menu and starts a new stroke at the touch
			// point.
			game.toolsMenuPanel.setState(
					ToolsMenuPanel.MenuState.MOVING_FROM_OPEN_TO_CLOSE);
			path.moveTo(event.getX(), event.getY());
			drawStroke(event);
			break;
		case MotionEvent.ACTION_MOVE:
			// The first move marks the gesture as a drag and starts the eraser music once.
			if (!dragged) {
				dragged = true;
				if (SoundManager.soundEnabled) {
					SoundManager.eraserMusic.start();
				}
			}
			path.lineTo(event.getX(), event.getY());
			drawStroke(event);
			break;
		case MotionEvent.ACTION_UP:
			game.upPanel.highlightTab(3);
			if(SoundManager.eraserMusic.isPlaying()){
				SoundManager.eraserMusic.pause();
				SoundManager.eraserMusic.seekTo(0);
			}
			drawStroke(event);
			addRocket(event.getX(), event.getY());
			// Reselecting the current mode after launch gives the next stroke a new path; in multi
			// mode it also picks a new random colour and size.
			if (mode == Tool.ToolType.MULTI_FIREWORK) {
				selectMultiFirework();
			} else if (mode == Tool.ToolType.FIREWORK) {
				selectFirework(lastColor, shotSize);
			} else if (mode == Tool.ToolType.ERASE) {
				selectEraser();
			}
			game.restartIfStopped();
			break;
		}
		invalidate();
		return true;
	}

	@Override
	public void update(float delta) {
		// Backwards, since a finished rocket removes itself from the list.
		for (int i = rockets.size() - 1; i >= 0; i--) {
			rockets.get(i).update(delta);
		}
		invalidate();
	}

	@Override
	public void clearDrawing() {
		for (int i = 0; i < rockets.size(); i++) {
			rockets.get(i).stopSounds();
		}
		rockets.clear();
		// The bitmap is repainted with the stored background colour rather than black.
		canvas.drawColor(backgroundColor);
		invalidate();
	}
}
