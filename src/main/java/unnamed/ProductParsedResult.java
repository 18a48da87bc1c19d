/*
 * Holds a product code as a normalized ID plus the raw decoded text. It reports type PRODUCT and
 * shows the normalized ID as its display text.
 */
package unnamed;

import com.google.zxing.client.result.ParsedResultType;

/**
 * Represents a parsed result that encodes a PRODUCT barcode.
 */
public final class ProductParsedResult extends ParsedResult {

  private final String normalizedProductID;
  private final String rawText;

  /**
   * The single-argument form uses the same string for both the normalized ID and the raw text.
   */
  ProductParsedResult(String normalizedProductID) {
    this(normalizedProductID, normalizedProductID);
  }
  
  ProductParsedResult(String normalizedProductID, String rawText) {
    super(ParsedResultType.PRODUCT);
    this.normalizedProductID = normalizedProductID;
    this.rawText = rawText;
  }

  public String getNormalizedProductID() {
    return normalizedProductID;
  }
  
  public String getRawText() {
    return rawText;  
  }

  @Override
  public String getDisplayResult() {
    return normalizedProductID;
  }

}
