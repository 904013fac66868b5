package com.fenlenix.agriculturalinsurance.common.utils.http;

/**
 * URL 常量统一管理
 */
public class ApiUrls {

    // ====================== 数据分享相关接口 ======================

    /** 是否可以分享 */
    public static final String IS_SHARE = ApiConfig.baseUrl + ApiConfig.PATH_PREFIX + "/baseInfos/isShare.shtml";

    /** 保存分享 */
    public static final String SHARE_SAVE = ApiConfig.baseUrl + ApiConfig.PATH_PREFIX + "/baseInfos/shareSave.shtml";

    /** 删除分享 */
    public static final String SHARE_DELETE = ApiConfig.baseUrl + ApiConfig.PATH_PREFIX + "/baseInfos/shareDelete.shtml";


    // ====================== 动态 / 评论相关接口 ======================

    /** 提交农情 */
    public static final String ADD_AGRI_INFO = ApiConfig.baseUrl + ApiConfig.PATH_PREFIX + "/agriInfo/addAgriInfo.shtml";

    /** 查询动态详情 */
    public static final String AGRI_INFO_DETAIL = ApiConfig.baseUrl + ApiConfig.PATH_PREFIX + "/agriInfo/detail.shtml";

    /** 评论列表查询 */
    public static final String BASE_COMMENT_FIND_ALL = ApiConfig.baseUrl + ApiConfig.PATH_PREFIX + "/baseComment/findAll.shtml";

    /** 评论点赞 */
    public static final String ADD_LIKE = ApiConfig.baseUrl + ApiConfig.PATH_PREFIX + "/baseComment/addLike.shtml";

    /** 评论取消点赞 */
    public static final String DELETE_LIKE = ApiConfig.baseUrl + ApiConfig.PATH_PREFIX + "/baseComment/deleteLike.shtml";

    /** 敏感词 */
    public static String JUDGEMENT_WORD = ApiConfig.baseUrl + ApiConfig.PATH_PREFIX + "/sensitive/judgementword.shtml";

}
