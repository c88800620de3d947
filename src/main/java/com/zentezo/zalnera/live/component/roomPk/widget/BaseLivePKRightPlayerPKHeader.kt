/*
 * An abstract header view for the right-hand player in a PK session. Subclasses supply the layout
 * through layoutId. A loading animation shows until bindPkInfo supplies room info. bindPkInfo
 * stores liveId, userId and roomId, which the cover's click popup later reads to toggle the
 * microphone or post a jump to that room. During round state 2, renderMarkTime starts a one-time
 * bonus countdown, driven by LiveCommonRepeatTask and SVGA effects and guarded by
 * isBonusTimeStarted. setMarkTimeVisible(false) is the only path that clears that flag and stops
 * the countdown.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.component.roomPk.utils.LivePKRdsUtils
import com.zentezo.zalnera.live.component.roomPk.utils.LivePkLog
import com.zentezo.zalnera.live.component.roomPk.utils.LivePkRightPopHelper
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zentezo.zalnera.live.service.common.event.JumpToLiveRoomEvent
import com.zentezo.zalnera.live.service.common.utils.LiveCommonRepeatTask
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKPlayerInfo
import com.zentezo.zalnera.live.service.roomPk.buriedPoint.LivePKCobuber
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LivePKSupportViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.ext.loadSvgaByResKey
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import org.greenrobot.eventbus.EventBus

abstract class BaseLivePKRightPlayerPKHeader : ConstraintLayout {
    companion object {}

    /**
     * This is read from the base constructor through initView, before subclass initializers run,
     * so an override must return its id without relying on subclass state.
     */
    abstract val layoutId: Int
    /**
     * A value of 0 means no room is bound: the cover click does nothing until bindPkInfo stores a
     * positive id, and resetState sets it back to 0.
     */
    private var liveId = 0L
    private var userId = 0L
    private var roomId = 0L

    private var repeatTask: LiveCommonRepeatTask? = null

    /**
     * This is set when a countdown starts and cleared only by setMarkTimeVisible(false). It stops
     * repeated renderMarkTime calls from restarting the countdown.
     */
    var isBonusTimeStarted = false
        private set

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * This looks up the same id as mMultiRightResultFrame, typed as View.
     */
    val mAvatarFrameV by lazy {
        findViewById<View>(R.id.mMultiRightResultFrame)
    }

    val mMarkTimeHeaderSvga by lazy {
        findViewById<CommonEffectWalrusView>(R.id.markTimeRightHeaderSvga)
    }

    val mMarkTimeSvga by lazy {
        findViewById<CommonEffectWalrusView>(R.id.markTimeRightSvga)
    }
    val mMarkTimeTimeTv by lazy {
        findViewById<TextView>(R.id.markTimeRightTimeTv)
    }

    private fun jumpToLiveRoom() {
        // 发送跳转事件
        EventBus.getDefault().post(JumpToLiveRoomEvent(liveId))
    }

    val mMultiRightRoomSvga by lazy {
        findViewById<CommonEffectWalrusView>(R.id.mMultiRightRoomSvga)
    }

    val mMultiRightRoomCover by lazy {
        findViewById<ImageView>(R.id.mMultiRightRoomCover)
    }

    val mMultiRightResultFrame by lazy {
        findViewById<ImageView>(R.id.mMultiRightResultFrame)
    }

    val mMultiRightContributeLayout by lazy {
        findViewById<LivePkContributeRightView>(R.id.mMultiRightContributeLayout)
    }

    val mMicroIcon: View by lazy {
        findViewById<View>(R.id.mMicroIcon)
    }

    private fun initView() {
        // The layout is attached to this view, so the lazy findViewById properties resolve against
        // it. Inflation must happen before any of them is first read.
        LayoutInflater.from(context).inflate(layoutId, this, true)
        mMultiRightRoomSvga.loadSvgaByResKey("key_live_pk_match_loading")
        mMultiRightRoomCover.click {
            if (liveId > 0) {
                // The popup callback uses po as an index into arrayList, so the popup's positions
                // must follow the order of the beans built here.
                val arrayList = LivePkRightPopHelper.buildPkDialogBeans(LivePKHelper.getRoundCount())
                val texts = LivePkRightPopHelper.extractShowTexts(arrayList)
                if (texts.isNotEmpty()) {
                    LivePkRightPopHelper.showPopup(context, texts, mMultiRightRoomCover) { _, _, po, _ ->
                        if (context != null) {
                            when (arrayList[po]?.itemId) {
                                1 -> {
                                    // A locked round sends operate code 2 and any other state
                                    // sends 1. Each branch has its own tracking call.
                                    if (LivePKHelper.isRoundLocked()) {
                                        startOperateMirco(2)
                                        LivePKCobuber.trackDisconnectVoice("", userId)
                                    } else {
                                        startOperateMirco(1)
                                        LivePKCobuber.trackRestoreVoice("", userId)
                                    }
                                }
                                2 -> {
                                    // 点击进入在线直播间
                                    LivePKCobuber.trackEnterOpponentRoom(LivePlayerHelper.getInstance().liveId, "", liveId, roomId, userId)
                                    LivePKCobuber.trackOtherPk(LivePlayerHelper.getInstance().liveId, "", liveId, roomId)
                                    jumpToLiveRoom()

                                }
                            }
                        }
                    }
                }
                // This is tracked on every click that has a positive liveId, even when there are
                // no texts and no popup appears.
                LivePKCobuber.trackOpponentAvatar("", userId)
            }
        }
    }

    private fun startOperateMirco(operate: Int) {
        // The request uses the liveId of the current player from LivePlayerHelper, not the liveId
        // bound to this header.
        PPVMOwnsProviders.of(this, LivePKSupportViewModel::class.java) { model ->
            model.requestOperateLivePKMicro(
                    LivePlayerHelper.getInstance().liveId,
                    operate
            ) { success, result ->
                if (success) {
                    // The icon is refreshed only on success. The log and the RDS event are
                    // recorded for both outcomes.
                    updateMicroIcon()
                }
                LivePkLog.i2("startOperateMirco current operate = $operate, and operate result : $success")
                LivePKRdsUtils.postPkMicroOperateEvent(
                        LivePKHelper.getRoundCount(),
                        operate,
                        result,
                        LivePKHelper.getRoundState().toString(),
                        LiveEngineManager.getLiveCallChannel()?.channelId.toString()
                )
            }
        }
    }

    /**
     * This holds the seconds left in the running countdown and is -1 when none is running.
     */
    private var remainingTime: Long = -1L
    private fun startTimeDown(timeDuration: Long, callBack: () -> Unit) {
        // Stopping any earlier task first keeps a single countdown writing to mMarkTimeTimeTv.
        cancelTimeDown()
        mMarkTimeTimeTv.setText("${timeDuration}s")
        repeatTask = LiveCommonRepeatTask(this).apply {
            this.setRunAtInit(false)
            this.setOnCompleted(timeDuration.toInt()) {
                callBack.invoke()
            }
        }
        repeatTask?.start {
            remainingTime = timeDuration - it
            // The text shows the duration minus the tick count. For example, a 10-second countdown
            // after 3 ticks shows "7s". callBack runs once the completion count of timeDuration is
            // reached.
            mMarkTimeTimeTv.setText("${timeDuration - it}s")
        }

    }

    private fun cancelTimeDown() {
        repeatTask?.stop()
    }

    private fun updateMultiRightRoom(hasInfo: Boolean) {
        // true swaps the loading animation for the cover. false resets the cover to the default
        // image and makes it invisible, which keeps its layout space, then restarts the loading
        // animation.
        if (hasInfo) {
            mMultiRightRoomSvga.interruptAnim()
            mMultiRightRoomSvga.setGone()
            mMultiRightRoomCover.setVisible()
        } else {
            GlideUtils.loadUserCoverDefault(context, "", mMultiRightRoomCover)
            mMultiRightRoomCover.setInVisible()
            mMultiRightRoomSvga.setVisible()
            mMultiRightRoomSvga.loadSvgaByResKey("key_live_pk_match_loading")
        }
    }

    private fun updateMicroIcon() {
        // The microphone icon is hidden while the round is locked or finished.
        if (LivePKHelper.isRoundLocked() || LivePKHelper.isRoundFinished()) {
            mMicroIcon.setGone()
        } else {
            mMicroIcon.setVisible()
        }
    }

    fun bindPkInfo(livePkInfo: LivePKPlayerInfo) {
        // When myLiveInfo is null, the previous liveId, roomId and cover are kept.
        livePkInfo.myLiveInfo?.let {
            liveId = it.liveId
            GlideUtils.loadCircleCrop(context, it.cover, mMultiRightRoomCover)
            updateMultiRightRoom(true)
            roomId = it.roomId
        }
        livePkInfo.userInfo?.let {
            userId = it.userId
        }
        // The result frame shows only when the round is open and matchResult is 1. A matchResult
        // of 3, any other value, or a round that is not open hides it.
        if (LivePKHelper.isRoundOpen() && 3 != livePkInfo.matchResult) {
            if (1 == livePkInfo.matchResult) {
                mMultiRightResultFrame.setVisible()
            } else {
                mMultiRightResultFrame.setGone()
            }
        } else {
            mMultiRightResultFrame.setGone()
        }
        updateMicroIcon()
    }

    fun renderMarkTime(bonusTime: Boolean, countDown: Long, callBack: () -> Unit) {
        // Calls are ignored unless the round state is 2.
        if (LivePKHelper.getRoundState() != 2) {
            return
        }
        // The countdown starts only once per bonus phase, and only with a positive countDown. If
        // bonusTime goes false after it started, nothing changes here until
        // setMarkTimeVisible(false) is called.
        if (bonusTime && !isBonusTimeStarted && countDown > 0) {
            isBonusTimeStarted = true
            // The alpha of 204 out of 255 makes the gradient background partly transparent.
            ShapeUtils.of(0)
                    .gradientColors("#7D25C6", "#2C1741")
                    .gradientOrientation("TOP_BOTTOM")
                    .cornerRadius(8.0f)
                    .alpha(204)
                    .into(mMarkTimeTimeTv)
            mMarkTimeTimeTv.setText("${countDown}s")
            startTimeDown(countDown, callBack)

            val effectView = mMarkTimeSvga
            effectView.mLoop = 1
            effectView.loadSvgaByResKey("key_live_pk_bonus_other_fire_once")

            // After the single play of the fire effect, it hides itself and hands over to the
            // endlessly looping header effect. It then clears itself so it cannot run again.
            effectView.mEndBlock = {
                effectView.setGone()
                mMarkTimeHeaderSvga.mLoop = -1
                mMarkTimeHeaderSvga.loadSvgaByResKey("key_live_pk_bonus_other_fire_loop_new")
                effectView.mEndBlock = null
            }
        } else if (!bonusTime && !isBonusTimeStarted) {
            setMarkTimeVisible(false)
        }
    }

    fun renderMatchFire() {
        // The loop plays five times, then the end block stops it and fades the view to alpha 0
        // over 300 ms. setMarkTimeVisible(true) cancels that fade and restores alpha.
        mMarkTimeHeaderSvga.apply {
            mLoop = 5
            mEndBlock = {
                interruptAnim()
                animate().alpha(0f).setDuration(300).start()
                mEndBlock = null
            }
            loadSvgaByResKey("key_live_pk_bonus_other_fire_loop_new")
        }
        mMarkTimeHeaderSvga.setVisible()
    }

    fun resetState() {
        // Only liveId is cleared, which disables the cover click; userId and roomId keep their old
        // values until the next bind.
        liveId = 0
        updateMultiRightRoom(false)
        updateMicroIcon()
    }

    /**
     * This does not stop the countdown; onDetachedFromWindow does that.
     */
    fun onDestroy() {
        mMultiRightRoomSvga.interruptAnim()
        LivePkRightPopHelper.dismissPopup()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The countdown stops when the view leaves the window.
        cancelTimeDown()
    }

    fun setMarkTimeVisible(visible: Boolean) {
        if (visible) {
            mMarkTimeSvga.setVisible()
            mMarkTimeTimeTv.setVisible()
            mMarkTimeHeaderSvga.setVisible()
            mMarkTimeHeaderSvga.animate().cancel()
            mMarkTimeHeaderSvga.alpha = 1f
            mMarkTimeSvga.setVisible()
        } else {
            // Clearing the flag lets the next bonus phase start a new countdown in renderMarkTime.
            remainingTime = -1L
            isBonusTimeStarted = false
            cancelTimeDown()
            mMarkTimeHeaderSvga.interruptAnim()
            mMarkTimeSvga.interruptAnim()
            mMarkTimeTimeTv.setGone()
            mMarkTimeTimeTv.setText("")
            mMarkTimeHeaderSvga.setGone()
            mMarkTimeSvga.setGone()
        }
    }
}
