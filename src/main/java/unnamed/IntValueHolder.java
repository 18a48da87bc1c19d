/*
 * Wraps one int given to the constructor and returned by getValue.
 */
package unnamed;

public class IntValueHolder {

    int value = 0;


    public IntValueHolder(int value){
        this.value = value;
    }


    public int getValue() {
        return value;
    }

}
