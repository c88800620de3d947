/*
 * A FrameLayout quick-gift button for round PK singing. It picks the singer's team from their seat
 * index, builds a DolphinRoundQuickGiftButtonViewModel from the round-sing PK config, and sends
 * the configured gift on click. Its send, quick-gift and effect-play ViewModels come from the
 * button's own ViewModelStore, so they last only while the button is bound, not as long as the
 * activity. showForSinger creates them, binds the seat and observes against the activity
 * lifecycle; resetState, also run on detach, undoes all of it. Dispatched effects go to the
 * effect-play ViewModel, whose play LiveData drives the button view; the view's finish and fail
 * callbacks report back through onEffectFinished.
 */
package com.zentezo.zalnera.live.component.roomSing.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType
import com.zentezo.bizarch.dolphin.roundui.quickgift.DolphinRoundQuickGiftButtonView
import com.zentezo.bizarch.dolphin.roundui.quickgift.DolphinRoundQuickGiftButtonViewDelegate
import com.zentezo.bizarch.dolphin.roundui.quickgift.DolphinRoundQuickGiftButtonViewModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zentezo.zalnera.live.service.roomGift.bean.LiveSendGiftResult
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftDispatcherViewModel
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomSing.mvvm.LiveRoundPkQuickGiftEffectPlayViewModel
import com.zentezo.zalnera.live.service.roomSing.mvvm.LiveRoundQuickGiftViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewRoundPkQuickGiftButtonBinding
import kotlin.jvm.JvmOverloads

/**
 * pk 快捷送礼按钮：按主播所在麦位决定所属队伍，并展示对应队伍的按钮与特效资源。
 */
class LiveRoundPkQuickGiftButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToParent is true, so the inflated layout root is added as a child of this FrameLayout.
     */
    private val binding: LiveViewRoundPkQuickGiftButtonBinding =
        LiveViewRoundPkQuickGiftButtonBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /** 按钮自己持有的 ViewModelStore，在 resetState 时清空。*/
    private val viewModelStore = ViewModelStore()

    /**
     * Exposes the button's own store, so ViewModelProvider scopes instances to this view;
     * viewModelStore.clear() in resetState ends them.
     */
    private val viewModelStoreOwner = object : ViewModelStoreOwner {
        override val viewModelStore: ViewModelStore
            get() = this@LiveRoundPkQuickGiftButton.viewModelStore
    }

    /**
     * All three are null until initViewModels runs and are nulled again in resetState; a non-null
     * sendGiftViewModel marks them as created.
     */
    private var sendGiftViewModel: LiveSendGiftViewModel? = null
    private var quickGiftViewModel: LiveRoundQuickGiftViewModel? = null
    private var effectPlayViewModel: LiveRoundPkQuickGiftEffectPlayViewModel? = null

    /**
     * Used by the click handler's sendGift call; both are zero after resetState.
     */
    private var liveId: Long = 0L
    private var singerUserId: Long = 0L
    /**
     * bound lets switchSinger skip rebinding for the same singer; observing keeps startObserving
     * and stopObserving from registering or removing twice.
     */
    private var bound: Boolean = false
    private var observing: Boolean = false
    /**
     * Observers are kept as fields so stopObserving can pass the same instances to removeObserver;
     * a fresh lambda would not match the registered one.
     */
    private val sendGiftStateObserver: Observer<LiveSendGiftResult> = Observer {
        MethodTracer.i(8598)
        this.onSendGiftResult(it)
        MethodTracer.o(8598)
    }
    private val effectDispatchObserver: Observer<LiveGiftEffect> = Observer { effect ->
        MethodTracer.i(8599)
        effectPlayViewModel?.addEffect(effect)
        MethodTracer.o(8599)
    }
    /**
     * The first argument is true when the sender is the logged-in user; senderCover is null when
     * the effect has no resource.
     */
    private val playEffectObserver: Observer<LiveGiftEffect> = Observer { effect ->
        MethodTracer.i(8600)
        val senderCover = effect.liveGiftEffectResource?.senderCover
        binding.quickGiftButtonView.playUserSendGiftEffect(
            LoginUserInfoUtil.isCurrentUser(effect.senderId),
            senderCover
        )
        MethodTracer.o(8600)
    }

    /**
     * Listeners are set once at construction and reach ViewModels through nullable fields, so a
     * click before showForSinger sends nothing but still plays the local sender animation if a
     * gift product is configured.
     */
    init {
        initButtonListeners()
    }

    /**
     * Reads the config on every call, so a click uses the product current at that moment; null
     * when the config or product is missing.
     */
    private fun getLiveGiftProductFromConfig(): LiveGiftProduct? {
        MethodTracer.i(8584)
        val result = LiveConfigDataManager.getInstance()
            .roundSingPkConfig
            ?.liveGiftProduct
        MethodTracer.o(8584)
        return result
    }

    private fun bindSingerSeat(singerUserId: Long) {
        MethodTracer.i(8590)

        val seat = FunModeManager.getInstance().getSeatOfUser(singerUserId)
        // Seats 0, 1, 4, 5 map to TEAM_A and 2, 3, 6, 7 to TEAM_B: seat 5 gives TEAM_A, seat 6
        // gives TEAM_B, and no seat or any other index gives UNKNOWN.
        val teamType = when (seat?.seat) {
            0, 1, 4, 5 -> DolphinRoundUITeamType.TEAM_A
            2, 3, 6, 7 -> DolphinRoundUITeamType.TEAM_B
            else -> DolphinRoundUITeamType.UNKNOWN
        }

        val giftProduct = getLiveGiftProductFromConfig()
        // With no product, the button shows "0".
        val pValue = giftProduct?.pValue ?: 0
        val config = LiveConfigDataManager.getInstance().roundSingPkConfig
        // Empty URLs become null, so an empty red effect URL makes the last constructor argument
        // fall back to the blue one.
        val redPagUrlButton = config?.redTeamQuickGiftButtonPagUrl?.takeIf { !it.isNullOrEmpty() }
        val bluePagUrlButton = config?.blueTeamQuickGiftButtonPagUrl?.takeIf { !it.isNullOrEmpty() }
        val redPagUrlEffect = config?.redTeamQuickGiftEffectPagUrl?.takeIf { !it.isNullOrEmpty() }
        val bluePagUrlEffect = config?.blueTeamQuickGiftEffectPagUrl?.takeIf { !it.isNullOrEmpty() }
        val buttonViewModel = DolphinRoundQuickGiftButtonViewModel(
            teamType,
            pValue.toString(),
            redPagUrlButton,
            bluePagUrlButton,
            redPagUrlEffect,
            bluePagUrlEffect,
            redPagUrlEffect ?: bluePagUrlEffect
        )
        // Runs again on every switchSinger to a new singer, replacing the previous button model.
        binding.quickGiftButtonView.bindViewModel(buttonViewModel)
        MethodTracer.o(8590)
    }

    /** 初始化三个 ViewModel，已初始化时直接返回。 */
    private fun initViewModels() {
        MethodTracer.i(8589)
        if (sendGiftViewModel != null) {
            MethodTracer.o(8589)
            return
        }
        // Backed by the button's own store, so get returns the same instance until the store is
        // cleared.
        val viewModelProvider = ViewModelProvider(viewModelStoreOwner)
        val sendGiftVm = viewModelProvider.get(LiveSendGiftViewModel::class.java).apply {
            setForbidReopenGiftPanel(true)
        }
        sendGiftViewModel = sendGiftVm

        effectPlayViewModel = viewModelProvider.get(LiveRoundPkQuickGiftEffectPlayViewModel::class.java)

        // Receives the same send-gift instance whose state LiveData startObserving watches, so
        // send results come back through sendGiftStateObserver.
        quickGiftViewModel = viewModelProvider.get(LiveRoundQuickGiftViewModel::class.java).apply {
            setSendGiftViewModel(sendGiftVm)
        }
        MethodTracer.o(8589)
    }

    /** 沿 ContextWrapper 链向上查找 Activity。 */
    private fun findActivity(): Activity? {
        MethodTracer.i(8595)
        var current: Context? = context
        // Unwraps ContextWrapper layers until an Activity is found; returns null when the chain
        // ends at a non-activity context.
        while (current is ContextWrapper) {
            if (current is Activity) {
                MethodTracer.o(8595)
                return current
            }
            current = current.baseContext
        }
        val result = current as? Activity
        MethodTracer.o(8595)
        return result
    }

    private fun findLifecycleOwner(): LifecycleOwner? {
        MethodTracer.i(8596)
        // Prefers a BaseActivity, otherwise any activity that is a LifecycleOwner; null makes
        // startObserving return without observing.
        val result = (findActivity() as? BaseActivity) ?: findActivity() as? LifecycleOwner
        MethodTracer.o(8596)
        return result
    }

    private fun onSendGiftResult(liveSendGiftResult: LiveSendGiftResult?) {
        MethodTracer.i(8594)
        // Only result 0 goes on; a null result also returns here because null is not equal to 0.
        if (liveSendGiftResult?.result != 0) {
            MethodTracer.o(8594)
            return
        }
        quickGiftViewModel?.setEffect(liveSendGiftResult?.responseData?.giftEffect)
        MethodTracer.o(8594)
    }

    /** 将按钮点击与送礼特效回调连接到各 ViewModel。 */
    private fun initButtonListeners() {
        MethodTracer.i(8591)
        // On click with a configured product: send the gift, play the local effect and animate the
        // user's own portrait right away, without waiting for the send result.
        binding.quickGiftButtonView.onClick = {
            MethodTracer.i(8578)
            val giftProduct = getLiveGiftProductFromConfig()
            if (giftProduct != null) {
                quickGiftViewModel?.sendGift(liveId, singerUserId, giftProduct)
                effectPlayViewModel?.playLocalEffect()
                binding.quickGiftButtonView.playUserSendGiftEffect(
                    true,
                    LoginUserInfoUtil.getPortraitUrl()
                )
            }
            MethodTracer.o(8578)
        }
        // Both failure and finish call onEffectFinished, so the effect ViewModel learns the effect
        // ended either way.
        binding.quickGiftButtonView.delegate = object : DolphinRoundQuickGiftButtonViewDelegate {
            override fun sendGiftEffectDidFail(view: DolphinRoundQuickGiftButtonView, requestID: String, error: Throwable?) {
                MethodTracer.i(8581)
                super.sendGiftEffectDidFail(view, requestID, error)
                effectPlayViewModel?.onEffectFinished()
                MethodTracer.o(8581)
            }
            override fun sendGiftEffectDidFinish(view: DolphinRoundQuickGiftButtonView, requestID: String) {
                MethodTracer.i(8580)
                super.sendGiftEffectDidFinish(view, requestID)
                effectPlayViewModel?.onEffectFinished()
                MethodTracer.o(8580)
            }
        }
        MethodTracer.o(8591)
    }

    /** 从窗口移除时还原状态。 */
    override fun onDetachedFromWindow() {
        MethodTracer.i(8597)
        // Reset runs before super so observers are removed and ViewModels released while the view
        // is still attached.
        resetState()
        super.onDetachedFromWindow()
        MethodTracer.o(8597)
    }

    /** 开始观察特效分发、特效播放与送礼结果三个 LiveData。 */
    private fun startObserving() {
        MethodTracer.i(8592)
        if (observing) {
            MethodTracer.o(8592)
            return
        }
        val lifecycleOwner = findLifecycleOwner()
        // Returns with observing still false, so a later call can try again.
        if (lifecycleOwner == null) {
            MethodTracer.o(8592)
            return
        }
        initViewModels()
        val playViewModel = effectPlayViewModel
        if (playViewModel == null) {
            MethodTracer.o(8592)
            return
        }
        val sendGiftVm = sendGiftViewModel
        if (sendGiftVm == null) {
            MethodTracer.o(8592)
            return
        }
        // The dispatcher LiveData may be missing; observing still becomes true when the other two
        // are registered.
        LiveGiftDispatcherViewModel.get(context)?.let { liveGiftDispatcherViewModel ->
            liveGiftDispatcherViewModel.roundPKQuickGiftEffectDispatcherLiveData
                ?.observe(lifecycleOwner, effectDispatchObserver)
        }
        playViewModel.getPlayEffectLiveData().observe(lifecycleOwner, playEffectObserver)
        sendGiftVm.getSendGiftStateLiveData().observe(lifecycleOwner, sendGiftStateObserver)
        observing = true
        MethodTracer.o(8592)
    }

    private fun stopObserving() {
        MethodTracer.i(8593)
        if (!observing) {
            MethodTracer.o(8593)
            return
        }

        // The dispatcher is looked up again from context to remove the same observer instance.
        LiveGiftDispatcherViewModel.get(context)?.let { liveGiftDispatcherViewModel ->
            liveGiftDispatcherViewModel.roundPKQuickGiftEffectDispatcherLiveData
                ?.removeObserver(effectDispatchObserver)
        }
        effectPlayViewModel?.getPlayEffectLiveData()?.removeObserver(playEffectObserver)
        sendGiftViewModel?.getSendGiftStateLiveData()?.removeObserver(sendGiftStateObserver)
        observing = false
        MethodTracer.o(8593)
    }

    /**
     * 绑定直播间与主播，开始观察并显示按钮。
     */
    fun showForSinger(liveId: Long, singerUserId: Long) {
        MethodTracer.i(8585)
        // Order matters: ids are stored before ViewModels exist and the seat is bound before
        // observing starts, so the first click and effect use this singer.
        this.liveId = liveId
        this.singerUserId = singerUserId
        this.bound = true
        initViewModels()
        bindSingerSeat(singerUserId)
        startObserving()
        visibility = View.VISIBLE
        MethodTracer.o(8585)
    }

    /**
     * 切换主播；同一主播且已绑定时只显示按钮，否则按新主播的麦位重新绑定。
     */
    fun switchSinger(singerUserId: Long) {
        MethodTracer.i(8586)
        // Same singer and already bound only shows the button. Otherwise the seat is rebound, but
        // ViewModels and observers are only created by showForSinger.
        if (this.singerUserId == singerUserId && bound) {
            visibility = View.VISIBLE
            MethodTracer.o(8586)
            return
        }
        this.singerUserId = singerUserId
        bindSingerSeat(singerUserId)
        visibility = View.VISIBLE
        MethodTracer.o(8586)
    }

    /**
     * 结束连击并隐藏按钮。
     */
    fun hideButton() {
        MethodTracer.i(8587)
        // Ends the hit sequence; ViewModels and observers stay, so showing again keeps the current
        // state.
        quickGiftViewModel?.sendHitEnd()
        visibility = View.GONE
        MethodTracer.o(8587)
    }

    /** 还原成未绑定状态、释放 ViewModel 并隐藏按钮。 */
    fun resetState() {
        MethodTracer.i(8588)
        // Must run before the fields are nulled, since it removes observers through those
        // ViewModel references.
        stopObserving()
        quickGiftViewModel?.sendHitEnd()
        binding.quickGiftButtonView.unbindViewModel()
        sendGiftViewModel?.resetParams()
        sendGiftViewModel = null
        quickGiftViewModel?.release()
        quickGiftViewModel = null
        effectPlayViewModel?.onEffectCancel()
        effectPlayViewModel = null
        // Clearing the store ends these ViewModels; the next initViewModels creates new ones.
        viewModelStore.clear()
        bound = false
        liveId = 0L
        singerUserId = 0L
        visibility = View.GONE
        MethodTracer.o(8588)
    }
}
