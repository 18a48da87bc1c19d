/*
 * Holds a name and a price, both kept as strings and fixed after construction.
 */
package unnamed;

public class ItemPrice {

    String name;
    String price;

    public ItemPrice(String name, String price) {
        this.name = name;
        this.price = price;
    }

    public String getName() { return this.name; }

    public String getPrice() { return this.price;}

}
