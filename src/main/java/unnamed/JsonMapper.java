/*
 * A thin wrapper over one Gson instance per mapper that turns Gson's parse failures into
 * WeJsonException, keeping only the message.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.webank.mbank.wejson.WeJsonException;

/**
 * Object to JSON text and back, for the face-verification HTTP layer (JsonAdapter); built on Gson.
 */
public class JsonMapper {

    private final Gson gson = new Gson();

    public <T> String toJson(T t) {
        return gson.toJson(t);
    }

    public <T> T fromJson(String json, Class<T> c) throws WeJsonException {
        try {
            return gson.fromJson(json, c);
        } catch (JsonParseException e) {
            // Only JsonParseException is converted; any other runtime error passes through
            // unchanged.
            throw new WeJsonException(e.getMessage());
        }
    }
}
