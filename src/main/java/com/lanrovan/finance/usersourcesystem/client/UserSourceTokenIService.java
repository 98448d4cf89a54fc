package com.lanrovan.finance.usersourcesystem.client;

import com.lanrovan.finance.usersourcesystem.models.UserSourceTokenModel;
import com.lanrovan.idl.client.Callback;

/**
 * Service of the finance application: the calls the app makes.
 */
public interface UserSourceTokenIService {
    void upUserSourceToken(UserSourceTokenModel token, Callback<Boolean> callback);
    void queryUserSourceToken(Integer sourceSystemType, Callback<UserSourceTokenModel> callback);
}
