/*
 * Wraps the system input method manager to show, hide or toggle the soft keyboard for a view, an
 * EditText or a whole activity window. One shared instance holds the manager, obtained from the
 * context passed on first use.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/*
 *@describe 键盘管理工具类
 */
public class KeyboardUtils {
    private static KeyboardUtils instance = null;

    private InputMethodManager inputMethodManager;

    private KeyboardUtils(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Only the first caller's context is used to get the manager; contexts passed later are
     * ignored.
     */
    public static KeyboardUtils getInstance(Context context) {
        if (instance == null) {
            instance = new KeyboardUtils(context);
        }
        return instance;
    }

    /**
     * 切换键盘显示与否状态
     */
    public void toggleKeyboard() {
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }

    /**
     * 显示指定View的键盘
     *
     * @param view 当前在的view
     */
    public void showKeyboard(View view) {
        inputMethodManager.showSoftInput(view, 0);
    }

    /**
     * 显示指定EditText的键盘
     * 显示键盘(获取焦点，显示键盘)
     *
     * @param inputField
     */
    public void showKeyboardFocused(EditText inputField) {
        // The field is made focusable and given focus before the request, so the keyboard has a
        // focused target to attach to.
        inputField.setFocusable(true);
        inputField.setFocusableInTouchMode(true);
        inputField.requestFocus();
        inputMethodManager.showSoftInput(inputField, 0);
    }

    /**
     * 判断键盘是否激活
     * 键盘是否已经处于活动的状态
     */
    public boolean isKeyboardActive() {
        return inputMethodManager.isActive();
    }

    /**
     * 获取输入法打开的状态
     * 隐藏键盘
     */
    public void hideKeyboard(View v) {
        // isActive() reports whether any view is currently active in the input method; when it is
        // false, no hide is attempted.
        boolean isOpen = inputMethodManager.isActive();
        if (isOpen) {
            // 如果开启
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);// 0表示无状态隐藏键盘
        }
    }

    /**
     * 清除EditText上的焦点，然后隐藏键盘
     */
    public void clearFocusAndHide(EditText inputField) {
        inputField.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboardFromActivity(Activity activity) {
        // peekDecorView returns null when the window has no decor view yet, and then nothing is
        // hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
