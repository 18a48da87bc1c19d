package unnamed;

import com.google.zxing.client.result.ParsedResultType;

/**
 * Abstract class representing the result of decoding a barcode, as more than
 * a String -- as some type of structured data. {@link ParsedResultType} enumerates the types of data that may be
 * represented.
 */
public abstract class ParsedResult {

  private final ParsedResultType type;

  protected ParsedResult(ParsedResultType type) {
    this.type = type;
  }

  public final ParsedResultType getType() {
    return type;
  }

  /**
   * @return a String representation of the result
   */
  public abstract String getDisplayResult();

  /**
   * Final, so every subclass prints its display result.
   */
  @Override
  public final String toString() {
    return getDisplayResult();
  }

  /**
   * Skips null and empty values and puts a newline between values, never before the first.
   * Example: "a", "", "b" gives "a\nb".
   */
  public static void maybeAppend(String value, StringBuilder result) {
    if (value != null && !value.isEmpty()) {
      // Don't add a newline before the first value
      if (result.length() > 0) {
        result.append('\n');
      }
      result.append(value);
    }
  }

  /**
   * A null array appends nothing.
   */
  public static void maybeAppend(String[] values, StringBuilder result) {
    if (values != null) {
      for (String value : values) {
        maybeAppend(value, result);
      }
    }
  }

}
