package unnamed;

import com.google.zxing.client.result.ParsedResultType;

/**
 * Represents a parsed result that encodes a Book {@linkplain #getIsbn() ISBN}.
 */
public final class IsbnParsedResult extends ParsedResult {

  /**
   * Stored as passed in, not reformatted; it is also the display result.
   */
  private final String isbn;

  IsbnParsedResult(String isbn) {
    super(ParsedResultType.ISBN);
    this.isbn = isbn;
  }

  public String getIsbn() {
    return isbn;
  }

  @Override
  public String getDisplayResult() {
    return isbn;
  }

}
