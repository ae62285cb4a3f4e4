package c.d.b.d.c;

import c.d.b.d.l.g;
import c.d.b.d.l.u2c6;

import java.util.concurrent.ExecutionException;

/** Stand-in for Play services' Tasks.await. */
public final class u2ba {
    private u2ba() {
    }

    /** Blocks until the task is done and returns its result; throws ExecutionException when it failed. */
    public static <T> T ʺ(u2c6<T> task) throws ExecutionException, InterruptedException {
        return ((g<T>) task).await();
    }
}
