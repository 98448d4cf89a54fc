/*
 * Contract that JsonModelRequest relies on: fromJson, called on a fresh instance, returns the
 * parsed result.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonModel<T extends JsonModel> {
    T fromJson(JSONObject json);
}
