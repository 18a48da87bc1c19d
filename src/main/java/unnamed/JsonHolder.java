/*
 * Carries one raw JSON string in a public field, unparsed and unchecked.
 */
package unnamed;

public class JsonHolder {
    public JsonHolder(String json) {
        this.json = json;
    }

    public String json;
}
