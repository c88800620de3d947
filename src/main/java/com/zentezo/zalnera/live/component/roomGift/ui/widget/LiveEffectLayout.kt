/*
 * Plays one live-room gift effect at a time by mapping the effect's resource type to a Walrus
 * animation type, resolving a layout config, positioning the anchor and tip views and handing
 * built params to a builder keyed by the effect. The config is a default, an LRU hit or the result
 * of a job on Dispatchers.IO. loadAnim records the transaction and sets running, and playback
 * begins in showAnim, which the companion's playAnimStatic exposes, only while that transaction is
 * still current. Natural ends and combo hits advance the shown count by propStep towards propCount
 * and replay. Otherwise onAnimEnd resets state, hides the views and notifies the presenter, while
 * closeAnim defers that end handling to the cancel callback once playback has started.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.AttributeSet
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zentezo.zalnera.live.service.common.bean.GiftLayoutConfig
import com.zentezo.zalnera.live.service.roomGift.manager.LiveMagicGiftManager
import com.zentezo.zalnera.live.service.roomGift.mvp.contract.LiveBigGiftComponent
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.listener.WalrusAnimTreasureErrorListener
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasurePlayError
import com.zentezo.walrus.bridge.widgets.WalrusScaleType
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.developer.manager.BasicCommonDeveloperManager
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.common.rds.EffectRdsExecutor
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * True for web effects (giftResourceType 2) not flagged as new H5; such effects get no tip text
 * and take combo hits through JavaScript in triggerWebHit.
 */
private val LiveWebAnimEffect.isOldH5Resource: Boolean
    get() = giftResourceType == 2 && !isNewH5Resource

// 获取动画类型
private fun LiveWebAnimEffect.getWalrusType(): WalrusAnimType? {
    // Codes 2 to 7 map one-to-one onto Walrus types, and any other code yields null, so loadAnim
    // reports code 5 and returns false while reloadAnim and showAnim just return.
    val type = when(giftResourceType) {
        2 -> {
            WalrusAnimType.TYPE_WEB
        }
        3 -> {
            WalrusAnimType.TYPE_SVGA
        }
        4 -> {
            WalrusAnimType.TYPE_VAP
        }
        5 -> {
            WalrusAnimType.TYPE_PAG
        }
        6 -> {
            WalrusAnimType.TYPE_PAINT
        }
        7 -> {
            WalrusAnimType.TYPE_TREASURE
        }
        else -> null
    }
    return type
}

/**
 * Hides each direct child of the Walrus view's first child when that child is a ViewGroup; the
 * Walrus view itself keeps its visibility and deeper levels are not touched.
 */
private fun WalrusAnimView.hideAnimView() {
    MethodTracer.i(5034)
    if (childCount > 0) {
        val childView = getChildAt(0)
        if (childView is ViewGroup) {
            (0 until childView.childCount).forEach {
                childView.getChildAt(it)?.setGone()
            }
        }
    }
    MethodTracer.o(5034)
}

class LiveEffectLayout : ConstraintLayout, ILiveEffectLayout {

    private var walrusAnimView: WalrusAnimView? = null
    private var giftTipLayout: LiveSvgaGiftTipLayout? = null
    private var anchorSpace: LiveEffectAnchorSpace? = null

    /**
     * running is set by loadAnim as soon as an effect is accepted, started only when showAnim
     * begins playback; resetState clears running only while started is false, so onAnimEnd clears
     * started before resetting.
     */
    private var running = false
    private var started = false

    private var animJob: Job? = null

    /**
     * Transaction of the last loaded effect; showAnim, tryContinueAnim and hitsTrade act only on
     * effects whose transactionId equals it, and resetState sets it back to 0.
     */
    private var currentTransactionId = 0L
    /**
     * Combo count shown in the tip, e.g. lastPropCount 3 with propStep 2 gives 5 on load, and each
     * continued replay or hit adds propStep.
     */
    private var currentShowNumber = 0

    // 当前播放的特效
    private var currentEffect: LiveWebAnimEffect? = null
    /**
     * Main-dispatched scope with a SupervisorJob, so one failed config job does not cancel later
     * launches; loadConfig switches the parse itself to IO.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }

    // 布局配置lru缓存
    private val lruMap by lazy { LruCache<String, GiftLayoutConfig>(16) }

    // tips默认显示位置
    private val tipConstraintSet = ConstraintSet().apply {

        // VISIBILITY_MODE_IGNORE stops applyTo from overwriting the tip's visibility, which
        // updateTipText, updateTipVisibility and loadAnim set themselves.
        setVisibilityMode(TIPS_ID, ConstraintSet.VISIBILITY_MODE_IGNORE)
        connect(TIPS_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        connect(TIPS_ID, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        // Default tip placement, centred horizontally 180dp above the bottom, is applied by
        // loadAnim before each config; applyConfigLayout sets new tip constraints for effects not
        // sent locally.
        connect(TIPS_ID, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 180.dp)

        constrainWidth(TIPS_ID, ViewGroup.LayoutParams.WRAP_CONTENT)
        constrainHeight(TIPS_ID, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        val ANCHOR_ID = com.dorvinia.cylavik.livebusiness.R.id.mAnimAnchor
        val TIPS_ID = com.dorvinia.cylavik.livebusiness.R.id.mLayoutTips

        // The builders' callback (BuildersInitializer) plays through the layout's showAnim.
        internal fun playAnimStatic(layout: LiveEffectLayout, effect: LiveWebAnimEffect, params: WalrusAnimParams) =
            layout.showAnim(effect, params)
    }

    /**
     * Builders are looked up by IWalrusBuilder.getIBuilderType(effect) and created lazily by the
     * BuildersInitializer given this layout; buildParams does nothing when no builder matches the
     * key.
     */
    private val builders: Map<String, IWalrusBuilder> by lazy(BuildersInitializer(this))

    /**
     * Speed used for replays and for SVGA, PAG and VAP params; reloadAnim sets it and resetState
     * returns it to 1.
     */
    private var speed = 1f

    /**
     * Kept for the layout's lifetime and passed together with the fallback bitmap into every
     * PaintParams.
     */
    private val paintBitmapCache by lazy { HashMap<String, Bitmap>() }
    private val paintBitmapHolder by lazy { BitmapFactory.decodeResource(resources, com.dorvinia.cylavik.livebusiness.R.mipmap.ic_gift_fallback) }

    /**
     * Background painted behind every effect except type 2, which gets a transparent background in
     * loadAnim.
     */
    private val overlayColor = resources.getColor(com.dorvinia.cylavik.livebusiness.R.color.color_80000000)

    /**
     * Attached to the Walrus view only after playAnim or replayAnim returns; its errors go to
     * fallbackListener.
     */
    private val animListener = object : WalrusAnimListener {
        // Runs the end handling that closeAnim deferred, 300 ms later; when closeAnim found
        // nothing started there is no runnable and the cancel is ignored.
        override fun onAnimationCancel() {
            val r = pendingRunnable ?: return
            pendingRunnable = null
            postDelayed(r, 300L)
        }

        override fun onAnimationEnd() {
            onAnimEnd(false)
        }

        override fun onAnimationStart() {
            updateTipVisibility()
        }

        override fun onError(message: String?) {
            fallbackListener.onError(message)
        }
    }

    /**
     * Attached while playAnim or replayAnim runs; it ignores end callbacks and turns errors into a
     * cancelled end plus failure code 3.
     */
    private val fallbackListener = object : WalrusAnimListener {
        override fun onAnimationEnd() {
        }

        override fun onError(message: String?) {
            Logz.tag(TAG).e("onError >>> message=$message")
            // currentEffect is read first because onAnimEnd(true) clears it through resetState
            // before the failure is reported.
            val effect = currentEffect
            onAnimEnd(true)
            reportRds(effect, 3, message)
        }
    }

    // 动画结束msg
    private var pendingRunnable: Runnable? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    // 动画view初始化
    private fun initView(context: Context) {
        inflate(context, com.dorvinia.cylavik.livebusiness.R.layout.layout_live_effect_content, this)
        anchorSpace = findViewById(ANCHOR_ID)
        giftTipLayout = findViewById(TIPS_ID)
        walrusAnimView =
            findViewById(com.dorvinia.cylavik.livebusiness.R.id.mWalrusAnimView)
        walrusAnimView?.let {
            it.setTreasureErrorListener(object : WalrusAnimTreasureErrorListener {
                override fun onItemFail(error: WalrusTreasurePlayError) {
                    Logz.tag(TAG)
                        .e("onItemFail:" + error.errorMsg + ",id=" + error.effectId + ",type=" + error.effectType)
                    reportRds(currentEffect, 6, error.errorMsg)
                }
            })
        }
        anchorSpace?.setWalrusView(walrusAnimView)
    }

    /**
     * Does nothing for transactionId 0. With showNumber null the count is lastPropCount +
     * propStep, or propBase when lastPropCount is 0, e.g. lastPropCount 0 and propBase 1 show x1;
     * treasure gifts get no count suffix, and non-empty mask nicknames replace the sender and
     * receiver names.
     */
    private fun updateTipText(effect: LiveWebAnimEffect, showNumber: Int?) {
        if (effect.transactionId != 0L) {
            // currentShowNumber is updated even when the tip is hidden just below, so combo
            // counting carries on for those effects.
            currentShowNumber =
                showNumber ?: if (effect.lastPropCount != 0) effect.lastPropCount + effect.propStep else effect.propBase
            if (effect.senderName.isNull() || effect.receiverName.isNull() || effect.interactiveGift || effect.isOldH5Resource
            ) {
                giftTipLayout?.setGone()
                return
            }
            val propCountConfig =
                if (effect.isTreasureGift()) "" else "x${currentShowNumber}"

            // 优先使用面具昵称
            val senderName = LiveMaskPlayWayManager.getNormalMicInfo(effect.senderId)?.nickname.let {
                if (it.isNullOrEmpty()) {
                    effect.senderName ?: ""
                } else {
                    it
                }
            }
            val receiverName =
                LiveMaskPlayWayManager.getNormalMicInfo(effect.receiverId)?.nickname.let {
                    if (it.isNullOrEmpty()) {
                        effect.receiverName ?: ""
                    } else {
                        it
                    }
                }

            giftTipLayout?.apply {
                showGiftTips(
                    effect.descPrefix ?: "", effect.liveName ?: "",
                    senderName, receiverName,
                    effect.giftName ?: "",
                    propCountConfig
                )
                setVisible()
            }
        }
    }

    /**
     * started is cleared first so resetState can drop running. Magic-gift effects are queued on
     * every end, including cancels. A normal end first tries to continue the combo, and only on
     * cancel or when that fails is the layout reset, hidden and reported as a success (never for
     * cancels).
     */
    private fun onAnimEnd(isCancel: Boolean) {
        started = false
        val effect = currentEffect
        effect?.let {
            if (it.magicGiftEffectInfo != null) {
                LiveMagicGiftManager.queueEffect(it.transactionIdMultiMic)
            }
        }
        if (isCancel || !tryContinueAnim()) {
            resetState()
            walrusAnimView?.hideAnimView()
            giftTipLayout?.apply {
                animate().cancel()
                setGone()
            }
            // Posting defers the presenter callback until after this method, by which time state
            // is reset and the layout is gone.
            post {
                presenter?.onEffectAnimEnd()
            }
            Logz.tag(TAG).d("onAnimEnd >>> isCancel=$isCancel")
            if (!isCancel && effect != null) {
                EffectRdsExecutor.getInstance().reportPlaySuccess(
                    effect.id, isShowState(),
                    with(EffectRdsExecutor) { effect.fromWebAnimEffect() }, effect.treasureJson, effect.giftName
                )
            }
            setGone()
        }
    }

    // onAnim end后触发，连击未播完则继续播放
    private fun tryContinueAnim(): Boolean {
        val effect = currentEffect
        // Continues only for the same transaction while the shown count is below propCount, e.g.
        // shown 5, step 2, propCount 9 gives 7 and a speed-3 replay (speed 1 for local sends)
        // because 7 < 9, and the replay showing 9 runs at speed 1.
        return if (effect != null && currentTransactionId == effect.transactionId && currentShowNumber < effect.propCount) {
            val showNumber = currentShowNumber + effect.propStep
            Logz.tag(TAG)
                .i("animTransactionId:" + effect.transactionId + " , onAnimationEnd , procount is :" + effect.propCount + " currentShowNumber is:" + showNumber)
            updateTipText(effect, showNumber = showNumber)
            // The replay is posted so it runs after the current end callback has returned.
            post {
                // 触发动画end, replay
                val finish = showNumber < effect.propCount
                val speed = if (finish && !effect.isLocalSend) 3f else 1f
                reloadAnim(effect, speed)
            }
            true
        } else {
            false
        }
    }

    /**
     * For magic-gift effects the tip turns invisible when LiveMagicGiftManager reports multiple
     * effects for the transaction, and vibration is scheduled when vibrate is 1; a visible tip of
     * a non-local effect then fades from the alpha 0 set in loadAnim to 1 over 300 ms.
     */
    private fun updateTipVisibility() {
        val effect = currentEffect ?: return
        effect.magicGiftEffectInfo?.let {
            giftTipLayout?.visibility =
                if (LiveMagicGiftManager.hasMultipleEffects(effect.transactionIdMultiMic)) View.INVISIBLE else View.VISIBLE
            if (it.vibrate == 1) {
                LiveMagicGiftManager.scheduleVibrate()
            }
        }
        giftTipLayout?.apply {
            if (visibility == View.VISIBLE && !effect.isLocalSend) {
                animate().alpha(1F).setDuration(300).start()
            }
        }
    }

    /**
     * A still-running Walrus view is replayed at the new speed; otherwise the effect is rebuilt
     * through loadConfig and buildParams, so playback restarts through the builder and showAnim,
     * which accepts it because onAnimEnd already cleared started.
     */
    private fun reloadAnim(effect: LiveWebAnimEffect, speed: Float) {
        val type = effect.getWalrusType() ?: return
        this.speed = speed
        walrusAnimView?.let { walrusView ->
            if (walrusView.isRunning()) {
                Logz.tag(TAG).d("reloadAnim >>> speed=$speed")
                // Swapping in fallbackListener around the call means an end callback raised inside
                // replayAnim is ignored rather than reaching onAnimEnd, while errors still end the
                // effect.
                walrusView.setAnimListener(fallbackListener)
                walrusView.replayAnim(this.speed)
                walrusView.setAnimListener(animListener)
            } else {
                loadConfig(effect) {
                    applyConfigLayout(it, effect.isLocalSend)
                    buildParams(it, type, effect)
                    Logz.tag(TAG).d("reloadAnim >>> by build speed=$speed")
                }
            }
        }
    }

    override var presenter: LiveBigGiftComponent.IPresenter? = null

    override fun isRunning(): Boolean = running

    override fun isShowState(): Boolean = isVisible()

    /**
     * Applies a hit only to the running effect of the current transaction while currCount is below
     * propCount, and returns whether it was applied. currCount jumps to propCount, so a second
     * call is refused unless propCount rises. Old H5 effects show propCount at once and pass the
     * hit to the page; others add propStep to the shown count and replay at speed 1.
     */
    override fun hitsTrade(): Boolean {
        Logz.tag(TAG).i("hitsTrade")
        val effect = currentEffect
        if (running && effect != null && currentTransactionId == effect.transactionId && effect.currCount < effect.propCount) {
            // 更新curr
            effect.currCount = effect.propCount

            if (effect.isOldH5Resource) {
                Logz.tag(TAG)
                    .i("animId:" + effect.transactionId + " , onAnimationEnd , propCount is :" + effect.propCount + " currCount is:" + effect.currCount)
                updateTipText(effect, showNumber = effect.propCount)
                return triggerWebHit(effect)

            } else {
                val showNumber = currentShowNumber + effect.propStep
                Logz.tag(TAG)
                    .i("animId:" + effect.transactionId + " , onAnimationEnd , propCount is :" + effect.propCount + " currentShowNumber is:" + showNumber)
                updateTipText(effect, showNumber = showNumber)
                // 重置动画
                reloadAnim(effect, 1f)
                return true
            }
        }
        return false
    }

    /**
     * Sends the hitsTrade event to the first web view under the Walrus view with inc set to
     * propStep and count to propCount, e.g. {"inc":1,"count":10}; returns false when there is no
     * Walrus view or web view.
     */
    private fun triggerWebHit(effect: LiveWebAnimEffect): Boolean {
        walrusAnimView?.let { view ->
            findWebView(view)?.let { webView ->
                val map = JSONObject()
                map.put("inc", effect.propStep)
                map.put("count", effect.propCount)
                webView.evaluateJavascript("javascript:LizhiJSBridge._triggerEventsByNameAndArg(\"hitsTrade\",${map})", null)
                return true
            }
        }
        return false
    }

    /**
     * Depth-first search in child order, so the first LWebView found at any depth wins; null means
     * there is none.
     */
    private fun findWebView(view: ViewGroup): LWebView? {
        for (index in 0 until view.childCount) {
            val child = view.getChildAt(index)
            if (child is LWebView) {
                return child
            } else if (child is ViewGroup) {
                findWebView(child)?.let {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Returns false with failure code 5 when the url is empty (except paint type 6) or the type is
     * unknown. Otherwise it sets the background, restores the default tip constraints and records
     * the transaction before loading the config. running becomes true even though playback starts
     * only when showAnim accepts the effect.
     */
    override fun loadAnim(effect: LiveWebAnimEffect): Boolean {

        // 资源地址为空且非类型6时不播放
        if (effect.url.isNullOrEmpty() && effect.giftResourceType != 6) {
            reportRds(effect, 5, "类型错误")
            return false
        }
        // 遮罩层
        setBackgroundColor(
            when (effect.giftResourceType) {
                2 -> Color.TRANSPARENT
                else -> overlayColor
            }
        )
        val type = effect.getWalrusType() ?: kotlin.run {
            reportRds(effect, 5, "类型错误")
            return false
        }

        tipConstraintSet.applyTo(this)
        currentTransactionId = effect.transactionId
        // This block runs at once for a default or cached config and otherwise from the parse job;
        // non-local effects get their tip text here, hidden for textPosition 5, while local sends
        // get it right after the call.
        loadConfig(effect) {
            applyConfigLayout(it, effect.isLocalSend)
            buildParams(it, type, effect)
            if (!effect.isLocalSend) {
                // textPosition为5时不显示文案
                if (it.textPosition == 5) {
                    giftTipLayout?.setGone()
                } else {
                    giftTipLayout?.alpha = 0F
                    updateTipText(effect, null)
                }
            }
        }
        if (effect.isLocalSend) {
            updateTipText(effect, null)
        }
        setVisible()
        running = true
        return true
    }

    /**
     * An empty configUrl uses GiftLayoutConfig.defaultConfig() and a cached config is used
     * directly; otherwise parseGiftConfig runs in a job on Dispatchers.IO kept in animJob so
     * resetState can cancel it.
     */
    private fun loadConfig(effect: LiveWebAnimEffect, block: ((GiftLayoutConfig) -> Unit)) {
        if (effect.configUrl.isNullOrEmpty()) {
            val defConfig = GiftLayoutConfig.defaultConfig()
            block.invoke(defConfig)
        } else {
            lruMap.get(effect.configUrl)?.let {
                block.invoke(it)
            } ?: kotlin.run {
                // 异步解析配置
                animJob = scope.launch(Dispatchers.IO) {
                    parseGiftConfig(effect) {
                        block.invoke(it)
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh constraint set. The anchor is centred horizontally with its current
     * layout-param size and bottom margin, then pinned to the top for contentMode 1, the bottom
     * for 2 or centred vertically otherwise. contentMode 3 scales to fit the height and every
     * other mode the width.
     */
    private fun applyConfigLayout(config: GiftLayoutConfig, isLocalSend: Boolean) {
        val set = ConstraintSet()
        set.connect(ANCHOR_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(ANCHOR_ID, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        // 锚点view width&height
        anchorSpace?.apply {
            layoutParams?.let {
                set.constrainWidth(ANCHOR_ID, it.width)
                set.constrainHeight(ANCHOR_ID, it.height)
                if (it is ViewGroup.MarginLayoutParams) {
                    set.setMargin(ANCHOR_ID, ConstraintSet.BOTTOM, it.bottomMargin)
                }
            }
        }
        // Without a Walrus view the anchor gets no vertical constraint and the scale type is left
        // as it was.
        walrusAnimView?.apply {
            setAnimViewScaleType(if (config.contentMode == 3) WalrusScaleType.FIT_CENTER_HEIGHT else WalrusScaleType.FIT_CENTER_WIDTH)
            when (config.contentMode) {
                1 -> set.connect(ANCHOR_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                2 -> set.connect(
                    ANCHOR_ID,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                else -> {
                    set.connect(
                        ANCHOR_ID,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                    set.connect(
                        ANCHOR_ID,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                }
            }
        }
        // Tip positions by textPosition: 0 puts its bottom 20dp above the anchor's bottom, 1 20dp
        // above the anchor, 2 20dp from the top, 3 180dp from the bottom, 4 centred vertically,
        // and any other value 20dp below the anchor.
        if (!isLocalSend) {
            set.setVisibilityMode(TIPS_ID, ConstraintSet.VISIBILITY_MODE_IGNORE)
            set.connect(TIPS_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            set.connect(TIPS_ID, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            set.constrainHeight(TIPS_ID, ViewGroup.LayoutParams.WRAP_CONTENT)
            set.constrainWidth(TIPS_ID, ViewGroup.LayoutParams.WRAP_CONTENT)
            when (config.textPosition) {
                0 -> {
                    set.connect(TIPS_ID, ConstraintSet.BOTTOM, ANCHOR_ID, ConstraintSet.BOTTOM, 20.dp)
                }
                1 -> {
                    set.connect(
                        TIPS_ID,
                        ConstraintSet.BOTTOM,
                        ANCHOR_ID,
                        ConstraintSet.TOP,
                        20.dp
                    )
                }
                2 -> {
                    set.connect(TIPS_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 20.dp)
                }
                3 -> {
                    set.connect(TIPS_ID, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 180.dp)
                }
                4 -> {
                    set.connect(TIPS_ID, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    set.connect(TIPS_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                }
                else -> {
                    set.connect(
                        TIPS_ID,
                        ConstraintSet.TOP,
                        ANCHOR_ID,
                        ConstraintSet.BOTTOM,
                        20.dp
                    )
                }
            }
        }
        set.applyTo(this)
    }

    /**
     * SVGA and PAG get SVGAParams with the config's image size, keys and speed when the effect has
     * a positive id or a configUrl, and otherwise the bare speed. VAP gets the speed, paint gets
     * the bitmap cache and fallback bitmap, and other types get Unit, so the value's shape depends
     * on the type.
     */
    private fun buildParams(config: GiftLayoutConfig?, type: WalrusAnimType, rdsEffect: LiveWebAnimEffect) {
        // 动态入参
        val params = when (type) {
            WalrusAnimType.TYPE_SVGA, WalrusAnimType.TYPE_PAG -> {
                if (rdsEffect.id > 0 || !rdsEffect.configUrl.isNullOrEmpty()) {
                    IWalrusBuilder.SVGAParams(
                        config?.imageSize,
                        config?.imageKeys,
                        this.speed
                    )
                } else {
                    // SVGA 不设置Keys。
                    this.speed
                }
            }
            WalrusAnimType.TYPE_VAP -> {
                this.speed
            }
            WalrusAnimType.TYPE_PAINT -> {
                IWalrusBuilder.PaintParams(paintBitmapCache, paintBitmapHolder)
            }
            else -> {
                Unit
            }
        }
        builders[IWalrusBuilder.getIBuilderType(rdsEffect)]?.build(rdsEffect, params)
    }

    /**
     * Clears combo and effect state, drops any pending end runnable and cancels the config job,
     * but leaves started alone; the returned running is true only when playback had started, which
     * closeAnim uses to decide whether to defer end handling.
     */
    private fun resetState(): Boolean {
        speed = 1F
        currentTransactionId = 0
        currentShowNumber = 0
        currentEffect = null
        pendingRunnable = null
        animJob?.cancel()
        animJob = null
        if (!started) {
            this.running = false
        }
        return this.running
    }

    /**
     * Returns whether playback had started; only then are onAnimEnd(true) and a cancel report
     * deferred until onAnimationCancel. The effect is captured first because resetState clears
     * currentEffect, and hide (true by default in the interface) hides the layout at once.
     */
    override fun closeAnim(hide: Boolean): Boolean {
        val closingEffect = currentEffect
        // 关闭资源
        val running = resetState()
        Logz.tag(TAG).i("closeAnim >>> hide=$hide,running=$running")
        // onEnd 可异步, 等待其结束
        if (running) pendingRunnable = Runnable {
            val effect = closingEffect
            onAnimEnd(true)
            if (effect != null) {
                EffectRdsExecutor.getInstance().reportPlayCancel(
                    effect.id, isShowState(),
                    with(EffectRdsExecutor) { effect.fromWebAnimEffect() }, effect.treasureJson, effect.giftName
                )
            }
        }
        walrusAnimView?.stopAnim()
        if (hide) {
            setGone()
        }
        return running
    }

    /**
     * Plays only when the effect belongs to the last loaded transaction and nothing has started,
     * so builds from superseded loads and duplicate calls only log. Mirror effects flip the view
     * with scaleX -1, and PAG effects also trigger reportAnimationConfig.
     */
    private fun showAnim(effect: LiveWebAnimEffect, params: WalrusAnimParams) {
        val type = effect.getWalrusType() ?: return
        if (currentTransactionId == effect.transactionId && !started) {
            this.currentEffect = effect
            this.started = true

            walrusAnimView?.let { aw ->
                aw.scaleX = if (effect.isMirrorEffect) -1F else 1F
                // fallbackListener is attached during playAnim so an end raised inside the call is
                // ignored while errors still end the effect.
                aw.setAnimListener(fallbackListener)
                aw.playAnim(type, params)
                aw.setAnimListener(animListener)
            }
            Logz.tag(TAG)
                .i("showAnim >>> giftName=${effect.giftName}，transactionId=${effect.transactionId}")
            EffectRdsExecutor.getInstance().reportRelaStartPlay(
                effect.id, isShowState(),
                EffectRdsExecutor.fromResourceType(effect.giftResourceType), effect.treasureJson, effect.giftName
            )
            if (effect.getWalrusType() == WalrusAnimType.TYPE_PAG) {
                BasicCommonDeveloperManager.get().reportAnimationConfig()
            }
        } else {
            Logz.tag(TAG)
                .i("showAnim >>> 可能被覆盖无法播放，mStarted = $started")
        }
    }

    /**
     * Callers pass 5 for rejected effects, 3 for player errors and 6 for treasure item failures;
     * nothing is sent for a null effect and any exception from reporting is swallowed.
     */
    private fun reportRds(effect: LiveWebAnimEffect?, code: Int, message: String?) {
        try {
            effect?.let {
                EffectRdsExecutor.getInstance().reportPlayFail(
                    it.id, code, message,
                    with(EffectRdsExecutor) { it.fromWebAnimEffect() }, it.treasureJson, it.giftName
                )
            }
        } catch (ignored: Throwable) {
        }
    }
}

private const val TAG = "LiveEffectLayout"
