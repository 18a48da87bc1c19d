package unnamed;

/**
 * Wraps one position string; it may be null if null was passed in. It is also the main tab's
 * position event, so the subscribers of {@link StringValueHolder} get it as well.
 */
public class PositionHolder extends StringValueHolder {

    String position;


    public PositionHolder(String position){
        super(position);
        this.position = position;
    }


    public String getPosition() {
        return position;
    }
}
