package app.metadata;

import android.os.Parcelable;

import com.google.android.gms.common.data.Freezable;

/**
 * Combines the Freezable contract, typed to itself, with Parcelable.
 */
public interface Versioned extends Freezable<Versioned>, Parcelable {
    /**
     * Returns the version of this object.
     */
    int getVersion();
}
