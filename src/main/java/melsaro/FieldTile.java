package melsaro;

import game.ui.ScreenUtils;

public class FieldTile {
    public final float width;
    public final float height;

    public final int columns;
    public final int rows;

    public final String baseImagePath;
    public final String overlayImagePath;

    public FieldTile(String prefix, String width, String height, String columns, String rows) {
        // Scaled values are kept for placement. The raw strings are reused below so the paths
        // match the file names exactly.
        this.width = ScreenUtils.scale(Float.valueOf(width));
        this.height = ScreenUtils.scale(Float.valueOf(height));
        this.columns = Integer.valueOf(columns);
        this.rows = Integer.valueOf(rows);

        // Suffix 0 names the base image and 1 the overlay.
        this.baseImagePath = prefix + width + "_" + height + "_" + columns + "_" + rows + "_0_.png";
        this.overlayImagePath = prefix + width + "_" + height + "_" + columns + "_" + rows + "_1_.png";
    }

}
