/*
 * Shows the blocked users as a paged list with pull-to-refresh and load-more, and lets each entry
 * be unblocked. Rows come from RandomUserRequest.load through one shared PageCursor. onRefresh
 * resets the cursor and replaces the list, while onLoadMore advances pagenum and appends. Both
 * paths copy the returned lasttime back into the cursor and drop entries with an empty userid
 * before the adapter gets them. Each row's revoke area calls revokeDenial, which asks the
 * presenter to revoke, posts the new state on EventBus, updates OtherUserInfoStore and removes the
 * row.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

import unnamed.PageCursor;
import unnamed.FriendInfo;
import unnamed.UserState;
import unnamed.DisplayUtils2;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.ImageLoader;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseRecyclerAdapter;
import unnamed.DividerDecoration2;
import unnamed.BaseViewHolder2;
import unnamed.Logger2;
import unnamed.DataCallback;
import unnamed.RandomUserRequest;
import unnamed.OtherUserInfoStore;

/**
 * The activity is both the swipe-refresh listener (onRefresh) and the adapter's load-more listener
 * (onLoadMore), which is registered in initView through setMoreView.
 */
public class DenialListActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener , BaseRecyclerAdapter.OnLoadMoreListener{
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;

    /**
     * Created in initView; onRefresh, onLoadMore and revokeDenial all write to it.
     */
    BaseRecyclerAdapter<FriendInfo> adapter;
    RandomUserRequest presenter=new RandomUserRequest();
    /**
     * Paging cursor shared by both loads: pagenum counts pages from 0, and lasttime holds the
     * value from the last loaded result.
     */
    PageCursor requestParams=new PageCursor();
    String userid;
    /**
     * Rows loaded so far. After a refresh it is the result's own items list, so filtering it also
     * filters result.items.
     */
    List<FriendInfo> denials=new ArrayList<>();
    View errorView;
    View emptyView;
    RoundButton reloadButton;
    ImageView ivEmpty;
    TextView tvEmpty;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_denaillist;
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("黑名单列表", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);

        // The anonymous subclass only supplies the row holder, so every row uses
        // DenialIntoViewHolder.
        adapter=new BaseRecyclerAdapter<FriendInfo>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new DenialIntoViewHolder(parent);
            }
        };

        adapter.setMoreView(R.layout.view_more,this);
        // Footer error view for a failed next page; both retry callbacks are handled the same way,
        // with retryMore.
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter.ErrorRetryListener() {
            @Override
            public void onRetry() {
                adapter.retryMore();
            }
            @Override
            public void onRetryAgain() {
                adapter.retryMore();
            }
        });

        // These full-page error and empty views come from the recycler view and are separate from
        // the adapter's footer error view. Their children are looked up once here.
        errorView = easyrectclerview.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView  = easyrectclerview.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_accessenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无黑名单用户哦~");

        // The full-page reload button restarts from page 0 rather than retrying a single page.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        easyrectclerview.setLayoutManager(layoutManager);

        // Divider colour plus a 0.5dp size and two 12dp sizes, each converted to pixels with
        // dp2px.
        DividerDecoration2 itemDecoration = new DividerDecoration2(Color.parseColor("#d1d3d3"), DisplayUtils2.dp2px(this, 0.5f), DisplayUtils2.dp2px(this, 12f), DisplayUtils2.dp2px(this, 12f));
        itemDecoration.setShowHeader(false);
        easyrectclerview.addItemDecoration(itemDecoration);
        easyrectclerview.setAdapter(adapter);



    }

    @Override
    protected void initData() {
        // The first page loads through the same path as pull-to-refresh.
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // Resets both cursor fields so the request starts from the first page, discarding where an
        // earlier load-more stopped.
        requestParams.pagenum=0;
        requestParams.lasttime=0;
        presenter.load(requestParams, new DataCallback() {
            @Override
            public void onSuccess(Object obj) {
                applyRefresh((PageCursor) obj);
            }

            public void applyRefresh(PageCursor result) {
                Logger2.d(result);
                // Keeps the new lasttime for the next onLoadMore request.
                requestParams.lasttime=result.lasttime;
                // Old rows are cleared before choosing between the empty view and new rows, so an
                // empty refresh leaves no stale entries.
                adapter.clear();
                denials=result.items;
                if (result.items==null ||  result.items.size()==0) {
                    easyrectclerview.showEmpty();
                }else{
                   // drop entries without a user id
                   for (int i=0;i<result.items.size();i++){
                       // After a removal at i, i is stepped back so the element that shifted into
                       // i is checked too. For userids "", "", "7": i=0 removes the first blank, i
                       // returns to 0 and removes the second, and only "7" is kept.
                       if(StringUtils.isEmpty(denials.get(i).userid)){
                           denials.remove(i);
                           i--;
                       }
                   }
                   // denials is this filtered list, so the adapter and denials start with the same
                   // entries.
                   adapter.addAll(denials);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // A failed refresh swaps the whole list for the full-page error view, whose reload
                // button calls onRefresh.
                easyrectclerview.showError();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page number is incremented before the request; a failed load steps it back so a
        // retry asks for the same page.
        requestParams.pagenum++;
        presenter.load(requestParams, new DataCallback() {
            @Override
            public void onSuccess(Object obj) {
                applyMore((PageCursor) obj);
            }

            public void applyMore(PageCursor result) {
                // lasttime is updated even when the page comes back empty.
                requestParams.lasttime=result.lasttime;
                List<FriendInfo> temp=new ArrayList<>();
                // items2 is the same list object as result.items, so the filter below changes
                // both, and the adapter receives the filtered rows.
                List<FriendInfo> items2 = result.items;
                if (result.items==null||result.items.size()==0) {
                    // A null or empty page ends paging, and pagenum stays at its advanced value.
                    adapter.stopMore();
                }else{
                    // drop entries without a user id
                    for (int i=0;i<result.items.size();i++){
                        // Same in-place filter as in refresh, stepping i back after each removal.
                        if(StringUtils.isEmpty(items2.get(i).userid)){
                            items2.remove(i);
                            i--;
                        }
                    }
                    // Also appends to denials so that it keeps the same entries as the adapter.
                    denials.addAll(items2);
                    adapter.addAll(result.items);
                }

            }

            @Override
            public void onFail(int code, String message) {
                requestParams.pagenum--;
                // Ends the footer's loading state and shows the footer error layout; rows already
                // loaded stay in place.
                adapter.stopMore();
                adapter.showError(R.layout.view_adaptererror);
            }
        });
    }


    @Override
    public void left_1_click(boolean isLongClick) {
        super.left_1_click(isLongClick);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's @BindView fields after the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Row holder for one blocked user. Its fields are found with findView in field initializers,
     * which run after the super constructor call with the row layout.
     */
    public class DenialIntoViewHolder extends BaseViewHolder2 {
        @BindView(R.id.img_head)
        public CircleImageView imgHead = (CircleImageView) findView(R.id.img_head);
        @BindView(R.id.txt_nickname)
        public TextView txtNickname = (TextView) findView(R.id.txt_nickname);
        @BindView(R.id.txt_age_sex_women)
        public RoundButton txtAgeSexWomen = (RoundButton) findView(R.id.txt_age_sex_women);
        @BindView(R.id.txt_age_sex_men)
        public RoundButton txtAgeSexMen = (RoundButton) findView(R.id.txt_age_sex_men);
        @BindView(R.id.txt_signature)
        public TextView txt_signature = (TextView) findView(R.id.txt_signature);
        @BindView(R.id.layout_revoke)
        public RelativeLayout layoutRevoke = (RelativeLayout) findView(R.id.layout_revoke);

        public DenialIntoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_deniallist_new);
        }

        @Override
        public void setData(Object data) {
            bindItem((FriendInfo) data);
        }


        public void bindItem(final FriendInfo item) {
            // Any exception while binding is printed and swallowed, so a bad row may be left
            // partly filled but does not fail the bind.
            try {
                // The head image loads at high priority and skips the memory cache, with
                // head_default shown if loading fails.
                ImageLoader.with(getContext())
                        .load(item.smallheadpho)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .error(R.drawable.head_default)
                        .into(imgHead);

                // An empty nickname writes "" so that a recycled row does not keep the previous
                // user's name.
                if (!StringUtils.isEmpty(item.nickname)){
                    txtNickname.setText(item.nickname);

                }else{
                    txtNickname.setText("");
                }

                // Sex "1" shows the men badge with the age and hides the women badge; "2" does the
                // reverse. Any other or empty value leaves both badges as they were.
                if (!StringUtils.isEmpty(item.sex)) {
                    if (item.sex.equals("1")) {
                        txtAgeSexMen.setVisibility(View.VISIBLE);
                        txtAgeSexMen.setText(item.age);
                        txtAgeSexWomen.setVisibility(View.GONE);
                    }
                    if (item.sex.equals("2")) {
                        txtAgeSexWomen.setVisibility(View.VISIBLE);
                        txtAgeSexWomen.setText(item.age);
                        txtAgeSexMen.setVisibility(View.GONE);
                    }
                }
                // An empty memotext clears the signature for the same reason as the nickname.
                if (!StringUtils.isEmpty(item.memotext)) {
                    txt_signature.setText(item.memotext);
                }else {
                    txt_signature.setText("");
                }
                // The listener captures this row's item, and getPosition is read at click time, so
                // it gives the row's place when tapped.
                layoutRevoke.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        revokeDenial(item,getPosition());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Revokes the block on a user by userid; null input does nothing.
     */
    void revokeDenial( final FriendInfo denial, final int position){
        if(denial==null){
            return;
        }
        presenter.revoke(String.valueOf(denial.userid),new DataCallback<String>() {
            @Override
            public void onSuccess(String obj) {
                // On success, a UserState for this userid with false is posted on EventBus, and
                // the stored flag for the user is set to "N".
                EventBus.getDefault().post(new UserState(String.valueOf(denial.userid),false));
                OtherUserInfoStore.setOtherUserBlack(String.valueOf(denial.userid),"N");

                // A negative position skips the removal but still updates the view state below.
                if (position >= 0) {
                    adapter.remove(position);
                }
                adapter.setNotifyOnChange(true);

                // The empty or content view is chosen from the size of denials.
                if (denials.size()==0) {
                    easyrectclerview.showEmpty();
                }else{
                    easyrectclerview.showContent();
                }

                ToastUtil.postShortToast("撤销成功");
            }

            @Override
            public void onFail(int code, String message) {
                // Code -1 gets a fixed network-failure message; any other code shows the message
                // from the callback.
                if (code == -1) {
                    ToastUtil.showShortToastCenter(DenialListActivity.this, "网络连接失败，请检查网络重试");
                } else {
                    ToastUtil.showShortToastCenter(DenialListActivity.this, message);
                }
                Logger2.d(message);

            }
        });
    }
}
