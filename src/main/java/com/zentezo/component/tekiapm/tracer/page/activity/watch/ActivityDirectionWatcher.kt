package com.zentezo.component.tekiapm.tracer.page.activity.watch

import android.app.Activity
import android.os.Bundle
import android.util.SparseIntArray
import com.zentezo.component.tekiapm.logger.ApmLog

class ActivityDirectionWatcher {
    private val TAG = "ActivityDirectionWatcher"
    private val createOrResumeTimesMap = SparseIntArray()

    /**
     * Return the activity direction for the given activity.
     * @param activity the activity to get direction for
     * @return 1 if the activity was restored from saved state or resumed more than once,
     * 0 otherwise, -1 if the activity is not tracked
     */
    fun getActivityDirection(activity: Activity): Int {
        // Keyed by identity hash rather than equals, so two live activities that compare equal
        // still keep separate counts.
        val createOrResumeTimes = createOrResumeTimesMap.get(System.identityHashCode(activity), -1)
        if (createOrResumeTimes == -1) {
            ApmLog.w(
                TAG,
                "getActivityDirection failed, activity is not created or resumed"
            )
            return -1
        }
        // Two or more means restored or resumed again, for example returning from a later
        // activity, and maps to direction 1.
        val direction = if (createOrResumeTimes >= 2) {
            1
        } else {
            0
        }
        ApmLog.d(
            TAG,
            "getActivityDirection, activity: ${activity::class.java.simpleName}, direction: $direction"
        )
        return direction
    }

    fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ApmLog.d(
            TAG,
            "onActivityCreated, activity: ${activity::class.java.simpleName}, savedInstanceState: $savedInstanceState"
        )
        // A restored activity starts at 2 so it reports direction 1 even on its first resume; a
        // fresh one starts at 0 and reaches 1 after its first resume.
        createOrResumeTimesMap.put(
            System.identityHashCode(activity),
            if (null == savedInstanceState) 0 else 2
        )
    }

    fun onActivityDestroyed(activity: Activity) {
        // Dropping the entry on destroy keeps the map from growing and stops a reused identity
        // hash from inheriting old counts.
        createOrResumeTimesMap.delete(System.identityHashCode(activity))
    }

    fun onActivityResumed(activity: Activity) {
        val key = System.identityHashCode(activity)
        // An untracked key reads as 0 here, so a resume without a prior create starts counting at
        // 1.
        val times = createOrResumeTimesMap[key]
        createOrResumeTimesMap.put(key, times + 1)
    }
}
