package unnamed;

import org.json.JSONObject;

public class AvatarResponse extends BaseResponse {

    public int errorCode = -1;

    public String avatar = "";

    /**
     * Success is judged by errorCode, not code. parseJson skips the base parse, so code stays -1.
     */
    @Override
    public boolean isSuccess() {
        return errorCode == 0;
    }

    @Override
    public void parseJson(JSONObject json) {
        // optInt gives -1 when errorCode is missing, which counts as failure.
        this.errorCode = json.optInt("errorCode", -1);
        this.avatar = json.optString("avatar");
    }
}
