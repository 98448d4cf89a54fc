/*
 * Parses a token reply, taking token and refreshToken from the "data" object;
 * UserSessionManager.updateToken stores them only when hasTokens holds.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenResponse extends BaseResponse {

    public String token;

    public String refreshToken;

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        try {
            token = json.getJSONObject("data").getString("token");
            refreshToken = json.getJSONObject("data").optString("refreshToken");
        } catch (JSONException e) {
            // A missing data object or token marks the reply failed even if the base code was 0; a
            // missing refreshToken only leaves it empty.
            code = -1;
            error = LoginRegisterManager.getContext().getString(AppResources.Strings.lr_parse_error);
        }
    }

    public boolean hasTokens() {
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(refreshToken);
    }

}
