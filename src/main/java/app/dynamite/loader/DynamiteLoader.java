package app.dynamite.loader;

import android.os.IInterface;
import android.os.RemoteException;

import c.d.b.d.f.u2ba;

/**
 * Calls implemented by DynamiteLoaderProxy. The int methods return a value read straight from the
 * reply parcel; the others return a u2ba built from it.
 */
public interface DynamiteLoader extends IInterface {
	u2ba createModuleContext(u2ba objectWrapper, String moduleName, int version) throws RemoteException;

	u2ba createModule(u2ba objectWrapper, String moduleName, int version) throws RemoteException;

	u2ba loadModule(u2ba objectWrapper, String moduleName, boolean useLocal) throws RemoteException;

	u2ba loadModuleWithCallback(u2ba objectWrapper, String moduleName, int version, u2ba objectWrapper3) throws RemoteException;

	int getLocalVersion(u2ba objectWrapper, String moduleName, boolean useLocal) throws RemoteException;

	int getRemoteVersion(u2ba objectWrapper, String moduleName, boolean useLocal) throws RemoteException;

	int getLoaderVersion() throws RemoteException;
}
