/*
 * Wraps one type string, fixed at construction and read through getType.
 */
package unnamed;

public class ItemType {
    public ItemType(String type){
        this.type=type;
    }

    public String getType() {
        return type;
    }

    String type;
}
