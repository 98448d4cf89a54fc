package com.lanrovan.finance.position.client;

import com.lanrovan.finance.position.models.UserPositions;
import com.lanrovan.finance.positiontrades.models.TradesListInfo;
import com.lanrovan.idl.client.Callback;

/**
 * Service of the finance application: the calls the app makes.
 */
public interface UserPositionIService {
    void positionList(String oldMd5, Callback<UserPositions> callback);
    void positionSync(String oldMd5, Callback<UserPositions> callback);
    void tradesList(Integer page, Callback<TradesListInfo> callback);
}
