/*
 * Turns objects into JSON strings and parses strings into a requested class.
 */
package unnamed;

import com.webank.mbank.wejson.WeJsonException;

public interface JsonCodec {

    <T> String toJson(T t);

    <T> T fromJson(String data, Class<T> targetClass)
            throws WeJsonException;

}
