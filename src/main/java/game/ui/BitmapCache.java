/*
 * Loads asset images, scales them by ScreenUtils.scale and keeps them in a map of soft references
 * keyed by path. Repeat requests reuse a bitmap until the garbage collector clears it, and then it
 * is decoded again.
 */
package game.ui;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.YovoGames.paintingcars.GameActivityY;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache {
	
	private HashMap<String, SoftReference<Bitmap>> cache  = new HashMap<String, SoftReference<Bitmap>>();
	private AssetManager assets = GameActivityY.instance.getAssets();
	
	public Bitmap getBitmap(String path, boolean mutable) {
		// The path alone is the key, so a later call gets the first bitmap loaded for that path
		// even if it asks for another mutable setting.
		if (cache.containsKey(path)) {
			Bitmap result = cache.get(path).get();
			if (result != null)
				return result;			
		}
		return loadAndCache(path, Config.ARGB_8888, mutable);
	}

	// Decodes an asset and scales it to the current screen scale
	public Bitmap decodeBitmap(String file, Config config, boolean mutable) {
		BitmapFactory.Options options = new Options();
		options.inSampleSize = 1;
		options.inMutable = mutable;
		Bitmap result = null;
		try {
			InputStream is = assets.open(file);
			result = BitmapFactory.decodeStream(is, null, options);		
			is.close();
		} catch (IOException ignored) {}
		
		// Scaling depends on ScreenUtils.scale, so measureScreen must have run first; for example,
		// a 200 pixel wide image on a 1920 pixel tall screen becomes 300 pixels wide.
		return Bitmap.createScaledBitmap(result, ScreenUtils.scale(result.getWidth()), ScreenUtils.scale(result.getHeight()), true);
	}

	private Bitmap loadAndCache(String path, Config config, boolean mutable) {
		Bitmap result = decodeBitmap(path, config, mutable);
		cache.put(path, new SoftReference<Bitmap>(result));
		return result;
	}

	public void clear() {
		cache.clear();
	}
	
	public String[] listAssets(String folder) {
		String[] filesList = null;
		
		try {
			filesList = assets.list(folder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Null when listing the folder fails.
		return filesList;
	}
	
	public AssetManager getAssets() {
		return assets;
	}	
}
