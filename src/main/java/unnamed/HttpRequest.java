/*
 * Setters fill ordered maps and a file list and return this. Only enqueue reads them, building the
 * form or multipart body and the headers at that moment. Each request takes a process-wide id when
 * it is constructed. OkHttp's callback thread reads the body and then posts success or failure to
 * the main thread through one shared Handler. Every outcome reaches the callback exactly once, and
 * a null callback is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One backend request: a POST to the URL set with {@link #setBody}, with the headers, form
 * fields and files added to it. Without files the fields go as a url-encoded form, with files as
 * multipart/form-data. {@link #execute} and {@link #enqueue} both send it on the client's thread
 * pool and report to the callback on the main thread.
 */
public class HttpRequest {

    /**
     * Ids start at 1 and are taken atomically, so requests built on different threads never share
     * one.
     */
    private static final AtomicLong nextId = new AtomicLong(1);
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    /**
     * Created lazily by runOnMainThread and shared by all requests.
     */
    private static Handler mainHandler;

    private final OkHttpClient client;
    private final long id;
    private String url;
    /**
     * LinkedHashMap keeps insertion order, so headers and fields go out in the order they were
     * added. Adding a name twice keeps its first position but takes the last value.
     */
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final List<FilePart> files = new ArrayList<FilePart>();
    private final Map<Class<?>, Object> tags = new LinkedHashMap<Class<?>, Object>();

    public HttpRequest(OkHttpClient client) {
        this.client = client;
        // The id is fixed here, not at send time, so it still identifies the request if the
        // request is enqueued more than once.
        this.id = nextId.getAndIncrement();
    }

    public HttpRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /**
     * Sets the address the request is posted to.
     */
    public HttpRequest setBody(String url) {
        // Only stores the url; the body itself is built from the fields and files in enqueue.
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The address as a RequestUrl, for the interceptors of the face-verification chain.
     */
    public RequestUrl url() {
        // A new RequestUrl is made on each call from the current url string.
        return new RequestUrl(url);
    }

    public HttpHeaders headers() {
        // A snapshot of the headers; headers added later do not show up in a snapshot taken
        // earlier.
        return new HttpHeaders(headers);
    }

    /**
     * The tag attached under type, or null.
     */
    public <T> T tag(Class<? extends T> type) {
        return type.cast(tags.get(type));
    }

    public HttpRequest addParam(String name, String value) {
        params.put(name, value);
        return this;
    }

    public HttpRequest param(String name, String value) {
        // param, add and put are all the same as addParam, so a repeated name overwrites the
        // earlier value.
        return addParam(name, value);
    }

    public HttpRequest add(String name, String value) {
        return addParam(name, value);
    }

    public HttpRequest put(String name, String value) {
        return addParam(name, value);
    }

    public HttpRequest addParams(Map<String, String> fields) {
        // A null map is ignored; a map's entries overwrite fields that have the same name.
        if (fields != null) {
            params.putAll(fields);
        }
        return this;
    }

    /**
     * Adds every file of the map as a part named name, with the map key as its file name.
     */
    public HttpRequest addParam(String name, Map<String, File> fileMap) {
        // Each entry becomes its own part under the same field name. For example, name "pics" with
        // {"a.jpg": f1, "b.jpg": f2} sends two "pics" parts. A null map adds nothing.
        if (fileMap != null) {
            for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                files.add(new FilePart(name, entry.getKey(), entry.getValue()));
            }
        }
        return this;
    }

    public HttpRequest addFile(String name, String fileName, File file) {
        // Files are appended, not keyed, so adding the same name twice sends two parts.
        files.add(new FilePart(name, fileName, file));
        return this;
    }

    public HttpRequest addParam(String name, String fileName, File file) {
        return addFile(name, fileName, file);
    }

    public HttpRequest post() {
        // Does nothing: the request is always sent as a POST.
        return this;
    }

    public HttpRequest build() {
        return this;
    }

    public void execute(HttpCallback callback) {
        // Does not block; the result arrives through the callback exactly as with enqueue.
        enqueue(callback);
    }

    public void enqueue(final HttpCallback callback) {
        // setBody must have been called first, since the builder needs a url. The body is built
        // now, so only fields and files added before this call are sent.
        Request.Builder builder = new Request.Builder().url(url).post(buildBody());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header() replaces rather than appends, and a null value is sent as an empty string.
            builder.header(header.getKey(), valueOf(header.getValue()));
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Runs on OkHttp's thread; deliverError moves the report to the main thread.
                deliverError(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // A status outside 2xx is reported as an error carrying the code, and the body
                    // is not read.
                    if (!response.isSuccessful()) {
                        deliverError(callback, call, new IOException("request failed, response's code is: " + response.code()));
                        return;
                    }
                    // The body is read here, off the main thread and before close() in finally. A
                    // null body becomes an empty string.
                    final String body = response.body() == null ? "" : response.body().string();
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null callback is allowed; the result is then dropped.
                            if (callback != null) {
                                callback.onResponse(body, id);
                            }
                        }
                    });
                } catch (IOException e) {
                    // Covers a failure while reading the body, after a successful status.
                    deliverError(callback, call, e);
                } finally {
                    // Runs on every path, including the early return for a status outside 2xx.
                    response.close();
                }
            }
        });
    }

    private RequestBody buildBody() {
        // With no files, the fields go as a url-encoded form; with no fields either, the form is
        // empty but still present.
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), valueOf(param.getValue()));
            }
            return form.build();
        }
        // Fields are written first and files after them, each group in the order it was added.
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            multipart.addFormDataPart(param.getKey(), valueOf(param.getValue()));
        }
        for (FilePart part : files) {
            // Every file is sent as application/octet-stream, whatever its real type, with the
            // file's contents as the part body.
            multipart.addFormDataPart(part.name, part.fileName, RequestBody.create(OCTET_STREAM, part.file));
        }
        return multipart.build();
    }

    /**
     * A field or header without a value is sent empty.
     */
    private static String valueOf(String value) {
        // The empty string keeps a null value from reaching OkHttp's builders.
        return value == null ? "" : value;
    }

    /**
     * Posts the failure to the main thread with this request's id.
     */
    private void deliverError(final HttpCallback callback, final Call call, final Exception e) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(call, e, id);
                }
            }
        });
    }

    /**
     * synchronized because several OkHttp callback threads may arrive at once; the lock keeps the
     * lazy Handler from being created twice.
     */
    private static synchronized void runOnMainThread(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    /**
     * One file part: field name, file name sent to the server, and the file on disk.
     */
    private static class FilePart {
        final String name;
        final String fileName;
        final File file;

        FilePart(String name, String fileName, File file) {
            this.name = name;
            this.fileName = fileName;
            this.file = file;
        }
    }
}
