/*
 * Supplies list rows for online live-room members. Each row shows the member's head image and, for
 * the first three positions, a rank badge. Rows are recycled through the view tag, so getView must
 * reset every per-position view it touches.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;

public class LiveOnlineMemberAdapter extends BaseListAdapter<LiveOnlineMemberEntity> {
    private static String TAG = "\u6cde\u56fe\u4f9b\u7597\u6266\u80fd\u8151\u8fab";

    public LiveOnlineMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TopMemberViewHolder holder;
        // A null convertView means there is no row to reuse. The holder is built once and stored
        // as the tag, so later calls skip the findViewById lookups.
        if (convertView == null) {
            holder = new TopMemberViewHolder();
            convertView = inflater.inflate(R.layout.live_online_member_top_item, null, false);
            holder.imgTopNum = (ImageView) convertView.findViewById(R.id.img_top_num);
            holder.imgMemberHead = (CircleImageView) convertView.findViewById(R.id.img_member_head);

            convertView.setTag(holder);
        } else {
            // For a recycled row, the holder saved at creation is read back. The cast assumes
            // every row passed in was created by this method.
            holder = (TopMemberViewHolder) convertView.getTag();
        }

        // 加载成员头像
        LiveRoomUtils.loadImageSkipCache(items.get(position).getHeadUrl(), holder.imgMemberHead, false);

        //显示前三头像
        if (position == 0) {
            holder.imgTopNum.setVisibility(View.VISIBLE);
            holder.imgTopNum.setBackgroundResource(R.drawable.live_viewer_top1);
        } else if (position == 1) {
            holder.imgTopNum.setVisibility(View.VISIBLE);
            holder.imgTopNum.setBackgroundResource(R.drawable.live_viewer_top2);
        } else if (position == 2) {
            holder.imgTopNum.setVisibility(View.VISIBLE);
            holder.imgTopNum.setBackgroundResource(R.drawable.live_viewer_top3);
        } else {
            // Hiding is required because a recycled row may still show a badge from positions 0 to
            // 2. For example, a row reused at position 5 would otherwise keep a top1 badge.
            holder.imgTopNum.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the row's badge and head views so a reused row needs no new lookups.
     */
    static class TopMemberViewHolder {
        public ImageView imgTopNum;
        public CircleImageView imgMemberHead;
    }
}
