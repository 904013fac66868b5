/*
 * Read-only holder for an expert's photo, name, title, verify status and evaluation labels, all
 * nested under result.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.bean;

import java.util.List;

/**
 * 被评价专家的信息和评价标签
 */
public class ExpertCommentBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String photo;
        private String name;
        private String tecTitle;
        /**
         * 2 为已认证
         */
        private int verify;
        /**
         * Stays null when nothing filled it, so callers check it before iterating.
         */
        private List<String> allEvaluation;

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getTecTitle() {
            return tecTitle;
        }

        public int getVerify() {
            return verify;
        }

        public List<String> getAllEvaluation() {
            return allEvaluation;
        }
    }
}
