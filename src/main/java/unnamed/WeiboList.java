/*
 * Parses one feed page. The "list" array becomes ViewFeed objects and the top-level
 * "firstPageRequestTime" string is kept beside them, both in a new WeiboList.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeiboList implements JsonModel{
    private ArrayList<ViewFeed> feeds;
    private String firstPageRequestTime;

    public WeiboList fromJson(JSONObject json) {
        ArrayList<ViewFeed> feeds = new ArrayList<ViewFeed>();
        JSONArray jsonArray = json.optJSONArray("list");

        // The array must be present; each element that is not an object or fails to parse is
        // logged and skipped, so the feed list can be shorter than the array.
        for (int i = 0; i < jsonArray.length() ; i++) {
            try {
                JSONObject obj = jsonArray.getJSONObject(i);
                feeds.add(new ViewFeed(obj)) ;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An absent time gives an empty string, so fromJson never stores null here.
        String firstrequesttime = json.optString("firstPageRequestTime", "");
        return new WeiboList(feeds, firstrequesttime);
    }

    public String getFirstPageRequestTime() {
        return this.firstPageRequestTime;
    }

    public ArrayList<ViewFeed> getFeeds() {
        return this.feeds;
    }

    /**
     * Leaves both fields null; only fromJson or the two-argument constructor fills them.
     */
    public WeiboList() {
    }

    public WeiboList(ArrayList<ViewFeed> feeds, String firstPageRequestTime) {
        this.feeds = feeds;
        this.firstPageRequestTime = firstPageRequestTime;
    }

    @Override
    public String toString() {
        return "WeiboList{" +
                "list=" + feeds +
                ", firstPageRequestTime='" + firstPageRequestTime + '\'' +
                '}';
    }
}
