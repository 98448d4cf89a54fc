/*
 * Turns objects into UTF-8 JSON bytes and back with one shared Gson, under the content type
 * "application/json". serialize and deSerialize go through toJson and fromJson, which also work on
 * strings directly.
 */
package unnamed;

import com.google.gson.Gson;

import java.nio.charset.Charset;

/**
 * The JSON twin of MsgPackSerialization, over Gson: fields by their SerializedName.
 */
public class JsonSerializer implements Serializer {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Gson gson = new Gson();

    @Override
    public String type() {
        return "application/json";
    }

    @Override
    public byte[] serialize(Object input) {
        return toJson(input).getBytes(UTF_8);
    }

    @Override
    public <R> R deSerialize(byte[] input, Class<R> eClass) {
        return fromJson(new String(input, UTF_8), eClass);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
