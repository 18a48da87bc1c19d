/*
 * Full-screen dialog activity showing a system message parsed from JSON in the launching intent:
 * an avatar, a nickname, text and up to two buttons, each tied to a URL. initView finds the views,
 * calls loadMessage to fill them, and then wires the close and button listeners. Every listener
 * finishes the activity, and each button first opens the URL of its list entry. The static
 * isShowing flag is true from an instance's initView until its onDestroy.
 */
package com.mm.michat.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.bean.CommonMsgBean;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.GsonUtils;
import unnamed.ImageLoader;
import unnamed.UrlHandler;

public class CommonSystemDialog extends MichatBaseActivity implements View.OnClickListener {
	/**
	 * Intent extra key under which the message JSON is passed.
	 */
	public static String messageExtraKey = "CommonSystemDialog";
	/**
	 * Shared by all instances: set true in initView and false in onDestroy, so it reflects
	 * whichever of those calls ran last.
	 */
	public static boolean isShowing = false;
	String TAG = CommonSystemDialog.class.getSimpleName();

	CircleImageView headPhoto;
	ImageView iv_close;
	TextView tvNickname;
	TextView tvMessageContent;
	RoundButton btn1;
	RoundButton btn2;
	CommonMsgBean msgBean = null;
	String extraData = null;

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.common_dialog;
	}

	@Override
	protected void beforeCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void initView() {
		Log.i(TAG, "initView");
		isShowing = true;
		headPhoto = (CircleImageView) this.findViewById(R.id.iv_headpho);
		iv_close = (ImageView) this.findViewById(R.id.iv_close);
		btn1 = (RoundButton) this.findViewById(R.id.btn_1);
		btn2 = (RoundButton) this.findViewById(R.id.btn_2);
		tvNickname = (TextView) this.findViewById(R.id.txt_nikename);
		tvMessageContent = (TextView) this.findViewById(R.id.txt_content);
		loadMessage();

		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				performButtonAction(0);
				finish();
			}
		});

		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				performButtonAction(1);
				finish();
			}
		});
	}

	void performButtonAction(int index) {

		// A missing or empty button list makes a click only close the dialog. The index comes from
		// the pressed button, and loadMessage makes btn2, which passes 1, visible only when the
		// list has two entries.
		if (msgBean == null)
			return;
		if (msgBean.getBotton() == null)
			return;
		if (msgBean.getBotton().size() == 0)
			return;

		UrlHandler.handleUrl(msgBean.getBotton().get(index).getUrl(), CommonSystemDialog.this);

	}

	void loadMessage() {

		try {
			Intent intent = getIntent();
			// A missing extra leaves msgBean null, which the check below turns into an early
			// return.
			String data = intent.getStringExtra(CommonSystemDialog.messageExtraKey);

			if (data != null) {
				msgBean = GsonUtils.parseJson(data, CommonMsgBean.class);
			}
			// Without a parsed bean or a button list, the text, nickname and avatar are not filled
			// either, so the views keep their layout defaults.
			if (msgBean == null || msgBean.getBotton() == null)
				return;

			tvMessageContent.setText(msgBean.text);
			tvNickname.setText(msgBean.nickname);
			ImageLoader.with(CommonSystemDialog.this).load(msgBean.getHeadphoto()).dontAnimate().priority(Priority.HIGH).placeholder(R.drawable.head_default).into(headPhoto);

			// The button count picks the layout: one entry shows only btn1, two entries show both,
			// and any other count leaves both at their layout visibility.
			if (msgBean.getBotton().size() == 1) {
				btn1.setVisibility(View.VISIBLE);
				btn1.setText(msgBean.getBotton().get(0).getName());
			}

			if (msgBean.getBotton().size() == 2) {
				btn1.setVisibility(View.VISIBLE);
				btn2.setVisibility(View.VISIBLE);
				btn1.setText(msgBean.getBotton().get(0).getName());
				btn2.setText(msgBean.getBotton().get(1).getName());
			}


		} catch (Exception e) {
			// Any parse or view failure is only printed, leaving the dialog partly filled.
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.i(TAG, "onNewIntent");

		// This only stores the intent so that later getIntent() calls return the new extras;
		// nothing here reloads the views.
		setIntent(intent);//将新的intent设置到当面的Activity
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		isTouchOutside(this, event);
		// Returning true for a press outside the window keeps it from reaching
		// Activity.onTouchEvent, which is where a finish-on-touch-outside setting would close the
		// activity.
		if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(this, event)) {
			return true;
		}

		return super.onTouchEvent(event);
	}

	private boolean isTouchOutside(Activity activity, MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		// Touch coordinates are relative to the window, so a point is outside when it lies beyond
		// the decor view's bounds by more than the slop. For example, with slop 10 and width 600,
		// x = -11 or x = 611 counts as outside, while x = 605 counts as inside.
		final int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
		final View decorView = activity.getWindow().getDecorView();
		return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
				|| (y > (decorView.getHeight() + slop));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isShowing = false;
		Log.i(TAG, "onDestroy");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.i(TAG, "onStop");
	}

	@Override
	public void onClick(View view) {
	}
}
