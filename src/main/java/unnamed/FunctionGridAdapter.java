/*
 * Fills the chat's function grid (photos, camera, video, games, recharge, location, gifts) and
 * decides what each cell does when tapped. getView reuses rows through a holder stored in the
 * view's tag, binds the icon and label, and attaches a click handler. The handler picks its action
 * by comparing the item's display name with fixed strings, so changing a label without changing
 * the matching branch disables that action. Actions start activities for result with fixed request
 * codes, post events on the EventBus default bus, or send game messages. The context must be an
 * Activity, because several branches cast it to one.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.activity.MyLocationActivity;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import org.greenrobot.eventbus.EventBus;

public class FunctionGridAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list so getCount works when the caller passes null; otherwise the
     * caller's list object itself is used.
     */
    private ArrayList<FunctionItem> items = new ArrayList<FunctionItem>();
    /**
     * Produces the random results for the rock-paper-scissors and dice messages.
     */
    private Random random = new Random();

    public FunctionGridAdapter(Context context, ArrayList<FunctionItem> list) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        if (list != null) items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FunctionViewHolder viewHolder;
        // The holder is built only for new rows; recycled rows get their holder back from the tag
        // set below.
        if (null == convertView) {
            viewHolder = new FunctionViewHolder();
            convertView = inflater.inflate(R.layout.item_function, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FunctionViewHolder) convertView.getTag();
        }

        // When the entry is null, the row is not rebound, so a recycled view keeps its previous
        // content and click handler.
        final FunctionItem item = items.get(position);
        if (null != item) {
            viewHolder.icon.setImageResource(item.getIcon());
            viewHolder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            viewHolder.tv_name.setText(item.getFuncName());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (item.getFuncName().equals("本地照片")) {
                        //点击本地照片入口
                        ActivityNavigator2.openGallery((Activity) mContext, 188);
                    }else if (item.getFuncName().equals("拍摄照片")){
                        // A nonzero sessionSeq is treated as an ongoing video call; the camera
                        // branch shows a toast and returns.
                        if(MiChatApplication.sessionSeq!=0){
                            ToastUtil.postShortToast("视频通话中，无法使用拍照功能!");
                            return ;
                        }
                        //点击拍摄照片入口
                        mContext.sendBroadcast(new Intent("live_take_two_force_close"));
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The capture target is a temp file whose content Uri goes into
                        // MiChatActivity's static pendingUri and into EXTRA_OUTPUT, so the camera
                        // writes there and the value remains after this method returns.
                        File imageFile = TempFileCreator.createTempFile(mContext, 1);
                        MiChatActivity.pendingUri = FileUtil.getUriForFile(mContext, imageFile);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, MiChatActivity.pendingUri);
                        // 确保有活动可以处理意图
                        if (cameraIntent.resolveActivity(mContext.getPackageManager()) != null) {
                            // The camera starts with request code 200 only if permission is
                            // already held; otherwise permission is requested with code 1000 and
                            // this tap starts nothing.
                            if (PermissionUtils.hasPermissions(mContext, new String[]{Manifest.permission.CAMERA})) {
                                ((Activity) mContext).startActivityForResult(cameraIntent, 200);
                            } else {
                                // Ask for one permission
                                PermissionUtils.requestPermissions(mContext, "此应用需要访问您的相机设备", 1000, new String[]{Manifest.permission.CAMERA});
                            }
                        }
                    }else if (item.getFuncName().equals("本地视频")){
                        //点击本地视频
                        ActivityNavigator2.openVideoGallery((Activity) mContext,910);
                    }else if (item.getFuncName().equals("拍摄视频")){
                        //点击拍摄视频
                        ToastUtil.postShortToast("功能更新中，敬请期待!");
                    } else if (item.getFuncName().equals("猜拳")) {
                        // nextInt(3) returns 0 to 2, so the value sent is 1 to 3; for example 2
                        // becomes "3".
                        ChatMessageSender.getInstance().sendGame("caiquan", (random.nextInt(3) + 1) + "");
                    } else if (item.getFuncName().equals("真心话")) {
                        EventBus.getDefault().post(new TruthMessageWrapper(null));
                    } else if (item.getFuncName().equals("充值")) {
                        RechargeHelper.openRecharge(mContext);
                    } else if (item.getFuncName().equals("幸运转盘")) {
                        EventBus.getDefault().post(new LuckyWheel());
                    } else if (item.getFuncName().equals("骰子")) {
                        // nextInt(6) + 1 gives 1 to 6; for example 0 becomes "1".
                        ChatMessageSender.getInstance().sendGame("touzi", (random.nextInt(6) + 1) + "");
                    } else if (item.getFuncName().equals("索要照片")) {
                        EventBus.getDefault().post(new RequestPhoto());
                    } else if (item.getFuncName().equals("位置")){
                        Activity activity = ((Activity)mContext);
                        if(activity == null)
                            return;
                        Intent intent = new Intent(activity, MyLocationActivity.class);
                        // Request code 1111 identifies the location result when the activity's
                        // onActivityResult runs; R.anim.a5 is the enter animation, and 0 means no
                        // exit animation.
                        activity.startActivityForResult(intent, 1111);
                        activity.overridePendingTransition(R.anim.a5, 0);
                    }   else if (item.getFuncName().equals("礼物")) {
                        //发送礼物事件，进行礼物相关操作
                        EventBus.getDefault().post(new GiftMessage());
                    }

                }
            });
        }

        return convertView;
    }

    class FunctionViewHolder {
        public ImageView icon;
        public TextView tv_name;
    }

}
