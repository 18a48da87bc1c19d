/*
 * Carries one mutable string value in a public field, nothing more.
 */
package unnamed;

public class DataHolder {

    public String data;

    public DataHolder(String data) {
        this.data = data;
    }

}
