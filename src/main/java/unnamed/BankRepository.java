/*
 * Static RxJava 1 entry points for the bank list, an info result, a single bank and entry
 * operations, built on CacheStore's saved results and BaaSdk's stores. The bank list and the info
 * result are first read from CacheStore under a fixed key. Whether a network request follows
 * depends on that cached value, and an accepted response is written back under the same key.
 * loadBank searches the same cached list, falls back to fetchBankList, and then rejects banks that
 * cannot be used. The entry methods each send one request through BaaSdk's data store and emit the
 * data of the result; closeAutoSync follows its request with a fresh entry-list load.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.lib.link.vo.bean.TDNbkBank;
import com.lanrovan.lib.link.vo.bean.TDNbkBankLoginType;
import com.lanrovan.sdk.bindacc.protocol.request.BAACloseAutoSyncRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANBKTaobaoInfoRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkBankListRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkDetailedEntryListRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkEntryDisableRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAACloseAutoSyncResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANBKTaobaoInfoResults;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkBankListResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkDetailedEntryListResult;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;
import rx.schedulers.Schedulers;

public class BankRepository {
    public BankRepository() {

    }
    /**
     * Emits the bank list once. When a cache exists and forceRefresh is false, the cached list is
     * emitted. Otherwise it emits what fetchBankList returns, or the cached list if that fetch
     * fails. Only a failed fetch with no cache ends in a ServerException; for example,
     * forceRefresh true with a cached list and no network still gives the cached list.
     */
    public static Observable<List<BAANbkBank>> loadBankList(final boolean forceRefresh) {
        // The cached value may be null, meaning nothing is stored, and both branches below handle
        // that case.
        return CacheStore.loadCache(BAANbkBankListResult.class, "BAANbkBankListResult").flatMap(new Func1<BAANbkBankListResult, Observable<BAANbkBankListResult>>() {
            public Observable<BAANbkBankListResult> call(final BAANbkBankListResult cached) {
                return Observable.create(new Observable.OnSubscribe<BAANbkBankListResult>() {
                    public void call(final Subscriber<? super BAANbkBankListResult> subscriber) {
                        if(cached != null && !forceRefresh) {
                            subscriber.onNext(cached);
                            subscriber.onCompleted();
                        } else {
                            // The cached result is passed on so the request carries its
                            // lastUptTime and the response is merged with the cached banks.
                            final Subscription subscription = BankRepository.fetchBankList(cached).subscribe(new LoggingSubscriber<BAANbkBankListResult>() {
                                public void onError(Throwable e) {
                                    // The fetch error itself is dropped: if there is a cache, it
                                    // is emitted instead, even though the caller asked for a
                                    // refresh.
                                    if(cached == null) {
                                        subscriber.onError(new ServerException("获取银行列表失败！"));
                                    } else {
                                        subscriber.onNext(cached);
                                        subscriber.onCompleted();
                                    }

                                }

                                public void onNext(BAANbkBankListResult result) {
                                    subscriber.onNext(result);
                                    subscriber.onCompleted();
                                }
                            });
                            // Ties the fetch's subscription to this subscriber through Subscriptions.create.
                            subscriber.add(Subscriptions.create(new Action0() {
                                public void call() {
                                    // Unsubscribing from the returned observable therefore also
                                    // stops the inner fetch, rather than letting it emit into a
                                    // finished subscriber.
                                    subscription.unsubscribe();
                                }
                            }));
                        }

                    }
                });
            }
        }).map(new Func1<BAANbkBankListResult, List<BAANbkBank>>() {
            // Callers get only the bank list; fields such as lastUptTime stay in the cached
            // result.
            public List<BAANbkBank> call(BAANbkBankListResult result) {
                return result.nbkBanks;
            }
        });
    }

    /**
     * Sends the bank-list request with the cached lastUptTime when there is one. It merges the
     * response with a copy of the cached banks, saves the merged result to the cache and emits it
     * once on the main thread. With a null cached result, no update time is set and null is
     * merged.
     */
    private static Observable<BAANbkBankListResult> fetchBankList(final BAANbkBankListResult cached) {
        BAANbkBankListRequest request = new BAANbkBankListRequest();
        ArrayList cachedBanks = null;
        // A separate ArrayList is taken at call time, so the merge works on the banks as they
        // stood when the request was built.
        if(cached != null && !EmptyChecks.isEmpty(cached.nbkBanks)) {
            cachedBanks = new ArrayList(cached.nbkBanks);
        }

        // Without a stored update time, the request keeps its default lastUpdateTime.
        if(cached != null && cached.lastUptTime != null) {
            request.lastUpdateTime = cached.lastUptTime;
        }

        final List previousBanks = cachedBanks;
        return BaaSdk.getCacheStore().execute(request).flatMap(new Func1<BAANbkBankListResult, Observable<BAANbkBankListResult>>() {
            public Observable<BAANbkBankListResult> call(BAANbkBankListResult result) {
                // ResultHelper.filterUnSucceed decides from the status whether the result goes on;
                // only what it passes is merged and cached.
                return ResultHelper.filterUnSucceed(result.status, result);
            }
        }).flatMap(new Func1<BAANbkBankListResult, Observable<BAANbkBankListResult>>() {
            public Observable<BAANbkBankListResult> call(final BAANbkBankListResult result) {
                return Observable.create(new Observable.OnSubscribe<BAANbkBankListResult>() {
                    public void call(Subscriber<? super BAANbkBankListResult> subscriber) {
                        // Brokers are cleared before saving, so the result saved and emitted here
                        // holds none.
                        result.brokers = null;
                        // What is saved next is what the following call reads as its cache, so a
                        // merge here carries forward into later incremental requests.
                        result.mergeCache(previousBanks);
                        CacheStore.saveCache(result, "BAANbkBankListResult");
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
            }
        });
    }

    /**
     * Emits the cached info result first, if there is one, without completing. It then always
     * sends a request and emits the response, so a subscriber with a cache can receive two items.
     * If the request fails, a subscriber that already got the cache just sees completion; one
     * without a cache gets a ServerException.
     */
    public static Observable<BAANBKTaobaoInfoResults> loadTaobaoInfo() {
        return CacheStore.loadCache(BAANBKTaobaoInfoResults.class, "BAANBKTaobaoInfoResults").flatMap(new Func1<BAANBKTaobaoInfoResults, Observable<BAANBKTaobaoInfoResults>>() {
            public Observable<BAANBKTaobaoInfoResults> call(final BAANBKTaobaoInfoResults cached) {
                return Observable.create(new Observable.OnSubscribe<BAANBKTaobaoInfoResults>() {
                    public void call(final Subscriber<? super BAANBKTaobaoInfoResults> subscriber) {
                        if(cached != null) {
                            subscriber.onNext(cached);
                        }

                        BAANBKTaobaoInfoRequest request = new BAANBKTaobaoInfoRequest();
                        // A value of 0 is sent when there is no cache or the cache has no update
                        // time; for example, a cached result with lastUptTime null sends 0.
                        request.lastUptTime = cached == null?0:(cached.lastUptTime == null?0:cached.lastUptTime.longValue());
                        final Subscription subscription = BaaSdk.getCacheStore().execute(request).flatMap(new Func1<BAANBKTaobaoInfoResults, Observable<BAANBKTaobaoInfoResults>>() {
                            public Observable<BAANBKTaobaoInfoResults> call(final BAANBKTaobaoInfoResults results) {
                                return Observable.create(new Observable.OnSubscribe<BAANBKTaobaoInfoResults>() {
                                    public void call(Subscriber<? super BAANBKTaobaoInfoResults> resultSubscriber) {
                                        // Only a response with code 200 replaces the cache, but
                                        // any response, including null or a non-200 one, is still
                                        // emitted below.
                                        if(results != null && results.status != null && results.status.responseCode == 200) {
                                            CacheStore.saveCache(results, "BAANBKTaobaoInfoResults");
                                        }

                                        resultSubscriber.onNext(results);
                                        resultSubscriber.onCompleted();
                                    }
                                });
                            }
                        }).subscribe(new LoggingSubscriber<BAANBKTaobaoInfoResults>() {
                            public void onError(Throwable e) {
                                if(cached == null) {
                                    // Network responses with status 409, 5004 or 5005 give a
                                    // ServerException with a null message. Any other failure,
                                    // including one with no network response, gets the fixed
                                    // failure message.
                                    if(e instanceof VolleyError && ((VolleyError)e).networkResponse != null && (((VolleyError)e).networkResponse.statusCode == 409 || ((VolleyError)e).networkResponse.statusCode == 5004 || ((VolleyError)e).networkResponse.statusCode == 5005)) {
                                        subscriber.onError(new ServerException((String)null));
                                    } else {
                                        subscriber.onError(new ServerException("获取登陆信息失败！"));
                                    }
                                } else {
                                    // The cached result was already emitted, so completing here
                                    // leaves the subscriber with that older value.
                                    subscriber.onCompleted();
                                }

                            }

                            public void onNext(BAANBKTaobaoInfoResults results) {
                                subscriber.onNext(results);
                                subscriber.onCompleted();
                            }
                        });
                        // Unsubscribing downstream also cancels the request subscription.
                        subscriber.add(Subscriptions.create(new Action0() {
                            public void call() {
                                subscription.unsubscribe();
                            }
                        }));
                    }
                });
            }
        });
    }

    /**
     * Looks up bankId in the cached bank list and converts the match with Navigator.toNbkBank. If
     * the cache lacks that bank, it fetches the list again without a cache and searches the
     * result. The bank found passes only if it is enabled and has at least one enabled login type;
     * otherwise the chain ends in a ServerException.
     */
    public static Observable<TDNbkBank> loadBank(final long bankId) {
        return CacheStore.loadCache(BAANbkBankListResult.class, "BAANbkBankListResult").map(new Func1<BAANbkBankListResult, TDNbkBank>() {
            public TDNbkBank call(BAANbkBankListResult result) {
                // A missing cache, an empty list or no matching bankId all map to null, which the
                // next step takes as the signal to fetch.
                if(result != null && !EmptyChecks.isEmpty(result.nbkBanks)) {
                    Iterator iterator = result.nbkBanks.iterator();

                    while(iterator.hasNext()) {
                        BAANbkBank bank = (BAANbkBank)iterator.next();
                        if(bank.bankId == bankId) {
                            return Navigator.toNbkBank(bank);
                        }
                    }
                }

                return null;
            }
        }).flatMap(new Func1<TDNbkBank, Observable<TDNbkBank>>() {
            public Observable<TDNbkBank> call(final TDNbkBank cachedBank) {
                return Observable.create(new Observable.OnSubscribe<TDNbkBank>() {
                    public void call(final Subscriber<? super TDNbkBank> subscriber) {
                        if(cachedBank != null) {
                            subscriber.onNext(cachedBank);
                            subscriber.onCompleted();
                        } else {
                            // Passing null means no update time is sent and nothing cached is
                            // merged; fetchBankList still saves what it receives under the
                            // bank-list key.
                            final Subscription subscription = BankRepository.fetchBankList((BAANbkBankListResult)null).map(new Func1<BAANbkBankListResult, TDNbkBank>() {
                                public TDNbkBank call(BAANbkBankListResult result) {
                                    if(result != null && !EmptyChecks.isEmpty(result.nbkBanks)) {
                                        Iterator iterator = result.nbkBanks.iterator();

                                        while(iterator.hasNext()) {
                                            BAANbkBank bank = (BAANbkBank)iterator.next();
                                            if(bank.bankId == bankId) {
                                                return Navigator.toNbkBank(bank);
                                            }
                                        }
                                    }

                                    return null;
                                }
                            }).subscribe(new LoggingSubscriber<TDNbkBank>() {
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    subscriber.onError(e);
                                }

                                public void onNext(TDNbkBank bank) {
                                    super.onNext(bank);
                                    // A fetched list that still lacks bankId ends in a
                                    // ServerException, not in an empty completion.
                                    if(bank == null) {
                                        subscriber.onError(new ServerException("无法获取该网银信息！"));
                                    } else {
                                        subscriber.onNext(bank);
                                        subscriber.onCompleted();
                                    }

                                }
                            });
                            subscriber.add(Subscriptions.create(new Action0() {
                                public void call() {
                                    subscription.unsubscribe();
                                }
                            }));
                        }

                    }
                });
            }
        }).flatMap(new Func1<TDNbkBank, Observable<TDNbkBank>>() {
            public Observable<TDNbkBank> call(final TDNbkBank bank) {
                return Observable.create(new Observable.OnSubscribe<TDNbkBank>() {
                    public void call(Subscriber<? super TDNbkBank> subscriber) {
                        // A disabled bank and a bank with no usable login types end with the same
                        // ServerException message.
                        if(!bank.enabled) {
                            subscriber.onError(new ServerException("该网银暂停服务！"));
                        } else {
                            if(bank.loginTypes != null && bank.loginTypes.size() > 0) {
                                // drop login types that are missing or disabled
                                for(int i = bank.loginTypes.size() - 1; i >= 0; --i) {
                                    // Walking from the end means remove(i) only shifts entries
                                    // that were already checked. For example, [enabled A, disabled
                                    // B, enabled C] keeps C at i=2, removes B at i=1 and keeps A,
                                    // leaving [A, C]. The removal changes the bank's own list in
                                    // place.
                                    TDNbkBankLoginType loginType = bank.loginTypes.get(i);
                                    if(loginType == null || !loginType.enabled) {
                                        bank.loginTypes.remove(i);
                                    }
                                }

                                // Only a list with at least one entry left lets the bank through;
                                // an emptied list falls through to the error below.
                                if(bank.loginTypes != null && bank.loginTypes.size() > 0) {
                                    subscriber.onNext(bank);
                                    subscriber.onCompleted();
                                    return;
                                }
                            }

                            subscriber.onError(new ServerException("该网银暂停服务！"));
                        }
                    }
                });
            }
        });
    }

    /**
     * Lists entries through BaaSdk's data store, passes the result through
     * ResultObservables.toObservable and emits its data.
     */
    public static Observable<BAANbkDetailedEntryListResult.Data> loadEntryDetails(final long entryId) {
        BAANbkDetailedEntryListRequest request = new BAANbkDetailedEntryListRequest();
        return BaaSdk.getDataStore().listEntries(request).flatMap(new Func1<BAANbkDetailedEntryListResult, Observable<BAANbkDetailedEntryListResult>>() {
            public Observable<BAANbkDetailedEntryListResult> call(BAANbkDetailedEntryListResult result) {
                return ResultObservables.toObservable(result);
            }
        }).map(new Func1<BAANbkDetailedEntryListResult, BAANbkDetailedEntryListResult.Data>() {
            public BAANbkDetailedEntryListResult.Data call(BAANbkDetailedEntryListResult result) {
                return result.getData();
            }
        });
    }

    /**
     * Sends a disable request for entryId and emits the data of the entry-list result it returns.
     * That result goes through toObservableStrict, unlike loadEntryDetails, which uses
     * toObservable.
     */
    public static Observable<BAANbkDetailedEntryListResult.Data> disableEntry(final long entryId){
        BAANbkEntryDisableRequest request = new BAANbkEntryDisableRequest();
        request.entryId = entryId;
        return BaaSdk.getDataStore().disableEntry(request).flatMap(new Func1<BAANbkDetailedEntryListResult, Observable<BAANbkDetailedEntryListResult>>() {
            public Observable<BAANbkDetailedEntryListResult> call(BAANbkDetailedEntryListResult result) {
                return ResultObservables.toObservableStrict(result);
            }
        }).map(new Func1<BAANbkDetailedEntryListResult, BAANbkDetailedEntryListResult.Data>() {
            public BAANbkDetailedEntryListResult.Data call(BAANbkDetailedEntryListResult result) {
                return result.getData();
            }
        });
    }

    /**
     * Closes automatic syncing for entryId. Once toObservableStrict lets the result through, it
     * discards that result and emits the data of a fresh load from loadEntryDetails.
     */
    public static Observable<BAANbkDetailedEntryListResult.Data> closeAutoSync(final long entryId) {
        BAACloseAutoSyncRequest request = new BAACloseAutoSyncRequest();
        request.entryId = entryId;
        return BaaSdk.getDataStore().closeAutoSync(request).flatMap(new Func1<BAACloseAutoSyncResult, Observable<BAACloseAutoSyncResult>>() {
            public Observable<BAACloseAutoSyncResult> call(BAACloseAutoSyncResult result) {
                return ResultObservables.toObservableStrict(result);
            }
        }).flatMap(new Func1<BAACloseAutoSyncResult, Observable<BAANbkDetailedEntryListResult.Data>>() {
            public Observable<BAANbkDetailedEntryListResult.Data> call(BAACloseAutoSyncResult result) {
                return BankRepository.loadEntryDetails(0L);
            }
        });
    }
}
