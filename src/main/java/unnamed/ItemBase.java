/*
 * Holds the JSON fields that BannerData and TreasureData share before conversion to cached items.
 */
package unnamed;

public class ItemBase {

	protected Long id;
	protected String name;
	protected String url;
	protected String iconUrl;
	protected String description;
	protected int orderNo;
	protected int status;
}
