/*
 * Holds a content string and a user id, both starting empty and replaceable through setters.
 */
package unnamed;

public class UserRecord {
	private String content = "";
	private String userid = "";
	public UserRecord(String content,String userid){
		this.content = content;
		this.userid = userid;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
}
