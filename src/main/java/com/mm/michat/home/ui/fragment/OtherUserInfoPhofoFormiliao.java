/*
 * Fragment page that shows a user's photos as a three-column, non-scrolling grid inside one page
 * of a MyViewPager. The request param, the pager and this page's index come in through the
 * constructor. onCreateView binds the views and registers the root view with the pager. initView
 * sets up the empty view, grid, adapter and click handling, fills the adapter from
 * param.photosList or shows the empty view, and then has the pager reset this page's height.
 * PhotoViewHolder loads each photo into a round image, or shows an add-more icon for a "more"
 * entry.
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
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.RoundImageView;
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
public class OtherUserInfoPhofoFormiliao extends MichatBaseFragment {


    private List<PhotoModel> photos = new ArrayList<>();
    /**
     * Filled by ButterKnife.bind in onCreateView; initView dereferences it, so binding must
     * already have happened when initView runs.
     */
    @BindView(R.id.easyrectclerview_photo)
    public EasyRecyclerView easyrectclerviewPhoto;
    @BindView(R.id.rlviewgroup)
    public RelativeLayout viewgroup;
    /**
     * Created in initView; it holds PhotoModel items and builds a PhotoViewHolder for every row.
     */
    BaseRecyclerAdapter<PhotoModel> adapter;

    TextView tvEmpty;
    ImageView ivEmpty;
    View emptyView;
    /**
     * Supplies the user id and the photo list; initView treats a null param the same as having no
     * photos.
     */
    OtherUserInfoReqParam param;
    Unbinder unbinder;
    View rootView;
    /**
     * The hosting pager and this page's index in it; both are passed to setObjectForPosition and
     * resetHeight.
     */
    MyViewPager viewPager;
    int position;
    /**
     * Inputs are taken directly in the constructor rather than through arguments, which is the
     * case the ValidFragment lint suppression on the class covers.
     */
    public OtherUserInfoPhofoFormiliao(OtherUserInfoReqParam param,MyViewPager viewPager,int position) {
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
        // The empty view is customised once here, with the gift-empty image and the text shown
        // when there are no photos.
        emptyView = easyrectclerviewPhoto.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("哎呀，这里空空如也~");

        int spanCount = 3; // 3 columns
        int spacing = 20;
        boolean includeEdge = true;
        // Three columns with 20 spacing, outer edges included; canScrollVertically returns false,
        // so the grid does not scroll by itself.
        GridLayoutManager manager=new GridLayoutManager(getContext(),spanCount){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        easyrectclerviewPhoto.setLayoutManager(manager);
        easyrectclerviewPhoto.addItemDecoration(new GridSpacingDecoration(spanCount, spacing, includeEdge));
        adapter = new BaseRecyclerAdapter<PhotoModel>(getContext()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new PhotoViewHolder(parent);
            }
        };
        // The listener's position is the clicked adapter index and shadows the page-index field;
        // it goes to RechargeHelper.open together with the user id, the full photo list and false.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                RechargeHelper.open(getContext(),param.userid, param.photosList,position,false);
            }
        });
        easyrectclerviewPhoto.setAdapter(adapter);
        // A non-empty list is shown in the recycler, for example three photos filling one grid
        // row; a null param, a null list or size 0 shows the empty view instead. Both branches
        // then re-register rootView and call resetHeight for this page once the visible content is
        // chosen.
        if(param!=null&&param.photosList!=null&&param.photosList.size()>0){
            adapter.addAll(param.photosList);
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
        // Fills the @BindView fields from rootView and keeps the Unbinder for onDestroyView; the
        // pager also receives rootView for this page right away.
        unbinder = ButterKnife.bind(this, rootView);
        viewPager.setObjectForPosition(rootView, position);
        Logger.d("onCreateView"+getClass().getName()+"===="+this.toString());
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on unbinder having been set in onCreateView; it releases the bindings made there.
        unbinder.unbind();
        Logger.d("onDestroyView"+getClass().getName()+"===="+this.toString());
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_otheruserinfophoto;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void loadLazyData() {
    }
    public class PhotoViewHolder extends BaseViewHolder2 {


        /**
         * Every holder is built with the item_otheruserinfophoformiliao layout.
         */
        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfophoformiliao);
        }

        /**
         * The field initializer runs after the super constructor returns, so the lookup sees
         * whatever view that constructor set up.
         */
        @BindView(R.id.roundimageview)

        public RoundImageView roundimageview=(RoundImageView)findViewById(R.id.roundimageview);


        @Override
        public void setData(Object data) {
            // Adapter items come from param.photosList as PhotoModel objects, so this cast holds.
            loadPhoto((PhotoModel) data);
        }

        public void loadPhoto(PhotoModel photo) {
            // a "more" entry shows the add-more icon instead of a photo
            if(photo.url.equals("more") || "more".equals(photo.converurl)){
                roundimageview.setImageResource(R.drawable.ic_add_more);
            }else{
                // The cover URL wins when present. For example, url "a.jpg" with converurl null
                // loads a.jpg, while a set converurl loads the cover. In both cases the memory
                // cache is skipped, all disk caching is kept, priority is high, and head_default
                // shows while loading.
                if(photo.converurl!=null){
                    ImageLoader.with(getContext()).load(photo.converurl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(R.drawable.head_default).into(roundimageview);
                }else{
                    ImageLoader.with(getContext()).load(photo.url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(R.drawable.head_default).into(roundimageview);
                }
            }
        }

    }
}
