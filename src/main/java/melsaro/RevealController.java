/*
 * Holds one RevealLayer slot per tile and the index of the active tile. Slots are filled as the
 * index moves forward, so built layers always form a prefix of the array, followed by nulls.
 * currentIndex runs from 0 to layers.length, and that end value means every tile is done. Moving
 * forward or back loads the new active layer's bitmaps and toggles the owner's previous and ok
 * buttons.
 */
package melsaro;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import game2.GameScreen;
import game2.Tool;

/**
 * Keeps one {@link RevealLayer} per tile of the field, tracks which one is active and moves between them.
 */
public class RevealController {
    private FieldLoader loader;
    private RevealLayer[] layers;
    private int currentIndex;
    private GameScreen owner;

    public RevealController(GameScreen owner, int level) {
        this.owner = owner;
        loader = new FieldLoader(level);
        layers = new RevealLayer[loader.getTileCount()];
        // Only the first tile is built at start, since currentIndex is still 0.
        createLayer(currentIndex);
        layers[currentIndex].load();
    }

    private void createLayer(int index) {
        layers[index] = new RevealLayer(loader.getTile(index));
    }

    public void drawLayers(Tool.ToolType mode, float fingerX, float fingerY, Canvas canvas, Path stroke,
                           Paint glowPaint, Paint strokePaint) {
        for (int i = 0; i < layers.length; i++) {
            RevealLayer layer = layers[i];

            // Built layers form a prefix, so the first null ends the walk.
            if (layer == null) break;

            if (i != currentIndex) {
                // Other tiles show only their kept image. When currentIndex equals layers.length,
                // every built tile takes this branch.
                layer.drawTile(canvas);
            } else {
                layer.updateAndDraw(mode, fingerX, fingerY, canvas, stroke, glowPaint, strokePaint);
            }
        }
    }

    public boolean isCurrentComplete() {
        return layers[currentIndex].isComplete();
    }

    public boolean isFinished() {
        // True only after nextLayer has stepped past the last tile.
        return currentIndex >= layers.length;
    }

    public void restart() {
        currentIndex = 0;

        for (int i = 0; i < layers.length; i++) {
            RevealLayer layer = layers[i];

            if (layer == null) break;

            layer.reset();
        }

        // Only the first layer gets its mask bitmaps back; the others are reloaded when they are
        // reached again.
        layers[currentIndex].load();
        owner.leftButton.setVisible(false);
        owner.rightButton.setVisible(false);
    }

    public void nextLayer() {
        currentIndex++;

        if (currentIndex < layers.length) {
            // Reaching a real tile shows the previous button. Stepping past the last tile instead
            // leaves currentIndex at layers.length and shows the ok button.
            owner.leftButton.setVisible(true);

            if (layers[currentIndex] == null) {
                createLayer(currentIndex);
            }

            RevealLayer current = layers[currentIndex];
            current.load();
        } else {
            owner.rightButton.setVisible(true);
        }
    }


    public void previousLayer() {
        // At the end index there is no active layer to release.
        if (currentIndex < layers.length) {
            layers[currentIndex].release();
        }

        if (currentIndex > 0) {
            currentIndex--;
            // The tile stepped back to is wiped and its grid cleared, so it has to be drawn again
            // from scratch.
            layers[currentIndex].reset();
            layers[currentIndex].load();
            owner.rightButton.setVisible(false);
        }

        if (currentIndex == 0) {
            owner.leftButton.setVisible(false);
        }
    }

    public void finishCurrentStroke(Path strokePath, Paint glowPaint, Paint strokePaint) {
        layers[currentIndex].commitStroke(strokePath, glowPaint, strokePaint);
    }
}
