// Stand-in (plain) for FaceUnity's StickerModule (sticker effects of the native renderer): holds the sticker bundle
// chosen, which the stand-in renderer keeps but does not draw.
package com.faceunity.nama.module;

public class StickerModule {

    private String stickerPath;

    public StickerModule() {
    }

    public String getStickerPath() {
        return stickerPath;
    }

    public void setStickerPath(String stickerPath) {
        this.stickerPath = stickerPath;
    }
}
