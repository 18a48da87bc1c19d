/*
 * Names a cache file with UrlUtils.toFileName plus any short extension found in the URL.
 */
package unnamed;

import android.text.TextUtils;

public class UrlFileNameGenerator implements FileNameGenerator {

    /**
     * 文件名后缀长度
     */
    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        String name = UrlUtils.toFileName(url);
        return !TextUtils.isEmpty(extension) ? name + "." + extension : name;
    }

    /**
     * 获取文件名后缀
     * @param url
     * @return
     */
    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // Keeps the text after the last dot only if that dot comes after the last slash and at
        // most four characters follow it: "a/b.mp4" gives "mp4", while "a/b.mp4?x=1" gives ""
        // because seven characters remain.
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }
}
