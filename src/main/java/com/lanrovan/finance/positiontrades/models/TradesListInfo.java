package com.lanrovan.finance.positiontrades.models;

import com.lanrovan.idl.FieldId;
import java.util.List;

/**
 * One page of the trade record.
 */
public class TradesListInfo {
    @FieldId(1)
    public List<PositionTrade> positionTrades;
    @FieldId(2)
    public boolean hasNextPage;
}
