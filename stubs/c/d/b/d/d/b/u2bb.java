package c.d.b.d.d.b;

/** Stand-in for Play services' Freezable data type: an empty marker for the data interfaces. */
public interface u2bb<T> {
}
