/*
 * setList turns the pictures into ImageView children, at most nine, and loads them with Glide.
 * onMeasure and onLayout then place them in a grid of square cells whose column count and cell
 * size depend only on the child count, so the two methods agree. All sizes come from the width the
 * parent gives; the height follows from the row count.
 */
package com.mm.michat.common.widget.ninegrid4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.michat.personal.model.TrendsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a trend as a grid: one picture alone at two thirds of the width, four in two
 * columns, otherwise three columns (at most nine). Video tiles show their cover. A tap reports
 * the tile and its position.
 */
public class MultiImageView extends ViewGroup {
    private static final int MAX = 9;
    private List<TrendsModel.PicturesBean> list = new ArrayList<>();
    private OnImageItemClickListener listener;
    private boolean isSelf;
    private String trendid;
    private int gap;

    public interface OnImageItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A gap of four density-independent pixels between cells and between rows.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setisSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public void setTrendid(String trendid) {
        this.trendid = trendid;
    }

    public void setOnItemClickListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<TrendsModel.PicturesBean> pictures) {
        // A null list is kept as an empty one; the whole list is stored even when more than nine
        // are given.
        list = pictures == null ? new ArrayList<TrendsModel.PicturesBean>() : pictures;
        removeAllViews();
        int count = Math.min(list.size(), MAX);
        for (int i = 0; i < count; i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            TrendsModel.PicturesBean bean = list.get(i);
            // A video entry shows converurl when isvideo is "1" and converurl is present;
            // otherwise url is loaded.
            String url = "1".equals(bean.isvideo) && bean.converurl != null ? bean.converurl : bean.url;
            Glide.with(getContext()).load(url).centerCrop().into(image);
            // The listener field is read at click time, so a listener set after setList still gets
            // taps; position is the tile index.
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
            addView(image);
        }
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        return count == 1 ? 1 : (count == 4 ? 2 : 3);
    }

    private int cellSize(int width) {
        int count = getChildCount();
        if (count == 1) {
            return width * 2 / 3;
        }
        // Every grid of more than one picture uses the three-column cell size, so the two-column
        // grid of four leaves its right third empty; e.g. width 1000 with a 12-pixel gap gives
        // (1000 - 24) / 3 = 325.
        return (width - gap * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = cellSize(width);
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Rounds up to whole rows; e.g. five pictures in three columns give 2 rows and a height of
        // 2 * 325 + 12 = 662.
        int rows = (count + columns() - 1) / columns();
        setMeasuredDimension(width, rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int cell = cellSize(r - l);
        int columns = columns();
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            int column = i % columns;
            // Offsets start at the view's own top-left corner and add one cell plus one gap per
            // column or row.
            int left = column * (cell + gap);
            int top = row * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
