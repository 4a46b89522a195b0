/*
 * Wraps an AnimatorImpl so that callers deal only with AnimatorWrapper. Each control call goes
 * straight to the held implementation. Listener callbacks coming back from the implementation are
 * sent on with this wrapper as their argument. AnimatorImpl and its parameterless listener
 * interfaces form the contract that an implementation such as ValueAnimatorImpl fulfils.
 */
package unnamed;

import android.view.animation.Interpolator;

public class AnimatorWrapper {

  private final AnimatorImpl animator;

  AnimatorWrapper(AnimatorImpl impl) {
    animator = impl;
  }

  public void start() {
    animator.start();
  }

  public boolean isRunning() {
    return animator.isRunning();
  }

  public void setInterpolator(Interpolator interpolator) {
    animator.setInterpolator(interpolator);
  }

  /**
   * Called from the lambda registered in addUpdateListener, so the public listener receives this
   * wrapper rather than the implementation.
   */
  private void notifyUpdate(AnimatorUpdateListener updateListener) {
    updateListener.onAnimationUpdate(this);
  }

  public void addUpdateListener(AnimatorUpdateListener listener) {
    if (listener != null) {
      // Each call wraps the listener in a new lambda; a null listener is passed to the
      // implementation as null.
      animator.addUpdateListener(() -> notifyUpdate(listener));
    } else {
      animator.addUpdateListener(null);
    }
  }

  public void addListener(AnimatorListener listener) {
    if (listener != null) {
      // The anonymous adapter forwards start, end and cancel, supplying AnimatorWrapper.this to
      // callbacks that arrive without an animator.
      animator.addListener(new AnimatorImpl.Listener() {
        @Override public void onAnimationStart() {
          listener.onAnimationStart(AnimatorWrapper.this);
        }

        @Override public void onAnimationEnd() {
          listener.onAnimationEnd(AnimatorWrapper.this);
        }

        @Override public void onAnimationCancel() {
          listener.onAnimationCancel(AnimatorWrapper.this);
        }
      });
    } else {
      animator.addListener(null);
    }
  }

  public void setIntValues(int values1, int values2) {
    animator.setIntValues(values1, values2);
  }

  public int getIntValue() {
    return animator.getIntValue();
  }

  public void setFloatValues(float values1, float values2) {
    animator.setFloatValues(values1, values2);
  }

  public void setDuration(int duration) {
    animator.setDuration(duration);
  }

  public void cancel() {
    animator.cancel();
  }

  public float getAnimatedFraction() {
    return animator.getAnimatedFraction();
  }

  public long getDuration() {
    return animator.getDuration();
  }

  /**
   * Implementation contract: two-value int and float ranges, an int duration, and listeners that
   * carry no animator argument.
   */
  abstract static class AnimatorImpl {

    interface UpdateListener {

      void onAnimationUpdate();
    }

    interface Listener {

      void onAnimationStart();

      void onAnimationEnd();

      void onAnimationCancel();
    }

    abstract void start();

    abstract boolean isRunning();

    abstract void setInterpolator(Interpolator interpolator);

    abstract void addUpdateListener(UpdateListener updateListener);

    abstract void addListener(Listener listener);

    abstract void setIntValues(int values1, int values2);

    abstract int getIntValue();

    abstract void setFloatValues(float values1, float values2);

    abstract void setDuration(int duration);

    abstract void cancel();

    abstract float getAnimatedFraction();

    abstract long getDuration();
  }

  public interface AnimatorUpdateListener {

    void onAnimationUpdate(AnimatorWrapper animator);
  }

  public interface AnimatorListener {

    void onAnimationStart(AnimatorWrapper animator);

    void onAnimationEnd(AnimatorWrapper animator);

    void onAnimationCancel(AnimatorWrapper animator);
  }

  /**
   * A no-op AnimatorListener, so callers can override only the callbacks they need.
   */
  public static class EmptyAnimatorListener implements AnimatorListener {
    @Override public void onAnimationStart(AnimatorWrapper animator) {
    }

    @Override public void onAnimationEnd(AnimatorWrapper animator) {
    }

    @Override public void onAnimationCancel(AnimatorWrapper animator) {
    }
  }

  /**
   * Single-method factory, implemented by a lambda in AnimatorProvider.
   */
  interface AnimatorFactory {

    AnimatorWrapper createAnimator();
  }
}
