/*
 * Fetches an OAuth password-grant access token with OkHttpUtils and passes it to one registered
 * TokenListener together with a caller-supplied string. requestToken reuses the cached token until
 * tokenExpireTime passes. Otherwise it issues a GET whose callback parses the JSON, stores
 * access_token and expires_in through SpUtils and computes the new expiry. Results arrive only
 * through the listener, so addListener must be called before requesting.
 */
package com.fenlenix.agriculturalinsurance.common.utils.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.Call;

public class TokenManager {
    /**
     * The query already carries the client and grant parameters; requestToken appends the
     * URL-encoded username and password.
     */
    private String accessToken="", tokenUrl = ApiConfig.baseUrl + "/mobile/oauth/token.shtml?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=password";
    /**
     * Holds one listener only; addListener replaces any previous one.
     */
    public TokenListener listener;
    private static TokenManager instance;
    private static Context appContext;
    private double expiresIn;
    private static String callbackData;
    /**
     * Starts at -1, so isTokenExpired is true until the first successful response.
     */
    private static Long tokenExpireTime=-1L;
    private static Boolean isTokenExpired(){
        return System.currentTimeMillis() > tokenExpireTime;
    }
    public static TokenManager getInstance() {
        if (instance == null) {
            instance = new TokenManager();
        }
        return instance;
    }
    /**
     * Compares current epoch milliseconds with the argument, so timeExpired must be an absolute
     * time in ms, not a duration.
     */
    public static boolean isTimeExpired(double timeExpired) {
        return System.currentTimeMillis() > timeExpired;
    }

    /**
     * data goes into static callbackData and comes back as the second onToken argument; a second
     * request made before the first answer overwrites it. String.valueOf turns a null name or
     * password into "null".
     */
    public void requestToken(String userName,String password,String data) {
        callbackData=data;
        if (TextUtils.isEmpty(accessToken) ||isTokenExpired()) {
            try {
                requestToken(tokenUrl+"&username="+URLEncoder.encode(String.valueOf(userName), "UTF-8")+"&password="+URLEncoder.encode(String.valueOf(password), "UTF-8"));
            } catch (IOException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            if (listener != null)
                listener.onToken(accessToken, callbackData);
        }
    }

    /**
     * Runs asynchronously. Errors, parse failures and successful responses all end in
     * listener.onToken, but an empty response body calls nothing.
     */
    private void requestToken(String url) throws IOException {
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("gettokenerror_",""+e.getMessage());
                        // The stored values are cleared, but the in-memory accessToken stays, so
                        // the listener receives the previous token, or "" if there is none.
                        SpUtils.put("access_token","");
                        SpUtils.put("expires_in","");
                        if (listener != null)
                            listener.onToken(accessToken, callbackData);
                    }
                    @Override
                    public void onResponse(String response, int id) {

                        // the response carries the access token, so only its length is logged
                        Log.e("gettokensuccess",""+(response == null ? 0 : response.length()));
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                HashMap<String, Object> m = JsonUtil.jsonToMap(response);
                                if (m!=null) {
                                    accessToken = (String) (m.get("access_token"));
                                    SpUtils.put("access_token",accessToken);
                                    Object obj = (m.get("expires_in"));
                                    if (obj != null) {
                                        // The cast requires the parsed number to be a Double; when
                                        // expires_in is absent, the previous expiresIn is reused.
                                        expiresIn = (double) (m.get("expires_in"));
                                    }
                                    SpUtils.put("expires_in",expiresIn+"");
                                    // The int cast applies before the multiplication: expires_in
                                    // 7200.0 gives 7200 * 1000 = 7,200,000 ms, about two hours
                                    // from now.
                                    tokenExpireTime = System.currentTimeMillis() + (int) expiresIn * 1000;
                                }
                                if (listener != null)
                                    listener.onToken(accessToken, callbackData);
                            }
                        }catch (Exception e){
                            if (listener != null)
                                listener.onToken(accessToken, callbackData);
                        }
                    }
                });
    }

    /**
     * The second argument receives the data string given to requestToken, whatever it holds.
     */
    public interface TokenListener {
        public void onToken(String token, String url);
    }

    public void addListener(TokenListener listener) {
        this.listener = listener;
    }

}
