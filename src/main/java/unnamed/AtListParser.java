package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AtListParser implements JsonModel {
    private ArrayList<AtContact> atList;

    /**
     * An entry that is not an object, or that AtContact rejects with an exception, is logged and
     * skipped. The list can therefore be shorter than atlist, but order is kept. Returns a new
     * instance.
     */
    public AtListParser fromJson(JSONObject json) {
        ArrayList<AtContact> atList = new ArrayList<AtContact>();
        JSONArray jsonArray = json.optJSONArray("atlist");

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject obj = jsonArray.getJSONObject(i);
                atList.add(new AtContact(obj));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new AtListParser(atList);
    }

    public ArrayList<AtContact> getAtList() {
        return this.atList;
    }

    public AtListParser() {
    }

    public AtListParser(ArrayList<AtContact> atList) {
        this.atList = atList;
    }
}
