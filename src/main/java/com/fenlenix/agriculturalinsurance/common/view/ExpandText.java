/*
 * Vertical pair of a text view and a toggle label that folds text longer than COLLAPSED_LINES.
 * setText only marks the text as changed; the next onMeasure measures it without a line limit to
 * count lines, decides whether the toggle is needed and applies the folded or expanded state. A
 * click on the toggle flips expanded and reapplies the state through showState.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的文字：超过 COLLAPSED_LINES 行时折叠，点击“全文”展开、“收起”折叠
 */
public class ExpandText extends LinearLayout {
    private static final int COLLAPSED_LINES = 4;
    private final TextView contentView;
    private final TextView toggleView;
    /**
     * True while the full text is shown; every setText resets it to false.
     */
    private boolean expanded;
    /**
     * Set by setText and cleared by the next measure pass, so lines are counted once for each new
     * text.
     */
    private boolean textChanged;

    public ExpandText(Context context) {
        this(context, null);
    }

    public ExpandText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextColor(Color.parseColor("#0AC940"));
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toggleView.setVisibility(GONE);
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                showState();
            }
        });
    }

    /**
     * New text starts folded; the toggle shows only when the text needs more lines than allowed.
     */
    public void setText(CharSequence text) {
        expanded = false;
        textChanged = true;
        contentView.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (textChanged) {
            // Measured once at full length to learn how many lines the new text takes.
            textChanged = false;
            toggleView.setVisibility(GONE);
            contentView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // With six lines the toggle appears and the text is cut to four; with three the toggle
            // stays hidden and this first measure is kept.
            if (contentView.getLineCount() <= COLLAPSED_LINES) {
                return;
            }
            toggleView.setVisibility(VISIBLE);
            showState();
        }
        // Measures again after showState may have changed maxLines or the toggle's visibility, so
        // the reported size matches what is drawn.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void showState() {
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggleView.setText(expanded ? "收起" : "全文");
    }

    public void setTextColor(int color) {
        contentView.setTextColor(color);
    }

    /**
     * The size is in TextView's default unit, scaled pixels.
     */
    public void setTextSize(float size) {
        contentView.setTextSize(size);
    }
}
