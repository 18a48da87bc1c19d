package com.mm.michat.personal.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.mm.michat.personal.entity.Upgrade;

/**
 * Offers a newer app version from the settings page: its title and message, "立即更新" opening the
 * download link, and "以后再说" unless the update is forced (forces "1").
 */
public class UpGradeDialog extends DialogFragment {
    private Upgrade upgrade;

    public UpGradeDialog() {
    }

    public UpGradeDialog(Upgrade upgrade) {
        this.upgrade = upgrade;
        Bundle args = new Bundle();
        args.putSerializable("upgrade", upgrade);
        setArguments(args);
    }

    public void show(FragmentManager manager) {
        show(manager, "UpGradeDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (upgrade == null && getArguments() != null) {
            upgrade = (Upgrade) getArguments().getSerializable("upgrade");
        }
        if (upgrade == null) {
            return builder.setMessage("已是最新版本").setPositiveButton("确定", null).create();
        }
        builder.setTitle(TextUtils.isEmpty(upgrade.title) ? "发现新版本" : upgrade.title);
        builder.setMessage(upgrade.message);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!TextUtils.isEmpty(upgrade.url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgrade.url)));
                }
            }
        });
        boolean forced = "1".equals(upgrade.forces);
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        setCancelable(!forced);
        return builder.create();
    }
}
