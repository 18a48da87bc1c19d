/*
 * Builds intents for picking images or videos from any app that offers content, and for recording
 * video, and starts them for a result from an activity or a support fragment. pick and record
 * build the system intents, while startVideoRecord targets the app's own recorder. The request
 * code given comes back with the result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Opens the system's picture and video pickers and the camera's video recorder for a result;
 * {@link PictureResultParser} reads what they return.
 */
public class ActivityNavigator2 {

    /**
     * GET_CONTENT with the openable category limits the choice to items that can be opened as
     * streams. The allow-multiple extra lets the picker return several items at once.
     */
    private static Intent pick(String mimeType, boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (multiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    static Intent record(long maxSizeBytes, int maxSeconds) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // A limit of 0 or less adds no extra, leaving the recorder's own default;
        // openVideoRecorder relies on this by passing 0 for both.
        if (maxSeconds > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxSeconds);
        }
        if (maxSizeBytes > 0) {
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, maxSizeBytes);
        }
        return intent;
    }

    /** Pictures, up to {@code maxCount} (several when more than one may be picked). */
    public static void openImagePicker(Activity activity, int maxCount, int requestCode, boolean withCamera) {
        // maxCount only chooses single or multiple selection: 9 lets the picker return several
        // images, 1 a single one.
        activity.startActivityForResult(pick("image/*", maxCount > 1), requestCode);
    }

    public static void pickImage(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(pick("image/*", false), requestCode);
    }

    public static void openPicker(Activity activity, int requestCode, boolean withCamera) {
        activity.startActivityForResult(pick("image/*", false), requestCode);
    }

    public static void launch(Activity activity, int requestCode, boolean multiple) {
        activity.startActivityForResult(pick("image/*", multiple), requestCode);
    }

    public static void openGallery(Activity activity, int requestCode) {
        activity.startActivityForResult(pick("image/*", false), requestCode);
    }

    public static void openChooser(Activity activity, int requestCode) {
        activity.startActivityForResult(pick("image/*", false), requestCode);
    }

    public static void openVideoGallery(Activity activity, int requestCode) {
        activity.startActivityForResult(pick("video/*", false), requestCode);
    }

    public static void openVideoRecorder(Activity activity, int requestCode) {
        activity.startActivityForResult(record(0, 0), requestCode);
    }

    /**
     * Records a video of at most {@code maxSize} MB and {@code maxTime} seconds, compressed by
     * {@code compressLevel} and with its cover (VideoRecordActivity answers it as a LocalMedia).
     */
    public static void startVideoRecord(Fragment fragment, int requestCode, int maxSize, int maxTime, int compressLevel) {
        Intent intent = new Intent(fragment.getContext(), VideoRecordActivity.class);
        intent.putExtra(VideoRecordActivity.EXTRA_MAX_SIZE, maxSize);
        intent.putExtra(VideoRecordActivity.EXTRA_MAX_TIME, maxTime);
        intent.putExtra(VideoRecordActivity.EXTRA_COMPRESS_LEVEL, compressLevel);
        // Starting from the fragment sends the result to that fragment's onActivityResult, not
        // only to its activity.
        fragment.startActivityForResult(intent, requestCode);
    }
}
