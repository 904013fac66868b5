/*
 * Pins the behaviour of the shared custom views under Robolectric: the code input's finish report
 * and length cap, text folding, tag selection and row wrapping, the title bar's right button, and
 * the organisation picker. Each test builds the view directly on an AppCompatActivity, drives it
 * with text, clicks or a layout pass, and reads the result from child views or from recorded
 * listener calls. The layout helper gives a view a fixed width and a free height, so wrapping and
 * folding decisions can be checked in pixels.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.adapter.TagAdapter;
import com.fenlenix.agriculturalinsurance.common.bean.ExpertOrgBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of the shared views that screens rest on: code input, folded text, tags, title bar, org picker. */
@RunWith(RobolectricTestRunner.class)
public class CommonViewsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Exact width with unspecified height, then a layout at the measured height, so height follows
     * the content; tags in a 250 px width, for example, measure to two 40 px rows, 80 px.
     */
    private static void layout(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    @Test
    public void codeInputReportsTheCodeOnceAllDigitsAreTyped() {
        CodeEditText code = new CodeEditText(activity);
        List<String> finished = new ArrayList<>();
        // Each report is recorded as content/length, so one list comparison checks both the text
        // and the count.
        code.setOnTextFinishListener((content, length) -> finished.add(content + "/" + length));
        code.setText("12345");
        // Five digits do not yet complete the code, so nothing is reported.
        assertTrue(finished.isEmpty());
        code.append("6");
        assertEquals(Arrays.asList("123456/6"), finished);
        // A seventh digit is refused and reports nothing more.
        code.append("7");
        assertEquals("123456", code.getText().toString());
        assertEquals(1, finished.size());
    }

    @Test
    public void longTextFoldsAndUnfolds() {
        // Child 0 is the text and child 1 the toggle.
        ExpandText text = new ExpandText(activity);
        TextView content = (TextView) text.getChildAt(0);
        TextView toggle = (TextView) text.getChildAt(1);
        text.setText("第1行\n第2行\n第3行\n第4行\n第5行\n第6行");
        layout(text, 600);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals("全文", toggle.getText().toString());
        // Six lines are more than the folded limit of four, so the toggle shows 全文 and the text is
        // capped at 4 lines.
        assertEquals(4, content.getMaxLines());

        // A click unfolds the text; a second layout pass is needed because the line count comes
        // from layout.
        toggle.performClick();
        layout(text, 600);
        assertEquals("收起", toggle.getText().toString());
        assertEquals(6, content.getLineCount());

        // New short text starts folded again and needs no toggle.
        text.setText("一行");
        layout(text, 600);
        assertEquals(View.GONE, toggle.getVisibility());
    }

    @Test
    public void tagsToggleTheirSelectionAndWrapIntoRows() {
        TagFlowLayout tags = new TagFlowLayout(activity);
        final List<Set<Integer>> reported = new ArrayList<>();
        // Every change reports the whole selected set, so reported.get(i) is the set after click
        // i+1.
        tags.setOnSelectListener(reported::add);
        tags.setAdapter(new TagAdapter<String>(new String[]{"非常专业", "十分给力", "态度良好"}) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tag = new TextView(activity);
                tag.setText(s);
                tag.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 40));
                return tag;
            }
        });
        assertEquals(3, tags.getChildCount());
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        // After clicks on tags 0 and 2, the second report holds both.
        assertEquals(new HashSet<>(Arrays.asList(0, 2)), reported.get(1));
        assertTrue(tags.getChildAt(2).isSelected());
        // Clicking a tag that is already selected removes it from the set.
        tags.getChildAt(0).performClick();
        assertEquals(new HashSet<>(Arrays.asList(2)), reported.get(2));
        assertFalse(tags.getChildAt(0).isSelected());

        // Two 100px tags fit a 250px row; the third starts the next row.
        layout(tags, 250);
        // Each tag is 100 by 40 with no margins, so tag 1 starts at x 100 in row one, tag 2 at x 0
        // and y 40, and the layout is 2 × 40 = 80 high.
        assertEquals(0, tags.getChildAt(1).getTop());
        assertEquals(100, tags.getChildAt(1).getLeft());
        assertEquals(40, tags.getChildAt(2).getTop());
        assertEquals(0, tags.getChildAt(2).getLeft());
        assertEquals(80, tags.getMeasuredHeight());
    }

    @Test
    public void titleBarRightButtonFollowsItsTextAndTheBarState() {
        CustomTitleBar bar = new CustomTitleBar(activity);
        bar.setTitle("我的关注");
        assertEquals("我的关注", ((TextView) bar.findViewById(R.id.tv_title_custom_title_bar)).getText().toString());
        // With no right text the commit button is GONE.
        assertEquals(View.GONE, bar.getCommit().getVisibility());
        int[] clicks = new int[2];
        // Setting right text shows the commit button.
        bar.setTitleRight("提交");
        bar.setCommitListener(v -> clicks[0]++);
        bar.setBackListener(v -> clicks[1]++);
        assertEquals(View.VISIBLE, bar.getCommit().getVisibility());
        bar.getCommit().performClick();
        bar.findViewById(R.id.tv_back_custom_title_bar).performClick();
        assertEquals(1, clicks[0]);
        assertEquals(1, clicks[1]);
        // A disabled bar (a submit in flight) disables its button too.
        bar.setEnabled(false);
        assertFalse(bar.getCommit().isEnabled());
        // Empty right text hides it again.
        bar.setTitleRight("");
        assertEquals(View.GONE, bar.getCommit().getVisibility());
    }

    @Test
    public void organisationPickerHandsBackTheTappedRow() {
        // The picker reports the tapped organisation's name and id only once save is tapped, and
        // then closes.
        AddressSelectorDialog dialog = new AddressSelectorDialog(activity);
        List<ExpertOrgBean.OrgsBean> orgs = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            ExpertOrgBean.OrgsBean org = new ExpertOrgBean.OrgsBean();
            org.setId(10 + i);
            org.setName("农技站" + i);
            orgs.add(org);
        }
        String[] picked = new String[1];
        dialog.setOnAddressSelectedListener((name, id) -> picked[0] = name + "#" + id);
        dialog.setItems(orgs);
        dialog.show();
        ListView list = dialog.findViewById(R.id.listView);
        // Laying out the list creates its row views, so getChildAt(1) exists for performItemClick.
        layout(list, 600);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is 农技站2 with id 12; the click only selects it until save is tapped.
        list.performItemClick(list.getChildAt(1), 1, 1);
        dialog.findViewById(R.id.tv_save_city).performClick();
        assertEquals("农技站2#12", picked[0]);
        assertFalse(dialog.isShowing());
    }
}
