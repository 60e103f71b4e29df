/*
 * Immutable entry of a picture set: coordinates, an int colour and an asset path, all public and
 * fixed at construction.
 */
package picture;

/**
 * One file of a picture set: its place in the design, its colour and its asset path.
 */
public class PictureInfo {
    public final float x;
    public final float y;
    public final int color;
    public final String path;

    public PictureInfo(float x, float y, int color, String path) {
        this.x = x;
        this.y = y;
        this.color = color;
        this.path = path;
    }
}
