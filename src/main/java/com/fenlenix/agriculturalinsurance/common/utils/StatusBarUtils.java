/*
 * Styles the activity status bar: its color, transparency, full-screen layout and whether its
 * icons are drawn dark. applyStatusBarStyle is the entry point; it reads three fixed switches at
 * the top of the class to choose between a colored and a transparent bar and to decide whether to
 * darken icons. Dark-icon requests are routed by ROM type. Vendor window flags are set by
 * reflection for type 1 always and for type 2 only on API 23; otherwise the standard
 * light-status-bar flag is used. Reflection failures are caught, so those paths fail silently or
 * return false.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.fenlenix.agriculturalinsurance.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * 获取默认的颜色
     *
     * @return
     */
    public static int getStatusBarDefaultColor() {
        // Returns a color resource id, not a color value; setStatusBarColor resolves it through
        // the resources, so callers must pass an id too.
        return R.color.white;
    }

    /**
     * 是否使用透明的状态栏
     *
     * @return
     */
    public static boolean shouldUseTransparentStatusBar() {
        return false;
    }

    /**
     * 是否对miui进入深色模式
     *
     * @return true表示支持 ，false表示不支持全局设置miui深色模式
     */
    public static boolean isMiuiDarkModeSupported() {
        return true;
    }

    /**
     * 设置状态栏颜色
     * @param activity
     * @param color
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Translucency is cleared and system bar backgrounds are enabled first, because the
            // window draws the given color only when both hold.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(color));
        }
    }

    /**
     * 设置魅族状态栏模式
     * @param object
     * @param dark
     * @return
     */
    private static boolean setMeizuStatusBarDarkMode(Object object, boolean dark) {
        // Accepts an Activity or a Window; anything else leaves window null, and the method
        // returns false.
        Window window = null;
        if (object instanceof Activity)
            window = ((Activity) object).getWindow();
        if (object instanceof Window)
            window = (Window) object;
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag bit comes from a static field, hence the null receiver, and is set or
                // cleared in the per-window flags. Example: flags 0b0100 with bit 0b0001 become
                // 0b0101 when dark and stay 0b0100 when not.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // setAttributes is needed for the window to apply the changed flags.
                window.setAttributes(lp);
                result = true;

            } catch (Exception e) {
                result = false;
            }
        }

        return result;
    }
    //设置透明色
    public static void setTransparentStatusBar(Activity activity) {
        // On API 21 and above the content is laid out under a fully transparent bar; on 19 and 20
        // only the translucent status flag is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c;
        Object obj;
        Field field;
        int x;
        int statusBarHeight = 0;
        try {
            // The internal dimen class is loaded by name; its field holds the resource id of the
            // status bar height, which is then resolved to pixels.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);

        } catch (Exception e) {
            // On any failure the height stays 0, so callers get 0 rather than an exception.
            e.printStackTrace();
        }
        return statusBarHeight;
    }
    /**
     * With the switches as written, API 23 and above get a bar colored with the white resource and
     * then dark icons on a non-transparent bar; below 23, nothing changes.
     */
    public static void applyStatusBarStyle(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (shouldUseTransparentStatusBar()) {
                setTransparentStatusBar(activity);
            } else {
                setStatusBarColor(activity, getStatusBarDefaultColor());
            }
            if (isMiuiDarkModeSupported()) {
                setStatusBarDarkMode(activity, true, StatusBarUtils.shouldUseTransparentStatusBar());
            }
        }
    }

    /**
     * 小米MIUI设置状态栏模式
     *
     * @param activity
     * @param dark
     */
    private static void setMiuiStatusBarDarkMode(Object activity, boolean dark) {
        Window window = null;
        if (activity instanceof Activity)
            window = ((Activity) activity).getWindow();
        if (activity instanceof Window)
            window = (Window) activity;
        if (window != null) {
            // Looks up setExtraFlags(flags, mask) on the window's runtime class; the mask says
            // which bits change, and flags gives their new values.
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                // When RomUtils.isMiui() is true, the standard visibility bit is toggled as well
                // as the vendor flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (RomUtils.isMiui()) {
                        // 如果是小米系统
                        if (dark) {
                            // setSystemUiVisibility replaces all flags, so the current ones are
                            // read back and only the light-status-bar bit changes.
                            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 设置全屏
     *
     * @param activity
     */
    public static void setFullScreenLayout(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On 19 and 20 the translucent flag is ORed into the existing window flags, so the
            // other flags are kept.
            Window window = activity.getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
            window.setAttributes(localLayoutParams);
        }
    }

    /**
     * 设置状态栏通用方法
     *
     * @param activityOrWindow
     * @param dark             darkMode 为true则表示状态栏文字颜色为深色，false反之
     */
    public static void setStatusBarDarkMode(Activity activityOrWindow, boolean dark, boolean isTransparent) {
        if (Build.VERSION.SDK_INT >= 23) {
            // The ROM type is detected once and cached in the shared ChatConstants.DEFAULT_ID
            // field, where -1 means not yet detected.
            if (ChatConstants.DEFAULT_ID==-1){
                ChatConstants.DEFAULT_ID=RomUtils.getRomType();
            }
            // 1: MIUI，2: Flyme，3: 其他系统
            switch (ChatConstants.DEFAULT_ID) {
                case 1:
                    setMiuiStatusBarDarkMode(activityOrWindow, dark);
                    break;
                case 2:
                    // Type 2 uses the reflective window flag only on API 23 itself and the
                    // standard flag above it; any type other than 1, 2 or 3 changes nothing.
                    if (Build.VERSION.SDK_INT > 23) {
                        setDarkModeFlags(activityOrWindow, dark, isTransparent);
                    } else {
                        setMeizuStatusBarDarkMode(activityOrWindow, dark);
                    }
                    break;
                case 3:
                    setDarkModeFlags(activityOrWindow, dark, isTransparent);
                    break;
            }
        }

    }

    /**
     * 设置Window黑夜模式
     *
     * @param activityOrWindow
     * @param dark
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void setWindowDarkMode(Window activityOrWindow, boolean dark, boolean isTransparent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Unlike setStatusBarDarkMode, this detects the ROM type on every call instead of
            // using the cached value.
            int method = RomUtils.getRomType();
            switch (method) {
                case 1:
                    setMiuiStatusBarDarkMode(activityOrWindow, dark);
                    break;
                case 2:
                    if (Build.VERSION.SDK_INT > 23) {
                        setDarkModeFlags(activityOrWindow, dark, isTransparent);
                    } else {
                        setMeizuStatusBarDarkMode(activityOrWindow, dark);
                    }
                    break;
                case 3:
                    setDarkModeFlags(activityOrWindow, dark, isTransparent);
                    break;
            }
        }
    }

    /**
     * 设置View树黑夜模式
     *
     * @param activityOrWindow
     * @param dark
     * @param isTransparent
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private static void setDarkModeFlags(Object activityOrWindow, boolean dark, boolean isTransparent) {
        View decor = null;
        if (activityOrWindow instanceof Activity) {
            decor = ((Activity) activityOrWindow).getWindow().getDecorView();
        }
        if (activityOrWindow instanceof Window) {
            decor = ((Window) activityOrWindow).getDecorView();
        }

        // The argument is neither an Activity nor a Window, so there is nothing to change.
        if (decor == null) {
            return;
        }
        // Each branch replaces the whole set of system UI visibility flags rather than adding to
        // it. Example: dark with a transparent bar sets exactly LAYOUT_FULLSCREEN plus
        // LIGHT_STATUS_BAR, and light without transparency leaves only LAYOUT_STABLE.
        if (dark) {
            if (isTransparent) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        } else {
            if (isTransparent) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }
}
