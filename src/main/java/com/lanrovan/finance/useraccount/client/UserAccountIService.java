package com.lanrovan.finance.useraccount.client;

import com.lanrovan.finance.protocol.models.DeviceInfo;
import com.lanrovan.finance.useraccount.models.UserAccountModel;
import com.lanrovan.idl.client.Callback;

/**
 * Service of the finance application: the calls the app makes.
 */
public interface UserAccountIService {
    void bindUserAccount(UserAccountModel userAccount, DeviceInfo deviceInfo, Callback<Boolean> callback);
    void queryUserAccount(Callback<UserAccountModel> callback);
}
