/*
 * Robolectric checks of MainActivity's bottom bar. The publish button opens a dialog whose four
 * grid rows and short-video icon each start a publishing screen, and a login prompt stops a
 * logged-out user at gated tabs, the publish button and home entries. Login state comes from the
 * accountId stored through SpUtils. setUp only fetches the test server, so the second test runs
 * without an account. startedScreen pops the next started intent, so each check sees only the
 * screen the latest click opened.
 */
package com.fenlenix.agriculturalinsurance.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.activity.LoginActivity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.home.info.PublishSupplyDemandActivity;
import com.fenlenix.agriculturalinsurance.home.price.UploadPriceActivity;
import com.fenlenix.agriculturalinsurance.home.qa.activity.AskActivity;
import com.fenlenix.agriculturalinsurance.home.smallVideo.activity.UploadSmallVideoActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.PublishGoodsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.fenlenix.agriculturalinsurance.Start.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's publish dialog and the login gate on its tabs, publish button and home entries. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    /**
     * Pops the next started intent from the activity's queue and returns its class name, or null
     * when nothing was started.
     */
    private static String startedScreen(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void thePublishDialogOpensEachOfItsFiveScreens() {
        // With an accountId stored, the publish button opens the dialog instead of the login
        // prompt.
        SpUtils.put("accountId", 1201);
        MainActivity main = Start.main();
        Class<?>[] screens = {UploadPriceActivity.class, AskActivity.class, PublishSupplyDemandActivity.class, PublishGoodsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The dialog closes after each choice, as the loop checks, so it is opened again on
            // every pass.
            click(main.findViewById(R.id.tv_publish_activity_main));
            Dialog publish = ShadowDialog.getLatestDialog();
            assertTrue(publish.isShowing());
            RecyclerView functions = publish.findViewById(R.id.rv_dialog_publish);
            // The grid is measured with an AT_MOST height, then laid out to its measured height,
            // so all four rows get holders before position i is clicked.
            functions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            functions.layout(0, 0, 1080, functions.getMeasuredHeight());
            assertEquals(4, functions.getAdapter().getItemCount());
            click(functions.findViewHolderForAdapterPosition(i).itemView);
            // Grid position i must open screens[i], and the dialog must be closed afterwards.
            assertEquals(screens[i].getName(), startedScreen(main));
            assertTrue(!publish.isShowing());
        }
        click(main.findViewById(R.id.tv_publish_activity_main));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_short_video_dialog_publish));
        assertEquals(UploadSmallVideoActivity.class.getName(), startedScreen(main));
        // After the video icon, the dialog still carries a day label of two numbers of one or two
        // digits joined by a slash, such as 3/7.
        String day = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_date1_dialog_publish)).getText().toString();
        assertTrue(day, day.matches("\\d{1,2}/\\d{1,2}"));
    }

    @Test
    public void loggedOutTabsPublishAndHomeEntriesAskToLogIn() {
        MainActivity main = Start.main();
        // Two bottom tabs, the publish button and two home entries all need a login.
        int[] gated = {R.id.tv2_activity_main, R.id.tv4_activity_main, R.id.tv_publish_activity_main, R.id.ll_expert_fragment_home, R.id.ll_zhengce_fragment_home};
        for (int id : gated) {
            click(main.findViewById(id));
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            assertEquals("无法获取登录信息，请注册或登录。", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
            // The negative button only dismisses the prompt; nothing is started.
            click(prompt.getButton(DialogInterface.BUTTON_NEGATIVE));
            assertNull(startedScreen(main));
        }
        // the home tab stays; 注册/登录 opens the SMS login
        assertTrue(main.findViewById(R.id.tv1_activity_main).isSelected());
        click(main.findViewById(R.id.tv4_activity_main));
        // The positive button of the same prompt opens LoginActivity.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), startedScreen(main));
    }
}
