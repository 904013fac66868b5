// Stand-in for TimePickerDialog (com.jzxiang:pickerview): not served by Maven Central; a dialog of year/month/day/hour/minute wheels that hands the chosen time to its listener.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private Type mType = Type.ALL;
    private String mTitle = "";
    private int mThemeColor = 0xFFE60012;
    private int mNormalColor = 0xFF999999;
    private int mTextSize = 12;
    private long mCurrentMillis = System.currentTimeMillis();
    private OnDateSetListener mCallBack;

    private NumberPicker mYear;
    private NumberPicker mMonth;
    private NumberPicker mDay;
    private NumberPicker mHour;
    private NumberPicker mMinute;

    public static class Builder {
        private final TimePickerDialog mDialog = new TimePickerDialog();

        public Builder setType(Type type) {
            mDialog.mType = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mDialog.mTitle = title;
            return this;
        }

        public Builder setThemeColor(int color) {
            mDialog.mThemeColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            mDialog.mNormalColor = color;
            return this;
        }

        /** Size of the wheel text, in sp. */
        public Builder setWheelItemTextSize(int size) {
            mDialog.mTextSize = size;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            mDialog.mCurrentMillis = millis;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mDialog.mCallBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return mDialog;
        }
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(requireContext());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        // Colour and size reach the wheels only from Android 10, where NumberPicker first has
        // these setters; the library's own wheels take them on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(mNormalColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
                    getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private void updateDayRange() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(mCurrentMillis);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        mYear = wheel(1970, Math.max(thisYear, now.get(Calendar.YEAR)) + 100, now.get(Calendar.YEAR));
        mMonth = wheel(1, 12, now.get(Calendar.MONTH) + 1);
        mDay = wheel(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        mHour = wheel(0, 23, now.get(Calendar.HOUR_OF_DAY));
        mMinute = wheel(0, 59, now.get(Calendar.MINUTE));
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        mYear.setOnValueChangedListener(dayRange);
        mMonth.setOnValueChangedListener(dayRange);

        TextView cancel = toolbarText("取消");
        TextView title = toolbarText(mTitle);
        TextView sure = toolbarText("确定");
        LinearLayout toolbar = new LinearLayout(requireContext());
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setBackgroundColor(mThemeColor);
        toolbar.addView(cancel);
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        toolbar.addView(sure);

        LinearLayout wheels = new LinearLayout(requireContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker picker : new NumberPicker[] {mYear, mMonth, mDay, mHour, mMinute}) {
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue(), mHour.getValue(), mMinute.getValue());
                mCurrentMillis = chosen.getTimeInMillis();
                if (mCallBack != null) {
                    mCallBack.onDateSet(TimePickerDialog.this, mCurrentMillis);
                }
                dismiss();
            }
        });

        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private TextView toolbarText(String text) {
        TextView view = new TextView(requireContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setText(text);
        return view;
    }
}
