/*
 * Pick action for the non-shape tool rows: perform uses i as an index into
 * ColorPalettes.paletteFull, hands that color to the drawing-view selector matching type, then
 * starts the bottom menu closing.
 */
package submenu;

import game.tools.ToolsMenuPanel;
import game2.GameScreen;
import picture.ColorPalettes;

class BlurSelectAction extends ToolPickerButton.PickAction {
    final ToolPickerButton toolPickerButton;
    final ToolsMenuPanel.ToolType type;
    final GameScreen game;
    /**
     * The same index that chose this row's blurs image in ToolPickerButton.configure.
     */
    final int i;

    BlurSelectAction(ToolPickerButton b, ToolsMenuPanel.ToolType type, GameScreen game, int i) {
        this.toolPickerButton = b;
        this.type = type;
        this.game = game;
        this.i = i;
    }

    @Override
    public void perform() {
        // A type outside these four cases selects nothing, but the menu still starts closing
        // below.
        switch (type) {
            case PENCILS:
                game.drawingView.selectPencil(ColorPalettes.paletteFull[i]);
                break;
            case BRUSHES:
                game.drawingView.selectBrush(ColorPalettes.paletteFull[i]);
                break;
            case TUBES:
                game.drawingView.selectTube(ColorPalettes.paletteFull[i]);
                break;
            case LAZERS:
                game.drawingView.selectLazer(ColorPalettes.paletteFull[i]);
                break;
        }
        game.subDownMenu.setState(SubDownMenu.MenuState.MOVING_FROM_OPEN_TO_CLOSE);
    }
}
