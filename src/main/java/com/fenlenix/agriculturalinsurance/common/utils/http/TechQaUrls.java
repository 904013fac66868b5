/*
 * Relative technical Q&A and service-record endpoint paths, each starting with "/" and carrying no
 * host, so callers must prefix a base address.
 */
package com.fenlenix.agriculturalinsurance.common.utils.http;

/**
 * 农技问答URL
 */
public class TechQaUrls {

    /** 所有农技问答列表 */
    public static final String QUESTION_LIST = "/techQA/questionList.shtml";

    /** 问答详情 */
    public static final String QUESTION_DETAIL = "/techQA/quesDetail.shtml";

    /** 提交问题 */
    public static final String ADD_QUESTION = "/techQA/addQuestion.shtml";

    /** 点赞 */
    public static final String CLICK_PRAISE = "/techQA/clickPraise.shtml";

    /** 取消点赞 */
    public static final String CLICK_UNPRAISE = "/techQA/clickUnpraise.shtml";

    /** 问题回复详情 */
    public static final String REPLY_DETAIL = "/techQA/replyDetail.shtml";

    /** 提交回复 */
    public static final String ADD_REPLY = "/techQA/addReplyAndroid.shtml";

    /** 提交评论 */
    public static final String ADD_REPLY_COMMENT = "/techQA/addReplyComment.shtml";
    /**
     * Sits under /serviceRecord rather than /techQA, unlike the other paths here.
     */
    public static final String SERVICE_RECORD_UPLOAD = "/serviceRecord/upload.shtml";

}
