/*
 * A RelativeLayout that plays PAG animations for the IAnimView contract and adds sound when the
 * file carries audio. play() stores the params, stops any earlier task and builds a
 * WalrusPAGPlayTaskImpl around a Provider. It prepares that task, and the prepare callback starts
 * it only if it is still current and the activity is alive. The PAG player view is built lazily;
 * creating it attaches it as a child and wires its callbacks, which drive audio play, replay and
 * task stop. mAnimParams, currentTask and mPendingCancelTraceId are shared between play() and
 * those callbacks.
 */
package com.zentezo.walrus.pag

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.zentezo.walrus.bridge.IAnimListener
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.widgets.IAnimView
import com.zentezo.walrus.bridge.widgets.IWalrusView
import com.zentezo.walrus.common.utils.ContextUtil
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.pag.audio.exoplayer.IWalrusAudioPlayer
import com.zentezo.walrus.pag.audio.exoplayer.WalrusExoPlayer
import com.zentezo.walrus.pag.player.PAGPlayListener
import com.zentezo.walrus.pag.player.PAGPlayViewDelegate
import com.zentezo.walrus.pag.player.PAGPlayViewProtocol

import org.libpag.PAGFile

class WalrusPAGAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) :
    RelativeLayout(context, attrs, style), IAnimView {

    private val TAG = WalrusPAGAnimView::class.java.simpleName

    /**
     * Set only inside the lazy initializer, so play() and onViewCleared() can skip player work
     * without forcing the player to be created.
     */
    private var isPAGViewInitialized = false
    /**
     * Runs once, on the first read of mPAGPlayer; initView adds the player view as a child and
     * registers the playback listener.
     */
    private val mPAGPlayerDelegate: kotlin.Lazy<PAGPlayViewDelegate> = lazy {//如果不初始化，setComposition的时候就不需要初始化
        isPAGViewInitialized = true
        PAGPlayViewDelegate(context).apply {
            initView(this)
        }
    }
    /**
     * Each getter reads the live field on every call, so the task sees the current listener, audio
     * player, size and scale type, not the values at construction.
     */
    private val providerDelegate = lazy {
        object : Provider {
            override fun initAudioPlayer(pagFile: PAGFile) {
                initAudioPlayerIfExistAudio(pagFile)
            }

            override fun getListener(): IAnimListener? = mListener

            override fun getPAGPlayer(): PAGPlayViewDelegate = mPAGPlayer

            override fun getContainerHeight(): Int = height

            override fun getContainerWidth(): Int = width

            override fun getAudioPlayer(): IWalrusAudioPlayer? = mAudioPlayer

            override fun getScaleType(): Int? = walrusView?.getScaleType()
        }
    }

    internal var mAudioPlayer: IWalrusAudioPlayer? = null
    /**
     * lastReplayTime and isAudioReplaying together throttle audio replays on animation repeat.
     */
    private var lastReplayTime = 0L
    private var isAudioReplaying = false

    private var mAnimParams: WalrusChildAnimParams? = null
    internal var mListener: IAnimListener? = null
    private var walrusView: IWalrusView? = null
    internal val mPAGPlayer: PAGPlayViewDelegate
        get() = mPAGPlayerDelegate.value

    private val provider get() = providerDelegate.value

    @Volatile
    private var currentTask: WalrusPAGPlayTaskProtocol? = null
    /**
     * Trace id of a play that was still running when replaced; cancel and end logs use it until
     * the next onAnimationStart clears it.
     */
    private var mPendingCancelTraceId: String? = null

    /**
     * A null or zero-capacity audio buffer counts as no audio; otherwise a player is created once
     * and reused, and every call loads the new file's audio into it.
     */
    internal fun initAudioPlayerIfExistAudio(pagFile: PAGFile) {
        if (pagFile.audioBytes() == null || pagFile.audioBytes().capacity() == 0) {
            synchronized(this) {
                mAudioPlayer?.destroy()
                mAudioPlayer = null //有可能前面是有声效的，但是当前没声效，就需要销毁
            }
            return
        }
        // Checked again inside the lock so two callers racing here create only one player.
        if (mAudioPlayer == null) {
            synchronized(this) {
                if (mAudioPlayer == null) {
                    mAudioPlayer = WalrusExoPlayer(context)
                }
            }
        }
        mAudioPlayer?.setAudioData(pagFile)
    }

    private fun initView(pagView: PAGPlayViewProtocol) {
        addView(pagView.view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        pagView.setListener(object : PAGPlayListener {
            override fun onAnimationCancel() {
                // Prefers the pending id so the cancel caused by replacing an animation is logged
                // under the old animation's id.
                val traceId = mPendingCancelTraceId ?: mAnimParams?.traceId
                WalrusLog.i(TAG, "$traceId onAnimationCancel")
            }

            override fun onAnimationEnd(errMsg:String) {
                val traceId = mPendingCancelTraceId ?: mAnimParams?.traceId
                WalrusLog.i(TAG, "$traceId onAnimationEnd")
                // With clearAfterStop the composition is removed and caches freed, so the last
                // frame does not stay on screen.
                if (mAnimParams?.clearAfterStop == true) {
                    mPAGPlayer.setComposition(null)
                    mPAGPlayer.flush()
                    mPAGPlayer.freeCache()
                }

                // The second argument is true only when errMsg is empty.
                val currentTask = currentTask ?: return
                currentTask.callToStop(false, errMsg.isEmpty(),errMsg)
            }

            override fun onAnimationUpdate() {
            }

            override fun onAnimationRepeat() {
                WalrusLog.i(TAG, "${mAnimParams?.traceId} onAnimationRepeat")
                val currentTime = System.currentTimeMillis()
                // Repeats closer than 100 ms are ignored: a repeat at 1050 after one at 1000
                // returns here, while one at 1100 goes on.
                if (currentTime - lastReplayTime < 100) {
                    return
                }
                lastReplayTime = currentTime
                // isAudioReplaying also blocks a second replay until the posted reset runs 100 ms
                // later.
                if (!isAudioReplaying) {
                    isAudioReplaying = true
                    mAudioPlayer?.replay()
                    postDelayed({
                        isAudioReplaying = false
                    }, 100)
                }
            }

            override fun onAnimationStart() {
                WalrusLog.i(TAG, "${mAnimParams?.traceId} onAnimationStart")
                // Clears the pending id so later callbacks log the new params' trace id.
                mPendingCancelTraceId = null
                mAudioPlayer?.play()
            }

        })
    }

    override fun bindWalrusView(walrusView: IWalrusView) {
        this.walrusView = walrusView
    }

    override fun clean() {
        super.clean()
    }

    override fun getEffectDuration(): Long {
        // Divides the player's pagDuration by 1000, so 2,500,000 becomes 2500.
        return provider.getPAGPlayer().pagDuration / 1000
    }

    override fun getSnapshotBitmap(): Bitmap? {
        return provider.getPAGPlayer().getSnapshotBitmap()
    }

    override fun getView(): View {
        return this
    }

    override fun getWalrusView(): IWalrusView? {
        return walrusView
    }

    override fun isRunning(): Boolean {
        // Preparing also counts as running, so a play() during prepare still records the old trace
        // id as pending cancel.
        return currentTask?.state == WalrusPAGPlayTaskState.Playing || currentTask?.state == WalrusPAGPlayTaskState.Preparing
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        WalrusLog.i(TAG, "${mAnimParams?.traceId} onDetachedFromWindow")
        // Nulled after destroy so the next initAudioPlayerIfExistAudio builds a fresh player.
        mAudioPlayer?.destroy()
        mAudioPlayer = null

        // A null isTreasureEffect counts as false, so the dynamic entity is cleared in that case
        // too.
        if (mAnimParams?.isTreasureEffect != true) {
            mAnimParams?.dynamicEntity?.clearAll()
        }
    }

    override fun onViewCleared() {
        super.onViewCleared()
        // Avoids creating the player just to free its cache.
        if (isPAGViewInitialized) {
            mPAGPlayer.freeCache()
        }
    }

    override fun onViewSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        WalrusLog.i(
            TAG,
            "${mAnimParams?.traceId} onViewSizeChanged w/h:$w/$h, oldW/oldH:$oldw/$oldh, currentTask:$currentTask, mw/mh:$measuredWidth/$measuredHeight"
        )

        // runCatching only guards the post call itself; an exception thrown inside the posted
        // block happens later and is not caught here.
        val exceptionOrNull = runCatching {
            // Re-attach the PAG view on the next frame
            post {
                // The view is also removed from any other parent, since addView throws for a view
                // that still has one.
                removeAllViews()
                (mPAGPlayer.view.parent as ViewGroup?)?.removeView(mPAGPlayer.view)
                addView(
                    mPAGPlayer.view,
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                )
                visibility = VISIBLE
            }
        }.exceptionOrNull()
        if (exceptionOrNull != null)
            WalrusLog.e(TAG, "${mAnimParams?.traceId} onViewSizeChanged reload error:${exceptionOrNull.message}")

        // The task is told at once, before the posted re-attach runs.
        currentTask?.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // Aggregated visibility mutes audio whenever the view is not visible on screen.
        mAudioPlayer?.setMute(!isVisible)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Below API 24 the audio is muted by window focus here
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            WalrusLog.i(
                TAG,
                "${mAnimParams?.traceId} onWindowFocusChanged:low version check: hasWindowFocus=$hasWindowFocus"
            )
            mAudioPlayer?.setMute(!hasWindowFocus)
        }
    }

    override fun play(entity: WalrusChildAnimParams) {
        // Resets the frame only when the player already exists; a first play leaves it uncreated
        // here.
        if (isPAGViewInitialized) {
            mPAGPlayer.resetToStartFrame()
            mPAGPlayer.flush()
        }

        val oldTraceId = mAnimParams?.traceId
        // Example: old id "a" running and new id "b" sets pending to "a"; replaying the same id,
        // or an old task that stopped, sets nothing.
        if (oldTraceId != null && oldTraceId != entity.traceId && isRunning()) {
            mPendingCancelTraceId = oldTraceId
        }
        this.mAnimParams = entity
        WalrusLog.i(
            TAG, "${mAnimParams?.traceId} play params effectFile:${entity.effectFile}, isSmallPagAnim:${entity.isSmallPagAnim}, loop:${entity.loop}, " +
                    "speed:${entity.speed}, playInRange:${entity.playInRange}, playInFrameRange:${entity.playInFrameRange}"
        )
        currentTask?.callToStop(true, false)

        currentTask = WalrusPAGPlayTaskImpl(
            context,
            entity.filePath,
            entity,
            provider
        )
        // Comparing against task drops prepare results from a task that a later play() has already
        // replaced.
        currentTask?.setPrepareDone { task ->
            WalrusLog.i(TAG, "${mAnimParams?.traceId} onPrepareDone")
            if (currentTask != task) {
                WalrusLog.e(TAG, "${mAnimParams?.traceId} task is changed.")
                return@setPrepareDone
            }
            if (ContextUtil.isActivityDestroyed(this)) {
                WalrusLog.e(TAG, "${mAnimParams?.traceId} activity is destroyed, stop anim.")
                currentTask = null
                return@setPrepareDone
            }
            if (currentTask == null) {
                WalrusLog.e(TAG, "${mAnimParams?.traceId} currentTask is Null.")
                return@setPrepareDone
            }
            currentTask?.callToStart()
            visibility = VISIBLE
        }
        // Prepare is called only after the callback is set, so a fast prepare cannot finish
        // unobserved.
        currentTask?.callToPrepare()
    }

    override fun replay(speed: Float?) {
        WalrusLog.i(
            TAG, "${mAnimParams?.traceId} replay speed:$speed"
        )
        // The new speed is written into the stored params, then play() runs again with them; the
        // trace id is unchanged, so no pending cancel is set.
        speed?.let {
            mAnimParams?.speed = it
        }
        mAnimParams?.let { play(it) }
    }

    override fun resizeAnimView(realWidth: Int, realHeight: Int) {

    }

    override fun setAnimViewListener(listenter: IAnimListener) {
        this.mListener = listenter
    }

    override fun setAutoLifecycleManagement(autoClearWhenLifecycleChanged: Boolean) {
        super.setAutoLifecycleManagement(autoClearWhenLifecycleChanged)
    }

    override fun stop() {
        WalrusLog.i(TAG, "${mAnimParams?.traceId} stop")
        // currentTask is kept, so isRunning() reflects whatever state the stopped task reports.
        currentTask?.callToStop(true, false)
    }

    /**
     * Contract passed to the play task, giving it access to this view's player, listener, audio,
     * size and scale type; providerDelegate implements it.
     */
    interface Provider {

        fun initAudioPlayer(pagFile: PAGFile)

        fun getListener(): IAnimListener?

        fun getPAGPlayer(): PAGPlayViewDelegate

        fun getContainerHeight(): Int

        fun getContainerWidth(): Int

        fun getAudioPlayer(): IWalrusAudioPlayer?

        fun getScaleType():Int?
    }
}
