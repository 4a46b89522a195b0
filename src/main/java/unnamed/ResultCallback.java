/*
 * Callback that receives an ImageLoader once a result is ready.
 */
package unnamed;

public interface ResultCallback {
	void onResult(ImageLoader imageLoader);
}
