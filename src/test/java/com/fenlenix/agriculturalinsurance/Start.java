/*
 * Provides helpers that drive the app the way a user would in Robolectric. main opens MainActivity
 * and taps view ids in order. Every tap goes through click, which re-enables ButterKnife's click
 * debounce, performs the click and runs the main looper. clickRow lays a list out before tapping a
 * row. next waits through TestServer.await until the activity has started another screen, and open
 * builds that screen from the exact intent that was sent.
 */
package com.fenlenix.agriculturalinsurance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.common.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** How a user reaches a screen from the start: MainActivity, taps on a tab and its entries, the screen a tap started. */
public final class Start {

    /** MainActivity as the splash opens it, then a tap on each view in turn (a tab of the bottom bar, an entry of its page). */
    public static MainActivity main(int... taps) {
        // setup() takes the activity through create, start and resume before any tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        for (int id : taps) click(main.findViewById(id));
        return main;
    }

    /** A tap, then the main looper runs what it posted. */
    public static void click(View view) {
        freshClicks();
        view.performClick();
        // Idling the main looper runs the work the click posted, so the test sees its effects
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife's click debounce is one static flag, set again by a posted task: a test may find it still off. */
    public static void freshClicks() {
        try {
            // Reflection sets the static enabled flag back to true. If the field is renamed or
            // removed, an IllegalStateException makes this show up at once instead of letting
            // clicks be silently ignored.
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tap on the row at the position, the list laid out as a phone screen shows it. */
    public static void clickRow(RecyclerView list, int position) {
        // The width is exactly 1080 and the height at most 1920, so only rows visible on such a
        // screen get view holders. A position further down returns null below and then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Laying out after measuring is what creates the holders that
        // findViewHolderForAdapterPosition looks up.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** MainActivity's publish dialog, then its entry at the position (价格, 提问, 供求, 农产品). */
    public static void publish(MainActivity main, int position) {
        click(main.findViewById(R.id.tv_publish_activity_main));
        // The latest dialog is the one the tap above just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickRow(dialog.findViewById(R.id.rv_dialog_publish), position);
    }

    /** The intent of the screen that the activity started, once it has (a tap may start it after a server answer). */
    public static Intent next(Activity from, Class<? extends Activity> screen) {
        // The wait only peeks, so the started intent stays in place until getNextStartedActivity
        // takes it on the next line.
        TestServer.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen that the activity started, opened with the program's own intent. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Building the screen from the sent intent gives it the same extras the app passed.
        return Robolectric.buildActivity(screen, next(from, screen)).setup().get();
    }

    private Start() {
    }
}
