/*
 * Process-wide singleton that keeps a set of registered activities and a weak reference to the
 * activity last marked as current. Callers add and remove activities on the set. getActivity and
 * getCurrentActivity read back the current one, which is null until one is set and after it has
 * been garbage-collected.
 */
package com.dorvinia.cylavik.authentication.utils;

import android.app.Activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class ActivityTaskManager {
    private static volatile ActivityTaskManager instance = null;
    private static HashSet activities = new HashSet<>();
    /**
     * Held weakly so this long-lived singleton does not keep a finished activity in memory, which
     * means readers must handle null.
     */
    private WeakReference currentActivity;

    private ActivityTaskManager() {
        activities = new HashSet<>();
    }

    public static synchronized ActivityTaskManager getInstance() {
        MethodTracer.i(78453);
        if (instance == null) {
            instance = new ActivityTaskManager();
        }
        ActivityTaskManager activityTaskManager = instance;
        MethodTracer.o(78453);
        return activityTaskManager;
    }

    public void addActivity(Activity activity) {
        MethodTracer.i(78454);
        activities.add(activity);
        MethodTracer.o(78454);
    }

    public Activity getCurrentActivity() {
        MethodTracer.i(78458);
        Activity activity = null;
        WeakReference reference = this.currentActivity;
        // The reference is null before the first setCurrentActivity call, and get() returns null
        // once the referent is collected.
        if (reference != null) {
            activity = (Activity) reference.get();
        }
        MethodTracer.o(78458);
        return activity;
    }

    public Activity getActivity() {
        MethodTracer.i(78457);
        Activity activity = getCurrentActivity();
        MethodTracer.o(78457);
        return activity;
    }

    public void removeActivity(Activity activity) {
        MethodTracer.i(78455);
        activities.remove(activity);
        MethodTracer.o(78455);
    }

    public void setCurrentActivity(Activity activity) {
        MethodTracer.i(78459);
        // A null argument is ignored, so the previous current activity stays in place rather than
        // being cleared.
        if (activity != null) {
            this.currentActivity = new WeakReference<>(activity);
        }
        MethodTracer.o(78459);
    }
}
