/*
 * Holds shared steps for the price and supply-demand screen tests. They sign a user in through the
 * preferences, tap a view and run what the tap posted, and advance the main looper before laying a
 * window out at phone size so RecyclerViews create their row views. They also build seed rows for
 * the server store and read rows, columns and recorded requests. Row reads depend on a layout
 * having been done first, and request reads take a snapshot under the server's lock.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Server;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers for the price and supply-demand screen tests. */
public final class Screens {
    /** A user as the login leaves them in the preferences. */
    public static void login(int accountId, String nickName, String phone) {
        Start.freshClicks();
        // The keys are the ones the screens read the signed-in user from; the key spellings stand
        // as they are.
        SpUtils.put("accountId", accountId);
        SpUtils.put("userNikeName", nickName);
        SpUtils.put("userNumber", phone);
    }

    /** A tap, then the main looper runs what it posted (ButterKnife lets the next tap through). */
    public static void click(View view) {
        view.performClick();
        // Idling after the click lets handlers posted by the tap run before the test asserts
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets posted work and a frame run, and lays the window out as the screen would. */
    public static void settle(Activity activity) {
        // Advancing the clock by 100 ms also runs delayed work such as frame callbacks, which a
        // plain idle would leave pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 measure gives the RecyclerViews a real height, so they bind
        // holders for the rows that fit.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Lays out a dialog's window (or any detached root) as a phone screen would. */
    public static void settle(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** A stored local price as users upload them (createdate in ms). */
    public static Map<String, Object> price(int accountId, String ptitle, String title, double price, double oldPrice, long createdate) {
        // A LinkedHashMap keeps the fields in insertion order. The unit, address and area code are
        // fixed, so every seeded row carries the same location values.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("accountid", accountId);
        row.put("ptitle", ptitle);
        row.put("title", title);
        row.put("price", price);
        row.put("oldPrice", oldPrice);
        row.put("unit", "元/斤");
        row.put("address", "广东省清远市清城区");
        row.put("xzqhcode", "441802");
        row.put("createdate", createdate);
        return row;
    }

    public static int count(RecyclerView rv) {
        // Returns 0 until an adapter is set, so await conditions can poll before the screen has
        // built its list.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The text of a view in the shown row at the adapter position. */
    public static String text(RecyclerView rv, int position, int id) {
        // Returns the holder only for a laid-out position, and an unplaced row makes this throw,
        // so settle must run first.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    public static View row(RecyclerView rv, int position) {
        // Like text, this needs the position to be laid out.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of a view in every shown row. */
    public static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Walks the attached child views rather than adapter positions, so rows outside the
        // laid-out area are not included.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The requests that reached the stand-in at the path, oldest first. */
    public static List<Server.Request> requests(Server server, String path) {
        List<Server.Request> out = new ArrayList<>();
        // Copies the matching requests while holding the server's lock, so callers can iterate the
        // copy after the lock is released.
        synchronized (server) {
            for (Server.Request r : server.requests) if (r.path.equals(path)) out.add(r);
        }
        return out;
    }

    public static Server.Request last(Server server, String path) {
        List<Server.Request> all = requests(server, path);
        // Null when no request reached that path, so callers that read a parameter straight away
        // need at least one request.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /**
     * Only static helpers, so no instances.
     */
    private Screens() {
    }
}
