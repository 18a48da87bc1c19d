/*
 * Keeps one shared set of beauty values for the app. getBeautyParam swaps in the server's copy
 * when it arrives, the beauty panel edits the shared instance in place, and setUserParameter
 * pushes every value to the renderer. Callers always reach the values through
 * getCurrBeautyParameter, because a successful load replaces the object rather than changing it. A
 * reference kept from before a load goes on showing the older values.
 */
package com.faceunity.entity;

import com.faceunity.nama.FURenderer;
import com.mm.michat.app.MiChatApplication;

import unnamed.AccountApi;
import unnamed.DataCallback;

/**
 * The beauty settings in use: loaded from the user's stored settings at login (getBeautyParam), changed by the beauty
 * panel, uploaded from the settings screen (getCurrBeautyParameter), and handed to the renderer (setUserParameter).
 */
public class MyBeautyParameterModel extends BeautyParameter {

    /**
     * Starts with the field defaults of BeautyParameter, so the renderer and the panel have values
     * before the server answers. getBeautyParam replaces this object, so it is never final.
     */
    private static MyBeautyParameterModel current = new MyBeautyParameterModel();

    public static MyBeautyParameterModel getCurrBeautyParameter() {
        return current;
    }

    /** Loads the user's stored settings from the server and makes them current; on failure the current ones stay. */
    public static void getBeautyParam() {
        // The request is asynchronous, and current changes only when the callback succeeds. Views
        // already showing the old object must call MyBeautyControlView.updateViewState afterwards
        // to show the new values.
        new AccountApi().getBeautyParameter(new DataCallback<BeautyParameter>() {
            @Override
            public void onSuccess(BeautyParameter parameter) {
                if (parameter != null) {
                    // A null payload is ignored, so current never becomes null.
                    current = from(parameter);
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }
        });
    }

    /**
     * Copies every field into a new model, because the server's answer is a plain BeautyParameter
     * and current must be a MyBeautyParameterModel.
     */
    private static MyBeautyParameterModel from(BeautyParameter p) {
        MyBeautyParameterModel m = new MyBeautyParameterModel();
        m.blur_level = p.blur_level;
        m.color_level = p.color_level;
        m.red_level = p.red_level;
        m.eye_bright = p.eye_bright;
        m.tooth_whiten = p.tooth_whiten;
        m.cheek_thinning = p.cheek_thinning;
        m.eye_enlarging = p.eye_enlarging;
        m.intensity_chin = p.intensity_chin;
        m.intensity_forehead = p.intensity_forehead;
        m.intensity_nose = p.intensity_nose;
        m.intensity_mouth = p.intensity_mouth;
        m.filter_name = p.filter_name;
        m.filter_level = p.filter_level;
        return m;
    }

    /** Hands the current settings to the renderer. */
    public static void setUserParameter() {
        // Sends all thirteen values, including those with no slider in the panel (eye_bright,
        // tooth_whiten, chin, forehead, nose, mouth) and the filter name as a string.
        FURenderer renderer = FURenderer.getInstance(MiChatApplication.getInstance());
        renderer.setBeautyParameter("blur_level", current.blur_level);
        renderer.setBeautyParameter("color_level", current.color_level);
        renderer.setBeautyParameter("red_level", current.red_level);
        renderer.setBeautyParameter("eye_bright", current.eye_bright);
        renderer.setBeautyParameter("tooth_whiten", current.tooth_whiten);
        renderer.setBeautyParameter("cheek_thinning", current.cheek_thinning);
        renderer.setBeautyParameter("eye_enlarging", current.eye_enlarging);
        renderer.setBeautyParameter("intensity_chin", current.intensity_chin);
        renderer.setBeautyParameter("intensity_forehead", current.intensity_forehead);
        renderer.setBeautyParameter("intensity_nose", current.intensity_nose);
        renderer.setBeautyParameter("intensity_mouth", current.intensity_mouth);
        renderer.setBeautyParameter("filter_name", current.filter_name);
        renderer.setBeautyParameter("filter_level", current.filter_level);
    }
}
