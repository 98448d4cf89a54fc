package com.lanrovan.finance.positiontrades.models;

import com.lanrovan.idl.FieldId;
import java.util.List;

/**
 * The trades of one day.
 */
public class PositionTrade {
    @FieldId(1)
    public String title;
    @FieldId(2)
    public List<TradeItem> trades;
}
