/*
 * Implements the AnimatorImpl contract on one platform ValueAnimator. It passes each call through
 * and adapts the ValueAnimator listeners to the parameterless callbacks that AnimatorWrapper
 * expects.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

class ValueAnimatorImpl extends AnimatorWrapper.AnimatorImpl {

  final ValueAnimator animator = new ValueAnimator();

  @Override public void start() {
    animator.start();
  }

  @Override public boolean isRunning() {
    return animator.isRunning();
  }

  @Override public void setInterpolator(Interpolator interpolator) {
    animator.setInterpolator(interpolator);
  }

  /**
   * Each call adds a new adapter that ignores the ValueAnimator argument and calls the
   * parameterless callback.
   */
  @Override public void addUpdateListener(UpdateListener listener) {
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        listener.onAnimationUpdate();
      }
    });
  }

  @Override public void addListener(Listener listener) {
    // Only start, end and cancel are forwarded. The platform follows cancel with end, so a
    // cancelled run reports both.
    animator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationStart(Animator animation) {
        listener.onAnimationStart();
      }

      @Override public void onAnimationEnd(Animator animation) {
        listener.onAnimationEnd();
      }

      @Override public void onAnimationCancel(Animator animation) {
        listener.onAnimationCancel();
      }
    });
  }

  @Override public void setIntValues(int values1, int values2) {
    animator.setIntValues(values1, values2);
  }

  @Override public int getIntValue() {
    // Valid only after setIntValues: the animated value is cast to Integer, so a float range would
    // throw ClassCastException.
    return (Integer) animator.getAnimatedValue();
  }

  @Override public void setFloatValues(float values1, float values2) {
    animator.setFloatValues(values1, values2);
  }

  @Override public void setDuration(int duration) {
    // The int duration widens to the long that ValueAnimator takes; the platform rejects a
    // negative value.
    animator.setDuration(duration);
  }

  @Override public void cancel() {
    animator.cancel();
  }

  @Override public float getAnimatedFraction() {
    return animator.getAnimatedFraction();
  }

  @Override public long getDuration() {
    return animator.getDuration();
  }
}
