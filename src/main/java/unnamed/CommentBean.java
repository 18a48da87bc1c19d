/*
 * Plain holder for one comment's avatar, text and nickname.
 */
package unnamed;

public class CommentBean {
	public String headpho;
	public String text;
	public String nickname;
}
