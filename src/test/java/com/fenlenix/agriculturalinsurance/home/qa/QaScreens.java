/*
 * Seeds the test server's store and the app's preferences for question-and-answer tests, and reads
 * text back from views. login builds on account, then writes the preferences the screens read,
 * grants runtime permissions and sets the amap.location property, which callers must clear in
 * tearDown. question and reply insert rows built by row and return the id the store assigns, which
 * tests pass on to screen intents and store lookups.
 */
package com.fenlenix.agriculturalinsurance.home.qa;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Server;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the question-and-answer screen tests. */
public final class QaScreens {
    /** Where the AMap stand-in puts the phone. */
    public static final String FIX = "24.18,113.40,广东省清远市清城区凤城街道1号,广东省,清远市,清城区,凤城街道,441802";

    /** A registered account (as the stand-in keeps it) and that user logged in, as the login leaves the preferences. */
    public static void login(Server server, int accountId, String name, int roleid, int userType) {
        // The account is always created with experttype 3, and account never overwrites, so a row
        // made earlier with another type keeps that type.
        account(server, accountId, name, 3);
        SpUtils.put("accountId", accountId);
        // userId is the same number as accountId.
        SpUtils.put("userId", accountId);
        SpUtils.put("roleid", roleid);
        SpUtils.put("userType", userType);
        SpUtils.put("userNikeName", name);
        SpUtils.put("model_", "Pixel");
        // Granting these up front means no runtime permission request is needed when screens use
        // location, storage, camera or audio.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // This property stays set JVM-wide until someone clears it.
        System.setProperty("amap.location", FIX);
    }

    /** An account row of the stand-in; experttype 1 expert, 2 technician, 3 other. */
    public static void account(Server server, int accountId, String name, int experttype) {
        // Inserts only when the id is absent, so repeated seeding across tests is harmless and the
        // first row wins.
        if (server.store.find("accounts", accountId) == null) {
            server.store.insert("accounts", row("id", accountId, "name", name, "pic", "", "experttype", experttype));
        }
    }

    /** A question as the stand-in keeps one that was asked earlier. */
    public static int question(Server server, int accountId, String content, int expertId) {
        // state and iscompleted start at 0; after adoption the detail test expects state to hold
        // the adopted reply's id and iscompleted to be 1.
        return ((Number) server.store.insert("questions", row("accountid", accountId, "content", content, "address", "广东省清远市",
                "xzqhcode", "441802", "tags", "", "expertid", expertId, "isques", 0, "time", System.currentTimeMillis(),
                "readcount", 0, "iscompleted", 0, "state", 0, "pics", "", "phonename", "")).get("id")).intValue();
    }

    /** An answer (parentid 0) or a comment on answer parentId. */
    public static int reply(Server server, int questionId, int accountId, String content, int parentId) {
        // A parentId of 0 marks an answer; any other value ties the row to that answer as a
        // comment.
        return ((Number) server.store.insert("qaReplies", row("questionid", questionId, "accountid", accountId, "content", content,
                "address", "", "phonename", "", "time", System.currentTimeMillis(), "parentid", parentId, "replyid", 0, "pics", "")).get("id")).intValue();
    }

    public static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        // Keys and values alternate; with an odd count the trailing key is dropped, and a repeated
        // key keeps its first position but takes the later value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) out.put((String) keyValues[i], keyValues[i + 1]);
        return out;
    }

    /** A real picture file on the phone, as the picker hands back. */
    public static String photo(String name) throws Exception {
        // Files sit in the app's files dir, so a repeated name overwrites the earlier picture.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 120×90 bitmap is encoded as PNG; PNG is lossless, so the quality of 100 has
            // no effect.
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    public static ArrayList<String> list(String... items) {
        // Returns a mutable ArrayList, because putStringArrayListExtra accepts only that type.
        ArrayList<String> out = new ArrayList<>();
        for (String item : items) out.add(item);
        return out;
    }

    public static String text(View root, int id) {
        // Fails with a ClassCastException if the view is not a TextView, and with a
        // NullPointerException if the id is absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under the view, depth first. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // EditTexts and Buttons are TextViews, so their text is included; a parent's text comes
        // before its children's.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private QaScreens() {
    }
}
