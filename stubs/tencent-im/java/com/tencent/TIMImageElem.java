// Replacement for the Tencent IM client API (old TIM SDK): a small in-process IM client, no network.
package com.tencent;

/**
 * An image, held as the path of its file.
 */
public class TIMImageElem extends TIMElem {
    /**
     * Only a path is kept; the real element also lists its uploaded images.
     */
    private String path = "";

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
