package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.ui.widget.MyLetterListView;

/**
 * CountryCodeActivity: the screen whose views CountryCodeActivityBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class CountryCodeActivity extends MichatBaseActivity {

    public ListView mCityLit;
    public MyLetterListView letterListView;
    public RelativeLayout cityLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_country_code;
    }
}
