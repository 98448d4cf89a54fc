/*
 * Holds the app key that ActivityLifecycleTracker passes to onStartSession, plus the enabled flag;
 * PointSdk only ever builds it with the flag set to true.
 */
package unnamed;

public class FlurryConfig {

  private boolean enabled = false;

  private final String key;

  public FlurryConfig(String key, boolean enabled) {
    this.key = key;
    this.enabled = enabled;
  }


  public boolean isEnabled() {
    return enabled;
  }


  public String getKey() {
    return key;
  }

}
