// Stand-in for Flutter's Android embedding (io.flutter.*), which no registry serves: io.flutter.Log.
package io.flutter;

/** Flutter's log facade: writes to Android's log. */
public final class Log {
    private Log() {}

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
