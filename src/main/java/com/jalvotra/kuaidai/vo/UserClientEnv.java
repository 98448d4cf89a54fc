/*
 * Public mutable holder of page type, location, and network and device identifiers for the client
 * environment.
 */
package com.jalvotra.kuaidai.vo;

public class UserClientEnv {
  public int pageType;
  public double latitude;
  public double longitude;
  public String bssid;//BSSID
  public String ssid;
  public String macAddress;
  public String ipAddress;
  public String deviceId;

  /**
   * Prints all eight fields; a null string appears as 'null' inside the quotes, e.g. ssid='null'.
   */
  @Override
  public String toString() {
    return "UserClientEnv{" +
        "bssid='" + bssid + '\'' +
        ", ssid='" + ssid + '\'' +
        ", macAddress='" + macAddress + '\'' +
        ", ipAddress='" + ipAddress + '\'' +
        ", deviceId='" + deviceId + '\'' +
        ", pageType=" + pageType +
        ", latitude=" + latitude +
        ", longitude=" + longitude +
        '}';
  }
}
