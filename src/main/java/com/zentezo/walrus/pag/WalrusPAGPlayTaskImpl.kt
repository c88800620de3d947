/*
 * Loads one PAG animation file and plays it through the PAGPlayer, audio player and listener that
 * the provider supplies. callToPrepare moves the state machine to Preparing and does its work on
 * WalrusExecutor. That work loads the PAGFile into the shared pagFile property, loads its labels,
 * applies dynamic images and texts, and turns a frame range into a progress range in params. It
 * then posts the callback given to setPrepareDone to the main thread. callToStart needs the file
 * that callToPrepare loaded; it builds a scaled composition with makeComposition, applies a play
 * range or a speed, and starts the player. callToStop ends in Stopped and reports cancel, success
 * or error. Each call does its work only when the state machine accepts the transition.
 */
package com.zentezo.walrus.pag

import java.io.File
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import com.zentezo.component.basetool.common.TextUtils
import com.zentezo.component.basetool.io.FileUtils
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.widgets.WalrusScaleType
import com.zentezo.walrus.common.dynamic.WalrusTextStyle
import com.zentezo.walrus.common.executor.WalrusExecutor
import com.zentezo.walrus.common.utils.FileUtil
import com.zentezo.walrus.common.utils.MainThreadUtil
import com.zentezo.walrus.common.utils.WalrusLog
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGFont
import org.libpag.PAGImage
import kotlin.math.min

/**
 * One play task per file. filePath is the local file that is loaded and deleted, while
 * params.fileUrl is only logged.
 */
class WalrusPAGPlayTaskImpl(val context: Context,
                            val filePath: String?,
                            val params: WalrusChildAnimParams,
                            val provider: WalrusPAGAnimView.Provider) : WalrusPAGPlayTaskProtocol {

    /**
     * Stored by setPrepareDone and cleared by callToStop. A callback set after the background load
     * has already finished is never invoked.
     */
    private var onPrepareDone: ((WalrusPAGPlayTaskProtocol) -> Unit)? = null

    /**
     * Set in callToStart from params.playInRange just before makeComposition, which reads it. When
     * true, the file is added as a layer of a new composition of the same size instead of being
     * handed to the player directly.
     */
    private var frameRangeValid = false

    /**
     * changeState returns whether the transition was accepted, and that result gates
     * callToPrepare, callToStart and callToStop.
     */
    private var stateMachine: WalrusPAGStateMachine = WalrusPAGStateMachine(params.traceId)

    /**
     * Created on first use and then reused, so every processDynamic call registers the same
     * listener instance.
     */
    private val dynamicListenerLazy by lazy {
        WalrusPAGPlayTaskDynamicListener(this)
    }

    /**
     * Accepts only two values with start >= 0 and end > start, with no upper bound. For example
     * [0.2, 0.8] passes, while [0.5, 0.5] and null fail.
     */
    private fun checkFrameRangeValid(frameRange: DoubleArray?): Boolean {
        if (frameRange != null && frameRange.size == 2 && frameRange[0] >= 0 && frameRange[1] > frameRange[0]) {
            return true
        }
        return false
    }

    /**
     * Total frames are frameRate times duration in seconds. For example, 30 fps and 2,000,000 µs
     * give 60 frames, so the frame range [15, 90] becomes [0.25, 1.0] because only the end is
     * capped at 1.0. The method returns null when the frame count rounds to 0 or the range does
     * not have two values.
     */
    private fun frameRangeToProgressRange(pagFile: PAGFile, frameRange: IntArray): DoubleArray? {
        // duration() is in microseconds
        val totalFrameCount = (pagFile.frameRate() * pagFile.duration() * 0.001f * 0.001f).toInt()

        return if (totalFrameCount > 0 && frameRange.size == 2) {
            doubleArrayOf(frameRange[0].toDouble() / totalFrameCount,
                    (frameRange[1].toDouble() / totalFrameCount).coerceAtMost(1.0)
            )
        } else {
            WalrusLog.e(TAG, "${params.traceId} 读取pag文件帧数失败，帧率：${pagFile.frameRate()}，时长:${pagFile.duration()}")
            null
        }
    }

    private fun getDynamicListener(): WalrusPAGPlayTaskDynamicListener {
        return dynamicListenerLazy
    }

    /**
     * Returns the object to hand to the player. For the four FIT types it sets scale mode 0 and
     * applies its own matrix; CENTER_CROP gets mode 3 and every other type gets mode 2, with no
     * matrix.
     */
    private fun makeComposition(pagFile: PAGFile, containerWidth: Int, containerHeight: Int): PAGComposition {
        var containerW = containerWidth
        var containerH = containerHeight
        var composition: PAGComposition
        if (frameRangeValid) {
            composition = PAGComposition.Make(pagFile.width(), pagFile.height())
            composition.addLayer(pagFile)
        } else {
            composition = pagFile
        }

        val scaleType = provider.getScaleType()
        if (scaleType == WalrusScaleType.FIT_START.nativeInt
                || scaleType == WalrusScaleType.FIT_END.nativeInt
                || scaleType == WalrusScaleType.FIT_CENTER_WIDTH.nativeInt
                || scaleType == WalrusScaleType.FIT_CENTER_HEIGHT.nativeInt) {
            provider.getPAGPlayer().setScaleMode(0)

            // A zero container size falls back to the file's own size, so the factor on that axis
            // becomes 1.
            if (containerW == 0) {
                containerW = pagFile.width()
            }

            if (containerH == 0) {
                containerH = pagFile.height()
            }

            // Per-axis factors from container size to file size. For example, a 1080x1920
            // container and a 540x960 file give 2.0 and 2.0.
            var factorWidth = containerW * 1.0f / pagFile.width()
            var factorHeight = containerH * 1.0f / pagFile.height()

            val matrix = Matrix()
            WalrusLog.i(TAG, "${params.traceId} PAGFile Scale，containerWidth/Height:${containerW}/${containerH}" +
                    " pagWidth/Height:${pagFile.width()}/${pagFile.height()} factorWidth/Height:${factorWidth}/${factorHeight}")

            // preTranslate works in unscaled file units, so each pixel offset is divided by the
            // factor. FIT_CENTER_HEIGHT example: a 1000x500 container and a 400x400 file give a
            // factor of 1.25 and a scaled width of 500. Half of the leftover 500 pixels is 250,
            // divided by 1.25 that is 200 units, which land as 250 pixels.
            when (scaleType) {
                WalrusScaleType.FIT_CENTER_HEIGHT.nativeInt -> {
                    matrix.setScale(factorHeight, factorHeight)
                    matrix.preTranslate((containerW - pagFile.width() * factorHeight) / (factorHeight * 2), 0f)
                }
                WalrusScaleType.FIT_CENTER_WIDTH.nativeInt -> {
                    matrix.setScale(factorWidth, factorWidth)
                    matrix.preTranslate(0f, (containerH - pagFile.height() * factorWidth) / (factorWidth * 2))
                }
                // FIT_START uses the smaller factor and no translation, so the content stays at
                // the top-left corner.
                WalrusScaleType.FIT_START.nativeInt -> {
                    val factor = min(factorWidth, factorHeight)
                    matrix.setScale(factor, factor)
                }
                // FIT_END shifts by the whole leftover width and height instead of half, which
                // pushes the content to the bottom-right corner.
                WalrusScaleType.FIT_END.nativeInt -> {
                    val factor = min(factorWidth, factorHeight)
                    matrix.setScale(factor, factor)
                    matrix.preTranslate((containerW - pagFile.width() * factor) / factor, (containerH - pagFile.height() * factor) / factor)
                }
            }
            // The matrix goes on the wrapper when frameRangeValid is true, and on the file itself
            // otherwise.
            composition.setMatrix(matrix)
        } else if (scaleType == WalrusScaleType.CENTER_CROP.nativeInt) {
            provider.getPAGPlayer().setScaleMode(3)
        } else {
            provider.getPAGPlayer().setScaleMode(2)
        }
        return composition
    }

    /**
     * Registers the listener before doing any replacement. It then replaces every image key and
     * every text key that dynamicEntity returns, and skips a key list that is null.
     */
    private fun processDynamic(pagFile: PAGFile, params: WalrusChildAnimParams) {
        WalrusLog.d(TAG, "${params.traceId} processDynamic start")

        params.dynamicEntity?.addListener(getDynamicListener())

        params.dynamicEntity?.let { dynamicEntity ->
            WalrusLog.d(TAG, "${params.traceId} replace dynamic params, " +
                    "imageSize:${params.dynamicEntity?.getDynamicImageKeys()?.size}," +
                    "textSize:${params.dynamicEntity?.getDynamicTextKeys()?.size}")
            dynamicEntity.getDynamicImageKeys()?.forEach { imageKey ->
                var bitmap = dynamicEntity.getDynamicImage(imageKey)
                WalrusLog.d(TAG, "${params.traceId} before replaceImage from exist. $imageKey bitmap:$bitmap,${bitmap?.width}-${bitmap?.height}")
                // A null bitmap is still passed on to replaceImage.
                replaceImage(pagFile, imageKey, bitmap)
            }

            dynamicEntity.getDynamicTextKeys()?.forEach { textKey ->
                val textPair = dynamicEntity.getDynamicTextPair(textKey)
                WalrusLog.d(TAG, "${params.traceId} dynamicText $textKey text:${textPair?.first}")
                // A text key with no pair is skipped, which leaves the layer's text unchanged.
                textPair?.let { pair ->
                    replaceText(textKey, pagFile, pair.first, pair.second)
                }
            }
        }
        WalrusLog.d(TAG, "${params.traceId} processDynamic end")
    }

    /**
     * A valid frame range overwrites params.playInRange with the progress range it converts to. An
     * invalid frame range, or a failed conversion, leaves any existing playInRange as it was.
     */
    private fun processPlayRange(pagFile: PAGFile, params: WalrusChildAnimParams) {
        params.playInFrameRange?.let { frameRange ->
            if (frameRange.size == 2 && frameRange[0] >= 0 && frameRange[1] > frameRange[0]) {
                frameRangeToProgressRange(pagFile, frameRange)?.let { playInRange ->
                    params.playInRange = playInRange
                }
            } else {
                WalrusLog.e(TAG, "${params.traceId} 设置帧区间播放失败，请检查数据，确保size=2&&range[0]>0&&range[1]>range[0]，playInFrameRange.size:${frameRange.size}," +
                        "playInFrameRange[0]:${frameRange.getOrNull(0)},playInFrameRange[1]:${frameRange.getOrNull(1)}")
            }
        }
    }

    /**
     * Looks up the layer index for key through WalrusPAGLabelManager with the argument 5. The
     * image is replaced only when that index is below numImages; otherwise, or when the key is not
     * found, the method only logs.
     */
    internal fun replaceImage(pagFile: PAGFile, key: String, bitmap: Bitmap?) {
        WalrusLog.i(TAG, "${params.traceId} replaceImage invoke")
        WalrusPAGLabelManager.findLabelIndex(pagFile, key, 5)?.let { imageIndex ->
            if (imageIndex < pagFile.numImages()) {
                WalrusLog.i(TAG, "${params.traceId} replaceImage $key - $bitmap")
                pagFile.replaceImage(imageIndex, PAGImage.FromBitmap(bitmap))
            } else {
                WalrusLog.e(TAG, "${params.traceId} Pag图片资源替换失败，${key}对应的图层index为${imageIndex},nums为${pagFile.numImages()}")
            }
        } ?: WalrusLog.e(TAG, "${params.traceId} Pag图片资源替换失败，找不到${key}对应的图层")

    }

    /**
     * Looks up the text index with the argument 3 and edits the layer's existing TextData. A null
     * value becomes an empty string, and each style field is applied only when it is non-null.
     */
    internal fun replaceText(key: String, pagFile: PAGFile, value: String?, textStyle: WalrusTextStyle?) {
        WalrusLog.i(TAG, "${params.traceId} replaceText invoke")
        WalrusPAGLabelManager.findLabelIndex(pagFile, key, 3)?.let { textIndex ->
            if (textIndex < pagFile.numTexts()) {
                WalrusLog.i(TAG, "${params.traceId} replaceText $key - $value")
                var textData = pagFile.getTextData(textIndex)
                textData.text = value ?: ""
                textStyle?.let { style ->
                    style.getSize()?.let { size ->
                        textData.fontSize = size
                    }
                    style.getColor()?.let { color ->
                        textData.fillColor = color
                    }
                    style.getBold()?.let { bold ->
                        textData.fauxBold = bold
                    }
                    // A font path takes precedence over an asset font name. If RegisterFont
                    // returns null, the family and style stay as they were.
                    style.getFont()?.let { font ->
                        if (font.getFontPath() != null) {
                            WalrusLog.i(TAG, "${params.traceId} setFont:${font.getFontPath()}")
                            val pagFont = PAGFont.RegisterFont(font.getFontPath())
                            pagFont?.let {
                                textData.fontFamily = it.fontFamily
                                textData.fontStyle = it.fontStyle
                            }
                        } else if (font.getFontName() != null) {
                            WalrusLog.i(TAG, "${params.traceId} setFont:${font.getFontName()}")
                            val pagFont = PAGFont.RegisterFont(context.assets, font.getFontName())
                            pagFont?.let {
                                textData.fontFamily = it.fontFamily
                                textData.fontStyle = it.fontStyle
                            }
                        }
                    }
                }
                // The edited TextData takes effect only once it is written back here.
                pagFile.replaceText(textIndex, textData)
            } else {
                WalrusLog.e(TAG, "${params.traceId} Pag文字资源替换失败，${key}对应的图层index为${textIndex},nums为${pagFile.numTexts()}")
            }
        } ?: WalrusLog.e(TAG, "${params.traceId} Pag文字资源替换失败，找不到${key}对应的图层")
    }

    /**
     * First resets audio speed and range, the time stretch mode, the duration and the start time,
     * so later calls read pagFile.duration() from this baseline. A valid range in [0, 1] takes
     * priority and the speed is then ignored; an invalid or null range falls back to the speed.
     */
    private fun setPlayRangeOrSpeed(pagFile: PAGFile, range: DoubleArray?, speed: Float) {
        provider.getAudioPlayer()?.setSpeed(1.0f)
        provider.getAudioPlayer()?.setPlayInRange(null)
        pagFile.setTimeStretchMode(0)
        pagFile.setDuration(0)
        pagFile.setStartTime(0)
        WalrusLog.i(TAG, "${params.traceId} PagFile duration:${pagFile.duration()}")

        if (range != null) {
            if (range.size == 2 && range[0] >= 0 && range[1] <= 1 && range[1] > range[0]) {
                if (speed != 1.0f) {
                    WalrusLog.e(TAG, "${params.traceId} 由于设置了区间播放，倍速播放无效")
                }
                setPlayRange(pagFile, range)
            } else {
                WalrusLog.e(TAG, "${params.traceId} 设置进度区间播放异常，range.size:${range.size}、range[0]:${range.getOrNull(0)},、range[1]:${range.getOrNull(1)}")
                setPlaySpeed(speed, pagFile)
            }
        } else {
            setPlaySpeed(speed, pagFile)
        }
    }

    /**
     * Durations are in microseconds. Example: with a duration of 10,000,000 and a range of [0.2,
     * 0.8], the start time becomes -2,000,000, the duration 8,000,000 and the player's pagDuration
     * 6,000,000.
     */
    private fun setPlayRange(pagFile: PAGFile, range: DoubleArray) {
        val startTime = (range[0] * pagFile.duration()).toLong()
        val endTime = (range[1] * pagFile.duration()).toLong()
        // a negative start time shifts the content so that playback begins at startTime
        pagFile.setStartTime(-startTime)
        pagFile.setDuration(endTime)
        // pagDuration is set to the length of the window, not the file's end time.
        provider.getPAGPlayer().pagDuration = endTime - startTime

        // The audio player receives the same fractional range.
        provider.getAudioPlayer()?.setPlayInRange(range)

        WalrusLog.i(TAG, "${params.traceId} 设置进度区间播放:${range[0]}~${range[1]}")
    }

    private fun setPlaySpeed(speed: Float, pagFile: PAGFile) {
        // Speeds of 0 or below are treated as 1.0.
        var playSpeed = if (speed <= 0 || speed == 1.0f) 1.0f else speed
        val duration = pagFile.duration()
        if (duration > 0) {
            // Stretches the file to duration divided by speed. For example, 4,000,000 µs at speed
            // 2 becomes 2,000,000. Nothing is changed when the reported duration is 0 or negative.
            val finalDuration = duration / playSpeed
            WalrusLog.i(TAG, "${params.traceId} 设置播放倍速:${playSpeed}")
            pagFile.setTimeStretchMode(1)
            pagFile.setDuration(finalDuration.toLong())
            provider.getPAGPlayer().pagDuration = finalDuration.toLong()
            provider.getAudioPlayer()?.setSpeed(playSpeed)
        } else {
            WalrusLog.e(TAG, "${params.traceId} 设置播放倍速失败，pagFile的duration读取异常：${duration}")
        }
    }

    /**
     * Does nothing unless the state machine accepts Preparing. Any exception in the background
     * block is caught by runCatching, reported to the listener as an error, and moves the task to
     * Stopped.
     */
    override fun callToPrepare() {
        WalrusLog.d(TAG, "${params.traceId} callToPrepare")
        if (stateMachine.changeState(WalrusPAGPlayTaskState.Preparing)) {
            WalrusExecutor.execute {
                kotlin.runCatching {
                    WalrusLog.d(TAG, "${params.traceId} loadPAGFile")
                    // Assigns the shared property on the executor thread; callToStart and
                    // onSizeChanged read it later.
                    pagFile = PAGFile.Load(filePath)
                    WalrusLog.i(TAG, "${params.traceId} loadPAGFile Done")

                    pagFile.let {
                        if (it == null) {
                            WalrusLog.e(TAG, "${params.traceId} PAGFile Load Exception. fileUrl:${params.fileUrl}, filePath:${filePath}")
                            provider.getListener()?.onError(params.traceId, "PAGFile Load Exception.")
                            stateMachine.changeState(WalrusPAGPlayTaskState.Stopped)
                            // After a failed load, the file at filePath is deleted when it exists
                            // on disk. return@execute then skips the prepare callback.
                            if (!TextUtils.isNullOrEmpty(filePath) && FileUtils.isFileExist(filePath)) {
                                WalrusLog.i(TAG, "${params.traceId} 移除解析失败的pag文件, fileUrl:${params.fileUrl}, filePath:${filePath}")
                                FileUtil.deleteFile(filePath?.let { File(it) })
                            }
                            return@execute
                        } else {
                            // Labels are loaded only when WalrusPAGLabelManager has not yet loaded
                            // them for this file. That lookup must happen before processDynamic,
                            // which resolves keys through it.
                            if (!WalrusPAGLabelManager.isLoaded(it)) {
                                WalrusPAGLabelManager.loadLabel(it)
                            }

                            processDynamic(it, params)

                            processPlayRange(it, params)
                        }

                    }

                    WalrusLog.d(TAG, "${params.traceId} onPrepareDone=$onPrepareDone, pagFile:$pagFile")
                    // The callback captured here survives callToStop clearing onPrepareDone. The
                    // state is therefore checked again on the main thread, and the callback runs
                    // only while the task is still Preparing.
                    onPrepareDone?.let {
                        MainThreadUtil.runOnMainThread {
                            if (stateMachine.currentState != WalrusPAGPlayTaskState.Preparing) {
                                WalrusLog.e(TAG, "${params.traceId} stateError, cancel Task")
                            } else {
                                it.invoke(this)
                            }
                        }

                    }

                }.onFailure {
                    WalrusLog.e(TAG, "${params.traceId} loadPAGFile Exception:$it")
                    provider.getListener()?.onError(params.traceId, "loadPAGFile Exception:$it")
                    stateMachine.changeState(WalrusPAGPlayTaskState.Stopped)
                }
            }
        }
    }

    /**
     * Runs only if the state machine accepts Playing. frameRangeValid must be set before
     * makeComposition, and the composition must be set on the player before resetToStartFrame,
     * flush and play. An exception is reported to the listener as an error and the state stays
     * Playing.
     */
    override fun callToStart() {
        WalrusLog.d(TAG, "${params.traceId} callToStart")
        if (stateMachine.changeState(WalrusPAGPlayTaskState.Playing)) {
            this.pagFile?.let {
                try {
                    provider.initAudioPlayer(it)
                    provider.getPAGPlayer().traceId = params.traceId
                    frameRangeValid = checkFrameRangeValid(params.playInRange)
                    var composition = makeComposition(it, provider.getContainerWidth(), provider.getContainerHeight())

                    // Range and speed are applied to the file after it has been placed in the
                    // composition.
                    setPlayRangeOrSpeed(it, params.playInRange, params.speed)

                    provider.getPAGPlayer().setRenderScale(params.renderScale)
                    provider.getPAGPlayer().setComposition(composition)
                    provider.getPAGPlayer().setRepeatCount(params.loop)
                    provider.getPAGPlayer().resetToStartFrame()
                    provider.getPAGPlayer().flush()
                    WalrusLog.i(TAG, "${params.traceId} before play")
                    provider.getPAGPlayer().play()
                    provider.getListener()?.onStart(params.traceId)
                } catch (e: Exception) {
                    WalrusLog.e(TAG, "${params.traceId} flush操作异常: ${e.message}")
                    provider.getListener()?.onError(params.traceId, "flush操作异常: ${e.message}")
                }
            } ?: run {
                WalrusLog.e(TAG, "${params.traceId} PAGFile is null when callToStart")
                provider.getListener()?.onError(params.traceId, "PAGFile is null when callToStart")
                // With no file, the error is reported here and callToStop is given no errMsg so it
                // is not reported again.
                callToStop(false, false, "")
            }
        }
    }

    /**
     * Only the first accepted transition to Stopped stops the players and notifies the listener.
     * Several notifications can fire together: with isCancel true and a non-empty errMsg, onCancel
     * comes first and then onError.
     */
    override fun callToStop(isCancel: Boolean, isSuccess: Boolean, errMsg : String) {
        WalrusLog.i(TAG, "${params.traceId} callToStop,isCancel=$isCancel, isSuccess=$isSuccess, errMsg:$errMsg")
        if (stateMachine.changeState(WalrusPAGPlayTaskState.Stopped)) {
            onPrepareDone = null
            provider.getAudioPlayer()?.stop()
            provider.getPAGPlayer().stop()
            if (isCancel) {
                provider.getListener()?.onCancel(params.traceId)
            }

            if (isSuccess) {
                provider.getListener()?.onSuccess(params.traceId)
            }

            if (errMsg.isNotEmpty()) {
                provider.getListener()?.onError(params.traceId, errMsg)
            }
        }
    }

    override val state: WalrusPAGPlayTaskState
        get() = stateMachine.currentState

    /**
     * Rebuilds only the composition for the new size, using the frameRangeValid from the last
     * callToStart. Range and speed are not applied again. A w or h of 0 falls back to the file's
     * own size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        WalrusLog.i(TAG, "${params.traceId} onSizeChanged w/h:${w}/${h}, oldW/oldH:${oldW}/${oldH}, pagFile:$pagFile")
        if (pagFile != null) {
            provider.getPAGPlayer().setComposition(makeComposition(pagFile!!, w, h))
        }
    }

    override fun setPrepareDone(onDone: (WalrusPAGPlayTaskProtocol) -> Unit) {
        this.onPrepareDone = onDone
    }

    /**
     * Stays null until a background load succeeds. A failed load stores null here as well.
     */
    internal var pagFile: PAGFile? = null

    internal val TAG = "WalrusPAGPlayTaskImpl"
}
