/*
 * Shows RecordDialogFragment over a plain activity, taps its record, save and cancel buttons, and
 * collects what its result listener reports. Saving after a recording must report true and leave
 * the file path and length in SpUtils. Saving with nothing recorded must report nothing, and
 * cancelling must report false. The listener dismisses the dialog each time.
 */
package com.fenlenix.agriculturalinsurance.common.fragment;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecordDialogFragmentTest {
    private AppCompatActivity activity;
    private final List<Boolean> results = new ArrayList<>();
    private RecordDialogFragment dialog;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog = RecordDialogFragment.newInstance();
        dialog.show(activity.getSupportFragmentManager(), RecordDialogFragment.class.getSimpleName());
        dialog.setRecordResultListener(new RecordDialogFragment.RecordResultListener() {
            @Override
            public void onRecordResult(boolean ok) {
                results.add(ok);
                dialog.dismiss();
            }
        });
        // Idling after show lets the fragment transaction commit, so getView() returns the
        // dialog's views in the tests.
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        dialog.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void savingARecordingLeavesItsPathAndLengthForTheScreens() {
        SpUtils.put("audio_path", "");
        // With audio_path emptied and nothing recorded, saving must not call the listener at all.
        click(R.id.tv_save_dialog_record);
        assertTrue(results.isEmpty());

        click(R.id.tv_record_dialog_record);
        // Moving the system clock 5800 ms between start and stop sets the recorded length; 5800 /
        // 1000 is 5 whole seconds, which the last assertion checks.
        ShadowSystemClock.advanceBy(Duration.ofMillis(5800));
        click(R.id.tv_record_dialog_record);
        click(R.id.tv_save_dialog_record);

        assertEquals("[true]", results.toString());
        assertTrue(SpUtils.getString("audio_path", "").endsWith(".amr"));
        // the screens read the length in whole seconds
        assertEquals(5, SpUtils.getLong("elpased", 0L) / 1000);
    }

    @Test
    public void cancellingAnswersFalse() {
        click(R.id.tv_record_dialog_record);
        click(R.id.tv_cancel_dialog_record);
        assertEquals("[false]", results.toString());
    }
}
