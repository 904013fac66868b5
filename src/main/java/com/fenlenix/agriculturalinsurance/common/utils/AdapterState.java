/*
 * Tracks countdown timers keyed by a long time value, and which timer each view is bound to, keyed
 * by the hash code ViewTarget gives for the view. countDownUntil gets or creates the timer,
 * rebinds the view to it and starts it. onViewDetached unbinds the view and releases all timers
 * once no view is bound. Both maps are created lazily under double-checked locking, and their
 * contents are guarded by this object.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdapterState {
    /**
     * Stays null until a timer is first created, so every reader checks for null first.
     */
    private volatile Map<Long, CountDownTimers> tasks;
    private volatile SparseArray<CountDownTimers> viewTasks;

    public static AdapterState create(){
        return new AdapterState();

    }

    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }


    /**
     * Without allowCreate this is a plain lookup that returns null when nothing is found. With it,
     * the check and the insert share one synchronized block, so concurrent callers with the same
     * key get a single timer.
     */
    protected CountDownTimers getOrCreateTask(long currentTime, boolean allowCreate) {
        CountDownTimers task = null;
        if (!allowCreate) {
            if (this.tasks != null) {
                task = tasks.get(currentTime);
            }
        } else {
            if (this.tasks == null) {
                synchronized (this) {
                    if (this.tasks == null) {
                        this.tasks = Collections.synchronizedMap(new LinkedHashMap<>());
                    }
                }
            }
            synchronized (this) {
                task = tasks.get(currentTime);
                if (task == null) {
                    task = new CountDownTimers(currentTime);
                    tasks.put(currentTime, task);
                }
            }
        }
        return task;
    }


    public CountDownTimers getTask(long currentTime) {
        return getOrCreateTask(currentTime, false);
    }


    /**
     * Returns null, not an empty list, when no timers exist; the list is a copy taken under the
     * lock.
     */
    public List<CountDownTimers> getAllTasks() {
        List<CountDownTimers> result = null;
        if (this.tasks != null) {

            synchronized (this) {
                for (CountDownTimers task : tasks.values()) {
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    result.add(task);
                }
            }
        }
        return result;
    }


    protected CountDownTimers removeTask(long currentTime) {
        CountDownTimers result = null;
        if (tasks != null) {
            synchronized (this) {
                CountDownTimers task = tasks.remove(currentTime);
                result = task;
            }
        }
        return result;
    }

    private CountDownTimers removeTaskForView(View target) {
        CountDownTimers task = null;
        ViewTarget viewTarget = new ViewTarget(target);
        int hashCode = viewTarget.getViewHashCode();
        if (this.viewTasks != null) {
            synchronized (this) {
                task = viewTasks.get(hashCode);
                if (task != null) {
                    viewTasks.remove(hashCode);
                }
            }
        }
        return task;
    }


    /**
     * Example: a view bound to the timer for key 1000 and now counted to key 2000 is cancelled on
     * the 1000 timer and rebound to a new 2000 timer.
     */
    public AdapterState countDownUntil(View target,long time,long currentTime, CountDownTimers.CountDownCallback callback) {
        CountDownTimers task = getOrCreateTask(currentTime, true);
        bindViewTask(target, task);
        Log.i("devuser","CountDownTask.until.创建计时器，把view对象和对应计时器添加到集合中，并执行");

        task.countDownUntil( target,time,callback);
        return this;
    }

    /**
     * Returns the previous timer or null. Rebinding to the same timer does nothing, so the view is
     * not cancelled on the timer it is about to use.
     */
    private CountDownTimers bindViewTask(View target, CountDownTimers task) {
        CountDownTimers oriTask = null;
        if (this.viewTasks == null) {
            synchronized (this) {
                if (this.viewTasks == null) {
                    this.viewTasks = new SparseArray<>();
                }
            }
        }
        ViewTarget viewTarget = new ViewTarget(target);
        int hashCode = viewTarget.getViewHashCode();
        synchronized (this) {
            oriTask = viewTasks.get(hashCode);
            if (oriTask != task) {
                if (oriTask != null) {
                    oriTask.cancelView(target);
                }
                viewTasks.append(hashCode, task);
            }
        }
        return oriTask;
    }


    /**
     * An empty view map after removal means no view is left bound, so every timer is released;
     * otherwise only this view is cancelled on its own timer.
     */
    public void onViewDetached(View target) {
        CountDownTimers task = removeTaskForView(target);
        boolean clickOtherView = false;
        if (viewTasks != null) {
            synchronized (this) {
                clickOtherView = viewTasks.size() == 0;
            }
        }

        if (clickOtherView) {
            cancelAll();
        } else {
            if (task != null) {
                task.cancelView(target);
            }
        }

    }


    protected void cancelTask(long currentTime) {
        CountDownTimers task = removeTask(currentTime);
        if (task != null) {
            task.release();
        }
    }


    /**
     * Timers are released before the map is cleared; the maps stay allocated for reuse.
     */
    public void cancelAll() {
        if (this.tasks != null) {
            synchronized (this) {
                for (CountDownTimers task : tasks.values()) {
                    if (task != null) {
                        task.release();
                    }
                }
                tasks.clear();
            }
        }
        if (this.viewTasks != null) {
            synchronized (this) {
                viewTasks.clear();
            }
        }

    }
}
