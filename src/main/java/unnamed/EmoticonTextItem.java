/*
 * Holds one phrase of the emoticon keyboard as two public string fields, with no checks on either.
 */
package unnamed;

/**
 * A text item of the emoticon keyboard (a phrase): the text inserted into the field, and its
 * content.
 */
public class EmoticonTextItem {

    public String text;
    public String content;
}
