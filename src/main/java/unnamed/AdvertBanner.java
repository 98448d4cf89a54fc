/*
 * Plain data holder for one banner advert's display, link and ordering values.
 */
package unnamed;

public  class AdvertBanner {
    public int orderNum;
    public String imageUrl;
    public int advertId;
    public String linkUrl;
    public String name;
}
