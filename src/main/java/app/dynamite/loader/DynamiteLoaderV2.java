package app.dynamite.loader;

import android.os.IInterface;
import android.os.RemoteException;

import c.d.b.d.f.u2ba;

/**
 * Both calls take the same four arguments in the same order.
 */
public interface DynamiteLoaderV2 extends IInterface {
	u2ba loadModuleLegacy(u2ba objectWrapper, String moduleName, int version, u2ba objectWrapper2) throws RemoteException;

	u2ba loadModuleWithCallback(u2ba objectWrapper, String moduleName, int version, u2ba objectWrapper2) throws RemoteException;
}
