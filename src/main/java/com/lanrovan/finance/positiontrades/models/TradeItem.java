/*
 * A pack-format model whose fields travel under their FieldId numbers; amount and status stay
 * text, and color is a string.
 */
package com.lanrovan.finance.positiontrades.models;

import com.lanrovan.idl.FieldId;

/**
 * One trade: icon 0 bonus, 1 buy, 2 redeem.
 */
public class TradeItem {
    @FieldId(1)
    public int icon;
    @FieldId(2)
    public String productName;
    @FieldId(3)
    public String amountValue;
    @FieldId(4)
    public String operationDesc;
    @FieldId(5)
    public String operationStatus;
    @FieldId(6)
    public String color;
}
