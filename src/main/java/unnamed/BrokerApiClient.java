/*
 * Builds the broker endpoint calls on top of BaseRemoteClient. Each public method names an API
 * path, pairs it with a result class, and passes both to the three-argument request, which
 * forwards to the inherited five-argument request. getHeaders builds a fresh map on each call from
 * BaaSdk and ModuleManager values. buildUrl reads the site preference on each call, so a changed
 * setting applies to the next request without building a new client.
 */
package unnamed;

import com.lanrovan.sdk.bindacc.protocol.request.BAABrokerListRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAACloseAutoSyncRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkDetailedEntryListRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkEntryDisableRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAARemoveBrokerAccRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAABannerListResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAABrokerListResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAACloseAutoSyncResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkDetailedEntryListResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAARemoveBrokerAccountResult;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Client for the broker endpoints under baseUrl. Every request is sent as JSON through the
 * serializer set in the constructor, with the headers from getHeaders.
 * A StockSite setting, where one is stored, stands in for baseUrl.
 */
public class BrokerApiClient extends BaseRemoteClient {
  private String baseUrl = "https://stock.lanrovan.com";
  private Serializer interceptor;

  public BrokerApiClient() {
    interceptor = new JsonSerializer();
    setSerializer(interceptor);
  }

  @Override
  protected Map<String, String> getHeaders() {
    Map<String, String> headers = new HashMap<String, String>();
    // The numeric user id and platform are turned into text with String.valueOf because header
    // values are strings.
    headers.put("X-UID", String.valueOf(BaaSdk.getSdkConfig().getUserId()));
    headers.put("X-ACCESS-TOKEN", BaaSdk.getSdkConfig().getAccessToken());
    headers.put("X-MC", ModuleManager.getInstance().getMarketCode());
    headers.put("X-APPVER", ModuleManager.getInstance().getVersionName());
    headers.put("X-PLATFORM", String.valueOf(ModuleManager.getInstance().getPlatform()));
    headers.put("X-DEVICEID", ModuleManager.getInstance().getDeviceId());
    headers.put("Content-Type", "application/json");
    return headers;
  }


  private String buildUrl(String tail) {
    // The local baseUrl shadows the field, which is used only as the default when the StockSite
    // preference has no value.
    String baseUrl = SiteSettings.getPreferences().getString("StockSite", this.baseUrl);
    // Example: with no stored site, buildUrl("entryList") gives the default base followed by
    // /api/entryList; an empty or null tail leaves the URL ending in /api/.
    return baseUrl + "/api/" + (StringValidator.isEmpty(tail) ? "" : tail);
  }

  public Observable<BAABrokerListResult> listBrokers(BAABrokerListRequest request) {
    return request(request, buildUrl("list_brokers"), BAABrokerListResult.class);
  }

  /**
   * Accepts any object as the body; the serializer encodes whatever is given.
   */
  public Observable<BAABannerListResult> listBanners(Object request) {
    return request(request, buildUrl("list_banners"), BAABannerListResult.class);
  }

  public Observable<BAANbkDetailedEntryListResult> listEntries(BAANbkDetailedEntryListRequest request) {
    return request(request, buildUrl("entryList"), BAANbkDetailedEntryListResult.class);
  }

  public Observable<BAACloseAutoSyncResult> closeAutoSync(BAACloseAutoSyncRequest request) {
    return request(request, buildUrl("closeAutoCraw"), BAACloseAutoSyncResult.class);
  }

  /**
   * The reply is decoded with the entry-list result class, the same class listEntries uses.
   */
  public Observable<BAANbkDetailedEntryListResult> disableEntry(BAANbkEntryDisableRequest request) {
    return request(request, buildUrl("disableEntry"), BAANbkDetailedEntryListResult.class);
  }

  public Observable<BAARemoveBrokerAccountResult> removeBrokerAccount(BAARemoveBrokerAccRequest request) {
    return request(request, buildUrl("removeBrokerAccount"), BAARemoveBrokerAccountResult.class);
  }

  /**
   * All six endpoints go through this overload, so they share the same fixed trailing arguments
   * 5000 and 0.
   */
  protected <RESPONSE> Observable<RESPONSE> request(Object request, String url, Class<RESPONSE> result) {
    return request(request, url, result, 5000, 0);
  }
}
