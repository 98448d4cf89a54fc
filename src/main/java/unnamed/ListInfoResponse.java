/*
 * Parses the user-profile reply: after the base code and error, the "user" object's activation
 * flags, frozen state, mobile number, tokens and nickname are copied into public fields, and
 * toString lays them out line by line.
 */
package unnamed;

import org.json.JSONObject;

public class ListInfoResponse extends BaseResponse {

    public boolean activateEmail;// 邮件激活状态
    public boolean activatePass;// 密码激活状态
    public boolean activateSms;// 手机激活状态
    public boolean frozen;// 是否被冻结
    public String lastLoginTime;// 最后登录时间
    public String mobNum;// 手机号码
    public boolean pfmFlag;
    public String token;
    public String refreshToken;
    public String nickName;

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        // Fields are filled only when the code is 0; on failure they keep their Java defaults,
        // false and null.
        if (isSuccess()) {
            JSONObject userJSONObject = json.optJSONObject("user");
            activateEmail = userJSONObject.optBoolean("activateEmail");
            activatePass = userJSONObject.optBoolean("activatePass");
            // The JSON key is "activateSMS" in upper case; optBoolean and optString give false and
            // an empty string for missing keys.
            activateSms = userJSONObject.optBoolean("activateSMS");
            frozen = userJSONObject.optBoolean("frozen");
            lastLoginTime = userJSONObject.optString("lastLoginTime");
            mobNum = userJSONObject.optString("mobNum");
            pfmFlag = userJSONObject.optBoolean("pfmFlag");
            token = userJSONObject.optString("token");
            refreshToken = userJSONObject.optString("refreshToken");
            nickName = userJSONObject.optString("nickName");
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Lists the code and all ten user fields, one per line, between two marker lines.
        sb.append("<------------- LrListInfoResponse ------------->")
                .append("\nbusinessCode = ").append(code)
                .append("\nactivateEmail = ").append(activateEmail)
                .append("\nactivatePass = ").append(activatePass)
                .append("\nactivateSMS = ").append(activateSms)
                .append("\nfrozen = ").append(frozen)
                .append("\nlastLoginTime = ").append(lastLoginTime)
                .append("\nmobNum = ").append(mobNum)
                .append("\npfmFlag = ").append(pfmFlag)
                .append("\ntoken = ").append(token)
                .append("\nrefreshToken = ").append(refreshToken)
                .append("\nnickName = ").append(nickName)
                .append("\n<------------- LrListInfoResponse ------------->");
        return sb.toString();
    }
}
