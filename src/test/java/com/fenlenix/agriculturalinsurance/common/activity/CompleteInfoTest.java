/*
 * Tests the resubmission of a refused registration: the seeded account with phone 13800138008 logs
 * in by SMS and is sent to CompleteInfoActivity. That screen is prefilled with the operator's
 * remark and the phone, and the user sends the audit again. setUp snapshots the seeded audit 9811
 * and account 9801 once, then writes them back before every test. This matters because each
 * resubmission rewrites those records in the shared store. refusedAudit is the common first half
 * of both tests, and each test then changes one thing and checks every field the audit ends up
 * with.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.view.OrgChooseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.common.activity.Steps.assertStarted;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.click;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.latestDialog;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.open;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.started;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An account whose audit an operator refused is sent by the login to CompleteInfoActivity and sends it again. */
@RunWith(RobolectricTestRunner.class)
public class CompleteInfoTest {
    /** The seeded audit and its account as the seed holds them: each test sends the audit again. */
    private static Map<String, Object> seededAudit, seededAccount;
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // The static snapshot is taken only on the first setUp, while the records are still as
        // seeded, and is reused by later tests.
        if (seededAudit == null) {
            // The records are copied, so later writes to the store's maps leave the snapshot
            // untouched.
            seededAudit = new LinkedHashMap<>(server.store.find("registerAudits", 9811));
            seededAccount = new LinkedHashMap<>(server.store.find("accounts", 9801));
        }
        // putAll overwrites every key the seed had, but any key added after seeding stays in the
        // record.
        server.store.find("registerAudits", 9811).putAll(seededAudit);
        server.store.find("accounts", 9801).putAll(seededAccount);
    }

    /** 我的 → the SMS login of the seeded account 13800138008, whose audit was refused → CompleteInfoActivity, prefilled. */
    private CompleteInfoActivity refusedAudit() {
        LoginActivity login = Steps.smsLogin(server, "13800138008");
        Intent toComplete = started(login);
        // The login must route this account to CompleteInfoActivity instead of the main screen,
        // passing the account id 9801 in the intent.
        assertStarted(CompleteInfoActivity.class, toComplete);
        assertEquals(9801, toComplete.getIntExtra("accountId", 0));

        CompleteInfoActivity complete = open(CompleteInfoActivity.class, toComplete);
        TextView remark = complete.findViewById(R.id.feedbackinfo);
        // The remark is filled in only after the screen has loaded the audit, so the test waits
        // for any text before comparing it.
        TestServer.await(() -> remark.getText().length() > 0);
        assertEquals("审核意见：所属机构与服务区域不符，请核对后重新提交", remark.getText().toString());
        assertEquals("13800138008", ((TextView) complete.findViewById(R.id.edit_oneregister_phone)).getText().toString());
        return complete;
    }

    @Test
    public void aRefusedAuditIsCorrectedAndSentAgain() {
        CompleteInfoActivity complete = refusedAudit();
        // The arrow inside the unit row opens the organisation chooser dialog.
        click(complete.findViewById(R.id.unit).findViewById(R.id.jiantou_icon));
        ListView orgs = ((OrgChooseDialog) latestDialog()).findViewById(R.id.lv_dialog_org_choose);
        // The dialog loads its list from the server, so the test waits for all three
        // organisations.
        TestServer.await(() -> orgs.getCount() == 3);
        // Position 2 is the third organisation. The assertion below expects orgid 703, where the
        // seeded audit held 702.
        shadowOf(orgs).performItemClick(2);
        click(complete.findViewById(R.id.button_oneregister_next));
        assertStarted(LoginActivity.class, started(complete));

        Map<String, Object> audit = server.store.find("registerAudits", 9811);
        assertEquals(703, audit.get("orgid"));
        assertEquals(1, audit.get("orgsource"));
        // the industry was left as it was
        assertEquals(1, audit.get("coreexperttypeid"));
        // Besides the changed fields, the resubmission rewrites the audit's state and the
        // account's isEnabled. This is why setUp has to put both records back.
        assertEquals(0, audit.get("state"));
        assertEquals(2, server.store.find("accounts", 9801).get("isEnabled"));
    }

    @Test
    public void whatIsLeftUnchangedIsSentAsTheAuditHoldsIt() {
        CompleteInfoActivity complete = refusedAudit();
        // Only the name is changed. The other fields must reach the server as the prefilled audit
        // held them, for example orgid 702 and level 县级.
        type(complete.findViewById(R.id.edit_nike_nikename), "李清城");
        click(complete.findViewById(R.id.button_oneregister_next));
        assertStarted(LoginActivity.class, started(complete));

        Map<String, Object> audit = server.store.find("registerAudits", 9811);
        assertEquals("李清城", audit.get("name"));
        assertEquals(1, audit.get("coreexperttypeid"));
        assertEquals(702, audit.get("orgid"));
        assertEquals(1, audit.get("orgsource"));
        assertEquals("县级", audit.get("level"));
    }
}
