/*
 * A form-row widget that inflates one layout holding a left icon, a read-only text, an editable
 * field and a trailing arrow. Its XML attributes decide which of the two content views is shown.
 * The constructor fixes that mode once, and getText and setText then go to whichever view it
 * chose, so the mode cannot change later. Callers can still change the arrow's visibility and
 * click listener and whether the edit field is enabled.
 */
package com.fenlenix.agriculturalinsurance.mine.personInfo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.fenlenix.agriculturalinsurance.R;

public class MyInfoView extends RelativeLayout {
    /**
     * Set only from XML, and false when the attribute is absent, which selects the editable field.
     */
    private boolean isTextMode;//是否是显示文字

    private boolean showArrow;
    private TextView contentText;
    private EditText contentEdit;
    private ImageView leftImage;
    private ImageView arrowImage;
    private String hintText;
    /**
     * Size in sp, applied only to the read-only text; it stays 14 unless the XML sets it.
     */
    private int textSize = 14;

    public MyInfoView(Context context) {
        this(context, null);
    }

    public MyInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views must exist before the attributes are read, because the left icon's drawable is set
        // straight onto leftImage while they are read.
        View contentView = initViews(context);
        initAttributes(context, attrs, defStyleAttr);
        if (isTextMode) {
            contentText.setText(hintText);
            contentText.setVisibility(VISIBLE);
            contentEdit.setVisibility(GONE);
        } else {
            contentEdit.setHint(hintText);
            contentEdit.setVisibility(VISIBLE);
            contentText.setVisibility(GONE);
        }
        if (showArrow) {
            arrowImage.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the arrow still keeps its space in the layout.
            arrowImage.setVisibility(INVISIBLE);
        }
        // The read-only text takes the edit field's default hint colour, so in text mode the value
        // is drawn in the hint colour.
        int defultColor = contentEdit.getHintTextColors().getDefaultColor();
        contentText.setTextColor(defultColor);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        // The row was inflated with attachToRoot false, so it is added here, after all setup is
        // done.
        this.addView(contentView);
    }

    /**
     * Leading and trailing whitespace is trimmed from whichever view the mode chose.
     */
    public String getText() {
        return isTextMode ? contentText.getText().toString().trim() : contentEdit.getText().toString().trim();
    }

    public void setEdit(boolean edit){
        contentEdit.setEnabled(edit);
    }

    public void setRightArrorListener(OnClickListener l){
        arrowImage.setOnClickListener(l);
    }

    /**
     * Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setRithtArror(int flag){
        arrowImage.setVisibility(flag);
    }

    public void setText(String text) {
        if (isTextMode) {
            contentText.setText(text);
        } else {
            contentEdit.setText(text);
        }
    }

    private View initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.myinfoview, this, false);
        leftImage = (ImageView) view.findViewById(R.id.left_image);
        contentText = (TextView) view.findViewById(R.id.textcontent);
        arrowImage = (ImageView) view.findViewById(R.id.jiantou_icon);
        contentEdit= (EditText) view.findViewById(R.id.editcontent);
        return view;
    }

    /** 读取属性 */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context
                .getTheme()
                .obtainStyledAttributes(attrs,
                        R.styleable.MyInfoView,
                        defStyleAttr, 0);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            // Cases are indices into the MyInfoView styleable: 0 hint string, 1 text-mode flag, 2
            // left icon, 3 arrow flag, 4 text size. Attributes not set in XML never come up in
            // this loop, so their fields keep their defaults: hintText null, both flags false,
            // size 14.
            int id = ta.getIndex(i);
            // 按 MyInfoView 属性数组中的下标区分
            switch (id) {
                case 0:
                    hintText = ta.getString(id);
                    break;
                case 1:
                    isTextMode = ta.getBoolean(id, true);
                    break;
                case 2:
                    leftImage.setImageDrawable(ta.getDrawable(id));
                    break;
                case 3:
                    showArrow = ta.getBoolean(id, true);
                    break;
                case 4:
                    textSize = ta.getInteger(id, 14);
                    break;
            }
        }
        // The TypedArray must be recycled once reading is done and must not be read after this.
        ta.recycle();
    }
}
