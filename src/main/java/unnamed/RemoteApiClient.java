package unnamed;

import com.lanrovan.lib.extension.remote.protocol.msgpack.RemoteClient;

/**
 * The bind-account SDK's msgpack client (BaaSdk.getCacheStore()): its calls go through
 * sealMsgPackRx to paths under the base address the MoneySite setting gives it, so token
 * failures (409, 5004, 5005) reach its callers as the raw Volley error they test for.
 */
public class RemoteApiClient extends RemoteClient {

    private String baseUrl;

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
