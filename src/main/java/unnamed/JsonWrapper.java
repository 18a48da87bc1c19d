/*
 * Wraps one JSON string; the field is public and freely writable.
 */
package unnamed;

public class JsonWrapper {

    public String json;

    public JsonWrapper(String json) {
        this.json = json;
    }

}
