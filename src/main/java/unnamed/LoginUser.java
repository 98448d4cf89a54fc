/*
 * Serializable holder of a logged-in user's name, avatar, code and type read from a JSON object.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class LoginUser implements Serializable {
    private String userName = "";// 用户名
    private String avatar = "";// 头像
    private String code = "";
    private String userType = "";

    public LoginUser(JSONObject object) {
        // optString gives an empty string for missing keys; a null object throws here.
        this.userName = object.optString("userName");
        this.avatar = object.optString("avatar");
        this.code = object.optString("code");
        this.userType = object.optString("userType");
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCode() {
        return code;
    }
}
