/*
 * Shows one user's short videos in a two-column grid and lets the owner record and upload new
 * ones. initData fetches page 0 from AccountApi and replaces the list through handleFirstPage and
 * updateVideoList, while scrolling near the end calls onLoadMore to fetch the next page and append
 * it. A recording returned to onActivityResult goes in at row 0 as an upload placeholder.
 * uploadVideoWithCover then sends it, feeding progress to that row through payload binds, and
 * reloads page 0 when the upload ends. EventBus handlers, registered from onCreate to onDestroy,
 * start a recording or update and remove rows. shortVideoModelList and the adapter's data are kept
 * in the same order, and isUploading and isLoadingMore block overlapping uploads and page
 * requests.
 */
package com.mm.michat.shortvideo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.progress.CircleProgressView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.ui.activity.BlinddateShortVideoActivity;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountApi;
import unnamed.TalentInfo;
import unnamed.VideoOperationEvent;
import unnamed.VideoUploadedEvent;
import unnamed.AddShortVideoEvent;
import unnamed.ImageUploader;
import unnamed.DisplayUtils2;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.ImageLoader;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseRecyclerAdapter;
import unnamed.SpaceItemDecoration;
import unnamed.BaseViewHolder2;
import unnamed.Logger2;
import unnamed.DataCallback;
import unnamed.ProgressCallback;
import unnamed.PictureResultParser;
import unnamed.ActivityNavigator2;
import unnamed.UserInfoNavigator;

/**
 * Both load-more interfaces are implemented, but only onLoadMore does any work; onLoadMoreEnd and
 * onLoadMoreRequested are empty.
 */
public class UserShortVideoFragment extends MichatBaseFragment implements BaseRecyclerAdapter.LoadMoreListener, BaseRecyclerAdapter.OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    /**
     * The empty-state widgets are looked up inside the recycler's own empty view in initView, not
     * in the fragment layout.
     */
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton btnEmptyAction;

    /**
     * The error-state widgets come from the recycler's error view, and the reload button there
     * re-runs initData.
     */
    View errorView;
    ImageView ivError;
    TextView tvError;
    TextView btnReload;

    /**
     * Its data list is indexed in parallel with shortVideoModelList, so every insert or remove has
     * to be done on both.
     */
    private BaseRecyclerAdapter<ShortVideoModel> adapter;
    private AccountApi accountApi = new AccountApi();
    private ImageUploader imageUploader = new ImageUploader();
    /**
     * Passed to the recorder so that its result is matched in onActivityResult.
     */
    public static final int REQUEST_CODE_VIDEO = 993;
    /**
     * Zero-based page index: initData resets it to 0, onLoadMore raises it before each request and
     * lowers it again on failure.
     */
    int pagenum = 0;
    /**
     * Passed whole to the video detail screen on item click, so its order must match the
     * adapter's. updateVideoList replaces this reference with the fetched list object.
     */
    public ArrayList<ShortVideoModel> shortVideoModelList = new ArrayList<>();
    /**
     * True from the moment a recording is accepted until its upload succeeds or fails. It also
     * keeps the upload placeholder from being cleared when an empty first page arrives.
     */
    private boolean isUploading = false;
    /**
     * Written on every scroll and read only inside the scroll listener.
     */
    int lastVisiblePosition = 0;
    /**
     * Set by onLoadMore and cleared by appendResult or by the failure callback, so only one page
     * request runs at a time.
     */
    private boolean isLoadingMore = false;
    /**
     * True when the shown user is the signed-in user; it picks the empty-view text and whether an
     * upload button appears.
     */
    private boolean isSelf = false;
    /**
     * These defaults are overwritten from the arguments in initView. A key missing from the Bundle
     * reads as 0 there, because getInt returns 0 when no value is stored.
     */
    public int maxSize = 20;
    /**
     * 视频录制最大支持时间
     **/
    public int maxTime = 180;
    /**
     * 视频压缩级别
     **/
    public int compressLevel = 2;
    /**
     * 录制回来是谁调用的
     ***/
    public String scene = "";

    /**
     * Replaced by the "shortvideo_type" argument in initView. The comparisons below look only for
     * lowercase "all" and "like".
     */
    private String videoType = "ALL";
    private String userId = "";

    /**
     * Stores every value under the keys that initView reads back. initView calls getArguments()
     * with no null check, so the fragment has to be created here; userid and shortvideo_type also
     * must not be null, because both are compared with equals.
     */
    public static UserShortVideoFragment newInstance(String userid, String shortvideo_type, int maxSize, int maxTime, int compressLevel, String scene) {
        Bundle args = new Bundle();
        args.putString("shortvideo_type", shortvideo_type);
        args.putString("userid", userid);
        args.putInt("maxSize", maxSize);
        args.putInt("maxTime", maxTime);
        args.putInt("compressLevel", compressLevel);
        args.putString("scene", scene);
        UserShortVideoFragment fragment = new UserShortVideoFragment();
        fragment.setArguments(args);
        return fragment;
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Event subscriptions last from creation to destruction, so events still arrive while the
        // view is hidden; the handlers check isHidden themselves.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        // The layout must contain the recyclerView id that ButterKnife binds, because initView
        // uses the field without a null check.
        return R.layout.fragment_usershortvideolist;
    }


    @Override
    protected void initView() {
        videoType = getArguments().getString("shortvideo_type");
        userId = getArguments().getString("userid");
        maxSize = getArguments().getInt("maxSize");
        maxTime = getArguments().getInt("maxTime");
        compressLevel = getArguments().getInt("compressLevel");
        scene = getArguments().getString("scene");
        // Compares the session's user id with the argument, so a blank argument makes this viewer
        // a visitor.
        isSelf = UserSession.getUserid().equals(userId);

        emptyView = recyclerView.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        btnEmptyAction = emptyView.findViewById(R.id.rb_button);
        // The empty view is set up only for the exact values "all" and "like"; any other type
        // keeps the layout's default text and button.
        if (videoType.equals("all")) {
            if (isSelf) {
                tvEmpty.setText("上传自己的精彩视频，吸引关注~");
                btnEmptyAction.setText("上传精彩视频");
                btnEmptyAction.setVisibility(View.VISIBLE);
                btnEmptyAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blocks a second recording while a file is uploading, because only one
                        // placeholder row at index 0 is tracked.
                        if (isUploading) {
                            ToastUtil.postShortToast("视频上传中");
                        } else {
                            // Started with the fragment rather than the activity so that the
                            // result comes back to this fragment's onActivityResult.
                            ActivityNavigator2.startVideoRecord(UserShortVideoFragment.this, REQUEST_CODE_VIDEO, maxSize, maxTime, compressLevel);

                        }
                    }
                });
            } else {
                tvEmpty.setText("该用户还没有发布过视频");
                btnEmptyAction.setVisibility(View.GONE);
            }
        } else if (videoType.equals("like")) {
            if (isSelf) {
                tvEmpty.setText("去发现精彩的视频，认识TA~");
                btnEmptyAction.setText("去看精彩视频");
                btnEmptyAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(),BlinddateShortVideoActivity.class));
                    }
                });
            } else {
                tvEmpty.setText("该用户还没有喜欢的视频");
                btnEmptyAction.setVisibility(View.GONE);
            }
        }

        errorView = recyclerView.getErrorView();
        ivError = errorView.findViewById(R.id.iv_error);
        tvError = errorView.findViewById(R.id.tv_error);
        btnReload = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloading starts again from page 0 and replaces the list.
                initData();
            }
        });

        adapter = new BaseRecyclerAdapter<ShortVideoModel>(getContext()) {
            @Override
            public VideoHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new VideoHolder(parent);
            }

            @Override
            public void onBindItemViewHolder(BaseViewHolder2 holder, int position) {
                super.onBindItemViewHolder(holder, position);
            }

            // Three-argument bind: an empty payload list means a full rebind through setData. A
            // non-empty one comes only from notifyItemChanged(0, 1) in the upload progress
            // callback, so only the progress ring is updated and the thumbnail is not reloaded.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onBindViewHolder(BaseViewHolder2 holder, int position, List<Object> paylist) {
                super.onBindViewHolder(holder, position, paylist);
                if (paylist.isEmpty()) {
                    Logger2.e("--------------------------no  payloads");
                    onBindViewHolder(holder, position);
                } else {
                    Logger2.e("--------------------------false  payloads");
                    // Reads shortVideoModelList, not the adapter data; this works because
                    // onActivityResult puts the placeholder at index 0 in both lists.
                    ShortVideoModel model = shortVideoModelList.get(position);
                    if (model == null) {
                        return;
                    } else {
                        VideoHolder videoHolder = (VideoHolder) holder;
                        // Picks the two-argument setProgress on API N and later and the
                        // one-argument form below that; both set the maximum to 100 percent.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            videoHolder.uploadProgress.setProgress(model.getProgress());
                            videoHolder.uploadProgress.setMax(100);
                        } else {
                            videoHolder.uploadProgress.setProgress(model.getProgress(), true);
                            videoHolder.uploadProgress.setMax(100);
                        }
                    }
                }
            }
        };

        // Two columns; the adapter builds the span lookup from the same column count, so both
        // values must change together.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup(2));
        recyclerView.setLayoutManager(gridLayoutManager);
        // A 1dp gap on the top, left and bottom edges as well as between cells.
        final SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DisplayUtils2.dp2px(getContext(), 1.0f));
        itemDecoration.setIncludeTopEdge(true);
        itemDecoration.setIncludeLeftEdge(true);
        itemDecoration.setIncludeBottomEdge(true);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setLoadMoreView(R.layout.view_more, (BaseRecyclerAdapter.OnLoadMoreListener) this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Loads more in two cases. The first is when the last visible position is exactly
                // two below the item count while scrolling down: with 10 items, that fires at
                // position 8. The second is when the list can't scroll down any further and dy is
                // positive, which catches fast flings that skip position 8.
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                // Despite its name, this holds the layout manager's item count, not a position.
                int lastVisibleItemPosition = recyclerView.getLayoutManager().getItemCount();
                if (lastVisiblePosition == lastVisibleItemPosition - 2) {
                    if (dy > 0 && !isLoadingMore) {
                        onLoadMore();
                    }
                } else if (!recyclerView.canScrollVertically(1) && dy > 0 && !isLoadingMore) {
                    onLoadMore();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes shortVideoModelList directly, which works only while it
                // matches the adapter order.
                UserInfoNavigator.openVideoDetail(getContext(), position, shortVideoModelList);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initData() {
        // A first-page load always restarts paging, so the next onLoadMore asks for page 1.
        pagenum = 0;
        accountApi.fetchUserVideosByType(userId, videoType, pagenum, new DataCallback<ArrayList<ShortVideoModel>>() {
            @Override
            public void onSuccess(ArrayList<ShortVideoModel> result) {
                handleFirstPage(result);
            }

            @Override
            public void onFail(int status, String err) {
                // On failure the current rows stay visible if there are any; otherwise the empty
                // view is shown instead of the error view.
                if (recyclerView != null && shortVideoModelList != null) {
                    if (shortVideoModelList.size() > 0) {
                        recyclerView.showRecycler();
                    } else {
                        recyclerView.showEmpty();
                    }
                }
            }
        });
    }

    private void updateVideoList(ArrayList<ShortVideoModel> shortVideoModels) {
        if (recyclerView == null) {
            return;
        }
        // An empty first page clears the current items unless an upload is running; the empty
        // view appears when nothing is left.
        if (shortVideoModels != null && shortVideoModels.size() > 0) {
            // The old list is cleared and the fetched list object then becomes the backing list,
            // so later appends go into the list the request returned.
            shortVideoModelList.clear();
            shortVideoModelList = shortVideoModels;
            // The adapter is emptied and refilled from the new list so both keep the same order.
            adapter.clear();
            adapter.addAll(shortVideoModelList);
            adapter.notifyDataSetChanged();
            recyclerView.showRecycler();
        } else {
            // With isUploading false, an empty page removes every row. While an upload runs, the
            // placeholder row survives, and the check below then keeps the recycler visible.
            if (shortVideoModels != null && !isUploading) {
                shortVideoModelList.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
            if (shortVideoModelList != null && shortVideoModelList.size() > 0) {
                recyclerView.showRecycler();
            } else {
                recyclerView.showEmpty();
            }

        }
    }

    @Override
    protected void loadLazyData() {
        // The first lazy load of the fragment fetches page 0.
        initData();
    }

    @Override
    public void onLoadMoreEnd() {

    }

    @Override
    public void onLoadMore() {
        if (isLoadingMore)
            return;
        isLoadingMore = true;
        // The page number is raised before the request and is lowered again when the request
        // fails, so the next try asks for the same page.
        pagenum++;
        accountApi.fetchUserVideosByType(userId, videoType, pagenum, new DataCallback<ArrayList<ShortVideoModel>>() {
            @Override
            public void onSuccess(ArrayList<ShortVideoModel> result) {
                appendResult(result);
            }

            @Override
            public void onFail(int status, String err) {
                // Lowering the page again means the next scroll retries the same page. The footer
                // switches to the error layout.
                pagenum--;
                if (adapter != null) {
                    adapter.hideLoadMore();
                    // isLoadingMore is reset only when the adapter exists; if it did not, no
                    // further pages would load.
                    adapter.setErrorView(R.layout.view_adaptererror);
                    isLoadingMore = false;
                }
            }
        });
    }

    private void appendResult(ArrayList<ShortVideoModel> shortVideoModels) {
        // A non-empty page is appended to both lists in the same order; an empty or null page
        // replaces the footer with the no-more layout. Either way the loading flag is cleared.
        if (shortVideoModels != null && shortVideoModels.size() > 0) {
            shortVideoModelList.addAll(shortVideoModels);
            adapter.addAll(shortVideoModels);
        } else {
            adapter.hideLoadMore();
            adapter.setNoMoreView(R.layout.view_nomore);
        }
        isLoadingMore = false;
    }

    private void handleFirstPage(ArrayList<ShortVideoModel> shortVideoModels) {
        // A null first page leaves the current rows and view state untouched.
        if (shortVideoModels != null) {
            updateVideoList(shortVideoModels);
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns do nothing; only the first selected media item is used.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_VIDEO:
                    final List<LocalMedia> selectVideoList = PictureResultParser.parseResult(data);
                    if (selectVideoList == null || selectVideoList.size() == 0) {
                        return;
                    }
                    String videofilePath = selectVideoList.get(0).getPath();
                    String videofileCoverPath = selectVideoList.get(0).getCoverPath();
                    selectVideoList.get(0).getDuration();
                    // Both the video path and the cover path are needed, because the upload sends
                    // both files and the placeholder shows the cover.
                    if (!StringUtils.isEmpty(videofilePath) && !StringUtils.isEmpty(videofileCoverPath)) {
                        // The flag stays set until the upload succeeds or fails, and it blocks new
                        // recordings started from the empty view button or from a
                        // AddShortVideoEvent.
                        isUploading = true;
                        // The placeholder is flagged as uploading so that bind shows the progress
                        // ring. It goes in at index 0 of both lists to keep them aligned, and the
                        // list is scrolled to the top so the row can be seen.
                        ShortVideoModel uploadShortVideoModels = new ShortVideoModel();
                        uploadShortVideoModels.videourl = videofilePath;
                        uploadShortVideoModels.videoimgurl = videofileCoverPath;
                        uploadShortVideoModels.setUpload(true);
                        shortVideoModelList.add(0, uploadShortVideoModels);
                        adapter.insert(uploadShortVideoModels, 0);
                        recyclerView.scrollToPosition(0);
                        adapter.notifyDataSetChanged();
                        uploadVideoWithCover(videofilePath, videofileCoverPath);
                    } else {
                        ToastUtil.postShortToast("文件异常,请重新选择上传");
                    }
                    break;
            }
        }
    }

    /**
     * 上传视频带封面
     */
    protected void uploadVideoWithCover(final String selectVideoPath, final String videofileCoverPath) {
        try {
            final File file = FileUtil.getFileByPath(selectVideoPath);
            final File filecover = FileUtil.getFileByPath(videofileCoverPath);
            if (file != null && filecover != null) {
                imageUploader.uploadVideo(scene, "video", file, filecover, new ProgressCallback<TalentInfo>() {
                    @Override
                    public void onSuccess(TalentInfo result) {
                        handleUploadResult(result);
                    }

                    @Override
                    public void onFail(int status, String err) {
                        // Status -1 gets a network message and other statuses show the server's
                        // text. Since isUploading is cleared before initData, the reload can also
                        // drop the placeholder when the first page comes back empty.
                        Logger2.d(status + err);
                        isUploading = false;
                        if (status == -1) {
                            ToastUtil.postShortToast("视频上传失败，请检查网络后重试");
                        } else {
                            ToastUtil.postShortToast(err);
                        }
                        initData();
                    }

                    @Override
                    public void inProgress(final float progress, long total, long id) {
                        // Sets the flag again on each report, so it stays true while progress
                        // keeps arriving.
                        isUploading = true;
                        Logger2.d(progress + total + id);
                        try {
                            // Skips the update when the fragment has no activity or is detached or
                            // hidden. Otherwise it posts to the UI thread, so the adapter is
                            // changed on the main thread whichever thread reports progress.
                            if (getActivity() == null || isDetached() || isHidden()) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Converts the fraction into a percentage: 0.456 becomes
                                    // Math.round(45.6) = 46. At 100 the upload flag is cleared and
                                    // a full rebind shows the info overlay; below 100 only the
                                    // ring is updated through the payload path.
                                    int i = Math.round(progress * 100);
                                    if (adapter != null) {
                                        if (i == 100) {
                                            adapter.getData().get(0).setUpload(false);
                                            adapter.notifyItemChanged(0);
                                        } else {
                                            adapter.getData().get(0).setProgress(i);
                                            adapter.notifyItemChanged(0, 1);
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            Logger2.e(e.getMessage());
                        }
                    }

                    // Clears the flag, posts VideoUploadedEvent only when the scene is
                    // "invitecall", and reloads page 0 so the server's copy replaces the
                    // placeholder row.
                    protected void handleUploadResult(TalentInfo info) {
                        Logger2.d(info.toString());
                        isUploading = false;
                        if (!StringUtils.isEmpty(scene) && scene.equals("invitecall")) {
                            EventBus.getDefault().post(new VideoUploadedEvent());
                        }
                        initData();
                    }
                });
            } else {
                isUploading = false;
                ToastUtil.postShortToast("视频文件异常");
            }
        } catch (Exception e) {
            isUploading = false;
            Logger2.d(e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(AddShortVideoEvent event) {
        // On JELLY_BEAN_MR2 and later the event is ignored without an activity or while detached
        // or hidden; below that level these checks are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity() == null || isDetached() || isHidden()) return;
        }
        try {
            // Only the owner's own-videos list (the tab the title bar's button returns to) starts a
            // recording from this event, so the liked tab beside it does not start a second one.
            if (!StringUtils.isEmpty(userId) && userId.equals(UserSession.getUserid()) && videoType.equals("all")) {
                if (isUploading) {
                    ToastUtil.postShortToast("视频上传中");
                } else {
                    ActivityNavigator2.startVideoRecord(UserShortVideoFragment.this, REQUEST_CODE_VIDEO, maxSize, maxTime, compressLevel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据视频操作事件刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(VideoOperationEvent event) {
        // Unlike the recording handler, this one does not check for a null activity, since it only
        // changes adapter data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) return;
        }
        try {
            String videoid = event.getVideoid();
            String type = event.getType();
            refreshVideoData(type, videoid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新
     */
    private void refreshVideoData(String type, String videoid) {
        // For "dating", the row whose videoid matches gets isSimulationVideo "1" and every other
        // row gets "0"; each row is redrawn. With ids [a,b,c] and b, the flags become 0,1,0, and
        // only b shows the call-video badge. For "delete", the first matching row is removed from
        // both lists and the loop stops. Any other type changes nothing. Index i is used on both
        // lists, so they must be aligned.
        Logger2.d("refreshVideoData--type= " + type + "--videoid= " + videoid);
        for (int i = 0; i < adapter.getData().size(); i++) {
            ShortVideoModel shortVideoModel = adapter.getData().get(i);
            if (type.equals("dating")) {
                if (videoid.equals(shortVideoModel.videoid)) {
                    adapter.getData().get(i).isSimulationVideo = "1";
                    shortVideoModelList.get(i).isSimulationVideo = "1";
                } else {
                    adapter.getData().get(i).isSimulationVideo = "0";
                    shortVideoModelList.get(i).isSimulationVideo = "0";
                }
                adapter.notifyItemChanged(i);
                Logger2.d("refreshVideoData--dating type= " + type + "--videoid= " + videoid);
            } else if (type.equals("delete")) {
                if (videoid.equals(shortVideoModel.videoid)) {
                    adapter.remove(shortVideoModel);
                    shortVideoModelList.remove(shortVideoModel);
                    Logger2.d("refreshVideoData--inform type= " + type + "--videoid= " + videoid);
                    break;
                }
            }
        }
    }

    /**
     * Grid cell for one video, inflated from item_usershortvideo2, holding the thumbnail, status
     * badges, counters and upload progress ring.
     */
    public class VideoHolder extends BaseViewHolder2<ShortVideoModel> {
        public ImageView ivVideothumb;
        public RoundButton rbTop, rbCallvideo, rbStatus;
        public LinearLayout llVideoInfo;
        public AppCompatTextView tvLike, tvView, tvCall;
        public ImageView ivTr;
        public CircleProgressView uploadProgress;

        public VideoHolder(ViewGroup parent) {
            super(parent, R.layout.item_usershortvideo2);
            ivVideothumb = findView(R.id.iv_videothumb);
            rbTop = findView(R.id.rb_top);
            rbCallvideo = findView(R.id.rb_callvideo);
            rbStatus = findView(R.id.rb_shortvideostatus);
            llVideoInfo = findView(R.id.ll_videoinfo);
            tvLike = findView(R.id.tv_userlike);
            tvView = findView(R.id.tv_userview);
            tvCall = findView(R.id.tv_usercall);
            ivTr = findView(R.id.iv_tr);
            uploadProgress = findView(R.id.uploadprogress);
        }

        @Override
        public void setData(ShortVideoModel data) {
            this.bind(data);
        }

        /**
         * The width and height are set on every bind rather than once in the constructor.
         */
        public void bind(ShortVideoModel shortVideoModel) {
            //初始化宽高
            int width = DisplayUtils2.getScreenWidth(getContext());
            int margin = DisplayUtils2.dp2px(getContext(), 4.0f);
            // Half the screen minus a 4dp margin, at a 3:4 ratio, with division before
            // multiplication: a 1080px screen with a 12px margin gives 534 wide and 534/3*4 = 712
            // high.
            int itemWidth = (width - margin) / 2;
            int itemHeght = itemWidth / 3 * 4;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeght);
            ivVideothumb.setLayoutParams(layoutParams);
            //上传视频中
            if (shortVideoModel.isUpload) {
                ivTr.setVisibility(View.VISIBLE);
                uploadProgress.setVisibility(View.VISIBLE);
                rbTop.setVisibility(View.GONE);
                rbCallvideo.setVisibility(View.GONE);
                rbStatus.setVisibility(View.GONE);
                llVideoInfo.setVisibility(View.GONE);
            } else {
                ivTr.setVisibility(View.GONE);
                uploadProgress.setVisibility(View.GONE);
                llVideoInfo.setVisibility(View.VISIBLE);
                tvLike.setText("" + shortVideoModel.praise);
                tvView.setText("" + shortVideoModel.views);
                tvCall.setText("" + shortVideoModel.callcount);
                // isSimulationVideo and status must not be null, because equals is called on them.
                // Status "0" shows under review, "2" shows rejected, and "1" hides the label and
                // shows the top badge only when top is "1"; any other status hides both. A flag
                // other than "0" shows just the call-video badge.
                if (shortVideoModel.isSimulationVideo.equals("0")) {
                    rbCallvideo.setVisibility(View.GONE);
                    rbStatus.setVisibility(View.VISIBLE);
                    rbTop.setVisibility(View.VISIBLE);
                    if (shortVideoModel.status.equals("0")) {
                        rbStatus.setText("审核中");
                        rbStatus.setVisibility(View.VISIBLE);
                        rbTop.setVisibility(View.GONE);
                    } else if (shortVideoModel.status.equals("1")) {
                        rbStatus.setText("审核通过");
                        rbStatus.setVisibility(View.GONE);
                        if (shortVideoModel.top.equals("1")) {
                            rbTop.setVisibility(View.VISIBLE);
                        } else {
                            rbTop.setVisibility(View.GONE);
                        }
                    } else if (shortVideoModel.status.equals("2")) {
                        rbStatus.setText("审核未通过");
                        rbStatus.setVisibility(View.VISIBLE);
                        rbTop.setVisibility(View.GONE);
                    } else {
                        rbStatus.setText("");
                        rbStatus.setVisibility(View.GONE);
                        rbTop.setVisibility(View.GONE);
                    }
                } else {
                    rbCallvideo.setVisibility(View.VISIBLE);
                    rbStatus.setVisibility(View.GONE);
                    rbTop.setVisibility(View.GONE);
                }
            }
            // The thumbnail loads only when both URLs are non-empty; for a placeholder,
            // videoimgurl is the local cover path. The memory cache is skipped, results are cached
            // on disk, and the request runs at high priority.
            if (!StringUtils.isEmpty(shortVideoModel.videourl) && !StringUtils.isEmpty(shortVideoModel.videoimgurl)) {
                ImageLoader.with(getContext()).load(shortVideoModel.videoimgurl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivVideothumb);
            }
        }

    }
}
