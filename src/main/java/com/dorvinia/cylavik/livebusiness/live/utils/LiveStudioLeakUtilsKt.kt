/*
 * Gives a JSON summary, for leak diagnosis, of the other LiveStudioActivity instances that
 * ActivityTaskManager still tracks. For each one it asks the activity to release its instance and
 * records the hash, the finishing, destroyed and resume flags, and the release result in a Log
 * object. It then queues a MyTaskExecutor task that writes that activity's LiveStudioLeakUtils
 * trail through Logz. It returns an empty string when no activities are found or when anything
 * throws.
 */
@file:JvmName("LiveStudioLeakUtilsKt")

package com.dorvinia.cylavik.livebusiness.live.utils

import android.app.Activity
import com.google.gson.Gson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.dorvinia.cylavik.lzlogan.Logz
import com.zentezo.zalnera.live.service.common.utils.Log

fun describeOtherActivities(curr: LiveStudioActivity): String {
    MethodTracer.i(108867)
    val list: List<Activity>? = ActivityTaskManager.instance.findActivities(LiveStudioActivity::class.java)
    if (list.isNullOrEmpty()) {
        MethodTracer.o(108867)
        return ""
    }
    val list2: ArrayList<Log> = arrayListOf()
    try {
        list.forEach { act ->
            if (act != curr && act is LiveStudioActivity) {
                // This calls Activity.releaseInstance through a wrapper that turns any throwable
                // into false.
                val b = act.tryReleaseInstance()
                val log = Log(
                    hash = Integer.toHexString(act.hashCode()),
                    finished = act.isFinishing,
                    destroyed = act.isDestroyed,
                    isResume = act.isResume,
                    tryRelease = b
                )
                list2.add(log)
                // The trail is handed to the executor, so its toString runs on that task and not
                // on the calling thread.
                MyTaskExecutor.execute {
                    act.logActivity()
                }
            }
        }
        val s = Gson().toJson(list2)
        MethodTracer.o(108867)
        return s
    } catch (e: Throwable) {
        MethodTracer.o(108867)
        return ""
    }
}

private fun LiveStudioActivity.logActivity() {
    MethodTracer.i(108870)
    Logz.i("LiveStudio----->${mLiveStudioLeakUtils}")
    MethodTracer.o(108870)
}

private fun LiveStudioActivity.tryReleaseInstance(): Boolean {
    MethodTracer.i(108868)
    // The result is logged on success. An error goes to Logz.e and counts as not released.
    val released = try {
        val b = releaseInstance()
        Logz.i("LiveStudio----->tryReleaseInstance:${b}")
        b
    } catch (e: Throwable) {
        Logz.e(e)
        false
    }
    MethodTracer.o(108868)
    return released
}
