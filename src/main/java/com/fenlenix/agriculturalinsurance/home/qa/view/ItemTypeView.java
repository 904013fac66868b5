/*
 * A RelativeLayout that inflates the item_type layout as its only child. It exposes setters for
 * the label text and for the delete icon's click listener. Every constructor path runs initView,
 * so both child views exist before any setter is called.
 */
package com.fenlenix.agriculturalinsurance.home.qa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;

public class ItemTypeView extends RelativeLayout {

    private TextView textView;
    private ImageView deleteImageView;

    public ItemTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ItemTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemTypeView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent, so layout_ attributes on its root are ignored.
        // addView then gives the child the RelativeLayout's default wrap-content size.
        View view = LayoutInflater.from(context).inflate(R.layout.item_type, null, false);
        textView = view.findViewById(R.id.selected_text_view);
        deleteImageView = view.findViewById(R.id.delete_image_view);
        addView(view);
    }

    public void setDelete(OnClickListener onClickListener) {
        deleteImageView.setOnClickListener(onClickListener);
    }

    public void setText(String text) {
        textView.setText(text);
    }

}
