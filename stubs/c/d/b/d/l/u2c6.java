package c.d.b.d.l;

/** Stand-in for Play services' Task: the result of work that a g completes. */
public interface u2c6<T> {
    /** The result; throws when the task failed or is not complete. */
    T ˆ();
}
