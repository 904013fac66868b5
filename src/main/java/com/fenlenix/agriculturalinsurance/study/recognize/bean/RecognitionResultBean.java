/*
 * Holds an image-recognition answer: a log id, an error code and message, and a list of candidate
 * results. Each candidate has a name, a score and a baike_info block with a link, an image and a
 * description. The snake_case names are kept in both the fields and the accessors.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.bean;

import java.util.List;

/**
 * 图像识别结果
 */
public class RecognitionResultBean {

    private long log_id;
    /**
     * If the answer leaves this code out, it reads as 0, the int default.
     */
    private int error_code;
    private String error_msg;
    /**
     * This list is null when the answer has no result, which may happen together with an error
     * code, so callers must check it.
     */
    private List<ResultBean> result;

    public long getLog_id() {
        return log_id;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String name;
        /**
         * The score is stored as given, and nothing here limits its range or sorts candidates by
         * it.
         */
        private double score;
        /**
         * This may be null for a candidate without extra info, so callers must check it before
         * reading the link, image or description.
         */
        private BaikeInfoBean baike_info;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public BaikeInfoBean getBaike_info() {
            return baike_info;
        }

        public void setBaike_info(BaikeInfoBean baike_info) {
            this.baike_info = baike_info;
        }

        public static class BaikeInfoBean {

            private String baike_url;
            private String image_url;
            private String description;

            public String getBaike_url() {
                return baike_url;
            }

            public void setBaike_url(String baike_url) {
                this.baike_url = baike_url;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
