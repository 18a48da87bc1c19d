/*
 * Supplies the cells of one emoticon page to a grid. The constructor copies the page's emoticons,
 * and checkDelBtn pads the list with null entries so the delete button lands at delbtnPosition;
 * getCount therefore counts the padding and the delete cell. getView reuses cells through the
 * holder kept in the view's tag, lets bindItem fill them, and sets each cell's height to itemSize
 * times itemRatio. Subclasses override createViewHolder and bindItem, and reuse fillViewHolder so
 * that the holder fields are set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.data.EmoticonPageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for one page of emoticons: the page's emoticons, plus the delete button in the
 * place the page's DelBtnStatus gives (last cell, or right after the last emoticon). Each cell is a
 * square of itemSize x itemRatio; subclasses fill it in bindItem.
 */
public class EmoticonAdapter extends BaseAdapter {
    /**
     * With this ratio a cell's height equals itemSize until setWidthRatio changes it.
     */
    protected static final double DEF_ITEM_RATIO = 1.0;

    protected final Context mContext;
    protected final EmoticonPageEntity pageEntity;
    protected final ChatSource listener;
    protected List<EmoticonEntity> emoticons = new ArrayList<>();
    protected int itemSize;
    protected double itemRatio = DEF_ITEM_RATIO;
    /**
     * Stays -1 while the page shows no delete button; otherwise it is the list index of the delete
     * cell.
     */
    protected int delbtnPosition = -1;

    @SuppressWarnings("unchecked")
    public EmoticonAdapter(Context context, EmoticonPageEntity pageEntity, ChatSource listener) {
        this.mContext = context;
        this.pageEntity = pageEntity;
        this.listener = listener;
        // 30dp in pixels, used both as the image size and as the base cell height; at density 3
        // that is 90 px.
        this.itemSize = (int) (30 * context.getResources().getDisplayMetrics().density);
        if (pageEntity != null && pageEntity.getEmoticonList() != null) {
            emoticons.addAll(pageEntity.getEmoticonList());
        }
        checkDelBtn();
    }

    private void checkDelBtn() {
        if (pageEntity == null) {
            return;
        }
        EmoticonPageEntity.DelBtnStatus status = pageEntity.getDelBtnStatus();
        if (status == null || !status.isShow()) {
            return;
        }
        // LAST puts the button in the page's final cell, or right after the emoticons when they
        // overflow the page. Example: 3 lines by 7 rows with 10 emoticons gives 21 cells and
        // position max(20, 10) = 20, so indices 10 to 19 become null padding and index 20 is the
        // button.
        if (status == EmoticonPageEntity.DelBtnStatus.LAST) {
            int cells = pageEntity.getLine() * pageEntity.getRow();
            delbtnPosition = Math.max(cells - 1, emoticons.size());
        } else {
            // Any other shown status puts the button straight after the last emoticon.
            delbtnPosition = emoticons.size();
        }
        while (emoticons.size() < delbtnPosition) {
            emoticons.add(null);
        }
        // The delete cell is itself a null entry; only delbtnPosition tells it apart from padding.
        emoticons.add(null);
    }

    /**
     * Takes effect the next time getView runs for a cell, since getView sets the height on every
     * call.
     */
    public void setWidthRatio(double ratio) {
        this.itemRatio = ratio;
    }

    protected boolean isDeleteItem(int position) {
        return position == delbtnPosition;
    }

    @Override
    public int getCount() {
        return emoticons.size();
    }

    @Override
    public Object getItem(int position) {
        return emoticons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmoticonViewHolder viewHolder;
        // A recycled convertView already carries the holder made by createViewHolder in its tag.
        if (convertView == null) {
            viewHolder = createViewHolder();
            convertView = viewHolder.rootView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EmoticonViewHolder) convertView.getTag();
        }
        bindItem(position, viewHolder);
        int height = (int) (itemSize * itemRatio);
        // A newly built cell has no layout params yet, so AbsListView params are created before
        // the height is set.
        if (convertView.getLayoutParams() == null) convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        convertView.getLayoutParams().height = height;  // the grid's own params keep its marks (forceAdd on the cell it measured first)
        return convertView;
    }

    /** Builds a cell: a background view with the emoticon image and a caption under it. */
    protected EmoticonViewHolder createViewHolder() {
        EmoticonViewHolder holder = new EmoticonViewHolder();
        fillViewHolder(holder);
        return holder;
    }

    protected void fillViewHolder(EmoticonViewHolder holder) {
        RelativeLayout root = new RelativeLayout(mContext);
        LinearLayout bg = new LinearLayout(mContext);
        bg.setOrientation(LinearLayout.VERTICAL);
        bg.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        bg.addView(image, new LinearLayout.LayoutParams(itemSize, itemSize));
        TextView content = new TextView(mContext);
        content.setTextColor(Color.parseColor("#666666"));
        content.setTextSize(10);
        content.setGravity(Gravity.CENTER);
        content.setVisibility(View.GONE);
        bg.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(bg, lp);
        holder.rootView = root;
        holder.bgView = bg;
        holder.iv_emoticon = image;
        holder.tvContent = content;
    }

    /** Fills a cell: the delete icon in the delete cell, else the emoticon's image. */
    protected void bindItem(int position, EmoticonViewHolder viewHolder) {
        boolean isDelete = isDeleteItem(position);
        EmoticonEntity entity = emoticons.get(position);
        // The delete check comes first because the delete cell's entry is null.
        if (isDelete) {
            viewHolder.iv_emoticon.setImageResource(R.mipmap.icon_del);
        } else if (entity != null) {
            try {
                EmoticonImageLoader.getLoader(viewHolder.iv_emoticon.getContext()).displayImage(entity.getIconUri(), viewHolder.iv_emoticon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Padding cells are cleared so a recycled cell does not show a stale emoticon.
            viewHolder.iv_emoticon.setImageDrawable(null);
        }
    }

    public static class EmoticonViewHolder {
        public View rootView;
        public View bgView;
        public ImageView iv_emoticon;
        public TextView tvContent;
    }
}
