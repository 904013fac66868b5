/*
 * A numeric EditText that draws its own row of boxes, one per digit, in place of the normal text.
 * The length comes from the code_length attribute (default 6) and caps input through a length
 * filter. Each text change redraws the view and, when the text reaches that length, calls the
 * finish listener. onDraw sizes the boxes to fit both width and height, centres the row, and
 * prints each typed digit in the middle of its box.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.fenlenix.agriculturalinsurance.R;

/**
 * 验证码输入框：每位数字一个方框，输满位数后回调 OnTextFinishListener
 */
public class CodeEditText extends AppCompatEditText {
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    /**
     * Fixed at construction; both the filter and onDraw depend on it.
     */
    private final int codeLength;
    private OnTextFinishListener onTextFinishListener;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CodeEditText);
        codeLength = a.getInt(R.styleable.CodeEditText_code_length, 6);
        a.recycle();
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Typed or pasted text beyond the length is cut off by the filter, so the text never
        // exceeds codeLength.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        // The cursor and background are turned off because onDraw draws all the visible content.
        setCursorVisible(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        // A stroke width of one density unit is 1dp expressed in pixels.
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Redraws on every change, because the box highlight and the digits both come from
                // the current text.
                invalidate();
                // Fires each time a change leaves exactly codeLength characters, so deleting and
                // retyping the last digit fires it again.
                if (s.length() == codeLength && onTextFinishListener != null) {
                    onTextFinishListener.onTextFinish(s, codeLength);
                }
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.onTextFinishListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The boxes and digits replace the usual text drawing.
        float gap = 8 * getResources().getDisplayMetrics().density;
        // For example, with codeLength 6, width 300px, height 50px and density 2, the gap is 16.
        // The width allows (300 − 80) / 6 ≈ 36.7 and the height allows 48, so side is 36.7. The
        // row then spans exactly 300, left is 0, and top is (50 − 36.7) / 2 ≈ 6.7.
        float side = Math.min(getHeight() - 2f, (getWidth() - gap * (codeLength - 1)) / codeLength);
        // Whatever width the boxes and gaps leave unused is split evenly on both sides, which
        // centres the row.
        float left = (getWidth() - side * codeLength - gap * (codeLength - 1)) / 2;
        float top = (getHeight() - side) / 2;
        CharSequence text = getText();
        // typed is also the index of the highlighted box; once every digit is entered it equals
        // codeLength and no box is highlighted.
        int typed = text == null ? 0 : text.length();
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < codeLength; i++) {
            box.set(left, top, left + side, top + side);
            // The box waiting for the next digit is drawn in the accent colour.
            boxPaint.setColor(i == typed ? Color.parseColor("#0AC940") : Color.parseColor("#CCCCCC"));
            canvas.drawRect(box, boxPaint);
            if (i < typed) {
                // Offsetting the centre by half of ascent plus descent puts the glyphs' vertical
                // middle on the box centre.
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(),
                        box.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
            }
            left += side + gap;
        }
    }

    /**
     * 验证码输满时回调，content 为输入的全部内容
     */
    public interface OnTextFinishListener {
        void onTextFinish(CharSequence content, int length);
    }
}
