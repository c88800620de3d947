// Stand-in for the component router library (com.luojilab.ddcomponent:componentlib), which no
// registry serves: a process-wide service registry keyed by name, and the registration of a
// module's IApplicationLike by class name (instantiated once, then its onCreate runs).
package com.luojilab.component.componentlib.router;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Router {
    private static final Router INSTANCE = new Router();
    private static final Map<String, IApplicationLike> components = new HashMap<>();

    private final Map<String, Object> services = new ConcurrentHashMap<>();

    public static Router getInstance() {
        return INSTANCE;
    }

    public synchronized void addService(String serviceName, Object serviceImpl) {
        if (serviceName == null || serviceImpl == null) {
            return;
        }
        services.put(serviceName, serviceImpl);
    }

    public synchronized Object getService(String serviceName) {
        if (serviceName == null) {
            return null;
        }
        return services.get(serviceName);
    }

    public synchronized void removeService(String serviceName) {
        if (serviceName == null) {
            return;
        }
        services.remove(serviceName);
    }

    /** Creates the named IApplicationLike and runs its onCreate; a missing class registers nothing. */
    public static void registerComponent(String classname) {
        synchronized (components) {
            if (classname == null || components.containsKey(classname)) {
                return;
            }
            try {
                IApplicationLike applicationLike =
                        (IApplicationLike) Class.forName(classname).getDeclaredConstructor().newInstance();
                applicationLike.onCreate();
                components.put(classname, applicationLike);
            } catch (ReflectiveOperationException | ClassCastException e) {
                // the module is not in the app: callers fall back to their mockers
            }
        }
    }

    public static void unregisterComponent(String classname) {
        synchronized (components) {
            IApplicationLike applicationLike = components.remove(classname);
            if (applicationLike != null) {
                applicationLike.onStop();
            }
        }
    }
}
