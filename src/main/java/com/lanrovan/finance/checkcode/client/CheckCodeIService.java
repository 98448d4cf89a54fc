package com.lanrovan.finance.checkcode.client;

import com.lanrovan.idl.client.Callback;

/**
 * Service of the finance application: the calls the app makes.
 */
public interface CheckCodeIService {
    void sendCheckCode(String mobile, Callback<Boolean> callback);
}
