/*
 * Builds the beauty panel in code. Each entry of NAMES gets a labelled 0–100 slider, and there is
 * a camera button that stays hidden outside a call. A slider move goes through onParamChanged,
 * which writes the shared MyBeautyParameterModel, the renderer if one is set, and the callback, in
 * that order. updateViewState moves the sliders back to the model's values. During that move the
 * updating flag stops the listeners from writing those values back.
 */
package com.faceunity.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.faceunity.entity.MyBeautyParameterModel;
import com.faceunity.nama.FURenderer;

import unnamed.CallMediaController;
import unnamed.ClickCallback2;

/**
 * The beauty panel: one slider (0–100) per beauty parameter of the current
 * {@link MyBeautyParameterModel}. Moving a slider writes the value into the model, hands it to the
 * renderer set with setFaceBeautyManager and tells the callback onclick(1, true). In a call a
 * "switch camera" button drives the call's camera.
 */
public class MyBeautyControlView extends LinearLayout {

    /**
     * The index is the key for every parallel piece here: LABELS, the seekBars and rows arrays,
     * the switch in onParamChanged and the array from values(). All of them must keep this order.
     */
    private static final String[] NAMES = {"blur_level", "color_level", "red_level", "cheek_thinning", "eye_enlarging", "filter_level"};
    private static final String[] LABELS = {"磨皮", "美白", "红润", "瘦脸", "大眼", "滤镜"};
    /**
     * Index of filter_level in NAMES. It is the row that setEffectsItemHide hides.
     */
    private static final int FILTER_ROW = 5;

    private FURenderer faceBeautyManager;
    private ClickCallback2 paramCallback;
    private CallMediaController callControl;
    private final SeekBar[] seekBars = new SeekBar[NAMES.length];
    private final View[] rows = new View[NAMES.length];
    private Button switchCameraButton;
    /**
     * Set only while updateViewState moves the sliders. It tells onProgressChanged that the change
     * is not a user edit.
     */
    private boolean updating;

    public MyBeautyControlView(Context context) {
        this(context, null);
    }

    public MyBeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0x99000000);
        // Converts 12 dp into pixels; at density 2.0 that is 24 px of padding on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        for (int i = 0; i < NAMES.length; i++) {
            addRow(context, i);
        }
        switchCameraButton = new Button(context);
        switchCameraButton.setText("翻转镜头");
        switchCameraButton.setVisibility(GONE);
        switchCameraButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callControl != null) {
                    callControl.switchCamera();
                }
            }
        });
        addView(switchCameraButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The sliders start at the model's values at construction time. The model is not watched,
        // so a later load must call updateViewState again.
        updateViewState();
    }

    private void addRow(Context context, final int index) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText(LABELS[index]);
        label.setTextColor(Color.WHITE);
        row.addView(label, new LayoutParams((int) (48 * getResources().getDisplayMetrics().density), LayoutParams.WRAP_CONTENT));
        SeekBar seekBar = new SeekBar(context);
        // A slider position maps to a value by progress / 100. For example, position 30 becomes
        // 0.3f, and updateViewState maps 0.3f back to 30.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!updating) {
                    onParamChanged(index, progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        row.addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        seekBars[index] = seekBar;
        rows[index] = row;
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Index 5 reaches the default branch, so any index past 4 writes filter_level. The model is
     * changed even when no renderer is set, and the renderer then receives the value only later,
     * through setFaceBeautyManager or setUserParameter.
     */
    private void onParamChanged(int index, float value) {
        MyBeautyParameterModel model = MyBeautyParameterModel.getCurrBeautyParameter();
        switch (index) {
            case 0: model.blur_level = value; break;
            case 1: model.color_level = value; break;
            case 2: model.red_level = value; break;
            case 3: model.cheek_thinning = value; break;
            case 4: model.eye_enlarging = value; break;
            default: model.filter_level = value; break;
        }
        if (faceBeautyManager != null) {
            faceBeautyManager.setBeautyParameter(NAMES[index], value);
        }
        if (paramCallback != null) {
            // Sent once per slider step, so a drag produces many calls.
            paramCallback.onclick(1, true);
        }
    }

    /** The renderer the sliders drive; it gets the current values at once. */
    public void setFaceBeautyManager(FURenderer renderer) {
        this.faceBeautyManager = renderer;
        if (renderer != null) {
            MyBeautyParameterModel model = MyBeautyParameterModel.getCurrBeautyParameter();
            float[] values = values(model);
            for (int i = 0; i < NAMES.length; i++) {
                renderer.setBeautyParameter(NAMES[i], values[i]);
            }
        }
    }

    public void changedBeautyParamCallBack(ClickCallback2 callback) {
        this.paramCallback = callback;
    }

    /** In a call: shows the switch-camera button, which switches the call's camera. */
    public void setCallControl(CallMediaController callControl) {
        this.callControl = callControl;
        // Passing null hides the button again, and a click with no controller does nothing.
        switchCameraButton.setVisibility(callControl != null ? VISIBLE : GONE);
    }

    /** Hides the filter (effects) row. */
    public void setEffectsItemHide() {
        // Only the row is hidden. Its slider and the model's filter_level keep their values.
        rows[FILTER_ROW].setVisibility(GONE);
    }

    /** Moves the sliders to the current model's values. */
    public void updateViewState() {
        float[] values = values(MyBeautyParameterModel.getCurrBeautyParameter());
        updating = true;
        for (int i = 0; i < NAMES.length; i++) {
            // ProgressBar.setProgress clamps to 0..max, so a stored value above 1.0 shows as 100
            // and a negative one shows as 0.
            seekBars[i].setProgress(Math.round(values[i] * 100));
        }
        updating = false;
    }

    /**
     * Must list the fields in the same order as NAMES.
     */
    private static float[] values(MyBeautyParameterModel m) {
        return new float[]{m.blur_level, m.color_level, m.red_level, m.cheek_thinning, m.eye_enlarging, m.filter_level};
    }
}
