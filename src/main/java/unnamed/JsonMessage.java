/*
 * Holds one JSON string as a public, mutable field.
 */
package unnamed;

public class JsonMessage {

    public String json;

    public JsonMessage(String json) {
        this.json = json;
    }

}
