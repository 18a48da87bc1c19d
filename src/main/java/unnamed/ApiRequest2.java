/*
 * Base for API classes: it stamps an HttpRequest with a user agent and session headers, rewrites
 * the request address through a shared host table, and parses server JSON into ApiResponse2.
 * loadHostMapping fills the static table, either from a given JSON string or from the stored
 * prefix_list preference. rewriteUrl reads the table on every request, so the table must be loaded
 * before requests are built for a rule to take effect. addCommonHeaders and its same-bodied
 * aliases go through rewriteUrl, getHost and isValidUrl in that order. Responses follow an
 * errno/content/data envelope, with -100 and -101 as local failure codes.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.app.MiChatApplication;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiRequest2 {

	protected Gson gson;
	/**
	 * Each key is a substring to look for in a request URL, and its value replaces "api" in that
	 * URL's host; the table is shared by all instances and is never cleared here.
	 */
	protected static Map<String, String> hostReplacements = new ConcurrentHashMap<String, String>();  // 用ConcurrentHashMap保证多线程安全

	public ApiRequest2() {
		gson = new Gson();
	}

	protected String getVersion() {
		return "";
	}

	protected String getUserId() {
		return UserSession.getUserid();
	}

	protected String getPassword() {
		return UserSession.getPassword();
	}

	/**
	 * Unlike addCommonHeaders, this sends no credential headers and sets the body to data as
	 * given.
	 */
	protected HttpRequest addUserAgentAndBody(HttpRequest request, String data) {
		request.addHeader("User-Agent", getUserAgent());
		request.setBody(data);
		return request;
	}

	protected HttpRequest addCommonHeaders(HttpRequest request, String api) {
		request.addHeader("User-Agent", getUserAgent());
		// A null credential is sent as an empty string rather than leaving the header out.
		request.addHeader("X-API-PASSWORD", getPassword() == null ? "" : getPassword());
		request.addHeader("X-API-USERID", getUserId() == null ? "" : getUserId());
		request.addHeader("X-API-LOGINMODE", UserSession.getUserLoginMode());
		request.addHeader("X-API-RESULT", "" + MiChatApplication.memoryLevel);
		// 按前缀表替换主机
		String url = rewriteUrl(api);

		// The request receives the rewritten address, or api unchanged when no rule applies,
		// through setBody.
		request.setBody(url);

		return request;
	}

	/**
	 * The API classes call addCommonHeaders under these names too; each is the same call.
	 */
	protected HttpRequest buildRequest(HttpRequest request, String api) {
		return addCommonHeaders(request, api);
	}

	protected HttpRequest createRequest(HttpRequest request, String api) {
		return addCommonHeaders(request, api);
	}

	protected HttpRequest newRequest(HttpRequest request, String api) {
		return addCommonHeaders(request, api);
	}

	protected HttpRequest postRequest(HttpRequest request, String api) {
		return addCommonHeaders(request, api);
	}

	protected HttpRequest prepareRequest(HttpRequest request, String api) {
		return addCommonHeaders(request, api);
	}

	protected HttpRequest sendRequest(HttpRequest request, String api) {
		return addCommonHeaders(request, api);
	}

	protected HttpRequest executeRequest(HttpRequest request, String api) {
		return addCommonHeaders(request, api);
	}

	protected HttpRequest request(HttpRequest request, String api) {
		return addCommonHeaders(request, api);
	}

	protected HttpRequest post(HttpRequest request, String api) {
		return addCommonHeaders(request, api);
	}

	public static void loadHostMapping(String json) {
		// An empty argument means reuse the table saved under prefix_list; any failure, including
		// one that parseHostMapping does not catch, is dropped, and the existing table stays in
		// use.
		try {
			if (StringUtils.isEmpty(json)) {
				String prifixString = new PreferenceStore(PreferenceStore.PREFS_NAME).getString("prefix_list", "");
				parseHostMapping(prifixString);
			} else {
				parseHostMapping(json);
			}
		} catch (Exception e) {

		}
	}

	private static void parseHostMapping(String json) {
		try {
			// The raw string passes through UrlDecoder before JSON parsing, and only JSONException
			// is handled here.
			String str = new String(UrlDecoder.decode(json.getBytes()));
			Logger2.d("prifixString" + str);
			JSONObject obj3 = new JSONObject(str);
			Iterator<String> it=obj3.keys();
			String key,value;
			// Each top-level pair is added, or it overwrites an existing key; keys absent from
			// this JSON keep their earlier values.
			while(it.hasNext()){
				key=String.valueOf(it.next());
				value=obj3.getString(key);
				Logger2.d("key= " + key + " value= " + value);
				hostReplacements.put(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 若url包含映射表中的某个键，则把主机名中的"api"替换为对应的值；结果无效时返回原url
	 */
	private String rewriteUrl(String url) {
		try{
			String newUrl = "";
			if (hostReplacements != null && !hostReplacements.isEmpty()) {
				Iterator<Map.Entry<String, String>> iter = hostReplacements.entrySet().iterator();
				Map.Entry<String,String> entry=null;
				while(iter.hasNext()){
					entry = iter.next();
					// The first entry whose key occurs anywhere in the url wins; the map's
					// iteration order is unspecified, so when several keys match, which one
					// applies is not fixed.
					if(url.contains(entry.getKey())){
						// A url not starting with http gives an empty host, so newUrl equals url;
						// a null host from Uri makes replace throw, and the catch returns url.
						String host = getHost(url);
						Logger2.d("host= " + host);
						// Every "api" in the host is replaced: with value "v2", host "api.a"
						// becomes "v2.a".
						String newHost = host.replace("api", entry.getValue());
						Logger2.d("newHost= " + newHost);
						// Replaces every occurrence of the host text in the url, not only the host
						// part.
						newUrl = url.replace(host, newHost);
						break;
					}

				}

			}

			// No match leaves newUrl empty, and a rewritten address that Patterns.WEB_URL rejects
			// as a whole is discarded too; in both cases the original url is used.
			if (StringUtils.isEmpty(newUrl) || !isValidUrl(newUrl)) {
				Logger2.d("url= " + url);
				return url;
			} else {
				Logger2.d("newUrl= " + newUrl);
				return newUrl;
			}
		}catch (Exception e){
			return url;
		} 
	} 

	public String getHost(String url) {
		Logger2.d("url= " + url);
		// Only strings starting with http are parsed, and others give ""; Uri.getHost can return
		// null, which is passed through.
		if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
			String host = "";
			try {
				host = Uri.parse(url).getHost();
				Logger2.d("getHost 返回" + host);
			} catch (Exception e) {
				Logger2.e( e.getMessage());
			}
			return host;
		}
		return "";
	}

	public static boolean isValidUrl(final String urlStr) {
		Pattern p = Patterns.WEB_URL;
		Matcher m = p.matcher(urlStr);
		if (m.matches())
			return true;
		else
			return false;
	}
	
	public static String getUserAgent() {
		// Produces "Sys/android OS/<sdk> Model/<model> Ver/<version> PKG/<package>
		// SCR/<width>x<height> Ca/<channel>".
		StringBuffer sb = new StringBuffer();
		sb.append("Sys/android OS/");
		sb.append(Build.VERSION.SDK);
		sb.append(" Model/");
		sb.append(AppUtils.getModel());
		sb.append(" Ver/");
		sb.append(AppUtils.getAppVersionName(MiChatApplication.instance()));
		sb.append(" PKG/");
		sb.append(AppUtils.getPackageName(MiChatApplication.instance()));
		sb.append(" SCR/");
		sb.append(DisplayUtils2.getScreenWidth(MiChatApplication.instance()) + "x"
				+ DisplayUtils2.getScreenHeight(MiChatApplication.instance()));
		sb.append(" Ca/");
		sb.append(AppUtils.getChannelName());
		return sb.toString();
	}

	protected String appendParams(String url, Map<String, String> params) {
		// A null url, or a null or empty params map, returns url unchanged; otherwise each pair is
		// appended as an encoded query parameter in the map's iteration order, after any query the
		// url already has.
		if (url == null) {
			return url;
		}
		if (params == null || params.isEmpty()) {
			return url;
		}

		Uri.Builder builder = Uri.parse(url).buildUpon();
		for (String key : params.keySet()) {
			builder.appendQueryParameter(key, params.get(key));
		}
		return builder.build().toString();
	}

	public static JsonObject parseJsonObject(String responseJson) {
		JsonObject jsonObject = null;
		if (!TextUtils.isEmpty(responseJson)){
			try{
				// Returns null for empty input, malformed JSON or JSON that is not an object; the
				// last two are also reported with the raw text.
				jsonObject =  new JsonParser().parse(responseJson).getAsJsonObject();
			} catch (Exception e){
				e.printStackTrace();
				UmengEventReporter.getInstance().reportDeviceError(responseJson);
			}
		}
		return jsonObject;
	}

	public static ApiResponse2 parseResponse(String responseJson) {
		// -100 is the default code when there is no usable envelope, and -101 marks a parse
		// failure.
		int errno = -100;
		String content = ApiResponse2.getErrorMsg(-100);
		JsonObject jsonData = null;
		ApiResponse2 response = new ApiResponse2();
		// For empty input the new ApiResponse2 comes back with no field set.
		if (!TextUtils.isEmpty(responseJson)) {
			try {
				JsonParser parser = new JsonParser();
				boolean jsonFlag=false;
				JsonElement ele = parser.parse(responseJson);
				if(ele!=null) {
					jsonFlag= ele.isJsonObject();
				}
				if (ele!=null && jsonFlag) {
					jsonData = parser.parse(responseJson).getAsJsonObject();
					// {"errno":0,"content":"ok","data":[1]} gives errno 0, content "ok" and data
					// [1]; a missing or non-integer errno keeps -100, while content and data are
					// still filled in.
					if (jsonData.has("errno")) {
						try{
							errno = jsonData.get("errno").getAsInt();
						} catch  (Exception e) {
							e.printStackTrace();
						}
					
					}
					if (jsonData.has("content")) {
						// A content value that is not a primitive makes getAsString throw, and the
						// outer catch turns that into -101.
						content = jsonData.get("content").getAsString();
					}
					if (jsonData.has("data")) {
						response.setData(jsonData.get("data"));
					}
					response.setErrno(errno);
					response.setContent(content);
					// The whole response object is kept beside the data, for callers that read
					// sibling keys such as lasttime or pagenum.
					response.setJsonObject(jsonData);
				} else {
					// Valid JSON that is not an object, such as an array, is treated as -100.
					response.setErrno(-100);
					response.setContent(content);
					response.setData(null);
				}
			}  catch (Exception e) {
				e.printStackTrace();
				response.setErrno(-101);
				response.setContent(ApiResponse2.getErrorMsg(-101));
				response.setData(null);
				UmengEventReporter.getInstance().reportDeviceError(responseJson);
			}
		}
		return response;
	}

	protected void exitApplication() { 

	}  

}
