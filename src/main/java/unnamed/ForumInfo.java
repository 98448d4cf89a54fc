/*
 * Serializable model of one forum section, filled from a JSON object through opt getters, so
 * missing keys fall back to defaults instead of throwing. Instances sort by displayOrder ascending
 * through compareTo. createDefaultList builds a one-item list holding a fixed followed section at
 * the base URL plus /m/.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForumInfo implements Serializable, Comparable {
    public String fid;//# 版块ID
    public String url;//# 版块链接
    public String name;//#版块名
    public boolean isMyBook;//#是否关注
    public int displayOrder;//#显示顺序，值越小越靠前
    public boolean isMoved;//#是否移动
    public String forumId;//#接口中的fid字段
    public String typeId;//#types中的第一项，没有时为"0"

    public int compareTo(Object another) {
        return compareDisplayOrder((ForumInfo) another);
    }

    public ForumInfo() {
    }

    public ForumInfo(JSONObject object) {
        super();
        if (object != null) {
            fid = object.optString("id");
            url = object.optString("url");
            name = object.optString("name");
            // Flags are read as integers and only 1 counts as true; absent keys give false.
            isMyBook = object.optInt("ismybook", 0) == 1;
            displayOrder = object.optInt("displayorder");
            isMoved = object.optInt("ismove", 0) == 1;
            // The JSON fid key goes here, while the fid field holds the JSON id key.
            forumId = object.optString("fid");
            JSONArray types = object.optJSONArray("types");
            // A missing or empty "types" array yields typeId "0".
            typeId = types == null || types.length() == 0 ? "0" : types.optString(0);
        }
    }

    public String toString() {
        return "BBSForumData{fid='" + this.fid + '\'' + ", url='" + this.url + '\'' + ", name='" + this.name + '\'' + ", ismybook=" + this.isMyBook + ", displayorder=" + this.displayOrder + ", ismove=" + this.isMoved + ", ffid=" + this.forumId + ", typeid=" + this.typeId + '}';
    }

    public int compareDisplayOrder(ForumInfo another) {
        // Negative when this sorts first, e.g. orders 1 and 3 give -2; a null argument sorts after
        // this one.
        return another == null ? -1 : this.displayOrder - another.displayOrder;
    }

    public static ArrayList<ForumInfo> createDefaultList() {
        // Capacity 1 because exactly one entry is added; forumId and typeId stay null for it.
        ArrayList list = new ArrayList(1);
        ForumInfo defaultForum = new ForumInfo();
        defaultForum.fid = "16281";
        defaultForum.url = (Settings2.getBaseUrl() + "/m/");
        defaultForum.name = "推荐";
        defaultForum.isMyBook = true;
        defaultForum.displayOrder = 1;
        defaultForum.isMoved = false;
        list.add(defaultForum);
        return list;
    }
}
