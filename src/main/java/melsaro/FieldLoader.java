/*
 * Builds the tile table for one field folder by parsing the names of its asset files. Each index
 * is expected to appear in two files (base and overlay), which is why the array holds half as many
 * slots as there are files, and the first name seen for an index creates its FieldTile.
 */
package melsaro;

import com.YovoGames.paintingcars.GameActivityY;

public class FieldLoader {
    private FieldTile[] tile;

    public FieldLoader(int fieldType) {
        String field = "gfx/teach_to_draw/field/" + fieldType;
        String[] files = GameActivityY.getBitmapCache().listAssets(field);
        tile = new FieldTile[files.length / 2];

        for (int i = 0; i < files.length; i++) {
            // Names look like "<index>_<x>_<y>_<columns>_<rows>_<0|1>_.png". The index must be
            // below files.length / 2.
            String[] info = files[i].split("_");

            // The second file with the same index finds its slot filled and is skipped, so each
            // tile is built only once.
            if (tile[Integer.valueOf(info[0])] == null) {
                tile[Integer.valueOf(info[0])] = new FieldTile(field + "/" + info[0] + "_", info[1], info[2], info[3], info[4]);
            }
        }
    }

    public FieldTile getTile(int id) {
        return tile[id];
    }

    public int getTileCount() {
        return tile.length;
    }
}
