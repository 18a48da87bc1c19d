/*
 * Base for barcode result parsers: subclasses implement parse, and getResultText gives them the
 * decoded text with at most one leading byte-order mark removed.
 */
package unnamed;

import com.google.zxing.Result;

/**
 * Turns a decoded barcode into structured data (ISBN, geo position …); each parser answers null
 * when the barcode is not of its kind.
 */
public abstract class AbstractResultParser {

    public abstract ParsedResult parse(Result result);

    protected static String getResultText(Result result) {
        String text = result.getText();
        // a leading byte-order mark is not part of the content
        if (text.startsWith("\ufeff")) {
            text = text.substring(1);
        }
        return text;
    }
}
