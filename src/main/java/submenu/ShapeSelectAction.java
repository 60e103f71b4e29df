/*
 * Pick action for shape rows: perform adds shape number i to the drawing view, then starts sliding
 * the bottom menu closed.
 */
package submenu;

import game2.GameScreen;

class ShapeSelectAction extends ToolPickerButton.PickAction {
    final ToolPickerButton toolPickerButton;
    final GameScreen game;
    final int i;

    ShapeSelectAction(ToolPickerButton b, GameScreen game, int i) {
        this.toolPickerButton = b;
        this.game = game;
        this.i = i;
    }

    @Override
    public void perform() {
        game.drawingView.addShape(i);
        game.subDownMenu.setState(SubDownMenu.MenuState.MOVING_FROM_OPEN_TO_CLOSE);
    }
}
