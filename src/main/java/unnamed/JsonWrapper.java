/*
 * Holds a raw JSONObject as a JsonModel without parsing it; fromJson builds a new wrapper and
 * leaves the instance it is called on unchanged.
 */
package unnamed;

import org.json.JSONObject;

public class JsonWrapper implements JsonModel {
    private JSONObject json;

    public JsonWrapper fromJson(JSONObject json) {
        return new JsonWrapper(json);
    }

    public JsonWrapper() {
    }

    public JSONObject getJson() {
        return json;
    }

    JsonWrapper(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return "JsonObj{" +
                "json=" + json +
                '}';
    }
}
