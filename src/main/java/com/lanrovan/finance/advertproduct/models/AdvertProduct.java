package com.lanrovan.finance.advertproduct.models;

import com.lanrovan.finance.advert.models.WacbaoAdvert;
import com.lanrovan.finance.product.models.TypeProduct;
import com.lanrovan.idl.FieldId;
import java.util.List;

/**
 * The finance market page: its adverts and its product groups.
 */
public class AdvertProduct {
    @FieldId(1)
    public List<WacbaoAdvert> wacbaoAdvertList;
    @FieldId(2)
    public List<TypeProduct> typeProductList;
}
