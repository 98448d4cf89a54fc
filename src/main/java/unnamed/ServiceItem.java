/*
 * Defines the cached form of service window entries: a base item ordered by orderNo, plus banner
 * and treasure subclasses that each serialize their list to a file under the app files directory.
 * Loading sorts the list by orderNo. A failed load or a clear resets the matching lastModTime key
 * in PrefsStore to 0. ServiceWindowData merges lists through isSameId and copyFrom.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ServiceItem implements Serializable, Comparable{

    public long id;
    public String name;
    public String url;
    public String iconUrl;
    public String description;
    public int orderNo;
    public int status;

    /**
     * Sorts ascending by orderNo. The argument must be a ServiceItem, or the cast throws
     * ClassCastException.
     */
    public int compareTo(Object o){
        return compareOrder((ServiceItem)o);
    }

    /**
     * Status 0 counts as active here and for TreasureItem; BannerItem overrides this with status
     * 2.
     */
    public boolean isActive(){
        return status == 0;
    }

    /**
     * Turns null or empty into an empty string, so callers never get null.
     */
    public String getIconUrl() {
        if(TextUtils.isEmpty(iconUrl)){
            return "";
        }
        return iconUrl;
    }

    public void copyFrom(ServiceItem other){
        this.id = other.id;
        this.name = other.name;
        this.url = other.url;
        this.description = other.description;
        this.orderNo = other.orderNo;
        this.status = other.status;
        this.iconUrl = other.iconUrl;
    }

    public boolean isSameId(ServiceItem other){
        return this.id == other.id;
    }

    /**
     * The result is negative when this item sorts first: orderNo 3 against 5 gives -2.
     */
    public int compareOrder(ServiceItem other){
        return this.orderNo - other.orderNo;
    }

    public static final class BannerItem extends ServiceItem implements Serializable{
        /**
         * A fixed serialVersionUID keeps files written earlier readable as long as the class
         * fields stay compatible.
         */
        static final long serialVersionUID = 2222L;

        public int type;
        /**
         * 到期时间
         */
        public int expireTime;

        /**
         * Any failure, including a missing file or a wrong type, resets lastModTime_banner to 0
         * and returns null, which ServiceWindowData treats as having no cache.
         */
        public static final List<BannerItem> loadBanners(){

            List<BannerItem> data;
            try {
                data = FileUtils2.readObject(filePath, List.class);
                Collections.sort(data);
                return data;
            } catch (Exception e){
                PrefsStore.putString("lastModTime_banner", String.valueOf(0));

                data = null;
            }
            return data;
        }

        public static final boolean saveBanners(List<BannerItem> items){
            return FileUtils2.writeObject(filePath, items);
        }

        public static void clearBanners(){
            FileUtils2.deleteFile(filePath);
            PrefsStore.putString("lastModTime_banner", String.valueOf(0));
        }

        @Override
        public int compareTo(Object another) {
            return compareOrder((ServiceItem)another);
        }

        public void copyFrom(BannerItem other){
            super.copyFrom(other);
            this.type = other.type;
            this.expireTime = other.expireTime;
        }

        public static boolean hasCache(){
            return new File(filePath).exists();
        }

        @Override
        public boolean isActive() {
            return status == 2;
        }

        /**
         * Set once at class load from the bridge context, so that context must exist before
         * BannerItem is first touched.
         */
        private static String filePath = null;

        static{
            filePath = BridgeHelper.getContext().getFilesDir() + "/bannerdata";
        }
    }

    public static final class TreasureItem extends ServiceItem implements Serializable{
        static final long serialVersionUID = 1111L;
        private static String filePath = null;

        static{
            filePath = BridgeHelper.getContext().getFilesDir() + "/treasuredata";
        }

        public int hot;

        public boolean isHot(){
            return hot > 0;
        }

        public void copyFrom(TreasureItem other){
            super.copyFrom(other);
            this.hot = other.hot;
        }

        /**
         * Same contract as loadBanners, but using the treasure file and lastModTime_treasure.
         */
        public static final List<TreasureItem> loadTreasures(){
            List<TreasureItem> data;
            try {
                data = FileUtils2.readObject(filePath, List.class);
                Collections.sort(data);
                return data;
            } catch (Exception e){
                PrefsStore.putString("lastModTime_treasure", String.valueOf(0));
                data = null;
            }
            return data;
        }

        public static final boolean saveTreasures(List<TreasureItem> items){
            return FileUtils2.writeObject(filePath, items);
        }

        @Override
        public int compareTo(Object another) {
            return compareOrder((ServiceItem)another);
        }

        public static void clearTreasures(){
            FileUtils2.deleteFile(filePath);
            PrefsStore.putString("lastModTime_treasure", String.valueOf(0));
        }

        public static boolean hasCache(){
            return new File(filePath).exists();
        }

    }
}
