/*
 * Client-side stubs for the seven DynamiteLoader calls. Each method takes a fresh parcel from
 * zza(), writes its arguments in a fixed order, and passes the parcel to zzB with a call code from
 * 2 to 8, each code used by one method only. The reply that zzB returns is either read as one int
 * and recycled, or handed to u2ba.ˇ to produce the returned IObjectWrapper.
 */
package app.dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class DynamiteLoaderProxy extends zza implements DynamiteLoader {
	@Override
	public final IObjectWrapper loadModule(IObjectWrapper objectWrapper, String moduleName,
			boolean useLocal) throws RemoteException {
		Parcel parcel = zza();
		zzc.zze(parcel, objectWrapper);
		parcel.writeString(moduleName);
		// The boolean travels as an int, 1 for true and 0 for false. getLocalVersion and
		// getRemoteVersion write the same wrapper, name, flag order and differ only in call code.
		parcel.writeInt(useLocal ? 1 : 0);
		parcel = zzB(7, parcel);
		return c.c.b.a.u2ba.ˇ(parcel);
	}

	@Override
	public final int getLocalVersion(IObjectWrapper objectWrapper, String moduleName,
			boolean useLocal) throws RemoteException {
		Parcel parcel = zza();
		zzc.zze(parcel, objectWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(useLocal ? 1 : 0);
		parcel = zzB(3, parcel);
		int readInt = parcel.readInt();
		// The reply is recycled only after its int has been read, because a recycled parcel must
		// not be read.
		parcel.recycle();
		return readInt;
	}

	@Override
	public final int getRemoteVersion(IObjectWrapper objectWrapper, String moduleName,
			boolean useLocal) throws RemoteException {
		Parcel parcel = zza();
		zzc.zze(parcel, objectWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(useLocal ? 1 : 0);
		parcel = zzB(5, parcel);
		int readInt = parcel.readInt();
		parcel.recycle();
		return readInt;
	}

	public DynamiteLoaderProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
	}

	@Override
	public final IObjectWrapper loadModuleWithCallback(IObjectWrapper objectWrapper, String moduleName,
			int version, IObjectWrapper objectWrapper2) throws RemoteException {
		Parcel parcel = zza();
		zzc.zze(parcel, objectWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(version);
		// The second wrapper goes after the version, so the receiving side must read the four
		// values in this order.
		zzc.zze(parcel, objectWrapper2);
		parcel = zzB(8, parcel);
		return c.c.b.a.u2ba.ˇ(parcel);
	}

	@Override
	public final IObjectWrapper createModuleContext(IObjectWrapper objectWrapper, String moduleName,
			int version) throws RemoteException {
		Parcel parcel = zza();
		zzc.zze(parcel, objectWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(version);
		parcel = zzB(4, parcel);
		return c.c.b.a.u2ba.ˇ(parcel);
	}

	@Override
	public final IObjectWrapper createModule(IObjectWrapper objectWrapper, String moduleName,
			int version) throws RemoteException {
		Parcel parcel = zza();
		zzc.zze(parcel, objectWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(version);
		parcel = zzB(2, parcel);
		return c.c.b.a.u2ba.ˇ(parcel);
	}

	@Override
	public final int getLoaderVersion() throws RemoteException {
		// This call has no arguments, so the parcel from zza() is sent unchanged with code 6.
		Parcel parcel = zzB(6, zza());
		int readInt = parcel.readInt();
		parcel.recycle();
		return readInt;
	}
}
