/*
 * Collects a first profile and saves it through static helpers that QuickSetUserInfoBySelfActivity
 * also calls. Birthday, area and signature are only kept in fields until commit, while the head
 * photo is uploaded as soon as it is picked and labels are set on a page opened through
 * UrlHandler. commit saves the nickname first and, once the server accepts it, sends the kept
 * fields without waiting, sets the SettingParam flag and leaves. saveField, saveNickname and
 * onHeadPicked take the AccountApi and views as arguments so either activity can use them.
 */
package com.mm.michat.home.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import unnamed.AccountApi;
import unnamed.ActivityNavigator2;
import unnamed.AreaPicker;
import unnamed.DataCallback;
import unnamed.ImageLoader;
import unnamed.ImageUploader;
import unnamed.ImageUrls2;
import unnamed.PictureResultParser;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UrlHandler;
import unnamed.UserSession;

/**
 * Quick profile setup for a device account that has not set its data yet (opened by the splash):
 * head photo, nickname, birthday, area, signature and labels. "完成" saves what was entered, marks
 * the setup as done (SettingParam) and opens the home page ("needreturn" false) or just closes.
 */
public class QuickSetUserInfoBySelfActivity2 extends MichatBaseActivity {
    /**
     * Request code of the gallery pick; both profile activities open the gallery with it so
     * onHeadPicked can tell its result apart.
     */
    static final int REQUEST_HEAD = 103;
    public RelativeLayout llContent;
    public ImageView ivHeadpho;
    public ImageView addheadpho;
    public EditText etNickname;
    public RelativeLayout layoutNickname;
    public TextView stvBirthday;
    public RelativeLayout layoutBirthday;
    public TextView stvArea;
    public RelativeLayout layoutArea;
    public TextView stvMemotext;
    public RelativeLayout layoutMemotext;
    public TextView stvLabel;
    public RelativeLayout layoutLabel;
    public TextView rbCommit;

    private final AccountApi accountApi = new AccountApi();
    /**
     * From the "needreturn" extra, false when absent; true means commit only closes this page
     * without opening the home page.
     */
    private boolean needReturn;
    /**
     * Each of these stays "" until chosen, and saveField skips empty values, so an unchosen item
     * is never sent.
     */
    private String birthday = "";
    private String area = "";
    private String memotext = "";

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quicksetuserinfobyself2;
    }

    @Override
    protected void initView() {
        needReturn = getIntent().getBooleanExtra("needreturn", false);
        etNickname.setText(UserSession.getNickname());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_headpho:
            case R.id.addheadpho:
                ActivityNavigator2.openGallery(this, REQUEST_HEAD);
                break;
            case R.id.layout_birthday:
                Calendar now = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        // DatePicker months start at 0, so month + 1 is written; the parts are
                        // zero-padded as year-month-day, so month 0 and day 5 end in "-01-05".
                        birthday = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, day);
                        stvBirthday.setText(birthday);
                    }
                }, now.get(Calendar.YEAR) - 20, 0, 1).show();
                break;
            case R.id.layout_area:
                AreaPicker picker = new AreaPicker(this);
                // Counties are not offered; the area becomes the province name plus, when a city
                // was picked, a space and the city name, and only the province name when city is
                // null.
                picker.setShowCounty(false);
                picker.setOnAddressPickListener(new AreaPicker.OnAddressPickListener() {
                    @Override
                    public void onInitError() {
                        ToastUtil.postShortToast("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        area = province.getName() + (city == null ? "" : " " + city.getName());
                        stvArea.setText(area);
                    }
                });
                picker.execute("", "");
                break;
            case R.id.layout_memotext:
                final EditText input = new EditText(this);
                // The dialog starts from the signature kept so far; cancel leaves it unchanged.
                input.setText(memotext);
                new AlertDialog.Builder(this).setTitle("个性签名").setView(input)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                memotext = input.getText().toString().trim();
                                stvMemotext.setText(memotext);
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.layout_label:
                // Labels are set on the page this link opens; nothing of them is kept or saved
                // here.
                UrlHandler.handleUrl("in://setmyself_label", this);
                break;
            case R.id.rb_commit:
                commit();
                break;
        }
    }

    /** Saves one field of the user's data when it was filled in; the answer is not awaited. */
    static void saveField(AccountApi accountApi, String key, String value) {
        if (StringUtils.isEmpty(value)) {
            return;
        }
        // Both callbacks are empty, so a failed save is silent.
        accountApi.updateFieldValue(key, value, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFail(int errCode, String errorStr) {
            }
        });
    }

    private void commit() {
        saveNickname(accountApi, etNickname, new Runnable() {
            @Override
            public void run() {
                saveField(accountApi, "birthday", birthday);
                saveField(accountApi, "area", area);
                saveField(accountApi, "memotext", memotext);
                // The flag is set once the nickname was accepted, even though the other three
                // saves may still be pending or fail.
                PreferenceStore.saveBoolean("SettingParam", true);
                // Either way this page finishes; without needReturn the home page is started
                // first.
                if (!needReturn) {
                    openHome();
                }
                finish();
            }
        });
    }

    /** The home page the finished setup opens. */
    protected void openHome() {
        // Starts the home page with location "first".
        startActivity(new Intent(this, HomeActivity.class).putExtra("location", "first"));
    }

    /**
     * Saves the nickname typed in etNickname as the user's ("请输入昵称" when it is empty), then runs
     * saved.
     */
    static void saveNickname(AccountApi accountApi, EditText etNickname, final Runnable saved) {
        // Trimmed first, so a nickname of only spaces counts as empty and saved never runs.
        final String nickname = etNickname.getText().toString().trim();
        if (StringUtils.isEmpty(nickname)) {
            ToastUtil.postShortToast("请输入昵称");
            return;
        }
        accountApi.updateFieldValue("nickname", nickname, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The local copy is updated only after the server accepted the name, before saved
                // runs.
                UserSession.saveNickname(nickname);
                saved.run();
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                // On failure saved never runs, so callers stay on their page.
                ToastUtil.postShortToast(errorStr);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onHeadPicked(this, accountApi, ivHeadpho, requestCode, resultCode, data, null);
    }

    /**
     * Uploads the head photo picked from the gallery (request REQUEST_HEAD), makes it the user's
     * head photo and shows it in the head view. A pick without a file shows badFileToast, if any.
     */
    static void onHeadPicked(final Activity activity, final AccountApi accountApi, final ImageView ivHeadpho,
                             int requestCode, int resultCode, Intent data, String badFileToast) {
        // Results of other requests and cancelled picks are ignored, which lets both activities
        // forward every result here.
        if (requestCode != REQUEST_HEAD || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<LocalMedia> selected = PictureResultParser.parseResult(data);
        // No parsed selection: nothing happens and no message is shown.
        if (selected == null || selected.isEmpty()) {
            return;
        }
        LocalMedia media = selected.get(0);
        // The compressed file is preferred, then the cropped one, then the original path.
        String path = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
        if (StringUtils.isEmpty(path)) {
            if (badFileToast != null) {
                ToastUtil.postShortToast(badFileToast);
            }
            return;
        }
        // The upload runs first; only its returned urls are then sent as the user's head photo in
        // three sizes, and the view shows the large url only after that second request succeeds.
        new ImageUploader().upload("image", new File(path), "Y", new DataCallback<ImageUrls2>() {
            @Override
            public void onSuccess(final ImageUrls2 urls) {
                accountApi.uploadHeadPhotos(urls.url, urls.smallUrl, urls.midleUrl, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ImageLoader.with(activity).load(urls.url).into(ivHeadpho);
                    }

                    @Override
                    public void onFail(int errCode, String errorStr) {
                        ToastUtil.postShortToast(errorStr);
                    }
                });
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                // Any upload failure shows the same network message rather than the server's text.
                ToastUtil.postShortToast("上传失败，请检查网络重新上传");
            }
        });
    }
}
