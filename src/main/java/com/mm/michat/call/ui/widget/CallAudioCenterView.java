/*
 * A compound view that inflates its layout into itself and keeps references to five children.
 * Callers push state in through the setters, and the view never reads it back. The price and tip
 * lines hide themselves when their text is empty, so the layout closes up around them.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.call.entity.SendCallCustomParam;

import unnamed.CallMediaController;
import unnamed.StringUtils;

/**
 * Middle of the voice call screen and of an incoming video call: the peer's head and nickname,
 * the call status, the price line and a tip line.
 */
public class CallAudioCenterView extends LinearLayout {

    private ImageView headImage;
    private TextView nickname;
    private TextView callStatus;
    private TextView callPrice;
    private TextView callTips;
    private CallMediaController callControl;

    public CallAudioCenterView(Context context) {
        this(context, null);
    }

    public CallAudioCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With attachToRoot true, the layout's children become direct children of this vertical
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_call_audio_center, this, true);
        headImage = (ImageView) findViewById(R.id.call_center_head);
        nickname = (TextView) findViewById(R.id.call_center_nickname);
        callStatus = (TextView) findViewById(R.id.call_center_status);
        callPrice = (TextView) findViewById(R.id.call_center_price);
        callTips = (TextView) findViewById(R.id.call_center_tips);
    }

    public void setCallControl(CallMediaController callControl) {
        this.callControl = callControl;
    }

    public void setCallStatus(CharSequence status) {
        callStatus.setText(status);
    }

    public void setCallPrice(CharSequence price) {
        callPrice.setText(price);
        // GONE rather than INVISIBLE, so empty price text takes no space.
        callPrice.setVisibility(StringUtils.isEmpty(price) ? GONE : VISIBLE);
    }

    public void setCallTips(CharSequence tips) {
        callTips.setText(tips);
        // The same rule applies as for the price: empty tips remove the line from the layout.
        callTips.setVisibility(StringUtils.isEmpty(tips) ? GONE : VISIBLE);
    }

    /** Shows the peer: head photo and nickname. */
    public void setCallParams(SendCallCustomParam param) {
        // A null param leaves the nickname and head from any earlier call untouched.
        if (param == null) {
            return;
        }
        nickname.setText(param.nickname);
        // With no head URL the image is not reset, so it keeps whatever it showed before.
        if (!StringUtils.isEmpty(param.headpho)) {
            // The placeholder shows until Glide has loaded the photo.
            Glide.with(getContext()).load(param.headpho).placeholder(R.drawable.callvideo_headpho).into(headImage);
        }
    }
}
