/*
 * Holds one page of member results: the page number, whether it is the last page, and a list of
 * ATGroupMemberEntity.MembersBean entries. It has plain getters and setters and no logic.
 */
package com.fenlenix.agriculturalinsurance.common.bean;

import java.util.List;

public class ATAllFriendsEntity {

    private int pageNo;
    private boolean isLastPage;
    private List<ATGroupMemberEntity.MembersBean> result;

    public int getPageNo() {
        return pageNo;
    }

    public List<ATGroupMemberEntity.MembersBean> getResult() {
        return result;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setResult(List<ATGroupMemberEntity.MembersBean> result) {
        this.result = result;
    }
}
