/*
 * Public mutable fields for network and device identifiers; no behaviour.
 */
package com.jalvotra.kuaidai.vo;

public class RouterInfo {
  public String bssid; // mac address
  public String ssid;
  public String macAddress;
  public String ipAddress;
  public String deviceId;
}
