/*
 * Fills the union of the paths that follow it in the shape group with an animated solid colour and
 * opacity. setContents collects those path contents. draw joins them under the parent matrix into
 * one reusable Path and paints it. getBounds rebuilds the same union to measure it. Colour,
 * opacity and an optional colour filter can be overridden through addValueCallback, and any
 * animation update only invalidates the drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public class FillContent implements DrawableContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {

    /**
     * Scratch path shared by draw and getBounds; each one resets it before adding the content
     * paths.
     */
    private final Path path = new Path();
    private final Paint paint = new LottiePaint(Paint.ANTI_ALIAS_FLAG);

    private final List<PathContent> contents = new ArrayList<>();
    private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    private final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    private final LottieDrawable drawable;
    private final boolean hidden;
    private final String name;
    private final BaseLayer layer;

    public FillContent(final LottieDrawable drawable, BaseLayer layer, FillData fill) {
        this.layer = layer;
        name = fill.getName();
        hidden = fill.isHidden();
        this.drawable = drawable;

        // Without a colour or opacity the constructor stops early: both animations stay null, no
        // fill type is set and nothing is registered with the layer.
        if (fill.getColor() == null || fill.getOpacity() == null) {
            colorAnimation = null;
            opacityAnimation = null;
            return;
        }

        path.setFillType(fill.getFillType());

        colorAnimation = fill.getColor().createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);

        opacityAnimation = fill.getOpacity().createAnimation();
        opacityAnimation.addUpdateListener(this);
        layer.addAnimation(opacityAnimation);
    }

    @Override public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only PathContent items after this fill are collected, in order; each call appends to the
        // list without clearing it.
        for (int i = 0; i < contentsAfter.size(); i++) {
            Content content = contentsAfter.get(i);
            if (content instanceof PathContent) {
                contents.add((PathContent) content);
            }
        }
    }

    @Override public String getName() {
        return name;
    }

    @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        LottieTrace.beginSection("FillContent#draw");
        paint.setColor(((ColorKeyframeAnimation) colorAnimation).getColor());
        // Opacity is a 0–100 percentage scaled by the parent's 0–255 alpha. parentAlpha 255 with
        // opacity 50 gives 127.5, which truncates to 127 and is then clamped to 0–255.
        int alpha = (int)
            (parentAlpha / 255f * opacityAnimation.getValue() / 100f * 255f);
        paint.setAlpha(MiscUtils.clamp(alpha, 0, 255));

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        path.reset();

        for (int i = 0; i < contents.size(); i++) {
            // Each child path is transformed by parentMatrix as it is added, so the union is
            // already in canvas coordinates when drawn.
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }

        canvas.drawPath(path, paint);
        LottieTrace.endSection("FillContent#draw");

    }

    @Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();

        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }

        path.computeBounds(outBounds, false);
        // Expand the bounds by 1 on each side.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    @Override public void resolveKeyPath(
        KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {

        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // COLOR and OPACITY go to the existing animations. COLOR_FILTER builds a new callback
        // animation registered with the layer, and a null callback drops it.
        if (property == LottieProperty.COLOR) {
            colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>(callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }
}
