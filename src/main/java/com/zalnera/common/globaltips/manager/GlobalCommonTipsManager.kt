/*
 * Shows app-wide tips one at a time in a top toast on the foreground activity, without tying them
 * to any page. showTip puts a tip on the wait queue and, if no executor exists, binds a container
 * to the top activity and starts a looper thread. On that thread a detector runs about once a
 * second: it counts down each shown tip's timeout, recycles expired tips, reschedules itself and
 * calls callExector. callExector promotes one waiting tip, hands unshown tips to the container and
 * tears everything down once both queues are empty. Destroying the bound activity also tears the
 * executor down.
 */
package com.zalnera.common.globaltips.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.zalnera.common.globaltips.bean.IGlobalTip
import com.zalnera.common.globaltips.widget.GlobalCommonTipsContainer
import com.zalnera.common.globaltips.widget.IGlobalCommonTipsContainer
import com.zalnera.common.notification.toppush.ToastTop
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 1、该类为全局共享tip，并不与指定页面相关联
 * 2、tip的展示将采用ToastTop弹出的方式在顶部展示
 */
object GlobalCommonTipsManager : ICommonGlobalTipController {
    // 同时最大允许展示的执行任务数量
    private val maxExectoSize = 1
    private const val TAG = "GlobalTipsManager"
    /**
     * Both stay null while no executor runs; the handler belongs to the tip thread's looper, and
     * exector() treats a null handler as the sign to build one.
     */
    private var globalTipThread: Thread? = null
    private var globalTipHandler: Handler? = null
    /**
     * Holds the top toast that hosts the container; only destoryExector dismisses it.
     */
    private var mToastManager: ToastTop? = null
    /**
     * Read only when bindToast creates a container, so a change affects later containers and not
     * the one on screen.
     */
    private var mClipEnbale = true
    private var mGlobalTipsContainer: IGlobalCommonTipsContainer? = null
    /**
     * Message code that makes the tip thread's handler quit its looper.
     */
    private val exitFlag = 5009
    /**
     * Tips currently on screen; a tip enters only while the queue holds fewer than maxExectoSize.
     */
    @Volatile
    private var execQueue: MutableList<IGlobalTip> = CopyOnWriteArrayList()

    /**
     * Tips from showTip in arrival order; the list also serves as the lock between adding and
     * teardown.
     */
    @Volatile
    private var waitQueue: MutableList<IGlobalTip> = CopyOnWriteArrayList()

    /**
     * Activity the current container is attached to, compared by identity in onDestroy.
     */
    @Volatile
    private var mBoundActivity: Activity? = null

    @Volatile
    private var mActivityObserver: DefaultLifecycleObserver? = null

    /**
     * Tips due for dismissal, filled by the detector or dismissTip and drained by startRecycle.
     */
    @Volatile
    private var timeOutQueue = CopyOnWriteArrayList<IGlobalTip>()

    /**
     * 超时检测器
     * 每次执行时递减执行队列中Tip的剩余时间，超时的Tip放入超时队列并回收，随后重新启动定时器
     */
    private val globalTipTimeOutDetector = object : Runnable {
        override fun run() {
            Logz.tag(TAG).i("超时检测中 execQuue Size = ${execQueue.size}")
            if (execQueue.size > 0) {
                for (index in 0 until execQueue.size) {
                    execQueue.getOrNull(index)?.let {
                        Logz.tag(TAG).i("超时检测中,${timeOutQueue.size},time= ${it.getTipTimeOut()} ")
                        // Each tick is about one second, so the timeout counts ticks: a tip set to
                        // 3 reaches 0 on the third run and is queued, since 0 < 1.
                        it.setTipTimeOut(it.getTipTimeOut() - 1)
                        if (it.getTipTimeOut() < 1) {
                            //放入超时队列待销毁
                            timeOutQueue.add(it)
                        }
                    }
                }
            }

            if (timeOutQueue.isNotEmpty()) {
                Logz.tag(TAG).i("超时检测中,发现需要回收超时组件 长度：${timeOutQueue.size}")
                this@GlobalCommonTipsManager.startRecycle(DismissFlag.TimeOut)
            }

            // Rescheduled before callExector, so a teardown there leaves only this future post,
            // which quitSafely drops.
            this@GlobalCommonTipsManager.startTimeOutDetector()
            callExector()
        }
    }

    private fun destoryExector(hasDismissAnim: Boolean = false) {
        //执行容器销毁方法
        if (hasDismissAnim) mGlobalTipsContainer?.destoryContainer()
        execQueue.clear()
        waitQueue.clear()
        timeOutQueue.clear()
        globalTipHandler?.sendEmptyMessage(exitFlag)
        globalTipThread?.interrupt()
        //释放引用
        globalTipThread = null
        globalTipHandler = null
        //释放toast
        mToastManager?.dismiss()
        //移除容器
        mGlobalTipsContainer = null
        mBoundActivity = null
    }

    /**
     * 从指定队列中，删除指定tip，改为放入超时队列并执行销毁
     */
    private fun dismissTip(
        targetFilter: MutableList<IGlobalTip>,
        needDismissTip: IGlobalTip,
        dismissFlag: DismissFlag
    ): Boolean {
        if (targetFilter.isNotEmpty()) {
            // Matches by tip id rather than identity and takes only the first match.
            targetFilter.filter { it.getTipId() == needDismissTip.getTipId() }.run {
                if (isNotEmpty()) this[0] else null
            }?.let { targetTip ->
                targetFilter.remove(targetTip)
                this.timeOutQueue.add(targetTip)
                // Recycles at once with the caller's flag instead of waiting for the next tick.
                startRecycle(dismissFlag)
                return true
            }
        }
        return false
    }

    /**
     * 隐藏并回收超时队列中的Tip
     */
    private fun startRecycle(dismissFlag: DismissFlag) {
        Logz.tag(TAG).i("处理组件自动隐藏任务 长度：${timeOutQueue.size}")
        if (timeOutQueue.isEmpty()) return
        try {
            // Works on a snapshot, so tips added during the loop survive the removeAll below.
            val recycled = timeOutQueue.toList()
            for (tip in recycled) {
                tip.let {
                    Logz.tag(TAG).i("命中${it.getTipId()}执行自动隐藏")
                    try {
                        it.dismiss(dismissFlag)
                        //手动触发container的销毁
                        mGlobalTipsContainer?.dismissTip(it)
                    } catch (e: Throwable) {
                        Logz.tag(TAG).i("隐藏Tip ${it.getTipId()} 出现异常：$e")
                    }
                    // Removed even if dismiss threw, so a failing tip cannot hold the execution
                    // slot.
                    execQueue.remove(it)
                }
            }
            // Only the entries dismissed above are removed, so a tip that another thread queues
            // meanwhile is recycled too instead of being cleared unseen.
            timeOutQueue.removeAll(recycled)
        } catch (e: Throwable) {
        }
    }

    /**
     * 启动超时回收定时器
     */
    private fun startTimeOutDetector(delayed: Long = 1000) {
        Logz.tag(TAG).i("启动定时器 当前定时器是否为空：${globalTipHandler == null} $delayed")
        // Does nothing after teardown because the handler is null, which ends the rescheduling
        // chain.
        globalTipHandler?.postDelayed(globalTipTimeOutDetector, delayed)
    }

    fun setPopClipEnable(clipEnable: Boolean): GlobalCommonTipsManager {
        mClipEnbale = clipEnable
        return this
    }

    /**
     * 初始化ToastTop和Tip容器，并在页面销毁时销毁执行器
     */
    private fun bindToast() {
        // With no live activity, no container is made; tips still pass through the queues, but the
        // container calls are skipped.
        val activity: Activity? = ActivityTaskManager.instance.findTopAliveActivity()
        Logz.tag(TAG).i("bindToast 当前activity: $activity")
        if (activity != null && !activity.isFinishing()) {
            if (activity is AppCompatActivity) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    // Drops the observer from an earlier binding before registering a new one.
                    mActivityObserver?.let { activity.lifecycle.removeObserver(it) }
                    //监听当前AppCompatActivity 在其销毁时,触发外部的的销毁动作
                    mActivityObserver = object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            owner.lifecycle.removeObserver(this)
                            // Only the activity the running executor is bound to tears it down.
                            if (mBoundActivity !== activity) return
                            Logz.tag(TAG).i("当前页面被关闭,清理缓存元素")
                            execQueue.let {
                                for (iTip in it) {
                                    // Tips get ActivityDestroy here, because destoryExector clears
                                    // the queues without dismissing them.
                                    iTip.dismiss(DismissFlag.ActivityDestroy)
                                }
                            }
                            waitQueue.let {
                                for (iTip in it) {
                                    iTip.dismiss(DismissFlag.ActivityDestroy)
                                }
                            }
                            // Without the dismiss animation, so destoryContainer is not called on
                            // this path.
                            destoryExector()
                        }
                    }.also { activity.lifecycle.addObserver(it) }
                }
            }
            // Built on the activity's window context and wired back to this manager as its
            // controller.
            val globalCommonTipsContainer =
                GlobalCommonTipsContainer(activity.window.context).apply {
                    this.setClipEanble(mClipEnbale)
                    bindController(this@GlobalCommonTipsManager)
                }

            Logz.tag(TAG).i("马上展示出Tip弹窗")
            // NOT_CANCEL_AUTO keeps the toast up until destoryExector; setView may return null,
            // which leaves mToastManager null.
            mToastManager = ToastTop.with(activity).setDuration(ToastTop.NOT_CANCEL_AUTO)
                .setView(globalCommonTipsContainer)
                ?.apply { show() }
            mGlobalTipsContainer = globalCommonTipsContainer
            mBoundActivity = activity
        }
    }

    /**
     * 准备执行线程
     */
    private fun exector() {
        // A null handler means either no thread or a thread still starting; in the second case,
        // initExector's thread check prevents a second start.
        if (globalTipHandler == null) initExector()
    }

    /**
     * 调度器，用于执行等待队列的Tip展示和回收循环
     *
     * 调度规则
     * 1、如果执行队列长度不足 最大允许数，且等待队列有数据，则将等待队列中第一个弹出至执行队列。
     * 2、遍历执行队列，将其中所有未展示的内容调用展示方法完成业务Tip实现类的内部展示动作。
     * 3、在执行回收流程之前，会进行是否终止的校验，如果两个队列都为空了说明展示任务以全部完成，需要关闭执行器等待下一次使用。
     */
    private fun callExector() {
        //判断是否有等待队列
        if (execQueue.size < maxExectoSize && waitQueue.isNotEmpty()) {
            Logz.tag(TAG).i("执行器发现不满载，从等待队列提取一个Tip进执行队列")
            // Takes the head of the wait queue, so tips are shown first in, first out.
            val targetTip = waitQueue.getOrNull(0)
            targetTip?.let { target ->
                val tmpList = ArrayList<IGlobalTip>()
                execQueue.forEach {
                    if (it.getTipId() == target.getTipId()) {
                        tmpList.add(it)
                    }
                }
                Logz.tag(TAG).i("执行器发现不满载，过滤相同的tip：${tmpList.size} ${tmpList.isEmpty()}")
                // A waiting tip whose id is already executing is dropped, not queued twice; with
                // the limit at 1 this branch runs only when the execution queue is empty.
                if (tmpList.isEmpty()) {
                    Logz.tag(TAG).i("执行器发现不满载，对 ${target.getTipId()} 加入执行队列")
                    execQueue.add(target)
                }
                waitQueue.remove(target)
            }
        }

        Logz.tag(TAG).i("执行器发现执行队列长度：${execQueue.size} 等待队列： ${waitQueue.size}")
        execQueue.forEach {
            Logz.tag(TAG).i("执行器遍历执行队列中，当前tipId: ${it.getTipId()} 是否已展示：${it.getTag()}")
            // Each tip's tag must hold a Boolean; false means it has not yet been handed to the
            // container.
            if (!(it.getTag() as Boolean)) {
                //标记为true，避免后续循环中被重复执行
                it.setTag(true)
                Logz.tag(TAG).i("执行器发现有未执行展示的tip,进行展示 tipId: ${it.getTipId()}")
                mGlobalTipsContainer?.addTip(it)
            }
        }

        synchronized(waitQueue) {
            // Checked under the same lock showTip uses to add, so no tip can slip in between this
            // check and the clearing of the queues.
            if (execQueue.isEmpty() && waitQueue.isEmpty()) {
                Logz.tag(TAG).i("执行器发现当前自身可销毁")
                destoryExector(true)
            }
        }
    }

    /**
     * 初始化执行器：绑定Toast并启动执行线程
     */
    private fun initExector() {
        if (globalTipThread == null) {
            bindToast()
            // The random suffix from 1 to 100 only names the thread.
            globalTipThread = Thread(
                ExectorRunnable(),
                "TipThread_${(1..100).random()}"
            )
            globalTipThread?.start()
        }
    }

    override fun manualDismissTip(tip: IGlobalTip, dismissFlag: DismissFlag) {
        if (dismissTip(execQueue, tip, dismissFlag)) {
            Logz.tag(TAG).i("手动触发隐藏Tip:${tip.getTipId()}在执行队列中已命中")
        } else {
            // The wait-queue attempt runs inside the log message, so it happens only when the
            // execution queue had no match.
            Logz.tag(TAG)
                .i("手动触发隐藏Tip:${tip.getTipId()}在执行队列中是否已处理：${dismissTip(waitQueue, tip, dismissFlag)}")
        }
    }

    override fun showTip(tip: IGlobalTip) {
        Logz.tag(TAG).i("展示Tip ${tip.getTipId()} 当前Tip进入等待队列")
        // Added under the lock of the teardown check, so the tip is either seen there or added
        // after the executor is gone and rebuilt below.
        synchronized(waitQueue) { waitQueue.add(tip) }
        // Builds an executor only if none exists; otherwise the next detector tick picks the tip
        // up.
        exector()
    }

    private class ExectorRunnable : Runnable {
        override fun run() {
            Logz.tag(TAG).i("正在初始化执行线程")
            // The looper must be prepared first, because ExectorHandler's no-argument constructor
            // binds to the calling thread's looper.
            Looper.prepare()
            globalTipHandler = null
            globalTipHandler = ExectorHandler()
            Logz.tag(TAG).i("Handler初始化中")
            // A delay of 0 runs the first detection and scheduling pass at once.
            startTimeOutDetector(0)
            // Blocks until the exit message quits the looper, and then the thread ends.
            Looper.loop()
            Logz.tag(TAG).i("Handler已经被释放")
        }
    }

    @SuppressLint("HandlerLeak")
    private class ExectorHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == exitFlag) {
                Logz.tag(TAG).i("Handler 清理所有任务")
                // quitSafely runs messages already due and drops later ones, such as the next
                // detector post.
                Looper.myLooper()?.quitSafely()
            }
        }
    }

}
