/*
 * Wraps a ResponseBody so that reads through source() report the download percentage to the
 * listener registered under the request URL in ProgressListenerRegistry.listeners. The listener is
 * looked up once, when the body is constructed. Content type and length pass straight through.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private static final String TAG = "ProgressResponseBody";
    private ResponseBody body;
    private ProgressListener2 listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(String url, ResponseBody body) {
        this.body = body;
        this.listener = ProgressListenerRegistry.listeners.get(url);
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Wrapped once and cached, so every reader goes through the same counting source.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(body.source()));
        }
        return bufferedSource;
    }

    class ProgressSource extends ForwardingSource {
        long totalRead = 0;
        int lastPercent;

        ProgressSource(Source source) {
            super(source);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesRead = super.read(sink, byteCount);
            long contentLength = body.contentLength();
            if (bytesRead == -1) { // this source is exhausted
                totalRead = contentLength;
            } else {
                totalRead += bytesRead;
            }
            // Example: 5000 of 20000 bytes read gives 25; at end of stream totalRead is set to the
            // full length, giving 100.
            int percent = (int) (100f * totalRead / contentLength);
            // Fires only when the percent changes, so many small reads within one percent produce
            // a single callback.
            if (listener != null && percent != lastPercent) {
                listener.onProgress(percent);
            }
            // when the progress has been dispatched, release the resources
            if (listener != null && totalRead == contentLength) {
                // Dropping the listener after the full length is reached stops any further
                // callbacks.
                listener = null;
            }
            lastPercent = percent;
            return bytesRead;
        }
    }
}
