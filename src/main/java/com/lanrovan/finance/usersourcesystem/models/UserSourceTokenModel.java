package com.lanrovan.finance.usersourcesystem.models;

import com.lanrovan.idl.FieldId;

/**
 * The user's token at an outside trading system (sourceSystem 101).
 */
public class UserSourceTokenModel {
    @FieldId(1)
    public Integer sourceSystem;
    @FieldId(2)
    public String sourceAccount;
    @FieldId(3)
    public String token;
    @FieldId(4)
    public String refreshToken;
}
