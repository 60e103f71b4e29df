/*
 * Bottom pop-up with a back image and five ToolPickerButtons that slides between closedY and
 * openedY. updateRows reconfigures the rows for a tool type and page, then lays them out; setState
 * switches visibility and the game's hasScrolled flag; update moves the group each frame while
 * moving and, on arrival, settles it into OPENED or CLOSED.
 */
package submenu;

import com.YovoGames.paintingcars.GameActivityY;

import game.tools.ToolsMenuPanel;
import game.ui.BaseSprite;
import game.ui.ImageSprite;
import game.ui.PlainGroup;
import game.ui.ScreenUtils;
import game2.GameScreen;
import game2.ScreenManager;

/**
 * Sliding bottom menu with 4/5 tools to pick from.
 * Animates in/out with MenuState.
 */
public class SubDownMenu extends PlainGroup {

    public enum MenuState {
        OPENED, CLOSED, MOVING_FROM_OPEN_TO_CLOSE, MOVING_FROM_CLOSE_TO_OPENED
    }

    private MenuState state = MenuState.CLOSED;
    private ToolPickerButton[] rows = new ToolPickerButton[5];
    private GameScreen game;
    private final float openedY;
    private final float closedY;

    public SubDownMenu(GameScreen game, ScreenManager.ScreenType type) {
        this.game = game;

        setPosY(ScreenUtils.scaleHeight(1.095f) - GameActivityY.getAdHeight());

        // Each frame slides by slideSpeed * delta. With delta 0.016 that is scale(33.6).
        this.slideSpeed = ScreenUtils.scale(2100);
        // Both limits read getY, so they must follow setPosY; opened is scale(520) above closed,
        // matching the negative step used when opening in update.
        this.openedY = getY() + ScreenUtils.scale(-520);
        this.closedY = getY();
        addBackButton();
        createRows();
    }

    private void layoutRows(ToolsMenuPanel.ToolType type) {
        int i;

        if (type == ToolsMenuPanel.ToolType.SHAPES) {
            float rowW = ScreenUtils.scale(600);
            // Four shape rows share the width: gap = scale(600)/4 and startX = centre - 1.5 gaps,
            // so the centres fall at plus and minus 0.5 and 1.5 gaps around the screen centre.
            float gap = rowW / (rows.length - 1);
            float startX = ScreenUtils.screenWidth / 2
                    - gap * (rows.length - 1) / 2.0f
                    + gap * 0.5f;
            i = 0;
            while (i < rows.length) {
                // Shape pages fill only four rows, so the fifth is parked at scaleWidth(1.2f); the
                // other branch sets its centre again.
                if (i == rows.length - 1) {
                    rows[i].setX(ScreenUtils.scaleWidth(1.2f));
                } else {
                    rows[i].setCenterX(startX + gap * i);
                }
                i++;
            }
        } else {
            float rowW = ScreenUtils.scale(630);
            // gap = scale(630)/5 and startX = centre - 1.9 gaps, so the five centres sit at -1.9,
            // -0.9, 0.1, 1.1 and 2.1 gaps from the screen centre.
            float gap = rowW / rows.length;
            float startX = ScreenUtils.screenWidth / 2
                    - gap * rows.length / 2.0f
                    + gap * 0.6f;
            for (i = 0; i < rows.length; i++) {
                rows[i].setCenterX(startX + gap * i);
            }
        }
    }

    private void addBackButton() {
        BaseSprite b = new ImageSprite("gfx/game/subdown_menu/back.png", false);
        addChild(b);
        b.setCenter(ScreenUtils.screenWidth / 2, ScreenUtils.scale(64));
    }

    private void createRows() {
        for (int i = 0; i < rows.length; i++) {
            ToolPickerButton b = new ToolPickerButton("gfx/game/subdown_menu/shapes/0.png");
            addChild(b);
            rows[i] = b;
        }
    }

    public void updateRows(ToolsMenuPanel.ToolType type, int page) {
        int i;

        if (type == ToolsMenuPanel.ToolType.SHAPES) {
            // Shape pages hold four items, so page 2 gives indices 8 to 11; other types take five
            // per page, so page 1 gives 5 to 9.
            for (i = 0; i < rows.length - 1; i++) {
                rows[i].configure(game, type, page * 4 + i);
            }
        } else {
            for (i = 0; i < rows.length; i++) {
                rows[i].configure(game, type, page * 5 + i);
            }
        }

        layoutRows(type);
    }

    public void setState(MenuState s) {
        // Resting states clear hasScrolled before finishIfIdle; moving states raise it before
        // restartIfStopped. state is assigned last, after these calls.
        if (s == MenuState.CLOSED || s == MenuState.OPENED) {
            this.game.hasScrolled = false;
            this.game.finishIfIdle();
            if (s == MenuState.CLOSED) {
                setVisible(false);
            }
        } else {
            setVisible(true);
            this.game.hasScrolled = true;
            this.game.restartIfStopped();
        }
        this.state = s;
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        switch (state) {
            case MOVING_FROM_CLOSE_TO_OPENED:
                // A true result from moveYBounded is taken as arrival at the limit, which ends the
                // slide; OPENED and CLOSED do no movement.
                if (moveYBounded(openedY, -slideSpeed * delta)) {
                    setState(MenuState.OPENED);
                }
                break;
            case MOVING_FROM_OPEN_TO_CLOSE:
                if (moveYBounded(closedY, slideSpeed * delta)) {
                    setState(MenuState.CLOSED);
                }
                break;
        }
    }
}
