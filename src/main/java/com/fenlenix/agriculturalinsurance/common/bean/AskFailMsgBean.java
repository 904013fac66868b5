/*
 * Plain data holder for the fields of a question: account, address, photo list, expert id and
 * name, phonename, pinzhong id and name, question text, role type, town code, and type ids and
 * name. Every member is a getter or setter with no checks, so nulls pass through unchanged.
 */
package com.fenlenix.agriculturalinsurance.common.bean;

import java.util.ArrayList;

public class AskFailMsgBean {

    private String accountId;
    private String address;
    /**
     * The list is stored and returned by reference. Changes made through getAllPhotos, or to a
     * list passed to setAllPhotos, show up in this object.
     */
    private ArrayList<String> allPhotos;
    private String expertID;
    private String expertName;
    private String phonename;
    private String pinzhongId;
    private String pinzhongName;
    private String questionContent;
    /**
     * roleType, like the ids here, is kept as a String rather than a number.
     */
    private String roleType;
    private String townCode;
    /**
     * typeIds is a single String; this class does no splitting or joining of ids.
     */
    private String typeIds;
    private String typeName;


    public String getAccountId() {
        return accountId;
    }

    public String getAddress() {
        return address;
    }

    public ArrayList<String> getAllPhotos() {
        return allPhotos;
    }

    public String getExpertID() {
        return expertID;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getPhonename() {
        return phonename;
    }

    public String getPinzhongId() {
        return pinzhongId;
    }

    public String getPinzhongName() {
        return pinzhongName;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getTownCode() {
        return townCode;
    }

    public String getTypeIds() {
        return typeIds;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAllPhotos(ArrayList<String> allPhotos) {
        this.allPhotos = allPhotos;
    }

    public void setExpertID(String expertID) {
        this.expertID = expertID;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public void setPhonename(String phonename) {
        this.phonename = phonename;
    }

    public void setPinzhongId(String pinzhongId) {
        this.pinzhongId = pinzhongId;
    }

    public void setPinzhongName(String pinzhongName) {
        this.pinzhongName = pinzhongName;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public void setTypeIds(String typeIds) {
        this.typeIds = typeIds;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
