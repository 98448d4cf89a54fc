/*
 * A pack-format model whose fields travel under their FieldId numbers; the three verify fields are
 * boxed Integers that can hold null, while bind is a plain boolean defaulting to false.
 */
package com.lanrovan.finance.useraccount.models;

import com.lanrovan.idl.FieldId;

/**
 * The user's identity as the finance application keeps it.
 */
public class UserAccountModel {
    @FieldId(1)
    public String realName;
    @FieldId(2)
    public String idNo;
    @FieldId(3)
    public String mobile;
    @FieldId(4)
    public String email;
    @FieldId(5)
    public String checkCode;
    @FieldId(6)
    public Integer verify;
    @FieldId(7)
    public Integer mobileVerify;
    @FieldId(8)
    public Integer emailVerify;
    @FieldId(9)
    public boolean bind;
}
