/*
 * Broker data flows from the disk cache through an optional server fetch to a list for the caller.
 * getBrokerList loads the cached Data, decides whether to call fetchBrokerList, and maps the
 * resulting Data to its brokers list. fetchBrokerList sends the cached lastModTime, unwraps the
 * reply with ResultObservables.toObservable, merges the earlier cached brokers into the new Data
 * and writes it back under the same cache key. removeBrokerAccountAndReload chains a strict
 * removal check into a fresh entry-detail load from BankRepository.
 */
package unnamed;

import com.lanrovan.sdk.bindacc.protocol.request.BAABrokerListRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAARemoveBrokerAccRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAABrokerListResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkDetailedEntryListResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAARemoveBrokerAccountResult;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;
import rx.schedulers.Schedulers;

/**
 * 股票相关处理<br>
 * 处理方式：如果cache没有或强制刷新，获取服务器数据并缓存；<br>
 * 有cache时，按上次修改时间获取增量的服务器数据<br>
 */
public class BrokerRepository {

  public static Observable<List<BAABroker>> getBrokerList(final boolean forceRefresh) {
    return CacheStore.loadCache(BAABrokerListResult.Data.class, "BAABrokerListResult")
        .flatMap(new Func1<BAABrokerListResult.Data, Observable<BAABrokerListResult.Data>>() {
          @Override
          public Observable<BAABrokerListResult.Data> call(final BAABrokerListResult.Data data) {
            return Observable.create(new Observable.OnSubscribe<BAABrokerListResult.Data>() {
              @Override
              public void call(final Subscriber<? super BAABrokerListResult.Data> subscriber) {
                // With a cached copy and forceRefresh false, the cached Data is emitted at once
                // and the server is not contacted.
                if (data == null || forceRefresh) {
                  final Subscription fetchDisposable = fetchBrokerList(data)
                      .subscribe(new LoggingSubscriber<BAABrokerListResult.Data>() {
                        @Override
                        public void onError(Throwable e) {
                          // A failed fetch becomes an error only when there is no cache; otherwise
                          // the cached Data is emitted, so the caller still gets a list.
                          if (data == null) {
                            subscriber.onError(new ServerException("获取券商列表失败！"));
                          } else {
                            subscriber.onNext(data);
                            subscriber.onCompleted();
                          }
                        }

                        @Override
                        public void onNext(BAABrokerListResult.Data result) {
                          subscriber.onNext(result);
                          subscriber.onCompleted();
                        }
                      });
                  // Ties the inner fetch to the outer subscriber, so unsubscribing from
                  // getBrokerList also unsubscribes a fetch still in flight.
                  subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                      fetchDisposable.unsubscribe();
                    }
                  }));
                } else {
                  subscriber.onNext(data);
                  subscriber.onCompleted();
                }
              }
            });
          }
        })
        .map(new Func1<BAABrokerListResult.Data, List<BAABroker>>() {
          @Override
          public List<BAABroker> call(BAABrokerListResult.Data data) {
            // The caller receives this Data's brokers field, whether the Data came from the cache,
            // the merge, or the fallback after a failed fetch.
            return data.brokers;
          }
        });
  }

  private static Observable<BAABrokerListResult.Data> fetchBrokerList(BAABrokerListResult.Data data) {
    BAABrokerListRequest request = new BAABrokerListRequest();

    // The cached brokers are copied into a new list before the request for mergeCache to use; an
    // absent or empty cache gives null.
    final List<BAABroker> cachedBrokers =
        (data == null || EmptyChecks.isEmpty(data.brokers)) ? null : new ArrayList<BAABroker>(data.brokers);

    if (data != null) {
      // Math.max turns a negative lastModTime into 0, e.g. -1 is sent as 0.
      request.lastModifyTime = Math.max(0L, data.lastModTime);
    }

    return BaaSdk.getDataStore().listBrokers(request)
        .flatMap(new Func1<BAABrokerListResult, Observable<BAABrokerListResult>>() {
          @Override
          public Observable<BAABrokerListResult> call(BAABrokerListResult result) {
            // A failed or data-less reply becomes an error here, and getBrokerList's onError then
            // falls back to the cache.
            return ResultObservables.toObservable(result);
          }
        })
        .flatMap(new Func1<BAABrokerListResult, Observable<BAABrokerListResult.Data>>() {
          @Override
          public Observable<BAABrokerListResult.Data> call(final BAABrokerListResult result) {
            // The merge and the cache write run on the computation scheduler, and the merged Data
            // is delivered on the Android main thread.
            return Observable.create(new Observable.OnSubscribe<BAABrokerListResult.Data>() {
              @Override
              public void call(Subscriber<? super BAABrokerListResult.Data> subscriber) {
                BAABrokerListResult.Data data = result.getData();
                // Merge cache with new data.
                data.mergeCache(cachedBrokers);
                // Save to cache.
                CacheStore.saveCache(data, "BAABrokerListResult");
                subscriber.onNext(data);
                subscriber.onCompleted();
              }
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
          }
        });
  }

  public static Observable<BAANbkDetailedEntryListResult.Data> removeBrokerAccountAndReload(long accountId) {
    BAARemoveBrokerAccRequest request = new BAARemoveBrokerAccRequest();
    request.accountId = accountId;
    return BaaSdk.getDataStore().removeBrokerAccount(request)
        .flatMap(new Func1<BAARemoveBrokerAccountResult, Observable<BAARemoveBrokerAccountResult>>() {
          @Override
          public Observable<BAARemoveBrokerAccountResult> call(BAARemoveBrokerAccountResult result) {
            // The strict check accepts a successful removal even without data, since the removal
            // reply is not used after this step.
            return ResultObservables.toObservableStrict(result);
          }
        })
        .flatMap(new Func1<BAARemoveBrokerAccountResult, Observable<BAANbkDetailedEntryListResult.Data>>() {
          @Override
          public Observable<BAANbkDetailedEntryListResult.Data> call(BAARemoveBrokerAccountResult result) {
            // After a successful removal, the entry details are reloaded with argument 0L, and
            // that Data becomes this call's result.
            return BankRepository.loadEntryDetails(0L);
          }
        });
  }
}
