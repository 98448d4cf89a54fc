package com.lanrovan.finance.advert.models;

import com.lanrovan.idl.FieldId;

/**
 * A banner advert of the finance market.
 */
public class WacbaoAdvert {
    @FieldId(1)
    public int advertId;
    @FieldId(2)
    public String advertName;
    @FieldId(3)
    public String advertImgUrl;
    @FieldId(4)
    public String advertLinkUrl;
    @FieldId(5)
    public int orderNum;
}
