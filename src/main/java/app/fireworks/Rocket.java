/*
 * Moves one rocket through two phases. A path rocket starts in FIRE: update advances it along the
 * path at a fixed scaled speed and places the flame there. Meanwhile drawTrail paints each newly
 * covered stretch of path onto the view's bitmap in the background colour, over the user's stroke.
 * At the path's end the rocket switches to FIREWORK, stops its fuse and plays a bang. A tap rocket
 * starts directly in FIREWORK. The burst grows until its scale passes 1.7, and then the rocket
 * removes itself from the view's list.
 */
package app.fireworks;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaPlayer;

import com.YovoGames.paintingcars.GameActivityY;
import com.YovoGames.paintingcars.R;

import game.ui.ScreenUtils;
import game.ui.SoundManager;
import game2.Tool;

public class Rocket {
	public enum Phase {
		FIRE, FIREWORK
	};

	private float length;
	private Path path;
	private PathMeasure measure;
	private float travelled;
	private boolean finished;
	private FireworksView view;
	private float speed;
	private FireSprite fire;
	private FireworkBurst firework;
	private Phase phase = Phase.FIRE;
	private Path trailPath;
	private Paint trailPaint;
	float position[];
	float tangent[];
	private float lastDrawn;
	private int soundId;
	private int soundSlot = -1;

	public Rocket(int type, FireworksView view, float x, float y) {
		this.trailPath = new Path();
		this.trailPaint = new Paint();
		this.speed = ScreenUtils.scale(400);
		this.position = new float[2];
		this.tangent = new float[2];
		this.view = view;
		// type is one-based; the burst folder index is type - 1.
		this.firework = new FireworkBurst(type - 1);
		firework.update(0);
		this.position[0] = x;
		this.position[1] = y;
		// The matrix is built right away, so the first draw shows the burst at scale 1.1 on the
		// tap point.
		firework.setPosition(position[0], position[1]);
		phase = Phase.FIREWORK;
		soundId = SoundManager.play(SoundManager.bumSound);
	}

	public Rocket(int type, FireworksView view, Path path) {
		this.trailPath = new Path();
		this.trailPaint = new Paint();
		this.speed = ScreenUtils.scale(400);
		this.position = new float[2];
		this.tangent = new float[2];
		this.view = view;
		this.path = path;
		// The trail colour is fixed here, so a later background change does not recolour this
		// rocket's trail.
		setColor(view.backgroundColor);
		measure = new PathMeasure(this.path, false);
		length = measure.getLength();
		fire = new FireSprite();
		firework = new FireworkBurst(type - 1);
		// Computes the position at distance 0, so the flame sits at the path start before the
		// first draw.
		update(0);

		// Play the looping fuse sound in the first free player slot, if any
		for (int i = 0; i < SoundManager.musicPlayers.length; i++)
			if (SoundManager.musicPlayers[i] == null) {
				// With sound off, soundSlot stays -1, so stopSounds and the FIRE-to-FIREWORK switch
				// skip the fuse stop.
				if (SoundManager.soundEnabled) {
					soundSlot = i;
					SoundManager.musicPlayers[i] = MediaPlayer.create(
							GameActivityY.instance, R.raw.fuse);
					SoundManager.musicPlayers[i].setVolume(1, 1);
					SoundManager.musicPlayers[i].setLooping(true);
					SoundManager.musicPlayers[i].start();
				}
				break;
			}
	}

	protected void drawSprite(Canvas canvas) {
		switch (phase) {
		case FIRE:
			fire.draw(canvas);
			break;
		case FIREWORK:
			firework.draw(canvas);
			break;
		}
	}

	protected void drawTrail(Canvas canvas) {
		switch (phase) {
		case FIRE:
			if (!finished) {
				// The end of the path is detected here rather than in update. The last segment is
				// drawn up to exactly length, and the next update then switches to FIREWORK.
				if (!(travelled < length)) {
					finished = true;
					travelled = length;
				}
				// Only the new stretch is drawn, for example from 120 to 140 along the path. The
				// reset keeps segments from piling up in trailPath.
				measure.getSegment(lastDrawn, travelled, trailPath, true);
				lastDrawn = travelled;
				canvas.drawPath(trailPath, trailPaint);
				trailPath.reset();
			}
			break;
		}
	}

	public void setColor(int color) {
		trailPaint = new Paint();
		trailPaint.setAntiAlias(true);
		trailPaint.setPathEffect(new CornerPathEffect(100));
		trailPaint.setStyle(Paint.Style.STROKE);
		trailPaint.setStrokeJoin(Paint.Join.ROUND);
		trailPaint.setStrokeCap(Paint.Cap.ROUND);
		trailPaint.setColor(color);
		// SRC replaces the bitmap pixels instead of blending with them.
		trailPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		trailPaint
				.setStrokeWidth(Tool.largeBrushSize * 1.2f);
	}

	public void stopSounds() {
		// The fuse is stopped and released only if its slot is still playing; the bang is stopped
		// in every case.
		if (soundSlot != -1
				&& SoundManager.musicPlayers[soundSlot] != null
				&& SoundManager.musicPlayers[soundSlot]
						.isPlaying()) {
			SoundManager.musicPlayers[soundSlot].stop();
			SoundManager.musicPlayers[soundSlot].release();
			SoundManager.musicPlayers[soundSlot] = null;
		}
		SoundManager.stop(soundId);
	}

	public void update(float delta) {
		switch (phase) {
		case FIRE:
			if (!finished) {
				// At an unscaled speed of 400 and a delta of 0.016, the rocket advances 6.4 per
				// update.
				travelled += speed * delta;
				measure.getPosTan(travelled, position, tangent);
				fire.update(delta);
				fire.setPosition(position[0], position[1]);
				break;
			} else {
				firework.update(delta);
				// The burst is centred on the last point reached along the path.
				firework.setPosition(position[0], position[1]);
				phase = Phase.FIREWORK;
				if (soundSlot != -1
						&& SoundManager.musicPlayers[soundSlot] != null
						&& SoundManager.musicPlayers[soundSlot]
								.isPlaying()) {
					SoundManager.musicPlayers[soundSlot].stop();
					SoundManager.musicPlayers[soundSlot].release();
					SoundManager.musicPlayers[soundSlot] = null;
				}
				soundId = SoundManager.play(SoundManager.bumSound);
				break;
			}
		case FIREWORK:
			firework.update(delta);
			firework.setPosition(position[0], position[1]);
			if (firework.getScale() > 1.7f) {
				// Removing the rocket during FireworksView.update is possible because that loop
				// runs backwards.
				view.rockets.remove(this);
			}
			break;
		}
	}
}
