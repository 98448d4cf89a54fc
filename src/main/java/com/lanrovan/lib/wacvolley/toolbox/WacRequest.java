package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import unnamed.LogUtils;
import unnamed.ModuleManager;

/**
 * Base request that adds the app and device headers to every call and, when LogUtils.enabled is
 * set, logs each request and response. Subclasses supply the parsing.
 */
public abstract class WacRequest<T> extends Request<T> {

    /** Default timeout for requests in millisecond */
    public static final int DEFAULT_TIMEOUT_MS = 10000;
    /** Header name for app version code */
    public static final String HEADER_APPVER = "X-Appver";
    /** Header name for platform code */
    public static final String HEADER_PLATFORM = "X-Platform";
    /** Header name for device id */
    public static final String HEADER_DEVICEID = "X-Deviceid";
    /** Header name for marketing code */
    public static final String HEADER_MC = "X-Mc";

    /**
     * Created on first use by checkHeaderNull. One map is shared by addHeader, addHeaders and
     * getHeaders, so headers added before dispatch are returned together with the defaults.
     */
    private Map<String, String> mHeaders;

    /**
     * Create request from given url with POST method.
     *
     * @param url specifies the url of the request. should be formed in POST
     *            style which means its request url is right what you request.
     * @param l   error listener. not null.
     */
    public WacRequest(final String url, final WacErrorListener l) {
        this(Method.POST, url, l);
    }

    /**
     * Constructor.
     *
     * @param method the http method
     * @param url    url of request. see {@link com.android.volley.Request#Request(int, String, Response.ErrorListener)}
     * @param l      error listener. not null.
     */
    public WacRequest(final int method, final String url, final WacErrorListener l) {
        super(method, url, l);
    }

    /**
     * Final so every request carries the four default headers; subclasses extend through
     * getHeadersInner instead. The defaults are written after any addHeader values, so a caller's
     * value under one of those four names is replaced. getHeadersInner runs last and may override
     * them again. The same map instance is returned on each call.
     */
    @Override public final Map<String, String> getHeaders() {
        // build defaults headers
        checkHeaderNull();
        ModuleManager moduleManager = ModuleManager.getInstance();
        mHeaders.put(HEADER_APPVER, moduleManager.getVersionName());
        mHeaders.put(HEADER_PLATFORM, String.valueOf(moduleManager.getPlatform()));
        mHeaders.put(HEADER_DEVICEID, moduleManager.getDeviceId());
        mHeaders.put(HEADER_MC, moduleManager.getMarketCode());

        // logging
        if (LogUtils.enabled) {
            // Failures while logging, such as getParams or getBody throwing, are swallowed so the
            // request still goes out. Any method other than GET is logged as "POST".
            try {
                LogUtils.debug("WacVolley Request -->", "------------------------------------------------------");
                LogUtils.debug("WacVolley Request -->", "method     : " + (getMethod() == Method.GET ? "GET" : "POST"));
                for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
                    LogUtils.debug("WacVolley Request -->", "header     : " + entry.getKey() + " = " + entry.getValue());
                }
                LogUtils.debug("WacVolley Request -->", "params     : " + getParams());
                LogUtils.debug("WacVolley Request -->", "body     : " + Arrays.toString(getBody()));
                LogUtils.debug("WacVolley Request -->", "url        : " + getOriginUrl());
                LogUtils.debug("WacVolley Request -->", "------------------------------------------------------");
            } catch (Exception e) {
                // dummy
            }
        }

        // extends the default headers by subclass
        getHeadersInner();

        return mHeaders;
    }

    /**
     * Hook called at the end of getHeaders. It returns nothing, so an override adds its entries
     * through addHeader. It is package-private, so only subclasses in this package can override
     * it.
     */
    void getHeadersInner() {
        // default do nothing.
    }

    /**
     * A null or empty map is ignored. Entries replace existing headers of the same name.
     */
    public void addHeaders(final Map<String, String> headers) {
        checkHeaderNull();
        if (headers != null && !headers.isEmpty()) {
            mHeaders.putAll(headers);
        }
    }


    public void addHeader(final String name, final String value) {
        checkHeaderNull();
        mHeaders.put(name, value);
    }

    private void checkHeaderNull() {
        if (mHeaders == null) {
            mHeaders = new HashMap<>();
        }
    }

    /**
     * A null policy, or one whose current timeout is under 10000 ms, becomes a 10000 ms policy
     * with zero retries. For example, Volley's default 2500 ms policy, which its Request
     * constructor installs through this method, ends up as 10000 ms with no retry. Policies of
     * 10000 ms or more are kept as given, retries included.
     */
    @Override
    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        if (retryPolicy == null || retryPolicy.getCurrentTimeout() < DEFAULT_TIMEOUT_MS) {
            retryPolicy = new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        }
        return super.setRetryPolicy(retryPolicy);
    }

    /**
     * Only logs and returns null. Subclasses override it to build the real Response and can call
     * super first to get the logging.
     */
    @Override
    protected Response<T> parseNetworkResponse(final NetworkResponse response) {
        // logging
        if (LogUtils.enabled) {
            try {
                LogUtils.debug("WacVolley Response <--", "------------------------------------------------------");
                LogUtils.debug("WacVolley Response <--", "url           : " + getOriginUrl());
                LogUtils.debug("WacVolley Response <--", "statusCode    : " + response.statusCode);
                for (Map.Entry<String, String> entry : response.headers.entrySet()) {
                    LogUtils.debug("WacVolley Response <--", "header        : " + entry.getKey() + " = " + entry.getValue());
                }
                LogUtils.debug("WacVolley Response <--", "notModified   : " + response.notModified);
                LogUtils.debug("WacVolley Response <--", "networkTimeMs : " + response.networkTimeMs);
                LogUtils.debug("WacVolley Response <--", "rawData       : " + Arrays.toString(response.data));
                // Decodes the body with the charset from the response headers, falling back to
                // UTF-8.
                LogUtils.debug("WacVolley Response <--", "responseData  : " + new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
                LogUtils.debug("WacVolley Response <--", "------------------------------------------------------");
            } catch (Exception e) {
                // dummy
            }
        }
        return null;
    }

}
