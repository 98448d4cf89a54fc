/*
 * Fetches the update manifest with a conditional GET and keeps the last parsed manifest in an
 * atomic cache. get sends the cached ETag as If-None-Match, so an unchanged manifest comes back as
 * 304. That 304 arrives in onFailure, which replays the cached bean through onGetData. A
 * successful response is parsed, stamped with its etag header, cached and passed to the callback.
 * Other failures are mapped to an error code and reach onGetError through HandleError. post drops
 * the cache and the header so the next response is a full one.
 */
package com.seltadex.sdk.data.service.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.seltadex.sdk.data.bean.UpdateManifestBean;
import com.seltadex.sdk.data.service.SeltadexSdkDataServiceBase;
import com.seltadex.sdk.env.SeltadexSdkEnv;
import com.seltadex.sdk.logging.SeltadexSdkLogger;

import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;

import com.google.gson.Gson;

public class SeltadexSdkGetUpdateManifestDataService extends SeltadexSdkDataServiceBase {

	private static final String LogTag = SeltadexSdkGetUpdateManifestDataService.class.getName();

	/** UpdateManifest cache. */
	private AtomicReference<UpdateManifestBean> cache = new AtomicReference<UpdateManifestBean>(null);
	
	/**
	 * Constructor.
	 * 
	 * @param context
	 *            App context.
	 */
	protected SeltadexSdkGetUpdateManifestDataService(Context context) {
		super(context);
	}

	/**
	 * Creates a new instance of this DataService.
	 * 
	 * @param context
	 *            App context.
	 * @return A new instance.
	 */
	public static SeltadexSdkGetUpdateManifestDataService create(Context context) {
		return new SeltadexSdkGetUpdateManifestDataService(context);
	}

	@Override
	protected String getRequestURL(String relativeUrl) {
		// The relative URL is ignored, so every request goes to the update URL.
		return SeltadexSdkEnv.getUpdateURL();
	}

	@Override
	public void get(Object request) {
		String requestURL = getRequestURL(null);
		// 检查缓存
		UpdateManifestBean data = this.cache.get();
		// The header is set on the shared client, so it stays on later requests until it is
		// replaced or removed. A cached bean without an etag therefore clears it here.
		if (data != null && !TextUtils.isEmpty(data.getEtag())) {
			this.getAsyncHttpClient().addHeader("If-None-Match", data.getEtag());
		} else {
			this.getAsyncHttpClient().removeHeader("If-None-Match");
		}

		// 发起get方法请求.
		this.getAsyncHttpClient().get(getContext(), requestURL, this);

	}

	@Override
	public void post(Object request) {
		String requestURL = getRequestURL(null);
		// Clearing the cache as well as the header means a 304 to this request cannot be answered
		// from stale data and falls through to error handling.
		this.cache.set(null);
		this.getAsyncHttpClient().removeHeader("If-None-Match");
		this.getAsyncHttpClient().post(getContext(), requestURL, null, this);
	}

	@SuppressLint("DefaultLocale")
	@Override
	/**
	 * （改写自: {@link AsyncHttpResponseHandler#onSuccess(int, Header[], byte[])}）<br />
	 * 当请求资源成功，解析Json文本（{@link UpdateManifestBean}）并缓存，然后进入回调（{@link CallBack#onGetData(Object, SeltadexSdkDataServiceBase)}）。
	 * <p>
	 * * {@inheritDoc}
	 */
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// reponse json => UpdateManifestBean => cache => callback.

        try {
            // jsonString
            String jsonString = new String(responseBody, "utf-8");

            // json => java object.
            Gson msgPackConverter = new Gson();
            // A bad body, or one that parses to null and is then dereferenced below, lands in the
            // catch and is reported with code -100.
            UpdateManifestBean data = msgPackConverter.fromJson(jsonString, UpdateManifestBean.class);

            // 解析http header 取 etag.
            for (Header header : headers) {
                // Header names are compared case-insensitively, and only the first etag header is
                // kept.
                if (header.getName().equalsIgnoreCase("etag")) {
                    data.setEtag(header.getValue());
                    break;
                }
            }

            // 缓存
            this.cache.set(data);

            // succeed
            if (this.getCallBack() != null) {
                this.getCallBack().onGetData(data, this);
            }
        } catch (Exception e) {
			// error => log => handle错误.
			SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR, LogTag, e);
			HandleError(-100, e.getMessage(), e);
        }
	}

	@Override
	/**
	 * （改写自: {@link AsyncHttpResponseHandler#onFailure(int, Header[], byte[], Throwable)}）<br />
	 * 当请求资源失败，调用（{@link CallBack#onGetError(int, String, Throwable, SeltadexSdkDataServiceBase)}）。
	 * <p>
	 * * {@inheritDoc}
	 */
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// 304 not modified => 使用缓存.  => cache callback.
		if (statusCode == 304) {
			SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag, "304 Not Modified");
			// A 304 with nothing cached is not treated as success and falls through to the error
			// mapping below.
			if (this.cache.get() != null) {
				UpdateManifestBean dataCache = this.cache.get();
				SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag, "Cache UpdateManifest => " + dataCache.toString());
				if (getCallBack() != null) {
					getCallBack().onGetData(dataCache, this);
				}
				return;
			}
		}

		// Handle Error
		final int errorCode;
		// HttpResponseException carries the server's status code. Socket timeout, connect timeout
		// and anything else map to -97, -96 and -98.
		if (error instanceof HttpResponseException) {
			HttpResponseException e = (HttpResponseException) error;
			errorCode = e.getStatusCode();
		} else if (error instanceof SocketTimeoutException) {
			errorCode = -97;
		} else if (error instanceof ConnectTimeoutException) {
			errorCode = -96;
		} else {
			errorCode = -98;
		}

		try {
			// A null responseBody makes this constructor throw, so the catch below reports the
			// fixed network-error message instead of a body.
			String responseString = new String(responseBody);
			SeltadexSdkLogger.getInstance().log(Log.WARN, LogTag, error.toString());
			HandleError(errorCode, (responseString == null) ? "" : responseString, error);
		} catch (Exception e) {
			// Exception => log => handle 错误json字符串.
			SeltadexSdkLogger.getInstance().log(Log.WARN, LogTag, error.toString());
			HandleError(errorCode, "网络连接连接错误", error);
		}
	}

	/**
	 * Exceptions thrown by the callback are logged and swallowed, so they do not escape from the
	 * response handler methods that call this.
	 */
	public void HandleError(int statusCode, String responseString, Throwable error) {

		if (getCallBack() != null) {
			try {
				getCallBack().onGetError(statusCode, responseString, error, this);
			} catch (Exception callBackException) {
				SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR, LogTag, callBackException);
			}
		}
	}
}
