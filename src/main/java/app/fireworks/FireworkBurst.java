/*
 * Animates a growing burst whose two frames come from the asset folder chosen by the type index.
 * update alternates the frames every 0.12 of elapsed time and enlarges the scale, and draw paints
 * through a matrix that only setPosition rebuilds, so setPosition must follow update for the new
 * scale to show.
 */
package app.fireworks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import game2.Sprite;

public class FireworkBurst {
	private Sprite[] frames;
	private float scale = 1.1f;
	private int frameIndex;
	private float elapsed;
	private Paint paint;
	private Matrix matrix;

	public FireworkBurst(int type) {
		paint = new Paint();
		matrix = new Matrix();
		loadFrames(type);
	}

	private void loadFrames(int type) {
		frames = new Sprite[2];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = new Sprite("gfx/game/field_draw/" + "fireworks/"
					+ "firework/" + type + "/"
					+ i + ".png");
		}
	}

	protected void draw(Canvas canvas) {
		frames[frameIndex].drawWithMatrix(canvas, matrix, paint);
	}

	public float getScale() {
		return scale;
	}

	public void setPosition(float x, float y) {
		Bitmap bitmap = frames[frameIndex].getBitmap();
		// The matrix scales about the current bitmap's centre and then shifts that centre onto (x,
		// y).
		matrix.setScale(scale, scale, bitmap.getWidth() / 2,
				bitmap.getHeight() / 2);
		matrix.postTranslate(x - bitmap.getWidth() / 2, y - bitmap.getHeight()
				/ 2);
	}

	public void update(float delta) {
		// Scale grows by 0.4 per unit of delta, so starting from 1.1 it reaches 1.7 after a total
		// delta of 1.5.
		scale += delta * 0.4f;
		elapsed += delta;
		if (elapsed > 0.12f) {
			elapsed = 0.0f;
			++frameIndex;
			frameIndex %= frames.length;
		}
	}
}
