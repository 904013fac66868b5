/*
 * Wraps a plain Dialog, anchored to the bottom of the screen, that holds a text box with cancel
 * and publish buttons for writing a comment or a reply. The constructor builds everything at once;
 * callers register a ReplySubmitListener, then call showDialog and later dismissDialog. Publish
 * trims the text, forwards it only if it is non-empty and clears the box, but keeps the dialog
 * open. Closing is left to the caller or the cancel button. editText is public, so callers can
 * read or preset it directly.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;

//评论 回复共用的Dialog
public class CustomReplyDialog {

    private Dialog dialog;
    private TextView cancelView;
    private TextView publishView;
    public EditText editText;
    private ReplySubmitListener replyListener;

    public CustomReplyDialog(@NonNull Context context) {
        dialog = new Dialog(context,R.style.CustomReplyDialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams params =  window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置Dialog 的宽高，主要是可以让dialog的宽度占满全屏
        window.setAttributes(params);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_reply, null);
        // The content view is given the full screen width reported by ScreenUtils, matching the
        // window's MATCH_PARENT width.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(contentView, layoutParams);

        cancelView = contentView.findViewById(R.id.tv_cancle_dialog_custom_reply);
        publishView = contentView.findViewById(R.id.tv_publish_dialog_custom_reply);
        editText = contentView.findViewById(R.id.edt_dialog_custom_reply);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel hides the soft keyboard through the application's InputMethodManager
                // before closing; HIDE_NOT_ALWAYS leaves it shown if it was opened with
                // SHOW_FORCED.
                InputMethodManager imm = (InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                dialog.dismiss();
            }
        });
        publishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to empty and is ignored: no callback runs and the
                // box keeps its text.
                String replyText = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(replyText)) {
                    if(replyListener != null) {
                        replyListener.onSubmit(replyText);
                    }
                    editText.setText("");//清空内容
                }
            }
        });
    }

    /**
     * Closes the dialog from outside, since publish itself never closes it.
     */
    public void dismissDialog() {
        if(dialog != null) {
            dialog.dismiss();
            // Here the dialog is dismissed first, and the keyboard is then hidden through the edit
            // box, which may not hold focus.
            InputMethodManager imm = (InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showDialog() {
        dialog.show();
    }



    /**
     * 回复监听事件。
     */
    public interface ReplySubmitListener {
        void onSubmit(String replyText);
    }

    public void setReplyListener(ReplySubmitListener replyListener) {
        this.replyListener = replyListener;
    }
}
