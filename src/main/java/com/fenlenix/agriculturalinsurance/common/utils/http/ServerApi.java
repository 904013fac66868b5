/*
 * Wraps each server call of the app in a static method that packs its arguments into a fresh
 * String-to-String map and hands that map, an endpoint path and the caller's callback to
 * HttpClient through get, post, getWithParams, uploadFile, uploadFiles, uploadMediaFiles,
 * uploadFileGroups or uploadFilesAndImages. No method returns a value, so results reach the caller
 * only through the callback. No method keeps state between calls; the only outside reads are the
 * stored role id and device model through SpUtils. Methods without a Context argument pass
 * MyApplication.getInstance() wherever HttpClient takes one. Most pass only a path, a few join
 * ApiConfig.PEST_BASE_URL or ApiConfig.baseUrl to one, and getAccessToken and identifyImage skip
 * HttpClient and post forms through OkHttpUtils with 30-second timeouts.
 */
package com.fenlenix.agriculturalinsurance.common.utils.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class ServerApi {

    /**
     * Used only as the log tag in getAccessToken and identifyImage, where each form key is logged
     * while its value is being added to the request.
     */
    private static final String TAG = "b";

    /*举报*/
    public static void addReport(Context context, int type, int accountId, String sourceId, String sourceType, String content, StringCallback callback) {
        // The two int arguments become text by concatenation, so type 3 and accountId 42 go out as
        // "3" and "42". The three string arguments are put exactly as given, with no empty check.
        // All five are sent as a form post under lower-case keys (sourceid, accountid,
        // sourcetype).
        Map<String, String> params = new HashMap<>();
        params.put("type", type + "");
        params.put("sourceid", sourceId);
        params.put("accountid", accountId + "");
        params.put("sourcetype", sourceType);
        params.put("content", content);
        HttpClient.post(context, "/report/add.shtml", params, callback);
    }


    /**
     * 专家-农户-企业类型认证
     */
    public static void improveAudit(Context context, String accountId, String id, String name, String coreExpertTypeId,
                                    String coreExpertType, String orgId, String orgName, String level, String xzqhCode,String orgSource, StringCallback callback) {
        // All ten fields, including the organisation and level fields, are put without any empty
        // or null check, so a caller that lacks one of them still sends its key. The id argument
        // travels as "id" next to accountid, and the post goes to the audit endpoint.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("id", id);
        params.put("accountid", accountId);
        params.put("coreexperttypeid", coreExpertTypeId);
        params.put("coreexperttype", coreExpertType);
        params.put("orgid", orgId);
        params.put("orgname", orgName);
        params.put("level", level);
        params.put("xzqhcode", xzqhCode);
        params.put("orgsource", orgSource);
        HttpClient.post(context, "/account/improveAudit.shtml", params, callback);
    }


    /*举报分类*/
    public static void getReportTypeList(Context context, StringCallback callback) {
        // The map stays empty because HttpClient.get still needs one; the request therefore
        // carries no query parameters of its own.
        HashMap<String, String> params = new HashMap<>();
        HttpClient.get(context,"/report/typelist.shtml",params,callback);
    }

    /**
     * 获取推荐的知识
     */
    public static void getRecommendedKnowledge(Context context, String id, String questionField, StringCallback callback) {
        // Both arguments pass through unchanged; questionField is sent under the all-lower-case
        // key questionfield, while id keeps its plain name.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("questionfield", questionField);
        HttpClient.get(context, "/knowledge/getRecommended.shtml", params, callback);
    }


    /**
     * 专家列表
     */
    public static void getExpertList(Context context, String pageNo, String pageSize, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // xzqhCode does not come from the caller: String.valueOf(441800) yields the text "441800"
        // for every expert-list request, and only pageNo varies between calls.
        params.put("xzqhCode", String.valueOf(441800));
        params.put("pageNo", pageNo);
        params.put("pageSize", String.valueOf(10));
        HttpClient.get(context, "/qynb/findByExpertList.shtml", params, callback);
    }

    /**
     * 专家的评分
     * */
    public static void getScoreByAccount(Context context, String accountId, String expertId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Key spelling differs across this class, here accountid in lower case and accountId in
        // getRegisterAudit just below. The map key is what reaches the request, so keep each key
        // exactly as written when editing and do not align spellings by analogy.
        params.put("accountid", accountId);
        HttpClient.get(context, "/user/getScoreByAccountId.shtml", params, callback);
    }

    /**
     * 注册审核的提交
     */
    public static void getRegisterAudit(Context context, String accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Although named like a getter, this issues a GET whose only parameter is accountId in
        // camel case; the caller's string is forwarded unchanged.
        params.put("accountId", accountId);
        HttpClient.get(context, "/account/registerAudit.shtml", params, callback);
    }

    /**
     * 获取乡镇
     */
    public static void getTowns(Context context, String code, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The code string is forwarded untouched as the single query parameter for the towns
        // endpoint.
        params.put("code", code);
        HttpClient.get(context, "/knowledge/getTowns.shtml", params, callback);
    }

    /**
     * 获取回复
     */
    public static void getReply(Context context, String replyId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The reply id is sent under the lower-case key replyid, whereas findReplyById further
        // down sends a reply id under the camel-case key replyId.
        params.put("replyid", replyId);
        HttpClient.get(context, "/techQA/getReply.shtml", params,callback);
    }
    /**
     * 关注某个专家
     * */
    public static void concernExpert(Context context, String accountId, String expertId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The expert argument is sent under the key experaccountid, spelled as written.
        // unconcernExpert builds the same two keys for the unconcerned endpoint, so a change to
        // either key has to be made in both methods to keep follow and unfollow matched.
        params.put("accountid", accountId);
        params.put("experaccountid", expertId);
        HttpClient.get(context, "/relation/concerned.shtml", params,callback);
    }

    /**
     * 专家回复的点赞
     * */
    public static void clickPraiseAnswer(Context context, String accountId, String replyId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The reply id goes out under the key answerId. clickUnpraiseAnswer builds the identical
        // two-key map and differs only in its path, so both must change together if the keys
        // change.
        params.put("accountid", accountId);
        params.put("answerId", replyId);
        HttpClient.get(context, "/techQA/clickPraise.shtml", params,callback);
    }

    /*获取组织*/
    public static void getOrgChoose(Context context, String xzqhCode, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // A single pass-through parameter; the camel-case key xzqhCode here contrasts with the
        // lower-case xzqhcode used by the upload methods, and the two spellings are not
        // interchangeable in the map.
        params.put("xzqhCode", xzqhCode);
        HttpClient.get(context, "/user/orgChoose.shtml", params,callback);
    }

    /*问题回复的回复*/
    public static void findReplyById(Context context, String replyId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Same reply id as getReply takes, but here under the camel-case key replyId and against
        // the findReplyById endpoint.
        params.put("replyId", replyId);
        HttpClient.get(context, "/techQA/findReplyById.shtml", params,callback);
    }

    /**
     * 专家回复的踩
     * */
    public static void clickUnpraiseAnswer(Context context, String accountId, String replyId, StringCallback callback) {
        // Same two keys as clickPraiseAnswer, accountid and answerId, so a change to the key names
        // has to be made in both methods.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId);
        params.put("answerId", replyId);
        HttpClient.get(context, "/techQA/clickUnpraise.shtml", params,callback);
    }

    /**
     * 记录的踩
     * */
    public static void logClickUnPraise (Context context, String accountId, String id, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The record id is sent as recordid. logClickPraise builds the same two-key map for the
        // opposite action, so the pair must keep identical keys.
        params.put("accountid", accountId);
        params.put("recordid", id);
        HttpClient.get(context, "/serviceRecord/logClickUnPraise.shtml", params,callback);
    }

    /**
     * Apk搜索
     */
    public static void searchApk(Context context, String versiontype, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The caller supplies only the version type; xzqhcode is fixed at "441800", the same
        // literal that getExpertList, getGalleryByCode and getBaseInfoByType send.
        params.put("versiontype", versiontype);
        params.put("xzqhcode", String.valueOf(441800));
        HttpClient.get(context, "/qynb/searchAPK.shtml", params, callback);
    }

    /**
     * 话题列表
     */
    public static void getTopicListPage(int pageNo, int pageSize, StringCallback callback) {
        // There is no Context parameter, so MyApplication.getInstance() stands in and the method
        // can be called from code that holds none. Both paging ints are stringified with
        // String.valueOf, for example pageNo 2 and pageSize 20 give "2" and "20".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.get(MyApplication.getInstance(), "/topic/list.shtml", params, callback);
    }


    /**
     * 话题列表
     */
    public static void getTopicList(int pageNo, int pageSize, StringCallback callback) {
        // Builds exactly the same map as getTopicListPage; only the endpoint path differs, so both
        // methods need editing if the paging keys ever change.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.get(MyApplication.getInstance(), "/topic/list1.shtml", params, callback);
    }


    /**
     * 视频详情页
     */
    public static void getVideoDetail(int id, int accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The int id becomes its decimal text through String.valueOf, for example 15 becomes "15",
        // and is sent under the key id.
        params.put("id", String.valueOf(id));
        HttpClient.get(MyApplication.getInstance(), "/qyvideo/videoDetail.shtml", params, callback);
    }


    /**
     * 视频回复列表
     */
    public static void getVideoCommentList(int sourceId, int pageNo, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Page size is fixed at 10 here, so callers page by pageNo alone; sourceId is sent under
        // the lower-case key sourceid. Example: sourceId 8 and pageNo 3 send sourceid=8, pageNo=3,
        // pageSize=10.
        params.put("sourceid", String.valueOf(sourceId));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        HttpClient.get(MyApplication.getInstance(), "/qyvideo/commentList.shtml", params, callback);
    }

    /**
     * 视频添加点赞
     */
    public static void addVideoLike(int sourceId, int accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Both ints are sent as decimal text. deleteVideoLike further down sends the same two
        // keys, sourceid and accountid, to its own endpoint, so the pair must stay in step.
        params.put("sourceid", String.valueOf(sourceId));
        params.put("accountid", String.valueOf(accountId));
        HttpClient.get(MyApplication.getInstance(), "/qyvideo/addLike.shtml", params, callback);
    }



    //查询书籍的基本信息
    public static void getBookRoomList(Context context, String typeId, String order, String currentPage,
                                      String everyPage, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The order argument goes out under the capitalised key Order, and paging uses currentPage
        // and everyPage rather than the pageNo and pageSize pair used elsewhere in this class. The
        // request goes through HttpClient.post.
        params.put("typeId", typeId);
        params.put("Order", order);
        params.put("currentPage", currentPage);
        params.put("everyPage", everyPage);
        HttpClient.post(context, "/bookstore/getBookRoom.shtml", params, callback);
    }

    /*获取用户消息列表*/
    public static void getPrivateMsgList(Context context, String accountId, String code, String pageNo, String pageSize, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // All four strings pass through as given; the paging values arrive already as text, so any
        // formatting of page numbers is the caller's job.
        params.put("accountid", accountId);
        params.put("code", code);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        HttpClient.get(context, "/private/msg/list.shtml", params, callback);
    }

    /**
     * 获取不同知识库的标签
     */
    public static void getTagsByType(Context context, String typeId, String expertType, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // A GET with typeId and expertType. getTagsByParent hits the same tags endpoint but with
        // parentid and the lower-case key expertype instead, so the two maps share only typeId.
        params.put("typeId", typeId);
        params.put("expertType", expertType);
        HttpClient.get(context, "/knowledge/getTags.shtml", params, callback);
    }

    /**
     * 修改密码
     */
    public static void modifyPassword (Context context, String phoneNumber,
                                       String password1, String code, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The new password goes out under passWord together with the phone number and verification
        // code, and the call uses HttpClient.post rather than get.
        params.put("phoneNumber", phoneNumber);
        params.put("passWord", password1);
        params.put("code", code);
        HttpClient.post(context, "/account/modifyPassword.shtml", params, callback);
    }

    /**
     * 获取我所有的环信粉丝
     */
    public static void getAllIMFans(Context context, String accountId,
                                    String searchType, String pageNo,
                                    String pageSize, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // searchType is sent under the short key search; the account and paging strings are
        // forwarded unchanged through HttpClient.post.
        params.put("search", searchType);
        params.put("accountId", accountId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        HttpClient.post(context, "/easemod/imuser/getAllIMFans.shtml", params, callback);
    }

    /*专家取消关注*/
    public static void unconcernExpert(Context context, String accountId, String expertId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Mirror of concernExpert: same keys, accountid and experaccountid, sent to the
        // unconcerned endpoint instead of concerned.
        params.put("accountid", accountId);
        params.put("experaccountid", expertId);
        HttpClient.get(context, "/relation/unconcerned.shtml", params,callback);
    }

    /**
     * 添加动态点赞
     */
    public static void addMomentLike(Context context, String accountId, String sourceId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Both strings are forwarded unchanged; sourceid names the moment being liked and
        // accountid the account doing it.
        params.put("accountid", accountId);
        params.put("sourceid", sourceId);
        HttpClient.get(context, "/moments/addLike.shtml", params, callback);
    }

    /*记录点赞*/
    public static void logClickPraise (Context context, String accountId, String recordId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Same key pair as logClickUnPraise, accountid and recordid; only the endpoint path
        // distinguishes the two actions.
        params.put("accountid", accountId);
        params.put("recordid", recordId);
        HttpClient.get(context, "/serviceRecord/logClickPraise.shtml", params,callback);
    }

    /**
     * 获取我的动态
     */
    public static void getMyMoments(Context context, String accountId, String pageNo, String pageSize, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        HttpClient.get(context, "/moments/mylist.shtml", params, callback);
    }

    /*取消点赞*/
    public static void trackUnliked (Context context, int accountId, int origin, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        // origin is sent under the key souceId, spelled as written. trackLike and trackFeel use
        // the same accountId and souceId keys, so all three must stay matched if either key
        // changes.
        params.put("accountId", String.valueOf(accountId));
        params.put("souceId", String.valueOf(origin));
        HttpClient.post(context, "/system_traject/trackUnliked.shtml", params, callback);
    }


    /**
     * 获取是否可见
     */
    public static void getIsShow(Context context, String xzqhCode, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The single value is forwarded under the camel-case key xzqhCode through a GET.
        params.put("xzqhCode", xzqhCode);
        HttpClient.get(context, "/user/getIsShow.shtml", params, callback);
    }


    /**
     * 根据id获取一条记录详情
     */
    public static void getServiceRecordDetail(Context context, String id, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Concatenating "" with a String leaves it unchanged, except that a null id becomes the
        // text "null" rather than being dropped. The detail is fetched with HttpClient.post.
        params.put("id", "" + id);
        HttpClient.post(context, "//serviceRecordPath/detail.shtml", params,callback);
    }


    /**
     * 获取绑定手机号的验证码
     */
    public static void getBindPhoneCode(Context context, String phoneNumber, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The phone number is the only parameter; getPasswordCode and getPhoneCode send the same
        // key to their own code endpoints.
        params.put("phoneNumber", phoneNumber);
        HttpClient.get(context, "/account/getBindPhoneCode.shtml", params,callback);
    }

    /**
     * Pages through the product list ten at a time. accountId 0 leaves the accountid key out of
     * the request entirely, so 0 means no account key; any other value, for example 7, is sent as
     * "7".
     */
    public static void getProductList(int pageNo, int accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));

        if (accountId != 0) {
            params.put("accountid", String.valueOf(accountId));
        }

        HttpClient.get(MyApplication.getInstance(), "/qyProduct/list.shtml", params, callback);
    }





    /**
     * 获取不同知识的标签
     */
    public static void getTagsByParent(Context context, String typeId, String parentid, String expertype, StringCallback callback) {
        // Same endpoint as getTagsByType but with parentid and the lower-case expertype key, so
        // the two maps share only typeId and a server change to one key affects only one method.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("typeId", typeId);
        params.put("parentid", parentid);
        params.put("expertype", expertype);
        HttpClient.get(context, "/knowledge/getTags.shtml", params, callback);
    }

    //系统用户列表
    public static void getSysAccountList(Context context, int pageNo , String userName, String xzqhCode,
                                     String role, String expertType, String score, String time, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // pageNo is stringified and pageSize is fixed at "20". Each filter below is added only
        // when TextUtils.isEmpty reports it as neither null nor zero-length, so null and "" both
        // drop the key. Example: only userName "li" set sends pageNo, pageSize and userName.
        params.put("pageNo", pageNo +"");
        params.put("pageSize", "20");
        if(!TextUtils.isEmpty(xzqhCode)) {
            params.put("xzqhCode", xzqhCode);
        }

        if (!TextUtils.isEmpty(userName)) {
            params.put("userName", userName);

        }

        if (!TextUtils.isEmpty(role)) {
            params.put("role", role);
        }

        if (!TextUtils.isEmpty(expertType)) {
            // expertType is sent under the lower-case key experttype; the map key, not the
            // argument name, is what the request carries.
            params.put("experttype", expertType);
        }

        if (!TextUtils.isEmpty(score)) {
            params.put("score", score);
        }

        if (!TextUtils.isEmpty(time)) {
            // time travels under the key lastlogintime, so callers must pass it in whatever text
            // form that key accepts.
            params.put("lastlogintime", time);
        }

        HttpClient.get(context, "/account/syslist.shtml", params, callback);
    }

    /**
     * 轨迹点赞
     * */
    public static void trackLike(Context context, int accountId, int origin, StringCallback callback) {
        // Same two keys as trackUnliked, accountId and souceId, with origin in the souceId slot;
        // the request goes through HttpClient.post.
        Map<String, String> params = new HashMap<>();
        params.put("accountId", String.valueOf(accountId));
        params.put("souceId", String.valueOf(origin));
        HttpClient.post(context, "/system_traject/trackLike.shtml", params, callback);
    }


    /*设置置顶*/
    public static void setQuesTop(Context context, int quesId, int type, StringCallback callback) {
        // quesId is sent under the generic key id and type under type; both ints become decimal
        // text before the post.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(quesId));
        params.put("type", String.valueOf(type));
        HttpClient.post(context, "/techQA/isQuesTop.shtml", params, callback);
    }
    /*点赞*/
    public static void addQuestionLike(Context context, int accountId, int sourceId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // typeid and isQuestion are fixed at "1". deleteQuestionLike sends an identical four-key
        // map to its delete endpoint, so the two must keep the same keys and fixed values to
        // address the same like.
        params.put("typeid", "1");
        params.put("accountid", String.valueOf(accountId));
        params.put("sourceid", String.valueOf(sourceId));
        params.put("isQuestion", "1");
        HttpClient.get(context, "/techQA/addLike.shtml", params,callback);
    }
    /*取消点赞*/
    public static void deleteQuestionLike(Context context, int accountId, int sourceId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Same four keys and fixed values as addQuestionLike; only the path differs.
        params.put("typeid", "1");
        params.put("accountid", String.valueOf(accountId));
        params.put("sourceid", String.valueOf(sourceId));
        params.put("isQuestion", "1");
        HttpClient.get(context, "/techQA/deleteLike.shtml", params, callback);
    }
    /*更新提问*/
    public static void updateQuestion(Context context, int id, int type, StringCallback callback) {
        // type is sent under the key isques, so the int argument, for example 1, becomes isques=1
        // in the post, with id beside it.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("isques", String.valueOf(type));
        HttpClient.post(context, "/techQA/updateQues.shtml", params, callback);
    }

    /*按状态获取直播列表*/
    public static void getLiveByState(int pageNo, int pageSize, StringCallback callback) {
        // Uses MyApplication.getInstance() as the Context; both pageNo and pageSize are
        // caller-controlled here, unlike the many fixed-size lists in this class.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.get(MyApplication.getInstance(), "yunlive/getLiveByState.shtml", params, callback);
    }

    /**
     *验证邀请码
     */
    public static void checkInviteCode(Context context, String code, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The invite code is the only parameter and is forwarded unchanged.
        params.put("code", code);
        HttpClient.get(context, "/invite/checkCode.shtml", params, callback);
    }


    /**
     * 问题详情
     */
    public static void getQuestionDetails(Context context, String quesId, String likeAccountId, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // likeAccountId goes out as likeAccountid, ending in a lower-case id; findListReply and
        // getQuesDetailSorted use the same spelling for the same kind of value.
        params.put("quesId", quesId);
        params.put("likeAccountid", likeAccountId);
        HttpClient.get(context, "/techQA/Details.shtml", params, callback);
    }


    /**
     * 获取视频图册
     */
    public static void searchQaPhoto(Context context, String qaId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // qaId is optional: when it is null or empty the map stays empty, so the GET is sent with
        // no parameters of its own.
        if (!TextUtils.isEmpty(qaId)) {
            params.put("qaId", qaId);
        }

        HttpClient.get(context, "/video/searchQAPhoto.shtml", params,callback);
    }

    /**
     * 我的关注
     */
    public static void getMyConcerned(Context context, String accountId, String relType, String pageNo, String name, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // All four strings are posted as given, including name, which has no empty check, so a
        // blank search still sends the name key.
        params.put("accountid", accountId);
        params.put("reltype", relType);
        params.put("pageNo", pageNo);
        params.put("name", name);
        HttpClient.post(context, "/relation/myconcerned.shtml", params, callback);
    }

    /**
     * 专家回复问题详情
     * @param  followAccountId  专家跟进人id
     */
    public static void getExpertDetails(Context context, int quesId, int followAccountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Both ints are converted with String.valueOf; followAccountId is sent under the key
        // followaccountid, and quesId keeps its camel case.
        params.put("quesId", String.valueOf(quesId));
        params.put("followaccountid", String.valueOf(followAccountId));
        HttpClient.get(context, "//expertTechQA/expertDetails.shtml", params,callback);
    }

    /**
     * 获取问题的产业标签、标签
     */
    public static void getQuestionIndustryTags(Context context, String quesId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The question id is sent under the generic key id, not quesId as in the other question
        // calls.
        params.put("id", quesId);
        HttpClient.get(context, "/knowledge/getQuestionIndustryTags.shtml", params, callback);
    }

    /**
     * 发布帖子
     */
    public static void publishThread(Context context, String content, String theme, String accountId, String forumId, String typeId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // theme is sent under the key title; content, accountid, forumid and typeid go beside it
        // in the post to the publishsave2 path.
        params.put("content", content);
        params.put("title", theme);
        params.put("accountid", accountId);
        params.put("forumid", forumId);
        params.put("typeid", typeId);
        HttpClient.post(context, "/boardThreads/publishsave2.shtml", params, callback);
    }
    /**
     * 获取帖子详情
     * */
    public static void getThreadDetail(int threadid, int accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // threadid becomes the key id and accountId keeps camel case; the Context is
        // MyApplication.getInstance().
        params.put("id", String.valueOf(threadid));
        params.put("accountId", String.valueOf(accountId));
        HttpClient.get(MyApplication.getInstance(), "/boardThreads/appDetail.shtml", params, callback);
    }

    /**
     * 获取上传列表
     */
    public static void getScoreUploadList(int accountId, int pageNo, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Page size is fixed at 10; pageNo and accountId are ints turned into decimal text, for
        // example pageNo 4 gives "4".
        params.put("accountId", String.valueOf(accountId));
        params.put("pageSize", String.valueOf(10));
        params.put("pageNo", String.valueOf(pageNo));
        HttpClient.get(MyApplication.getInstance(), "/scoreproduct/uploadlist.shtml", params, callback);
    }

    //删除问题
    public static void deleteQuestion(Context context, String questionId, String accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Both ids are posted, accountid in lower case and quesId in camel case.
        params.put("accountid", accountId);
        params.put("quesId", questionId);
        HttpClient.post(context, "/techQA/deleteQues.shtml", params, callback);
    }

    /**
     * 记录回复
     */
    public static void addServiceReply(Context context, String serviceId, String accountId, String content, String parentId, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // parentid is put even when the caller passes null or empty, so the reply is posted with
        // whatever parent value it was given.
        params.put("serviceid", serviceId);
        params.put("accountid", accountId);
        params.put("content", content);
        params.put("parentid", parentId);
        HttpClient.post(context, "/serviceRecordReply/addReply.shtml", params,callback);
    }

    /**
     * 地址列表
     */
    public static void getAddressList(int accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // accountId becomes decimal text and is the only parameter for the address list.
        params.put("accountId", String.valueOf(accountId));
        HttpClient.get(MyApplication.getInstance(), "/scoreproduct/addressList.shtml", params, callback);
    }

    /**
     * 运营内容分类列表
     */
    public static void getOperativeTypes(Context context, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // pageSize is fixed at "15" and is the only parameter; getOperativeList further down also
        // fixes its page size at 15.
        params.put("pageSize", "15");
        HttpClient.get(context, "/operative/typelist.shtml", params, callback);
    }

    /**
     * Fetches by expertId alone, sent in camel case as a GET.
     */
    public static void getExpertEvaluation(Context context, String expertId, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("expertId", expertId);
        HttpClient.get(context, "/evaluation/selectById.shtml", params,callback);
    }

    //取消点赞
    public static void cancelPraise (Context context, String accountId, String recordId, String url, StringCallback callback) {
        // url is spliced in as a path segment between two slashes: url "serviceRecord" yields
        // "/serviceRecord/unClickUnPraise.shtml", so the caller chooses the module. clickPraise
        // builds its path the same way, and both send accountid and recordid.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId);
        params.put("recordid", recordId);
        HttpClient.get(context, "/" + url + "/unClickUnPraise.shtml", params,callback);
    }
    /**
     * 获取商品详情
     */
    public static void getScoreProductDetail(int categoryId, int id, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Both ints become decimal text under categoryId and id; the request uses
        // MyApplication.getInstance() as Context.
        params.put("categoryId", String.valueOf(categoryId));
        params.put("id", String.valueOf(id));
        HttpClient.get(MyApplication.getInstance(), "/scoreproduct/detail.shtml", params, callback);
    }

    /**
     * 获取个人视频
     */
    public static void getVideoOneById(int lastId, int accountId, StringCallback callback){
        HashMap<String, String> params = new HashMap<String, String>();
        // lastId and accountId are always sent, so a lastId of 0 goes out as "0" rather than being
        // left out as in getVideoList.
        params.put("accountId", String.valueOf(accountId));
        params.put("lastId", String.valueOf(lastId));
        HttpClient.get(MyApplication.getInstance(), "/chungeng/videoOneById.shtml", params,callback);
    }

    /**
     * 获取服务记录详情
     */
    public static void getServiceRecordById(Context context, int id, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // id + "" turns the int into text, for example 12 into "12".
        params.put("id", id + "");
        HttpClient.get(context, "/system_traject/getServiceRecordById.shtml", params ,callback);
    }

    /**
     * 提交回复内容
     *
     */
    public static void saveVideoComment(Context context, String sourceId, String accountId, String content, String parentId, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // All four strings are posted without checks; sourceid and parentid use lower-case keys,
        // while saveVideoCommentWithParent omits these keys for -1.
        params.put("sourceid", sourceId);
        params.put("accountid", accountId);
        params.put("content", content);
        params.put("parentid", parentId);
        HttpClient.post(context, "/qyvideo/saveComment.shtml", params,callback);
    }

    //兑换历史列表
    public static void getScoreOrderHistory(int accountId, int pageNo, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Page size is fixed at 10; accountId and pageNo become decimal text.
        params.put("accountId", String.valueOf(accountId));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        HttpClient.get(MyApplication.getInstance(), "/scoreorder/history.shtml", params, callback);
    }

    /**
     * 农户直接提问
     *
     * */
    public static void uploadPrivateMsg(Context context, String accountId, String typeId, String title, String text, String xzqhCode, Map<String, File> files, StringCallback callback) {
        // toaccountid is always "-1", text is sent under the key msg, and the file map goes
        // through uploadFiles with "file" as the file key argument along with the caller's
        // Context.
        HashMap<String, String> map = new HashMap<>();
        map.put("accountid", accountId);
        map.put("toaccountid", "-1");
        map.put("title", title);
        map.put("msg", text);
        map.put("typeid", typeId);
        map.put("xzqhcode", xzqhCode);
        HttpClient.uploadFiles(context, "//private/msg/upload.shtml", map, "file", files, callback);
    }

    /**
     * Both ids are int-to-text concatenations, for example id 5 becomes "5"; the delete is issued
     * as a GET.
     */
    public static void deleteMoment(Context context, int id, int accountId, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId + "");
        params.put("id", id + "");
        HttpClient.get(context, "/moments/delete.shtml", params, callback);
    }

    /*点赞*/
    public static void clickPraise(Context context, String accountId, String recordId, String url, StringCallback callback) {
        // Same path splicing as cancelPraise: url "serviceRecord" yields
        // "/serviceRecord/clickPraise.shtml", and accountid and recordid are sent unchanged.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId);
        params.put("recordid", recordId);
        HttpClient.get(context, "/" + url + "/clickPraise.shtml", params,callback);
    }

    //需求详情
    public static void deleteBaseDemandDetail (int id, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The id is sent as decimal text to the detailsById endpoint with
        // MyApplication.getInstance() as Context.
        params.put("id", String.valueOf(id));
        HttpClient.get(MyApplication.getInstance(), "baseDemand/detailsById.shtml", params,callback);
    }

    /**
     * 获取热门商品列表
     */
    public static void getHotProducts(StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // categoryId 9 and typeId 3 are fixed; the caller supplies only the callback, so the
        // request is the same on every call.
        params.put("categoryId", String.valueOf(9));
        params.put("typeId", String.valueOf(3));
        HttpClient.get(MyApplication.getInstance(), "/scoreproduct/listHot.shtml", params, callback);
    }

    /**
     * 获取群聊信息
     */
    public static void getGroupListByAccount(int pageNo, int accountId, int pageSize, String addr, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Unlike most calls, this goes through HttpClient.getWithParams without a Context, and
        // addr is joined to the path by plain concatenation: addr "X" gives
        // "X/easemod/chatgroup/getGroupListByAccountid.shtml", so an addr ending in a slash
        // produces a double slash.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("accountid", String.valueOf(accountId));
        HttpClient.getWithParams(addr + "/easemod/chatgroup/getGroupListByAccountid.shtml", params, callback);
    }

    //删除收藏
    public static void deleteCollection (Context context, int sourceId, int accountId, String sourcesTable, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // sourcesTable + "" leaves a String unchanged except that null becomes "null". The
        // four-argument addCollection further down uses the same three keys for the opposite
        // action.
        params.put("accountId", accountId + "");
        params.put("sourcesId", sourceId + "");
        params.put("sourcesTable", sourcesTable + "");
        HttpClient.get(context, "/share/deleteCollection.shtml", params, callback);
    }

    /**
     * 新闻分类
     * @param pageNo 当前页数
     * @param pageSize 显示数量
     */
    @Deprecated
    public static void getProminentNewType(Context context, int pageNo, int pageSize, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // type is fixed at "1"; the paging ints become text via concatenation, for example pageNo
        // 1 and pageSize 10 give "1" and "10".
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        params.put("type", 1+"");
        HttpClient.get(context, "/prominent/newtype.shtml", params, callback);
    }

    //视频详情
    public static void getNativeVideoDetail(Context context, int id, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The int id becomes text by concatenation and is the only parameter.
        params.put("id", id + "");
        HttpClient.get(context, "/video/nativeDetail.shtml", params, callback);
    }

    /**
     * 新闻分类列表
     */
    @Deprecated
    public static void getProminentTypeList(Context context, StringCallback callback) {
        // The map stays empty, so the GET carries no parameters of its own.
        Map<String, String> params = new HashMap<String, String>();
        HttpClient.get(context, "/prominent/typelist.shtml", params, callback);
    }




    //获取图册
    public static void getGalleryByCode(int accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // code is fixed at "441800" rather than taken from the caller; accountid is the only value
        // that varies.
        params.put("code", String.valueOf(441800));
        params.put("accountid", String.valueOf(accountId));
        HttpClient.get(MyApplication.getInstance(), "/qynb/galerry.shtml", params, callback);
    }

    /**
     * 获取渠道图册
     */
    public static void getAccountGallery(int type, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Same "441800" literal, here written directly as text and sent under xzqhcode.
        // getGalleryAll hits the same path with an empty map, so it sends neither xzqhcode nor
        // type.
        params.put("xzqhcode", "441800");
        params.put("type", type + "");
        HttpClient.get(MyApplication.getInstance(), "/account/galerry.shtml", params, callback);
    }

    /**
     * 获取涨跌幅排名
     */
    public static void getPriceTrend(StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The path has no .shtml suffix and sits under its own prefix; the map is empty, so only
        // the callback varies between calls.
        HttpClient.get(MyApplication.getInstance(), "/agsoso-market/api/price/FindPriceTrend", params, callback);
    }

    //问题相关人员列表
    public static void getAllQuePeople(Context context, int pageNo, String accountId, String industryId, String quesId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // pageSize is fixed at "20"; pageNo becomes text, and the three string ids pass through
        // unchanged under lower-case keys.
        params.put("quesid", quesId);
        params.put("industryid", industryId);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "20");
        params.put("accountid", accountId);
        HttpClient.get(context, "/expertTechQA/getAllQuePeople.shtml", params, callback);
    }

    //删除回复
    public static void deleteReply(Context context, String replyId, String accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Sent through HttpClient.post with accountid and the camel-case replyId key.
        params.put("accountid", accountId);
        params.put("replyId", replyId);
        HttpClient.post(context, "/techQA/deleteReply.shtml", params, callback);
    }

    /**
     * Passes a new empty map inline, so the request has no parameters of its own.
     */
    public static void getProjectTypeList(Context context, StringCallback callback) {
        HttpClient.get(context, "/auditInfos/listProjectType.shtml", new HashMap<String, String>(), callback);
    }

    //查询专家农户关注的列表
    public static void getRelationList(Context context, String accountid,
                                       String experaccountid, String roleType,
                                       String uuid, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Each of the four keys is added only when its argument is non-null and non-empty, so a
        // call with all four empty sends no parameters. Concatenating "" onto these strings does
        // not change them.
        if (!TextUtils.isEmpty(accountid)) {
            params.put("accountid", accountid + "");
        }
        if (!TextUtils.isEmpty(experaccountid)) {
            params.put("experaccountid", experaccountid + "");
        }
        if (!TextUtils.isEmpty(roleType)) {
            params.put("roleType", roleType + "");
        }
        if (!TextUtils.isEmpty(uuid)) {
            params.put("uuid", uuid + "");
        }
        HttpClient.get(context, "/relation/list.shtml", params, callback);
    }

    /**
     * 单条记录支持量
     */
    public static void getServiceRecordLike(int id, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The int id becomes decimal text and is the only parameter.
        params.put("id", String.valueOf(id));
        HttpClient.get(MyApplication.getInstance(), "/serviceRecord/getServiceRecordLike.shtml", params, callback);
    }

    //第三方登录绑定手机号
    public static void getBindTokenPhoneCode(Context context, String openId, String uid,
                                             String unionGender, String name, String iconUrl,
                                             String code, String phoneNumber, StringCallback callback) {
        // Posts the third-party profile fields plus code and phone; iconUrl goes as iconurl and
        // phoneNumber as phone. getTocken sends the same first five keys without code and phone.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("openid", openId);
        params.put("uid", uid);
        params.put("unionGender", unionGender);
        params.put("name", name);
        params.put("iconurl", iconUrl);
        params.put("code", code);
        params.put("phone", phoneNumber);
        HttpClient.post(context, "/user/getBindTokenPhoneCode.shtml", params,callback);
    }


    /**
     * 删除视频
     */
    public static void deleteVideo(int accountId, int id, StringCallback callback) {
        // Posted with MyApplication.getInstance() as Context; both ints are sent as decimal text.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", String.valueOf(accountId));
        params.put("id", String.valueOf(id));
        HttpClient.post(MyApplication.getInstance(), "/qyvideo/delete.shtml", params, callback);
    }

    /**
     * 获取兑换首页
     */
    public static void getScoreProductIndex(StringCallback callback){
        // Empty parameter map; only the path and callback are passed.
        HashMap<String, String> params = new HashMap<>();
        HttpClient.get(MyApplication.getInstance(), "/scoreproduct/index.shtml", params, callback);
    }


    /**
     * 日志详情
     */
    public static void getDiaryDetails(Context context, int diaryId, int userId, StringCallback callback) {
        // diaryId is sent as id and userId keeps its name; this detail read goes through
        // HttpClient.post.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(diaryId));
        params.put("userId", String.valueOf(userId));
        HttpClient.post(context, "/diary/details.shtml", params,callback);
    }

    /**
     * 记录的评论列表
     */
    public static void getServiceRecordComments(int id, int pageNo, StringCallback callback) {
        // Page size is fixed at 10; id and pageNo are converted with String.valueOf.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(id));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        HttpClient.get(MyApplication.getInstance(), "/serviceRecord/getServiceRecordComment.shtml", params, callback);
    }

    /**
     * 优质回复列表
     */
    public static void getGoodReplies(Context context, String pageNo, String pageSize, String accountId, StringCallback callback) {
        // All three strings are forwarded unchanged, with accountId in camel case.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("accountId", accountId);
        HttpClient.get(context, "/relation/goodReplies.shtml", params, callback);
    }


    /**
     * Deletes through a GET whose only parameter is id.
     */
    public static void deleteAgriInfo(Context context, String id, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpClient.get(context, "/agriInfo/delete.shtml", params, callback);
    }

    // 热门视频
    public static void getQyVideoHeadlines(int accountId, StringCallback callback) {
        // accountId becomes decimal text under the lower-case key accountid.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", String.valueOf(accountId));
        HttpClient.get(MyApplication.getInstance(),"/qyvideo/headlines.shtml", params,callback);
    }

    /**
     * 供求删除
     */
    public static void deleteBaseDemand(int accountId, int reqId, StringCallback callback) {
        // reqId is sent under the generic key id, beside accountId in camel case, through a post.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountId", String.valueOf(accountId));
        params.put("id", String.valueOf(reqId));
        HttpClient.post(MyApplication.getInstance(), "/baseDemand/delete.shtml", params, callback);
    }

    /**
     * 上传文件
     */
    public static void uploadBoardFile(File file, StringCallback callback) {
        // The parameter map is empty; the single file goes through HttpClient.uploadFile with
        // "file" as the file key, and no Context is passed.
        Map<String, String> params = new HashMap<String, String>();
        HttpClient.uploadFile("/boardThreads/uploadFile.shtml", params, "file",
                file, callback);
    }


    /**
     * 完善用户资料
     */
    public static void improveMember(Context context, String accountId,
                                     String name, String xzqhCode, String majorType,
                                     String crop, String myAttention, String id, StringCallback callback) {
        // The eight caller values are put without any empty checks, so each key is sent even when
        // its value is blank; accountId keeps camel case while the other keys are lower case.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("xzqhcode", xzqhCode);
        params.put("majortype", majorType);
        params.put("crop", crop);
        params.put("myattention", myAttention);
        params.put("id", id);
        params.put("name", name);
        params.put("accountId", accountId);
        params.put("scoreTypeid", "1");
        // Passes a URL already built on ApiConfig.baseUrl, where the other calls pass only a
        // path. scoreTypeid is fixed to "1".
        HttpClient.post(context, ApiConfig.baseUrl + "mobile/account/improveMember.shtml", params, callback);
    }

    /**
     * 获取商品产业列表
     */
    public static void getIndustryList(StringCallback callback) {
        // Empty parameter map with MyApplication.getInstance() as Context.
        HashMap<String, String> params = new HashMap<String, String>();
        HttpClient.get(MyApplication.getInstance(), "/qyProduct/getIndustryList.shtml", params, callback);
    }
    /**
     * Issues no request of its own: the tag is handed straight to HttpClient.cancel.
     */
    public static void send(Object tag){
        HttpClient.cancel(tag);
    }



    /**
     * 点赞或不满意
     */
    public static void trackFeel(Context context, int accountId, int origin, int action, StringCallback callback) {
        // action is sent as feelType beside the accountId and souceId keys shared with trackLike
        // and trackUnliked.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountId", String.valueOf(accountId));
        params.put("souceId", String.valueOf(origin));
        params.put("feelType", String.valueOf(action));
        HttpClient.post(context, "/system_traject/trackFeel.shtml", params, callback);
    }

    /**
     * 获取问题列表
     *
     * */
    public static void addExpertQuestionList(Context context, String isOneToOne, String pageNo, int pageSize,
                                             String userId, String order, String code, String typeId,
                                             String tags, String products, String leftDate, String rightDate,
                                             String days, String followAccountId, StringCallback callback){
        Map<String, String> params = new HashMap<String, String>();
        // roleId comes from SpUtils under "roleid", falling back to -1 when nothing is stored, so
        // a caller without a saved role sends roleId=-1.
        int roleId = SpUtils.getInt("roleid", -1);
        // Concatenating "" with a String leaves it unchanged except that null becomes the text
        // "null"; pageSize is the only int here and becomes its decimal text, for example 10 gives
        // "10".
        params.put("userId", ""+userId);
        params.put("roleId", ""+roleId);
        params.put("pageNo", ""+pageNo);
        params.put("pageSize", ""+pageSize);
        params.put("code", code);
        params.put("order", order);
        params.put("followaccountid", followAccountId);
        params.put("typeid", "" + typeId);
        params.put("tags", tags);
        params.put("leftdate", leftDate);
        params.put("rightdate", rightDate);
        params.put("days", days);
        params.put("products", products);
        params.put("isonetoone", isOneToOne);
        // getQuestionList, addExpertQuestionListWithContent, getQuestionListFull and
        // getQuestionListByVariety call this same questionList endpoint with different key sets,
        // so a change to one key may need checking in all five.
        HttpClient.get(context, "/techQA/questionList.shtml", params, callback);
    }

    /**
     * 获取找回密码的验证码
     */
    public static void getPasswordCode(Context context, String phoneNumber, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // This overload puts phoneNumber even when it is empty; the one-argument overload further
        // down skips an empty number.
        params.put("phoneNumber", phoneNumber);
        HttpClient.get(context, "/account/getPasswordCode.shtml", params,callback);
    }

    /**
     * 音频分类列表
     */
    public static void getMusicList(int pageNo, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The map is empty, so the GET carries no parameters of its own.
        HttpClient.get(MyApplication.getInstance(),"/music/list.shtml", params,callback);
    }

    /**
     * 需求发布和回应检测
     */
    public static void getDemandOne(StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // Empty parameter map with MyApplication.getInstance() as Context.
        HttpClient.get(MyApplication.getInstance(),"/baseDemand/getDemandOne.shtml", params,callback);
    }

    //第三方登录获取token
    public static void getTocken(Context context, String openId, String uid,
                                 String unionGender, String name, String iconUrl,
                                 StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The five third-party profile values are posted with iconUrl under iconurl;
        // getBindTokenPhoneCode extends the same set with code and phone.
        params.put("openid", openId);
        params.put("uid", uid);
        params.put("unionGender", unionGender);
        params.put("name", name);
        params.put("iconurl", iconUrl);
        HttpClient.post(context, "/user/getTocken.shtml", params,callback);
    }

    /**
     * 点赞
     */
    public static void clickPraiseBaseComment(Context context, int accountId,
                                              int sourceId, String sourcetable,
                                              StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // sourcetable is optional: null or empty drops it, while the two ints are always sent as
        // text. Example: accountId 3, sourceId 9 and an empty table send accountid=3 and
        // sourceid=9 only.
        params.put("accountid", accountId + "");
        params.put("sourceid", sourceId + "");
        if (!TextUtils.isEmpty(sourcetable)) {
            params.put("sourcetable", sourcetable);
        }
        HttpClient.get(context, "/baseComment/clickPraise.shtml", params,callback);
    }
    /**
     * 删除报价
     */
    public static void deletePrice(int accountId, int id, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();

        // Both ints become decimal text; the delete goes through a post with
        // MyApplication.getInstance() as Context.
        params.put("accountid", String.valueOf(accountId));
        params.put("id", String.valueOf(id));

        HttpClient.post(MyApplication.getInstance(), "/qyProduct/deletePrice.shtml", params, callback);
    }


    /**
     * 获取详情
     */
    public static void getQynbDetails(int id,StringCallback callback) {
        Map<String,String> params = new HashMap<>();
        // The id becomes decimal text and is the only parameter.
        params.put("id",String.valueOf(id));
        HttpClient.get(MyApplication.getInstance(),"/qynb/details.shtml", params,callback);
    }


    /**
     * 完善个人信息
     */
    public static void improve(Context context, String name, String userId, String accountId, String roleId,
                               Map<String, File> files, StringCallback callback) {
        // name is sent as nickName; the files go through uploadFiles with the Context and "file"
        // as the file key.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("nickName", name);
        params.put("userId", userId);
        params.put("accountId", accountId);
        params.put("roleId", roleId);
        HttpClient.uploadFiles(context, "/account/improve.shtml", params, "file", files, callback);
    }

    /**
     * Takes the generic Callback rather than StringCallback and posts to a full address built from
     * ApiConfig.PEST_BASE_URL; pageSize is fixed at 10 and pageNo becomes text.
     */
    public static void getPlantList(Context context, int pageNo, Callback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", 10 + "");
        HttpClient.post(context, ApiConfig.PEST_BASE_URL + "/pest/app/infoList/dictPlantlist", params,callback);
    }

    /**
     * 删除技术推广发布的内容
     * */
    public static void deleteSubsidyPush(Context context, int accountId, int itemId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // itemId goes out under the plural key ids, with accountId beside it, through a GET.
        params.put("accountId", accountId + "");
        params.put("ids", itemId + "");
        HttpClient.get(context, "/subsidy/pushtech/del.shtml", params, callback);
    }


    /*系统用户列表*/
    public static void getQylist(int pageNo, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // "4418" is fixed for xzqhCode and pageSize at 10; pageNo is the only value from the
        // caller.
        params.put("xzqhCode", "4418");
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        HttpClient.get(MyApplication.getInstance(),"/account/qylist.shtml", params,callback);
    }


    /**
     * 删除商品
     */
    public static void deleteScoreProduct (int accountId, int id, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();

        // Both ints become decimal text; the delete is posted with MyApplication.getInstance() as
        // Context.
        params.put("accountid", String.valueOf(accountId));
        params.put("id", String.valueOf(id));

        HttpClient.post(MyApplication.getInstance(), "/scoreproduct/delete.shtml", params, callback);
    }

    /**
     * 获取回复的回复
     */
    public static void findListReply(Context context, String quesId, String likeAccountId,
                                     String pageNo, String parentId,
                                     StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        // pageSize is fixed at "10"; all four strings are posted as given, with likeAccountId
        // under likeAccountid.
        params.put("quesId", quesId);
        params.put("likeAccountid", likeAccountId);
        params.put("pageNo", pageNo);
        params.put("parentid", parentId);
        params.put("pageSize", "10");
        HttpClient.post(context, "/techQA/findListReply.shtml", params, callback);
    }

    //按内容获取问题列表
    public static void addExpertQuestionListWithContent(Context context, String isOneToOne, String pageNo, int pageSize,
                                                        String userId, String order, String code, String typeId,
                                                        String tags, String products, String leftDate, String rightDate,
                                                        String days, String followAccountId, String content,
                                                        StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Same SpUtils lookup and key set as addExpertQuestionList, plus content. ""+content turns
        // a null content into the text "null" rather than dropping the key.
        int roleId = SpUtils.getInt("roleid", -1);
        params.put("userId", ""+userId);
        params.put("roleId", ""+roleId);
        params.put("pageNo", ""+pageNo);
        params.put("pageSize", ""+pageSize);
        params.put("code", code);
        params.put("order", order);
        params.put("followaccountid", followAccountId);
        params.put("typeid", "" + typeId);
        params.put("tags", tags);
        params.put("leftdate", leftDate);
        params.put("rightdate", rightDate);
        params.put("days", days);
        params.put("products", products);
        params.put("isonetoone", isOneToOne);
        params.put("content", ""+content);
        HttpClient.get(context, "/techQA/questionList.shtml", params, callback);
    }


    /**
     * Reads base info by type through a post; title and sourceName (sent as sourcename) are
     * optional and dropped when null or empty, while typeid, pageNo, pageSize, accountid and code
     * are always put.
     */
    public static void publishBaseInfo(Context context,
                                       String title,
                                       String typeId,
                                       String pageNo,
                                       String pageSize,
                                       String accountId,
                                       String code,
                                       String  sourceName,
                                       StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        if(!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }
        params.put("typeid", typeId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("accountid", accountId);
        params.put("code", code);
        if(!TextUtils.isEmpty(sourceName)) {
            params.put("sourcename", sourceName);
        }
        HttpClient.post(context, "/baseInfos/findBaseByTypeId.shtml", params, callback);
    }

    /**
     * 获取版块列表
     *
     * */
    public static void getForums(Context context, String accountId,String parentId, String forumName, StringCallback callback) {
        // All three strings are put unchecked; parentId and forumName keep camel case while
        // accountid is lower case.
        Map<String, String> params = new HashMap<>();
        params.put("parentId", parentId);
        params.put("accountid", accountId);
        params.put("forumName", forumName);
        HttpClient.get(context, "/bbs/getForums.shtml", params, callback);
    }

    /**
     * Only accountid is sent, as the int's decimal text.
     */
    public static void getTrajectoryYears(Context context, int accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId + "");
        HttpClient.get(context, "/system_traject/getYear.shtml", params, callback);
    }

    /**
     * year + "" and month + "" leave the strings unchanged, except that a null becomes "null";
     * accountid becomes decimal text.
     */
    public static void getTrajectoryList(Context context, int accountId, String year, String month, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId + "");
        params.put("year", year + "");
        params.put("month", month + "");
        HttpClient.get(context, "/system_traject/getTrajectoryList.shtml", params, callback);
    }


    /**
     * type is optional; with none, the GET has no parameters of its own.
     */
    public static void getPriceTypeList(String type, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        HttpClient.get(MyApplication.getInstance(), "/baseDemand/priceTypeList.shtml", params, callback);
    }

    /**
     * Unlike addExpertQuestionList, this sends accountid and neither pageSize nor followaccountid;
     * roleId again comes from SpUtils under "roleid" with -1 as default.
     */
    public static void getQuestionList(Context context, String accountId, String isOneToOne, String pageNo, String userId,
                                       String order, String code, String typeId, String tags, String products,
                                       String leftDate, String rightDate, String days, StringCallback callback){
        Map<String, String> params = new HashMap<String, String>();
        int roleId = SpUtils.getInt("roleid", -1);
        params.put("accountid", ""+accountId);
        params.put("isonetoone", isOneToOne);
        params.put("userId", ""+userId);
        params.put("roleId", ""+roleId);
        params.put("pageNo", ""+pageNo);
        params.put("code", code);
        params.put("order", order);
        params.put("typeid", "" + typeId);
        params.put("tags", tags);
        params.put("leftdate", leftDate);
        params.put("rightdate", rightDate);
        params.put("days", days);
        params.put("products", products);
        HttpClient.get(context, "/techQA/questionList.shtml", params, callback);
    }


    /**
     * 添加收藏
     */
    public static void addCollection(int accountId, int sourcesId, StringCallback callback) {
        // sourcesTable is fixed to "user_diary"; the four-argument overload further down takes the
        // table from the caller, while this one always addresses diaries.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountId", String.valueOf(accountId));
        params.put("sourcesTable", "user_diary");
        params.put("sourcesId", String.valueOf(sourcesId));
        HttpClient.get(MyApplication.getInstance(), "/share/addCollection.shtml", params, callback);
    }


    /**
     * 首页产业列表获取
     */
    public static void getIndustry(Context context, StringCallback callback){
        HashMap<String, String> params = new HashMap<String, String>();
        // Empty parameter map; the caller's Context is passed through.
        HttpClient.get(context,"/subsidyxzqh/getIndustry.shtml",params,callback);
    }

    /**
     * 获取列表数据
     */
    @Deprecated
    public static void listData (Context context, int typeId, String name, int pageNo, int pageSize, StringCallback callback) {
        // typeId 0 and an empty or null name are both left out; the paging ints are always sent.
        // Example: typeId 0, name "", pageNo 1, pageSize 10 send only pageNo and pageSize.
        HashMap<String, String> params = new HashMap<String, String>();

        if (typeId != 0) {
            params.put("typeid", typeId + "");
        }

        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        HttpClient.get(context, "/prominent/listdata.shtml", params, callback);
    }


    /**
     * 日志取消点赞
     */
    public static void deleteLike(Context context, int sourceId, int accountId, StringCallback callback) {
        // Both ints become decimal text, sourceid for the diary and accountid for the account.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", String.valueOf(accountId));
        params.put("sourceid", String.valueOf(sourceId));
        HttpClient.get(context, "/diary/deleteLike.shtml", params, callback);
    }

    /**
     * Same path as getAccountGallery but with an empty map, so neither xzqhcode nor type is sent.
     */
    public static void getGalleryAll(StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        HttpClient.get(MyApplication.getInstance(),"/account/galerry.shtml", params,callback);
    }

    /*活动上架*/
    public static void pushActivity(Context context, int itemId, String status, int accountId, StringCallback callback) {
        // status is sent under the key typeId; pushAgriActivity builds the same three-key map for
        // its own endpoint.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", itemId + "");
        params.put("typeId", status);
        params.put("accountId", accountId + "");
        HttpClient.post(context, "/auditInfos/pushActivites.shtml", params, callback);
    }

    /**
     * 观看直播详情
     */
    public static void getLiveDetail (Context context, int id, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(id));
        HttpClient.get(context, "/yunlive/liveDetail.shtml", params, callback);
    }


    /*取消点赞基础评论*/
    public static void unClickUnPraiseBaseComment (Context context, int accountId, int id, String tableName, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // sourcetable is optional here as in clickPraiseBaseComment, so the praise and unpraise
        // pair send the same keys for the same table.
        params.put("accountid", "" + accountId);
        params.put("sourceid", "" + id);

        if (!TextUtils.isEmpty(tableName)) {
            params.put("sourcetable", tableName);
        }
        HttpClient.get(context, "/baseComment/unClickUnPraise.shtml", params, callback);
    }

    /**
     * isAccept is sent as iscompleted text, for example 1 gives "1"; replyid and questionid use
     * lower-case keys.
     */
    public static void clickAcceptAnswer(Context context, String accountId, String replyId, String quesId, int isAccept, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId);
        params.put("replyid", replyId);
        params.put("questionid", quesId);
        params.put("iscompleted", isAccept + "");
        HttpClient.get(context, "/techQA/clickAccept.shtml", params, callback);
    }


    /**
     * 获取回复的评论
     */
    public static void findReplyAll(Context context, int parentId, int pageNo, int pageSize, StringCallback callback) {
        // All three ints become text by concatenation, with parentId kept in camel case.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("parentId", "" + parentId);
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        HttpClient.get(context, "/baseComment/findReplyAll.shtml", params, callback);
    }

    /**
     * 农资信息列表
     */
    public static void getAgriInfoList (Context context, String accountId, String pageNo, String pageSize, String address,
                                        String type, String findContent, String isCollection, int isPublic, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // AccountId, Address and Type are capitalised keys. isPublic -1 omits ispublic; any other
        // value, for example 0, is sent as "0".
        params.put("AccountId", accountId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("Address", address);
        params.put("Type", type);
        params.put("findContent", findContent);

        if (isPublic != -1) {
            params.put("ispublic", isPublic + "");
        }

        // Any non-empty isCollection, whatever its text, sends isCollection=1; the caller's string
        // itself is never put.
        if (!TextUtils.isEmpty(isCollection)) {
            params.put("isCollection", "1");
            params.put("AccountId", accountId);
        }

        HttpClient.post(context, "/agriInfo/list1.shtml", params, callback);
    }

    /**
     * 删除地址
     */
    public static void deleteAddress(int id, StringCallback callback) {
        // The id becomes decimal text and is the only parameter.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(id));
        HttpClient.get(MyApplication.getInstance(), "/scoreproduct/deleteAddress.shtml", params, callback);
    }

    /**
     * 单位列表
     */
    public static void getUnitList (StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Empty parameter map; the unit list needs no input.
        HttpClient.get(MyApplication.getInstance(), "/scoreproduct/unitList.shtml", params, callback);
    }

    //获取作物类型列表
    public static void getPlantTypeDetail(Context context, int id, Callback callback) {
        // Posts to ApiConfig.PEST_BASE_URL with the generic Callback; id is the only parameter.
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        HttpClient.post(context, ApiConfig.PEST_BASE_URL + "/pest/app/infoList/dictPlantTypelist", params, callback);
    }

    /**
     * 技术推广列表
     * */
    public static void getTechnologyList(Context context, String type, String pageNo, String pageSize,
                                         String title, String year, StringCallback callback) {
        // title is put unchecked while year is optional and dropped when null or empty.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("title", title);
        if (!TextUtils.isEmpty(year)) {
            params.put("year", year);
        }
        HttpClient.post(context, "/technology/list.shtml", params,callback);
    }


    /**
     * Posts a client-credentials grant form to the caller-supplied url through OkHttpUtils
     * directly, not HttpClient, with 30-second connect, read and write timeouts.
     */
    public static void getAccessToken (String url, String clientId, String clientSecret, StringCallback stringCallback) {
        OkHttpUtils.getInstance();
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(url);

        postFormBuilder.addHeader("Content-Type", "multipart/form-data");
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "client_credentials");
        params.put("client_id", clientId);
        params.put("client_secret", clientSecret);

        // Each entry becomes a form field; only the key of each entry is logged, never its value.
        Set<Map.Entry<String, String>> entries = params.entrySet();
        for(Map.Entry<String, String> entry : entries){
            Log.e(TAG, "params : key - " + entry.getKey());
            postFormBuilder.addParams(entry.getKey(), entry.getValue());
        }

        // The request is built and executed in one chain; each of the three timeouts is 30000 ms
        // on the built call.
        postFormBuilder.tag("")
                .build()
                .connTimeOut(30000)
                .readTimeOut(30000)
                .writeTimeOut(30000)
                .execute(stringCallback);
    }

    /**
     * title is optional and typeid is sent only for a positive typeId, so 0 or a negative id drops
     * it; code is fixed at "4418".
     */
    public static void getLatestBaseInfos (Context context, int typeId, int accountId, String title, int pageNo, int pageSize, final StringCallback stringCallback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId + "");
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }
        if (typeId > 0) {
            params.put("typeid", String.valueOf(typeId));
        }
        params.put("code", "4418");
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        HttpClient.get(context, "/baseInfos/findByMergeTypeid.shtml", params, stringCallback);
    }

    /**
     * lastId is sent only when positive, so 0 omits it and the list starts without a lastId key.
     */
    public static void getVideoList(int pageNo, int pageSize, int accountId, int lastId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("accountid", String.valueOf(accountId));
        if(lastId > 0) {
            params.put("lastId", String.valueOf(lastId));
        }
        HttpClient.get(MyApplication.getInstance(), "/qyvideo/list.shtml", params ,callback);
    }

    /**
     * 提问接口
     * */
    public static void uploadVideo(Context context, String accountId, String place, String question,
                                   String xzqhCode, String roleType, String systemId, String phoneName, String tags,
                                   String expertId, int isQues, Map<String, File> files, StringCallback callback) {
        // isQues becomes text and scoreTypeid is fixed at "1"; the files go through uploadFiles
        // with "file" as the key.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId);
        params.put("address", place);
        params.put("content", question);
        params.put("xzqhcode", xzqhCode);
        params.put("roleType", roleType);
        params.put("systemid", systemId);
        params.put("phonename", phoneName);
        params.put("tags", tags);
        params.put("expertid", expertId);
        params.put("isques", "" + isQues);
        params.put("scoreTypeid", "1");
        HttpClient.uploadFiles(context, "/techQA/addQuestion.shtml", params, "file", files, callback);
    }

    /**
     * origin is sent as sourceid and accountId as accountid, the same keys addVideoLike uses.
     */
    public static void deleteVideoLike(int origin, int accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sourceid", String.valueOf(origin));
        params.put("accountid", String.valueOf(accountId));
        HttpClient.get(MyApplication.getInstance(), "/qyvideo/deleteLike.shtml", params, callback);
    }

    /**
     * 分类模块列表接口
     */
    public static void getBaseInfoByType(int pageNo, int pageSize, int typeId, StringCallback callback) {
        // code is fixed at "441800"; the three ints become decimal text.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("typeid", String.valueOf(typeId));
        params.put("code", String.valueOf(441800));
        HttpClient.get(MyApplication.getInstance(), "/baseInfos/findAllBaseByTypeId.shtml", params, callback);
    }

    /**
     * 供求列表
     */
    public static void getDemandList(int pageNo, int type, int accountId, String title, StringCallback callback) {
        // pageSize is fixed at 10; type -1 omits type, accountId of 0 or below omits accountId,
        // and a null or empty title omits title. Example: type 0, accountId 0 and title "" send
        // pageNo, pageSize and type=0.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        if (type != -1) {
            params.put("type", String.valueOf(type));
        }

        if (accountId > 0) {
            params.put("accountId", String.valueOf(accountId));
        }

        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }
        HttpClient.get(MyApplication.getInstance(),"/baseDemand/getList.shtml", params,callback);
    }

    /**
     * 上传动态
     */
    public static void uploadMoment(Context context, String content, String type, String address, String accountId, Map<String, File> files, StringCallback callback) {
        // The four strings are put unchecked and the files go through uploadFiles with "file" as
        // the key.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        params.put("type", type);
        params.put("address", address);
        params.put("accountid", accountId);
        HttpClient.uploadFiles(context, "/moments/upload.shtml", params, "file", files, callback);
    }


    /**
     * 我的记录列表
     */
    public static void myLogList (Context context, String accountId, String pageSize,
                                  String pageNo, String isPublic, int lastId, String isCollection,
                                  StringCallback callback) {
        // ispublic and lastId are always sent. A non-empty isCollection adds isCollection=0,
        // against 1 in getAgriInfoList, plus a capitalised AccountId beside accountId.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountId", accountId);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("ispublic", isPublic);
        params.put("lastId", lastId + "");

        if (!TextUtils.isEmpty(isCollection)) {
            params.put("isCollection", "0");
            params.put("AccountId", accountId);
        }

        HttpClient.post(context, "/serviceRecord/myLogList.shtml", params, callback);
    }


    /**
     * ids is passed as one string, so any list formatting is the caller's.
     */
    public static void getNickNames(String ids, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ids", ids);
        HttpClient.get(MyApplication.getInstance(), "/yunlive/getNickNameList.shtml", params, callback);
    }

    /*更新直播状态*/
    public static void updateLiveState(Context context, int id, int state, StringCallback callback) {
        // Both ints become text by concatenation; the state change is sent through a GET.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id + "");
        params.put("state", state + "");
        HttpClient.get(context, "/yunlive/updateLiveState.shtml", params, callback);
    }

    /*修改密码接口*/
    public static void updatePassword(Context context, String accountId, String oldPassword, String newPassword, StringCallback callback) {
        // oldPassword goes as password and newPassword as newPwd; accountId keeps camel case.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountId", accountId);
        params.put("password", oldPassword);
        params.put("newPwd", newPassword);
        HttpClient.post(context, "/user/updatePwd.shtml", params, callback);
    }

    /*获取验证码*/
    public static void getPhoneCode(Context context, String phoneNumber, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phoneNumber", phoneNumber);
        HttpClient.get(context, "/account/getPhoneCode.shtml", params,callback);
    }


    /**
     * 注册
     */
    public static void registerAccount(Context context, String phoneNumber,String roleId,String passWord,String code,String inviteCode,
                                       String realName , String xzqhCode, String industryTypeId, String industryType, String orgId,
                                       String orgName, String orgSource, String orgLevel, StringCallback callback){
        HashMap<String, String> params = new HashMap<String, String>();

        // The five base fields are always posted. The registration extras below are added only
        // when roleId equals "30001-2", and roleId must be non-null because equals is called on
        // it.
        params.put("phoneNumber", phoneNumber);
        params.put("roleId", roleId);
        params.put("passWord", passWord);
        params.put("code", code);
        params.put("inviteCode", inviteCode);
        if(roleId.equals("30001-2")){
            params.put("realName", realName);
            params.put("xzqhCode", xzqhCode);
            params.put("IndustryTypeId", industryTypeId);
            params.put("IndustryType", industryType);
            params.put("orgId", orgId);
            params.put("orgName", orgName);
            params.put("orgSource", orgSource);
            params.put("orgLevel", orgLevel);
        }

        // scoreTypeid "1" is added for every role, after the role-specific fields.
        params.put("scoreTypeid","1");

        HttpClient.post(context, "/account/register.shtml", params,callback);
    }


    /**
     * 删除记录
     */
    public static void deleteServiceRecord(Context context, String id, String accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Both strings are forwarded unchanged, with accountId in camel case, through a GET.
        params.put("accountId", accountId);
        params.put("id", id);
        HttpClient.get(context, "/serviceRecord/delRecord.shtml", params ,callback);
    }

    /**
     * 密码登录
     */
    public static void loginByPassword(Context context, String passWord, String userName,
                                       String deviceId, String loginType, StringCallback callback)
    {
        // The device model is read from SpUtils under "model_", defaulting to empty, and is sent
        // as phonename.
        String model = SpUtils.getString("model_", "");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userName", userName);
        params.put("password", passWord);
        // systemid is fixed to "Android" and scoreTypeid to "1"; deviceId goes as loginDeviceID.
        params.put("systemid", "Android");
        params.put("phonename", model);
        params.put("loginDeviceID", deviceId);
        params.put("type", "type");
        params.put("scoreTypeid", "1");
        HttpClient.post(context, "/user/getLogin3.shtml", params,callback);
    }

    //搜索热词
    public static void getHotWords(Context context, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // type is fixed at "2", so the request is the same on every call.
        params.put("type", "2");
        HttpClient.get(context, "/techQA/getHotWords.shtml", params,callback);
    }



    /**
     * 运营内容列表
     * hotOrNews 1=最新，2=热门
     */
    public static void getOperativeList(Context context, String type, String pageNo, int hotOrNews, String searchContent, StringCallback callback) {
        // pageSize is fixed at "15". hotOrNews -1 adds neither flag; 1 adds newid=1, 2 adds hot=1,
        // and any other value also adds neither.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", "15");
        if (hotOrNews != -1) {
            if (hotOrNews == 1) { //新
                params.put("newid", "1");
            }
            if (hotOrNews == 2) //热
                params.put("hot", "1");
        }
        // searchContent goes out as findContent only when non-empty.
        if (!TextUtils.isEmpty(searchContent)) {
            params.put("findContent", searchContent);
        }
        HttpClient.get(context, "/operative/list1.shtml", params, callback);
    }

    //问答详情
    public static void getQuesDetailSorted(Context context, String type, int pageNo, String id, String quesId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // id + "" leaves the string as is; pageSize is fixed at "15" and type is sent under the
        // key sort.
        params.put("likeAccountid", id +"");
        params.put("quesId", quesId + "");
        params.put("sort", type);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "15");
        HttpClient.post(context, "/techQA/quesDetail.shtml", params, callback);
    }

    /*查询积分*/
    public static void getAccountScore(Context context, int accountId, int ruleType, int pageSize, int pageNo, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId + "");
        // ruleType -1 omits status; any other value, for example 2, is sent as status=2.
        if (ruleType != -1) {
            params.put("status", ruleType + "");
        }
        params.put("pageSize", pageSize + "");
        params.put("pageNo", pageNo + "");
        HttpClient.get(context, "mobile/user/getAccountScore.shtml", params, callback);
    }

    //按指定的参数名和地址请求
    public static void getWithMap(Context context, String url, String key, int value, int accountId, StringCallback callback) {
        // The caller picks the endpoint and one key. Example: key "typeid", value 3, accountId 7
        // sends typeid=3 and accountId=7; if key is "accountId", the second put replaces the first
        // value with accountId.
        Map<String, String> params = new HashMap<>();
        params.put(key, value +"");
        params.put("accountId", accountId +"");
        HttpClient.get(context, url, params, callback);
    }

    //按产业获取成果
    public static void getAchiByIndustryId(Context context, String industryId, int pageSize, int pageNo, int accountId, StringCallback callback) {
        // All four values become text by concatenation; industryId is a String, so only a null
        // changes, to "null".
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        params.put("pageNo", pageNo + "");
        params.put("industryId", industryId + "");
        params.put("accountId", accountId + "");
        HttpClient.get(context, "/bbs/getAchiByIndustryId.shtml", params, callback);
    }


    /**
     * 所有服务记录列表，类型为"0"时不筛选
     */
    public static void getServiceRecordAllList(Context context, int accountId , int pageNo, String findContent, int lastId, String xzqhCode,
                                               String type, String serviceType, int serviceId, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        // pageSize is fixed at "10"; lastId and xzqhcode are always sent, the latter even when
        // empty.
        params.put("accountId", accountId+"");
        params.put("pageSize", "10");
        params.put("pageNo", pageNo+"");
        params.put("lastId", lastId+"");
        params.put("xzqhcode",xzqhCode);
        if (!TextUtils.isEmpty(findContent)) {
            params.put("findContent", findContent);
        }
        // serviceType and type must be non-null, since equals is called on them. "0" maps to an
        // empty string, so type "0" still sends the type key with an empty value, while "3" stays
        // "3".
        String serviceTypeValue = serviceType.equals("0") ? "" : serviceType;
        String typeValue = type.equals("0") ? "" : type;
        params.put("servicetype", serviceTypeValue);
        params.put("type", typeValue);

        // serviceId 0 omits serviceId; any other value is sent as text.
        if (serviceId != 0) {
            params.put("serviceId", serviceId +"");
        }

        HttpClient.post(context, "/serviceRecord/alllist.shtml", params, callback);
    }


    public static void getQuestionListFull(Context context, int pageNo, String order, String roleId, String userId,
                                           String followAccountId, String code, String content, int lastId,
                                           String isCollection, int type, int varieties, String xzqhCode, StringCallback callback) {
        // pageSize is fixed at "10"; each text filter is added only when non-empty, and type and
        // varieties only when non-zero.
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("pageNo", pageNo + "");
        if(!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        if(!TextUtils.isEmpty(roleId)) {
            params.put("roleId", roleId);
        }

        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }

        if (!TextUtils.isEmpty(xzqhCode)) {
            params.put("xzqhcode", xzqhCode);
        }
        // followaccountid is put unconditionally, even when empty or null.
        params.put("followaccountid", followAccountId);

        if(!TextUtils.isEmpty(order)) {
            params.put("order", order);
        }

        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }

        if (type != 0) {
            params.put("type", String.valueOf(type));
        }

        if (varieties != 0) {
            params.put("varieties", String.valueOf(varieties));
        }
        // lastId is always sent, so 0 goes out as "0".
        params.put("lastId", lastId + "");

        // Any non-empty isCollection sends isCollection=0 and sets AccountId to followAccountId.
        if (!TextUtils.isEmpty(isCollection)) {
            // 我关注的
            params.put("isCollection", "0");
            params.put("AccountId", followAccountId);
        }
        // Sent as a GET, while getQuestionListByVariety posts to the same endpoint.
        HttpClient.get(context, "/techQA/questionList.shtml", params, callback);
    }


    public static void getQuestionListByVariety(Context context, int pageNo, String order, String roleId, String userId,
                                                String followAccountId, String code, String content, int lastId,
                                                String isCollection, String xzqhCode, String type, String varieties,
                                                String filterCode, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("pageNo", pageNo + "");
        if(!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        if(!TextUtils.isEmpty(roleId)) {
            params.put("roleId", roleId);
        }

        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }

        // followaccountid is put unconditionally, as in getQuestionListFull.
        params.put("followaccountid", followAccountId);

        if(!TextUtils.isEmpty(order)) {
            params.put("order", order);
        }

        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        params.put("lastId", lastId + "");

        if (!TextUtils.isEmpty(isCollection)) {
            // 我关注的
            params.put("isCollection", "0");
            params.put("AccountId", followAccountId);
        }

        if (!TextUtils.isEmpty(xzqhCode)) {
            params.put("xzqhcode", xzqhCode);
        }

        if (!TextUtils.isEmpty(varieties)) {
            params.put("varieties", varieties);
        }

        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }

        // filterCode is put last under the same key as code, so when both are non-empty it wins:
        // code "A" with filterCode "B" sends code=B; with an empty filterCode, code stays "A".
        if (!TextUtils.isEmpty(filterCode)) {
            params.put("code", filterCode);
        }


        // Posted, unlike getQuestionListFull, which sends a GET to the same endpoint.
        HttpClient.post(context, "/techQA/questionList.shtml", params, callback);
    }


    //视频列表
    public static void getVideoListByType(Context context, String accountId, int pageNo, int pageSize, String industryId, int type, int companyId, String xzqhCode, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        // typeid=7 is fixed in the path's query string; the map adds pageNo and pageSize.
        HttpClient.get(context, "/video/videoList.shtml?typeid=7", params ,callback);
    }

    //精华帖列表
    public static void getBoardThreadList(Context context, String accountId , int pageNo, int pageSize, String findContent, int type, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // "" + findContent turns a null into the text "null"; isDigest is fixed at 1.
        params.put("findContent", "" + findContent);
        params.put("isDigest", String.valueOf(1));
        HttpClient.post(context, "/boardThreads/list.shtml", params, callback);
    }

    //提交专家回复评价
    public static void evaluationSave(Context context, String content, int speedscore,int servicescore, int questionscore, String accountId,
                                      String expertId, String questionId, String type, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The three scores are stringified; "" + type on a String changes only a null.
        params.put("content", content);
        params.put("speedscore", String.valueOf(speedscore));
        params.put("servicescore", String.valueOf(servicescore));
        params.put("questionscore", String.valueOf(questionscore));
        params.put("accountid", accountId);
        params.put("expertid", expertId);
        params.put("questionid", questionId);
        params.put("type", "" + type);
        HttpClient.post(context, "/evaluation/save.shtml", params, callback);
    }

    //获取专家问题列表，status 为 "atme" 时获取@我的问题
    public static void expertQuestionList(Context context, int areaStatus, int industryType, String status, int pageNo, int pageSize,
                                          String accountId, String forumId, int roleType, int userId, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("accountid", accountId);

        // status must be non-null. For "atme" only accountid is sent, since paging and filters are
        // added only on this branch; -1 in industryType, roleType or userId omits that key.
        if (!status.equals("atme")) {
            params.put("pageSize", String.valueOf(pageSize));
            params.put("pageNo", String.valueOf(pageNo));
            params.put("status", status);
            params.put("areaStatus", String.valueOf(areaStatus));
            if(industryType != -1) {
                params.put("industryType", String.valueOf(industryType));
            }
            params.put("forumId", forumId);
            if (roleType != -1) {
                params.put("roleType", String.valueOf(roleType));
            }
            if (userId != -1) {
                params.put("userId", String.valueOf(userId));
            }
        }
        // The path choice repeats the test above, so the AtMe endpoint always receives the
        // accountid-only map and the other endpoint the full one.
        if (status.equals("atme")) {
            // @我的
            HttpClient.get(context, "/expertTechQA/expertQuestionListAtMe.shtml", params ,callback);
        } else {
            HttpClient.get(context, "/expertTechQA/expertQuestionList.shtml", params ,callback);
        }

    }

    //发表帖子回复
    public static void ajaxPublish(Context context, String content, int accountId, int parentId,
                                   String accountName, String photo, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        // accountName is concatenated with "", so null becomes "null"; photo is put unchecked.
        params.put("accountname", "" + accountName);
        params.put("parentid", String.valueOf(parentId));
        params.put("accountid", String.valueOf(accountId));
        params.put("photo", photo);
        HttpClient.post(context, "/boardThreads/ajaxpublish.shtml", params, callback);
    }

    //新增课件评论
    public static void saveCoursewareComment(Context context, String content, int accountId, int sourceId, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Both ints become decimal text beside the unchecked content.
        params.put("content", content);
        params.put("sourceid", String.valueOf(sourceId));
        params.put("accountid", String.valueOf(accountId));
        HttpClient.post(context, "/courseware/saveComment.shtml", params, callback);
    }

    public static void getReplyDetailByParent(Context context, int pageNo, String id,
                                              String accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        // String.valueOf on the String id and accountId changes only a null, which becomes "null";
        // pageSize is fixed at "15".
        params.put("replyId", String.valueOf(id));
        params.put("likeAccountid", String.valueOf(accountId));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "15");
        HttpClient.post(context, "/techQA/replyDetail.shtml", params, callback);
    }


    /**
     * 回复的回复接口
     *
     * */
    public static void addReplyComment(Context context, String phoneName, String accountId, String content,
                                       String address, String questionId, String parentId, String replyId,
                                       StringCallback callback) {
        // systemid is fixed at "Android" and scoreTypeid at "1"; the other values pass through
        // unchanged.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId);
        params.put("questionid", questionId);
        params.put("parentid", parentId);
        params.put("address", address);
        params.put("content", content);
        params.put("phonename", phoneName);
        params.put("systemid", "Android");
        params.put("replyid", replyId);
        params.put("scoreTypeid", "1");
        HttpClient.post(context, "/techQA/addReplyComment.shtml", params, callback);
    }

    /**
     * 专家提问，只有音频或视频而没有图片时走另一条上传通道
     */
    public static void uploadExpertQuestion(Context context, String accountId, String address,
                                            String content, String xzqhCode, String roleType,
                                            String expertId, String tags,
                                            Map<String, File> files, boolean isPic, boolean isVideo,
                                            boolean isAudio, long audioLen, int videoLen, String industryType,
                                            StringCallback callback) {
        // The three boolean flags become "true" or "false" text and the lengths their decimal
        // text, for example audioLen 12 gives "12".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId);
        params.put("address", address);
        params.put("content", content);
        params.put("xzqhcode", xzqhCode);
        params.put("roleType", roleType);
        params.put("industrytype", industryType);
        params.put("tags", tags);
        params.put("expertid", expertId);
        params.put("isPic",  "" + isPic);
        params.put("isVideo", "" + isVideo);
        params.put("isAudio", "" + isAudio);
        params.put("systemid", "ANDROID");
        params.put("audiolen", "" + audioLen);
        params.put("videolen", "" + videoLen);

        params.put("scoreTypeid", "1");

        // No image plus audio or video picks uploadMediaFiles, which takes no Context; every other
        // mix, including all flags false or an image with a video, goes through uploadFiles.
        if (!isPic && (isAudio || isVideo)) {
            HttpClient.uploadMediaFiles("/expertTechQA/addExpertQuestion.shtml", params, "file", files, callback);
        } else {
            HttpClient.uploadFiles(context, "/expertTechQA/addExpertQuestion.shtml", params, "file", files, callback);
        }
    }

    /**
     * 专家和农户回复专家提问
     */
    public static void uploadReplyExpert(Context context, String phoneName, String accountId, String content,
                                         String address, String questionId, String expertId,
                                         Map<String, File> files, boolean isPic, boolean isVideo, boolean isAudio,
                                         String fileKey, int audioLen, int videoLen, boolean isAsk,
                                         String industryType, String atAccounts, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId);
        params.put("questionid", questionId);
        params.put("address", address);
        params.put("phonename", phoneName);
        params.put("systemid", "Android");
        params.put("content", content);
        params.put("expertId", expertId);
        params.put("industrytype", industryType);
        params.put("isPic", "" + isPic);
        params.put("isVideo", "" + isVideo);
        params.put("isAudio", "" + isAudio);
        params.put("audiolen", audioLen + "");
        params.put("videolen", videoLen + "");
        // atAccounts is optional and dropped when null or empty.
        if (!TextUtils.isEmpty(atAccounts)) {
            params.put("atAccounts", "" + atAccounts);
        }
        params.put("isAsk", isAsk + "");
        // Same routing rule as uploadExpertQuestion; the media path always uses the key "file",
        // while the other path uses the caller's fileKey.
        if (!isPic && (isAudio || isVideo)) {
            HttpClient.uploadMediaFiles("/expertTechQA/addReplyExpert.shtml", params, "file", files, callback);
        } else {
            HttpClient.uploadFiles(context, "/expertTechQA/addReplyExpert.shtml", params, fileKey, files, callback);
        }
    }

    //回复问题
    public static void addReplyAndroid(Context context, String phoneName, String accountId, String content,
                                           String address, String questionId, Map<String, File> files,
                                           StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // systemid and scoreTypeid are fixed, and the files go through uploadFiles with "file" as
        // the key.
        params.put("accountid", accountId);
        // 回复问题的id
        params.put("questionid", questionId);
        params.put("address", address);
        params.put("phonename", phoneName);
        params.put("systemid", "Android");
        params.put("content", content);
        params.put("scoreTypeid", "1");
        HttpClient.uploadFiles(context, "/techQA/addReplyAndroid.shtml", params, "file", files, callback);
    }

    /**
     * 上传轨迹
     */
    public static void saveTrajectory(Context context, int accountId, String location, double distance, int state, boolean isBegin, StringCallback callback) {
        // distance is a double, so its text follows Double.toString, for example 1.5 gives "1.5";
        // isBegin becomes "true" or "false".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId + "");
        params.put("location", location);
        params.put("distance", distance + "");
        params.put("state", state + "");
        params.put("isbegin", isBegin + "");
        HttpClient.post(context, "/system_traject/save.shtml", params, callback);
    }

    /**
     * order must be non-null; it is sent only when it is exactly "desc", so "asc" or any other
     * value leaves order out.
     */
    public static void getTrajectoryDetails(Context context, int accountId, int trajectoryId, int currentAccountId, String order, int role, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId + "");
        params.put("id", trajectoryId + "");
        params.put("currentAccountId", currentAccountId + "");
        params.put("role",role + "");
        if (order.equals("desc")) {
            params.put("order", order + "");
        }
        HttpClient.post(context, "/system_traject/details.shtml", params, callback);
    }

    /**
     * year + "" changes only a null, which becomes "null"; accountid becomes decimal text.
     */
    public static void getMonthTrajectory(Context context, int accountId, String year, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId + "");
        params.put("year", year + "");
        HttpClient.get(context, "/system_traject/getMonth.shtml", params, callback);
    }

    /**
     * The page key here is pagination, not pageNo as elsewhere.
     */
    public static void getTrackRanking(Context context, int accountId, int pagination, int pageSize, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId + "");
        params.put("pagination", pagination + "");
        params.put("pageSize", pageSize + "");
        HttpClient.get(context, "/system_traject/trackRanking.shtml", params, callback);
    }

    /**
     * trenid is sent under the key id; the files go through uploadFiles with "file".
     */
    public static void uploadTrackImage (Context context, int id, int trenid , Map<String, File> files, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", trenid + "");

        HttpClient.uploadFiles(context, "/system_traject/uploadImage.shtml", params, "file", files, callback);
    }

    /**
     * Concatenations with "" change only null values, which become "null"; servicetype is put as
     * given.
     */
    public static void addServiceRecord(Context context, int id, String serviceType, String serviceUser, String industry, String content, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("servicetype", serviceType);
        params.put("serviceuser", serviceUser+"");
        params.put("industry", industry+"");
        params.put("content", content+"");
        params.put("id", id+"");
        HttpClient.post(context, "/system_traject/addServiceRecord.shtml", params, callback);
    }

    /**
     * A null name omits name; a null files map sends a plain post, while any non-null map, even an
     * empty one, goes through uploadFiles.
     */
    public static void editAccount(Context context, String name, Map<String, File> files, int accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (name != null) {
            params.put("name", name + "");
        }
        params.put("accountId", accountId + "");
        if (files != null) {
            HttpClient.uploadFiles(context, "ate_ah/mobileAhAccount/editAccount.shtml", params, "file", files, callback);
        } else {
            HttpClient.post(context, "ate_ah/mobileAhAccount/editAccount.shtml", params, callback);
        }

    }

    /**
     * The caller supplies the table; the two-int overload earlier fixes it to "user_diary".
     */
    public static void addCollection(Context context, int sourceId, int accountId, String sourcesTable , StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", accountId + "");
        params.put("sourcesId", sourceId + "");
        params.put("sourcesTable", sourcesTable + "");
        HttpClient.get(context, "/share/addCollection.shtml", params, callback);
    }

    /**
     * Same three-key map as pushActivity, with status under typeId, sent to the agri endpoint.
     */
    public static void pushAgriActivity(Context context, int itemId, String status, int accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", itemId + "");
        params.put("typeId", status);
        params.put("accountId", accountId + "");
        HttpClient.post(context, "/auditInfos/pushAgriActivites.shtml", params, callback);
    }

    /**
     * id 0 omits id, so only a non-zero id is sent beside the always-present fields.
     */
    public static void addRecord(Context context, int sourceId, String title , String remainCount, int accountId, int id, int totalLength, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("title", title);
        params.put("remaincount", remainCount);
        params.put("sourceid", sourceId + "");
        params.put("accountid", accountId + "");
        params.put("totallength", totalLength + "");
        if (id != 0) {
            params.put("id", id +"");
        }
        HttpClient.post(context, "/record/save.shtml", params, callback);
    }

    /**
     * 保存评论，sourceId 或 parentId 为 -1 时不传
     */
    public static void saveVideoCommentWithParent(Context context, int sourceId, String content,
                                                  int accountId, int parentId, String sourceTable,
                                                  StringCallback callback) {
        // sourceTable is optional as well, and content is always sent.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        if (sourceId != -1) {
            params.put("sourceid", sourceId + "");
        }
        params.put("accountid", accountId + "");
        if (parentId != -1) {
            params.put("parentid", parentId + "");
        }
        if (!TextUtils.isEmpty(sourceTable)) {
            params.put("sourcetable", sourceTable);
        }
        HttpClient.post(context, "/video/saveComment.shtml", params, callback);
    }

    /**
     * 获取评论列表
     */
    public static void findComments(Context context, int sourceId, String sourceTable, int accountId,
                                    int pageNo, StringCallback callback) {
        // sourcetable is optional; pageSize is fixed at "10".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sourceid", sourceId + "");
        params.put("accountId", accountId + "");
        if (!TextUtils.isEmpty(sourceTable)) {
            params.put("sourcetable", sourceTable);
        }
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        HttpClient.get(context, "/baseComment/findAll.shtml", params, callback);
    }

    //点击热门问题
    public static void clickHotQuestionList(int id, int quesId, String title, StringCallback callback) {
        // id 0 omits id; title is always put.
        HashMap<String, String> params = new HashMap<String, String>();
        if (id != 0) {
            params.put("id", String.valueOf(id));
        }

        params.put("quesid", String.valueOf(quesId));
        params.put("title", title);
        HttpClient.get(MyApplication.getInstance(), "/techHot/clickHotQuestionList.shtml", params, callback);
    }

    /**
     * 获取商品列表
     */
    public static void getProductListByCategory(int pageNo, int accountId, int categoryId, String title, String xzqhCode, StringCallback callback) {
        // typeId is fixed at 3 and pageSize at 10; categoryId and accountId are sent only when
        // positive, and title goes out as name only when non-empty.
        HashMap<String, String> params = new HashMap<String, String>();
        if (categoryId > 0) {
            params.put("categoryId", String.valueOf(categoryId));
        }
        params.put("typeId", String.valueOf(3));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        if (!TextUtils.isEmpty(xzqhCode)) {
            params.put("xzqhcode", xzqhCode);
        }
        if (accountId > 0) {
            params.put("accountId", String.valueOf(accountId));
        }
        if (!TextUtils.isEmpty(title)) {
            params.put("name", title);
        }
        HttpClient.get(MyApplication.getInstance(), "/scoreproduct/list.shtml", params, callback);
    }

    /**
     * 添加地址
     */
    public static void addAddress(int accountId, String mobile, String name, String zipCode, String provinceName, String cityName, String districtName, String address, int flag, StringCallback callback) {
        // flag goes out as isDefault; the address fields are sent through HttpClient.get.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountId", String.valueOf(accountId));
        params.put("receiverPhone", mobile);
        params.put("receiverName", name);
        params.put("receiverPostCode", zipCode);
        params.put("receiverProvince", provinceName);
        params.put("receiverCity", cityName);
        params.put("receiverRegion", districtName);
        params.put("receiverDetailAddress", address);
        params.put("isDefault", String.valueOf(flag));
        HttpClient.get(MyApplication.getInstance(), "/scoreproduct/addressAdd.shtml", params, callback);
    }

    /**
     * 更新地址
     */
    public static void updateAddress(int selectId, int accountId, String mobile, String name, String zipCode, String provinceName, String cityName, String districtName, String address, int isDefault, StringCallback callback) {
        // Same keys as addAddress plus id, so both must change together if a receiver key changes.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(selectId));
        params.put("accountId", String.valueOf(accountId));
        params.put("receiverPhone", mobile);
        params.put("receiverName", name);
        params.put("receiverPostCode", zipCode);
        params.put("receiverProvince", provinceName);
        params.put("receiverCity", cityName);
        params.put("receiverRegion", districtName);
        params.put("receiverDetailAddress", address);
        params.put("isDefault", String.valueOf(isDefault));
        HttpClient.get(MyApplication.getInstance(), "/scoreproduct/updateAddress.shtml", params, callback);
    }

    /**
     * 保存订单
     */
    public static void createScoreOrder(int accountId, float amount, String mobile, String name, String zipCode, String provinceName, String cityName, String districtName, String address, String note, String items, StringCallback callback) {
        // amount is a float, so String.valueOf gives text such as "12.5"; sourceType is fixed at
        // "1" and items passes as one caller-formatted string.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountId", String.valueOf(accountId));
        params.put("totalAmount", String.valueOf(amount));
        params.put("sourceType", String.valueOf(1));
        params.put("receiverName", name);
        params.put("receiverPhone", mobile);
        params.put("receiverPostCode", zipCode);
        params.put("receiverProvince", provinceName);
        params.put("receiverCity", cityName);
        params.put("receiverRegion", districtName);
        params.put("receiverDetailAddress", address);
        params.put("note", note);
        params.put("items", items);
        HttpClient.get(MyApplication.getInstance(), "/scoreorder/save.shtml", params, callback);
    }

    /**
     * 兑换分类
     */
    public static void getProductCategories(StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // typeId is fixed at 2, unlike the 3 sent by getHotProducts and getProductListByCategory.
        params.put("typeId", String.valueOf(2));
        HttpClient.get(MyApplication.getInstance(), "/scoreproduct/categorylist.shtml", params, callback);
    }

    /**
     * 兑换上传
     */
    public static void addProduct(int accountId, String name, String description, int categoryId, String price, String unit, String linkMan, String linkPhone, String address, Map<String, File> files, StringCallback callback) {
        // typeId is fixed at 2; uploadMediaFiles takes no Context.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("description", description);
        params.put("categoryId", String.valueOf(categoryId));
        params.put("typeId", String.valueOf(2));
        params.put("price", price);
        params.put("unit", unit);
        params.put("accountId", String.valueOf(accountId));
        params.put("linkMan", linkMan);
        params.put("linkPhone", linkPhone);
        params.put("address", address);
        HttpClient.uploadMediaFiles("/scoreproduct/upload.shtml", params, "file", files, callback);
    }

    /**
     * 兑换更新，空值或 -1 的字段不传
     */
    public static void uploadProduct(int accountId, int id, int status, String name, String description, int categoryId, String price, String unit, String linkMan, String linkPhone, String address, Map<String, File> files, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // accountId, id and typeId=2 are always sent, whatever the other fields hold.
        params.put("accountId", String.valueOf(accountId));
        params.put("id", String.valueOf(id));

        if (status != -1) {
            params.put("status", String.valueOf(status));
        }

        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }

        if (!TextUtils.isEmpty(description)) {
            params.put("description", description);
        }

        if (categoryId != -1) {
            params.put("categoryId", String.valueOf(categoryId));
        }

        params.put("typeId", String.valueOf(2));

        if (!TextUtils.isEmpty(price)) {
            params.put("price", price);
        }

        if (!TextUtils.isEmpty(unit)) {
            params.put("unit", unit);
        }

        if (!TextUtils.isEmpty(linkMan)) {
            params.put("linkMan", linkMan);
        }

        if (!TextUtils.isEmpty(linkPhone)) {
            params.put("linkPhone", linkPhone);
        }

        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }

        HttpClient.uploadMediaFiles("/scoreproduct/updateProduct.shtml", params, "file", files, callback);
    }


    /**
     * 上传服务记录，只有音频或视频而没有图片时走另一条上传通道
     */
    public static void uploadServiceRecord(Context context, String xzqhCode, String serviceType, String title, String content,
                                          String servicePlace, String province, String city, String county, String longitude,
                                          String latitude, String serviceTime, String serviceManagerId, String accountId,
                                          HashMap<String, File> fileMap, String status, boolean isPublic, boolean isPic,
                                          boolean isVideo, boolean isAudio, long audioLen, int videoLen, StringCallback callback) {
        // Same flag-to-text conversion and routing rule as uploadExpertQuestion.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("servicetype", serviceType);
        params.put("title", title);
        params.put("content", content);
        params.put("serviceplace", servicePlace);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("servicetime", serviceTime);
        params.put("servicemanagerid", serviceManagerId);
        params.put("accountid", accountId);
        params.put("ispublic", "" + isPublic);
        params.put("status", status);
        params.put("xzqhcode", xzqhCode);
        params.put("isPic", "" + isPic);
        params.put("isVideo", "" + isVideo);
        params.put("isAudio", "" + isAudio);
        params.put("systemid", "ANDROID");
        params.put("audiolen", audioLen + "");
        params.put("videolen", videoLen + "");
        params.put("scoreTypeid", "1");

        // No image plus audio or video takes uploadMediaFiles; any other mix takes uploadFiles
        // with the Context.
        if (!isPic && (isAudio || isVideo)) {
            HttpClient.uploadMediaFiles("/serviceRecord/upload.shtml", params, "file", fileMap, callback);
        } else {
            HttpClient.uploadFiles(context, "/serviceRecord/upload.shtml", params, "file", fileMap, callback);
        }

    }

    /**
     * 上传服务记录，文件和图片分开传
     */
    public static void uploadServiceRecordWithMaps(Context context, String xzqhCode, String serviceType, String title, String content,
                                                   String servicePlace, String province, String city, String county, String longitude,
                                                   String latitude, String serviceTime, String serviceManagerId, String accountId,
                                                   String fileKey, HashMap<String, File> fileMap, HashMap<String, File> imageUrlMaps, String status,
                                                   boolean isPublic, boolean isPic, boolean isVideo, boolean isAudio, long audioLen,
                                                   int videoLen, StringCallback callback) {
        // No routing test here: both maps go to uploadFilesAndImages, with fileKey naming the file
        // map.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("servicetype", serviceType);
        params.put("title", title);
        params.put("content", content);
        params.put("serviceplace", servicePlace);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("servicetime", serviceTime);
        params.put("servicemanagerid", serviceManagerId);
        params.put("accountid", accountId);
        params.put("ispublic", "" + isPublic);
        params.put("status", status);
        params.put("xzqhcode", xzqhCode);
        params.put("isPic", "" + isPic);
        params.put("isVideo", "" + isVideo);
        params.put("isAudio", "" + isAudio);
        params.put("systemid", "ANDROID");
        params.put("audiolen", audioLen + "");
        params.put("videolen", videoLen + "");
        params.put("scoreTypeid", "1");
        HttpClient.uploadFilesAndImages("/serviceRecord/uploadServiceRecord.shtml", params, fileKey, fileMap, imageUrlMaps, callback);
    }

    /*添加日志*/
    public static void uploadServiceLog(Context context, String address, String province, String city,
                                        String county, String longitude, String latitude, String accountId,
                                        String content, String title, String type, HashMap<String, File> fileMap,
                                        String fileKey, String code, int isPublic, boolean isPic,
                                        boolean isVideo, StringCallback callback) {
        // isPublic is an int here and is sent as text.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId);
        params.put("content", content);
        params.put("title", title);
        params.put("address", address);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("type", type);
        params.put("code", code);
        params.put("isPic", "" + isPic);
        params.put("isVideo", "" + isVideo);
        params.put("ispublic", "" + isPublic);
        params.put("scoreTypeid", "1");

        // Only isPic is tested, so isPic false with no video still takes uploadMediaFiles with the
        // caller's fileKey, while isPic true uses uploadFiles with the key "file".
        if (isPic) {
            HttpClient.uploadFiles(context, ApiUrls.ADD_AGRI_INFO, params, "file", fileMap, callback);
        } else {
            HttpClient.uploadMediaFiles(ApiUrls.ADD_AGRI_INFO, params, fileKey, fileMap, callback);
        }
    }


    /**
     * 获取病虫害详情
     */
    public static void getPestInfoDetail(Context context, int id, Callback callback) {
        // Posts to ApiConfig.PEST_BASE_URL with the generic Callback; id is the only parameter.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id + "");
        HttpClient.post(context, ApiConfig.PEST_BASE_URL + "/pest/app/infoList/pestDiseaseInfo", params, callback);
    }


    /**
     * 获取分类信息
     *
     * */
    public static void getPlantListByType(Context context, int dictDiseaseType, int dictPestType, int pageNo, Callback callback) {
        // dictDiseaseType is sent as id and dictPestType as plantTypeId, and paging uses pageNum
        // rather than pageNo; pageSize is fixed at "10".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", ""+dictDiseaseType);
        params.put("plantTypeId", ""+dictPestType);
        params.put("pageNum", ""+pageNo);
        params.put("pageSize", "10");
        HttpClient.post(context, ApiConfig.PEST_BASE_URL + "/pest/app/infoList/plantlist", params, callback);
    }

    /*图像识别*/
    public static void identifyImage(String url, String image, String accessToken, StringCallback callback) {
        // The client built here allows HTTP/1.1 only.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();
        OkHttpUtils.getInstance();
        OkHttpUtils.initClient(okHttpClient);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);

        // The form carries an explicit urlencoded content type; baike_num is fixed at "2".
        postFormBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        Map<String, String> params = new HashMap<>();
        params.put("image", image);
        params.put("baike_num", "2");
        params.put("access_token", accessToken);


        // Each entry becomes a form field; only keys are logged.
        Set<Map.Entry<String, String>> entries = params.entrySet();
        for(Map.Entry<String, String> entry : entries){
            Log.e(TAG, "params : key - " + entry.getKey());
            postFormBuilder.addParams(entry.getKey(), entry.getValue());
        }

        // Built and executed in one chain with 30000 ms connect, read and write timeouts.
        postFormBuilder.tag("")
                .build()
                .connTimeOut(30000)
                .readTimeOut(30000)
                .writeTimeOut(30000)
                .execute(callback);
    }

    /**
     * 完善专家资料
     */
    public static void improveExpert(Context context, String accountId, String name, String reserved,
                                     String xzqhCode, String serviceArea, String organizationCode,
                                     String majorType, String products, String myAttention, String id, StringCallback callback) {

        // The values are put unchecked, with scoreTypeid fixed at "1".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("organizationcode", organizationCode);
        params.put("xzqhcode", xzqhCode);
        params.put("servicearea", serviceArea);
        params.put("majortype", majorType);
        params.put("products", products);
        params.put("myattention", myAttention);
        params.put("id", id);
        params.put("name", name);
        params.put("accountId", accountId);
        params.put("scoreTypeid", "1");
        HttpClient.post(context, "/account/improveExpert.shtml", params, callback);
    }


    /**
     * name is optional; String.valueOf on a non-empty String returns it unchanged.
     */
    public static void getQynbList(int pageNo, String name, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        if(!TextUtils.isEmpty(name)) {
            params.put("name",String.valueOf(name));
        }
        HttpClient.get(MyApplication.getInstance(), "/qynb/list.shtml", params, callback);
    }

    /**
     * 分页列表
     */
    public static void getTransgenicList(int pageNo, String xzqhCode, int typeId, int industry, StringCallback callback) {
        // typeid is always sent; industry 0 omits industry, and xzqhcode is optional.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        params.put("typeid", String.valueOf(typeId));
        if (industry != 0) {
            params.put("industry", String.valueOf(industry));
        }
        if (!TextUtils.isEmpty(xzqhCode)) {
            params.put("xzqhcode", xzqhCode);
        }
        HttpClient.get(MyApplication.getInstance(), "/transgenic/list2.shtml", params, callback);
    }

    /*产业资源列表*/
    public static void getIndustryResources(int pageNo, String xzqhCode, int accountId, int typeId, int industry, StringCallback callback) {
        // Same rules as getTransgenicList, plus accountid, which is always sent.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        params.put("typeid", String.valueOf(typeId));
        if (!TextUtils.isEmpty(xzqhCode)) {
            params.put("xzqhcode", xzqhCode);
        }
        if(industry != 0) {
            params.put("industry", String.valueOf(industry));
        }
        params.put("accountid", String.valueOf(accountId));
        HttpClient.get(MyApplication.getInstance(), "/industryresource/list.shtml", params, callback);
    }


    /**
     * 技术推广列表
     */
    public static void getPushTechList(Context context, int accountId, int typeId,
                                       String year, String address, int isLocal, String searchContent,
                                       int pageNo, int pageSize, String locate, StringCallback callback) {
        // XzqhCode is capitalised and always put. typeId 0, an empty year, an empty searchContent
        // (sent as title) and an empty locate (sent as industrydept) are omitted.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId + "");
        if (typeId != 0) {
            params.put("typeid", typeId + "");
        }
        if (!TextUtils.isEmpty(year)) {
            params.put("year", year + "");
        }
        params.put("XzqhCode", address);
        params.put("isLocal", isLocal + "");
        if (!TextUtils.isEmpty(searchContent)) {
            params.put("title", searchContent);
        }
        if (!TextUtils.isEmpty(locate)) {
            params.put("industrydept", locate);
        }
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");

        HttpClient.get(context, "/subsidy/pushtech/list.shtml", params, callback);
    }

    /**
     * 日志分页接口
     * */
    public static void getDiaryList(Context context, int pageNo, int userId, int accountId, int isPublic, int isCollection, StringCallback callback) {
        // isCollection is sent only when it equals 0; isPublic -1 omits ispublic, and accountId 0
        // omits accountId. Example: isCollection 1, isPublic -1, accountId 0 send only pageNo,
        // pageSize and userId.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        params.put("userId", String.valueOf(userId));

        //是否收藏
        if (isCollection == 0) {
            params.put("isCollection", String.valueOf(isCollection));
        }

        // 是否公开
        if (isPublic != -1) {
            params.put("ispublic", String.valueOf(isPublic));
        }

        if (accountId != 0) {
            params.put("accountId", accountId + "");
        }
        HttpClient.get(context, "/diary/list.shtml", params, callback);
    }

    /**
     * 取消收藏
     */

    public static void deleteCollection(int accountId, int sourcesId, StringCallback callback) {
        // sourcesTable is fixed to "user_diary", matching the two-int addCollection.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountId", String.valueOf(accountId));
        params.put("sourcesTable", "user_diary");
        params.put("sourcesId", String.valueOf(sourcesId));
        HttpClient.get(MyApplication.getInstance(), "/share/deleteCollection.shtml", params, callback);
    }


    /**
     * diaryId is included as id only when positive; a null or empty files map routes to a plain
     * post, otherwise to uploadFiles.
     */
    public static void saveDiary(Context context, int diaryId, String title, String content, int userId, int isPublic,
                                 int mood, int weather, Map<String, File> files, String address, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (diaryId > 0) {
            params.put("id", String.valueOf(diaryId));
        }
        params.put("title", title);
        params.put("content", content);
        params.put("userId", String.valueOf(userId));
        params.put("ispublic", String.valueOf(isPublic));
        params.put("mood", String.valueOf(mood));
        params.put("weather", String.valueOf(weather));
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }

        if (files != null && files.size() > 0) {
            HttpClient.uploadFiles(context, "/diary/save.shtml", params, "file", files, callback);
        } else {
            HttpClient.post(context, "/diary/save.shtml", params, callback);
        }
    }

    /**
     * 日志点赞
     */

    public static void addDiaryLike(Context context, int diaryId, int accountId, StringCallback callback) {
        // diaryId is sent as sourceid and accountId as accountid.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", String.valueOf(accountId));
        params.put("sourceid", String.valueOf(diaryId));
        HttpClient.get(context, "/diary/addLike.shtml", params, callback);
    }


    /**
     * 删除日志
     */
    public static void deleteDiary (Context context, int diaryId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The diary id becomes text and is the only parameter.
        params.put("id", "" + diaryId);
        HttpClient.post(context, "/diary/delete.shtml", params, callback);
    }


    /**
     * 单条记录浏览量
     */
    public static void getServiceRecordClick(int id, StringCallback callback) {
        // The int id becomes decimal text and is the only parameter.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(id));
        HttpClient.get(MyApplication.getInstance(), "/serviceRecord/serviceClick.shtml", params, callback);
    }

    /**
     * 视频列表
     */
    public static void getVideoCommentPage(int pageNo, int lastId, int accountId, String xzqhCode, StringCallback callback) {
        // lastId is always sent; xzqhCode is optional.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        params.put("accountId", String.valueOf(accountId));
        params.put("lastId", String.valueOf(lastId));

        if (!TextUtils.isEmpty(xzqhCode)) {
            params.put("xzqhCode", xzqhCode);
        }

        HttpClient.get(MyApplication.getInstance(), "/chungeng/videoList.shtml", params, callback);
    }


    /**
     * 个人全部视频列表
     */
    public static void getMyVideoList(int pageNo, int pageSize, int accountId, int lastId, StringCallback callback) {
        // lastId is sent only when positive.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("accountid", String.valueOf(accountId));
        if(lastId > 0) {
            params.put("lastId", String.valueOf(lastId));
        }
        HttpClient.get(MyApplication.getInstance(), "/qyvideo/myVideoList.shtml", params, callback);
    }
    /**
     * type is fixed at 2 and pageSize at 10; lastId is sent for any non-zero value, negatives
     * included, unlike getMyVideoList, which requires it to be positive.
     */
    public static void getServiceVideoList(int pageNo, int accountId, int lastId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(2));
        params.put("accountId", String.valueOf(accountId));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        if(lastId != 0) {
            params.put("lastId", String.valueOf(lastId));
        }
        HttpClient.get(MyApplication.getInstance(), "/serviceRecord/videoList.shtml", params, callback);
    }

    //保存服务路径
    public static void saveRecordPath(Context context, String location, String accountId, float distance, int serviceId, int seconds, Map<String, File> files, StringCallback callback) {
        // location, distance and seconds become text; the files go through uploadMediaFiles with
        // "pic" as the file key.
        HashMap<String, String> map = new HashMap<>();
        map.put("location", location);
        map.put("accountid", accountId);
        map.put("distance", distance + "");
        map.put("seconds", seconds + "");
        map.put("serviceid", serviceId + "");
        HttpClient.uploadMediaFiles("mobile/serviceRecordPath/save.shtml", map, "pic", files, callback);
    }

    /**
     * ispic and isvideo are always "true"; the map of file maps is handed as is to
     * uploadFileGroups.
     */
    public static void uploadQyVideo(String title, int accountId, String address, Map<String, Map<String, File>> files, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ispic", String.valueOf(true));
        params.put("isvideo", String.valueOf(true));
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        params.put("accountid", String.valueOf(accountId));
        HttpClient.uploadFileGroups(MyApplication.getInstance(), "/qyvideo/upload.shtml", params, files, callback);
    }


    /**
     * 提交报价
     */
    public static void addProductPrice(int accountId, String productTitle, String title, String price, String address,
                                       String xzqhCode, StringCallback callback) {
        // unit is fixed; address and xzqhcode are optional.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", String.valueOf(accountId));
        params.put("ptitle", productTitle);
        params.put("title", title);
        params.put("price", price);//报价
        params.put("unit", "元/斤");//报价单位
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        if (!TextUtils.isEmpty(xzqhCode)) {
            params.put("xzqhcode", xzqhCode);
        }
        HttpClient.post(MyApplication.getInstance(), "/qyProduct/subPrice.shtml", params, callback);
    }

    /*获取找回密码的验证码*/
    public static void getPasswordCode(String phoneNumber, StringCallback callback) {
        // This overload has no Context: phoneNumber is sent only when non-empty, so an empty
        // number sends the GET with no parameters of its own.
        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(phoneNumber)) {
            params.put("phoneNumber", phoneNumber);
        }
        HttpClient.get(MyApplication.getInstance(), "/account/getPasswordCode.shtml", params, callback);
    }

    /**
     * 验证码登录接口
     */
    public static void getMessageLogin(String phone, String code, StringCallback callback) {
        // Both phone and code are optional and dropped when null or empty.
        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }

        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }
        HttpClient.post(MyApplication.getInstance(), "/user/getMessageLogin.shtml", params, callback);
    }

    /**
     * 需求发布
     */
    public static void addDemand(int accountId, String contact, String telphone, int type, String address, String xzqhCode,
                                  String content, String title, String price, String supplyDemand, Map<String, File> files,
                                  StringCallback callback) {
        // All values are put unchecked, and the files go through uploadMediaFiles.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(type));
        params.put("address", address);
        params.put("xzqhcode", xzqhCode);
        params.put("content", content);
        params.put("title", title);
        params.put("contact", contact);
        params.put("telphone", telphone);
        params.put("accountId", String.valueOf(accountId));
        params.put("price", price);
        params.put("supplyDemand", supplyDemand);
        HttpClient.uploadMediaFiles("/baseDemand/addDemandAndroid.shtml", params, "file", files, callback);
    }

    /**
     * weight and note are optional and isVideo becomes text; the grouped files go through
     * uploadFileGroups to the same upload path that addProduct sends its single map to.
     */
    public static void createScoreProduct(int categoryId, String name, String description, String price, String stock,
                                          String unit, String weight, String note, int accountId, String linkMan,
                                          String linkPhone, String address, String xzqhCode,
                                          boolean isVideo, Map<String, Map<String, File>> files, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("description", description);
        params.put("categoryId",  String.valueOf(categoryId));
        params.put("price", price);
        params.put("stock", stock);
        params.put("unit", unit);
        if (!TextUtils.isEmpty(weight)) {
            params.put("weight", weight);
        }
        if (!TextUtils.isEmpty(note)) {
            params.put("note", note);
        }
        params.put("accountId", String.valueOf(accountId));
        params.put("linkMan", linkMan);
        params.put("linkPhone", linkPhone);
        params.put("address", address);

        params.put("isVideo", String.valueOf(isVideo));
        params.put("xzqhcode", xzqhCode);
        HttpClient.uploadFileGroups(MyApplication.getInstance(), "/scoreproduct/upload.shtml", params, files, callback);
    }

    /**
     * 图片提问
     */
    public static void addExpertQuestionPic(String accountId, String address, String content, String xzqhCode,
                                            String roleType, String expertId, String tags, Map<String, File> files,
                                            boolean isPic, int industryType, StringCallback callback) {
        // The video and audio flags are fixed at "false" with lengths "0", and the call always
        // uses uploadFiles, whatever isPic holds.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId);
        params.put("address", address);
        params.put("content", content);
        params.put("xzqhcode", xzqhCode);
        params.put("roleType", roleType);
        params.put("industrytype", String.valueOf(industryType));
        params.put("tags", tags);
        params.put("expertid", expertId);
        params.put("isPic", "" + isPic);
        params.put("isVideo", "false");
        params.put("isAudio", "false");
        params.put("systemid", "ANDROID");
        params.put("audiolen", "0");
        params.put("videolen", "0");
        params.put("scoreTypeid", "1");

        HttpClient.uploadFiles(MyApplication.getInstance(), "/expertTechQA/addExpertQuestion.shtml", params, "file", files, callback);
    }

    //直播发送消息
    public static void submitPrice(int accountId, String title, String text, int type,
                                   String gift, int giftCount, StringCallback callback) {
        // title is always sent; text and gift are optional, and giftCount 0 omits giftcount.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("title", title);
        if (!TextUtils.isEmpty(text)) {
            params.put("text", text);
        }
        params.put("accountId", String.valueOf(accountId));
        params.put("type", String.valueOf(type));
        if (!TextUtils.isEmpty(gift)) {
            params.put("gift", gift);
        }
        if (giftCount != 0) {
            params.put("giftcount", String.valueOf(giftCount));
        }
        HttpClient.post(MyApplication.getInstance(), "/yunlive/send.shtml", params, callback);
    }

    /**
     * 阅读、观看与分享的积分：type 0 阅读文章，1 观看视频，2 分享；readType 0 单篇，1 累计（分享为 -1）；
     * shareType 0 文章，1 视频（阅读、观看为 -1）。应答 pre_score、score 与 isScore（当日上限已满）。
     */
    public static void sendLiveGift(Context context, int sourceId, String accountId, int type, int readType, int shareType, StringCallback callback) {
        // All five values are sent unconditionally, so the -1 placeholders described above go out
        // as "-1".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sourceid", String.valueOf(sourceId));
        params.put("accountid", accountId);
        params.put("type", String.valueOf(type));
        params.put("readType", String.valueOf(readType));
        params.put("shareType", String.valueOf(shareType));
        HttpClient.post(context, "/user/addReadScore.shtml", params, callback);
    }

}
