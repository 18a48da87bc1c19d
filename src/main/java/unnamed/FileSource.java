/*
 * Converts a camera frame to a file. toJpeg produces JPEG bytes, and convert writes them to the
 * one destination file given at construction, overwriting it on each call. Every failure gives
 * null rather than an exception: a null frame, null data, an unsupported format or a write error.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a camera frame into a JPEG file and answers that file (null when it could not be written).
 */
public class FileSource implements Converter<CameraFrame, File> {

    private final File dstFile;

    public FileSource(File dstFile) {
        this.dstFile = dstFile;
    }

    @Override
    public File convert(CameraFrame frame) {
        byte[] jpeg = frame == null ? null : toJpeg(frame);
        if (jpeg == null) {
            return null;
        }
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so each frame replaces the previous
            // one.
            out = new FileOutputStream(dstFile);
            out.write(jpeg);
            return dstFile;
        } catch (IOException e) {
            Logger2.e("FileSource", "write frame failed: " + e.getMessage());
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The frame as JPEG bytes: preview frames (NV21/YUY2) are encoded, JPEG frames pass as they are. */
    static byte[] toJpeg(CameraFrame frame) {
        byte[] data = frame.getData();
        if (data == null) {
            return null;
        }
        // Only JPEG, which passes through, and NV21 and YUY2, which YuvImage can encode, are
        // handled; any other format returns null.
        int format = frame.getFormat();
        if (format == ImageFormat.JPEG) {
            return data;
        }
        if (format != ImageFormat.NV21 && format != ImageFormat.YUY2) {
            return null;
        }
        YuvImage image = new YuvImage(data, format, frame.getWidth(), frame.getHeight(), null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses the whole frame, from 0,0 to its width and height, at quality 100, the
        // highest JPEG quality.
        image.compressToJpeg(new Rect(0, 0, frame.getWidth(), frame.getHeight()), 100, out);
        return out.toByteArray();
    }
}
