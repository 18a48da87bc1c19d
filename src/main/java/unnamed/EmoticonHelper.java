/*
 * Wires the chat emoticon board into text fields and renders emoticon text in TextViews. A tap on
 * a grid cell goes from the click listener set up in createItemBinder to a ChatSource. The
 * listener built by createInsertListener then either inserts the item's text at the cursor or
 * simulates a delete key press. getPageController fills a page-set adapter with a 4-row by
 * 7-column layout of the default emoticons, and its renderer builds each page's view lazily and
 * caches it on the page entity. The display helpers run a string through TextViewHelper.parseText
 * and then add color spans, and the methods at the end forward to these under other names.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.ui.keyboard.data.EmoticonPageEntity;
import com.mm.michat.chat.ui.keyboard.data.EmoticonPageSetEntity;
import com.mm.michat.chat.ui.keyboard.utils.imageloader.ImageBase;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonPageView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;

import java.io.IOException;

public class EmoticonHelper {

    /**
     * Static slot shared by every caller in the process; getPageController returns it unchanged
     * whenever it is non-null.
     */
    public static EmoticonPageSetAdapter pageController = null;

    /**
     * 设置EditText的富文本解析
     */
    public static void setupEditText(EmoticonsEditText editText) {
        // Each call installs a new TextViewHelper instance as the field's emoticon parser.
        editText.setEmoticonParser(new TextViewHelper());
    }

    public static void sendDeleteKey(EditText editText) {   //模拟一次删除键按下
        // Only a key-down event is dispatched, straight to onKeyDown, so the EditText removes text
        // with its own delete handling rather than this code editing the Editable.
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    public static ChatSource createInsertListener(final EditText editText) {
        return new ChatSource() {
            @Override
            public void onAction(Object emotionExtence, int action_type, boolean delete) {
                // The delete flag is checked before the null check, so the delete cell works even
                // when its item is null; action_type is not consulted on this branch.
                if (delete) {   //如果为删除按键
            		sendDeleteKey(editText);
                } else {
                    // A null item with delete false means there is nothing to insert.
                    if (emotionExtence == null) {
                        return;
                    }
                    // 根据不同的类型，获取对应的value值
                    if (action_type == EmoticonActionType.INSERT) {
                        String content = null;

                        // Only these two item kinds yield content; any other object leaves content
                        // null and is dropped by the isEmpty check below.
                        if (emotionExtence instanceof EmoticonTextItem) { //文字
                            EmoticonTextItem emoticonTextItem = (EmoticonTextItem) emotionExtence;
                            content = emoticonTextItem.text;
                        } else if (emotionExtence instanceof EmoticonEntity){  //表情 直接返回表情的描述
                        	EmoticonEntity emoticonEntity = (EmoticonEntity) emotionExtence;
                        	content = emoticonEntity.getContent();
                        }
                        
                        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches
                        // the Editable.
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }

                        // Text is inserted at the selection start without replacing any selected
                        // text: for "abc" with the cursor at 2, inserting "xy" gives "abxyc".
                        int itemIndex = editText.getSelectionStart();

                        Editable insert = editText.getText();
                        insert.insert(itemIndex, content);//字符或者表情 直接插入
                    }
                }
            }
        };
    }

    //显示表情
    public static EmoticonPageSetAdapter getPageController(Context ct, final ChatSource listener) {
        // The cached adapter is returned as is, and ct and listener are ignored on this path.
        if (pageController != null) {
            return pageController;
        }

        // Otherwise a new adapter is built on every call and filled by initPageController.
        EmoticonPageSetAdapter emoticonPageSetAdapter = new EmoticonPageSetAdapter();
        initPageController(emoticonPageSetAdapter, ct, listener);
        return emoticonPageSetAdapter;
    }
    
    /**
     * @param emoticonPageSetAdapter 需要填充的物料
     * @param ct                     上下文
     * @param listener               动作回调
     */
    public static void initPageController(EmoticonPageSetAdapter emoticonPageSetAdapter,
                                          Context ct, final ChatSource listener) {

        // The builder lays out 4 rows by 7 columns, so each page has 28 cells, and the default
        // emoticon list from EmoticonIconProvider is spread across as many pages as it needs.
        EmoticonPageSetEntity EmoticonPageSetEntity
                = new EmoticonPageSetEntity.Builder()//设置x行x列
                .setRow(4)
                .setColumn(7)
                .setEmoticons(EmoticonIconProvider.getEmoticons(EmojiMapping.DEFAULT))//设置表情
                .setRenderer(new EmoticonPageRenderer<EmoticonPageEntity>() {
                    @Override
                    public View render(ViewGroup parent, int position, final EmoticonPageEntity pageEntity) {
                        // render can be called again for the same page. The view is built only the
                        // first time, and later calls return the cached root view.
                        if (pageEntity.getRootView() == null) {
                            final EmoticonPageView pageView = new EmoticonPageView(parent.getContext());
                            pageView.setNumColumns(pageEntity.getRow());
                            // The root view is cached before the adapter is created, so if adapter
                            // construction throws, the page still returns this view, with no
                            // adapter set on its grid.
                            pageEntity.setRootView(pageView);
                            EmoticonGridAdapter _adapter = null;
                            try {
                                _adapter = new EmoticonGridAdapter(
                                        parent.getContext(),
                                        pageEntity,
                                        listener
                                );
                                _adapter.setWidthRatio(1.8);
                                // The binder gets the same listener as the adapter, so cell taps
                                // reach the caller's ChatSource.
                                _adapter.setItemBinder(createItemBinder(listener));
                                pageView.getEmoticonsGridView().setAdapter(_adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return pageEntity.getRootView();
                    }
                })
                .setDelBtnStatus(EmoticonPageEntity.DelBtnStatus.LAST)//每一个EmoticonPageView最后一个位置放置删除按钮
                .setDeleteIconUri(ImageBase.Scheme.DRAWABLE.toUri("kys"))//自定义删除按钮icon
                .build();
        // The caller's adapter is filled in place; nothing is returned.
        emoticonPageSetAdapter.setEntity(EmoticonPageSetEntity);
    }
    
    /**
     * EmoticonItemBinder适配表情项数据及点击事件
     */
    public static EmoticonItemBinder<Object> createItemBinder(
            final ChatSource listener) {
        return new EmoticonItemBinder<Object>() {
            @Override
            public void bindData(int itemPosition, ViewGroup parent, final EmoticonGridAdapter.ViewHolder viewHolder,
                                 final Object item, final boolean isDelBtn) {
                // Precondition: every item is an EmoticonEntity or null, because the cast is
                // unconditional.
                final EmoticonEntity entity = (EmoticonEntity) item;
                // A delete cell may have a null item, but a null item in any other cell is left
                // unbound.
                if (entity == null && !isDelBtn) {
                    return;
                }
                viewHolder.bgView.setBackgroundResource(R.drawable.bg_emoticon);

                // The delete cell always shows a fixed icon, and every other cell loads its icon
                // from the entity's URI; a load failure is only printed.
                if (isDelBtn) {//这里进行表情的添加和删除按钮的显示
                    viewHolder.iv_emoticon.setImageResource(R.mipmap.icon_del);
                } else {
                    try {
                        EmoticonImageLoader.getLoader(viewHolder.iv_emoticon.getContext()).displayImage(entity.getIconUri(), viewHolder.iv_emoticon);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                //点击后交给监听器处理
                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onAction(entity, EmoticonActionType.INSERT, isDelBtn);
                        }
                    }
                });
            }
        };
    }





    /**
     * 聊天中解析表情
     */
    public static void setEmoticonText(TextView textview, String string) {
        //解析原始数据，生成对应的字符
        SpannableStringBuilder builder = new SpannableStringBuilder(string);

        // The builder and the raw string both go to the parser, together with layout info taken
        // from the view, and the resulting spannable becomes the view's text.
        Spannable spannable
                = TextViewHelper.parseText(
                textview.getContext(),
                builder,
                string,
                ActivityUtil.getLayoutInfo(textview),
                null
        );
        textview.setText(spannable);
    }
    /**
     * 聊天列表中： 最后一句话高亮显示
     */
    public static void setHighlightText(TextView textview, String string,int senderID) {
        SpannableStringBuilder builder = new SpannableStringBuilder(string);

        Spannable spannable
                = TextViewHelper.parseText(
                textview.getContext(),
                builder,
                string,
                ActivityUtil.getLayoutInfo(textview),
                null
        );
        // Only for senderID 0 with the exact voice-message label are the first four characters
        // colored, so that label must be at least four characters long. Every other case colors
        // the whole string.
        if(senderID==0 && TextUtils.equals(CustomMessage.voiceMsgLabel,string)){
            spannable.setSpan(new ForegroundColorSpan(0xFFe60000),0, 4,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        }else{
            // The span runs from 0 to the original string's length, covering every character of
            // the message.
            spannable.setSpan(new ForegroundColorSpan(0xFF666464),0, string.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textview.setText(spannable);
    }


    /**
     * 聊天列表中： 草稿
     */
    public static void setDraftText(TextView textview, String string) {
        // The prefix "[草稿] " is five characters, so the span from 0 to 4 below colors only the
        // bracketed tag and leaves the space and the draft text uncolored.
        String draftText = "[草稿] "+string;

        SpannableStringBuilder builder = new SpannableStringBuilder(draftText);

        Spannable spannable
                = TextViewHelper.parseText(
                textview.getContext(),
                builder,
                draftText,
                ActivityUtil.getLayoutInfo(textview),
                null
        );

        spannable.setSpan(new ForegroundColorSpan(0xFFf64124),0, 4,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textview.setText(spannable);
    }

    /*
     * The names other screens call these helpers by.
     */

    /** Emoticon parsing for an input field (an EmoticonsEditText gets the parser itself). */
    public static void bindEditText(EditText editText) {
        // A plain EditText is left unchanged, and no exception is raised.
        if (editText instanceof EmoticonsEditText) {
            setupEditText((EmoticonsEditText) editText);
        }
    }

    /**
     * Same as setupEditText, for callers that already hold an EmoticonsEditText.
     */
    public static void initEditText(EmoticonsEditText editText) {
        setupEditText(editText);
    }

    /**
     * All three adapter names below go through getPageController and so share its cache and its
     * rules.
     */
    public static EmoticonPageSetAdapter createAdapter(Context ct, ChatSource listener) {
        return getPageController(ct, listener);
    }

    public static EmoticonPageSetAdapter getAdapter(Context ct, ChatSource listener) {
        return getPageController(ct, listener);
    }

    public static EmoticonPageSetAdapter createPageSetAdapter(Context ct, ChatSource listener) {
        return getPageController(ct, listener);
    }

    /**
     * Plain alias of setEmoticonText.
     */
    public static void showEmoticonText(TextView textview, String string) {
        setEmoticonText(textview, string);
    }

    /**
     * This method and the two after it each send one delete key press.
     */
    public static void deleteEmoticon(EditText editText) {
        sendDeleteKey(editText);
    }

    public static void deleteEmoticonText(EditText editText) {
        sendDeleteKey(editText);
    }

    public static void deleteChar(EditText editText) {
        sendDeleteKey(editText);
    }

    /** The delete key of the emoticon board (NewTrendVideoDetailActivity's name). */
    public static void prepareEditText(EditText editText) {
        // Despite its name, this sends one delete key press, exactly like the delete aliases
        // above.
        sendDeleteKey(editText);
    }
}
