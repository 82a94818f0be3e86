/*
 * Provides a process-wide logger that writes to the FirebasePerformance tag only while enabled is
 * true. getInstance creates the single instance with double-checked locking on the volatile field.
 * The constructor ensures AdOverlayHelper.instance exists, creating a kind-0 helper under that
 * class's lock, and keeps it as delegate.
 */
package app.perf;

import android.util.Log;

import java.util.Locale;

/** Logger for Firebase Performance classes. */
public final class PerfLogger {
  public final AdOverlayHelper delegate;
  public static volatile PerfLogger instance;
  /**
   * Starts false, so every method drops its message until a caller sets it to true.
   */
  public boolean enabled = false;

  public PerfLogger() {
    AdOverlayHelper helper;
    synchronized (AdOverlayHelper.class) {
      if (AdOverlayHelper.instance == null) {
        AdOverlayHelper.instance = new AdOverlayHelper(0);
      }
      helper = AdOverlayHelper.instance;
    }
    this.delegate = helper;
  }

  public static PerfLogger getInstance() {
    // The unlocked check skips locking once the instance exists; the second check inside the lock
    // stops two threads from each constructing one.
    if (instance == null) {
      synchronized (PerfLogger.class) {
        if (instance == null) {
          instance = new PerfLogger();
        }
      }
    }

    return instance;
  }

  /** I-level logging */
  public final void infoFormat(String fmt, Object... args) {
    if (enabled) {
      // Formatting runs only when enabled, and Locale.ENGLISH keeps number output the same under
      // any device locale.
      Log.i("FirebasePerformance", String.format(Locale.ENGLISH, fmt, args));
    }
  }

  /** D-level logging */
  public final void debug(String message) {
    if (enabled) {
      Log.d("FirebasePerformance", message);
    }
  }

  /** D-level logging */
  public final void debugFormat(String fmt, Object... args) {
    if (enabled) {
      Log.d("FirebasePerformance", String.format(Locale.ENGLISH, fmt, args));
    }
  }

  /** W-level logging */
  public final void warn(String message) {
    if (enabled) {
      Log.w("FirebasePerformance", message);
    }
  }

  /** W-level logging */
  public final void warnFormat(String fmt, Object... args) {
    if (enabled) {
      Log.w("FirebasePerformance", String.format(Locale.ENGLISH, fmt, args));
    }
  }

  /** E-level logging */
  public final void errorFormat(String fmt, Object... args) {
    if (enabled) {
      Log.e("FirebasePerformance", String.format(Locale.ENGLISH, fmt, args));
    }
  }
}
