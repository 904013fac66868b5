/*
 * Posts text to a sensitive-word check service and reports the outcome asynchronously through a
 * ResultCallback. setCallback must be called before submitSensitiveCheck, because both response
 * handlers call the callback without a null check. Each reply maps to one of the three RESULT_
 * codes plus a message to show.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.fenlenix.agriculturalinsurance.common.utils.http.ApiUrls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class SensitiveTextChecker {

    /**
     * FAILURE covers a network error or an empty reply, and REJECTED covers any reply whose status
     * is not 200.
     */
    public static final int RESULT_FAILURE = 0;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_REJECTED = 2;

    public ResultCallback callback;
    /**
     * @功能: 敏感词校验
     */
    public void submitSensitiveCheck(final String title, final String content) {

        // Only content is sent, as the content form field; the result arrives later on one of the
        // handlers below.
        OkHttpUtils
                .post()//
                .url(ApiUrls.JUDGEMENT_WORD)//
                .addParams("content", content)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        if (!TextUtils.isEmpty(response)) {
                            Log.e("response" , "" + response);
                            HashMap<String , Object> map = JsonUtil.jsonToMap(response);
                            // The status is read as a double, so a reply carrying status 200
                            // compares equal to the integer literals below.
                            double status = (double) map.get("status");
                            String message = (String) map.get("message");
                            // A status of 200 succeeds with an empty message, and 500 or 400 pass
                            // the server's message through. Any other status is rejected with a
                            // generic text.
                            if (status == 200) {
                                callback.onResult(RESULT_SUCCESS, "");
                            } else if (status == 500) {
                                callback.onResult(RESULT_REJECTED, message);
                            } else if (status == 400) {
                                callback.onResult(RESULT_REJECTED, message);
                            } else {
                                callback.onResult(RESULT_REJECTED, "校验失败");
                            }
                        } else {
                            // An empty body is reported like a network error, with the same retry
                            // message.
                            callback.onResult(RESULT_FAILURE, "提交失败，请稍后再试");
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("issensitive error :", e.getMessage() + "");
                        callback.onResult(RESULT_FAILURE, "提交失败，请稍后再试");

                    }
                });


    }

    /**
     * The result is one of the RESULT_ constants, and the message is empty on success.
     */
    public interface ResultCallback{
        void onResult(int result , String msg);
    }

    public void setCallback(ResultCallback callback ) {
        this.callback = callback ;
    }
}
