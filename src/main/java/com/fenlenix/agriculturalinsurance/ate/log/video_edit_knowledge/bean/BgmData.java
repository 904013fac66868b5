/*
 * Holder for a list of music entries, each with an image URL, a title and a path; everything is
 * null until set.
 */
package com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.bean;

import java.util.List;

/**
 * 背景音乐列表
 */
public class BgmData {

    /**
     * Null until setItems is called, so callers have to check before iterating.
     */
    private List<BgmItem> items;

    public List<BgmItem> getItems() {
        return items;
    }

    public void setItems(List<BgmItem> items) {
        this.items = items;
    }

    public static class BgmItem {
        private String imageUrl;
        private String title;
        private String path;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
