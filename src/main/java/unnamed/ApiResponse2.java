/*
 * Holds one API reply as Gson maps it from the errno, content and data keys, plus a JsonObject
 * that is stored separately, and treats only an errno of SUCCESS as success.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ApiResponse2 {

	public final static int SUCCESS = 0;
	public final static int ERROR_REQUEST = -100;
	public final static int ERROR_DATA = -101;

	@SerializedName("errno")
	private int errno = -100;

	@SerializedName("content")
	private String content = "";

	@SerializedName("data")
	private JsonElement data;

	private JsonObject jsonObject;

	public int getErrno() {
		return errno;
	}

	public void setErrno(int errno) {
		this.errno = errno;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public JsonElement getData() {
		return data;
	}

	public void setData(JsonElement data) {
		this.data = data;
	}

	/** The data element, as getData (TrendsActivity's name). */
	public JsonElement getBody() {
		return data;
	}

	/** The payload when it is a JSON object, else null. */
	public JsonObject getDataObject() {
		// Returns null both when data is absent and when it is an array or a primitive, so callers
		// cannot tell those cases apart.
		return data != null && data.isJsonObject() ? data.getAsJsonObject() : null;
	}

	public JsonObject getJsonObject() {
		return jsonObject;
	}

	public void setJsonObject(JsonObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	public boolean isSuccess() {
		return this.errno == SUCCESS;
	}

	/**
	 * Only the two error constants get a message; SUCCESS and any other code give an empty string.
	 */
	public static String getErrorMsg(int errno) {
		String errMsg = "";
		if (ApiResponse2.ERROR_REQUEST == errno) {
			errMsg = "请求失败";
		} else if (ApiResponse2.ERROR_DATA == errno) {
			errMsg = "数据错误";
		}
		return errMsg;
	}

}
