package c.d.b.d.l;

/** Stand-in for Play services' task continuation: turns a finished task into the next task. */
public interface Continuation<T, R> {
    u2c6<R> then(u2c6<T> task) throws Exception;
}
