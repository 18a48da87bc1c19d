/*
 * Chains two activities for results: first the recorder, then the compress-and-preview screen,
 * then it finishes with the one video or with RESULT_CANCELED. A cancel, a missing result or an
 * empty recording at either step ends the whole chain as cancelled. The caller's extras are read
 * from getIntent at both steps, so the launching intent must carry them.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.ugc.common.activity.videopreview.CompressionAndPreviewVideoActivity3;

import java.util.ArrayList;
import java.util.List;

/**
 * Behind {@link ActivityNavigator2#startVideoRecord}: records a video with the camera's recorder,
 * hands it to CompressionAndPreviewVideoActivity3 (which checks its limits, compresses it by the
 * compress level and makes its cover), and answers the recorded video as one LocalMedia with path,
 * cover path and duration under {@link PictureResultParser#EXTRA_RESULT_SELECTION}.
 */
public class VideoRecordActivity extends Activity {

    /**
     * Size limit in megabytes and time limit as given; a missing extra reads as 0.
     */
    public static final String EXTRA_MAX_SIZE = "maxSize";
    public static final String EXTRA_MAX_TIME = "maxTime";
    public static final String EXTRA_COMPRESS_LEVEL = "CompressLevel";

    private static final int REQUEST_RECORD = 1;
    private static final int REQUEST_PREVIEW = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting only on first creation keeps a recreated activity from opening a second
        // recorder; the pending result still arrives at the recreated instance.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // The int is promoted to long before multiplying, so large limits cannot overflow: 10
            // becomes 10 × 1024 × 1024 = 10485760 bytes.
            startActivityForResult(ActivityNavigator2.record(intent.getIntExtra(EXTRA_MAX_SIZE, 0) * 1024L * 1024L,
                    intent.getIntExtra(EXTRA_MAX_TIME, 0)), REQUEST_RECORD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers both steps: a back press on the recorder or on the preview gives the caller
        // RESULT_CANCELED with no data.
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (requestCode == REQUEST_RECORD) {
            List<LocalMedia> recorded = PictureResultParser.parseResult(data);
            // Only the first recorded item is used; an empty list counts as a cancel.
            if (recorded.isEmpty()) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            Intent preview = new Intent(this, CompressionAndPreviewVideoActivity3.class);
            preview.putExtra("key_video_editer_path", recorded.get(0).getPath());
            preview.putExtra("USAGE_SCENARIOS", 1);
            // Without the extra the compress level passed on is 2.
            preview.putExtra("CompressLevel", getIntent().getIntExtra(EXTRA_COMPRESS_LEVEL, 2));
            startActivityForResult(preview, REQUEST_PREVIEW);
        } else if (requestCode == REQUEST_PREVIEW) {
            // The cover comes as a String or, after compressing, as a File.
            Object cover = data.getExtras() == null ? null : data.getExtras().get("coverpath");
            // A missing duration reads as 0; the path is taken as the preview screen returns it.
            LocalMedia media = new LocalMedia(data.getStringExtra("path"), data.getIntExtra("duration", 0));
            // toString gives the text of a String cover or the path of a File cover alike.
            media.setCoverPath(cover == null ? null : cover.toString());
            ArrayList<LocalMedia> selection = new ArrayList<>();
            selection.add(media);
            // The selection always holds exactly one item, in the same extra that
            // PictureResultParser reads.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PictureResultParser.EXTRA_RESULT_SELECTION, selection));
            finish();
        }
    }
}
