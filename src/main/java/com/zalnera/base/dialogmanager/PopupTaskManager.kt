/*
 * Keeps popup tasks in per-business containers plus a wait container for paused tasks, and shows
 * at most one popup at a time. addPopupTask and the resume, clear and business-switch entry points
 * all end in executeQueue, which checks for an unpaused task, takes the next one from the first
 * non-empty container and shows it on the main thread after the task's own delay. After a task is
 * shown, a check job runs the queue again later; a task that fails its condition may be paused and
 * retried. The current task, the showing flag, the awaited task and the check job form one shared
 * state, which stopCurrentTask resets.
 */
package com.zalnera.base.dialogmanager

import androidx.lifecycle.LifecycleOwner
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.guide.views.PPGuideFragment
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.lzlogan.Logz
import java.util.Comparator
import java.util.concurrent.PriorityBlockingQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 提供添加弹窗任务、执行队列等方法
 * 弹窗之间的优先级比较
 *
 */
object PopupTaskManager {

    /**
     * Exposes the object to Java callers as a static field, so they can use it without going
     * through the Kotlin INSTANCE.
     */
    @JvmField
    val instance: PopupTaskManager = this

    /**
     * 当前的任务
     */
    private var currentTask: BasePopupTask? = null

    /**
     * 当前任务所在bizType,默认为首页
     */
    private var currentBizType = "home"

    /**
     * 是否有弹窗正在展示
     */
    private var showingPopup = false

    /**
     * 已选中但仍在等待展示延时的任务
     */
    private var awaitingShow: BasePopupTask? = null

    /**
     * 根节点协程
     */
    private val scope = PopupScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * 当前任务运行的Job
     */
    private var currentJob: Job? = null

    /**
     * 队列容器
     */
    private val containers = mutableMapOf<String, PopupTaskContainer>()

    /**
     * 注册的名称列表
     */
    private val registeredNames = mutableListOf<String>()

    /**
     * 管理页面与bizType的映射关系
     */
    private val pageBizTypes = mutableMapOf<String, String>()

    /**
     * Built once on first use; buildQueue uses it to order the snapshot queue it builds.
     */
    private val comparators: Comparator<BasePopupTask> by lazy {
        MethodTracer.i(52475)
        var comparator = Comparator<BasePopupTask> { o1, o2 ->
            MethodTracer.i(52476)
            // A smaller priority value sorts first, so a PriorityBlockingQueue polls it first: for
            // priorities 1 and 5 the result is 1 - 5 = -4, and the priority-1 task comes out
            // ahead.
            var result = o1.priority - o2.priority
            MethodTracer.o(52476)
            result
        }
        MethodTracer.o(52475)
        comparator
    }

    /**
     * Runs when the object is first touched and fills only the containers, registered names and
     * page map; waitContainer is declared below this block and is not yet set while it runs.
     */
    init {
        //初始化队列容器
        registerContainer(PopupTaskContainer("global"))
        registerContainer(PopupTaskContainer("live"))
        registerContainer(PopupTaskContainer("home"))
        registerContainer(PopupTaskContainer("im_msg_task"))
        registerContainer(PopupTaskContainer("voice_call"))
        // 注册名称
        addRegisteredName(PPGuideFragment::class.java.name)
        // Each host, live or voice-call service may be null, so names and page bindings are added
        // only for services that are present.
        ModuleServiceUtil.HostService.commonModuleService?.getIBaseTipViewName()
            ?.let { addRegisteredName(it) }
        ModuleServiceUtil.HostService.hostModuleService?.getTeenagerEnterActivityName()
            ?.let { addRegisteredName(it) }
        ModuleServiceUtil.HostService.hostModuleService?.let {
            addRegisteredName(it.h5DialogWebViewActivityName)
        }
        //设置主页对应的bizType
        ModuleServiceUtil.HostService.hostModuleService?.let {
            bindPageToBizType(it.navBarActivityClass.name, "home")
        }
        //设置直播对应的bizType
        ModuleServiceUtil.LiveService.liveModuleService?.let {
            bindPageToBizType(it.liveStudioActivityName, "live")
        }
        //设置语音通话对应的bizType
        ModuleServiceUtil.VoiceCallService.voiceCallModuleService?.let {
            bindPageToBizType(it.getVoiceCallActivityName(), "voice_call")
        }
    }

    /**
     * 获取当前展示的弹窗
     */
    fun getCurrentPopup(): BasePopupTask? {
        return currentTask
    }

    /**
     * 载体销毁时恢复当前业务的暂停任务并推进队列
     */
    fun onOwnerDestroyed(owner: LifecycleOwner) {
        MethodTracer.i(52501)
        Logz.tag("PopupTaskManager")
            .d("载体销毁上报 owner=${owner.javaClass.simpleName}")
        resumeCurrentBizType()
        //执行弹窗
        executeQueue()
        MethodTracer.o(52501)
    }

    /**
     * 添加页面对应的bizType类型
     */
    fun bindPageToBizType(page: String, bizType: String) {
        MethodTracer.i(52497)
        // The first binding for a page wins, and a later call for the same page is ignored.
        if (!pageBizTypes.containsKey(page)) {
            pageBizTypes[page] = bizType
        }
        MethodTracer.o(52497)
    }

    /**
     * 添加注册名称
     */
    fun addRegisteredName(name: String) {
        MethodTracer.i(52496)
        // Keeps the list free of duplicates, so isRegisteredName answers from a single entry per
        // name.
        if (!registeredNames.contains(name)) {
            registeredNames.add(name)
        }
        MethodTracer.o(52496)
    }

    /**
     * 注册队列容器
     */
    fun registerContainer(popupContainer: PopupTaskContainer) {
        MethodTracer.i(52495)
        // The first container registered under a name wins, so a second one with the same name is
        // dropped without error.
        if (!containers.containsKey(popupContainer.name())) {
            containers[popupContainer.name()] = popupContainer
        }
        MethodTracer.o(52495)
    }

    private fun getComparator(): Comparator<BasePopupTask> {
        MethodTracer.i(52494)
        var value = comparators
        MethodTracer.o(52494)
        return value
    }

    /**
     * Holds paused tasks, kept out of the business containers until restorePausedTasks finds them
     * unpaused.
     */
    private val waitContainer = PopupTaskContainer("wait_task")

    /**
     * 移除等待队列指定类的任务
     */
    fun removeWaitTasksOfClass(cls: Class<*>) {
        MethodTracer.i(52513)
        if (!waitContainer.isEmpty()) {
            // Matches on the exact runtime class, not its name, and rebuilds the wait tasks from
            // the tasks that remain.
            val remainTasks = waitContainer.tasks.filter { it.javaClass != cls }
            waitContainer.tasks.clear()
            waitContainer.tasks.addAll(remainTasks)
        }
        MethodTracer.o(52513)
    }

    /**
     * 移除执行中的任务
     */
    fun stopCurrentTask(source: String) {
        MethodTracer.i(52524)
        // Acts only when a popup is marked as showing, so a repeated call does nothing; it cancels
        // the check job, while a show still in its delay sees that it is no longer current and
        // drops itself.
        if (showingPopup) {
            showingPopup = false
            currentTask = null
            currentJob?.cancel()
            currentJob = null
            Logz.tag("PopupTaskManager")
                .d("无执行的任务 ${currentBizType}  source=${source}")
        }
        MethodTracer.o(52524)
    }

    /**
     * 指定弹窗可继续执行,提供给业务调用
     */
    fun resumePausedTask(cls: Class<*>) {
        MethodTracer.i(52503)
        if (!waitContainer.isEmpty()) {
            Logz.tag("PopupTaskManager")
                .d("resumePauseTask 恢复暂停任务  size=${waitContainer.size()} ")
            // Only the first waiting task whose class name matches is unpaused; it stays in the
            // wait container until buildQueue moves it back into its business container.
            waitContainer.tasks.firstOrNull { it.javaClass.name == cls.name }?.let {
                //恢复任务执行
                it.setPaused(false)
            }
            //执行弹窗
            if (!showingPopup) {
                // Skipped while a popup is showing; the post-show check job picks the resumed task
                // up later.
                executeQueue()
            }
        }
        MethodTracer.o(52503)
    }

    fun resumeAndExecute(bizType: String) {
        MethodTracer.i(52505)
        resumePausedTasksOfBizType(bizType)
        // Runs the queue only if nothing is showing and something is still waiting, because the
        // resumed tasks are moved out of the wait container only when the queue runs.
        if (!showingPopup && !waitContainer.isEmpty()) {
            executeQueue()
        }
        MethodTracer.o(52505)
    }

    fun resumeCurrentBizType() {
        MethodTracer.i(52507)
        // Only clears the pause flags; onOwnerDestroyed calls executeQueue right after.
        resumePausedTasksOfBizType(currentBizType)
        MethodTracer.o(52507)
    }

    /**
     * 恢复指定业务线的任务重新执行
     */
    fun resumePausedTasksOfBizType(bizType: String) {
        MethodTracer.i(52506)
        waitContainer.tasks.forEach {
            // Tasks of other businesses keep their pause flag, so a task from an older business
            // waits until that business is current again.
            if (it.bizType() == bizType && it.isPaused()) {
                Logz.tag("PopupTaskManager")
                    .d("bizType=$bizType 恢复任务 name=${it.javaClass.simpleName}")
                //恢复任务可执行
                it.setPaused(false)
            }
        }
        MethodTracer.o(52506)
    }

    /**
     * 根据页面切换当前业务类型
     */
    fun setCurrentBusiness(pageDivision: String, onResume: Boolean) {
        MethodTracer.i(52517)
        // A page with no binding leaves the business unchanged and starts no check.
        val newBizType = pageBizTypes[pageDivision] ?: run {
            MethodTracer.o(52517)
            return
        }
        // 业务类型未变化
        if (currentBizType == newBizType) {
            // Returning to the same business resumes its paused tasks only on resume and only when
            // something waits, then starts a one-second check.
            if (!waitContainer.isEmpty() && onResume) {
                // 恢复暂停的任务，并且重新检测一次
                resumePausedTasksOfBizType(newBizType)
                startHasTasksCheck()
            }
            MethodTracer.o(52517)
            return
        }

        Logz.tag("PopupTaskManager")
            .d("setCurrentBusiness oldBizType =${currentBizType}, newBizType=${newBizType}")
        // Clears the tasks of the old business before currentBizType changes, so the new business
        // and global keep their queues.
        clearOtherBizTypes(newBizType)
        currentBizType = newBizType
        // Without onResume the business is switched but nothing is resumed or checked.
        if (onResume) {
            resumePausedTasksOfBizType(newBizType)
            startHasTasksCheck()
        }
        MethodTracer.o(52517)
    }

    /**
     * 清除非当前业务且非全局队列中可取消的任务
     */
    private fun clearOtherBizTypes(bizType: String) {
        MethodTracer.i(52516)
        // Leaves the target business and global untouched; in every other container only the tasks
        // marked cancelable are removed.
        containers.forEach { container ->
            if (container.key != bizType && container.key != "global") {
                //非当前队列且不是父队列的任务，需要取消,
                Logz.tag("PopupTaskManager").d("clearByBizType bizType= ${container.key}")
                container.value.tasks.forEach {
                    // 如果当前任务可被取消,
                    if (it.isCancelable) {
                        container.value.remove(it)
                    }
                }
            }
        }
        // The wait container is pruned by the same rule, keeping tasks of the new business, global
        // tasks and every task that is not cancelable.
        removeWaitTasksOfBizType(bizType)
        MethodTracer.o(52516)
    }

    /**
     * 移除指定类型的等待任务
     */
    private fun removeWaitTasksOfBizType(bizType: String) {
        MethodTracer.i(52529)
        waitContainer.tasks.forEach {
            // A task tagged with the new business or global is kept, whether or not it is
            // cancelable.
            if (it.bizType() != bizType && it.bizType() != "global") {
                //非当前队列且不是父队列的任务，需要取消,
                Logz.tag("PopupTaskManager").d("removeWaitQueueTask bizType= ${it.bizType()}")
                // 如果当前任务可被取消,
                if (it.isCancelable) {
                    waitContainer.remove(it)
                }
            }
        }
        MethodTracer.o(52529)
    }

    /**
     * 添加弹窗
     */
    fun addPopupTask(popup: BasePopupTask) {
        MethodTracer.i(52498)
        // In teenager mode the task is dropped rather than queued, so it never reaches any
        // container.
        if (ModuleServiceUtil.HostService.hostModuleService?.isTeenagerMode() == true) {
            Logz.tag("PopupTaskManager").i("青少年模式，不添加弹窗")
            MethodTracer.o(52498)
            return
        }
        //添加进容器
        addTaskToContainer(popup)
        Logz.tag("PopupTaskManager")
            .d("addPopupTask name=${popup.javaClass.simpleName} size=${containers[popup.bizType()]?.tasks?.size} isShowingPopup=${showingPopup}")
        // 未展示弹窗时推进队列
        if (!showingPopup) {
            // While a popup is showing, the new task stays queued until the post-show check or a
            // later call runs the queue.
            executeQueue()
        }
        MethodTracer.o(52498)
    }

    /**
     * 入队列
     */
    private fun enqueueTask(task: BasePopupTask) {
        MethodTracer.i(52533)
        addTaskToContainer(task)
        MethodTracer.o(52533)
    }

    /**
     * 添加到队列中
     */
    private fun addTaskToContainer(popupTask: BasePopupTask) {
        MethodTracer.i(52518)
        // A task that is already paused goes only to the wait container, whatever its business.
        if (popupTask.isPaused()) {
            //放入暂停等待队列
            waitContainer.add(popupTask)
            Logz.tag("PopupTaskManager")
                .d("添加暂停任务= ${currentBizType} size=${waitContainer.size()}")
            MethodTracer.o(52518)
            return
        }
        // A task whose business has no registered container is not stored anywhere; for example, a
        // bizType of "foo" with no "foo" container is lost.
        if (containers.containsKey(popupTask.bizType())) {
            containers[popupTask.bizType()]?.add(popupTask)
        }
        MethodTracer.o(52518)
    }

    /**
     * 清除指定的队列
     */
    fun clearBizType(bizType: String) {
        MethodTracer.i(52512)
        // An unknown business is skipped, yet when it equals the current business the queue still
        // runs.
        if (containers.containsKey(bizType)) {
            val queue = containers[bizType]?.tasks
            Logz.tag("PopupTaskManager")
                .d("clearTaskBizType bizType= ${bizType}，mCurrentBizType = ${currentBizType}, size = ${queue?.size}")
            //移除
            queue?.let {
                if (!it.isEmpty()) {
                    it.clear()
                }
            }
        }
        //清除后然后再次执行
        if (bizType == currentBizType) {
            // executeQueue still returns early while a popup is showing, so clearing does not
            // interrupt it.
            executeQueue()
        }
        MethodTracer.o(52512)
    }

    fun clearAllTasks() {
        MethodTracer.i(52511)
        // A task set not to be cleared with all (fromClearAll(false)) stays queued.
        containers.values.forEach { container ->
            container.tasks.removeAll { it.clearedWithAll }
        }
        // The current popup is stopped even if it is the kind of task that the loops keep.
        stopCurrentTask("clearAll")
        waitContainer.tasks.removeAll { it.clearedWithAll }
        MethodTracer.o(52511)
    }

    fun isPageBound(name: String): Boolean {
        MethodTracer.i(52515)
        var result = pageBizTypes.containsKey(name)
        MethodTracer.o(52515)
        return result
    }

    fun isRegisteredName(name: String): Boolean {
        MethodTracer.i(52514)
        var result = registeredNames.contains(name)
        MethodTracer.o(52514)
        return result
    }

    fun hasTaskOfClass(cls: Class<*>): Boolean {
        MethodTracer.i(52509)
        // Only the first non-empty container in findActiveQueue order is searched, not the wait
        // container or any other business.
        val queue = findActiveQueue()
        val result = queue?.find { it.javaClass.name == cls.name } != null
        MethodTracer.o(52509)
        return result
    }

    fun findWaitingTask(cls: Class<*>): BasePopupTask? {
        MethodTracer.i(52504)
        if (waitContainer.isEmpty()) {
            MethodTracer.o(52504)
            return null
        }
        // Returns the task without removing it from the wait container.
        val task = waitContainer.tasks.firstOrNull { it.javaClass.name == cls.name }
        task?.let {
            Logz.tag("PopupTaskManager").d("找到等待的Task name=${cls.simpleName}")
        }
        MethodTracer.o(52504)
        return task
    }

    /**
     * 执行队列
     */
    fun executeQueue() {
        MethodTracer.i(52499)
        // The flag must hold, and the task must be showing or still waiting for its show delay. If
        // a popup was dismissed without stopCurrentTask, the queue can still advance.
        if (isCurrentTaskShowing()) {
            // Returns while the current task is on screen or still in its show delay; awaitingShow
            // covers that delay, so a second call cannot pick a second task.
            Logz.tag("PopupTaskManager")
                .d("当前弹窗仍在展示，忽略队列推进 name=${currentTask?.javaClass?.simpleName}")
            MethodTracer.o(52499)
            return
        }
        // buildQueue also moves unpaused waiting tasks back into their containers, so it runs
        // before any task is taken.
        val queue = buildQueue()
        when {
            // With no non-empty container, or with only paused tasks in the first one, the shared
            // state is reset.
            queue == null -> {
                stopCurrentTask("任务执行完成 2")
            }

            queue.isEmpty() -> {
                stopCurrentTask("任务执行完成 1")
            }

            else -> {
                // The task itself is taken from the live container queue, not from the snapshot
                // built above.
                executeNextTask()
            }
        }
        MethodTracer.o(52499)
    }

    /**
     * 是否有弹窗正在展示中
     */
    private fun isCurrentTaskShowing(): Boolean {
        MethodTracer.i(52500)
        // Both parts are needed: the flag alone stays true after a popup closed without
        // stopCurrentTask, and isShowing alone is false during the show delay.
        val result = showingPopup && (currentTask?.isShowing() == true ||
            (currentTask != null && currentTask === awaitingShow))
        MethodTracer.o(52500)
        return result
    }


    /**
     * 执行下一个弹窗
     */
    private fun executeNextTask() {
        MethodTracer.i(52502)
        // A task that was paused after it was queued is moved to the wait container and the queue
        // runs again.
        val task = nextTask()
        if (task != null) {
            if (task.isPaused()) {
                //放入暂停等待队列
                waitContainer.add(task)
                Logz.tag("PopupTaskManager")
                    .d("添加暂停任务 size=${waitContainer.size()}")
                //执行任务
                executeQueue()
                MethodTracer.o(52502)
                return
            }
            // The state is claimed before the delay, so the task counts as showing while it waits.
            currentTask = task
            showingPopup = true
            awaitingShow = task
            //判断当前任务是否合法
            scope.launch(Dispatchers.Default) {
                // 等待任务设定的延时后在主线程处理
                delay(task.delayTime())
                // The delay runs off the main thread, and all shared state is touched only after
                // the switch back to the main thread.
                withContext(Dispatchers.Main) {
                    // awaitingShow is cleared only if it still points at this task, so the claim
                    // of a newer task is kept.
                    if (awaitingShow === task) {
                        awaitingShow = null
                    }
                    // 判断是否仍为当前任务
                    if (getCurrentTask() != task) {
                        // Reached when stopCurrentTask or a newer task replaced this one during
                        // the delay; the outdated show is dropped.
                        val name = task.javaClass.simpleName
                        val current = getCurrentTask()
                        Logz.tag("PopupTaskManager")
                            .d("忽略过期 executeTask name=${name} current=${current?.javaClass?.simpleName}")
                        return@withContext
                    }
                    //如果弹窗是合法的
                    if (task.isConditionMet() && !task.isFinished()) {
                        // Shown only if its condition holds and it has not finished; otherwise the
                        // state is reset below.
                        task.show()
                        // A task with a timeout is ended once it has been shown that long.
                        if (task.timeoutSeconds > 0) {
                            scope.launch {
                                // Converts seconds to milliseconds, e.g. a timeout of 5 gives
                                // 5000; the popup is dismissed only if it is still current and not
                                // finished.
                                delay(task.timeoutSeconds * 1000)
                                if (getCurrentTask() === task && !task.isFinished()) {
                                    task.dismiss()
                                }
                            }
                        }
                        //1分钟后触发任务的检测
                        scheduleCheck(delay = DEFAULT_DELAY * 60)
                        Logz.tag("PopupTaskManager")
                            .d("满足条件 executeTask name=${task.javaClass.simpleName} mCurrentBizType= ${getCurrentBizType()}")
                    } else {
                        //弹窗触发失败的条件
                        currentTask = null
                        // Resetting both fields lets the executeQueue call below pick the next
                        // task.
                        showingPopup = false
                        Logz.tag("PopupTaskManager")
                            .d("不满足条件 executeTask name=${task.javaClass.simpleName} mCurrentBizType= ${getCurrentBizType()}")
                        // 如果需要重新执行
                        if (task.needRetry() && !task.isFinished()) {
                            // 放入暂停等待队列
                            task.setPaused(true)
                            // Because the task is now paused, enqueueTask puts it in the wait
                            // container, where it stays until something unpauses it.
                            enqueueTask(task)
                        }
                        //继续执行队列
                        executeQueue()
                    }
                }
            }
        } else {
            // With no task available, the queue runs again, and any exception it throws is caught
            // by runCatching.
            runCatching {
                //执行队列
                executeQueue()
            }
        }
        MethodTracer.o(52502)
    }

    /**
     * 选取任务执行
     */
    private fun selectTask(queueTasks: PriorityBlockingQueue<BasePopupTask>?): BasePopupTask? {
        MethodTracer.i(52523)
        //优先选择依赖的任务
        if (currentTask != null && currentTask?.dependentTaskClass() != null) {
            Logz.tag("PopupTaskManager").d("依赖的Task= ${currentTask?.dependentTaskClass()?.simpleName}")
            // A task that names a dependent class is followed by the queued task of that class,
            // ahead of priority order; it is matched by class name and removed from the queue.
            val dependenceTask = queueTasks?.find {
                it.javaClass.name == currentTask?.dependentTaskClass()?.name
            }
            if (dependenceTask != null) {
                queueTasks?.remove(dependenceTask)
                MethodTracer.o(52523)
                return dependenceTask
            }
        }
        // Otherwise the head of the container queue is taken and removed; an empty or null queue
        // gives null.
        val task = queueTasks?.poll()
        MethodTracer.o(52523)
        return task
    }

    /**
     * 恢复暂停队列的任务到业务队列中
     */
    private fun restorePausedTasks() {
        MethodTracer.i(52522)
        if (waitContainer.isEmpty()) {
            MethodTracer.o(52522)
            return
        }
        // 移除等待
        waitContainer.tasks.forEach { task ->
            if (!task.isPaused()) {
                Logz.tag("PopupTaskManager")
                    .d("找到暂停的任务 findWaitTask name=${task.javaClass.simpleName}")
                // addTaskToContainer sends the unpaused task to its business container; if none
                // exists the task is dropped from both.
                addTaskToContainer(task)
                waitContainer.remove(task)
            }
        }
        MethodTracer.o(52522)
    }


    private fun findActiveQueue(): PriorityBlockingQueue<BasePopupTask>? {
        MethodTracer.i(52520)
        // currentBizType comes right after global; for "live" the order is global, live, home,
        // live, voice_call, im_msg_task, and the second "live" costs only a repeat check.
        val order = listOf(
            "global",
            currentBizType, "home",
            "live",
            "voice_call",
            "im_msg_task"
        )
        // Only the first non-empty container is used, and containers whose names are not in this
        // list are never chosen.
        for (bizType in order) {
            val container = containers[bizType]
            if (container != null && container.tasks.isNotEmpty()) {
                MethodTracer.o(52520)
                return container.tasks
            }
        }
        MethodTracer.o(52520)
        return null
    }

    /**
     * 构建当前可执行（未暂停）任务的优先级队列
     */
    private fun buildQueue(): PriorityBlockingQueue<BasePopupTask>? {
        MethodTracer.i(52519)
        //优先恢复等待队列的任务
        restorePausedTasks()
        //检查是否有任务
        val activeQueue = findActiveQueue()
        // A fresh queue of the unpaused tasks, used only to learn whether anything can run; null
        // means every listed container was empty.
        val queue = activeQueue?.let {
            PriorityBlockingQueue<BasePopupTask>(
                10, getComparator()
            ).apply {
                //添加不可暂停的任务到queue
                it.filter { task ->
                    !task.isPaused()
                }.forEach {
                    add(it)
                }
            }
        }
        MethodTracer.o(52519)
        return queue
    }

    private fun queueOf(): PriorityBlockingQueue<BasePopupTask>? {
        MethodTracer.i(52531)
        val queue = buildQueue()
        MethodTracer.o(52531)
        return queue
    }


    /**
     * Unlike buildQueue, takes from the live container without restoring waiting tasks, so
     * executeQueue must run buildQueue first.
     */
    private fun nextTask(): BasePopupTask? {
        MethodTracer.i(52521)
        val queueTasks = findActiveQueue()
        val task = selectTask(queueTasks)
        MethodTracer.o(52521)
        return task
    }

    /**
     * Runs one check at a time: the default is a one-second delay, and onResume cancels the
     * pending job so a fresh check replaces it.
     */
    private fun startHasTasksCheck(delay: Long = DEFAULT_DELAY, onResume: Boolean = false) {
        MethodTracer.i(52527)
        if (onResume) {
            currentJob?.cancel()
        }
        // A job that is still active makes this call return, keeping its original delay.
        if (currentJob != null) {
            if (currentJob!!.isCancelled || currentJob!!.isCompleted) {
                //重新开始
            } else {
                //不是取消或完成，等待执行结束
                MethodTracer.o(52527)
                return
            }
        }
        //开始检测
        currentJob = scope.launch {
            // The queue is inspected and executeQueue is run on the main thread.
            if (!isActive) return@launch
            // The check starts on the main thread through the scope's dispatcher; buildQueue,
            // called by queueOf, restores unpaused waiting tasks before the count.
            delay(delay)
            val queue = queueOf()
            // With no non-empty container the shared state is reset, and the finished job stays in
            // currentJob until the next check replaces it.
            if (queue == null) {
                Logz.tag("PopupTaskManager").d("hasTasks2 无任务可执行")
                stopCurrentTask("hasTasks2  所有任务都执行完成啦")
                return@launch
            }
            Logz.tag("PopupTaskManager").d("检查队列是否有未执行的任务 大小 size= ${queue.size}")
            // A queue with tasks runs only when no popup is marked as showing; otherwise that
            // popup's own show schedules the next check.
            if (queue.isNotEmpty()) {
                if (!isShowingPopup()) {
                    //开始执行弹窗
                    Logz.tag("PopupTaskManager").d("hasTasks 开始执行任务")
                    //执行弹窗
                    executeQueue()
                } else {
                    Logz.tag("PopupTaskManager").d("hasTasks 任务执行中")
                }
            } else {
                // 无任务，取消当前检测Job
                getCurrentJob()?.cancel()
                // The job cancels itself and clears the reference, so the next startHasTasksCheck
                // launches a new one.
                setCurrentJob(null)
                Logz.tag("PopupTaskManager").d("hasTasks 无任务可执行")
                stopCurrentTask("hasTasks1 ,所有任务都执行完成啦")
            }
        }
        MethodTracer.o(52527)
    }

    /**
     * Delay is in milliseconds and is passed straight to startHasTasksCheck.
     */
    private fun scheduleCheck(delay: Long, onResume: Boolean = false) {
        MethodTracer.i(52532)
        startHasTasksCheck(delay, onResume)
        MethodTracer.o(52532)
    }


    /**
     * One second in milliseconds; the post-show check uses 60 times this value.
     */
    private const val DEFAULT_DELAY = 1000L

    private fun getCurrentJob(): Job? {
        return currentJob
    }

    private fun getCurrentBizType(): String {
        return currentBizType
    }

    private fun getCurrentTask(): BasePopupTask? {
        return currentTask
    }

    private fun isShowingPopup(): Boolean {
        return showingPopup
    }

    private fun setCurrentJob(job: Job?) {
        currentJob = job
    }
}
