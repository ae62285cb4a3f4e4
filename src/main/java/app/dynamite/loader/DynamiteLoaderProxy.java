package app.dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import c.d.b.d.f.u2ba;
import c.d.b.d.i.f.u2bb;
import c.d.b.d.i.f.u2bc;

/**
 * Each method fills a fresh parcel and passes it with a number used by no other method in this
 * class (2 to 8).
 */
public final class DynamiteLoaderProxy extends u2bb implements DynamiteLoader {
	@Override
	public final u2ba loadModule(u2ba objectWrapper, String moduleName,
			boolean useLocal) throws RemoteException {
		Parcel parcel = C();
		// Fields must be written in the order the receiving side reads them back, so these writes
		// may not be reordered or skipped.
		u2bc.ʻ(parcel, objectWrapper);
		parcel.writeString(moduleName);
		// The boolean travels as an int: 1 for true, 0 for false.
		parcel.writeInt(useLocal ? 1 : 0);
		parcel = T(7, parcel);
		return c.c.b.a.u2ba.ˇ(parcel);
	}

	@Override
	public final int getLocalVersion(u2ba objectWrapper, String moduleName,
			boolean useLocal) throws RemoteException {
		Parcel parcel = C();
		u2bc.ʻ(parcel, objectWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(useLocal ? 1 : 0);
		parcel = T(3, parcel);
		int readInt = parcel.readInt();
		// Recycle only after readInt(); the parcel must not be touched afterwards.
		parcel.recycle();
		return readInt;
	}

	@Override
	public final int getRemoteVersion(u2ba objectWrapper, String moduleName,
			boolean useLocal) throws RemoteException {
		Parcel parcel = C();
		u2bc.ʻ(parcel, objectWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(useLocal ? 1 : 0);
		parcel = T(5, parcel);
		int readInt = parcel.readInt();
		parcel.recycle();
		return readInt;
	}

	public DynamiteLoaderProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
	}

	@Override
	public final u2ba loadModuleWithCallback(u2ba objectWrapper, String moduleName,
			int version, u2ba objectWrapper2) throws RemoteException {
		Parcel parcel = C();
		u2bc.ʻ(parcel, objectWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(version);
		// The second wrapper is written after the version, so it is the fourth field on the wire.
		u2bc.ʻ(parcel, objectWrapper2);
		parcel = T(8, parcel);
		return c.c.b.a.u2ba.ˇ(parcel);
	}

	@Override
	public final u2ba createModuleContext(u2ba objectWrapper, String moduleName,
			int version) throws RemoteException {
		Parcel parcel = C();
		u2bc.ʻ(parcel, objectWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(version);
		parcel = T(4, parcel);
		return c.c.b.a.u2ba.ˇ(parcel);
	}

	@Override
	public final u2ba createModule(u2ba objectWrapper, String moduleName,
			int version) throws RemoteException {
		Parcel parcel = C();
		u2bc.ʻ(parcel, objectWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(version);
		parcel = T(2, parcel);
		return c.c.b.a.u2ba.ˇ(parcel);
	}

	@Override
	public final int getLoaderVersion() throws RemoteException {
		// No arguments are written; the only value taken from the returned parcel is one int.
		Parcel parcel = T(6, C());
		int readInt = parcel.readInt();
		parcel.recycle();
		return readInt;
	}
}
