/*
 * Drives the personal settings screen, where the user can toggle push and intelligent-Q&A
 * switches, clear the cache, change the password, log out, and check for, download and install an
 * app update. onCreate binds the annotated views, then initView reads saved preferences into the
 * switches and setListeners wires the clicks. The update flow runs checkUpdate, then
 * showUpdateDialog, then downloadApk, then isSignedLikeThisApp, then installApk or openApkFile,
 * passing the server reply through the appVersion field and the download address through the
 * static apkDownloadUrl. A hidden dialog can rewrite the shared ApiConfig.baseUrl that later
 * requests read.
 */
package com.fenlenix.agriculturalinsurance.mine.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.AppConstants;
import com.fenlenix.agriculturalinsurance.common.activity.LoginActivity;
import com.fenlenix.agriculturalinsurance.common.utils.CacheUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.PushAliasTagManager;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogItem;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.ItemRvDialogAdapter;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.mine.profile.UserProfile;
import com.fenlenix.agriculturalinsurance.mine.setting.activity.PasswordModifActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class ATPersonalSettingActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = ATPersonalSettingActivity.class.getSimpleName();
    /**
     * Static, so it outlives this activity instance; showUpdateDialog fills it just before
     * downloadApk reads it.
     */
    private static String apkDownloadUrl = null;

    /**
     * Appended to ApiConfig.baseUrl when the update entry is clicked, so a base URL changed in the
     * host dialog also moves this address.
     */
    private static final String APK_SEARCH_PATH = "mobile/user/searchAPK.shtml?versionType=1";

    @BindView(R.id.iv_title_back)
    ImageView back;
    @BindView(R.id.tv_title_commit)
    TextView commit;
    @BindView(R.id.tv_title_name)
    TextView title_personal_modif;
    @BindView(R.id.tv_setting_un_disturb)
    TextView txt_Un_Disturb;

    private TextView modifyPasswordView;
    private LinearLayout cleanCacheLayout;
    private TextView cacheText;
    private TextView updateView;
    private ProgressBar updateProgress;
    /**
     * Recomputed each time the clear-cache dialog opens, so the figure shown is current rather
     * than the one taken in initView.
     */
    private String cacheSize;
    /**
     * Stays null if this app's own package lookup fails in initView; checkUpdate compares the
     * server's version code against its versionCode.
     */
    private PackageInfo packageInfo;
    /**
     * Holds the parsed update reply, where address carries the server's version code as a string
     * and title carries the APK download URL.
     */
    private UserProfile appVersion;
    /**
     * Mirrors the "openpush" preference so each tap on the push row flips it without reading
     * storage again.
     */
    private boolean pushEnabled;
    @BindView(R.id.switch_push)
    Switch switchPush;
    @BindView(R.id.push_switch)
    RelativeLayout pushSwitch;
    @BindView(R.id.switch_flag_intelligent)
    Switch mSwitchFlagIntelligent;
    @BindView(R.id.rl_flag_intelligent)
    RelativeLayout mRlFlagIntelligent;
    @BindView(R.id.btn_logout)
    Button mBtLogout;
    @BindView(R.id.tv_modify_http_host_activity_atpersonal_setting)
    TextView mTvModifyHtttpHost;
    private CommonDialog baseUrlDialog;
    private List<DialogItem> baseUrlList;
    private EditText baseUrlEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atpersonal_setting);
        // Binding must run before initView, because initView and setListeners use the annotated
        // fields straight away.
        ButterKnife.bind(this);
        initView();
        setListeners();
    }

    /**
     * 初始化View组件
     */
    private void initView() {
        modifyPasswordView = (TextView) findViewById(R.id.tv_setting_modify_password);
        cleanCacheLayout = (LinearLayout) findViewById(R.id.Ll_setting_clean_cache);
        cacheText = (TextView) findViewById(R.id.tv_setting_clean_cache);
        updateView = (TextView) findViewById(R.id.tv_setting_update);
        updateProgress = (ProgressBar) findViewById(R.id.pb_setting_update);
        back.setOnClickListener(this);
        title_personal_modif.setText("设置");
        commit.setVisibility(View.INVISIBLE);
        PackageManager packageManager = this.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            try {
                // The size is computed here but the row text is a fixed label; the size is only
                // shown in the clear-cache dialog.
                cacheSize = CacheUtils.getTotalCacheSize(getApplicationContext());
                cacheText.setText("清除缓存");
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateView.setText("清远农宝 " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Push defaults to enabled when the preference has never been written.
        pushEnabled = SpUtils.getBoolean("openpush", true);
        if (pushEnabled) {
            switchPush.setChecked(true);
        } else {
            switchPush.setChecked(false);
        }

        if (mSwitchFlagIntelligent != null) {
            boolean isOpenIntelligent = SpUtils.getBoolean("openIntelligentQA", true);
            if (isOpenIntelligent) {
                mSwitchFlagIntelligent.setChecked(true);
            } else {
                mSwitchFlagIntelligent.setChecked(false);

            }
        }
        // Every change of this switch, whether from a direct tap or from onViewClicked toggling
        // it, is written to "openIntelligentQA" straight away.
        mSwitchFlagIntelligent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtils.putBoolean("openIntelligentQA", isChecked);
            }
        });

        // With the host entry hidden, its click path through onViewClicked to showBaseUrlDialog is
        // reachable only if this visibility is changed.
        mTvModifyHtttpHost.setVisibility(View.GONE);
        // Both known values, 0 and 1, hide the intelligent-Q&A row; any other stored value leaves
        // the layout's own visibility.
        int showIntelligent = SpUtils.getInt("showIntelligent", 0);
        if (showIntelligent == 1) {
            mRlFlagIntelligent.setVisibility(View.GONE);
        } else if (showIntelligent == 0) {
            mRlFlagIntelligent.setVisibility(View.GONE);
        }
    }

    private void downloadApk() {
        // The APK is written under this app's external files directory in a Downloads subfolder,
        // where the FileProvider in openApkFile must be able to reach it.
        String destFileDir = getExternalFilesDir(null) + "/" + Environment.DIRECTORY_DOWNLOADS;
        String destFileName = "/Agricultural.apk";
        OkHttpUtils.get().url(apkDownloadUrl).build()
                .execute(new FileCallBack(destFileDir, destFileName) {
                    @Override
                    public void onResponse(File response, int id) {
                        updateProgress.setVisibility(View.GONE);
                        updateView.setVisibility(View.VISIBLE);
                        // The downloaded archive is installed only if it has this app's package
                        // name and the same signing certificates; otherwise the file is deleted
                        // and an error is toasted.
                        if (!isSignedLikeThisApp(response)) {
                            response.delete();
                            Toast.makeText(ATPersonalSettingActivity.this, "数据加载错误_APK_Update", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        installApk(response);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // The library reports progress as a fraction; for example, 0.42 becomes 42
                        // on the 0–100 bar.
                        updateProgress.setProgress((int) (100 * progress));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ATPersonalSettingActivity.this, "数据加载错误_APK_Update", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Compares the archive's package name and signature array with the installed app's. The result
     * is false for a missing file, an unparsable archive, another package name, an empty or absent
     * signature list, or any signature that differs in content or order.
     */
    private boolean isSignedLikeThisApp(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals checks each Signature in order, so an archive signed with the same
            // certificates but listed in another order does not match.
            return installed.signatures != null && archive.signatures != null
                    && archive.signatures.length > 0
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_logout:
                logout();
                break;
            case R.id.push_switch:
                // Turning push off sends the default alias and tags. Turning it on registers alias
                // and tags for the role with the saved "android_code" (empty if absent). The
                // field, the switch and the preference are updated together so they stay in step.
                if (pushEnabled) {
                    switchPush.setChecked(false);
                    SpUtils.putBoolean("openpush", false);
                    PushAliasTagManager mPushAliasTagManager;
                    mPushAliasTagManager = new PushAliasTagManager();
                    mPushAliasTagManager.setDefaultAliasAndTags();
                    pushEnabled = false;
                } else {
                    switchPush.setChecked(true);
                    SpUtils.putBoolean("openpush", true);
                    PushAliasTagManager mPushAliasTagManager;
                    mPushAliasTagManager = new PushAliasTagManager();
                    mPushAliasTagManager.setAliasAndTagsForRole(null, SpUtils.getString("android_code"
                            , ""));
                    pushEnabled = true;
                }
                break;
        }
    }

    @OnClick({R.id.rl_flag_intelligent, R.id.tv_modify_http_host_activity_atpersonal_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_flag_intelligent:
                // 设置对应的开关
                mSwitchFlagIntelligent.setChecked(!mSwitchFlagIntelligent.isChecked());
                break;
            case R.id.tv_modify_http_host_activity_atpersonal_setting:
                showBaseUrlDialog();
                break;
        }
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        CacheUtils.clearAllCache(getApplicationContext());
    }

    private void logout() {
        // Login state, the account id and the role id are cleared before LoginActivity starts.
        SpUtils.putBoolean("isLogin", false);
        SpUtils.remove("accountId");
        Log.e("accountId退出", "" + SpUtils.getInt("accountId", 0));
        SpUtils.putInt("roleid", 0);
        Intent intent = new Intent(ATPersonalSettingActivity.this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so Back
        // cannot return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Resets push and the subsidy flag to their first-run values for the next user.
        SpUtils.putBoolean("openpush", true);
        SpUtils.putInt("isSubsidyShow", 1);
        finish();
    }

    private void showBaseUrlDialog() {
        // The dialog is built once and kept, so the item list and the typed text stay as they were
        // between openings.
        if (baseUrlDialog != null) {
            baseUrlDialog.show();
        } else {
            baseUrlDialog = new CommonDialog.Builder()
                    .setContentView(R.layout.dialog_set_base_url)
                    .setCanceledOnTouchOutside(true)
                    .setWidth(getResources().getDisplayMetrics().widthPixels)
                    .setChildView(new DialogConfig.ViewInflatedListener() {
                        @Override
                        public void onViewInflated(View rootView) {
                            TextView confirmView = (TextView) rootView.findViewById(R.id.tv_confirm_dialog_set_base_url);
                            RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_dialog_set_base_url);
                            baseUrlEdit = (EditText) rootView.findViewById(R.id.edt_dialog_set_base_url);
                            baseUrlEdit.setHint(ApiConfig.baseUrl);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(ATPersonalSettingActivity.this, LinearLayoutManager.VERTICAL, false));
                            mRecyclerView.addItemDecoration(new DividerItemDecoration(ATPersonalSettingActivity.this, DividerItemDecoration.VERTICAL));
                            ItemRvDialogAdapter itemRvDialogAdapter = new ItemRvDialogAdapter(ATPersonalSettingActivity.this);
                            mRecyclerView.setAdapter(itemRvDialogAdapter);
                            baseUrlList = new ArrayList<>();
                            baseUrlList.add(new DialogItem("http://192.168.16.31:888/", 0, true));
                            baseUrlList.add(new DialogItem("http://192.168.9.93:8080/", 0, false));
                            baseUrlList.add(new DialogItem("http://203.0.113.10:8080/", 0, false));
                            baseUrlList.add(new DialogItem("http://server.example/", 0, false));
                            baseUrlList.add(new DialogItem("http://192.168.16.35/", 0, false));
                            baseUrlList.add(new DialogItem("http://192.168.16.63:9999/", 0, false));
                            itemRvDialogAdapter.setItems(baseUrlList);
                            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                            confirmView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String baseUrlTxt = baseUrlEdit.getText().toString();
                                    if (!TextUtils.isEmpty(baseUrlTxt)) {
                                        if (!baseUrlTxt.startsWith("http")) {
                                            baseUrlTxt = "http://" + baseUrlTxt;
                                        }
                                        if (!baseUrlTxt.endsWith("/")) {
                                            baseUrlTxt = baseUrlTxt + "/";
                                        }
                                        // ApiConfig.baseUrl is static and shared, so every later
                                        // request that reads it, including the update check, uses
                                        // the new host.
                                        ApiConfig.baseUrl = baseUrlTxt;
                                    } else {
                                        DialogItem dialogItem = null;
                                        for (DialogItem item : baseUrlList) {
                                            if (item.isChecked()) {
                                                dialogItem = item;
                                            }
                                        }
                                        if (dialogItem != null) {
                                            ApiConfig.baseUrl = dialogItem.getTitle();
                                        }
                                    }
                                    Log.e(TAG, ApiConfig.baseUrl);
                                    baseUrlDialog.dismiss();
                                }
                            });

                        }
                    }).build(this);
            baseUrlDialog.show();
        }
    }


    private void setListeners() {

        cleanCacheLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showClearCacheDialog();
            }
        });
        updateView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The lookup itself goes through ServerApi.searchApk with version type "1".
                checkUpdate(ApiConfig.baseUrl + APK_SEARCH_PATH);
            }
        });
        mBtLogout.setOnClickListener(this);
        txt_Un_Disturb.setOnClickListener(this);
        pushSwitch.setOnClickListener(this);

        modifyPasswordView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(ATPersonalSettingActivity.this, PasswordModifActivity.class));
            }
        });
    }

    /**
     * 显示清除缓存的对话框
     */
    protected void showClearCacheDialog() {
        try {
            cacheSize = CacheUtils.getTotalCacheSize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("当前缓存为 " + cacheSize);
        builder.setTitle("提示");
        // Clearing runs only after the user confirms; the toast follows right after the
        // synchronous clearAllCache call.
        builder.setPositiveButton("清除", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clearCache();
                Toast.makeText(ATPersonalSettingActivity.this, "缓存已清除", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("暂不清除", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 显示更新确认对话框
     */
    protected void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您确定更新吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("更新", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // apkDownloadUrl must be set before downloadApk runs, because downloadApk reads it
                // to build the request.
                apkDownloadUrl = appVersion.getTitle();
                Log.e(TAG, "onClick: " + apkDownloadUrl);
                // The update text is swapped for the progress bar; downloadApk's onResponse swaps
                // them back.
                updateProgress.setVisibility(View.VISIBLE);
                updateView.setVisibility(View.GONE);
                downloadApk();
            }
        });
        builder.setNegativeButton("暂不更新", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 安装APK
     */
    private void installApk(File file) {
        // Below API 23 the file URI goes straight into the install intent. From API 23 on, the
        // file must exist and is handed to openApkFile, which chooses a file URI or a content URI
        // by API level.
        if (Build.VERSION.SDK_INT < 23) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else {
            if (file.exists()) {
                openApkFile(file, this);
            }
        }
    }

    private void checkUpdate(String url) {
        ServerApi.searchApk(this, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(ATPersonalSettingActivity.this, "数据加载错误APK_Search", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int i) {
                if (!TextUtils.isEmpty(s)) {
                    // Removing the brackets turns a one-element JSON array into a single object,
                    // so it parses as one UserProfile; an empty reply does nothing.
                    s = s.replace("[", "").replace("]", "");
                    appVersion = JsonUtil.fromJson(s, UserProfile.class);
                    // An update is offered only when the server code is strictly higher; for
                    // example, "15" against an installed 14 shows the dialog, while 14 shows the
                    // "already latest" toast.
                    if (Integer.parseInt(appVersion.getAddress()) > packageInfo.versionCode) {
                        showUpdateDialog();
                    } else {
                        Toast.makeText(ATPersonalSettingActivity.this, "当前已是最新版本" + packageInfo.versionName, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    // 打开APK程序代码
    @SuppressLint("WrongConstant")
    public static void openApkFile(File fileSave, Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // From API 24, file URIs cannot be passed to other apps, so a FileProvider content URI is
        // used with a read grant. setFlags here replaces the flags added earlier with NEW_TASK
        // alone before the grant is added.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri fileUri = FileProvider.getUriForFile(context, "com.fenlenix.agricultural.fileprovider", fileSave);
            intent.setDataAndType(fileUri, context.getContentResolver().getType(fileUri));
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(fileSave), "application/vnd.android.package-archive");
        }
        try {
            // A failure to start the intent, for example when no app can open the file, is caught
            // and shown as a toast instead of crashing.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }
}
