package com.soltabex.share.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.util.Collections;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.HttpClients;

/**
 * HTTP for the platforms' web APIs.
 */
public class NetWrapper {

	private static final int DEFAULT_TIMEOUT = 60000;

	/** Sends the request, whose URI may be a bare path, to host within timeout ms. */
	public static HttpResponse setupNewHttpConnetion(URI host, HttpUriRequest request, int timeout)
			throws IOException {
		return newHttpClient(timeout).execute(new HttpHost(host.getHost(), host.getPort(), host.getScheme()), request);
	}

	public static HttpClient getNewHttpClient() {
		return newHttpClient(DEFAULT_TIMEOUT);
	}

	private static HttpClient newHttpClient(int timeout) {
		RequestConfig config = RequestConfig.custom().setConnectTimeout(timeout).setSocketTimeout(timeout).build();
		return HttpClients.custom().setDefaultRequestConfig(config).build();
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
