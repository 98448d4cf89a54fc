/*
 * Parses forum navigation JSON by reading its nav array into ForumInfo objects and wrapping them
 * in a new ForumNavList. fromJson returns that new object rather than filling this one.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForumNavList implements JsonModel {
    private ArrayList<ForumInfo> forums;

    public JsonModel fromJson(JSONObject json) {
        return parse(json);
    }

    public ArrayList<ForumInfo> getForums() {
        return this.forums;
    }

    public ForumNavList() {
    }

    public ForumNavList(ArrayList<ForumInfo> forums) {
        this.forums = forums;
    }

    public ForumNavList parse(JSONObject object) {
        ArrayList<ForumInfo> list = new ArrayList();
        // optJSONArray returns null when nav is absent, so the input must contain a nav array.
        JSONArray object_array = object.optJSONArray("nav");
        for (int i = 0; i < object_array.length(); i++) {
            // An element that is not a JSON object is logged and skipped, so the rest of the list
            // still parses.
            try {
                JSONObject obj = object_array.getJSONObject(i);
                list.add(new ForumInfo(obj));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ForumNavList(list);
    }

    public String toString() {
        return "BBSPlates{list=" + this.forums + '}';
    }
}
