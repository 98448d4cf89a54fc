/*
 * Base reply model holding a business code and error text parsed from JSON; code 0 means success,
 * and subclasses extend parseJson and parseHeaders.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse {

    public int code = -1;

    public String error = "";

    public boolean isSuccess() {
        return code == 0;
    }

    public void parseJson(JSONObject json) {
        try {
            code = json.getInt("code");
            error = json.optString("error");
        } catch (JSONException e) {
            // A missing or non-integer code reads as failure with the localized parse error.
            code = -1;
            error = LoginRegisterManager.getContext().getString(AppResources.Strings.lr_parse_error);
        }
    }

    public void parseHeaders(Map<String, String> headers) {
    }

}
