package unnamed;

import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.model.TrendsModel;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 个人通用服务API
 */

public class AccountApi extends ApiRequest2 {

    /**
     * A single shared reference kept on the class; this file never assigns it.
     */
    public static AccountApi instance;


    //查询用户相册列表
    public void loadUserPhotos(String userid, final DataCallback<List<PhotoModel>> callback) {
        // Every request here goes to the same base URL; the factory chooses the endpoint from the
        // application host.
        newRequest(ApiUrls.getBaseUrl(),PhotoRequestFactory.getInstance().userPhotosRequest(MiChatApplication.HOST))
                .addParam("userid",userid)
                .build()
                .execute(new HttpCallback(){
                    @Override
                    public void onResponse(Object response, long requestId) {
                        // The raw response arrives as an Object and is cast to String, so the HTTP
                        // layer must deliver the body as text.
                        handleResponse((String) response, requestId);
                    }

                    public void handleResponse(String response, long requestId) {
                        Logger2.log("response="+response);
                        ApiResponse2 apiResponse=parseResponse(response);
                        // A success status with no data payload is reported through onFail, so
                        // onSuccess always receives a parsed list.
                        if(apiResponse.isSuccess() && apiResponse.getData()!=null){
                            // The target type is captured with a TypeToken because generic list
                            // types are erased at runtime and Gson needs the element type to build
                            // PhotoModel items.
                            List<PhotoModel> userPhotos=new Gson().fromJson(apiResponse.getData(),new TypeToken<List<PhotoModel>>(){}.getType());
                            callback.onSuccess(userPhotos);
                        }else{
                            callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long requestId) {
                        Logger2.log("exception="+e.toString());
                        // Transport failures are reported with code -1 so callers can tell them
                        // apart from error codes the server returns.
                        callback.onFail(-1,e.toString());
                    }
                });
    }

    /***
     * 上传照片
     * @param islock 是否私密保存该照片
     * @param photo 要上传的照片
     */
    public void uploadPhoto(String islock, File photo, final DataCallback<PhotoInfo> callback){
        newRequest(ApiUrls.getBaseUrl(), PhotoRequestFactory.getInstance().uploadPhotoRequest(MiChatApplication.HOST))
                .addParam("islock",islock)
                .addFile("attachment",photo.getName(),photo)
                .build()
                .execute(new HttpCallback(){
                    @Override
                    public void onResponse(Object response, long requestId) {
                        handleResponse((String) response, requestId);
                    }

                    public void handleResponse(String response, long requestId) {
                        Logger2.log("response="+response);
                        ApiResponse2 apiResponse=parseResponse(response);
                        // A success status with no data payload is reported through onFail, so
                        // onSuccess always receives a parsed PhotoInfo.
                        if(apiResponse.isSuccess() && apiResponse.getData()!=null){
                            PhotoInfo photoInfo=gson.fromJson(apiResponse.getData(),PhotoInfo.class);
                            callback.onSuccess(photoInfo);
                        }else{
                            callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long requestId) {
                        Logger2.log("exception="+e.toString());
                        callback.onFail(-1,e.toString());
                    }
                });
    }

    public void deletePhotos(List<String> photoIds,final DataCallback<String> callback){
        // Joins the ids into one comma-separated value, for example ["12","34","56"] becomes
        // "12,34,56"; a comma is appended after every id and the last one is removed below.
        StringBuffer idsBuffer=new StringBuffer();
        for(String photoId:photoIds){
            idsBuffer.append(photoId);
            idsBuffer.append(",");
        }
        String ids=idsBuffer.toString();
        if(!TextUtils.isEmpty(ids) && ids.length()>0){
            // Drops the trailing comma left by the loop. With an empty list the buffer stays
            // empty, nothing is trimmed, and the request is sent with ids set to "".
            ids=ids.substring(0,ids.length()-1);
        }
        newRequest(ApiUrls.getBaseUrl(),PhotoRequestFactory.getInstance().deletePhotosRequest(MiChatApplication.HOST))
                .addParam("ids",ids)
                .build()
                .execute(new HttpCallback(){
                    @Override
                    public void onResponse(Object response, long requestId) {
                        handleResponse((String) response, requestId);
                    }

                    public void handleResponse(String response, long requestId) {
                        Logger2.log("response="+response);
                        ApiResponse2 apiResponse=parseResponse(response);
                        if(apiResponse.isSuccess()){
                            // Success is decided by the status alone; the callback receives the
                            // server's content message rather than any data payload.
                            callback.onSuccess(apiResponse.getContent());
                        }else{
                            callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long requestId) {
                        Logger2.log("exception="+e.toString());
                        callback.onFail(-1,e.toString());
                    }
                });
    }

    /**
     * 获取个人动态信息
     * @param trendid 动态id
     */
    public void loadTrend(String trendid,final DataCallback<String> callback) {
        newRequest(ApiUrls.getBaseUrl(), ApiRequestFactory.getInstance().trendRequest(MiChatApplication.HOST))
                .addParam("trendid",trendid)
                .build()
                .execute(new HttpCallback(){
                    @Override
                    public void onResponse(Object response, long requestId) {
                        handleResponse((String) response, requestId);
                    }

                    public void handleResponse(String response, long requestId) {
                        Logger2.log("response="+response);
                        ApiResponse2 apiResponse=parseResponse(response);
                        if(apiResponse.isSuccess()){
                            // Passes the whole raw response string, not just the data part, so the
                            // caller parses the trend itself.
                            callback.onSuccess(response);
                        }else if(!apiResponse.isSuccess()){
                            // On failure the data payload is read as an object, so a "gotourl"
                            // entry in it can be passed back to the caller in place of the error
                            // text.
                            JsonObject resultObject=apiResponse.getData().getAsJsonObject();
                            if(resultObject.isJsonNull()){
                                callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                            }else if(resultObject.has("gotourl")){
                                // The "gotourl" value is decoded before it is handed to onFail, so
                                // the caller receives a readable address in the message argument.
                                String goToUrl=UrlDecoder.decode(apiResponse.getData().getAsJsonObject().get("gotourl").getAsString());
                                callback.onFail(apiResponse.getErrno(),goToUrl);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long requestId) {
                        Logger2.log("exception="+e.toString());
                        callback.onFail(-1,e.toString());
                    }
                });
    }

    public void deletePhoto(String photoId,DataCallback<String> callback){
        newRequest(ApiUrls.getBaseUrl(),PhotoRequestFactory.getInstance().deletePhotoRequest(MiChatApplication.HOST))
                .addParam("photoid",photoId)
                .build()
                .execute(new HttpCallback(){
                    @Override
                    public void onResponse(Object response, long requestId) {
                        handleResponse((String) response, requestId);
                    }

                    public void handleResponse(String response, long requestId) {
                        Logger2.log("response="+response);
                        ApiResponse2 apiResponse=parseResponse(response);
                        if(apiResponse.isSuccess()){
                            // Passes the whole raw response string, unlike deletePhotos, which
                            // passes only the server's content message.
                            callback.onSuccess(response);
                        }else{
                            callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long requestId) {
                        Logger2.log("exception="+e.toString());
                        callback.onFail(-1,e.toString());
                    }
                });
    }

    /**
     *设置相册封面
     * @param photoId 照片ID
     * @param iscover 是否设为封面
     */
    public void setPhotoCover(String photoId,String iscover,final DataCallback<String> callback){
        newRequest(ApiUrls.getBaseUrl(),PhotoRequestFactory.getInstance().setCoverRequest(MiChatApplication.HOST))
                .addParam("photoid",photoId)
                .addParam("iscover",iscover)
                .build()
                .execute(new HttpCallback(){
                    @Override
                    public void onResponse(Object response, long requestId) {
                        handleResponse((String) response, requestId);
                    }

                    public void handleResponse(String response, long requestId) {
                        // This handler does not log the response, unlike the other requests in
                        // this class.
                        ApiResponse2 apiResponse=parseResponse(response);
                        if(apiResponse.isSuccess()){
                            String data=apiResponse.getContent();
                            callback.onSuccess(data);
                        }else{
                            callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, long requestId) {
                        Logger2.log("exception="+e.toString());
                        callback.onFail(-1,e.toString());
                    }
                });
    }

    /**
     * 发布动态
     * @param district 所在地区
     * @param lonlat 经纬度
     * @param address 定位地址
     * @param province 定位省份
     * @param city 定位城市
     * @param theme_id 话题ID
     * @param trendId 动态id
     * @param title 动态内容
     * @param viewmode 动态可见模式
     * @param price 动态价格
     * @param attachment 上传的文件
     */
    public void publishTrend(String district,String lonlat,String address,String province,String city,String theme_id,String trendId,String title
            ,String viewmode,String price,Map<String,File> attachment,Map<String,File> converfiles,final DataCallback<TrendItem> callback){
        newRequest(ApiUrls.getBaseUrl(),ApiRequestFactory.getInstance().publishTrendRequest(MiChatApplication.HOST))
                .addParam("district",district)
                .addParam("lonandlat",lonlat)
                .addParam("address",address)
                .addParam("Province",province)
                .addParam("City",city)
                .addParam("theme_id",theme_id)
                .addParam("trendid",trendId)
                .addParam("title",title)
                .addParam("viewmode",viewmode)
                .addParam("price",price)
                .addParam("attachment[]",attachment)
                .addParam("converfiles[]",converfiles)
                .build()
                .execute(new HttpCallback(){
                    @Override
                    public void onResponse(Object response, long requestId) {
                        handleResponse((String) response, requestId);
                    }

                    public void handleResponse(String response, long requestId) {
                        Logger2.log("response="+response);
                        ApiResponse2 apiResponse=parseResponse(response);
                        // A success status with no data payload is reported through onFail, so
                        // onSuccess always receives a parsed TrendItem.
                        if(apiResponse.isSuccess() && apiResponse.getData()!=null){
                            TrendItem trendItem=gson.fromJson(apiResponse.getData(),TrendItem.class);
                            TrendsModel saveTrend=new TrendsModel();
                            saveTrend.trendid=trendItem.trendid;
                            saveTrend.dateline=trendItem.dateline;
                            callback.onSuccess(trendItem);
                        }else{
                            callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long requestId) {
                        Logger2.log("exception="+e.toString());
                        callback.onFail(-1,e.toString());
                    }
                });
    }
}
