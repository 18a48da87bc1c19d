/*
 * A gift panel that shows a tabbed pager of gift pages, sends the selected gift, and runs a short
 * combo countdown after each send. setGiftData stores the data, builds one GiftFragment per tab,
 * then initView wires the pager, tab strip, count popup and buttons; views are only looked up
 * there, so it must run before any click. A send click reads the selected gift from the fragment
 * at currentPage, works out the count and the combo count, and calls sendGift. On success sendGift
 * starts the QuickSendServer animation service, posts EventBus events, resets the count and
 * restarts the countdown. A -999 failure offers a confirm dialog that resends through
 * sendGiftBatch.
 */
package com.mm.michat.chat.ui.emoticons;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.chat.ui.fragment.GiftFragment;
import com.mm.michat.chat.ui.widget.GiftViewPager;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.RechargeHelper;
import unnamed.ChatConstants;
import unnamed.SettingsApi;
import unnamed.CryptoUtils;
import unnamed.DisplayUtils2;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.AdapterItemHost;
import android.support.v4.app.FragmentManager;
import unnamed.ChooseGiftCountPopup;
import unnamed.PackageConfig;
import unnamed.PagerTitleView;
import unnamed.NavigatorAdapter;
import unnamed.PagerIndicator;
import unnamed.IndicatorBinder;
import org.greenrobot.eventbus.EventBus;
import unnamed.CustomDialog;
import unnamed.HostConfig;
import unnamed.UrlHandler;
import unnamed.PickerDialogFactory;
import unnamed.DataCallback;
import unnamed.GiftListEvent;
import unnamed.UserInfoNavigator;
import unnamed.FragmentPagerTabAdapter;
import unnamed.GiftItem;
import unnamed.GiftApi2;
import unnamed.LoadingDialog;

public class SendGiftsViewPager2 extends RelativeLayout implements View.OnClickListener{
	String TAG = SendGiftsViewPager2.class.getSimpleName();
	/**
	 * Holds the pager view found by R.id.viewPager, not a fragment manager.
	 */
	protected GiftViewPager fragmentManager;
	protected TextView tv_money;
	protected RoundButton btn_pay;
	/**
	 * Maps tab title to that tab's gifts; the map's iteration order sets the tab order and the
	 * index of each fragment.
	 */
	public LinkedHashMap<String,List<GiftsListsInfo.GiftBean>> giftsByTab;
	/**
	 * Kept index-aligned with tabTitles and the pager pages, so fragments.get(currentPage) is the
	 * visible page.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	FragmentPagerTabAdapter pagerAdapter;
	protected Context mContext;
	private LayoutInflater mInflater;
	LinearLayout ll_money;
	String[] tabTitles;
	GiftsListsInfo giftsInfo;
	private MagicIndicator magic_indicator;  //显示页签
	private LinearLayout ll_choose_count;
	private TextView tv_gift_count;
	private RoundButton btn_gift_send;
	private String userid;
	private ChooseGiftCountPopup giftCountDialog; //礼物选择框
	/**
	 * The gift taken at the last send click; the async send callbacks read it and write choosenum
	 * and giftModel back onto it.
	 */
	private GiftsListsInfo.GiftBean selectedGift;
	/**
	 * Session user id followed by the current time in seconds, so all clicks within the same
	 * second share one id.
	 */
	private String clickId;
	/**
	 * Consecutive sends of the same gift; the countdown expiry and the batch animation branches
	 * reset it to 0.
	 */
	private int clickCount;
	private String money;
	FragmentManager fragmentManagerHolder;
	private String lastGiftId;
	/**
	 * 1 by default; -1 means "as many as possible" and is resolved per send in onClick.
	 */
	public int giftCount = 1;
	String sourceTag = "";  //来源
	private int currentPage = 0;
	protected View view;
	private boolean isBackpack = false;
	private GiftApi2 giftSender = new GiftApi2();
	//发送礼物倒计时
	int countdown; //秒倒计时
	/**
	 * Bound to the main looper because the Timer thread must not touch views; what 0 restores the
	 * send label, what 1 shows the remaining seconds.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0://停止倒计时
					btn_gift_send.setText("赠送");
					break;
				case 1:
					btn_gift_send.setText("连击(" + countdown + ")");
					break;
			}
		}
	};

	/**
	 * Only ever "" here, and passed unchanged to both send calls.
	 */
	private  String timetype = "";
	/**
	 * Passed to the animation service as its private flag.
	 */
	private String quickSendFlag = "0";

	/**
	 * Casts the context to AppCompatActivity to get its FragmentManager, so any other context type
	 * throws ClassCastException here.
	 */
	public SendGiftsViewPager2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		fragmentManagerHolder = ((AppCompatActivity)context).getSupportFragmentManager();
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = mInflater.inflate(R.layout.view_sendgiftsview2, this);
		setBackgroundColor(getResources().getColor(R.color.background_gray1));
	}

	/**
	 * Takes the FragmentManager from the caller, so this path does not cast the context.
	 */
	public SendGiftsViewPager2(Context context, AttributeSet attrs, FragmentManager manager) {
		super(context, attrs);
		this.mContext = context;
		fragmentManagerHolder = manager;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = mInflater.inflate(R.layout.view_sendgiftsview2, this);
		setBackgroundColor(getResources().getColor(R.color.background_gray1));
	}

	/**
	 * Goes through the defStyle constructor, so the context must be an AppCompatActivity.
	 */
	public SendGiftsViewPager2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SendGiftsViewPager2(Context context, FragmentManager manger) {
		this(context, null, manger);
	}

	/**
	 * Has no effect; the argument is ignored.
	 */
	public void setLongClickTips(int longClickTips) {
	}

	public void setGiftFromIndex(int giftIndex){
		// Writes a static field, so the value is shared by every instance.
		CustomMessage.giftIndex = giftIndex;
	}

	/**
	 * Always asks loadBalance to fetch the balance.
	 */
	public void setGiftData(GiftsListsInfo giftsInfo, String userid, String sourceTag) {
		setGiftData(giftsInfo,userid,sourceTag,true);
	}

	/**
	 * giftsInfo must not be null, because its fields are read here directly; the order of
	 * fragments, then views, then balance matters because initView hands the fragment list to the
	 * adapter.
	 */
	public void setGiftData(GiftsListsInfo giftsInfo, String userid, String sourceTag, boolean getMoney) {
		this.userid = userid;
		this.giftsInfo = giftsInfo;
		this.money = giftsInfo.money;
		this.giftsByTab = giftsInfo.allgifts;
		this.sourceTag = sourceTag;
		initFragments();
		initView();
		// Fetches when the caller asks or when the stored flag is true (true if never stored);
		// sendGift sets that flag and a non-empty balance result clears it.
		loadBalance(getMoney || new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getBoolean("GET_GIFTS_BALANCE", true));
	}

	/**
	 * Returns early on a null or empty map and keeps the previous fragments and titles; for a map
	 * {"Hot":[..],"背包":[..]} it builds tabTitles ["Hot","背包"] and two fragments at indexes 0 and
	 * 1.
	 */
	private void initFragments() {
		if (giftsInfo == null )return;
		if (giftsByTab ==null) return;
		if (giftsByTab.size() == 0) return;
		if (giftsByTab.size()>0){
			tabTitles = new String[giftsByTab.size()];
		}
		// Cleared so that calling setGiftData again replaces pages instead of appending them.
		fragments.clear();
		List<String> strings = new ArrayList<>();
		for (Map.Entry<String ,List<GiftsListsInfo.GiftBean>> entry : giftsByTab.entrySet()) {
			strings.add(entry.getKey());
			fragments.add(GiftFragment.newInstance(entry.getValue(),userid,sourceTag,entry.getKey()));
		}
		for (int i=0;i<strings.size();i++){
			tabTitles[i] = strings.get(i);
		}
	}

	protected void initView(){
		fragmentManager = findViewById(R.id.viewPager);
		btn_pay = findViewById(R.id.btn_pay);
		tv_money = findViewById(R.id.tv_money);
		ll_money = findViewById(R.id.ll_money);
		tvMore = findViewById(R.id.tv_more);

		tvMore.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				UserInfoNavigator.openStore(mContext, PickerDialogFactory.storePage, PickerDialogFactory.storeType, userid, "","","");
			}
		});
		btn_pay.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				RechargeHelper.showRecharge(mContext);
			}
		});

		// The money label shows "未知" when the server gave no money value.
		if (giftsInfo!=null){
			tv_money.setText(MiChatApplication.goldName+": "+(giftsInfo.money !=null ? giftsInfo.money : "未知"));
		}


		// The adapter shares the fragments list itself, so its pages follow what initFragments
		// built.
		pagerAdapter= new FragmentPagerTabAdapter<>(fragmentManagerHolder,fragments);
		fragmentManager.setAdapter(pagerAdapter);


		magic_indicator = findViewById(R.id.magic_indicator);

		ll_choose_count = findViewById(R.id.ll_choose_count);
		tv_gift_count = findViewById(R.id.tv_gift_count);
		btn_gift_send = findViewById(R.id.btn_gift_send); //发出和选择 设置监听

		ll_choose_count.setOnClickListener(this);
		btn_gift_send.setOnClickListener(this);
		initMagicIndicator();

		//初始化礼物数量窗口
		String strSysParam = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.SysParamUrls.SYS_PARAM_KEY,"");
		// The count popup exists only when the stored system params hold a non-empty seng_gift_num
		// list; otherwise giftCountDialog stays null and the count button does nothing.
		SysParamBean sysparam = SysParamBean.paseSysPamData(strSysParam);
		if (sysparam != null && sysparam.seng_gift_num != null && sysparam.seng_gift_num.size() != 0){
			giftCountDialog = new ChooseGiftCountPopup(getContext(),sysparam.seng_gift_num);  //赠送数量的选择
			giftCountDialog.setListener(new ChooseGiftCountPopup.GiftCountSelectListener(){
				@Override
				public void onItemClick(AdapterItemHost host, View view, int i) {
					try {
						SysParamBean.ChooseGiftCountBean chooseGiftCountBean = (SysParamBean.ChooseGiftCountBean) host.getData().get(i);
						String type = chooseGiftCountBean.type;
						String gift_count = chooseGiftCountBean.gift_count;
						// Type "0" stores -1 (send the maximum); a gift_count that fails to parse
						// is swallowed, leaving giftCount unchanged and the popup open.
						if ("0".equals(type)) {
							giftCount = -1;
						} else {
							giftCount = Integer.parseInt(gift_count);
						}
						tv_gift_count.setText(gift_count);
						giftCountDialog.dismiss();
					}catch (Exception e){
					}
				}
			});
		}


		fragmentManager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {}

			@Override
			public void onPageSelected(int i) {
				try {
					// Clears the selection on the page being left before currentPage moves, so a
					// later send reads from the page now shown.
					GiftFragment fragment = (GiftFragment) fragments.get(currentPage);  //触发移除之前的礼物的UI,不管有没有
					fragment.setSelectedState(false);
					currentPage = i;
				}catch (Exception e){}
			}

			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});
		// Resets the combo state for the new data.
		currentPage = 0;
		clickCount = 0;
		lastGiftId="";
	}

	private void initMagicIndicator() {
		CommonNavigator commonNavigator = new CommonNavigator(mContext);
		// Non-adjust mode lets the tabs keep their own width and scroll instead of being stretched
		// to fit.
		commonNavigator.setAdjustMode(false);
		commonNavigator.setAdapter(new NavigatorAdapter() {
			@Override
			public int getCount() {
				// With no titles, for example when initFragments returned early, the tab strip
				// shows nothing.
				return tabTitles == null ? 0 : tabTitles.length;
			}

			@Override
			public PagerTitleView getTitleView(Context context, final int index) {
				int padding = DisplayUtils2.dp2px(getContext(),17);
				SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
				titleView.setPadding(padding,0,padding,0);
				titleView.setText(tabTitles[index]);
				titleView.setNormalColor(Color.parseColor("#666666"));
				titleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
				titleView.setTextSize(15);
				titleView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						fragmentManager.setCurrentItem(index);
					}
				});
				return titleView;
			}

			@Override
			public PagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				indicator.setLineWidth(DisplayUtils2.dp2px(mContext, 26));
				indicator.setLineHeight(DisplayUtils2.dp2px(mContext,2));
				indicator.setColors(getResources().getColor(R.color.colorPrimary));
				return indicator;
			}
		});
		magic_indicator.setNavigator(commonNavigator);
		// Keeps the indicator in step with the pager's scroll and selection.
		IndicatorBinder.bind(magic_indicator, fragmentManager);
	}

	public void setMoneyData(String money){
		// Empty input is ignored, so a failed or blank balance never overwrites the last known
		// money, which onClick uses for the maximum count.
		if (!TextUtils.isEmpty(money)){
			this.money = money;
			if (tv_money != null)
				tv_money.setText(MiChatApplication.goldName+": "+(StringUtils.isEmpty(money) ? "未知" : money));
			if (giftsInfo !=null)
				giftsInfo.money = money;
		}
	}

	TextView tvMore;
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.ll_choose_count:
				//显示礼物数量窗口
				if (giftCountDialog != null){
					if (giftCountDialog.isShowing()){
						giftCountDialog.dismiss();
					}else{
						giftCountDialog.show(ll_choose_count);
					}
				}
				break;
			case R.id.btn_gift_send:
				try {
					// A new clickId is made on every send click, before any check.
					clickId = UserSession.getUserid()+System.currentTimeMillis() / 1000;
					GiftFragment fragment = (GiftFragment) fragments.get(currentPage);
					selectedGift = fragment.getSelectedGift();  //先取选择的礼物
					if (selectedGift == null){
						ToastUtil.postShortToast("请选择礼物");
						return;
					}
					// Decrypts in place; the result starts with "http", so decryptSvgUrl returns
					// it unchanged on later clicks of the same gift.
					if (!TextUtils.isEmpty(selectedGift.svg_url)) {
						selectedGift.svg_url = decryptSvgUrl(selectedGift.svg_url);
					}

					// Sending A, A, B gives clickCount 1, 2, 1.
					if (TextUtils.equals(lastGiftId,selectedGift.id)){
						clickCount ++;
					}else {
						lastGiftId = selectedGift.id;
						clickCount = 1;
					}

					// A page counts as the backpack only when its tab title is exactly "背包".
					if ("背包".equals(tabTitles[currentPage])){
						isBackpack = true;
					}else {
						isBackpack = false;
					}
					int count = giftCount;
					// With money "100" and price "30" the count is 3; with money "20" it is 0 and
					// is raised to 1; backpack gifts send every owned unit (num).
					if (giftCount == -1){  //-1代表当前礼物最大可送数
						if (!isBackpack){
							int havemoney = Integer.parseInt(selectedGift.price);  //礼物单价
							int maxcount = Integer.parseInt(money) / havemoney;
							count = maxcount < 1 ? 1 : maxcount;   //最大能送的可能是0，都按最低送一个
						}else {
							count = Integer.parseInt(selectedGift.num);
						}
					}
					selectedGift.multClick = clickCount;
					sendGift(count);
				}catch (Exception e){}
				break;
			default:
		}
	}

	/**
	 *  加载余额
	 */
	private void loadBalance(boolean getMoney){
		// Failure is ignored; the flag is cleared only when the result carries a non-empty
		// rechargemoney.
		if (!getMoney) return;
		new SettingsApi().fetchPersonalListByType("balance", new DataCallback(){
			@Override
			public void onSuccess(Object data) {
				handleBalance( (PersonalListBean) data);
			}

			public void handleBalance(PersonalListBean balance) {
				if (balance != null){
					setMoneyData(balance.rechargemoney);
					if (!TextUtils.isEmpty(balance.rechargemoney)){
						//刷新完毕改回去
						new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).put("GET_GIFTS_BALANCE", false);
					}
				}
			}
			@Override
			public void onFail(int errCode, String msg) {
			}
		});
	}

	public static String decryptSvgUrl(String url){
		// Empty values and values starting with "http" pass through unchanged; anything else is
		// decrypted with the session token and the package key.
		return TextUtils.isEmpty(url) || url.startsWith("http") ? url : CryptoUtils.decrypt( url, MiChatApplication.sessionToken, PackageConfig.cryptKey);
	}

	//连击倒计时
	Timer countdownTimer = null;

	public void sendGift(int count){
		// Backpack sends use the backpack model instead of the caller's source tag, and the same
		// value is written onto the gift for listeners.
		final String giftModel = isBackpack ? PickerDialogFactory.backpackModel : sourceTag; //背包来源单独处理
		giftSender.sendGiftRecord(clickId,userid, selectedGift.id, "" + count,String.valueOf(selectedGift.multClick),giftModel,timetype, new DataCallback() {
			@Override
			public void onSuccess(Object data) {
				LoadingDialog.dismissLoading();
				EventBus eventBus = EventBus.getDefault();
				SendGiftBean sendGiftBean = (SendGiftBean) data;
				if (selectedGift!=null){
					// When clicknum is 10 and 10 are sent at once, the batch animation runs with
					// that count; when clicknum is 3 and the third single click arrives,
					// clickCount 3 triggers it instead; both paths reset clickCount to 0.
					if  (selectedGift.clicknum > 0 && count >= selectedGift.clicknum){
						startQuickSendBatch(selectedGift.url,selectedGift.double_hit_svga_url, count, selectedGift.id,selectedGift.name,userid,3,selectedGift.clicknum,count,selectedGift.anim_type,""+quickSendFlag);
						clickCount = 0;
					}else if (selectedGift.clicknum > 0 && clickCount >= selectedGift.clicknum){  //设置了连击数，判断当前连击数
						startQuickSendBatch(selectedGift.url,selectedGift.double_hit_svga_url, count, selectedGift.id,selectedGift.name,userid,3,selectedGift.clicknum,clickCount,selectedGift.anim_type,""+quickSendFlag);
						clickCount = 0;
					}else if(count>0){
						startQuickSend(selectedGift.url,count, selectedGift.id,selectedGift.name,userid,3,selectedGift.anim_type,""+quickSendFlag);
					}
				}

				//先分发到 数据存储的地方 在分发给业务
				eventBus.post(new GiftItem(sendGiftBean));
				// Written onto selectedGift before posting, so GiftListEvent listeners see the
				// count and model of this send.
				selectedGift.choosenum = ""+count;
				selectedGift.giftModel = giftModel;
				eventBus.post(new GiftListEvent(selectedGift));
				// Compares references; it matches whenever the backpack model constant was chosen
				// on the first line of this method.
				if (giftModel == PickerDialogFactory.backpackModel){
					// Empties the cached panel strings for the message-list and live types after a
					// backpack send.
					new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).saveString(HostConfig.CacheKeys.GIFT_PANEL_CACHE + PickerDialogFactory.messageListType,"");
					new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).saveString(HostConfig.CacheKeys.GIFT_PANEL_CACHE + PickerDialogFactory.liveNewType,"");
				}
				//标记需要刷新余额
				new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).put("GET_GIFTS_BALANCE", true);
				// Each successful send resets the chosen count to 1 and restarts the combo window.
				tv_gift_count.setText("1");
				giftCount = 1;
				startCountdown();

			}
			@Override
			public void onFail(int errCode, String msg) {
				LoadingDialog.dismissLoading();
				if(errCode == -1){
					if (getContext()!= null)ToastUtil.postShortToast("网络连接失败，请检查您的网络");
					return;
				}
				if (errCode == -999){
					// The dialog's confirm button resends the same count through sendGiftBatch;
					// cancel only dismisses it.
					new CustomDialog(getContext(), R.style.CustomDialog, msg, new CustomDialog.CustomDialogListener() {
						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							if (confirm){
								sendGiftBatch(count);
								dialog.dismiss();
							}else{
								dialog.dismiss();
							}
						}
					}).enableCloseButton().setCancelColor("#999999").setSubmitColor("#333333").setPositiveName("确认赠送").setNegativeName("取消").setTitleText("提示").show();
				}
				// A -999 with a null message still reaches the generic failure toast below.
				if (msg != null) {
					if (errCode == 502){
						// For 502 the message is handed to UrlHandler instead of being shown,
						// falling back to the application context.
						if (getContext()!= null)UrlHandler.handleUrl( msg,getContext());
						else UrlHandler.handleUrl( msg, MiChatApplication.getInstance());
					}
					else if (errCode!=-999)ToastUtil.postShortToast(msg);
				} else {
					ToastUtil.postShortToast("礼物赠送失败");
				}
			}
		});
	}

	void startCountdown(){
		// Cancels any running timer first, so rapid sends restart the window instead of running
		// two timers.
		stopCountdown();
		countdown = 5;
		countdownTimer = new Timer();
		// Ticks 100 ms after start and then each second: labels 4, 3, 2, 1, then at about 4.1 s
		// clickCount resets and the label returns to "赠送".
		countdownTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				countdown--;
				if (countdown <= 0) {
					clickCount = 0;
					mHandler.sendEmptyMessage(0);
					stopCountdown();
				}else {
					mHandler.sendEmptyMessage(1);
				}
			}
		},100,1000);
	}

	/**
	 * countdown is set to 0 only when a timer was actually running.
	 */
	void  stopCountdown(){
		try {
			if (countdownTimer != null) {
				countdownTimer.cancel();
				countdownTimer = null;
				countdown = 0;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Resend after the -999 confirm: it sends the "1" flag and the current clickCount, runs the
	 * same animation and event steps, but does not dismiss the loading dialog, clear backpack
	 * caches, set the balance flag or restart the countdown.
	 */
	public  void sendGiftBatch(final int count){
		final String giftModel = isBackpack ? PickerDialogFactory.backpackModel : sourceTag; //背包来源单独处理
		giftSender.sendGiftConfirmFull(clickId,"1", userid, selectedGift.id, "" + count,String.valueOf(clickCount),giftModel,timetype, new DataCallback() {
			@Override
			public void onSuccess(Object data) {
				SendGiftBean sendGiftBean = (SendGiftBean) data;
				if (selectedGift!=null){
					if  (selectedGift.clicknum > 0 && count >= selectedGift.clicknum){
						startQuickSendBatch(selectedGift.url,selectedGift.double_hit_svga_url, count, selectedGift.id,selectedGift.name,userid,3,selectedGift.clicknum,count,selectedGift.anim_type,""+quickSendFlag);
						clickCount = 0;
					}else if (selectedGift.clicknum > 0 && clickCount >= selectedGift.clicknum){  //设置了连击数，判断当前连击数
						startQuickSendBatch(selectedGift.url,selectedGift.double_hit_svga_url, count, selectedGift.id,selectedGift.name,userid,3,selectedGift.clicknum,clickCount,selectedGift.anim_type,""+quickSendFlag);
						clickCount = 0;
					}else if(count>0){
						startQuickSend(selectedGift.url,count, selectedGift.id,selectedGift.name,userid,3,selectedGift.anim_type,""+quickSendFlag);
					}
				}

				EventBus eventBus = EventBus.getDefault();
				//先分发到 数据存储的地方 在分发给业务
				eventBus.post(new GiftItem(sendGiftBean));
				selectedGift.choosenum = ""+count;
				selectedGift.giftModel = giftModel;
				eventBus.post(new GiftListEvent(selectedGift));

				tv_gift_count.setText("1");
				giftCount = 1;
			}
			@Override
			public void onFail(int errCode, String msg) {
				// Here a -999 code is not special; a non-null message is shown as a toast.
				if(errCode == -1){
					if (getContext()!= null)ToastUtil.postShortToast("网络连接失败，请检查您的网络");
				}else if (msg != null){
					if (errCode == 502){
						if (getContext()!= null)UrlHandler.handleUrl( msg,getContext());
						else UrlHandler.handleUrl( msg, MiChatApplication.getInstance());
					}else {ToastUtil.postShortToast(msg);
					}
				}
			}
		});
	}

	void startQuickSend(String url, int num,String id,String giftName,String userid,int type,String anim_type,String is_private){
		// Falls back to the application context so the service can still be started when the view
		// has none.
		Context context=null;
		if (getContext() != null){
			context = getContext();
		}else context = MiChatApplication.getInstance();
		Intent intent = new Intent(context, QuickSendServer.class);
		intent.putExtra(QuickSendServer.EXTRA_QUICK_SEND_TYPE,type);
		intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_URL, url);
		intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NUM, num);
		intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_ID, id);
		intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NAME, giftName);
		intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_ANIMAL_TYPE, anim_type);
		intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_PRIVATE, is_private);
		intent.putExtra(QuickSendServer.EXTRA_SERVICE_USER_ID,userid);
		context.startService(intent);
	}

	/**
	 * Like startQuickSend but also passes the double-hit SVGA url, the combo threshold (num_need)
	 * and the count reached (num_mult).
	 */
	void startQuickSendBatch(String url,String svg_url, int num,String id,String giftName,String userid,int type,int num_need,int num_mult,String anim_type,String is_private){
		Context context=null;
		if (getContext() != null){
			context = getContext();
		}else context = MiChatApplication.getInstance();
		Intent intent = new Intent(context, QuickSendServer.class);
		intent.putExtra(QuickSendServer.EXTRA_QUICK_SEND_TYPE,type);
		intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_URL, url);
		intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_SVGURL, svg_url);
		intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NUM, num);
		intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_ID, id);
		intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NAME, giftName);
		intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_ANIMAL_TYPE, anim_type);
		intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_PRIVATE, is_private);
		intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NUM_NEED, num_need);  //连击数
		intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NUM_MULT, num_mult);  //当前数
		intent.putExtra(QuickSendServer.EXTRA_SERVICE_USER_ID,userid);
		context.startService(intent);
	}

	/**
	 * Acts only for the "update_prop_gift" tag and on the gift selected in the current page; with
	 * num "5", sending 2 leaves "3", sending 5 or more removes the gift from the "背包" list and
	 * passes true to setSelectedState; any exception, such as a missing "背包" tab, is ignored.
	 */
	public void updateBackpackGift(String giftUpdateTag, int num) { //背包面板数量更新，例如送出之后；当礼物数量为0，则需要移除此张卡片
		try {
			GiftFragment fragment = (GiftFragment) fragments.get(currentPage);
			GiftsListsInfo.GiftBean giftBean = fragment.getSelectedGift();
			if (giftBean == null) return;
			if ("update_prop_gift".equals(giftUpdateTag)){
				boolean emptyNum = false;
				List<GiftsListsInfo.GiftBean> giftBeans = giftsByTab.get("背包");
				int havenum = Integer.parseInt(giftBean.num);
				int retain = havenum - num;
				if (retain <= 0){  //为空
					giftBeans.remove(giftBean);
					emptyNum = true;
				}else {
					giftBean.num = ""+retain;
				}
				fragment.setSelectedState(emptyNum);
			}
		}catch (Exception e){}
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// When the panel is hidden, the current page gets setSelectedState(true); errors are
		// ignored.
		if (visibility == View.GONE){
			try {
				GiftFragment fragment = (GiftFragment) fragments.get(currentPage);
				fragment.setSelectedState(true);
			}catch (Exception e){}
		}
	}
}
