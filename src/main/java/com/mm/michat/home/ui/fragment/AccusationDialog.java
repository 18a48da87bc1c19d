/*
 * Shows a centered dialog whose rows, one per report reason, are built at runtime from
 * MiChatApplication.chatTypeList. A tap sends one report request carrying the stored userid, type,
 * objectId and that reason. On success it shows a toast and closes. On failure it shows the
 * server's message and stays open, so another reason can be tried.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.BaseCenterDialog;

import java.util.List;

import unnamed.DataCallback;
import unnamed.RandomUserRequest;
import unnamed.ToastUtil;

/**
 * The report sheet: the report reasons of the server config (sys param reportlist); picking one
 * reports the user, or one of their photos (type "1") or trends (type "2"), with that reason
 * (/friend/accusation_user.php).
 */
public class AccusationDialog extends BaseCenterDialog {
    String userid;
    String type;
    String objectId;

    /**
     * A dialog made with this constructor reports with null userid, type and objectId, because
     * only the other constructor sets them.
     */
    public AccusationDialog() {
    }

    /**
     * The values are kept only in fields, not in the arguments bundle.
     */
    public AccusationDialog(String userid, String type, String objectId) {
        this.userid = userid;
        this.type = type;
        this.objectId = objectId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
        // Dims what lies behind the dialog by 0.6.
        setDimAmount(0.6);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_accusation;
    }

    @Override
    public void initView(View view) {
        LinearLayout list = (LinearLayout) view.findViewById(R.id.ll_content);
        List<String> reasons = MiChatApplication.chatTypeList;
        // 14dp of vertical padding in pixels, for example 42 px at density 3.0; the int cast drops
        // any fraction.
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        // Rows follow the list's order, and each click listener captures its own final reason.
        for (final String reason : reasons) {
            TextView item = new TextView(getContext());
            item.setText(reason);
            item.setTextColor(Color.parseColor("#333333"));
            item.setTextSize(15);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, pad, 0, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    report(reason);
                }
            });
            list.addView(item);
        }
        // With no reasons the dialog still opens with only the cancel button, and a toast says
        // there are no options.
        if (reasons.isEmpty()) {
            ToastUtil.postShortToast("暂无举报选项");
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void report(String reason) {
        new RandomUserRequest().accuseUser(userid, type, objectId, reason, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.postShortToast("举报成功，我们会尽快处理");
                // The dialog closes only after the server confirms the report.
                dismiss();
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                // The dialog stays open on failure so the user can pick again.
                ToastUtil.postShortToast(errorStr);
            }
        });
    }
}
