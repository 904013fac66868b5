/*
 * Exercises the three profile screens by role: technician, ordinary user and expert, all against
 * the stub store. login seeds an account and writes into SpUtils the user id, role and type that
 * the real login leaves behind. profile fetches the JSON that MineFragment loads and parses it
 * into the bean the screens expect under "ppersonalinfo", and open starts a screen with that bean.
 * The tests change fields through pickers and the title-bar commit, then check the stored account
 * row, the toasts, the points and the result code. They also check that a screen reopened with
 * freshly fetched data shows what was saved.
 */
package com.fenlenix.agriculturalinsurance.mine.personInfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.home.qa.bean.SearchTypeBean;
import com.fenlenix.agriculturalinsurance.mine.personInfo.activity.ExpertPersonInfoActivity;
import com.fenlenix.agriculturalinsurance.mine.personInfo.activity.MeHeadActivity;
import com.fenlenix.agriculturalinsurance.mine.personInfo.activity.NormalPersonInfoActivity;
import com.fenlenix.agriculturalinsurance.mine.personInfo.activity.SelectPlantTypeActivity;
import com.fenlenix.agriculturalinsurance.mine.personInfo.activity.TecPersonInfoActivity;
import com.fenlenix.agriculturalinsurance.mine.personInfo.bean.ATPersonalBeanTwo;
import com.fenlenix.agriculturalinsurance.mine.personInfo.bean.PersonBean;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile by role, as 我的 → 个人信息 opens it; a change is stored and shown again. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest {
    /**
     * Replaced before each test by setUp.
     */
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Camera and storage are granted up front, so screens that check these permissions at
        // runtime find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A logged-in user as the login leaves them: account, user id, role and type. */
    private Map<String, Object> login(int accountId, String name, int roleId, int userType) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", accountId);
        row.put("userId", 10000 + accountId);
        // The phone is "138" followed by the account id, so 74001 gives "13874001", which the
        // technician test reads back on the phone row.
        row.put("phone", "138" + accountId);
        row.put("name", name);
        row.put("pic", "");
        row.put("roleId", roleId);
        // User type 0 is stored as experttype 3, and any other type is stored as given: 0 gives 3,
        // while 2 gives 2.
        row.put("experttype", userType == 0 ? 3 : userType);
        row.put("xzqhCode", "441802");
        row.put("score", 0);
        // The returned map is the row the store holds. The tests change it directly (org, region)
        // and later read saved fields back from it.
        Map<String, Object> account = server.store.insert("accounts", row);
        Screens.login(accountId, name, "138" + accountId);
        // These are the keys the screens read for the user id, role and type, so they must match
        // the account inserted above.
        SpUtils.put("userId", 10000 + accountId);
        SpUtils.put("roleid", roleId);
        SpUtils.put("userType", userType);
        return account;
    }

    /** What MineFragment loads on resume and hands to the profile screen under "ppersonalinfo". */
    private Serializable profile(String path, String idKey, int accountId, Class<? extends Serializable> type) {
        // A single-slot array lets the callback hand back the body. It stays null until a reply or
        // an error arrives, and an error sets "" so the wait below still ends.
        String[] body = new String[1];
        // The value sent under idKey is the user id, 10000 plus the account id, for both the
        // expert and member lookups.
        ServerApi.getWithMap(RuntimeEnvironment.getApplication(), ApiConfig.baseUrl + path, idKey, 10000 + accountId, accountId,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        body[0] = "";
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        body[0] = response;
                    }
                });
        TestServer.await(() -> body[0] != null);
        return JsonUtil.fromJson(body[0], type);
    }

    private static <T extends Activity> T open(Class<T> screen, Serializable info) {
        // The screens read the profile from the "ppersonalinfo" extra, so the bean must be
        // Serializable.
        Bundle bundle = new Bundle();
        bundle.putBoolean("checkpic", false);
        bundle.putSerializable("ppersonalinfo", info);
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundle)).setup().get();
    }

    private static String row(Activity activity, int id) {
        View row = activity.findViewById(id);
        TextView text = row.findViewById(R.id.textcontent);
        // A field shows either a read-only TextView or an editable EditText. The visible TextView
        // is read when shown, otherwise the EditText's text.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString()
                : ((EditText) row.findViewById(R.id.editcontent)).getText().toString();
    }

    private static void commit(Activity activity) {
        // Saving goes through the custom title bar's commit button rather than a button in the
        // form.
        Screens.click(((CustomTitleBar) activity.findViewById(R.id.title)).getCommit());
    }

    @Test
    public void technicianChangesNameAndPostsAndSeesThemAgain() {
        // Role 30001 with user type 2 is the technician case, which MineFragment opens as
        // TecPersonInfoActivity.
        Map<String, Object> account = login(74001, "吴技术员", 30001, 2);
        // The org fields are set on the live row after insert, so the main screen's load already
        // returns them and the unit row shows the org name.
        account.put("orgId", 702);
        account.put("orgName", "清城区农业农村局");
        MainActivity main = Start.main(R.id.tv5_activity_main);
        TextView nickname = main.findViewById(R.id.tv_nickname_fragment_mine);
        // The click waits until the mine tab has loaded the account, so the profile screen is
        // handed the loaded data.
        TestServer.await(() -> "吴技术员".equals(nickname.getText().toString()));
        Start.click(main.findViewById(R.id.cl_personal_info_fragment_mine));
        TecPersonInfoActivity tec = Start.open(main, TecPersonInfoActivity.class);
        assertEquals("吴技术员", row(tec, R.id.nickname));
        assertEquals("清城区农业农村局", row(tec, R.id.unit));
        assertEquals("13874001", row(tec, R.id.phone));

        // without a post the form is refused
        commit(tec);
        // A save with no post chosen is refused with a toast.
        assertEquals("请选择从事岗位", ShadowToast.getTextOfLatestToast());

        // 从事岗位 opens the post picker (typeid 3); two posts are checked and confirmed
        Screens.click(tec.findViewById(R.id.job).findViewById(R.id.jiantou_icon));
        Intent pick = shadowOf(tec).getNextStartedActivityForResult().intent;
        // The post picker is asked for typeid "3".
        assertEquals("3", pick.getStringExtra("typeid"));
        SelectPlantTypeActivity picker = Robolectric.buildActivity(SelectPlantTypeActivity.class, pick).setup().get();
        ListView posts = picker.findViewById(R.id.lv_community_list);
        // The picker loads its three posts from the server before any can be checked.
        TestServer.await(() -> posts.getAdapter().getCount() == 3);
        Screens.click(posts.getAdapter().getView(0, null, posts).findViewById(R.id.check));
        Screens.click(posts.getAdapter().getView(1, null, posts).findViewById(R.id.check));
        Screens.click(((CustomTitleBar) picker.findViewById(R.id.tb_title)).getCommit());
        // Robolectric does not pass results between activities built separately, so the picker's
        // result intent is handed to the profile screen by hand.
        shadowOf(tec).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The chosen post names are joined with a comma after the row's label.
        assertEquals("从事岗位：农技推广,植保员", row(tec, R.id.job));

        ((EditText) tec.findViewById(R.id.nickname).findViewById(R.id.editcontent)).setText("吴建国");
        commit(tec);
        TestServer.await(tec::isFinishing);
        // The first save earns 10 points, and the screen finishes with result code 201.
        assertEquals("获得积分10.0", ShadowToast.getTextOfLatestToast());
        assertEquals(201, shadowOf(tec).getResultCode());
        assertEquals("吴建国", account.get("name"));
        // The two checked posts are stored as "3101,3102" in majortype.
        assertEquals("3101,3102", account.get("majortype"));
        assertEquals(10, ((Number) account.get("score")).intValue());

        // opened again, the screen shows what was stored; a second save earns no more points
        TecPersonInfoActivity again = open(TecPersonInfoActivity.class,
                profile("mobile/expert/selectById.shtml", "id", 74001, ATPersonalBeanTwo.class));
        assertEquals("吴建国", row(again, R.id.nickname));
        assertEquals("从事岗位：农技推广,植保员", row(again, R.id.job));
        ShadowToast.reset();
        commit(again);
        TestServer.await(again::isFinishing);
        // The second save answers with a plain success toast, and the score stays at 10, so points
        // are only granted once.
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, ((Number) account.get("score")).intValue());
    }

    @Test
    public void userWithoutRegionIsRefusedThenSavesVarieties() {
        // User type 0 goes to the ordinary-member screen, and the stored experttype becomes 3.
        Map<String, Object> account = login(74002, "冯大伯", 30002, 0);
        // The region is removed before fetching, so the profile the screen gets has none.
        account.remove("xzqhCode");
        NormalPersonInfoActivity normal = open(NormalPersonInfoActivity.class,
                profile("mobile/coreMember/findMemberById.shtml", "userId", 74002, PersonBean.class));
        // The improveMember request count is taken before the save, so the unchanged count
        // afterwards shows the refusal happened without a request.
        int asked = Screens.requests(server, "account/improveMember.shtml").size();
        commit(normal);
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, Screens.requests(server, "account/improveMember.shtml").size());

        // The screen reads the profile only when it opens, so after the region is restored it is
        // reopened with a fresh fetch.
        account.put("xzqhCode", "441881");
        normal = open(NormalPersonInfoActivity.class,
                profile("mobile/coreMember/findMemberById.shtml", "userId", 74002, PersonBean.class));
        // 关注品种 comes back from the variety picker
        Screens.click(normal.findViewById(R.id.noticetype).findViewById(R.id.jiantou_icon));
        Intent pick = shadowOf(normal).getNextStartedActivityForResult().intent;
        ArrayList<SearchTypeBean> varieties = new ArrayList<>();
        varieties.add(variety(20011, "水稻"));
        varieties.add(variety(20021, "番茄"));
        // The variety picker returns a list of SearchTypeBean under the "type" extra.
        shadowOf(normal).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("type", varieties));
        assertEquals("关注品种：水稻,番茄", row(normal, R.id.noticetype));
        commit(normal);
        NormalPersonInfoActivity saved = normal;
        TestServer.await(saved::isFinishing);
        // The region is sent under the lower-case key xzqhcode in the improveMember request.
        assertEquals("441881", Screens.last(server, "account/improveMember.shtml").get("xzqhcode"));
        // The chosen varieties are stored as a comma-wrapped id list in the crop column.
        assertEquals(",20011,20021,", account.get("crop"));

        PersonBean stored = (PersonBean) profile("mobile/coreMember/findMemberById.shtml", "userId", 74002, PersonBean.class);
        // When fetched again, the profile lists the variety names in the order they were picked.
        assertEquals("[水稻, 番茄]", stored.getProductsList().toString());
        NormalPersonInfoActivity again = open(NormalPersonInfoActivity.class, stored);
        assertEquals("关注品种：水稻,番茄", row(again, R.id.noticetype));
    }

    @Test
    public void expertPicksAHeadImageThatIsUploadedAndShown() throws Exception {
        // User type 1 with role 30001 is the expert case.
        Map<String, Object> account = login(74003, "陈专家", 30001, 1);
        ExpertPersonInfoActivity expert = open(ExpertPersonInfoActivity.class,
                profile("mobile/expert/selectById.shtml", "id", 74003, ATPersonalBeanTwo.class));
        assertEquals("陈专家", row(expert, R.id.nickname));

        // the head opens MeHeadActivity; its menu picks from the gallery, then crops to 400x400
        Screens.click(expert.findViewById(R.id.touxiang));
        // The head intent is kept because the head screen's result is handed back to the profile
        // with it further down.
        Intent headIntent = shadowOf(expert).getNextStartedActivityForResult().intent;
        MeHeadActivity head = Robolectric.buildActivity(MeHeadActivity.class, headIntent).setup().get();
        Screens.click(head.findViewById(R.id.title_me_head_commit));
        // The commit button on the head screen opens an action sheet dialog; its items are the
        // children of this view group.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.ll_items_view_action_sheet);
        // The second item starts a pick, which the next line asserts is ACTION_PICK.
        Screens.click(items.getChildAt(1));
        Intent gallery = shadowOf(head).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        // Only the picked file's URI is returned, and the head screen answers by starting a crop.
        shadowOf(head).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(head).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop asks for 400 pixels of output width.
        assertEquals(400, crop.getIntExtra("outputX", 0));
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes a 40x40 PNG to the crop's output URI, standing where the crop result
        // would be, before returning OK.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(head).receiveResult(crop, Activity.RESULT_OK, new Intent());
        TestServer.await(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // The roleId sent is the role id and the user type joined by a hyphen: 30001 with type 1
        // gives "30001-1".
        assertEquals("30001-1", Screens.last(server, "account/improve.shtml").get("roleId"));
        // The account's new pic value must be a key in the store's uploaded files.
        assertTrue(server.store.files.containsKey(account.get("pic")));

        // the head comes back to the profile, which tells MineFragment to reload (201)
        shadowOf(expert).receiveResult(headIntent, Activity.RESULT_OK, shadowOf(head).getResultIntent());
        // After the head screen returns, the profile sets result code 201, which the mine tab
        // reads as a request to reload.
        assertEquals(201, shadowOf(expert).getResultCode());
        ATPersonalBeanTwo reloaded = (ATPersonalBeanTwo) profile("mobile/expert/selectById.shtml", "id", 74003, ATPersonalBeanTwo.class);
        // The fetched photo is the base URL followed by the stored pic path.
        assertEquals(ApiConfig.baseUrl + account.get("pic"), reloaded.getData().getPhoto());
    }

    /**
     * Builds a variety bean with only the id and name, as the picker's result carries them.
     */
    private static SearchTypeBean variety(int id, String name) {
        SearchTypeBean bean = new SearchTypeBean();
        bean.setId(id);
        bean.setName(name);
        return bean;
    }
}
