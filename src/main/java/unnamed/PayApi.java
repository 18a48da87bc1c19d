/*
 * Builds the absolute URLs of the payment scripts. Each builder joins HostConfig.PROTOCOL, the
 * caller's host, a colon, HostConfig.PORT, the shared "/pay" prefix and a fixed script name, and
 * it sends no request. The nested Contract interface declares operations for a paid call session:
 * creating an order, paying for it, sending messages, uploading images, controlling audio and
 * registering listeners. Its payWithConfirm reports its result through OnConfirmListener.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.TIMMessage;

import java.util.List;

/**
 * Pay endpoints: each builder returns the URL of one script under /pay on the given host.
 * The call payment and call control contract that was filed under the same name is kept below
 * as the nested interface {@link Contract}.
 */
public class PayApi {

    /**
     * Created when the class loads, so getInstance normally returns this object unchanged; the
     * field is not final, which is why the getter checks for null.
     */
    private static PayApi instance = new PayApi();
    /**
     * Every builder puts this prefix after the port, so changing it moves all seven endpoints at
     * once.
     */
    private String path = "/pay";

    /**
     * Returns the shared instance, creating a new one only if the field has been set to null.
     */
    public static PayApi getInstance(){
        if(instance == null){
            instance = new PayApi();
        }
        return instance;
    }

    public String getPayList(String host){
        // The host is inserted as given, with no checks; a null host becomes the text "null". For
        // example, host "h" gives PROTOCOL + "h:" + PORT + "/pay/get_pay_list.php".
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/get_pay_list.php";
        return url;
    }

    public String getOrderInfo(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/get_order_info.php";
        return url;
    }

    public String getVipPayList(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/get_vip_pay_list.php";
        return url;
    }
    public String getVipOrderInfo(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/get_vip_order_info.php";
        return url;
    }

    public String partnerPayNotify(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/partner_pay_notify.php";
        return url;
    }

    public String checkPackagePay(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/check_package_pay.php";
        return url;
    }

    public String queryOrder(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/query_order.php";
        return url;
    }

    /**
     * Declares the call and payment session operations that an implementation provides; audio
     * routing, mute and hands-free settings sit alongside the order and payment methods.
     */
    public interface Contract {
        public static final int TYPE_UNKNOWN = 0;
        public static final int TYPE_KNOWN = 1;
        public void init();
        public void reset();
        public void destroy();
        /**
         * Takes room, peer, timing, pricing and caller-profile values, and returns an int whose
         * meaning is left to the implementation.
         */
        public int createOrder(String roomId,int beautyuid,String voiceTs,String img,String overTs,String userID,int duration,int price,
        String userName,String userImg,String isSvip1,String type);
        public void pay(int orderId,int price,String overTs,int duration);
        /**
         * Reports completion asynchronously through the supplied listener rather than through a
         * return value.
         */
        public void payWithConfirm(int orderId,String voiceTs,String overTs,OnConfirmListener onConfirmListener);
        public void sendMessage(TIMMessage timMessage,ChatMessage chatMessage);
        public void uploadImages(List<String> localImages,int count,String urlKey);
        public void reject();
        public void setHandsFree(boolean handsfree);
        public void setAudioRoute(int audioRoute);
        public void setMicMute(boolean micMute);
        public int getStatus();
        public void setConfirmListener(OnConfirmListener onConfirmListener);
        /**
         * Listeners are added and removed individually, so a caller that adds one must remove the
         * same instance to stop receiving events.
         */
        public void addCallListener(TrtcVideoCallListener trtcVideoCallListener);
        public void removeCallListener(TrtcVideoCallListener trtcVideoCallListener);

        /**
         * Receives exactly one of two outcomes: success, or an error code with a message.
         */
        interface OnConfirmListener {
            void onSuccess();
            void onError(int errCode, String errMsg);
        }
    }
}
