/*
 * Matches a case-insensitive geo: URI and parses its latitude, longitude and optional altitude. It
 * checks their ranges and wraps them, with any query string, in a GeoParsedResult, returning null
 * on any mismatch.
 */
package unnamed;

import com.google.zxing.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Abstraction to parse results that may be represented by a "geo:" URI. */
public final class GeoUriResultParser extends AbstractResultParser {

  /**
   * Groups: 1 latitude, 2 longitude, 3 optional altitude, 4 text after '?'. The character classes
   * accept strings like '1.2.3' or '-', which only fail later in parseDouble and are caught below.
   */
  private static final Pattern GEO_PATTERN = Pattern.compile("geo:([\\-0-9.]+),([\\-0-9.]+)(?:,([\\-0-9.]+))?(?:\\?(.*))?", Pattern.CASE_INSENSITIVE);

  @Override
  public GeoParsedResult parse(Result result) {
    String rawText = getResultText(result);
    Matcher matcher = GEO_PATTERN.matcher(rawText);
    if (!matcher.matches()) {
      return null;
    }
    String query = matcher.group(4);
    double latitude;
    double longitude;
    double altitude;
    try {
      latitude = Double.parseDouble(matcher.group(1));
      if (latitude > 90.0 || latitude < -90.0) {
        return null;
      }
      longitude = Double.parseDouble(matcher.group(2));
      if (longitude > 180.0 || longitude < -180.0) {
        return null;
      }
      String altitudeString = matcher.group(3);
      // A missing altitude becomes 0.0, so geo:40.7,-74.0 gives altitude 0.0, while geo:1,2,-5 is
      // rejected for its negative altitude.
      if (altitudeString == null) {
        altitude = 0.0;
      } else {
        altitude = Double.parseDouble(matcher.group(3));
        if (altitude < 0.0) {
          return null;
        }
      }
    } catch (NumberFormatException nfe) {
      return null;
    }
    return new GeoParsedResult(latitude, longitude, altitude, query);
  }

}
