/*
 * Cuts a flat list of emoticons into EmoticonPageEntity pages and keeps them as one page set,
 * together with the grid shape and delete-button setting they were cut with. The Builder collects
 * settings through chained setters. build() works out how many emoticons fit on a page and copies
 * each slice into a new page that carries the same line, row, delete-button status and renderer.
 * It then passes itself to the package-private constructor, which copies its fields, so a built
 * set never changes its shape.
 */
package com.mm.michat.chat.ui.keyboard.data;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmoticonPageRenderer;

/**
 * A page set built from a flat list of emoticons: the builder cuts the list into pages of
 * row x column cells (one cell fewer when the delete button is shown).
 */
public class EmoticonPageSetEntity<T> extends PageSetEntity<EmoticonPageEntity> {
    /**
     * Rows per page, as set by Builder.setRow; the row field below is emoticons per row, as set by
     * Builder.setColumn.
     */
    final int line;
    final int row;
    final EmoticonPageEntity.DelBtnStatus delBtnStatus;
    /**
     * The whole list given to the builder, or null if none was given; each page holds its own copy
     * of its slice.
     */
    final List<T> emoticonList;
    final String deleteIconUri;

    EmoticonPageSetEntity(Builder<T> builder, List<EmoticonPageEntity> pages) {
        super(pages, builder.iconUri, builder.setName, builder.showIndicator);
        this.line = builder.line;
        this.row = builder.row;
        this.delBtnStatus = builder.delBtnStatus;
        this.emoticonList = builder.emoticonList;
        this.deleteIconUri = builder.deleteIconUri;
    }

    public int getLine() {
        return line;
    }

    public int getRow() {
        return row;
    }

    public EmoticonPageEntity.DelBtnStatus getDelBtnStatus() {
        return delBtnStatus;
    }

    public List<T> getEmoticonList() {
        return emoticonList;
    }

    public String getDeleteIconUri() {
        return deleteIconUri;
    }

    public static class Builder<T> {
        int line;
        int row;
        /**
         * Defaults to GONE, so unless setDelBtnStatus is called no cell is kept for the delete
         * button.
         */
        EmoticonPageEntity.DelBtnStatus delBtnStatus = EmoticonPageEntity.DelBtnStatus.GONE;
        List<T> emoticonList;
        EmoticonPageRenderer renderer;
        String deleteIconUri;
        String iconUri;
        String setName;
        boolean showIndicator = true;

        public Builder() {
        }

        /** Rows on a page. */
        public Builder<T> setRow(int line) {
            this.line = line;
            return this;
        }

        /** Emoticons in a row. */
        public Builder<T> setColumn(int row) {
            this.row = row;
            return this;
        }

        public Builder<T> setEmoticons(List<T> emoticonList) {
            this.emoticonList = emoticonList;
            return this;
        }

        public Builder<T> setRenderer(EmoticonPageRenderer renderer) {
            this.renderer = renderer;
            return this;
        }

        public Builder<T> setDelBtnStatus(EmoticonPageEntity.DelBtnStatus delBtnStatus) {
            this.delBtnStatus = delBtnStatus;
            return this;
        }

        public Builder<T> setDeleteIconUri(String deleteIconUri) {
            this.deleteIconUri = deleteIconUri;
            return this;
        }

        public Builder<T> setIconUri(String iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        public Builder<T> setSetName(String setName) {
            this.setName = setName;
            return this;
        }

        public Builder<T> setShowIndicator(boolean showIndicator) {
            this.showIndicator = showIndicator;
            return this;
        }

        @SuppressWarnings("unchecked")
        public EmoticonPageSetEntity<T> build() {
            List<EmoticonPageEntity> pages = new ArrayList<>();
            // A null list gives a set with no pages, because the loop below never runs.
            List<T> all = emoticonList == null ? new ArrayList<T>() : emoticonList;
            // Example: 3 rows (line) x 7 per row (row) with the delete button LAST gives 20
            // emoticons per page; with GONE all 21 cells hold emoticons.
            int perPage = line * row - (delBtnStatus == EmoticonPageEntity.DelBtnStatus.LAST
                    || delBtnStatus == EmoticonPageEntity.DelBtnStatus.FOLLOW ? 1 : 0);
            // If line or row was never set (0), or the grid has only the delete cell, perPage
            // would be 0 or less and the loop could never advance. Everything then goes on one
            // page instead, and the max with 1 keeps the step positive for an empty list.
            if (perPage <= 0) {
                perPage = Math.max(all.size(), 1);
            }
            // Example: 45 emoticons at 20 per page give the slices 0-20, 20-40 and 40-45, so the
            // last page is only partly filled.
            for (int start = 0; start < all.size(); start += perPage) {
                int end = Math.min(start + perPage, all.size());
                EmoticonPageEntity page = new EmoticonPageEntity();
                page.setLine(line);
                page.setRow(row);
                page.setDelBtnStatus(delBtnStatus);
                // subList is a view of the source list; the copy gives each page its own list.
                page.setEmoticonList(new ArrayList<>(all.subList(start, end)));
                page.setRenderer(renderer);
                pages.add(page);
            }
            // iconUri, setName and showIndicator from the builder go to PageSetEntity; the other
            // settings are copied by the constructor above.
            return new EmoticonPageSetEntity<>(this, pages);
        }
    }
}
