/*
 * Plays a PAG animation described by a WalrusChildAnimParams inside a PAGImageView and reports its
 * progress to an IAnimListener. play() stores the request as pending. tryPlayPending, which play
 * and the attach, layout and size callbacks all call, starts the load once the view is attached
 * and either has a real size or is not shown; otherwise it retries on the next animation frame. A
 * plain file loads by path; dynamic images or text, a play range, or a speed other than 1 go
 * through a loaded PAGFile and a composition, with text and image replacement done on
 * WalrusExecutor under a lock on the file. Every asynchronous result comes back on the main thread
 * and is dropped unless isPlaybackRequested is set, mAnimParams is still the same object and
 * playGeneration has not changed.
 */
package com.zentezo.walrus.pag

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import com.zentezo.walrus.bridge.IAnimListener
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.widgets.IAnimView
import com.zentezo.walrus.bridge.widgets.IWalrusView
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.zentezo.walrus.common.dynamic.WalrusTextStyle
import com.zentezo.walrus.common.executor.WalrusExecutor
import com.zentezo.walrus.common.utils.MainThreadUtil
import com.zentezo.walrus.common.utils.WalrusLog
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGFont
import org.libpag.PAGImage
import org.libpag.PAGImageView

/**
 * 基于 PAGImageView 的动画实现。
 */
class WalrusPAGImageAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PAGImageView(context, attrs, defStyle), IAnimView {

    companion object {
        private const val TAG = "WalrusPAGImageAnimView"
    }

    private var mAnimParams: WalrusChildAnimParams? = null
    /**
     * Holds the previous trace id when play() replaces an animation that is still running, so the
     * end and cancel callbacks that follow are reported under the old id; onAnimationStart and
     * handleTerminalPlayError clear it.
     */
    private var mPendingCancelTraceId: String? = null
    private var mListener: IAnimListener? = null
    private var walrusView: IWalrusView? = null
    /**
     * Request waiting for attach or layout; pendingEntity and pendingFilePath are always set and
     * cleared together.
     */
    private var pendingEntity: WalrusChildAnimParams? = null
    private var pendingFilePath: String? = null
    /**
     * Entity and path of the last load that reached play(); onAttachedToWindow uses them to queue
     * the same animation again after the view was detached.
     */
    private var lastStartedEntity: WalrusChildAnimParams? = null
    private var lastStartedFilePath: String? = null
    /**
     * Ensures at most one pendingLayoutRetry is posted at a time; clearPendingPlay resets it
     * together with removeCallbacks.
     */
    private var isPendingLayoutRetryPosted = false
    /**
     * Incremented by play, stop, onViewCleared and handleTerminalPlayError; each asynchronous step
     * captures the value it started with and gives up if the value has moved on.
     */
    private var playGeneration = 0
    /**
     * True only from an accepted play() until stop, onViewCleared, a terminal error or the end of
     * an animation with loop above zero.
     */
    private var isPlaybackRequested = false
    /**
     * True only when the last onLayout gave a non-empty box; reset on detach so a later attach
     * waits for a fresh layout.
     */
    private var hasValidLayout = false
    /**
     * The file whose composition is on screen with its dynamic listener bound;
     * updateDynamicResource flushes only for this file.
     */
    private var activeDynamicPAGFile: PAGFile? = null
    private var boundDynamicEntity: WalrusDynamicEntity? = null
    private var boundDynamicListener: WalrusDynamicEntity.OnWalrusDynamicEntityChangeListenter? = null
    /**
     * Inputs of the last scale transform applied; an equal key skips the work, and
     * applyPAGImageScaleMode sets it to null to force a recompute.
     */
    private var lastAppliedScaleKey: PAGImageScaleKey? = null

    /** 视图尺寸变化后尝试触发待播放的动画 */
    override fun onViewSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        WalrusLog.i(
            TAG,
            "${mAnimParams?.traceId} onViewSizeChanged w/h:$w/$h, oldW/oldH:$oldw/$oldh"
        )
        // A new size may satisfy the size condition in tryPlayPending, so the pending request is
        // tried again.
        tryPlayPending("onViewSizeChanged")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tryPlayPending("onAttachedToWindow")
        // onDetachedFromWindow cleared the pending request but left isPlaybackRequested and the
        // last started entity in place, so a request that had already started is queued again.
        // This happens only when nothing newer is pending and that entity still equals
        // mAnimParams.
        if (isPlaybackRequested && pendingEntity == null) {
            val entity = lastStartedEntity
            val filePath = lastStartedFilePath
            if (entity != null && filePath != null && mAnimParams == entity) {
                WalrusLog.i(
                    TAG,
                    "${entity.traceId} onAttachedToWindow: rebuild PAGImageView state after detach/attach"
                )
                pendingEntity = entity
                pendingFilePath = filePath
                // Runs after the first tryPlayPending, which returned early because pendingEntity
                // was null.
                tryPlayPending("onAttachedToWindow.rebuild")
            }
        }
    }

    override fun onDetachedFromWindow() {
        hasValidLayout = false
        // Drops the pending request and the posted retry; the rebuild in onAttachedToWindow relies
        // on lastStartedEntity, which is kept.
        clearPendingPlay()
        unbindDynamicEntity()
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // For example, left 0 and right 0 give false, and tryPlayPending then waits or, if the
        // view is shown, schedules a retry.
        hasValidLayout = right > left && bottom > top
        tryPlayPending("onLayout")
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Flushes the current frame at the new size first, so the scale transform below can read
        // the current image and match the new render size.
        flushIfAttached()
        applyPAGImageScaleTransform()
        tryPlayPending("onSizeChanged")
    }

    override fun getEffectDuration(): Long {
        return 0
    }

    override fun onViewCleared() {
        super<IAnimView>.onViewCleared()
        // Bumping the generation makes any in-flight load or dynamic update that returns later do
        // nothing.
        playGeneration++
        isPlaybackRequested = false
        clearPendingPlay()
        lastStartedEntity = null
        lastStartedFilePath = null
        unbindDynamicEntity()
        // The listener is added only in init, so after this no PAG callbacks reach mListener.
        removeListener(pagImageViewListener)
        if (isPlaying) {
            pause()
        }
        // Exceptions from clearing the composition are swallowed.
        runCatching {
            setComposition(null)
        }
    }

    private fun flushIfAttached() {
        // Flushing is skipped while detached; the next load or size change flushes again.
        if (!isAttachedToWindow) {
            return
        }
        runCatching {
            flush()
        }.onFailure { throwable ->
            WalrusLog.e(
                TAG,
                "${mAnimParams?.traceId} flush exception:${throwable.message}", throwable
            )
        }
    }

    override fun bindWalrusView(walrusView: IWalrusView) {
        this.walrusView = walrusView
    }

    override fun getWalrusView(): IWalrusView? {
        return walrusView
    }

    override fun getView(): View {
        return this
    }

    override fun resizeAnimView(realWidth: Int, realHeight: Int) {
    }

    override fun getSnapshotBitmap(): Bitmap? {
        return null // TODO 等待实现
    }

    override fun isRunning(): Boolean {
        if (!isPlaying) {
            return false
        }
        // Playing alone is not enough: the view must also be attached with a non-empty layout.
        return isAttachedToWindow && hasValidLayout && width > 0 && height > 0
    }

    override fun play(entity: WalrusChildAnimParams) {
        // Invalidates every asynchronous step of the previous request before the new entity is
        // recorded.
        playGeneration++
        isPlaybackRequested = false
        clearPendingPlay()
        unbindDynamicEntity()
        // Rewinds whatever content is already loaded to frame 0 so the old animation does not stay
        // on a later frame while the new one loads.
        if (numFrames() > 0) {
            setCurrentFrame(0)
            flushIfAttached()
        }
        val oldTraceId = this.mAnimParams?.traceId
        // Only a different trace id that is still running is remembered, for the listener to
        // report under.
        if (oldTraceId != null && oldTraceId != entity.traceId && isRunning) {
            mPendingCancelTraceId = oldTraceId
        }
        this.mAnimParams = entity
        WalrusLog.i(
            TAG,
            "${entity.traceId} play PAGImageView, effectFile:${entity.effectFile}, " +
                    "loop:${entity.loop}, renderScale:${entity.renderScale}"
        )
        visibility = VISIBLE
        val filePath = entity.filePath
        // isPlaybackRequested is still false here, but mAnimParams was just set to this entity and
        // the generation matches, so handleTerminalPlayError reports onError right away.
        if (filePath.isEmpty()) {
            WalrusLog.e(TAG, "${entity.traceId} play failed: filePath is empty")
            handleTerminalPlayError(
                entity = entity,
                generation = playGeneration,
                message = "PAGImageView play failed: filePath is empty"
            )
            return
        }
        isPlaybackRequested = true
        pendingEntity = entity
        pendingFilePath = filePath
        tryPlayPending("play")
    }

    /**
     * 尝试触发 pendingEntity 的播放渲染。
     * 触发条件为"已 attach 且有最终布局尺寸"，或"已 attach 但未显示"。
     */
    private fun tryPlayPending(reason: String) {
        val entity = pendingEntity ?: return
        val filePath = pendingFilePath ?: return
        if (!isAttachedToWindow) {
            // 未挂到 window，等 onAttachedToWindow 再触发
            WalrusLog.i(TAG, "${entity.traceId} tryPlayPending[$reason] skipped: not attached")
            return
        }
        // The size condition matches the one used in canFinishPAGImageViewLoad and
        // pendingLayoutRetry.
        val hasFinalSize = hasValidLayout && width > 0 && height > 0
        // When the view or an ancestor is not shown, loading goes ahead without a size; the frame
        // check in finishPAGImageViewLoad is also skipped in that case.
        val allowResLoadOnly = !isShown
        if (!hasFinalSize && !allowResLoadOnly) {
            schedulePendingLayoutRetry(entity, reason)
            return
        }
        // Compared by identity, so a new play() with an equal but different entity object still
        // makes this request stale.
        if (mAnimParams !== entity) {
            // entity 已被替换，当前 pending 是过期请求，清掉后不再触发
            WalrusLog.i(TAG, "${entity.traceId} tryPlayPending[$reason] skipped: stale entity")
            clearPendingPlay()
            return
        }
        // Cleared before firing, so a callback re-entering tryPlayPending during the load finds
        // nothing pending and cannot start a second load.
        clearPendingPlay()
        WalrusLog.i(TAG, "${entity.traceId} tryPlayPending[$reason] fire play")
        doPlayPAGImageView(entity, filePath, playGeneration)
    }

    /** 请求重新布局，并在下一动画帧重试一次 pending 播放 */
    private fun schedulePendingLayoutRetry(entity: WalrusChildAnimParams, source: String) {
        WalrusLog.d(
            TAG,
            "${entity.traceId} tryPlayPending[$source] waiting for layout, w/h=${width}/$height"
        )
        // Layout is requested on every call, but the flag below limits the retry to one post per
        // frame.
        requestLayout()
        if (isPendingLayoutRetryPosted) {
            return
        }
        isPendingLayoutRetryPosted = true
        postOnAnimation(pendingLayoutRetry)
    }

    private fun hasDynamicResource(entity: WalrusChildAnimParams): Boolean {
        val dynamicEntity = entity.dynamicEntity ?: return false
        // A dynamic entity with no image keys and no text keys counts as having no dynamic
        // resource.
        return dynamicEntity.getDynamicImageKeys().isNotEmpty() || dynamicEntity.getDynamicTextKeys().isNotEmpty()
    }

    private fun shouldUseComposition(entity: WalrusChildAnimParams): Boolean {
        // For example, speed 2.0 alone selects the composition path, while speed exactly 1.0 with
        // no range and no dynamic keys loads by path.
        return hasDynamicResource(entity) ||
                entity.playInFrameRange != null ||
                entity.playInRange != null ||
                entity.speed != 1.0f
    }

    private fun doPlayPAGImageView(entity: WalrusChildAnimParams, filePath: String, generation: Int) {
        // Any exception while setting up the load is reported as a terminal error for this
        // generation.
        runCatching {
            if (isPlaying) {
                pause()
            }
            setRenderScale(entity.renderScale)
            // The repeat count is set only when it differs from entity.loop.
            if (repeatCount() != entity.loop) {
                setRepeatCount(entity.loop)
            }
            // Resets the base scale mode and clears the cached scale key, so the transform is
            // worked out again once the new image is present.
            applyPAGImageScaleMode()

            if (shouldUseComposition(entity)) {
                WalrusLog.i(
                    TAG,
                    "${entity.traceId} PAGImageView use setComposition for dynamic/range/speed params."
                )
                // The composition is prepared inside the load callback; only the result moves to
                // the main thread.
                PAGFile.LoadAsync(filePath) { loadPAGFile ->
                    val prepareResult = runCatching {
                        // A null file yields a successful null result, which
                        // finishPAGImageViewCompositionLoad treats as a load failure.
                        loadPAGFile?.let { prepareComposition(it, entity) }
                    }
                    MainThreadUtil.runOnMainThread {
                        prepareResult.onFailure { throwable ->
                            if (!isPlaybackRequested || mAnimParams !== entity || generation != playGeneration) {
                                return@onFailure
                            }
                            WalrusLog.e(
                                TAG,
                                "${entity.traceId} prepare composition exception:${throwable.message}",
                                throwable
                            )
                            handleTerminalPlayError(
                                entity = entity,
                                generation = generation,
                                message = "PAGImageView prepare composition exception:${throwable.message}"
                            )
                        }.onSuccess { composition ->
                            finishPAGImageViewCompositionLoad(
                                entity = entity,
                                filePath = filePath,
                                generation = generation,
                                pagFile = loadPAGFile,
                                composition = composition
                            )
                        }
                    }
                }
            } else {
                // The callback does not report success; finishPAGImageViewPathLoad checks
                // staleness and frames itself.
                setPathAsync(filePath) {
                    MainThreadUtil.runOnMainThread {
                        finishPAGImageViewPathLoad(entity, filePath, generation)
                    }
                }
            }
        }.onFailure { throwable ->
            WalrusLog.e(TAG, "${entity.traceId} play exception:${throwable.message}", throwable)
            handleTerminalPlayError(
                entity = entity,
                generation = generation,
                message = "PAGImageView play exception:${throwable.message}"
            )
        }
    }

    private fun finishPAGImageViewPathLoad(entity: WalrusChildAnimParams, filePath: String, generation: Int) {
        runCatching {
            // False when the result is stale (dropped) or the view cannot show it yet (queued
            // again as pending).
            if (!canFinishPAGImageViewLoad(entity, filePath, generation, "setPath")) {
                return
            }
            finishPAGImageViewLoad(entity = entity, filePath = filePath, generation = generation, source = "setPath")
        }.onFailure { throwable ->
            WalrusLog.e(TAG, "${entity.traceId} play exception:${throwable.message}", throwable)
            handleTerminalPlayError(
                entity = entity,
                generation = generation,
                message = "PAGImageView play exception:${throwable.message}"
            )
        }
    }

    private fun finishPAGImageViewCompositionLoad(
        entity: WalrusChildAnimParams,
        filePath: String,
        generation: Int,
        pagFile: PAGFile?,
        composition: PAGComposition?
    ) {
        runCatching {
            if (!canFinishPAGImageViewLoad(entity, filePath, generation, "setComposition")) {
                return
            }
            // A null file or composition ends the request through onError instead of leaving it
            // waiting.
            if (pagFile == null || composition == null) {
                WalrusLog.e(TAG, "${entity.traceId} PAGFile load failed, filePath:$filePath")
                handleTerminalPlayError(
                    entity = entity,
                    generation = generation,
                    message = "PAGImageView PAGFile load failed"
                )
                return
            }
            // With no dynamic keys the composition is applied at once; otherwise the replacements
            // run on the executor first.
            if (!hasDynamicResource(entity)) {
                finishPreparedComposition(entity, filePath, generation, pagFile, composition)
            } else {
                // The change listener is bound before the first replacement runs, so changes made
                // meanwhile also go through updateDynamicResource, which holds the same lock on
                // the file.
                bindDynamicEntity(entity, pagFile, generation)
                prepareDynamicResources(entity, filePath, generation, pagFile, composition)
            }
        }.onFailure { throwable ->
            WalrusLog.e(TAG, "${entity.traceId} play exception:${throwable.message}", throwable)
            handleTerminalPlayError(
                entity = entity,
                generation = generation,
                message = "PAGImageView play exception:${throwable.message}"
            )
        }
    }

    private fun canFinishPAGImageViewLoad(
        entity: WalrusChildAnimParams,
        filePath: String,
        generation: Int,
        source: String
    ): Boolean {
        // The same three-part staleness test is used by every asynchronous return path in this
        // class.
        if (!isPlaybackRequested || mAnimParams !== entity || generation != playGeneration) {
            WalrusLog.i(TAG, "${entity.traceId} $source skipped: stale entity")
            return false
        }
        val hasFinalSize = hasValidLayout && width > 0 && height > 0
        val allowResLoadOnly = !isShown
        // Deferral puts the request back as pending; a later tryPlayPending then calls
        // doPlayPAGImageView again, which loads the file again.
        if (!isAttachedToWindow || (!hasFinalSize && !allowResLoadOnly)) {
            WalrusLog.i(
                TAG,
                "${entity.traceId} $source deferred: detached or empty size, w/h=${width}/$height"
            )
            pendingEntity = entity
            pendingFilePath = filePath
            // When detached, no retry is posted; onAttachedToWindow picks the request up.
            if (isAttachedToWindow) {
                schedulePendingLayoutRetry(entity, source)
            }
            return false
        }
        return true
    }

    private fun prepareComposition(pagFile: PAGFile, entity: WalrusChildAnimParams): PAGComposition {
        // May write a converted frame range into entity.playInRange, and that value stays on the
        // entity for later replays.
        processPlayRange(pagFile, entity)
        // With a valid range the file becomes the only layer of a new composition of the same
        // size; otherwise the file itself is returned as the composition.
        val composition = if (checkPlayRangeValid(entity.playInRange)) {
            PAGComposition.Make(pagFile.width(), pagFile.height()).also { it.addLayer(pagFile) }
        } else {
            pagFile
        }
        /// 当设置了 playRange 后，倍速播放无效
        setPlayRangeOrSpeed(pagFile, entity, entity.playInRange, entity.speed)
        return composition
    }

    private fun prepareDynamicResources(
        entity: WalrusChildAnimParams,
        filePath: String,
        generation: Int,
        pagFile: PAGFile,
        composition: PAGComposition
    ) {
        // Label loading and replacement run off the main thread, under the same lock on the file
        // that updateDynamicResource uses.
        WalrusExecutor.execute {
            val result = runCatching {
                synchronized(pagFile) {
                    // Labels are loaded once per file, as tracked by WalrusPAGLabelManager.
                    if (!WalrusPAGLabelManager.isLoaded(pagFile)) {
                        WalrusPAGLabelManager.loadLabel(pagFile)
                    }
                    processDynamic(pagFile, entity)
                }
            }
            MainThreadUtil.runOnMainThread {
                // The staleness test runs before either branch, so a stale failure is neither
                // logged nor reported.
                if (!isPlaybackRequested || mAnimParams !== entity || generation != playGeneration) {
                    return@runOnMainThread
                }
                result.onFailure { throwable ->
                    WalrusLog.e(
                        TAG,
                        "${entity.traceId} prepare dynamic resource exception:${throwable.message}",
                        throwable
                    )
                    handleTerminalPlayError(
                        entity = entity,
                        generation = generation,
                        message = "PAGImageView prepare dynamic resource exception:${throwable.message}"
                    )
                }.onSuccess {
                    // canFinishPAGImageViewLoad runs again inside, because layout or attachment
                    // may have changed while the executor worked.
                    finishPreparedComposition(entity, filePath, generation, pagFile, composition)
                }
            }
        }
    }

    private fun finishPreparedComposition(
        entity: WalrusChildAnimParams,
        filePath: String,
        generation: Int,
        pagFile: PAGFile,
        composition: PAGComposition
    ) {
        if (!canFinishPAGImageViewLoad(entity, filePath, generation, "setComposition")) {
            return
        }
        setComposition(composition)
        // The file is marked active only if the current binding belongs to this entity's dynamic
        // entity, which limits flushes from updateDynamicResource to what is on screen.
        activeDynamicPAGFile = if (boundDynamicEntity === entity.dynamicEntity) pagFile else null
        // A failed start removes the dynamic listener so later changes are not applied to a file
        // that is not playing.
        if (!finishPAGImageViewLoad(entity, filePath, generation, "setComposition")) {
            unbindDynamicEntity()
        }
    }

    private fun finishPAGImageViewLoad(
        entity: WalrusChildAnimParams,
        filePath: String,
        generation: Int,
        source: String
    ): Boolean {
        return runCatching {
            setCurrentFrame(0)
            visibility = View.VISIBLE
            flushIfAttached()
            // An empty load is detected only while the view is shown: zero frames and no current
            // image count as failure. A hidden view skips the check.
            if (isShown && numFrames() <= 0 && currentImage() == null) {
                WalrusLog.e(
                    TAG,
                    "${entity.traceId} $source failed, filePath:$filePath"
                )
                handleTerminalPlayError(
                    entity = entity,
                    generation = generation,
                    message = "PAGImageView $source failed"
                )
                return@runCatching false
            }
            // The transform is applied after the first frame is flushed, so currentImage() can
            // give the real image size.
            applyPAGImageScaleTransform()
            play()
            // Recorded only after play() succeeds, so a rebuild on reattach only repeats a start
            // that reached this point.
            lastStartedEntity = entity
            lastStartedFilePath = filePath
            true
        }.onFailure { throwable ->
            WalrusLog.e(TAG, "${entity.traceId} play exception:${throwable.message}", throwable)
            handleTerminalPlayError(
                entity = entity,
                generation = generation,
                message = "PAGImageView play exception:${throwable.message}"
            )
        }.getOrDefault(false)
    }

    /**
     * Ends the current request at most once: the generation bump below makes the test at its start
     * fail for every later error from the same attempt.
     */
    private fun handleTerminalPlayError(
        entity: WalrusChildAnimParams,
        generation: Int,
        message: String
    ) {
        // Errors from a replaced entity or an older generation are ignored.
        if (mAnimParams !== entity || generation != playGeneration) {
            return
        }
        playGeneration++
        isPlaybackRequested = false
        clearPendingPlay()
        lastStartedEntity = null
        lastStartedFilePath = null
        mPendingCancelTraceId = null
        unbindDynamicEntity()
        // Called only after all state is cleared, so a listener that calls play() from onError
        // starts from a clean state.
        mListener?.onError(entity.traceId, message)
    }

    private fun clearPendingPlay() {
        pendingEntity = null
        pendingFilePath = null
        // Removing the callback and resetting the flag together lets schedulePendingLayoutRetry
        // post again.
        removeCallbacks(pendingLayoutRetry)
        isPendingLayoutRetryPosted = false
    }

    private val pendingLayoutRetry = Runnable {
        // Reset first so that tryPlayPending, if it still lacks a size, can post another retry.
        isPendingLayoutRetryPosted = false
        val entity = pendingEntity ?: return@Runnable
        // Needs a real size here; the not-shown case is left for the attach, layout and size
        // callbacks to retry.
        if (isAttachedToWindow && hasValidLayout && width > 0 && height > 0) {
            tryPlayPending("layoutRetry")
        } else {
            WalrusLog.d(
                TAG,
                "${entity.traceId} layoutRetry waiting for layout, w/h=${width}/$height"
            )
        }
    }

    /// 根据 scaleType 与渲染、图像尺寸应用缩放变换，参数未变化时跳过。
    private fun applyPAGImageScaleTransform() {
        // With no image, or a recycled one, only the base scale mode is applied and the cache is
        // cleared.
        val image = currentImage()
        if (image == null || image.isRecycled) {
            applyPAGImageScaleMode()
            return
        }

        val scaleType = walrusView?.getScaleType()
        // For example, width 300 at render scale 0.5 gives 150; a zero width still gives 1, so the
        // mapper never gets a zero size.
        val renderWidth = (width * renderScale()).toInt().coerceAtLeast(1)
        val renderHeight = (height * renderScale()).toInt().coerceAtLeast(1)
        val scaleKey = PAGImageScaleKey(
            scaleType,
            renderWidth,
            renderHeight,
            image.width,
            image.height,
            renderScale()
        )
        if (lastAppliedScaleKey == scaleKey) {
            return
        }

        val transform = WalrusPAGImageScaleModeMapper.getPAGScaleTransform(
            scaleType,
            renderWidth,
            renderHeight,
            image.width,
            image.height
        )
        // preTranslate comes after setScale, so a point is moved by the translation first and then
        // scaled: x becomes (x + preTranslateX) * scaleX.
        if (transform.isMatrixTransform) {
            setMatrix(Matrix().apply {
                setScale(transform.scaleX, transform.scaleY)
                preTranslate(transform.preTranslateX, transform.preTranslateY)
            })
        } else if (scaleMode() != transform.scaleMode) {
            setScaleMode(transform.scaleMode)
        }
        lastAppliedScaleKey = scaleKey
        WalrusLog.i(
            TAG,
            "${mAnimParams?.traceId} applyPAGImageScaleTransform" +
                    " scaleMode:${transform.scaleMode}" +
                    ", scaleXY:${transform.scaleX}/${transform.scaleY}" +
                    ", translateXY:${transform.preTranslateX}/${transform.preTranslateY}" +
                    ", renderSize:$renderWidth/$renderHeight" +
                    ", imageSize:${image.width}/${image.height}"
        )
    }

    /// WalrusScaleType转换成PAG数据
    private fun applyPAGImageScaleMode() {
        // Clears the cache so the next applyPAGImageScaleTransform recomputes even for an
        // unchanged key.
        lastAppliedScaleKey = null
        val mode = WalrusPAGImageScaleModeMapper.getPAGScaleMode(walrusView?.getScaleType())
        if (scaleMode() != mode) {
            setScaleMode(mode)
        }
    }

    /**
     * 播放前检查是否需要替换动态资源。
     */
    private fun processDynamic(pagFile: PAGFile, entity: WalrusChildAnimParams) {
        // Runs on the executor under the lock on the file; a text key whose pair is null is
        // skipped.
        val dynamicEntity = entity.dynamicEntity ?: return
        WalrusLog.i(
            TAG,
            "${entity.traceId} replace dynamic params, imageSize:${dynamicEntity.getDynamicImageKeys().size}, textSize:${dynamicEntity.getDynamicTextKeys().size}"
        )
        dynamicEntity.getDynamicImageKeys().forEach { key ->
            replaceImage(pagFile, entity, key, dynamicEntity.getDynamicImage(key))
        }
        dynamicEntity.getDynamicTextKeys().forEach { key ->
            val textStylePair = dynamicEntity.getDynamicTextPair(key)
            if (textStylePair != null) {
                replaceText(pagFile, entity, key, textStylePair.first, textStylePair.second)
            }
        }
    }

    /// 替换图片的实现
    private fun replaceImage(
        pagFile: PAGFile,
        entity: WalrusChildAnimParams,
        key: String,
        bitmap: Bitmap?
    ) {
        // A missing label or an out-of-range index is only logged; the animation still plays with
        // the original image.
        val index = WalrusPAGLabelManager.findLabelIndex(pagFile, key, 5)
        if (index != null && index < pagFile.numImages()) {
            // A null or recycled bitmap leaves the original image in place.
            if (bitmap != null && !bitmap.isRecycled) {
                WalrusLog.i(TAG, "${entity.traceId} replaceImage $key - $bitmap")
                val image = PAGImage.FromBitmap(bitmap)
                pagFile.replaceImage(index, image)
            } else {
                WalrusLog.e(TAG, "${entity.traceId} Pag图片资源替换失败，$key 对应的Bitmap无效")
            }
        } else {
            if (index == null) {
                WalrusLog.e(TAG, "${entity.traceId} Pag图片资源替换失败，找不到${key}对应的图层")
            } else {
                WalrusLog.e(
                    TAG,
                    "${entity.traceId} Pag图片资源替换失败，${key}对应的图层index为$index,nums为${pagFile.numImages()}"
                )
            }
        }
    }

    /// 替换文字的实现
    private fun replaceText(
        pagFile: PAGFile,
        entity: WalrusChildAnimParams,
        key: String,
        text: String?,
        textStyle: WalrusTextStyle?
    ) {
        // Shares the label lookup with replaceImage but checks the index against the text count
        // instead.
        var index: Int? = WalrusPAGLabelManager.findLabelIndex(pagFile, key, 3)
        if (index != null && index < pagFile.numTexts()) {
            WalrusLog.i(
                TAG,
                "${entity.traceId} replaceText $key - $text"
            )
            val data = pagFile.getTextData(index)
            // A null text becomes an empty string, so the layer's original text is always
            // replaced.
            data.text = text ?: ""
            if (textStyle != null) {
                // Only style values that are not null overwrite the text data; the others keep the
                // values stored in the file.
                textStyle.getSize()?.let {
                    data.fontSize = it
                }
                textStyle.getColor()?.let {
                    data.fillColor = it
                }
                textStyle.getBold()?.let {
                    data.fauxBold = it
                }
                textStyle.getFont()?.also {
                    val fontPath = it.getFontPath()
                    val fontName = it.getFontName()
                    var font: PAGFont? = null
                    // A font path takes priority over an asset font name; if registration yields
                    // no font, family and style stay unchanged.
                    if (fontPath != null) {
                        WalrusLog.i(TAG,"${entity.traceId} setFont:$fontPath")
                        font = PAGFont.RegisterFont(fontPath)
                    } else if (fontName != null) {
                        WalrusLog.i(TAG,"${entity.traceId} setFont:$fontName")
                        font =
                            PAGFont.RegisterFont(context.assets, fontName)
                    }
                    if (font != null) {
                        data.fontFamily = font.fontFamily
                        data.fontStyle = font.fontStyle
                    }
                }
            }
            pagFile.replaceText(index, data)
        } else {
            if (index == null) {
                WalrusLog.e(TAG, "${entity.traceId} Pag文字资源替换失败，找不到${key}对应的图层")
            } else {
                WalrusLog.e(
                    TAG,
                    "${entity.traceId} Pag文字资源替换失败，${key}对应的图层index为$index,nums为${pagFile.numTexts()}"
                )
            }
        }
    }

    /// 允许使用帧设置播放区间，帧从0开始算，转化为进度区间后播放。
    private fun processPlayRange(pagFile: PAGFile, entity: WalrusChildAnimParams) {
        if (entity.playInFrameRange == null) {
            return
        }
        val frames = entity.playInFrameRange!!
        // For example, [10, 5] or [-1, 20] is rejected and any playInRange already set on the
        // entity stays in effect.
        if (frames.size != 2 || frames[0] < 0 || frames[1] <= frames[0]) {
            WalrusLog.e(
                TAG,
                "${entity.traceId} 设置帧区间播放失败，请检查数据，确保size=2&&range[0]>=0&&range[1]>range[0]"
            )
            return
        }
        val inRange = frameRangeToProgressRange(pagFile, entity, frames)
        if (inRange != null) {
            // The converted range replaces any playInRange the caller gave.
            entity.playInRange = inRange
        }
    }

    private fun frameRangeToProgressRange(
        pagFile: PAGFile,
        entity: WalrusChildAnimParams,
        frames: IntArray
    ): DoubleArray? {
        // duration() is in microseconds, so the two 0.001 factors give seconds; for example, 30
        // fps and 2,000,000 give 60 frames.
        val totalFrames =
            (pagFile.frameRate() * pagFile.duration() * 0.001f * 0.001f).toInt()
        if (totalFrames > 0) {
            // With 60 frames, [15, 90] gives [0.25, 1.0], since the end is capped. The start is
            // not capped, so [70, 80] gives about [1.17, 1.0], which checkPlayRangeValid then
            // rejects.
            return doubleArrayOf(
                frames[0].toDouble() / totalFrames,
                (frames[1].toDouble() / totalFrames).coerceAtMost(1.0)
            )
        }
        WalrusLog.e(
            TAG,
            "${entity.traceId} 读取pag文件帧数失败，帧率：${pagFile.frameRate()}，时长:${pagFile.duration()}"
        )
        return null
    }

    private fun bindDynamicEntity(
        entity: WalrusChildAnimParams,
        pagFile: PAGFile,
        generation: Int
    ) {
        val dynamicEntity = entity.dynamicEntity ?: return
        // Only one listener is bound at a time; the previous one is removed first.
        unbindDynamicEntity()
        val listener = object : WalrusDynamicEntity.OnWalrusDynamicEntityChangeListenter {
            override fun onDynamicImageChange(key: String, bitmap: Bitmap) {
                // The listener keeps the entity, file and generation it was bound with, so changes
                // after a newer play() are dropped in updateDynamicResource.
                updateDynamicResource(entity, pagFile, generation) {
                    replaceImage(pagFile, entity, key, bitmap)
                }
            }

            override fun onDynamicTextChange(
                key: String,
                text: String,
                textStyle: WalrusTextStyle?
            ) {
                updateDynamicResource(entity, pagFile, generation) {
                    replaceText(pagFile, entity, key, text, textStyle)
                }
            }
        }
        boundDynamicEntity = dynamicEntity
        boundDynamicListener = listener
        dynamicEntity.addListener(listener)
    }

    private fun unbindDynamicEntity() {
        val entity = boundDynamicEntity
        val listener = boundDynamicListener
        if (entity != null && listener != null) {
            entity.removeListener(listener)
        }
        boundDynamicEntity = null
        boundDynamicListener = null
        activeDynamicPAGFile = null
    }

    private fun updateDynamicResource(
        entity: WalrusChildAnimParams,
        pagFile: PAGFile,
        generation: Int,
        update: () -> Unit
    ) {
        // Each change is applied on the executor under the file lock, so it cannot interleave with
        // prepareDynamicResources on the same file.
        WalrusExecutor.execute {
            val result = runCatching {
                synchronized(pagFile) {
                    update()
                }
            }
            MainThreadUtil.runOnMainThread {
                // A stale update is dropped even if it succeeded, although it has already changed
                // the file.
                if (!isPlaybackRequested || mAnimParams !== entity || generation != playGeneration) {
                    return@runOnMainThread
                }
                result.onFailure { throwable ->
                    WalrusLog.e(
                        TAG,
                        "${entity.traceId} update dynamic resource exception:${throwable.message}",
                        throwable
                    )
                }.onSuccess {
                    // Only the file on screen is flushed; updates to a file that is prepared but
                    // not shown simply wait for its first flush.
                    if (activeDynamicPAGFile === pagFile) {
                        flushIfAttached()
                    }
                }
            }
        }
    }

    /** PAG：设置播放区间。config.end <= 1.0，config.start < config.end */
    private fun setPlayRange(pagFile: PAGFile, entity: WalrusChildAnimParams, config: DoubleArray) {
        // Both ends are derived from the current duration; for example, 2,000,000 with [0.25,
        // 0.75] gives start 500,000 and end 1,500,000.
        val start = (pagFile.duration() * config[0]).toLong()
        val end = (pagFile.duration() * config[1]).toLong()
        // With the negative start time the content at start lines up with time zero, and the
        // duration is cut to end.
        pagFile.setStartTime(-start)
        pagFile.setDuration(end)
        WalrusLog.i(
            TAG,
            "${entity.traceId} 设置进度区间播放:${config[0]}~${config[1]}"
        )
    }

    /// PAG先设置设置播放区间，失败则设置倍速播放。 range：区间可以为null
    private fun setPlayRangeOrSpeed(
        pagFile: PAGFile,
        entity: WalrusChildAnimParams,
        range: DoubleArray?,
        speed: Float
    ) {
        // The stretch mode, duration and start time are reset first; setPlayRange and setPlaySpeed
        // then read duration() and derive new values from it.
        pagFile.setTimeStretchMode(0)
        pagFile.setDuration(0)
        pagFile.setStartTime(0)

        // A valid range always wins and the speed is ignored; a range that is present but invalid
        // is logged and the speed is used instead.
        if (checkPlayRangeValid(range)) {
            if (speed != 1.0f) {
                WalrusLog.e(
                    TAG,
                    "${entity.traceId} 由于设置了区间播放，倍速播放无效"
                )
            }
            setPlayRange(pagFile, entity, range!!)
        } else {
            if (range != null) {
                WalrusLog.e(TAG, "${entity.traceId} 设置进度区间播放异常")
            }
            setPlaySpeed(pagFile, entity, speed)
        }
    }

    /** 判断传进来的范围参数是否有效 */
    private fun checkPlayRangeValid(range: DoubleArray?): Boolean {
        // Both ends must lie within 0 to 1 with end above start; for example, [0.2, 0.2] and [0.5,
        // 1.2] fail.
        return range != null &&
                range.size == 2 &&
                range[0] >= 0 &&
                range[1] <= 1 &&
                range[1] > range[0]
    }

    /** PAG设置播放倍速 */
    private fun setPlaySpeed(pagFile: PAGFile, entity: WalrusChildAnimParams, speed: Float) {
        // 小于等于0取1
        val s = if (speed <= 0) 1.0f else speed
        // 兼容获取不到duration的情况
        val duration = pagFile.duration()
        // The speed is skipped when duration() is not positive. For example, 2,000,000 at speed 2
        // becomes 1,000,000, and a speed of 0 or below counts as 1.
        if (duration > 0) {
            pagFile.setTimeStretchMode(1)
            pagFile.setDuration((duration / s).toLong())
            WalrusLog.i(TAG, "${entity.traceId} 设置播放倍速:$s")
        } else {
            WalrusLog.e(TAG, "${entity.traceId} 设置播放倍速失败，pagFile的duration读取异常：$duration")
        }
    }

    /// region 监听
    override fun clean() {
        // Same as stop().
        stop()
    }


    override fun stop() {
        WalrusLog.i(TAG, "${mAnimParams?.traceId} stop")
        // Invalidates any in-flight load before the listener is notified.
        playGeneration++
        isPlaybackRequested = false
        clearPendingPlay()
        unbindDynamicEntity()
        // A playing animation is paused; otherwise onCancel is reported directly, with an empty
        // string when there is no trace id.
        if (isPlaying) {
            pause()
        } else {
            mListener?.onCancel(mAnimParams?.traceId ?: "")
        }
    }

    override fun replay(speed: Float?) {
        WalrusLog.i(TAG, "${mAnimParams?.traceId} replay speed:$speed")
        if (speed != null) {
            // The new speed is written into the stored entity, so later replays keep it.
            mAnimParams?.speed = speed
        }
        // Replaying the same entity object still starts a new generation, and a range converted
        // from frames earlier is reused.
        mAnimParams?.also { play(it) }
    }

    override fun setAnimViewListener(listener: IAnimListener) {
        mListener = listener
    }

    override fun setAutoLifecycleManagement(autoLifecycleManagement: Boolean) {
        super.setAutoLifecycleManagement(autoLifecycleManagement)
    }

    /**
     * Equality of this data class is what lets applyPAGImageScaleTransform skip an unchanged
     * layout.
     */
    private data class PAGImageScaleKey(
        val scaleType: Int?,
        val renderWidth: Int,
        val renderHeight: Int,
        val imageWidth: Int,
        val imageHeight: Int,
        val renderScale: Float
    )

    private val pagImageViewListener = object : PAGImageView.PAGImageViewListener {
        override fun onAnimationStart(pagImageView: PAGImageView?) {
            WalrusLog.i(TAG, "${mAnimParams?.traceId} onAnimationStart")
            // A newly started animation ends any reporting under the replaced trace id.
            mPendingCancelTraceId = null
            mListener?.onStart(mAnimParams?.traceId ?: "")
        }

        override fun onAnimationEnd(pagImageView: PAGImageView?) {
            // While a replaced animation is winding down, its old id is reported instead of the
            // current one.
            val traceId = mPendingCancelTraceId ?: mAnimParams?.traceId
            WalrusLog.i(TAG, "$traceId onAnimationEnd")
            // Request state is cleared only when the current animation ends with loop above zero;
            // with loop at zero or below it is kept, so a reattach can rebuild it.
            if (traceId == mAnimParams?.traceId && (mAnimParams?.loop ?: 1) > 0) {
                isPlaybackRequested = false
                clearPendingPlay()
                lastStartedEntity = null
                lastStartedFilePath = null
                unbindDynamicEntity()
            }
            // onSuccess is always forwarded, with an empty string when no id is known.
            mListener?.onSuccess(traceId ?: "")
        }

        override fun onAnimationCancel(pagImageView: PAGImageView?) {
            val traceId = mPendingCancelTraceId ?: mAnimParams?.traceId
            WalrusLog.i(TAG, "$traceId onAnimationCancel")
            // Uses the same trace-id choice as onAnimationEnd.
            mListener?.onCancel(traceId ?: "")
        }

        override fun onAnimationRepeat(pagImageView: PAGImageView?) {
            WalrusLog.i(TAG, "${mAnimParams?.traceId} onAnimationRepeat")
        }

        override fun onAnimationUpdate(pagImageView: PAGImageView?) {
        }
    }
    /// endregion

    init {
        // Registered once at construction; onViewCleared removes it.
        addListener(pagImageViewListener)
    }
}
