package com.lanrovan.finance.reddot.client;

import com.lanrovan.finance.reddot.models.RedDotResult;
import com.lanrovan.idl.client.Callback;
import java.util.Date;

/**
 * Service of the finance application: the calls the app makes.
 */
public interface RedDotIService {
    void redDotQuery(Date clientServerTime, Callback<RedDotResult> callback);
}
