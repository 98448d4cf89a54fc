/*
 * Reads network details for the device: the Wi-Fi MAC address, BSSID and SSID from the Wi-Fi
 * service's connection info, the first non-loopback IPv4 address among the network interfaces, and
 * a numeric code for the active connection type. The Wi-Fi getters use the application context
 * from AppFacade, while getActiveNetworkType takes its context as an argument. When connection
 * info or addresses are unavailable, the string getters return an empty string instead.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class NetworkInfoUtil {

	/**
	 * 获取wifi mac地址
	 */
	public static String getWifiMacAddress() {
		String returnValue = "";

		WifiManager wfManager = (WifiManager) AppFacade.getAppContext().getSystemService(
				Context.WIFI_SERVICE);
		WifiInfo wfInfo = wfManager.getConnectionInfo();
		if (wfInfo == null) {
			return returnValue;
		}
		// A null value from WifiInfo is passed through unchanged here, unlike getWifiSsid, so
		// callers may receive null.
		returnValue = wfInfo.getMacAddress();

		return returnValue;
	}

	/**
	 * 获取wifi bssid地址
	 */
	public static String getWifiBssid() {
		String returnValue = "";

		WifiManager wfManager = (WifiManager) AppFacade.getAppContext().getSystemService(
				Context.WIFI_SERVICE);
		WifiInfo wfInfo = wfManager.getConnectionInfo();
		if (wfInfo == null) {
			return returnValue;
		}
		returnValue = wfInfo.getBSSID();

		return returnValue;
	}
	
	/**
	 * 获取wifi ssid地址
	 */
	public static String getWifiSsid() {
		String returnValue = "";

		WifiManager wfManager = (WifiManager) AppFacade.getAppContext().getSystemService(
				Context.WIFI_SERVICE);
		WifiInfo wfInfo = wfManager.getConnectionInfo();
		if (wfInfo == null) {
			return returnValue;
		}
		returnValue = wfInfo.getSSID();
		if (returnValue == null) {
			return "";
		}
		// SSID 往往是 WiFi 名称加双引号，有双引号时去掉首尾的字符。
		if (returnValue.length() >= 2 && returnValue.startsWith("\"") && returnValue.endsWith("\"")) {
			// Thanks to the length check, a lone quote character is left as it is, while a quoted
			// name of six characters comes back as its four inner characters.
			returnValue = returnValue.substring(1, returnValue.length()-1);
		}
		
		return returnValue;
	}

	/**
	 * 获取本机当前ipv4地址
	 * 
	 * @return 如果获取到则返回ipv4地址，否则返回空字符串
	 */
	public static String getLocalIpv4Address() {
		String returnValue = "";
		try {
			String name;
			ArrayList<String> ipSet = new ArrayList<String>();
			// Walks every interface and each of its addresses and collects the IPv4 text forms.
			// Null and loopback addresses are skipped, and IPv6 addresses fail the isIPv4Address
			// check.
			for (Enumeration<NetworkInterface> list = NetworkInterface.getNetworkInterfaces(); list
					.hasMoreElements();) {
				NetworkInterface i = list.nextElement();
				for (Enumeration<InetAddress> addrset = i.getInetAddresses(); addrset.hasMoreElements();) {
					InetAddress addr = addrset.nextElement();
					if(addr == null || addr.isLoopbackAddress()){
						continue;
					}
					if (InetAddressUtils.isIPv4Address((name = addr.getHostAddress()))) {
						ipSet.add(name);
					}
				}
			}
			if (ipSet.size() > 0) {
				// Only the first collected address is returned, in the order in which the
				// interfaces were enumerated.
				returnValue = ipSet.get(0);
			}
		} catch (SocketException e) {
			// A SocketException is printed and leaves the result as an empty string.
			e.printStackTrace();
		}

		return returnValue;
	}
	
	/**
	 * 获取当前网络连接类型
	 * 
	 * @param ctx
	 * @return 0:网络不可用或其他类型；1：wifi; 2:移动网络
	 */
	public static int getActiveNetworkType(Context ctx)
	{
		int result = 0;
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isConnected())
		{
			// The type name is compared ignoring case. Any other name, a disconnected network or
			// no active network leaves the result at 0.
			String typename = info.getTypeName();
			if (typename.equalsIgnoreCase("WIFI"))
			{
				result = 1;
			} else if (typename.equalsIgnoreCase("MOBILE"))
			{
				result = 2;
			}
		}
		return result;
	}

}
