/*
 * Holds the one flag that BiEventTracker checks before recording; it starts out disabled.
 */
package unnamed;

public class BiConfig {

  private boolean enabled = false;

  public BiConfig(boolean enabled) {
    this.enabled = enabled;
  }


  public boolean isEnabled() {
    return enabled;
  }

}
