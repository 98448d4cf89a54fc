/*
 * A Volley error carrying a numeric code and an optional message; getMessage prefers the message
 * and otherwise maps the code to a fixed text.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;

public class ApiError extends VolleyError {

    private int code;
    private String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        // A null or empty message falls through to the code table, where unlisted codes such as
        // 500 get the default text.
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        String msg = "";
        switch (code) {
            case 2009:
                msg = "验证码错误";
                break;
            case 1001:
                msg = "未知错误";
                break;
            default:
                msg = "服务器忙,请稍后重试!";
                break;
        }
        return msg;
    }
}
