/*
 * Runs one left-to-right sweep per start call. start resets the one-shot flag, parks the cloud
 * just off the left edge, shows the group, sets game.hasDragged and calls restartIfStopped. Each
 * update then moves the cloud and clears the drawing once at mid-screen. At the right edge it
 * hides the group, releases hasDragged and calls finishIfIdle.
 */
package brush;

import game.ui.ImageSprite;
import game.ui.ScreenUtils;
import game.ui.SpriteGroup;
import game2.GameScreen;

/**
 * Cloud effect of the up panel's cloud button. A cloud sweeps across the drawing from left to
 * right; the drawing is cleared through drawingView.clearDrawing() once the cloud covers it, and
 * the effect hides itself and releases game.hasDragged when the cloud has passed.
 */
public class BrushTool extends SpriteGroup {
    private ImageSprite cloud;
    private GameScreen game;
    private boolean cleared;

    public BrushTool(GameScreen game) {
        this.game = game;
        cloud = new ImageSprite("gfx/game/field_draw/cloud.png", false);
        addChild(cloud);
        cloud.setCenterY(ScreenUtils.scaleHeight(0.47f));
        setVisible(false);
    }

    @Override
    public void update(float delta) {
        // Crosses twice the screen width in a second: from just off the left edge to off the right.
        cloud.setPosX(cloud.getPosX() + ScreenUtils.screenWidth * 2 * delta);

        // With a 1080-pixel-wide screen this fires on the first frame in which the cloud's centre
        // reaches 540; cleared stops later frames of the same sweep from clearing again.
        if (!cleared && cloud.getCenterX() >= ScreenUtils.screenWidth / 2) {
            cleared = true;
            game.drawingView.clearDrawing();
        }

        if (cloud.getPosX() >= ScreenUtils.screenWidth) {
            setVisible(false);
            this.game.hasDragged = false;
            this.game.finishIfIdle();
        }
    }

    public void start() {
        cleared = false;
        // Starting at minus the cloud's width keeps it fully out of view; the sweep then lasts
        // (cloud width + 1080) / 2160 seconds on a 1080 screen, e.g. 0.75 s for a 540-wide cloud.
        cloud.setPosX(-cloud.getSpriteWidth());
        setVisible(true);

        this.game.hasDragged = true;
        this.game.restartIfStopped();
    }
}
