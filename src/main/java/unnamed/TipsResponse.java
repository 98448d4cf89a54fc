/*
 * Parses a reply whose "data" object carries a tips string; tips stays null when data is absent.
 */
package unnamed;

import org.json.JSONObject;

public class TipsResponse extends BaseResponse {

    public String tips;

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            tips = data.optString("tips");
        }
    }

}
