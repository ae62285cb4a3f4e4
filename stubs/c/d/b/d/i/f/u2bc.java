package c.d.b.d.i.f;

import android.os.IInterface;
import android.os.Parcel;

/** Stand-in for Play services' parcel helper that writes an interface as its binder. */
public final class u2bc {
    private u2bc() {
    }

    public static void ʻ(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }
}
