package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.animation.content.Content;

/**
 * Content that paints itself into a canvas and reports its bounds.
 */
public interface DrawableContent extends Content {

    /**
     * Draws the content into the canvas with the given transformation and parent alpha (0-255).
     */
    void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);

    /**
     * Writes the bounds of the content, mapped by parentMatrix, into outBounds.
     */
    void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParentTransform);
}
