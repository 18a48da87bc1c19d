/*
 * Builds a sharing payload from a ShareInfo by copying its text and link fields and mapping its
 * type string to a ContentType.
 */
package unnamed;

import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;

public class ShareContent {

    public String title;
    public String content;
    public String imageUrl;
    public String musicUrl;
    public String url;
    public String Base64img;
    /**
     * These defaults stand unless fromShareInfo overrides them; it never sets shareType, so its
     * results carry WECHAT.
     */
    public ContentType contentType = ContentType.WEBPAG;
    public ShareType shareType = ShareType.WECHAT;

    public static ShareContent fromShareInfo(ShareInfo shareInfo) {
        if (shareInfo == null) {
            return null;
        }
        ShareContent shareContent = new ShareContent();
        shareContent.content = shareInfo.body;
        shareContent.title = shareInfo.title;
        shareContent.imageUrl = shareInfo.imgurl;
        shareContent.url = shareInfo.url;
        shareContent.musicUrl = shareInfo.musicurl;

        // Matching is exact and case-sensitive. An empty, unknown or lowercase type falls back to
        // WEBPAG, and only PICTURE copies the Base64 image.
        if (!StringUtils.isEmpty(shareInfo.type)) {
            if (shareInfo.type.equals("TEXT")) {
                shareContent.contentType = ContentType.TEXT;
            } else if (shareInfo.type.equals("PICTURE")) {
                shareContent.contentType = ContentType.PICTURE;
                shareContent.Base64img = shareInfo.Base64img;
            } else if (shareInfo.type.equals("MUSIC")) {
                shareContent.contentType = ContentType.MUSIC;
            } else {
                shareContent.contentType = ContentType.WEBPAG;
            }
        } else {
            shareContent.contentType = ContentType.WEBPAG;
        }

        return shareContent;
    }
}
