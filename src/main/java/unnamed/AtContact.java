package unnamed;

import org.json.JSONObject;

/**
 * One entry of the @ list: a user or a stock, by its name and its code (a stock's, empty for a
 * user). kind 2 belongs to the "my choice" tab and kind 1 to the users tab; subType 2 marks the
 * ones followed, 1 the recent ones.
 */
public class AtContact {
    private final String name;
    private final String code;
    private final String avatar;
    private final int kind;
    private final int subType;

    public AtContact(JSONObject json) {
        name = json.optString("name");
        code = json.optString("code");
        avatar = json.optString("avatar");
        kind = json.optInt("kind");
        subType = json.optInt("subtype");
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getKind() {
        return kind;
    }

    public int getSubType() {
        return subType;
    }

    /** The code, as the list's tag shows it. */
    public String getTag() {
        return code;
    }

    /** The avatar's address, the picture the list shows for the entry. */
    public String getDescription() {
        return avatar;
    }

    public int getType() {
        return kind;
    }

    public int getFollowState() {
        return subType;
    }
}
