/*
 * Stamps randomised neon sprites along a growing path at fixed spacing. loadNeonFrames builds ten
 * sprite pairs from three source pairs, each with a random scale and rotation, and tints one layer
 * of each pair. drawTrail adds one pair for each new spacing step since the last reset. resetTrail
 * and nextColor prepare for the next stroke. loadNeonFrames has to run before nextColor or
 * drawTrail, because both read neonFrames.
 */
package app.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;

import com.YovoGames.paintingcars.GameActivityY;

import game.ui.ScreenUtils;

import picture.ColorPalettes;

public class NeonTrail{
	
	private Paint paint;
	/**
	 * Index into ColorPalettes.paletteBasic of the current tint.
	 */
	int colorIndex;
	
	// path drawing
	private int pathIndex; // number of trail points placed along the path
	/**
	 * The gap between stamps is 7.5% of the screen height.
	 */
	private float spacing;
	private PathMeasure measure;

	// dragging position
	float[] position;
	float[] tangent;

	private int frameCount;
	
	/**
	 * In each pair, [1] is the tinted layer drawn first and [0] is the untinted layer drawn on
	 * top.
	 */
	private Bitmap[][] neonFrames = new Bitmap[10][2];

	public NeonTrail(Path path) {
		spacing = ScreenUtils.screenHeight * .075f;
		position = new float[2];
		tangent = new float[2];
		paint = new Paint();
		measure = new PathMeasure(path, false);
	}

	public void nextColor() {
		int randomIndex = ScreenUtils.randomInt(ColorPalettes.paletteBasic.length);
		// Avoids repeating the previous colour; with 8 colours and previous 3, a roll of 3 gives
		// 4, and for previous 7 a roll of 7 wraps to 0.
		colorIndex = randomIndex != colorIndex ? randomIndex : (randomIndex+1)%ColorPalettes.paletteBasic.length;
		int color = ColorPalettes.paletteBasic[colorIndex];
		for (int i = 0; i < neonFrames.length; i++) {
			Canvas newCanvas = new Canvas(neonFrames[i][1]);
			// SRC_IN replaces the colour of the non-transparent pixels and keeps their alpha,
			// which recolours only the tinted layer.
			newCanvas.drawColor(color, PorterDuff.Mode.SRC_IN);
		}
	}

	public void drawTrail(Canvas canvas, Path path) {
		measure.setPath(path, false);
		// Example: spacing 60, pathIndex 2, length 200; since 200 > 180, a stamp goes at 180 and
		// pathIndex becomes 3, then 200 > 240 fails and the loop stops.
		while (measure.getLength() > spacing * (1 + pathIndex)) {
			pathIndex++;
			measure.getPosTan(pathIndex * spacing, position, tangent);
			frameCount++;
			int neonVar = ScreenUtils.randomInt(neonFrames.length);
			int drawRange = ScreenUtils.scale(30);
			// The same random jitter, up to 30 scaled units per axis, applies to both layers so
			// they stay aligned.
			float drawOffsetX = ScreenUtils.randomIntRange(-drawRange, drawRange);
			float drawOffsetY = ScreenUtils.randomIntRange(-drawRange, drawRange);
			Bitmap curFrame = neonFrames[neonVar][1];
			// Subtracting half the frame size centres the sprite on the path point.
			canvas.drawBitmap(curFrame, position[0] - curFrame.getWidth() / 2 +drawOffsetX, 
					position[1] - curFrame.getHeight() / 2 +drawOffsetY, paint);
			curFrame = neonFrames[neonVar][0];
			canvas.drawBitmap(curFrame, position[0] - curFrame.getWidth() / 2 +drawOffsetX, 
					position[1] - curFrame.getHeight() / 2 +drawOffsetY, paint);
		}
	}
	
	public void resetTrail(){
		pathIndex = 0;
	}
	
	public void loadNeonFrames(int type){
		Matrix mat = new Matrix();
		colorIndex = ScreenUtils.randomInt(ColorPalettes.paletteBasic.length);
		int color = ColorPalettes.paletteBasic[colorIndex];
		Bitmap[][] neonFramesOrig = new Bitmap[3][2];
		for (int i = 0; i < neonFramesOrig.length; i++) {
			neonFramesOrig[i][0] = GameActivityY.getBitmapCache().getBitmap("gfx/neon/"+type+
					"/" + i + ".png", true);
			neonFramesOrig[i][1] = GameActivityY.getBitmapCache().getBitmap("gfx/neon/"+type+
					"/" + i +i+ ".png", true);
		}

		for (int i = 0; i < neonFrames.length; i++) {
			float scale = ScreenUtils.randomFloat(.5f, 1.3f);
			// setScale replaces the whole matrix, so each frame starts fresh with a scale from 0.5
			// to 1.3 and a random angle.
			mat.setScale(scale, scale);
			mat.postRotate(ScreenUtils.randomInt(360));
			// Both layers of a pair use the same source and matrix so they overlap exactly.
			int varI = ScreenUtils.randomInt(3);
			neonFrames[i][0] = Bitmap.createBitmap(neonFramesOrig[varI][0], 0, 0,
					neonFramesOrig[varI][0].getWidth(), neonFramesOrig[varI][0].getHeight(), mat, true);
			neonFrames[i][1] = Bitmap.createBitmap(neonFramesOrig[varI][1], 0, 0,
					neonFramesOrig[varI][1].getWidth(), neonFramesOrig[varI][1].getHeight(), mat, true);
			Canvas newCanvas = new Canvas(neonFrames[i][1]);
			newCanvas.drawColor(color, PorterDuff.Mode.SRC_IN);
		}
	}
}
