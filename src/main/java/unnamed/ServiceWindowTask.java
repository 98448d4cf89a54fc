/*
 * Listener-based variant of the loader. It requests one path with the stored lastModTime in the
 * query, keeps only treasures with status 0 and banners with status 2, notifies the listener, and
 * saves the kept lists through ServiceWindowData. On a banner task, one load call issues a banner
 * request and then a treasure request. Subclasses supply the path through getPath and the time
 * through getLastModTime; the path field is only handed on to the chained task.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ServiceWindowTask {

    ServiceWindowListener listener;

    public ServiceWindowTask(String path, ServiceWindowListener listener) {
        this.listener = listener;
        this.path = path;
    }

    String path ;

    public void load() {
        VolleyTools.getDefaultRequestQueue().add(new ServiceWindowRequest(buildHeaders(), buildUrl(),

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResult(response);
                    }

                    public void handleResult(JSONObject result) {
                            if (result != null) {
                                LogUtils.debug("ServiceWindow" ,
                                        "serviceWindow result:" + result.toString());
                                // handleResponse only logs parse errors, so the listener hears
                                // nothing about them and the chain below still runs.
                                handleResponse(result);
                            } else {
                                // A null body reaches the listener as code 10000; the network
                                // error path below uses 10002.
                                onError("null response", 10000);
                            }
                        // banners are loaded first, treasures follow
                        if (TextUtils.equals(getPath(), "banners/list")) {
                            // The chained task's getPath returns treasures/list, so it does not
                            // chain again. A network error on the banner request skips the chain,
                            // because only this success listener triggers it.
                            fetchTreasures(path, listener);
                        }
                    }
                }

                , new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                String errorMsg = error.getMessage();
                LogUtils.errorWithThrowable("ServiceWindow" , "failed to load data: " + errorMsg, error);
                onError(errorMsg, 10002);
            }
        }));
    }

    private String buildUrl() {
        // Same join as the loader but with its own default base. For example, path treasures/list
        // and stored time 0 end in treasures/list?appVersion=...&platform=...&lastModTime=0.
        String baseUrl = TextUtils.isEmpty(BridgeHelper.getBridge().getBaseUrl()) ? "https://basic.cloud.example/basic-biz" : BridgeHelper.getBridge().getBaseUrl();
        String url = baseUrl + "/" + getPath() + buildQueryParams();
        LogUtils.debug("ServiceWindow", "serviceWindow requestUrl:" + url);
        return url;
    }

    protected String buildQueryParams() {
        final ModuleManager manager = ModuleManager.getInstance();
        return String.format("?appVersion=%s&platform=%s&lastModTime=%s",
                StringUtils.trimToEmpty(manager.getVersionName()),
                manager.getPlatform(),
                getLastModTime());
    }

    protected abstract String getLastModTime();

    protected String getPath() {
        return "";
    }

    protected Map<String, String> buildHeaders() {
        String token = ModuleManager.getInstance().getUserInfo().getToken();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", StringUtils.trimToEmpty(token));
        return headers;
    }

    private void handleResponse(JSONObject response) {
        try {
            parseResponse(response);
        } catch (Exception e) {
            LogUtils.error("ServiceWindow" ,"illegal json object:" + response.toString());
        }
    }

    /**
     * The parsed lists are saved with the server's lastModTime. onDataUpdated can fire twice if
     * both arrays have entries.
     */
    private void parseResponse(JSONObject json) throws JSONException {


        final ServiceWindowData d  = new ServiceWindowData();

        d.setLastModTime(json.getLong("lastModTime"));


        JSONArray preTs = json.optJSONArray("treasures");
        if(preTs != null){
            int l = preTs.length();
            ArrayList<TreasureData> ts = new ArrayList<TreasureData>();
            for(int i = 0; i < l; i++){
                JSONObject j = preTs.optJSONObject(i);
                // fromJson builds one object for the check and a fresh one for the list. Entries
                // that are not objects, or that have another status, are dropped.
                if(j != null && TreasureData.fromJson(j).isActive()){
                    ts.add(TreasureData.fromJson(j));
                }
            }
            d.treasures = ts;
            // The listener is called before d.saveAll runs, so the cache files do not yet hold
            // this response during the callback.
            if (ts.size() > 0) {
                listener.onDataUpdated();
            }
        }

        JSONArray preBs = json.optJSONArray("banners");
        if(preBs != null){
            int l = preBs.length();

            ArrayList<BannerData> bs = new ArrayList<BannerData>();

            for(int i = 0; i < l; i++){
                JSONObject j = preBs.optJSONObject(i);
                if(j != null && BannerData.fromJson(j).isVisible()){
                    bs.add(BannerData.fromJson(j));
                }
            }

            d.banners = bs;
            if (bs.size() > 0) {
                listener.onDataUpdated();
            }
        }
        // saveAll skips any list that the filter left empty, keeping the earlier cache and stored
        // time.
        d.saveAll();
    }


    protected void onError(String errorMsg, int messageWhat) {
        listener.onError(errorMsg, messageWhat);
    }

    /**
     * The new task receives this task's path and listener. Its time comes from
     * lastModTime_treasure, which reads "0" before any successful save or after a cache reset.
     */
    private void fetchTreasures(String path, ServiceWindowListener listener) {
        ServiceWindowTask task = new ServiceWindowTask(path, listener) {
            @Override
            public String getPath() {
                return "treasures/list";
            }

            @Override
            protected String getLastModTime() {
                return PrefsStore.getStringOrDefault(
                        "lastModTime_treasure",
                        String.valueOf("0"));
            }
        };

        task.load();
    }

}
