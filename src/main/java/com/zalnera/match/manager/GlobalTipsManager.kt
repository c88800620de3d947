/*
 * Queues global tip popups and shows them at most two at a time in a container attached to the
 * current activity. showTip puts a tip in the wait queue and, when no worker thread exists, binds
 * a container and starts a looper thread whose handler runs a detector about once per second. Each
 * tick, under this object's lock, the detector counts down the shown tips' timeouts, dismisses
 * expired ones, reschedules itself and calls callExector, which admits one waiting tip and shows
 * any tip not yet shown. When both queues are empty, or the activity is destroyed, the container
 * is torn down, the looper quits and the next showTip starts over.
 */
package com.zalnera.match.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zalnera.common.notification.toppush.ToastTop
import com.zalnera.match.bean.Tip
import com.zalnera.match.widget.GlobalTipsContainer
import com.zalnera.common.globaltips.widget.IGlobalTipsContainer
import com.dorvinia.cylavik.common.managers.ActivityStackManager
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * desc : 全局 Tip 提示管控器
 */
object GlobalTipsManager : IGlobalTipController {

    private const val TAG = "GlobalTipsManager"
    /**
     * Message code that LooperHandler treats as a request to quit its looper; destoryExector sends
     * it.
     */
    private const val exitFlag = 5009

    //容器
    private var mGlobalTipsContainer: IGlobalTipsContainer? = null

    //线程
    private var globalTipThread: Thread? = null

    //Handler
    private var globalTipHandler: Handler? = null

    //超时检测器
    private val globalTipTimeOutDetector = TimeOutDetector()

    //单线程队列，同时队列最大数值
    private const val maxExectoSize = 2

    //同时段最多执行队列
    @Volatile
    private var execQueue = mutableListOf<Tip>()

    //等待队列
    @Volatile
    private var waitQueue = mutableListOf<Tip>()

    //超时队列
    @Volatile
    private var timeOutQueue = mutableListOf<Tip>()

    /**
     * 绑定当前Activity与封装容器
     */
    private fun bindToast() {
        MethodTracer.i(68304)
        // The container is tied to whatever activity is on top at bind time; if there is none or
        // it is finishing, no container is made, so later addTip and dismissTip calls reach
        // nothing while the thread still counts tips down.
        val currAct = ActivityStackManager.getInstance().getCurrentActivity()
        Logz.Companion.tag(TAG).i("bindToast 当前activity: $currAct")
        if (currAct == null || currAct.isFinishing) {
            MethodTracer.o(68304)
            return
        }
        if (currAct is AppCompatActivity) {
            // The observer is added on the main thread and only for an AppCompatActivity; other
            // activities get no onDestroy cleanup.
            currAct.lifecycleScope.launch(Dispatchers.Main) {
                //注册Activity变更检测器
                currAct.lifecycle.addObserver(ActivityLifecycleObserver())
            }
        }
        val container = GlobalTipsContainer(currAct.window.context)
        // The container is given this object as its IGlobalTipController.
        container.bindController(this@GlobalTipsManager)
        Logz.Companion.tag(TAG).i("马上展示出Tip弹窗")
        ToastTop.Builder
            .with(currAct)
            .setStyle(ToastTop.Builder.defaultStyle())
            .setView(container)
            .show()
        mGlobalTipsContainer = container
        MethodTracer.o(68304)
    }

    private fun exector() {
        MethodTracer.i(68306)
        // A null thread means no looper thread is running, so the first showTip after a teardown
        // binds a fresh container and starts a new thread; later calls only enqueue and wait for
        // the next tick.
        if (globalTipThread == null) { //初始化配置
            initExector()
        }
        MethodTracer.o(68306)
    }

    /**
     * 单线程回调队列
     */
    private fun callExector() {
        MethodTracer.i(68307)
        // At most one tip moves per tick. With A, B and C queued at once, A is admitted on the
        // first tick, B a second later, and C waits until a timeout or dismissal frees a slot.
        if (execQueue.size < maxExectoSize && waitQueue.isNotEmpty()) { //最大展示数量为2且等待列表存在元素
            Logz.Companion.tag(TAG).i("执行器发现不满载，从等待队列提取一个Tip进执行队列")
            //拿出Tip
            val tip = waitQueue[0]
            //检查当前执行队列是否存在相同tipId的tip
            val execTagged = arrayListOf<Tip>()
            // Only tipId is compared; a waiting tip whose id is already executing is still removed
            // from the wait queue below, without being shown or dismissed.
            execQueue.forEach { cTip ->
                if (cTip.tipId == tip.tipId) {
                    execTagged.add(cTip)
                }
            }
            Logz.Companion.tag(TAG).i("执行器发现不满载，过滤相同的tip：${execTagged.size} ${execTagged.isEmpty()}")
            //如果没有相同的,先准备进队列
            if (execTagged.isEmpty()) {
                Logz.Companion.tag(TAG).i("执行器发现不满载，对 ${tip.tipId} 加入执行队列")
                execQueue.add(tip)
            }
            //从等待队列中删除
            waitQueue.remove(tip)
        }
        Logz.Companion.tag(TAG).i("执行器发现执行队列长度：${execQueue.size} 等待队列： ${waitQueue.size}")
        execQueue.forEach { cTip ->
            Logz.Companion.tag(TAG).i("执行器遍历执行队列中，当前tipId: ${cTip.tipId} 是否已展示：${cTip.tag}")
            // tag is the shown flag and must hold a Boolean here; tips already shown are skipped,
            // so each tip is added to the container once.
            if (cTip.tag as Boolean) return@forEach
            cTip.tag = true
            Logz.Companion.tag(TAG).i("执行器发现有未执行展示的tip,进行展示 tipId: ${cTip.tipId}")
            mGlobalTipsContainer?.addTip(cTip)
        }
        //执行队列为空,并且等待队列为空 则可直接销毁对象
        if (execQueue.isEmpty() && waitQueue.isEmpty()) {
            Logz.Companion.tag(TAG).i("执行器发现当前自身可销毁")
            // This also sends the quit message; the detector reposted earlier in this tick is a
            // future message, so quitSafely drops it.
            destoryExector(true)
        }
        MethodTracer.o(68307)
    }

    private fun initExector() {
        MethodTracer.i(68308)
        bindToast()
        // The random suffix only varies the thread name; the detector and callExector run on this
        // thread's looper, not on the main thread.
        globalTipThread = Thread(
            LooperRunnable(), "TipThread_${(1..100).random()}"
        )
        globalTipThread?.start()
        MethodTracer.o(68308)
    }

    /**
     * Locks the object, as showTip and the detector do, so a dismissal cannot interleave with a
     * tick. The execution queue is searched first and the wait queue only when nothing there
     * matched; in either queue only the first tip with a matching tipId is removed.
     */
    @Synchronized
    override fun manualDismissTip(tip: Tip, dismissFlag: DismissFlag) {
        MethodTracer.i(68302)
        //在执行队列中搜索到
        val execDismiss = dismissMatchingTip(execQueue, tip, dismissFlag)
        if (execDismiss) {
            Logz.Companion.tag(TAG).i("手动触发隐藏Tip:${tip.tipId}在执行队列中已命中")
        } else {
            val waitDismiss = dismissMatchingTip(waitQueue, tip, dismissFlag)
            Logz.Companion.tag(TAG).i("手动触发隐藏Tip:${tip.tipId}在执行队列中是否已处理：$waitDismiss")
        }
        MethodTracer.o(68302)
    }

    @Synchronized
    override fun showTip(tip: Tip) {
        MethodTracer.i(68301)
        Logz.Companion.tag(TAG).i("展示Tip ${tip.tipId} 当前Tip进入等待队列")
        // Only enqueues; the tip appears on a later detector tick, and a newly started thread runs
        // its first tick at once.
        waitQueue.add(tip)
        exector()
        MethodTracer.o(68301)
    }

    /**
     * 匹配Tip
     *
     * @return 如果命中删除,则返回 true,没命中返回false
     */
    private fun dismissMatchingTip(
        sets: MutableList<Tip>, tip: Tip, flag: DismissFlag
    ): Boolean {
        MethodTracer.i(68303)
        if (sets.isEmpty()) {
            MethodTracer.o(68303)
            return false
        }
        // Matches by tipId, not identity, so the passed tip may be a different object with the
        // same id; the match goes through the timeout path so it is dismissed with the caller's
        // flag.
        val temps = arrayListOf<Tip>()
        sets.forEach { cTip ->
            if (cTip.tipId == tip.tipId) {
                temps.add(cTip)
            }
        }
        val fTip = temps.firstOrNull()
        if (fTip != null) {
            sets.remove(fTip)
            timeOutQueue.add(fTip)
            dismissTimeOutTips(flag)
            MethodTracer.o(68303)
            return true
        } else {
            MethodTracer.o(68303)
            return false
        }
    }

    /**
     * 回收所有超时组件
     */
    private fun dismissTimeOutTips(flag: DismissFlag) {
        MethodTracer.i(68305)
        Logz.Companion.tag(TAG).i("处理组件自动隐藏任务 长度：${timeOutQueue.size}")
        //执行自动隐藏
        (timeOutQueue.takeIf { it.isNotEmpty() } ?: emptyList()).forEach { timeout ->
            Logz.Companion.tag(TAG).i("命中${timeout.tipId}执行自动隐藏")
            // Each listed tip is told its flag, removed from the container and dropped from the
            // execution queue; for a tip taken from the wait queue the execQueue removal finds
            // nothing.
            timeout.dismiss(flag)
            mGlobalTipsContainer?.dismissTip(timeout)
            execQueue.remove(timeout)
        }
        // Cleared after the loop so each listed tip is dismissed once per pass.
        timeOutQueue.clear()
        MethodTracer.o(68305)
    }

    /**
     * 启动 Handler 超时机制
     *
     */
    private fun startTimeOutDetector(l: Long = 1000L) {
        MethodTracer.i(68309)
        Logz.Companion.tag(TAG).i("启动定时器 当前定时器是否为空：${globalTipHandler == null} $l")
        // A null handler, before the looper thread has prepared or after teardown, makes this a
        // silent no-op.
        globalTipHandler?.postDelayed(globalTipTimeOutDetector, l)
        MethodTracer.o(68309)
    }

    /**
     * 定时器超时检测
     */
    private class TimeOutDetector : Runnable {
        override fun run() {
            MethodTracer.i(70091)
            synchronized(GlobalTipsManager) {
                Logz.Companion.tag(TAG).i("超时检测中")
                // tipTimeOut counts ticks of about one second: a tip shown with 3 drops to 2, 1,
                // then 0 on the third tick after it appears, and is then dismissed with TimeOut.
                execQueue.forEach { tip ->
                    tip.tipTimeOut = tip.tipTimeOut - 1
                    if (tip.tipTimeOut < 1) {
                        timeOutQueue.add(tip)
                    }
                }
                if (timeOutQueue.isNotEmpty()) {
                    Logz.Companion.tag(TAG).i("超时检测中,发现需要回收超时组件 长度：${timeOutQueue.size}")
                    dismissTimeOutTips(DismissFlag.TimeOut)
                }
                //自启动
                startTimeOutDetector()
                //定时唤起执行器
                callExector()
            }
            MethodTracer.o(70091)
        }
    }

    /**
     * 销毁执行队列
     *
     * @param unBind true 代表解绑container控制权
     */
    private fun destoryExector(unBind: Boolean = false) {
        MethodTracer.i(68311)
        //解绑 Toast
        if (unBind) {
            // Both callers in this object pass true; the container is destroyed and forgotten, so
            // the next bind creates a new one.
            mGlobalTipsContainer?.destoryContainer()
            mGlobalTipsContainer = null
        }
        //清空队列内容
        execQueue.clear()
        waitQueue.clear()
        timeOutQueue.clear()
        //通知Handle可以释放了
        globalTipHandler?.sendEmptyMessage(exitFlag)
        globalTipThread?.interrupt()
        globalTipThread = null
        globalTipHandler = null
        MethodTracer.o(68311)
    }

    /**
     * 页面变更检测器
     */
    private class ActivityLifecycleObserver : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            MethodTracer.i(66209)
            //对Tip对象进行隐藏处理
            Logz.Companion.tag(TAG).i("当前页面被关闭,清理缓存元素")
            // Tips are told ActivityDestroy before destoryExector clears the queues, so waiting
            // tips that were never shown are dismissed too.
            execQueue.forEach { tip ->
                tip.dismiss(DismissFlag.ActivityDestroy)
            }
            waitQueue.forEach { tip ->
                tip.dismiss(DismissFlag.ActivityDestroy)
            }
            // unBind is true here, so the container is destroyed by this call.
            destoryExector(true)
            MethodTracer.o(66209)
        }
    }

    /**
     * looper循环线程
     */
    private class LooperRunnable : Runnable {
        override fun run() {
            MethodTracer.i(64268)
            Logz.Companion.tag(TAG).i("正在初始化执行线程")
            // Handler() with no arguments binds to the calling thread's looper, so LooperHandler
            // must be created after prepare() on this thread.
            Looper.prepare()
            globalTipHandler = null
            globalTipHandler = LooperHandler()
            Logz.Companion.tag(TAG).i("Handler初始化中")
            // A delay of 0 runs the first tick as soon as loop() starts, which admits the first
            // waiting tip.
            startTimeOutDetector(0)
            // Blocks until the exit message makes the looper quit.
            Looper.loop()
            Logz.Companion.tag(TAG).i("Handler已经被释放")
            MethodTracer.o(64268)
        }

        @SuppressLint("HandlerLeak")
        private class LooperHandler : Handler() {
            override fun handleMessage(msg: Message) {
                MethodTracer.i(66917)
                if (msg.what == exitFlag) {
                    Logz.Companion.tag(TAG).i("Handler 清理所有任务")
                    // quitSafely still runs messages already due but discards later ones, which
                    // ends loop() in LooperRunnable.
                    Looper.myLooper()?.quitSafely()
                }
                MethodTracer.o(66917)
            }
        }
    }
}
