/*
 * Splits and builds the service paths of the form "/r/app/Domain/method", with or without the app
 * segment. Callers use it both to find a method's domain and its "Domain.method" key from a URL
 * path and to derive the domain from an interface name.
 */
package com.lanrovan.idl.service;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务方法签名，用于 Service 找到对应方法
 *
 * */
public class ServiceKeyUtil {

    public static String PATH_START = "/r/";
    public static String PATH_SEP = "/";
    public static String PATH_JOIN = ".";

    /**
     * "/r/fin/Position/get" splits to "r","fin","Position","get" after empty parts are dropped, so
     * length 4 gives "Position"; "/r/Position/get" has length 3 and gives items[1], also
     * "Position". Shorter paths, or paths not starting with "/r/", give null.
     */
    public static String getServiceDomain(String path) {
        String domain = null;
        if (path != null && path.startsWith(PATH_START)) {
            String[] items = path.split(PATH_SEP);
            items = trimArray(items);

            if (items.length >= 3) {
                domain = items.length > 3 ? items[2] : items[1];
            }
        }
        return domain;
    }

    public static String getServiceDomain(URI uri) {
        return getServiceDomain(uri.getRawPath());
    }

    private static String[] trimArray(String[] items) {
        List<String> slots = new ArrayList<>();
        for (String slot : items) {
            if (slot != null && slot.trim().length() != 0) {
                slots.add(slot);
            }
        }
        return slots.toArray(new String[slots.size()]);
    }

    /**
     * Same layout as getServiceDomain: "/r/fin/Position/get" gives "Position.get".
     */
    public static String getFull(String path) {
        String full = null;
        if (path != null && path.startsWith(PATH_START)) {
            String[] items = path.split(PATH_SEP);
            items = trimArray(items);
            if (items.length >= 3) {
                full = items.length > 3 ?
                        items[2] + PATH_JOIN + items[3] : items[1] + PATH_JOIN + items[2];
            }
        }
        return full;
    }

    public static String getServiceDomainFromClass(String classname) {
        if (classname != null && classname.length() != 0) {
            // lastIndexOf cuts at the final "Service", so "PositionService" becomes "Position"; a
            // name without it is returned unchanged, and null or empty gives null.
            int end = classname.lastIndexOf("Service");
            if (end != -1) {
                classname = classname.substring(0, end);
            }
        } else {
            classname = null;
        }
        return classname;
    }

    public static String getFull(SRemote proxy, Method method) {
        // Uses only the proxy's first interface, e.g. PositionService with method get gives
        // "Position.get".
        return getServiceDomainFromClass(proxy.getClass().getInterfaces()[0].getSimpleName()) + PATH_JOIN + method.getName();
    }
}
