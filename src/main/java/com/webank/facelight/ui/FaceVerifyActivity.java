/*
 * Hosts the verification flow in a frame built in code. onCreate asks for the live-check page
 * once, and switchFragment always puts a FaceResultFragment in the frame. A live-check request is
 * turned into a local-error result with isRetry "0" and fixed messages.
 */
package com.webank.facelight.ui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.webank.facelight.ui.fragment.FaceResultFragment;

/**
 * The face verification page. It hosts the live check and then the result page. The live check
 * runs on the face engine (YouTu), which is a stand-in here whose licence check refuses, so the
 * check cannot be done: the page goes straight to the result page as a check that could not be
 * completed.
 */
public class FaceVerifyActivity extends Activity {

    public enum Page {
        FaceLiveFragment,
        FaceResultFragment
    }

    private static final int CONTAINER_ID = 0x7f0f0001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        // After recreation the fragment manager restores the fragment that was shown, so one is
        // only added on a fresh start.
        if (savedInstanceState == null) {
            switchFragment(Page.FaceLiveFragment, null);
        }
    }

    public void switchFragment(Page page, Bundle bundle) {
        if (page == Page.FaceLiveFragment) {
            // For the live-check page the caller's bundle is replaced, not added to.
            bundle = new Bundle();
            bundle.putBoolean("faceLocalError", true);
            bundle.putString("isRetry", "0");
            bundle.putString("faceShowMsg", "人脸验证未能完成");
            bundle.putString("faceMsg", "face engine not available");
        }
        Fragment fragment = new FaceResultFragment();
        fragment.setArguments(bundle);
        // replace() drops whatever fragment the frame held. commitAllowingStateLoss lets the
        // switch run even after the activity saved its state, though the change is lost if the
        // activity is then recreated.
        getFragmentManager().beginTransaction().replace(CONTAINER_ID, fragment).commitAllowingStateLoss();
    }
}
