package com.lanrovan.finance.advertproduct.client;

import com.lanrovan.finance.advertproduct.models.AdvertProduct;
import com.lanrovan.idl.client.Callback;
import java.util.Map;

/**
 * Service of the finance application: the calls the app makes.
 */
public interface AdvertProductIService {
    void getAdvertProduct(Map<String, String> params, Callback<AdvertProduct> callback);
}
