/*
 * A test subclass, Link, fills in the manager's per-link steps with minimal ones. Adding a task
 * only offers it to the manager's queue, a timeout pass picks out the zombie tasks and a start
 * pass takes the head, and both passes record the command ids they handle. runLoop starts the
 * manager, and the test calls triggerSend once for each task it expects to start; the scans run on
 * a single-thread executor, so the test polls for their outcome with waitFor. Hook answers every
 * network callback with a fixed or empty value.
 */
package com.dorvinia.socket.network.task

import android.app.Application
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.Queue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The task queue under both links: tasks wait in priority order (then in the order they came),
 * each scan first drops the tasks that timed out and then starts what is at the head, and the
 * queue refuses tasks beyond its 64 places.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskManagerTest {

    private object Hook : INetHook {
        override fun readFile(fileName: String): String = ""
        override fun writeFile(content: String, fileName: String) {}
        override fun getCurrNetLabel(): Pair<Int, String> = 1 to "wifi"
        override fun reportSmartHeart(taskId: Int, badRtt: Any, isBad: Boolean) {}
        override fun onResponse(taskID: Int, cmdId: Int, errType: Int, errCode: Int, respBuffer: ByteBuffer?) {}
        override fun onTaskEndShort(taskId: Int, cmdId: Int, userContext: Any?, errType: Int, errCode: Int) = 0
        override fun onTaskEndLong(taskId: Int, cmdId: Int, userContext: Any?, errType: Int, errCode: Int) = 0
        override fun req2Buf(taskId: Int, cmdId: Int, userContext: Any?, reqBuffer: OutputStream, tag: String) = 0
        override fun buf2Resp(taskId: Int, cmdId: Int, userContext: Any?, respBuffer: ByteArray, tag: String) = 0
        override fun onNetState(errType: Int, state: String) {}
        override fun wakeLock(time: Long) {}
        override fun getNetInfo() = 1
        override fun checkAuthed(refresh: Boolean) = Pair(0, 0)
        override fun heartCmdId() = 0
        override fun heartReqBody(): ByteBuffer = ByteBuffer.allocate(0)
        override fun onPush(cmdId: Int, channelId: Int, body: ByteArray?) {}
        override fun onRecv(cmdId: Int, channelId: Int, size: Int, errCode: Int) {}
        override fun isPushCmdId(taskId: Int, cmdId: Int, body: ByteArray?) = false
        override fun avalancheCheck(task: Task, size: Int) = true
        override fun changeToLongChannel(host: TaskProfile) {}
    }

    private val executor = Executors.newSingleThreadExecutor()

    /** A link that starts one task a scan, the head of the queue; a zombie task counts as timed out. */
    private inner class Link : TaskManager(Hook, executor.asCoroutineDispatcher()) {
        // Written from the scans and read from the test thread, hence the copy-on-write lists.
        val started = CopyOnWriteArrayList<Int>()
        val timedOut = CopyOnWriteArrayList<Int>()

        fun go() = runLoop()

        // Only offers the task to the queue, so it returns false once the queue is full and sends
        // nothing itself.
        override fun startTask(task: Task): Boolean = mTaskList.offer(TaskProfile(task))
        fun kick() = triggerSend()
        // Puts each zombie task in finished and records its command id; it leaves the queue itself
        // untouched.
        override fun runOnTimeout(mTaskList: Queue<TaskProfile>, finished: MutableList<TaskProfile>) {
            mTaskList.filter { it.task.zombie }.forEach { timedOut.add(it.task.cmdId); finished.add(it) }
        }
        override fun runOnStartTask(mTaskList: Queue<TaskProfile>, finished: MutableList<TaskProfile>) {
            // Peeks without removing, so the head must leave the queue through finished before a
            // later scan can start the task behind it.
            val head = mTaskList.peek() ?: return
            started.add(head.task.cmdId)
            finished.add(head)
        }
        override fun clearTasks() = mTaskList.clear()
        override fun redoTasks() {}
        override fun retryTasks(errtype: Int, errcode: Int, op_cmdid: Int, op_taskId: Int) {}
        override fun stopTask(id: Long): Boolean = false
    }

    private var link: Link? = null

    @After
    fun stop() {
        // The manager is cancelled as a coroutine scope before its executor is shut down, so its
        // loop stops before its thread is interrupted.
        link?.cancel()
        executor.shutdownNow()
    }

    private fun task(cmdId: Int, priority: Int, zombie: Boolean = false) =
        Task(Task.LONG_CHANNEL, cmdId, null, null).also { it.priority = priority; it.zombie = zombie }

    /**
     * Polls every 10 ms for up to five seconds and returns either way; the assertions that follow
     * report any timeout.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!what() && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun scansStartByPriorityThenArrivalAndDropTimedOutTasksFirst() {
        val l = Link().also { link = it }
        l.startTask(task(1, priority = 5))
        l.startTask(task(2, priority = 1))
        l.startTask(task(3, priority = 1, zombie = true))
        l.startTask(task(4, priority = 5))
        l.startTask(task(5, priority = 0))
        l.go()
        repeat(4) { l.kick() }
        waitFor { l.started.size == 4 }

        // Smaller priority values start first: 0 before 1, and 1 before 5. Tasks 1 and 4 share
        // priority 5 and start in the order they were added. Task 3, a zombie, is dropped by a
        // timeout pass and never started.
        assertEquals(listOf(5, 2, 1, 4), l.started)
        assertEquals(listOf(3), l.timedOut)
        assertTrue(l.started.none { it == 3 })
        waitFor { !l.hasTask(1) && !l.hasTask(4) }
        assertFalse(l.hasTask(4))
    }

    @Test
    fun aFullQueueRefusesTheNextTask() {
        val l = Link().also { link = it }
        val tasks = (1..64).map { task(it, priority = 1) }
        // All 64 tasks are accepted.
        tasks.forEach { assertTrue(l.startTask(it)) }
        val extra = task(65, priority = 0)
        // Even at priority 0, ahead of every waiting task, the 65th task is refused rather than
        // displacing one.
        assertFalse(l.startTask(extra))
        assertFalse(l.hasTask(extra.taskId.toLong()))
        assertTrue(l.hasTask(tasks[0].taskId.toLong()))
    }
}
