package com.lanrovan.finance.protocol.models;

/**
 * The device a user account is bound from.
 */
public class DeviceInfo {
}
