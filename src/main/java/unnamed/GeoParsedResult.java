/*
 * Holds a parsed geo location in fields that cannot change and renders it as one line. The
 * constructor is package-private, so only code in this package creates instances.
 */
package unnamed;

import com.google.zxing.client.result.ParsedResultType;

/**
 * A geo: barcode: latitude, longitude, altitude (0 when absent) and the optional query.
 */
public final class GeoParsedResult extends ParsedResult {

    private final double latitude;
    private final double longitude;
    private final double altitude;
    private final String query;

    GeoParsedResult(double latitude, double longitude, double altitude, String query) {
        super(ParsedResultType.GEO);
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.query = query;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getQuery() {
        return query;
    }

    @Override
    public String getDisplayResult() {
        StringBuilder result = new StringBuilder(20);
        result.append(latitude).append(", ").append(longitude);
        // Altitude is shown only when above zero, so 0 (absent) and negative values are left out.
        // Example: 48.2, 16.3, altitude 150 and query "cafe" give "48.2, 16.3, 150.0m (cafe)".
        if (altitude > 0.0) {
            result.append(", ").append(altitude).append('m');
        }
        if (query != null) {
            result.append(" (").append(query).append(')');
        }
        return result.toString();
    }
}
