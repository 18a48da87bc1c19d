/*
 * Shows a screen with three rows, and each row opens a one-item confirmation sheet for clearing
 * local data: the app cache, the chat records or the session list. Each click builds a listener,
 * and that listener calls the matching AppCacheUtils method only when the sheet reports choice 1.
 * The chat-record and session-list listeners first write the current time in seconds under
 * getmessagetime in the sysSettingKey PreferenceStore. ButterKnife binds the rows in onCreate, and
 * initView sets up the inherited title bar.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.AppCacheUtils;
import unnamed.PreferenceStore;

/**
 * 清除应用缓存
 */
public class CleanAppCacheActivity extends MichatBaseActivity {

    /**
     * The three rows are injected by ButterKnife.bind in onCreate, and their ids are the ones
     * onViewClicked switches on.
     */
    @BindView(R.id.cleanappcache)
    public SuperTextView cleanappcache;
    @BindView(R.id.cleanchattingrecords)
    public SuperTextView cleanchattingrecords;
    @BindView(R.id.cleansessionlist)
    public SuperTextView cleansessionlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定到butterknife
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cleanappcache;
    }

    @Override
    protected void initView() {
        // The title bar comes from MichatBaseActivity and gets the status-bar and title-bar
        // backgrounds, the centred title and a back arrow; setTitleBarCall(this) routes its
        // callbacks to this activity.
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("清理空间", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTopTitleBar() {

    }


    @OnClick({R.id.cleanappcache, R.id.cleanchattingrecords, R.id.cleansessionlist})
    public void onViewClicked(View view) {
        // Each case below assigns its own listener before building its sheet; an id outside the
        // three leaves it null and shows nothing.
        ActionSheetDialog.SheetClickListener sheetClickListener = null;

        switch (view.getId()) {
            case R.id.cleanappcache:
                sheetClickListener = new ActionSheetDialog.SheetClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            // The sheet has a single item, and this listener acts only when it
                            // reports 1; any other value leaves the cache untouched.
                            case 1:
                                AppCacheUtils.clearAppCache();
                                break;
                            default:
                                break;
                        }
                    }
                };

                // The title joins a fixed prompt around the appname string resource, and the red
                // item carries the listener built above.
                new ActionSheetDialog(CleanAppCacheActivity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setTitle("确认清空" + getResources().getString(R.string.appname) + "本地的所有缓存数据？")
                        .addSheetItem("清空缓存数据", ActionSheetDialog.SheetItemColor.Red,
                                sheetClickListener).show();
                break;
            case R.id.cleanchattingrecords:


                // The message-fetch time is stored in seconds once the user confirms, so a
                // dismissed sheet leaves it as it was.
                PreferenceStore preferenceStore = new PreferenceStore(PreferenceStore.sysSettingKey);
                sheetClickListener = new ActionSheetDialog.SheetClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                // Integer division drops the milliseconds, so 1,700,000,000,999 ms
                                // is stored as 1,700,000,000, and the store is written before the
                                // records are cleared.
                                preferenceStore.put("getmessagetime", System.currentTimeMillis() / 1000);
                                AppCacheUtils.clearChatRecords();
                                break;
                            default:
                                break;
                        }
                    }
                };

                new ActionSheetDialog(CleanAppCacheActivity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setTitle("确认清空" + getResources().getString(R.string.appname) + "本地的所有聊天记录？")
                        .addSheetItem("清空所有聊天记录", ActionSheetDialog.SheetItemColor.Red,
                                sheetClickListener).show();
                break;
            case R.id.cleansessionlist:

                // Same as for chat records: the timestamp in seconds is written only once the
                // user confirms.
                PreferenceStore preferenceStore1 = new PreferenceStore(PreferenceStore.sysSettingKey);

                sheetClickListener = new ActionSheetDialog.SheetClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                // This writes the same getmessagetime key as the chat-record
                                // branch, so either confirmation replaces the value the other one
                                // left.
                                preferenceStore1.put("getmessagetime", System.currentTimeMillis() / 1000);
                                AppCacheUtils.clearSessionList();
                                break;
                            default:
                                break;
                        }
                    }
                };

                // Unlike the other two sheets, this title is fixed text and does not include the
                // app name.
                new ActionSheetDialog(CleanAppCacheActivity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setTitle("清空消息列表后，聊天记录依然保留，确定要清空消息列表？")
                        .addSheetItem("清空消息列表", ActionSheetDialog.SheetItemColor.Red,
                                sheetClickListener).show();
                break;
        }
    }
}
