// Stand-in for the BlurView library (no registry serves it): how a BlurView blurs its picture.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    /** Blurs bitmap by radius pixels and returns the result, which may be bitmap itself. */
    Bitmap blur(Bitmap bitmap, float blurRadius);
}
