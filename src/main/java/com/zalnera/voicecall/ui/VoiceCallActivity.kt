package com.zalnera.voicecall.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.models.bean.Photo
import com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.library.LZImageLoader
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.minigame.event.MiniGameStartEvent
import com.zalnera.voicecall.R
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zalnera.voicecall.biz.state.VoiceCallState
import com.zalnera.voicecall.buriedPoint.VoiceCallBuriedPointServiceProvider
import com.zalnera.voicecall.databinding.VoicecallActivityVoiceCallBinding
import com.zalnera.voicecall.databinding.VoicecallFragmentMatchVoiceCallBinding
import com.zalnera.voicecall.databinding.VoicecallFragmentVoiceCallBinding
import com.zalnera.voicecall.databinding.VoicecallItemNoticeBinding
import com.zalnera.voicecall.match.constant.VoiceMatchType
import com.zalnera.voicecall.match.mvvm.viewmodel.MysteryMatchVoiceCallVM
import com.zalnera.voicecall.match.mvvm.viewmodel.VoiceCallVM
import com.zalnera.voicecall.ui.contract.IVoiceCallBottomOperationListener
import com.zalnera.voicecall.ui.dialog.VoiceCallHangUpDialog
import com.zalnera.voicecall.ui.dialog.VoiceCallMiniGameListDialog
import com.zalnera.voicecall.ui.widgets.VoiceCallConnectView
import com.zalnera.voicecall.ui.widgets.VoiceCallConnectedHeaderView
import com.zalnera.voicecall.ui.widgets.VoiceCallMiniGameContainerView
import com.zalnera.voicecall.ui.widgets.VoiceCallNoticeListView
import com.zentezo.zalnera.ZalneRaBusiness
import org.greenrobot.eventbus.EventBus
import com.dorvinia.cylavik.common.base.events.minigame.MiniGameAchievementActionEvent
import com.zalnera.base.dialogmanager.PopupTaskManager
import com.zalnera.voicecall.popuptask.VoiceCallMiniGameAchievementPopupTask
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The voice call page: opened by VoiceCallManager for a call (its biz type, biz id, match id,
 * whether it is an accompany call, where it came from, and whether it is restored from the
 * minimized call). A call (VoicecallFragmentVoiceCallBinding) shows, while it rings, the other
 * side's avatar and name with a waiting tip; once connected, the header of both sides, the call
 * time and the call's notices. A match call (biz type 5 and up,
 * VoicecallFragmentMatchVoiceCallBinding) shows the other side (VoiceCallConnectView) while it
 * connects, then both sides' avatars, the call time, the notices and, where the match lets
 * the user switch, the switch button; a game started for the call (the mini-game list's start
 * event of the call's source, or the game that the call's heartbeat gives) shows in the page's game
 * container (its mini-game stub); a game call shows the game entry, which opens the call's list.
 * The bottom buttons answer, reject, mute, switch the speaker and hang up (after a confirm);
 * the minimise button leaves the call running in the minimised window; the report button opens
 * the call's report. The page closes when the call ends.
 */
class VoiceCallActivity : AppCompatActivity(), IVoiceCallBottomOperationListener,
    VoiceCallConnectedHeaderView.OnVoiceCallHeaderListener {

    companion object {
        const val KEY_CALL_BIZ_TYPE = "callBizType"
        const val KEY_BIZ_ID = "bizId"
        const val KEY_MATCH_ID = "matchId"
        const val KEY_IS_ACCOMPANY = "isAccompany"
        const val KEY_SOURCE = "source"
        const val KEY_FROM_MIN = "fromMin"

        fun startActivity(
            context: Context,
            callBizType: Int,
            bizId: Long,
            matchId: Long?,
            isAccompany: Boolean,
            source: String,
            fromMin: Boolean
        ) {
            val intent = Intent(context, VoiceCallActivity::class.java).apply {
                putExtra(KEY_CALL_BIZ_TYPE, callBizType)
                putExtra(KEY_BIZ_ID, bizId)
                matchId?.let { putExtra(KEY_MATCH_ID, it) }
                putExtra(KEY_IS_ACCOMPANY, isAccompany)
                putExtra(KEY_SOURCE, source)
                putExtra(KEY_FROM_MIN, fromMin)
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var vb: VoicecallActivityVoiceCallBinding
    private var callVb: VoicecallFragmentVoiceCallBinding? = null
    private var matchVb: VoicecallFragmentMatchVoiceCallBinding? = null
    private var connectView: VoiceCallConnectView? = null
    private var miniGameContainer: VoiceCallMiniGameContainerView? = null
    private val notices = ArrayList<ZalneRaBusiness.structPPVoiceCallHint>()
    private lateinit var callVM: VoiceCallVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = VoicecallActivityVoiceCallBinding.inflate(layoutInflater)
        setContentView(vb.root)
        // Back on the page from the minimised window: the window goes.
        if (intent.getBooleanExtra(KEY_FROM_MIN, false)) {
            ModuleServiceUtil.VoiceCallService.voiceCallModuleService.hideCallMin()
        }
        if (intent.getIntExtra(KEY_CALL_BIZ_TYPE, VoiceCallManager.callBizType) >= VoiceMatchType.MATCH_TYPE_MYSTERY) {
            initMatchPage()
        } else {
            initCallPage()
        }

        callVM = ViewModelProvider(this)[VoiceCallVM::class.java]
        callVM.attachLifeCycleOwner(this)
        callVM.getVoiceCallStateLiveData().observe(this) { showCallState(it ?: -1) }
        callVM.getTimeUpdateLiveData().observe(this) {
            callVb?.mVoiceCallDuration?.text = it
            matchVb?.tvDuration?.text = it
            miniGameContainer?.setDuration(it)
        }
        callVM.getMicStateChangeLiveData().observe(this) {
            callVb?.mVoiceCallHeaderView?.updateOtherMicStatus()
            matchVb?.ivTargetAvatar?.setMuteStateVisible(VoiceCallManager.otherMicMuted)
        }
        EventBus.getDefault().register(this)
        callVM.getNoticeMessageLiveDataLiveData().observe(this) {
            callVb?.mNoticeListView?.setNotices(it)
            matchVb?.rvNotification?.let { list ->
                notices.clear()
                notices.addAll(it)
                list.adapter?.notifyDataSetChanged()
                if (notices.isNotEmpty()) list.scrollToPosition(notices.size - 1)
            }
        }
    }

    private fun initCallPage() {
        val page = VoicecallFragmentVoiceCallBinding.inflate(layoutInflater, vb.getRootLayout(), true)
        callVb = page
        page.mVoiceCallOperationLayout.setOnVoiceCallBottomOperationListener(this)
        page.mVoiceCallHeaderView.setOnVoiceCallHeaderListener(this)
        page.mVoiceCallMinBtn.setOnClickListener { minimise() }
        page.mVoiceCallReportBtn.setOnClickListener { VoiceCallManager.jumpToCallDetail(this) }
    }

    private fun initMatchPage() {
        val page = VoicecallFragmentMatchVoiceCallBinding.inflate(layoutInflater, vb.getRootLayout(), true)
        matchVb = page
        page.mVoiceCallOperationLayout.setOnVoiceCallBottomOperationListener(this)
        page.tvVoiceCallMin.setOnClickListener { minimise() }
        page.btnReport.setOnClickListener { VoiceCallManager.jumpToCallDetail(this) }
        val switchVisible = if (VoiceCallManager.switchEnable) View.VISIBLE else View.GONE
        page.iconSwitchCall.visibility = switchVisible
        page.tvSwitchCall.visibility = switchVisible
        page.iconSwitchCall.setOnClickListener { VoiceCallManager.onSwitchHangUpBtnClick() }
        page.tvSwitchCall.setOnClickListener { VoiceCallManager.onSwitchHangUpBtnClick() }
        page.ivMyAvatar.setClickListeners(onAvatarClick = { openUser(it) })
        page.ivTargetAvatar.setClickListeners(onAvatarClick = { openUser(it) })
        // The match call's VM takes the call's game from the heartbeat: a game call shows the
        // game entry (the call's game list, source 1), and the call's game shows in the container.
        ViewModelProvider(this)[MysteryMatchVoiceCallVM::class.java].let { games ->
            games.getSupportMineGameLiveData().observe(this) {
                page.ivCardMiniGameStart.visibility = if (it) View.VISIBLE else View.GONE
            }
            games.getMiniGameInfoLiveData().observe(this) { game -> game?.let { showGame(it) } }
        }
        page.ivCardMiniGameStart.setOnClickListener {
            VoiceCallBuriedPointServiceProvider.get().getMiniGameBuriedPointService().reportStartGameClick()
            VoiceCallMiniGameListDialog.show(supportFragmentManager, 1, VoiceCallManager.callId)
        }
        page.rvNotification.layoutManager = LinearLayoutManager(this)
        page.rvNotification.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(
                    VoicecallItemNoticeBinding.inflate(layoutInflater, parent, false).root
                ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                VoiceCallNoticeListView.showHint(holder.itemView as TextView, notices[position])

            override fun getItemCount() = notices.size
        }
    }

    private fun showCallState(callState: Int) {
        if (VoiceCallState.isActiveState(callState)) {
            finish()
            return
        }
        matchVb?.let {
            showMatchCallState(it, callState)
            return
        }
        val callVb = callVb ?: return
        if (callState == 2) {
            callVb.mVoiceCallWaitingHeader.setGone()
            callVb.mVoiceCallHeaderView.setVisible()
            callVb.mVoiceCallHeaderView.bindUserInfo()
            callVb.mVoiceCallDuration.setVisible()
            callVb.mVoiceCallReportTip.setVisible()
        } else {
            callVb.mVoiceCallHeaderView.setGone()
            callVb.mVoiceCallDuration.setGone()
            callVb.mVoiceCallReportTip.setGone()
            callVb.mVoiceCallWaitingHeader.setVisible()
            VoiceCallManager.calleeUser?.let {
                LZImageLoader.getInstance().displayImage(
                    Photo(it.portrait).original.file, callVb.mVoiceCallWaitingAvatar, ImageOptionsModel.avatarOptions
                )
                callVb.mVoiceCallWaitingName.text = it.name
            }
        }
        callVb.mVoiceCallOperationLayout.refresh()
    }

    private fun showMatchCallState(page: VoicecallFragmentMatchVoiceCallBinding, callState: Int) {
        if (callState == 2) {
            connectView?.setGone()
            page.headContainer.setVisible()
            page.tvDuration.setVisible()
            page.ivMyAvatar.setUserInfo(VoiceCallManager.callerUser?.let { SimpleUser(it) })
            page.ivTargetAvatar.setUserInfo(VoiceCallManager.calleeUser?.let { SimpleUser(it) })
            page.ivTargetAvatar.setMuteStateVisible(VoiceCallManager.otherMicMuted)
        } else {
            page.headContainer.setGone()
            page.tvDuration.setGone()
            val connect = connectView ?: (page.vbConnectView.inflate() as VoiceCallConnectView).also { connectView = it }
            connect.setVisible()
            connect.bindUser(VoiceCallManager.calleeUser?.let { SimpleUser(it) })
        }
        page.mVoiceCallOperationLayout.refresh()
    }

    /** The call's game (source 1 of the mini-game list) shows in the match page's game container. */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onMiniGameStartEvent(event: MiniGameStartEvent) {
        // 1: the call's source, as the game bar and VoiceCallMiniGameFragment give it
        if (event.source == 1) showGame(event.gameInfo)
    }

    private fun showGame(gameInfo: MiniGameInfo) {
        val page = matchVb ?: return
        val game = miniGameContainer ?: (page.viewStubMiniGame.inflate() as VoiceCallMiniGameContainerView).also {
            miniGameContainer = it
            it.setOnVoiceCallBottomOperationListener(this)
            it.setOnVoiceCallMin { minimise() }
            it.setOnVoiceCallReport { VoiceCallManager.jumpToCallDetail(this) }
            it.setFollowListeners({ userId -> openUser(userId) }, null)
        }
        game.setUserInfo(VoiceCallManager.calleeUser?.let { SimpleUser(it) }, VoiceCallManager.callerUser?.let { SimpleUser(it) })
        game.showGame(gameInfo)
    }

    /**
     * A mini-game achievement action of the call (source 1; the live room takes source 0, see
     * `PPActionFunction`) queues the call's achievement web popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMiniGameAchievementActionEvent(event: MiniGameAchievementActionEvent) {
        if (event.source != 1) return
        PopupTaskManager.addPopupTask(VoiceCallMiniGameAchievementPopupTask(event.action))
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The call goes on in the minimised window; the page closes. */
    private fun minimise() {
        ModuleServiceUtil.VoiceCallService.voiceCallModuleService.updateMinState()
        finish()
    }

    override fun onAnswerBtnClick(v: View) {
        VoiceCallManager.onAnswerClick(this)
    }

    override fun onRejectBtnClick(v: View) {
        VoiceCallManager.onRejectClick()
    }

    override fun onMuteBtnClick(v: View) {
        VoiceCallManager.toggleMicMute()
        callVb?.mVoiceCallOperationLayout?.refresh()
        callVb?.mVoiceCallHeaderView?.setMute(VoiceCallManager.micMuted)
        matchVb?.mVoiceCallOperationLayout?.refresh()
        matchVb?.ivMyAvatar?.setMuteStateVisible(VoiceCallManager.micMuted)
        miniGameContainer?.refreshState()
    }

    override fun onSpeakerBtnClick(v: View) {
        VoiceCallManager.toggleSpeaker()
        callVb?.mVoiceCallOperationLayout?.refresh()
        matchVb?.mVoiceCallOperationLayout?.refresh()
        miniGameContainer?.refreshState()
    }

    override fun onHangupBtnClick(v: View) {
        VoiceCallHangUpDialog(getString(R.string.voicecall_hangup_title), getString(R.string.voicecall_hangup_content))
            .apply { setClickCallbacks(onRightBtnClick = { VoiceCallManager.onHangUpBtnClick() }) }
            .show(supportFragmentManager, "VoiceCallHangUpDialog")
    }

    override fun onFollowBtnClick(v: View) {
    }

    override fun onMyAvatarBtnClick(v: View) {
        VoiceCallManager.callerUser?.let { openUser(it.userId) }
    }

    override fun onOtherAvatarBtnClick(v: View) {
        VoiceCallManager.calleeUser?.let { openUser(it.userId) }
    }

    private fun openUser(userId: Long) {
        ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(this, userId)
    }
}
