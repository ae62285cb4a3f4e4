/*
 * Client-side stubs for the two DynamiteLoaderV2 calls, built like DynamiteLoaderProxy. Each
 * method fills a parcel from zza() with its arguments, sends it through zzB with its own call
 * code, and turns the reply into an IObjectWrapper via u2ba.ˇ.
 */
package app.dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class DynamiteLoaderV2Proxy extends zza implements DynamiteLoaderV2 {
	public DynamiteLoaderV2Proxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
	}

	@Override
	public final IObjectWrapper loadModuleLegacy(IObjectWrapper objectWrapper, String moduleName,
			int version, IObjectWrapper objectWrapper2) throws RemoteException {
		Parcel parcel = zza();
		zzc.zze(parcel, objectWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(version);
		zzc.zze(parcel, objectWrapper2);
		// Both methods write the same four values in the same order and differ only in call code,
		// 3 here and 2 below. Swapping the codes would swap which remote operation each method
		// runs.
		parcel = zzB(3, parcel);
		return c.c.b.a.u2ba.ˇ(parcel);
	}

	@Override
	public final IObjectWrapper loadModuleWithCallback(IObjectWrapper objectWrapper, String moduleName,
			int version, IObjectWrapper objectWrapper2) throws RemoteException {
		Parcel parcel = zza();
		zzc.zze(parcel, objectWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(version);
		zzc.zze(parcel, objectWrapper2);
		parcel = zzB(2, parcel);
		return c.c.b.a.u2ba.ˇ(parcel);
	}
}
