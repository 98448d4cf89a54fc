/*
 * Describes one held product as a pack-format model, each field carried under its FieldId number;
 * besides code and name it holds paired description, value and colour strings for product info and
 * income, a detail link and tags.
 */
package com.lanrovan.finance.position.models;

import com.lanrovan.finance.product.models.ProductTag;
import com.lanrovan.idl.FieldId;
import java.util.List;

/**
 * One held product.
 */
public class Position {
    @FieldId(1)
    public int typeId;
    @FieldId(2)
    public String productCode;
    @FieldId(3)
    public String productName;
    @FieldId(4)
    public String proInfoDesc;
    @FieldId(5)
    public String proInfoValue;
    @FieldId(6)
    public String proInfoColor;
    @FieldId(7)
    public String marketValue;
    @FieldId(8)
    public String incomeDesc;
    @FieldId(9)
    public String incomeValue;
    @FieldId(10)
    public String incomeColor;
    @FieldId(11)
    public String detailUrl;
    @FieldId(12)
    public List<ProductTag> tags;
}
