package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;

/** A store of bitmaps keyed by strings. */
interface BitmapStore {
	/** Returns the bitmap for the given key. */
	Bitmap get(String key);

	/** Adds the bitmap to the store under the given key. */
	boolean put(String key, Bitmap value);

	/** Removes the bitmap for the given key from the store. */
	Bitmap remove(String key);

	/** Returns the keys of the store. */
	Collection<String> keys();
}
