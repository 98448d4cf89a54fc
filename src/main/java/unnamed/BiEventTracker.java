/*
 * Stores BI events as rows in the local action table, where UserActionUploader later reads them
 * for upload. The tracker does nothing until PointSdk.initBi gives it an enabled config, and it
 * accepts only keys that are registered in EventKeyRegistry.
 */
package unnamed;

public class BiEventTracker {

  private BiConfig config;


  public boolean isEnabled() {
    return config != null && config.isEnabled();
  }


  public void setConfig(BiConfig config) {
    this.config = config;
  }


  private static BiEventTracker instance;

  private BiEventTracker() {
  }


  public static synchronized BiEventTracker getInstance() {
    if (instance == null) {
      instance = new BiEventTracker();
    }
    return instance;
  }


  /**
   * An unregistered key is logged and dropped. Otherwise the row gets the current time in
   * milliseconds and the current user id, and the database assigns its _id. The database exists
   * here because initBi creates it before it sets the enabled config.
   */
  public void logEvent(int key, String parameters) {
    if (!isEnabled()) {
      return;
    }
    if (!EventKeyRegistry.isRegistered(key)) {
      LogUtils.error("PointBiEvent", "This key is not registered ！ ");
    } else {
      LogUtils.debug("PointBiEvent", "{key: " + key + ",value: " + parameters + "}");
      UserActionRecord action = new UserActionRecord();
      action.key = key;
      action.parameter = parameters;
      action.time = System.currentTimeMillis();
      action.uid = PointSdk.getUser().getUserId();
      PointSdk.getDatabase().insert(action);
    }
  }
}
