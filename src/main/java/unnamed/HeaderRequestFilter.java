/*
 * Request filter that ApiCallbackAdapter adds to each request. After the base filter runs, it adds
 * platform, access token, app version and real IP headers, each only when the value is non-empty.
 * Values are read again for every request, so a changed token applies from the next call.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrovan.idl.client.DTRequestFilter;
import com.lanrovan.idl.client.RequestContext;

/**
 * @Description: 请求拦截器 配置 headers
 */
public class HeaderRequestFilter extends DTRequestFilter {

    public HeaderRequestFilter() {
        super("p");
    }

    @Override
    public void filter(RequestContext requestContext) {
        super.filter(requestContext);

        String platform = FinanceSdk.getAccountHolder().getPlatform();
        if (!TextUtils.isEmpty(platform)) {
            requestContext.getRequestBuilder().addHeader("X-Platform", platform);
        }

        String accessToken = FinanceSdk.getAccountHolder().getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            requestContext.getRequestBuilder().addHeader("X-ACCESS-TOKEN", accessToken);
        }
        String appVersion = FinanceSdk.getAccountHolder().getAppVersion();
        if (!TextUtils.isEmpty(appVersion)) {
            requestContext.getRequestBuilder().addHeader("X-Appver", appVersion);
        }
        String realIp = ParamEncoder.getRealIp();
        if (!TextUtils.isEmpty(realIp)) {
            requestContext.getRequestBuilder().addHeader("X-Real-IP", realIp);
        }
    }
}
