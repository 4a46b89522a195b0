/*
 * Hands out AnimatorWrapper instances, each backed by a new ValueAnimatorImpl, through a static
 * factory lambda.
 */
package unnamed;

import android.os.Build;

public class AnimatorProvider {

  private static Impl implementation;
  private static final AnimatorWrapper.AnimatorFactory factory = () -> createAnimatorImpl();

  static {
    // Runs once when the class loads and picks an Impl by platform API level: Lollipop or newer,
    // or older.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      implementation = new LollipopImpl();
    } else {
      implementation = new LegacyImpl();
    }
  }

  private static AnimatorWrapper createAnimatorImpl() {
    return new AnimatorWrapper(new ValueAnimatorImpl());
  }

  public static AnimatorWrapper createAnimator() {
    return factory.createAnimator();
  }

  interface Impl {

  }

  static class LollipopImpl implements Impl {

    private LollipopImpl() {
    }
  }

  static class LegacyImpl implements Impl {

    private LegacyImpl() {
    }
  }
}
