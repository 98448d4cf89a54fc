/*
 * Envelope for a single payload of type T; ResponseParser gives T to Gson at runtime.
 */
package com.jalvotra.kuaidai.mode.remote.result;

public class BaseResult<T> extends CommonResult{
    public T data;
}
