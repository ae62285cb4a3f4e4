/*
 * Declares two module-loading calls that take the same parameters: a wrapper, a module name, an
 * int version and a second wrapper. Each returns an IObjectWrapper.
 */
package app.dynamite.loader;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface DynamiteLoaderV2 extends IInterface {
	IObjectWrapper loadModuleLegacy(IObjectWrapper objectWrapper, String moduleName, int version, IObjectWrapper objectWrapper2) throws RemoteException;

	IObjectWrapper loadModuleWithCallback(IObjectWrapper objectWrapper, String moduleName, int version, IObjectWrapper objectWrapper2) throws RemoteException;
}
