package com.soltabex.share.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.util.Collections;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

import unnamed.SiteSettings;

/**
 * HTTP for the platforms' web APIs, sent with the platform's HttpURLConnection and handed back as
 * the org.apache.http types that the callers read. While the site setting "PlatformSite" holds an
 * address, every request goes there instead, with the host it names as the first step of its path
 * (https://api.weibo.com/2/x.json goes to PlatformSite/api.weibo.com/2/x.json).
 */
public class NetWrapper {

	private static final int DEFAULT_TIMEOUT = 60000;

	/** Sends the request, whose URI may be a bare path, to host within timeout ms. */
	public static HttpResponse setupNewHttpConnetion(URI host, HttpUriRequest request, int timeout)
			throws IOException {
		return send(host.resolve(request.getURI()), request, timeout);
	}

	public static HttpClient getNewHttpClient() {
		return new CloseableHttpClient() {
			@Override
			protected CloseableHttpResponse doExecute(HttpHost target, HttpRequest request, HttpContext context)
					throws IOException {
				return send(URI.create(target.toURI()).resolve(request.getRequestLine().getUri()), request,
						DEFAULT_TIMEOUT);
			}

			@Override
			public void close() {
			}

			@Override
			public HttpParams getParams() {
				return null;
			}

			@Override
			public ClientConnectionManager getConnectionManager() {
				return null;
			}
		};
	}

	private static Response send(URI uri, HttpRequest request, int timeout) throws IOException {
		String site = SiteSettings.getSite("PlatformSite");
		if (site != null && site.length() > 0) {
			uri = URI.create(site + "/" + uri.getHost() + uri.getRawPath()
					+ (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
		}
		HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setRequestMethod(request.getRequestLine().getMethod());
		for (Header header : request.getAllHeaders()) {
			connection.setRequestProperty(header.getName(), header.getValue());
		}
		HttpEntity body = request instanceof HttpEntityEnclosingRequest
				? ((HttpEntityEnclosingRequest) request).getEntity() : null;
		if (body != null) {
			if (body.getContentType() != null) {
				connection.setRequestProperty("Content-Type", body.getContentType().getValue());
			}
			connection.setDoOutput(true);
			try {
				OutputStream out = connection.getOutputStream();
				try {
					body.writeTo(out);
				} finally {
					out.close();
				}
			} catch (IOException e) {
				connection.disconnect();
				throw e;
			}
		}
		int status;
		try {
			status = connection.getResponseCode();
		} catch (IOException e) {
			connection.disconnect();
			throw e;
		}
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		BasicHttpEntity entity = new BasicHttpEntity();
		entity.setContent(in != null ? in : new ByteArrayInputStream(new byte[0]));
		entity.setContentType(connection.getContentType());
		Response response = new Response(status, connection.getResponseMessage());
		response.setEntity(entity);
		return response;
	}

	/** An answer the client's callers may close; there is nothing to free once its body is read. */
	private static class Response extends BasicHttpResponse implements CloseableHttpResponse {
		Response(int status, String reason) {
			super(HttpVersion.HTTP_1_1, status, reason);
		}

		@Override
		public void close() {
		}
	}

	/** The device's first IPv4 address that isn't loopback, or null. */
	public static String getLocalIpAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
		}
		return null;
	}
}
