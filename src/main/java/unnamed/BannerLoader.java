package unnamed;

import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;

import rx.Observable;
import rx.functions.Action1;

/**
 * Loads the message center's banners.
 */
public class BannerLoader {

    /**
     * Asks for the banners changed after the time kept under profile key 6 (the message center
     * sets it to 0 when it opens, which asks for them all), and keeps the time of the answer.
     */
    public static Observable<DaoBannerResult> loadBanners() {
        final ProfileStore profile = MessageCenter.getProfileStore();
        return MessageCenter.getMessageCache().loadBanners(profile.getLong(6, 0L)).doOnNext(new Action1<DaoBannerResult>() {
            @Override
            public void call(DaoBannerResult result) {
                if (result.lastModTime != null) {
                    profile.setLong(6, result.lastModTime);
                }
            }
        });
    }
}
