package com.lanrovan.finance.product.models;

import com.lanrovan.idl.FieldId;

/**
 * A tag shown beside a product.
 */
public class ProductTag {
    @FieldId(1)
    public String tagName;
}
