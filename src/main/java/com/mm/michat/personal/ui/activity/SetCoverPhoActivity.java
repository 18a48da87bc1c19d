/*
 * Loads two things on every resume: the cover rules with an example image, and the user's photo
 * list that fills the grid. The photos field is the single list that both the adapter and the
 * click listener index, so a grid position always names the same PhotoModel. Tapping a tile sends
 * the flipped iscover flag to the server, changes the local model only after success, then
 * redraws. If either request fails, the content is replaced by the error view, and the reload
 * button runs both requests again.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.ui.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import unnamed.RechargeHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * Cover photos (RechargeHelper.openSelfCoverPhoto): the rule text and an example from
 * AccountApi.fetchSelfCover("1"), and the own photos (AccountApi.fetchPhotos) in a grid where each
 * cover carries a "封面" mark; tapping a photo makes it a cover or takes it off
 * (AccountApi.setPhotoCover). Without photos the hint opens the photo page to upload some. A failed
 * load shows the error view, whose button loads again.
 */
public class SetCoverPhoActivity extends MichatBaseActivity {

    public LinearLayout llCoverphocontent;
    public RelativeLayout viewError;
    public TextView tvCovertitle;
    public AlxUrlTextView tvCoverrequire;
    public TextView tvCoverhint;
    public NoScrollGridView gridview;
    public RoundButton rbReloading;
    public ImageView ivExample;

    /**
     * One instance serves the load, photo and cover requests.
     */
    private final AccountApi accountApi = new AccountApi();
    /**
     * Filled in place and never replaced, so the adapter always reads the same list object.
     */
    private final List<PhotoModel> photos = new ArrayList<>();
    private String exampleUrl;
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("封面照片", R.color.TitleBarTextColorPrimary);
        tvCovertitle.setText("封面照片要求");
        adapter = new PhotoAdapter();
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes photos directly, matching getItem in the adapter.
                toggleCover(photos.get(position));
            }
        });
        tvCoverhint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With photos present the hint is only text; the tap opens the upload page only
                // when the list is empty.
                if (photos.isEmpty()) {
                    RechargeHelper.openPhotos(SetCoverPhoActivity.this);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume shows photos just uploaded on the photo page.
        load();
    }

    /**
     * The two requests run independently and may finish in either order; either failure shows the
     * error view, but only the cover-info success hides it again.
     */
    private void load() {
        accountApi.fetchSelfCover("1", new DataCallback<SelfCoverlInfo>() {
            @Override
            public void onSuccess(SelfCoverlInfo info) {
                viewError.setVisibility(View.GONE);
                llCoverphocontent.setVisibility(View.VISIBLE);
                tvCoverrequire.setText(info.coverRequire);
                // Without examples, exampleUrl and the image keep whatever a previous load set.
                if (info.examples != null && !info.examples.isEmpty()) {
                    exampleUrl = info.examples.get(0);
                    Glide.with(SetCoverPhoActivity.this).load(exampleUrl).into(ivExample);
                }
            }

            @Override
            public void onFail(int code, String message) {
                showError();
            }
        });
        accountApi.fetchPhotos(new DataCallback<List<PhotoModel>>() {
            @Override
            public void onSuccess(List<PhotoModel> list) {
                // Clearing first makes a reload replace the list rather than append to it; a null
                // list leaves the grid empty.
                photos.clear();
                if (list != null) {
                    photos.addAll(list);
                }
                tvCoverhint.setText(photos.isEmpty() ? "还没有照片，点此去上传" : "点击照片设为封面或取消封面");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String message) {
                showError();
            }
        });
    }

    private void showError() {
        viewError.setVisibility(View.VISIBLE);
        llCoverphocontent.setVisibility(View.GONE);
    }

    private void toggleCover(final PhotoModel photo) {
        // Only "1" counts as a cover: "1" becomes "0", and "0", null or any other value becomes
        // "1".
        final String iscover = "1".equals(photo.iscover) ? "0" : "1";
        accountApi.setPhotoCover(photo.id, iscover, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                // The model changes only after the server agrees, so a failed request leaves the
                // mark unchanged.
                photo.iscover = iscover;
                adapter.notifyDataSetChanged();
                ToastUtil.showShortToastCenter(SetCoverPhoActivity.this, "1".equals(iscover) ? "已设为封面" : "已取消封面");
            }

            @Override
            public void onFail(int code, String message) {
                // Code -1 gets a fixed network message; any other code shows the server's message.
                ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_cover_pho;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_reloading:
                load();
                break;
            case R.id.iv_example:
                // The preview opens only once an example url has been loaded.
                if (!StringUtils.isEmpty(exampleUrl)) {
                    startActivity(new android.content.Intent(this, SingleHeadPhoPreviewActivity.class).putExtra("headpho", exampleUrl));
                }
                break;
            default:
                break;
        }
    }

    /** The photos as square tiles, a cover marked "封面". */
    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Tiles are built once and then recycled; the code below relies on the image being
            // child 0 and the mark child 1.
            FrameLayout tile = (FrameLayout) convertView;
            if (tile == null) {
                // A fixed 100 dp height converted to pixels; the width fills the grid column.
                int size = DisplayUtils2.dp2px(SetCoverPhoActivity.this, 100);
                tile = new FrameLayout(SetCoverPhoActivity.this);
                tile.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                ImageView image = new ImageView(SetCoverPhoActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                tile.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(SetCoverPhoActivity.this);
                mark.setText("封面");
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(Color.parseColor("#ff5b8c"));
                tile.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP));
            }
            PhotoModel photo = photos.get(position);
            // converurl is used when non-empty; otherwise the full url is loaded.
            Glide.with(SetCoverPhoActivity.this).load(StringUtils.isEmpty(photo.converurl) ? photo.url : photo.converurl)
                    .into((ImageView) tile.getChildAt(0));
            // Set on every bind, because a recycled tile may still show the mark of the photo it
            // held before.
            tile.getChildAt(1).setVisibility("1".equals(photo.iscover) ? View.VISIBLE : View.GONE);
            return tile;
        }
    }
}
