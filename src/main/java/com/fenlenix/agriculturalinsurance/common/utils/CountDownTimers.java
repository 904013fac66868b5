/*
 * Tracks countdowns for many views with one shared platform CountDownTimer. countDownUntil wraps a
 * view, its end time and its callback into an entry and keys it by the view's hash id. It restarts
 * the shared timer only when the new end is later than any before. On each tick, onTick2 reports
 * the remaining time for every entry and removes entries that have finished. When the timer ends,
 * finishAll fires onFinish2 for whatever is left. cancelView drops a single entry, and release
 * drops them all and stops the timer.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CountDownTimers {

    /**
     * Tick period in milliseconds for the shared timer; it is also the padding added by
     * computeEndTime and the threshold at or below which tickOrFinish treats an entry as finished.
     */
    private final long interval;
    /**
     * The single timer shared by all entries; it is replaced only when an entry with a later end
     * time arrives.
     */
    private CountDownTimer timer;
    /**
     * The latest end time any started timer runs to; it only grows, so a shorter countdown added
     * later joins the running timer instead of restarting it.
     */
    private long maxEndTime;
    /**
     * Entries keyed by the target's getViewHashCode value; created lazily by ensureTimers and set
     * back to null by clearTimers, so every reader checks for null first.
     */
    private SparseArray<CountDownEntry> timers;

    CountDownTimers(long interval) {
        this.interval = interval;
    }

    private void cancelTimer() {
        if (timer == null) {
            return;
        }

        timer.cancel();
        timer = null;
    }

    /**
     * Called from the timer's onFinish: every entry still stored gets onFinish2, then the map is
     * dropped.
     */
    private void finishAll() {
        if (timers == null) {
            return;
        }

        for (int i = 0; i < timers.size(); i++) {
            CountDownEntry entry = timers.valueAt(i);
            notifyFinish(entry);
        }

        clearTimers();
    }

    private void ensureTimers() {
        if (timers == null) {
            timers = new SparseArray<>();
        }
    }

    private void clearTimers() {
        if (timers != null) {
            timers.clear();
            timers = null;
        }
    }

    public long getInterval() {
        return interval;
    }

    public long getMaxEndTime() {
        return maxEndTime;
    }


    /**
     * The argument is ignored; remaining time is recomputed per entry from elapsedRealtime, which
     * lets entries with different end times share one timer.
     */
    private void onTick2(long millisUntilFinished) {
        if (timers == null) {
            return;
        }

        // Finished entries are gathered first and removed after the loop, because removing during
        // the indexed valueAt walk would shift later entries down and skip them.
        List<CountDownEntry> finishedEntries = new ArrayList<>();

        long now = SystemClock.elapsedRealtime();//开机时间

        for (int i = 0; i < timers.size(); i++) {
            CountDownEntry entry = timers.valueAt(i);
            Log.i("mengshirui","CountDownTimers.doOnTick.遍历map，判断是否结束，并jinx回调");
            if (tickOrFinish(entry, now)) {
                finishedEntries.add(entry);
            }
        }

        //移除已结束的倒计时
        if (!finishedEntries.isEmpty()) {
            for (CountDownEntry entry : finishedEntries) {
                ViewTarget target = entry.target;
                int id = target.getViewHashCode();
                timers.remove(id);
            }
        }
    }

    /**
     * 设置时间，需传入开机时间，既倒计时需要到达的时间
     */
    protected void countDownUntil(View v, long millisInFuture, final CountDownCallback callback ) {

        // The view's hash id keys the map, so an entry already stored for the same view is
        // replaced by append, or removed when the new one is already over.
        ViewTarget target = new ViewTarget(v);
        // With millisInFuture 60000 and interval 1000, endTime is 60999; millisInFuture is read as
        // an elapsedRealtime instant, not as a duration.
        long endTime = computeEndTime(millisInFuture);
        CountDownEntry entry = new CountDownEntry(target, endTime, callback);

        ensureTimers();
        Log.i("mengshirui","CountDownTimers.until******until中调整时间，把view和时间，监听，封装到一个对象中，并创建倒计时信息的集合");
        long now = SystemClock.elapsedRealtime();//开机时间
        int id = target.getViewHashCode();
        Log.i("mengshirui","CountDownTimers.until.判断当前开机时间和倒计时时间，是否结束");
        // An entry whose end is within one interval finishes at once, and its onFinish2 runs
        // synchronously before this method returns.
        if (tickOrFinish(entry, now)) {    //一进来执行这方法，判断是否结束，结束则不处理，没结束则按开机时长开始倒计时

            timers.remove(id);
            Log.i("mengshirui","CountDownTimers.until.倒计时结束，移除集合中关于view的信息");
        } else {
            timers.append(id, entry);

            long diff = endTime - now;                //将需要计时的时长，扣除减去当前开机时间得到的余值diff
            // Example: after one view ending at 60999 starts the timer, a second view ending at
            // 30999 only joins the map and is finished by a later tick.
            if (diff > 0 && endTime > maxEndTime) {   //如果余值>0,maxEndTime给计时的最大值
                maxEndTime = endTime;
                cancelTimer();
                Log.i("mengshirui","CountDownTimers.until.创建计时器，传入倒计时时间，可及时时间间隔");
                // CountDownTimer takes a duration, so diff is passed, and interval sets how often
                // onTick2 runs.
                timer = new CountDownTimer(diff, interval) {

                    @Override
                    public void onFinish() {
                        Log.i("mengshirui","倒计时结束--------------");
                        finishAll();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.i("mengshirui","CountDownTimers.onTick.回调出剩余时间++doOnTick+剩余时间" + (millisUntilFinished / 1000)+"");
                        onTick2(millisUntilFinished);//剩余多长时间
                    }
                };
                timer.start();
            }
        }

    }

    /**
     * 倒计时，判断时长情况
     */
    private boolean tickOrFinish(CountDownEntry entry, final long now) {

        // With interval 1000 and endTime 60999, now 59000 gives difference 1999 and onTick3 gets
        // 1999; at now 60000 the difference 999 is not above interval, so the entry finishes.
        // Returns true when finished so callers remove it.
        long endTime = entry.endTime;
        long difference = endTime - now;                          //需要倒计时的时长 减去 开始的开机时间得到差值
        Log.i("mengshirui",  endTime + "/" + now + "/" + difference + "/" + interval);
        if (endTime > now && (difference > interval)) {         //计时时长>0,且 endTime-开机时间 > 计时时间间隔
            Log.i("mengshirui","CountDownTimers.doOnTickOrFinish.当倒计时没有结束时执行doOnTick，传入倒计时对象，及当时开机时间长,()这次开机时间是最新的开机时间长");
            notifyTick(entry, now);
            return false;
        } else {
            Log.i("mengshirui","CountDownTimers.doOnTickOrFinish，，，倒计时已结束");
            notifyFinish(entry);
            return true;
        }

    }

    //获取结束的开机时间
    private long computeEndTime(long millisInFuture) {
        // Because tickOrFinish finishes once endTime minus now is at most interval, this padding
        // makes an entry finish when now reaches millisInFuture - 1.
        return millisInFuture + interval - 1;
    }

    /**
     * 倒计时回调
     */
    private void notifyTick(CountDownEntry entry, final long now) {
        long endTime = entry.endTime;
        CountDownCallback callback = entry.callback;
        View view = entry.target.getView();
        // Skips the callback when getView yields null or no callback is set; the value passed
        // still includes the interval - 1 padding.
        if (endTime > now && view != null && callback != null) {

            long millisInFuture = endTime - now;

            callback.onTick3(view, millisInFuture);
            Log.i("mengshirui","，，，回调。。剩余时间，。。" + (millisInFuture / 1000)+"");
        }
    }

    /**
     * 倒计时结束是回调
     */
    private void notifyFinish(CountDownEntry entry) {
        ViewTarget target = entry.target;
        Log.i("mengshirui","doOnFinish() # id:.".concat(String.valueOf(target.getViewHashCode())));
        View v = target.getView();
        CountDownCallback callback = entry.callback;
        // With a null view or callback no callback runs, but callers still remove the entry.
        if (v != null && callback != null) {
            callback.onFinish2(v);
        }

    }

    //手动取消倒计时
    protected void cancelView(View view) {
        // A fresh ViewTarget on the same view yields the same id as at registration. Only the
        // entry is removed; the shared timer keeps running and simply finds fewer entries.
        ViewTarget target = new ViewTarget(view);
        int id = target.getViewHashCode();
        Log.i("mengshirui","CountDownTimers.cancel.清除 id"+id);
        if (timers != null) {
            CountDownEntry countDownEntry = timers.get(id);
            if (countDownEntry != null) {
                timers.remove(id);
            }
        }
    }

    /**
     * Drops all entries without calling onFinish2, then cancels the timer so its onFinish does not
     * fire.
     */
    protected void release() {
        clearTimers();
        cancelTimer();
    }

    private static class CountDownEntry {
        ViewTarget target;
        long endTime;
        CountDownCallback callback;//回调，可以获得倒计时时间

        public CountDownEntry(ViewTarget target, long endTime, CountDownCallback callback) {
            this.target = target;
            this.endTime = endTime;
            this.callback = callback;
        }
    }

    /**
     * onTick3 receives the remaining milliseconds on every tick, and onFinish2 is called once per
     * entry.
     */
    public interface CountDownCallback {

         void onTick3(View v, long millisFinished);//millisFinished倒计时的时间

         void onFinish2(View v);
    }

}
