/*
 * Queues global tips and shows them one at a time in a container hosted by a ToastTop on the top
 * alive activity. showTip puts a tip into the wait queue and, on first use, binds the container
 * and starts a worker thread with its own Looper. A detector on that thread ticks every second: it
 * counts down each shown tip's timeout, hides expired tips through the dismiss queue, and moves
 * the head of the wait queue into the execute queue when there is room. When both queues are
 * empty, clearAll tears down the container, the toast and the thread, and
 * PopupTaskManager.executeQueue is called; the next showTip builds everything again.
 */
package com.zalnera.common.globaltips.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.annotation.SuppressLint

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.zalnera.base.dialogmanager.PopupTaskManager
import com.zalnera.base.ext.isNotNull
import com.zalnera.common.globaltips.bean.IGlobalTip
import com.zalnera.common.globaltips.widget.GlobalTipsContainer
import com.zalnera.common.globaltips.widget.IGlobalTipsContainer
import com.zalnera.common.notification.toppush.ToastTop
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz

import java.util.concurrent.ConcurrentLinkedDeque

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements IGlobalTipController and is passed to each new container through bindController.
 */
object GlobalTipsManager: IGlobalTipController {

    /**
     * Set only at the end of bindToast and nulled by clearAll; the destroy observer compares
     * against it to tell whether its activity still owns the live container.
     */
    private var container: IGlobalTipsContainer? = null
    private var toastTop: ToastTop? = null
    /**
     * Last tip handed to the container by dispatchTips; read for priority and business-type checks
     * and reset only by clearAll.
     */
    private var currentTip: IGlobalTip? = null
    @Volatile
    private var executeQueue = ConcurrentLinkedDeque<IGlobalTip>()
    @Volatile
    private var waitQueue = ConcurrentLinkedDeque<IGlobalTip>()
    @Volatile
    private var dismissQueue = ConcurrentLinkedDeque<IGlobalTip>()
    private var handler: Handler? = null
    private var thread: Thread? = null
    /**
     * Message code that tells the worker Looper to quit.
     */
    private const val clearAllMessage = 5009
    /**
     * With a limit of one, a waiting tip is promoted only when the execute queue is empty.
     */
    private const val maxExecuteSize = 1
    private var clipEnable = true

    /**
     * 绑定Toast
     */
    private fun bindToast() {
        val activity = ActivityTaskManager.instance.findTopAliveActivity()
        Logz.tag("GlobalTipsManager").i("bindToast 当前activity: $activity")
        // With no live activity nothing is bound, so container and toastTop stay null, later
        // addTip calls do nothing, and tips still time out.
        activity?.takeIf { !it.isFinishing }?.let {
            val anchorView = activity.window.context
            val showTip = GlobalTipsContainer(anchorView)
            if (activity is AppCompatActivity) {
                // The observer is added from the main dispatcher, since lifecycle observers must
                // be registered on the main thread.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // A newer bindToast may have replaced the container, so a destroyed
                            // older activity must not tear down the current one.
                            if (container !== showTip) return
                            Logz.tag("GlobalTipsManager").i("当前页面被关闭,清理缓存元素")
                            executeQueue.forEach {
                                it.dismiss(DismissFlag.ActivityDestroy)
                            }
                            waitQueue.forEach {
                                it.dismiss(DismissFlag.ActivityDestroy)
                            }
                            clearAll(false)
                        }
                    })
                }
            }
            showTip.setClipEanble(clipEnable)
            showTip.bindController(this)
            Logz.tag("GlobalTipsManager").i("马上展示出Tip弹窗")
            // NOT_CANCEL_AUTO keeps the toast up until clearAll dismisses it.
            toastTop = ToastTop.with(activity)
                .setDuration(ToastTop.NOT_CANCEL_AUTO)
                .setView(showTip)
            toastTop?.show()
            container = showTip
        }
    }

    /**
     * 确保执行器必备条件
     */
    private fun ensureExecutor() {
        // handler is assigned only on the worker thread, so it can still be null just after
        // startExecutor; the thread check in startExecutor stops a second thread from starting in
        // that gap.
        if (handler == null) {
            startExecutor()
        }
    }


    /**
     *  启动执行线程
     */
    private fun startExecutor() {
        if (thread == null) {
            // The container is bound on the caller's thread before the worker starts, so the first
            // dispatch already has somewhere to add tips.
            bindToast()
            thread = Thread({
                Logz.tag("GlobalTipsManager").i("正在初始化执行线程")
                Looper.prepare()
                handler = null
                // Handler() with no looper argument binds to the Looper just prepared on this
                // worker thread, so the detector and the quit message both run here.
                handler = object : Handler() {
                    @SuppressLint("HandlerLeak")
                    override fun handleMessage(msg: Message) {
                        // Only the quit code is handled; quitSafely drops delayed messages not yet
                        // due, which ends Looper.loop below.
                        if (msg.what == clearAllMessage) {
                            Logz.tag("GlobalTipsManager").i("Handler 清理所有任务")
                            val looper = Looper.myLooper()
                            if (looper != null) {
                                looper.quitSafely()
                            }
                        }
                    }

                }
                Logz.tag("GlobalTipsManager").i("Handler初始化中")
                //启动超时检测
                postTimeOutDetector(0)
                Looper.loop()
                Logz.tag("GlobalTipsManager").i("Handler已经被释放")
            }, "TipThread_${(1..100).random()}")
            thread?.start()
        }
    }


    /**
     *  处理组件自动隐藏任务
     */
    private fun dismissAutoHidden(dismissFlag: DismissFlag) {
        Logz.tag("GlobalTipsManager").i("处理组件自动隐藏任务 长度：${dismissQueue.size}")
        if (dismissQueue.isEmpty()) {
            return
        }
        kotlin.runCatching {
            // poll returns null once the deque is empty, which ends the sequence; if a dismiss
            // throws, runCatching ends the drain and the remaining tips stay queued.
            generateSequence { dismissQueue.poll() }.forEach {
                Logz.tag("GlobalTipsManager").i("命中${it.getTipId()}执行自动隐藏")
                it.dismiss(dismissFlag)
                container?.dismissTip(it)
                executeQueue.remove(it)
            }
        }
    }

    /**
     * 手动终止
     */
    override fun manualDismissTip(tip: IGlobalTip, dismissFlag: DismissFlag) {
        // Matches by tip id rather than identity, so a different instance with the same id hides
        // the queued one.
        fun dismissMatching(
            targetFilter: ConcurrentLinkedDeque<IGlobalTip>, needDismissTip: IGlobalTip, dismissFlag: DismissFlag
        ): Boolean {
            if (!targetFilter.isNullOrEmpty()) {
                val findTip = targetFilter.filter { it.getTipId() == needDismissTip.getTipId() }.firstOrNull()
                if (findTip != null) {
                    targetFilter.remove(findTip)
                    dismissQueue.add(findTip)
                    // This drains the whole dismiss queue, so any tips already queued there are
                    // hidden on this call too.
                    dismissAutoHidden(dismissFlag)
                    return true
                }
            }
            return false
        }
        // The execute queue is searched first and the wait queue only when no shown tip matches,
        // so a waiting tip can be removed before it ever shows.
        if (dismissMatching(executeQueue, tip, dismissFlag)) {
            Logz.tag("GlobalTipsManager").i("手动触发隐藏Tip:${tip.getTipId()}在执行队列中已命中")
        } else {
            val dealed = dismissMatching(waitQueue, tip, dismissFlag)
            Logz.tag("GlobalTipsManager").i("手动触发隐藏Tip:${tip.getTipId()}在执行队列中是否已处理：$dealed")
        }
    }

    /**
     * 取消当前正在展示的Tip
     */
    fun dismissCurrent() {
        currentTip?.let {
            // Goes through manualDismissTip, so nothing happens if the current tip is no longer in
            // either queue.
            manualDismissTip(it, DismissFlag.Click)
        }
    }

    /**
     * 获取当前的组件类型
     */
    fun getCurrentBusinessType(): Int {
        // 0 stands for no current tip.
        return currentTip?.getBusinessType() ?: 0
    }

    /**
     * 优先级较低的直接被抛弃
     * 终止当前的tip
     * 优先级低的直接回收
     */
    private fun dismissIfLowerPriority(newTips: IGlobalTip) {
        //如果前面是更低优先级的
        currentTip?.let {
            // Example: current type 2 and new type 5 means the current tip is dismissed; equal
            // types leave it showing.
            if (it.getBusinessType() < newTips.getBusinessType()) {
                dismissCurrent()
            }
        }
    }

    /**
     * 清理所有的数据
     */
    internal fun clearAll(hasDismissAnim: Boolean = false) {
        // Only the self-destroy path in dispatchTips passes true; the activity-destroy path skips
        // destoryContainer.
        if (hasDismissAnim) {
            container?.destoryContainer()
        }
        currentTip = null
        executeQueue.clear()
        waitQueue.clear()
        dismissQueue.clear()
        //清理定时器，终止退出当前线程
        handler?.sendEmptyMessage(clearAllMessage)
        thread?.interrupt()
        thread = null
        handler = null
        toastTop?.dismiss()
        container = null
    }

    /**
     * 是否包含业务中的tip
     */
    fun isCurrentBusinessType(businessType: Int?): Boolean {
        //不为空，且大于0的拿出来判断是否相等
        if (businessType.isNotNull() && (businessType
                ?: 0) > 0
        ) {
            // A positive type asks for that exact type; null or non-positive, for example 0, falls
            // to the else branch and returns true whenever any tip is current.
            return if (null == currentTip) false else {
                return currentTip?.getBusinessType() == businessType
            }
        } else {
            return currentTip != null
        }
    }

    /**
     * 展示Tip
     * @param tip 展示的tip
     * @param verifyPriority 是否立即验证高优先级判断进行打断
     */
    override fun showTip(tip: IGlobalTip, verifyPriority: Boolean) {
        // Teenager mode drops the tip without logging a canExecute check or queueing it.
        if(ModuleServiceUtil.HostService.hostModuleService.isTeenagerMode){
            Logz.tag("GlobalTipsManager").i("青少年模式拦截GlobalTip tipId=${tip.getTipId()} businessType=${tip.getBusinessType()}")
            return
        }
        Logz.tag("GlobalTipsManager").i("展示Tip ${tip.getTipId()} 当前Tip进入等待队列")
        if (!tip.canExecute()) {
            Logz.tag("GlobalTipsManager").d("不满足执行条件 busniessType=${tip.getBusinessType()}")
            return
        }
        // Locked on waitQueue so the sort-and-rebuild here and the emptiness check in dispatchTips
        // do not run at the same time.
        synchronized(waitQueue) {
            //先加进等待队列
            waitQueue.add(tip)
            if (verifyPriority) {
                // sorted uses the tips' own ordering; after the rebuild the wait queue follows
                // that order, so result[0] is both the next tip dispatchTips shows and the one
                // checked against the current tip.
                val result = waitQueue.sorted()
                //需要消除当前任务
                if (result.isNotEmpty()) {
                    dismissIfLowerPriority(result[0])
                }
                waitQueue.clear()
                waitQueue.addAll(result)
            }
        }
        //检查执行器是否存活
        ensureExecutor()
    }

    /**
     * 启动/重启自动超时检测
     */
    private fun postTimeOutDetector(delayed:Long = 1000 * 1) {
        // delayed is in milliseconds, one second by default.
        Logz.tag("GlobalTipsManager").i("启动定时器 当前定时器是否为空：${(handler == null)} $delayed")
        // When the executor is stopped, handler is null and the tick is not scheduled.
        handler?.postDelayed(timeOutDetector, delayed)
    }

    /**
     * 超时检测器
     */
    private val timeOutDetector = object : Runnable {
        override fun run() {
            //循环每一个执行的tip
            Logz.tag("GlobalTipsManager").i("超时检测中 execQuue Size = ${executeQueue.size}")
            executeQueue.forEachIndexed { index, tip ->
                Logz.tag("GlobalTipsManager").i("超时检测中,${dismissQueue.size},time= ${tip.getTipTimeOut()} ")
                // Timeout counts ticks, one per second. Example: a tip with timeout 3 promoted on
                // one tick drops to 2, 1 and 0 on the next three and is hidden about three seconds
                // after showing.
                tip.setTipTimeOut(tip.getTipTimeOut() - 1)
                //超时计数用完仍未手动隐藏，则进行隐藏
                if (tip.getTipTimeOut() < 1) {
                    // A tip whose count falls below 1 is queued and hidden on this same tick.
                    dismissQueue.add(tip)
                }
            }
            // The repost below happens before dispatchTips, so if dispatchTips tears down, that
            // delayed tick is dropped when the Looper quits.
            if (dismissQueue.isNotEmpty()) {
                Logz.tag("GlobalTipsManager").i("超时检测中,发现需要回收超时组件 长度：${dismissQueue.size}")
                //取消当前正在展示的任务
                dismissAutoHidden(DismissFlag.TimeOut)
            }
            //继续留存，循环读取
            postTimeOutDetector()
            //下一个紧急任务通过超时检测的速度进行调度，等于超时检测加速
            dispatchTips()
        }
    }

    /**
     * 调度等待中的任务
     */
    private fun dispatchTips() {
        //未满载启动，取出等待列表最前面的一个启动
        if (executeQueue.size < maxExecuteSize && waitQueue.isNotEmpty()) {
            Logz.tag("GlobalTipsManager").i("执行器发现不满载，从等待队列提取一个Tip进执行队列")
            val target = waitQueue.firstOrNull()
            target?.let {
                // With maxExecuteSize 1 this branch runs only on an empty execute queue, so the
                // filter finds nothing and the target is promoted.
                val filterSame = executeQueue.filter { it.getTipId() == target.getTipId() }
                Logz.tag("GlobalTipsManager").i("执行器发现不满载，过滤相同的tip：${filterSame.size} ${filterSame.isEmpty()}")
                //没有相同的加入队列才算成功
                if (filterSame.isEmpty()) {
                    Logz.tag("GlobalTipsManager").i("执行器发现不满载，对 ${target.getTipId()} 加入执行队列")
                    executeQueue.add(target)
                }
                //最终，需要移除
                waitQueue.remove(target)
            }
        }
        Logz.tag("GlobalTipsManager").i("执行器发现执行队列长度：${executeQueue.size} 等待队列： ${waitQueue.size}")
        //执行队列可遍历直接执行
        executeQueue.forEach {
            Logz.tag("GlobalTipsManager").i("执行器遍历执行队列中，当前tipId: ${it.getTipId()} 是否已展示：${it.getTag()}")
            // getTag must hold a Boolean, false for a new tip, or the cast throws; setting it true
            // keeps a tip from being added again on later ticks.
            if (!(it.getTag() as Boolean)) {
                // 标记为已展示
                it.setTag(true)
                Logz.tag("GlobalTipsManager").i("执行器发现有未执行展示的tip,进行展示 tipId: ${it.getTipId()}")
                // currentTip becomes the last tip added in this pass.
                currentTip = it
                container?.addTip(it)
            }
        }
        synchronized(waitQueue) {
            // Runs on the worker thread; clearAll then stops this same Looper, so the next showTip
            // builds a new container and thread.
            if (executeQueue.isEmpty() && waitQueue.isEmpty()) {
                Logz.tag("GlobalTipsManager").i("执行器发现当前自身可销毁")
                clearAll(true)
                // Called after teardown so PopupTaskManager can continue its own queue.
                PopupTaskManager.executeQueue()
            }
        }
    }

    fun setClipEnable(clipEnable: Boolean): GlobalTipsManager {
        // Read only in bindToast, so it affects the next container bound, not one already showing.
        this.clipEnable = clipEnable
        return this
    }

}
