/*
 * Static registry that maps links to Provider callbacks and resolves them. Ordinary schemes are
 * kept in a table from scheme to host to SchemeHandler. Each handler holds a default provider plus
 * named ones, chosen by the impl argument. Links with the scheme "action" instead call every
 * provider registered for their host. Links, schemes, hosts and names are all lowercased, so
 * matching ignores case. Providers must be registered before route or canHandle can find them.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LinkRouter {

    /**
     * Maps scheme to host to handler. A null host key is the fallback used when the exact host has
     * no entry.
     */
    private static HashMap<String, HashMap<String, SchemeHandler>> schemeHandlers = new HashMap<String, HashMap<String, SchemeHandler>>();
    /**
     * Maps an action host to its providers in registration order. Adding the same provider twice
     * makes it run twice.
     */
    private static HashMap<String, List<Provider>> actionHandlers = new HashMap<String, List<Provider>>();

    /**
     * 注册Link
     */
    public static void register(String processorName, Provider processor, String host, String... scheme) {
        // These checks throw AssertionError, which does not depend on the -ea flag because it is
        // thrown explicitly.
        checkArgument(processor != null, "processor can't be null!");
        checkArgument(scheme.length > 0, "scheme can't be empty!");
        boolean added = false;
        // Empty entries are skipped. If every entry is empty, for example {""}, added stays false
        // and the final check throws.
        for (String item : scheme) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            item = item.toLowerCase();
            // After lowercasing, "ACTION" also goes to the action table, which requires a
            // non-empty host.
            if (TextUtils.equals(item, "action")) {
                addActionHandler(processor, host);
                added = true;
            } else {
                addHandler(processor, processorName, host, item);
                added = true;
            }
        }
        checkArgument(added, "scheme can't be empty!");
    }

    /**
     * 注册Link
     */
    public static void registerSchemes(Provider processor, String host, String... scheme) {
        register(null, processor, host, scheme);
    }

    private static void addHandler(Provider processor, String processorName, String host, String scheme) {
        HashMap<String, SchemeHandler> handlers = schemeHandlers.get(scheme);
        if (handlers == null) {
            handlers = new HashMap<String, SchemeHandler>();
            schemeHandlers.put(scheme, handlers);
        }
        // A null or empty host is stored under the null key, making this handler the fallback for
        // any host of the scheme.
        if (host != null && host.length() != 0) {
            host = host.toLowerCase();
        } else {
            host = null;
        }

        SchemeHandler handler = handlers.get(host);
        if (handler == null) {
            handler = new SchemeHandler();
            handlers.put(host, handler);
        }
        handler.addProcessor(processorName, processor);
    }

    private static void addActionHandler(Provider processor, String host) {
        checkArgument(!TextUtils.isEmpty(host), "host can't be empty!");
        host = host.toLowerCase();
        List<Provider> handlers = actionHandlers.get(host);
        if (handlers == null) {
            handlers = new ArrayList<Provider>();
            actionHandlers.put(host, handlers);
        }
        handlers.add(processor);
    }

    public static boolean canHandle(String link) {
        return canHandle(link, null);
    }

    /**
     * Uses the same lookup as route but calls no provider. Any exception gives false. Unlike
     * route, it does not reject a missing host or scheme; a link with no host looks up the
     * null-key fallback.
     */
    public static boolean canHandle(String link, String impl) {
        if (TextUtils.isEmpty(link)) return false;
        try {
            // The whole link is lowercased before parsing, so its host and scheme match the
            // lowercased registrations.
            Uri uri = Uri.parse(link.toLowerCase());
            String host = uri.getHost();
            String scheme = uri.getScheme();
            if (TextUtils.equals(scheme, "action")) {
                List<Provider> item = actionHandlers.get(host);
                return (item != null && item.size() > 0);
            } else {
                HashMap<String, SchemeHandler> handlers = schemeHandlers.get(scheme);
                if (handlers != null) {
                    SchemeHandler handler = handlers.get(host);
                    if (handler == null) {
                        handler = handlers.get(null);
                    }
                    return handler != null && handler.accepts(impl);
                }
                return false;

            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * 通过Link获取结果
     */
    public static Outcome route(Context context, String link, Object data, String impl) {
        if (TextUtils.isEmpty(link)) {
            return new Outcome(false, null);
        }
        // Any Throwable, including one thrown by a provider's create, ends in Outcome(false,
        // null).
        try {
            Uri uri = Uri.parse(link.toLowerCase());
            String host = uri.getHost();
            String scheme = uri.getScheme();
            // Example: "lanrovan:choose_bind" parses as an opaque URI with no host, so it fails
            // here.
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(scheme)) {
                return new Outcome(false, null);
            }
            Outcome out = null;
            if (TextUtils.equals(scheme, "action")) {
                List<Provider> item = actionHandlers.get(host);
                // Every provider is called, and their results are discarded. The Outcome is
                // successful with a null value.
                if (item != null && item.size() > 0) {
                    for (Provider processor : item) {
                        processor.create(context, link, data);
                    }
                    out = new Outcome(true, null);
                } else {
                    out = new Outcome(false, null);
                }
            } else {
                HashMap<String, SchemeHandler> handlers = schemeHandlers.get(scheme);
                if (handlers == null) {
                    out = new Outcome(false, null);
                } else {
                    // The exact host is tried first, then the null-key fallback registered without
                    // a host.
                    SchemeHandler handler = handlers.get(host);
                    if (handler == null) {
                        handler = handlers.get(null);
                    }
                    if (handler == null) {
                        logWarning("no processor for link:" + link);
                        out = new Outcome(false, null);
                    } else {
                        out = handler.process(context, link, data, impl);
                    }
                }
            }

            return out;
        } catch (Throwable e) {
        }
        return new Outcome(false, null);
    }

    /**
     * 通过Link获取结果
     */
    public static Outcome route(Context context, String link, Object data) {
        return route(context, link, data, null);
    }

    /**
     * Holds at most one default provider and any number of named ones for a single scheme and
     * host.
     */
    static class SchemeHandler {

        private HashMap<String, Provider> processors;
        private Provider defaultProcessor;

        private SchemeHandler() {}

        /**
         * An empty impl or "default" in any case asks for the default provider. Any other impl is
         * looked up by its lowercased name.
         */
        public boolean accepts(String impl) {
            if (TextUtils.isEmpty(impl) || TextUtils.equals(impl.toLowerCase(), "default")) {
                return defaultProcessor != null;
            }
            return processors != null && processors.size() > 0 && processors.get(impl.toLowerCase()) != null;
        }

        public Outcome process(Context context, String link, Object data, String impl) {
            if (impl != null) {
                impl = impl.toLowerCase();
            }
            // If impl is empty or "default" but there is no default provider, the code falls
            // through to the named lookup. That lookup finds nothing, because addProcessor never
            // stores null, empty or "default" names there, so the result is Outcome(false, null).
            if ((TextUtils.isEmpty(impl) || TextUtils.equals(impl, "default")) && defaultProcessor != null) {
                return new Outcome(true, defaultProcessor.create(context, link, data));
            }
            Provider processor = processors != null ? processors.get(impl) : null;

            if (processor == null) {
                return new Outcome(false, null);
            } else {
                return new Outcome(true, processor.create(context, link, data));
            }
        }

        /**
         * A null or empty name, or "default" in any case, replaces the default provider. A
         * duplicate named provider logs a warning and then overwrites the old one, so the last
         * registration wins.
         */
        public void addProcessor(String name, Provider processor) {
            if (TextUtils.isEmpty(name)) {
                defaultProcessor = processor;
            } else {
                name = name.toLowerCase();
                if (TextUtils.equals(name, "default")) {
                    defaultProcessor = processor;
                } else {
                    if (processors == null) {
                        processors = new HashMap<String, Provider>();
                    }
                    if (processors.get(name) != null) {
                        logWarning("processor in SDK can't register more!");
                    }
                    processors.put(name, processor);
                }
            }
        }
    }

    private static void logWarning(String msg) {
    }

    public static void checkArgument(boolean condition, String msg) {
        if (!condition) {
            throw new AssertionError(msg);
        }
    }
}
