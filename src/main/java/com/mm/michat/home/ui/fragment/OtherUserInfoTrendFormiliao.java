/*
 * Fragment page that shows a user's trends as a three-column, non-scrolling grid inside one page
 * of a MyViewPager, built the same way as the photo page and using the same layouts. The request
 * param, pager and page index arrive through the constructor. onCreateView binds the views and
 * registers the root view with the pager. initView sets up the empty view, grid and adapter, fills
 * the adapter from param.trendsList or shows the empty view, and then has the pager reset this
 * page's height. Any tapped cell opens trends for param.userid, whatever its position.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.entity.OtherUserInfoTrends;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.RechargeHelper;
import unnamed.GridSpacingDecoration;
import unnamed.ImageLoader;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.Logger;

@SuppressLint("ValidFragment")
public class OtherUserInfoTrendFormiliao extends MichatBaseFragment {


    private List<PhotoModel> photos = new ArrayList<>();
    /**
     * Bound by ButterKnife.bind in onCreateView; despite its photo name, it holds the trends grid.
     */
    @BindView(R.id.easyrectclerview_photo)
    public EasyRecyclerView easyrectclerviewPhoto;
    @BindView(R.id.rlviewgroup)
    public RelativeLayout viewgroup;
    /**
     * Created in initView; it holds OtherUserInfoTrends items and creates a TrendsViewHolder for
     * each row.
     */
    BaseRecyclerAdapter<OtherUserInfoTrends> trendsAdapter;

    TextView tvEmpty;
    ImageView ivEmpty;
    View emptyView;
    /**
     * Supplies userid and trendsList; initView treats a null param as an empty list.
     */
    OtherUserInfoReqParam param;
    Unbinder unbinder;
    View rootView;
    MyViewPager viewPager;
    int position;
    /**
     * Inputs come through the constructor, which is the case the ValidFragment lint suppression
     * covers.
     */
    public OtherUserInfoTrendFormiliao(OtherUserInfoReqParam param, MyViewPager viewPager, int position) {
        this.param=param;
        this.viewPager = viewPager;
        this.position=position;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Uses the same empty-view image and text as the photo page.
        emptyView = easyrectclerviewPhoto.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("哎呀，这里空空如也~");

        int spanCount = 3; // 3 columns
        int spacing = 20;
        boolean includeEdge = true;
        // Three columns with spacing 20, outer edges included; canScrollVertically returns false,
        // so the grid does not scroll by itself.
        GridLayoutManager manager=new GridLayoutManager(getContext(),spanCount){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        easyrectclerviewPhoto.setLayoutManager(manager);
        easyrectclerviewPhoto.addItemDecoration(new GridSpacingDecoration(spanCount, spacing, includeEdge));
        trendsAdapter = new BaseRecyclerAdapter<OtherUserInfoTrends>(getContext()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new TrendsViewHolder(parent);
            }
        };
        // The clicked index is ignored: every cell calls openTrends with the same user id.
        trendsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                RechargeHelper.openTrends(param.userid,getContext());
            }
        });
        easyrectclerviewPhoto.setAdapter(trendsAdapter);
        // A null param, a null trendsList or size 0 shows the empty view; otherwise, for example,
        // five trends fill two grid rows of three and two. Both branches re-register rootView and
        // reset this page's pager height after choosing what is visible.
        if(param!=null&&param.trendsList!=null&&param.trendsList.size()>0){
            trendsAdapter.addAll(param.trendsList);
            easyrectclerviewPhoto.showRecycler();
            viewPager.setObjectForPosition(rootView, position);
            viewPager.resetHeight(position);
        }else {
            easyrectclerviewPhoto.showEmpty();
            viewPager.setObjectForPosition(rootView, position);
            viewPager.resetHeight(position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and keeps the Unbinder for onDestroyView; rootView goes to
        // the pager at once for this page index.
        unbinder = ButterKnife.bind(this, rootView);
        viewPager.setObjectForPosition(rootView, position);
        Logger.d("onCreateView"+getClass().getName()+"===="+this.toString());
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needs unbinder from onCreateView and releases those bindings.
        unbinder.unbind();
        Logger.d("onDestroyView"+getClass().getName()+"===="+this.toString());
    }

    @Override
    protected int getContentView() {
        // Same layout as the photo fragment, which is why the view ids carry photo names.
        return R.layout.fragment_otheruserinfophoto;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void loadLazyData() {
    }
    public class TrendsViewHolder extends BaseViewHolder2 {


        public TrendsViewHolder(ViewGroup parent) {
            // Reuses the photo page's item layout.
            super(parent, R.layout.item_otheruserinfophoformiliao);
        }

        /**
         * Typed as a plain ImageView, unlike the photo holder. The initializer runs after the
         * super constructor returns, so the lookup sees the view that constructor set up.
         */
        @BindView(R.id.roundimageview)

        public ImageView roundimageview=(ImageView)findViewById(R.id.roundimageview);


        @Override
        public void setData(Object data) {
            // Items come from param.trendsList, so the cast to OtherUserInfoTrends holds.
            loadTrend((OtherUserInfoTrends) data);
        }

        public void loadTrend(OtherUserInfoTrends trends) {
                // There is no "more" check here. The cover URL is preferred over url when
                // non-null, and either one loads with the memory cache skipped, full disk caching,
                // high priority and the head_default placeholder.
                if(trends.converurl!=null){
                    ImageLoader.with(getContext()).load(trends.converurl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(R.drawable.head_default).into(roundimageview);
                }else{
                    ImageLoader.with(getContext()).load(trends.url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(R.drawable.head_default).into(roundimageview);
                }
        }

    }
}
