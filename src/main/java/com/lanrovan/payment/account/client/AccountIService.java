package com.lanrovan.payment.account.client;

import com.lanrovan.idl.client.Callback;
import com.lanrovan.payment.account.models.PasswordRequest;
import com.lanrovan.payment.common.models.IMobileResponse;

/**
 * Service of the pay application: the calls the app makes.
 */
public interface AccountIService {
    void hasPwd(PasswordRequest request, Callback<IMobileResponse> callback);
}
