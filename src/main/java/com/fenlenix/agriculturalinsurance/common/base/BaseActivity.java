/*
 * Base activity that fixes the startup order for subclasses and adds lazy image loading, fragment
 * switching and a runtime permission flow. onCreate first lets a subclass reject the launch
 * extras. It then sets the layout and runs prepare, ButterKnife binding, initViews,
 * initWithSavedState and loadData, in that order. checkAndRequestPermissions stores the callback
 * and the display names, then either reports success at once or asks the system.
 * onRequestPermissionsResult later reads those stored fields to call onGranted or onDenied, so a
 * request must start through checkAndRequestPermissions. onPause and onResume report to the
 * MobclickAgent analytics SDK.
 */
package com.fenlenix.agriculturalinsurance.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenlenix.agriculturalinsurance.common.utils.KeyboardUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * BaseActivity
 *
 * @description APP中Activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity{
    /**
     * Created lazily by getRequestManager, so a subclass reading the field directly may see null
     * before the first call.
     */
    protected RequestManager requestManager;
    /**
     * Set at the start of onDestroy and never reset; read through wasDestroyed.
     */
    private boolean destroyed;
    protected abstract int getLayoutId();
    private boolean cancelable = false;
    /**
     * The fragment last shown by switchFragment, which is hidden on the next switch;
     * replaceFragment does not update it.
     */
    private Fragment currentFragment;
    private final String className=this.getClass().getName();
    /**
     * 获取相关权限时发起权限请求码
     */
    private final int permissionRequestCode=1024;
    /**
     * Comma-joined display names from the last checkAndRequestPermissions call; both permission
     * dialogs put them in their message.
     */
    private StringBuilder deniedPermissions;
    /**
     * Callback of the latest request; each checkAndRequestPermissions call replaces it, and
     * onRequestPermissionsResult calls it.
     */
    private PermissionCallback permissionCallback;

    /**
     * 设置cancelable标记
     */
    protected void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * 获取Activity所依赖的图片加载库控制器
     */
    public synchronized RequestManager getRequestManager() {
        // Synchronized so that concurrent first calls create a single Glide RequestManager tied to
        // this activity.
        if (requestManager == null) {
            requestManager = Glide.with(this);
        }
        return requestManager;
    }

    /**
     * 判断Activity是否已执行onDestroy。
     *
     * @return 返回是否被销毁
     */
    public boolean wasDestroyed() {
        return destroyed;
    }

    /**
     * 检查Activity所需的Extras数据，如果检查不通过，则结束当前Activity
     * 否则设置布局，通过ButterKnife绑定View，
     * 初始化view，通过savedInstanceState初始化数据，最后加载数据
     *
     * @param savedInstanceState 保存的数据
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() may be null when the intent carries none, and the default accepts anything.
        // Returning before setContentView means a rejected launch never inflates the layout or
        // runs the other hooks.
        if (!hasRequiredExtras(getIntent().getExtras())) {
            finish();
            return;
        }
        setContentView(getLayoutId());
        prepare();
        ButterKnife.bind(this);
        initViews();
        // Called on a first launch too, when savedInstanceState is null, so overrides must handle
        // null.
        initWithSavedState(savedInstanceState);
        loadData();
    }




    /**
     * 检查是否包含所需的扩展数据
     *
     * @param extras bundle的数据
     * @return true/false
     */
    protected boolean hasRequiredExtras(Bundle extras) {
        return true;
    }

    /**
     * 在setContentView之后、绑定View之前调用，初始化必要的变量
     */
    protected void prepare() {
    }

    /**
     * 初始化view,查找Views,设置监听器
     */
    protected void initViews() {
    }

    /**
     * 通过savedInstanceState来初始化一些数据
     *
     * @param savedInstanceState 保存的数据
     */
    protected void initWithSavedState(Bundle savedInstanceState) {
    }

    /**
     * 加载相关数据
     */
    protected void loadData() {
    }

    /**
     * Activity生命周期onDestroy，销毁相关资源
     */
    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy, so wasDestroyed already reports true to code
        // that runs during teardown.
        destroyed = true;
        KeyboardUtils.getInstance(this).hideKeyboardFromActivity(this);
        super.onDestroy();
    }

    /**
     * 友盟SDK统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 处理权限申请结果：全部授予时回调onGranted，
     * 遇到第一个被拒绝的权限时提示去设置页面授权或回调onDenied
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StringBuilder requestPermissionSb = new StringBuilder();
        for(String requestPermission:permissions)
            requestPermissionSb.append(requestPermission+"\r\n");
        switch (requestCode){
            // This case label compiles only because permissionRequestCode is a final int with a
            // constant initializer. Results for any other request code are ignored.
            case permissionRequestCode:
                boolean result=true;
                // Stops at the first denied entry. The break inside the loop leaves the for loop,
                // not the switch, so only one dialog or onDenied call happens, and onGranted is
                // skipped because result is already false.
                for(int i=0;i<grantResults.length;i++){
                    if(grantResults[i]==PackageManager.PERMISSION_DENIED){
                        result=false;
                        // A false return after a denial means the system will not prompt again, so
                        // the user is offered the app's settings page; otherwise onDenied is
                        // reported directly.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            new AlertDialog.Builder(this)
                                    .setMessage("获取相关权限失败:\r\n"+deniedPermissions+"将导致部分功能无法正常使用，需要到设置页面手动授权")
                                    .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens the system app-details page for this package;
                                            // the callback is not called on this path.
                                            Intent intent = new Intent();
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            permissionCallback.onDenied();
                                        }
                                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    permissionCallback.onDenied();
                                }
                            }).show();
                            break;
                        }else {
                            permissionCallback.onDenied();
                            break;
                        }
                    }
                }
                // Also true when grantResults is empty, so an empty result still reports
                // onGranted.
                if(result){
                    permissionCallback.onGranted();
                }
                break;
        }
    }

    /**
     * 友盟SDK统计
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 切换Fragment
     */
    protected void switchFragment(int containerViewId,Fragment fragment){
        // A null fragment is ignored and currentFragment stays unchanged.
        if(fragment==null)return;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A fragment that is already added is only shown again, keeping its state. A new one is
        // added to the container. In both cases the previous fragment is hidden rather than
        // removed, so fragments switched away from stay alive.
        if(fragment.isAdded()){
            if(currentFragment!=null)
                fragmentTransaction.hide(currentFragment).show(fragment);
            else
                fragmentTransaction.show(fragment);
        }else{
            if(currentFragment!=null)
                fragmentTransaction.hide(currentFragment).add(containerViewId,fragment);
            else
                fragmentTransaction.add(containerViewId,fragment);
        }
        // currentFragment is updated before commit, which schedules the transaction rather than
        // running it immediately.
        currentFragment=fragment;
        fragmentTransaction.commit();
    }

    /**
     * 替换Fragment
     */
    protected void replaceFragment(int containerViewId,Fragment targetFragment){
        if(targetFragment==null)return;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes the fragments currently in that container; currentFragment is left as it
        // was.
        fragmentTransaction.replace(containerViewId,targetFragment);
        fragmentTransaction.commit();
    }

    /**
     * 申请相关权限
     * @param context 发起申请的Activity
     * @param permissions 需要申请的权限
     * @param deniedPermissions 提示中展示的权限名称
     * @param permissionCallback 申请结果回调
     */
    public void checkAndRequestPermissions(final Context context,final String[] permissions, String[] deniedPermissions, PermissionCallback permissionCallback){
        // context is cast to Activity for the rationale check and the request, so it must be an
        // Activity or those casts throw ClassCastException.
        this.permissionCallback=permissionCallback;
        // Names are joined with a trailing comma, e.g. {"Camera","Storage"} becomes
        // Camera,Storage, which then prefixes the dialog text.
        this.deniedPermissions=new StringBuilder();
        for(String permission:deniedPermissions)this.deniedPermissions=this.deniedPermissions.append(permission+",");
            boolean result=true;
            // Checks in order and stops at the first denied permission. The system request then
            // covers the whole permissions array, granted ones included, so the result handler
            // sees every entry.
            for(String permission:permissions){
                if (ContextCompat.checkSelfPermission(context,permission)==PackageManager.PERMISSION_DENIED) {
                    // When a rationale is due, a dialog explains first and the request starts only
                    // after its button is pressed. Dismissing that dialog leaves the callback
                    // uncalled.
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                        new AlertDialog.Builder(context)
                                .setMessage(this.deniedPermissions+"权限未开启，请您确定已开启该权限，谢谢！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        ActivityCompat.requestPermissions((Activity) context, permissions, permissionRequestCode);
                                    }
                                }).show();
                        result = false;
                    } else {
                        ActivityCompat.requestPermissions((Activity) context, permissions, permissionRequestCode);
                        result = false;
                    }
                    break;
                }
            }
            // result stays true only when every permission is already granted, or the array is
            // empty. onGranted then runs synchronously with no dialog.
            if(result){
                this.permissionCallback.onGranted();
            }
    }


    /**
     * 权限申请接口
     */
    public interface  PermissionCallback {
        void onGranted();
        void onDenied();
    }



}
