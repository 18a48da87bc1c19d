/*
 * Holds one mutable string value, set at construction, read through getValue and replaced through
 * setValue.
 */
package unnamed;

public class ValueHolder2 {
    String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ValueHolder2(String value){
        this.value = value;
    }
}
