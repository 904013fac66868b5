/*
 * Holds a status and a list of banner entries, each with an id, picture, title, two links and two
 * int flags. No code here assigns any field, so values stay 0 and null unless filled from outside.
 */
package com.fenlenix.agriculturalinsurance.home.main.bean;

import java.util.List;

/**
 * 轮播图（/account/galerry.shtml）
 */
public class HomeBannerBean {

    private int status;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        /**
         * isnative and splashtype are plain ints whose values this class neither defines nor
         * checks.
         */
        private int isnative;
        private String pic;
        private String title;
        private String href;
        private int splashtype;
        private String shareUrl;

        public int getId() {
            return id;
        }

        public int getIsnative() {
            return isnative;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getHref() {
            return href;
        }

        public int getSplashtype() {
            return splashtype;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
