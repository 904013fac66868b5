/*
 * Edit text that inserts mention entries: insert writes rule plus content and a trailing space at
 * the cursor, then tags the shown part with an InsertSpan that both colours it and holds its
 * InsertModel. getATList later walks those spans in text order and returns only the models whose
 * tagged text still matches exactly, so an entry the user has partly deleted or typed into drops
 * out.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.fenlenix.agriculturalinsurance.common.bean.InsertModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 可插入“@某人”的输入框：插入的内容着色显示，getATList 返回仍留在文字中的被@对象
 */
public class RichEditor extends AppCompatEditText {

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inserts rule + content (e.g. "@张三") and a space at the cursor.
     */
    public void insert(InsertModel model) {
        Editable editable = getText();
        if (editable == null || model == null) {
            return;
        }
        String shown = model.getInsertRule() + model.getInsertContent();
        // getSelectionStart is -1 when there is no cursor; the clamp then inserts at the very
        // start.
        int start = Math.max(getSelectionStart(), 0);
        editable.insert(start, shown + " ");
        // The span covers the shown text but not the space, and EXCLUSIVE_EXCLUSIVE keeps
        // characters typed at its edges out of it.
        editable.setSpan(new InsertSpan(model), start, start + shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Inserting "@" + "ab" at 3 puts the span on 3..6 and the cursor at 7, just after the
        // space.
        setSelection(start + shown.length() + 1);
    }

    /**
     * The inserted models whose text is still whole, in the order they appear.
     */
    public List<InsertModel> getATList() {
        final Editable editable = getText();
        List<InsertModel> list = new ArrayList<>();
        if (editable == null) {
            return list;
        }
        // Sorting by span start gives the text order, which is not taken from getSpans itself.
        InsertSpan[] spans = editable.getSpans(0, editable.length(), InsertSpan.class);
        Arrays.sort(spans, new Comparator<InsertSpan>() {
            @Override
            public int compare(InsertSpan a, InsertSpan b) {
                return editable.getSpanStart(a) - editable.getSpanStart(b);
            }
        });
        for (InsertSpan span : spans) {
            String shown = span.model.getInsertRule() + span.model.getInsertContent();
            String now = editable.subSequence(editable.getSpanStart(span), editable.getSpanEnd(span)).toString();
            // An edited span is still attached but its text no longer equals the model's shown
            // text, so that model is left out.
            if (shown.equals(now)) {
                list.add(span.model);
            }
        }
        return list;
    }

    private static class InsertSpan extends ForegroundColorSpan {
        private final InsertModel model;

        InsertSpan(InsertModel model) {
            // getInsertColor must be a string Color.parseColor accepts, or building the span
            // throws and insert fails.
            super(Color.parseColor(model.getInsertColor()));
            this.model = model;
        }
    }
}
