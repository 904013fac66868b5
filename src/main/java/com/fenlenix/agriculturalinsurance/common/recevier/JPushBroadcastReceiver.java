package com.fenlenix.agriculturalinsurance.common.recevier;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.fenlenix.agriculturalinsurance.common.bean.PushBean;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.exchange.qa.activity.AskConversationActivity;
import com.fenlenix.agriculturalinsurance.exchange.qa.activity.ExpertConversationActivity;
import com.fenlenix.agriculturalinsurance.home.qa.activity.ReplyDetailsActivity;
import com.fenlenix.agriculturalinsurance.home.qa.activity.TestActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives push callbacks: arrivals are turned into app broadcasts and counter updates, and taps
 * open screens chosen by push type and the stored account role.
 */
public class JPushBroadcastReceiver extends JPushMessageReceiver {
    private static final String TAG = "JPushBroadcastReceiver";


    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Logger.t(TAG).d("onMessage() called with: context = [" + context + "], customMessage = [" + customMessage + "]");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Logger.t(TAG).d("onNotifyMessageArrived() called with: context = [" + context + "], notificationMessage = [" + notificationMessage + "]");
        String notificationExtras = notificationMessage.notificationExtras;

        PushBean pushBean = null;
        try {
            // getString throws when the key is absent, leaving pushBean null so no broadcast is
            // sent and no counter changes.
            JSONObject jsonObject = new JSONObject(notificationExtras);
            String pushQuestionType = jsonObject.getString("pushQuestionType");
            // For type "7" the extras are not mapped through Gson, so only the type is set and
            // every other field keeps its default.
            if (!"7".equals(pushQuestionType)) {
                pushBean = new Gson().fromJson(notificationExtras, PushBean.class);
            } else {
                pushBean = new PushBean();
                pushBean.setPushQuestionType(7);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = null;
        if (pushBean != null) {
            intent = new Intent();
            switch (pushBean.getPushQuestionType()) {
                case 1:
                    intent.setAction("new_expert_push_question");
                    context.sendBroadcast(intent);
                    // Each counted type adds one to its own stored counter, for example 3 becomes
                    // 4; types 3, 4, 6, 7, 8 and 9 leave every counter unchanged.
                    SpUtils.putInt("new_expert_push_question", SpUtils.getInt("new_expert_push_question", 0) + 1);
                    break;
                case 2:
                    intent.setAction("new_push");
                    context.sendBroadcast(intent);
                    SpUtils.putInt("new_push_num", SpUtils.getInt("new_push_num", 0) + 1);
                    break;
                case 3:
                case 4:
                    intent.setAction("new_reply");
                    context.sendBroadcast(intent);
                    break;
                case 0:
                    intent.setAction("new_push_message");
                    context.sendBroadcast(intent);
                    SpUtils.putInt("new_push_message", SpUtils.getInt("new_push_message", 0) + 1);
                    break;
                case 6:
                    intent.setAction("new_message");
                    // The push's url field carries the group id for types 6, 8 and 9.
                    intent.putExtra("groupId", pushBean.getUrl());
                    intent.putExtra("msgEntity", pushBean.getEntity());
                    context.sendBroadcast(intent);
                    break;
                case 8:
                    intent.setAction("add_group");
                    intent.putExtra("groupId", pushBean.getUrl());
                    context.sendBroadcast(intent);
                    break;
                case 9:
                    intent.setAction("delete_group");
                    intent.putExtra("groupId", pushBean.getUrl());
                    context.sendBroadcast(intent);
                    break;
                case 7:
                    intent.setAction("logout");
                    context.sendBroadcast(intent);
                    break;
                // Types outside the listed cases are ignored and nothing is broadcast.
                default:

                    break;

            }
        }


    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);


        Logger.t(TAG).d("onNotifyMessageOpened() called with: context = [" + context + "], notificationMessage = [" + notificationMessage + "]");

        String notificationExtras = notificationMessage.notificationExtras;

        PushBean pushBean = null;
        try {
            JSONObject jsonObject = new JSONObject(notificationExtras);
            // The value is discarded; the call only throws JSONException when "pushQuestionType"
            // is missing, which skips both the launch below and the routing, because pushBean
            // stays null.
            jsonObject.getString("pushQuestionType");
            pushBean = new Gson().fromJson(notificationExtras, PushBean.class);
            // This screen is started on every tap before routing, so whatever routePushIntent
            // opens lands on top of it.
            Intent i1 = new Intent(context, TestActivity.class);
            // NEW_TASK is required because a receiver context is not an Activity; SINGLE_TOP
            // reuses the instance already at the top.
            i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The question id is sent as a String under "questionId", for example 15 becomes "15".
            i1.putExtra("questionId", "" + pushBean.getQuestionId());
            context.startActivity(i1);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        if (pushBean != null) {
            routePushIntent(context, pushBean);
        }

    }


    // Opens the screen matching the push type, depending on the logged-in user's role and type.
    private void routePushIntent(Context context, PushBean pushBean) {
        // A stored accountId of 0 means no logged-in account, and nothing is opened.
        int accountId = SpUtils.getInt("accountId", 0);
        int roleid = SpUtils.getInt("roleid", 0);
        int userType = SpUtils.getInt("userType", 0);
        if (accountId == 0) {
            return;
        }
        // Only the role and user type pairs checked here open a screen; any other pair opens
        // nothing.
        if (roleid == 30001 && userType == 2) {
            if (pushBean.getPushQuestionType() == 1) {
                Intent i1 = new Intent(context, AskConversationActivity.class);
                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // AskConversationActivity takes the id as an int under "quesId", unlike the String
                // "questionId" used for TestActivity.
                i1.putExtra("quesId", pushBean.getQuestionId());
                i1.putExtra("isFromBottom", false);
                context.startActivity(i1);
            } else if (pushBean.getPushQuestionType() == 2) {
                Intent i1 = new Intent(context, TestActivity.class);
                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i1.putExtra("questionId", "" + pushBean.getQuestionId());
                context.startActivity(i1);
            } else if (pushBean.getPushQuestionType() == 3) {
                Intent i1 = new Intent(context, TestActivity.class);
                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i1.putExtra("questionId", "" + pushBean.getQuestionId());
                context.startActivity(i1);
            } else if (pushBean.getPushQuestionType() == 4) {

                Log.e(TAG, "点击了问题详情");
                Intent i1 = new Intent(context, ReplyDetailsActivity.class);
                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                String questionId = "" + pushBean.getQuestionId();
                // The reply id travels in the ptype field and is passed under "replyId", with the
                // question id as a String under "questionid".
                String replyId = pushBean.getPtype();
                i1.putExtra("questionid", questionId);
                i1.putExtra("replyId", replyId);
                context.startActivity(i1);

            }
        } else if (roleid == 30001 && userType == 1) {
            if (pushBean.getPushQuestionType() == 1) {
                Intent intent = null;
                // A non-empty url is read as an industry type and sends the tap to
                // ExpertConversationActivity with "skip" set; an empty or null url falls back to
                // AskConversationActivity.
                String industryType = pushBean.getUrl();
                if (!TextUtils.isEmpty(industryType)) {
                    intent = new Intent(context, ExpertConversationActivity.class);
                    intent.putExtra("skip", true);
                    intent.putExtra("industrytype", industryType);
                } else {
                    intent = new Intent(context, AskConversationActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("quesId", pushBean.getQuestionId());
                intent.putExtra("isFromBottom", false);
                context.startActivity(intent);
            } else if (pushBean.getPushQuestionType() == 2) {
                Intent i1 = new Intent(context, TestActivity.class);
                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i1.putExtra("questionId", "" + pushBean.getQuestionId());
                context.startActivity(i1);
            } else if (pushBean.getPushQuestionType() == 3) {
                Intent intent = new Intent(context, AskConversationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                int questionId = pushBean.getQuestionId();
                intent.putExtra("isFromBottom", false);
                intent.putExtra("quesId", questionId);

                context.startActivity(intent);
            } else if (pushBean.getPushQuestionType() == 4) {
                Intent i1 = new Intent(context, ReplyDetailsActivity.class);
                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                String questioId = "" + pushBean.getQuestionId();
                String replyId = pushBean.getPtype();
                i1.putExtra("questionid", questioId);
                i1.putExtra("replyId", replyId);
                context.startActivity(i1);

            }
        } else if (roleid == 30002) {
            // For role 30002, types 1 and 2 both open TestActivity, and types 3 and 4 open
            // nothing.
            if (pushBean.getPushQuestionType() == 1) {
                Intent i1 = new Intent(context, TestActivity.class);
                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i1.putExtra("questionId", "" + pushBean.getQuestionId());
                context.startActivity(i1);
            } else if (pushBean.getPushQuestionType() == 2) {
                Intent i1 = new Intent(context, TestActivity.class);
                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i1.putExtra("questionId", "" + pushBean.getQuestionId());
                context.startActivity(i1);
            }
        }
        pushBean.getPushQuestionType();
    }

    /**
     * Reports whether a running process has exactly the given name, returning on the first match.
     */
    public boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        for (int i = 0; i < procInfos.size(); i++) {
            // The match is exact, so a process whose name only starts with the package name does
            // not count.
            if (procInfos.get(i).processName.equals(packageName)) {
                Log.i("agricultural", String.format("the %s is running, isAppAlive return true", packageName));
                return true;
            }
        }
        Log.i("agricultural", String.format("the %s is not running, isAppAlive return false", packageName));
        return false;
    }

}
