/*
 * Collects diagnostics about other live studio activities still tracked by the activity task
 * manager. readDebugInfo skips the current activity and calls tryReleaseInstance on each of the
 * others. For each one it records the hash, finishing, destroyed and resumed flags and the release
 * result in a Log record, and queues a log of that activity's trace on a task executor. It returns
 * the records as JSON, or an empty string when there are none or anything throws. logToStack
 * writes the current thread's stack to the log, but only in the tower environment.
 */
@file:JvmName("LiveStudioLeakUtilsKt")

package com.zentezo.zalnera.live.service.common.utils

import com.google.gson.Gson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.zalnera.itnet.ITNetConfManager
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * Ten seconds in milliseconds: 10 * 1000 = 10000.
 */
const val TRY_RELEASE_TIME: Long = 10 * 1000

fun readDebugInfo(curr: LiveStudioActivity): String {
    MethodTracer.i(12647);
    val liveStudioActivities = ActivityTaskManager.instance.findActivities(LiveStudioActivity::class.java)

    if (liveStudioActivities.isNullOrEmpty()) {
        MethodTracer.o(12647);
        return ""
    }

    val logs = ArrayList<Log>()
    try {
        for (liveStudioActivity in liveStudioActivities) {

            if (liveStudioActivity == curr) continue
            // The type check also smart-casts the element, so its activity-specific members can be
            // read below.
            if (liveStudioActivity !is LiveStudioActivity) continue

            // Activity.releaseInstance asks the system to destroy this activity to free its
            // resources; its boolean result is stored in the record.
            val release = tryReleaseInstance(liveStudioActivity)

            val hash = Integer.toHexString(liveStudioActivity.hashCode())
            val finished = liveStudioActivity.isFinishing
            val destroyed = liveStudioActivity.isDestroyed
            val isResume = liveStudioActivity.isResume

            logs.add(Log(hash, finished, destroyed, isResume, release))

            // The trace is logged later on the executor, so it may include events appended after
            // this snapshot.
            MyTaskExecutor.execute {
                MethodTracer.i(12650);
                Logz.i("LiveStudio----->${liveStudioActivity.mLiveStudioLeakUtils}")
                MethodTracer.o(12650);
            }
        }
        val string = Gson().toJson(logs)
        MethodTracer.o(12647);
        return string;
    } catch (e: Throwable) {
        MethodTracer.o(12647);
        return "";
    }
}

private fun tryReleaseInstance(activity: LiveStudioActivity): Boolean {
    MethodTracer.i(12648);
    try {
        val releaseInstance = activity.releaseInstance()
        Logz.i("LiveStudio----->tryReleaseInstance:${releaseInstance}")
        MethodTracer.o(12648);
        return releaseInstance;
    } catch (e: Throwable) {
        Logz.e(e)
        MethodTracer.o(12648);
        return false;
    }
}

fun logToStack() {
    MethodTracer.i(12649);
    if (!ITNetConfManager.isTowerEnv()) {
        MethodTracer.o(12649);
        return
    }

    // The current thread's stack is taken from the snapshot of all live threads' stacks, and each
    // frame is written on its own line.
    val stackMap = Thread.getAllStackTraces()[Thread.currentThread()]!!
    val builder = StringBuilder()
    for (stack in stackMap) {
        builder.append(stack.toString()).append("\n")
    }
    Logz.i("LiveStudio----->${builder}")
    MethodTracer.o(12649);
}
