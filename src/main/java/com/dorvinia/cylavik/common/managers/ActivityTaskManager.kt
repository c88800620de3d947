/*
 * Tracks one process-wide, newest-first list of activities that callers add and remove, and
 * answers queries over it: the top live activity, activities of a class, whether a class is alive,
 * and finishing those above one. Each forEach or iterator walks a snapshot of the
 * CopyOnWriteArrayList, so changes made during a walk do not affect it.
 */
package com.dorvinia.cylavik.common.managers

import android.app.Activity
import com.zalnera.base.ext.isDestroy
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmStatic

class ActivityTaskManager private constructor() {

    /**
     * The JVM creates the holder, and so the single manager, only on first use of instance.
     */
    private object InstanceHolder {
        private val manager = ActivityTaskManager()
        fun getManager(): ActivityTaskManager {
            return manager
        }
    }

    private var activities: CopyOnWriteArrayList<Activity> = CopyOnWriteArrayList()
    companion object {
        @JvmStatic
        val instance: ActivityTaskManager
                get() {
                    return InstanceHolder.getManager()
                }
    }

    fun addActivity(activity: Activity) {
        // Index 0 is always the newest entry, which every top-of-stack query relies on.
        activities?.add(0,activity)
    }

    fun removeActivity(activity: Activity) {
        activities?.remove(activity)
    }

    fun findActivities(clazz: Class<out Activity>): List<Activity> {
        return findActivitiesByClassName(clazz.name)
    }

    private fun findActivitiesByClassName(className: String): List<Activity> {
        val result = LinkedList<Activity>()
        activities?.forEach { activity ->
            if (activity.javaClass.name == className) {
                result.add(activity)
            }
        }
        return result
    }

    fun getTopActivity(): Activity? {
        return findTopAliveActivity()
    }



    /**
     * Unlike getTopActivity, this takes the front entry even if it is finishing or destroyed; an
     * empty list gives an empty string.
     */
    fun getTopActivityClassName(): String {
        return if (activities.isNullOrEmpty()) {
            ""
        } else {
            activities!!.iterator().next()!!.javaClass.name
        }
    }

    fun getCurrentActivity(): Activity? {
        return findTopAliveActivity()
    }

    // Returns the newest activity that is neither finishing nor destroyed, dropping dead ones met on the way.
    fun findTopAliveActivity(): Activity? {
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            if (!activity.isFinishing && !activity.isDestroyed) {
                return activity
            }
            // Removing here does not disturb the loop, because its iterator walks a snapshot of
            // the list.
            activities.remove(activity)
        }
        return null
    }


    fun isActivityRunning(vararg classes: Class<out Activity?>): Boolean {
        val classNames: MutableList<String> = ArrayList()
        for (clazz in classes) {
            classNames.add(clazz.name)
        }
        activities?.forEach { activity ->
            if (classNames.contains(activity::class.java.name)
                && !activity.isDestroy()
            ) {
                return true
            }
        }
        return false
    }


    /**
     * Finishes every activity newer than the newest one of className, keeping that one and all
     * older ones. For [C, B, A] with B, only C finishes; with no match, all are finished. Finished
     * entries stay listed until removeActivity is called.
     */
    fun finishActivitiesAbove(className: String) {
        var isAbove = true
        activities?.forEach { activity ->
            if (activity::class.java.name == className) {
                isAbove = false
            } else if (isAbove) {
                activity.finish()
            }
        }
    }
}
