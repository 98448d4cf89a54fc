package com.lanrovan.idl.service;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;

/**
 * The error a service answers with, or one made from the HTTP status.
 */
public class ResultError implements Marshal {
    @FieldId(1)
    public String code;
    @FieldId(2)
    public String msg;

    public ResultError() {
    }

    public ResultError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void decode(int id, Object value) {
        switch (id) {
            case 1:
                code = (String) value;
                break;
            case 2:
                msg = (String) value;
                break;
        }
    }
}
