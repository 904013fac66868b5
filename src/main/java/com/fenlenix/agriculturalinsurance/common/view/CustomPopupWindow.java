/*
 * A full-width reply popup that inflates its own layout and keeps its input field public. The send
 * button passes that field to the registered listener, which can read or clear it. Sending does
 * not dismiss the window.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.fenlenix.agriculturalinsurance.R;

/**
 * 底部回复输入框，点击发送时把输入框交给OnReplySendListener
 */
public class CustomPopupWindow extends PopupWindow {
    public EditText answerEditText;
    private OnReplySendListener replySendListener;

    public CustomPopupWindow(Context context) {
        // The final true makes the window focusable, so the EditText can take focus and bring up
        // the keyboard.
        super(LayoutInflater.from(context).inflate(R.layout.popup_reply, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        answerEditText = view.findViewById(R.id.edt_popup_reply);
        view.findViewById(R.id.tv_send_popup_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replySendListener != null) {
                    // Without a listener the tap does nothing; the text stays in the field either
                    // way.
                    replySendListener.onSendClick(answerEditText);
                }
            }
        });
        // An opaque white background together with outside touchable lets a touch outside the
        // window dismiss it.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        // ADJUST_RESIZE lets the window move up above the keyboard instead of being covered by it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setReplySendListener(OnReplySendListener replySendListener) {
        this.replySendListener = replySendListener;
    }

    public interface OnReplySendListener {
        void onSendClick(EditText v);
    }
}
