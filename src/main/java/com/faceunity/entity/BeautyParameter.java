/*
 * Holds one set of beauty values as public fields with their starting values: eleven strengths,
 * the filter name and the filter strength. MyBeautyParameterModel copies these fields one by one,
 * so a field added here must be added there as well.
 */
package com.faceunity.entity;

/**
 * The user's beauty settings as stored on the server (the JSON the beauty settings screen uploads): skin smoothing,
 * whitening, rosiness, eye brightening, teeth whitening, face thinning, eye enlarging, chin, forehead, nose and mouth
 * shaping, and the filter with its strength.
 */
public class BeautyParameter {

    public float blur_level = 0.7f;
    public float color_level = 0.3f;
    public float red_level = 0.3f;
    public float eye_bright = 0f;
    public float tooth_whiten = 0f;
    public float cheek_thinning = 0f;
    public float eye_enlarging = 0.4f;
    public float intensity_chin = 0.3f;
    public float intensity_forehead = 0.3f;
    public float intensity_nose = 0.5f;
    public float intensity_mouth = 0.4f;
    public String filter_name = "origin";
    public float filter_level = 1.0f;
}
