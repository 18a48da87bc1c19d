// Stand-in (plain) for FaceUnity demo's EffectsHelperUtils, which lists the renderer's sticker effects: the stand-in
// renderer draws no stickers, so the list is empty.
package com.faceunity.entity;

import java.util.ArrayList;
import java.util.List;

public class EffectsHelperUtils {

    private static final EffectsHelperUtils INSTANCE = new EffectsHelperUtils();
    private final List<String> stickerIcons = new ArrayList<>();

    public static EffectsHelperUtils getInstance() {
        return INSTANCE;
    }

    /** Icons of the sticker effects the renderer offers. */
    public List<String> getStickersIconsList() {
        return stickerIcons;
    }
}
