package com.lanrovan.idl.client;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * The base address of each service application ("finance", "pay"), ahead of "/r/".
 */
public class RpcAppLocation {
    private static final Map<String, String> locations = new ConcurrentHashMap<>();

    private RpcAppLocation() {
    }

    public static void put(String appName, String location) {
        locations.put(appName, location);
    }

    public static String get(String appName) {
        return locations.get(appName);
    }
}
