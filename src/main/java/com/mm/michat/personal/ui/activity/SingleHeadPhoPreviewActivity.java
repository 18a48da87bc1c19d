package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import uk.co.senab.photoview.PhotoView;

/**
 * SingleHeadPhoPreviewActivity: the screen whose views SingleHeadPhoPreviewBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class SingleHeadPhoPreviewActivity extends MichatBaseActivity {

    public PhotoView pv;
    public ProgressBar pb;
    public ImageView ivTopback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_head_pho_preview;
    }
}
