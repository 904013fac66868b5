/*
 * Tests registration as a technician (农技人员) from the password login. The test fills the technician
 * form in NewOneRegisterActivity, choosing a region and street, an organisation from the server's
 * list and an industry from SelectPlantActivity. Registering leads to SetIconAndNickActivity,
 * where a picked head image is uploaded before the user returns to LoginActivity. The store is
 * checked after each stage: the account's role and organisation and the audit's industry and
 * region code, then the uploaded file. Results of screens started for a result are handed back
 * with receiveResult.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialog;
import com.fenlenix.agriculturalinsurance.common.view.OrgChooseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.common.activity.Steps.assertStarted;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.click;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.latestDialog;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.open;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.smsCode;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.started;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register as 农技人员 with region, organisation and industry, then set a head image. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        Steps.grantPermissions();
    }

    /**
     * Finds the row whose item's string value equals name and clicks it. If no row matches, it
     * fails with the missing name.
     */
    private static void pick(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(String.valueOf(list.getItemAtPosition(i)))) {
                shadowOf(list).performItemClick(i);
                // Runs the work posted by the click, such as refilling the list with the next
                // level, before the caller looks at the list again.
                Steps.later(0);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void registerAsATechnicianThenSetTheHeadImage() throws Exception {
        // Reaches NewLoginActivity the same way as the password tests, with an existing account
        // whose password has been changed.
        NewLoginActivity newLogin = Steps.newLoginFromMine(Steps.account(server, "13700000041", "abc123", 30002, 0, "郑十"), "xyz789");
        click(newLogin.findViewById(R.id.btn_register));
        Intent toRegister = shadowOf(newLogin).getNextStartedActivity();
        assertStarted(NewOneRegisterActivity.class, toRegister);
        NewOneRegisterActivity register = open(NewOneRegisterActivity.class, toRegister);

        // Choosing the technician role shows its form as the fragment in nongjiinfo.
        click(register.findViewById(R.id.radiobutton_nongji));
        Fragment form = register.getSupportFragmentManager().findFragmentById(R.id.nongjiinfo);
        View formView = form.getView();
        type(formView.findViewById(R.id.edit_nike_nikename), "钱农技");
        click(formView.findViewById(R.id.servicearea).findViewById(R.id.jiantou_icon));
        AddressDialog address = (AddressDialog) latestDialog();
        // The same list is used twice: after the district is picked it lists that district's
        // streets. The chosen street becomes the audit's xzqhcode checked below.
        pick(address.findViewById(R.id.lv_dialog_address), "清城区");
        pick(address.findViewById(R.id.lv_dialog_address), "凤城街道");
        click(formView.findViewById(R.id.unit).findViewById(R.id.jiantou_icon));
        OrgChooseDialog orgs = (OrgChooseDialog) latestDialog();
        ListView orgList = orgs.findViewById(R.id.lv_dialog_org_choose);
        // The organisations are loaded from the server, so the test waits for all three before
        // picking one.
        TestServer.await(() -> orgList.getCount() == 3);
        pick(orgList, "凤城街道农业服务中心");
        click(formView.findViewById(R.id.job).findViewById(R.id.jiantou_icon));
        Intent toIndustry = shadowOf(register).getNextStartedActivity();
        assertStarted(SelectPlantActivity.class, toIndustry);
        SelectPlantActivity industries = open(SelectPlantActivity.class, toIndustry);
        ListView industryList = industries.findViewById(R.id.lv_community_list);
        TestServer.await(() -> industryList.getCount() > 0);
        // Builds the view of row 1 and clicks it. The row's handler sets the result and finishes,
        // and the assertions below expect that row's industry to be 蔬菜.
        industryList.getAdapter().getView(1, null, industryList).performClick();
        assertTrue(industries.isFinishing());
        // Hands the chosen industry back to the register screen, as returning from
        // SelectPlantActivity would.
        shadowOf(register).receiveResult(toIndustry, Activity.RESULT_OK, shadowOf(industries).getResultIntent());

        type(register.findViewById(R.id.edit_oneregister_phone), "13700000040");
        type(register.findViewById(R.id.edit_oneregister_psd), "abc123");
        click(register.findViewById(R.id.txt_oneregister_yanzhengma));
        TestServer.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(register.findViewById(R.id.edit_oneregister_yanzhengma), smsCode(server, "13700000040"));
        click(register.findViewById(R.id.button_oneregister_next));
        // A successful registration leads to the head-image screen.
        Intent toHead = started(register);
        assertStarted(SetIconAndNickActivity.class, toHead);
        Map<String, Object> account = server.store.where("accounts", a -> "13700000040".equals(a.get("phone"))).get(0);
        // Choosing 农技人员 must be stored as roleId 30001, with the chosen organisation's name.
        assertEquals(30001, account.get("roleId"));
        assertEquals("凤城街道农业服务中心", account.get("orgName"));
        List<Map<String, Object>> audits = server.store.where("registerAudits", a -> account.get("id").equals(a.get("accountid")));
        assertEquals("蔬菜", audits.get(0).get("coreexperttype"));
        assertEquals("441802006", audits.get(0).get("xzqhcode"));

        // head image: the picker hands back the cropped file (MeHeadActivity, request 5)
        SetIconAndNickActivity head = open(SetIconAndNickActivity.class, toHead);
        assertEquals(View.GONE, head.findViewById(R.id.edit_nike_nikename).getVisibility());
        click(head.findViewById(R.id.img_head));
        // The head tap starts a picker. Its result is faked below with a real 8×8 PNG in the cache
        // directory, returned under FILEPATH.
        Intent toCrop = shadowOf(head).getNextStartedActivity();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(head).receiveResult(toCrop, Activity.RESULT_OK, new Intent().putExtra("FILEPATH", picture.getPath()));
        // Confirming uploads the image and returns to LoginActivity.
        click(head.findViewById(R.id.button_nike_sure));
        Intent toLogin = started(head);
        assertStarted(LoginActivity.class, toLogin);
        assertTrue(String.valueOf(account.get("pic")).startsWith("upload/head/"));
        // The upload must land under upload/head/, and the stored file must have the same length
        // as the written PNG.
        assertEquals(picture.length(), server.store.files.get(account.get("pic")).length);
    }
}
