/*
 * Wraps a server response as a status code, an error text and a typed payload, with Gson mapping
 * each field to its JSON key. Subclasses bind T to their own data class.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import com.google.gson.annotations.SerializedName;

import unnamed.SerializableModel;

/**
 * 基础结果类
 */
public class BAABaseResult<T> implements SerializableModel {

    static public final int CODE_OK = 0;
    static public final int CODE_FAILED = 1;
    

    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "error")
    private String error = "";
    @SerializedName(value = "data")
    private T data;

    /**
     * 成功为0，其他的都是失败
     */
    public int getCode() {
        return this.code;
    }

    /**
     * 失败时error
     */
    public String getError() {
        return this.error;
    }

    /**
     * 数据
     */
    public T getData() {
        return this.data;
    }

    public boolean isSuccess(){
        return code == CODE_OK;
    }

    /**
     * True only for codes 201 and 202. Both differ from CODE_OK, so such a result also reports
     * isSuccess() as false.
     */
    public boolean isAuthError(){
    	return code == 201 || code == 202; 
    }

    @Override
    public String toString() {
        return "BAABaseResult{" +
                "code=" + code +
                ", error='" + error + '\'' +
                ", data=" + data +
                '}';
    }
}
