package com.lanrovan.payment.common.models;

import com.lanrovan.idl.FieldId;

/**
 * An answer of the pay application: code "0" when it holds.
 */
public class IMobileResponse {
    @FieldId(1)
    public String code;
}
