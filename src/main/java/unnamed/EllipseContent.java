/*
 * Produces a closed Bezier path that approximates an ellipse, with its size and centre taken from
 * two keyframe animations. The path is cached. When either animation changes, onValueChanged
 * clears isPathValid and asks the drawable to redraw, and the next getPath rebuilds the path.
 * Simultaneous trim paths found before this content in setContents are applied to each rebuilt
 * path.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

public class EllipseContent
    implements KeyPathElementContent, PathContent, BaseKeyframeAnimation.AnimationListener {

    // Control point offset factor for approximating a quarter ellipse with a cubic Bezier curve.
    private static final float KAPPA = 0.55228f;

    private final Path path = new Path();
    private final LottieDrawable lottieDrawable;
    private final BaseKeyframeAnimation<?, PointF> sizeAnimation;
    private final BaseKeyframeAnimation<?, PointF> positionAnimation;
    private final ShapeData shapeData;

    /**
     * False until getPath builds the path, and reset whenever size, position or a listened trim
     * changes; while it is true, getPath returns the cached path untouched.
     */
    private boolean isPathValid;

    private PathCollector pathCollector = new PathCollector();
    private final String name;

    public EllipseContent(
        LottieDrawable lottieDrawable, BaseLayer layer, ShapeData shapeData) {
        name = shapeData.getName();
        this.lottieDrawable = lottieDrawable;
        positionAnimation = shapeData.getPosition().createAnimation();
        sizeAnimation = shapeData.getSize().createAnimation();
        this.shapeData = shapeData;

        layer.addAnimation(positionAnimation);
        layer.addAnimation(sizeAnimation);

        // A change in either animation reaches onValueChanged, which marks the path stale.
        positionAnimation.addUpdateListener(this);
        sizeAnimation.addUpdateListener(this);
    }

    @Override public void onValueChanged() {
        invalidate();
    }

    private void invalidate() {
        isPathValid = false;
        lottieDrawable.invalidateSelf();
    }

    @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            // Only SIMULTANEOUSLY trim paths placed before this content are collected; listening
            // to them lets a trim change invalidate the path too.
            if (content instanceof TrimPath) {
                TrimPath trimPath = (TrimPath) content;
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    pathCollector.addTrimPath(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override public String getName() {
        return name;
    }

    @Override public Path getPath() {
        if (isPathValid) {
            return path;
        }

        path.reset();

        // A hidden shape gives an empty path marked valid, so it stays empty until an animation
        // change clears the flag.
        if (shapeData.isHidden()) {
            isPathValid = true;
            return path;
        }

        PointF size = sizeAnimation.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        // Each control point sits KAPPA times the half-axis away from its anchor; a 100 by 60
        // ellipse gives about 27.6 horizontally and 16.6 vertically.
        float controlPointDistanceX = KAPPA * halfWidth;
        float controlPointDistanceY = KAPPA * halfHeight;

        path.reset();
        // Both branches start at the top point. Reversed goes left, bottom, right; normal goes
        // right, bottom, left; so the two wind in opposite directions.
        if (shapeData.isReversed()) {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 - controlPointDistanceX, -halfHeight, -halfWidth, 0 - controlPointDistanceY,
                -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 + controlPointDistanceY, 0 - controlPointDistanceX, halfHeight,
                0, halfHeight);
            path.cubicTo(0 + controlPointDistanceX, halfHeight, halfWidth, 0 + controlPointDistanceY,
                halfWidth, 0);
            path.cubicTo(halfWidth, 0 - controlPointDistanceY, 0 + controlPointDistanceX, -halfHeight,
                0, -halfHeight);
        } else {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 + controlPointDistanceX, -halfHeight, halfWidth, 0 - controlPointDistanceY,
                halfWidth, 0);
            path.cubicTo(halfWidth, 0 + controlPointDistanceY, 0 + controlPointDistanceX, halfHeight,
                0, halfHeight);
            path.cubicTo(0 - controlPointDistanceX, halfHeight, -halfWidth, 0 + controlPointDistanceY,
                -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 - controlPointDistanceY, 0 - controlPointDistanceX, -halfHeight,
                0, -halfHeight);
        }

        PointF position = positionAnimation.getValue();
        // The path is drawn around the origin first, then shifted so the position value becomes
        // the ellipse centre.
        path.offset(position.x, position.y);
        path.close();

        // The collected trims are applied after the offset, to the final positioned path.
        pathCollector.apply(path);
        isPathValid = true;
        return path;
    }

    @Override public void resolveKeyPath(
        KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {

        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // Only ellipse size and position accept value callbacks; other properties are ignored.
        if (property == LottieProperty.ELLIPSE_SIZE) {
            sizeAnimation.setValueCallback((LottieValueCallback<PointF>) callback);
        } else if (property == LottieProperty.POSITION) {
            positionAnimation.setValueCallback((LottieValueCallback<PointF>) callback);
        }
    }
}
