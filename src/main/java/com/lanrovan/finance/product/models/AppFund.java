/*
 * A pack-format model of one fund, each field carried under its FieldId number; every figure
 * arrives as a string, so this class does no number parsing or rounding.
 */
package com.lanrovan.finance.product.models;

import com.lanrovan.idl.FieldId;
import java.util.List;

/**
 * A fund on the market page.
 */
public class AppFund {
    @FieldId(1)
    public String code;
    @FieldId(2)
    public String name;
    @FieldId(3)
    public String percentServenDay;
    @FieldId(4)
    public String avgYear;
    @FieldId(5)
    public String incomeTenKWithHorizon;
    @FieldId(6)
    public String buyQuantityWithHorizon;
    @FieldId(7)
    public String increaseRate;
    @FieldId(8)
    public String detailUrl;
    @FieldId(9)
    public List<ProductTag> tags;
}
