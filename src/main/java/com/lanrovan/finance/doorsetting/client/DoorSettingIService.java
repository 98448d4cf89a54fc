package com.lanrovan.finance.doorsetting.client;

/**
 * Service of the finance application; the app calls none of its methods.
 */
public interface DoorSettingIService {
}
