package unnamed;

/**
 * Wraps one string; the public field can be read or changed directly.
 */
public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return  text;
    }
}
