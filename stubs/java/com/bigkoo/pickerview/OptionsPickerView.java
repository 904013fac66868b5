// Stand-in for Android-PickerView 2.x (com.bigkoo:pickerview): not served by Maven Central; a dialog with a wheel of options that hands the chosen index to its listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.ArrayList;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context mContext;
    private ArrayList<T> mOptions = new ArrayList<>();
    private OnOptionsSelectListener mSelectListener;
    private OnDismissListener mDismissListener;
    private boolean mCyclic = true;
    private int mSelected;
    private Dialog mDialog;

    public OptionsPickerView(Context context) {
        mContext = context;
    }

    public void setPicker(ArrayList<T> optionsItems) {
        mOptions = optionsItems != null ? optionsItems : new ArrayList<T>();
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mSelectListener = listener;
    }

    public OptionsPickerView<T> setOnDismissListener(OnDismissListener listener) {
        mDismissListener = listener;
        return this;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setSelectOptions(int option1) {
        mSelected = option1;
    }

    public void show() {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        final NumberPicker wheel = new NumberPicker(mContext);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        int count = mOptions.size();
        if (count > 0) {
            String[] names = new String[count];
            for (int i = 0; i < count; i++) {
                names[i] = String.valueOf(mOptions.get(i));
            }
            wheel.setMinValue(0);
            wheel.setMaxValue(count - 1);
            wheel.setDisplayedValues(names);
            wheel.setValue(Math.max(0, Math.min(mSelected, count - 1)));
        }
        wheel.setWrapSelectorWheel(mCyclic);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(mContext);
        cancel.setText("取消");
        Button submit = new Button(mContext);
        submit.setText("确定");
        View gap = new View(mContext);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (mDismissListener != null) {
                    mDismissListener.onDismiss(OptionsPickerView.this);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectListener != null && !mOptions.isEmpty()) {
                    mSelected = wheel.getValue();
                    mSelectListener.onOptionsSelect(mSelected, 0, 0);
                }
                dialog.dismiss();
            }
        });
        mDialog = dialog;
        dialog.show();
    }
}
