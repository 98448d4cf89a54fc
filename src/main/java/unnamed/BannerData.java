/*
 * Maps one banner JSON object onto fields and converts it into the serializable BannerItem that
 * the cache stores.
 */
package unnamed;

import org.json.JSONObject;

import unnamed.ServiceItem.BannerItem;

public class BannerData extends ItemBase{
	protected int type;
	protected int expireTime;

	public BannerItem toBannerItem(){
		BannerItem item = new BannerItem();
		item.id = id;
		item.name = name;
		item.description = description;
		item.orderNo = orderNo;
		item.url = url;
		item.iconUrl = iconUrl;

		item.expireTime = expireTime;
		item.type = type;
		item.status = status;
		return item;
	}
	


	/**
	 * Missing keys fall back to org.json defaults, which are 0 for numbers and an empty string for
	 * text, so a bare {} yields id 0.
	 */
	public static BannerData fromJson(JSONObject j){
		BannerData d = new BannerData();

		d.id = j.optLong("id");

		d.name = j.optString("name");

		d.description = j.optString("description");

		d.url = j.optString("url");

		d.iconUrl = j.optString("iconUrl");

		d.orderNo = j.optInt("orderNo");

		d.status = j.optInt("status");

		d.type = j.optInt("type");

		d.expireTime = j.optInt("expireTime");

		return d;
	}
	
    /**
     * Status 2 is the same value that BannerItem.isActive checks when the cache drops banners.
     */
    public boolean isVisible() {
        return this.status == 2;
    }
}
