/*
 * Static helpers that send HTTP requests through the OkHttpUtils singleton, turning relative paths
 * into full addresses and attaching form fields, files and, on the signed paths, a sign, a seconds
 * timestamp and an access token. The signed methods copy non-empty parameters into a TreeMap
 * ordered by descending key, pass that map and the timestamp to SignUtils.sign, and send the
 * result as a sign field. Several of them build the request only inside a TokenManager listener,
 * once a token arrives. Others choose a branch from the access_token and expires_in values stored
 * through SpUtils. The static tokenManager field is reassigned by those calls, and appKey and
 * appSecret decide whether any token path runs at all. Where a Context or string tag is attached,
 * cancel can drop the call, and every response goes straight to the caller's callback.
 */
package com.fenlenix.agriculturalinsurance.common.utils.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SignUtils;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.HasParamsable;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;

/**
 * Holds no per-object state: the three instance methods read and write only the static fields, so
 * every caller shares one token manager reference, one login flag and one pair of credentials.
 */
public class HttpClient {
    /**
     * Reassigned by the token-backed calls, to either TokenManager.getInstance() or a new
     * TokenManager. A later call can overwrite it before an earlier listener fires, so code should
     * not read it as the manager of any particular request.
     */
    private static TokenManager tokenManager;
    /**
     * Set only by the valid-token branch of post(Context, ...), which registers its listener on
     * this reference.
     */
    private static TokenManager dfTokenManager;
    /**
     * Log tag for every Log call in this class and for the response log in downloadText.
     */
    private static final String TAG = "f";
    /**
     * Copied from ApiConfig.baseUrl when the class loads. buildUrl reads ApiConfig.baseUrl
     * directly rather than this copy.
     */
    private static String baseUrl = ApiConfig.baseUrl;
    /**
     * Written by the token listeners of uploadFileGroups and uploadFiles just before they read it.
     * One upload's token therefore stays visible in this field until the next listener replaces
     * it.
     */
    private static String accessToken;
    /**
     * Changed only by refreshLogin. It is set to true before the re-login call, then to the
     * outcome of that call's response.
     */
    private static boolean loggedIn;
    /**
     * Single OkHttpUtils instance that every builder here starts from. cancel() goes through the
     * same instance, so tags set on requests can be matched there.
     */
    private static OkHttpUtils okHttp = OkHttpUtils.getInstance();
    /**
     * Together with appSecret, this gates the token paths. When either is empty, most methods send
     * unsigned requests instead. post, postListSigned and postFileListSigned return without
     * sending anything.
     */
    private static String appKey = "YOUR_APP_KEY";
    private static String appSecret = "YOUR_APP_SECRET";

    /**
     * 不带任何参数的post请求
     *
     * @param url
     * @param callback
     */
    public static void post(final String url, final StringCallback callback) {

        // Sends an empty form POST without sign, timestamp or token, using the library's default
        // timeouts.
        OkHttpUtils.post().url(buildUrl(url)).build().execute(callback);
    }

    private static String buildUrl(String url) {
        if (!url.startsWith("http:")&&!url.startsWith("https:")) {
            url = String.format(ApiConfig.baseUrl + ApiConfig.PATH_PREFIX + "/%s", url);
        }
        // Logs the final address of every request routed through this helper.
        Log.d(TAG, "request url :" + url);
        return url;
    }

    /**
     * Runs a blocking GET on the calling thread and returns the body as text. It returns an empty
     * string when the status isn't 200 or when any exception is thrown. That includes the
     * exception Android raises for network use on the main thread, so callers need a background
     * thread to get data.
     */
    public static String downloadText(String url) {
        HttpURLConnection conn = null;
        String result = "";
        try {
            URL urlObj = new URL(url);
            conn = (HttpURLConnection) urlObj.openConnection();
            conn.setRequestMethod("GET");
            // Only status 200 reads the body. Any other code, such as 201 or 204, returns the
            // empty string without reading.
            int code = conn.getResponseCode();
            if (code == 200) {
                InputStream is = conn.getInputStream();
                // 把is转化为string类型返回
                result = SpUtils.inputStreamToString(is);
                conn.disconnect();
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logs the result even when it is the empty string from a failed request.
        LogUtils.logInfo("响应的数据:" + result, TAG);
        return result;
    }

    /**
     * 带token的无参数get请求
     *
     * @param url
     * @param callback
     */
    public void getSigned(final String url, final StringCallback callback) {

        // 采用oauth2
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            // With no key or secret the GET goes out bare: no timestamp and no access_token.
            okHttp.get().url(buildUrl(url)).build().execute(callback);
            return;
        }

        // Asks for a token before registering the listener, the reverse of the order used by the
        // other token-backed methods in this class.
        tokenManager = TokenManager.getInstance();
        // The third argument is a label passed to the manager; every call here uses
        // getWithNoParams except the valid-token branch of post, which uses df.
        tokenManager.requestToken(appKey, appSecret, "getWithNoParams");
        tokenManager.addListener(new TokenManager.TokenListener() {
            @Override
            public void onToken(String access_token, String refresh_token) {
                // 形成请求参数
                GetBuilder requestParams = okHttp.get().url(buildUrl(url));

                // Adds a whole-second timestamp, e.g. 1234567890123 ms becomes 1234567890. No sign
                // is added because there are no parameters to sign.
                requestParams.addParams("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

                // An empty token from the manager still sends the request, just without
                // access_token.
                if (!TextUtils.isEmpty(access_token)) {
                    requestParams.addParams("access_token", access_token);
                }
                requestParams.build().execute(callback);
            }
        });

    }

    /**
     * Same flow as getSigned, but the listener adds no timestamp, only access_token when one
     * arrives.
     */
    public void getWithToken(final String url, final StringCallback callback) {

        // 采用oauth2
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            okHttp.get().url(buildUrl(url)).build().execute(callback);
            return;
        }

        tokenManager = TokenManager.getInstance();
        tokenManager.requestToken(appKey, appSecret, "getWithNoParams");
        tokenManager.addListener(new TokenManager.TokenListener() {
            @Override
            public void onToken(String access_token, String refresh_token) {
                // 形成请求参数
                GetBuilder requestParams = okHttp.get().url(buildUrl(url));
                if (!TextUtils.isEmpty(access_token)) {
                    requestParams.addParams("access_token", access_token);
                }
                requestParams.build().execute(callback);
            }
        });

    }

    /**
     * 带token的参数post请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void post(final Context context, final String url, Map<String, String> params,
            final Callback callback) {
        // Keys sort in descending order, so keys a, c and b iterate as c, b, a. SignUtils.sign
        // sees this order, and the form fields are added in it too.
        final Map<String, String> sorted = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                // 降序排序
                return obj2.compareTo(obj1);
            }
        });
        sorted.clear();
        // params must be non-null, because this loop dereferences it before any null check below.
        // Entries with a null or empty value are dropped, so they are neither sent nor signed.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            final String key = entry.getKey();
            final String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                sorted.put(key, value);
            }
        }
        // Reads the stored token and its expiry. A non-empty expires_in must parse as a double, or
        // parseDouble throws NumberFormatException out of this method.
        String accessToKen = SpUtils.getString("access_token", "");
        String expiresIn = SpUtils.getString("expires_in", "");
        boolean validToken = false;
        if (!TextUtils.isEmpty(expiresIn)) {
            validToken = !TokenManager.isTimeExpired(Double.parseDouble(expiresIn));
        }
        // A stored, unexpired expiry leads to a fresh token request through the token manager. A
        // missing or expired one falls to the else branch, which signs with whatever access_token
        // string is stored, possibly an empty one.
        if (!TextUtils.isEmpty(expiresIn) && validToken) {
            // 采用oauth2
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
                // Returns without building any request, so the callback gets no call from this
                // method on this path.
                return;
            }

            // Uses the shared manager instance and keeps it in dfTokenManager, the only place that
            // field is assigned.
            dfTokenManager = TokenManager.getInstance();
            dfTokenManager.requestToken(appKey, appSecret, "df");
            dfTokenManager.addListener(new TokenManager.TokenListener() {
                @Override
                public void onToken(String access_token, String refresh_token) {
                    // 形成请求参数
                    PostFormBuilder requestParams = okHttp.post().url(buildUrl(url)).tag(context);

                    // Fields are added in descending key order from the filtered copy. sign,
                    // timestamp and access_token are added afterwards and are not part of what is
                    // signed.
                    for (Map.Entry<String, String> entry : sorted.entrySet()) {
                        final String key = entry.getKey();
                        final String value = entry.getValue();
                        requestParams.addParams(key, value);
                    }

                    // One seconds value is passed to SignUtils.sign and also sent as timestamp, so
                    // within one request the two always match.
                    long timestamp = System.currentTimeMillis() / 1000;
                    // 默认采用签名
                    requestParams.addParams("sign", SignUtils.sign(sorted, String.valueOf(timestamp)));
                    requestParams.addParams("timestamp", String.valueOf(timestamp));

                    if (!TextUtils.isEmpty(access_token)) {
                        requestParams.addParams("access_token", access_token);
                    }
                    // Connect, read and write timeouts are each 30000. The request carries the
                    // Context as its tag, so cancel(context) can drop it.
                    requestParams.build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000).execute(callback);
                }
            });

            // Calls requestToken on the shared tokenManager field, not on dfTokenManager, so that
            // field must already have been set by an earlier call.
            tokenManager.requestToken(appKey, appSecret, "getWithNoParams");
        } else {
            PostFormBuilder requestParams = okHttp.post().url(buildUrl(url)).tag(context);
            // Always true here: params was already iterated above, and a null map fails before
            // this point.
            if (params != null) {
                for (Map.Entry<String, String> entry : sorted.entrySet()) {
                    final String key = entry.getKey();
                    final String value = entry.getValue();
                    requestParams.addParams(key, value);
                    // Logs each parameter that survived the empty-value filter, in the same
                    // descending order it is sent.
                    Log.e(TAG, "params key:" + key + " value:" + value);
                }

                long timestamp = System.currentTimeMillis() / 1000;
                // 默认采用签名
                requestParams.addParams("sign", SignUtils.sign(sorted, String.valueOf(timestamp)));
                requestParams.addParams("timestamp", String.valueOf(timestamp));

                // The stored token is sent only when non-empty. Its expiry is not rechecked on
                // this branch.
                if (!TextUtils.isEmpty(accessToKen)) {
                    String accessToken = accessToKen;
                    requestParams.addParams("access_token", accessToken);
                }

                requestParams.build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000).execute(callback);

            }
        }

    }

    public static void cancel(Object tag) {
        // Cancels calls whose tag equals the given object. post and get tag with a Context;
        // getWithTag tags with a string, as do postWithTag and postSignedWithTag on the branches
        // that set a tag. Requests sent with no tag cannot be reached this way.
        okHttp.cancelTag(tag);
    }

    /**
     * Plain GET that adds every entry as given, empty values included, with no sign, no token and
     * default timeouts. params must be non-null.
     */
    public static void getWithParams(final String url, Map<String, String> params, final StringCallback callback) {
        // 形成请求参数
        GetBuilder requestParams = okHttp.get().url(buildUrl(url));

        for (Map.Entry<String, String> entry : params.entrySet()) {
            final String key = entry.getKey();
            final String value = entry.getValue();
            requestParams.addParams(key, value);
        }

        requestParams.build().execute(callback);

    }

    /**
     * 带token参数文件上传
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void uploadFileGroups(final Context context, final String url, Map<String, String> params,
            Map<String, Map<String, File>> files, final StringCallback callback) {
        // Same descending-key copy as in post. Only entries with non-empty values are kept, and
        // each kept entry is logged.
        final Map<String, String> sorted = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                // 降序排序
                return obj2.compareTo(obj1);
            }
        });
        sorted.clear();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            final String key = entry.getKey();
            final String value = entry.getValue();
            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value)) {
                sorted.put(key, value);
                Log.e(TAG, "postWithParamsAndFileWithOAUTH: " + key + "//" + value);
            }
        }
        // 采用oauth2
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {

            // 形成请求参数
            PostFormBuilder requestParams = okHttp.post().url(buildUrl(url));
            // Every multipart request here sets this header explicitly on the builder before
            // adding parts.
            requestParams.addHeader("Content-Type", "multipart/form-data");

            if (files != null && files.size() > 0) {
                // Each outer key is the form field name for every file in its inner map. Inner
                // keys are ignored, and file.getName() supplies the part's file name. So {photos:
                // {a: x.jpg, b: y.jpg}} sends two parts, both named photos.
                for (Map.Entry<String, Map<String, File>> entrys : files.entrySet()) {
                    if (entrys.getValue() != null && entrys.getValue().size() > 0) {
                        for (Map.Entry<String, File> entry : entrys.getValue().entrySet()) {
                            File file = entry.getValue();
                            requestParams.addFile(entrys.getKey(), file.getName(), file);
                        }
                    }
                }
            }

            // The filtered copy is sent, but on this branch without sign, timestamp or token.
            if (params != null) {
                for (Map.Entry<String, String> entry : sorted.entrySet()) {
                    final String key = entry.getKey();
                    final String value = entry.getValue();
                    requestParams.addParams(key, value);
                    Log.e(TAG, "postWithParamsAndFileWithOAUTH: " + key + "//" + value);
                }
            }

            requestParams.build().readTimeOut(30000).writeTimeOut(30000).connTimeOut(30000).execute(callback);
            return;
        }

        // Registers the listener before requesting the token. The listener stores the token in the
        // static accessToken field, then reads it back when adding access_token.
        tokenManager = TokenManager.getInstance();
        tokenManager.addListener(new TokenManager.TokenListener() {
            @Override
            public void onToken(String access_token, String refresh_token) {
                accessToken = access_token;

        // 形成请求参数
        PostFormBuilder requestParams = okHttp.post().url(buildUrl(url));
        requestParams.addHeader("Content-Type", "multipart/form-data");

        // Files are added before the fields, in each map's own iteration order.
        if (files != null && files.size() > 0) {
            for (Map.Entry<String, Map<String, File>> entrys : files.entrySet()) {
                if (entrys.getValue() != null && entrys.getValue().size() > 0) {
                    for (Map.Entry<String, File> entry : entrys.getValue().entrySet()) {
                        File file = entry.getValue();
                        requestParams.addFile(entrys.getKey(), file.getName(), file);
                    }
                }
            }
        }

        if (params != null) {
            for (Map.Entry<String, String> entry : sorted.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();
                requestParams.addParams(key, value);
                Log.e(TAG, "postWithParamsAndFileWithOAUTH: " + key + "//" + value);
            }

            // Sign and timestamp are added only inside this block. params is always non-null here
            // because the filtering loop at the top requires it.
            long timestamp = System.currentTimeMillis() / 1000;
            // 默认采用签名
            requestParams.addParams("sign", SignUtils.sign(sorted, String.valueOf(timestamp)));
            requestParams.addParams("timestamp", String.valueOf(timestamp));

        }

        // Reads the static field rather than the listener argument, so it sends whatever value
        // that field holds at this moment.
        if (!TextUtils.isEmpty(accessToken)) {
            requestParams.addParams("access_token", accessToken);
        }

        requestParams.build().readTimeOut(30000).writeTimeOut(30000).connTimeOut(30000).execute(callback);
            }
        });

        // The token request comes last, after the listener that builds the upload is in place.
        tokenManager.requestToken(appKey, appSecret, "getWithNoParams");
    }

    /**
     * Unsigned multipart POST with at most one file under fileFamily. A null file sends only the
     * fields, and parameter values go through unfiltered, empty ones included.
     */
    public static void uploadFile(final String url, Map<String, String> params, String fileFamily, File file,
            final StringCallback callback) {
        // 形成请求参数
        PostFormBuilder requestParams = okHttp.post().url(buildUrl(url));
        requestParams.addHeader("Content-Type", "multipart/form-data");

        if (file != null) {
            requestParams.addFile(fileFamily, file.getName(), file);
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();
                requestParams.addParams(key, value);
                Log.e(TAG, "params key" + key + " value:" + value);
            }
        }

        requestParams.build().readTimeOut(30000).writeTimeOut(30000).connTimeOut(30000).execute(callback);
    }

    /**
     * 带token的post请求
     *
     * @param url
     * @param callback
     */
    public static void postWithTag(final String url, Map<String, String> params, final String context,
            final Callback callback) {
        // Same descending-key copy as elsewhere. params must be non-null, because the loop below
        // dereferences it.
        final Map<String, String> sorted = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                // 降序排序
                return obj2.compareTo(obj1);
            }
        });
        sorted.clear();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            final String key = entry.getKey();
            final String value = entry.getValue();
            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value)) {
                sorted.put(key, value);
            }
        }
        // 采用oauth2
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            // 形成请求参数
            PostFormBuilder requestParams = okHttp.post().url(buildUrl(url));

            // Only this unsigned branch attaches the tag, so cancel(tag) reaches requests sent
            // this way but not the token-backed ones below.
            if (params != null) {
                for (Map.Entry<String, String> entry : sorted.entrySet()) {
                    final String key = entry.getKey();
                    final String value = entry.getValue();
                    Log.e(TAG, "params : key - " + key + " value - " + value);
                    requestParams.addParams(key, value);

                }
            }
            requestParams.tag(context).build().connTimeOut(30000).writeTimeOut(30000).readTimeOut(30000).execute
                    (callback);

            return;
        }

        tokenManager = TokenManager.getInstance();
        tokenManager.addListener(new TokenManager.TokenListener() {
            @Override
            public void onToken(String access_token, String refresh_token) {
                // 形成请求参数
                PostFormBuilder requestParams = okHttp.post().url(buildUrl(url));

                // Always true, because params was dereferenced above. The token branch therefore
                // always adds sign and timestamp, but never a tag.
                if (params != null) {
                    for (Map.Entry<String, String> entry : sorted.entrySet()) {
                        final String key = entry.getKey();
                        final String value = entry.getValue();
                        Log.e(TAG, "params : key - " + key + " value - " + value);
                        requestParams.addParams(key, value);
                    }

                    long timestamp = System.currentTimeMillis() / 1000;
                    // 默认采用签名
                    requestParams.addParams("sign", SignUtils.sign(sorted, String.valueOf(timestamp)));
                    requestParams.addParams("timestamp", String.valueOf(timestamp));

                    if (!TextUtils.isEmpty(access_token)) {
                        requestParams.addParams("access_token", access_token);
                    }
                }

                // This call has no tag, which is the difference from the unsigned branch above.
                requestParams.build().connTimeOut(30000).writeTimeOut(30000).readTimeOut(30000).execute(callback);
            }

        });

        tokenManager.requestToken(appKey, appSecret, "getWithNoParams");
    }

    /**
     * 带token的get请求
     *
     * @param url      url
     * @param params   params
     * @param callback callback
     */
    public static void get(final Context context, final String url, Map<String, String> params,
            final StringCallback callback) {
        // Every path uses a 30000 timeout except the exact url /mobile/account/guide.shtml, which
        // gets 3000. A full address for that page keeps 30000. The token-manager branch below
        // ignores this value and runs with the library defaults.
        long timeOut = 30000;
        if (url.equals("/mobile/account/guide.shtml")) {
            timeOut = 3000;
        }
        final Map<String, String> sorted = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                // 降序排序
                return obj2.compareTo(obj1);
            }
        });
        // entries is the caller's unfiltered set. The branch without key or secret sends from it,
        // so empty values go out there, while every other branch uses the filtered sorted map.
        final Set<Map.Entry<String, String>> entries = params.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            final String key = entry.getKey();
            final String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                sorted.put(key, value);
            }
        }
        String accessToken = SpUtils.getString("access_token", "");
        String expiresIn = SpUtils.getString("expires_in", "");
        boolean validToken = false;
        if (!TextUtils.isEmpty(expiresIn)) {
            // Same expiry check as in post: a non-numeric stored value throws
            // NumberFormatException here.
            validToken = !TokenManager.isTimeExpired(Double.parseDouble(expiresIn));
        }
        if (!TextUtils.isEmpty(expiresIn) && validToken) {
            // 采用oauth2
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
                // 形成请求参数
                GetBuilder requestParams = okHttp.get().url(buildUrl(url)).tag(context);

                // Each parameter is logged with the same format as the other unsigned paths, but
                // from the unfiltered set.
                for (Map.Entry<String, String> entry : entries) {
                    final String key = entry.getKey();
                    final String value = entry.getValue();
                    requestParams.addParams(key, value);
                    Log.e(TAG, "getWithParamsWithOAUTH: " + key + "  :  " + value);
                }
                requestParams.build().connTimeOut(timeOut).readTimeOut(timeOut).writeTimeOut(timeOut).execute(callback);

                return;
            }

            // Creates a new manager instead of the shared instance, and stores it in the static
            // field where later calls may read or replace it.
            tokenManager = new TokenManager();
            tokenManager.addListener(new TokenManager.TokenListener() {
                @Override
                public void onToken(String access_token, String refresh_token) {
                    // 形成请求参数
                    GetBuilder requestParams = okHttp.get().url(buildUrl(url)).tag(context);

                    // The filtered, descending copy is both sent and signed.
                    for (Map.Entry<String, String> entry : sorted.entrySet()) {
                        final String key = entry.getKey();
                        final String value = entry.getValue();
                        requestParams.addParams(key, value);
                    }

                    long timestamp = System.currentTimeMillis() / 1000;
                    // 默认采用签名
                    requestParams.addParams("sign", SignUtils.sign(sorted, String.valueOf(timestamp)));
                    requestParams.addParams("timestamp", String.valueOf(timestamp));

                    if (!TextUtils.isEmpty(access_token)) {
                        requestParams.addParams("access_token", access_token);
                    }
                    // Executes with default timeouts, not timeOut.
                    requestParams.build().execute(callback);
                }
            });

            tokenManager.requestToken(appKey, appSecret, "getWithNoParams");
        } else {
            // 形成请求参数
            GetBuilder requestParams = okHttp.get().url(buildUrl(url)).tag(context);
            // Always true, since params was dereferenced when entries was taken.
            if (params != null) {
                for (Map.Entry<String, String> entry : sorted.entrySet()) {
                    final String key = entry.getKey();
                    final String value = entry.getValue();
                    requestParams.addParams(key, value);
                    Log.e(TAG, "params key:" + key + " value:" + value);
                }

                long timestamp = System.currentTimeMillis() / 1000;
                // 默认采用签名
                requestParams.addParams("sign", SignUtils.sign(sorted, String.valueOf(timestamp)));
                requestParams.addParams("timestamp", String.valueOf(timestamp));

                // Falls back to the stored token, and skips the field when that string is empty.
                if (!TextUtils.isEmpty(accessToken)) {
                    requestParams.addParams("access_token", accessToken);
                }

                // Only this branch and the unsigned token-path branch apply timeOut.
                requestParams.build().connTimeOut(timeOut).readTimeOut(timeOut).writeTimeOut
                        (timeOut).execute(callback);
            }
        }
    }

    /**
     * 带token的文件上传
     *
     * @param url      url
     * @param params   params
     * @param callback 本地 response
     */
    public static void postFilesWithSign(final String url, Map<String, String> params, final String context,
            final Map<String, File> files, final StringCallback callback) {
        // No null guard: params is iterated straight away. Only entries with non-empty values are
        // kept for sending and signing.
        final Map<String, String> sorted = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                // 降序排序
                return obj2.compareTo(obj1);
            }
        });
        for (Map.Entry<String, String> entry : params.entrySet()) {
            final String key = entry.getKey();
            final String value = entry.getValue();
            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value)) {
                sorted.put(key, value);
            }
        }

        // Ignores appKey and appSecret and always goes through the token manager. The request is
        // built only when its listener fires.
        TokenManager tokenGetter = TokenManager.getInstance();
        tokenGetter.addListener(new TokenManager.TokenListener() {
            @Override
            public void onToken(String access_token, String refresh_token) {
                // 形成请求参数
                PostFormBuilder requestParams = okHttp.post().url(buildUrl(url));
                requestParams.addHeader("Content-Type", "multipart/form-data");

                if (files != null && files.size() > 0) {
                    // Each map key is the field name for its file, and File.getName() gives the
                    // part's file name.
                    for (Map.Entry<String, File> entry : files.entrySet()) {
                        Log.e(TAG, "params : key - " + entry.getKey() + " value - " + entry.getValue());
                        requestParams.addFile(entry.getKey(), entry.getValue().getName(), entry.getValue());
                    }
                }

                // params is always non-null here, so every call from this method adds sign and
                // timestamp.
                if (params != null) {
                    for (Map.Entry<String, String> entry : sorted.entrySet()) {
                        final String key = entry.getKey();
                        final String value = entry.getValue();
                        Log.e(TAG, "params : key - " + key + " value - " + value);
                        requestParams.addParams(key, value);
                    }

                    long timestamp = System.currentTimeMillis() / 1000;
                    // 默认采用签名
                    requestParams.addParams("sign", SignUtils.sign(sorted, String.valueOf(timestamp)));
                    requestParams.addParams("timestamp", String.valueOf(timestamp));
                }

                // The token comes from the listener argument, not from storage.
                if (!TextUtils.isEmpty(access_token)) {
                    requestParams.addParams("access_token", access_token);
                }

                requestParams.build().readTimeOut(30000).writeTimeOut(30000).connTimeOut(30000).execute(callback);

            }
        });

        // Requests the token after the listener is registered.
        tokenGetter.requestToken(appKey, appSecret, "getWithNoParams");

    }

    /**
     * 带token的get请求
     *
     * @param url      url
     * @param params   params
     * @param callback 本地 response
     */
    public static void getWithTag(final Context context, final String url, Map<String, String> params, final String
            tag, final StringCallback callback) {
        // Same descending-key copy as get. Entries with empty values are dropped from sorted but
        // kept in entries.
        final Map<String, String> sorted = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                // 降序排序
                return obj2.compareTo(obj1);
            }
        });
        final Set<Map.Entry<String, String>> entries = params.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            final String key = entry.getKey();
            final String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                sorted.put(key, value);
            }
        }
        String accessToken = SpUtils.getString("access_token", "");
        String expiresIn = SpUtils.getString("expires_in", "");
        boolean validToken = false;
        if (!TextUtils.isEmpty(expiresIn)) {
            validToken = !TokenManager.isTimeExpired(Double.parseDouble(expiresIn));
        }
        // An unexpired stored expiry with both key and secret set leads to the token path. An
        // unexpired expiry without them sends the unfiltered parameters unsigned. A missing or
        // expired expiry signs with the stored token.
        if (!TextUtils.isEmpty(expiresIn) && validToken) {
            // 采用oauth2
            if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
                // A fresh manager again, kept in the shared static field.
                tokenManager = new TokenManager();
                tokenManager.addListener(new TokenManager.TokenListener() {
                    @Override
                    public void onToken(String access_token, String refresh_token) {
                        // 形成请求参数
                        GetBuilder requestParams = okHttp.get().url(buildUrl(url)).tag(tag);

                        for (Map.Entry<String, String> entry : sorted.entrySet()) {
                            final String key = entry.getKey();
                            final String value = entry.getValue();
                            requestParams.addParams(key, value);
                        }

                        long timestamp = System.currentTimeMillis() / 1000;
                        // 默认采用签名
                        requestParams.addParams("sign", SignUtils.sign(sorted, String.valueOf(timestamp)));
                        requestParams.addParams("timestamp", String.valueOf(timestamp));

                        if (!TextUtils.isEmpty(access_token)) {
                            requestParams.addParams("access_token", access_token);
                        }
                        // Default timeouts on this branch.
                        requestParams.build().execute(callback);
                    }
                });

                tokenManager.requestToken(appKey, appSecret, "getWithNoParams");
            } else {

                // 形成请求参数
                GetBuilder requestParams = okHttp.get().url(buildUrl(url)).tag(tag);

                // Sends the unfiltered entries with no sign, timestamp or token.
                for (Map.Entry<String, String> entry : entries) {
                    final String key = entry.getKey();
                    final String value = entry.getValue();
                    requestParams.addParams(key, value);
                }

                requestParams.build().execute(callback);
            }
        } else {
            // 形成请求参数
            GetBuilder requestParams = okHttp.get().url(buildUrl(url)).tag(tag);
            // Always true, because params was dereferenced above.
            if (params != null) {
                for (Map.Entry<String, String> entry : sorted.entrySet()) {
                    final String key = entry.getKey();
                    final String value = entry.getValue();
                    requestParams.addParams(key, value);
                    Log.e(TAG, "params key:" + key + " value:" + value);
                }

                long timestamp = System.currentTimeMillis() / 1000;
                // 默认采用签名
                requestParams.addParams("sign", SignUtils.sign(sorted, String.valueOf(timestamp)));
                requestParams.addParams("timestamp", String.valueOf(timestamp));

                if (!TextUtils.isEmpty(accessToken)) {
                    requestParams.addParams("access_token", accessToken);
                }

                // Timeouts of 30000 on this branch only.
                requestParams.build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000).execute(callback);
            }
        }
    }

    /**
     * 日期变化时重新登录
     *
     * @param context 上下文
     */
    private static void refreshLogin(final Context context) {
        // Compares today's formatted date with the one stored under logintime. The first call only
        // records the date. Later calls re-login once each time the formatted date changes.
        final String lastDate = SpUtils.getString("logintime", "");
        if (TextUtils.isEmpty(lastDate)) {
            SpUtils.putString("logintime", DateUtils.formatDate(System.currentTimeMillis()));
        } else {
            String currentTime = DateUtils.formatDate(System.currentTimeMillis());
            // 时间变化，检查登录
            if (!lastDate.equals(currentTime)) {
                // 先说已经登录再说
                loggedIn = true;
                // The new date is saved before the login answers. A failed login is therefore not
                // retried until the date changes again.
                SpUtils.putString("logintime", currentTime);

                // Credentials come from stored preferences. loginByPassword receives the stored
                // password first, then the user number, then two empty strings.
                final String user = SpUtils.getString("userNumber", "");
                final String pass = SpUtils.getString("cryptpassword", "");
                ServerApi.loginByPassword(context, pass, user, "", "", new
                        StringCallback
                        () {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error leaves the flag false after the optimistic true set
                        // above.
                        loggedIn = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("logsuccess", response + "");
                        // The status entry must be present and be a Double: the cast requires
                        // JsonUtil to produce a Double, and comparing with 200 unboxes it.
                        HashMap<String, Object> resMap = JsonUtil.jsonToMap(response);
                        if (resMap != null) {
                            Double status = (Double) resMap.get("status");
                            // Only status 200 counts as logged in. Any other status, or a body
                            // that JsonUtil maps to null, sets the flag false.
                            if (status == 200) {
                                loggedIn = true;
                            } else {
                                loggedIn = false;
                            }
                        } else {
                            loggedIn = false;
                        }
                    }
                });
            }
        }

    }

    /**
     * Post with params.
     *
     * @param context  Context.
     * @param url      url.
     * @param params   params.
     * @param callback callback.
     */
    public static void postParams(final Context context, final String url, Map<String, String> params, final
    Callback callback) {
        // 形成请求参数
        PostFormBuilder requestParams = okHttp.post().url(buildUrl(url));

        // Unsigned form POST. A null map sends an empty form, values are not filtered, and the
        // context argument is not attached as a tag.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();
                requestParams.addParams(key, value);
            }
        }

        // Uses the same 30000 timeouts as the signed posts.
        requestParams.build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000).execute(callback);
    }

    /********************************
     * 此方法仅用于单文件
     *********************************/
    public static void uploadMediaFiles(final String url, Map<String, String> params, String fileFamily, Map<String, File>
            files, final StringCallback callback) {

        // Every file goes under the same fileFamily field and the map keys are ignored. A map of
        // three files sends three parts, all named fileFamily.
        PostFormBuilder requestParams = okHttp.post().url(buildUrl(url));
        requestParams.addHeader("Content-Type", "multipart/form-data");

        // A null or empty map adds no parts, and the fields alone are sent.
        if (files != null && files.size() > 0) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                requestParams.addFile(fileFamily, entry.getValue().getName(), entry.getValue());
                Log.e(TAG, "postWithParamsAndFileWithOAUTH: " + fileFamily + "//" + entry.getValue());
            }
        }

        // Fields are sent unfiltered and unsigned.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();
                requestParams.addParams(key, value);
                Log.e(TAG, "postWithParamsAndFileWithOAUTH: " + key + "//" + value);
            }

        }

        requestParams.build().readTimeOut(30000).writeTimeOut(30000).connTimeOut(30000).execute(callback);

    }

    /********************************
     * 此方法用于两文件上传
     *********************************/
    public static void uploadFilesAndImages(final String url, Map<String, String> params, String fileFamily,
            Map<String, File> files,
            Map<String, File> files2, final StringCallback callback) {
        // All files in files share the fileFamily field name, while each entry of files2 uses its
        // own map key as field name. files2 parts are added after the files parts.
        PostFormBuilder requestParams = okHttp.post().url(buildUrl(url));
        requestParams.addHeader("Content-Type", "multipart/form-data");

        if (files != null && files.size() > 0) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                Log.e(TAG, "params : key - " + entry.getKey() + " value - " + entry.getValue());
                requestParams.addFile(fileFamily, entry.getValue().getName(), entry.getValue());
            }
        }

        if (files2 != null && files2.size() > 0) {
            for (Map.Entry<String, File> entry : files2.entrySet()) {
                Log.e(TAG, "params : key - " + entry.getKey() + " value - " + entry.getValue());
                requestParams.addFile(entry.getKey(), entry.getValue().getName(), entry.getValue());
            }
        }

        // Fields follow the file parts. There is no sign or token.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();
                Log.e(TAG, "params : key - " + key + " value - " + value);
                requestParams.addParams(key, value);
            }
        }

        requestParams.build().readTimeOut(30000).writeTimeOut(30000).connTimeOut(30000).execute(callback);
    }

    /**
     * 采用签名方式进行文件上传
     *
     * @param context    上下文
     * @param url        请求地址
     * @param params     参数
     * @param fileFamily 文件名称
     * @param files      文件
     * @param callback   返回结果
     */
    public static void uploadFiles(final Context context, final String url, Map<String, String> params, final
    String fileFamily, Map<String, File> files,
            final StringCallback callback) {
        // Same descending-key filtering as uploadFileGroups. params must be non-null, because the
        // loop dereferences it.
        final Map<String, String> sorted = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                // 降序排序
                return obj2.compareTo(obj1);
            }
        });
        sorted.clear();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            final String key = entry.getKey();
            final String value = entry.getValue();
            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value)) {
                sorted.put(key, value);
                Log.e(TAG, "postWithParamsAndFileWithOAUTH: " + key + "//" + value);
            }
        }
        // 采用oauth2
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {

            // 形成请求参数
            PostFormBuilder requestParams = okHttp.post().url(buildUrl(url));
            requestParams.addHeader("Content-Type", "multipart/form-data");

            // Checks only for null here, and an empty map simply adds no parts.
            if (files != null) {
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    requestParams.addFile(fileFamily, entry.getValue().getName(), entry.getValue());
                    Log.e(TAG, "postWithParamsAndFileWithOAUTH: " + entry.getKey() + "//" + entry.getValue());
                }
            }

            if (params != null) {
                for (Map.Entry<String, String> entry : sorted.entrySet()) {
                    final String key = entry.getKey();
                    final String value = entry.getValue();
                    requestParams.addParams(key, value);
                    Log.e(TAG, "postWithParamsAndFileWithOAUTH: " + key + "//" + value);
                }

            }

            requestParams.build().readTimeOut(30000).writeTimeOut(30000).connTimeOut(30000).execute(callback);
            return;
        }

        // Registers the listener, which stores the token in the static accessToken field and then
        // builds the signed upload.
        tokenManager = TokenManager.getInstance();
        tokenManager.addListener(new TokenManager.TokenListener() {
            @Override
            public void onToken(String access_token, String refresh_token) {
                accessToken = access_token;

        // 形成请求参数
        PostFormBuilder requestParams = okHttp.post().url(buildUrl(url));
        requestParams.addHeader("Content-Type", "multipart/form-data");

        // Every file again shares the fileFamily field, with map keys used only in the log line.
        if (files != null && files.size() > 0) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                requestParams.addFile(fileFamily, entry.getValue().getName(), entry.getValue());
                Log.e(TAG, "postWithParamsAndFileWithOAUTH: " + fileFamily + "//" + entry.getValue());
            }
        }

        if (params != null) {
            for (Map.Entry<String, String> entry : sorted.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();
                requestParams.addParams(key, value);
                Log.e(TAG, "postWithParamsAndFileWithOAUTH: " + key + "//" + value);
            }

            // The same seconds value is used to sign and is sent as timestamp. Files are not part
            // of the signature, only the filtered string fields.
            long timestamp = System.currentTimeMillis() / 1000;
            // 默认采用签名
            requestParams.addParams("sign", SignUtils.sign(sorted, String.valueOf(timestamp)));
            requestParams.addParams("timestamp", String.valueOf(timestamp));
        }

        // Reads the static field, which the listener set just above.
        if (!TextUtils.isEmpty(accessToken)) {
            requestParams.addParams("access_token", accessToken);
        }

        requestParams.build().readTimeOut(30000).writeTimeOut(30000).connTimeOut(30000).execute(callback);
            }
        });

        // Asks for the token only after the listener is registered.
        tokenManager.requestToken(appKey, appSecret, "getWithNoParams");
    }

    /**
     * post请求传单文件
     *
     * @param url        请求地址
     * @param fileFamily 参数名称
     * @param file       文件
     * @param callback   返回结果
     */
    public void postSingleFile(String url, Map<String, String> params, String fileFamily, File file, final
    StringCallback callback) {

        // Instance method with the same body as uploadFile: one optional file under fileFamily,
        // plus unfiltered fields, with no sign or token.
        PostFormBuilder requestParams = okHttp.post().url(buildUrl(url));
        requestParams.addHeader("Content-Type", "multipart/form-data");

        if (file != null) {
            requestParams.addFile(fileFamily, file.getName(), file);
        }

        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();
                requestParams.addParams(key, value);
                Log.e(TAG, "params key" + fileFamily + " value:" + value);
            }
        }

        requestParams.build().readTimeOut(30000).writeTimeOut(30000).connTimeOut(30000).execute(callback);
    }

    /**
     * 普通的Request. method  POST或者GET  params 提交的参数
     */
    public static void request(boolean isGet, String url, Map<String, String> params, Callback<String> callback) {
        //创建一个Request。
        HasParamsable requestBuilder = isGet ? (HasParamsable) okHttp.get().url(url)
                : (HasParamsable) okHttp.post().url(url);
        // The url is used as given, without buildUrl, so it must be a full address. params goes in
        // through one params call, with no sign, token or tag and with default timeouts.
        requestBuilder.params(params).build().execute(callback);
    }

    /**
     * 带token的post请求
     *
     * @param url      url
     * @param callback callback
     */
    public static void postSignedWithTag(final String url, final Map<String, String> params, final String tag, final
    Callback callback) {
        // 采用oauth2
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            // 形成请求参数
            PostFormBuilder requestParams = okHttp.post().url(buildUrl(url));

            // Without key or secret, the fields are sent as given, with the tag but no token.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    final String key = entry.getKey();
                    final String value = entry.getValue();
                    Log.e(TAG, "params : key - " + key + " value - " + value);
                    requestParams.addParams(key, value);

                }
            }
            requestParams.tag(tag).build().connTimeOut(30000).writeTimeOut(30000).readTimeOut(30000).execute
                    (callback);

            return;
        }

        // The token branch adds only access_token, never sign or timestamp, and only when params
        // is non-null. Both branches tag the request with tag, so cancel(tag) works for either.
        tokenManager = TokenManager.getInstance();
        tokenManager.addListener(new TokenManager.TokenListener() {
            @Override
            public void onToken(String access_token, String refresh_token) {
                // 形成请求参数
                PostFormBuilder requestParams = okHttp.post().url(buildUrl(url));

                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        final String key = entry.getKey();
                        final String value = entry.getValue();
                        Log.e(TAG, "params : key - " + key + " value - " + value);
                        requestParams.addParams(key, value);
                    }

                    // A null params map also skips the token, so such a request carries neither
                    // fields nor access_token.
                    if (!TextUtils.isEmpty(access_token)) {
                        requestParams.addParams("access_token", access_token);
                    }
                }

                requestParams.tag(tag).build().connTimeOut(30000).writeTimeOut(30000).readTimeOut(30000).execute
                        (callback);
            }

        });

        tokenManager.requestToken(appKey, appSecret, "getWithNoParams");
    }

    public static void postFileWithList(final String url, Map<String, String> params, String fileFamily, File file,
            String listFamily,
            List<String> members, final Callback callback) {
        // One optional file, unfiltered fields and a comma-joined list, sent unsigned with 30000
        // timeouts.
        PostFormBuilder requestParams = okHttp.post().url(buildUrl(url));
        requestParams.addHeader("Content-Type", "multipart/form-data");

        if (file != null) {
            requestParams.addFile(fileFamily, file.getName(), file);
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();
                Log.e(TAG, "params : key - " + key + " value - " + value);
                requestParams.addParams(key, value);
            }
        }

        // Joins members with commas and no trailing comma: [a, b, c] becomes a,b,c. An empty list
        // gives an empty string, which is still sent under listFamily.
        if (listFamily != null && members != null) {
            StringBuilder noticeMembers = new StringBuilder();
            for (int i = 0; i < members.size(); i++) {
                // Every element except the last is followed by a comma, so a one-element list has
                // no comma at all.
                if (i != members.size() - 1) {
                    noticeMembers.append(members.get(i)).append(",");
                } else {
                    noticeMembers.append(members.get(i));
                }
            }
            Log.e(TAG, "str Members : " + noticeMembers.toString());
            // The joined value is added after the ordinary fields. A parameter with the same name
            // as listFamily would therefore appear twice in the form.
            requestParams.addParams(listFamily, noticeMembers.toString());
        }

        requestParams.build().readTimeOut(30000).writeTimeOut(30000).connTimeOut(30000).execute(callback);
    }

    public static void postWithList(final String url, Map<String, String> params, String listFamily, List<String>
            members, final Callback callback) {
        // Same field and list handling as postFileWithList, but with no file and no multipart
        // header.
        PostFormBuilder requestParams = okHttp.post().url(buildUrl(url));

        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();
                Log.e(TAG, "params : key - " + key + " value - " + value);
                requestParams.addParams(key, value);
            }
        }

        if (listFamily != null && members != null) {
            StringBuilder noticeMembers = new StringBuilder();
            for (int i = 0; i < members.size(); i++) {
                if (i != members.size() - 1) {
                    noticeMembers.append(members.get(i)).append(",");
                } else {
                    noticeMembers.append(members.get(i));
                }
            }
            Log.e(TAG, "str Members : " + noticeMembers.toString());
            requestParams.addParams(listFamily, noticeMembers.toString());
        }

        // Executes with the library's default timeouts, unlike postFileWithList.
        requestParams.build().execute(callback);
    }

    /*********************
     * 采用签名方式提交list列表
     *******************************/
    public static void postListSigned(final Context context, final String url, Map<String, String> params, String
            listFamily, List<String> members, final Callback callback) {
        // The caller's parameters are filtered into a descending-key map. The joined list is added
        // to that map so it is both sent and signed.
        final Map<String, String> sorted = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                // 降序排序
                return obj2.compareTo(obj1);
            }
        });
        sorted.clear();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            final String key = entry.getKey();
            final String value = entry.getValue();
            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value)) {
                sorted.put(key, value);
            }
        }

        // Unlike postWithList, an empty list is skipped here. A parameter that shares the
        // listFamily name is replaced by the joined value.
        if (listFamily != null && members != null && members.size() > 0) {
            StringBuilder noticeMembers = new StringBuilder();
            for (int i = 0; i < members.size(); i++) {
                if (i != members.size() - 1) {
                    noticeMembers.append(members.get(i)).append(",");
                } else {
                    noticeMembers.append(members.get(i));
                }
            }
            sorted.put(listFamily, noticeMembers.toString());
        }
        // 采用oauth2
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            // Returns with nothing sent, so the callback gets no call on this path.
            return;
        }

        tokenManager = TokenManager.getInstance();
        tokenManager.addListener(new TokenManager.TokenListener() {
            @Override
            public void onToken(String access_token, String refresh_token) {
                // 形成请求参数
                PostFormBuilder requestParams = okHttp.post().url(buildUrl(url));

                // Always true, because params was dereferenced above. Sign and timestamp are
                // therefore always added.
                if (params != null) {
                    for (Map.Entry<String, String> entry : sorted.entrySet()) {
                        final String key = entry.getKey();
                        final String value = entry.getValue();
                        Log.e(TAG, "params : key - " + key + " value - " + value);
                        requestParams.addParams(key, value);
                    }

                    long timestamp = System.currentTimeMillis() / 1000;
                    // 默认采用签名
                    requestParams.addParams("sign", SignUtils.sign(sorted, String.valueOf(timestamp)));
                    requestParams.addParams("timestamp", String.valueOf(timestamp));

                    if (!TextUtils.isEmpty(access_token)) {
                        requestParams.addParams("access_token", access_token);
                    }
                }

                // Uses 30000 for read, write and connect timeouts.
                requestParams.build().readTimeOut(30000).writeTimeOut(30000).connTimeOut(30000).execute(callback);
            }

        });

        tokenManager.requestToken(appKey, appSecret, "getWithNoParams");
    }

    /**
     * Signed multipart POST of one optional file plus fields and a comma-joined list. The
     * signature covers the string fields and the list, not the file.
     */
    public static void postFileListSigned(final Context context, final String url, Map<String, String> params, final
    String fileFamily, final File file, final String listFamily,
            List<String> members, final Callback callback) {

        final Map<String, String> sorted = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                // 降序排序
                return obj2.compareTo(obj1);
            }
        });
        sorted.clear();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            final String key = entry.getKey();
            final String value = entry.getValue();
            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value)) {
                sorted.put(key, value);
            }
        }

        // Same list rule as postListSigned: an empty or null list is left out, and the joined
        // string goes into the signed map.
        if (listFamily != null && members != null && members.size() > 0) {
            StringBuilder noticeMembers = new StringBuilder();
            for (int i = 0; i < members.size(); i++) {
                if (i != members.size() - 1) {
                    noticeMembers.append(members.get(i)).append(",");
                } else {
                    noticeMembers.append(members.get(i));
                }
            }
            sorted.put(listFamily, noticeMembers.toString());
        }

        // 采用oauth2
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            // Returns with nothing sent when either key or secret is empty.
            return;
        }

        tokenManager = TokenManager.getInstance();
        tokenManager.addListener(new TokenManager.TokenListener() {
            @Override
            public void onToken(String access_token, String refresh_token) {
                // 形成请求参数
                PostFormBuilder requestParams = okHttp.post().url(buildUrl(url));
                requestParams.addHeader("Content-Type", "multipart/form-data");

                // The file part is added before any field. A null file sends only the signed
                // fields.
                if (file != null) {
                    requestParams.addFile(fileFamily, file.getName(), file);
                }

                if (params != null) {
                    for (Map.Entry<String, String> entry : sorted.entrySet()) {
                        final String key = entry.getKey();
                        final String value = entry.getValue();
                        Log.e(TAG, "params : key - " + key + " value - " + value);
                        requestParams.addParams(key, value);
                    }

                    // The same seconds value feeds SignUtils.sign and the timestamp field.
                    long timestamp = System.currentTimeMillis() / 1000;
                    // 默认采用签名
                    requestParams.addParams("sign", SignUtils.sign(sorted, String.valueOf(timestamp)));
                    requestParams.addParams("timestamp", String.valueOf(timestamp));

                    if (!TextUtils.isEmpty(access_token)) {
                        requestParams.addParams("access_token", access_token);
                    }
                }

                requestParams.build().readTimeOut(30000).writeTimeOut(30000).connTimeOut(30000).execute(callback);
            }

        });

        // Requests the token only after the listener that builds this upload is registered.
        tokenManager.requestToken(appKey, appSecret, "getWithNoParams");
    }
}
