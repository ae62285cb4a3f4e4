package c.c.b.a;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Stand-in for Play services' helper that reads an object wrapper from a binder reply. */
public final class u2ba {
    private u2ba() {
    }

    /** Reads the strong binder as a wrapper, null for null, and recycles the reply. */
    public static IObjectWrapper ˇ(Parcel reply) {
        final IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
