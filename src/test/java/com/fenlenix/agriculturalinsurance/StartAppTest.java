/*
 * Checks the app's start from launch to a filled home tab. The test first starts the in-process
 * server and points the app at it, then sets up LaunchActivity and advances the clock 1.5 s. It
 * checks that MainActivity was started and the splash is finishing, then builds MainActivity from
 * that intent. Finally it waits for the home fragment to fill from server answers, checks the
 * first tab and the headline, and draws the screen to a PNG file.
 */
package com.fenlenix.agriculturalinsurance;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.activity.LaunchActivity;
import com.fenlenix.agriculturalinsurance.home.main.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the server stand-in in-process, the app pointed at it, LaunchActivity launched, its
 * 1.5 s splash handing over to MainActivity, the home tab filled from the stand-in, and a
 * screenshot of it written to target/start-home.png. README: mvn -B test -Dtest=StartAppTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launchShowsTheHomeTab() throws Exception {
        // The server must run and ApiConfig must point at it before any activity sends a request,
        // so this call comes first.
        Server server = TestServer.get();
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();

        // Nothing may be started before the splash delay has passed.
        assertEquals(null, shadowOf(launch.get()).peekNextStartedActivity());
        // Advancing the main looper clock by 1500 ms fires the splash's delayed task, which starts
        // MainActivity.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(launch.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_activity_main);
        View root = home.getView();
        RecyclerView videos = root.findViewById(R.id.rv_short_video_fragment_home);
        // The home tab fills from several answers, so the test waits for all three signs: a
        // non-empty video list, the visible dynamic block, and a request for the gallery path.
        TestServer.await(() -> videos.getAdapter().getItemCount() > 0
                && root.findViewById(R.id.ll_dynamic_fragment_home).getVisibility() == View.VISIBLE
                && server.requests.stream().anyMatch(r -> r.path.equals("account/galerry.shtml")));
        assertTrue(main.findViewById(R.id.tv1_activity_main).isSelected());
        // The headline is read from the TextSwitcher's current view. It is passed as the assertion
        // message, so a failure shows what was there.
        String headline = ((TextView) ((android.widget.TextSwitcher) root.findViewById(R.id.ts_fragment_home)).getCurrentView()).getText().toString();
        assertTrue(headline, !headline.isEmpty());

        View decor = main.getWindow().getDecorView();
        // The decor view is measured and laid out to an exact 1080 by 1920 so that drawing it has
        // a definite size matching the bitmap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // With NATIVE graphics mode, drawing onto this bitmap produces real pixels for the
        // screenshot.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target", "start-home.png");
        // mkdirs creates the target directory if it is missing, so the file can be opened.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        assertTrue(out.length() > 0);
    }
}
