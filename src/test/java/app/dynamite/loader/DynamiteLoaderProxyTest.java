/*
 * Checks that DynamiteLoaderProxy and DynamiteLoaderV2Proxy reach a LoaderService binder through
 * each call. The service reads each request in the order the proxy writes it and answers with a
 * wrapped LoaderService.Loaded that names the call, the module, a value and the count of non-null
 * wrappers. The loaded helper flattens that answer to one string for comparison.
 */
package app.dynamite.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamiteLoaderProxyTest {
    /**
     * maps has local version 3 and remote version 5; any other name, such as vision, reads as
     * versions {0, 0} and gets a null wrapper.
     */
    private final Map<String, int[]> modules = Collections.singletonMap("maps", new int[] {3, 5});
    private final IObjectWrapper context = ObjectWrapper.wrap(new Object());

    private static String loaded(IObjectWrapper wrapper) {
        final LoaderService.Loaded loaded = ObjectWrapper.unwrap(wrapper);
        return loaded.call + " " + loaded.module + " " + loaded.version + " " + loaded.wrappers;
    }

    @Test
    public void proxyReachesTheLoaderWithEachCallsCodeAndArguments() throws Exception {
        final DynamiteLoaderProxy proxy = new DynamiteLoaderProxy(new LoaderService(LoaderService.V1, 2, modules));
        // Answers the loader version 2 handed to the service, not a module version.
        assertEquals(2, proxy.getLoaderVersion());
        assertEquals(3, proxy.getLocalVersion(context, "maps", true));
        assertEquals(5, proxy.getRemoteVersion(context, "maps", false));
        assertEquals(0, proxy.getLocalVersion(context, "vision", true));
        assertEquals("createModule maps 7 1", loaded(proxy.createModule(context, "maps", 7)));
        // The null context counts as no wrapper, so the count is 0.
        assertEquals("createModuleContext maps 8 0", loaded(proxy.createModuleContext(null, "maps", 8)));
        // loadModule answers the local version 3 when the flag is true and the remote version 5
        // when it is false.
        assertEquals("loadModule maps 3 1", loaded(proxy.loadModule(context, "maps", true)));
        assertEquals("loadModule maps 5 1", loaded(proxy.loadModule(context, "maps", false)));
        // Both the context and the callback are non-null, giving 2 wrappers.
        assertEquals("loadModuleWithCallback maps 9 2",
                loaded(proxy.loadModuleWithCallback(context, "maps", 9, context)));
        // For an unknown module the service writes a null binder, and the proxy returns null.
        assertNull(proxy.createModule(context, "vision", 1));
    }

    @Test
    public void v2ProxyReachesTheLoaderWithEachCallsCodeAndArguments() throws Exception {
        final DynamiteLoaderV2Proxy proxy = new DynamiteLoaderV2Proxy(new LoaderService(LoaderService.V2, 2, modules));
        // The null callback leaves only the context, so the count is 1.
        assertEquals("loadModuleWithCallback maps 4 1", loaded(proxy.loadModuleWithCallback(context, "maps", 4, null)));
        assertEquals("loadModuleLegacy maps 6 2", loaded(proxy.loadModuleLegacy(context, "maps", 6, context)));
        assertNull(proxy.loadModuleLegacy(context, "vision", 6, context));
    }
}
