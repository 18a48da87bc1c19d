/*
 * Builds multipart POST requests through the inherited createRequest and feeds each reply through
 * dataOf. dataOf parses the JSON envelope and hands either the typed data or an errno and message
 * to the caller. The generic and chat picture uploads go to the address built by uploadUrl;
 * talent, short video and verification uploads take their addresses from FileUrls. Callbacks
 * differ per method, so several wrap dataOf's callback to map success and failure onto their own
 * shapes.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;

import java.io.File;

import okhttp3.Call;

/**
 * Uploads files to the backend as multipart posts: a picture, voice or audio file (reply: its
 * urls, an ImageUrls2), a talent file (reply: a TalentInfo), a short video with its cover
 * (reply: a TalentInfo), and the verification picture or video (reply: a VideoInfo).
 */
public class ImageUploader extends ApiRequest2 {

    private static final String UPLOAD_PATH = "/file/upload.php";

    private static String uploadUrl() {
        // Joins protocol, host, port and path. The host is read on every call, so a host change
        // takes effect on the next upload.
        return HostConfig.PROTOCOL + MiChatApplication.HOST + ":" + HostConfig.PORT + UPLOAD_PATH;
    }

    /** A file of the given type ("image", "audio" …); {@code isHead} "Y" marks a head photo. */
    public void upload(String type, File file, String isHead, final DataCallback<ImageUrls2> callback) {
        createRequest(ApiUrls.getBaseUrl(), uploadUrl())
                .addParam("type", type)
                .addParam("ishead", isHead)
                .addFile("file", file.getName(), file)
                .build()
                .execute(dataOf(ImageUrls2.class, callback));
    }

    /** A chat picture; the reply's urls come back as ImageUrls. */
    public void upload(File file, final ResultCallback<ImageUrls> callback) {
        // Kept in a final local so a failure can report which address was called.
        final String address = uploadUrl();
        // Chat pictures are always sent as type image and never marked as a head photo.
        createRequest(ApiUrls.getBaseUrl(), address)
                .addParam("type", "image")
                .addParam("ishead", "N")
                .addFile("file", file.getName(), file)
                .build()
                .execute(dataOf(ImageUrls.class, new DataCallback<ImageUrls>() {
                    @Override
                    public void onSuccess(ImageUrls urls) {
                        callback.onSuccess(urls);
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        callback.onError(address, errno, errmsg);
                    }
                }));
    }

    @SuppressWarnings("unchecked")
    public void uploadFile(String type, File file, String isHead, final DataCallback callback) {
        // Forwards to the typed upload; the raw callback is accepted as a
        // DataCallback<ImageUrls2>, so its onSuccess receives an ImageUrls2.
        upload(type, file, isHead, callback);
    }

    /** A talent file (the voice memo …) of the given kind and scene. */
    @SuppressWarnings("unchecked")
    public void uploadFile(String type, String kind, String scene, File file, final DataCallback callback) {
        createRequest(ApiUrls.getBaseUrl(), FileUrls.getInstance().getUploadTalentUrl(MiChatApplication.HOST))
                .addParam("type", type)
                .addParam("kind", kind)
                .addParam("scene", scene)
                .addFile("file", file.getName(), file)
                .build()
                .execute(dataOf(TalentInfo.class, callback));
    }

    /** A short video with its cover picture, for the scene. */
    public void uploadVideo(String scene, String type, final File video, File cover, final ProgressCallback<TalentInfo> callback) {
        HttpRequest request = createRequest(ApiUrls.getBaseUrl(), FileUrls.getInstance().getUploadShortVideoUrl(MiChatApplication.HOST))
                .addParam("scene", scene)
                .addParam("type", type)
                .addFile("video", video.getName(), video);
        // The cover is optional; without it only the video part is sent.
        if (cover != null) {
            request.addFile("image", cover.getName(), cover);
        }
        request.build().execute(dataOf(TalentInfo.class, new DataCallback<TalentInfo>() {
            @Override
            public void onSuccess(TalentInfo info) {
                // Progress is reported once, as complete, just before success; this method gives
                // the callback no earlier progress.
                callback.inProgress(1f, video.length(), video.length());
                callback.onSuccess(info);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // Failures skip the progress report.
                callback.onFail(errno, errmsg);
            }
        }));
    }

    /**
     * The verification picture or video (type 1 picture, 2 video); without a file it asks for the
     * verification code and the allowed lengths. The reply's data is a VideoInfo, handed to
     * onEvent; a failure goes to onResult with its errno and message.
     */
    public void upload(final String scene, int type, File file, final EventCallback<VideoInfo> callback) {
        HttpRequest request = createRequest(ApiUrls.getBaseUrl(), FileUrls.getInstance().getAuthResultUrl(MiChatApplication.HOST))
                .addParam("scene", scene)
                .addParam("type", String.valueOf(type));
        // Without a file, the request carries only scene and type.
        if (file != null) {
            request.addFile("file", file.getName(), file);
        }
        request.build().execute(dataOf(VideoInfo.class, new DataCallback<VideoInfo>() {
            @Override
            public void onSuccess(VideoInfo info) {
                // The event name is empty; only the VideoInfo carries the result.
                callback.onEvent("", info);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // No data object accompanies a failure, so the third argument is null.
                callback.onResult(errno, errmsg, null);
            }
        }));
    }

    /** Reports the reply's data parsed as the type, or its errno and content. */
    private <T> HttpCallback dataOf(final Class<T> type, final DataCallback<T> callback) {
        return new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                // The response is expected to be the body as a String; anything else fails the
                // cast.
                ApiResponse2 apiResponse = ApiRequest2.parseResponse((String) response);
                // Success needs both the success flag and data. A successful reply without data
                // reaches onFail with whatever errno and content it carries.
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    callback.onSuccess(gson.fromJson(apiResponse.getData(), type));
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                // Transport errors use errno -1, with the exception's text as the message.
                callback.onFail(-1, e.toString());
            }
        };
    }
}
