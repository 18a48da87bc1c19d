/*
 * Computes RelativeLayout.LayoutParams that arrange one, two, three, four or nine equal video
 * tiles on a screen of a given pixel size. Each builder turns a fixed 10dp margin into pixels with
 * dpToPx. It derives the tile size by taking two margins off the screen size and dividing by two
 * or three. It then pins each tile to the parent's edges or center with RelativeLayout rules and
 * margins. The builders share no state and return a new list on each call, ordered row by row from
 * the top-left, and the params only take effect on views inside a RelativeLayout parent.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * 视频画面布局参数工具类
 * 生成不同数量视频View的布局位置
 */
public class CallVideoGridLayouts {

    /**
     * 将dp值转换为像素值
     * @param context 上下文
     * @param dp 需要转换的dp值
     * @return 对应的像素值
     */
    public static int dpToPx(Context context, float dp) {
        // Pixels per dp for the display of the given context, so a density of 3 turns 10dp into
        // 30px.
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 构建居中布局
     * 一个视频居中显示
     * @param context 上下文
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     * @return 布局参数列表，仅含一个居中的布局参数
     */
    public static ArrayList<RelativeLayout.LayoutParams> buildCenteredLayouts(Context context, int screenWidth,
            int screenHeight) {
        ArrayList<RelativeLayout.LayoutParams> layouts = new ArrayList<>();

        // Each builder recomputes the margin from the context it receives, so the sizes follow
        // that context's display density.
        int margin = dpToPx(context, 10);
        // The tile is half the screen less two margins. On 1080x1920 at density 3 that is (1080 -
        // 60) / 2 = 510 by (1920 - 60) / 2 = 930 pixels.
        int width = (screenWidth - margin * 2) / 2;
        int height = (screenHeight - margin * 2) / 2;

        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(width, height);
        // Only this rule positions the tile, with no margins, so it sits in the parent's middle at
        // half the usable size.
        mainParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layouts.add(mainParams);

        return layouts;
    }

    /**
     * 构建左右并排布局
     * 两个视频分别靠左、靠右，垂直居中
     * @param context 上下文
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     * @return 布局参数列表
     */
    public static ArrayList<RelativeLayout.LayoutParams> buildSideBySideLayouts(Context context, int screenWidth,
            int screenHeight) {
        ArrayList<RelativeLayout.LayoutParams> layouts = new ArrayList<>();

        int margin = dpToPx(context, 10);
        int width = (screenWidth - margin * 2) / 2;
        int height = (screenHeight - margin * 2) / 2;

        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(width, height);
        // Each tile touches one side edge, inset by the margin, and is centered vertically. Since
        // width is (screenWidth - 2 * margin) / 2, the left tile ends where the right tile begins,
        // with no gap between them.
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftParams.leftMargin = margin;

        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(width, height);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightParams.rightMargin = margin;

        // Left is added before right, so index 0 is the left tile.
        layouts.add(leftParams);
        layouts.add(rightParams);

        return layouts;
    }

    /**
     * 构建上2下1布局
     * 上方左右各1个视频，下方1个居中视频
     * @param context 上下文
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     * @return 布局参数列表
     */
    public static ArrayList<RelativeLayout.LayoutParams> buildTopRowLayouts(Context context, int screenWidth,
            int screenHeight) {
        int margin = dpToPx(context, 10);
        ArrayList<RelativeLayout.LayoutParams> layouts = new ArrayList<>();

        int width = (screenWidth - margin * 2) / 2;
        int height = (screenHeight - margin * 2) / 2;

        RelativeLayout.LayoutParams topLeftParams = new RelativeLayout.LayoutParams(width, height);
        // The two upper tiles are each inset by the margin from the top edge and from their own
        // side edge.
        topLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        topLeftParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topLeftParams.topMargin = margin;
        topLeftParams.leftMargin = margin;

        RelativeLayout.LayoutParams topRightParams = new RelativeLayout.LayoutParams(width, height);
        topRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        topRightParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topRightParams.topMargin = margin;
        topRightParams.rightMargin = margin;

        RelativeLayout.LayoutParams bottomCenterParams = new RelativeLayout.LayoutParams(width, height);
        // The third tile is centered horizontally under the top pair and bottom-aligned, one
        // margin above the parent's bottom edge.
        bottomCenterParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomCenterParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomCenterParams.leftMargin = margin;
        bottomCenterParams.bottomMargin = margin;

        // The list order is top-left, top-right, bottom-center.
        layouts.add(topLeftParams);
        layouts.add(topRightParams);
        layouts.add(bottomCenterParams);

        return layouts;
    }

    /**
     * 构建四角布局
     * 四个视频分别位于屏幕四个角落
     * @param context 上下文
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     * @return 布局参数列表
     */
    public static ArrayList<RelativeLayout.LayoutParams> buildCornerLayouts(Context context, int screenWidth,
            int screenHeight) {
        int margin = dpToPx(context, 10);
        ArrayList<RelativeLayout.LayoutParams> layouts = new ArrayList<>();

        int width = (screenWidth - margin * 2) / 2;
        int height = (screenHeight - margin * 2) / 2;

        // Four half-size tiles, each pinned to one corner with the margin on the two edges it
        // touches, so neighbouring tiles meet without a gap.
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

        RelativeLayout.LayoutParams bottomLeftParams = new RelativeLayout.LayoutParams(width, height);
        bottomLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bottomLeftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLeftParams.bottomMargin = margin;
        bottomLeftParams.leftMargin = margin;

        RelativeLayout.LayoutParams bottomRightParams = new RelativeLayout.LayoutParams(width, height);
        bottomRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bottomRightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomRightParams.bottomMargin = margin;
        bottomRightParams.rightMargin = margin;

        // The order is row by row: top-left, top-right, bottom-left, bottom-right.
        layouts.add(topLeftParams);
        layouts.add(topRightParams);
        layouts.add(bottomLeftParams);
        layouts.add(bottomRightParams);

        return layouts;
    }

    /**
     * 构建九宫格布局
     * 九个视频按3行3列排列
     * @param context 上下文
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     * @return 布局参数列表，按行从左到右排列
     */
    public static ArrayList<RelativeLayout.LayoutParams> buildGridLayouts(Context context, int screenWidth,
            int screenHeight) {
        int margin = dpToPx(context, 10);
        ArrayList<RelativeLayout.LayoutParams> layouts = new ArrayList<>();

        // Tiles are a third of the screen less two margins. On 1080x1920 at density 3 with a 30px
        // margin, that is (1080 - 60) / 3 = 340 by (1920 - 60) / 3 = 620 pixels.
        int width = (screenWidth - margin * 2) / 3;
        int height = (screenHeight - margin * 2) / 3;

        RelativeLayout.LayoutParams topLeftParams = new RelativeLayout.LayoutParams(width, height);
        topLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        topLeftParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topLeftParams.topMargin = margin;
        topLeftParams.leftMargin = margin;

        RelativeLayout.LayoutParams topCenterParams = new RelativeLayout.LayoutParams(width, height);
        // The middle column uses CENTER_HORIZONTAL alone, with no side margin. With 340-pixel
        // tiles its left edge is (1080 - 340) / 2 = 370, exactly where the left tile (30 + 340)
        // ends.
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
        // Middle-row tiles are offset from the top by one tile height plus the margin, so they
        // start right under the top row: 30 + 620 = 650 in the example.
        leftCenterParams.topMargin = height + margin;
        leftCenterParams.leftMargin = margin;

        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(width, height);
        // This tile has no vertical rule, so RelativeLayout still measures its topMargin from the
        // parent's top edge.
        centerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        centerParams.topMargin = height + margin;

        RelativeLayout.LayoutParams rightCenterParams = new RelativeLayout.LayoutParams(width, height);
        rightCenterParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rightCenterParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightCenterParams.topMargin = height + margin;
        rightCenterParams.rightMargin = margin;

        RelativeLayout.LayoutParams bottomLeftParams = new RelativeLayout.LayoutParams(width, height);
        bottomLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bottomLeftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The bottom row is anchored to the bottom edge rather than offset from the top. In the
        // example its top is 1920 - 30 - 620 = 1270, which equals 650 + 620, so the three rows
        // meet without overlap.
        bottomLeftParams.bottomMargin = margin;
        bottomLeftParams.leftMargin = margin;

        RelativeLayout.LayoutParams bottomCenterParams = new RelativeLayout.LayoutParams(width, height);
        bottomCenterParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomCenterParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomCenterParams.bottomMargin = margin;

        RelativeLayout.LayoutParams bottomRightParams = new RelativeLayout.LayoutParams(width, height);
        bottomRightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bottomRightParams.bottomMargin = margin;
        bottomRightParams.rightMargin = margin;

        // Tiles are added row by row, left to right, giving indices 0 to 8.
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
