package c.c.b.a;

import android.os.IBinder;
import android.os.Parcel;

/** Stand-in for Play services' helper that reads an object wrapper from a binder reply. */
public final class u2ba {
    private u2ba() {
    }

    /** Reads the strong binder, recycles the reply and returns the binder as a wrapper, null for null. */
    public static c.d.b.d.f.u2ba ˇ(Parcel reply) {
        final IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null || binder instanceof c.d.b.d.f.u2ba) {
            return (c.d.b.d.f.u2ba) binder;
        }
        return () -> binder;
    }
}
