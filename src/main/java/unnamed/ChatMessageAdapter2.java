/*
 * Feeds a RecyclerView with chat messages, each wrapped in a ChatItem that also carries a
 * selection flag. getItemViewType turns a message's tag, and whether getLevel() is above zero,
 * into a view-type number. createViewHolderForType maps that number to a layout and holder class
 * kept in ViewTypeConfig, createHolder builds the holder by reflection, and bindHolder copies the
 * context, screen metrics, selection flag and listeners into it before calling bind. addMessage
 * puts a new message at index 0, addMessages appends at the end, and a scroll listener reports
 * when the last position is reached so more can be loaded. setHolderRefresher has to run before
 * rows are bound, because bindHolder reads the context it stores.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.R;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.new_message_db.NewChatMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings( {"unchecked"})
public class ChatMessageAdapter2<MESSAGE extends ChatMessage3>
        extends RecyclerView.Adapter
        implements ChatContract.AuthSection {

    private final int TYPE_SEND_TEXT = 0;
    private final int TYPE_RECEIVE_TEXT = 1;
    private final int TYPE_SEND_VOICE = 2;
    private final int TYPE_RECEIVE_VOICE = 3;
    private final int TYPE_SEND_PHOTO = 4;
    private final int TYPE_RECEIVE_PHOTO = 5;
    private final int TYPE_SEND_VIDEO = 6;
    private final int TYPE_RECEIVE_VIDEO = 7;
    private final int TYPE_SEND_CUSTOM = 8;
    private final int TYPE_RECEIVE_CUSTOM = 9;
    private final int TYPE_SEND_TRUTH = 10;
    private final int TYPE_RECEIVE_TRUTH = 11;
    // getItemViewType returns this value for null items, a null or unrecognised tag, or any
    // exception. createViewHolderForType has no case 12, so such rows fall to its default and get
    // the received-text layout and holder.
    private final int TYPE_UNKNOWN = 12;
    private final int TYPE_SEND_CUSTOM_EXT = 13;
    private final int TYPE_RECEIVE_CUSTOM_EXT = 14;
    private final int TYPE_SEND_VOICE_EXT = 15;
    private final int TYPE_RECEIVE_VOICE_EXT = 16;
    private final int TYPE_SEND_VIDEO_EXT = 17;
    private final int TYPE_RECEIVE_VIDEO_EXT = 18;
    private final int TYPE_SEND_PHOTO_EXT = 19;
    private final int TYPE_RECEIVE_PHOTO_EXT = 20;
    private final int TYPE_SEND_TEXT_EXT = 21;
    private final int TYPE_RECEIVE_TEXT_EXT = 22;
    private final int TYPE_SEND_SPECIAL = 23;
    private final int TYPE_RECEIVE_SPECIAL = 24;
    private final int TYPE_RECEIVE_SHARE = 25;


    // Set only through setHolderRefresher. bindHolder dereferences it for density and screen
    // width, so binding before that call throws a NullPointerException.
    private Context mContext;
    // Static, so one value is shared by every adapter instance, and setClickHandler2 on any
    // instance replaces it for all of them.
    static private ClickCallback2 clickHandler2;
    private OnItemClickListener<MESSAGE> clickHandler;
    private OnItemLongClickListener<MESSAGE> longClickHandler;
    private OnMessageAction<MESSAGE> actionHandler;
    private OnLinkClickListener<MESSAGE> photoHandler;
    private VideoHandler<MESSAGE> videoHandler;
    private CustomHandler<MESSAGE> customHandler;
    private TruthHandler<MESSAGE> truthHandler;
    private ShareHandler<MESSAGE> shareHandler;
    private OnSelectListener<MESSAGE> eventHandler;
    private OnMessageAction3<MESSAGE> avatarHandler;
    private OnSystemNoticeClickListener<MESSAGE> noticeHandler;
    private OnPageLoadListener pageLoadListener;
    private OnLoadMoreListener loadMoreListener;
    // Starts at 0 and is incremented before each onPageChanged call, so the first load the scroll
    // listener reports is page 1.
    private int loadedPage;
    private VoiceHandler voiceHandler;
    private RecyclerView.LayoutManager mLayoutManager;
    private OnSelectionChangedListener<MESSAGE> selectionListener;

    // Index 0 holds the message added most recently by addMessage, and addMessages appends older
    // pages after the existing items. Every position passed to notify calls is an index into this
    // list.
    private List<ChatItem<MESSAGE>> chatItems;

    private ViewTypeConfig viewTypeConfig;
    // Given to each new holder that implements ItemBinder, at creation time rather than at bind
    // time. It stays null until setHolderRefresher is called.
    private ChatItemStyle holderRefresher;
    // Handed to every BaseMessageHolder as its options field on each bind.
    private ContentRenderer messageAdapterOptions;

    // Changed by incrementSelected and decrementSelected, reset to 0 by cancelSelectionState, and
    // reported to the selection-changed listener.
    private int selectedCount;
    // Read by the click listener to decide between toggling selection and reporting a plain click.
    // decrementSelected recomputes it and cancelSelectionState clears it.
    private boolean isSelectMode;
    private String conversationId;
    private MediaPlayer mediaPlayer = new MediaPlayer();


    // Uses a ViewTypeConfig with its default layouts and holders, so every view type gets the
    // stock rows.
    public ChatMessageAdapter2(final String conversationId, ContentRenderer messageAdapterOptions) {
        this(conversationId, new ViewTypeConfig(), messageAdapterOptions);
    }


    // The item list starts empty, and mContext and holderRefresher stay null until
    // setHolderRefresher is called.
    public ChatMessageAdapter2(String conversationId,
                               ViewTypeConfig viewTypeConfig,
                               ContentRenderer messageAdapterOptions) {
        this.conversationId = conversationId;
        this.viewTypeConfig = viewTypeConfig;
        this.messageAdapterOptions = messageAdapterOptions;
        this.chatItems = new ArrayList<>();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder, whose result type is
        // MessageViewBase.
        bindHolder((MessageViewBase) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolderForType(parent, viewType);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Goes through detachHolder, which also drops the voice-file entry for the row's position.
        detachHolder((MessageViewBase) holder);
    }

    /**
     * The row layouts and holders, under the name the chat screens use.
     */
    public static class SendTextExtHolder extends ViewTypeConfig {
    }

    //自己定制的界面样式 可以更改相应的holder
    public static class ViewTypeConfig {
        /**
         * Default layout for each row kind. createViewHolderForType reads these fields directly,
         * so a setter's change affects only holders created after it.
         */
        private int sendVoiceLayout = R.layout.item_send_voice;
        private int receiveVoiceLayout = R.layout.item_receive_voice;
        private int sendPhotoLayout = R.layout.item_send_photo;
        private int receivePhotoLayout = R.layout.item_receive_photo;
        private int sendVideoLayout = R.layout.item_send_video;
        private int receiveVideoLayout = R.layout.item_receive_video;
        private int sendTextLayout = R.layout.item_send_text;
        private int receiveTxtLayout = R.layout.item_receive_txt;
        private int sendCustomLayout = R.layout.item_send_custom;
        private int receiveCustomLayout = R.layout.item_receive_custom;
        private int receiveCustomExtLayout = R.layout.item_receive_custom_ext;
        private int sendVoiceCustomLayout = R.layout.item_send_voice_custom;
        private int receiveVoiceCustomLayout = R.layout.item_receive_voice_custom;
        private int sendVideoCustomLayout = R.layout.item_send_video_custom;
        private int receiveVideoCustomLayout = R.layout.item_receive_video_custom;
        private int sendTruthLayout = R.layout.item_send_truthmessage;
        private int receiveTruthLayout = R.layout.item_receive_truthmessage;
        /**
         * The Alt text layouts point at the same resources as plain text. Only the holder class,
         * TextAltHolder, differs.
         */
        private int sendTextAltLayout = R.layout.item_send_text;
        private int receiveTxtAltLayout = R.layout.item_receive_txt;
        private int sendShareHonorLayout = R.layout.item_send_sharehonor;
        private int receiveShareHonorLayout = R.layout.item_receive_sharehonor;

        /**
         * Every holder class here needs a constructor taking (View, boolean), because createHolder
         * looks up exactly that signature by reflection. A class without it makes createHolder
         * return null.
         */
        private Class<? extends BaseMessageHolder> sendVoiceHolder = VoiceHolder.class;
        private Class<? extends BaseMessageHolder> receiveVoiceHolder = VoiceHolder.class;
        private Class<? extends BaseMessageHolder> sendPhotoHolder = PhotoHolder.class;
        private Class<? extends BaseMessageHolder> receivePhotoHolder = PhotoHolder.class;
        private Class<? extends BaseMessageHolder> sendVideoHolder = VideoHolder.class;
        private Class<? extends BaseMessageHolder> receiveVideoHolder = VideoHolder.class;
        private Class<? extends BaseMessageHolder> sendTextHolder = TextHolder.class;
        private Class<? extends BaseMessageHolder> receiveTxtHolder = TextHolder.class;
        private Class<? extends BaseMessageHolder> sendCustomHolder = CustomHolder.class;
        private Class<? extends BaseMessageHolder> receiveCustomHolder = CustomHolder.class;
        private Class<? extends BaseMessageHolder> receiveCustomExtHolder = CustomExtHolder.class;
        private Class<? extends BaseMessageHolder> sendVoiceCustomHolder = VoiceCustomHolder.class;
        private Class<? extends BaseMessageHolder> receiveVoiceCustomHolder = VoiceCustomHolder.class;
        private Class<? extends BaseMessageHolder> sendVideoCustomHolder = VideoCustomHolder.class;
        private Class<? extends BaseMessageHolder> receiveVideoCustomHolder = VideoCustomHolder.class;
        private Class<? extends BaseMessageHolder> sendTruthHolder = TruthHolder.class;
        private Class<? extends BaseMessageHolder> receiveTruthHolder = TruthHolder.class;
        private Class<? extends BaseMessageHolder> sendTextAltHolder = TextAltHolder.class;
        private Class<? extends BaseMessageHolder> receiveTxtAltHolder = TextAltHolder.class;
        private Class<? extends BaseMessageHolder> sendShareHonorHolder = ShareHonorHolder.class;
        private Class<? extends BaseMessageHolder> receiveShareHonorHolder = ShareHonorHolder.class;

        /**
         * 可定制发送文字样式
         *
         * @param holder 发送文字样式holder
         * @param layout 发送文字样式layout
         */
        public void setSendText(Class<? extends BaseMessageHolder> holder, @LayoutRes int layout) {
            // Both values are read for view type 1, the sent-text row.
            this.sendTextHolder = holder;
            this.sendTextLayout = layout;
        }

        /**
         * Both values are read for view type 0, the received-text row, and for the default case
         * that unknown types reach.
         */
        public void setReceiveTxt(Class<? extends BaseMessageHolder> holder, @LayoutRes int layout) {
            this.receiveTxtHolder = holder;
            this.receiveTxtLayout = layout;
        }

        /**
         * Changes only the layout and keeps whichever holder class is already set. The same holds
         * for each other Layout-only setter.
         */
        public void setSendTextLayout(@LayoutRes int layout) {
            this.sendTextLayout = layout;
        }

        public void setReceiveTxtLayout(@LayoutRes int layout) {
            this.receiveTxtLayout = layout;
        }

        public void setSendVoice(Class<? extends BaseMessageHolder> holder, @LayoutRes int layout) {
            // Used for view type 6, which getItemViewType returns for sent VOICE messages.
            this.sendVoiceHolder = holder;
            this.sendVoiceLayout = layout;
        }

        public void setSendVoiceLayout(@LayoutRes int layout) {
            this.sendVoiceLayout = layout;
        }

        public void setReceiveVoice(Class<? extends BaseMessageHolder> holder, @LayoutRes int layout) {
            // Used for view type 7, which getItemViewType returns for received VOICE messages.
            this.receiveVoiceHolder = holder;
            this.receiveVoiceLayout = layout;
        }

        public void setReceiveVoiceLayout(@LayoutRes int layout) {
            this.receiveVoiceLayout = layout;
        }

        public void setSendPhoto(Class<? extends BaseMessageHolder> holder, @LayoutRes int layout) {
            // Used for view type 2, which getItemViewType returns for sent PHOTO messages.
            this.sendPhotoHolder = holder;
            this.sendPhotoLayout = layout;
        }

        public void setSendPhotoLayout(@LayoutRes int layout) {
            this.sendPhotoLayout = layout;
        }

        public void setReceivePhoto(Class<? extends BaseMessageHolder> holder, @LayoutRes int layout) {
            // Used for view type 3, which getItemViewType returns for received PHOTO messages.
            this.receivePhotoHolder = holder;
            this.receivePhotoLayout = layout;
        }

        public void setReceivePhotoLayout(@LayoutRes int layout) {
            this.receivePhotoLayout = layout;
        }

        public void setSendVideo(Class<? extends BaseMessageHolder> holder, @LayoutRes int layout) {
            // Used for view types 8 and 10. getItemViewType returns 8 for sent VIDEO messages.
            this.sendVideoHolder = holder;
            this.sendVideoLayout = layout;
        }

        public void setSendVideoLayout(@LayoutRes int layout) {
            this.sendVideoLayout = layout;
        }

        public void setReceiveVideo(Class<? extends BaseMessageHolder> holder, @LayoutRes int layout) {
            // Used for view types 9 and 11. getItemViewType returns 9 for received VIDEO messages.
            this.receiveVideoHolder = holder;
            this.receiveVideoLayout = layout;
        }

        public void setReceiveVideoLayout(@LayoutRes int layout) {
            this.receiveVideoLayout = layout;
        }

    }

    // The boolean passed on goes to the holder's constructor as its sender flag. Each send-variant
    // case passes true and each receive variant passes false. For example, a received VOICE
    // message gets type 7 and comes out as receiveVoiceLayout with VoiceHolder and false.
    public MessageViewBase createViewHolderForType(ViewGroup parent, int viewType) {
        // These case numbers must stay in step with the numbers returned by getItemViewType, not
        // with the TYPE_ fields. Any view type without a case here gets the received-text holder.
        switch (viewType) {
            case 0:
                return createHolder(parent, viewTypeConfig.receiveTxtLayout, viewTypeConfig.receiveTxtHolder, false);
            case 1:
                return createHolder(parent, viewTypeConfig.sendTextLayout, viewTypeConfig.sendTextHolder, true);
            case 2:
                return createHolder(parent, viewTypeConfig.sendPhotoLayout, viewTypeConfig.sendPhotoHolder, true);
            case 3:
                return createHolder(parent, viewTypeConfig.receivePhotoLayout, viewTypeConfig.receivePhotoHolder, false);
            case 6:
                return createHolder(parent, viewTypeConfig.sendVoiceLayout, viewTypeConfig.sendVoiceHolder, true);
            case 7:
                return createHolder(parent, viewTypeConfig.receiveVoiceLayout, viewTypeConfig.receiveVoiceHolder, false);
            case 8:
                return createHolder(parent, viewTypeConfig.sendVideoLayout, viewTypeConfig.sendVideoHolder, true);
            case 9:
                return createHolder(parent, viewTypeConfig.receiveVideoLayout, viewTypeConfig.receiveVideoHolder, false);
            case 10:
                return createHolder(parent, viewTypeConfig.sendVideoLayout, viewTypeConfig.sendVideoHolder, true);
            case 11:
                return createHolder(parent, viewTypeConfig.receiveVideoLayout, viewTypeConfig.receiveVideoHolder, false);
            // Reached by SHARE_HONOR-tagged messages, 13 when sent and 14 when received, which are
            // built from the custom layouts and CustomHolder.
            case 13:
                return createHolder(parent, viewTypeConfig.sendCustomLayout, viewTypeConfig.sendCustomHolder, true);
            case 14:
                return createHolder(parent, viewTypeConfig.receiveCustomLayout, viewTypeConfig.receiveCustomHolder, false);
            // Reached by SPECIAL-tagged messages whatever their direction, since getItemViewType
            // returns 15 for both. Only a receive-side layout exists for this type.
            case 15:
                return createHolder(parent, viewTypeConfig.receiveCustomExtLayout, viewTypeConfig.receiveCustomExtHolder, false);
            // Reached by CUSTOM-tagged messages (16 sent, 17 received), which use the voice-custom
            // layouts and holders.
            case 16:
                return createHolder(parent, viewTypeConfig.sendVoiceCustomLayout, viewTypeConfig.sendVoiceCustomHolder, true);
            case 17:
                return createHolder(parent, viewTypeConfig.receiveVoiceCustomLayout, viewTypeConfig.receiveVoiceCustomHolder, false);
            // Reached by TRUTH-tagged messages (18 sent, 19 received), which use the video-custom
            // layouts and holders.
            case 18:
                return createHolder(parent, viewTypeConfig.sendVideoCustomLayout, viewTypeConfig.sendVideoCustomHolder, true);
            case 19:
                return createHolder(parent, viewTypeConfig.receiveVideoCustomLayout, viewTypeConfig.receiveVideoCustomHolder, false);
            // Reached by SHARE-tagged messages (20 sent, 21 received), which use the truth layouts
            // and holders.
            case 20:
                return createHolder(parent, viewTypeConfig.sendTruthLayout, viewTypeConfig.sendTruthHolder, true);
            case 21:
                return createHolder(parent, viewTypeConfig.receiveTruthLayout, viewTypeConfig.receiveTruthHolder, false);
            // Reached by LINK-tagged messages (22 sent, 23 received), which use the Alt text
            // layouts with TextAltHolder.
            case 22:
                return createHolder(parent, viewTypeConfig.sendTextAltLayout, viewTypeConfig.sendTextAltHolder, true);
            case 23:
                return createHolder(parent, viewTypeConfig.receiveTxtAltLayout, viewTypeConfig.receiveTxtAltHolder, false);
            // Reached by FILE-tagged messages (24 sent, 25 received), which use the share-honor
            // layouts and holders.
            case 24:
                return createHolder(parent, viewTypeConfig.sendShareHonorLayout, viewTypeConfig.sendShareHonorHolder, true);
            case 25:
                return createHolder(parent, viewTypeConfig.receiveShareHonorLayout, viewTypeConfig.receiveShareHonorHolder, false);
            default:
                return createHolder(parent, viewTypeConfig.receiveTxtLayout, viewTypeConfig.receiveTxtHolder, false);
        }
    }


    // Tags are compared with equals against MessageDirection constants in order, and the first
    // match wins. For example, a message with level 1 and tag PHOTO gives 2, while level 0 and tag
    // PHOTO gives 3.
    @Override
    public int getItemViewType(int position) {
        try {
            ChatItem<MESSAGE> data = chatItems.get(position);
            // MESSAGE is bounded by ChatMessage3, so this test fails only when the stored item is
            // null.
            if (!(data.item instanceof ChatMessage3)) return TYPE_UNKNOWN;
            ChatMessage3 chatMessag = (ChatMessage3) data.item;
            String mode = chatMessag.getTag();
            if (mode == null) {
                return TYPE_UNKNOWN;
            }
            // A level of 0 or below counts as a received message. The same level value decides
            // isSend in createViewHolderForType through the send or receive case chosen.
            boolean isSender = chatMessag.getLevel() > 0;
            if (mode.equals(MessageDirection.TEXT)) {
                return isSender ? 1 : 0;
            } else if (mode.equals(MessageDirection.VOICE)) {
                return isSender ? 6 : 7;
            } else if (mode.equals(MessageDirection.PHOTO)) {
                return isSender ? 2 : 3;
            } else if (mode.equals(MessageDirection.VIDEO)) {
                return isSender ? 8 : 9;
            } else if (mode.equals(MessageDirection.SHARE_HONOR)) {
                return isSender ? 13 : 14;
            } else if (mode.equals(MessageDirection.SPECIAL)) {
                return 15;
            } else if (mode.equals(MessageDirection.CUSTOM)) {
                return isSender ? 16 : 17;
            } else if (mode.equals(MessageDirection.TRUTH)) {
                return isSender ? 18 : 19;
            } else if (mode.equals(MessageDirection.SHARE)) {
                return isSender ? 20 : 21;
            } else if (mode.equals(MessageDirection.LINK)) {
                return isSender ? 22 : 23;
            } else if (mode.equals(MessageDirection.FILE)) {
                return isSender ? 24 : 25;
            } else {
                return TYPE_UNKNOWN;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return TYPE_UNKNOWN;
        }
    }

    // Returns true when the visible extent plus the scroll offset reaches the full vertical range.
    // For example, with range 1000, extent 400 and offset 600 it gives 1000 >= 1000, which is
    // true. It also returns true when all content fits on screen, and false for a null view.
    public boolean canScrollUp(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    // Returns true when the content is larger than the view along either axis. The view must not
    // be null, because it is dereferenced at once.
    public boolean canScrollDown(RecyclerView recyclerView) {
        return recyclerView.computeHorizontalScrollRange() > recyclerView.getWidth() ||
                recyclerView.computeVerticalScrollRange() > recyclerView.getHeight();
    }

    // The view's layout manager must be a LinearLayoutManager, or the cast throws
    // ClassCastException. For example, with 20 items, last visible position 19, at least one child
    // and an idle scroll state, it returns true. The same layout while the list is still flinging
    // gives false.
    public static boolean isAtBottom(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        int visibleItemCount = linearLayoutManager.getChildCount();
        int totalItemCount = linearLayoutManager.getItemCount();
        int scrollState = recyclerView.getScrollState();
        return visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && scrollState == RecyclerView.SCROLL_STATE_IDLE;

    }

    private <HOLDER extends MessageViewBase> MessageViewBase createHolder(
            ViewGroup parent,
            @LayoutRes int layout,
            Class<HOLDER> holder,
            boolean isSend) {
        // attachToRoot is false because RecyclerView attaches the row view itself. The parent is
        // still passed so the layout's own layout parameters are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        try {
            // getDeclaredConstructor finds a constructor of any visibility, and setAccessible lets
            // a non-public one be called too. A missing constructor, or one that throws, ends in
            // the catch block.
            Constructor<HOLDER> constructor = holder.getDeclaredConstructor(View.class, boolean.class);
            constructor.setAccessible(true);
            HOLDER vh = constructor.newInstance(view, isSend);
            // The style is applied once, at creation. Holders reused for other positions keep it,
            // and it is null if setHolderRefresher had not yet been called.
            if (vh instanceof ItemBinder) {
                ((ItemBinder) vh).applyStyle(holderRefresher);
            }
            return vh;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // The item is looked up by the holder's adapter position, not the position parameter, so the
    // index reflects inserts and removals already dispatched. Listeners are copied on every bind,
    // so a listener set after a row was bound reaches that row on its next bind.
    public void bindHolder(MessageViewBase holder, final int position) {
        ChatItem<MESSAGE> chatItem = chatItems.get(holder.getAdapterPosition());
        if (chatItem.item instanceof ChatMessage3) {
            // Holder classes from ViewTypeConfig are typed as BaseMessageHolder subclasses, which
            // is what makes this cast hold for rows built by createHolder.
            BaseMessageHolder messageViewBase = (BaseMessageHolder) holder;
            messageViewBase.mPosition = holder.getAdapterPosition();
            messageViewBase.mContext = mContext;
            // Density and screen width are read again on each bind, so they follow the context's
            // current display metrics.
            messageViewBase.density = mContext.getResources().getDisplayMetrics().density;
            messageViewBase.mScreenWidth = ScreenUtils.getDisplayMetrics(mContext).widthPixels;
            messageViewBase.selected = chatItem.isSelected;
            messageViewBase.options = messageAdapterOptions;
            messageViewBase.messageAction = actionHandler;
            messageViewBase.itemClickListener = clickHandler;
            messageViewBase.itemLongClickListener = longClickHandler;
            messageViewBase.selectListener = eventHandler;
            messageViewBase.linkClickListener = photoHandler;
            messageViewBase.messageAction3 = avatarHandler;
            messageViewBase.systemNoticeClickListener = noticeHandler;
            messageViewBase.selectionChangedListener = selectionListener;
        }
        // bind is called even when the item is null and the fields above were not filled in.
        holder.bind(chatItem.item);
    }

    public void detachHolder(MessageViewBase holder) {
        super.onViewDetachedFromWindow(holder);
        // The VoiceFileHelper singleton is keyed by adapter position here, so the entry for the
        // detached row's current position is removed.
        VoiceFileHelper.getInstance().remove(holder.getAdapterPosition());

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Releases the whole VoiceFileHelper singleton once the adapter leaves its RecyclerView,
        // not just the entries for this adapter's rows.
        VoiceFileHelper.getInstance().release();
    }


    @Override
    public int getItemCount() {
        return chatItems.size();
    }

    // Synchronized on the adapter instance, the same monitor that findPosition and
    // findNextVoicePosition use. The new item takes index 0 and every existing item moves down by
    // one, which the single-item range insert reports to RecyclerView.
    public synchronized void addMessage(MESSAGE message, boolean scrollIfNeeded) {
        ChatItem<MESSAGE> item = new ChatItem<>(message);
        chatItems.add(0, item);
        notifyItemRangeInserted(0, 1);
        scrollToTopIfNeeded(scrollIfNeeded);
    }

    public void scrollToTopIfNeeded(boolean scrollIfNeeded) {
        // Nothing scrolls until setLayoutManager has supplied a manager, or when the caller passes
        // false.
        if (mLayoutManager != null && scrollIfNeeded) {
            mLayoutManager.scrollToPosition(0);
        }

    }

    // Appends in the list's own order after the current last item. For example, with 10 items,
    // adding 5 inserts them at positions 10 to 14 and notifies the range starting at 10 with count
    // 5. An empty list notifies a range of 0.
    public void addMessages(List<MESSAGE> messages) {
        final int insertStart = chatItems.size();
        for (int i = 0; i < messages.size(); i++) {
            MESSAGE message = messages.get(i);
            ChatItem<MESSAGE> item = new ChatItem<>(message);
            chatItems.add(item);
        }
        final int insertCount = chatItems.size() - insertStart;
        notifyItemRangeInserted(insertStart, insertCount);
    }


    // Linear scan that returns the first match, or -1 if none. TextUtils.equals treats two nulls
    // as equal, so a null id matches the first message whose id is also null.
    public synchronized int findPosition(String msg_id) {
        int index = -1;
        for (int i = 0; i < chatItems.size(); i++) {
            ChatItem<MESSAGE> chatItem = chatItems.get(i);
            if (chatItem.item instanceof ChatMessage3) {
                ChatMessage3 chatMessage = (ChatMessage3) chatItem.item;
                if (TextUtils.equals(chatMessage.getMsg_id(), msg_id)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }


    // Builds a new list in adapter order, newest first, so changing it does not change the
    // adapter's contents. Null items are skipped.
    public List<MESSAGE> getMessages() {
        List<MESSAGE> v = new ArrayList<>();
        for (ChatItem<MESSAGE> chatItem : chatItems) {
            if (chatItem.item instanceof ChatMessage3) {
                v.add((MESSAGE) chatItem.item);
            }
        }
        return v;
    }


    // Index 0 is the message most recently added by addMessage. The method returns null on an
    // empty list.
    public MESSAGE getFirstMessage() {
        if (chatItems.size() == 0) return null;
        return (MESSAGE) chatItems.get(0).item;
    }

    // An out-of-range position is caught, printed and answered with null, like an empty list.
    public MESSAGE getMessage(int position) {
        try {
            if (chatItems.size() == 0) return null;
            return (MESSAGE) chatItems.get(position).item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public void updateMessage(MESSAGE message) {
        // Replaces the stored message that has the same id. An id that is not present changes
        // nothing.
        replaceMessage(message.getMsg_id(), message);
    }

    // Copies only the rank into the stored object, so the wrapper and its selection flag stay as
    // they are. findNextVoicePosition treats rank 1 as already listened, so this is how a played
    // voice stops being offered again. Only the first message with a matching id is updated.
    public void updateListened(MESSAGE message) {
        //更新是否听过语音message
        try {
            for (int i = 0; i < chatItems.size(); i++) {
                ChatItem<MESSAGE> chatItem = chatItems.get(i);
                if (chatItem.item instanceof ChatMessage3) {
                    ChatMessage3 chatMessage = (ChatMessage3) chatItem.item;
                    if (TextUtils.equals(chatMessage.getMsg_id(), message.getMsg_id())) {
                        chatMessage.setRank(message.getRank());
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.e("updateVoiceMessageListened, e:" + e.getMessage());
        }
    }

    public void updateCallTime(int callType, String desc) {
        //更新通话时长
        try {
            // TextUtils.isEmpty is also true for null, so a missing description ends the call
            // after a debug log.
            if (TextUtils.isEmpty(desc)) {
                Logger2.d("call log updateMessageCallTime desrc is null, AVRoomID：" + callType);
                return;
            }
            for (int i = 0; i < chatItems.size(); i++) {
                ChatItem<MESSAGE> chatItem = chatItems.get(i);
                if (chatItem.item instanceof ChatMessage3) {
                    ChatMessage3 chatMessage = (ChatMessage3) chatItem.item;
                    // The call is matched on the av-room id, not on a message id, and only the
                    // first message with an equal value gets the new description.
                    if (chatMessage.getAvRoomId() == callType) {
                        chatMessage.setDesrc(desc);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.e("updateMessageCallTime, e:" + e.getMessage());
        }
    }

    /**
     * 更新message实体
     * 根据消息的MsgID
     */
    public void updateVoiceMessageBean(MESSAGE message, MessageVoiceBean messageVoiceBean) {
        try {


            int index = -1;
            for (int i = 0; i < chatItems.size(); i++) {
                ChatItem<MESSAGE> chatItem = chatItems.get(i);
                if (chatItem.item instanceof ChatMessage3) {
                    ChatMessage3 chatMessage = (ChatMessage3) chatItem.item;
                    if (chatMessage.getLevel() == 1 && chatMessage.getMsg_id().equals(messageVoiceBean.getMsg_id())) {
                        index = i;
                        break;
                    }
                }
            }
            if (index >= 0) {
                ChatItem<MESSAGE> data = new ChatItem<>(message);
                chatItems.set(index, data);
                notifyItemChanged(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Same search as updateVoiceMessageBean, keyed on the video bean's id and limited to level 1
    // messages. A match is replaced by the passed message in a new, unselected wrapper.
    public void updateVideoMessageBean(MESSAGE message, MessageVideoBean messageVideoBean) {
        try {


            int index = -1;
            for (int i = 0; i < chatItems.size(); i++) {
                ChatItem<MESSAGE> chatItem = chatItems.get(i);
                if (chatItem.item instanceof ChatMessage3) {
                    ChatMessage3 chatMessage = (ChatMessage3) chatItem.item;
                    if (chatMessage.getLevel() == 1 && chatMessage.getMsg_id().equals(messageVideoBean.getMsg_id())) {
                        index = i;
                        break;
                    }
                }
            }
            if (index >= 0) {
                ChatItem<MESSAGE> data = new ChatItem<>(message);
                chatItems.set(index, data);
                notifyItemChanged(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateMessageById(MESSAGE message) {
        // Same path as updateMessage: looks up the position by the message's own id and replaces
        // it if found.
        replaceMessage(message.getMsg_id(), message);
    }


    // The new wrapper starts with isSelected false even if the replaced row was selected.
    // selectedCount is not adjusted here.
    public void replaceMessage(String msgId, MESSAGE newMessage) {
        int index = findPosition(msgId);
        if (index >= 0) {
            ChatItem<MESSAGE> data = new ChatItem<>(newMessage);
            chatItems.set(index, data);
            notifyItemChanged(index);
        }
    }


    /**
     * 从startPos往前查找第一条level为0的对应类型语音，未听过则返回其位置
     *
     * @param startPos
     * @param state    1--->VOICE类型     2--->CUSTOM类型
     * @return 返回播放语音的position，没有则返回-1
     */
    public synchronized int findNextVoicePosition(int startPos, int state) {
        int nextRead = -1;
        try {
            // An empty list returns -1 before any index is read. A startPos past the end throws
            // inside the try and also ends in -1.
            int size = chatItems == null ? 0 : chatItems.size();
            if (size <= 0) {
                return nextRead;
            }
            //查找VOICE类型
            if (state == 1) {
                for (int i = startPos; i >= 0; i--) {
                    ChatItem<MESSAGE> chatItem = chatItems.get(i);
                    if (chatItem != null) {
                        // Items are ChatMessage3 by the class's type bound. A null item passes the
                        // cast and is then skipped by the null check below.
                        ChatMessage3 message = (ChatMessage3) chatItem.item;
                        if (message != null && message.level == 0) {
                            if (TextUtils.equals(MessageDirection.VOICE, message.getTag())) {
                                if (message.rank != 1) {
                                    nextRead = i;
                                    Logger2.e("找到下一条语音了");
                                }
                                break;
                            }
                        }
                    }
                }
            }
            //查找CUSTOM类型
            if (state == 2) {
                for (int i = startPos; i >= 0; i--) {
                    ChatItem<MESSAGE> chatItem = chatItems.get(i);
                    if (chatItem != null) {
                        ChatMessage3 message = (ChatMessage3) chatItem.item;
                        if (message != null && message.level == 0) {
                            if (TextUtils.equals(MessageDirection.CUSTOM, message.getTag())) {
                                if (message.rank != 1) {
                                    nextRead = i;
                                }
                                break;
                            }
                        }
                    }
                }
            }
            return nextRead;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    public void removeMessage(MESSAGE message) {
        // Removes by the message's id through findPosition, so the passed object need not be the
        // stored one.
        removeItemByMsgId(message.getMsg_id());
    }

    public void removeItemByMsgId(String msgId) {
        try {
            int index = findPosition(msgId);
            if (index >= 0) {
                chatItems.remove(index);
                notifyItemRemoved(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // findPosition runs again for each message after earlier removals have shifted the list, and
    // each removal is notified on its own. That keeps every notified index correct, and ids no
    // longer present are skipped.
    public void removeMessages(List<MESSAGE> messages) {
        for (MESSAGE message : messages) {
            int index = findPosition(message.getMsg_id());
            if (index >= 0) {
                chatItems.remove(index);
                notifyItemRemoved(index);
            }
        }
    }

    // Same per-id removal as removeMessages, taking plain id strings.
    public void removeMessagesByIds(String[] ids) {
        for (String id : ids) {
            int index = findPosition(id);
            if (index >= 0) {
                chatItems.remove(index);
                notifyItemRemoved(index);
            }
        }
    }

    public void clear() {
        // Only empties the backing list, and no notify call is made here, so the rows on screen
        // change only after the caller triggers a refresh.
        chatItems.clear();
    }

    public void setSelectionChangedListener(OnSelectionChangedListener<MESSAGE> listener) {
        // A null listener is refused with IllegalArgumentException. cancelSelection is the way to
        // drop it.
        if (listener == null) throw new IllegalArgumentException("SelectionListener must not be null.");
        this.selectionListener = listener;
    }

    public void cancelSelection() {
        // The listener is cleared before cancelSelectionState runs, so the count of 0 that method
        // reports reaches nobody.
        this.selectionListener = null;
        cancelSelectionState();
    }

    public ArrayList<MESSAGE> getSelectedMessages() {
        ArrayList<MESSAGE> v = new ArrayList<>();
        for (ChatItem<MESSAGE> chatItem : chatItems) {
            // Only items that are NewChatMessage instances are collected. A selected item of
            // another ChatMessage3 subtype is left out.
            if (chatItem.item instanceof NewChatMessage && chatItem.isSelected) {
                v.add((MESSAGE) chatItem.item);
            }
        }
        return v;
    }

    // Only rows whose flag actually changes are notified. After that the count and mode are reset
    // and the listener is told the count is 0.
    public void cancelSelectionState() {
        for (int i = 0; i < chatItems.size(); i++) {
            ChatItem<MESSAGE> data = chatItems.get(i);
            if (data.isSelected) {
                data.isSelected = false;
                notifyItemChanged(i);
            }
        }
        isSelectMode = false;
        selectedCount = 0;
        notifySelectionChanged();
    }

    @Override
    public void onVoiceEvent(int msg, int pos) {
        // Forwards the event unchanged, and drops it when no voice handler has been set.
        if (voiceHandler != null) {
            voiceHandler.onVoiceEvent(msg, pos);
        }
    }

    public void clearSelectionState() {
        // The selected messages have to be removed before cancelSelectionState runs, because that
        // call clears every isSelected flag and getSelectedMessages would then return an empty
        // list.
        removeMessages(getSelectedMessages());
        cancelSelectionState();
    }

    private void notifySelectionChanged() {
        // Reports the current selectedCount. Nothing happens while no listener is set.
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedCount);
        }
    }

    // Inner, non-static class, so each wrapper holds a reference to its adapter. isSelected starts
    // false and is changed only by the click listener and cancelSelectionState.
    class ChatItem<DATA> {
        private DATA item;
        boolean isSelected;

        ChatItem(DATA item) {
            this.item = item;
        }
    }

    public void setClickHandler2(ClickCallback2 clickHandler) {
        // Writes the static field through this, so the handler applies to every adapter instance.
        this.clickHandler2 = clickHandler;
    }

    public void setOnItemClickListener(OnItemClickListener<MESSAGE> clickHandler) {
        this.clickHandler = clickHandler;
    }

    // 选择模式下切换选中状态，否则回调点击
    private View.OnClickListener createClickListener(final ChatItem<MESSAGE> chatItem) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling needs both a selection listener and isSelectMode. For example, an
                // unselected row becomes selected, incrementSelected raises the count, and the
                // listener hears the new total. The row is found again by id because its index may
                // have shifted since this listener was built.
                if (selectionListener != null && isSelectMode) {
                    chatItem.isSelected = !chatItem.isSelected;
                    if (chatItem.isSelected) {
                        incrementSelected();
                    } else {
                        decrementSelected();
                    }
                    ChatMessage3 message = (ChatMessage3) chatItem.item;
                    notifyItemChanged(findPosition(message.getMsg_id()));
                } else {
                    notifyMessageClick((MESSAGE) chatItem.item);
                }
            }
        };
    }

    private void notifyMessageClick(MESSAGE message) {
        // A click with no item-click handler set is dropped.
        if (clickHandler != null) {
            clickHandler.onItemClick(message);
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<MESSAGE> longClickHandler) {
        this.longClickHandler = longClickHandler;
    }

    public void setOnMessageActionListener(OnMessageAction<MESSAGE> actionHandler) {
        this.actionHandler = actionHandler;
    }

    private void notifyAction(MESSAGE message) {
        // Forwards to the action handler's onMessageResend and does nothing when no handler is set.
        if (actionHandler != null) {
            actionHandler.onMessageResend(message);
        }
    }

    public void setOnLinkClickListener(OnLinkClickListener<MESSAGE> photoHandler) {
        this.photoHandler = photoHandler;
    }

    public void setOnAvatarClickListener(OnMessageAction3<MESSAGE> avatarHandler) {
        this.avatarHandler = avatarHandler;
    }

    public void setOnSystemNoticeClickListener(OnSystemNoticeClickListener<MESSAGE> noticeHandler) {
        this.noticeHandler = noticeHandler;
    }

    public void setOnPageLoadListener(OnPageLoadListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * When the list is scrolled to its oldest loaded message, the page and load-more listeners are
     * told, so the screen can load the next older page.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers the item count at the last reported load, so a bottom hit at that count is
            // reported once. It goes back to -1 as soon as the last item scrolls out of view.
            private int requestedTotal = -1;

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Only LinearLayoutManager is handled. Other managers produce no load callbacks.
                if (!(rv.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                int total = getItemCount();
                int visible = lm.getChildCount();
                if (lm.findLastVisibleItemPosition() < total - 1) {
                    requestedTotal = -1;
                }
                // dx or dy must be nonzero, which skips the zero-distance onScrolled call
                // RecyclerView makes after a layout pass. For example, with 20 items and position
                // 19 visible while scrolling, the check passes, page becomes 1 and requestedTotal
                // becomes 20. After addMessages brings the total to 40, reaching position 39
                // reports again.
                if (total > 0 && lm.findLastVisibleItemPosition() >= total - 1 && (dx != 0 || dy != 0)
                        && total != requestedTotal) {
                    requestedTotal = total;
                    loadedPage++;
                    if (pageLoadListener != null) {
                        pageLoadListener.onPageChanged(loadedPage, total);
                    }
                    if (loadMoreListener != null) {
                        loadMoreListener.onListScrolled(visible, total);
                    }
                }
            }
        });
    }

    public void setVideoHandler(VideoHandler<MESSAGE> videoHandler) {
        this.videoHandler = videoHandler;
    }

    public void setCustomHandler(CustomHandler<MESSAGE> customHandler) {
        this.customHandler = customHandler;
    }

    public void setTruthHandler(TruthHandler<MESSAGE> truthHandler) {
        this.truthHandler = truthHandler;
    }

    public void setShareHandler(ShareHandler<MESSAGE> shareHandler) {
        this.shareHandler = shareHandler;
    }

    public void setSelectionListener(OnSelectListener<MESSAGE> eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setVoiceHandler(VoiceHandler voiceHandler) {
        this.voiceHandler = voiceHandler;
    }


    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        // Used only by scrollToTopIfNeeded, which does nothing while this is null.
        this.mLayoutManager = manager;
    }

    public void setHolderRefresher(Context context, ChatItemStyle refresher) {
        // Both values must be in place before rows are created and bound: the style is applied in
        // createHolder and the context is read in bindHolder.
        this.mContext = context;
        this.holderRefresher = refresher;
    }

    // Holder classes that implement this receive the adapter's style object once, when
    // createHolder builds them.
    public interface ItemBinder {
        void applyStyle(ChatItemStyle refresher);
    }


    //-----------Holder----------

    static class TextAltHolder
            extends TextAltMessageViewHolder<ChatMessage3> {

        /**
         * createHolder finds this (View, boolean) constructor by reflection, so changing its
         * parameters makes holder creation return null. The same applies to every holder class
         * below.
         */
        public TextAltHolder(View itemView, boolean isSender) {
            super(itemView, isSender);
        }
    }

    static class ShareHonorHolder
            extends ShareHonorMessageViewHolder<ChatMessage3> {

        public ShareHonorHolder(View itemView, boolean isSender) {
            super(itemView, isSender);
        }
    }

    static class TruthHolder
            extends TruthMessageViewHolder<ChatMessage3> {

        public TruthHolder(View itemView, boolean isSender) {
            super(itemView, isSender);
        }
    }

    static class VideoCustomHolder
            extends VideoCustomMessageViewHolder<ChatMessage3> {

        public VideoCustomHolder(View itemView, boolean isSender) {
            super(itemView, isSender);
        }
    }

    static class VoiceCustomHolder
            extends VoiceCustomMessageViewHolder<ChatMessage3> {

        public VoiceCustomHolder(View itemView, boolean isSender) {
            super(itemView, isSender);
        }
    }

    static class CustomExtHolder
            extends CustomExtMessageViewHolder<ChatMessage3> {

        public CustomExtHolder(View itemView, boolean isSender) {
            super(itemView, isSender);
        }
    }

    static class CustomHolder
            extends CustomMessageViewHolder<ChatMessage3> {

        public CustomHolder(View itemView, boolean isSender) {
            super(itemView, isSender);
        }
    }

    static class VideoHolder
            extends VideoMessageViewHolder<ChatMessage3> {

        public VideoHolder(View itemView, boolean isSender) {
            super(itemView, isSender);
        }
    }

    static class PhotoHolder
            extends ImageMessageViewHolder<ChatMessage3> {

        public PhotoHolder(View itemView, boolean isSender) {
            super(itemView, isSender);
        }
    }

    static class VoiceHolder
            extends VoiceMessageViewHolder<ChatMessage3> {

        public VoiceHolder(View itemView, boolean isSender) {
            super(itemView, isSender);
        }
    }

    static class TextHolder
            extends TextMessageViewHolder<ChatMessage3> {

        /**
         * Default holder for both text directions. Through the default case it also serves unknown
         * view types.
         */
        public TextHolder(View itemView, boolean isSender) {
            super(itemView, isSender);
        }
    }

    //----------Listener and Handler---------
    public interface VoiceHandler {
        /**
         * Receives whatever the adapter's onVoiceEvent is given, unchanged.
         */
        void onVoiceEvent(int msg, int pos);
    }

    public interface OnSelectListener<MESSAGE extends ChatMessage3> {
        void onSelect(MESSAGE message);
    }

    public interface OnLinkClickListener<MESSAGE extends ChatMessage3> {
        void onLinkClick(MESSAGE message);
    }

    public interface OnMessageAction3<MESSAGE extends ChatMessage3> {
        void onAvatarClick(MESSAGE message);
    }

    public interface OnSystemNoticeClickListener<MESSAGE extends ChatMessage3> {
        void onSystemNoticeClick(MESSAGE message);
    }

    public interface OnPageLoadListener {
        /**
         * requestPage is loadedPage after its increment, and totalCount is the adapter's item
         * count when the last position came into view.
         */
        void onPageChanged(int requestPage, int totalCount);
    }

    public interface OnLoadMoreListener {
        /**
         * currentVisibleCount is the layout manager's child count at that moment, and
         * totalItemCount is the adapter's size.
         */
        void onListScrolled(int currentVisibleCount, int totalItemCount);
    }

    public interface TruthHandler<MESSAGE extends ChatMessage3> {
        void onDelete(MESSAGE message);
    }

    public interface ShareHandler<MESSAGE extends ChatMessage3> {
        void onTruth(MESSAGE message);
    }

    public interface VideoHandler<MESSAGE extends ChatMessage3> {
        void onVideo(MESSAGE message);
    }

    public interface CustomHandler<MESSAGE extends ChatMessage3> {
        void onShare(MESSAGE message);
    }

    public interface OnItemLongClickListener<MESSAGE extends ChatMessage3> {
        void onItemLongClick(MESSAGE message);
    }

    public interface OnMessageAction<MESSAGE extends ChatMessage3> {
        void onMessageResend(MESSAGE message);
    }

    public interface OnCustomListener<MESSAGE extends ChatMessage3> {
        void onCustom(MESSAGE message, Object object);
    }

    public interface OnItemClickListener<MESSAGE extends ChatMessage3> {
        void onItemClick(MESSAGE message);
    }

    public interface OnSelectionChangedListener<MESSAGE extends ChatMessage3> {
        /**
         * count is selectedCount after the change. It is 0 after cancelSelectionState.
         */
        void onSelectionChanged(int count);
    }

    public interface OnMessageEditListener {
        void onEdit(ChatMessage3 message);
    }

    private void incrementSelected() {
        // isSelectMode is left as it is, so entering select mode is not decided here.
        selectedCount++;
        notifySelectionChanged();
    }

    private void decrementSelected() {
        selectedCount--;
        // Mode is recomputed from the count. For example, going from 1 to 0 sets isSelectMode
        // false, so the next click is reported as a plain click, and the listener hears 0.
        isSelectMode = selectedCount > 0;
        notifySelectionChanged();
    }


}
