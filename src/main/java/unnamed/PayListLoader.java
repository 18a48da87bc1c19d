/*
 * Every method builds a request on ApiUrls.getBaseUrl() with a path from PayApi for
 * MiChatApplication.HOST, adds parameters and hands the reply to a callback. The list and order
 * methods share modelCallback, which turns a successful reply's data part into the named model
 * class. It routes server refusals, parse failures and transport errors to onFail. queryResult
 * uses its own callback, which passes the reply's content text instead of a model. Several public
 * methods only forward to another, so they change whenever the target changes.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.entity.PayListModel;

import okhttp3.Call;

/**
 * Recharge and VIP requests: the product lists, making an order for a product (and pay type), and asking
 * whether an order was paid. Orders are paid outside the app (Alipay / WeChat); this class only
 * talks to the app's own backend under /pay.
 */
public class PayListLoader extends ApiRequest2 {

    /** The recharge page: products, balance and advert (PayListModel). */
    public void loadPayList(final DataCallback callback) {
        createRequest(ApiUrls.getBaseUrl(), PayApi.getInstance().getPayList(MiChatApplication.HOST))
                .build()
                .execute(modelCallback(callback, PayListModel.class));
    }

    /** The VIP page: offers, status text and advert (VipAdInfo). */
    public void loadVipPayList(final DataCallback callback) {
        createRequest(ApiUrls.getBaseUrl(), PayApi.getInstance().getVipPayList(MiChatApplication.HOST))
                .build()
                .execute(modelCallback(callback, VipAdInfo.class));
    }

    /** Makes an order for a VIP offer, to be paid with payType (PayInfo). */
    public void requestVipPayInfo(String productid, String payType, final DataCallback callback) {
        // Uses the VIP order path getVipOrderInfo instead of getOrderInfo, with the same two
        // parameters as requestPayInfo.
        createRequest(ApiUrls.getBaseUrl(), PayApi.getInstance().getVipOrderInfo(MiChatApplication.HOST))
                .addParam("productid", productid)
                .addParam("payType", payType)
                .build()
                .execute(modelCallback(callback, PayInfo.class));
    }

    /** Makes an order for a product, to be paid with payType (PayInfo). */
    public void requestPayInfo(String productid, String payType, final DataCallback callback) {
        createRequest(ApiUrls.getBaseUrl(), PayApi.getInstance().getOrderInfo(MiChatApplication.HOST))
                .addParam("productid", productid)
                .addParam("payType", payType)
                .build()
                .execute(modelCallback(callback, PayInfo.class));
    }

    /**
     * Forwards unchanged to requestPayInfo.
     */
    public void fetchPayInfo(String productid, String payType, final DataCallback callback) {
        requestPayInfo(productid, payType, callback);
    }

    /**
     * Forwards unchanged to requestPayInfo.
     */
    public void requestOrder(String productid, String payType, final DataCallback callback) {
        requestPayInfo(productid, payType, callback);
    }

    /** Makes an order for one price (pricesid) of a product (PayInfo). */
    public void requestOrderWithPrice(String productid, String pricesid, String payType, final DataCallback callback) {
        // Uses the same getOrderInfo path as requestPayInfo, with pricesid as a third parameter.
        createRequest(ApiUrls.getBaseUrl(), PayApi.getInstance().getOrderInfo(MiChatApplication.HOST))
                .addParam("productid", productid)
                .addParam("pricesid", pricesid)
                .addParam("payType", payType)
                .build()
                .execute(modelCallback(callback, PayInfo.class));
    }

    /** The same order for a product bought for another user (another_id, as the mount screens name the recipient). */
    public void requestOrderWithPrice(String productid, String pricesid, String payType, String anotherId, final DataCallback callback) {
        createRequest(ApiUrls.getBaseUrl(), PayApi.getInstance().getOrderInfo(MiChatApplication.HOST))
                .addParam("productid", productid)
                .addParam("pricesid", pricesid)
                .addParam("payType", payType)
                .addParam("another_id", anotherId == null ? "" : anotherId)
                .build()
                .execute(modelCallback(callback, PayInfo.class));
    }

    /**
     * Forwards to the four-argument overload, not the one taking anotherId, so no another_id
     * parameter is sent.
     */
    public void requestPriceOrder(String productid, String pricesid, String payType, final DataCallback callback) {
        requestOrderWithPrice(productid, pricesid, payType, callback);
    }

    /** Makes an order for an amount named by a web page (pay type, money, product name, count, its order id). */
    public void loadPayInfo(String payType, String money, String name, String num, String orderId, final DataCallback callback) {
        // Uses the same getOrderInfo path as product orders but sends no productid. The amount,
        // name, count and the page's orderid describe the order instead.
        createRequest(ApiUrls.getBaseUrl(), PayApi.getInstance().getOrderInfo(MiChatApplication.HOST))
                .addParam("payType", payType)
                .addParam("money", money)
                .addParam("name", name)
                .addParam("num", num)
                .addParam("orderid", orderId)
                .build()
                .execute(modelCallback(callback, PayInfo.class));
    }

    /**
     * Asks whether the order (its number as the caller encoded it) was paid: success carries the
     * server's text, an unpaid order comes back through onFail with the server's errno and text.
     */
    public void queryResult(String encodedOutTradeNo, final DataCallback<String> callback) {
        createRequest(ApiUrls.getBaseUrl(), PayApi.getInstance().queryOrder(MiChatApplication.HOST))
                .addParam("out_trade_no", encodedOutTradeNo)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object data, long id) {
                        Logger2.log("response=" + data);
                        // The reply body is cast to String, so the HTTP layer must deliver raw
                        // text. Success passes getContent() rather than a parsed model.
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse((String) data);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getContent());
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.log("exception=" + e.toString());
                        // -1 stands for any transport failure, with the exception text as the
                        // message.
                        callback.onFail(-1, e.toString());
                    }
                });
    }

    /**
     * Forwards unchanged to queryResult.
     */
    public void checkPayResult(String encodedOutTradeNo, final DataCallback<String> callback) {
        queryResult(encodedOutTradeNo, callback);
    }

    /**
     * Forwards unchanged to queryResult.
     */
    public void queryPayResult(String encodedOutTradeNo, final DataCallback<String> callback) {
        queryResult(encodedOutTradeNo, callback);
    }

    /** Parses the reply's data object into the given class; errors go to onFail (-1 for transport). */
    private HttpCallback modelCallback(final DataCallback callback, final Class<?> type) {
        return new HttpCallback() {
            @Override
            public void onResponse(Object data, long id) {
                Logger2.log("response=" + data);
                ApiResponse2 apiResponse = ApiRequest2.parseResponse((String) data);
                if (apiResponse.isSuccess()) {
                    Object model = null;
                    try {
                        // The target class is known only at run time, so the model is handed on as
                        // Object through the raw DataCallback. Gson fills only the fields present
                        // in the data part.
                        model = gson.fromJson(apiResponse.getData(), type);
                    } catch (Exception e) {
                        // ERROR_DATA marks a reply the server accepted but whose data would not
                        // parse, keeping it apart from the server's own errno values. The return
                        // stops onSuccess from also running.
                        callback.onFail(ApiResponse2.ERROR_DATA, e.toString());
                        return;
                    }
                    // onSuccess is called outside the try, so an exception thrown by the receiver
                    // is not caught and reported as a parse failure.
                    callback.onSuccess(model);
                } else {
                    // The server refused the request, so its errno and content text are passed on
                    // unchanged.
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }
        };
    }
}
