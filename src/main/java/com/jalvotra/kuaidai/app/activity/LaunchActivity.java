/*
 * Splash screen that shows a remote loading picture, starts app-wide services and opens
 * HomePageActivity after a three-tick countdown or a skip tap. It also starts the version check
 * whose result saveUpdateInfo writes into the preference keys read by HomePageActivity and
 * KuaiDaiMainActivity. For a logged-in account it requests card data and syncs messages. A launch
 * carrying "kuai_dai_url" is treated as a push: the URL is forwarded to HomePageActivity with push
 * extras and this screen finishes at once without a countdown.
 */
package com.jalvotra.kuaidai.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.JalvotraApplication;
import com.jalvotra.kuaidai.mode.remote.result.CheckVersionResult;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.CacheRegistry;
import unnamed.AppFacade;
import unnamed.CheckVersionTask;
import unnamed.MessageCacheSync;
import unnamed.ImageOptions;
import unnamed.DeviceInfo2;
import unnamed.DensityUtil;
import unnamed.LogUtil;
import unnamed.PushInitializer;

public class LaunchActivity extends BeanActivity implements View.OnClickListener {

    private ImageView splashImage;

    private Button skipButton;

    /**
     * Used by both the push path and gotoMain, so it must be created before handlePushIntent runs.
     */
    private Intent mainIntent;

    private Subscription countdownSubscription;

    /**
     * Used as the log tag for push messages.
     */
    private String className = this.getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        splashImage = (ImageView) findView(R.id.launch_iv);
        skipButton = (Button) findView(R.id.btn_skip);
        skipButton.setOnClickListener(this);
        mainIntent = new Intent(this, HomePageActivity.class);

        ImageLoader.getInstance().displayImage(AppFacade.getApiBaseUrl() + "/loan/native/home/loading/pic", splashImage,
                ImageOptions.getArgbOptions());

        // 初始化推送服务
        PushInitializer.initPush();
        AppFacade.getApiService().preload();

        //检查更新并将更新结果存储
        saveUpdateInfo();

        getDelegate().getInitializer().withDefaults().prepare().start();

        // Card data and messages are fetched only for a logged-in account.
        if (AppFacade.getAccountManager().getAccount().isLoggedIn()) {
            CacheRegistry.getCardApi().request().execute();
            // 获取消息
            MessageCacheSync.syncMessageCache();
        }

        getJalvotraApplication().setDebugMode(true);
        // 处理push消息
        if (handlePushIntent()) {
            finish();
            return;
        }

        // Both branches start the fade-in. When the application is not yet initialised, the
        // network client is initialised first, and gotoMain's markInitialized makes later launches
        // take the first branch.
        if (getJalvotraApplication().isInitialized()) {
            if (null != splashImage) {
                splashImage.startAnimation(AnimationUtils
                        .loadAnimation(this, R.anim.fade_in));
            }

        } else {
            getJalvotraApplication().getNetworkManager().getClient().init();
            if (null != splashImage) {
                splashImage.startAnimation(AnimationUtils
                        .loadAnimation(this, R.anim.fade_in));
            }
        }

        //倒计时3次，每次间隔一秒
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(countdownObserver);


        DensityUtil.init(this);
        LogUtil.error("TAG", "DPI:" + getResources().getDisplayMetrics().densityDpi);
    }


    /**
     * Created with the instance, before onCreate subscribes it. Errors are ignored, so only
     * completion opens the main screen.
     */
    private Subscriber<Long> countdownObserver = new Subscriber<Long>() {
        @Override
        public void onCompleted() {
            gotoMain();
        }

        @Override
        public void onError(Throwable error) {
        }

        @Override
        public void onNext(Long count) {
            // Shows 2 - count, so the button reads 2, 1, 0 for counts 0, 1, 2.
            skipButton.setText(DeviceInfo2.getFormattedString(R.string.skip, 2L - count));
        }
    };

    /**
     * The callback moves to the io scheduler through a zero-delay timer, so the preference write
     * runs there. On success all fields are stored and "update_is_need_show" is set to true. On
     * failure all six keys are removed, so both readers see no update and no earlier result
     * lingers.
     */
    private void saveUpdateInfo() {
        AppFacade.getApiService().checkVersion(DeviceInfo2.getVersionName(),
                new CheckVersionTask() {
                    @Override
                    public void onComplete(final boolean success, final String url,
                                           final CheckVersionResult result) {
                        // 在io线程保存更新结果
                        Observable.timer(0L, TimeUnit.MILLISECONDS)
                                .observeOn(Schedulers.io()).subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                SharedPreferences.Editor editor = AppFacade.getConfigHolder().getSharedPreferences().edit();
                                if (success) {
                                    editor.putBoolean("IsUpdateResultSet", true);
                                    // On success, result and its versionInfo are dereferenced
                                    // directly, so both must be non-null.
                                    editor.putString("update_url", result.url);
                                    editor.putString("update_info", result.versionInfo.updateInfo);
                                    editor.putString("update_version_num", result.versionInfo.versionNumber);
                                    editor.putBoolean("update_is_forced", result.versionInfo.isForcedUpdate);
                                    editor.putBoolean("update_is_need_show", true);
                                } else {
                                    editor.remove("IsUpdateResultSet");
                                    editor.remove("update_url");
                                    editor.remove("update_info");
                                    editor.remove("update_version_num");
                                    editor.remove("update_is_forced");
                                    editor.remove("update_is_need_show");
                                }
                                editor.apply();
                            }
                        });

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Null when the push path returned before the countdown started.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void gotoMain() {
        getJalvotraApplication().markInitialized();
        startActivity(mainIntent);
        finish();
    }

    private JalvotraApplication getJalvotraApplication() {
        return (JalvotraApplication) this.getApplication();
    }

    /**
     * Any non-null URL counts, even an empty one. actionType 1000 is the value
     * HomePageActivity.onNewIntent routes through its push handler. Any exception gives false, and
     * onCreate then runs the normal countdown.
     */
    private boolean handlePushIntent() {
        boolean isPush = false;// false表示不是通过 push进来的;
        try {
            Intent intent = this.getIntent();
            String pushMessage = intent == null ? null : intent.getStringExtra("kuai_dai_url");
            if (pushMessage != null) {// push消息;
                LogUtil.error(className, pushMessage);
                mainIntent.putExtra("isPush", true);
                mainIntent.putExtra("actionType", 1000);
                mainIntent.putExtra("kuai_dai_url", pushMessage);
                startActivity(mainIntent);
                isPush = true;
            }
        } catch (Exception e) {
            isPush = false;
        }
        return isPush;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(android.view.View view) {
        //跳过启动页
        if (view.getId() == R.id.btn_skip) {
            // Unsubscribing first stops onCompleted from calling gotoMain a second time.
            countdownSubscription.unsubscribe();
            gotoMain();
        }
    }
}
