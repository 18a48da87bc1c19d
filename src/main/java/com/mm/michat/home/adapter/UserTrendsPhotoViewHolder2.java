/*
 * Overrides of the shared trend-row holder fill the parts of a picture trend that differ in this
 * layout: the live badge, the say-hello view, the collapsible title, and the comment and share
 * actions. Each override reads only the TrendsModel it is given. The click listeners it wires
 * capture that same model, so a tap acts on the trend the row showed when it was bound. The second
 * constructor takes a layout resource so a subclass can reuse this binding with its own layout.
 */
package com.mm.michat.home.adapter;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.personal.model.TrendsModel;

import unnamed.ClickCallback2;
import unnamed.StringUtils;
import unnamed.UrlHandler;

/**
 * A picture trend in a trends list: author (head, name, time), follow, text, the picture grid,
 * and the like / comment / share / say-hello actions. Own trends show the delete button and, when
 * the trend was rejected, the reason. A live author gets the live badge that opens the room.
 */
public class UserTrendsPhotoViewHolder2 extends UserTrendsPhotoHolderBase {
    public CollapsibleTextView tvTitle;
    public LinearLayout llUseroperation;
    public LinearLayout llShare;
    public TextView tv_discuss_count;
    public RoundButton rb_living;

    public UserTrendsPhotoViewHolder2(ViewGroup parent, FragmentManager fragmentManager, String type, String route) {
        this(parent, R.layout.item_trendslist_photo2, fragmentManager, type, route);
    }

    protected UserTrendsPhotoViewHolder2(ViewGroup parent, int layoutRes, FragmentManager fragmentManager, String type, String route) {
        super(parent, layoutRes, fragmentManager, type, route);
    }

    @Override
    protected void bindBadge(final TrendsModel model) {
        // A non-empty go_to_live link shows the badge and opens that link on tap. Rows are reused,
        // so the GONE branch is what clears a badge left over from an earlier live author.
        if (!StringUtils.isEmpty(model.go_to_live)) {
            rb_living.setVisibility(View.VISIBLE);
            rb_living.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlHandler.handleUrl(model.go_to_live, getContext());
                }
            });
        } else {
            rb_living.setVisibility(View.GONE);
        }
    }

    @Override
    protected View sayHelloView() {
        return dcbSayhellow;
    }

    @Override
    protected void bindTitle(final TrendsModel model) {
        // Taps reported by the collapsible text open the trend detail for this model. A null title
        // is passed as an empty string, so setDesc never receives null.
        tvTitle.setCallBack(new ClickCallback2() {
            @Override
            public void onclick(int position, Object data) {
                openDetail(model);
            }
        });
        tvTitle.setDesc(model.title == null ? "" : model.title, tvTitle, model, TextView.BufferType.NORMAL);
    }

    @Override
    protected void bindActions(final TrendsModel model, View.OnClickListener share) {
        // The comment count is shown as the model's comments text, and tapping it opens the same
        // detail page as the title.
        tv_discuss_count.setText(model.comments);
        tv_discuss_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(model);
            }
        });

        // The caller's share listener is shared by the share block and the more icon, so both do
        // the same thing.
        llShare.setOnClickListener(share);
        ivMore.setOnClickListener(share);
    }
}
