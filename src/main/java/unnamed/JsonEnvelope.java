/*
 * Wraps a single JSON string in a public field, nothing more.
 */
package unnamed;

public class JsonEnvelope {

    public String json;

    public JsonEnvelope(String json) {
        this.json = json;
    }

}
