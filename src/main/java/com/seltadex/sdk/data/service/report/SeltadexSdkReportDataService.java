package com.seltadex.sdk.data.service.report;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.seltadex.sdk.data.bean.report.SeltadexSdkReportRecord;
import com.seltadex.sdk.env.SeltadexSdkEnv;

import org.apache.http.Header;

import com.google.gson.Gson;

public class SeltadexSdkReportDataService extends AsyncHttpResponseHandler {

	private Context context;
	private AsyncHttpClient httpClient;

    public static SeltadexSdkReportDataService create(Context context) {
    	return new SeltadexSdkReportDataService(context);
    }
    
	public SeltadexSdkReportDataService(Context context) {
		this.context = context;
		httpClient = new AsyncHttpClient();
	}

	/**
	 * Blocks the caller until SendHandler reports success or failure, or until 20000 ms pass.
	 * Calling send while holding the handler's lock means the handler cannot notify before wait
	 * releases the lock, so the wake-up is never lost. An interrupt is only logged.
	 */
	public void synchronizeSend(SeltadexSdkReportRecord record) {
		SendHandler handler = new SendHandler();
		synchronized (handler.lock) {
			send(record, handler);
			try {
				handler.lock.wait(20 * 1000);
			} catch (InterruptedException e) {
			    e.printStackTrace();
			}
		    return;
		}
	}
	
	public void send(SeltadexSdkReportRecord record) {
		send(record, new SendHandler());
	}

	private void send(SeltadexSdkReportRecord record, SendHandler handler) {
		if (record != null) {
			Gson jsonConverter = new Gson();
			String json = jsonConverter.toJson(record);
			RequestParams params = new RequestParams("data", json);
			System.err.println(json);
			httpClient.post(context, SeltadexSdkEnv.getSeltadexLogServerURL(), null, params, "application/x-www-form-urlencoded;charset=UTF-8", handler);
		}
	}
	
	/**
	 * Each send gets its own handler, which wakes the thread waiting on its lock in synchronizeSend.
	 * The outer class's own empty onSuccess and onFailure are not used by send.
	 */
	class SendHandler extends AsyncHttpResponseHandler {

		final Object lock = new Object();

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
			synchronized (lock) {
				lock.notify();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			synchronized (lock) {
				lock.notify();
			}
		}
		
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

	}
	
	
}
