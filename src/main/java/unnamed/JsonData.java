/*
 * Wraps a JSON string in a mutable object so it can be passed as a typed value.
 */
package unnamed;

public class JsonData {

    public String json;

    public JsonData(String json) {
        this.json = json;
    }
}
