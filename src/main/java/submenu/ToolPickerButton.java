/*
 * A pressable row tile whose image and click action are replaced by configure, which must run
 * before the tile is pressed because pressScale switches on type. update rocks it back and forth,
 * and each press plays a sound chosen by type.
 */
package submenu;

import com.YovoGames.paintingcars.GameActivityY;

import game.tools.ToolsMenuPanel;
import game.ui.PressableSprite;
import game.ui.ScreenUtils;
import game.ui.SoundManager;
import game2.GameScreen;

/**
 * Represents one selectable item (brush / shape / pencil ...).
 */
public class ToolPickerButton extends PressableSprite {

    private ToolsMenuPanel.ToolType type;
    private float step = 0.1f;
    private float offset = 3.0f;
    private PickAction action;

    public ToolPickerButton(String file) {
        super(file);
    }

    public void configure(GameScreen game, ToolsMenuPanel.ToolType type, int index) {
        this.type = type;
        switch (type) {
            // The index picks both the image and the action, e.g. index 7 on a pencil page loads
            // blurs/7.png and color paletteFull[7].
            case SHAPES:
                setBitmap(GameActivityY.getBitmapCache().getBitmap("gfx/game/subdown_menu/shapes/" + index + ".png", false));
                action = new ShapeSelectAction(this, game, index);
                break;
            default:
                setBitmap(GameActivityY.getBitmapCache().getBitmap("gfx/game/subdown_menu/blurs/" + index + ".png", false));
                action = new BlurSelectAction(this, type, game, index);
                break;
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Whenever rotateBounded returns true, both the target and the step flip sign, so the tile
        // turns toward 3, then -3, and back, 0.1 per frame.
        if (rotateBounded(offset, step)) {
            offset = -offset;
            step = -step;
        }
    }

    @Override
    public void onClick() {
        // action stays null until configure runs, so an unconfigured tile ignores clicks.
        if (action != null) action.perform();
    }

    @Override
    protected void pressScale() {
        super.pressScale();
        int clickSound;
        switch (type) {
            case SHAPES:
                // Shape picks play one of the pat sounds instead of the fixed click.
                clickSound = ScreenUtils.randomIntRange(SoundManager.pat0Sound, SoundManager.pat2Sound + 1);
                break;
            default:
                clickSound = SoundManager.clickSound;
                break;
        }
        SoundManager.play(clickSound);
    }

    abstract static class PickAction {
        public abstract void perform();
    }
}
