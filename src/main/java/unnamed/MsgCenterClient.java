package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;
import com.lanrovan.android.messagecentersdk.model.NewsInfo;

import org.msgpack.MessagePack;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The message center's client: msgpack POSTs, coded with MessageCenter's own MessagePack, for the
 * user's messages under the MsgCenterSite address and for the banners under the BannerSite one,
 * unless the SetIp screen set others. The user goes in the X-UID and X-ACCESS-TOKEN headers.
 */
public class MsgCenterClient extends BaseRemoteClient {

    private static String baseUrl;
    private static String basicUrl;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static void setBasicUrl(String url) {
        basicUrl = url;
    }

    public MsgCenterClient() {
        final MessagePack pack = MessageCenter.getMessagePack();
        pack.register(NewsInfo.class);
        setSerializer(new Serializer() {
            @Override
            public String type() {
                return "application/x-msgpack";
            }

            @Override
            public byte[] serialize(Object input) {
                try {
                    return pack.write(input);
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }

            @Override
            public <R> R deSerialize(byte[] input, Class<R> eClass) {
                try {
                    return pack.read(input, eClass);
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-UID", String.valueOf(MessageCenter.getAccountInfo().getUserId()));
        headers.put("X-ACCESS-TOKEN", StringValidator.nullToEmpty(MessageCenter.getAccountInfo().getToken()));
        return headers;
    }

    /**
     * The user's messages with an id above sinceNid, oldest first.
     */
    public Observable<NewsInfo[]> listMessages(long sinceNid) {
        return post(messageUrl("news/list"), sinceNid, NewsInfo[].class);
    }

    /**
     * Marks the messages read on the server; answers how many it changed.
     */
    public Observable<Integer> markRead(List<Long> nids) {
        return post(messageUrl("news/read"), nids, Integer.class);
    }

    /**
     * Deletes the messages on the server; answers how many it deleted.
     */
    public Observable<Integer> delete(List<Long> nids) {
        return post(messageUrl("news/delete"), nids, Integer.class);
    }

    /**
     * Has the server push the user's new messages to this push client id; answers the user id.
     */
    public Observable<Long> bindPushClient(String clientId) {
        return post(messageUrl("push/bind"), clientId, Long.class);
    }

    /**
     * The banners, when they changed after the time given; else the result holds none.
     */
    public Observable<DaoBannerResult> loadBanners(long sinceModTime) {
        String base = basicUrl != null ? basicUrl : SiteSettings.getSite("BannerSite");
        return post(base + "/mc/banners", sinceModTime, DaoBannerResult.class);
    }

    private String messageUrl(String path) {
        return (baseUrl != null ? baseUrl : SiteSettings.getSite("MsgCenterSite")) + "/" + path;
    }

    private <T> Observable<T> post(String url, Object body, Class<T> type) {
        return request(body, url, type, DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES);
    }
}
