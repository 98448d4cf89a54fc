package com.lanrovan.idl.client;

import com.lanrovan.idl.service.SRemote;

import java.lang.reflect.Proxy;

/**
 * Makes the client stub of a service interface. Services of the payment packages belong to the
 * "pay" application, all others to "finance" (the two that SdkBootstrap locates).
 */
public class ServiceFactory {

    private ServiceFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> service) {
        String appName = service.getName().startsWith("com.lanrovan.payment.") ? "pay" : "finance";
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service, SRemote.class},
                new RpcCall(appName));
    }
}
