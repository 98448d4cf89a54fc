package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Binds a JSON text to the fields of a result type, as ResponseParser uses it.
 */
public class ContactsReader {

    private static final Gson gson = new Gson();

    public <T> T parse(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T parse(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
