/*
 * Tracks download status and progress per URL and relays them to registered
 * Downloader.TaskCallback listeners on the main thread. Downloader status codes arrive through
 * updateStatus and are mapped by toInternalStatus to controller states 0 to 6. Each
 * CallbackStatusController checks a move against transitionTable and, if it is allowed, posts the
 * matching callback through the handler. A repeating timer on the work thread's looper samples the
 * weakly held running tasks and pushes the progress of downloading ones into their controllers.
 * registerTaskCallback seeds a new controller from taskManager, so earlier state is restored only
 * after bindTaskManager has run.
 */
package com.zentezo.walrus.download.walrusdownloader.task

import android.os.Handler
import android.os.Looper

import com.zentezo.walrus.download.walrusdownloader.DLContext
import com.zentezo.walrus.download.walrusdownloader.Downloader
import com.zentezo.walrus.download.walrusdownloader.task.execpt.TaskExecuteException
import com.zentezo.walrus.download.walrusdownloader.utils.CountDownTimer
import com.zentezo.walrus.download.walrusdownloader.utils.LogUtils

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object CallbackManager {
    /**
     * Set by bindTaskManager; while it is null, registerTaskCallback creates controllers without
     * seeding them from an existing task.
     */
    private var taskManager: TaskManager? = null
    /**
     * Bound to the main looper; every post helper and notifyCompleted go through it, so all
     * TaskCallback methods run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Created by startProgressTimer and cancelled from onTick if sampling throws.
     */
    private var progressTimer: CountDownTimer? = null
    private lateinit var onGatherProgress: (totlaTime: Long) -> Unit
    /**
     * One controller per URL, created on first registration and removed by unregisterTaskCallback
     * or by a terminal status in updateStatus.
     */
    private val controllers = ConcurrentHashMap<String, CallbackStatusController>()
    /**
     * A new map built in startProgressGathering, so later changes to the caller's map are not seen
     * here. The weak references leave collected tasks as null entries, which sampling and
     * moveToStatus(3) skip.
     */
    private var runningTasks: MutableMap<String, WeakReference<Task>> = mutableMapOf()

    //0 none 1 pending 2 paused 3 downloading 4 completed 5 error 6 removed
    private val transitionTable: MutableMap<Int, ArrayList<Int>> = HashMap()

    /**
     * The key is the current controller status and the list holds the statuses it may move to;
     * canTransition rejects anything else. For example, completed (4) can only go to removed (6)
     * or paused (2), and only error (5) or removed (6) can return to none (0).
     */
    init {
        //none_>任意
        transitionTable[0] = arrayListOf(1, 2, 4, 3, 5, 6)
        transitionTable[1] = arrayListOf(2, 3, 4, 5, 6)
        //双向互通
        transitionTable[2] = arrayListOf(1, 3, 6)
        transitionTable[3] = arrayListOf(1, 2, 4, 5, 6)
        transitionTable[4] = arrayListOf(6, 2)
        transitionTable[5] = arrayListOf(0, 2, 6)
        transitionTable[6] = arrayListOf(0, 2)
    }

    fun bindTaskManager(taskManager: TaskManager) {
        this.taskManager = taskManager
    }

    /**
     * Replaces the sampled task set, stores the listener and starts a timer; onGatherProgress
     * receives the difference between the timer's total time and its remaining time on each tick.
     */
    fun startProgressGathering(
        dlContext: DLContext,
        runningTasks: MutableMap<String, Task>,
        onGatherProgress: (totlaTime: Long) -> Unit
    ) {
        CallbackManager.runningTasks = runningTasks.asIterable().map {
            Pair(it.key, WeakReference(it.value))
        }.toMap().toMutableMap()
        this.onGatherProgress = onGatherProgress
        startProgressTimer(dlContext)
    }

    private fun startProgressTimer(dlContext: DLContext) {
        // Long.MAX_VALUE makes the countdown effectively endless, so ticks at the 100 ms interval
        // continue until the timer is cancelled.
        val totalTime = Long.MAX_VALUE
        progressTimer =
            object : CountDownTimer(dlContext.workThread.looper, totalTime, 100) {
                override fun onFinish() {
                }

                // Runs on the work thread's looper, so controller fields are updated there, while
                // their callbacks still land on the main thread.
                override fun onTick(millisUntilFinished: Long) {
                    try {
                        //统计进度
                        for ((_, value) in runningTasks) {
                            value.get()?.let {
                                val info = it.taskInfo
                                // 50: downloading
                                if (info.status == 50) {
                                    // Only downloading tasks are sampled; updateProgress decides
                                    // whether the values changed enough to notify anyone.
                                    controllers[info.url]?.updateProgress(
                                        info.progress, it.speed
                                    )
                                    info(
                                        nameSpace = "CallbackManager_sample",
                                        msg = "progress=${info.progress}, speed=${it.speed}"
                                    )
                                }
                            }
                        }
                        //回调
                        onGatherProgress(totalTime - millisUntilFinished)
                    } catch (e: Exception) {
                        LogUtils.error(msg = "startProgressGathering onTick error", tr = e)
                        // Any exception stops sampling for good, until startProgressGathering
                        // starts a new timer.
                        progressTimer?.cancel()
                    }
                }

            }
        progressTimer?.start()
    }

    // maps a downloader status code to a controller status
    private fun toInternalStatus(status: Int): Int {
        // Downloader codes map one to one (for example 50 becomes 3 and -10 becomes 5); any
        // unlisted code falls through to 0 (none).
        when (status) {
            -10 -> return 5
            30 -> return 1
            40 -> return 2
            50 -> return 3
            20 -> return 4
            10 -> return 6
        }
        return 0
    }

    /**
     * Only the first registration for a URL creates and seeds a controller; later ones just add
     * the callback, which then has the current state replayed to it.
     */
    fun registerTaskCallback(url: String, callback: Downloader.TaskCallback) {
        if (controllers[url] == null) {
            controllers[url] = CallbackStatusController(url)
            debug(
                nameSpace = "CallbackManager_registerTaskCallback",
                msg = "create Ctl"
            )

            taskManager?.findTask(url)?.let {
                debug(
                    nameSpace = "CallbackManager_registerTaskCallback",
                    msg = "task $it"
                )
                // A failed task carries its error code and message into a TaskExecuteException,
                // because moveToStatus(5) reads args[0] as the Throwable.
                if (it.status == -10) {
                    controllers[url]?.moveToStatus(
                        toInternalStatus(it.taskInfo.status),
                        TaskExecuteException(it.taskInfo.errorCode, it.taskInfo.errorMsg)
                    )
                } else {
                    controllers[url]?.moveToStatus(toInternalStatus(it.taskInfo.status))
                }
                // The controller is new and has no callbacks yet, so this only fills in its
                // fields; addCallback below replays them.
                controllers[url]?.updateProgress(
                    it.taskInfo.progress, it.speed
                )
            }
        }
        controllers[url]?.addCallback(callback)

    }

    /**
     * Codes 20, 10 and -10 (completed, removed, error) end tracking. The controller first posts
     * the change, then it is dropped with all its callbacks, so later events for the URL are
     * ignored until someone registers again.
     */
    fun updateStatus(url: String, status: Int, vararg args: Any?) {
        controllers[url]?.moveToStatus(toInternalStatus(status), *args)
        if (status == 20 || status == 10 || status == -10) {
            unregisterTaskCallback(url)
        }
    }

    fun listUrls(): List<String> {
        val result = mutableListOf<String>()
        for ((key, _) in controllers) {
            result.add(key)
        }
        return result
    }


    /**
     * Replays one internal status to a single callback. Status 0 sends nothing, and t is only
     * passed on for error (5).
     */
    fun notifyStatus(
        url: String,
        status: Int,
        t: Throwable?,
        cb: Downloader.TaskCallback
    ) {
        when (status) {
            0 -> {
            }
            // Completed, like every other status, is posted to the main thread.
            4 -> {
                notifyCompleted(url, cb)
            }
            3 -> {
                postDownloading(url, cb)
            }
            2 -> {
                postPaused(url, cb)
            }
            1 -> {
                postPending(url, cb)
            }
            5 -> {
                postError(url, cb, t)
            }
            6 -> {
                postRemoved(url, cb)
            }
        }

    }

    private fun postDownloading(url: String, cb: Downloader.TaskCallback) {
        handler.post {
            invokeDownloading(cb, url)
        }
    }

    private fun invokeDownloading(
        callback: Downloader.TaskCallback,
        url: String
    ) {
        // Internal 3 is reported back as downloader code 50, the inverse of toInternalStatus; the
        // other invoke methods and notifyCompleted map back the same way (2 to 40, 5 to -10, 4 to
        // 20, 1 to 30, 6 to 10).
        callback.onStatusChanged(url, 50)
    }

    private fun postPaused(url: String, cb: Downloader.TaskCallback) {
        handler.post {
            invokePaused(cb, url)
        }
    }

    private fun invokePaused(
        callback: Downloader.TaskCallback,
        url: String
    ) {
        callback.onStatusChanged(url, 40)
    }

    private fun postError(url: String, cb: Downloader.TaskCallback, tr: Throwable?) {
        handler.post {
            invokeError(cb, url, tr)
        }
    }

    private fun invokeError(
        callback: Downloader.TaskCallback,
        url: String,
        e: Throwable?
    ) {
        callback.onStatusChanged(url, -10, e)
    }

    private fun notifyCompleted(url: String, callback: Downloader.TaskCallback) {
        handler.post {
            callback.onStatusChanged(url, 20)
        }
    }

    private fun postPending(url: String, cb: Downloader.TaskCallback) {
        handler.post {
            invokePending(cb, url)
        }
    }

    private fun invokePending(
        callback: Downloader.TaskCallback,
        url: String
    ) {
        callback.onStatusChanged(url, 30)
    }

    private fun postRemoved(url: String, cb: Downloader.TaskCallback) {
        handler.post {
            invokeRemoved(cb, url)
        }
    }

    private fun invokeRemoved(callback: Downloader.TaskCallback, url: String) {
        callback.onStatusChanged(url, 10)
    }

    /**
     * Returns null when the URL has no controller; otherwise it returns Unit, whether or not the
     * move was allowed.
     */
    fun markCompleted(url: String): Unit? {
        return controllers[url]?.moveToStatus(4)
    }

    private fun postProgress(
        url: String,
        prog: Int,
        speed: Int,
        cb: Downloader.TaskCallback
    ) {
        handler.post {
            invokeProgress(cb, url, prog, speed)
        }
    }

    //post event
    private fun invokeProgress(
        callback: Downloader.TaskCallback,
        url: String,
        prog: Int,
        speed: Int
    ) {
        callback.onProgressChanged(url, prog, speed)
    }


    /**
     * With a callback, only that one is removed, and the controller is dropped once none remain;
     * with null, the controller and every callback go at once.
     */
    fun unregisterTaskCallback(url: String, callback: Downloader.TaskCallback? = null) {
        callback?.let {
            controllers[url]?.let {
                it.removeCallback(callback)
                if (it.callbacks.size == 0) {
                    controllers.remove(url)
                }
            }
        } ?: run {
            controllers.remove(url)
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class CallbackStatus

    /**
     * Holds the last known status, progress, speed and error for one URL and fans every accepted
     * change out to its callbacks.
     */
    private class CallbackStatusController(private val url: String) {

        @CallbackStatus
        private var status: Int = 0
        private var progress: Int = 0
        private var speed: Int = 0
        private var error: Throwable? = null
        val callbacks = ArrayList<Downloader.TaskCallback>()
        /**
         * Captured on entering downloading (3); pending (1) reads progress from it while the task
         * is still reachable.
         */
        private var task = WeakReference<Task>(null)

        /**
         * A move that is not in transitionTable leaves status, progress and error untouched. A
         * move to 0 passes the table but reaches the else branch, which only logs. Callbacks are
         * copied first, so the posted set is fixed for this change.
         */
        fun moveToStatus(dstStatus: Int, vararg args: Any?) {
            debug(
                nameSpace = "CallbackStatusController_moveToStatus",
                msg = "$status,$dstStatus,url=$url"
            )
            if (canTransition(status, dstStatus)) {
                val callbackCopy = filterNonNull(callbacks)
                when (dstStatus) {
                    4 -> {
                        if (status < 100) {
                            // Progress is forced to 100 and speed to 0 before status becomes 4,
                            // because updateProgress only posts a forward step while status is not
                            // yet 4 or 5.
                            updateProgress(100, 0)
                        }
                        status = 4
                        error = null
                        notifyCompleted(callbackCopy)
                    }
                    3 -> {
                        // Null if the URL is not in the sampled map or its task was collected.
                        task = WeakReference<Task>(runningTasks[url]?.get())
                        status = 3
                        error = null
                        notifyDownloading(callbackCopy)
                    }
                    1 -> {
                        status = 1
                        task.get()?.let {
                            updateProgress(it.taskInfo.progress, 0)
                        }
                        error = null
                        notifyPending(callbackCopy)
                    }
                    2 -> {
                        // When pausing a completed task, the old status is kept so that progress 0
                        // can be posted after the paused callback.
                        val oldStatus = status
                        status = 2
                        error = null
                        notifyPaused(callbackCopy)
                        if (oldStatus == 4) {//同时进度置为0
                            updateProgress(0, 0)
                        }
                    }
                    5 -> {
                        status = 5
                        // Callers must pass the Throwable as args[0], as updateStatus(url, -10, e)
                        // and registerTaskCallback do; an empty args array makes this throw.
                        error = args[0] as Throwable
                        notifyError(callbackCopy, error)
                    }
                    6 -> {
                        status = dstStatus
                        error = null
                        val callbackCopy = filterNonNull(callbacks)
                        notifyRemoved(callbackCopy)
                    }
                    else -> {
                        debug(
                            nameSpace = "CurrentStatus",
                            msg = "not support $status to $dstStatus,skip."
                        )
                    }
                }
            } else {
                debug(
                    nameSpace = "CurrentStatus",
                    msg = "not support $status to $dstStatus,skip."
                )
            }
        }

        private fun notifyRemoved(callbackCopy: ArrayList<Downloader.TaskCallback>) {
            callbackCopy.forEach {
                postRemoved(url, it)
            }
        }

        private fun notifyPending(callbackCopy: ArrayList<Downloader.TaskCallback>) {
            callbackCopy.forEach {
                postPending(url, it)
            }
        }

        private fun notifyPaused(callbackCopy: ArrayList<Downloader.TaskCallback>) {
            callbackCopy.forEach {
                postPaused(url, it)
            }
        }

        private fun notifyDownloading(callbackCopy: ArrayList<Downloader.TaskCallback>) {
            callbackCopy.forEach {
                postDownloading(url, it)
            }
        }

        private fun notifyError(
            callbackCopy: ArrayList<Downloader.TaskCallback>,
            error: Throwable?
        ) {
            callbackCopy.forEach {
                postError(url, it, error)
            }
        }

        private fun notifyCompleted(callbackCopy: ArrayList<Downloader.TaskCallback>) {
            callbackCopy.forEach {
                notifyCompleted(url, it)
            }
        }

        fun filterNonNull(other: Collection<Downloader.TaskCallback?>): ArrayList<Downloader.TaskCallback> {
            return ArrayList<Downloader.TaskCallback>(other.size).apply {
                other.forEach { cb ->
                    cb?.let { this.add(it) }
                }
            }
        }

        /**
         * A status with no row returns false, and no row lists its own key, so repeating the
         * current status is a no-op.
         */
        fun canTransition(src: Int, change: Int): Boolean {
            return transitionTable[src]?.contains(change) ?: false
        }

        fun removeCallback(cb: Downloader.TaskCallback) {
            callbacks.remove(cb)
        }

        /**
         * A new callback first has the current status and progress posted to it, so late
         * subscribers see the state without waiting for the next change; a callback already
         * present is ignored.
         */
        fun addCallback(cb: Downloader.TaskCallback) {
            if (!callbacks.contains(cb)) {
                sendCurrentStatus(cb)
                sendCurrentProgress(cb)
                callbacks.add(cb)
            }
        }

        private fun sendCurrentStatus(callback: Downloader.TaskCallback) {
            notifyStatus(url, status, error, callback)
        }

        private fun sendCurrentProgress(callback: Downloader.TaskCallback) {
            postProgress(url, progress, speed, callback)
        }

        /**
         * Progress only moves forward within 1..100, except an explicit 0, which resets it and
         * always posts. A forward step posts only outside completed (4) and error (5), while a
         * changed non-negative speed always posts. Example: with progress 40 and speed 0, a call
         * with (30, 500) keeps 40 but posts 40 with speed 500.
         */
        fun updateProgress(prog: Int, speed: Int) {
            var shouldUpdate = false
            if (prog in 1..100 && progress < prog) {
                this.progress = prog
                shouldUpdate = (status != 4 && status != 5)
            }
            if (prog == 0) {
                this.progress = prog
                shouldUpdate = true
            }

            if (speed >= 0 && this.speed != speed) {
                shouldUpdate = true
                this.speed = speed
            }

            if (shouldUpdate) {
                //clone一份放着
                val callbackCopy = filterNonNull(callbacks)
                callbackCopy.forEach {
                    postProgress(url, progress, this.speed, it)
                }
            }
        }
    }
}
