/*
 * The camera opens when the TextureView's surface becomes available and is released when that
 * surface or the activity is destroyed. Recording borrows that camera: startRecording unlocks it
 * for a MediaRecorder, and releaseRecorder frees the recorder and locks the camera again. The
 * recording flag ties the buttons together: record toggles, takepicture is refused while
 * recording, and cancel or destroy discards an unfinished video. Both capture paths end in
 * finishWith, which sets the result and finishes.
 */
package com.mm.michat.common.activity;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Camera screen: the preview fills the view; "record" starts and stops a video, "takepicture"
 * takes a photo, "cancle" leaves. A finished photo or video is returned with RESULT_OK and its
 * file path in the extra "path".
 */
public class RecordVideo extends MichatBaseActivity implements TextureView.SurfaceTextureListener {

    public TextureView tvRecord;
    public Button record;
    public Button cancle;
    public Button takepicture;

    /**
     * Null before the surface exists, after opening fails, and after release; every use checks for
     * that.
     */
    private Camera camera;
    private MediaRecorder recorder;
    /**
     * True only between a successful recorder.start and stopRecording.
     */
    private boolean recording;
    /**
     * The file of the latest recording attempt; it is deleted when the recording is not delivered.
     */
    private File videoFile;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_record_video;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        tvRecord.setSurfaceTextureListener(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record:
                if (recording) {
                    stopRecording(true);
                } else {
                    startRecording();
                }
                break;
            case R.id.takepicture:
                takePicture();
                break;
            case R.id.cancle:
                // Stopping with false deletes the half-made video before the activity leaves.
                if (recording) {
                    stopRecording(false);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            // Camera.open() without an id opens the first back-facing camera. Any failure in this
            // block leaves camera null, so record and photo then do nothing.
            camera = Camera.open();
            // The preview is turned 90 degrees; setOrientationHint(90) gives the recorded video
            // the same turn.
            camera.setDisplayOrientation(90);
            camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (Exception e) {
            showShortToast("无法打开摄像头");
            camera = null;
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releaseCamera();
        // Returning true lets the TextureView release the surface, since the camera no longer uses
        // it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void startRecording() {
        if (camera == null) {
            return;
        }
        try {
            // Uses the external cache when there is one, otherwise the internal cache. The current
            // time in ms in the name gives each recording a new file.
            videoFile = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
            // MediaRecorder can use the camera only after it is unlocked; releaseRecorder locks it
            // again.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // The sources must be set before setProfile, which then sets the output format,
            // encoders and frame size from the 480p profile.
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
            recorder.setOrientationHint(90);
            recorder.setOutputFile(videoFile.getAbsolutePath());
            // prepare must follow all settings and come before start; any failure in this chain
            // goes to the catch.
            recorder.prepare();
            recorder.start();
            recording = true;
            record.setText("停止");
            takepicture.setEnabled(false);
        } catch (Exception e) {
            showShortToast("无法录制视频");
            // Frees a half-set-up recorder and gives the camera back, leaving recording false.
            releaseRecorder();
        }
    }

    private void stopRecording(boolean deliver) {
        try {
            // stop throws when no valid data was recorded, for example when it is called right
            // after start; the video is then not delivered.
            recorder.stop();
        } catch (Exception ignored) {
            deliver = false;
        }
        releaseRecorder();
        recording = false;
        record.setText("录制");
        takepicture.setEnabled(true);
        // A delivered video ends the activity; otherwise the file is deleted.
        if (deliver && videoFile != null) {
            finishWith(videoFile);
        } else if (videoFile != null) {
            videoFile.delete();
        }
    }

    private void takePicture() {
        // Refused while recording, because the recorder holds the unlocked camera.
        if (camera == null || recording) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                // The JPEG bytes from the callback are written unchanged to a timestamped file in
                // the same cache folder.
                File photo = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(photo);
                    out.write(data);
                    out.close();
                    finishWith(photo);
                } catch (Exception e) {
                    showShortToast("保存照片失败");
                    // takePicture stops the preview, so it is restarted to let the user try again.
                    cam.startPreview();
                }
            }
        });
    }

    private void finishWith(File file) {
        Intent result = new Intent();
        result.putExtra("path", file.getAbsolutePath());
        setResult(RESULT_OK, result);
        finish();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            // Gives the camera back to this activity after MediaRecorder has used it.
            camera.lock();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // An unfinished recording is stopped and its file deleted before the camera is released.
        if (recording) {
            stopRecording(false);
        }
        releaseCamera();
        super.onDestroy();
    }
}
