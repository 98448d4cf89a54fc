// Stand-in for React Native (com.facebook.react): the served 0.20.1 lacks the calls the code makes
// and its JavaScript engine cannot load here. No JavaScript runs: the context of a React instance: its native modules, its current
// activity, and the calls made to JavaScript modules, which are kept in order (getJSCalls reads
// them back) since no JavaScript receives them.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactContext extends ContextWrapper {
    private final Map<Class<?>, NativeModule> modules = new HashMap<>();
    private final List<String> jsCalls = new ArrayList<>();
    private volatile Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    public void onHostDestroy() {
        currentActivity = null;
    }

    public synchronized void addNativeModule(NativeModule module) {
        modules.put(module.getClass(), module);
    }

    public synchronized <T extends NativeModule> T getNativeModule(Class<T> type) {
        return type.cast(modules.get(type));
    }

    /** A JavaScript module: each call on it is kept as "Module.method [arguments]". */
    public <T> T getJSModule(final Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        synchronized (ReactContext.this) {
                            jsCalls.add(type.getSimpleName() + "." + method.getName() + " "
                                    + Arrays.toString(args));
                        }
                        return null;
                    }
                }));
    }

    public synchronized List<String> getJSCalls() {
        return new ArrayList<>(jsCalls);
    }
}
