/*
 * Envelope for list payloads; the element type is given to Gson at runtime.
 */
package com.jalvotra.kuaidai.mode.remote.result;

import java.util.List;

public class BaseListResult<T> extends CommonResult {
    public List<T> data;
}
