package com.fenlenix.agriculturalinsurance.common.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.view.CodeEditText;
import com.fenlenix.agriculturalinsurance.common.view.OrgChooseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
import static org.robolectric.Shadows.shadowOf;

/** J7: an account whose audit an operator refused is sent by the login to CompleteInfoActivity and sends it again. */
@RunWith(RobolectricTestRunner.class)
public class CompleteInfoTest {
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        Steps.grantPermissions();
    }

    @Test
    public void aRefusedAuditIsCorrectedAndSentAgain() {
        // the seeded account 13800138008: its audit was refused; logged out, 我的 asks to log in with an SMS code
        MainActivity main = Start.main(R.id.tv5_activity_main);
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        LoginActivity login = Start.open(main, LoginActivity.class);
        type(login.findViewById(R.id.edt_phone_activity_login), "13800138008");
        click(login.findViewById(R.id.cb_agree_activity_login));
        click(login.findViewById(R.id.tv_code_activity_login));
        CodeEditText code = login.findViewById(R.id.edt_code_activity_login);
        TestServer.await(() -> code.getVisibility() == View.VISIBLE);
        type(code, smsCode(server, "13800138008"));
        Intent toComplete = started(login);
        assertStarted(CompleteInfoActivity.class, toComplete);
        assertEquals(9801, toComplete.getIntExtra("accountId", 0));

        CompleteInfoActivity complete = open(CompleteInfoActivity.class, toComplete);
        TextView remark = complete.findViewById(R.id.feedbackinfo);
        TestServer.await(() -> remark.getText().length() > 0);
        assertEquals("审核意见：所属机构与服务区域不符，请核对后重新提交", remark.getText().toString());
        assertEquals("13800138008", ((TextView) complete.findViewById(R.id.edit_oneregister_phone)).getText().toString());

        click(complete.findViewById(R.id.unit).findViewById(R.id.jiantou_icon));
        ListView orgs = ((OrgChooseDialog) latestDialog()).findViewById(R.id.lv_dialog_org_choose);
        TestServer.await(() -> orgs.getCount() == 3);
        shadowOf(orgs).performItemClick(2);
        click(complete.findViewById(R.id.button_oneregister_next));
        assertStarted(LoginActivity.class, started(complete));

        Map<String, Object> audit = server.store.find("registerAudits", 9811);
        assertEquals(703, audit.get("orgid"));
        assertEquals(0, audit.get("state"));
        assertEquals(2, server.store.find("accounts", 9801).get("isEnabled"));
    }
}
