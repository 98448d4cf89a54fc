/*
 * Process-wide registry that creates Service instances by class through the no-argument
 * constructor, and hands back the same instance on repeat lookups. get() keeps new instances only
 * weakly, so they can be collected once no caller holds them. take() moves an instance into a
 * strong map that keeps it for as long as the locator exists. Lookups check the weak map first,
 * then the strong map, and only then create a new instance. Each map is guarded by locking on that
 * map.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ServiceLocator {

    private static ServiceLocator instance = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return instance;
    }

    private final HashMap<Class, WeakReference<Service>> weakCache = new HashMap<>();
    private final HashMap<Class, Service> strongCache = new HashMap<>();

    private ServiceLocator() {
    }

    /**
     * Returns null if instantiation throws InstantiationException or IllegalAccessException. The
     * stack trace is printed in that case.
     */
    public <T extends Service> T get(Class<T> clazz) {
        if (clazz == null) {
            throw new NullPointerException("clazz can't be null!");
        }

        Service service = null;

        WeakReference<Service> ref;
        synchronized (weakCache) {
            ref = weakCache.get(clazz);
        }
        // The referent may already have been cleared. service then stays null, and the lookup
        // falls through to the strong map.
        if (ref != null) {
            service = ref.get();
        }

        if (service == null) {
            synchronized (strongCache) {
                service = strongCache.get(clazz);
            }
        }

        if (service == null) {
            try {
                service = clazz.newInstance();
                synchronized (weakCache) {
                    weakCache.put(clazz, new WeakReference<>(service));
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // The unchecked cast holds because each entry is stored under the class that created it.
        return (T) service;
    }

    // moves the instance from the weak cache into the strong cache
    public <T extends Service> T take(Class<T> clazz) {
        if (clazz == null) {
            throw new NullPointerException("clazz can't be null!");
        }

        Service service = null;

        WeakReference<Service> ref;
        synchronized (weakCache) {
            // Removing the weak entry means later get() calls find the instance in the strong map.
            ref = weakCache.remove(clazz);
        }
        if (ref != null) {
            service = ref.get();
        }

        if (service == null) {
            synchronized (strongCache) {
                service = strongCache.get(clazz);
            }
        } else {
            synchronized (strongCache) {
                strongCache.put(clazz,service);
            }
        }

        if (service == null) {
            try {
                // An instance created here goes straight into the strong map and is never added to
                // the weak one.
                service = clazz.newInstance();
                synchronized (strongCache) {
                    strongCache.put(clazz, service);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return (T) service;
    }

}
