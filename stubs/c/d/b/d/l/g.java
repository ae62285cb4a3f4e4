package c.d.b.d.l;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** Stand-in for Play services' Task implementation: completes once, with a result or a failure. */
public final class g<T> implements u2c6<T> {
    private final CountDownLatch done = new CountDownLatch(1);
    private final List<Runnable> whenDone = new ArrayList<>();
    private T result;
    private Exception failure;

    public void ˎ(T value) {
        finish(value, null);
    }

    public void fail(Exception e) {
        finish(null, e);
    }

    private void finish(T value, Exception e) {
        final List<Runnable> listeners;
        synchronized (this) {
            if (done.getCount() == 0) {
                throw new IllegalStateException("Task is already complete");
            }
            result = value;
            failure = e;
            done.countDown();
            listeners = new ArrayList<>(whenDone);
        }
        listeners.forEach(Runnable::run);
    }

    private void whenDone(Runnable listener) {
        synchronized (this) {
            if (done.getCount() > 0) {
                whenDone.add(listener);
                return;
            }
        }
        listener.run();
    }

    @Override
    public synchronized T ˆ() {
        if (done.getCount() > 0) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (failure != null) {
            throw new IllegalStateException(failure);
        }
        return result;
    }

    /** Blocks until the task is complete; throws ExecutionException when it failed. */
    public T await() throws ExecutionException, InterruptedException {
        done.await();
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return result;
    }

    /**
     * Once this task is complete, runs the continuation on the executor; the returned task completes
     * as the continuation's task does, and fails when the continuation throws or returns null.
     */
    public <R> g<R> ˀ(Executor executor, Continuation<T, R> continuation) {
        final g<R> next = new g<>();
        whenDone(() -> executor.execute(() -> {
            try {
                final g<R> task = (g<R>) continuation.then(this);
                task.whenDone(() -> next.finish(task.result, task.failure));
            } catch (Exception e) {
                next.fail(e);
            }
        }));
        return next;
    }
}
