package com.fenlenix.agriculturalinsurance.common.utils.http;

/**
 * URL 常量统一管理
 */
public class ApiUrls2 {

    // ====================== 数据分享相关接口 ======================

    /** 是否可以分享 */
    public static final String IS_SHARE = ApiConfig.baseUrl + ApiConfig.PATH_PREFIX + "/baseInfos/isShare.shtml";

    /** 保存分享 */
    public static final String SHARE_SAVE = ApiConfig.baseUrl + ApiConfig.PATH_PREFIX + "/baseInfos/shareSave.shtml";

    /** 删除分享 */
    public static final String SHARE_DELETE = ApiConfig.baseUrl + ApiConfig.PATH_PREFIX + "/baseInfos/shareDelete.shtml";


    // ====================== 动态 / 评论相关接口 ======================

    /** 新增评论 */
    public static final String ADD_COMMENT = ApiConfig.baseUrl + ApiConfig.PATH_PREFIX + "/baseComment/addComment.shtml";

}
