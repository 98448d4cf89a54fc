/*
 * Serializable profile of the current user parsed from a JSON object, with opt getters supplying
 * empty strings, zero counts and false for missing keys. A null object leaves every field at its
 * Java default, so the strings stay null rather than empty.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class UserInfo3 implements Serializable {
    private String uid;//#  用户ID
    private String username;//#  用户名
    private String profileUrl;//#  用户链接
    private String avatar;//#    用户头像地址
    private String duibaUrl;//#    兑吧专场链接
    private int newPmCount;//#    未读消息数
    private int copper;//#  铜板数
    private boolean signed;//#    是否签到，是：1，否：0

    public UserInfo3() {
    }

    public UserInfo3(JSONObject object) {
        super();
        if (object != null) {
            uid = object.optString("uid", "");
            username = object.optString("username", "");
            // A username of "null" in any letter case is treated as no name.
            username = "null".equalsIgnoreCase(username) ? "" : username;
            profileUrl = object.optString("url", "");
            avatar = object.optString("avatar", "");
            duibaUrl = object.optString("duibaurl", "");
            newPmCount = object.optInt("newpm", 0);
            copper = object.optInt("copper", 0);
            // Only an isSigned value of 1 counts as signed.
            signed = object.optInt("isSigned", 0) == 1;
        }
    }

    public String toString() {
        return "UserInfo{uid='" + this.uid + '\'' + ", username='" + this.username + '\'' + ", url='" + this.profileUrl + '\'' + ", avatar='" + this.avatar + '\'' + ", newpm=" + this.newPmCount + ", copper=" + this.copper + ", isSigned=" + this.signed + '}';
    }

    public String getUsername() {
        return this.username;
    }

    public String getProfileUrl() {
        return this.profileUrl;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public int getCopper() {
        return this.copper;
    }

    public String getDuibaUrl() {
        return this.duibaUrl;
    }

    public boolean isSigned() {
        return this.signed;
    }
}
