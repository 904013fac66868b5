/*
 * Process-wide singleton that shows and removes one floating KSYFloatingWindowView through the
 * system WindowManager, after checking or requesting the overlay permission.
 * showFloatWindowOrRequestPermission is the entry point. Below Android M, hasOverlayPermission
 * picks a MIUI, Meizu, Huawei or 360 check, and otherwise the standard one. Without permission,
 * requestOverlayPermission shows a confirmation dialog, and a positive answer opens the matching
 * settings screen. isDismissed makes showFloatWindow and dismissFloatWindow alternate, and the
 * WindowManager, layout params and view are created once and reused.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.fenlenix.agriculturalinsurance.common.utils.HuaweiUtils;
import com.fenlenix.agriculturalinsurance.common.utils.MeizuUtils;
import com.fenlenix.agriculturalinsurance.common.utils.MiuiUtils;
import com.fenlenix.agriculturalinsurance.common.utils.Rom360Utils;
import com.fenlenix.agriculturalinsurance.common.utils.RomUtils;
import com.fenlenix.agriculturalinsurance.common.view.live.KSYFloatingWindowView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 悬浮窗帮助类.
 * 注：注意增加对部分厂商权限适配
 */
public class FloatWindowManager {
    private static final String TAG = "FloatWindowManager";

    private WindowManager windowManager = null;
    private WindowManager.LayoutParams defaultParams = null;
    private KSYFloatingWindowView floatView = null;
    /**
     * True while no view is attached; it starts true, so the first showFloatWindow proceeds and a
     * dismiss before any show only logs.
     */
    private boolean isDismissed = true;
    /**
     * The most recent permission dialog, kept so a new request can close the previous one instead
     * of stacking them.
     */
    private Dialog dialog;
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile FloatWindowManager instance;
    /**
     * Built on the first show and reused afterwards; the same object is also handed to the view
     * through setWindowParams.
     */
    private WindowManager.LayoutParams overlayParams;

    /**
     * The read outside the lock skips locking once the instance exists; the second check inside
     * the lock stops two threads from both creating one.
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }

        return instance;
    }

    /**
     * Receives true when the user taps the positive button and false for the negative one;
     * cancelling the dialog by back press or outside touch calls neither.
     */
    private interface PermissionResultCallback {
        void onResult(boolean isPermit);
    }

    private void requestOverlayPermission360(final Context context) {
        showPermissionDialog(context, new PermissionResultCallback() {
            @Override
            public void onResult(boolean isPermit) {
                //ROM:360, user permit to open OVERLAY_PERMISSION
                if (isPermit) {
                    Rom360Utils.applyPermission(context);
                } else {
                    Log.e(TAG, "ROM:360, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });

    }

    /**
     * 唤起系统授权
     */
    private void requestOverlayPermissionStandard(final Context context) {
        // Meizu ROMs take the Meizu flow on every API level; other ROMs below M do nothing here.
        if (RomUtils.checkIsMeizuRom()) {
            requestOverlayPermissionMeizu(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showPermissionDialog(context, new PermissionResultCallback() {
                @Override
                public void onResult(boolean isPermit) {
                    if (isPermit) {
                        try {
                            // The action name is read reflectively from
                            // Settings.ACTION_MANAGE_OVERLAY_PERMISSION. The package: URI opens
                            // the screen on this app's entry, and FLAG_ACTIVITY_NEW_TASK allows
                            // starting it from a non-Activity context. Any failure is only logged.
                            Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
                            Intent intent = new Intent(field.get(null).toString());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse("package:" + context.getPackageName()));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, Log.getStackTraceString(e));
                        }
                    } else {
                        Log.d(TAG, "user manually refuse OVERLAY_PERMISSION");
                    }
                }
            });

        }
    }

    /**
     * 检查是否授予全局弹窗权限Standard
     */
    private boolean hasOverlayPermissionStandard(Context context) {
        if (RomUtils.checkIsMeizuRom()) {
            return hasOverlayPermissionMeizu(context);
        }
        // Starts as granted, so below M, or when the reflective call throws, the result is true.
        Boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                // Reflective call to the static Settings.canDrawOverlays(context), hence the null
                // receiver.
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        return result;
    }

    /**
     * 检查是否授予全局弹窗权限huawei
     */
    private boolean hasOverlayPermissionHuawei(Context context) {
        return HuaweiUtils.checkFloatWindowPermission(context);
    }

    /**
     * 获取全局弹窗权限huawei
     */
    private void requestOverlayPermissionHuawei(final Context context) {
        showPermissionDialog(context, new PermissionResultCallback() {
            @Override
            public void onResult(boolean isPermit) {
                if (isPermit) {
                    HuaweiUtils.applyPermission(context);
                } else {
                    Log.e(TAG, "ROM:huawei, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });

    }

    /**
     * 检查是否授予全局弹窗权限meizu
     */
    private boolean hasOverlayPermissionMeizu(Context context) {
        return MeizuUtils.checkFloatWindowPermission(context);
    }

    /**
     * 获取全局弹窗权限meizu
     */
    private void requestOverlayPermissionMeizu(final Context context) {
        showPermissionDialog(context, new PermissionResultCallback() {
            @Override
            public void onResult(boolean isPermit) {
                if (isPermit) {
                    MeizuUtils.applyPermission(context);
                } else {
                    Log.e(TAG, "ROM:meizu, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });

    }

    /**
     * 检查是否授予全局弹窗权限miui
     */
    private boolean hasOverlayPermissionMiui(Context context) {
        return MiuiUtils.checkFloatWindowPermission(context);
    }

    /**
     * 获取全局弹窗权限miui
     */
    private void requestOverlayPermissionMiui(final Context context) {
        showPermissionDialog(context, new PermissionResultCallback() {
            @Override
            public void onResult(boolean isPermit) {
                if (isPermit) {
                    MiuiUtils.applyPermission(context);
                } else {
                    Log.e(TAG, "ROM:miui, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });

    }

    /**
     * 检查是否授予全局弹窗权限360
     */
    private boolean hasOverlayPermission360(Context context) {
        return Rom360Utils.checkFloatWindowPermission(context);
    }

    /**
     * 显示悬浮窗或者请求悬浮窗权限
     */
    public void showFloatWindowOrRequestPermission(Context context) {
        // With permission the view is shown at once; without it only the request flow starts, and
        // the caller must call again after the user returns.
        if (hasOverlayPermission(context)) {
            showFloatWindow(context);
        } else {
            requestOverlayPermission(context);
        }
    }

    /**
     * 检查是否授予全局弹窗权限
     */
    public boolean hasOverlayPermission(Context context) {
        // Below M the first matching vendor ROM decides. Any other ROM below M, and every ROM from
        // M up, falls through to the standard check, which itself defers to the Meizu check on
        // Meizu ROMs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.checkIsMiuiRom()) {
                return hasOverlayPermissionMiui(context);
            } else if (RomUtils.checkIsMeizuRom()) {
                return hasOverlayPermissionMeizu(context);
            } else if (RomUtils.checkIsHuaweiRom()) {
                return hasOverlayPermissionHuawei(context);
            } else if (RomUtils.checkIs360Rom()) {
                return hasOverlayPermission360(context);
            }
        }
        return hasOverlayPermissionStandard(context);
    }

    /**
     * 显示悬浮窗
     */
    public void showFloatWindow(final Context context) {
        // Stops the same view from being added to the WindowManager twice.
        if (!isDismissed) {
            Log.e(TAG, "view is already added here");
            return;
        }
        isDismissed = false;
        // 初始化WindowManager
        if (windowManager == null) {
            // Taken from the application context, so the singleton does not hold the calling
            // Activity through its WindowManager.
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }

        // 设置悬浮框定位
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        if (overlayParams == null) {
            overlayParams = new WindowManager.LayoutParams();
            // TYPE_SYSTEM_ALERT draws above other apps, which is what requires the overlay
            // permission. FLAG_NOT_TOUCH_MODAL passes touches outside the view to the windows
            // behind it, and FLAG_NOT_FOCUSABLE keeps it from taking key focus.
            overlayParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            overlayParams.format = PixelFormat.RGBA_8888;
            overlayParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            overlayParams.gravity = Gravity.TOP | Gravity.LEFT;
            // Fixed size of 500 by 400 px, placed at the top-left corner (x 0, y 0) because of the
            // TOP|LEFT gravity.
            overlayParams.width = 500;
            overlayParams.height = 400;
            overlayParams.x = 0;
            overlayParams.y = 0;//设置出现的初始位置
        }

        // 设置悬浮框View以及触摸时间
        if (floatView == null) {
            floatView = new KSYFloatingWindowView(context);
        }
        floatView.setWindowParams(overlayParams);
        windowManager.addView(floatView, overlayParams);
        if (floatView != null) {
            /**
             * 点击关闭小窗
             */
            floatView.setOnCloseClick(new KSYFloatingWindowView.OnCloseClickListener() {
                @Override
                public void onCloseClick() {
                    dismissFloatWindow();
                }
            });
            /**
             * 监听事件
             */
            floatView.setOnTouchEvent(new KSYFloatingWindowView.OnTouchEventListener() {
                @Override
                public void onTouchEvent() {
                }
            });
        }
    }

    /**
     * 授予权限弹框
     */
    private void showPermissionDialog(final Context context, final PermissionResultCallback callback) {
        showPermissionAlertDialog(context, "您的手机没有授予悬浮窗权限，请开启后再试"
                , callback);
    }

    /**
     * 开启权限弹框
     */
    private void showPermissionAlertDialog(final Context context, String msg
            , final PermissionResultCallback callback) {
        // Closes a permission dialog that is still showing before building a new one, so only one
        // is on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle("")
                .setMessage(msg)
                .setPositiveButton("现在去开启",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The callback runs before the dismiss; on a positive answer it
                                // launches the settings screen.
                                callback.onResult(true);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton("暂不开启",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onResult(false);
                                dialog.dismiss();
                            }
                        }).create();
        dialog.show();
    }


    /**
     * 若无权限 执行此方法 唤起授权
     */
    public void requestOverlayPermission(final Context context) {
        // Below M a vendor request runs first, and requestOverlayPermissionStandard is then called
        // on every path too. On a Meizu ROM that call runs the Meizu flow again; on other ROMs
        // below M it does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.checkIsMiuiRom()) {
                requestOverlayPermissionMiui(context);
            } else if (RomUtils.checkIsMeizuRom()) {
                requestOverlayPermissionMeizu(context);
            } else if (RomUtils.checkIsHuaweiRom()) {
                requestOverlayPermissionHuawei(context);
            } else if (RomUtils.checkIs360Rom()) {
                requestOverlayPermission360(context);
            }
        }
        requestOverlayPermissionStandard(context);
    }

    /**
     * 关闭悬浮窗
     */
    public void dismissFloatWindow() {
        // Returns early when nothing is attached, so a repeated close only logs.
        if (isDismissed) {
            Log.e(TAG, "window can not be dismiss cause it has not been added");
            return;
        }
        isDismissed = true;

        if (windowManager != null && floatView != null) {
            // removeViewImmediate detaches the view synchronously; floatView and overlayParams are
            // kept for the next show.
            windowManager.removeViewImmediate(floatView);
        }
    }

    /**
     * 单位转换，dp -> px
     */
    private int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; for example,
        // 10 dp at density 1.5 is 15.5, which becomes 15.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
