/*
 * Abstract base for chat message view holders that keeps the state subclasses use while binding a
 * row: context, selection flag, content renderer, screen width, scale and density, list position,
 * and the adapter's click, action and selection callbacks. Nothing here assigns these protected
 * fields, so subclasses or same-package code must set them before use. The two getters only read
 * them back.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class BaseMessageHolder<MESSAGE extends ChatMessage3> extends MessageViewBase<MESSAGE> {
    protected Context mContext;
    protected boolean selected;
    protected ContentRenderer options;// 内容渲染器
    protected int mScreenWidth;
    protected int mPosition;
    /**
     * scale and density, together with mScreenWidth, are kept so subclasses can size content
     * without querying the display again.
     */
    protected float scale;
    protected float density;

    /**
     * None of these listeners is assigned in this class, so each stays null until a subclass or
     * same-package code sets it.
     */
    protected ChatMessageAdapter2.OnLinkClickListener<MESSAGE> linkClickListener;
    protected ChatMessageAdapter2.OnSystemNoticeClickListener<MESSAGE> systemNoticeClickListener;
    protected ChatMessageAdapter2.OnMessageAction3<MESSAGE> messageAction3;
    protected ChatMessageAdapter2.OnMessageAction<MESSAGE> messageAction;
    protected ChatMessageAdapter2.OnItemClickListener<MESSAGE> itemClickListener;
    protected ChatMessageAdapter2.OnItemLongClickListener<MESSAGE> itemLongClickListener;
    protected ChatMessageAdapter2.OnSelectListener<MESSAGE> selectListener;
    protected ChatMessageAdapter2.OnSelectionChangedListener<MESSAGE> selectionChangedListener;

    public BaseMessageHolder(View view) {
        super(view);
    }

    public boolean isSelected() {
        return selected;
    }

    public ContentRenderer getContentRenderer() {
        return options;
    }

}
