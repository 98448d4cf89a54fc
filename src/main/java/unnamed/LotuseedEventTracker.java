/*
 * Sends events to the Lotuseed Analytics API once PointSdk.initLotuseed has set a config. Before
 * each event it makes sure Analytics has been told about the current account, so a user who
 * switches accounts is logged in again before the next event is sent. PageViewTracker and
 * ActivityLifecycleTracker use isEnabled to decide whether to make their own Analytics calls.
 */
package unnamed;

public class LotuseedEventTracker {

  private LotuseedConfig config;

  public boolean isEnabled() {
    return config != null && config.isEnabled();
  }


  public void setConfig(LotuseedConfig config) {
    this.config = config;
  }


  private static LotuseedEventTracker instance;

  private LotuseedEventTracker() {
  }


  public static synchronized LotuseedEventTracker getInstance() {
    if (instance == null) {
      instance = new LotuseedEventTracker();
    }
    return instance;
  }

  /**
   * The account name last passed to Analytics.login by this tracker; it is null until the first
   * event is logged.
   */
  private String lastUserId;

  public void logEvent(String key, String parameters) {
    if (!isEnabled()) {
      return;
    }

    if (StringValidator.isEmpty(key)) {
      LogUtils.error("PointLotuseedEvent", "The key is null");
    } else {
      LogUtils.debug("PointLotuseedEvent", "{key: " + key + ",value: " + parameters + "}");

      // When the account changes from "a" to "b", login("b") runs once, and later events see equal
      // names and skip the login.
      if (!StringValidator.equals(lastUserId, PointSdk.getUser().getAccountName())) {
        lastUserId = PointSdk.getUser().getAccountName();
        Analytics.login(lastUserId);
        LogUtils.debug("PointSDK", "onLogin:" + PointSdk.getUser().getAccountName());
      }

      // Empty parameters use onEvent(key); otherwise the key and the parameters go to logEvent.
      if (StringValidator.isEmpty(parameters)) {
        Analytics.onEvent(key);
      } else {
        Analytics.logEvent(key, parameters);
      }
    }
  }
}
