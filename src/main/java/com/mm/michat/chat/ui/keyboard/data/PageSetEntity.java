/*
 * Holds one page set: its list of pages, toolbar icon, name and indicator flag, plus a random uuid
 * made once per instance. EmoticonsToolBarView and EmoticonsFuncView match sets by this uuid.
 */
package com.mm.michat.chat.ui.keyboard.data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One set of pages in the emoticon panel (one toolbar button): its pages, the toolbar icon, and
 * whether the page indicator is shown for it. Each set has its own uuid, which the toolbar uses to
 * mark the selected button.
 */
public class PageSetEntity<T> {
    /**
     * Random for each instance, so two sets built from the same settings still have different
     * uuids.
     */
    protected final String uuid = UUID.randomUUID().toString();
    protected final List<T> pageEntityList;
    protected String iconUri;
    protected String setName;
    protected boolean showIndicator = true;

    public PageSetEntity(List<T> pageEntityList, String iconUri, String setName, boolean showIndicator) {
        // A null page list becomes an empty one, so getPageCount returns 0 instead of throwing.
        this.pageEntityList = pageEntityList == null ? new ArrayList<T>() : pageEntityList;
        this.iconUri = iconUri;
        this.setName = setName;
        this.showIndicator = showIndicator;
    }

    public String getUuid() {
        return uuid;
    }

    public int getPageCount() {
        return pageEntityList.size();
    }

    public List<T> getPageEntityList() {
        return pageEntityList;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getSetName() {
        return setName;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }
}
