/*
 * Shows live-room labels in two horizontal lists, chosen by a "type" argument: the text list holds
 * the bean's img_text entries and the image list holds its img entries. newInstance packs the type
 * and bean into arguments, initView reads them and attaches one adapter to each list, and
 * loadLazyData fills the lists. The "all" type shows the bean as given, while "recent" shows
 * entries returned by UpdateDialogManager that still appear in the bean. Tapping a label posts a
 * "show_live_label" event on the default EventBus, and ImageRequest events arriving on that bus
 * set bitmaps on image views.
 */
package com.mm.michat.zego.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.view.HorizontialListView;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseListAdapter;
import unnamed.ImageRequest;
import unnamed.LiveRoomData;
import unnamed.LiveRoomUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UpdateDialogManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class LiveLabelFragment extends MichatBaseFragment {

    private String type;
    private LabelAdapter imgAdapter, textAdapter;
    private LiveLabelBean labelBean;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.hlv_label_img)
    public HorizontialListView hlv_label_img;
    @BindView(R.id.hlv_label_text)
    public HorizontialListView hlv_label_text;

    /**
     * The type should be "recent" or "all", since loadLazyData fills lists only for those two
     * values. It must be non-null, because loadLazyData calls type.equals outside any try block.
     */
    public static LiveLabelFragment newInstance(String type, LiveLabelBean labelBean) {
        Bundle bundle = new Bundle();
        LiveLabelFragment fragment = new LiveLabelFragment();
        bundle.putString("type", type);
        bundle.putSerializable("label", labelBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_live_label;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is what lets onEventBus receive ImageRequest events, and it pairs with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void initView() {
        // Any failure while reading arguments or binding adapters is only printed, which can leave
        // type or the adapters unset for loadLazyData.
        try {
            type = getArguments().getString("type");
            labelBean = (LiveLabelBean) getArguments().getSerializable("label");
            imgAdapter = new LabelAdapter(getActivity());
            textAdapter = new LabelAdapter(getActivity());
            hlv_label_img.setAdapter(imgAdapter);
            hlv_label_text.setAdapter(textAdapter);
            if (type.equals("recent")) {
            } else if (type.equals("all")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
        // Each stored entry is compared by image string against every img_text entry of the bean,
        // and every match is added. For example, stored [A, B] and bean [B, C] give a text list of
        // [B]. If the bean lists B twice, B is added and saved twice.
        if (type.equals("recent")) {
            List<LiveLabelBean.DataBean> datas = UpdateDialogManager.getInstance().loadLiveLabels();
            List<LiveLabelBean.DataBean> imgs = UpdateDialogManager.getInstance().loadLabelImages();

            List<LiveLabelBean.DataBean> text_datas = new ArrayList<LiveLabelBean.DataBean>();
            for (int i = 0; i < datas.size(); i++) {
                LiveLabelBean.DataBean data = datas.get(i);
                for (int j = 0; j < labelBean.getData().getImg_text().size(); j++) {
                    if (data.getImage().equals(labelBean.getData().getImg_text().get(j).getImage())) {
                        text_datas.add(data);
                        // Each match, from the text list here and from the image list further
                        // down, is passed to saveLiveLabel.
                        UpdateDialogManager.getInstance().saveLiveLabel(data);
                    }
                }
            }
            // A list becomes visible only when it has at least one match; otherwise its visibility
            // stays as the layout set it.
            if (text_datas != null && text_datas.size() > 0) {
                textAdapter.clear();
                textAdapter.addAll(text_datas);
                hlv_label_text.setVisibility(View.VISIBLE);
                textAdapter.notifyDataSetChanged();
            }

            List<LiveLabelBean.DataBean> img_datas = new ArrayList<LiveLabelBean.DataBean>();
            for (int i = 0; i < imgs.size(); i++) {
                LiveLabelBean.DataBean data = imgs.get(i);
                for (int j = 0; j < labelBean.getData().getImg().size(); j++) {
                    if (data.getImage().equals(labelBean.getData().getImg().get(j).getImage())) {
                        img_datas.add(data);
                        UpdateDialogManager.getInstance().saveLiveLabel(data);
                    }
                }
            }
            if (img_datas != null && img_datas.size() > 0) {
                imgAdapter.clear();
                imgAdapter.addAll(img_datas);
                hlv_label_img.setVisibility(View.VISIBLE);
                imgAdapter.notifyDataSetChanged();
            }
        } else if (type.equals("all")) {
            // Both lists come straight from the bean, and each list is replaced and shown only
            // when it is non-null and non-empty.
            if (labelBean != null && labelBean.getData() != null) {

                if (labelBean.getData().getImg_text() != null && labelBean.getData().getImg_text().size() > 0) {
                    textAdapter.clear();
                    textAdapter.addAll(labelBean.getData().getImg_text());
                    hlv_label_text.setVisibility(View.VISIBLE);
                    textAdapter.notifyDataSetChanged();
                }
                if (labelBean.getData().getImg() != null && labelBean.getData().getImg().size() > 0) {
                    imgAdapter.clear();
                    imgAdapter.addAll(labelBean.getData().getImg());
                    hlv_label_img.setVisibility(View.VISIBLE);
                    imgAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Both lists share this adapter class, with items and inflater provided by BaseListAdapter.
     */
    public class LabelAdapter extends BaseListAdapter<LiveLabelBean.DataBean> {

        public LabelAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The row is inflated only when there is no recycled view, and its child views are
            // cached in the tag so that reused rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_live_label, null, false);
                holder.tvLabel = (TextView) convertView.findViewById(R.id.tv_label);
                holder.ivLabel = (ImageView) convertView.findViewById(R.id.iv_label);
                holder.layoutItem = (RelativeLayout) convertView.findViewById(R.id.layout_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final LiveLabelBean.DataBean data = items.get(position);
            //如果是文字类型标签
            try {
                // Blank text is set to an empty string so a recycled row does not keep the
                // previous label's text. A malformed color makes Color.parseColor throw, and the
                // catch below then skips both the image load and the click listener for that row.
                if (data.getType().equals("2")) {
                    if (!StringUtils.isEmpty(data.getText())) {
                        holder.tvLabel.setText(data.getText());
                    } else {
                        holder.tvLabel.setText("");
                    }
                    if (!StringUtils.isEmpty(data.getColor())) {
                        holder.tvLabel.setTextColor(Color.parseColor(data.getColor()));
                    }
                }
                // The image loads with a corner radius of 2 whenever an image string is present,
                // whatever the label type.
                if (!StringUtils.isEmpty(data.getImage())) {
                    //加载图片
                    LiveRoomUtils.loadImageWithRadius(data.getImage(), holder.ivLabel, 2);
                }

                holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The host activity's isLayoutHidden flag gates every click, and while it
                        // is true a toast is shown instead of posting.
                        if (!((ZegoLiveActivity) LiveLabelFragment.this.mContext).isLayoutHidden) {
                                // The item is read again at click time, and setIsShow("1") changes
                                // the bean held in the adapter's list before it travels with the
                                // event.
                                LiveLabelBean.DataBean label = items.get(position);
                                label.setIsShow("1");
                                EventBus.getDefault().post(new LiveRoomData("show_live_label", label));



                        } else {
                            ToastUtil.postShortToast("请在PK结束后再设置标签");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            public ImageView ivLabel;
            public TextView tvLabel;
            public RelativeLayout layoutItem;
        }
    }

    /**
     * The handler runs on the main thread for every posted ImageRequest. It returns early when the
     * fragment is detached (checked only on API 18 and above), when the request is null, or when
     * the activity is missing or finishing. The bitmap is set only when both bitmap and imageView
     * are present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final ImageRequest imageRequest) {
        try {
            if (Build.VERSION.SDK_INT >= 18 && isDetached()) {
                return;
            }
            if (imageRequest == null) {
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (imageRequest.bitmap != null && null != imageRequest.imageView) {
                imageRequest.imageView.setImageBitmap(imageRequest.bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both visibility-hint overrides only delegate to the base fragment, so its lazy-loading
     * behaviour stays unchanged.
     */
    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
