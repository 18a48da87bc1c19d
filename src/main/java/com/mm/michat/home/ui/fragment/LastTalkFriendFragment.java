/*
 * Builds a recent-contacts list from the Tencent IM sessions. initView reads the type argument and
 * sets up the adapter. loadLazyData filters and orders the sessions, turns each peer into an
 * OtherUserInfoReqParam from the local cache and fills the adapter. Each FriendInfoViewHolder
 * draws one entry and, on click, either posts a share event or opens a profile, depending on the
 * type field.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoader2;
import unnamed.OtherUserInfoStore;
import unnamed.UserInfoNavigator;
import unnamed.UserProfile2;

/**
 * The people I talked with lately: the peers of the chat sessions that hold messages, the latest
 * first, each row with the head and name cached for that user. With the "type" argument "share"
 * a row posts the chosen user (UserProfile2) as FollowFragment's share list does; otherwise it
 * opens the user's profile.
 */
public class LastTalkFriendFragment extends MichatBaseFragment {

    public EasyRecyclerView recyclerView;
    private BaseRecyclerAdapter<OtherUserInfoReqParam> adapter;
    private String type;

    /**
     * Stores type under the key that initView reads; pass "share" to make rows post the chosen
     * user instead of opening the profile.
     */
    public static LastTalkFriendFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        LastTalkFriendFragment fragment = new LastTalkFriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_friend_list;
    }

    @Override
    protected void initView() {
        // A missing argument bundle leaves type null, which TextUtils.equals treats as not
        // "share", so rows open profiles.
        type = getArguments() == null ? null : getArguments().getString("type");
        adapter = new BaseRecyclerAdapter<OtherUserInfoReqParam>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new FriendInfoViewHolder(parent);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        recyclerView.setAdapterWithProgress(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
        List<TIMConversation> sessions = new ArrayList<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            // Sessions without a last message are dropped, which also keeps the sort below from
            // reading get(0) of an empty list; the system user's session is left out too.
            if (!conversation.getLastMsgs(1).isEmpty() && !conversation.getPeer().equals(SessionListFragment.systemUserId)) {
                sessions.add(conversation);
            }
        }
        Collections.sort(sessions, new Comparator<TIMConversation>() {
            @Override
            public int compare(TIMConversation a, TIMConversation b) {
                long ta = a.getLastMsgs(1).get(0).timestamp();
                long tb = b.getLastMsgs(1).get(0).timestamp();
                // Sorts newest first without subtracting longs into an int: with ta 200 and tb 100
                // the result is -1, so a comes before b.
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        List<OtherUserInfoReqParam> friends = new ArrayList<>();
        for (TIMConversation conversation : sessions) {
            OtherUserInfoReqParam friend = null;
            // The cached json, when present, fills in the nickname and head; Gson returns null for
            // empty json, and that case falls to the blank object below.
            OtherUserModel cached = OtherUserInfoStore.queryOtherUserInfo(conversation.getPeer());
            if (cached != null && cached.json != null) {
                friend = new Gson().fromJson(cached.json, OtherUserInfoReqParam.class);
            }
            if (friend == null) {
                friend = new OtherUserInfoReqParam();
            }
            // userid is always set from the peer, overriding whatever the cached json held, so
            // clicks always use the session's user.
            friend.userid = conversation.getPeer();
            friends.add(friend);
        }
        // Clearing first keeps repeated loads from stacking a second copy of the rows.
        adapter.clear();
        if (friends.isEmpty()) {
            recyclerView.showEmpty();
        } else {
            adapter.addAll(friends);
        }
    }

    public class FriendInfoViewHolder extends BaseViewHolder2<OtherUserInfoReqParam> {
        public CircleImageView rivHeadpho;
        public RelativeLayout layout_itme;
        public TextView nickname;

        public FriendInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_last_talk_friend);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final OtherUserInfoReqParam friend) {
            ImageLoader2.load(getContext(), friend.smallheadpho, rivHeadpho);
            // Without a cached nickname the row shows the raw user id.
            nickname.setText(TextUtils.isEmpty(friend.nickname) ? friend.userid : friend.nickname);
            layout_itme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Share mode posts the user on the default EventBus and returns without
                    // opening anything; whoever subscribes to UserProfile2 receives it.
                    if (TextUtils.equals("share", type)) {
                        EventBus.getDefault().post(new UserProfile2(friend.userid, friend.nickname, friend.smallheadpho));
                        return;
                    }
                    // A fresh param carries only the id and the small head, which goes in the
                    // middle-head slot for the profile screen.
                    OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                    param.userid = friend.userid;
                    param.midleheadpho = friend.smallheadpho;
                    UserInfoNavigator.openUserInfo("", getContext(), param);
                }
            });
        }
    }
}
