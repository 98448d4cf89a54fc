/*
 * Parses an account-list reply: the base code and error, then each element of the "users" array
 * into an LrAccountResp, and the access token from the reply headers.
 */
package unnamed;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountListResponse extends BaseResponse {

    public String accessToken = null;

    public ArrayList<LrAccountResp> accounts;

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        JSONArray jsonArray = json.optJSONArray("users");
        // When "users" is absent or not an array, accounts stays null rather than becoming an
        // empty list.
        if (jsonArray != null) {
            int size = jsonArray.length();
            accounts = new ArrayList<>(size);
            for (int i = 0; i < size; ++i) {
                LrAccountResp account = new LrAccountResp();
                account.parseJson(jsonArray.optJSONObject(i));
                accounts.add(account);
            }
        }
    }

    @Override
    public void parseHeaders(Map<String, String> headers) {
        accessToken = headers.get("X-Access-Token");
    }

}
