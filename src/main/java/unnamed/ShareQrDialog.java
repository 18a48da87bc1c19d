/*
 * Builds its whole layout in code: a white vertical column with the QR image above a confirm
 * button. The constructor encodes the link at once, on the calling thread, into a 600-pixel square
 * bitmap. Tapping the button calls the listener with this dialog and then dismisses it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows a share link as a QR code with one confirm button (in://share channel "linkqrcode").
 */
public class ShareQrDialog extends Dialog {

    /**
     * Width and height of the bitmap in pixels; the encoder is asked for the same size, so each
     * matrix cell maps to exactly one pixel.
     */
    private static final int QR_SIZE = 600;

    public interface OnConfirmListener {
        void onClick(Dialog dialog);
    }

    public ShareQrDialog(Context context, final OnConfirmListener listener, String link) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(40, 40, 40, 40);

        ImageView qrView = new ImageView(context);
        qrView.setImageBitmap(encode(link));
        root.addView(qrView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));  // shrinks, scaled whole, to leave 确定 its room on a small screen

        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(ShareQrDialog.this);
                }
                // Dismisses after the listener has run, and also when no listener was given, so
                // the dialog is still showing while the listener runs.
                dismiss();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }

    private static Bitmap encode(String link) {
        // A new ARGB_8888 bitmap starts fully transparent, which is why the fallbacks below fill
        // it with white.
        Bitmap bitmap = Bitmap.createBitmap(QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        // A null or empty link gives a plain white square and never reaches the encoder.
        if (link == null || link.length() == 0) {
            bitmap.eraseColor(Color.WHITE);
            return bitmap;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            // Writes 360,000 pixels one by one with setPixel, all on the constructor's thread.
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            // If the text cannot be encoded, for example because it is too long for a QR code, the
            // image stays plain white and no error is shown.
            bitmap.eraseColor(Color.WHITE);
        }
        return bitmap;
    }
}
