/*
 * Builds absolute gift endpoint URLs on a host the caller picks, through one shared instance. Each
 * method only joins HostConfig.PROTOCOL, the host, HostConfig.PORT, the "/gift" path and a script
 * name, and sends nothing.
 */
package unnamed;

public class GiftApi {

    private static GiftApi instance = new GiftApi();
    private String path = "/gift";

    public static GiftApi getInstance(){
        if(instance == null) {
            instance = new GiftApi();
        }
        return instance;
    }

    public String getGiftsListByMode(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/get_gifts_list_bymode.php";
        return url;
    }

    public String getGiftByUser(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/get_gift_byuser.php";
        return url;
    }

    public String sendGift(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/send_gift.php";
        return url;
    }

    public String addCustomGift(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/add_custom_gift.php";
        return url;
    }

    public String deleteCustomGift(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/delete_custom_gift.php";
        return url;
    }

}
