/*
 * Forwards events to FlurryAgent once PointSdk.initFlurry has set a config; until then isEnabled
 * is false and logEvent returns at once. getConfig supplies the key that ActivityLifecycleTracker
 * uses when it starts a session, so that caller only reads it after checking isEnabled.
 */
package unnamed;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class FlurryEventTracker {

  private FlurryConfig config;


  public boolean isEnabled() {
    return config != null && config.isEnabled();
  }


  public void setConfig(FlurryConfig config) {
    this.config = config;
  }



  public FlurryConfig getConfig() {
    return config;
  }


  private static FlurryEventTracker instance;

  private FlurryEventTracker() {

  }


  public static synchronized FlurryEventTracker getInstance() {
    if (instance == null) {
      instance = new FlurryEventTracker();
    }
    return instance;
  }


  /**
   * Non-empty parameters are sent as a one-entry attribute map under "type", so ("share",
   * "wechat") becomes logEvent("share", {type=wechat}); otherwise the event is sent with no
   * attributes. Keys that come from PointSdk.logEvent pass through EventKeyRegistry.getName, which
   * never returns an empty string.
   */
  public void logEvent(String key, String parameters) {
    if (!isEnabled()) {
      return;
    }

    if (StringValidator.isEmpty(key)) {
      LogUtils.error("PointFlurryEvent", "The key is null");
    } else {
      LogUtils.debug("PointFlurryEvent", "{key: " + key + ",value: " + parameters + "}");
      if (StringValidator.isNotEmpty(parameters)) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", parameters);
        FlurryAgent.logEvent(key, map);
      } else {
        FlurryAgent.logEvent(key);
      }
    }
  }
}
