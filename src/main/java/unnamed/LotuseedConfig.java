/*
 * Holds the app key and the enabled flag; only the flag is read, because the key has no getter.
 */
package unnamed;

public class LotuseedConfig {

  private boolean enabled = false;

  private final String key;

  public LotuseedConfig(String key, boolean enabled) {
    this.key = key;
    this.enabled = enabled;
  }


  public boolean isEnabled() {
    return enabled;
  }

}
