package com.lanrovan.finance.user.client;

import com.lanrovan.idl.client.Callback;

/**
 * Service of the finance application: the calls the app makes.
 */
public interface UserIService {
    void wacAccountBindMobile(String code, String openId, String phone, Callback<Boolean> callback);
}
