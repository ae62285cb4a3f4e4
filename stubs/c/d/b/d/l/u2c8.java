package c.d.b.d.l;

import java.util.concurrent.Executor;

/** Stand-in for Play services' task executors. */
public final class u2c8 {
    /** Runs on the calling thread, so a task awaited in the background never waits on the main looper. */
    public static final Executor ʺ = Runnable::run;

    private u2c8() {
    }
}
