package com.jalvotra.kuaidai.app;

import android.util.SparseArray;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import unnamed.EventKeyRegistry;
import unnamed.PointSdk;
import unnamed.UserActionUploader;

/**
 * For tests: Robolectric starts the Application once per test in one process, where the app runs
 * it once per process. Before each start this empties the event key registry, which refuses a key
 * registered twice (MessageDatabase.initDatabase registers the message center's events), and
 * drops the event log's database and uploader, so no upload of an earlier test is still pending.
 */
public class NewProcessPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        reset(EventKeyRegistry.class, "keyNames", new SparseArray<String>());
        reset(UserActionUploader.class, "instance", null);
        reset(PointSdk.class, "database", null);
    }

    private static void reset(Class<?> type, String field, Object value) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
