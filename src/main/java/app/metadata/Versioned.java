package app.metadata;

import android.os.Parcelable;

import c.d.b.d.d.b.u2bb;

/**
 * Combines the u2bb contract, typed to itself, with Parcelable.
 */
public interface Versioned extends u2bb<Versioned>, Parcelable {
    /**
     * Returns the version of this object.
     */
    int getVersion();
}
