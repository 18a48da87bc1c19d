/*
 * Pairs a type string with a value string, both fixed at construction and read through getters.
 */
package unnamed;

public class TypedValue2 {

    String type;
    String value;

    public TypedValue2(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType(){
        return type;
    }

    public String getValue(){
        return value;
    }

}
