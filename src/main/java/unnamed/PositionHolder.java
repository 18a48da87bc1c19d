package unnamed;

/**
 * Wraps one position string; it may be null if null was passed in.
 */
public class PositionHolder {

    String position;


    public PositionHolder(String position){
        this.position = position;
    }


    public String getPosition() {
        return position;
    }
}
