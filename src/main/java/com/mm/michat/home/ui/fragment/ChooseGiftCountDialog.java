/*
 * A centered dialog fragment that lets the user pick how many of one gift to send and then sends
 * it, to a single user or into a room. Callers pass the gift, the recipient id and a model string
 * through a constructor, and the matching optional values: a time type, a gift kind or a room id.
 * initView lays out the gift card and fills the quantity dropdown. Pressing the send button reads
 * the quantity, shows a loading dialog and calls sendGift, or sendRoomGift when a room id was
 * given. On success each send path starts QuickSendServer, sets a balance-refresh preference flag,
 * posts EventBus events and dismisses the dialog.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.call.ui.activity.CallVideoActivity;
import com.mm.michat.call.ui.activity.IliveMatchVideoCallActivity;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.ui.widget.DropEditText;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.widget.OvalImageView;
import com.mm.michat.widget.RoundLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.GiftAnimInfo;
import unnamed.ChatConstants;
import unnamed.AvatarLoader;
import unnamed.DisplayUtils2;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.LoadingDialog;
import unnamed.UserSession;
import unnamed.BitmapTarget;
import unnamed.BitmapTransition;
import unnamed.ImageTarget2;
import unnamed.ImageLoader;
import android.support.v4.app.FragmentManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger2;
import unnamed.CustomDialog;
import unnamed.ActivityTaskManager;
import unnamed.UrlHandler;
import unnamed.DataCallback;
import unnamed.GiftListEvent;
import unnamed.GiftItem;
import unnamed.GiftApi2;

@SuppressLint("ValidFragment")

public class ChooseGiftCountDialog extends BaseCenterDialog {


    /**
     * Log tag; sendRoomGift uses it when a send fails.
     */
    public String TAG = "ChooseGiftCountActivity";
    @BindView(R.id.img_head1)
    public CircleImageView imgHead1;
    @BindView(R.id.img_head2)
    public CircleImageView imgHead2;
    @BindView(R.id.img_spec_gift_bg)
    public OvalImageView imgSpecGiftBg;
    @BindView(R.id.spec_gift_layout)
    public FrameLayout specGiftLayout;

    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.ll_bggift)
    public RelativeLayout llBggift;
    @BindView(R.id.siv_giftpic)
    public SquareImageView sivGiftpic;
    @BindView(R.id.tv_giftname)
    public TextView tvGiftname;
    @BindView(R.id.tv_giftprice)
    public TextView tvGiftprice;
    @BindView(R.id.tv_gifthint)
    public TextView tvGifthint;
    @BindView(R.id.drop_edit)
    public DropEditText dropEdit;
    @BindView(R.id.rb_commitsend)
    public RoundButton rbCommitsend;

    /**
     * Binding made in initView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Sent with every request; stays empty unless the constructor that takes a time argument was
     * used.
     */
    String timetype = "";

    /**
     * 0 selects the normal gift card in initView; any other value selects the special layout with
     * both avatars. The value is also passed to QuickSendServer as a string.
     */
    int giftKind = 0;
    /**
     * Raw text of the chosen quantity, sent to the server unparsed; it starts as "1" and is
     * replaced from the dropdown on each send.
     */
    String count = "1";
    /**
     * Default instance, normally replaced by the constructor argument; the success callbacks write
     * the chosen count, model and index back into it.
     */
    private GiftsListsInfo.GiftBean gift = new GiftsListsInfo.GiftBean();
    @BindView(R.id.normal_gift_round_layout)
    public RoundLayout normalGiftRoundLayout;


    /**
     * Set in initView and read by countAdapter, so the adapter only works once initView has run.
     */
    LayoutInflater inflater;
    /**
     * Quantities offered in the dropdown, one per entry of countLabels at the same index; both
     * lists hold eight entries.
     */
    List<String> countValues;
    List<String> countLabels;
    /**
     * Class name of the construction context, captured in initView.
     */
    String classname;
    String userid;
    /**
     * Only the room constructor sets this; when it stays empty, a send goes through sendGift
     * rather than sendRoomGift.
     */
    String room_id;
    String giftModel;
    /**
     * Context captured at construction. initView dismisses straight away when it is null, and the
     * -999 confirmation dialog is built on it, so it is used even after this fragment has
     * detached.
     */
    Context mContext;
    public void setChooseIndex(int chooseIndex) {
        this.chooseIndex = chooseIndex;
    }
    /**
     * Index the caller reports for the chosen gift; -1 until setChooseIndex is called. sendGift
     * copies it into the gift before posting GiftListEvent.
     */
    private int chooseIndex = -1;

    public ChooseGiftCountDialog() {

    }

    /**
     * Each constructor stores the recipient id, model, context, gift and FragmentManager; this one
     * also sets the time type and gift kind. Fields not set by a constructor keep their defaults:
     * timetype "", giftKind 0, room_id null.
     */
    public ChooseGiftCountDialog(Context mContext, GiftsListsInfo.GiftBean giftBean, String giftedId, String model, String time, int giftKind, FragmentManager fragmentManagerHolder) {
        this.userid = giftedId;
        giftModel = model;
        this.mContext = mContext;
        gift = giftBean;
        this.timetype = time;
        this.giftKind = giftKind;
        this.callback = fragmentManagerHolder;
    }
    public ChooseGiftCountDialog(Context mContext, GiftsListsInfo.GiftBean giftBean, String giftedId, String model, String roomId, FragmentManager fragmentManagerHolder) {
        this.userid = giftedId;
        giftModel = model;
        this.mContext = mContext;
        gift = giftBean;
        this.room_id = roomId;
        this.callback = fragmentManagerHolder;
    }
    public ChooseGiftCountDialog(Context mContext, GiftsListsInfo.GiftBean giftBean, String giftedId, String model, int giftKind, FragmentManager fragmentManagerHolder) {
        this.userid = giftedId;
        giftModel = model;
        this.mContext = mContext;
        gift = giftBean;
        this.giftKind = giftKind;
        this.callback = fragmentManagerHolder;
    }


    public ChooseGiftCountDialog(Context mContext, GiftsListsInfo.GiftBean giftBean, String giftedId, String model, FragmentManager fragmentManagerHolder) {
        this.userid = giftedId;
        giftModel = model;
        this.mContext = mContext;
        gift = giftBean;
        this.callback = fragmentManagerHolder;
    }

    /**
     * Resizes the dialog window each time it starts: 85% of the screen width, with a transparent
     * background so only the layout's own shape shows. For a 1080-pixel-wide screen the width is
     * 918.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //去除边框
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        lp.dimAmount = getDimAmount();
        lp.width = (int) (dm.widthPixels * 0.85);  //设置dialog宽度
        lp.alpha = 1f;
        // This later assignment replaces the value from getDimAmount, so the window is always
        // dimmed to 0.6.
        lp.dimAmount = 0.6f;
        // A positive getHeight fixes the dialog height; otherwise the window wraps its content.
        if (this.getHeight() > 0) {
            lp.height = getHeight();
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_choosegiftcount;
    }

    /**
     * Binds the views, builds the order id, sizes the gift card, fills the text fields, and
     * attaches the quantity adapter last because the adapter reads inflater and countLabels.
     */
    @Override
    public void initView(View rootView) {

        unbinder = ButterKnife.bind(this, rootView);


        // The current user id concatenated with the current time in whole seconds, as strings.
        // User 42 at second 1000 gives "421000". sendGift and sendGiftDirect both use this id, so
        // a -999 confirmation refers to the same order.
        orderId = UserSession.getUserid() + (System.currentTimeMillis() / 1000);
        // Card width is 0.8 of the screen width, and height is width/16*10 in integer steps. For a
        // 1080 screen, width is 864 and height is 864/16 = 54, times 10 = 540.
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) llBggift.getLayoutParams());
// 宽为屏幕宽的0.8
        layoutParams.width = (int) ((DisplayUtils2.getScreenWidth(MiChatApplication.instance())) * 0.8);
// 高为宽的10/16
        layoutParams.height = layoutParams.width / 16 * 10;
        llBggift.setLayoutParams(layoutParams);
// 礼物图片宽高为背景高的0.8
        RelativeLayout.LayoutParams imgPicLayoutParams = ((RelativeLayout.LayoutParams) sivGiftpic.getLayoutParams());
        // The gift image is a square 0.8 of the card height, for example 0.8 × 540 = 432 pixels.
        imgPicLayoutParams.width = imgPicLayoutParams.height = (int) (layoutParams.height * 0.8);
        sivGiftpic.setLayoutParams(imgPicLayoutParams);

        // The layout above is sized before this check, so a missing context still leaves a sized
        // but dismissed dialog.
        if (mContext == null) {
            dismiss();
            return;
        }
        classname = mContext.getClass().getName();

        inflater = LayoutInflater.from(getContext());
        // The final entry is an empty string, paired with the last label in countLabels.
        countValues = new ArrayList<String>() {
            {
                add("1");
                add("10");
                add("99");
                add("100");
                add("188");
                add("520");
                add("1314");
                add("");
            }
        };
        countLabels = new ArrayList<String>() {
            {
                add("1      一心一意");
                add("10     十全十美");
                add("99     天长地久");
                add("100    百依百顺");
                add("188    要抱抱");
                add("520    我爱你");
                add("1314   一生一世");
                add("其他数量");
            }
        };
        // A normal gift loads its picture into the square image and hides the special layout, but
        // only when it has a URL; without one, both layouts keep their layout-file visibility.
        if (giftKind == 0) {
            if (!StringUtils.isEmpty(gift.url)) {
                ImageLoader.with(this).load(gift.url).dontAnimate().centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.mipmap.recycleview_giftsenpty).into(new ImageTarget2(sivGiftpic));
                specGiftLayout.setVisibility(View.GONE);
            }
        } else {
            // A special gift is first fetched as a bitmap through the application context, then
            // loaded again into the oval background.
            ImageLoader.with(MiChatApplication.instance())
                    .load(gift.url)
                    .asBitmap()
                    .into(new BitmapTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, BitmapTransition glideAnimation) {
                            // Re-encodes the bitmap as PNG bytes at quality 100 and loads them at
                            // the bitmap's own width and height, so centerCrop works at full
                            // resolution. The null check skips this when the views are no longer
                            // bound.
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            resource.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] bytes = baos.toByteArray();

                            int height = resource.getHeight();
                            int width = resource.getWidth();

                            if (imgSpecGiftBg != null) {
                                ImageLoader.with(mContext)
                                        .load(bytes)
                                        .override(width, height)
                                        .centerCrop()
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .dontAnimate()
                                        .error(R.mipmap.recycleview_giftsenpty)
                                        .into(imgSpecGiftBg);
                            }
                        }
                    });
            // Shows the special layout in place of the normal card, with the recipient's avatar on
            // the left and the current user's avatar on the right.
            specGiftLayout.setVisibility(View.VISIBLE);
            normalGiftRoundLayout.setVisibility(View.GONE);
            AvatarLoader.loadUserAvatar(userid, imgHead1);
            AvatarLoader.loadAvatar(UserSession.getAvatarUrl(), imgHead2);
        }
        if (!StringUtils.isEmpty(gift.name)) {
            tvGiftname.setText(gift.name);
        }
        if (!StringUtils.isEmpty(gift.price)) {
            tvGiftprice.setText(gift.price);
        }
        // The hint is parsed as HTML; with no hint, its view is removed from the layout.
        if (!StringUtils.isEmpty(gift.hint)) {
            tvGifthint.setText(Html.fromHtml(gift.hint));
        } else {
            tvGifthint.setVisibility(View.GONE);
        }

        // Pre-fills the quantity with the gift's default number, or "1" when it has none.
        if (!StringUtils.isEmpty(gift.defaultnum)) {
            dropEdit.setText(gift.defaultnum);
        } else {
            dropEdit.setText("1");
        }
        // Supplies the dropdown with display labels through the adapter and with the values to
        // enter from countValues, in matching order.
        dropEdit.setAdapter(countAdapter, countValues);
    }


    /**
     * Releases the bindings made in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    Unbinder viewUnbinder;

    /**
     * Binds the views as soon as the base class creates the root view; initView binds them again
     * and keeps that binding in unbinder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Close only dismisses. Send reads the quantity, returns silently when it is empty, and
     * otherwise shows the loading dialog before choosing the room or direct send path.
     */
    @OnClick({R.id.iv_close, R.id.drop_edit, R.id.rb_commitsend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_commitsend:
                {
                    count = dropEdit.getText();
                    if (StringUtils.isEmpty(count)) {
                        return;
                    }
                    // When the text is not an integer, giftNum keeps its previous value (1 at
                    // first) while count still carries the raw text to the server.
                    try {
                        giftNum = Integer.parseInt(count);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    LoadingDialog.showLoading(getActivity(), "卖力加载中...");
                    if (StringUtils.isEmpty(room_id)) {
                        sendGift();
                    } else {
                        sendRoomGift(room_id);
                    }
                }
                break;
        }
    }

    /**
     * Builds each row as a fresh TextView showing a label; it never reuses convertView. getItem
     * returns the label, not the value.
     */
    BaseAdapter countAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return countLabels.size();
        }

        @Override
        public Object getItem(int position) {
            return countLabels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) inflater.inflate(R.layout.item_choosegiftcount_forcount, parent, false);
            textView.setText(countLabels.get(position));
            return textView;
        }
    };

    /**
     * Performs all three network calls: short send, confirmed send and room send.
     */
    GiftApi2 giftSender = new GiftApi2();

    //礼物数量
    int giftNum = 1;

    /**
     * Public so it can be read or set from outside; initView overwrites it each time the view is
     * built.
     */
    public String orderId = "";

    /**
     * The constructors store the FragmentManager here; sendGift uses it to show FastFragment when
     * it handles error 502.
     */
    FragmentManager callback;
    /**
     * Sends a gift to one user and then dismisses this dialog without waiting. The callbacks
     * therefore run after dismissal and check getContext for null before using it.
     */
    public void sendGift() {

        giftSender.sendGiftRecordShort(orderId, userid, gift.id, count, giftModel, timetype, new DataCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {

                onGiftSent(data);
            }

            // On success, the response is completed with the count and gift id before GiftItem is
            // posted. The gift itself then records the count, model and index for GiftListEvent.
            public void onGiftSent(SendGiftBean sendGiftBean) {
                LoadingDialog.dismissLoading();
                // 连击报告
                if (gift != null && giftNum > 0) {
                    // Starts QuickSendServer only when the parsed quantity is positive; the send
                    // type is always 3.
                    startQuickSendService(gift.url, gift.svg_url, giftNum, gift.id, gift.name, userid, 3, gift.anim_type, giftKind + "", sendGiftBean.jifens);
                }
                sendGiftBean.count = count;
                sendGiftBean.giftid = gift.id;

                EventBus.getDefault().post(new GiftItem(sendGiftBean));

                gift.choosenum = count;
                gift.giftModel = giftModel;
                gift.chooseIndex = chooseIndex;
                EventBus.getDefault().post(new GiftListEvent(gift));

                // Setting this flag to true in the settings store is the step that follows a
                // successful send on all three paths.
                PreferenceStore messagePs = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
                messagePs.put("GET_GIFTS_BALANCE", true);


                dismiss();
            }

            // -1 shows a network-failure toast and returns without dismissing. -999 opens a
            // confirmation dialog with the server text, and confirming calls sendGiftDirect. 502
            // treats the text as a URL to handle. Any other code with text shows that text as a
            // toast.
            @Override
            public void onFail(int errno, String errstr) {
                LoadingDialog.dismissLoading();
                if (errno == -1) {

                    if (getContext() != null) {
                        ToastUtil.showLongToastCenter((Activity) getContext(), "网络连接失败，请检查您的网络");
                    }

                    return;
                } else if (errno == -999) {
                        // Built on mContext, not getContext, because this fragment has usually
                        // been dismissed by the time the callback runs.
                        CustomDialog dialog = new CustomDialog(mContext,
                                R.style.CustomDialog, errstr, new CustomDialog.CustomDialogListener() {
                            @Override
                            public void onClick(Dialog d, boolean confirm) {
                                if (confirm) {

                                    sendGiftDirect();
                                    d.dismiss();
                                } else {
                                    d.dismiss();
                                }
                            }
                        });

                        dialog.enableCloseButton().setCancelColor("#999999").setSubmitColor("#333333").setPositiveName("确认赠送").setNegativeName("取消").setTitleText("提示").show();
                }
                // For -999 this block does nothing but dismiss, since the toast branch excludes
                // -999.
                if (errstr != null) {
                    if (errno == 502) {
                        ToastUtil.postShortToast("礼物赠送失败");
                        // Takes the foreground context from the task manager and unwraps it to an
                        // Activity. A context or FragmentManager that is missing sends the URL
                        // through the application context instead.
                        Context context = ActivityTaskManager.getInstance().getCurrentContext();
                        if (context != null && callback != null) {
                            Activity hostActivity = findActivity(context);
                            if (hostActivity != null) {
                                Logger2.d(hostActivity.getClass().getName());
                            }
                            // While one of the five call screens is in front, the text is shown in
                            // a FastFragment on the stored FragmentManager rather than opened
                            // through UrlHandler.
                            if (hostActivity != null && (hostActivity.getClass().getName().equals(CallVideoActivity.class.getName()) || hostActivity.getClass().getName().equals(CallAudioActivity.class.getName()) || hostActivity.getClass().getName().equals(IliveMatchVideoCallActivity.class.getName()) || hostActivity.getClass().getName().equals(TRTCVideoCallActivity.class.getName()) || hostActivity.getClass().getName().equals(TRTCAudioCallActivity.class.getName()))) {
                                Logger2.d("FastFragment");
                                new FastFragment(context, errstr).show(callback);
                            } else {
                                Logger2.d("parseWebViewTag");
                                UrlHandler.handleUrl(errstr, context);
                            }

                        } else {
                            Logger2.d("MiChatApplication");
                            UrlHandler.handleUrl(errstr, MiChatApplication.instance());
                        }

                    } else if (errno != -999){
                        ToastUtil.postShortToast(errstr);
                    }
                    // Every case with server text ends here; only the -1 case returns earlier and
                    // skips this dismiss.
                    dismiss();
                } else {
                    ToastUtil.postShortToast("礼物赠送失败");
                    dismiss();
                }
            }

        });
        // Runs straight after the request is queued, before any result arrives.
        dismiss();
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity. If the
     * chain ends at a context that is neither, it returns null.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper ctxWrapper = (ContextWrapper) context;
            return findActivity(ctxWrapper.getBaseContext());
        }
        return null;
    }

    /**
     * Resends the same order through the confirm call, with the extra argument "1", after the user
     * accepts the -999 prompt. It neither shows nor dismisses the loading dialog.
     */
    public void sendGiftDirect() {
        // Reuses orderId from initView, so the server sees the same order as the first attempt.
        giftSender.sendGiftConfirm(orderId, "1", userid, gift.id, count, giftModel, timetype, new DataCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {
                onGiftSent(data);
            }

            // Same steps as sendGift's success, except the response is posted unchanged and no
            // GiftListEvent is sent.
            public void onGiftSent(SendGiftBean sendGiftBean) {
                // 连击报告
                if (gift != null && giftNum > 0) {
                    startQuickSendService(gift.url, gift.svg_url, giftNum, gift.id, gift.name, userid, 3, gift.anim_type, giftKind + "", sendGiftBean.jifens);
                }
                PreferenceStore ps = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
                ps.put("GET_GIFTS_BALANCE", true);

                // Unlike sendGift, the count and gift id are not copied onto the response before
                // it is posted.
                EventBus.getDefault().post(new GiftItem(sendGiftBean));
                dismiss();
            }

            @Override
            public void onFail(int errno, String errstr) {
                // Same handling as sendGift for -1 and other codes. For 502 the text always goes
                // to UrlHandler, through the fragment context when attached and the application
                // context otherwise.
                if (errno == -1) {
                    if (getContext() != null) {
                        ToastUtil.showLongToastCenter((Activity) getContext(), "网络连接失败，请检查您的网络");
                    }

                    return;
                }
                // With no text, the dialog dismisses without a toast.
                if (errstr != null) {
                    if (errno == 502) {
                        if (getContext() != null) {
                            UrlHandler.handleUrl(errstr, getContext());
                        } else {
                            UrlHandler.handleUrl(errstr, MiChatApplication.instance());
                        }
                    } else {
                        ToastUtil.postShortToast(errstr);
                    }
                    dismiss();
                } else {
                    dismiss();
                }
            }

        });
    }

    /**
     * Sends the gift into a room and dismisses at once, like sendGift; the result callbacks do the
     * rest.
     */
    void sendRoomGift(String roomId) {
        // A per-request serial: the user id concatenated with the current time in milliseconds, so
        // it differs from orderId, which uses seconds.
        String msgSn = UserSession.getUserid() + System.currentTimeMillis();
        giftSender.sendGiftToRoom(userid, gift.id, count, giftModel, timetype, roomId, msgSn, new DataCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {
                onGiftSent(data);
            }

            // Shows a success toast, starts QuickSendServer, sets the balance flag, and posts a
            // GiftAnimInfo built from the gift, the parsed quantity and the response.
            public void onGiftSent(SendGiftBean sendGiftBean) {
                ToastUtil.postShortToast("礼物赠送成功~~");
                LoadingDialog.dismissLoading();
                // 连击报告
                if (gift != null && giftNum > 0) {
                    startQuickSendService(gift.url, gift.svg_url, giftNum, gift.id, gift.name, userid, 3, gift.anim_type, giftKind + "", sendGiftBean.jifens);
                }
                PreferenceStore ps = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
                ps.put("GET_GIFTS_BALANCE", true);

                // Rooms receive an animation event instead of the GiftItem that the one-to-one
                // paths post.
                EventBus.getDefault().post(new GiftAnimInfo(gift.url, giftNum, gift.id, gift.name, userid, gift.anim_type, sendGiftBean));
                dismiss();
            }

            // Logs the code and text, then always shows a generic failure toast. -1 adds a network
            // toast and returns without dismissing; 502 hands the text to UrlHandler; any other
            // code with text shows it as a second toast.
            @Override
            public void onFail(int errno, String errstr) {
                Log.i(TAG, "sendGift error = " + errno + " message = " + errstr);
                LoadingDialog.dismissLoading();
                ToastUtil.postShortToast("礼物赠送失败~~");
                if (errno == -1) {
                    if (getContext() != null) {
                        ToastUtil.showLongToastCenter((Activity) getContext(), "网络连接失败，请检查您的网络");
                    }

                    return;
                }
                if (errstr != null) {
                    if (errno == 502) {
                        if (getContext() != null) {
                            UrlHandler.handleUrl(errstr, getContext());
                        } else {
                            UrlHandler.handleUrl(errstr, MiChatApplication.instance());
                        }
                    } else {
                        ToastUtil.postShortToast(errstr);
                    }
                    dismiss();
                } else {
                    dismiss();
                }
            }

        });
        dismiss();
    }
    /**
     * Packs the gift details into extras and starts QuickSendServer. It prefers the fragment's
     * context and falls back to the application context when the fragment has detached, which is
     * common because the senders dismiss early.
     */
    void startQuickSendService(String giftPicUrl, String svgaPicUrl, int giftNum, String giftId, String giftName, String anchorId, int quickSendType, String animalType, String giftKind, String jifens) {
        Context context;
        // Every caller reaches this method from a network callback, so getContext may already be
        // null.
        if (getContext() != null) {
            context = getContext();
        } else {
            context = MiChatApplication.instance();
        }
        Intent intent = new Intent(context, QuickSendServer.class);
        intent.putExtra(QuickSendServer.EXTRA_QUICK_SEND_TYPE, quickSendType);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_URL, giftPicUrl);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_SVGURL, svgaPicUrl);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NUM, giftNum);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_ID, giftId);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NAME, giftName);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_ANIMAL_TYPE, animalType);
        // The gift kind arrives here as a string and is stored under the private-gift extra.
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_PRIVATE, giftKind);
        intent.putExtra(QuickSendServer.EXTRA_SERVICE_USER_ID, anchorId);
        intent.putExtra(QuickSendServer.EXTRA_QUICK_SEND_JIFENS, jifens);
        context.startService(intent);
    }
}
