/*
 * Parses JSON into the given class with Gson, returning null on any parse exception.
 */
package unnamed;

import com.google.gson.Gson;

public class GsonUtils {

  public static <T> T parseJson(String json, Class<T> clz) {
    T entity = null;
    try {
      entity = new Gson().fromJson(json, clz);
      return entity;
    } catch (Exception e) {
      entity = null;
    }
    return entity;
  }
}
