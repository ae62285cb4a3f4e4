package app.dynamite.loader;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Calls implemented by DynamiteLoaderProxy. The int methods return a value read straight from the
 * reply parcel; the others return an IObjectWrapper built from it.
 */
public interface DynamiteLoader extends IInterface {
	IObjectWrapper createModuleContext(IObjectWrapper objectWrapper, String moduleName, int version) throws RemoteException;

	IObjectWrapper createModule(IObjectWrapper objectWrapper, String moduleName, int version) throws RemoteException;

	IObjectWrapper loadModule(IObjectWrapper objectWrapper, String moduleName, boolean useLocal) throws RemoteException;

	IObjectWrapper loadModuleWithCallback(IObjectWrapper objectWrapper, String moduleName, int version, IObjectWrapper objectWrapper2) throws RemoteException;

	int getLocalVersion(IObjectWrapper objectWrapper, String moduleName, boolean useLocal) throws RemoteException;

	int getRemoteVersion(IObjectWrapper objectWrapper, String moduleName, boolean useLocal) throws RemoteException;

	int getLoaderVersion() throws RemoteException;
}
