/*
 * Drives the feedback flow against the stub server. With no letters, the list announces this by a
 * toast and shows its empty view. The add form refuses a letter without a type. Once a type is
 * picked from its popup list, the letter is sent and stored as a privateMsgs row with the sender's
 * account id. Back on the list, after a reload, the letter shows as not answered, and tapping it
 * starts a page whose href ends with the stored id.
 */
package com.fenlenix.agriculturalinsurance.mine.feedback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.mine.feedback.activity.AddPersonLetterActivity;
import com.fenlenix.agriculturalinsurance.mine.feedback.activity.PersonLetterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 意见反馈: a letter needs a type and text, is sent, and then lists as not yet answered. */
@RunWith(RobolectricTestRunner.class)
public class PersonLetterActivityTest {

    @Test
    public void letterWithTypeIsSentAndListed() {
        // Kept local, since only this test reads the store.
        Server server = TestServer.get();
        Screens.login(74201, "何农", "13800004201");
        PersonLetterActivity letters = Start.open(Start.main(R.id.tv5_activity_main, R.id.ll_feedback_fragment_mine), PersonLetterActivity.class);
        // An empty letter list is reported by this toast, so the test waits for it before checking
        // the empty view.
        TestServer.await(() -> "您暂时还没有意见反馈记录!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, letters.findViewById(R.id.ll_empty_fragment_course_primary).getVisibility());

        Screens.click(letters.findViewById(R.id.iv_mypersonletteradd));
        // The intent is kept so it can be handed back with receiveResult, which makes the list
        // reload.
        Intent add = shadowOf(letters).getNextStartedActivityForResult().intent;
        AddPersonLetterActivity form = Robolectric.buildActivity(AddPersonLetterActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.et_opion_letter)).setText("希望增加病虫害图片识别");
        Screens.click(form.findViewById(R.id.btn_commit));
        // Text alone is not enough: the missing type is reported first.
        assertEquals("反馈类型不能为空", ShadowToast.getTextOfLatestToast());

        // the type list drops down; the second type is chosen
        Screens.click(form.findViewById(R.id.servicetype));
        // The type list lives in a PopupWindow, so it is found through the application's latest
        // popup rather than through the form.
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_pop_expert_library_major);
        // Position 1 is the second entry; it shows as 意见建议 and is stored further down as type 2.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        assertEquals("意见建议", ((TextView) form.findViewById(R.id.servicetype)).getText().toString());
        Screens.click(form.findViewById(R.id.btn_commit));
        TestServer.await(form::isFinishing);
        assertEquals("上传成功!", ShadowToast.getTextOfLatestToast());
        // The stored row is found by its message text and then checked for the type and the
        // sender's account id.
        Map<String, Object> stored = server.store.where("privateMsgs", m -> "希望增加病虫害图片识别".equals(m.get("msg"))).get(0);
        assertEquals(2, ((Number) stored.get("type")).intValue());
        assertEquals(74201, ((Number) stored.get("fromaccountid")).intValue());

        // back in the list it reloads and shows the letter as not answered; a tap opens its page
        shadowOf(letters).receiveResult(add, Activity.RESULT_CANCELED, null);
        // R.id.nlv_fragment_course_primary wraps the real ListView as its second child.
        ListView list = (ListView) ((ViewGroup) letters.findViewById(R.id.nlv_fragment_course_primary)).getChildAt(1);
        // The header and footer rows are subtracted, so the wait ends at exactly one letter.
        TestServer.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("意见建议", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        // For this single letter, the title is the message text with "1." in front.
        assertEquals("1.希望增加病虫害图片识别", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("未回复", ((TextView) row.findViewById(R.id.tv_state_huifu)).getText().toString());
        // The click uses the header-adjusted position, which is the one the list's item listener
        // receives.
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        Intent page = shadowOf(letters).getNextStartedActivity();
        // The page is addressed by the stored row's id, so the href must end with
        // findOne.shtml?id= followed by that id.
        assertTrue(page.getStringExtra("href").endsWith("private/msg/findOne.shtml?id=" + stored.get("id")));
    }
}
