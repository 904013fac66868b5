/*
 * Runs the app's main screen: a container that swaps four tab fragments, a bottom "publish" sheet,
 * login and logout broadcasts, and an in-app update check. initViews does the setup in order: it
 * sets mContext, adds the home fragment, may auto-login, registers loginReceiver, builds the
 * download progress dialog, asks the server for the latest version and builds the publish dialog.
 * Tab and publish clicks first check for a stored accountId, then swap fragments or open the
 * sheet. An update flows from checkAppVersion to a forced or optional dialog, then to a download
 * whose progress a Timer polls from DownloadManager. onDestroy unregisters the receivers and
 * cancels that timer.
 */
package com.fenlenix.agriculturalinsurance.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.AteFragment;
import com.fenlenix.agriculturalinsurance.common.activity.LoginActivity;
import com.fenlenix.agriculturalinsurance.common.adapter.ItemRvPublishFunctionAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.LoginUtil;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.NetworkUtils;
import com.fenlenix.agriculturalinsurance.common.utils.apkVersion.ApkInstaller;
import com.fenlenix.agriculturalinsurance.common.utils.apkVersion.DownloadHelper;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.DialogUtils;
import com.fenlenix.agriculturalinsurance.common.view.DownloadProgressDialog;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.common.view.cameraView.ImageSaver;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.common.view.navigation.NavFragment;
import com.fenlenix.agriculturalinsurance.home.info.PublishSupplyDemandActivity;
import com.fenlenix.agriculturalinsurance.home.main.HomeFragment;
import com.fenlenix.agriculturalinsurance.home.main.bean.HomeBannerBean;
import com.fenlenix.agriculturalinsurance.home.price.UploadPriceActivity;
import com.fenlenix.agriculturalinsurance.home.qa.activity.AskActivity;
import com.fenlenix.agriculturalinsurance.home.smallVideo.activity.UploadSmallVideoActivity;
import com.fenlenix.agriculturalinsurance.mine.MineFragment;
import com.fenlenix.agriculturalinsurance.mine.profile.UserProfile;
import com.fenlenix.agriculturalinsurance.pointsMall.PointMallHomeFragment;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.PublishGoodsActivity;
import com.next.easynavigation.view.EasyNavigationBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Expects initViews to run before loadData and before any click, because mContext,
 * fragmentManager, publishDialog and the dialog's view fields are only assigned there.
 */
public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    @BindView(R.id.tv1_activity_main)
    TextView mTv1;
    @BindView(R.id.tv2_activity_main)
    TextView mTv2;
    @BindView(R.id.tv4_activity_main)
    TextView mTv4;
    @BindView(R.id.tv5_activity_main)
    TextView mTv5;
    private EasyNavigationBar bottomNav;
    private Context mContext;
    private String[] tabNames = {"首页", "优品", "农技", "我的"};
    private int[] tabIconsSelected = {R.drawable.sy_h_tab, R.drawable.yp_h_tab, R.drawable.nj_h_tab, R.drawable.wd_h_tab};
    private int[] tabIconsNormal = {R.drawable.sy_l_tab, R.drawable.yp_l_tab, R.drawable.nj_l_tab, R.drawable.wd_l_tab};
    private List<Fragment> fragments = new ArrayList<>();
    private NavFragment navFragment;
    private FragmentManager fragmentManager;
    private CommonDialog publishDialog;
    private View closeView;
    private RecyclerView rvPublish;
    private ItemRvPublishFunctionAdapter publishAdapter;
    private GridLayoutManager gridLayoutManager;
    private QMUIRadiusImageView ivPublishBanner;
    private TextView tvDateDay;
    private TextView tvDateWeek;

    /**
     * Closes the publish sheet when it gets message 1, which the close icon posts 100 ms after
     * starting its 100 ms rotation, so the rotation finishes before the sheet disappears.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (publishDialog != null) {
                    // Hiding the grid here means the next open, which sets it VISIBLE and restarts
                    // its layout animation, replays the slide-in from a hidden state.
                    rvPublish.setVisibility(View.GONE);
                    publishDialog.dismiss();
                }
            }
            // Returning false lets the Handler's own handleMessage see the message as well.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four tab TextView fields and wires onViewClicked; the selection calls in
        // initViews and onViewClicked dereference these fields.
        ButterKnife.bind(this);
    }

    /**
     * activity生命周期结束的方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loginReceiver is created with the field declaration, so this check always passes and the
        // receiver registered in initViews is always removed here.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
        // Any exception from removing the install receiver is swallowed so the rest of the
        // teardown still runs.
        try {
            ApkInstaller.unregisterInstallReceiver(this);
        } catch (Exception e) {
        }
        // Stops a download poll that may still be running, so its task no longer touches this
        // activity after destruction.
        if (downloadTimer != null) {
            downloadTimer.cancel();
            downloadTimer = null;
        }
        mContext = null;
    }

    @OnClick({R.id.tv1_activity_main, R.id.tv2_activity_main, R.id.tv4_activity_main,
            R.id.tv5_activity_main, R.id.tv_publish_activity_main})
    public void onViewClicked(View view) {
        // An accountId of 0 (the default when the key is absent, as after logout) counts as not
        // logged in: the user gets a login prompt and no tab switch or publish sheet happens.
        if (SpUtils.getInt("accountId", 0) == 0) {
            DialogUtils.Builder builder = new DialogUtils.Builder(mContext);
            builder
                    .setTitle("提示")
                    .setMessage("无法获取登录信息，请注册或登录。")
                    .setPositiveButton("注册/登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
            return;
        }
        // Reads the fragment now in the container so that tapping the tab already shown neither
        // rebuilds its fragment nor changes the selection state.
        Fragment fragmentFindById = fragmentManager.findFragmentById(R.id.fl_activity_main);
        switch (view.getId()) {
            case R.id.tv1_activity_main:
                if (!(fragmentFindById instanceof HomeFragment)) {
                    fragmentManager.beginTransaction().replace(R.id.fl_activity_main, new HomeFragment()).commit();
                    // Exactly one tab label is selected at a time; each branch sets its own label
                    // and clears the other three.
                    mTv1.setSelected(true);
                    mTv2.setSelected(false);
                    mTv4.setSelected(false);
                    mTv5.setSelected(false);
                }
                break;
            case R.id.tv2_activity_main:
                if (!(fragmentFindById instanceof PointMallHomeFragment)) {
                    fragmentManager.beginTransaction().replace(R.id.fl_activity_main, new PointMallHomeFragment()).commit();
                    mTv1.setSelected(false);
                    mTv2.setSelected(true);
                    mTv4.setSelected(false);
                    mTv5.setSelected(false);
                }
                break;
            case R.id.tv4_activity_main:
                if (!(fragmentFindById instanceof AteFragment)) {
                    fragmentManager.beginTransaction().replace(R.id.fl_activity_main, new AteFragment()).commit();
                    mTv1.setSelected(false);
                    mTv2.setSelected(false);
                    mTv4.setSelected(true);
                    mTv5.setSelected(false);
                }
                break;
            case R.id.tv5_activity_main:
                if (!(fragmentFindById instanceof MineFragment)) {
                    fragmentManager.beginTransaction().replace(R.id.fl_activity_main, new MineFragment()).commit();
                    mTv1.setSelected(false);
                    mTv2.setSelected(false);
                    mTv4.setSelected(false);
                    mTv5.setSelected(true);
                }
                break;
            case R.id.tv_publish_activity_main:
                // Refreshes the banner on every open; the request is asynchronous, so the sheet
                // first shows whatever image it already held.
                loadPublishBanner();

                Calendar ca = Calendar.getInstance();
                ca.setTime(new Date());
                int year = ca.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so adding 1 gives the calendar month; for 5 March,
                // MONTH is 2 and the label reads "3/5".
                int month = ca.get(Calendar.MONTH) + 1;
                int date = ca.get(Calendar.DATE);
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes
                // weekDays, which starts at Sunday; a Wednesday gives 4 - 1 = 3, which is "周三".
                int weekIndex = ca.get(Calendar.DAY_OF_WEEK) - 1;
                tvDateDay.setText(String.format("%d/%d", month, date));
                String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
                String weekDay = weekDays[weekIndex];
                // The year goes on the first line and the weekday on the second, for example
                // "2024\n周三" style output built from the two values above.
                tvDateWeek.setText(year + "\n" + weekDay);
                // publishDialog and the views used above exist only after showPublishDialog has
                // run and the dialog has inflated its content.
                publishDialog.show();
                rvPublish.setVisibility(View.VISIBLE);
                // Reattaching the layout manager and adapter and then starting the layout
                // animation replays the staggered slide-up of the grid items on each open.
                rvPublish.setLayoutManager(gridLayoutManager);
                rvPublish.setAdapter(publishAdapter);
                rvPublish.startLayoutAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * 加载发布页的banner图
     */
    private void loadPublishBanner() {
        // Asks for gallery 14 and shows only its first entry; an error, a null bean, a status
        // other than 200 or an empty list leaves the banner unchanged.
        ServerApi.getAccountGallery(14, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                HomeBannerBean homeBannerBean = JsonUtil.fromJson(response, HomeBannerBean.class);
                if (homeBannerBean != null) {
                    if (homeBannerBean.getStatus() == 200) {
                        if (homeBannerBean.getList() != null && homeBannerBean.getList().size() != 0) {
                            HomeBannerBean.ListBean listBean = homeBannerBean.getList().get(0);
                            if (listBean == null) return;
                            String pic = listBean.getPic();
                            // A picture path that doesn't start with "http" is treated as relative
                            // and prefixed with the media base URL, e.g. "/img/a.png" becomes
                            // MEDIA_BASE_URL + "/img/a.png"; full URLs pass through unchanged.
                            if (!TextUtils.isEmpty(pic) && !pic.startsWith("http")) {
                                pic = ApiConfig.MEDIA_BASE_URL + pic;
                            }
                            // Glide only loads when canLoadImage accepts the context; the
                            // fabu_banner drawable is shown if the load fails.
                            if (me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage((Context) mContext)) {
                                Glide.with(mContext).load(pic).apply(new RequestOptions().error(R.drawable.fabu_banner)).into(ivPublishBanner);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 构建发布弹窗
     */
    private void showPublishDialog() {
        // Builds the sheet once, at full screen width and anchored to the bottom, with outside
        // touches ignored, so it closes only through the close icon, an item choice or the
        // short-video icon.
        publishDialog = new CommonDialog.Builder()
                .setContentView(R.layout.dialog_publish)
                .setWidth(com.dmcbig.mediapicker.utils.ScreenUtils.getScreenWidth(mContext))
                .setCanceledOnTouchOutside(false)
                .setAnimation(R.style.dialog_publish)
                .setGravity(Gravity.BOTTOM)
                .setChildView(new DialogConfig.ViewInflatedListener() {
                    @Override
                    public void onViewInflated(View view) {
                        // These view fields are shared with onViewClicked, which fills the date
                        // labels and restarts the grid each time the sheet opens.
                        tvDateDay = view.findViewById(R.id.tv_date1_dialog_publish);
                        tvDateWeek = view.findViewById(R.id.tv_date2_dialog_publish);
                        rvPublish = view.findViewById(R.id.rv_dialog_publish);
                        ivPublishBanner = view.findViewById(R.id.iv_dialog_publish);
                        ImageView ivShortVideo = view.findViewById(R.id.iv_short_video_dialog_publish);
                        closeView = view.findViewById(R.id.iv_close_dialog_publish);

                        // Lays the publish items out four to a row.
                        gridLayoutManager = new GridLayoutManager(mContext, 4);
                        rvPublish.setLayoutManager(gridLayoutManager);
                        publishAdapter = new ItemRvPublishFunctionAdapter(mContext);
                        rvPublish.setAdapter(publishAdapter);
                        publishAdapter.setOnItemClickListener(new ItemRvPublishFunctionAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Positions 0 to 3 each open a different publish screen; any other
                                // position opens nothing, but the sheet still closes below.
                                switch (position) {
                                    case 0:
                                        mContext.startActivity(new Intent(mContext, UploadPriceActivity.class));
                                        break;
                                    case 1:
                                        mContext.startActivity(new Intent(mContext, AskActivity.class));
                                        break;
                                    case 2:
                                        mContext.startActivity(new Intent(mContext, PublishSupplyDemandActivity.class));
                                        break;
                                    case 3:
                                        mContext.startActivity(new Intent(mContext, PublishGoodsActivity.class));
                                        break;
                                }
                                publishDialog.dismiss();
                            }
                        });
                        // Each grid item slides up from 1000 px below its place to its final
                        // position over 800 ms, overshooting slightly before settling.
                        TranslateAnimation animation = new TranslateAnimation(0, 0, 1000, 0);
                        animation.setDuration(800);
                        animation.setInterpolator(new OvershootInterpolator());
                        LayoutAnimationController controller = new LayoutAnimationController(animation);
                        // A delay of 0.1 starts each item 10% of the 800 ms duration, or 80 ms,
                        // after the one before it, in adapter order.
                        controller.setDelay(0.1f);
                        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
                        rvPublish.setLayoutAnimation(controller);

                        closeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Turns the close icon 45 degrees about its centre in 100 ms, and
                                // fillAfter keeps it turned; the handler then dismisses the sheet
                                // once the turn is done.
                                RotateAnimation animation = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f,
                                        Animation.RELATIVE_TO_SELF, 0.5f);
                                animation.setDuration(100);
                                animation.setInterpolator(new LinearInterpolator());
                                animation.setRepeatMode(Animation.REVERSE);
                                animation.setFillAfter(true);
                                closeView.startAnimation(animation);
                                handler.sendEmptyMessageDelayed(1, 100);
                            }
                        });

                        ivShortVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext, UploadSmallVideoActivity.class));
                                publishDialog.dismiss();
                            }
                        });
                        // Loads the banner as soon as the content is inflated, so the sheet has an
                        // image before its first open.
                        loadPublishBanner();
                    }
                })
                .build(mContext);
    }

    /**
     * 注销的时候把帐号信息都清空
     */
    private void logout() {
        // Clears the stored login state; with accountId removed, getInt falls back to 0, which the
        // gate in onViewClicked treats as logged out.
        SpUtils.putBoolean("isLogin", false);
        SpUtils.remove("accountId");
        Log.e("accountId退出", "" + SpUtils.getInt("accountId", 0));
        SpUtils.putInt("roleid", 0);
        SpUtils.putInt("isSubsidyShow", 1);
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK starts LoginActivity as the root of a new task and
        // finishes this activity along with the rest of the old task.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(loginIntent);
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Uses mContext, so it depends on initViews having assigned it; the target is a video
        // subfolder of the app's external files directory.
        ImageSaver.save(mContext.getExternalFilesDir("").getAbsolutePath() + "/video/",
                "loginVideo.mp4");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Every dialog and callback in this class builds on mContext, so this assignment has to
        // come before the other setup steps.
        mContext = this;
        // Deletes stale APKs before registering the install receiver, which onDestroy removes
        // again.
        ApkInstaller.deleteInvalidApk(this);
        ApkInstaller.registerInstallReceiver(this);
        fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager restores the fragment that was in the container,
        // so the home fragment is only added when the container is empty; otherwise fragments
        // would stack.
        if (fragmentManager.findFragmentById(R.id.fl_activity_main) == null) {
            fragmentManager.beginTransaction().add(R.id.fl_activity_main, new HomeFragment()).commit();
        }
        mTv1.setSelected(true);
        //自动登录
        Boolean autoLogin = SpUtils.getBoolean("auto_login", false);
        Log.e(TAG, "initWidget: " + autoLogin + "///" + SpUtils.getInt("accountId", 0));
        // Auto-login needs both the auto_login flag and a stored accountId; it then runs only when
        // firstLoginTime differs from today's formatted date, which limits it to once per stored
        // date value.
        if (autoLogin && SpUtils.getInt("accountId", 0) != 0) {
            //登录
            String currentNYR = DateUtils.formatDate(System.currentTimeMillis());
            String firstLoginTime = SpUtils.getString("firstLoginTime", "");
            Logger.t(TAG).d("currentNYR：" + currentNYR + " firstLoginTime：" + firstLoginTime);
            //当前日期与SP中保存的登录日期不同时，自动登录
            if (!currentNYR.equals(firstLoginTime)) {
                new LoginUtil(this).autoLogin();
            }
        }
        //注册广播
        IntentFilter filter = new IntentFilter();
        // 自定义的一个action
        filter.addAction("do_login");
        filter.addAction("logout");
        // 设置一下这个BroadcastReceiver能处理的这个优先级
        filter.setPriority(Integer.MAX_VALUE);
        // From Android 13 on, the receiver is registered as not exported, so only broadcasts from
        // this app reach the do_login and logout handlers; older versions lack this flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginReceiver, filter);
        }
        //进度条
        progressDialog = new DownloadProgressDialog(this, R.style.dialog);
        progressDialog.setMessage("正在下载最新版本：");
        progressDialog.setCanceledOnTouchOutside(false);
        //检查更新
        checkAppVersion(getVersionCode(this));
        showPublishDialog();
    }

    @Override
    protected void prepare() {
        super.prepare();
        // Makes the status bar transparent so the screen's content can draw beneath it.
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarColor(this, R.color.transparent);
    }

    /**
     * 检查版本
     *
     * @param versionCode 当前版本号
     */
    private void checkAppVersion(final int versionCode) {
        // The response is a server record parsed as UserProfile whose fields are reused: role 1
        // marks a forced update, address holds the latest version code, title is the download file
        // passed to the installer, and token is the update log.
        ServerApi.searchApk(mContext, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("NewMainActivity", e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("NewMainActivity", response + "");
                // Removing every square bracket turns a one-element JSON array response into the
                // bare object that JsonUtil parses.
                response = response.replace("[", "").replace("]", "");
                versionBean = JsonUtil.fromJson(response, UserProfile.class);
                if (null != versionBean) {
                    if (versionBean.getRole() == 1) {//强制更新
                        if (!TextUtils.isEmpty(versionBean.getAddress())) {
                            // The remote code is parsed as an int and compared with the installed
                            // one; an installed 12 and an address of "13" give 13 > 12, so the
                            // dialog appears. A non-numeric address throws NumberFormatException.
                            if (Integer.parseInt(versionBean.getAddress()) > versionCode) {
                                showUpdateDialog(versionBean.getTitle(), versionBean.getToken());
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(versionBean.getAddress())) {
                            if (Integer.parseInt(versionBean.getAddress()) > versionCode) {
                                if (!isFinishing()) {
                                    showMobileUpdateDialog(versionBean.getTitle(), versionBean.getToken());
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void showUpdateDialog(final String downFileName, final String updateLog) {
        // Wrapping the log in brackets lets a comma-separated list of JSON strings parse as an
        // array; for example "\"Fix A\",\"Fix B\"" becomes two list rows. If parsing fails, the
        // array stays null and the dialog shows without the list.
        String s = "[" + updateLog + "]";
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("发现新版本更新");
        if (jsonArray != null && jsonArray.length() != 0) {
            final String[] items = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                items[i] = jsonArray.optString(i);
            }
            // The rows are only for display: no click listener is passed.
            builder.setItems(items, null);
        }
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without storage permission, this asks for it with request code 2 and shows the
                // forced dialog again right away, so the user can't leave it without updating or
                // cancelling.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(MainActivity.this, perms, 2);
                    showUpdateDialog(downFileName, updateLog);
                } else {
                    Log.e("NewMainActivity", "权限申请ok");
                    // On mobile data, a second dialog asks for confirmation; declining there
                    // finishes the activity, just as cancelling the forced update does.
                    if (NetworkUtils.isMobileNetwork(MainActivity.this)) {
                        Log.e("NewMainActivity", "联的是移动");
                        AlertDialog.Builder mbuilder = new AlertDialog.Builder(mContext);
                        mbuilder.setTitle("检测到您实用的是移动网络，是否继续？");
                        mbuilder.setPositiveButton("继续更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // When DownloadManager is enabled, the download starts and
                                // progress is tracked using the id read back from
                                // extra_download_id; -1 means no id is stored, so nothing is
                                // tracked. When it is disabled, the download settings are opened
                                // so the user can turn it on.
                                if (DownloadHelper.getInstance(getApplicationContext()).isDownloadManagerEnabled()) {
                                    ApkInstaller.downloadAndInstall(getApplicationContext(), downFileName, "清远农宝", "Agricultural");
                                    long extraDownloadId = SpUtils.getLong("extra_download_id", -1L);
                                    if (extraDownloadId != -1L) {
                                        trackDownloadProgress(extraDownloadId);
                                    }
                                } else {
                                    DownloadHelper.getInstance(getApplicationContext()).openDownloadSettings();
                                }
                            }
                        });
                        mbuilder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        mbuilder.create().show();
                    } else {
                        if (DownloadHelper.getInstance(getApplicationContext()).isDownloadManagerEnabled()) {
                            ApkInstaller.downloadAndInstall(getApplicationContext(), downFileName, "清远农宝", "Agricultural");
                            long extraDownloadId = SpUtils.getLong("extra_download_id", -1L);
                            if (extraDownloadId != -1L) {
                                trackDownloadProgress(extraDownloadId);
                            }
                        } else {
                            DownloadHelper.getInstance(getApplicationContext()).openDownloadSettings();
                        }
                    }
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining a forced update finishes this activity.
                finish();
            }
        });
        builder.create();
        // Set before show() builds the dialog, so neither the back key nor an outside touch can
        // dismiss the forced dialog.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 返回当前程序版本号
     */
    private int getVersionCode(Context ctx) {
        // Falls back to 9999 when the context is null or the package isn't found; checkAppVersion
        // then only prompts if the remote code is above 9999.
        int versionCode = 9999;
        if (ctx == null) {
            return versionCode;
        }
        try {
            PackageInfo packageInfo = ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            Log.e(TAG, "showVersion: " + packageInfo.versionCode);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent filter admits only do_login and logout, so one of the two branches always
            // matches.
            if (intent.getAction().equals("do_login")) {
                // Repeats the daily auto-login check from initViews whenever another part of the
                // app broadcasts do_login.
                Boolean autoLogin = SpUtils.getBoolean("auto_login", false);
                Log.e("Newmain", "initWidget: " + autoLogin + "///" + SpUtils.getInt("accountId", 0));
                if (autoLogin && SpUtils.getInt("accountId", 0) != 0) {
                    //登录
                    String currentNYR = DateUtils.formatDate(System.currentTimeMillis());
                    String firstLoginTime = SpUtils.getString("firstLoginTime", "");
                    if (!currentNYR.equals(firstLoginTime)) {
                        new LoginUtil(MainActivity.this).autoLogin();
                    }
                }
            } else if (intent.getAction().equals("logout")) {
                // A logout broadcast is taken to mean the account has signed in on another device:
                // the user sees a toast, and the stored login is then cleared.
                Log.e("ATGroupChatActivity", "帐号在其他设备登录");
                Toast.makeText(getApplicationContext(), "帐号在其他设备登录", Toast.LENGTH_SHORT).show();
                logout();
            }
        }
    };
    /**
     * The most recent update record parsed in checkAppVersion.
     */
    private UserProfile versionBean;
    private DownloadProgressDialog progressDialog;
    /**
     * Holds the current download poll; stopTracking and onDestroy cancel it.
     */
    private Timer downloadTimer;

    /**
     * 移动数据更新弹框
     */
    private void showMobileUpdateDialog(final String downFileName, final String updateLog) {
        // Same layout as showUpdateDialog, but optional: both "下次再说" buttons only close their
        // dialog, and the activity keeps running.
        String s = "[" + updateLog + "]";
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("发现新版本更新");
        if (jsonArray != null && jsonArray.length() != 0) {
            final String[] items = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                items[i] = jsonArray.optString(i);

            }
            builder.setItems(items, null);
        }
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            // The confirmation builder is kept in a field of this listener and replaced on each
            // click that reaches the mobile-data branch while the activity isn't finishing.
            private AlertDialog.Builder mbuilder;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without storage permission, this asks for both read and write access and goes no
                // further; the user has to tap update again after granting.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(MainActivity.this, perms, 2);
                } else {
                    Log.e("NewMainActivity", "权限申请ok");
                    if (NetworkUtils.isMobileNetwork(MainActivity.this)) {
                        Log.e("NewMainActivity", "联的是移动");
                        if (!isFinishing()) {
                            mbuilder = new AlertDialog.Builder(mContext);
                        }
                        mbuilder.setTitle("检测到您实用的是移动网络，是否继续？");
                        mbuilder.setPositiveButton("继续更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // When DownloadManager is enabled, the download starts and is
                                // tracked by its stored id; otherwise a log entry is written and
                                // the download settings are opened.
                                if (DownloadHelper.getInstance(getApplicationContext()).isDownloadManagerEnabled()) {
                                    ApkInstaller.downloadAndInstall(getApplicationContext(), downFileName, "清远农宝", "Agricultural");
                                    long extraDownloadId = SpUtils.getLong("extra_download_id", -1L);
                                    if (extraDownloadId != -1L) {
                                        trackDownloadProgress(extraDownloadId);
                                    }
                                } else {

                                    Log.e("NewMainActivity", "DownLoadUtils  can't Download");
                                    DownloadHelper.getInstance(getApplicationContext()).openDownloadSettings();
                                }
                            }
                        });
                        mbuilder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        mbuilder.create().show();
                    } else {
                        if (DownloadHelper.getInstance(getApplicationContext()).isDownloadManagerEnabled()) {
                            ApkInstaller.downloadAndInstall(getApplicationContext(), downFileName, "清远农宝", "Agricultural");
                            long extraDownloadId = SpUtils.getLong("extra_download_id", -1L);
                            if (extraDownloadId != -1L) {
                                trackDownloadProgress(extraDownloadId);
                            }
                        } else {
                            DownloadHelper.getInstance(getApplicationContext()).openDownloadSettings();
                        }
                    }
                }
            }
        });
        builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * 跟踪下载进度
     *
     * @param extraDownloadId 下载任务id
     */
    private void trackDownloadProgress(final long extraDownloadId) {
        // Creates a fresh Timer on every call, and the progress dialog appears before the first
        // poll.
        downloadTimer = new Timer();
        progressDialog.show();
        // Polls every 100 ms, starting at once, on the Timer's background thread; only the dialog
        // update is posted to the UI thread.
        downloadTimer.schedule(new TimerTask() {
            @Override
            @SuppressLint("NewApi")
            public void run() {
                final long downloadId = extraDownloadId;
                DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                DownloadManager mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor cursor = mgr.query(query);
                if (cursor != null) {
                    // An empty cursor means DownloadManager has no row for this id, so polling
                    // stops and the dialog closes.
                    if (!cursor.moveToFirst()) {
                        // the download was removed or cancelled: stop tracking it
                        cursor.close();
                        stopTracking();
                        return;
                    }
                    // 已经下载的字节数
                    long currentBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    // 总字节数
                    long totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    cursor.close();
                    // A total of 0 skips this tick and avoids dividing by zero; the next poll
                    // tries again.
                    if (totalBytes == 0) {
                        return;
                    }
                    // Integer percentage: 3,500,000 of 7,000,000 bytes gives 350,000,000 /
                    // 7,000,000 = 50.
                    final long progress = currentBytes * 100 / totalBytes;
                    // At 100% polling stops and the dialog closes; this method does nothing else
                    // with the finished file.
                    if (progress == 100) {//下载完毕
                        stopTracking();
                    } else {//下载进度更新
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Log.e("NewMainActivity", "" + progress + "%");
                                // Values below 2 are raised to 2, so the bar never shows empty
                                // once the download has started.
                                if (progress < 2) {
                                    progressDialog.updateProgress(2);
                                } else {
                                    progressDialog.updateProgress((int) progress);
                                }
                            }
                        });
                    }
                }
            }
        }, 0, 100);
    }

    private void stopTracking() {
        // Can be called from the Timer's own task; cancelling lets the current run finish and
        // schedules no more, while the dismiss goes to the UI thread.
        downloadTimer.cancel();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only dismisses a dialog that is showing, so a second stop, or a stop after the
                // user has left, does nothing here.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Provides the activity_main layout as this screen's content; it holds the
        // fl_activity_main container and the tab views bound above.
        return R.layout.activity_main;
    }
}
