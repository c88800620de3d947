/*
 * Hosts a VAP player view inflated from a layout and plays one effect file at a time, relaying the
 * player's start, error, cancel and success events to an IAnimListener with the entry's traceId.
 * play stores the params and calls playSimple, which shows the view, starts playback and attaches
 * the player callbacks. replay and stop read the stored params and the player's running flag.
 * mShowState and mIsStop are shared between these calls and the callbacks: they decide whether a
 * completion reports success and when the view is hidden. The first rendered frame resizes the
 * player through the bound IWalrusView.
 */
package com.zentezo.walrus.vap.widgets

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.IAnimListener
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.widgets.IAnimView
import com.zentezo.walrus.bridge.widgets.IWalrusView
import com.zentezo.walrus.bridge.widgets.WalrusScaleHelper
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.vap.R
import com.tencent.qgame.animplayer.AnimConfig
class WalrusVapAnimView : ConstraintLayout, IAnimView {

    constructor(context: Context) : this(context, null)
    /**
     * Passes -1 as defStyleAttr, so every constructor ends in the three-argument one that inflates
     * the layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Runs after the property initializers, so the show state set inside initView is not
        // overwritten.
        initView(context)
    }

    private val TAG = "WalrusVapAnimView"

    private fun initView(context: Context) {
        inflate(context, R.layout.layout_anim_vap_content, this)
        mWalrusBaseAnimView = findViewById(R.id.mWalrusAnimView)
        // Goes through the setter, so the view is posted to GONE and starts hidden until a play
        // succeeds in showing it.
        isShowState = false
    }

    /**  IWalrusView */
    private var mIWalrusView: IWalrusView? = null

    /**  判断接口是否被主动stop，主动停止的需要返回callBack */
    private var mIsStop = false

    /**
     * 动画是否正在显示 ---- Play调用完后就为True
     * onVideoComplete->播放结束就为false
     */
    private var mShowState: Boolean = false

    /**
     * view容器
     */
    internal lateinit var mWalrusBaseAnimView: BaseAnimView

    /**
     * 参数
     */
    internal var mAnimParams: WalrusChildAnimParams? = null


    /**
     * 使用默认一套Vap动画播放器
     */
    private fun playSimple(entity: WalrusChildAnimParams) {
        val file = entity.effectFile
        // A null, missing or directory file reports onError and returns before the view is shown
        // or the show state changes.
        if (file == null || !file.exists() || !file.isFile) {
            mVapAnimListener?.onError(entity.traceId, "file not found")
            return
        }
        setVisible(View.VISIBLE)
        isShowState = true
        WalrusLog.i(TAG, "${mAnimParams?.traceId} before start play")
        mWalrusBaseAnimView.setAnimParams(entity)
        mWalrusBaseAnimView.setSpeed(entity.speed)
        mWalrusBaseAnimView.startPlay(file)
        mWalrusBaseAnimView.setAnimListener(object : com.tencent.qgame.animplayer.inter.IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                WalrusLog.i(TAG, "onFailed $errorType,$errorMsg")
                mVapAnimListener?.onError(entity.traceId, errorMsg)
            }

            override fun onVideoComplete() {
                WalrusLog.i(TAG, "onVideoComplete")
                // A completion caused by stop() only clears the flag, because stop already sent
                // onCancel. Otherwise onSuccess is sent only if the view still counts as shown,
                // and clearing the state then hides the view.
                if (!mIsStop) {
                    if (isShowState) {
                        post {
                            mVapAnimListener?.onSuccess(entity.traceId)
                        }
                    }
                    isShowState = false
                } else {
                    mIsStop = false
                }
            }

            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                return super.onVideoConfigReady(config)
            }

            override fun onVideoDestroy() {
                WalrusLog.i(TAG, "onVideoDestroy")
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                // Resizes only on frame 0, posting to the UI thread with the player's reported
                // width and height. A null config skips the resize.
                if (frameIndex == 0) {
                    post {
                        if (config != null) {
                            resizeAnimView(config.width, config.height)
                        }
                    }

                }
            }

            override fun onVideoStart() {
                WalrusLog.i(TAG, "onVideoStart")
                mVapAnimListener?.onStart(entity.traceId)
            }
        })
        WalrusLog.i(TAG, "${mAnimParams?.traceId} play vap")
    }

    override fun play(entity: WalrusChildAnimParams) {
        mAnimParams = entity
        playSimple(entity)
    }

    override fun replay(speed: Float?) {
        // When running, a positive speed is applied, onCancel is sent for the current traceId and
        // the player restarts. When idle, the last params are played again, and the speed override
        // comes after playSimple so it replaces entity.speed.
        if (mWalrusBaseAnimView.isRunning) {
            WalrusLog.i(TAG, "${mAnimParams?.traceId} reply when running")
            if (speed != null && speed > 0) {
                mWalrusBaseAnimView.setSpeed(speed)
            }
            // An empty traceId is sent when nothing has been played yet.
            mVapAnimListener?.onCancel(mAnimParams?.traceId ?: "")
            mWalrusBaseAnimView.rePlay()
        } else {
            WalrusLog.i(TAG, "${mAnimParams?.traceId} reply when not running")
            mAnimParams?.let {
                playSimple(it)
            }
            if (speed != null && speed > 0) {
                mWalrusBaseAnimView.setSpeed(speed)
            }
        }
    }

    override fun stop() {
        // Does nothing when idle. Setting mIsStop makes the next onVideoComplete skip onSuccess.
        if (mWalrusBaseAnimView.isRunning) {
            mIsStop = true
            mVapAnimListener?.onCancel(mAnimParams?.traceId ?: "")
            mWalrusBaseAnimView.stopPlay()
        }
    }

    override fun getView(): View {
        return this
    }

    override fun isRunning(): Boolean {
        return mWalrusBaseAnimView.isRunning
    }

    override fun getEffectDuration(): Long {
        return mWalrusBaseAnimView.vapDuration
    }

    override fun getSnapshotBitmap(): Bitmap? {
        return mWalrusBaseAnimView.getBitmap()
    }

    override fun getWalrusView(): IWalrusView? {
        return mIWalrusView
    }

    override fun bindWalrusView(walrusView: IWalrusView) {
        mIWalrusView = walrusView
    }

    override fun resizeAnimView(realWidth: Int, realHeight: Int) {
        // Has no effect until bindWalrusView has supplied an IWalrusView.
        getWalrusView()?.let {
            WalrusScaleHelper.setAnimViewSizeForConstrainLayout(
                it,
                this,
                mWalrusBaseAnimView,
                realWidth,
                realHeight
            )
        }
    }

    internal var mVapAnimListener: IAnimListener? = null

    override fun setAnimViewListener(listenter: IAnimListener) {
        mVapAnimListener = listenter
    }

    override fun onViewSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onViewSizeChanged(width, height, oldWidth, oldHeight)
    }

    override fun clean() {
        super.clean()
    }

    override fun onViewCleared() {
        super.onViewCleared()
    }

    /**
     * Setting false posts GONE. Setting true leaves the visibility alone, so playSimple makes the
     * view VISIBLE separately.
     */
    var isShowState: Boolean
        get() = mShowState
        set(showState) {
            mShowState = showState
            if (!showState) {
                setVisible(View.GONE)
            }
        }


    /**
     * Posts the change, so it runs on the view's message queue in order with other posted
     * visibility changes rather than at once.
     */
    private fun setVisible(status: Int) {
        post {
            this.visibility = status
        }
    }

    override fun setAutoLifecycleManagement(enable: Boolean) {
        super.setAutoLifecycleManagement(enable)
    }
}
