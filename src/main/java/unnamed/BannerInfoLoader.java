/*
 * Fetches the banner list with an empty request object and passes each answer through
 * ResultObservables.toObservableStrict. It then maps what comes out to the answer's list of
 * banners.
 */
package unnamed;

import com.lanrovan.sdk.bindacc.protocol.result.BAABannerListResult;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABannerInfo;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The choose-account screen's banners, from the broker server's list_banners.
 */
public class BannerInfoLoader implements Service {

    public Observable<List<BAABannerInfo>> load() {
        return BaaSdk.getDataStore().listBanners(new Object())
                .flatMap(new Func1<BAABannerListResult, Observable<BAABannerListResult>>() {
                    @Override
                    public Observable<BAABannerListResult> call(BAABannerListResult result) {
                        // Only results that toObservableStrict emits reach the map below, so what
                        // it does with other results decides what subscribers see.
                        return ResultObservables.toObservableStrict(result);
                    }
                }).map(new Func1<BAABannerListResult, List<BAABannerInfo>>() {
                    @Override
                    public List<BAABannerInfo> call(BAABannerListResult result) {
                        return result.getData();
                    }
                });
    }
}
