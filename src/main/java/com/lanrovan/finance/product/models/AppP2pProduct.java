/*
 * A pack-format model of one lending product, carried under its FieldId numbers; beginSaleTime,
 * nowTime and amountPercent are boxed and can hold null, unlike the primitive saleState and
 * showStep.
 */
package com.lanrovan.finance.product.models;

import com.lanrovan.idl.FieldId;
import java.util.List;

/**
 * A lending product on the market page: saleState 0 before sale.
 */
public class AppP2pProduct {
    @FieldId(1)
    public String code;
    @FieldId(2)
    public String name;
    @FieldId(3)
    public String minimumRate;
    @FieldId(4)
    public String investMentWithHorizon;
    @FieldId(5)
    public String buyQuantityWithHorizon;
    @FieldId(6)
    public Long beginSaleTime;
    @FieldId(7)
    public Long nowTime;
    @FieldId(8)
    public int saleState;
    @FieldId(9)
    public boolean showStep;
    @FieldId(10)
    public Double amountPercent;
    @FieldId(11)
    public String detailUrl;
    @FieldId(12)
    public List<ProductTag> tag;
}
