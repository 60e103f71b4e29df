/*
 * Loads the layout data for one numbered group of picture assets. It lists the group's folder and
 * parses each file name into a position, a paletteFull color and a full asset path. Each entry is
 * stored at the index given by the first number in its name. The getters read that array directly
 * by index.
 */
package picture;

import com.YovoGames.paintingcars.GameActivityY;

public class PictureSet {
    private PictureInfo[] pictures;

    public PictureSet(int groupIndex) {
        String groupPath = "gfx/game/field_draw/pictures/" + groupIndex;
        String[] files = GameActivityY.getBitmapCache().listAssets(groupPath);
        pictures = new PictureInfo[files.length];

        // file names are "<index>_<x>_<y>_<paletteIndex>..."
        for (int i = 0; i < files.length; ++i) {
            // A name such as 3_0.5_0.2_12_a.png gives index 3, x 0.5, y 0.2 and color
            // paletteFull[12]. A repeated index overwrites the earlier entry. An index equal to or
            // above the file count throws, and a missing index leaves a null slot.
            String[] parts = files[i].split("_");
            int index = Integer.valueOf(parts[0]);
            float x = Float.valueOf(parts[1]);
            float y = Float.valueOf(parts[2]);
            int paletteIndex = Integer.valueOf(parts[3]);
            int color = ColorPalettes.paletteFull[paletteIndex];
            pictures[index] = new PictureInfo(x, y, color, groupPath + "/" + files[i]);
        }
    }

    public String getPath(int index) {
        return pictures[index].path;
    }

    public float getX(int index) {
        return pictures[index].x;
    }

    public float getY(int index) {
        return pictures[index].y;
    }

    public int getColor(int index) {
        return pictures[index].color;
    }

    public int getCount() {
        return pictures.length;
    }
}
