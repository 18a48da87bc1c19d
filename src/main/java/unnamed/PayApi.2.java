package unnamed;

public class PayApi {

    private static PayApi instance = new PayApi();
    private String path = "/pay";

    public static PayApi getInstance(){
        if(instance == null){
            instance = new PayApi();
        }
        return instance;
    }

    public String getPayList(String host){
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
}
