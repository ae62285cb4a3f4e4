package app.dynamite.loader;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Map;

/**
 * Stand-in for the Play services module loader of the device: a Binder that answers the requests
 * of DynamiteLoaderProxy (descriptor IDynamiteLoader) or DynamiteLoaderV2Proxy (IDynamiteLoaderV2),
 * reading them in the order that the proxies write them, from a table of modules that its maker
 * hands it: each name with its local and remote version.
 */
public final class LoaderService extends Binder {
    public static final String V1 = "com.google.android.gms.dynamite.IDynamiteLoader";
    public static final String V2 = "com.google.android.gms.dynamite.IDynamiteLoaderV2";

    /** What a create or load call answers, wrapped: the module loaded, by which call, and how many wrappers came. */
    public static final class Loaded {
        public final String call;
        public final String module;
        public final int version;
        public final int wrappers;

        Loaded(String call, String module, int version, int wrappers) {
            this.call = call;
            this.module = module;
            this.version = version;
            this.wrappers = wrappers;
        }
    }

    private final String descriptor;
    private final int loaderVersion;
    private final Map<String, int[]> modules;

    /** modules: name to {local version, remote version}. */
    public LoaderService(String descriptor, int loaderVersion, Map<String, int[]> modules) {
        this.descriptor = descriptor;
        this.loaderVersion = loaderVersion;
        this.modules = modules;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < 2 || code > (V2.equals(descriptor) ? 3 : 8)) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        if (code == 6 && V1.equals(descriptor)) {
            reply.writeNoException();
            reply.writeInt(loaderVersion);
            return true;
        }
        int wrappers = data.readStrongBinder() == null ? 0 : 1;
        final String name = data.readString();
        final int[] versions = modules.getOrDefault(name, new int[2]);
        final int value = data.readInt();
        reply.writeNoException();
        if (V2.equals(descriptor)) {
            wrappers += data.readStrongBinder() == null ? 0 : 1;
            writeLoaded(reply, code == 2 ? "loadModuleWithCallback" : "loadModuleLegacy", name, value, wrappers);
            return true;
        }
        switch (code) {
            case 2:
                writeLoaded(reply, "createModule", name, value, wrappers);
                break;
            case 3:
                reply.writeInt(versions[0]);
                break;
            case 4:
                writeLoaded(reply, "createModuleContext", name, value, wrappers);
                break;
            case 5:
                reply.writeInt(versions[1]);
                break;
            case 7:
                writeLoaded(reply, "loadModule", name, versions[value != 0 ? 0 : 1], wrappers);
                break;
            default:
                wrappers += data.readStrongBinder() == null ? 0 : 1;
                writeLoaded(reply, "loadModuleWithCallback", name, value, wrappers);
                break;
        }
        return true;
    }

    /** Writes the loaded module, or no wrapper when the module is unknown. */
    private void writeLoaded(Parcel reply, String call, String module, int version, int wrappers) {
        reply.writeStrongBinder(modules.containsKey(module)
                ? ObjectWrapper.wrap(new Loaded(call, module, version, wrappers)).asBinder() : null);
    }
}
