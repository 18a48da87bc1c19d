/*
 * Holds the int codes that listeners of the emoticon keyboard compare against. Several names share
 * each value, so a test against one name also matches its aliases.
 */
package unnamed;

/**
 * What a press on the emoticon keyboard means to its listener: a text emoticon to insert into
 * the field (1), or a big picture emoticon to send on its own (2). The names are those the
 * keyboard and the screens use.
 */
public class EmoticonActionType {

    /** A text emoticon, inserted into the input field. */
    public static final int INSERT = 1;
    public static final int INSERT_TEXT = 1;

    /** A big picture emoticon (sent as a picture, not inserted as text). */
    public static final int CLICK = 2;
    /**
     * IMAGE, EMOTICON, EMOTICON_TYPE and customType all equal CLICK, so a switch cannot list them
     * as separate cases.
     */
    public static final int IMAGE = 2;
    public static final int EMOTICON = 2;
    public static final int EMOTICON_TYPE = 2;
    public static final int DELETE = 2;
    public static final int customType = 2;
}
