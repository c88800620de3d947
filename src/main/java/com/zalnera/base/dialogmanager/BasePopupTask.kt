package com.zalnera.base.dialogmanager

/**
 * 弹窗任务：由 PopupTaskManager 按 priority 排队（值小者先），按 bizType 分队列执行
 */
abstract class BasePopupTask {

    /** 优先级，值越小越先展示 */
    var priority: Int = 0

    /** 切换业务时可否被取消 */
    var isCancelable: Boolean = true

    /** 强制展示（登录弹窗、IM 消息弹窗设置） */
    var isForceShow: Boolean = false

    /** 是否独占（展示时不与其它弹窗同时出现） */
    var isExclusive: Boolean = false

    /** 只展示一次：同类任务展示过一次后，之后的同类任务直接结束 */
    var isShowOnce: Boolean = false

    /** 点击弹窗外可否关闭弹窗；清理全部任务时是否一并清理 */
    var cancelOnTouchOutside: Boolean = false
    var clearedWithAll: Boolean = true

    private var delayMillis = 0L

    /** 设置优先级（值越小越先展示） */
    fun highPriority(priority: Int) {
        this.priority = priority
    }

    /** 设置展示前的延时（毫秒） */
    fun delayTime(delayTime: Long) {
        delayMillis = delayTime
    }

    fun canceledOnTouchOutside(canceled: Boolean) {
        cancelOnTouchOutside = canceled
    }

    fun fromClearAll(fromClearAll: Boolean) {
        clearedWithAll = fromClearAll
    }

    /**
     * Seconds a shown task may stay before the queue ends it (0: no limit), for a task that shows
     * nothing of its own and only holds its place, as the live room's entry delay does.
     */
    var timeoutSeconds: Long = 0L

    /** 弹窗自行关闭（不等用户操作） */
    private var autoDismiss = false

    fun isAutoDismiss(): Boolean = autoDismiss

    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    /** 可否在首页的直播预览中展示、可否在直播间内展示 */
    var showInPreviewMode: Boolean = false
    var showInLive: Boolean = true

    fun canShowInPreviewMode(show: Boolean) {
        showInPreviewMode = show
    }

    fun canShowInLive(show: Boolean) {
        showInLive = show
    }

    /** 只在首页展示，不在直播间内展示 */
    fun setOnlyShowInHome(onlyShowInHome: Boolean) {
        showInLive = !onlyShowInHome
    }

    private var paused = false
    private var showing = false
    private var finished = false

    fun isPaused(): Boolean = paused

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    /** 任务所在页面，默认首页 */
    open fun getPageName(): String = "home"

    open fun getScene(): String = getPageName()

    /** 任务所在的业务队列 */
    fun bizType(): String = getScene()

    /** 展示前的延时（毫秒） */
    open fun delayTime(): Long = delayMillis

    open fun isConditionMet(): Boolean = true

    fun isFinished(): Boolean = finished

    /** 条件不满足时是否暂停等待重试 */
    open fun needRetry(): Boolean = false

    /** 本任务之后优先执行的任务类 */
    open fun dependentTaskClass(): Class<*>? = null

    open fun isShowing(): Boolean = showing

    open fun showPopup() {}

    open fun closePopup() {}

    open fun show() {
        if (isShowOnce && !shownOnceTypes.add(javaClass)) {
            dismiss()
            return
        }
        showing = true
        showPopup()
    }

    /** 关闭弹窗，任务结束，队列推进到下一个 */
    open fun dismiss() {
        showing = false
        finished = true
        closePopup()
        if (PopupTaskManager.getCurrentPopup() === this) {
            PopupTaskManager.stopCurrentTask("dismiss")
            PopupTaskManager.executeQueue()
        }
    }

    companion object {
        private val shownOnceTypes = java.util.Collections.synchronizedSet(HashSet<Class<*>>())
    }
}
