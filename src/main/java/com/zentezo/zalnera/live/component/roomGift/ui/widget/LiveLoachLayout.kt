/*
 * Plays one big gift effect at a time in a full-screen overlay and shows a tip line with the
 * sender, the receiver, the gift and a combo count. The presenter calls loadAnim. After a gift
 * config loads asynchronously, startTextAndEffectAnim positions the tip, loads substitute images
 * and calls startAnim. Depending on giftResourceType (4 to 7), startAnim plays the file with
 * TYPE_VAP or TYPE_PAG, or takes the paint or treasure path. The shared animation listener replays
 * the effect while showNumber is below propCount, then reports the end and asks the presenter to
 * close. currentEffect, animGeneration, replayActive and the treasure listener's cancel flag let
 * late callbacks tell whether their effect is still the current one.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomGift.effect.impl.LiveTreasureUnpackEffectContractImpl
import com.zentezo.zalnera.live.service.common.bean.GiftLayoutConfig
import com.zentezo.zalnera.live.service.roomGift.manager.LiveGiftManager
import com.zentezo.zalnera.live.service.roomGift.manager.LiveMagicGiftManager
import com.zentezo.zalnera.live.service.roomGift.mvp.contract.LiveBigGiftComponent
import com.zentezo.zalnera.live.service.roomGift.utils.CacheRecords
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.listener.WalrusAnimTreasureErrorListener
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.model.paint.WalrusAnimPaintParams
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasurePlayError
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceResult
import com.zentezo.walrus.bridge.widgets.WalrusScaleType
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.zentezo.walrus.common.dynamic.WalrusFont
import com.zentezo.walrus.common.dynamic.WalrusTextStyle
import com.zentezo.walrus.widget.WalrusAnimView
import com.zentezo.walruspaint.model.PointInfo
import com.zentezo.walruspaint.model.WalrusPaintData
import com.zentezo.walruspaint.model.WalrusPlayPaintedItemUtil
import com.zalnera.base.ext.gsonData
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader
import com.dorvinia.cylavik.common.rds.EffectRdsExecutor
import com.dorvinia.cylavik.downloader.WalrusDownload
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.lzlogan.tree.ITree
import java.io.File

class LiveLoachLayout : ConstraintLayout, LiveBigGiftComponent.IView {
    // Set when the view is closed while an animation is still running
    private var closedWhileRunning = false
    /**
     * True while an effect is meant to be on screen. checkAndShowCount and setShowState write it.
     * isAppendAnimEffect and triggerDoubleHit only act while it is set.
     */
    private var showState = false
    /**
     * Combo count shown in the tip. finishAnim and triggerDoubleHit advance it by propStep, and
     * finishAnim compares it with propCount to decide whether to replay or close.
     */
    private var showNumber = 0
    /**
     * Id of the effect last started by startAnim. A later startAnim for the same positive id while
     * the view is running becomes a replay instead of a fresh play.
     */
    private var lastAnimId = 0L
    /**
     * A new ConstraintSet is created for each effect in loadAnim. applyLayoutConfig dereferences
     * it with !!, so loadAnim must have run before any config is applied.
     */
    private var constraintSet: ConstraintSet? = null
    /**
     * Effect now being played, or null after closeView. Asynchronous callbacks compare their own
     * effect with this field and drop their result when they no longer match.
     */
    private var currentEffect: LiveWebAnimEffect? = null
    private var presenter: LiveBigGiftComponent.IPresenter? = null
    private var tipLayout: LiveSvgaGiftTipLayout? = null
    private var animView: WalrusAnimView? = null
    /**
     * Decoded from a drawable the first time a paint effect plays. It stands in for any brush
     * image whose bitmap is missing from bitmapCache.
     */
    private var defaultBitmap: Bitmap? = null
    /**
     * Set while replayAnim is in progress. A cancel that arrives with this flag set is treated as
     * part of the replay, not as the end of the effect.
     */
    private var replayActive = false
    /**
     * Incremented on every play and restart. The delayed cancel handler compares it with the value
     * it captured, so a cancel is ignored once another play has started.
     */
    private var animGeneration = 0
    /**
     * Listener for the pending treasure download. Starting a new treasure effect sets cancel on
     * the previous listener, so a late result for the old effect is ignored.
     */
    private var treasureListener: WalrusTreasureResourceListenerImpl? = null
    private val logTag = "LiveLoachLayout"
    /**
     * Playback speed that startAnim uses. restartWalrusAnim stores 3f for intermediate combo
     * replays and 1f for the final one, and closeView resets it to 1f.
     */
    private var speed = 1f
    /**
     * Margin in dp between the tip and the animation view, or the top of the parent, in
     * applyLayoutConfig.
     */
    private val marginDp = 20
    /**
     * One entity holds all text and image substitutions for the effect. It is created on first use
     * and cleared at the start of each loadAnim.
     */
    private val dynamicEntityLazy = lazy {
        MethodTracer.i(5155)
        WalrusDynamicEntity().apply {
            MethodTracer.o(5155)
        }
    }
    /**
     * Brush image bitmaps for paint effects, keyed by the URL returned by the image loader. The
     * map persists across effects, and a failed URL may be mapped to defaultBitmap.
     */
    private val bitmapCache = HashMap<String, Bitmap>()

    /**
     * Reports each failing treasure item as error code 3, together with the current effect's
     * treasureJson and giftName. runCatching swallows any exception raised while building or
     * sending the report, so the player callback keeps running.
     */
    private val treasureErrorListenerLazy = lazy {
        object : WalrusAnimTreasureErrorListener {
            override fun onItemFail(error: WalrusTreasurePlayError) {
                MethodTracer.i(5152)
                Logz.tag(logTag).e("onItemFail:${error.errorMsg},id=${error.effectId},type=${error.effectType}")
                runCatching {
                    EffectRdsExecutor.get().reportEffectError(
                        error.effectId.toLong(),
                        3,
                        error.errorMsg,
                        EffectRdsExecutor.EffectType.Treasure,
                        currentEffect?.treasureJson,
                        currentEffect?.giftName
                    )
                }
                MethodTracer.o(5152)
            }
        }
    }

    /**
     * Created once and reattached by playWalrusAnim on every play, so all effects share this
     * listener and the view state it reads.
     */
    private val animListenerLazy = lazy {
        object : WalrusAnimListener {
            /**
             * Decides between replaying and closing. Example with showNumber 1, propStep 1 and
             * propCount 3: the first end moves showNumber to 2, which is below 3, so it replays at
             * 3f. The second end moves it to 3 and replays at 1f. The third end fails the check,
             * reports the end and closes with reason 1, or 2 when cancel is true.
             */
            private fun finishAnim(cancel: Boolean) {
                MethodTracer.i(5147)
                // Both flags are cleared before either branch, so a replay starts without a
                // leftover closed or replay state.
                closedWhileRunning = false
                replayActive = false
                // The check uses showNumber before it is increased, so the final step, the one
                // that reaches propCount, still gets one last play at normal speed.
                if (currentEffect != null && showNumber < currentEffect!!.propCount) {
                    currentEffect?.let {
                        showNumber += it.propStep
                        logger.i("animId:${it.id} , onAnimationEnd , procount is :${it.propCount} currentShowNumber is:${showNumber}")
                        updateTipText(showNumber)
                        if (showNumber < it.propCount) {
                            restartWalrusAnim(3f)
                        } else {
                            restartWalrusAnim(1f)
                        }
                    }
                    MethodTracer.o(5147)
                    return
                }
                // Without a presenter the effect is neither reported nor hidden, and nothing else
                // happens.
                if (presenter != null) {
                    currentEffect?.let {
                        EffectRdsExecutor.get().reportEffectEnd(
                            it.id,
                            isVisibleOrPending(),
                            EffectRdsExecutor.getEffectType(it),
                            it.treasureJson,
                            it.giftName
                        )
                    }
                    setShowState(false)
                    logger.i("animId:${currentEffect?.id} , onAnimationEnd , cloaseLoachView")
                    // The second argument encodes the end reason: 2 when finishing after a cancel,
                    // 1 after a normal end.
                    presenter!!.cloaseLoachView(
                        true,
                        if (cancel) 2 else 1
                    )
                }
                MethodTracer.o(5147)
            }

            /**
             * The finish is deferred by 500 and only runs if, by then, no replay is active, the
             * same effect is still current and no new play has bumped animGeneration. A cancel
             * caused by replayAnim only clears closedWhileRunning.
             */
            override fun onAnimationCancel() {
                MethodTracer.i(5145)
                logger.i("onAnimationCancel")
                super.onAnimationCancel()
                if (!replayActive) {
                    // The effect and generation are captured now, so the delayed check can detect
                    // that a different effect or a newer play took over in the meantime.
                    val cancelledEffect = currentEffect
                    val cancelledGeneration = animGeneration
                    postDelayed({
                        if (!replayActive && cancelledEffect === currentEffect && cancelledGeneration == animGeneration) {
                            finishAnim(true)
                        }
                    }, 500)
                } else {
                    closedWhileRunning = false
                }
                MethodTracer.o(5145)

            }

            /**
             * Stops the view first. For a magic gift, the transaction is queued with
             * LiveMagicGiftManager before finishAnim decides whether to replay or close.
             */
            override fun onAnimationEnd() {
                MethodTracer.i(5146)
                logger.i("onAnimationEnd")
                animView?.stopAnim()
                if (currentEffect?.magicGiftEffectInfo != null) {
                    LiveMagicGiftManager.queueEffect(
                        currentEffect!!.transactionIdMultiMic
                    )
                }
                finishAnim(false)
                MethodTracer.o(5146)
            }

            /**
             * A start is reported only when a presenter is set. For a magic gift, the tip is made
             * INVISIBLE, so it keeps its space, when the transaction has multiple effects, and a
             * vibrate value of 1 schedules a vibration.
             */
            override fun onAnimationStart() {
                MethodTracer.i(5144)
                super.onAnimationStart()
                currentEffect?.let {
                    if (presenter.isNotNull()) {
                        EffectRdsExecutor.get().reportEffectStart(
                            it.id,
                            isVisibleOrPending(),
                            EffectRdsExecutor.getEffectType(it),
                            it.treasureJson,
                            it.giftName
                        )
                    }
                    if (it.magicGiftEffectInfo != null) {
                        tipLayout?.visibility =
                            if (LiveMagicGiftManager.hasMultipleEffects(
                                    it.transactionIdMultiMic
                                )
                            ) View.INVISIBLE else View.VISIBLE
                        if (it.magicGiftEffectInfo?.vibrate == 1) {
                            LiveMagicGiftManager.scheduleVibrate()
                        }
                    }
                }
                MethodTracer.o(5144)
            }

            /**
             * Any playback error ends the effect without a replay: the layout is hidden and the
             * presenter is asked to close with reason 3. Clearing replayActive keeps a later
             * cancel from being treated as part of a replay.
             */
            override fun onError(message: String?) {
                MethodTracer.i(5148)
                super.onError(message)

                if (replayActive) {
                    logger.i("animId:${currentEffect?.id} , onAnimationError isActiveReplay:true")
                    replayActive = false
                }
                logger.i("animId:${currentEffect?.id} , onAnimationError message:${message}")
                setShowState(false)
                presenter?.cloaseLoachView(false, 3)
                MethodTracer.o(5148)

            }
        }

    }

    /**
     * Each constructor runs initView, so the child views exist and the layout starts hidden
     * whichever way it is inflated.
     */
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

    /**
     * Entry point from the presenter. A null effect or an empty url closes with reason 4 unless
     * the type is 6 (paint). Types other than 4 to 7 close with reason 5. For a local send, the
     * count check runs before the config loads. For other effects it runs later, in
     * startTextAndEffectAnim.
     */
    override fun loadAnim(liveWebAnimEffect: LiveWebAnimEffect?) {
        MethodTracer.i(5177)
        if (liveWebAnimEffect.isNull() || liveWebAnimEffect?.url.isNullOrEmpty()) {
            // Paint effects carry no url
            if (liveWebAnimEffect?.giftResourceType != 6) {
                logger.i("loadAnim, liveWebAnimEffect is null")
                setShowState(false)
                presenter?.cloaseLoachView(false, 4)
                MethodTracer.o(5177)
                return
            }
        }
        if (liveWebAnimEffect != null && (liveWebAnimEffect.giftResourceType == 4 || liveWebAnimEffect.giftResourceType == 5 || liveWebAnimEffect.giftResourceType == 6 || liveWebAnimEffect.giftResourceType == 7)) {
            currentEffect = liveWebAnimEffect
            constraintSet = ConstraintSet()
            // Substitutions from the previous effect are removed, so they cannot appear in this
            // one.
            mDynamicEntity.clearMaps()
            var isShowCount = true
            if (liveWebAnimEffect.isLocalSend) {
                // Local sends get the fixed tip position from resetTipLayout. applyLayoutConfig
                // later skips tip positioning for them.
                resetTipLayout()
                // When this returns false, checkAndShowCount has already hidden the layout and
                // asked the presenter to close, so no config is loaded.
                isShowCount = checkAndShowCount(liveWebAnimEffect)
            }
            // Text gifts exist only for type 5 with non-empty content. The text is bound to the
            // "fillText" key, with an optional font file and color.
            if (hasTextGift()) {
                val walrusTextStyle = WalrusTextStyle()
                if (!liveWebAnimEffect.fontLocalPath.isNullOrEmpty()) {
                    val font = WalrusFont().apply {
                        fontPath = liveWebAnimEffect.fontLocalPath
                    }
                    walrusTextStyle.font = font
                }
                if (!liveWebAnimEffect.textFontColor.isNullOrEmpty()) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    walrusTextStyle.color = Color.parseColor(liveWebAnimEffect.textFontColor)
                }
                if (!liveWebAnimEffect.textGiftContent.isNullOrEmpty()) {
                    mDynamicEntity.addDynamicText(
                        "fillText",
                        liveWebAnimEffect.textGiftContent ?: "",
                        walrusTextStyle
                    )
                }
            }
            if (isShowCount) {
                // The config arrives asynchronously. By then currentEffect may already be a
                // different effect.
                parseGiftConfig(liveWebAnimEffect) { config ->
                    logger.i("loadAnim parseConfigAnim finish config:$config")
                    startTextAndEffectAnim(config, liveWebAnimEffect)
                }
            }
        } else {
            logger.i("loadAnim, liveGiftResourceType mp4?")
            setShowState(false)
            presenter?.cloaseLoachView(false, 5)
            MethodTracer.o(5177)
            return
        }
        MethodTracer.o(5177)
    }

    private fun parseGiftConfig(
        liveWebAnimEffect: LiveWebAnimEffect,
        block: (config: GiftLayoutConfig) -> Unit
    ) {
        MethodTracer.i(5178)
        // The callback runs only when both the presenter and its config parser are present.
        // Otherwise this effect goes no further.
        presenter?.getConfigParser()?.loadEffectConfig(liveWebAnimEffect.configUrl, block)
        MethodTracer.o(5178)
    }

    /**
     * An empty json only hides the layout. Otherwise every distinct brush image is preloaded, and
     * the paint animation starts only once every load has reported back. setShowState(true) runs
     * immediately, before the preload has finished.
     */
    private fun playPaintEffect(paintJson: String?) {
        MethodTracer.i(5201)
        if (paintJson.isNullOrEmpty()) {
            Logz.tag("tag_live_anim").e("paint json is null")
            setShowState(false)
        } else {
            if (defaultBitmap == null) {
                defaultBitmap = BitmapFactory.decodeResource(
                    resources, R.drawable.img_gift_default
                )
            }
            preloadPaintBitmap(paintJson) {
                this@LiveLoachLayout.setVisible()
                animView?.setVisible()
                animView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                animView?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val walrusParams = WalrusAnimPaintParams().apply {
                    showTime = 1000f
                    animationTime = 1500f
                    dismissAnimationTime = 500f
                    // Each brush image URL resolves to its cached bitmap, or to defaultBitmap when
                    // it was never loaded. That is why defaultBitmap is decoded before the preload
                    // starts.
                    playPaintedItem = WalrusPlayPaintedItemUtil.fromJson(
                        paintJson
                    ) { imgUrl ->
                        bitmapCache[imgUrl] ?: defaultBitmap!!
                    }
                }
                playWalrusAnim(WalrusAnimType.TYPE_PAINT, WalrusAnimParams.from(walrusParams))
            }
            setShowState(true)
        }
        MethodTracer.o(5201)
    }

    /**
     * An empty treasureJson closes with reason 3. Otherwise the previous listener is cancelled and
     * a download is started. A null result reports an error for giftId and closes with reason 3. A
     * successful result is unpacked and then played.
     */
    private fun playTreasureEffect(liveWebAnimEffect: LiveWebAnimEffect) {
        MethodTracer.i(5186)
        if (liveWebAnimEffect.treasureJson.isNullOrEmpty()) {
            logger.i("playTreasureEffect , json is empty")
            setShowState(false)
            presenter?.cloaseLoachView(true, 3)
            MethodTracer.o(5186)
            return
        }
        treasureListener?.apply { cancel = true }
        treasureListener = object : WalrusTreasureResourceListenerImpl() {
            override var cancel: Boolean = false
            override fun onResult(result: WalrusTreasureResourceResult?, errorMessage: String?) {
                MethodTracer.i(5163)
                // Set when a newer treasure effect replaced this listener, so this result belongs
                // to an effect that is no longer current.
                if (cancel) {
                    logger.i("playTreasureEffect , 取消回调")
                    MethodTracer.o(5163)
                    return
                }
                if (result == null) {
                    logger.i("playTreasureEffect , 特效下载失败 ：$errorMessage")
                    setShowState(false)
                    presenter?.cloaseLoachView(true, 3)
                    EffectRdsExecutor.get().reportEffectError(
                        liveWebAnimEffect.giftId,
                        3,
                        errorMessage,
                        EffectRdsExecutor.EffectType.Treasure,
                        currentEffect?.treasureJson,
                        currentEffect?.giftName
                    )
                    MethodTracer.o(5163)
                    return
                }
                LiveTreasureUnpackEffectContractImpl().apply {
                    playEffect(result, liveWebAnimEffect) {
                        MethodTracer.i(5161)
                        // Plays only if this effect is still current. After closeView,
                        // currentEffect is null and the unpacked result is dropped.
                        if (liveWebAnimEffect == currentEffect) {
                            // The item error listener is attached before play starts, so failures
                            // of single treasure items are reported.
                            animView?.setTreasureErrorListener(treasureErrorListener)
                            playWalrusAnim(WalrusAnimType.TYPE_TREASURE, it)
                            logger.d("playTreasureEffect , 开始播放 ：${liveWebAnimEffect.treasureJson}")
                        }
                        MethodTracer.o(5161)
                    }
                }
                MethodTracer.o(5163)
            }
        }
        WalrusDownload.triggerDownloadTreasureEffect(
            liveWebAnimEffect.giftId,
            liveWebAnimEffect.treasureJson,
            true,
            treasureListener
        )
        MethodTracer.o(5186)
    }

    /**
     * Loads each brush image once per distinct brushImageId. For example, points with ids a, a and
     * b give two loads. Both success and failure increment loadedCount, and completeBlock runs
     * when the count equals the number of distinct ids.
     */
    private fun preloadPaintBitmap(paintJson: String?, completeBlock: () -> Unit) {
        MethodTracer.i(5202)
        val paintData = gsonData.fromJson(paintJson, WalrusPaintData::class.java)
        val brushIdSet = HashSet<String>()
        val data = ArrayList<PointInfo>()
        paintData.pointInfos.forEach {
            if (brushIdSet.add(it.brushItem.brushImageId)) {
                data.add(it)
            }
        }
        var loadedCount = 0
        val imageLoadingListener = object : ImageLoadingListener {
            // Per preload, only the first failing URL is mapped to defaultBitmap and shows a
            // toast. Later failures leave no entry, and the lookup in playPaintEffect falls back
            // to defaultBitmap anyway.
            private var errorReported = false
            override fun onException(imgUrl: String?, p1: View?, e: Exception?) {
                MethodTracer.i(5164)
                Logz.tag("tag_live_anim").e("paint play img load error, imgUrl = $imgUrl")
                Logz.tag("tag_live_anim").e(e)
                // A failure counts toward completion, just as a success does, so a broken image
                // does not block playback.
                loadedCount++
                if (loadedCount == data.size) {
                    completeBlock()
                }
                handleLoadError(imgUrl)
                MethodTracer.o(5164)

            }

            override fun onResourceReady(imgUrl: String?, p1: View?, bitmap: Bitmap?) {
                MethodTracer.i(5165)
                if (bitmap == null) {
                    Logz.tag("tag_live_anim")
                        .e("paint play img load failed: bitmap = null, url = $imgUrl")
                    handleLoadError(imgUrl)
                } else {
                    // A null URL is stored under the empty-string key.
                    bitmapCache[imgUrl ?: ""] = bitmap
                }
                loadedCount++
                if (loadedCount == data.size) {
                    completeBlock()
                }
                MethodTracer.o(5165)

            }

            private fun handleLoadError(imgUrl: String?) {
                MethodTracer.i(5166)
                // Only URLs that have no bitmap yet are handled, so a URL that already loaded
                // keeps its real bitmap.
                if (!imgUrl.isNullOrEmpty() && !bitmapCache.containsKey(imgUrl)) {
                    if (!errorReported) {
                        bitmapCache[imgUrl] = defaultBitmap!!
                        ShowUtils.showConfigToast(
                            context,
                            "网络较差，加载错误"
                        )
                        errorReported = true
                    }
                }
                MethodTracer.o(5166)

            }
        }
        data.forEach {
            LiveImageLoader.newBuilder().asBitmap().load(it.brushItem.brushImageId)
                .into(imageLoadingListener)
        }
        MethodTracer.o(5202)
    }

    /**
     * Bitmaps selected by the config are added to the dynamic entity under their keys as they
     * arrive. Type 4 effects also load the images from buildImageMap. Null keys or null bitmaps
     * are skipped.
     */
    private fun loadGiftImages(liveWebAnimEffect: LiveWebAnimEffect, config: GiftLayoutConfig?) {
        MethodTracer.i(5181)
        presenter?.getConfigParser()?.loadGiftImages(liveWebAnimEffect, config) { key, _, bitmap ->
            if (key != null && bitmap != null) {
                mDynamicEntity.addDynamicImage(key, bitmap)
            }
        }
        if (4 == liveWebAnimEffect.giftResourceType) {
            val map = presenter?.getConfigParser()?.buildImageMap(liveWebAnimEffect)
            map?.forEach {
                presenter?.getConfigParser()?.loadBitmap(it.value) { imgBitmap ->
                    if (imgBitmap != null) {
                        mDynamicEntity.addDynamicImage(it.key, imgBitmap)
                    }
                }
            }
        }
        MethodTracer.o(5181)
    }

    /**
     * contentMode 3 scales to fit the height. Every other value fits the width. Tip placement runs
     * only for remote effects, and the ConstraintSet is then applied even if nothing was added to
     * it.
     */
    private fun applyLayoutConfig(config: GiftLayoutConfig) {
        MethodTracer.i(5180)
        when (config.contentMode) {
            0 -> {
                animView?.setAnimViewScaleType(
                    WalrusScaleType.FIT_CENTER_WIDTH
                )
            }

            1 -> {
                animView?.setAnimViewScaleType(
                    WalrusScaleType.FIT_CENTER_WIDTH
                )
            }

            2 -> {
                animView?.setAnimViewScaleType(
                    WalrusScaleType.FIT_CENTER_WIDTH
                )
            }

            3 -> {
                animView?.setAnimViewScaleType(
                    WalrusScaleType.FIT_CENTER_HEIGHT
                )
            }

            else -> {
                animView?.setAnimViewScaleType(
                    WalrusScaleType.FIT_CENTER_WIDTH
                )
            }
        }
        // Local sends keep the position that resetTipLayout set, so their tip is not moved here.
        if (!currentEffect.isNull() && !currentEffect!!.isLocalSend) {
            when (config.textPosition) {
                // Tip centered horizontally, with its bottom 20 dp above the bottom of the
                // animation view.
                0 -> {
                    tipLayout?.id?.let {
                        constraintSet!!.connect(
                            it,
                            ConstraintSet.LEFT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.LEFT
                        )
                        constraintSet!!.connect(
                            it,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT
                        )
                        constraintSet!!.constrainHeight(it, ConstraintSet.WRAP_CONTENT)
                        constraintSet!!.constrainWidth(it, ConstraintSet.WRAP_CONTENT)
                        animView?.id?.let { animId ->
                            constraintSet!!.connect(
                                it,
                                ConstraintSet.BOTTOM,
                                animId,
                                ConstraintSet.BOTTOM, ViewUtils.dpToPx(context, marginDp)
                            )
                        }
                    }
                }

                // Tip bottom 20 dp above the top of the animation view, so the tip sits above the
                // animation.
                1 -> {
                    tipLayout?.id?.let {
                        constraintSet!!.connect(
                            it,
                            ConstraintSet.LEFT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.LEFT
                        )
                        constraintSet!!.connect(
                            it,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT
                        )
                        constraintSet!!.constrainHeight(it, ConstraintSet.WRAP_CONTENT)
                        constraintSet!!.constrainWidth(it, ConstraintSet.WRAP_CONTENT)
                        animView?.id?.let { animId ->
                            constraintSet!!.connect(
                                it,
                                ConstraintSet.BOTTOM,
                                animId,
                                ConstraintSet.TOP, ViewUtils.dpToPx(context, marginDp)
                            )
                        }
                    }
                }

                // Tip pinned 20 dp below the top of the parent.
                2 -> {
                    tipLayout?.id?.let {
                        constraintSet?.connect(
                            it,
                            ConstraintSet.LEFT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.LEFT
                        )
                        constraintSet?.connect(
                            it,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT
                        )
                        constraintSet?.constrainHeight(it, ConstraintSet.WRAP_CONTENT)
                        constraintSet?.constrainWidth(it, ConstraintSet.WRAP_CONTENT)
                        constraintSet?.connect(
                            it,
                            ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP, ViewUtils.dpToPx(context, marginDp)
                        )
                    }
                }

                // Tip bottom 180 dp above the bottom of the parent, the same position that
                // resetTipLayout uses for local sends.
                3 -> {
                    tipLayout?.id?.let {
                        constraintSet?.connect(
                            it,
                            ConstraintSet.LEFT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.LEFT
                        )
                        constraintSet?.connect(
                            it,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT
                        )
                        constraintSet?.constrainHeight(it, ConstraintSet.WRAP_CONTENT)
                        constraintSet?.constrainWidth(it, ConstraintSet.WRAP_CONTENT)
                        constraintSet?.connect(
                            it,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM, ViewUtils.dpToPx(context, 180.0f)
                        )
                    }
                }

                // Tip constrained to both the top and the bottom of the parent, which centers it
                // vertically.
                4 -> {
                    tipLayout?.id?.let {
                        constraintSet?.connect(
                            it,
                            ConstraintSet.LEFT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.LEFT
                        )
                        constraintSet?.connect(
                            it,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT
                        )
                        constraintSet?.constrainHeight(it, ConstraintSet.WRAP_CONTENT)
                        constraintSet?.constrainWidth(it, ConstraintSet.WRAP_CONTENT)
                        constraintSet?.connect(
                            it,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM
                        )
                        constraintSet?.connect(
                            it,
                            ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP
                        )
                    }
                }

                // Hides the tip. No constraints are added for it.
                5 -> {
                    tipLayout?.visibility = GONE
                }

                else -> {
                    tipLayout?.id?.let {
                        constraintSet?.connect(
                            it,
                            ConstraintSet.LEFT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.LEFT
                        )
                        constraintSet?.connect(
                            it,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT
                        )
                        constraintSet?.constrainHeight(it, ConstraintSet.WRAP_CONTENT)
                        constraintSet?.constrainWidth(it, ConstraintSet.WRAP_CONTENT)
                        animView?.id?.let { animId ->
                            constraintSet?.connect(
                                it,
                                ConstraintSet.TOP,
                                animId,
                                ConstraintSet.BOTTOM, ViewUtils.dpToPx(context, marginDp)
                            )
                        }
                    }
                }
            }
        }
        // Requires the set created in loadAnim. It throws if no effect was ever loaded.
        constraintSet!!.applyTo(this)
        MethodTracer.o(5180)
    }

    /**
     * Bumps animGeneration, so pending delayed cancels are ignored. The listener is detached
     * around playAnim, so any callback the view emits during that call is not delivered to
     * finishAnim.
     */
    private fun playWalrusAnim(type: WalrusAnimType, params: WalrusAnimParams) {
        MethodTracer.i(5185)
        animGeneration++
        animView?.setAnimListener(null)
        animView?.playAnim(type, params)
        animView?.setAnimListener(mAnimListener)
        MethodTracer.o(5185)
    }

    /**
     * Shows the tip centered horizontally, 180 dp above the bottom, and applies the change at
     * once. It does nothing when no ConstraintSet exists yet.
     */
    private fun resetTipLayout() {
        MethodTracer.i(5182)
        constraintSet?.let { set ->
            tipLayout?.let {
                it.visibility = VISIBLE
                set.connect(
                    it.id,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT
                )
                set.connect(
                    it.id,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT
                )
                set.connect(
                    it.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, ViewUtils.dpToPx(context, 180.0f)
                )
                set.constrainHeight(it.id, ConstraintSet.WRAP_CONTENT)
                set.constrainWidth(it.id, ConstraintSet.WRAP_CONTENT)
                set.applyTo(this@LiveLoachLayout)
            }
        }
        MethodTracer.o(5182)
    }

    /**
     * A running view replays in place at the given speed, with replayActive set. A stopped view
     * goes through the config load, images, layout and startAnim again, using the stored speed.
     * Both paths bump animGeneration, which voids pending cancel checks.
     */
    private fun restartWalrusAnim(speed: Float) {
        MethodTracer.i(5187)
        this.speed = speed
        animGeneration++
        if (animView?.isRunning == true) {
            logger.i("startTextAndEffectAnim , restartWalrusAnim speed:$speed id")
            replayActive = true
            animView?.replayAnim(
                speed
            )
        } else {
            currentEffect?.let { liveWebAnimEffect ->
                parseGiftConfig(liveWebAnimEffect) { config ->
                    logger.i("restartWalrusAnim parseConfigAnim finish config:$config")
                    loadGiftImages(liveWebAnimEffect, config)
                    applyLayoutConfig(config)
                    startAnim(liveWebAnimEffect)
                }
            }
        }
        MethodTracer.o(5187)
    }

    /**
     * Builds the count text: "x5" when showNumber is 5, but empty for type 7 when the count is 1
     * or less. A non-empty nickname from the mic info takes precedence over the name carried by
     * the effect. A missing id is looked up as 0.
     */
    private fun updateTipText(showNumber: Int) {
        MethodTracer.i(5192)
        if (currentEffect == null) {
            MethodTracer.o(5192)
            return
        }
        val countText =
            if (currentEffect?.giftResourceType == 7 && showNumber <= 1) "" else
                "x${showNumber}"
        val userInfo =
            LiveMaskPlayWayManager.getNormalMicInfo(currentEffect?.senderId ?: 0L)
        val senderName =
            userInfo?.nickname?.let { if (it.isNotEmpty()) it else currentEffect?.senderName }
                ?: currentEffect?.senderName
        val receiverInfo =
            LiveMaskPlayWayManager.getNormalMicInfo(currentEffect?.receiverId ?: 0L)
        val receiverName =
            receiverInfo?.nickname?.let { if (it.isNotEmpty()) it else currentEffect?.receiverName }
                ?: currentEffect?.receiverName
        tipLayout?.showGiftTips(
            currentEffect?.descPrefix ?: "",
            currentEffect?.liveName ?: "",
            senderName,
            receiverName,
            currentEffect?.giftName ?: "",
            countText
        )
        MethodTracer.o(5192)
    }

    /**
     * A repeat of the running effect's id becomes a replay at 1f. Type 6 and type 7 go to their
     * own paths. Types 4 and 5, and any other type, play the url as TYPE_VAP or TYPE_PAG, with
     * speed and substitutions. Nothing plays unless both animView and currentEffect are set.
     */
    private fun startAnim(liveWebAnimEffect: LiveWebAnimEffect) {
        MethodTracer.i(5184)
        if (lastAnimId > 0L && liveWebAnimEffect.id == lastAnimId && animView?.isRunning == true) {
            restartWalrusAnim(1f)
            MethodTracer.o(5184)
            return
        }
        logger.i("startTextAndEffectAnim , startLoachAnim speed:$speed id:${liveWebAnimEffect.id}")
        if (animView != null && currentEffect != null) {
            // lastAnimId is taken from currentEffect, not from the argument. The two are the same
            // object when called from loadAnim.
            lastAnimId = currentEffect!!.id
            animView?.setVisible()
            var animType = WalrusAnimType.TYPE_VAP
            when (liveWebAnimEffect.giftResourceType) {
                4 -> {
                    animType = WalrusAnimType.TYPE_VAP
                }

                5 -> {
                    animType = WalrusAnimType.TYPE_PAG
                }

                6 -> {
                    playPaintEffect(liveWebAnimEffect.paintJson)
                    MethodTracer.o(5184)
                    return
                }

                7 -> {
                    playTreasureEffect(liveWebAnimEffect)
                    MethodTracer.o(5184)
                    return
                }
            }
            // An effect with id 0 and no configUrl is passed as a url string, with the sender
            // cover under "head" and mountContent as white 28-size text under "text". Otherwise
            // the url is opened as a local File.
            if (liveWebAnimEffect.id == 0L && TextUtils.isEmpty(liveWebAnimEffect.configUrl)) {
                liveWebAnimEffect.senderCover?.let {
                    mDynamicEntity.addDynamicImageUrl(
                        "head",
                        it
                    )
                }
                liveWebAnimEffect.mountContent?.let {
                    mDynamicEntity.addDynamicText(
                        "text",
                        it,
                        WalrusTextStyle().apply {
                            size = 28f
                            color = Color.WHITE
                        })
                }
                mDynamicEntity.let { entity ->
                    val animParam = WalrusAnimParams(liveWebAnimEffect.url)
                    animParam.speed = speed
                    animParam.dynamicEntity = entity
                    playWalrusAnim(animType, animParam)
                }
            } else {
                val animParam = WalrusAnimParams(File(liveWebAnimEffect.url))
                animParam.speed = speed
                animParam.dynamicEntity = mDynamicEntity
                playWalrusAnim(animType, animParam)
            }
        }
        MethodTracer.o(5184)
    }

    /**
     * Positions the tip first, then starts the image loads, then runs the count check for remote
     * effects. Local sends passed that check in loadAnim. If either name is null the tip is
     * hidden, but the animation still starts.
     */
    private fun startTextAndEffectAnim(
        mGiftConfig: GiftLayoutConfig,
        liveWebAnimEffect: LiveWebAnimEffect
    ) {
        MethodTracer.i(5179)
        logger.i("startTextAndEffectAnim")
        logger.i("startTextAndEffectAnim , readerGiftLayoutConifg")
        applyLayoutConfig(mGiftConfig)
        logger.i("startTextAndEffectAnim , readerGiftImageKeysConfig")
        loadGiftImages(liveWebAnimEffect, mGiftConfig)
        val showCount =
            if (liveWebAnimEffect.isLocalSend) true else checkAndShowCount(
                liveWebAnimEffect
            )
        if (liveWebAnimEffect.senderName.isNull() || liveWebAnimEffect.receiverName.isNull()) {
            tipLayout?.setGone()
        }
        if (showCount) {
            startAnim(liveWebAnimEffect)
        }
        MethodTracer.o(5179)
    }


    /**
     * When compareAndSetMax on the "BIG_EFFECT_SUM" record returns false for this transactionId
     * and propCount, the layout is hidden and the presenter is asked to close with reason 4.
     * Otherwise the layout is shown and the starting count is set. Example: a display sum of 4 and
     * propStep 2 give 6. A sum of 0 falls back to propBase.
     */
    private fun checkAndShowCount(liveWebAnimEffect: LiveWebAnimEffect): Boolean {
        MethodTracer.i(5183)
        val isShowedMaxSum =
            CacheRecords.get(
                "BIG_EFFECT_SUM"
            ).compareAndSetMax(
                liveWebAnimEffect.transactionId,
                liveWebAnimEffect.propCount
            )

        if (!isShowedMaxSum) {
            logger.i("startTextAnimation , isShowedMaxSum is false")
            setShowState(false)
            presenter?.cloaseLoachView(true, 4)
            MethodTracer.o(5183)
            return false
        }
        showState = true
        visibility = VISIBLE
        // The tip is only re-shown for a non-zero transactionId, and only if it had been GONE.
        if (tipLayout != null && liveWebAnimEffect.transactionId != 0L) {
            if (tipLayout!!.visibility == GONE) {
                tipLayout!!.visibility = VISIBLE
            }
        }
        if (LiveGiftManager.getInstance().getDisplaySum(liveWebAnimEffect.transactionId) != 0) {
            showNumber =
                LiveGiftManager.getInstance().getDisplaySum(liveWebAnimEffect.transactionId) + liveWebAnimEffect.propStep
        } else {
            showNumber = liveWebAnimEffect.propBase
        }
        updateTipText(showNumber)
        MethodTracer.o(5183)
        return true
    }

    /**
     * Only stops a view that reports it is running.
     */
    private fun stopAnim() {
        MethodTracer.i(5189)
        if (animView?.isRunning == true) {
            animView?.stopAnim()
        }
        MethodTracer.o(5189)
    }

    /**
     * Inflates the content, looks up the tip and animation views, sets the translucent background
     * and starts hidden. Every field that depends on the child views is null until this runs.
     */
    private fun initView(context: Context) {
        MethodTracer.i(5176)
        View.inflate(context, R.layout.layout_live_loach_content, this)
        tipLayout =
            findViewById(R.id.mLayoutTips)
        animView = findViewById(R.id.mWalrusAnimView)
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_80000000))
        setShowState(false)
        MethodTracer.o(5176)
    }

    /**
     * A tagged logger is fetched from Logz on each access, not stored.
     */
    private val logger: ITree
        get() {
            MethodTracer.i(5199)
            val tree = Logz.tag(logTag)
            MethodTracer.o(5199)
            return tree
        }

    private val mDynamicEntity: WalrusDynamicEntity get() = dynamicEntityLazy.value
    private val mAnimListener: WalrusAnimListener get() = animListenerLazy.value
    private val treasureErrorListener: WalrusAnimTreasureErrorListener get() = treasureErrorListenerLazy.value

    /**
     * Passed to the start and end reports. It is true when the layout is visible, or when
     * closeIfRunning closed it while the animation was still running.
     */
    fun isVisibleOrPending(): Boolean {
        MethodTracer.i(5198)
        val result = closedWhileRunning || visibility == VISIBLE
        MethodTracer.o(5198)
        return result
    }

    private fun hasTextGift(): Boolean {
        MethodTracer.i(5200)
        val res =
            currentEffect?.giftResourceType == 5 && !currentEffect?.textGiftContent.isNullOrEmpty()
        MethodTracer.o(5200)
        return res
    }

    /**
     * Clearing currentEffect before stopping means any listener callback triggered by the stop
     * finds no effect, so finishAnim schedules no replay. The layout is hidden only when
     * isAnimationEnd is false.
     */
    override fun closeView(isAnimationEnd: Boolean) {
        MethodTracer.i(5194)
        logger.i("closeView")
        currentEffect = null
        speed = 1f
        if (!isAnimationEnd) {
            setShowState(false)
        }
        stopAnim()
        MethodTracer.o(5194)
    }

    /**
     * Sets closedWhileRunning before closing, so the later end report still counts the effect as
     * shown. closeView(true) leaves the visibility unchanged.
     */
    fun closeIfRunning() {
        MethodTracer.i(5195)
        if (isRunning()) {
            closedWhileRunning = true
            closeView(true)
        }
        MethodTracer.o(5195)
    }

    val isLocalSend: Boolean
        get() {
            MethodTracer.i(5193)
            val result = currentEffect?.isLocalSend ?: false
            MethodTracer.o(5193)
            return result
        }

    fun getMPresenter(): LiveBigGiftComponent.IPresenter? {
        return presenter
    }

    /**
     * An incoming effect with the same userType and transactionId as the one showing is merged by
     * copying its propStep and propCount into the current effect. Example: propCount rises from 3
     * to 5, so finishAnim keeps replaying until showNumber reaches 5.
     */
    override fun isAppendAnimEffect(effect: LiveWebAnimEffect?): Boolean {
        MethodTracer.i(5190)
        val currentAnimEffect = currentEffect
        val isSame = currentAnimEffect != null && showState &&
                currentAnimEffect.userType == effect!!.userType
                && currentAnimEffect.transactionId == effect.transactionId
        if (isSame) {
            currentAnimEffect!!.apply {
                propStep = effect!!.propStep
                propCount = effect.propCount
            }
            MethodTracer.o(5190)
            return true
        }
        MethodTracer.o(5190)
        return false
    }

    /**
     * False when the animation view was not found during inflation.
     */
    fun isRunning(): Boolean {
        MethodTracer.i(5197)
        if (animView != null) {
            val result = animView!!.isRunning
            MethodTracer.o(5197)
            return result
        }
        MethodTracer.o(5197)
        return false
    }

    fun isShowState(): Boolean {
        return showState
    }

    fun setMPresenter(iPresenter: LiveBigGiftComponent.IPresenter?) {
        this.presenter = iPresenter
    }


    /**
     * Passing true only records the flag, and callers make the view visible themselves. Passing
     * false hides both the layout and the animation view.
     */
    fun setShowState(showIt: Boolean) {
        MethodTracer.i(5196)
        this.showState = showIt
        logger.i("setShowState , showState:$showState")
        if (!this.showState) {
            visibility = GONE
            animView?.setGone()
        }
        MethodTracer.o(5196)
    }

    /**
     * Acts only when the current effect is showing and currCount is below propCount. It raises
     * currCount to propCount, adds propStep to showNumber, refreshes the tip and restarts at 1f.
     * Example: showNumber 3 with propStep 1 shows x4.
     */
    override fun triggerDoubleHit() {
        MethodTracer.i(5191)
        logger.i("triggerDoubleHit")
        if (currentEffect != null && showState) {
            if (currentEffect!!.currCount < currentEffect!!.propCount) {
                currentEffect!!.currCount = currentEffect!!.propCount
                showNumber += currentEffect!!.propStep
                updateTipText(showNumber)
                restartWalrusAnim(1f)
            }
        }
        MethodTracer.o(5191)
    }
}
