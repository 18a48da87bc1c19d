package unnamed;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.utils.NetworkUtil;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Thin wrappers over the account, trend, photo, call and profile endpoints. Each method enqueues
 * one request and reports through the given DataCallback, calling either onSuccess or onFail.
 */
public class AccountApi extends ApiRequest2 {
	public static AccountApi instance;


	public void reportTrend(String trendId, final DataCallback<String> callback) {
		newRequest(ApiEndpoints.getBaseUrl(), ApiRequestFactory.getInstance().reportTrendPath(MiChatApplication.HOST))
			.addParam("trendid", trendId)
			.build()
			.enqueue(new HttpCallback() {

			@Override
			public void onResponse(Object body, long tag) {
				handleResponse((String) body, tag);
			}

			public void handleResponse(String body, long tag) {
				ApiResponse2 resp = parseResponse(body);
				if (resp.isSuccess()) {
					callback.onSuccess(body);
				} else {
					callback.onFail(resp.getErrno(), resp.getContent());
				}
			}

			@Override
			public void onError(Call call, Exception e, long tag) {
				Logger2.log("exception=" + e.toString());
				// A code of -1 marks a transport or HTTP-layer error, as opposed to an errno
				// returned by the server.
				callback.onFail(-1, e.toString());
			}
		});
	}

	public void sendTrendCommand(String trendId, String cmd, final DataCallback<String> callback) {
		newRequest(ApiEndpoints.getBaseUrl(), ApiRequestFactory.getInstance().trendCommandPath(MiChatApplication.HOST))
			.addParam("trendid", trendId)
			.addParam("cmd", cmd)
			.build()
			.enqueue(new HttpCallback() {

			@Override
			public void onResponse(Object body, long tag) {
				handleResponse((String) body, tag);
			}

			public void handleResponse(String body, long tag) {
				ApiResponse2 resp = parseResponse(body);
				if (resp.isSuccess()) {
					callback.onSuccess(body);
				} else {
					callback.onFail(resp.getErrno(), resp.getContent());
				}
			}

			@Override
			public void onError(Call call, Exception e, long tag) {
				Logger2.log("exception=" + e.toString());
				callback.onFail(-1, e.toString());
			}
		});
	}


	public void sendPhotoCommand(String photoId, String cmd, final DataCallback<String> callback) {
		newRequest(ApiEndpoints.getBaseUrl(), PhotoRequestFactory.getInstance().photoCommandPath(MiChatApplication.HOST))
			.addParam("photoid", photoId)
			.addParam("cmd", cmd)
			.build()
			.enqueue(new HttpCallback() {

			@Override
			public void onResponse(Object body, long tag) {
				handleResponse((String) body, tag);
			}

			public void handleResponse(String body, long tag) {
				ApiResponse2 resp = parseResponse(body);
				if (resp.isSuccess()) {
					callback.onSuccess(body);
				} else {
					callback.onFail(resp.getErrno(), resp.getContent());
				}
			}

			@Override
			public void onError(Call call, Exception e, long tag) {
				Logger2.log("exception=" + e.toString());
				callback.onFail(-1, e.toString());
			}
		});
	}


	public void fetchPage(final PagedResult page, final DataCallback<PagedResult> callback) {
		// The page size is sent as "pagenum" and serverTime as "lasttime". The server pages by
		// that timestamp rather than by page index.
		newRequest(ApiEndpoints.getBaseUrl(), FriendUrls.getInstance().getAccessListUrl(MiChatApplication.HOST))
			.addParam("type", page.primaryAccess)
			.addParam("pagenum", String.valueOf(page.pageSize))
			.addParam("lasttime", String.valueOf(page.serverTime))
			.build()
			.enqueue(new HttpCallback() {

			@Override
			public void onError(Call call, Exception e, long tag) {
				Logger2.log("exception=" + e.toString());
				callback.onFail(-1, e.toString());
			}

			@Override
			public void onResponse(Object body, long tag) {
				handleResponse((String) body, tag);
			}

			public void handleResponse(String body, long tag) {
				ApiResponse2 resp = parseResponse(body);
				try {
					// A success flag with no data payload is treated as a failure, so a successful
					// but empty reply reaches onFail with the server's errno and content.
					if (resp.isSuccess() && resp.getData() != null) {
						List<UserProfile> newList = new ArrayList<>();
						Type type = new TypeToken<List<UserProfile>>() {}.getType();
						// If the data does not match a list of UserProfile, Gson throws here. The
						// catch below logs it and falls through to onFail, so no partial page is
						// delivered.
						newList = gson.fromJson(resp.getData(), type);

						// the optional "config" block carries the vip flag and the total count
						if (resp.getJsonObject()!=null && resp.getJsonObject().has("config")) {
							JsonObject config = resp.getJsonObject().getAsJsonObject("config");
							// If config is present but lacks "isvip" or "total", get returns null
							// and this line throws. The whole page then goes to onFail, even
							// though the list itself parsed.
							page.message = config.get("isvip").getAsString();
							page.total = config.get("total").getAsInt();
						}
						// The caller's PagedResult is filled in place and handed back, so the
						// object passed in and the one received in onSuccess are the same.
						page.records = newList;

						callback.onSuccess(page);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// This is reached both for server failures and for parse exceptions. In both cases
				// the errno comes from the parsed response, not from the exception.
				callback.onFail(resp.getErrno(), resp.getContent());
			}
		});
	}


	public void inviteCall(String fromUserId, String toUserId, String inMode, String isVideo, String videoId, int inviteCallId, final DataCallback<String> callback) {

        String networkType = NetworkUtil.getNetworkType().name();
        // The network type is always sent as a parameter, at worst as an empty string.
        if(StringUtils.isEmpty(networkType))networkType = "";

		newRequest(ApiEndpoints.getBaseUrl(), CallUrls.getInstance().getCallNoticeUrl(MiChatApplication.HOST))
				.addParam("from_userid", fromUserId)
				.addParam("to_userid", toUserId)
				.addParam("inmode", inMode)
				.addParam("callScene", inMode)
				.addParam("isvideo", isVideo)
				.addParam("videoid", videoId)
				.addParam("invitecallid", String.valueOf(inviteCallId))
				.addParam("NetworkType", networkType)
				.build()
				.enqueue(new HttpCallback() {

			@Override
			public void onError(Call call, Exception e, long tag) {
				Logger2.log("exception=" + e.toString());
				callback.onFail(-1, e.toString());
			}

			@Override
			public void onResponse(Object body, long tag) {
				handleResponse((String) body, tag);
			}

			public void handleResponse(String body, long tag) {
				Logger2.log("response=" + body);
				ApiResponse2 resp = parseResponse(body);
				if (resp.isSuccess()) {
					callback.onSuccess(body);
				} else {
					// Unlike the trend and photo calls, the call endpoints pass the raw body to
					// onFail, not just the content. Callers can then read extra fields from a
					// failed reply.
					callback.onFail(resp.getErrno(), body);
				}
			}
		});
	}

	public void checkUserCall(final DataCallback<String> callback) {
		newRequest(ApiEndpoints.getBaseUrl(), CallUrls.getInstance().getUserCheckCallUrl(MiChatApplication.HOST))
				.build()
				.enqueue(new HttpCallback() {

			@Override
			public void onError(Call call, Exception e, long tag) {
				Logger2.log("exception=" + e.toString());
				callback.onFail(-1, e.toString());
			}

			@Override
			public void onResponse(Object body, long tag) {
				handleResponse((String) body, tag);
			}

			public void handleResponse(String body, long tag) {
				ApiResponse2 resp = parseResponse(body);
				if (resp.isSuccess()) {
					callback.onSuccess(body);
				} else {
					callback.onFail(resp.getErrno(), body);
				}
			}
		});
	}


	public void sendMessageToken(String messageToken, final DataCallback<String> callback) {
		newRequest(ApiEndpoints.getBaseUrl(), RequestBuilder.getInstance().messageTokenPath(MiChatApplication.HOST))
			.addParam("message_token", messageToken)
			.build()
			.enqueue(new HttpCallback() {

			@Override
			public void onResponse(Object body, long tag) {
				handleResponse((String) body, tag);
			}

			public void handleResponse(String body, long tag) {
				ApiResponse2 resp = parseResponse(body);
				if (resp.isSuccess()) {
					callback.onSuccess(body);
				} else {
					callback.onFail(resp.getErrno(), body);
				}
			}

			@Override
			public void onError(Call call, Exception e, long tag) {
				Logger2.log("exception=" + e.toString());
				callback.onFail(-1, e.toString());
			}
		});
	}


	public void updateProfile(String userID, String sessionID, String avatarUrl, String headPhoto, String headPhoto1, String headPhoto2, String status, final DataCallback<String> callback) {
		newRequest(ApiEndpoints.getBaseUrl(), RequestBuilder.getInstance().updateProfilePath(MiChatApplication.HOST))
			.addParam("userid", userID)
			.addParam("session_id", sessionID)
			.addParam("avatar_url", avatarUrl)
			.addParam("headpho", headPhoto)
			.addParam("smallheadpho", headPhoto1)
			.addParam("midleheadpho", headPhoto2)
			.addParam("status", status)
			.build()
			.enqueue(new HttpCallback() {

			@Override
			public void onError(Call call, Exception e, long tag) {
				Logger2.log("exception=" + e.toString());
				callback.onFail(-1, e.toString());
			}

			@Override
			public void onResponse(Object body, long tag) {
				handleResponse((String) body, tag);
			}

			public void handleResponse(String body, long tag) {
				ApiResponse2 resp = parseResponse(body);
				if (resp.isSuccess()) {
					// On success this delivers only the content text, where most other methods
					// here deliver the whole body.
					callback.onSuccess(resp.getContent());
				} else {
					callback.onFail(resp.getErrno(), resp.getContent());
				}
			}
		});
	}


	public void notifyFrom(String protocol, String userId, String from, final DataCallback<String> callback) {
		newRequest(ApiEndpoints.getBaseUrl(), RequestBuilder.getInstance().fromPath(MiChatApplication.HOST))
			.addParam("from", from)
			.build()
			.enqueue(new HttpCallback() {

			@Override
			public void onResponse(Object body, long tag) {
				handleResponse((String) body, tag);
			}

			public void handleResponse(String body, long tag) {
				ApiResponse2 resp = parseResponse(body);
				try {
					if (resp.isSuccess()) {
						if (resp.getData() != null) {
							// getAsString throws when data is an object or an array. The catch
							// then reports the fixed failure text with the server's errno, even
							// though the server reported success.
							callback.onSuccess(resp.getData().getAsString());
						} else {
							// When there is no data payload, the content text is used as the
							// success value instead.
							callback.onSuccess(resp.getContent());
						}
					} else {
						callback.onFail(resp.getErrno(), resp.getContent());
					}
				} catch (Exception e) {
					callback.onFail(resp.getErrno(), "操作失败");
				}
			}

			@Override
			public void onError(Call call, Exception e, long tag) {
				// Unlike the other methods, transport errors here go straight to the callback
				// without being logged.
				callback.onFail(-1, e.toString());
			}
		});
	}


}
