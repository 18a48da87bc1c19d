/*
 * Base fragment that inflates its layout once, keeps it across view recreation, and runs
 * loadLazyData at most once per instance, only after the view exists and the fragment is visible
 * to the user. onCreateView, onViewCreated, setUserVisibleHint and onResume all feed into
 * tryLoadData, which checks the shared flags viewCreated and dataLoaded. Loading, toast and
 * permission-dialog helpers forward to the hosting BaseHintActivity when it is set. Permission
 * results are passed on to PermissionUtils, with this fragment as the callback target.
 */
package com.mm.michat.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mm.framework.base.BaseHintActivity;
import com.mm.michat.R;

import java.util.List;

import unnamed.ConfirmDialog2;
import unnamed.Logger2;
import unnamed.PermissionUtils;
import unnamed.UrlHandler;

public abstract class MichatBaseFragment extends Fragment implements PermissionUtils.PermissionCallbacks {

    private static final String TAG = "MichatBaseFragment";

    /**
     * Inflated once in onCreateView and then reused for later view creations of the same instance.
     */
    protected View rootLayout;
    protected Context mContext;
    protected boolean viewCreated;
    /**
     * Set before loadLazyData runs and never cleared, so a destroyed and recreated view does not
     * load again.
     */
    protected boolean dataLoaded;
    public BaseHintActivity activity;

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void loadLazyData();

    @Override
    public void onResume() {
        super.onResume();
        // Calls the setter again so that tryLoadData gets another chance when the fragment comes
        // back into view.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Nullable
    public final View findViewById(@IdRes int id) {
        // Returns null for a negative id, or before onCreateView has inflated the layout.
        if (id < 0 || rootLayout == null) {
            return null;
        }
        return rootLayout.findViewById(id);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == rootLayout) {
            // The cast requires the host activity to be a BaseHintActivity, or onCreateView throws
            // ClassCastException.
            activity = (BaseHintActivity) getActivity();
            mContext = getActivity();
            // Inflated with a null parent, so the view is not attached here; the fragment
            // framework adds the returned view itself.
            rootLayout = activity.getLayoutInflater().inflate(getContentView(), null);
            // Views are bound and initView runs only on this first inflation, not when the cached
            // view is reused.
            ButterKnife.bind(this, rootLayout);
            initView();
        } else {
            // A reused view may still be attached to the container of the previous view; Android
            // refuses to add a view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) rootLayout.getParent();
            if (parent != null) {
                parent.removeView(rootLayout);
            }
        }
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // The view now exists, so a fragment that was already visible can start its lazy load
        // here.
        tryLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLoadData();
        }
    }

    private void tryLoadData() {
        // All three conditions must hold: visible to the user, not yet loaded, and the view
        // created. For example, a hint set before onViewCreated does nothing until onViewCreated
        // calls this again.
        if (getUserVisibleHint() && !dataLoaded && viewCreated) {
            // The flag is set before loadLazyData runs, so any call that re-enters this method
            // during the load cannot start a second load.
            dataLoaded = true;
            loadLazyData();
        }
    }

    public void showLoading(int msgId) {
        // getString needs the fragment to be attached to its activity.
        showLoading(getString(msgId));
    }

    public void showLoading(String message) {
        if (activity != null) {
            activity.showLoading(message);
        }
    }

    public void showActionLoading(int msgId) {
        showActionLoading(getString(msgId));
    }

    public void showActionLoading(String message) {
        if (activity != null) {
            activity.showActionLoading(message);
        }
    }

    public void showActionLoadingProgress(String message) {
        if (activity != null) {
            activity.showActionLoadingProgress(message);
        }
    }

    public void dismissLoading() {
        if (activity != null) {
            activity.dismissLoading();
        }
    }

    protected void showShortToast(int msgId) {
        if (activity != null) {
            activity.showShortToast(msgId);
        }
    }

    protected void showShortToast(String message) {
        if (activity != null) {
            activity.showShortToast(message);
        }
    }

    protected void showLongToast(int msgId) {
        if (activity != null) {
            activity.showLongToast(msgId);
        }
    }

    protected void showLongToast(String message) {
        if (activity != null) {
            activity.showLongToast(message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a visibility change between view destruction and recreation does not
        // start a load without a view.
        viewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading indicator this fragment may have left open on the activity.
        if (activity != null) {
            activity.dismissLoading();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //传递权限结果给权限回调
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Logger2.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    //申请失败
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Logger2.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
    }

    //type == 1 代表麦克风，其他代表相机和麦克风
    public void showPermissionDialog(int type) {
        try {
            final ConfirmDialog2 dialog = new ConfirmDialog2(getContext()).build();
            String title = "";
            String message = "";
            if (type == 1) {
                title = "麦克风没有声音";
                message = "请打开手机设置中" + getResources().getString(R.string.appname) + "的麦克风权限";
            } else {
                title = "摄像头和麦克风启动失败";
                message = "请打开手机设置中" + getResources().getString(R.string.appname) + "的相机和麦克风权限";
            }
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlHandler.handleUrl("in://power?type=sound", getContext());

                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }

    }
}
