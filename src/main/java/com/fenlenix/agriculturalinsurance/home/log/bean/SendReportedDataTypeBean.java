/*
 * Models a reply that carries a code, a message and a list of activity types. Each ListBean pairs
 * an id and a name with a selected flag, so selection state lives on the same objects that hold
 * the data.
 */
package com.fenlenix.agriculturalinsurance.home.log.bean;

import java.util.List;

/**
 * 推送的活动类型
 */
public class SendReportedDataTypeBean {

    private int code;
    private String message;
    /**
     * Null until setList runs, so callers must check it before iterating.
     */
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一个活动类型
     */
    public static class ListBean {

        private String id;
        private String name;
        /**
         * Starts false, and nothing here limits how many items may be selected at once.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
