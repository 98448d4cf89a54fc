/*
 * Parses the "searchlist" array of a response into LoginUser objects and returns a new parser
 * instance holding that list.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchListParser implements JsonModel {
    private ArrayList<LoginUser> searchList;

    public SearchListParser fromJson(JSONObject json) {
        ArrayList<LoginUser> searchList = new ArrayList<LoginUser>();
        JSONArray jsonArray = json.optJSONArray("searchlist");

        // A missing array ends the loop at once, giving an empty list rather than null.
        for (int i = 0; jsonArray != null && i < jsonArray.length() ; i++) {
            try {
                JSONObject obj = jsonArray.getJSONObject(i);
                searchList.add(new LoginUser(obj)) ;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new SearchListParser(searchList);
    }

    /**
     * Null on an instance from the no-argument constructor; a result of fromJson always holds a
     * list.
     */
    public ArrayList<LoginUser> getSearchList() {
        return this.searchList;
    }

    public SearchListParser() {
    }

    public SearchListParser(ArrayList<LoginUser> searchList) {
        this.searchList = searchList;
    }
}
