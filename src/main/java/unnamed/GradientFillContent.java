/*
 * Fills the union of the following path contents with a linear or radial gradient whose colours,
 * opacity, start point and end point are animated. draw joins the paths under the parent matrix
 * and takes a shader from one of two caches keyed by getGradientHash. It sets the parent matrix as
 * the shader's local matrix and paints with the animated opacity. Shaders are cached by the
 * rounded progress of the start, end and colour animations, so frames that round to the same step
 * reuse one shader. A GRADIENT_COLOR callback replaces the colour stops when a shader is built.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public class GradientFillContent implements
    DrawableContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {

    private final Path path = new Path();
    private final Paint paint = new LottiePaint(Paint.ANTI_ALIAS_FLAG);

    private final RectF bounds = new RectF();
    private final List<PathContent> contents = new ArrayList<>();

    private final GradientType gradientType;
    private final BaseKeyframeAnimation<Integer, Integer> opacity;
    private final BaseKeyframeAnimation<GradientColor, GradientColor> gradientColors;
    private final BaseKeyframeAnimation<PointF, PointF> startPoint;
    private final BaseKeyframeAnimation<PointF, PointF> endPoint;
    private final LottieDrawable drawable;
    private final boolean hidden;
    private final String name;
    private final BaseLayer layer;

    /**
     * Shaders keyed by getGradientHash, one cache for each gradient type; a hit returns the stored
     * shader without reading the current animated values.
     */
    private final LongSparseArray<LinearGradient> linearCache = new LongSparseArray<>();
    private final LongSparseArray<RadialGradient> radialCache = new LongSparseArray<>();
    private final Matrix matrix = new Matrix();
    /**
     * Number of progress steps for the cache: the composition duration divided by 32 and
     * truncated, so a duration of 1000 gives 31.
     */
    private final int cacheSteps;
    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    /**
     * When set, its value replaces the gradient's colour array in applyColorStops.
     */
    private ValueCallbackKeyframeAnimation colorsCallback;

    /**
     * Unlike FillContent, this needs all four animations. Each one is added to the layer and
     * reports changes to onValueChanged, which only invalidates the drawable.
     */
    public GradientFillContent(final LottieDrawable drawable, BaseLayer layer,
                        GradientFillData fill) {
        this.layer = layer;
        name = fill.getName();
        hidden = fill.isHidden();
        this.drawable = drawable;
        gradientType = fill.getGradientType();
        path.setFillType(fill.getFillType());
        cacheSteps = (int) (drawable.getComposition().getDuration() / 32f);

        gradientColors = fill.getGradientColor().createAnimation();
        gradientColors.addUpdateListener(this);
        layer.addAnimation(gradientColors);

        opacity = fill.getOpacity().createAnimation();
        opacity.addUpdateListener(this);
        layer.addAnimation(opacity);

        startPoint = fill.getStartPoint().createAnimation();
        startPoint.addUpdateListener(this);
        layer.addAnimation(startPoint);

        endPoint = fill.getEndPoint().createAnimation();
        endPoint.addUpdateListener(this);
        layer.addAnimation(endPoint);
    }

    @Override public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        for (int i = 0; i < contentsAfter.size(); i++) {
            Content content = contentsAfter.get(i);
            if (content instanceof PathContent) {
                contents.add((PathContent) content);
            }
        }
    }

    @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden fill draws nothing, but getBounds still measures its paths.
        if (hidden) {
            return;
        }

        LottieTrace.beginSection("GradientFillContent#draw");
        path.reset();

        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }

        path.computeBounds(bounds, false);

        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = buildLinearGradient();
        } else {
            shader = buildRadialGradient();
        }
        // The parent matrix becomes the shader's local matrix, so gradient points given in content
        // space line up with the transformed path.
        matrix.set(parentMatrix);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        // Same scaling as the solid fill: 0–100 opacity times parentAlpha over 255, truncated and
        // then clamped; parentAlpha 255 with opacity 40 gives 102.
        int alpha = (int)
            (parentAlpha / 255f * opacity.getValue() / 100f * 255f);
        paint.setAlpha(MiscUtils.clamp(alpha, 0, 255));

        canvas.drawPath(path, paint);

        LottieTrace.endSection("GradientFillContent#draw");
    }

    /**
     * Measures the same union as draw, then widens it by one unit on each side.
     */
    @Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);
        // Expand the bounds by 1 on each side.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    @Override public String getName() {
        return name;
    }

    /**
     * Returns the cached linear gradient for the current animation state, creating it if needed.
     */
    private LinearGradient buildLinearGradient() {
        int gradientHash = getGradientHash();
        // A cache hit is returned as is, even when the current start, end or colour values differ
        // slightly within the same progress step.
        LinearGradient gradient = linearCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = this.startPoint.getValue();
        PointF endPoint = this.endPoint.getValue();
        GradientColor gradientColor = this.gradientColors.getValue();
        // Colours may be replaced by callback stops. When the position count differs from the
        // colour count, positions become null and the shader spaces the colours evenly.
        int[] colors = applyColorStops(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();
        if (positions != null && positions.length != colors.length) {
            positions = null;
        }

        gradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors,
            positions, Shader.TileMode.CLAMP);
        linearCache.put(gradientHash, gradient);
        return gradient;
    }

    private RadialGradient buildRadialGradient() {
        int gradientHash = getGradientHash();
        RadialGradient gradient = radialCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = this.startPoint.getValue();
        PointF endPoint = this.endPoint.getValue();
        GradientColor gradientColor = this.gradientColors.getValue();
        int[] colors = applyColorStops(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();
        if (positions != null && positions.length != colors.length) {
            positions = null;
        }

        float x0 = startPoint.x;
        float y0 = startPoint.y;
        // The radius is the distance from the start point to the end point. A zero distance
        // becomes 0.001 because a radial gradient needs a positive radius.
        float distanceToEndPoint = (float) Math.hypot(endPoint.x - x0, endPoint.y - y0);
        float radius = distanceToEndPoint <= 0 ? 0.001f : distanceToEndPoint;

        gradient =
            new RadialGradient(x0, y0, radius, colors, positions, Shader.TileMode.CLAMP);

        radialCache.put(gradientHash, gradient);
        return gradient;
    }

    private int getGradientHash() {
        // Each progress value is scaled by cacheSteps and rounded; with cacheSteps 31, progress
        // 0.5 gives round(15.5) = 16.
        int startPointProgress = Math.round(startPoint.getProgress() * cacheSteps);
        int endPointProgress = Math.round(endPoint.getProgress() * cacheSteps);
        int colorProgress = Math.round(gradientColors.getProgress() * cacheSteps);
        // Non-zero steps are multiplied into the hash, which starts at 17, and a step of 0 is
        // skipped. Start 0, end 2 and colour 3 give 17*31*2*31*3 = 98022.
        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    private int[] applyColorStops(int[] colors) {
        if (colorsCallback == null) return colors;
        Integer[] stops = (Integer[]) colorsCallback.getValue();

        // When the lengths match, the stops are written into the given array in place. Otherwise a
        // new array the length of the stops is returned, so 3 colours and 4 stops give a new
        // 4-element array.
        if (colors.length == stops.length) {
            for (int i = 0; i < colors.length; i++) {
                colors[i] = stops[i];
            }
        } else {
            colors = new int[stops.length];
            for (int i = 0; i < stops.length; i++) {
                colors[i] = stops[i];
            }
        }
        return colors;
    }

    @Override public void resolveKeyPath(
        KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {

        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // OPACITY updates the existing animation. A null COLOR_FILTER clears both the animation
        // and the paint's filter. A null GRADIENT_COLOR removes the colour callback from the
        // layer. Other properties are ignored.
        if (property == LottieProperty.OPACITY) {
            opacity.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            if (callback == null) {
                colorFilterAnimation = null;
                paint.setColorFilter(null);
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>(callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        } else if (property == LottieProperty.GRADIENT_COLOR) {
            if (callback == null) {
                if (colorsCallback != null) {
                    layer.removeAnimation(colorsCallback);
                }
                colorsCallback = null;
            } else {
                colorsCallback = new ValueCallbackKeyframeAnimation<>(callback);
                colorsCallback.addUpdateListener(this);
                layer.addAnimation(colorsCallback);
            }
        }
    }
}
