package c.d.d.d;

import android.util.Log;

/** Stand-in for the crash reporter: records a throwable as a log line. */
public final class u2be {
    private static final u2be INSTANCE = new u2be();

    public static u2be ʺ() {
        return INSTANCE;
    }

    public void ʻ(Throwable throwable) {
        Log.e("CrashReporter", "Recorded", throwable);
    }
}
