/*
 * Static factory helpers that build AppCompat alert dialogs and framework ProgressDialogs. Every
 * AlertDialog helper starts from newAlertBuilder, and most variants are thin wrappers over
 * buildFullDialog or buildEditTextDialog. Those wrappers fix some arguments: an empty title, the
 * 确定/取消 labels or a null listener. Helpers return an AlertDialog.Builder rather than a dialog, so
 * callers can keep chaining and must call create or show themselves; the ProgressDialog helpers
 * return a dialog that is not yet shown. A button given a null listener only closes the dialog.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.fenlenix.agriculturalinsurance.R;

/**
 * 对话框封装类
 */
public final class DialogUtils2 {
    //创建对话框
    public static AlertDialog.Builder newAlertBuilder(Context context) {
        // The single place where the App_Theme_Dialog_Alert style is applied; changing it restyles
        // every AlertDialog built here.
        return new AlertDialog.Builder(context, R.style.App_Theme_Dialog_Alert);
    }

    /**
     * 确定对话框
     *
     * @param context      上下文
     * @param title        标题
     * @param message      内容
     * @param isCancelable 点击对话框外时，消失
     */
    public static AlertDialog.Builder buildConfirmDialog(Context context,
                                              String title, String message, boolean isCancelable) {
        // The positive button has no listener, so tapping it just closes the dialog.
        return newAlertBuilder(context)
                .setCancelable(isCancelable).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null);
    }

    /**
     * 简单进度条对话框
     *
     * @param context      上下文
     * @param title        标题
     * @param message      内容
     * @param isCancelable 点击对话框外时，消失
     */
    public static ProgressDialog createProgressDialog(Context context,
                                                      String title, String message, boolean isCancelable) {
        // Starts from createSimpleProgressDialog, so all progress helpers share one construction
        // path.
        ProgressDialog progress = createSimpleProgressDialog(context);
        progress.setCancelable(isCancelable);
        progress.setTitle(title);
        progress.setMessage(message);
        return progress;
    }

    /**
     * 显示单行文本
     * 确定对话框
     *
     * @param context 上下文
     * @param message 内容
     */
    public static AlertDialog.Builder buildMessageDialog(Context context, String message) {
        // Passes an empty title and cancelable false, so back press and outside touches do not
        // close it; only 确定 does.
        return buildConfirmDialog(context, "", message, false);
    }

    /**
     * 单个按钮的对话框
     * 按钮没有设置监听
     */
    public static AlertDialog.Builder buildTwoButtonDialog(Context context,
                                                String title, String message,
                                                String positiveLabel) {
        // Adds only a positive button, with the caller's label and no listener; with
        // setCancelable(false) that button is the only way to close the dialog.
        return newAlertBuilder(context).setCancelable(false).setTitle(title).setMessage(message)
                .setPositiveButton(positiveLabel, null);
    }

    /**
     * 确定对话框，点击对话框外时，不消失
     *
     * @param context 上下文
     * @param title   对话框标题
     * @param message 内容
     */
    public static AlertDialog.Builder buildTitledMessageDialog(Context context,
                                                    String title, String message) {
        return buildConfirmDialog(context, title, message, false);
    }

    /**
     * 简单的进度条对话框
     *
     * @param context 上下文
     */
    public static ProgressDialog createSimpleProgressDialog(
            Context context) {
        return new ProgressDialog(context);
    }

    /**
     * 实现了确定和取消
     * 两个按钮的对话框
     *
     * @param context                       上下文
     * @param title                         标题
     * @param message                       内容
     * @param positiveLabel                 确定按钮
     * @param negativeLabel                 取消按钮
     * @param isCancelable                  是否可取消
     * @param positiveOnClickListener       确定按钮对话框监听
     * @param negativeOnClickListener       取消按钮对话框监听
     */
    public static AlertDialog.Builder buildFullDialog(Context context,
                                           String title, String message,
                                           String positiveLabel, String negativeLabel,
                                           boolean isCancelable,
                                           DialogInterface.OnClickListener positiveOnClickListener,
                                           DialogInterface.OnClickListener negativeOnClickListener
    ) {
        // Core of the two-button helpers. isCancelable goes to setCancelable, where false blocks
        // both back-press and outside-touch cancelling. Either listener may be null, in which case
        // that button only dismisses.
        return newAlertBuilder(context)
                .setCancelable(isCancelable).setTitle(title).setMessage(message)
                .setPositiveButton(positiveLabel, positiveOnClickListener)
                .setNegativeButton(negativeLabel, negativeOnClickListener);
    }

    /**
     * 简单进度条对话框
     *
     * @param context 上下文
     * @param message 内容
     */
    public static ProgressDialog createMessageProgressDialog(Context context, String message) {
        ProgressDialog progress = createSimpleProgressDialog(context);
        progress.setMessage(message);
        return progress;
    }

    /**
     * 两个按钮的对话框
     * 实现了确定和取消按钮的监听
     *
     * @param context        上下文
     * @param message        内容
     * @param okListener     确定监听
     * @param cancelListener 取消监听
     */
    public static AlertDialog.Builder buildOkCancelDialog(
            Context context, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        // Leaves cancelable at the builder default of true, so back press can close this dialog
        // without either listener running.
        return newAlertBuilder(context)
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", cancelListener);
    }

    /**
     * 单选列表
     * 只有取消按钮，无监听
     *
     * @param context                   上下文
     * @param title                     标题
     * @param items                     对话框列表
     * @param checkedItem               默认选中的位置
     * @param listOnClickListener       列表点击监听
     */
    public static AlertDialog.Builder buildSingleChoiceDialog(Context context, String title,
                                                   String[] items, int checkedItem,
                                                   DialogInterface.OnClickListener listOnClickListener) {
        AlertDialog.Builder builder = newAlertBuilder(context);
        // checkedItem is the index ticked at first, and -1 ticks none. Tapping a row calls the
        // listener with the row index but does not close the dialog, so the listener has to
        // dismiss it if needed.
        builder.setSingleChoiceItems(items, checkedItem, listOnClickListener);
        // A null or empty title is skipped, so no title is set.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.setNegativeButton("取消", null);
    }

    /**
     * 两个按钮的对话框
     * 只有确定按钮监听
     */
    public static AlertDialog.Builder buildDialogWithButtons(Context context, String title, String message, String okString, String noString, DialogInterface.OnClickListener okListener) {
        // Fixes cancelable to false and gives the negative button no listener.
        return buildFullDialog(context, title, message, okString, noString, false, okListener, null);
    }

    /**
     * 两个按钮的对话框
     * 只有确定按钮监听
     */
    public static AlertDialog.Builder buildDialogWithListener(Context context, String title, String message, String okString, String noString, boolean canceledOnTouchOutside, DialogInterface.OnClickListener okListener) {
        // canceledOnTouchOutside is forwarded as the cancelable flag, so it also governs
        // back-press cancelling.
        return buildFullDialog(context, title, message, okString, noString, canceledOnTouchOutside, okListener, null);
    }

    /**
     * 两个按钮的对话框
     * 按钮监听都没有
     */
    public static AlertDialog.Builder buildCancelableDialog(Context context, String title, String message, String okString, String noString, boolean canceledOnTouchOutside) {
        // Both buttons only dismiss; canceledOnTouchOutside becomes the cancelable flag.
        return buildFullDialog(context, title, message, okString, noString, canceledOnTouchOutside, null, null);
    }

    public static AlertDialog.Builder buildDefaultTitleDialog(Context context, String message, String okString, String noString, boolean canceledOnTouchOutside) {
        // Same as buildCancelableDialog with an empty title.
        return buildFullDialog(context, "", message, okString, noString, canceledOnTouchOutside, null, null);
    }

    public static AlertDialog.Builder buildDefaultButtonsDialog(Context context, String title, String message, boolean canceledOnTouchOutside) {
        // Fixed 确定/取消 labels and no listeners.
        return buildFullDialog(context, title, message, "确定", "取消", canceledOnTouchOutside, null, null);
    }

    /**
     * 两个按钮的对话框
     * 无标题，“确定”，“取消”按钮
     * 只有确定按钮监听
     */
    public static AlertDialog.Builder buildSingleMessageDialog(Context context, String message, boolean canceledOnTouchOutside, DialogInterface.OnClickListener okListener) {
        // Empty title with fixed labels; only 确定 gets a listener.
        return buildFullDialog(context, "", message, "确定", "取消", canceledOnTouchOutside, okListener, null);
    }

    public static AlertDialog.Builder buildMessageWithOkListener(Context context, String message, DialogInterface.OnClickListener okListener) {
        // Goes through buildDialogWithButtons, so the result is non-cancelable, has an empty title
        // and has a 取消 button with no listener.
        return buildDialogWithButtons(context, "", message, "确定", "取消", okListener);
    }

    /**
     * 两个按钮的对话框
     * “确定”，“取消”，
     * 按钮监听都没有
     */
    public static AlertDialog.Builder buildDefaultDialog(Context context, String title, String message) {
        return buildFullDialog(context, title, message, "确定", "取消", false, null, null);
    }

    /**
     * 输入框对话框
     */
    public static AlertDialog.Builder buildEditTextDialog(Context context, String title, AppCompatEditText editText, String okString, String noString, boolean canceledOnTouchOutside, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener noListener) {
        // editText becomes the dialog's whole custom view. An Android view can have only one
        // parent, so the same AppCompatEditText cannot be placed in a second dialog while it is
        // still attached to the first.
        return newAlertBuilder(context)
                .setCancelable(canceledOnTouchOutside).setTitle(title).setView(editText)
                .setPositiveButton(okString, okListener)
                .setNegativeButton(noString, noListener);
    }

    /**
     * 输入框对话框
     * 默认“确定”按钮监听
     * “取消”按钮只消失，无监听
     */
    public static AlertDialog.Builder buildEditTextDialogSingle(Context context, String title, AppCompatEditText editText, String okString, String noString, boolean canceledOnTouchOutside, DialogInterface.OnClickListener leftListener) {
        // leftListener becomes the positive button's listener, and the negative button only
        // dismisses.
        return buildEditTextDialog(context, title, editText, okString, noString, canceledOnTouchOutside, leftListener, null);
    }

    /**
     * 输入框对话框
     * 两个按钮，确定 取消
     */
    public static AlertDialog.Builder buildEditTextDefault(Context context, String title, AppCompatEditText editText, boolean canceledOnTouchOutside, DialogInterface.OnClickListener leftListener) {
        return buildEditTextDialog(context, title, editText, "确定", "取消", canceledOnTouchOutside, leftListener, null);
    }

    /**
     * 输入框对话框
     * “取消”按钮文字固定
     */
    public static AlertDialog.Builder buildEditTextCustomPositive(Context context, String title, AppCompatEditText editText, String okString, boolean canceledOnTouchOutside, DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener noListener) {
        // Only the negative label is fixed; both listeners are passed through.
        return buildEditTextDialog(context, title, editText, okString, "取消", canceledOnTouchOutside, leftListener, noListener);
    }

    public static AlertDialog.Builder buildEditTextDefaultButtons(Context context, String title, AppCompatEditText editText, boolean canceledOnTouchOutside, DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener noListener) {
        return buildEditTextDialog(context, title, editText, "确定", "取消", canceledOnTouchOutside, leftListener, noListener);
    }

    public static ProgressDialog createCancelableProgressDialog(Context context, boolean canceledOnTouchOutside) {
        ProgressDialog progress = createSimpleProgressDialog(context);
        // canceledOnTouchOutside is applied through setCancelable, which also controls back-press
        // cancelling.
        progress.setCancelable(canceledOnTouchOutside);
        return progress;
    }

    public static ProgressDialog createCancelableMessageProgressDialog(Context context, String message, boolean canceledOnTouchOutside) {
        ProgressDialog progress = createSimpleProgressDialog(context);
        progress.setCancelable(canceledOnTouchOutside);
        progress.setMessage(message);
        return progress;
    }

    /**
     * 列表对话框
     */
    public static AlertDialog.Builder buildListDialog(Context context, String title, String[] items, String okString, DialogInterface.OnClickListener listener) {
        return newAlertBuilder(context)
                .setTitle(title)
                .setItems(items, listener)
                .setPositiveButton(okString, null);

    }

    public static AlertDialog.Builder buildListDialogNoTitle(Context context, String[] items, String okString, DialogInterface.OnClickListener listener) {
        return newAlertBuilder(context)
                .setItems(items, listener)
                .setPositiveButton(okString, null);

    }

    public static AlertDialog.Builder buildViewDialog(Context context, View view, String okString, DialogInterface.OnClickListener listener) {
        // The caller's view is shown with a single positive button that runs the listener.
        return newAlertBuilder(context)
                .setView(view)
                .setPositiveButton(okString, listener);
    }
}
