/*
 * Exercises the app's dialog types through their builders and setters, each on an
 * AppCompatActivity under Robolectric. Callbacks are recorded as strings in the shared events
 * list, so one toString comparison checks both what fired and in what order.
 * ShadowDialog.getLatestDialog recovers dialogs that the code under test shows itself, and
 * ShadowLooper.idleMainLooper runs work the dialogs post before the assertions. The cases cover
 * CommonDialog's builder, the DialogUtils alert, the action sheet, the reply box, the organisation
 * chooser, the share and download sheet, and download progress.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.bean.RegOrganizationBean;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.home.smallVideo.bean.LogVideoBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    /**
     * Starts empty in each test, because JUnit builds a new instance for every test method.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
    }

    @Test
    public void commonDialogInflatesAtBuildAppliesItsSettingsAndServesTheCallerClicks() {
        // One-slot arrays let the anonymous listener capture the inflated view and the dialog that
        // build has not yet returned.
        final View[] inflated = new View[1];
        final CommonDialog[] dialog = new CommonDialog[1];
        dialog[0] = new CommonDialog.Builder()
                .setContentView(R.layout.dialog_common_rv_cb)
                .setWidth(600)
                .setGravity(Gravity.BOTTOM)
                .setChildView(new DialogConfig.ViewInflatedListener() {
                    @Override
                    public void onViewInflated(View view) {
                        inflated[0] = view;
                        // The confirm handler uses dialog[0], which is assigned before any click
                        // can happen.
                        view.findViewById(R.id.tv_confirm_dialog_common_rv_cb).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                events.add("confirm");
                                dialog[0].dismiss();
                            }
                        });
                    }
                })
                .setCanceledOnTouchOutside(false)
                .build(activity);
        // the views exist before show(), so callers can fill them first
        assertNotNull(inflated[0]);
        ((TextView) inflated[0].findViewById(R.id.tv_title_dialog_common_rv_cb)).setText("选择类型");

        dialog[0].show();
        // show() goes through the platform, so the shadow records this dialog as the latest.
        assertSame(dialog[0], ShadowDialog.getLatestDialog());
        WindowManager.LayoutParams lp = dialog[0].getWindow().getAttributes();
        // The builder's width and gravity must land on the window attributes, and the
        // touch-outside setting is read back through the shadow.
        assertEquals(600, lp.width);
        assertEquals(Gravity.BOTTOM, lp.gravity);
        assertFalse(shadowOf(dialog[0]).isCancelableOnTouchOutside());
        assertEquals("选择类型", ((TextView) dialog[0].findViewById(R.id.tv_title_dialog_common_rv_cb)).getText().toString());

        dialog[0].findViewById(R.id.tv_confirm_dialog_common_rv_cb).performClick();
        assertEquals("[confirm]", events.toString());
        assertFalse(dialog[0].isShowing());
    }

    @Test
    public void dialogUtilsShowsTitleMessageAndHandsTheButtonToItsListener() {
        // Message and buttons are checked at android.R.id.message and through getButton.
        DialogUtils dialog = new DialogUtils.Builder(activity)
                .setTitle("提示")
                .setMessage("无法获取登录信息，请注册或登录。")
                .setPositiveButton("注册/登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        events.add("positive " + (which == DialogInterface.BUTTON_POSITIVE));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();

        assertEquals("无法获取登录信息，请注册或登录。", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the posted dismiss run before isShowing is checked; the listener must
        // receive BUTTON_POSITIVE as which.
        ShadowLooper.idleMainLooper();
        assertEquals("[positive true]", events.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void actionSheetAnswersTheItemNumberFromOne() {
        // builder returns the sheet so items can be chained before show; the sheet is then fetched
        // from the shadow.
        new ActionSheetDialog(activity).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        events.add("拍照 " + which);
                    }
                })
                .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        events.add("相册 " + which);
                    }
                }).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout items = dialog.findViewById(R.id.ll_items_view_action_sheet);

        // Child 1 is the second item, reported as 2 because items count from one, and the click
        // closes the sheet.
        items.getChildAt(1).performClick();
        assertEquals("[相册 2]", events.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void replyDialogSendsTrimmedTextAndIgnoresBlankText() {
        CustomReplyDialog dialog = new CustomReplyDialog(activity);
        dialog.setReplyListener(new CustomReplyDialog.ReplySubmitListener() {
            @Override
            public void onSubmit(String replyText) {
                events.add(replyText);
            }
        });
        // showDialog creates the dialog itself, so it is fetched from ShadowDialog.
        dialog.showDialog();
        Dialog shown = ShadowDialog.getLatestDialog();
        EditText edit = shown.findViewById(R.id.edt_dialog_custom_reply);
        View publish = shown.findViewById(R.id.tv_publish_dialog_custom_reply);

        // Blank text is ignored; padded text is sent trimmed, exactly once, and the box is cleared
        // afterwards.
        edit.setText("   ");
        publish.performClick();
        edit.setText(" 好视频 ");
        publish.performClick();

        assertEquals("[好视频]", events.toString());
        assertEquals("", edit.getText().toString());

        // the screens close it on send and again when the server answers
        dialog.dismissDialog();
        // A second dismiss on an already closed dialog must be harmless, since a throw would fail
        // the test.
        dialog.dismissDialog();
        assertFalse(shown.isShowing());
    }

    @Test
    public void orgDialogLoadsThenHandsBackTheChosenOrganisation() {
        OrgChooseDialog dialog = new OrgChooseDialog(activity);
        dialog.setOrgSelectListener(new OrgChooseDialog.OrgSelectListener() {
            @Override
            public void onOrgSelected(String name, int id, String level) {
                events.add(name + "/" + id + "/" + level);
            }
        });
        // Null data with loading on shows only the progress bar.
        dialog.setData(null);
        dialog.setLoading(true);
        dialog.show();
        View progress = dialog.findViewById(R.id.pb_dialog_org_choose);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // Parsed from JSON as a server reply would be, so the bean's field names are exercised
        // too.
        RegOrganizationBean bean = new Gson().fromJson("{\"status\":200,\"list\":[{\"id\":7,\"name\":\"清城区农业局\",\"level\":\"区县\"},{\"id\":9,\"name\":\"英德市农技站\",\"level\":\"乡镇\"}]}", RegOrganizationBean.class);
        // Arriving data hides the progress bar and fills the list with both rows.
        dialog.setData(bean.getList());
        ListView list = dialog.findViewById(R.id.lv_dialog_org_choose);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(2, list.getAdapter().getCount());

        // Tapping row 1 hands back its name, id and level and closes the dialog.
        shadowOf(list).performItemClick(1);
        assertEquals("[英德市农技站/9/乡镇]", events.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSheetHandsTheMediaUrlAndItsFileNameToTheDownload() {
        // Only the fields the sheet reads are set; videofile holds a path relative to the media
        // base.
        LogVideoBean.ListBean bean = new Gson().fromJson("{\"id\":3,\"videofile\":\"upload/video/abc.mp4\",\"content\":\"玉米\"}", LogVideoBean.ListBean.class);
        CustomShareDownloadDialog dialog = new CustomShareDownloadDialog();
        // Turning share off before show makes the share control GONE.
        dialog.setShareVisible(false);
        dialog.setOnDownloadListener(new CustomShareDownloadDialog.OnDownloadListener() {
            @Override
            public void onDownload(String downloadUrl, String fileName) {
                events.add(downloadUrl + " " + fileName);
            }
        });
        // Idling runs the fragment transaction so that getView is ready.
        dialog.show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "share", bean, 5);
        ShadowLooper.idleMainLooper();
        View root = dialog.getView();
        assertEquals(View.GONE, root.findViewById(R.id.tv_share_dialog_share_download).getVisibility());

        root.findViewById(R.id.tv_download_dialog_share_download).performClick();
        // The download receives MEDIA_BASE_URL joined to the relative path, with abc.mp4 taken
        // from the end of that path as the file name.
        assertEquals("[" + ApiConfig.MEDIA_BASE_URL + "upload/video/abc.mp4 abc.mp4]", events.toString());
    }

    @Test
    public void downloadProgressShowsThePercent() {
        // updateProgress writes the number followed by a percent sign, so 37 shows as 37%.
        DownloadProgressDialog dialog = new DownloadProgressDialog(activity, R.style.dialog);
        dialog.setMessage("正在下载最新版本：");
        dialog.updateProgress(37);
        assertEquals("37%", ((TextView) dialog.findViewById(R.id.tv_progress_dialog_download_apk_progress)).getText().toString());
    }
}
