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

import rx.schedulers.Schedulers;

/**
 * Cache-first access to the bank list, Taobao info, single banks and entry operations; bank list
 * and Taobao info results are cached by class name.
 */
public class BankRepository {
    public BankRepository() {

    }
    /**
     * With a cache and no forced refresh, the cached list is served and no request is made.
     * Otherwise a fetch runs, and on failure the cached list is still served if there is one.
     */
    public static bgp<List<BAANbkBank>> loadBankList(final boolean forceRefresh) {
        return CacheStore.loadCache(BAANbkBankListResult.class, "BAANbkBankListResult").b(new bhl<BAANbkBankListResult, bgp<BAANbkBankListResult>>() {
            public bgp<BAANbkBankListResult> a(final BAANbkBankListResult cached) {
                return bgp.a(new bgp.b<BAANbkBankListResult>() {
                    public void call(final bgt<? super BAANbkBankListResult> subscriber) {
                        if(cached != null && !forceRefresh) {
                            subscriber.a(cached);
                            subscriber.b_();
                        } else {
                            final bgu subscription = BankRepository.fetchBankList(cached).b(new LoggingSubscriber<BAANbkBankListResult>() {
                                public void a(Throwable e) {
                                    // Only an empty cache turns a failed fetch into an error; with
                                    // a cache the failure is hidden and the stale list is
                                    // returned.
                                    if(cached == null) {
                                        subscriber.a(new ServerException("获取银行列表失败！"));
                                    } else {
                                        subscriber.a(cached);
                                        subscriber.b_();
                                    }

                                }

                                public void a(BAANbkBankListResult result) {
                                    subscriber.a(result);
                                    subscriber.b_();
                                }
                            });
                            // Ties the fetch's subscription to this subscriber through bky.a.
                            subscriber.a(bky.a(new bhh() {
                                public void a() {
                                    subscription.b();
                                }
                            }));
                        }

                    }
                });
            }
        }).c(new bhl<BAANbkBankListResult, List<BAANbkBank>>() {
            public List<BAANbkBank> a(BAANbkBankListResult result) {
                // May be null or empty; callers get whatever the cache or server stored.
                return result.nbkBanks;
            }
        });
    }

    /**
     * Requests the bank list, merges the response with the banks from cached, and saves the merged
     * result as the new cache. With null, the request carries no last update time and nothing is
     * merged.
     */
    private static bgp<BAANbkBankListResult> fetchBankList(final BAANbkBankListResult cached) {
        BAANbkBankListRequest request = new BAANbkBankListRequest();
        ArrayList cachedBanks = null;
        // Copied into a new list so the merge works on a snapshot of the cached banks, not the
        // cached object's own list.
        if(cached != null && !EmptyChecks.isEmpty(cached.nbkBanks)) {
            cachedBanks = new ArrayList(cached.nbkBanks);
        }

        // Sent only when the cache has one; with no cache the request has no last update time.
        if(cached != null && cached.lastUptTime != null) {
            request.lastUpdateTime = cached.lastUptTime;
        }

        final List previousBanks = cachedBanks;
        return BaaSdk.getCacheStore().execute(request).b(new bhl<BAANbkBankListResult, bgp<BAANbkBankListResult>>() {
            public bgp<BAANbkBankListResult> a(BAANbkBankListResult result) {
                // Responses without a success status stop here, so they are never merged or
                // cached.
                return ResultHelper.filterUnSucceed(result.status, result);
            }
        }).b(new bhl<BAANbkBankListResult, bgp<BAANbkBankListResult>>() {
            public bgp<BAANbkBankListResult> a(final BAANbkBankListResult result) {
                return bgp.a(new bgp.b<BAANbkBankListResult>() {
                    public void call(bgt<? super BAANbkBankListResult> subscriber) {
                        // Brokers are cleared before saving, so cached results never contain them.
                        result.brokers = null;
                        result.mergeCache(previousBanks);
                        CacheStore.saveCache(result, "BAANbkBankListResult");
                        subscriber.a(result);
                        subscriber.b_();
                    }
                }).b(Schedulers.computation()).a(bgx.a());
            }
        });
    }

    /**
     * Unlike the bank list, any cached value is emitted first and a request is still always made.
     */
    public static bgp<BAANBKTaobaoInfoResults> loadTaobaoInfo() {
        return CacheStore.loadCache(BAANBKTaobaoInfoResults.class, "BAANBKTaobaoInfoResults").b(new bhl<BAANBKTaobaoInfoResults, bgp<BAANBKTaobaoInfoResults>>() {
            public bgp<BAANBKTaobaoInfoResults> a(final BAANBKTaobaoInfoResults cached) {
                return bgp.a(new bgp.b<BAANBKTaobaoInfoResults>() {
                    public void call(final bgt<? super BAANBKTaobaoInfoResults> subscriber) {
                        if(cached != null) {
                            subscriber.a(cached);
                        }

                        BAANBKTaobaoInfoRequest request = new BAANBKTaobaoInfoRequest();
                        // 0 when there is no cache or the cache has no update time.
                        request.lastUptTime = cached == null?0:(cached.lastUptTime == null?0:cached.lastUptTime.longValue());
                        BaaSdk.getCacheStore().execute(request).b(new bhl<BAANBKTaobaoInfoResults, bgp<BAANBKTaobaoInfoResults>>() {
                            public bgp<BAANBKTaobaoInfoResults> a(final BAANBKTaobaoInfoResults results) {
                                return bgp.a(new bgp.b<BAANBKTaobaoInfoResults>() {
                                    public void call(bgt<? super BAANBKTaobaoInfoResults> resultSubscriber) {
                                        // Only responses with code 200 replace the cache, but
                                        // every response is still passed on.
                                        if(results != null && results.status != null && results.status.responseCode == 200) {
                                            CacheStore.saveCache(results, "BAANBKTaobaoInfoResults");
                                        }

                                        resultSubscriber.a(results);
                                        resultSubscriber.b_();
                                    }
                                });
                            }
                        }).b(new LoggingSubscriber<BAANBKTaobaoInfoResults>() {
                            public void a(Throwable e) {
                                // With a cache the error is swallowed and the stream just
                                // completes, since the cached value was already emitted.
                                if(cached == null) {
                                    // For these three status codes the exception has a null
                                    // message; any other failure gets a fixed message.
                                    if(e instanceof VolleyError && ((VolleyError)e).networkResponse != null && (((VolleyError)e).networkResponse.statusCode == 409 || ((VolleyError)e).networkResponse.statusCode == 5004 || ((VolleyError)e).networkResponse.statusCode == 5005)) {
                                        subscriber.a(new ServerException((String)null));
                                    } else {
                                        subscriber.a(new ServerException("获取登陆信息失败！"));
                                    }
                                } else {
                                    subscriber.b_();
                                }

                            }

                            public void a(BAANBKTaobaoInfoResults results) {
                                subscriber.a(results);
                                subscriber.b_();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Looks up a bank by id in the cached list first and fetches the full list only on a miss. The
     * bank must be enabled and keep at least one enabled login type, or an error is raised.
     */
    public static bgp<TDNbkBank> loadBank(final long bankId) {
        return CacheStore.loadCache(BAANbkBankListResult.class, "BAANbkBankListResult").c(new bhl<BAANbkBankListResult, TDNbkBank>() {
            public TDNbkBank a(BAANbkBankListResult result) {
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
        }).b(new bhl<TDNbkBank, bgp<TDNbkBank>>() {
            public bgp<TDNbkBank> a(final TDNbkBank cachedBank) {
                return bgp.a(new bgp.b<TDNbkBank>() {
                    public void call(final bgt<? super TDNbkBank> subscriber) {
                        if(cachedBank != null) {
                            subscriber.a(cachedBank);
                            subscriber.b_();
                        } else {
                            // Passing null skips both the last update time and the merge with
                            // cached banks.
                            final bgu subscription = BankRepository.fetchBankList((BAANbkBankListResult)null).c(new bhl<BAANbkBankListResult, TDNbkBank>() {
                                public TDNbkBank a(BAANbkBankListResult result) {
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
                            }).b(new LoggingSubscriber<TDNbkBank>() {
                                public void a(Throwable e) {
                                    super.a(e);
                                    subscriber.a(e);
                                }

                                public void a(TDNbkBank bank) {
                                    super.a(bank);
                                    // A null here means the fetched list has no bank with this id.
                                    if(bank == null) {
                                        subscriber.a(new ServerException("无法获取该网银信息！"));
                                    } else {
                                        subscriber.a(bank);
                                        subscriber.b_();
                                    }

                                }
                            });
                            subscriber.a(bky.a(new bhh() {
                                public void a() {
                                    subscription.b();
                                }
                            }));
                        }

                    }
                });
            }
        }).b(new bhl<TDNbkBank, bgp<TDNbkBank>>() {
            public bgp<TDNbkBank> a(final TDNbkBank bank) {
                return bgp.a(new bgp.b<TDNbkBank>() {
                    public void call(bgt<? super TDNbkBank> subscriber) {
                        // Disabled banks fail with the same message as banks with no usable login
                        // type.
                        if(!bank.enabled) {
                            subscriber.a(new ServerException("该网银暂停服务！"));
                        } else {
                            // Login types are removed in place from this bank object. Walking the
                            // indices backwards keeps remove(i) from shifting entries not yet
                            // visited.
                            if(bank.loginTypes != null && bank.loginTypes.size() > 0) {
                                // drop login types that are missing or disabled
                                for(int i = bank.loginTypes.size() - 1; i >= 0; --i) {
                                    TDNbkBankLoginType loginType = (TDNbkBankLoginType)bank.loginTypes.get(i);
                                    if(loginType == null || !loginType.enabled) {
                                        bank.loginTypes.remove(i);
                                    }
                                }

                                // Every login type may have been removed above, so the size is
                                // checked again.
                                if(bank.loginTypes != null && bank.loginTypes.size() > 0) {
                                    subscriber.a(bank);
                                    subscriber.b_();
                                    return;
                                }
                            }

                            subscriber.a(new ServerException("该网银暂停服务！"));
                        }
                    }
                });
            }
        });
    }

    public static bgp<BAANbkDetailedEntryListResult.Data> loadEntryDetails(final long entryId) {
        BAANbkDetailedEntryListRequest request = new BAANbkDetailedEntryListRequest();
        return BaaSdk.getDataStore().execute(request).b(new bhl<BAANbkDetailedEntryListResult, bgp<BAANbkDetailedEntryListResult>>() {
            public bgp<BAANbkDetailedEntryListResult> a(BAANbkDetailedEntryListResult result) {
                return ResultObservables.toObservable(result);
            }
        }).c(new bhl<BAANbkDetailedEntryListResult, BAANbkDetailedEntryListResult.Data>() {
            public BAANbkDetailedEntryListResult.Data a(BAANbkDetailedEntryListResult result) {
                return result.getData();
            }
        });
    }

    public static bgp<BAANbkDetailedEntryListResult.Data> disableEntry(final long entryId){
        BAANbkEntryDisableRequest request = new BAANbkEntryDisableRequest();
        request.entryId = entryId;
        return BaaSdk.getDataStore().execute(request).b(new bhl<BAANbkDetailedEntryListResult, bgp<BAANbkDetailedEntryListResult>>() {
            public bgp<BAANbkDetailedEntryListResult> a(BAANbkDetailedEntryListResult result) {
                return ResultObservables.toObservableStrict(result);
            }
        }).c(new bhl<BAANbkDetailedEntryListResult, BAANbkDetailedEntryListResult.Data>() {
            public BAANbkDetailedEntryListResult.Data a(BAANbkDetailedEntryListResult result) {
                return result.getData();
            }
        });
    }

    /**
     * After the close request succeeds, the result is replaced by a load of entry details.
     */
    public static bgp<BAANbkDetailedEntryListResult.Data> closeAutoSync(final long entryId) {
        BAACloseAutoSyncRequest request = new BAACloseAutoSyncRequest();
        request.entryId = entryId;
        return BaaSdk.getDataStore().execute(request).b(new bhl<BAACloseAutoSyncResult, bgp<BAACloseAutoSyncResult>>() {
            public bgp<BAACloseAutoSyncResult> a(BAACloseAutoSyncResult result) {
                return ResultObservables.toObservableStrict(result);
            }
        }).b(new bhl<BAACloseAutoSyncResult, bgp<BAANbkDetailedEntryListResult.Data>>() {
            public bgp<BAANbkDetailedEntryListResult.Data> a(BAACloseAutoSyncResult result) {
                return BankRepository.loadEntryDetails(0L);
            }
        });
    }
}
