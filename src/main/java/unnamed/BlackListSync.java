/*
 * Fetches a blacklist from the server through AccountApi, sending the version of the copy cached
 * on disk by BlackListFileStore, then reports a JSON object built from the list's map via
 * reportBlackList. A non-empty server reply is saved and used; otherwise the cached bean's map is
 * used, and an empty string is reported when neither has entries.
 */
package unnamed;

import android.util.Log;

import com.mm.michat.defense.bean.BlackListAppBean;

import java.util.Map;

import org.json.JSONObject;

public class BlackListSync {

    private static String TAG = "\u6cde\u8fab\u80fd\u8151\u56fe\u6266\u7597\u4f9b";

    /**
     * Holds the bean parsed from disk; the success callback falls back to it when the server reply
     * has no entries.
     */
    private static BlackListAppBean cachedBean;
    /**
     * In seconds, the same unit as lastSyncTime.
     */
    public static long syncIntervalSeconds = 60 * 30;   // thirty minutes

    public static long lastSyncTime = 0;
    public static void requestBlackList() {
        // Stored in seconds, not milliseconds.
        lastSyncTime = System.currentTimeMillis()/1000;
        // -1 is sent as the version when no readable cached list exists.
        int clientVersion = -1;
        if(!StringUtils.isEmpty(BlackListFileStore.read())){
        	cachedBean = BlackListMapper.parseBean(BlackListFileStore.read());
        	if(cachedBean!=null){
        		clientVersion = cachedBean.version;
        	}
        }
        AccountApi.getInstance().checkVersion(clientVersion, new DataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "reqBlackList onSuccess = " + result);
                Map<String,String> inMap = null;
                BlackListAppBean bean = BlackListMapper.parseBean(result);
                // A reply that parses with entries is saved verbatim, so the next call sends its
                // version.
                if(bean!=null && bean.tempMap!=null && bean.tempMap.size()>0){
                	BlackListFileStore.save(result); // 保存到本地，下次使用
                	inMap = BlackListMapper.convertTempMap(bean.tempMap);
                }else{
                	if(cachedBean!=null && cachedBean.tempMap!=null && cachedBean.tempMap.size()>0){
                		inMap = BlackListMapper.convertTempMap(cachedBean.tempMap);
                	}
                }
              
                try {
                	if(inMap!=null && inMap.size()>0){
                		JSONObject jsonObject = new JSONObject(inMap);
                    	String jsonStr = jsonObject.toString();
                    	reportBlackList(jsonStr);
                	}
                	else{
                		reportBlackList("");
                	}
				} catch (Exception e) {
					// A failure while building the JSON still sends a report, with a fixed error
					// payload.
					reportBlackList("{\"error\"}");
				}
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.i(TAG, "reqBlackList error = " + errCode + " message =" + errMsg);
            }
        });
    }

    public static void reportBlackList(String strPack) {
    	Log.i(TAG, "reportBlackList  json  = " + strPack);
        AccountApi.getInstance().postSoftwares(strPack,new DataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "reportBlackList onSuccess = " + result);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.i(TAG, "reportBlackList error = " + errCode + " message =" + errMsg);
            }
        });
    }
    
}
