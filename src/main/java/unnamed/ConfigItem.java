/*
 * Pairs one JSON configuration object with a flag recording whether it was modified.
 */
package unnamed;

import org.json.JSONObject;

final class ConfigItem {
    boolean changed = false;
    JSONObject json = null;
}
