/*
 * Maps one treasure JSON object onto fields and converts it to the cached TreasureItem, carrying
 * the hot count along.
 */
package unnamed;

import org.json.JSONObject;

import unnamed.ServiceItem.TreasureItem;

public class TreasureData extends ItemBase{
	private int hot;


    /**
     * Status 0, matching TreasureItem.isActive, which the cache merge uses to drop entries.
     */
    public boolean isActive() {
        return this.status == 0;
    }

	public TreasureItem toTreasureItem(){
		TreasureItem item = new TreasureItem();
		item.id = id;
		item.name = name;
		item.description = description;
		item.orderNo = orderNo;
		item.url = url;
		item.iconUrl = iconUrl;
		item.status = status;

		item.hot = hot;
        return item;
	}

	/**
	 * Missing keys become 0 or an empty string, following org.json's opt defaults.
	 */
	public static TreasureData fromJson(JSONObject j){
		TreasureData d = new TreasureData();

		d.id = j.optLong("id");

		d.name = j.optString("name");

		d.description = j.optString("description");

		d.url = j.optString("url");

		d.iconUrl = j.optString("iconUrl");

		d.orderNo = j.optInt("orderNo");

		d.status = j.optInt("status");

		d.hot = j.optInt("hot");

		return d;
	}
}
