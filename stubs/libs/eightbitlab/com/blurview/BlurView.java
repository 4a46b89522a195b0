// Stand-in for the BlurView library (no registry serves it): a FrameLayout that shows, behind its
// children, a blurred picture of what the root view draws under it.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    /** The picture is taken at 1/SCALE of the view's size: cheaper, and blurs further. */
    private static final float SCALE = 8f;

    private ViewGroup root;
    private Drawable frameClearDrawable;
    private BlurAlgorithm algorithm;
    private float radius = 16f;
    private boolean capturing;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** A layout pass under the view may change what it covers: the picture is taken again. */
    private final ViewTreeObserver.OnGlobalLayoutListener relayout = this::invalidate;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Blurs what root draws under this view; the setters below chain after it. */
    public BlurView setupWith(ViewGroup root) {
        if (this.root != null) {
            this.root.getViewTreeObserver().removeOnGlobalLayoutListener(relayout);
        }
        this.root = root;
        root.getViewTreeObserver().addOnGlobalLayoutListener(relayout);
        setWillNotDraw(false);
        invalidate();
        return this;
    }

    /** Drawn first in each picture, for the parts of root that draw nothing. */
    public BlurView setFrameClearDrawable(Drawable drawable) {
        frameClearDrawable = drawable;
        invalidate();
        return this;
    }

    public BlurView setBlurAlgorithm(BlurAlgorithm algorithm) {
        this.algorithm = algorithm;
        invalidate();
        return this;
    }

    /** The radius in pixels of the scaled-down picture. */
    public BlurView setBlurRadius(float radius) {
        this.radius = radius;
        invalidate();
        return this;
    }

    /** This blur takes its picture at each draw, where the view is then: the flag changes nothing. */
    public BlurView setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix) {
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // While root draws into the picture, this view (inside root) leaves itself out.
        if (capturing) {
            return;
        }
        if (root != null && algorithm != null && getWidth() > 0 && getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(getWidth() / SCALE),
                    (int) Math.ceil(getHeight() / SCALE), Bitmap.Config.ARGB_8888);
            Canvas small = new Canvas(bitmap);
            int[] mine = new int[2];
            int[] rootAt = new int[2];
            getLocationInWindow(mine);
            root.getLocationInWindow(rootAt);
            small.scale(1 / SCALE, 1 / SCALE);
            small.translate(rootAt[0] - mine[0], rootAt[1] - mine[1]);
            if (frameClearDrawable != null) {
                frameClearDrawable.draw(small);
            }
            capturing = true;
            try {
                root.draw(small);
            } finally {
                capturing = false;
            }
            bitmap = algorithm.blur(bitmap, radius);
            canvas.save();
            canvas.scale(SCALE, SCALE);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            canvas.restore();
        }
        super.draw(canvas);
    }
}
