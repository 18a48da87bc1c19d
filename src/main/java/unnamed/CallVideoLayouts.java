/*
 * Computes RelativeLayout.LayoutParams for video windows during a call, keeping room at the bottom
 * for controls. One scheme has seven slots: a full-screen slot plus two columns of three fixed
 * 120x180dp windows, placed by absolute left and top margins from the top-left corner.
 * buildStackedCallSlots returns all seven slots, and getCallSlotParams rebuilds any one of them
 * from the same dimensions, so the two agree index for index. The four-tile and nine-tile grids
 * split the screen above a 50dp strip into equal tiles anchored to the parent's edges. No state is
 * shared between calls.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class CallVideoLayouts {

    /**
     * Uses the same nearest-pixel rounding as CallVideoGridLayouts.dpToPx; at density 3, 120dp
     * becomes 360px and 50dp becomes 150px.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 构建总共7个视频框位置（0索引为全屏，1-6为叠层位置）
     * 右侧：3个叠层（紧凑大小，从上到下）
     * 左侧：3个叠层（紧凑大小，从上到下）
     *
     * @param context 上下文
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     * @return 布局参数列表
     */
    public static ArrayList<RelativeLayout.LayoutParams> buildStackedCallSlots(Context context, int screenWidth, int screenHeight) {
        ArrayList<RelativeLayout.LayoutParams> layouts = new ArrayList<>();

        // Slot 0 fills the parent, with no rules or margins.
        layouts.add(new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT));

        int verticalSpacing = dpToPx(context, 10);  // 垂直间距更紧凑
        int horizontalMargin = dpToPx(context, 15); // 距离右侧/左侧边缘
        int bottomMargin = dpToPx(context, 50);     // 为底部按钮留出空间

        int smallWidth = dpToPx(context, 120);   // 小屏：120dp（紧凑）
        int smallHeight = dpToPx(context, 180);  // 小屏：180dp（紧凑）

        // i counts the windows that lie below the current one, so counting down from 2 adds the
        // right column from top to bottom as slots 1 to 3.
        for (int i = 2; i >= 0; i--) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(smallWidth, smallHeight);
            // No alignment rule is set, so margins from the parent's top-left place the window.
            // Its right edge stops horizontalMargin short of screenWidth, for example 1080 - 45 -
            // 360 = 675 at density 3.
            int leftPos = screenWidth - horizontalMargin - smallWidth;
            params.leftMargin = leftPos;

            // 距底部的距离：底部按钮空间 + 下方各框高度 + 各框间距
            int topPos = bottomMargin + verticalSpacing * (i + 1) + smallHeight * i;
            // This turns the distance from the bottom into a top margin. On a 1920-pixel screen at
            // density 3 (spacing 30, strip 150, height 540), i = 2 gives 1920 - 1320 - 540 = 60, i
            // = 1 gives 630 and i = 0 gives 1200, so the lowest window ends 180 pixels above the
            // bottom. Screens shorter than three heights, three spacings and the strip (1860
            // pixels here) give the top window a negative topMargin.
            params.topMargin = screenHeight - topPos - smallHeight;

            layouts.add(params);
        }

        // The left column repeats the same vertical positions with leftMargin fixed at
        // horizontalMargin and fills slots 4 to 6 from top to bottom.
        for (int i = 2; i >= 0; i--) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(smallWidth, smallHeight);
            params.leftMargin = horizontalMargin;

            int topPos = bottomMargin + verticalSpacing * (i + 1) + smallHeight * i;
            params.topMargin = screenHeight - topPos - smallHeight;

            layouts.add(params);
        }

        return layouts;
    }

    /**
     * 获取特定索引的视频框布局
     *
     * @param index 视频框索引 (0=全屏, 1-3=右侧叠层, 4-6=左侧叠层)
     * @param context 上下文
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     * @return 布局参数
     */
    public static RelativeLayout.LayoutParams getCallSlotParams(
            int index,
            Context context,
            int screenWidth,
            int screenHeight
    ) {
        // These are the same dp sizes that buildStackedCallSlots uses, so the params for an index
        // match that list's entry at the same position.
        int smallWidth = dpToPx(context, 120);
        int smallHeight = dpToPx(context, 180);
        int verticalSpacing = dpToPx(context, 10);
        int horizontalMargin = dpToPx(context, 15);
        int bottomMargin = dpToPx(context, 50);

        // Indices 0 to 5 each have their own branch. Every other value, including 6, negatives and
        // anything above 6, falls to the last branch and gets the left bottom window.
        if (index == 0) {
            // 全屏
            return new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            );
        } else if (index == 1) {
            // 右侧最上方
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(smallWidth, smallHeight);
            params.leftMargin = screenWidth - horizontalMargin - smallWidth;
            // Two windows and three spacings lie below the top window, matching i = 2 in the
            // stacked loop.
            int topPos = bottomMargin + verticalSpacing * 3 + smallHeight * 2;
            params.topMargin = screenHeight - topPos - smallHeight;
            return params;
        } else if (index == 2) {
            // 右侧中间
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(smallWidth, smallHeight);
            params.leftMargin = screenWidth - horizontalMargin - smallWidth;
            // One window and two spacings lie below, matching i = 1.
            int topPos = bottomMargin + verticalSpacing * 2 + smallHeight;
            params.topMargin = screenHeight - topPos - smallHeight;
            return params;
        } else if (index == 3) {
            // 右侧最下方（紧邻底部按钮上方）
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(smallWidth, smallHeight);
            params.leftMargin = screenWidth - horizontalMargin - smallWidth;
            // Only the bottom strip and one spacing lie below, matching i = 0. With the density-3
            // numbers the top margin is 1920 - 180 - 540 = 1200.
            int topPos = bottomMargin + verticalSpacing;
            params.topMargin = screenHeight - topPos - smallHeight;
            return params;
        } else if (index == 4) {
            // 左侧最上方
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(smallWidth, smallHeight);
            // The left branches reuse the right column's heights and only change leftMargin to
            // horizontalMargin.
            params.leftMargin = horizontalMargin;
            int topPos = bottomMargin + verticalSpacing * 3 + smallHeight * 2;
            params.topMargin = screenHeight - topPos - smallHeight;
            return params;
        } else if (index == 5) {
            // 左侧中间
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(smallWidth, smallHeight);
            params.leftMargin = horizontalMargin;
            int topPos = bottomMargin + verticalSpacing * 2 + smallHeight;
            params.topMargin = screenHeight - topPos - smallHeight;
            return params;
        } else {
            // 左侧最下方（紧邻底部按钮上方）
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(smallWidth, smallHeight);
            params.leftMargin = horizontalMargin;
            int topPos = bottomMargin + verticalSpacing;
            params.topMargin = screenHeight - topPos - smallHeight;
            return params;
        }
    }

    /**
     * 定义4个布局
     *
     * @param context 上下文
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     * @return 布局参数列表
     */
    public static ArrayList<RelativeLayout.LayoutParams> buildFourCornerLayouts(Context context, int screenWidth,
            int screenHeight) {
        int margin = dpToPx(context, 10);
        int bottomMargin = dpToPx(context, 50); // 为底部按钮留出空间
        ArrayList<RelativeLayout.LayoutParams> layouts = new ArrayList<>();

        int width = (screenWidth - margin * 2) / 2;
        // The 50dp strip comes out of the height before halving. At 1080x1920 and density 3, tiles
        // are (1080 - 60) / 2 = 510 wide and (1920 - 60 - 150) / 2 = 855 tall.
        int height = (screenHeight - margin * 2 - bottomMargin) / 2;

        // The top tiles sit one margin below the top edge and span 30 to 885 in the example.
        RelativeLayout.LayoutParams topLeftParams = new RelativeLayout.LayoutParams(width, height);
        topLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        topLeftParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topLeftParams.topMargin = margin;
        topLeftParams.leftMargin = margin;

        RelativeLayout.LayoutParams topRightParams = new RelativeLayout.LayoutParams(width, height);
        topRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        topRightParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topRightParams.topMargin = margin;
        topRightParams.rightMargin = margin;

        // The bottom tiles are anchored to the bottom edge but lifted by the strip plus a margin.
        // Their bottom is 1920 - 180 = 1740 and their top is 885, so they meet the top row
        // exactly.
        RelativeLayout.LayoutParams bottomLeftParams = new RelativeLayout.LayoutParams(width, height);
        bottomLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bottomLeftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLeftParams.bottomMargin = bottomMargin + margin; // 预留底部按钮空间
        bottomLeftParams.leftMargin = margin;

        RelativeLayout.LayoutParams bottomRightParams = new RelativeLayout.LayoutParams(width, height);
        bottomRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bottomRightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomRightParams.bottomMargin = bottomMargin + margin; // 预留底部按钮空间
        bottomRightParams.rightMargin = margin;

        // The order is top-left, top-right, bottom-left, bottom-right.
        layouts.add(topLeftParams);
        layouts.add(topRightParams);
        layouts.add(bottomLeftParams);
        layouts.add(bottomRightParams);

        return layouts;
    }

    /**
     * 定义9个布局
     *
     * @param context 上下文
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     * @return 布局参数列表
     */
    public static ArrayList<RelativeLayout.LayoutParams> buildNineGridLayouts(Context context, int screenWidth,
            int screenHeight) {
        int margin = dpToPx(context, 10);
        int bottomMargin = dpToPx(context, 50); // 为底部按钮留出空间
        ArrayList<RelativeLayout.LayoutParams> layouts = new ArrayList<>();

        int width = (screenWidth - margin * 2) / 3;
        // The same strip deduction applies with thirds: 340 wide and (1920 - 60 - 150) / 3 = 570
        // tall in the 1080x1920, density-3 example.
        int height = (screenHeight - margin * 2 - bottomMargin) / 3;

        RelativeLayout.LayoutParams topLeftParams = new RelativeLayout.LayoutParams(width, height);
        topLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        topLeftParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topLeftParams.topMargin = margin;
        topLeftParams.leftMargin = margin;

        RelativeLayout.LayoutParams topCenterParams = new RelativeLayout.LayoutParams(width, height);
        topCenterParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        topCenterParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topCenterParams.topMargin = margin;

        RelativeLayout.LayoutParams topRightParams = new RelativeLayout.LayoutParams(width, height);
        topRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        topRightParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topRightParams.topMargin = margin;
        topRightParams.rightMargin = margin;

        RelativeLayout.LayoutParams leftCenterParams = new RelativeLayout.LayoutParams(width, height);
        leftCenterParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        leftCenterParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The middle row starts one tile height plus a margin from the top, at 570 + 30 = 600,
        // right where the top row ends.
        leftCenterParams.topMargin = height + margin;
        leftCenterParams.leftMargin = margin;


        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(width, height);
        centerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // With no vertical rule, this tile's topMargin is still measured from the parent's top
        // edge.
        centerParams.topMargin = height + margin;


        RelativeLayout.LayoutParams rightCenterParams = new RelativeLayout.LayoutParams(width, height);
        rightCenterParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rightCenterParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightCenterParams.topMargin = height + margin;
        rightCenterParams.rightMargin = margin;

        // The bottom row ends at 1920 - 150 - 30 = 1740 and so begins at 1170, the middle row's
        // lower edge, leaving the three rows touching.
        RelativeLayout.LayoutParams bottomLeftParams = new RelativeLayout.LayoutParams(width, height);
        bottomLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bottomLeftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLeftParams.bottomMargin = bottomMargin + margin; // 预留底部按钮空间
        bottomLeftParams.leftMargin = margin;

        RelativeLayout.LayoutParams bottomCenterParams = new RelativeLayout.LayoutParams(width, height);
        bottomCenterParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomCenterParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomCenterParams.bottomMargin = bottomMargin + margin; // 预留底部按钮空间

        RelativeLayout.LayoutParams bottomRightParams = new RelativeLayout.LayoutParams(width, height);
        bottomRightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bottomRightParams.bottomMargin = bottomMargin + margin; // 预留底部按钮空间
        bottomRightParams.rightMargin = margin;

        // Tiles are added row by row, left to right, for indices 0 to 8.
        layouts.add(topLeftParams);
        layouts.add(topCenterParams);
        layouts.add(topRightParams);
        layouts.add(leftCenterParams);
        layouts.add(centerParams);
        layouts.add(rightCenterParams);
        layouts.add(bottomLeftParams);
        layouts.add(bottomCenterParams);
        layouts.add(bottomRightParams);

        return layouts;
    }
}
