/*
 * Serializable bridge contract, which lets BridgeHelper write an implementation to a file. It
 * covers the endpoint, event listeners, version, base URL and app launching.
 */
package unnamed;

import android.app.Activity;

import java.io.Serializable;

public interface BridgeService extends Serializable {
    /**
     * Plain data passed to addListener and removeListener.
     */
    class BridgeEvent {
        public long timestamp;
        public String title;
        public String message;
    }

    /**
     * 设置自定义接口
     */
    void setEndpoint(String endpoint);

    /**
     * 注册监听
     */
    void addListener(BridgeEvent event);
    void removeListener(BridgeEvent event);

    /**
     * 获取版本
     */
    String getVersion();

    /**
     * 服务窗接口地址
     */
    String getBaseUrl();

    /**
     * 拉起应用
     */
    boolean launchApp(Activity activity, String data);
}
