package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

/**
 * A decoded barcode (ZXing's Result): its text and format, which the result parsers read.
 */
public class ScanResult extends Result {

    public ScanResult(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format) {
        super(text, rawBytes, resultPoints, format);
    }
}
