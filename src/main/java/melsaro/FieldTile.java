/*
 * Parses one tile's name parts: x and y are scaled to the screen, while the grid size is kept as
 * given. The paths are rebuilt from the raw strings rather than the scaled floats, so they match
 * the asset names; the base ends in _0_ and the overlay in _1_.
 */
package melsaro;

import game.ui.ScreenUtils;

public class FieldTile {
    public final float x;
    public final float y;

    public final int columns;
    public final int rows;

    public final String baseImagePath;
    public final String overlayImagePath;

    public FieldTile(String prefix, String x, String y, String columns, String rows) {
        this.x = ScreenUtils.scale(Float.valueOf(x));
        this.y = ScreenUtils.scale(Float.valueOf(y));
        this.columns = Integer.valueOf(columns);
        this.rows = Integer.valueOf(rows);

        this.baseImagePath = prefix + x + "_" + y + "_" + columns + "_" + rows + "_0_.png";
        this.overlayImagePath = prefix + x + "_" + y + "_" + columns + "_" + rows + "_1_.png";
    }

}
