/*
 * A view that plays animation effects of six kinds: treasure, avatar effect, VAP, SVGA, PAG and
 * web. Each kind has its own agent, and the agent's widget is hosted inside this view's container.
 * playAnim stores the request's state, then either wraps an in-memory resource at once or starts a
 * download through RequestDispatcher; downloads are tracked in requestMap and end in
 * playAnimInner. playAnimInner stops the previous agent when needed, attaches the one shared
 * listener callback and hands the child parameters to the chosen agent. That callback reads the
 * view's shared fields (animParams, childAnimParams, currentType, reportData, monitorTaskId) to
 * drive vibration, snapshots, monitor events and reports. clean and onDetachedFromWindow release
 * vibration, snapshots and pending requests.
 */
package com.zentezo.walrus.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.R
import com.zentezo.walrus.WalrusAnimManager
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.listener.WalrusAnimListenerDelegate
import com.zentezo.walrus.bridge.listener.WalrusAnimTreasureErrorListener
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.model.WalrusAnimSnapshotParams
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.model.avatareffect.WalrusAvatarEffectInfoItem
import com.zentezo.walrus.bridge.model.fileIsNotExist
import com.zentezo.walrus.bridge.model.paint.WalrusAnimPaintParams
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceResult
import com.zentezo.walrus.bridge.widgets.IAnimView
import com.zentezo.walrus.bridge.widgets.IWalrusAnimView
import com.zentezo.walrus.bridge.widgets.WalrusScaleType
import com.zentezo.walrus.common.utils.MainThreadUtil
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.unit.isNotNull
import com.zentezo.walrus.download.unit.isNull
import com.zentezo.walrus.monitor.WalrusMonitorManager
import com.zentezo.walrus.monitor.bean.GiftEvent
import com.zentezo.walrus.monitor.report.WalrusReportUtils
import com.zentezo.walrus.request.RequestDispatcher
import com.zentezo.walrus.request.WalrusRequest
import com.zentezo.walrus.resource.RequestResourceType
import com.zentezo.walrus.response.WalrusResponse
import com.zentezo.walrus.snapshot.WalrusSnapshotCapturer
import com.zentezo.walrus.widget.assistant.IWalrusAnimAgent
import com.zentezo.walrus.widget.assistant.WalrusAnimAgentImpl
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
/**
 * Walrus 动画View
 *
 */
open class WalrusAnimView : WalrusView, IWalrusAnimView {

    /**
     * Holds the private helper classes; because they sit in the companion object, each one takes
     * its view explicitly as owner.
     */
    private companion object {
        /**
         * A function object of type () -> map that builds the agent table for one view.
         */
        private class AnimAgentsInitializer(
            private val owner: WalrusAnimView,
        ) : () -> HashMap<WalrusAnimType, IWalrusAnimAgent> {
            override fun invoke(): HashMap<WalrusAnimType, IWalrusAnimAgent> {
                // Adds six entries, one per listed type, and every agent is bound to owner.
                val map = HashMap<WalrusAnimType, IWalrusAnimAgent>().apply {
                    put(WalrusAnimType.TYPE_TREASURE, WalrusAnimAgentImpl(WalrusAnimType.TYPE_TREASURE, owner))
                    put(WalrusAnimType.TYPE_AVATAR_EFFECT, WalrusAnimAgentImpl(WalrusAnimType.TYPE_AVATAR_EFFECT, owner))
                    put(WalrusAnimType.TYPE_VAP, WalrusAnimAgentImpl(WalrusAnimType.TYPE_VAP, owner))
                    put(WalrusAnimType.TYPE_SVGA, WalrusAnimAgentImpl(WalrusAnimType.TYPE_SVGA, owner))
                    put(WalrusAnimType.TYPE_PAG, WalrusAnimAgentImpl(WalrusAnimType.TYPE_PAG, owner))
                    put(WalrusAnimType.TYPE_WEB, WalrusAnimAgentImpl(WalrusAnimType.TYPE_WEB, owner))
                }
                return map
            }
        }

        /**
         * Wraps the caller's listener: vibration starts on onStart and stops on error, success
         * and stop; start, success and failure go to the monitor and the play report; the
         * caller's listener hears each event on the main thread. Snapshot preparation runs after
         * the start only when both currentType and childAnimParams are set.
         */
        private class AnimListenerCallback(
            private val owner: WalrusAnimView,
        ) : WalrusAnimListenerDelegate() {
            /**
             * Stops vibration and snapshot capture on the calling thread, then forwards to the
             * delegate on the main thread. The log prefers lastTraceId, the id of an animation
             * that a newer playAnim interrupted.
             */
            override fun onAnimationCancel() {
                MethodTracer.i(65724)
                owner.stopVibrate()
                owner.snapshotCapturer?.stopSnapshot()
                WalrusLog.i(owner.logTag,
                    "${owner.lastTraceId ?: owner.animParams?.traceId} onAnimationCancel"
                )
                MainThreadUtil.runOnMainThread {
                    MethodTracer.i(65729)
                    super.onAnimationCancel()
                    MethodTracer.o(65729)
                }
                MethodTracer.o(65724)
            }

            /**
             * Vibration and snapshots stop at once; the background reset, the success event, the
             * report and the delegate call are posted together to the main thread.
             */
            override fun onAnimationEnd() {
                MethodTracer.i(65725)
                owner.stopVibrate()
                owner.snapshotCapturer?.stopSnapshot()
                WalrusLog.i(owner.logTag,
                    "${owner.lastTraceId ?: owner.animParams?.traceId} onAnimationEnd"
                )
                MainThreadUtil.runOnMainThread {
                    MethodTracer.i(65730)
                    owner.setBackgroundColor(
                        ContextCompat.getColor(
                            owner.context, android.R.color.transparent
                        )
                    )
                    WalrusMonitorManager.instance.postEvent(
                        GiftEvent.playSuccessEvent,
                        owner.monitorTaskId
                    )
                    WalrusReportUtils.reportEvent(
                        "EVENT_WALRUS_PLAY_SUCCESS",
                        hashMapOf<String, Any?>(
                            Pair("traceID", owner.animParams?.traceId),
                            Pair(
                                "localPath",
                                owner.childAnimParams?.filePath
                            ),
                            Pair(
                                "animType",
                                owner.currentType?.type
                            )
                        ).apply {
                            // reportData is merged last, so any key it shares with the entries
                            // above, such as traceID, replaces the value set there.
                            owner.reportData?.let {
                                // reportData is typed HashMap<*, *>, so this cast is not checked
                                // at runtime and its keys are inserted as they are.
                                @Suppress("UNCHECKED_CAST")
                                putAll(it as Map<String, Any?>)
                            }
                        }
                    )
                    super.onAnimationEnd()
                    MethodTracer.o(65730)
                }
                MethodTracer.o(65725)
            }

            /**
             * Clears lastTraceId, so later cancel and end logs fall back to the current animParams
             * traceId.
             */
            override fun onAnimationStart() {
                MethodTracer.i(65722)
                owner.startVibrate()
                WalrusLog.i(owner.logTag, "${owner.animParams?.traceId} onAnimationStart")
                owner.lastTraceId = null
                MainThreadUtil.runOnMainThread {
                    MethodTracer.i(65726)
                    WalrusMonitorManager.instance.postEvent(
                        GiftEvent.startPlayEvent,
                        owner.monitorTaskId,
                        owner.currentType
                    )
                    super.onAnimationStart()

                    // Snapshot preparation runs on the main thread only after the delegate has
                    // heard the start, and only when a type and child parameters are both present.
                    owner.currentType?.let { type ->
                        owner.childAnimParams?.let {
                            owner.prepareSnapshot(type, it)
                        }
                    }
                    MethodTracer.o(65726)
                }
                MethodTracer.o(65722)
            }

            /**
             * Reports failure code 2011 to both the monitor and the play report, attaching the
             * file path, size and URL of the current child parameters.
             */
            override fun onError(message: String?) {
                MethodTracer.i(65723)
                WalrusLog.i(owner.logTag,
                    "${owner.animParams?.traceId} onError:$message")
                owner.stopVibrate()
                MainThreadUtil.runOnMainThread {
                    MethodTracer.i(65727)
                    WalrusMonitorManager.instance.postEvent(
                        GiftEvent.playFailEvent,
                        owner.monitorTaskId,
                        null,
                        2011, message
                    )
                    WalrusReportUtils.reportEvent(
                        "EVENT_WALRUS_PLAY_FAIL",
                        hashMapOf<String, Any?>(
                            Pair("traceID", owner.animParams?.traceId),
                            Pair(
                                "localPath",
                                owner.childAnimParams?.filePath
                            ),
                            Pair(
                                "localFileSize",
                                owner.childAnimParams?.fileSize
                            ),
                            Pair(
                                "fileUrl",
                                owner.childAnimParams?.fileUrl
                            ),
                            Pair("animType", owner.currentType?.type),
                            Pair("code", 2011),
                            Pair("message", message)
                        ).apply {
                            owner.reportData?.let {
                                @Suppress("UNCHECKED_CAST")
                                putAll(it as Map<String, Any?>)
                            }
                        }
                    )
                    super.onError(message)
                    MethodTracer.o(65727)
                }
                MethodTracer.o(65723)
            }

            /**
             * The replay events go straight to the delegate on the calling thread, with no
             * main-thread hop or tracing.
             */
            override fun onReplayRepeat(originParams: String?) {
                delegate?.onReplayRepeat(originParams)
            }

            override fun onReplayEnd() {
                delegate?.onReplayEnd()
            }
        }
    }

    /**
     * The traceId of the animation still running when a different playAnim arrived;
     * onAnimationStart sets it back to null.
     */
    private var lastTraceId: String? = null
    /**
     * Created in playAnim only when snapshots are enabled and set to null only by clean, so a
     * later play with snapshots disabled keeps the earlier instance.
     */
    private var snapshotCapturer: WalrusSnapshotCapturer? = null

    /**
     * The container from the inherited view binding; addAnimView and removeAnimView put agent
     * widgets into it and take them out.
     */
    private val animContainer: ViewGroup
        get() {
            MethodTracer.i(66348)
            val result = mViewBinding.flAnimContainter
            MethodTracer.o(66348)
            return result
        }

    /**
     * Built in code with no attributes, so scaleType and scale keep their defaults.
     */
    constructor(context: Context) : super(context) {
        initAttrs(null)
    }

    /**
     * 用于布局文件里创建
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(attrs)
    }

    /**
     * 用于布局文件里创建
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(attrs)
    }

    private val logTag = "WalrusAnimView"

    // 动画的效果类型
    private var currentType: WalrusAnimType? = null

    // 动画展示方式
    private var scaleType: Int = WalrusScaleType.FIT_CENTER_WIDTH.getNativeInt()

    // 动画放大倍数
    private var scale = 1F

    /**
     * Copied onto an agent's widget in playAnimInner, so a change takes effect on the next play.
     */
    internal var autoLifecycleManagement = true

    /**
     * SupervisorJob keeps a failure in one launched job from cancelling the others. Jobs run on
     * the Default dispatcher, off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /***********************  ┃ INTERNAL METHODS ┃ ***********************/

    fun initAttrs(attrs: AttributeSet?) {
        MethodTracer.i(66347)
        // With null attrs, which is the code-only constructor, the field defaults stand.
        if (attrs != null) {
            // 获取自定义属性,获得TypedArray对象
            val typedArray: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.WalrusAnimView)
            // Stored as the native int of a WalrusScaleType; missing attributes give
            // FIT_CENTER_WIDTH and a scale of 1.
            scaleType = typedArray.getInt(
                R.styleable.WalrusAnimView_walrus_anim_view_scaleType,
                WalrusScaleType.FIT_CENTER_WIDTH.getNativeInt()
            )
            scale = typedArray.getFloat(
                R.styleable.WalrusAnimView_walrus_anim_view_scale,
                1F
            )
            // The TypedArray must be recycled once it has been read.
            typedArray.recycle()
        }
        MethodTracer.o(66347)
    }

    /**
     * Agents are built on first access; lazy's default synchronized mode runs the initializer once
     * per view.
     */
    private val animAgents by lazy(com.zentezo.walrus.widget.AnimAgentsInitializer(this))

    /**
     * Created on the first startVibrate that has vibration items, and dropped by releaseVibrate.
     */
    private var vibrateManager: VibrateManager? = null

    /**
     * The last known visibility; it is pushed into vibrateManager, and a newly created manager
     * inherits it.
     */
    private var visible = true

    /**
     * A one-shot callback; runSystemClosedCallback calls it and clears it.
     */
    private var systemAnimationClosedCallback: (() -> Unit)? = null

    private var treasureErrorListener: WalrusAnimTreasureErrorListener? = null

    /**
     * Together with the three fields below, set per play and read by AnimListenerCallback for
     * events and reports.
     */
    private var monitorTaskId: String? = null
    private var childAnimParams: WalrusChildAnimParams? = null
    private var animParams: WalrusAnimParams? = null
    private var reportData: HashMap<*, *>? = null

    /**
     * One listener instance shared by every agent; setAnimListener only swaps its delegate.
     */
    private val animListener = AnimListenerCallback(this)

    /**
     * For a type missing from the map, returns a new PAG agent that is not stored, so each such
     * call yields a different instance.
     */
    private fun getAgent(walrusAnimType: WalrusAnimType): IWalrusAnimAgent {
        MethodTracer.i(66342)
        val ret = animAgents[walrusAnimType] ?: WalrusAnimAgentImpl(WalrusAnimType.TYPE_PAG, this)
        MethodTracer.o(66342)
        return ret
    }

    /**
     * Below API 26 this always returns false. On 26+, animators turned off give true; otherwise,
     * for example, a duration scale of 0 gives true and 0.5 gives false.
     */
    private fun isSystemAnimationClosed(): Boolean {
        MethodTracer.i(66344)
        var result = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val areAnimatorsEnabled = ValueAnimator.areAnimatorsEnabled()
            result = if (areAnimatorsEnabled) {
                getAnimatorDurationScale(context) == 0f
            } else {
                true
            }
        }
        MethodTracer.o(66344)
        return result
    }

    /**
     * Returns 1 when the global setting is absent.
     */
    private fun getAnimatorDurationScale(context: Context): Float {
        MethodTracer.i(66345)
        val result = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f
        )
        MethodTracer.o(66345)
        return result
    }

    /**
     * Only treasure, PAG and avatar effect check the system setting. For other types, or when
     * animations are on, a pending callback stays set until a later qualifying play.
     */
    private fun runSystemClosedCallback(animType: WalrusAnimType) {
        MethodTracer.i(66346)
        when (animType) {
            WalrusAnimType.TYPE_TREASURE,
            WalrusAnimType.TYPE_PAG,
            WalrusAnimType.TYPE_AVATAR_EFFECT -> {
                val isSystemAnimationClosed = isSystemAnimationClosed()
                WalrusLog.i(
                    this,
                    "${animParams?.traceId} animType:$animType, systemAnimationIsClosed:$isSystemAnimationClosed"
                )
                if (this.systemAnimationClosedCallback != null && isSystemAnimationClosed) {
                    systemAnimationClosedCallback?.invoke()
                    systemAnimationClosedCallback = null
                }
            }

            else -> {
            }
        }
        MethodTracer.o(66346)
    }

    /**
     * stopAnim acts on currentType, while the widget removed from the container is the one for the
     * type passed in; start is then called on that agent.
     */
    private fun stopAndReleaseAnim(avatarType: WalrusAnimType) {
        MethodTracer.i(66374)
        stopAnim()
        val agent = getAgent(avatarType)
        removeAnimView(agent.getAnimWidget())
        agent.start()
        MethodTracer.o(66374)
    }

    /**
     * Receives the child parameters once the resource is ready in memory, whether direct,
     * downloaded or a web origin URL.
     */
    private fun playAnimInner(
        avatarType: WalrusAnimType,
        effectInfo: WalrusChildAnimParams,
    ) {
        MethodTracer.i(66361)
        WalrusLog.i(WalrusLog.tag, "${animParams?.traceId} playAnimInner, type:$avatarType")
        childAnimParams = effectInfo
        val lastType = currentType
        if (lastType != null) {
            // 当前类型和上一个类型不一样时，停止上一个动画；VAP 和 TREASURE 类型每次都先停掉上一个
            if (lastType != avatarType || lastType == WalrusAnimType.TYPE_VAP || lastType == WalrusAnimType.TYPE_TREASURE) {
                WalrusLog.i(logTag,
                    "${animParams?.traceId} stopAnim because type is not same"
                )
                // Posted to the main thread because it removes views from the container.
                MainThreadUtil.runOnMainThread {
                    stopAndReleaseAnim(lastType)
                }
            }
        }
        // Set before the posted stop may run, so that stop's stopAnim can see the new type.
        currentType = avatarType

        // Only the file-based types need a local file; treasure, avatar effect and web skip this
        // check.
        if ((avatarType == WalrusAnimType.TYPE_PAG || avatarType == WalrusAnimType.TYPE_VAP || avatarType == WalrusAnimType.TYPE_SVGA)
            && effectInfo.fileIsNotExist()
        ) {
            // Posts reason 2012; the onError below then goes through the listener, which posts and
            // reports code 2011.
            WalrusMonitorManager.instance.postEvent(GiftEvent.playFailEvent, monitorTaskId, reasonCode = 2012, message = "")
            animListener.onError(effectInfo.traceId + " file not found")
            MethodTracer.o(66361)
            return
        }

        val agent = getAgent(avatarType)
        // The widget is made visible again because stopAnim leaves it GONE.
        agent.getAnimWidget()?.let { widget ->
            if (widget is View) widget.visibility = View.VISIBLE
            widget.setAutoLifecycleManagement(autoLifecycleManagement)
        }

        agent.setAnimListener(animListener)
        agent.setTreasureErrorListener2(treasureErrorListener)
        agent.setChildAnimParams(effectInfo)

        // For treasure, snapshot capture also waits for onNewEffectPlayedBlock, which fires when
        // the new effect actually starts.
        if (currentType == WalrusAnimType.TYPE_TREASURE) {
            val walrusAnimViewMediator = getAgent(currentType!!)
            val iWalrusAnimView = walrusAnimViewMediator.getAnimWidget()
            val animSnapshotParams = childAnimParams?.animSnapshotParams

            if (iWalrusAnimView != null && animSnapshotParams != null) {
                // 新特效开始播放时再启动截图
                childAnimParams?.onNewEffectPlayedBlock = {
                    startSnapshot(avatarType, iWalrusAnimView, animSnapshotParams)
                }
            }
        }
        MethodTracer.o(66361)
    }

    /**
     * Cancels vibration but keeps the manager; releaseVibrate also drops it.
     */
    private fun stopVibrate() {
        MethodTracer.i(66354)
        vibrateManager?.cancelVibrate()
        MethodTracer.o(66354)
    }

    override fun setTreasureErrorListener(listener: WalrusAnimTreasureErrorListener?) {
        treasureErrorListener = listener
    }

    /**
     * Keyed by the callback object of each download, and guarded by synchronizing on the map
     * itself, because the clean-up coroutines clear it from Default threads.
     */
    private val requestMap = HashMap<RequestDispatcher.RequestDispatcherResult, WalrusRequest>()

    /**
     * Runs the package-level reportFirstUsed on the background scope, once for every playAnim.
     */
    private fun reportFirstUsed() {
        MethodTracer.i(66358)
        scope.launch {
            com.zentezo.walrus.widget.reportFirstUsed()
        }
        MethodTracer.o(66358)
    }

    /**
     * Does nothing while snapshotCapturer is null; each capture asks the agent of avatarType for a
     * bitmap.
     */
    private fun startSnapshot(
        avatarType: WalrusAnimType,
        iWalrusAnimView: IAnimView,
        animSnapshotParams: WalrusAnimSnapshotParams,
    ) {
        MethodTracer.i(66360)
        snapshotCapturer?.startSnapshot(iWalrusAnimView, animSnapshotParams) {
            getAgent(avatarType).captureBitmap()
        }
        MethodTracer.o(66360)
    }

    /**
     * The snapshot key depends on the type: treasure uses the base gift id, web with web params
     * uses the page URL, and everything else uses fileUrl. Capture starts only when that key is
     * non-empty and a type is current; when snapshots are disabled, the reason is reported
     * instead.
     */
    private fun prepareSnapshot(avatarType: WalrusAnimType, effectInfo: WalrusChildAnimParams) {
        MethodTracer.i(66359)
        if (effectInfo.animSnapshotParams?.enableSnapshot == true) {
            effectInfo.animSnapshotParams?.let {
                it.effectUrl = if (avatarType == WalrusAnimType.TYPE_TREASURE) {
                    effectInfo.treasureResult?.baseGift?.giftId
                } else if (avatarType == WalrusAnimType.TYPE_WEB && effectInfo.webParams.isNotNull()) {
                    effectInfo.webParams?.url
                } else {
                    effectInfo.fileUrl
                }
                if (!it.effectUrl.isNullOrEmpty() && currentType != null) {
                    getAgent(currentType!!).getAnimWidget()?.let { iWalrusAnimView ->
                        startSnapshot(avatarType, iWalrusAnimView, it)
                    }
                }
            }
        } else {
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_SNAPSHOT_INFO",
                mutableMapOf("reason" to "未开启截图功能",
                    "snapshotParams" to effectInfo.animSnapshotParams.toString()),
            )
        }
        MethodTracer.o(66359)
    }

    /**
     * Without vibrateInfoItems in animParams this does nothing and creates no manager.
     */
    private fun startVibrate() {
        MethodTracer.i(66351)
        val list = animParams?.vibrateInfoItems
        if (list == null) {
            MethodTracer.o(66351)
            return
        }
        if (vibrateManager == null) {
            vibrateManager = VibrateManager().apply { setVisible(visible) }
        }
        vibrateManager?.startVibrate(list)
        MethodTracer.o(66351)
    }

    /**
     * Called on clean and detach, so the next start builds a new manager.
     */
    private fun releaseVibrate() {
        MethodTracer.i(66355)
        vibrateManager?.cancelVibrate()
        vibrateManager = null
        MethodTracer.o(66355)
    }

    /**
     * Creates the configured cache directory with its parents when missing; the result of mkdirs
     * is not checked.
     */
    private fun ensureCacheDir() {
        MethodTracer.i(66364)
        val file = WalrusAnimManager.config.cachePath.let { File(it) }
        if (!file.exists()) {
            file.mkdirs()
        }
        MethodTracer.o(66364)
    }

    /**
     * Resolves the resource to a package id and dispatches a request for it. A null resource, or
     * one that cannot be resolved, goes to animListener.onError.
     */
    private fun convertDirectData(params: WalrusAnimParams, result: RequestDispatcher.RequestDispatcherResult) {
        MethodTracer.i(66362)

        WalrusLog.i(logTag, "${animParams?.traceId} convertDirectData")
        ensureCacheDir()
        val resource = params.resource
        if (resource != null) {
            val source = RequestResourceType().setSource(resource)
            val packageId = source.resolveSource(context)
            if (packageId != null) {
                val request = WalrusRequest(context, packageId)
                // Registered before dispatch so that releaseOwnRequest finds it even if the
                // callback arrives at once.
                synchronized(requestMap) {
                    requestMap.put(result, request)
                }
                RequestDispatcher.dispatch(request, result)
            } else {
                animListener.onError(params.traceId + " resource is unknown type")
            }
        } else {
            animListener.onError(params.traceId + " resource is null")
        }

        MethodTracer.o(66362)
    }

    /**
     * Adds and binds only a view that has no parent, so repeated calls for a view already attached
     * do nothing.
     */
    fun addAnimView(animView: IAnimView) {
        MethodTracer.i(66349)
        val view = animView.view
        if (view.parent.isNull()) {
            animContainer.addView(view)
            animView.bindWalrusView(this)
        }
        MethodTracer.o(66349)
    }

    /**
     * Removes only a view that currently has a parent; a null or detached widget is ignored.
     */
    fun removeAnimView(animView: IAnimView?) {
        MethodTracer.i(66350)
        val view = animView?.view
        if (view != null && view.parent.isNotNull()) {
            animContainer.removeView(view)
        }
        MethodTracer.o(66350)
    }

    /***********************  ┃ PUBLIC METHODS ┃ ***********************/

    /**
     * 清理之前的动效
     */
    override fun clean() {
        MethodTracer.i(66373)
        WalrusLog.i(WalrusLog.tag, "${animParams?.traceId} clean")
        // 清理动效等待队列
        animParams?.dynamicEntity?.clearAll()
        releaseVibrate()
        snapshotCapturer?.stopSnapshot()
        snapshotCapturer = null
        // Requests are released on the background scope under the map's lock, so callbacks that
        // call releaseOwnRequest wait and then find nothing to release.
        scope.launch {
            synchronized(requestMap) {
                requestMap.map {
                    RequestDispatcher.releaseRequest(it.value)
                }
                requestMap.clear()
            }
        }
        // The widget of the current type is cleaned, but currentType itself is kept.
        currentType?.let { tempType ->
            getAgent(tempType).getAnimWidget()?.clean()
        }
        MethodTracer.o(66373)
    }

    /**
     * Can be called at any time; events already posted to the main thread use the delegate set
     * when they run.
     */
    override fun setAnimListener(listener: WalrusAnimListener?) {
        MethodTracer.i(66356)
        animListener.delegate = listener
        MethodTracer.o(66356)
    }

    /**
     * Returns the native int form, either from attributes or set by setAnimViewScaleType.
     */
    override fun getScaleType(): Int {
        return scaleType
    }

    /**
     * Only stores the value; widgets read it through getScaleType.
     */
    fun setAnimViewScaleType(scaleType: WalrusScaleType) {
        MethodTracer.i(66369)
        this.scaleType = scaleType.getNativeInt()
        MethodTracer.o(66369)
    }

    override fun getScale(): Float {
        return scale
    }

    /**
     * Only stores the value, which widgets read through getScale.
     */
    fun setAnimViewScale(scale: Float) {
        this.scale = scale
    }

    /**
     * Affects widgets configured by later plays, not those already playing.
     */
    override fun setAutoLifecycleManagement(enabled: Boolean) {
        MethodTracer.i(66372)
        WalrusLog.i(WalrusLog.tag, "setAutoLifecycleManagement: $enabled")
        autoLifecycleManagement = enabled
        MethodTracer.o(66372)
    }

    /**
     * Returns false when nothing has played yet; otherwise it asks the current type's agent.
     */
    override fun isRunning(): Boolean {
        MethodTracer.i(66368)
        currentType?.let { type ->
            val avatarMediator = getAgent(type)
            MethodTracer.o(66368)
            return avatarMediator.isPlaying()
        }
        MethodTracer.o(66368)
        return false
    }

    /***********************  ┃ WIDGET CALLBACK METHODS ┃ ***********************/

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        MethodTracer.i(66370)
        var widthSpec = widthMeasureSpec
        var heightSpec = heightMeasureSpec
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // For example, width AT_MOST 1080 and height AT_MOST 1920 becomes width EXACTLY 1080 while
        // height stays AT_MOST, so wrap_content fills the width that is offered.
        if (widthMode == MeasureSpec.AT_MOST) {
            // 不固定尺寸宽度改为固定尺寸宽度
            // 此处两个if最多只有一个被执行
            widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // 不固定尺寸高度改为固定尺寸高度
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthSpec, heightSpec)
        MethodTracer.o(66370)
    }

    /**
     * Forwards the new size to the current type's widget after logging both sizes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        MethodTracer.i(66367)
        super.onSizeChanged(w, h, oldw, oldh)
        currentType?.let {
            val bWalrusAnimView = getAgent(it).getAnimWidget()
            val agentAnimViewWith = bWalrusAnimView?.view?.measuredWidth
            val agentAnimViewHeight = bWalrusAnimView?.view?.measuredHeight
            WalrusLog.i(WalrusLog.tag, "${animParams?.traceId} onSizeChanged w/h:$w/$h, oldW/oldH:$oldw/$oldh, mEffectType:$currentType, WalrusAnimViewSize:$measuredWidth/$measuredHeight, AgentAnimViewSize:$agentAnimViewWith/$agentAnimViewHeight")
            bWalrusAnimView?.onViewSizeChanged(w, h, oldw, oldh)
        }
        MethodTracer.o(66367)
    }

    /**
     * Updates the visibility flag that vibration follows.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        MethodTracer.i(66352)
        super.onVisibilityAggregated(isVisible)
        visible = isVisible
        vibrateManager?.setVisible(visible)
        MethodTracer.o(66352)
    }

    /**
     * On these older versions, window focus stands in for visibility.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        MethodTracer.i(66353)
        super.onWindowFocusChanged(hasWindowFocus)
        // 低于 7.0 的版本，onVisibilityAggregated 不会回调
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            WalrusLog.i(
                this,
                "${animParams?.traceId} onWindowFocusChanged:low version check: hasWindowFocus=$hasWindowFocus"
            )
            visible = hasWindowFocus
            vibrateManager?.setVisible(visible)
        }
        MethodTracer.o(66353)
    }

    /**
     * Releases vibration, snapshots and pending downloads; the capturer object and the agents
     * themselves are kept.
     */
    override fun onDetachedFromWindow() {
        MethodTracer.i(66371)
        releaseVibrate()
        snapshotCapturer?.stopSnapshot()
        scope.launch {
            synchronized(requestMap) {
                requestMap.map {
                    RequestDispatcher.releaseRequest(it.value)
                }
                requestMap.clear()
            }
        }
        super.onDetachedFromWindow()
        MethodTracer.o(66371)
    }

    /***********************  ┃ PLAY METHODS ┃ ***********************/

    override fun playAnim(type: WalrusAnimType, params: WalrusAnimParams) {
        MethodTracer.i(66357)
        // Runs before traceId is read, so the comparison below uses the converted params.
        params.convertByInnerParams()
        val preId = animParams?.traceId
        // 上一个动画仍在播放时，记录它的 traceId
        if (preId != null && preId != params.traceId && isRunning()) {
            this.lastTraceId = preId
        }
        this.animParams = params

        // Checked on every play, before any resource handling.
        runSystemClosedCallback(type)
        WalrusLog.i(WalrusLog.tag, "${animParams?.traceId} playAnim, type:$type, resource:${params.resource}")
        monitorTaskId = params.monitorTaskId
        reportData = params.reportData
        val resource = params.resource
        // A new capturer for each play that enables snapshots.
        if (params.animSnapshotParams?.enableSnapshot == true) {
            snapshotCapturer = WalrusSnapshotCapturer.init()
        }

        reportFirstUsed()
        // Stops the previous animation's vibration before the new one starts.
        stopVibrate()
        // Paint, treasure and avatar-effect resources are already in memory. Anything else, or
        // null, either loads a web origin URL or is downloaded first.
        if (resource == null || (resource !is WalrusAnimPaintParams && resource !is WalrusTreasureResourceResult && resource !is WalrusAvatarEffectInfoItem)) {
            val webParams = params.webParams
            // A web play that loads its origin URL needs no download.
            if (webParams != null && webParams.isLoadOriginUrl) {
                playAnimInner(type, WalrusChildAnimParams(webParams, params))
                MethodTracer.o(66357)
                return
            }
            // 资源需要先下载
            convertDirectData(
                params,
                object : RequestDispatcher.RequestDispatcherResult {
                    // Looks up its own entry by this callback object; if clean or detach has
                    // already released it, nothing happens.
                    private fun releaseOwnRequest() {
                        MethodTracer.i(65869)
                        synchronized(requestMap) {
                            if (requestMap.containsKey(this)) {
                                val request = requestMap[this]
                                RequestDispatcher.releaseRequest(request!!)
                                requestMap.remove(this)
                            }
                        }
                        MethodTracer.o(65869)
                    }

                    // A response without a file counts as a failure.
                    override fun onSuccess(result: WalrusResponse) {
                        MethodTracer.i(65867)
                        releaseOwnRequest()
                        result.file?.let {
                            playAnimInner(type, WalrusChildAnimParams(it, params))
                        } ?: run {
                            animListener.onError(params.traceId + " convertDirectData fail")
                        }
                        MethodTracer.o(65867)
                    }

                    // On error the request is released and removed from requestMap.
                    override fun onError(message: String) {
                        MethodTracer.i(65868)
                        releaseOwnRequest()
                        animListener.onError(params.traceId + " " + message)
                        MethodTracer.o(65868)
                    }
                }
            )
            MethodTracer.o(66357)
            return
        }
        // Each branch calls a different WalrusChildAnimParams constructor for the matching
        // resource type.
        if (resource is WalrusAnimPaintParams) {
            playAnimInner(type, WalrusChildAnimParams(resource, params))
        } else if (resource is WalrusAvatarEffectInfoItem) {
            playAnimInner(type, WalrusChildAnimParams(resource, params))
        } else if (resource is WalrusTreasureResourceResult) {
            playAnimInner(type, WalrusChildAnimParams(resource, params))
        }
        MethodTracer.o(66357)
    }

    /**
     * Passes speed, which may be null, to setSpeed on the current agent; nothing else is restarted
     * here, and without a current type it does nothing.
     */
    override fun replayAnim(speed: Float?) {
        MethodTracer.i(66366)
        WalrusLog.i(WalrusLog.tag, "${animParams?.traceId} replayAnim")
        currentType?.let { type ->
            val avatarMediator = getAgent(type)
            avatarMediator?.setSpeed(speed)
        }
        MethodTracer.o(66366)
    }

    /**
     * Releases the current agent and hides its widget as GONE, but leaves the widget in the
     * container and keeps currentType, which playAnimInner compares on the next play.
     */
    override fun stopAnim() {
        MethodTracer.i(66365)
        WalrusLog.i(WalrusLog.tag, "${animParams?.traceId} stopAnim,type:$currentType")
        currentType?.let {
            val avatarMediator = getAgent(it)
            avatarMediator.release()
            snapshotCapturer?.stopSnapshot()

            getAgent(it).getAnimWidget()?.let { widgeter ->
                if (widgeter is View) widgeter.visibility = View.GONE
            }
        }
        MethodTracer.o(66365)
    }

    /**
     * Replaces any callback still pending; it is checked on the next playAnim.
     */
    fun setOnSystemAnimationClosedCallback(callback: () -> Unit) {
        MethodTracer.i(66343)
        systemAnimationClosedCallback = callback
        MethodTracer.o(66343)
    }
}
