package com.lanrovan.finance.product.models;

import com.lanrovan.idl.FieldId;
import java.util.List;

/**
 * A product group of the market page: typeId 1 money funds.
 */
public class TypeProduct {
    @FieldId(1)
    public int typeId;
    @FieldId(2)
    public String typeName;
    @FieldId(3)
    public List<ProductTag> typeTags;
    @FieldId(4)
    public List<AppFund> appFundList;
    @FieldId(5)
    public List<AppP2pProduct> appP2pProductList;
}
