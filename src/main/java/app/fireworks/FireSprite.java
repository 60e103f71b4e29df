/*
 * Animates a looping three-frame flame: update accumulates time and steps to the next frame, and
 * draw paints whichever frame is current.
 */
package app.fireworks;

import android.graphics.Canvas;
import android.graphics.Paint;

import game2.Sprite;

public class FireSprite {
	private Sprite[] frames;
	private int frameIndex;
	private float elapsed;
	private Paint paint;

	public FireSprite() {
		paint = new Paint();
		loadFrames();
	}

	private void loadFrames() {
		frames = new Sprite[3];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = new Sprite("gfx/game/field_draw/" + "fireworks/"
					+ "fire/" + 0 + "/" + i + ".png");
		}
	}

	protected void draw(Canvas canvas) {
		frames[frameIndex].draw(canvas, paint);
	}

	public void setPosition(float x, float y) {
		// Every frame is recentered, because update may switch to any of them before the next
		// draw.
		for (int i = 0; i < frames.length; i++) {
			frames[i].centerAt(x, y);
		}
	}

	public void update(float delta) {
		elapsed += delta;
		// Once more than 0.04 of delta has built up, the index advances and wraps, so frame 2 goes
		// back to 0.
		if (elapsed > 0.04f) {
			elapsed = 0.0f;
			++frameIndex;
			frameIndex %= frames.length;
		}
	}
}
