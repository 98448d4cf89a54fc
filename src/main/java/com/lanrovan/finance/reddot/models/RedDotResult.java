package com.lanrovan.finance.reddot.models;

import com.lanrovan.idl.FieldId;
import java.util.Date;

/**
 * Whether new coupons wait, and the server's time of the answer.
 */
public class RedDotResult {
    @FieldId(1)
    public Boolean couponResult;
    @FieldId(2)
    public Date nowDate;
}
