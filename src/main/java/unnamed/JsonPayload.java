/*
 * Carries a JSON string in one public field, without parsing it.
 */
package unnamed;

public class JsonPayload {

    public String json;

    public JsonPayload(String json) {
        this.json = json;
    }

}
