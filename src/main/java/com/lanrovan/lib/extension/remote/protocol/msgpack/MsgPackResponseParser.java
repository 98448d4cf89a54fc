/*
 * Turns a Volley network response into a typed value by MessagePack-decoding the body into the
 * class given at construction.
 */
package com.lanrovan.lib.extension.remote.protocol.msgpack;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

import unnamed.DiskCache;

public class MsgPackResponseParser<T> implements ResponseParser<T> {

    private final Class<T> clazz;

    public MsgPackResponseParser(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public Response<T> parse(NetworkResponse response) {
        Response<T> finalResult;
        // Only status 200 is decoded; any other code, such as 204, becomes a VolleyError whose
        // message carries that code.
        if (response.statusCode == 200) {
            try {
                T result = DiskCache.getMessagePack().read(response.data, clazz);
                // A null cache entry means Volley does not cache this result.
                finalResult = Response.success(result, null);
            } catch (Throwable e) {
                finalResult = Response.error(new ParseError(e));
            }
        } else {
            finalResult
                    = Response.error(new VolleyError("服务器返回未知状态码 " + response.statusCode + " ，无法解析！"));
        }
        return finalResult;
    }
}
