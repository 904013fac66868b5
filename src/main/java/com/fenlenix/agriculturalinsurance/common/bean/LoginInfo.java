/*
 * Holds one large flat record of account, user, organisation, menu-flag and count fields, read and
 * written only through getters and setters that store and return values unchanged. Unset numbers
 * read 0, booleans false, and the Strings and the Object field null. toString prints a fixed
 * subset of the fields. Two boolean fields and UserInfo have accessor names that differ from their
 * field names, which matters to any tool that maps by one rather than the other.
 */
package com.fenlenix.agriculturalinsurance.common.bean;

public class LoginInfo {

    private int accountId;
    private int userId;
    private int type;
    private int roleId;
    private int userArea;
    private int boardfourm_industyId;
    private String boardfourm_industyName;
    /**
     * lastLoginTime is a long while timestamp is an int, so only lastLoginTime can hold values
     * above 2147483647; nothing here converts between the two.
     */
    private long lastLoginTime;
    private int questionType;
    /**
     * score and pre_score are float and per is double; none are rounded or range-checked here, so
     * what is stored is what comes back.
     */
    private float score;
    private String name;
    private float pre_score;
    private String pic;
    private double per;
    /**
     * Typed Object, so it takes any value; toString prints it through that value's own toString,
     * or as null.
     */
    private Object deptAddress;
    /**
     * status, message, score and pre_score match ScoreResponse's fields in name and type, except
     * that ScoreResponse exposes status as Integer.
     */
    private int status;
    private int partitionType;
    private int isEnabled;
    private String message;
    private boolean hasImuser;
    private String imusername;
    private String province;
    private String city;
    private String county;
    private String orgName;
    private String orgAddress;
    private String orgLinkMan;
    private String orgLinkTel;
    /**
     * Capitalised field name: the getUserInfo/setUserInfo pair forms a JavaBeans property named
     * userInfo, while the field itself is UserInfo, and toString labels it UserInfo.
     */
    private String UserInfo;
    private String orgcode;
    private String products;
    private String majortype;
    private int autoposition;
    /**
     * The accessor pair isManager/setManager describes a JavaBeans property called manager, not
     * isManager, so the accessor and field names diverge; isBzxmManager behaves the same way with
     * the property bzxmManager.
     */
    private boolean isManager;
    private boolean trajectorymenu;
    private boolean levelmenu;
    private boolean prizemenu;
    private int timestamp;
    private String sign;
    private String servicearea;
    private int ydsc;
    private int ljydsc;
    private String multirole;
    /**
     * Here xzqhCode is a String, while OrgsBean in ExpertOrgBean holds xzqhcode as an int, so
     * moving a value between them needs a conversion.
     */
    private String xzqhCode;
    private int ycym;
    private int gksc;
    private int ljgksc;
    private int showMall;
    private int showIntelligent;
    private int videoShow;
    private boolean subsidyYear;
    private String level;
    private int isSubShow;
    private boolean isBzxmManager;
    /**
     * isAdmin is an int with getIsAdmin/setIsAdmin accessors, unlike the boolean fields whose
     * getters start with is.
     */
    private int isAdmin;
    private String pass;

    public int getAccountId() {
        return accountId;
    }

    public int getAutoposition() {
        return autoposition;
    }

    public int getBoardfourm_industyId() {
        return boardfourm_industyId;
    }

    public String getBoardfourm_industyName() {
        return boardfourm_industyName;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public Object getDeptAddress() {
        return deptAddress;
    }

    public int getGksc() {
        return gksc;
    }

    public String getImusername() {
        return imusername;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getIsEnabled() {
        return isEnabled;
    }

    public int getIsSubShow() {
        return isSubShow;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLevel() {
        return level;
    }

    public int getLjgksc() {
        return ljgksc;
    }

    public int getLjydsc() {
        return ljydsc;
    }

    public String getMajortype() {
        return majortype;
    }

    public String getMessage() {
        return message;
    }

    public String getMultirole() {
        return multirole;
    }

    public String getName() {
        return name;
    }

    public String getOrgAddress() {
        return orgAddress;
    }

    public String getOrgLinkMan() {
        return orgLinkMan;
    }

    public String getOrgLinkTel() {
        return orgLinkTel;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public int getPartitionType() {
        return partitionType;
    }

    public String getPass() {
        return pass;
    }

    public double getPer() {
        return per;
    }

    public String getPic() {
        return pic;
    }

    public float getPre_score() {
        return pre_score;
    }

    public String getProducts() {
        return products;
    }

    public String getProvince() {
        return province;
    }

    public int getQuestionType() {
        return questionType;
    }

    public int getRoleId() {
        return roleId;
    }

    public float getScore() {
        return score;
    }

    public String getServicearea() {
        return servicearea;
    }

    public int getShowIntelligent() {
        return showIntelligent;
    }

    public int getShowMall() {
        return showMall;
    }

    public String getSign() {
        return sign;
    }

    public int getStatus() {
        return status;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public int getUserArea() {
        return userArea;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserInfo() {
        return UserInfo;
    }

    public int getVideoShow() {
        return videoShow;
    }

    public String getXzqhCode() {
        return xzqhCode;
    }

    public int getYcym() {
        return ycym;
    }

    public int getYdsc() {
        return ydsc;
    }

    /**
     * Reads the isBzxmManager field; it is paired with setBzxmManager, not setIsBzxmManager.
     */
    public boolean isBzxmManager() {
        return isBzxmManager;
    }

    public boolean isHasImuser() {
        return hasImuser;
    }

    public boolean isLevelmenu() {
        return levelmenu;
    }

    /**
     * Returns the isManager field; its setter is setManager, so both halves name the property
     * manager.
     */
    public boolean isManager() {
        return isManager;
    }

    public boolean isPrizemenu() {
        return prizemenu;
    }

    public boolean isSubsidyYear() {
        return subsidyYear;
    }

    public boolean isTrajectorymenu() {
        return trajectorymenu;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAutoposition(int autoposition) {
        this.autoposition = autoposition;
    }

    public void setBoardfourm_industyId(int boardfourm_industyId) {
        this.boardfourm_industyId = boardfourm_industyId;
    }

    public void setBoardfourm_industyName(String boardfourm_industyName) {
        this.boardfourm_industyName = boardfourm_industyName;
    }

    /**
     * Assigns without this. because the parameter bzxmManager has a different name from the field
     * isBzxmManager, so the field is not shadowed.
     */
    public void setBzxmManager(boolean bzxmManager) {
        isBzxmManager = bzxmManager;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setDeptAddress(Object deptAddress) {
        this.deptAddress = deptAddress;
    }

    public void setGksc(int gksc) {
        this.gksc = gksc;
    }

    public void setHasImuser(boolean hasImuser) {
        this.hasImuser = hasImuser;
    }

    public void setImusername(String imusername) {
        this.imusername = imusername;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setIsSubShow(int isSubShow) {
        this.isSubShow = isSubShow;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelmenu(boolean levelmenu) {
        this.levelmenu = levelmenu;
    }

    public void setLjgksc(int ljgksc) {
        this.ljgksc = ljgksc;
    }

    public void setLjydsc(int ljydsc) {
        this.ljydsc = ljydsc;
    }

    public void setMajortype(String majortype) {
        this.majortype = majortype;
    }

    /**
     * As in setBzxmManager, the parameter manager does not shadow the field isManager.
     */
    public void setManager(boolean manager) {
        isManager = manager;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMultirole(String multirole) {
        this.multirole = multirole;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    public void setOrgLinkMan(String orgLinkMan) {
        this.orgLinkMan = orgLinkMan;
    }

    public void setOrgLinkTel(String orgLinkTel) {
        this.orgLinkTel = orgLinkTel;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public void setPartitionType(int partitionType) {
        this.partitionType = partitionType;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setPer(double per) {
        this.per = per;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPre_score(float pre_score) {
        this.pre_score = pre_score;
    }

    public void setPrizemenu(boolean prizemenu) {
        this.prizemenu = prizemenu;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setServicearea(String servicearea) {
        this.servicearea = servicearea;
    }

    public void setShowIntelligent(int showIntelligent) {
        this.showIntelligent = showIntelligent;
    }

    public void setShowMall(int showMall) {
        this.showMall = showMall;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubsidyYear(boolean subsidyYear) {
        this.subsidyYear = subsidyYear;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setTrajectorymenu(boolean trajectorymenu) {
        this.trajectorymenu = trajectorymenu;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserArea(int userArea) {
        this.userArea = userArea;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserInfo(String userInfo) {
        // Works without this. only because the capitalised field UserInfo differs from the
        // parameter userInfo; renaming either to match the other would make this line assign the
        // parameter to itself.
        UserInfo = userInfo;
    }

    public void setVideoShow(int videoShow) {
        this.videoShow = videoShow;
    }

    public void setXzqhCode(String xzqhCode) {
        this.xzqhCode = xzqhCode;
    }

    public void setYcym(int ycym) {
        this.ycym = ycym;
    }

    public void setYdsc(int ydsc) {
        this.ydsc = ydsc;
    }

    /**
     * Builds a single line in which String fields are wrapped in single quotes and numeric,
     * boolean and Object fields appear bare. A null String prints as 'null' inside the quotes, so
     * for a fresh object the text begins LoginInfo{accountId=0, userId=0, type=0, roleId=0,
     * userArea=0, boardfourm_industyId=0, boardfourm_industyName='null'.
     */
    @Override
    public String toString() {
        // Prints 43 of the 56 fields, in declaration order. ydsc, ljydsc, multirole, ycym, gksc,
        // ljgksc, showMall, showIntelligent, videoShow, level, isBzxmManager, isAdmin and pass
        // never appear. A newly added field shows up only if a line for it is added to this chain.
        return "LoginInfo{" +
                "accountId=" + accountId +
                ", userId=" + userId +
                ", type=" + type +
                ", roleId=" + roleId +
                ", userArea=" + userArea +
                ", boardfourm_industyId=" + boardfourm_industyId +
                ", boardfourm_industyName='" + boardfourm_industyName + '\'' +
                ", lastLoginTime=" + lastLoginTime +
                ", questionType=" + questionType +
                ", score=" + score +
                ", name='" + name + '\'' +
                ", pre_score=" + pre_score +
                ", pic='" + pic + '\'' +
                ", per=" + per +
                ", deptAddress=" + deptAddress +
                ", status=" + status +
                ", partitionType=" + partitionType +
                ", isEnabled=" + isEnabled +
                ", message='" + message + '\'' +
                ", hasImuser=" + hasImuser +
                ", imusername='" + imusername + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", orgName='" + orgName + '\'' +
                ", orgAddress='" + orgAddress + '\'' +
                ", orgLinkMan='" + orgLinkMan + '\'' +
                ", orgLinkTel='" + orgLinkTel + '\'' +
                ", UserInfo='" + UserInfo + '\'' +
                ", orgcode='" + orgcode + '\'' +
                ", products='" + products + '\'' +
                ", majortype='" + majortype + '\'' +
                ", autoposition=" + autoposition +
                ", isManager=" + isManager +
                ", trajectorymenu=" + trajectorymenu +
                ", levelmenu=" + levelmenu +
                ", prizemenu=" + prizemenu +
                ", timestamp=" + timestamp +
                ", sign='" + sign + '\'' +
                ", servicearea='" + servicearea + '\'' +
                ", xzqhCode='" + xzqhCode + '\'' +
                ", subsidyYear=" + subsidyYear +
                ", isSubShow=" + isSubShow +
                '}';
    }
}
