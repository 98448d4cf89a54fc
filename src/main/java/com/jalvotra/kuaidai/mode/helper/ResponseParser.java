/*
 * Turns server responses into the result types of the remote result package. The JSONObject
 * methods read the status fields by hand and, when a usable "data" string is present, decode that
 * string with the shared Gson instance. The String methods give the whole body to Gson. The
 * generic parsers build a runtime ParameterizedType with type(), so Gson knows the payload class,
 * for example BaseResult of UserInfo. Most methods return null on null input instead of throwing.
 */
package com.jalvotra.kuaidai.mode.helper;

import com.jalvotra.kuaidai.mode.remote.result.BaseListResult;
import com.jalvotra.kuaidai.mode.remote.result.BaseResponseResult;
import com.jalvotra.kuaidai.mode.remote.result.BaseResult;
import com.jalvotra.kuaidai.mode.remote.result.MicroReponseStatus;
import com.jalvotra.kuaidai.mode.remote.result.PhotoInfoResult;
import com.jalvotra.kuaidai.mode.remote.result.ResponseStatus;
import com.jalvotra.kuaidai.mode.remote.result.TokensResult;
import com.jalvotra.kuaidai.vo.ValidationParameter;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

import unnamed.StringValidator;

public class ResponseParser<T> {
    /**
     * One Gson instance is shared by every static parser; Gson can be reused across calls and
     * threads.
     */
    private static final Gson gson = new Gson();

    public static ResponseStatus parseStatus(JSONObject json) {
        if (json == null) return null;
        ResponseStatus status = new ResponseStatus();
        // optInt gives 0 for a missing or non-numeric "status", and 0 equals ResponseStatus.ERROR,
        // so a response without a status reads as a failure.
        status.status = json.optInt("status");
        status.msg = json.optString("msg");
        return status;
    }

    public static MicroReponseStatus parseMicroStatus(JSONObject json) {
        if (json == null) return null;
        MicroReponseStatus status = new MicroReponseStatus();
        // This format stores "code" in the same status field, but MicroReponseStatus counts 0 as
        // success, the opposite of ResponseStatus.
        status.status = json.optInt("code");
        status.msg = json.optString("error");
        status.data = json.optString("data");
        return status;
    }

    public static ValidationParameter parseValidationInfo(JSONObject json) {
        ValidationParameter validationParameter = null;
        if (json == null) return null;
        String data = json.optString("data");
        // optString gives an empty string for a missing key, and a JSON null can come back as the
        // text "null"; both count as no data, and the result stays null.
        if (!StringValidator.isEmpty(data) && !"null".equals(data)) {
            validationParameter = gson.fromJson(data, ValidationParameter.class);
            // The status comes from the outer object, because the data string holds only the
            // payload.
            validationParameter.setStatus(parseStatus(json));
        }
        return validationParameter;
    }

    public static TokensResult parseTokens(String json) {
        if (json == null) return null;
        // The body is decoded in one step, and TokensResult extends ResponseStatus, so the
        // top-level "status" and "msg" land on the same object as the token list.
        TokensResult data = gson.fromJson(json, TokensResult.class);
        return data;
    }

    public static BaseResponseResult parseBaseResponse(JSONObject json) {
        // Unlike the other parsers, this always returns an object; with null input its status is
        // null.
        BaseResponseResult result = new BaseResponseResult();
        result.setStatus(parseStatus(json));
        return result;
    }

    public static PhotoInfoResult parsePhotoInfoResponse(JSONObject json) {
        PhotoInfoResult result = null;
        // getData applies the same empty and "null" checks as parseValidationInfo, so result stays
        // null when there is no payload.
        if (!StringValidator.isEmpty(getData(json))) {
            result = gson.fromJson(getData(json), PhotoInfoResult.class);
            result.setStatus(parseStatus(json));
        }
        return result;
    }

    private static String getData(JSONObject json) {
        if (json == null) return null;
        String data = json.optString("data");
        if (StringValidator.isEmpty(data) || "null".equals(data)) return null;
        return data;
    }

    /**
     * Gson errors are printed and swallowed, so null means either null input or a body that did
     * not parse. The classes become the type arguments, so parseBaseResult(body, UserInfo.class)
     * decodes "data" as a UserInfo.
     */
    public static <T> BaseResult<T> parseBaseResult(String data, Class... classes) {
        if (data == null) return null;
        BaseResult<T> result = null;
        try {
            result = gson.fromJson(data, type(BaseResult.class, classes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> BaseListResult<T> parseBaseListResult(String data, Class... classes) {
        if (data == null) return null;
        BaseListResult<T> result = null;
        try {
            result = gson.fromJson(data, type(BaseListResult.class, classes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Gson reads the raw class and the type arguments from this object; a null owner type treats
     * the raw class as top-level.
     */
    static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }
}
