/*
 * Shows one agricultural article in an X5 `WebView` inside a `ScrollView`, with a favorite star, a
 * comment entry, share support and an optional collect/share popup. `onCreate` fixes the order: it
 * binds views, fills sample comments, tries to obtain a device id, reads the account and city from
 * `SpUtils`, then reads the intent extras. Only after that does `initListeners` choose the page
 * URL from `href`, appending the device id for external links. The star flips the local
 * `isFavorite` flag and posts a save or delete, while `checkFavorite` sets the first state from
 * the server. A completed share through the popup reports to `ServerApi.sendLiveGift` and shows
 * any score gain.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.bean.MainContentComment;
import com.fenlenix.agriculturalinsurance.common.utils.DensityUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.WebViewUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiUrls;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiUrls2;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainContentActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "MainContentActivity";
    private CustomTitleBar titleBar;
    private ImageView moreButton;
    private ImageView starButton;
    private ImageView shareButton;
    private String href;
    private WebView webView;
    private int contentId;
    private int accountId;
    private String cityCode;
    private ScrollView scrollView;
    private String idType;
    private LinearLayout commentBar;
    /**
     * Count text taken from the `commentnum` extra (default "0") and shown unchanged; it is not
     * recomputed here.
     */
    private String commentNum ;
    private TextView commentNumText;
    private LinearLayout commentLayout;
    private List<MainContentComment> comments;
    private PopupWindow popupWindow;
    private View popupContent;

    private ImageView collectIcon;
    private ImageView moreView;

    private TextView collectText;
    private LinearLayout addGroupLayout;
    private LinearLayout newGroupLayout;
    private LinearLayout reportLayout;
    private String deviceId;

    private String titleName;
    /**
     * Local star state. `checkFavorite` sets it from the server, and each star tap flips it
     * immediately.
     */
    boolean isFavorite = false;
    /**
     * Links the permission request in `initDeviceId` to the branch that handles it in
     * `onRequestPermissionsResult`.
     */
    private static final int REQUEST_CODE_PHONE_STATE = 2017;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                onShare();
                break;
            case R.id.star:
                // The icon and flag change at once, without waiting for the reply to `addFavorite`
                // or `removeFavorite`.
                if (isFavorite) {
                    removeFavorite();
                    starButton.setImageResource(R.drawable.star_brown);
                    isFavorite = false;
                } else {
                    addFavorite();
                    starButton.setImageResource(R.drawable.star_green);
                    isFavorite = true;
                }
                break;
            case R.id.comment:
                // Started with `startActivity`, not for a result, and only `sourceid` is passed.
                // The comment screen's `href` is therefore "" and its `setResult` reaches no
                // handler here; `onRestart` reloads the page instead.
                Intent intent = new Intent();
                intent.setClass(this, MPostMyCommentActivity.class);
                intent.putExtra("sourceid", contentId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maincontent);
        initViews();
        initComments();
        // If `READ_PHONE_STATE` is not yet granted, `initDeviceId` returns early and leaves
        // `deviceId` null. `initListeners` then takes the random-id branch when `href` is an
        // external link.
        initDeviceId();
        accountId = SpUtils.getInt("accountId", 0);
        cityCode = SpUtils.getString("citycode", "");
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // A missing `href` becomes "1". That value selects the detail page by id in
        // `initListeners` and skips `checkFavorite` below.
        href = bundle.getString("href", "1");
        contentId = bundle.getInt("id", 0);
        commentNum = bundle.getString("commentnum", "0");
        // `idType` "1" or "5" hides the comment bar. "2" stops `onPageFinished` from scrolling
        // back to the top.
        idType = bundle.getString("idtype", "0");
        titleName = bundle.getString("titleName");
        String content = bundle.getString("content");

        if (!TextUtils.isEmpty(titleName)) {
            titleBar.setTitle(titleName);
        } else {
            titleBar.setTitle("详情");
        }

        commentNumText.setText(commentNum);
        // The favorite state is queried only for external links, because the "1" default marks a
        // plain detail page.
        if (!href.equals("1")) {
            checkFavorite(ApiUrls2.IS_SHARE);
        }

        if (idType.equals("1") || idType.equals("5")) {
            commentBar.setVisibility(View.GONE);
        }
        initListeners();

        // Only type "农情" builds the popup. `moreView` ends GONE in both branches.
        String type = getIntent().getStringExtra("type");
        if (type != null && type.equals("农情")) {
            showSharePopup(content);
            moreView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.GONE);
        }
    }

    /**
     * 回调方法
     * 在对话框中选择权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Fills deviceId after the early return in initDeviceId: IMEI below API 26, the hardware
        // serial from 26 up to Q, ANDROID_ID from Q on.
        if (requestCode == REQUEST_CODE_PHONE_STATE) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT < 26) {
                    TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    deviceId = tm.getDeviceId();
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    deviceId = Build.getSerial();
                } else {
                    deviceId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            } else {
                // On denial `deviceId` keeps whatever value it had. This callback runs after
                // `onCreate` has finished, so the page URL was already built with the earlier
                // value.
                Toast.makeText(this, "拒绝获取设备信息", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the page whenever the activity comes back from the stopped state, for example
        // after leaving the comment screen.
        webView.reload();
    }

    private void initDeviceId() {

        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        // Without the permission the id cannot be read yet. The request is sent and the method
        // stops, and the result arrives later in `onRequestPermissionsResult`.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_PHONE_STATE);
            return;
        }

        // Chooses a source by API level: `ANDROID_ID` from Q on, the hardware serial from O up to
        // Q, and the IMEI below O.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            //读取唯一标识 那么取得ANDROID_ID 来代替作为唯一标识  Settings.Secure.ANDROID_ID;
            deviceId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            Log.e("唯一码", "/Settings.System.ANDROID_ID:" + deviceId);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                //android 8到android Q的手机可以使用 Serial序列号 作为唯一标识
                deviceId = android.os.Build.getSerial();
            } else {
                //android8之前版本的手机使用IMEI作为手机的唯一标识
                deviceId = tm.getDeviceId();
            }
        }
        Log.e("唯一码/TelephonyManager:", "" + deviceId);

        //android内置的序列号SERIAL，功能与电话系统的DeviceId一样；
        if (deviceId == null || "unknown".equals(deviceId)) {
            deviceId = android.os.Build.SERIAL;
            Log.e("唯一码", "/android.os.Build.SERIAL:" + deviceId);
        }
        //通过ANDROID_ID 唯一标识
        if (deviceId == null || "unknown".equals(deviceId)) {
            deviceId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            Log.e("唯一码", "/Settings.System.ANDROID_ID:" + deviceId);
        }
        //都取不到唯一标识码时，使用缓存中的值
        if (deviceId == null || "unknown".equals(deviceId)) {
            // With no cached entry, the current `deviceId` is written under `Random_android`. With
            // an entry, that cached value replaces `deviceId`.
            if (SpUtils.getString("Random_android", null) == null) {//判断是否有缓存（第一次为null）
                SpUtils.putString("Random_android", deviceId);//存入设备
            } else {
                deviceId = SpUtils.getString("Random_android", null);//取出存好的值
            }
            Log.e("唯一码", "/随机数" + deviceId);
        }
        Log.e("唯一码加密", "" + deviceId);
    }

    /**
     * Fills `comments` with two fixed sample entries, each holding an avatar drawable, a number, a
     * name, a time label and text.
     */
    private void initComments() {
        comments = new ArrayList<>();
        comments.add(new MainContentComment(R.drawable.touxiang1, 25, "丰衣足食", "18分钟前", "希望国家以后多关注农业发展，科技进步！"));
        comments.add(new MainContentComment(R.drawable.touxiang2, 35, "勇往直前", "15分钟前", "支持！"));

    }

    private void initListeners() {
        starButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Picks the page. "" loads a fixed address. "1" loads the detail page by id, so id 42
        // gives `AGRI_INFO_DETAIL` + "?id=42". Any other `href` gets "&macAddress=" plus the
        // device id, so it must already carry a query string.
        if (href.equals("")) {
            WebViewUtils.loadUrl("http://www.farm-news.example//index.php?m=content&c=index&a=wapinfo_show_detail&catid=29&id=12392", webView);
        } else if (href.equals("1")) {
            WebViewUtils.loadUrl(ApiUrls.AGRI_INFO_DETAIL + "?id=" + contentId, webView);
        } else {
            if (this.deviceId != null) {
                WebViewUtils.loadUrl(href + "&macAddress=" + deviceId, webView);
            } else {
                if (SpUtils.getString("Random_android", null) == null) {//判断是否有缓存（第一次为null）
                    // With no device id, a 15-digit random string is created once and cached under
                    // `Random_android`. Later launches reuse the cached value, so the same
                    // `macAddress` is sent each time.
                    deviceId = randomString(15);//随机生成一个15位长的随机数字符串
                    SpUtils.putString("Random_android", deviceId);//存入设备
                } else {
                    deviceId = SpUtils.getString("Random_android", null);//取出存好的随机数
                }
                WebViewUtils.loadUrl(href + "&macAddress=" + deviceId, webView);
            }
            Log.e("href", href);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // After each page load the outer `ScrollView` returns to the top, except for
                // `idType` "2".
                if (!(idType.equals("2"))) {
                    scrollView.smoothScrollTo(0, 0);
                }
            }
        });
    }

    private void initViews() {
        commentBar = (LinearLayout) findViewById(R.id.comment_bar);
        scrollView = (ScrollView) findViewById(R.id.scroll);
        webView = (WebView) findViewById(R.id.maincontent_wv);
        titleBar = (CustomTitleBar) findViewById(R.id.main_title);
        // Looked up inside the title bar rather than the activity layout.
        moreButton = (ImageView) titleBar.findViewById(R.id.content_more);
        commentNumText = (TextView) findViewById(R.id.comment_num);
        starButton = (ImageView) findViewById(R.id.star);
        moreView = (ImageView) findViewById(R.id.more);
        shareButton = (ImageView) findViewById(R.id.share);
        commentLayout = (LinearLayout) findViewById(R.id.comment);
    }

    /**
     * Handles results from the share panel opened in `showSharePopup`. On success it reports the
     * share through `sendLiveGift` and shows "分享成功" at once, without waiting for that reply.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ServerApi.sendLiveGift(MainContentActivity.this, contentId, accountId + "", 2,
                    -1, 0, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                double prescore = jsonObject.getDouble("pre_score");
                                double score = jsonObject.getDouble("score");

                                // The score gain is the difference between the two fields. For
                                // example, `pre_score` 10 and `score` 12 give 2.0, shown as
                                // "积分+2.0". A zero or negative difference shows nothing.
                                double addScore = score - prescore;
                                if (addScore > 0) {
                                    ToastUtil.showLong(MainContentActivity.this, "积分+" + addScore);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });


            Toast.makeText(MainContentActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // String concatenation turns a null message into the text "null".
            Toast.makeText(MainContentActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MainContentActivity.this, "取消分享", Toast.LENGTH_LONG).show();
        }

    };

    /**
     * Posts the content id, account id and `shareType` 1 to the delete endpoint. A toast appears
     * only when the reply's `state` is 1; failures are silent.
     */
    private void removeFavorite() {
        OkHttpUtils.post().url(ApiUrls2.SHARE_DELETE).addParams("id", contentId + "").
                addParams("accountId", accountId + "").addParams("shareType", 1 + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ((Integer) jsonObject.get("state") == 1) {
                        ToastUtil.showLong(MainContentActivity.this, "取消成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Removes the item from the `base_agri_info` collection. On success it resets the popup's
     * collect icon and label, if the popup was built, and it always shows the server's `message`.
     */
    private void removeCollect() {
        ServerApi.deleteCollection(this, contentId, accountId, "base_agri_info", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
                Toast.makeText(MainContentActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Success is any occurrence of "200" in the raw reply text, not a parsed
                        // field. The `message` toast below runs whether or not it matched.
                        if (response.contains("200")) {
                            if (collectIcon !=null&&collectText!=null) {
                                collectIcon.setImageResource(R.drawable.ate_collect);
                                collectText.setText("收藏");
                            }
                        }
                        Toast.makeText(MainContentActivity.this, jsonObject.optString("message")
                                , Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Mirrors `removeFavorite` against the save endpoint with the same three parameters, toasting
     * only when `state` is 1.
     */
    private void addFavorite() {
        OkHttpUtils.post().url(ApiUrls2.SHARE_SAVE).addParams("id", contentId + "").
                addParams("accountId", accountId + "").addParams("shareType", 1 + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ((Integer) jsonObject.get("state") == 1) {
                        ToastUtil.showLong(MainContentActivity.this, "收藏成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reached from the popup's `newGroupLayout`. It adds the item to the `base_agri_info`
     * collection and, on a "200" reply, switches the popup to the collected icon and "已收藏".
     */
    private void addCollect() {
        ServerApi.addCollection(this, contentId, accountId, "base_agri_info", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
                Toast.makeText(MainContentActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (response.contains("200")) {
                            if (collectIcon !=null&&collectText!=null) {
                                collectIcon.setImageResource(R.drawable.ate_collect_chose);
                                collectText.setText("已收藏");
                            }
                        }
                        Toast.makeText(MainContentActivity.this, jsonObject.optString("message")
                                , Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Only a reply body exactly equal to "false" means not favorite. Any other body marks it
     * favorite and turns the star green. On a network error nothing changes.
     */
    private void checkFavorite(String url) {
        OkHttpUtils.post().url(url).addParams("id", contentId + "").
                addParams("accountId", accountId + "").addParams("shareType", 1 + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println(response);
                if (response.equals("false")) {
                    isFavorite = false;
                    starButton.setImageResource(R.drawable.star_brown);
                } else {
                    isFavorite = true;
                    starButton.setImageResource(R.drawable.star_green);
                }
            }
        });

    }

    /**
     * Builds the popup for "农情" items. The report row is hidden and `view2` is shown. The share
     * link points to the detail page by `contentId`, with the title as `titleName` and the
     * description taken from `content`, or from the title when `content` is empty.
     */
    private void showSharePopup(String content) {
        popupContent = LayoutInflater.from(this).inflate(R.layout.shoucang_pop, null, false);
        newGroupLayout = (LinearLayout) popupContent.findViewById(R.id.newgroup);
        reportLayout = (LinearLayout) popupContent.findViewById(R.id.jubao);
        View view = popupContent.findViewById(R.id.view2);
        view.setVisibility(View.VISIBLE);
        reportLayout.setVisibility(View.GONE);
        addGroupLayout = (LinearLayout) popupContent.findViewById(R.id.addgroup);
        collectIcon = (ImageView) popupContent.findViewById(R.id.img_shoucang);
        collectText = (TextView) popupContent.findViewById(R.id.txt_shoucang);

        UMImage image = new UMImage(MainContentActivity.this, R.drawable.zhongguonongji);
        UMWeb web = new UMWeb(ApiUrls.AGRI_INFO_DETAIL +
                "?id=" + contentId);
        web.setTitle(titleName);
        if (!TextUtils.isEmpty(content)){
            web.setDescription(content);
        } else {
            web.setDescription(titleName);
        }
        web.setThumb(image);
        // The share panel lists only WeChat Moments and WeChat, and every result goes to
        // `shareListener`.
        ShareAction shareAction = new ShareAction(MainContentActivity.this).withMedia(web).
                setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN).setCallback(shareListener);
        addGroupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareAction.open();
                // Closes the popup right after the share panel opens, so the two do not stay on
                // screen together.
                popupWindow.dismiss();
            }
        });

        newGroupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCollect();
                popupWindow.dismiss();
            }
        });

        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainContentActivity.this, ReportActivity.class).putExtra("nongqingId", "" + contentId));
                popupWindow.dismiss();
            }
        });

        //进行popupwindow的实例化和初始化；
        int width = DensityUtils.dp2px(this, 100);
        DensityUtils.dp2px(this, 80);
        // The popup is 100dp wide with its height wrapping the content, and it is created
        // non-focusable. The next two calls let it receive touches and outside touches.
        popupWindow = new PopupWindow(popupContent, width, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // 设置popupwindow可touch
        popupWindow.setTouchable(true);
        // 设置popupwindow外部可touch
        popupWindow.setOutsideTouchable(true);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the popup. When it is hidden, it is shown shifted 70dp to the left of
                // the anchor and 10 pixels down.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    int xoffInPixels = DensityUtils.dp2px(MainContentActivity.this, 70);
                    popupWindow.showAsDropDown(v, -xoffInPixels, 10);
                    popupWindow.showAtLocation(v, Gravity.RIGHT, -xoffInPixels, 10);
                }
            }
        });
    }

    //    获取随机数
    private String randomString(int length) {
        // 1.x 乘以 10 的 length 次方后去掉首位，控制随机数的长度
        return String.valueOf((new Random().nextDouble() + 1.0) * Math.pow(10.0, length)).substring(1, length + 1);
    }

    private void onShare() {

    }
}
