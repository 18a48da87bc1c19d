/*
 * Implements JsonCodec by handing toJson and fromJson to one JsonMapper owned by the adapter; a
 * WeJsonException from fromJson passes through unchanged.
 */
package unnamed;

import com.webank.mbank.wejson.WeJsonException;

/**
 * <pre>
 *     desc   : json适配器
 * </pre>
 */
public class JsonAdapter implements JsonCodec {

    private JsonMapper jsonMapper = new JsonMapper();

    @Override
    public <T> String toJson(T t) {
        return jsonMapper.toJson(t);
    }

    @Override
    public <T> T fromJson(String json, Class<T> c) throws WeJsonException {
        return jsonMapper.fromJson(json, c);
    }
}
