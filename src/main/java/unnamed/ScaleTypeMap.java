/*
 * Maps each ImageView.ScaleType ordinal to a fixed number from 1 to 8 so that code can switch on
 * it. Each lookup sits in its own try block, so a constant missing at runtime raises a
 * NoSuchFieldError that is skipped and the other entries are still filled. Any ordinal not listed
 * keeps the value 0.
 */
package unnamed;

import android.widget.ImageView;

class ScaleTypeMap {
	/**
	 * Sized from the ScaleType values present at class load, so every ordinal has a slot.
	 */
	static final int[] ordinals = new int[ImageView.ScaleType.values().length];
	static {
		try {
			ordinals[ImageView.ScaleType.FIT_CENTER.ordinal()] = 1;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			ordinals[ImageView.ScaleType.FIT_XY.ordinal()] = 2;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			ordinals[ImageView.ScaleType.FIT_START.ordinal()] = 3;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			ordinals[ImageView.ScaleType.FIT_END.ordinal()] = 4;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			ordinals[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 5;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			ordinals[ImageView.ScaleType.MATRIX.ordinal()] = 6;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			ordinals[ImageView.ScaleType.CENTER.ordinal()] = 7;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			ordinals[ImageView.ScaleType.CENTER_CROP.ordinal()] = 8;
		} catch (NoSuchFieldError ignore) {
		}
	}
}
