/*
 * Wraps one JSON string in a public mutable field for passing along.
 */
package unnamed;

public class JsonBody {

    public String json;

    public JsonBody(String json) {
        this.json = json;
    }

}
