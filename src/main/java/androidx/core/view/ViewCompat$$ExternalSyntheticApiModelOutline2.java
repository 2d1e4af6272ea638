package androidx.core.view;

import android.view.View.OnUnhandledKeyEventListener;

/**
 * Casts an {@link java.lang.Object} to {@link OnUnhandledKeyEventListener}, a type that is
 * only available on newer platform API levels.
 */
public final class ViewCompat$$ExternalSyntheticApiModelOutline2 {

  /**
   * Keeping this reference in its own class keeps it out of ViewCompat on API levels lacking it.
   */
  public static OnUnhandledKeyEventListener m(Object o) {
    // A null argument casts to null; a non-listener object throws ClassCastException.
    return (OnUnhandledKeyEventListener) o;
  }
}
