/*
 * Wraps a status and a message with one nested ResultBean that holds four text fields of a service
 * record: industry, service user, service type and content. Values pass only through the getters
 * and setters, and nothing is validated or derived.
 */
package com.fenlenix.agriculturalinsurance.home.log.bean;

/**
 * 轨迹的服务记录
 */
public class TraLogBean {

    private int status;
    private String message;
    /**
     * Null until setResult runs, so code that reads the nested fields must check getResult first.
     */
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * 服务记录内容
     */
    public static class ResultBean {

        /**
         * Each of the four strings is null until its setter runs, and each setter accepts any
         * text, including an empty string.
         */
        private String industry;
        private String serviceuser;
        private String servicetype;
        private String content;

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getServiceuser() {
            return serviceuser;
        }

        public void setServiceuser(String serviceuser) {
            this.serviceuser = serviceuser;
        }

        public String getServicetype() {
            return servicetype;
        }

        public void setServicetype(String servicetype) {
            this.servicetype = servicetype;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
