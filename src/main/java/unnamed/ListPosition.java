/*
 * Wraps one integer position, which is fixed once constructed and read through getPosition.
 */
package unnamed;

public class ListPosition {

    int position;

    public ListPosition(int position) {
        this.position=position;
    }

    public int getPosition(){
        return this.position;
    }

}
