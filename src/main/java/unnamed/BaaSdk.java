/*
 * Static entry point of the account-binding SDK. init stores the application context, the user
 * config and the error handler, then registers its link providers with LinkRouter. setUp later
 * starts navigation, may clear the stored user cache on a background thread, and resets the cached
 * broker list when the app version code changes. Its state is all static: two lazily created
 * preference files held through weak references, plus two API clients and a transition set that
 * are created when the class loads. init must run before setUp and before either preferences
 * getter, because these read appContext.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanrovan.lib.link.vo.TDAssetAccMgrData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;
import com.lanrovan.lib.link.vo.TDChooseBindData;
import com.lanrovan.lib.link.vo.TDChooseBindData1;
import com.lanrovan.sdk.bindacc.app.activity.BAAAccountsMgrActivity;
import com.lanrovan.sdk.bindacc.app.activity.NbkLoginActivity;
import com.lanrovan.sdk.bindacc.app.activity.NbkLoginTrackActivity;
import com.lanrovan.sdk.bindacc.app.activity.SelectBindAccountActivity;
import com.lanrovan.sdk.bindacc.app.activity.SelectBindAccountActivityNew;
import com.lanrovan.sdk.bindacc.app.activity.TaobaoLoginActivity;
import com.lanrovan.sdk.bindacc.protocol.result.BAABrokerListResult;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class BaaSdk {

    private static Context appContext;
    private static boolean initialized = false;

    public static boolean isInitialized() {
        return initialized;
    }

    private static AppUserInfo sdkConfig;

    public static AppUserInfo getSdkConfig() {
        return sdkConfig;
    }

    private static DataCache dataCache;

    /**
     * getCacheStore and getInstance return the same RemoteApiClient. It is created when the class
     * loads, so it is never null.
     */
    public static RemoteApiClient getCacheStore() {
        return cacheStore;
    }
    /**
     * The client the bank login calls go through, the same as getCacheStore's.
     */
    public static RemoteApiClient getInstance() {
        return cacheStore;
    }
    public static BrokerApiClient getDataStore() {
        return dataStore;
    }
    public static DataCache getDataCache() {
        return dataCache;
    }
    private static ErrorHandler callback;
    /**
     * Weak references let the SharedPreferences objects be collected; the getters below recreate
     * them on demand.
     */
    private static WeakReference<SharedPreferences> userPrefs;
    private static WeakReference<SharedPreferences> appPrefs;

    /**
     * Synchronized so two threads cannot race to rebuild the reference. It needs appContext, so
     * init must have run. It backs the "sdk.baa.user" file, which clearUserCache wipes.
     */
    public static synchronized SharedPreferences getUserPrefs() {
        SharedPreferences preferences = userPrefs != null ? userPrefs.get() : null;
        if (preferences == null) {
            preferences = appContext.getSharedPreferences("sdk.baa.user", Context.MODE_PRIVATE);
            userPrefs = new WeakReference<>(preferences);
        }
        return preferences;
    }

    /**
     * This is the same lazy pattern for "sdk.baa.app". That file holds the "deleteOldCache" flag
     * and the last seen "AppVersion".
     */
    public static synchronized SharedPreferences getAppPrefs() {
        SharedPreferences preferences = appPrefs != null ? appPrefs.get() : null;
        if (preferences == null) {
            preferences = appContext.getSharedPreferences("sdk.baa.app", Context.MODE_PRIVATE);
            appPrefs = new WeakReference<>(preferences);
        }
        return preferences;
    }

    private static final RemoteApiClient cacheStore = new RemoteApiClient();
    private static final BrokerApiClient dataStore = new BrokerApiClient();
    /**
     * TransitionSet has its slide-up open and slide-down close animations already set up when it
     * is constructed.
     */
    private static final TransitionSet transitions = new TransitionSet();

    public static TransitionHelper getTransitions() {
        return transitions;
    }

    /**
     * Package-private; called from BaaModule. Calling it again registers the providers again.
     * Because they have no processor name, each one replaces the default provider for its scheme
     * and host.
     */
    static void init(Application app, AppUserInfo appUserInfo, ErrorHandler callback) {
        BaaSdk.appContext = app;
        BaaSdk.sdkConfig = appUserInfo;
        BaaSdk.callback = callback;

        registerLinks();
    }

    static void registerLinks() {
        LinkRouter.registerSchemes(new Provider() {
            @Override
            public LinkResult create(Context ctx, String url, Object data) {
                if (data != null && data instanceof TDAssetAccMgrData) {
                    Intent intent = new Intent(ctx, BAAAccountsMgrActivity.class);
                    // The target activity receives the data under the "_eKLinkData_" extra key,
                    // which the other activity links below use as well.
                    intent.putExtra("_eKLinkData_", (TDAssetAccMgrData) data);
                    return new IntentResult(intent);
                }
                return new NoneResult();
            }
        }, "assetAccountManage", "lanrovan");

        LinkRouter.registerSchemes(new Provider() {
            @Override
            public LinkResult create(Context ctx, String url, Object data) {
                if (data != null && data instanceof TDChooseBindData) {
                    Intent intent = new Intent(ctx, SelectBindAccountActivity.class);
                    intent.putExtra("_eKLinkData_", (TDChooseBindData) data);
                    return new IntentResult(intent);
                }
                return new NoneResult();
            }
        }, "choose_bind", "lanrovan");


        LinkRouter.registerSchemes(new Provider() {
            @Override
            public LinkResult create(Context ctx, String url, Object data) {
                if (data != null && data instanceof TDBindNbkBankData) {
                    Intent intent = new Intent(ctx, NbkLoginActivity.class);
                    intent.putExtra("_eKLinkData_", (TDBindNbkBankData) data);
                    return new IntentResult(intent);
                }
                return new NoneResult();
            }
        }, "bind_nbkbank", "lanrovan");


        LinkRouter.registerSchemes(new Provider() {
            @Override
            public LinkResult create(Context ctx, String url, Object data) {
                // Unlike the other activity links, null data is accepted here. The login screen
                // then opens without the "_eKLinkData_" extra.
                if (data == null || data instanceof TDBindTaoBaoData) {
                    Intent intent = new Intent(ctx, TaobaoLoginActivity.class);
                    if (data != null) {
                        intent.putExtra("_eKLinkData_", (TDBindTaoBaoData) data);
                    }
                    return new IntentResult(intent);
                }
                return new NoneResult();
            }
        }, "bind_taobao", "lanrovan");


        LinkRouter.registerSchemes(new Provider() {
            @Override
            public LinkResult create(Context ctx, String url, Object data) {
                Intent intent = new Intent(ctx, NbkLoginTrackActivity.class);
                return new IntentResult(intent);
            }
        }, "LoginTrack", "lanrovan");


        LinkRouter.registerSchemes(new Provider() {
            @Override
            public LinkResult create(Context ctx, String url, Object data) {
                if (data != null && data instanceof String) {
                    return new ResourceResult(BrokerIconResolver.getBrokerIconRes((String) data), 1);
                }
                return new NoneResult();
            }
        }, "broker_icon", "get");

        LinkRouter.registerSchemes(new Provider() {
            @Override
            public LinkResult create(Context ctx, String url, Object data) {
                if (data != null && data instanceof Long) {
                    return new ResourceResult(BrokerIconResolver.getBankIconRes((Long) data), 1);
                }
                return new NoneResult();
            }
        }, "bank_icon", "get");

        LinkRouter.registerSchemes(new Provider() {
            @Override
            public LinkResult create(Context ctx, String url, Object data) {
                // ctx is cast to Activity, so this link needs an Activity context. The dialog is
                // shown right here, and the returned IntentResult holds no intent.
                ProblemDialog problemDialog = new ProblemDialog(ctx, (Activity) ctx, false);
                problemDialog.show();
                return new IntentResult(null);
            }
        }, "showProblemPage", "lanrovan");

        LinkRouter.registerSchemes(new Provider() {
            @Override
            public LinkResult create(Context ctx, String url, Object data) {
                // This uses the broker agreement strings rather than the default ones in
                // AgreementDialog's one-argument constructor.
                AgreementDialog agreementDialog = new AgreementDialog(ctx, ResourceIds.Strings.baa_agreement_broker_lanrovan, ResourceIds.Strings.baa_html_broker_lanrovan);
                agreementDialog.show();
                return new IntentResult(null);
            }
        }, "showAgreement", "lanrovan");


        // Only the type and additionalRequestKey fields of the data are copied into extras. For
        // any other data this provider returns null, so route yields a successful Outcome with a
        // null value.
        LinkRouter.registerSchemes(new Provider() {
            @Override
            public LinkResult create(Context ctx, String url, Object data) {
                if (data != null && data instanceof TDChooseBindData1) {
                    Intent intent = new Intent();
                    intent.setClass(ctx, SelectBindAccountActivityNew.class);
                    intent.putExtra("type", ((TDChooseBindData1) data).type);
                    intent.putExtra("additionalRequestKey", ((TDChooseBindData1) data).additionalRequestKey);
                    return new IntentResult(intent);
                }
                return null;
            }
        }, "choose_custom", "lanrovan");

    }


    /**
     * The order is navigation first, then the cache check, then the version check. The last two
     * read the app preferences, so init must have set appContext.
     */
    static void setUp() {
        Navigator.initialize();
        clearOldCacheIfNeeded();
        checkAppVersion();
    }

    /**
     * Runs clearUserCache on the io scheduler. If it returns false (no cache found) or throws, a
     * 2-second timer runs clearUserCache once more, and the result of that retry is not checked.
     */
    static void syncCache() {
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // The OnSubscribe is raw, so call receives an Object and casts it to Subscriber
                // before forwarding it to emit.
                emit((Subscriber) o);
            }

            public void emit(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(Boolean.valueOf(BaaSdk.clearUserCache()));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Observable.timer(2L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        clearUserCache();
                    }
                });
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (!aBoolean) {
                    Observable.timer(2L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            super.onNext(aLong);
                            clearUserCache();
                        }
                    });
                }
            }
        });
    }


    /**
     * The flag becomes true only once clearUserCache has actually found a cache. Until then, every
     * setUp call tries again.
     */
    private static void clearOldCacheIfNeeded() {
        if (!getAppPrefs().getBoolean("deleteOldCache", false)) {
            syncCache();
        }
    }

    /**
     * Example: on a first run the stored value defaults to 0. With version code 12 the values
     * differ, so the cached "BAABrokerListResult" is replaced by an empty Data and 12 is saved.
     * The next launch at 12 skips this step.
     */
    private static void checkAppVersion() {
        int currentVersion = DeviceInfo2.getVersionCode();
        if (currentVersion != getAppPrefs().getInt("AppVersion", 0)) {
            try {
                CacheStore.saveCache(new BAABrokerListResult.Data(), "BAABrokerListResult");
            } catch (Throwable e) {
            } finally {
                // The finally block records the version even when saving the cache throws, and
                // that exception is swallowed. The reset therefore happens at most once per
                // version code.
                getAppPrefs().edit().putInt("AppVersion", currentVersion).apply();
            }
        }
    }

    /**
     * If CacheStore reports a cache, all user preferences are cleared and "deleteOldCache" is set
     * so later setUp calls skip the check. The return value says whether a cache existed.
     */
    private static boolean clearUserCache() {
        boolean hasCache = CacheStore.hasCache();
        if (hasCache) {
            getUserPrefs().edit().clear().apply();
            getAppPrefs().edit().putBoolean("deleteOldCache", true).apply();
        }
        return hasCache;
    }

    /**
     * Forwards every animation call to an inner TransitionHelper. The null checks cover calls made
     * while the TransitionHelper constructor runs, because field initializers like animations run
     * only after it.
     */
    static class TransitionSet extends TransitionHelper {

        private TransitionHelper animations = new TransitionHelper();

        public TransitionSet() {
            // Open uses baa_slide_in_up for the incoming screen with baa_ban for the other. Close
            // uses baa_ban with baa_slide_out_down.
            animations.setCloseAnimation(ResourceIds.Anims.baa_ban, ResourceIds.Anims.baa_slide_out_down)
                    .setOpenAnimation(ResourceIds.Anims.baa_slide_in_up, ResourceIds.Anims.baa_ban);
        }

        @Override
        public TransitionHelper setCloseAnimation(int close, int exit) {
            return animations != null ? animations.setCloseAnimation(close, exit) : super.setCloseAnimation(close, exit);
        }

        @Override
        public TransitionHelper setOpenAnimation(int open, int exit) {
            return animations != null ? animations.setOpenAnimation(open, exit) : super.setOpenAnimation(open, exit);
        }

        @Override
        public void applyOpenAnimation(Activity activity) {
            if (animations != null) {
                animations.applyOpenAnimation(activity);
            } else {
                super.applyOpenAnimation(activity);
            }
        }

        @Override
        public void applyCloseAnimation(Activity activity) {
            if (animations != null) {
                animations.applyCloseAnimation(activity);
            } else {
                super.applyCloseAnimation(activity);
            }
        }
    }
}
