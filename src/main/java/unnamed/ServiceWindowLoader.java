/*
 * Fetches one service window resource over Volley, parses its lastModTime, treasures and banners,
 * and saves them through ServiceWindowData. It reports the outcome as Handler messages rather than
 * callbacks, and subclasses choose the resource through getPath. Message what 10001 means saved.
 * 10000 carries the exception message of a failed parse or save. 10002 carries the error text for
 * a network failure or a null body.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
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

public abstract class ServiceWindowLoader {

    protected Handler handler = null;

    public ServiceWindowLoader(Handler handler) {
        this.handler = handler;
    }

    /**
     * The request is queued and answered later through the two listeners below, which post their
     * outcome to handler.
     */
    public void load() {
        VolleyTools.getDefaultRequestQueue().add(new ServiceWindowRequest(buildHeaders(), buildUrl(),

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResult(response);
                    }

                    public void handleResult(JSONObject result) {
                        if (result != null) {
                            LogUtils.debug("ServiceWindow", "serviceWindow result:" + result.toString());
                            handleResponse(result);
                        } else {
                            // onError below posts this as what 10002, with the text as obj.
                            onError("null response", 10000);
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

    /**
     * Joins the base, a slash, the path and the query. For example, base B and path banners/list
     * give B/banners/list?appVersion=...&platform=.... The default base is used when the bridge
     * returns an empty one.
     */
    private String buildUrl() {
        String baseUrl = TextUtils.isEmpty(BridgeHelper.getBridge().getBaseUrl()) ? "https://basic.service.example/basic-biz" : BridgeHelper.getBridge().getBaseUrl();
        String url = baseUrl + "/" + getPath() + buildQueryParams();
        LogUtils.debug("ServiceWindow", "serviceWindow requestUrl:" + url);
        return url;
    }

    protected String buildQueryParams() {
        final ModuleManager manager = ModuleManager.getInstance();
        return String.format("?appVersion=%s&platform=%s", StringUtils.trimToEmpty(manager.getVersionName()), manager.getPlatform());
    }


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
            // Data is saved before the success message is sent, so a handler reacting to 10001 can
            // read the cache files.
            ServiceWindowData data = parseResponse(response);
            data.saveAll();
            Message.obtain(handler, 10001).sendToTarget();
        } catch (Exception e) {
            LogUtils.error("ServiceWindow" ,"illegal json object:" + response.toString());
            Message.obtain(handler, 10000, e.getMessage()).sendToTarget();
        }
    }

    /**
     * getLong makes lastModTime required and throws JSONException without it. Either array may be
     * missing, which leaves its field null, and entries that are not objects are skipped. No
     * status filtering happens here.
     */
    private ServiceWindowData parseResponse(JSONObject json) throws JSONException {


        final ServiceWindowData d  = new ServiceWindowData();

        d.setLastModTime(json.getLong("lastModTime"));


        JSONArray preTs = json.optJSONArray("treasures");
        if(preTs != null){
            int l = preTs.length();
            ArrayList<TreasureData> ts = new ArrayList<TreasureData>();
            for(int i = 0; i < l; i++){
                JSONObject j = preTs.optJSONObject(i);
                if(j != null){
                    ts.add(TreasureData.fromJson(j));
                }
            }
            d.treasures = ts;
        }

        JSONArray preBs = json.optJSONArray("banners");
        if(preBs != null){
            int l = preBs.length();

            ArrayList<BannerData> bs = new ArrayList<BannerData>();

            for(int i = 0; i < l; i++){
                JSONObject j = preBs.optJSONObject(i);
                if(j != null){
                    bs.add(BannerData.fromJson(j));
                }
            }

            d.banners = bs;
        }


        return d;
    }


    /**
     * Posts what 10002 to handler, with the message as obj.
     */
    protected void onError(String errorMsg, int messageWhat) {
        Message.obtain(handler, 10002, errorMsg).sendToTarget();
    }
}
