package app.dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import c.d.b.d.f.u2ba;
import c.d.b.d.i.f.u2bb;
import c.d.b.d.i.f.u2bc;

public final class DynamiteLoaderV2Proxy extends u2bb implements DynamiteLoaderV2 {
	/**
	 * Passes the V2 interface name, which differs from the one DynamiteLoaderProxy passes.
	 */
	public DynamiteLoaderV2Proxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
	}

	@Override
	public final u2ba loadModuleLegacy(u2ba objectWrapper, String moduleName,
			int version, u2ba objectWrapper2) throws RemoteException {
		Parcel parcel = C();
		u2bc.ʻ(parcel, objectWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(version);
		u2bc.ʻ(parcel, objectWrapper2);
		// Writes the same arguments in the same order as loadModuleWithCallback, so only the
		// number 3 instead of 2 tells the two calls apart.
		parcel = T(3, parcel);
		return c.c.b.a.u2ba.ˇ(parcel);
	}

	@Override
	public final u2ba loadModuleWithCallback(u2ba objectWrapper, String moduleName,
			int version, u2ba objectWrapper2) throws RemoteException {
		Parcel parcel = C();
		u2bc.ʻ(parcel, objectWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(version);
		u2bc.ʻ(parcel, objectWrapper2);
		parcel = T(2, parcel);
		return c.c.b.a.u2ba.ˇ(parcel);
	}
}
