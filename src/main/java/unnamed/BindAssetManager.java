/*
 * Tracks logins and the data imports that follow them, and pushes every state change of a
 * LoginActuator to RxJava watchers registered by actuator UUID, by entry id, or for the whole
 * list. Each login entry point publishes a starting state through notifyAssetUpdate, encrypts the
 * password, sends the request, maps the reply with handleLoginStatus, publishes the result again
 * and hands it to pollLogin, which re-queries every five seconds while the login is in progress.
 * Published actuators are kept in assets. startImportLoops then runs two main-thread loops while
 * there is work and at least one watcher: runImportLoop asks for import progress and merges the
 * answer through mergeImportProgress and applyImportResult, and runProgressUpdate ticks each
 * second to call autoGrow on import results, notify watchers and drop finished actuators. The
 * watcher maps, assets and pendingImports are shared by all of these paths.
 */
package unnamed;

import android.support.v4.util.LongSparseArray;
import android.util.Base64;

import com.lanrovan.sdk.bindacc.protocol.request.BAANbkImportProgressRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginByEntryRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginRefreshCaptchaRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginStatusRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginSubmitCaptchaRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkImportProgress;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkImportProgressResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkLoginStatusResult;

import java.io.File;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

public class BindAssetManager implements Manager {
    private static final int POLL_EVERY = 5000;//每隔5秒请求一次
    private static final int IMPORT_SYNC_EVERY = 5000;//每隔5秒请求一次
    private static final int IMPORT_UPDATE_EVERY = 1000;//每隔1秒更新一次进度
    /**
     * Milliseconds after the actuator's last interaction time at which isTimedOut reports a login
     * in progress as expired: 120000 ms is two minutes.
     */
    private static final long EXPIRE_AFTER = 120000;

    /**
     * Non-null only while runImportLoop's subscription is live. The subscribers in
     * startImportLoops reset it to null when the loop completes or fails, which lets the next
     * startImportLoops call begin a new loop. progressLoopSubscription follows the same rule for
     * runProgressUpdate.
     */
    private Subscription importLoopSubscription;
    private Subscription progressLoopSubscription;

    /**
     * Latest published state of each tracked actuator. notifyAssetUpdate replaces an entry by
     * removing the equal element and appending the new one. runProgressUpdate removes terminal and
     * abandoned entries, and applyImportResult swaps in import results.
     */
    private final List<LoginActuator> assets = new ArrayList<>();
    /**
     * Set when a removal empties a non-empty assets list. runProgressUpdate uses it to send list
     * watchers one more list, possibly empty, after the last actuator leaves, and recomputes it at
     * the end of each tick.
     */
    private boolean finished = false;
    /**
     * Entries whose import is queried although no actuator exists for them yet. Their keys go into
     * every progress request, and mergeImportProgress creates an actuator for one once the server
     * reports it as in progress (status 2).
     */
    private final List<KeyValueItem> pendingImports = new ArrayList<>();

    /**
     * Watchers keyed by entry id, kept package-visible so EntryIdOnSubscribe can register into it.
     * As with actuatorSubscribers, an id's list is removed once it empties, so the map's size
     * counts only ids that still have watchers, which hasSubscribers depends on.
     */
    final LongSparseArray<List<Subscriber<? super LoginActuator>>> entryIdSubscribers = new LongSparseArray<>();
    private final HashMap<UUID, List<Subscriber<? super LoginActuator>>> actuatorSubscribers = new HashMap<>();
    /**
     * Watchers of the full actuator list; only runProgressUpdate sends to them.
     */
    private final ArrayList<Subscriber<? super List<LoginActuator>>> listSubscribers = new ArrayList<>();

    /**
     * 观察变更
     */
    public Observable<LoginActuator> watchAsset(final UUID actuatorId) {
        // Returns a stream that never completes on its own. It carries each published state of the
        // actuator with this UUID, or null once that actuator is abandoned. Registration happens
        // on the first request from downstream, not on subscribe, and the contains check keeps
        // repeated requests from registering the subscriber twice. Registering and unsubscribing
        // both call startImportLoops, so the loops start when a first watcher appears and stop
        // when none are left.
        return Observable.create(new Observable.OnSubscribe<LoginActuator>() {
            @Override
            public void call(final Subscriber<? super LoginActuator> subscriber) {

                subscriber.setProducer(new Producer() {
                    @Override
                    public void request(long n) {
                        List<Subscriber<? super LoginActuator>> subscribers = actuatorSubscribers.get(actuatorId);
                        if (subscribers == null) {
                            subscribers = new ArrayList<>();
                            actuatorSubscribers.put(actuatorId, subscribers);
                        }
                        if (!subscribers.contains(subscriber)) {
                            subscribers.add(subscriber);
                            startImportLoops();
                        }
                    }
                });

                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        List<Subscriber<? super LoginActuator>> subscribers = actuatorSubscribers.get(actuatorId);
                        if (subscribers != null) {
                            subscribers.remove(subscriber);
                            // Dropping the empty list keeps actuatorSubscribers.size() equal to
                            // the number of watched UUIDs.
                            if (subscribers.size() <= 0) {
                                actuatorSubscribers.remove(actuatorId);
                            }
                            startImportLoops();
                        }
                    }
                }));
            }
        });
    }

    /**
     * 观察变更项
     */
    public Observable<List<LoginActuator>> watchAssets() {
        // Uses the same registration pattern as watchAsset, but into listSubscribers. Each
        // emission is a fresh list of actuator copies built by runProgressUpdate, so a watcher may
        // keep or change it without touching assets.
        return Observable.create(new Observable.OnSubscribe<List<LoginActuator>>() {
            @Override
            public void call(final Subscriber<? super List<LoginActuator>> subscriber) {
                subscriber.setProducer(new Producer() {
                    @Override
                    public void request(long n) {
                        if (!listSubscribers.contains(subscriber)) {
                            listSubscribers.add(subscriber);
                            // startImportLoops does its work when called and returns an empty
                            // stream, so this subscribe only sees an immediate completion.
                            startImportLoops().subscribe(new LoggingSubscriber());
                        }
                    }
                });

                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        listSubscribers.remove(subscriber);
                        startImportLoops().subscribe(new LoggingSubscriber());
                    }
                }));
            }
        });
    }

    /**
     * Overload with no cookie strings.
     */
    public Observable<LoginActuator> loginByAccount(int accountType, String account, String password,
                                                    boolean remember, long bankId, String bankName,
                                                    String actuatorId) {
        return loginByAccount(accountType, account, password, remember, bankId, bankName, null, null, actuatorId);
    }

    /**
     * 使用第三方账号登录
     */
    public Observable<LoginActuator> loginByAccount(final int accountType, final String account, final String password,
                                                    boolean remember, final long bankId, final String bankName,
                                                    final String alipayCookies, final String taobaoCookies,
                                                    final String actuatorId) {

        // Builds the initial actuator in the Login state and returns a watcher on its UUID, while
        // the login chain runs in the background under a LoggingSubscriber. The chain publishes
        // the initial state, encrypts the password (an empty one yields null), sends the login,
        // maps the reply onto a copy through handleLoginStatus, publishes that state and passes a
        // further copy to pollLogin. An encryption failure also reaches handleLoginStatus as an
        // error; because the state is Login, it becomes LoginFailure carrying the error's message.
        final LoginActuator actuator = new LoginActuator(actuatorId);
        actuator.setAccountName(account);
        actuator.setBank(bankId, bankName);
        actuator.setLastExecutorStatus(new ExecutorState(ExecutorStatus.Login,
                new NormalExecutorResult("\u6b63\u5728\u5efa\u7acb\u5b89\u5168\u8fde\u63a5...")));

        final BAANbkLoginRequest request = new BAANbkLoginRequest();
        request.accType = accountType;
        request.bankId = bankId;
        request.entryName = account;
        // Left null until the encrypted value arrives inside the chain below.
        request.password = null;
        request.isSavePwd = remember;
        request.identification = DeviceInfoCollector.collectIdentificationInfo();
        request.alipayCookies = alipayCookies;
        request.taobaoCookies = taobaoCookies;

        // Each step starts only after notifyAssetUpdate has emitted, so watchers see the Login
        // state before any request is sent.
        notifyAssetUpdate(actuator).flatMap(new Func1<Void, Observable<LoginActuator>>() {
            @Override
            public Observable<LoginActuator> call(Void state) {
                Observable<BAANbkLoginStatusResult> getInfo = encryptPassword(true, password).flatMap(new Func1<String, Observable<BAANbkLoginStatusResult>>() {
                    @Override
                    public Observable<BAANbkLoginStatusResult> call(String s) {
                        request.password = StringValidator.normalize(s);
                        if (LogUtils.enabled) {
                            LogUtils.error("BindAsset", "month.encryptFinish  agr=" + actuator.toString());
                        }
                        return BaaSdk.getInstance().login(request);
                    }
                });

                // Working on a copy keeps the instance already stored in assets unchanged until
                // the mapped state is published by the next step.
                return handleLoginStatus(actuator.copy(), getInfo);
            }
        }).flatMap(new Func1<LoginActuator, Observable<Void>>() {
            @Override
            public Observable<Void> call(final LoginActuator actuator) {
                return notifyAssetUpdate(actuator).map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void aVoid) {
                        // pollLogin keeps querying only when this state is LoginProgress. Other
                        // states stop there, and LoginSuccessful starts the import loops instead.
                        pollLogin(actuator.copy());
                        return null;
                    }
                });
            }
        }).subscribe(new LoggingSubscriber());

        // Callers follow the login through this UUID watcher. The chain above is subscribed on its
        // own and is not cancelled when the caller unsubscribes.
        return watchAsset(actuator.getUuid());
    }

    /**
     * 使用已有登录信息登录
     */
    public Observable<LoginActuator> loginByEntry(final long entryId, final String name, final String password,
                                                  boolean remember, final long bankId, final String bankName,
                                                  final String actuatorId) {

        // Follows the same flow as loginByAccount, but logs in through an existing entry id. The
        // id is set on the actuator up front, so entry-id watchers see every state from the start,
        // and the encrypted password is sent as produced, without normalizing.
        final LoginActuator actuator = new LoginActuator(actuatorId);
        actuator.setEntryId(entryId);
        actuator.setAccountName(name);
        actuator.setBank(bankId, bankName);
        actuator.setLastExecutorStatus(new ExecutorState(ExecutorStatus.Login,
                new NormalExecutorResult("\u6b63\u5728\u5efa\u7acb\u5b89\u5168\u8fde\u63a5...")));

        final BAANbkLoginByEntryRequest request = new BAANbkLoginByEntryRequest();
        request.entryId = entryId;
        request.password = null;
        request.isSavePwd = remember;
        request.identification = DeviceInfoCollector.collectIdentificationInfo();

        notifyAssetUpdate(actuator).flatMap(new Func1<Void, Observable<LoginActuator>>() {
            @Override
            public Observable<LoginActuator> call(Void state) {
                Observable<BAANbkLoginStatusResult> getInfo = encryptPassword(true, password).flatMap(new Func1<String, Observable<BAANbkLoginStatusResult>>() {
                    @Override
                    public Observable<BAANbkLoginStatusResult> call(String s) {
                        request.password = s;
                        if (LogUtils.enabled) {
                            LogUtils.error("BindAsset", "month.encryptFinish  agr=" + actuator.toString());
                        }
                        return BaaSdk.getInstance().loginByEntry(request);
                    }
                });

                return handleLoginStatus(actuator.copy(), getInfo);
            }
        }).flatMap(new Func1<LoginActuator, Observable<Void>>() {
            @Override
            public Observable<Void> call(final LoginActuator actuator) {
                return notifyAssetUpdate(actuator).map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void aVoid) {
                        pollLogin(actuator.copy());
                        return null;
                    }
                });
            }
        }).subscribe(new LoggingSubscriber());

        return watchAsset(actuator.getUuid());
    }

    /**
     * Works on a copy of the given actuator, marks it EstablishingInteractions and asks for a new
     * challenge under the actuator's task id. That status matters in handleLoginStatus: if the
     * request fails while a verification is still held, the actuator goes back to WaitInteractions
     * instead of failing the login.
     */
    public Observable<LoginActuator> refreshCaptcha(LoginActuator original) {
        final LoginActuator actuator = original.copy();

        actuator.setLastExecutorStatus(new ExecutorState(ExecutorStatus.EstablishingInteractions,
                new NormalExecutorResult("\u6b63\u5728\u5237\u65b0...")));

        final BAANbkLoginRefreshCaptchaRequest request = new BAANbkLoginRefreshCaptchaRequest();
        request.tId = actuator.getTaskId();

        notifyAssetUpdate(actuator).flatMap(new Func1<Void, Observable<LoginActuator>>() {
            @Override
            public Observable<LoginActuator> call(Void state) {
                Observable<BAANbkLoginStatusResult> getInfo = BaaSdk.getInstance().refreshCaptcha(request);
                return handleLoginStatus(actuator.copy(), getInfo);
            }
        }).flatMap(new Func1<LoginActuator, Observable<Void>>() {
            @Override
            public Observable<Void> call(final LoginActuator actuator) {
                return notifyAssetUpdate(actuator).map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void aVoid) {
                        pollLogin(actuator.copy());
                        return null;
                    }
                });
            }
        }).subscribe(new LoggingSubscriber());

        return watchAsset(actuator.getUuid());
    }

    /**
     * Sends the answer under the original actuator's task id and follows the same publish, map,
     * publish and poll chain as refreshCaptcha. A reply of 201 puts the actuator back into
     * LoginProgress, which starts polling.
     */
    public Observable<LoginActuator> submitCaptcha(LoginActuator original, String captcha) {
        final LoginActuator actuator = original.copy();

        actuator.setLastExecutorStatus(new ExecutorState(ExecutorStatus.EstablishingInteractions,
                new NormalExecutorResult("\u6b63\u5728\u63d0\u4ea4\u9a8c\u8bc1\u7b54\u6848...")));

        final BAANbkLoginSubmitCaptchaRequest request = new BAANbkLoginSubmitCaptchaRequest();
        request.tId = original.getTaskId();
        request.captcha = captcha;

        notifyAssetUpdate(actuator).flatMap(new Func1<Void, Observable<LoginActuator>>() {
            @Override
            public Observable<LoginActuator> call(Void state) {
                Observable<BAANbkLoginStatusResult> getInfo = BaaSdk.getInstance().submitCaptcha(request);
                return handleLoginStatus(actuator.copy(), getInfo);
            }
        }).flatMap(new Func1<LoginActuator, Observable<Void>>() {
            @Override
            public Observable<Void> call(final LoginActuator actuator) {
                return notifyAssetUpdate(actuator).map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void aVoid) {
                        pollLogin(actuator.copy());
                        return null;
                    }
                });
            }
        }).subscribe(new LoggingSubscriber());

        return watchAsset(actuator.getUuid());
    }
    
    /**
     * Polls login status until it leaves LoginProgress or times out: first after 400 ms, then
     * every POLL_EVERY ms, on the main thread. holder carries the newest state between ticks, so
     * each query uses the latest task id. running stays true from the moment a query is sent until
     * its result has been published, so ticks that arrive meanwhile yield nothing and queries
     * never overlap.
     */
    private void pollLogin(LoginActuator actuator) {
        // A state that needs no polling returns here, before any interval is created.
        if (!shouldPollLogin(actuator.copy()))
            return;

        // Each call makes its own flag and holder, so separate logins poll independently.
        final AtomicBoolean running = new AtomicBoolean(false);
        final Holder<LoginActuator> holder = new Holder<>(actuator);

        Observable.interval(400, POLL_EVERY, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Long, Observable<LoginActuator>>() {
                    @Override
                    public Observable<LoginActuator> call(Long aLong) {
                        Observable<LoginActuator> result;

                        if (running.get()) {
                            result = Observable.empty();
                        } else {
                            running.set(true);

                            final BAANbkLoginStatusRequest request = new BAANbkLoginStatusRequest();
                            request.tId = holder.value.getTaskId();
                            Observable<BAANbkLoginStatusResult> getInfo = BaaSdk.getInstance().queryLoginStatus(request);

                            result = handleLoginStatus(holder.value.copy(), getInfo);
                        }

                        return result;
                    }
                }).flatMap(new Func1<LoginActuator, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(LoginActuator actuator) {
                        // Keeping the mapped state lets the next tick query with the newest task
                        // id and judge polling on the newest status.
                        holder.value = actuator;
                        return notifyAssetUpdate(holder.value).flatMap(new Func1<Void, Observable<Void>>() {
                            @Override
                            public Observable<Void> call(Void aVoid) {
                                return Observable.create(new Observable.OnSubscribe<Void>() {
                                    @Override
                                    public void call(Subscriber<? super Void> subscriber) {
                                        // Raising an error is how this loop ends: it terminates
                                        // the chain and so unsubscribes the interval. running is
                                        // reset only when polling continues.
                                        if (shouldPollLogin(holder.value.copy())) {
                                            running.set(false);
                                            subscriber.onNext(null);
                                        } else {
                                            subscriber.onError(new ServerException("\u4e2d\u65ad"));
                                        }
                                        subscriber.onCompleted();
                                    }
                                });
                            }
                        });
                    }
                }).subscribe(new LoggingSubscriber());
    }

    /**
     * Sends one progress request covering the entry ids of the given actuators followed by the
     * keys of the pending items, so the same id can appear twice if an actuator and a pending item
     * share it. mergeImportProgress merges the reply, and applyImportResult then applies it to the
     * shared state. mergeImportProgress turns a failed request into a result, so the returned
     * stream does not fail because of the request.
     */
    private Observable<Void> queryImportProgress(final List<LoginActuator> assets,
                                                 final List<KeyValueItem> entryIds) {

        final BAANbkImportProgressRequest request = new BAANbkImportProgressRequest();
        request.entryIds = new ArrayList<>();

        if (!EmptyChecks.isEmpty(assets)) {
            for (LoginActuator i : assets) {
                request.entryIds.add(i.getEntryId());
            }
        }

        if (!EmptyChecks.isEmpty(entryIds)) {
            for (KeyValueItem i : entryIds) {
                request.entryIds.add(i.key);
            }
        }

        if (LogUtils.enabled) {
            LogUtils.error("BindAsset", "month.importQueryState  agr=" + assets);
        }

        Observable<BAANbkImportProgressResult> getInfo = BaaSdk.getInstance().queryImportProgress(request);

        return mergeImportProgress(assets, entryIds, getInfo).flatMap(new Func1<ImportResult, Observable<Void>>() {
            @Override
            public Observable<Void> call(ImportResult result) {
                return applyImportResult(result);
            }
        });
    }

    /**
     * Returns true only for LoginProgress within EXPIRE_AFTER of the last interaction. An expired
     * login is not just dropped: a copy marked LoginFailure is published, so watchers see the
     * timeout. LoginSuccessful returns false but starts the import loops, and every other status
     * returns false.
     */
    private boolean shouldPollLogin(LoginActuator actuator) {
        boolean result = false;

        if (LogUtils.enabled) {
            LogUtils.error("BindAsset", "month.loginQueryLoopCheck  agr=" + actuator.toString());
        }

        if (actuator.getLastExecutorStatus().status == ExecutorStatus.LoginFailure) {
            if (LogUtils.enabled) {
                LogUtils.error("BindAsset", "month.loginQueryLoopCheckEmpty  agr= LoginFailure");
            }
        } else if (actuator.getLastExecutorStatus().status == ExecutorStatus.LoginProgress) {
            // Example: a login in progress whose last interaction was 150 s ago is past the 120 s
            // limit, so a LoginFailure copy is published and polling stops.
            if (BindAssetManager.isTimedOut(actuator)) {
                final LoginActuator changedActuator = actuator.copy();
                changedActuator.setLastExecutorStatus(
                        new ExecutorState(ExecutorStatus.LoginFailure,
                        new NormalExecutorResult("\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01")));
                notifyAssetUpdate(changedActuator).subscribe(new LoggingSubscriber());
            } else {
                result = true;
            }
        } else if (actuator.getLastExecutorStatus().status == ExecutorStatus.LoginSuccessful) {
            // Polling ends here. runImportLoop will move the stored actuator from LoginSuccessful
            // into ImportProgress on its next tick.
            startImportLoops();
        } else if (LogUtils.enabled) {
            LogUtils.error("BindAsset", "month.loginQueryLoopCheckEmpty  agr=UnknownState");
        }

        return result;
    }

    /**
     * Schedules a check on the main thread and returns an empty stream, so the check happens
     * whether or not callers subscribe to the result. If there are actuators or pending items and
     * at least one watcher, it starts whichever of the two loops is not running; the null checks
     * keep a single instance of each. Otherwise it unsubscribes both and clears the fields.
     */
    Observable<Void> startImportLoops() {
        Observable.<Void>create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                if (LogUtils.enabled) {
                    LogUtils.error("BindAsset", "month.noticeImportLoop");
                }

                if (hasPendingWork()) {
                    if (LogUtils.enabled) {
                        LogUtils.error("BindAsset", "month.noticeImportLoopDone");
                    }

                    if (importLoopSubscription == null) {
                        // Clearing the field on completion or error lets a later call start a
                        // fresh loop. runImportLoop ends with an error when it finds nothing to
                        // query.
                        importLoopSubscription = runImportLoop().subscribe(new LoggingSubscriber<Void>() {
                            @Override
                            public void onCompleted() {
                                importLoopSubscription = null;
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                importLoopSubscription = null;
                            }
                        });
                    }
                    if (progressLoopSubscription == null) {
                        progressLoopSubscription = runProgressUpdate().subscribe(new LoggingSubscriber<Void>() {
                            @Override
                            public void onCompleted() {
                                progressLoopSubscription = null;
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                progressLoopSubscription = null;
                            }
                        });
                    }
                } else {
                    if (LogUtils.enabled) {
                        LogUtils.error("BindAsset", "month.noticeImportLoopEmpty");
                    }
                    SubscriptionUtils.unsubscribeQuietly(importLoopSubscription);
                    SubscriptionUtils.unsubscribeQuietly(progressLoopSubscription);
                    importLoopSubscription = progressLoopSubscription = null;
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoggingSubscriber());
        return Observable.empty();
    }

    /**
     * Queries import progress at once and then every IMPORT_SYNC_EVERY ms, and running skips ticks
     * while a query is outstanding. When nobody watches, it returns an empty stream, which
     * completes straight away and clears importLoopSubscription.
     */
    private Observable<Void> runImportLoop() {
        if (LogUtils.enabled) {
            LogUtils.error("BindAsset", "month.doImportLoop");
        }

        Observable<Void> result;

        if (!hasSubscribers()) {
            if (LogUtils.enabled) {
                LogUtils.error("BindAsset", "month.doImportLoopEmpty  agr=HasNoAsProgress");
            }
            result = Observable.empty();
        } else {
            final AtomicBoolean running = new AtomicBoolean(false);

            result =  Observable.interval(0, IMPORT_SYNC_EVERY, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<Long, Observable<List<LoginActuator>>>() {
                        @Override
                        public Observable<List<LoginActuator>> call(Long aLong) {
                            Observable<List<LoginActuator>> actuators;

                            if (running.get()) {
                                actuators = Observable.empty();
                            } else {
                                running.set(true);
                                actuators = Observable.create(new Observable.OnSubscribe<List<LoginActuator>>() {

                                    @Override
                                    public void call(Subscriber<? super List<LoginActuator>> subscriber) {
                                        // Stays null when no actuator qualifies, and the next step
                                        // treats null as empty.
                                        List<LoginActuator> result = null;

                                        for (LoginActuator i : assets) {
                                            if (!i.isAbandoned() && i.getLastExecutorStatus() != null) {
                                                // LoginSuccessful actuators are moved to
                                                // ImportProgress in place, on the stored instance,
                                                // so later ticks and runProgressUpdate treat them as
                                                // importing. Only copies go into the query.
                                                if (i.getLastExecutorStatus().status == ExecutorStatus.LoginSuccessful) {
                                                    i.setLastExecutorStatus(new ExecutorState(ExecutorStatus.ImportProgress,
                                                            new ImportExecutorResult("\u6b63\u5728\u67e5\u8be2\u5bfc\u5165\u8fdb\u5ea6...")));
                                                    result = orEmpty(result);
                                                    result.add(i.copy());
                                                } else if (i.getLastExecutorStatus().status == ExecutorStatus.ImportProgress) {
                                                    result = orEmpty(result);
                                                    result.add(i.copy());
                                                }
                                            }
                                        }

                                        subscriber.onNext(result);
                                        subscriber.onCompleted();
                                    }
                                });
                            }

                            // An empty stream for a skipped tick emits nothing, so the next
                            // flatMap is not reached for it.
                            return actuators;
                        }
                    }).flatMap(new Func1<List<LoginActuator>, Observable<Void>>() {
                        @Override
                        public Observable<Void> call(List<LoginActuator> list) {
                            Observable<Void> result;

                            // With nothing to ask about, or nobody watching, the error ends the
                            // interval, and the subscriber in startImportLoops clears the field so
                            // the loop can be restarted.
                            if ((EmptyChecks.isEmpty(list) && EmptyChecks.isEmpty(pendingImports)) || !hasSubscribers()) {
                                result = Observable.create(new Observable.OnSubscribe<Void>() {
                                    @Override
                                    public void call(Subscriber<? super Void> subscriber) {
                                        if (LogUtils.enabled) {
                                            LogUtils.error("BindAsset", "month.doImportLoopEmpty  agr=HasNoQueryData");
                                        }
                                        subscriber.onError(new ServerException("\u4e2d\u65ad"));
                                        subscriber.onCompleted();
                                    }
                                });
                            } else {
                                if (LogUtils.enabled) {
                                    LogUtils.error("BindAsset", "month.doImportLoop  agr=State");
                                }

                                // pendingImports is copied, so the list this query merges against
                                // is fixed when the request is built.
                                result = queryImportProgress(list, new ArrayList<>(pendingImports))
                                        .map(new Func1<Void, Void>() {
                                            @Override
                                            public Void call(Void aVoid) {
                                                // running is released only after applyImportResult
                                                // has updated assets.
                                                running.set(false);
                                                return null;
                                            }
                                        });
                            }

                            return result;
                        }
                    });
        }

        return result;
    }

    /**
     * Runs after 50 ms and then every IMPORT_UPDATE_EVERY ms on the main thread, scanning assets
     * once per tick. The stream ends with an error on the first tick that gives list watchers
     * nothing, including any tick with no list watchers at all. So this loop keeps going only
     * while the full list is watched and holds live actuators.
     */
    private Observable<Void> runProgressUpdate() {
        if (LogUtils.enabled) {
            LogUtils.error("BindAsset", "month.doProgressUpdate");
        }

        Observable<Void> result;

        if (!hasSubscribers()) {
            if (LogUtils.enabled) {
                LogUtils.error("BindAsset", "month.doProgressUpdateEmpty  agr=HasNoAsProgress");
            }
            result = Observable.empty();
        } else {
            final AtomicBoolean running = new AtomicBoolean(false);

            result = Observable.interval(50, IMPORT_UPDATE_EVERY, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<Long, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Long aLong) {
                            Observable<Boolean> result;

                            if (running.get()) {
                                result = Observable.empty();
                            } else {
                                running.set(true);
                                result = Observable.<Boolean>create(new Observable.OnSubscribe<Boolean>() {
                                    @Override
                                    public void call(final Subscriber<? super Boolean> subscriber) {
                                        // Whether any list watcher exists decides whether each
                                        // live actuator is copied into noticeList.
                                        final boolean singleSubscribe = listSubscribers.size() > 0;
                                        List<LoginActuator> delList = null,
                                                singleNoticeList = null,
                                                noticeList = null;
                                        for (LoginActuator i : assets) {
                                            if (!i.isAbandoned() && i.getLastExecutorStatus() != null) {
                                                // autoGrow is called on the stored import result on
                                                // every tick between server replies, and a copy then
                                                // goes to the UUID and entry-id watchers.
                                                if (i.getLastExecutorStatus().status == ExecutorStatus.ImportProgress
                                                        && i.getLastExecutorStatus().result != null
                                                        && i.getLastExecutorStatus().result instanceof ImportExecutorResult) {
                                                    ((ImportExecutorResult)i.getLastExecutorStatus().result).autoGrow();
                                                    singleNoticeList = orEmpty(singleNoticeList);
                                                    singleNoticeList.add(i.copy());
                                                }

                                                if (singleSubscribe) {
                                                    noticeList = orEmpty(noticeList);
                                                    noticeList.add(i.copy());
                                                }

                                                // Terminal states are abandoned on the stored
                                                // instance and queued for removal, after their last
                                                // copy for list watchers was taken above. A copy is
                                                // also queued for the single watchers, who get null
                                                // for it if it reports isAbandoned.
                                                if (i.getLastExecutorStatus().status == ExecutorStatus.LoginFailure
                                                        || i.getLastExecutorStatus().status == ExecutorStatus.ImportFailure
                                                        || i.getLastExecutorStatus().status == ExecutorStatus.ImportSuccessful)  {
                                                    i.abandon();
                                                    delList = orEmpty(delList);
                                                    delList.add(i);
                                                    singleNoticeList = orEmpty(singleNoticeList);
                                                    singleNoticeList.add(i.copy());
                                                }
                                            } else {
                                                // Abandoned or status-less actuators are removed
                                                // without any notice.
                                                delList = orEmpty(delList);
                                                delList.add(i);
                                            }
                                        }
                                        if (LogUtils.enabled) {
                                            LogUtils.error("BindAsset", "month.doProgress  entryIdProgress=" + entryIdSubscribers.size());
                                            LogUtils.error("BindAsset", "month.doProgress  actuatorIdProgress=" + actuatorSubscribers.size());
                                            LogUtils.error("BindAsset", "month.doProgress  totalProgress=" + listSubscribers.size());
                                            LogUtils.error("BindAsset", "month.doProgress  noticeList=" + noticeList);
                                            LogUtils.error("BindAsset", "month.doProgress  singleNoticeList=" + singleNoticeList);
                                            LogUtils.error("BindAsset", "month.doProgress  delList=" + delList);
                                        }

                                        // 通知进度
                                        if (!EmptyChecks.isEmpty(singleNoticeList) &&
                                                (entryIdSubscribers.size() > 0 || actuatorSubscribers.size() > 0)) {
                                            // Each actuator in the notice list goes to its UUID
                                            // watchers and, when it has an entry id, to that id's
                                            // watchers.
                                            for (LoginActuator i : singleNoticeList) {
                                                List<Subscriber<? super LoginActuator>> singles = actuatorSubscribers.get(i.getUuid());
                                                if (!EmptyChecks.isEmpty(singles)) {
                                                    for (Subscriber<? super LoginActuator> single : singles) {
                                                        single.onNext(i.isAbandoned() ? null : i.copy());
                                                    }
                                                }

                                                if (i.getEntryId() != null && entryIdSubscribers.size() > 0) {
                                                    singles = entryIdSubscribers.get(i.getEntryId());
                                                    if (!EmptyChecks.isEmpty(singles)) {
                                                        for (Subscriber<? super LoginActuator> single : singles) {
                                                            single.onNext(i.isAbandoned() ? null : i.copy());
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Example: one actuator finishes importing. This tick
                                        // removes it, prevSize 1 and size 0 set finished, list
                                        // watchers get a list holding its final copy, and finished
                                        // stays true because noticeList was not empty. On the next
                                        // tick noticeList is null, but finished still sends list
                                        // watchers an empty list; finished then becomes false, and
                                        // the empty noticeList ends the loop.
                                        int prevSize = assets.size();
                                        if (delList != null)
                                            assets.removeAll(delList);

                                        if (prevSize > 0 && assets.size() == 0) {
                                            finished = true;
                                        }

                                        //再次检查变化通知列表
                                        if (listSubscribers.size() > 0 && (finished || !EmptyChecks.isEmpty(noticeList))) {
                                            for (Subscriber<? super List<LoginActuator>> i : listSubscribers) {
                                                noticeList = orEmpty(noticeList);
                                                // Each list watcher gets its own list instance.
                                                i.onNext(new ArrayList<LoginActuator>(noticeList));
                                            }
                                        }

                                        //置状态
                                        finished = !EmptyChecks.isEmpty(noticeList) && assets.size() == 0;

                                        final boolean withData = listSubscribers.size() > 0 && !EmptyChecks.isEmpty(noticeList);
                                        subscriber.onNext(withData);
                                        subscriber.onCompleted();
                                    }
                                }).subscribeOn(AndroidSchedulers.mainThread());
                            }

                            return result;
                        }
                    }).flatMap(new Func1<Boolean, Observable<Void>>() {
                        @Override
                        public Observable<Void> call(final Boolean b) {
                            return Observable.create(new Observable.OnSubscribe<Void>() {
                                @Override
                                public void call(Subscriber<? super Void> subscriber) {
                                    // true releases running for the next tick. false ends the loop
                                    // with an error, after which startImportLoops may start it
                                    // again.
                                    if (b) {
                                        running.set(false);
                                        subscriber.onNext(null);
                                    } else {
                                        if (LogUtils.enabled) {
                                            LogUtils.error("BindAsset", "month.doProgressUpdateEmpty  agr=loopEnd");
                                        }
                                        subscriber.onError(new ServerException("\u4e2d\u65ad"));
                                    }
                                    subscriber.onCompleted();
                                }
                            });
                        }
                    });
        }

        return result;
    }

    /**
     * Lets the scans above create their result lists lazily, only when something is added.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list != null ? list : new ArrayList<T>();
    }

    /**
     * Work exists while any actuator or pending item remains, but it counts only when someone
     * watches.
     */
    private boolean hasPendingWork() {
        return (assets.size() > 0 || pendingImports.size() > 0) && hasSubscribers();
    }

    /**
     * Relies on the watcher maps dropping ids whose lists become empty.
     */
    private boolean hasSubscribers() {
        return entryIdSubscribers.size() > 0 || actuatorSubscribers.size() > 0 || listSubscribers.size() > 0;
    }

    /**
     * Gives up only on an actuator that is suspended or waiting for interaction. A null actuator,
     * a null status or any other state does nothing. It abandons the passed instance itself and
     * publishes it, so its watchers receive null, and runProgressUpdate's scan later drops it from
     * assets without further notice.
     */
    public void cancelWait(LoginActuator actuator) {
        if (actuator != null
                && actuator.getLastExecutorStatus() != null
                && (actuator.getLastExecutorStatus().status == ExecutorStatus.SuspendedImportProgress
                || actuator.getLastExecutorStatus().status == ExecutorStatus.SuspendedLoginProgress
                || actuator.getLastExecutorStatus().status == ExecutorStatus.WaitInteractions)) {

            actuator.abandon();

            if (LogUtils.enabled) {
                LogUtils.error("BindAsset", "month.cancelWaitAction");
            }

            notifyAssetUpdate(actuator).subscribe(new LoggingSubscriber());
        }
    }

    /**
     * Publishes one actuator state on the main thread: entry-id watchers first, then UUID
     * watchers, each getting a copy, or null if the actuator is abandoned. It then stores the
     * instance itself in assets, so later in-place changes, such as those in runImportLoop, act on
     * that stored object. Finally it re-evaluates the loops and emits a single null before
     * completing, which lets callers chain the next step with flatMap.
     */
    private Observable<Void> notifyAssetUpdate(final LoginActuator actuator) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // 通知进度
                // Copies are walked, since a watcher may stop watching from its onNext.
                if (actuator.getEntryId() != null) {
                    List<Subscriber<? super LoginActuator>> singles = entryIdSubscribers.get(actuator.getEntryId());
                    if (!EmptyChecks.isEmpty(singles)) {
                        for (Subscriber<? super LoginActuator> single : new ArrayList<>(singles)) {
                            single.onNext(actuator.isAbandoned() ? null : actuator.copy());
                        }
                    }
                }
                List<Subscriber<? super LoginActuator>> singles = actuatorSubscribers.get(actuator.getUuid());
                if (!EmptyChecks.isEmpty(singles)) {
                    for (Subscriber<? super LoginActuator> single : new ArrayList<>(singles)) {
                        single.onNext(actuator.isAbandoned() ? null : actuator.copy());
                    }
                }

                // contains and remove use LoginActuator's equals, so which earlier entry gets
                // replaced depends on it. The replaced entry moves to the end of the list.
                if (assets.contains(actuator))
                    assets.remove(actuator);
                assets.add(actuator);

                if (LogUtils.enabled) {
                    LogUtils.error("BindAsset", "month.update");
                }

                startImportLoops().subscribe(new LoggingSubscriber());

                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Applies a merged import result on the main thread. Queried pending items are dropped from
     * pendingImports, changed actuators are announced to entry-id and UUID watchers, and assets is
     * updated by removing existing and adding updated back. It always re-evaluates the loops and
     * emits one null, even for a null result.
     */
    private Observable<Void> applyImportResult(final ImportResult result) {
        return Observable.create(new Observable.OnSubscribe<Void>() {

            @Override
            public void call(Subscriber<? super Void> subscriber) {

                if (result != null && result.pending != null)
                    pendingImports.removeAll(result.pending);

                if (result != null) {

                    if (!EmptyChecks.isEmpty(result.pending))
                        pendingImports.removeAll(result.pending);

                    if (!(EmptyChecks.isEmpty(result.existing) && EmptyChecks.isEmpty(result.updated))) {
                        //整合变化
                        LongSparseArray<LoginActuator> entryIdUpdate = new LongSparseArray<>();
                        // updated entries are put after existing ones, so for an entry id or UUID
                        // present in both, the updated actuator is the one announced. Actuators
                        // without an entry id are skipped here but still reach UUID watchers
                        // below.
                        if (!EmptyChecks.isEmpty(result.existing)) {
                            for (LoginActuator i : result.existing) {
                                if (i != null && i.getEntryId() != null)
                                    entryIdUpdate.put(i.getEntryId().longValue(), i);
                            }
                        }

                        if (!EmptyChecks.isEmpty(result.updated)) {
                            for (LoginActuator i : result.updated) {
                                if (i != null && i.getEntryId() != null)
                                    entryIdUpdate.put(i.getEntryId().longValue(), i);
                            }
                        }
                        HashMap<UUID, LoginActuator> actuatorIdUpdate = new HashMap<>();
                        if (!EmptyChecks.isEmpty(result.existing)) {
                            for (LoginActuator i : result.existing) {
                                if (i != null) {
                                    actuatorIdUpdate.put(i.getUuid(), i);
                                }
                            }
                        }
                        if (!EmptyChecks.isEmpty(result.updated)) {
                            for (LoginActuator i : result.updated) {
                                if (i != null) {
                                    actuatorIdUpdate.put(i.getUuid(), i);
                                }
                            }
                        }

                        //通知进度
                        for (int i = 0; i < entryIdUpdate.size(); ++i) {
                            LoginActuator c = entryIdUpdate.valueAt(i);
                            List<Subscriber<? super LoginActuator>> singles = entryIdSubscribers.get(c.getEntryId());
                            if (!EmptyChecks.isEmpty(singles)) {
                                for (Subscriber<? super LoginActuator> single : singles) {
                                    single.onNext(c.isAbandoned() ? null : c.copy());
                                }
                            }
                        }

                        for (LoginActuator i : actuatorIdUpdate.values()) {
                            List<Subscriber<? super LoginActuator>> singles = actuatorSubscribers.get(i.getUuid());
                            if (!EmptyChecks.isEmpty(singles)) {
                                for (Subscriber<? super LoginActuator> sub : singles) {
                                    sub.onNext(i.isAbandoned() ? null : i.copy());
                                }
                            }
                        }

                        //合并
                        int prevSize = assets.size();
                        // Existing actuators leave assets before updated ones are added back, so
                        // an actuator in both lists ends up in assets once, at the end. On a
                        // failed request both lists are the same list, which simply stores those
                        // actuators again.
                        if (!EmptyChecks.isEmpty(result.existing))
                            assets.removeAll(result.existing);
                        if (!EmptyChecks.isEmpty(result.updated)) {
                            for (LoginActuator actuator : result.updated) {
                                if (actuator != null) {
                                    if (assets.contains(actuator))
                                        assets.remove(actuator);
                                    assets.add(actuator);
                                }
                            }
                        }

                        // Same rule as in runProgressUpdate: emptying a non-empty list marks
                        // finished.
                        if (prevSize > 0 && assets.size() == 0) {
                            finished = true;
                        }
                    }
                }

                if (LogUtils.enabled) {
                    LogUtils.error("BindAsset", "month.update");
                }

                startImportLoops().subscribe(new LoggingSubscriber());

                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscribes to the status request only when the returned stream is subscribed. It turns the
     * request's first reply or its error into a new state on the given actuator, which it mutates
     * and emits once. It does not pass errors on, so every outcome reaches watchers as a state,
     * and unsubscribing downstream also unsubscribes the request.
     */
    private static Observable<LoginActuator> handleLoginStatus(final LoginActuator actuator,
                                                               final Observable<BAANbkLoginStatusResult> statusObservable) {

        return Observable.create(new Observable.OnSubscribe<LoginActuator>() {
            @Override
            public void call(final Subscriber<? super LoginActuator> subscriber) {

                if (LogUtils.enabled) {
                    LogUtils.error("BindAsset", "month.handleLoginStatus");
                }

                final Subscription subscription = statusObservable.subscribe(new Subscriber<BAANbkLoginStatusResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        ExecutorState state;
                        LoginVerification verification = null;

                        // Errors map by previous status. LoginProgress becomes
                        // SuspendedLoginProgress. EstablishingInteractions with a held
                        // verification becomes WaitInteractions and keeps it.
                        // EstablishingInteractions without one falls through to default and, like
                        // any other status, becomes LoginFailure. In each case the error's message
                        // becomes the result text.
                        if (actuator.getLastExecutorStatus() != null) {
                            switch (actuator.getLastExecutorStatus().status) {
                                case LoginProgress:
                                    state = new ExecutorState(ExecutorStatus.SuspendedLoginProgress,
                                            new NormalExecutorResult(throwable.getMessage()));
                                    break;
                                case EstablishingInteractions:
                                    verification = actuator.getLastLoginVerification();
                                    if (verification != null) {
                                        state = new ExecutorState(ExecutorStatus.WaitInteractions,
                                                new NormalExecutorResult(throwable.getMessage()));
                                        break;
                                    }
                                default:
                                    state = new ExecutorState(ExecutorStatus.LoginFailure,
                                            new NormalExecutorResult(throwable.getMessage()));
                                    break;
                            }
                        } else {
                            state = new ExecutorState(ExecutorStatus.LoginFailure,
                                    new NormalExecutorResult(throwable.getMessage()));
                        }

                        // verification stays null in all but the WaitInteractions case, so the
                        // held challenge is cleared otherwise.
                        actuator.setLastLoginVerification(verification);
                        actuator.setLastExecutorStatus(state);
                        subscriber.onNext(actuator);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onNext(BAANbkLoginStatusResult result) {

                        ExecutorState state;
                        LoginVerification verification = null;

                        // The task id from each reply is kept, because polling and captcha calls
                        // send it back.
                        actuator.setTaskId(result.taskId);

                        // Codes map as follows: 200 succeeds and records the entry id; 410 and 411
                        // fail the login, and 411 also deletes a file from the app's files
                        // directory; a reply with an image or text challenge waits for
                        // interaction; 201 continues polling; anything else suspends the login.
                        // The challenge check comes before the 201 check, so a 201 that carries a
                        // challenge still waits for interaction.
                        if (result.status.responseCode == 200) {
                            state = new ExecutorState(ExecutorStatus.LoginSuccessful,
                                    new NormalExecutorResult(result.status.responseInfo));
                            actuator.setEntryId(result.entryId);
                        } else if (result.status.responseCode == 410 || result.status.responseCode == 411) {
                            if (result.status.responseCode == 411) {
                                FileUtils.deleteFile(new File(FileUtils.getFilesDir(AppContextHolder.getAppContext()), "jalvotra.der"));
                            }
                            state = new ExecutorState(ExecutorStatus.LoginFailure,
                                    new NormalExecutorResult(result.status.responseInfo));
                        }
                        else if (result.verification != null &&
                                (StringValidator.isNotEmpty(result.verification.verificationByImg) ||
                                        StringValidator.isNotEmpty(result.verification.verificationByText))) {
                            //获得登录的验证信息
                            verification = StringValidator.isNotEmpty(result.verification.verificationByImg) ?
                                    new ImageLoginVerification(result.verification.verificationByImg,
                                            System.currentTimeMillis(),
                                            result.verification.verificationValidTime,
                                            result.verification.canRefresh,
                                            result.verification.hintInfo) :
                                    new TextLoginVerification(result.verification.verificationByText,
                                            System.currentTimeMillis(),
                                            result.verification.verificationValidTime,
                                            result.verification.canRefresh,
                                            result.verification.hintInfo);

                            // An image challenge is preferred when both kinds are present. The
                            // verification records the current time along with the server's
                            // validity period.
                            state = new ExecutorState(ExecutorStatus.WaitInteractions,
                                    new NormalExecutorResult(result.status.responseInfo));
                        } else {
                            if (result.status.responseCode == 201) {
                                state = new ExecutorState(ExecutorStatus.LoginProgress,
                                        new NormalExecutorResult(result.status.responseInfo));
                            } else {
                                state = new ExecutorState(ExecutorStatus.SuspendedLoginProgress,
                                        new NormalExecutorResult(result.status.responseInfo));
                            }
                        }

                        actuator.setLastLoginVerification(verification);
                        actuator.setLastExecutorStatus(state);
                        subscriber.onNext(actuator);
                        subscriber.onCompleted();
                    }
                });

                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        subscription.unsubscribe();
                    }
                }));
            }
        });
    }

    /**
     * Turns the progress reply into an ImportResult without touching the manager's fields. It does
     * mutate the actuators it is given, which are copies taken by runImportLoop. Like
     * handleLoginStatus, it does not pass errors on.
     */
    private static Observable<ImportResult> mergeImportProgress(final List<LoginActuator> existing, final List<KeyValueItem> pending,
                                                                final Observable<BAANbkImportProgressResult> progressObservable) {

        return Observable.create(new Observable.OnSubscribe<ImportResult>() {
            @Override
            public void call(final Subscriber<? super ImportResult> subscriber) {

                final Subscription subscription = progressObservable.subscribe(new Subscriber<BAANbkImportProgressResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        // On a failed request, each actuator still in ImportProgress becomes
                        // SuspendedImportProgress, keeping its previous progress through
                        // updateProgress and showing the error message. pending is null, so
                        // pendingImports stays as it is and those items are asked about again on
                        // the next query.
                        ImportResult importResult = new ImportResult();

                        if (existing != null) {
                            for (LoginActuator i : existing) {
                                if (i.getLastExecutorStatus() != null
                                        && i.getLastExecutorStatus().status == ExecutorStatus.ImportProgress) {
                                    final ImportExecutorResult result = new ImportExecutorResult(throwable.getMessage());

                                    result.updateProgress(i.getLastExecutorStatus() != null ? i.getLastExecutorStatus().result : null, null);

                                    i.setLastExecutorStatus(new ExecutorState(ExecutorStatus.SuspendedImportProgress, result));
                                }
                            }
                        }

                        importResult.existing = existing;
                        importResult.updated = existing;
                        importResult.pending = null;

                        subscriber.onNext(importResult);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onNext(BAANbkImportProgressResult result) {

                        ImportResult importResult = new ImportResult();
                        ExecutorState state;

                        // Each reported entry is matched to the given actuators by entry id. All
                        // matches go into existing for removal, and the first one carries the new
                        // state. An unmatched entry gets a new actuator only when it is in
                        // progress (status 2) and found among the pending items; the actuator
                        // takes that item's name, bank name and key, and the item's timestamp is
                        // passed as setBank's first argument. Other unmatched entries are ignored.
                        if (!CollectionUtils.isNullOrEmpty(result.progresses)) {
                            for (BAANbkImportProgress p : result.progresses) {

                                List<LoginActuator> actuators = findByEntryId(existing, p.entryId);
                                LoginActuator actuator = null;

                                if (CollectionUtils.isNullOrEmpty(actuators)) {
                                    if (p.status == 2) {
                                        KeyValueItem keyValueItem = findItemByKey(pending, p.entryId);
                                        if (keyValueItem != null) {
                                            actuator = new LoginActuator();
                                            actuator.setAccountName(keyValueItem.name);
                                            actuator.setBank(keyValueItem.timestamp, keyValueItem.bankName);
                                            actuator.setEntryId(keyValueItem.key);
                                        }
                                    }
                                } else {
                                    // Only the first match gets the new state; any further matches
                                    // are still listed in existing, so they leave assets.
                                    actuator = actuators.get(0);

                                    if (importResult.existing == null)
                                        importResult.existing = new ArrayList<>();

                                    importResult.existing.addAll(actuators);
                                }

                                if (actuator != null) {
                                    // Status 2 keeps importing and carries the previous result's
                                    // progress into the new one along with the reported
                                    // percentage. Status 1 is success, and any other value is
                                    // failure. Example: an actuator at ImportProgress reported
                                    // with status 1 becomes ImportSuccessful, and
                                    // runProgressUpdate abandons and removes it on its next tick.
                                    if (p.status == 2) {
                                        final ImportExecutorResult _result = new ImportExecutorResult(p.message);

                                        final ExecutorState lastImport = actuator.getLastExecutorStatus();

                                        _result.updateProgress(lastImport != null ? lastImport.result : null, p.processPercent);

                                        state = new ExecutorState(ExecutorStatus.ImportProgress, _result);
                                    } else {
                                        if (p.status == 1) {
                                            state = new ExecutorState(ExecutorStatus.ImportSuccessful, new NormalExecutorResult(p.message));
                                        } else {
                                            state = new ExecutorState(ExecutorStatus.ImportFailure, new NormalExecutorResult(p.message));
                                        }
                                    }

                                    actuator.setLastExecutorStatus(state);

                                    if (importResult.updated == null)
                                        importResult.updated = new ArrayList<>();

                                    importResult.updated.add(actuator);
                                }
                            }
                        } else {
                            importResult.existing = existing;
                        }

                        // The pending snapshot is returned in full, and applyImportResult removes
                        // these items from pendingImports.
                        importResult.pending = pending;

                        subscriber.onNext(importResult);
                        subscriber.onCompleted();
                    }

                    // Returns null, not an empty list, when nothing matches. The comparison
                    // unboxes the stored entry id, which the null check before it makes possible.
                    private List<LoginActuator> findByEntryId(List<LoginActuator> actuators, long entryId) {

                        List<LoginActuator> filterActuators = null;

                        if (!CollectionUtils.isNullOrEmpty(actuators)) {
                            for (LoginActuator actuator : actuators) {
                                if (actuator != null && actuator.getEntryId() != null && actuator.getEntryId() == entryId) {
                                    if (filterActuators == null) {
                                        filterActuators = new ArrayList<>();
                                    }

                                    filterActuators.add(actuator);
                                }
                            }
                        }

                        return filterActuators;
                    }

                    // Returns the first pending item whose key equals the entry id, or null.
                    private KeyValueItem findItemByKey(List<KeyValueItem> items, long key) {

                        if (!CollectionUtils.isNullOrEmpty(items)) {
                            for (KeyValueItem item : items) {
                                if (item != null && item.key == key) {
                                    return item;
                                }
                            }
                        }

                        return null;
                    }
                });

                // Unsubscribing downstream cancels the in-flight progress request.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        subscription.unsubscribe();
                    }
                }));
            }
        });
    }

    /**
     * Uses the absolute difference, so a last interaction time in the future also counts once it
     * is two minutes away. Example: a last interaction at 1,000,000 ms and a current time of
     * 1,120,000 ms give 120,000, which meets EXPIRE_AFTER and times out.
     */
    private static boolean isTimedOut(LoginActuator actuator) {
        return actuator != null && Math.abs(System.currentTimeMillis() - actuator.getLastInteractionsTime()) >= EXPIRE_AFTER;
    }

    /**
     * Emits one string or one ServerException. An empty password yields null. With loop true, the
     * key comes from PublicKeyLoader, and the result is the key digest in lower case followed by
     * the hex ciphertext; otherwise a key built into the method is used and the ciphertext is
     * Base64 encoded. Both use RSA with PKCS#1 v1.5 padding, which throws when the password's
     * bytes exceed the key's modulus length less 11, and that exception lands in the catch.
     */
    private static Observable<String> encryptPassword(final boolean loop, final String password) {

        return StringValidator.isEmpty(password) ? Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }) : !loop ? Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                try {
                    final byte[] keyBytes = Base64Utils.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCq7lvgqU7TBE6Xrok2VvxkZ0P+" +
                            "\rf7WnGaQSH2CKKUz4T7yl0o2XXqbWvYovzJ6K+RQOkfLkhLOnEB8kVDPpoL7I7P66" +
                            "\r+9nj0PKvhVyoM3JFW/5ot0RS/4mIRmZiuPYufwNNJa6THQT/+wZzF7Ax2KtrHFb4" +
                            "\reXLQvTvI5VI+p1FIywIDAQAB", Base64.DEFAULT);

                    RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));

                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, key);
                    final byte[] buffer = cipher.doFinal(password.getBytes());
                    subscriber.onNext(new String(Base64Utils.encode(buffer, Base64.DEFAULT)));
                } catch (Throwable t) {
                    subscriber.onError(new ServerException("\u64cd\u4f5c\u5931\u8d25\uff0c\u52a0\u8f7d\u5b89\u5168\u6a21\u5757\u5931\u8d25\uff01"));
                }
                subscriber.onCompleted();
            }
        }) : ServiceLocator.getInstance().get(PublicKeyLoader.class).get().flatMap(new Func1<PublicKeyLoader.PublicKeyInfo, Observable<String>>() {
            @Override
            public Observable<String> call(final PublicKeyLoader.PublicKeyInfo publicKeyInfo) {
                return Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // A missing key is reported with the same message as an encryption
                        // failure.
                        if (publicKeyInfo == null) {
                            subscriber.onError(new ServerException("\u64cd\u4f5c\u5931\u8d25\uff0c\u52a0\u8f7d\u5b89\u5168\u6a21\u5757\u5931\u8d25\uff01"));
                        } else {
                            try {
                                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                                cipher.init(Cipher.ENCRYPT_MODE, publicKeyInfo.publicKey);
                                String encryptedPassword = ByteUtilsHex.bytesToHex(cipher.doFinal(password.getBytes()));
                                subscriber.onNext(publicKeyInfo.keyDigest.toLowerCase() + encryptedPassword);
                            } catch (Throwable t) {
                                subscriber.onError(new ServerException("\u64cd\u4f5c\u5931\u8d25\uff0c\u52a0\u8f7d\u5b89\u5168\u6a21\u5757\u5931\u8d25\uff01"));
                            }
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Mutable box: the anonymous classes in pollLogin can only capture final variables, but they
     * must swap in each new state.
     */
    static class Holder<T> {
        public T value;

        public Holder(T value) {
            this.value = value;
        }
    }

    /**
     * Result of one progress query. existing lists actuators to take out of assets, updated lists
     * their new states and any new actuators to add back, and pending lists the queried pending
     * items to drop. Any of them may be null.
     */
    static class ImportResult {
        List<LoginActuator> existing, updated;
        List<KeyValueItem> pending;

        private ImportResult() {
        }
    }
}
