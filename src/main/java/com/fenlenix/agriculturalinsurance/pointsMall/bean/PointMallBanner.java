/*
 * Holds the points-mall banner response: a status code and a result list. Each entry has an id, a
 * picture and a title, read through getters only.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.bean;

import java.util.List;

/**
 * 积分商城热门商品轮播
 */
public class PointMallBanner {

    private int status;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String pic;
        private String title;

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }
    }
}
