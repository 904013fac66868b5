/*
 * Builds the "mine" profile tab: it shows the signed-in user's role label, nickname and avatar,
 * and routes taps to profile, content, settings, cache, version-check, logout and server-address
 * screens. loadData reads the stored role values and picks the profile endpoint. onResume then
 * fetches the profile and points with that endpoint, so loadData must run before the first resume.
 * Version checks go from checkVersion to one of two update dialogs and on to
 * trackDownloadProgress. That method polls DownloadManager on a Timer and drives the progress
 * dialog made in initView until stopTracking ends it. The server-address dialog rewrites the
 * global ApiConfig.baseUrl that every request URL here is built from.
 */
package com.fenlenix.agriculturalinsurance.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.AppConstants;
import com.fenlenix.agriculturalinsurance.common.activity.LoginActivity;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.CacheUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.NetworkUtils;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.apkVersion.DownloadHelper;
import com.fenlenix.agriculturalinsurance.common.utils.apkVersion.ApkInstaller;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CircleCropTransform;
import com.fenlenix.agriculturalinsurance.common.view.DividerItemDecoration;
import com.fenlenix.agriculturalinsurance.common.view.DownloadProgressDialog;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogItem;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.ItemRvDialogAdapter;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.exchange.qa.activity.MyQAActivity;
import com.fenlenix.agriculturalinsurance.home.info.MySupplyDemandActivity;
import com.fenlenix.agriculturalinsurance.home.price.MyPriceActivity;
import com.fenlenix.agriculturalinsurance.home.smallVideo.activity.MySmallVideoActivity;
import com.fenlenix.agriculturalinsurance.mine.attentionUs.AttentionUsActivity;
import com.fenlenix.agriculturalinsurance.mine.condition.ATMyFarmMessageActivity;
import com.fenlenix.agriculturalinsurance.mine.feedback.activity.PersonLetterActivity;
import com.fenlenix.agriculturalinsurance.mine.log.MyUpdateLogActivity;
import com.fenlenix.agriculturalinsurance.mine.personInfo.activity.ExpertPersonInfoActivity;
import com.fenlenix.agriculturalinsurance.mine.personInfo.activity.NormalPersonInfoActivity;
import com.fenlenix.agriculturalinsurance.mine.personInfo.activity.TecPersonInfoActivity;
import com.fenlenix.agriculturalinsurance.mine.personInfo.bean.ATPersonalBeanTwo;
import com.fenlenix.agriculturalinsurance.mine.personInfo.bean.PersonBean;
import com.fenlenix.agriculturalinsurance.mine.profile.UserProfile;
import com.fenlenix.agriculturalinsurance.mine.setting.activity.PasswordModifActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.MyFarmProductActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the user's own page; its layout comes from getLayoutId and its views are bound by
 * the ButterKnife annotations below.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.img_head_fragment_mine)
    QMUIRadiusImageView mImgHead;
    @BindView(R.id.tv_role_fragment_mine)
    TextView mTvRole;
    @BindView(R.id.tv_nickname_fragment_mine)
    TextView mTvNickname;
    @BindView(R.id.view_status_bar_fragment_mine)
    View mViewStatusBar;
    @BindView(R.id.tv_modify_http_host_fragment_mine)
    TextView mTvModify;
    /**
     * Role code read from stored preferences in loadData; -1 when nothing is stored. It picks the
     * role label, the profile endpoint, the id key, the JSON shape of the profile reply and which
     * person-info screen opens.
     */
    private int roleId;
    private int accountId;
    /**
     * Sub-type within a role, also read in loadData with default -1. It picks the label and avatar
     * for role 30001 and the person-info screen for roles 30001, 30005 and 30006.
     */
    private int userType;
    /**
     * Parsed profile for roles 30002 and 40001 to 40003. It stays null until the first successful
     * profile reply, and an empty one is created on tap so the person-info screen always gets an
     * extra.
     */
    private PersonBean personBean;
    /**
     * Query parameter name used in loadUserInfo: "userId" for roles 30002 and 40001 to 40003, "id"
     * for every other role.
     */
    private String idKey;
    /**
     * Stored enabled state; for role 30001 with userType 2, the values 7 and 8 switch the label to
     * the pending or rejected review text.
     */
    private int enabledStatus;
    /**
     * Full profile endpoint built in loadData from ApiConfig.baseUrl at that moment. Changing the
     * base URL in the dialog does not update it until loadData runs again.
     */
    private String personInfoUrl;
    /**
     * Counts taken from whichever profile reply was parsed last; they are only assigned in this
     * class.
     */
    private int followers;
    private int fans;
    /**
     * Parsed profile for every role not handled by personBean; its nested data object carries
     * name, photo, region code and counts.
     */
    private ATPersonalBeanTwo personalBeanTwo;
    /**
     * Version reply from searchApk, parsed after its square brackets are stripped; its role,
     * address, title and token fields drive the update decision.
     */
    private UserProfile versionInfo;// 版本信息
    /**
     * This app's own package info, loaded just before each version check. It stays null if the
     * lookup fails.
     */
    private PackageInfo packageInfo;// 版本信息
    /**
     * Timer polling the download every 100 ms. It is replaced on each trackDownloadProgress call
     * and cancelled only by stopTracking.
     */
    private Timer downloadTimer;
    /**
     * Created once in initView and reused for every download; updated from the polling task
     * through the UI thread.
     */
    private DownloadProgressDialog progressDialog;

    /**
     * Human-readable cache size text shown in the clear-cache dialog. It keeps its previous value
     * if reading the size throws.
     */
    private String cacheSize;

    /**
     * Server-address dialog, built on first use and then only re-shown, so its list and edit field
     * persist between openings.
     */
    private CommonDialog baseUrlDialog;
    private EditText baseUrlEdit;
    /**
     * Preset server addresses shown in the address dialog. When the edit field is empty on
     * confirm, the checked entry's title becomes the base URL.
     */
    private ArrayList<DialogItem> baseUrlList;
    private final String tag = MineFragment.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void loadData() {
        // Role values are re-read here from storage, so a change saved elsewhere shows only after
        // loadData runs again.
        super.loadData();
        roleId = SpUtils.getInt("roleid", -1);
        accountId = SpUtils.getInt("accountId", -1);
        userType = SpUtils.getInt("userType", -1);
        enabledStatus = SpUtils.getInt("isEnabled", -1);
        Logger.t("MineFragment").d("mRoleId：" + roleId + " mType：" + userType);
        // A stored label under "messenger", when non-empty, wins over all role-based labels below.
        String role = SpUtils.getString("messenger", "");
        if (!TextUtils.isEmpty(role)) {
            mTvRole.setText(role);
        } else {
            // Role to label mapping, for example roleId 30001 with userType 2 and enabledStatus 7
            // shows "待审核". Unknown roles, including the -1 default, leave the text unchanged.
            if (roleId == 30001) {
                if (mTvRole != null) {
                    if (userType == 1) {
                        mTvRole.setText("农业专家");
                    } else if (userType == 2) {
                        if (enabledStatus == 7) {
                            mTvRole.setText("待审核");
                        } else if (enabledStatus == 8) {
                            mTvRole.setText("审核未通过");
                        } else {
                            mTvRole.setText("农技人员");
                        }
                    }
                }
            } else if (roleId == 40001 || roleId == 40002 || roleId == 40003) {
                if (mTvRole != null) {
                    mTvRole.setText("管理用户");
                }
            } else if (roleId == 30002) {
                if (mTvRole != null) {
                    mTvRole.setText("一般用户");
                }
            } else if (roleId == 30005) {
                if (mTvRole != null) {
                    mTvRole.setText("特聘农技员");
                }
            } else if (roleId == 30006) {
                if (mTvRole != null) {
                    mTvRole.setText("示范主体");
                }
            }
        }

        // Roles 30001, 30005 and 30006 use the expert lookup, 40001 to 40003 the department
        // lookup, and everything else, including -1, the member lookup. For example, roleId 40002
        // gives baseUrl + "mobile/coreMember/findDeptById.shtml".
        if (roleId == 30001 || roleId == 30005 || roleId == 30006) {
            personInfoUrl = ApiConfig.baseUrl + "mobile/expert/selectById.shtml";
        } else if (roleId == 40001 || roleId == 40002 || roleId == 40003) {
            personInfoUrl = ApiConfig.baseUrl + "mobile/coreMember/findDeptById.shtml";
        } else {
            personInfoUrl = ApiConfig.baseUrl + "mobile/coreMember/findMemberById.shtml";
        }

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //动态的获取状态栏的高度，并设置给自定义的状态栏
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        ViewGroup.LayoutParams viewLp = mViewStatusBar.getLayoutParams();
        viewLp.height = statusBarHeight;
        mViewStatusBar.setLayoutParams(viewLp);

        // The download dialog cannot be dismissed by tapping outside; only stopTracking closes it.
        progressDialog = new DownloadProgressDialog(getActivity(), R.style.dialog);
        progressDialog.setMessage("正在下载最新版本：");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so changes made in the person-info screens, opened
        // with request code 120, show up on return.
        loadUserInfo();
        loadPointsRecords();
    }

    /**
     * One handler for all the bound clickable views; it dispatches on the view's id to a screen or
     * a local dialog.
     */
    @OnClick({2131362498, 2131364068, 2131364185, 2131364130, 2131362941, 2131362957, 2131362955, 2131362923,
            2131362903, 2131362894, 2131362917, 2131362884, 2131362897, 2131362940, 2131362930, 2131362134, 2131361965,
            2131364020, 2131362916})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Personal info: the screen depends on role and userType, and the current profile bean
            // goes as the "ppersonalinfo" extra with "checkpic" set to false.
            case R.id.cl_personal_info_fragment_mine://个人信息根据角色跳转到不同的界面显示
                intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("checkpic", false);
                // Roles 30001, 30005 and 30006 open the expert screen for userType 1 or the
                // technician screen for userType 2 to 4. Any other userType leaves the intent
                // without a target class.
                if (roleId == 30001 || roleId == 30005 || roleId == 30006) {
                    if (userType == 1) {
                        intent.setClass(getContext(), ExpertPersonInfoActivity.class);
                    } else if (userType == 2 || userType == 3 || userType == 4) {
                        intent.setClass(getContext(), TecPersonInfoActivity.class);
                    }
                    // If the profile has not loaded yet, an empty bean is sent so the receiving
                    // screen never gets a null extra.
                    if (this.personalBeanTwo == null) {
                        this.personalBeanTwo = new ATPersonalBeanTwo();
                    }
                    bundle.putSerializable("ppersonalinfo", this.personalBeanTwo);
                    intent.putExtras(bundle);
                    // Any exception from this launch is printed instead of thrown, so the tab
                    // keeps running.
                    try {
                        startActivityForResult(intent, 120);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (roleId == 30002) {
                    intent.setClass(getContext(), NormalPersonInfoActivity.class);
                    if (this.personBean == null) {
                        this.personBean = new PersonBean();
                    }
                    bundle.putSerializable("ppersonalinfo", this.personBean);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 120);
                }
                break;
            case R.id.ll_supply_demand_fragment_mine:// 我的供求
                startActivity(new Intent(context, MySupplyDemandActivity.class));
                break;
            case R.id.ll_condition_fragment_mine:// 我的农情
                intent = new Intent();
                intent.setClass(getActivity(), ATMyFarmMessageActivity.class);
                // The "isMine" flag is passed so the opened farm-message screen is told this
                // launch comes from the user's own page.
                intent.putExtra("isMine", true);
                startActivity(intent);
                break;
            case R.id.ll_price_fragment_mine:// 我的行情
                startActivity(new Intent(getActivity(), MyPriceActivity.class));
                break;
            case R.id.ll_question_fragment_mine:// 我的问答
                startActivity(new Intent(context, MyQAActivity.class));
                break;
            case R.id.ll_short_video_fragment_mine:// 我的视频
                startActivity(new Intent(context, MySmallVideoActivity.class));
                break;
            case R.id.ll_farm_product_fragment_mine:// 我的农品
                startActivity(new Intent(context, MyFarmProductActivity.class));
                break;
            case R.id.ll_clear_cache_fragment_mine://清除缓存提示
                showClearCacheDialog();
                break;
            case R.id.ll_modify_pwd_cache_fragment_mine:// 修改密码
                startActivity(new Intent(context, PasswordModifActivity.class));
                break;
            case R.id.ll_check_version_fragment_mine:// 检测版本更新提示
                // Builds a search URL that is passed into checkVersion.
                String downloadUrl = ApiConfig.baseUrl + "mobile/user/searchAPK.shtml?versionType=1";
                checkVersion(downloadUrl);
                break;
            case R.id.ll_about_us_fragment_mine://关于我们
                startActivity(new Intent(context, AttentionUsActivity.class));
                break;
            case R.id.ll_feedback_fragment_mine:// 意见反馈
                startActivity(new Intent(context, PersonLetterActivity.class));
                break;
            case R.id.ll_log_fragment_mine:// 我的更新日志
                // The "isMy" extra is sent with the update-log screen launch.
                startActivity(new Intent(getActivity(), MyUpdateLogActivity.class).putExtra("isMy", true));
                break;
            case R.id.bt_logout_fragment_mine:// 退出
                logout();
                break;
            case R.id.tv_modify_http_host_fragment_mine:
                showBaseUrlDialog();
                break;
        }
    }

    /**
     * 更新提示
     *
     * @param url         版本更新地址
     * @param versionList 版本更新内容
     */
    private void showUpdateDialog(final String url, String versionList) {
        // Wraps the change list in brackets so a comma-separated list of JSON strings parses as
        // one array. For example, "fix a","add b" becomes a two-item array and two list rows.
        String substring = versionList;
        substring = "[" + substring + "]";
        JSONArray msgArr = null;
        try {
            // If parsing fails, msgArr stays null and the dialog shows only its title and buttons.
            msgArr = new JSONArray(substring);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("发现新版本更新");
        if (msgArr != null && msgArr.length() != 0) {
            String[] items = new String[msgArr.length()];
            for (int i = 0; i < msgArr.length(); i++) {
                items[i] = msgArr.optString(i);
            }
            // The items carry no click listener; they are display-only text rows.
            builder.setItems(items, null);
        }

        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without write-storage permission, the tap only requests read and write with
                // request code 2 and starts nothing. The user has to tap update again once
                // permission is granted.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 授予运行权限
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2);

                } else {
                    Log.e("NewMainActivity", "权限申请ok");
                    // On a mobile connection, a second confirmation dialog is shown before the
                    // same download steps run.
                    boolean mobile = NetworkUtils.isMobileNetwork(getActivity());
                    if (mobile) {
                        Log.e("NewMainActivity", "联的是移动");
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                        builder2.setTitle("检测到您实用的是移动网络，是否继续？");
                        builder2.setPositiveButton("继续更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The download runs only when the system DownloadManager is
                                // enabled; otherwise its settings screen opens so the user can
                                // turn it on.
                                if (DownloadHelper.getInstance(getActivity()).isDownloadManagerEnabled()) {
                                    ApkInstaller.downloadAndInstall(getActivity(), url, "清远农宝", "Agricultural");
                                    // The stored download id is read right after starting the
                                    // download. A value of -1 means no id is stored, so no
                                    // progress tracking starts.
                                    long downloadId = SpUtils.getLong("extra_download_id", -1L);
                                    if (downloadId != -1) {
                                        trackDownloadProgress(downloadId);
                                    }
                                } else {
                                    DownloadHelper.getInstance(getActivity()).openDownloadSettings();
                                }
                            }
                        });
                        builder2.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder2.create().show();
                    } else if (DownloadHelper.getInstance(getActivity()).isDownloadManagerEnabled()) {
                        ApkInstaller.downloadAndInstall(getActivity(), url, "清远农宝", "Agricultural");
                        long downloadId = SpUtils.getLong("extra_download_id", -1L);
                        if (downloadId != -1) {
                            trackDownloadProgress(downloadId);
                        }
                    } else {
                        DownloadHelper.getInstance(getActivity()).openDownloadSettings();
                    }
                }

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling this dialog finishes the host activity, unlike
                // showUpdateDialogCompat, whose cancel does nothing.
                getActivity().finish();


            }
        });
        builder.create();
        // Not cancelable, so back or an outside tap cannot dismiss it; one of the two buttons must
        // be chosen.
        builder.setCancelable(false);   //设置点击屏幕不消失
        builder.show();

    }

    private void clearCache() {
        // Runs only from the confirm button of the clear-cache dialog.
        CacheUtils.clearAllCache(context);
    }

    /**
     * 展示清除缓存dialog
     */
    private void showClearCacheDialog() {

        try {
            // Reads the size before building the dialog so the message shows the current amount.
            cacheSize = CacheUtils.getTotalCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("当前缓存为 " + cacheSize);
        builder.setTitle("提示");
        builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clearCache();
                ToastUtil.showLong(context, "缓存已清除");
            }
        });
        builder.setNegativeButton("暂不清除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 积分记录
     */
    private void loadPointsRecords() {

        // Requests points for the stored accountId with the argument "15". The reply is only
        // checked for a non-200 status, and then the server's message is shown as a toast.
        ServerApi.getScoreByAccount(getActivity(), accountId + "", "15",
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("JFJL", response + "");
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.optInt("status");
                            if (status != 200) {
                                String message = object.optString("message");
                                ToastUtil.showLong(getActivity(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        // Falls back to user id 2 when no "userId" is stored.
        int userId = SpUtils.getInt("userId", 2);
        // The id sent under idKey is userId in both cases; only the parameter name changes with
        // the role.
        if (this.roleId == 30002 || this.roleId == 40001 || this.roleId == 40002 || this.roleId == 40003) {//若是一般农户或者是机构管理用户，则传输的是userId
            idKey = "userId";
        } else {
            idKey = "id";
        }
        // personInfoUrl must already be set by loadData, because a null URL would be passed
        // straight to the request.
        ServerApi.getWithMap(getActivity(), personInfoUrl, idKey, userId, accountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("MineFragment", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("MineFragment", "onResponse: " + response);
                // A blank reply ends the callback and leaves all views and stored values
                // untouched.
                if (TextUtils.isEmpty(response.trim())) {
                    return;
                }
                //一般农户和机构用户显示的数据与其他的不同
                if (roleId == 30002 || roleId == 40001 || roleId == 40002 || roleId == 40003) {
                    personBean = JsonUtil.fromJson(response, PersonBean.class);
                    if (personBean != null) {
                        followers = personBean.getFollowers();
                        fans = personBean.getFans();
                    }
                    if (personBean != null) {
                        // Views are null-checked because the callback can arrive when the bound
                        // views are no longer set.
                        if (mTvNickname != null) {
                            // An empty name is set to "" and shown as blank. A real name is also
                            // saved as "userNikeName" for use elsewhere.
                            if (TextUtils.isEmpty(personBean.getName())) {
                                personBean.setName("");
                                mTvNickname.setText(personBean.getName() + "");
                            } else {
                                SpUtils.putString("userNikeName", personBean.getName() + "");
                                mTvNickname.setText(personBean.getName() + "");
                            }
                        }
                        //显示头像
                        if (null != mImgHead) {
                            // Resets the avatar to the default image first, so a user without a
                            // picture never keeps a previous user's picture.
                            mImgHead.setImageResource(R.drawable.yibanyonghu_tx_icon);

                        }
                        // A non-empty picture is saved under both "uerPic" and "userAvatarpic",
                        // then loaded with a role-based placeholder shown while it loads.
                        if (!TextUtils.isEmpty(personBean.getPic())) {
                            SpUtils.putString("uerPic", personBean.getPic() + "");
                            SpUtils.putString("userAvatarpic", personBean.getPic());
                            int iconRes = 0;
                            if (roleId == 30001) {
                                if (userType == 1) {
                                    iconRes = R.drawable.zhuanjia_tx_icon;
                                } else if (userType == 2) {
                                    iconRes = R.drawable.nongjirenyuan_tx_icon;
                                }
                            } else {
                                iconRes = R.drawable.yibanyonghu_tx_icon;
                            }
                            // Loads the image only when AndroidLifecycleUtils.canLoadImage allows
                            // it for this context. Glide crops it to a circle.
                            if (AndroidLifecycleUtils.canLoadImage((Context) context)) {
                                if (mImgHead != null) {
                                    Glide.with(context).load(personBean.getPic()).apply(
                                            new RequestOptions().placeholder(iconRes).transform(new CircleCropTransform(context))
                                                    .circleCrop()).into(mImgHead);
                                }
                            }
                        }

                        String xzqhcode = personBean.getXzqhcode();
                        // The region code is stored as "citycode" only when it is non-empty, so an
                        // earlier value survives a reply without one.
                        if (!TextUtils.isEmpty(xzqhcode)) {

                            SpUtils.putString("citycode", xzqhcode + "");
                        }
                    }
                } else {
                    personalBeanTwo = JsonUtil.fromJson(response, ATPersonalBeanTwo.class);
                    // A reply with no data object, or a view that is no longer bound, ends the
                    // callback before any field is read.
                    if (personalBeanTwo == null || personalBeanTwo.getData() == null) {
                        return;
                    }
                    if (mTvNickname == null) {
                        return;
                    }
                    followers = personalBeanTwo.getData().getFollowers();
                    fans = personalBeanTwo.getData().getFans();
                    Log.e("guanzhusum", followers + "");

                    if (TextUtils.isEmpty(personalBeanTwo.getData().getName())) {
                        personalBeanTwo.getData().setName("");
                        mTvNickname.setText(personalBeanTwo.getData().getName() + "");
                    } else {
                        SpUtils.putString("userNikeName", personalBeanTwo.getData().getName() + "");
                        mTvNickname.setText(personalBeanTwo.getData().getName() + "");
                    }
                    // Here the region code is an int and 0 counts as absent, so only non-zero
                    // codes overwrite "citycode".
                    int xzqhcode = personalBeanTwo.getData().getXzqhcode();
                    if (xzqhcode != 0) {
                        SpUtils.putString("citycode", xzqhcode + "");
                    }
                    // With no photo, a fixed avatar is chosen from role and userType. With a
                    // photo, it is stored and loaded with a role-based placeholder, as in the
                    // other branch.
                    if (TextUtils.isEmpty(personalBeanTwo.getData().getPhoto())) {
                        if (mImgHead != null) {
                            //显示头像
                            if (roleId == 30001) {
                                if (userType == 1) {
                                    mImgHead.setImageResource(R.drawable.zhuanjia_icon);
                                } else if (userType == 2 || userType == 3 || userType == 4) {
                                    mImgHead.setImageResource(R.drawable.nongjirenyuan_tx_icon);

                                }
                            } else if (userType == 30002) {
                                mImgHead.setImageResource(R.drawable.yibanyonghu_tx_icon);
                            }

                        }

                    } else {
                        // The placeholder is the expert icon for userType 1, the technician icon
                        // for userType 2 to 4, and the general icon for other roles. For role
                        // 30001 with any other userType it stays 0.
                        int iconRes = 0;
                        SpUtils.putString("uerPic", personalBeanTwo.getData().getPhoto() + "");
                        SpUtils.putString("userAvatarpic", personalBeanTwo.getData().getPhoto());
                        if (roleId == 30001) {
                            if (userType == 1) {
                                iconRes = R.drawable.zhuanjia_tx_icon;
                            } else if (userType == 2 || userType == 3 || userType == 4) {
                                iconRes = R.drawable.nongjirenyuan_tx_icon;

                            }
                        } else {
                            iconRes = R.drawable.yibanyonghu_tx_icon;

                        }
                        if (AndroidLifecycleUtils.canLoadImage((Context) context)) {
                            if (mImgHead != null) {
                                Glide.with(context).load(personalBeanTwo.getData().getPhoto()).apply(
                                        new RequestOptions().placeholder(iconRes)
                                                .transform(new CircleCropTransform(context))
                                                .circleCrop()).into(mImgHead);
                            }
                        }

                    }
                }

            }
        });
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Clears the login flag and account id and sets roleid to 0 before leaving, so the next
        // launch does not treat the user as signed in.
        SpUtils.putBoolean("isLogin", false);
        SpUtils.remove("accountId");
        // Logs the account id read back after removal with a default of 0, as a check that the
        // removal took effect.
        Log.e("accountId退出", "" + SpUtils.getInt("accountId", 0));
        SpUtils.putInt("roleid", 0);
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the back stack, so back from the login screen
        // cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // These flags are written after the login screen is started; they reset the push and
        // subsidy-display settings for the next user.
        SpUtils.putBoolean("openpush", true);
        SpUtils.putInt("isSubsidyShow", 1);
    }

    /**
     * 修改切换网络地址对话框
     */
    private void showBaseUrlDialog() {
        // Reuses the dialog after the first build, so the preset list and typed text persist, and
        // the hint keeps the base URL from the first opening.
        if (baseUrlDialog != null) {
            baseUrlDialog.show();
        } else {
            // Builds a full-width dialog from the base-URL layout and wires its children once the
            // view is inflated.
            baseUrlDialog = new CommonDialog.Builder()
                    .setContentView(R.layout.dialog_set_base_url)
                    .setCanceledOnTouchOutside(true)
                    .setWidth(getResources().getDisplayMetrics().widthPixels)
                    .setChildView(new DialogConfig.ViewInflatedListener() {
                        @Override
                        public void onViewInflated(View view) {

                            TextView mTvConfirm = (TextView) view.findViewById(R.id.tv_confirm_dialog_set_base_url);
                            RecyclerView mRv = (RecyclerView) view.findViewById(R.id.rv_dialog_set_base_url);
                            baseUrlEdit = (EditText) view.findViewById(R.id.edt_dialog_set_base_url);
                            // The hint shows the base URL in effect when the dialog was first
                            // built.
                            baseUrlEdit.setHint(ApiConfig.baseUrl);

                            mRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                            mRv.addItemDecoration(new DividerItemDecoration(context, 1));
                            ItemRvDialogAdapter rvAdapter = new ItemRvDialogAdapter(context);
                            mRv.setAdapter(rvAdapter);

                            // Six preset entries, with only the first marked checked at the start.
                            baseUrlList = new ArrayList<>();
                            baseUrlList.add(new DialogItem("http://192.168.16.31:888/", 0, true));
                            baseUrlList.add(new DialogItem("http://192.168.9.93:8080/", 0, false));
                            baseUrlList.add(new DialogItem("http://203.0.113.10:8080/", 0, false));
                            baseUrlList.add(new DialogItem("http://farm-service.example/", 0, false));
                            baseUrlList.add(new DialogItem("http://192.168.16.35/", 0, false));
                            baseUrlList.add(new DialogItem("http://192.168.16.63:9999/", 0, false));
                            rvAdapter.setItems(baseUrlList);

                            ViewGroup.LayoutParams lp = mRv.getLayoutParams();

                            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String url = baseUrlEdit.getText().toString();
                                    if (!TextUtils.isEmpty(url)) {
                                        if (!url.startsWith("http")) {
                                            url = "http://" + url;
                                        }
                                        if (!url.endsWith("/")) {
                                            url = url + "/";
                                        }
                                        // Assigning the static ApiConfig.baseUrl changes the
                                        // server for every later request built from it. This
                                        // class's personInfoUrl keeps the old server until
                                        // loadData runs again.
                                        ApiConfig.baseUrl = url;
                                    } else {
                                        // With empty text, the last checked entry in the list
                                        // becomes the base URL. If none is checked, the base URL
                                        // stays as it was.
                                        DialogItem checkItem = null;
                                        for (DialogItem item : baseUrlList) {
                                            if (item.isChecked()) {
                                                checkItem = item;
                                            }
                                        }
                                        if (checkItem != null) {
                                            ApiConfig.baseUrl = checkItem.getTitle();
                                        }
                                    }
                                    Log.e(tag, ApiConfig.baseUrl);
                                    baseUrlDialog.dismiss();
                                }
                            });
                        }
                    })
                    .build(context);
            baseUrlDialog.show();
        }
    }

    /**
     * Refreshes packageInfo with this app's own entry. On NameNotFoundException the field keeps
     * its previous value, which is null before the first success.
     */
    public void loadPackageInfo() {
        PackageManager packageManager = getActivity().getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求服务器数据
     */
    private void checkVersion(String downloadUrl) {
        // Package info is loaded first because the reply handler compares against
        // packageInfo.versionCode.
        loadPackageInfo();
        ServerApi.searchApk(getActivity(), "1",
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(context, "数据加载错误APK_Search");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            String substring = response;
                            // Removes every square bracket, so a one-element array reply parses as
                            // a single UserProfile. Brackets inside field values are removed too.
                            substring = substring.replace("[", "").replace("]", "");
                            versionInfo = JsonUtil.fromJson(substring, UserProfile.class);
                            if (versionInfo != null) {
                                // In the version reply, address holds the server's version code,
                                // title holds the download URL and token holds the change list. A
                                // role of 1 selects the dialog whose cancel finishes the activity.
                                if (versionInfo.getRole() == 1) {
                                    // For example, an address of "42" against a local versionCode
                                    // of 41 shows the update dialog, while "41" shows the
                                    // up-to-date toast with the local versionName. A non-numeric
                                    // address makes parseInt throw.
                                    int serverVersionCode = Integer.parseInt(versionInfo.getAddress());// 获取服务器版号
                                    int localVersionCode = packageInfo.versionCode;// 本地版号
                                    if (serverVersionCode > localVersionCode) {
                                        showUpdateDialog(versionInfo.getTitle(), versionInfo.getToken());
                                    } else {
                                        ToastUtil.showLong(context, "当前已是最新版本" + packageInfo.versionName);
                                    }
                                } else {
                                    if (Integer.parseInt(versionInfo.getAddress()) > packageInfo.versionCode) {// 获取服务器版号
                                        showUpdateDialogCompat(versionInfo.getTitle(), versionInfo.getToken());
                                    } else {
                                        ToastUtil.showLong(context, "当前已是最新版本" + packageInfo.versionName);
                                    }

                                }
                            }
                        }
                    }


                });
    }

    /**
     * 更新提示，取消后不关闭页面
     *
     * @param url         版本更新地址
     * @param versionList 版本更新内容
     */
    private void showUpdateDialogCompat(final String url, String versionList) {
        // Same bracket wrapping as showUpdateDialog: the change list must be comma-separated JSON
        // strings, or no item rows are shown.
        String substring = versionList;
        substring = "[" + substring + "]";
        JSONArray msgArr = null;
        try {
            msgArr = new JSONArray(substring);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("发现新版本更新");
        if (msgArr != null && msgArr.length() != 0) {
            String[] items = new String[msgArr.length()];
            for (int i = 0; i < msgArr.length(); i++) {
                items[i] = msgArr.optString(i);
            }
            builder.setItems(items, null);
        }

        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same permission gate as showUpdateDialog: a missing write permission only
                // triggers the request with code 2, and the user must tap again.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 授予运行权限
                    ActivityCompat.requestPermissions(getActivity(), new String[]
                            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    Log.e(tag, "权限申请ok");
                    boolean mobile = NetworkUtils.isMobileNetwork(getActivity());
                    if (mobile) {
                        Log.e(tag, "联的是移动");
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                        builder2.setTitle("检测到您实用的是移动网络，是否继续？");
                        builder2.setPositiveButton("继续更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Starts the system download, then tracks progress only if a
                                // stored download id other than -1 is found.
                                if (DownloadHelper.getInstance(getContext()).isDownloadManagerEnabled()) {
                                    ApkInstaller.downloadAndInstall(getContext(), url, "清远农宝", "Agricultural");
                                    long downloadId = SpUtils.getLong("extra_download_id", -1L);
                                    if (downloadId != -1) {
                                        trackDownloadProgress(downloadId);
                                    }
                                } else {
                                    DownloadHelper.getInstance(getContext()).openDownloadSettings();
                                }
                            }
                        });
                        builder2.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder2.create().show();
                    } else {
                        if (DownloadHelper.getInstance(getContext()).isDownloadManagerEnabled()) {
                            ApkInstaller.downloadAndInstall(getContext(), url, "清远农宝", "Agricultural");
                            long downloadId = SpUtils.getLong("extra_download_id", -1L);
                            if (downloadId != -1) {
                                trackDownloadProgress(downloadId);
                            }
                        } else {
                            DownloadHelper.getInstance(getContext()).openDownloadSettings();
                        }
                    }
                }

            }
        });

        // Cancelling leaves the current screen open, and the dialog stays cancelable by back or an
        // outside tap.
        builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * Shows the progress dialog and polls every 100 ms from the Timer's background thread. Each
     * pass queries DownloadManager for this id and posts the percentage to the UI thread.
     */
    private void trackDownloadProgress(long downloadId) {
        downloadTimer = new Timer();
        progressDialog.show();
        downloadTimer.schedule(new TimerTask() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                // The activity is read on each tick; the task touches it without a null check, so
                // it relies on the fragment staying attached while tracking.
                final Activity activity = getActivity();
                Cursor cursor = ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).query(query);
                // A missing cursor or an empty result, such as a removed download, stops tracking.
                // The cursor is closed first when it exists.
                if (cursor == null || !cursor.moveToFirst()) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    stopTracking(activity);
                    return;
                }
                long so_far = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                cursor.close();
                // A failed or finished download stops polling at once and closes the dialog.
                if (status == DownloadManager.STATUS_FAILED || status == DownloadManager.STATUS_SUCCESSFUL) {
                    stopTracking(activity);
                    return;
                }
                // Percent is computed in integer math and is 0 while the total size is unknown (0
                // or less). For example, 3,500,000 of 10,000,000 bytes gives 35.
                final long percent = total > 0 ? so_far * 100L / total : 0;
                // Reaching 100 percent also stops tracking, even before the status turns
                // successful.
                if (percent == 100) {
                    stopTracking(activity);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("NewMainActivity",percent+"%");
                            // Values under 2 are shown as 2, so the bar visibly starts moving
                            // right after the download begins.
                            if(percent<2){
                                progressDialog.updateProgress(2);
                            }else{
                                progressDialog.updateProgress((int) percent);
                            }

                        }
                    });

                }
            }

        }, 0, 100);
    }

    /**
     * Cancels the current timer, which stops further ticks, then dismisses the dialog on the UI
     * thread because callers run on the Timer thread. The isShowing check keeps a second stop from
     * dismissing twice.
     */
    private void stopTracking(Activity activity) {
        downloadTimer.cancel();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
