/*
 * Turns an EAN-13 decode into an ISBN result, returning null for any other barcode format.
 */
package unnamed;

import com.google.zxing.Result;

import com.google.zxing.BarcodeFormat;

/**
 * Parses EAN-13 barcodes starting with 978 or 979 as ISBN results.
 */
public final class Ean13ResultParser extends AbstractResultParser {

  @Override
  public IsbnParsedResult parse(Result result) {
    BarcodeFormat format = result.getBarcodeFormat();
    if (format != BarcodeFormat.EAN_13) {
      return null;
    }
    String rawText = getResultText(result);
    // A 13-character text that starts with 978 or 979 qualifies; any other length or prefix yields
    // null.
    if (rawText.length() != 13) {
      return null;
    }
    if (!rawText.startsWith("978") && !rawText.startsWith("979")) {
      return null;
    }
    return new IsbnParsedResult(rawText);
  }

}
