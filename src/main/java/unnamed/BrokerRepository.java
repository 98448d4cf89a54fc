package unnamed;

import com.lanrovan.sdk.bindacc.protocol.request.BAABrokerListRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAARemoveBrokerAccRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAABrokerListResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkDetailedEntryListResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAARemoveBrokerAccountResult;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * 股票相关处理<br>
 * 处理方式：如果cache没有或强制刷新，获取服务器数据并缓存；<br>
 * 有cache时，按上次修改时间获取增量的服务器数据<br>
 */
public class BrokerRepository {

  /**
   * Reads the cache first. Without cached data or with forceRefresh, it fetches from the server.
   * Otherwise the cached data is returned unchanged.
   */
  public static bgp<List<BAABroker>> getBrokerList(final boolean forceRefresh) {
    return CacheStore.loadCache(BAABrokerListResult.Data.class, "BAABrokerListResult")
        .b(new bhl<BAABrokerListResult.Data, bgp<BAABrokerListResult.Data>>() {
          @Override
          public bgp<BAABrokerListResult.Data> a(final BAABrokerListResult.Data data) {
            return bgp.a(new bgp.b<BAABrokerListResult.Data>() {
              @Override
              public void call(final bgt<? super BAABrokerListResult.Data> subscriber) {
                if (data == null || forceRefresh) {
                  final bgu fetchDisposable = fetchBrokerList(data)
                      .b(new LoggingSubscriber<BAABrokerListResult.Data>() {
                        @Override
                        public void a(Throwable e) {
                          // A failed refresh falls back to the stale cache when one exists. Only
                          // with no cache does it fail with ServerException.
                          if (data == null) {
                            subscriber.a(new ServerException("获取券商列表失败！"));
                          } else {
                            subscriber.a(data);
                            subscriber.b_();
                          }
                        }

                        @Override
                        public void a(BAABrokerListResult.Data result) {
                          subscriber.a(result);
                          subscriber.b_();
                        }
                      });
                  subscriber.a(bky.a(new bhh() {
                    @Override
                    public void a() {
                      fetchDisposable.b();
                    }
                  }));
                } else {
                  subscriber.a(data);
                  subscriber.b_();
                }
              }
            });
          }
        })
        .c(new bhl<BAABrokerListResult.Data, List<BAABroker>>() {
          @Override
          public List<BAABroker> a(BAABrokerListResult.Data data) {
            return data.brokers;
          }
        });
  }

  /**
   * Builds an incremental request. cachedBrokers is a copy taken before the call, or null when
   * nothing is cached, and is merged into the response.
   */
  private static bgp<BAABrokerListResult.Data> fetchBrokerList(BAABrokerListResult.Data data) {
    BAABrokerListRequest request = new BAABrokerListRequest();

    final List<BAABroker> cachedBrokers =
        (data == null || EmptyChecks.isEmpty(data.brokers)) ? null : new ArrayList<BAABroker>(data.brokers);

    if (data != null) {
      // Negative times are clamped. For example, a cached lastModTime of -1 is sent as 0. Without
      // a cache, the field keeps its default.
      request.lastModifyTime = Math.max(0L, data.lastModTime);
    }

    return BaaSdk.getDataStore().listBrokers(request)
        .b(new bhl<BAABrokerListResult, bgp<BAABrokerListResult>>() {
          @Override
          public bgp<BAABrokerListResult> a(BAABrokerListResult result) {
            // Only a success that carries data continues. Anything else becomes an error, and the
            // cache fallback in getBrokerList applies.
            return ResultObservables.toObservable(result);
          }
        })
        .b(new bhl<BAABrokerListResult, bgp<BAABrokerListResult.Data>>() {
          @Override
          public bgp<BAABrokerListResult.Data> a(final BAABrokerListResult result) {
            return bgp.a(new bgp.b<BAABrokerListResult.Data>() {
              @Override
              public void call(bgt<? super BAABrokerListResult.Data> subscriber) {
                // The cache is merged before saving, so the stored file holds the full merged list
                // and not just the server's increment.
                BAABrokerListResult.Data data = (BAABrokerListResult.Data) result.getData();
                // Merge cache with new data.
                data.mergeCache(cachedBrokers);
                // Save to cache.
                CacheStore.saveCache(data, "BAABrokerListResult");
                subscriber.a(data);
                subscriber.b_();
              }
            }).b(Schedulers.computation()).a(bgx.a());
          }
        });
  }

  /**
   * Uses the strict check, so a removal that succeeds with no data still goes on to reload the
   * entry details with 0L.
   */
  public static bgp<BAANbkDetailedEntryListResult.Data> removeBrokerAccountAndReload(long accountId) {
    BAARemoveBrokerAccRequest request = new BAARemoveBrokerAccRequest();
    request.accountId = accountId;
    return BaaSdk.getDataStore().removeBrokerAccount(request)
        .b(new bhl<BAARemoveBrokerAccountResult, bgp<BAARemoveBrokerAccountResult>>() {
          @Override
          public bgp<BAARemoveBrokerAccountResult> a(BAARemoveBrokerAccountResult result) {
            return ResultObservables.toObservableStrict(result);
          }
        })
        .b(new bhl<BAARemoveBrokerAccountResult, bgp<BAANbkDetailedEntryListResult.Data>>() {
          @Override
          public bgp<BAANbkDetailedEntryListResult.Data> a(BAARemoveBrokerAccountResult result) {
            return BankRepository.loadEntryDetails(0L);
          }
        });
  }
}
