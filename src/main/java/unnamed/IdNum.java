/*
 * Mutable pair of public id and num strings, both set by the constructor.
 */
package unnamed;

public class IdNum{
    public String id;
    public String num;

    public IdNum(String id, String num) {
        this.id = id;
        this.num = num;
    }
}
