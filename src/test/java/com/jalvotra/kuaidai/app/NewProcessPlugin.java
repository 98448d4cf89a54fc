package com.jalvotra.kuaidai.app;

import android.util.SparseArray;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import unnamed.EventKeyRegistry;

/**
 * For tests: Robolectric starts the Application once per test in one process, where the app runs
 * it once per process. Before each start this empties the event key registry, which refuses a key
 * registered twice (MessageDatabase.initDatabase registers the message center's events).
 */
public class NewProcessPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            java.lang.reflect.Field keys = EventKeyRegistry.class.getDeclaredField("keyNames");
            keys.setAccessible(true);
            keys.set(null, new SparseArray<String>());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
