/*
 * Records how a user fills one EmoticonsEditText. attach hooks paste-menu, text-change, focus and
 * touch listeners that set flags and timestamps. recordKeyTime measures the gap between
 * keystrokes, and getInputMode and getKeyInterval summarise the result. detach resets every field
 * and removes the text watcher, so the next attach starts from zero.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;

public class InputTracker {

	private static String TAG = "EditTextListening";
	private EmoticonsEditText editText;
	/**
	 * Created lazily by getInstance; the constructor is also public.
	 */
	public static InputTracker instance;

	public static InputTracker getInstance() {
		if (instance == null) {
			synchronized (InputTracker.class) {
				if (instance == null) {
					instance = new InputTracker();
				}
			}
		}
		return instance;
	}

	private TextWatcher watcher = null;
	private boolean inputStarted = false; // 键盘是否已经开始输入
	private int beforeChangeCount = 0; // 执行beforeChanged的次数，反应了输入这个情况
	private int afterChangeCount = 0; // 输入之后的计数

	private long attachTime = 0;

	private boolean pasted = false; // 是否选择过“粘贴”，为真则是从其他地方粘贴到输入框内

	public long firstKeyTime = 0; // 第一次进入输入框时间
	public long lastKeyTime = 0; // 最后一次输入时间，用于获取下次与上次的间隔，即击键率
	public long keyIntervalMs = 0; // 输入时间间隔

	public boolean touched = false; // 是否点击过输入框

	public InputTracker(){
		
	}
	
	void registerWatcher() {
		try {
			if (watcher == null) {
				watcher = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						
						Log.i(TAG, "beforeTextChanged: 输入过程中执行该方法 " + count);
						beforeChangeCount++;
					}

					public void afterTextChanged(Editable s) {
						
						Log.i(TAG, "afterTextChanged: 输入结束执行该方法 " + s.toString().length());
						afterChangeCount++;
					}

					public void onTextChanged(CharSequence s, int start, int before, int count) {
						
						Log.i(TAG, "onTextChanged: 输入前确认执行该方法 " + "count = " + start + " - " + before);
					}
				};
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void resetAll() {
		
		inputStarted = false;
		pasted = false;
		beforeChangeCount = 0;
		afterChangeCount = 0;
		keyIntervalMs = 0;
		attachTime = 0;
		touched = false;
		firstKeyTime = 0;
		lastKeyTime = 0;
		
	}
	/**
	 * Unlike resetAll, keeps the timestamps, touch state and inputStarted, so interval measurement
	 * carries on.
	 */
	public void reset() {
		pasted = false;
		beforeChangeCount = 0;
		afterChangeCount = 0;
	}

	
	public void recordKeyTime() {
		long time = System.currentTimeMillis();

		// The first call measures from the focus time in firstKeyTime, and later calls measure
		// from the previous key. Example: focus at 1000 ms and a first key at 1800 gives 800; a
		// next key at 2100 gives 300.
		if (!inputStarted) {
			inputStarted = true;
			keyIntervalMs = time - firstKeyTime;
		} else {
			keyIntervalMs = time - lastKeyTime;
		}

		lastKeyTime = time;
	}

	/**
	 * Checks run in priority order: pasted gives 1, never touched gives 3, no focus time gives 2,
	 * otherwise 0.
	 */
	public int getInputMode() {
		
		if(pasted) {
			return 1;
		}
		
		if(!touched) {
			return 3;
		}
		
		if(firstKeyTime==0) {
			return 2;
		}
		
		return 0;
	}
	
	public long getAttachTime() {
		return attachTime;
	}
	
	public long getKeyInterval() {
		// Capped at 600000 ms; a 15 minute gap is reported as 600000.
		if(keyIntervalMs>600*1000) {// 间隔最大按10分钟计算
			keyIntervalMs = 600*1000;
		}
		return keyIntervalMs;
	}
	
	public void attach(EmoticonsEditText editText) {
		attachTime = System.currentTimeMillis();
		this.editText = editText;
		
		registerWatcher();
		editText.setOnTextContexListener(new EmoticonsEditText.OnTextContexListener() {
			@Override
			public void onTextContextMenuItem(int id) {
				
				
				Log.i(TAG, "menuItem id = " + id);
				
				if (id == android.R.id.paste) {// 粘贴
					pasted = true;
				}
			}
		});

		editText.addTextChangedListener(watcher);
		
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				Log.i(TAG, " onFocusChangeTime " + firstKeyTime);
				// 为空则开始计时
				if (hasFocus) {
					// Only the first focus sets the time, so refocusing does not restart the
					// measurement.
					if (firstKeyTime == 0)
						firstKeyTime = System.currentTimeMillis();
				}
			}
		});

		editText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touched = true;
				}
				// Returning false lets the edit text handle the touch as usual.
				return false;
			}
		});
	}

	public void detach() {
		
		try {
		
			pasted = false;
			resetAll();
			
			if (watcher != null) {
				if (editText != null) {
					editText.removeTextChangedListener(watcher);
				}
				watcher = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
