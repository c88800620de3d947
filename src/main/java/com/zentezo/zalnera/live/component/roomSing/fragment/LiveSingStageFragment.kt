/*
 * Drives the sing stage: it shows the current singer and their seat, a cheers gift button with
 * progress, other users' cheers, and a full-screen cheers effect. The host injects the lighting,
 * stage background and effect views and the stage config through setters, and onViewCreated only
 * applies what was set before it ran. After that, initListener wires taps and onObserver reacts to
 * three fragment-scoped view models: the stage one for the record, permission, progress and
 * effects, the cheers one for hit state and count, and the send one for gift results. A tap or
 * long press on the cheer area first passes checkBeforeSend, then onHitClick plays the hit
 * animation and sends a cheers gift. Hit state 1 switches to the hitting UI and hit state 3
 * restores the idle UI. Flying icons are capped by the shared cheersAnimImgCount, and
 * PathAnimUpdateListener moves a view along a path with a scale pulse.
 */
package com.zentezo.zalnera.live.component.roomSing.fragment

import android.animation.ValueAnimator
import android.graphics.PathMeasure
import android.view.View
import android.widget.ImageView
import android.animation.Animator
import android.graphics.Path
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.zentezo.zalnera.live.base.event.LiveCheersEventMessage
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.RoomSeatOperateDialogFragment
import com.zentezo.zalnera.live.component.roomSing.widget.CustomTypefaceSpan
import com.zentezo.zalnera.live.component.roomSing.widget.LiveSingTextSpan
import com.zentezo.zalnera.live.seat.util.LiveSeatIndexHelper
import com.zentezo.zalnera.live.service.common.bean.LiveEffectInfo
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingStageConfig
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingStageRecord
import com.zentezo.zalnera.live.service.roomSing.mvvm.LiveRoomSingSheetViewModel
import com.zentezo.zalnera.live.service.roomSing.mvvm.LiveSendCheersGiftViewModel
import com.zentezo.zalnera.live.service.roomSing.mvvm.LiveSingStageViewModel
import com.zentezo.zalnera.live.track.sing.LiveSingTracker
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.widgets.WalrusScaleType
import com.zentezo.walrus.widget.WalrusAnimView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.invisible
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.visible
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.glide.GlideImageLoader
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.viewmodel.WalletViewModel
import com.zalnera.common.pay.PaymentCenter
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.widget.SpringInterpolator
import com.zalnera.component.ui.dialog.bean.DialogRichTextSpanInfo
import com.zalnera.component.ui.dialog.showRichTextDialog
import com.zalnera.component.ui.dialog.showRichTextMessageDialog
import com.zalnera.component.ui.widget.PPTextFontHelper
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.DisplayUtils
import com.dorvinia.cylavik.common.base.utils.SvgaPlayUtils
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.utils.TypefaceUtils
import com.dorvinia.cylavik.common.base.utils.imageloader.ImageLoaderHelper
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.manager.LiveRoomRoleManager
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentSingStageBinding
import com.dorvinia.cylavik.livebusiness.manager.LiveRoomManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import com.dorvinia.cylavik.svga.SVGALoadUtil
import com.dorvinia.cylavik.svga.listener.OnSvgaAnimationLoadListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 点唱舞台
 */
class LiveSingStageFragment : VmV2BaseFragment<LiveSingStageViewModel>() {
    companion object{
        /**
         * Each flying cheers icon travels its whole path in this many milliseconds.
         */
        private const val CHEERS_ANIM_DURATION = 500L
        /**
         * Cap on flying icons alive at once; startCheersAnim drops new requests at this count.
         */
        private const val MAX_CHEERS_ANIM_COUNT = 6
        /**
         * Only used divided by 24: with Long division 2000 / 24 = 83 ms between icons during a
         * long press. 500 / 83 is about 6 icons in flight at once, which matches
         * MAX_CHEERS_ANIM_COUNT.
         */
        private const val LONG_CLICK_DELAY = 2000L
    }

    /**
     * Assigned in onMouted. initOtherCheersAnim, the listeners and the observers all read it, so
     * onMouted must run before any of them.
     */
    override lateinit var viewModel: LiveSingStageViewModel

    /**
     * Set only through setSingStageConfig. When it is null, the code falls back to a price of 0, a
     * progress total of 100 and local drawables.
     */
    private var singStageConfig: LiveSingStageConfig? = null

    /**
     * Bound in onViewCreated; every listener, observer and animation touches it, so none may run
     * before that.
     */
    private lateinit var vb: LiveFragmentSingStageBinding

    // 欢呼图标
    private var cheersIconSvgaPlay = false
    /**
     * Set true by the svgaCheersGift onFinished callback. Once true, renderCheersGift shows the
     * cached entity instead of loading the URL again.
     */
    private var cheersIconSvgaPlayFinish = false
    /**
     * The entity from the one successful load of the cheers icon SVGA, reused by renderCheersGift
     * after the first play.
     */
    private var cheersIconEntity: SVGAVideoEntity? = null
    /**
     * Makes otherCheersAnimator start otherCheersIconAnimator only once per run;
     * showOtherCheers(false) resets it.
     */
    private var othersCheersIconPlay = false
    /**
     * The repeating icon emitter of a long press. It is cancelled on finger up or cancel, on hit
     * state 3, and before a new long press starts, so at most one runs.
     */
    private var longClickAnimJob: Job? = null

    /**
     * Counts flying icon views currently added to vb.root. It goes up in startCheersAnim and down
     * when an icon reaches its path end.
     */
    private var cheersAnimImgCount = 0

    // 撞击按钮在根布局中的下标，飞出的欢呼图标插入到该位置
    private var svgaHitBtnIndex: Int = 0

    // 顶层装饰背景
    private var svgaLighting: SVGAImageView? = null

    // 舞台初始背景
    private var svgaStageBg: SVGAImageView? = null

    // 全屏礼物特效
    private var cheersGiftEffect: WalrusAnimView? = null
    /**
     * Makes the scale type and the animation listener of cheersGiftEffect be set only once, on the
     * first playable effect.
     */
    private var isFullCheersGiftEffectInit = false

    /**
     * Created lazily by the first startHitAnim and then reused for every later hit.
     */
    private var hitAnimator: Animator? = null
    /**
     * Built in initOtherCheersAnim, called from onViewCreated. Until then, showOtherCheers would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var otherCheersAnimator: ValueAnimator
    private lateinit var otherCheersIconAnimator: ValueAnimator

    /**
     * Read once when the fragment instance is created. All sends, tracking and events use this
     * value.
     */
    private var liveId: Long = LiveRoomManager.getInstance().getLiveId()

    /**
     * Needs a context, so it may only be read once the fragment is attached, as setSvgaStageBg and
     * onViewCreated do.
     */
    private val screenWidth: Int by lazy { DisplayUtils.getScreenWidth(context) }

    // ViewModel
    private val stageOperationViewModel: LiveRoomSingSheetViewModel by lazy {
        // ViewModelProviders.of(this) scopes each of these view models to this fragment, so every
        // lookup here returns the same instance.
        ViewModelProviders.of(this)[LiveRoomSingSheetViewModel::class.java]
    }
    private val sendCheersGiftViewModel: LiveSendCheersGiftViewModel by lazy {
        ViewModelProviders.of(this)[LiveSendCheersGiftViewModel::class.java]
    }
    private val sendGiftViewModel: LiveSendGiftViewModel by lazy {
        // The cheers view model sends through this instance, linked in onMouted. Its result
        // LiveData is observed in onObserver.
        ViewModelProviders.of(this)[LiveSendGiftViewModel::class.java]
    }
    private val walletViewModel: WalletViewModel by lazy {
        // Reloaded on every onResume so that checkBeforeSend sees a fresh balance.
        ViewModelProviders.of(this)[WalletViewModel::class.java]
    }

    override val layoutResId: Int = R.layout.live_fragment_sing_stage

    /**
     * The lighting, background and effect views come from the host through setters, not from vb.
     * They are hidden here so they do not stay on screen after this view is destroyed.
     */
    override fun onDestroyView() {
        svgaLighting?.let {
            it.gone()
        }
        svgaStageBg?.let {
            it.gone()
        }
        cheersGiftEffect?.let {
            it.gone()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        walletViewModel.reqWallet()
    }

    /**
     * Stores the host's lighting view and resizes it to full screen width with a fixed aspect
     * ratio.
     */
    fun setSvgaStageLighting(svgaImageView: SVGAImageView) {
        // 处理宽高实现全屏铺满
        val layoutParams = svgaImageView.layoutParams.apply {
            width = DisplayUtils.getScreenWidth(svgaImageView.context)
            // Height = width / 0.9375; for example, a 1080 px screen gives a height of 1152 px.
            height = (width / 0.9375f).roundToInt()
        }
        svgaImageView.layoutParams = layoutParams
        svgaLighting = svgaImageView
    }

    fun setSvgaStageBg(svgaImageView: SVGAImageView) {
        // For example, 1080 / 1.768868 = 610.56, which rounds to 611 px. The layoutParams are
        // changed in place without being reassigned.
        svgaImageView.layoutParams.height = (screenWidth / 1.768868f).roundToInt()
        svgaStageBg = svgaImageView
    }

    /**
     * Only stored here. onViewCreated applies it, so setting it after that does not re-render the
     * config UI.
     */
    fun setSingStageConfig(config: LiveSingStageConfig) {
        singStageConfig = config
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every later vb access depends on this bind.
        vb = LiveFragmentSingStageBinding.bind(view)

        // 特殊边长处理
        val ivCoverWidth = screenWidth.times(0.23f).roundToInt()
        vb.ivSingerAvatar.layoutParams = vb.ivSingerAvatar.layoutParams.apply {
            width = ivCoverWidth
            height = ivCoverWidth
        }
        vb.svgaSingWave.layoutParams = vb.svgaSingWave.layoutParams.apply {
            height = ivCoverWidth.times(1.75f).roundToInt()
            width = height
        }

        // 点唱信息最大宽度
        vb.tvSingingInfo.maxWidth = screenWidth.times(0.49f).toInt()

        // 预留更多空间
        vb.spaceStageBg.layoutParams.apply {
            // Falls back to 212 dp only when no stage background view was injected. The injected
            // view's current height is used as it is.
            height = svgaStageBg?.height ?: DisplayUtils.dipToPx(212f)
        }

        PPTextFontHelper.setFontType(vb.tvMyselfNum, 5)
        PPTextFontHelper.setFontType(vb.tvSingingInfo, 4)

        // Captured once. Icons inserted at this index come before the hit button in child order,
        // so they are drawn beneath it.
        svgaHitBtnIndex = vb.root.indexOfChild(vb.svgaHitBtn)
        // Without a config, the progress total and the config UI are not set here.
        singStageConfig?.let{
            sendCheersGiftViewModel.setTotalCheerProgress(it.totalCheerProgress)
            renderConfigUI(it)
        }
        // Must run after onMouted, because it reads viewModel for the animator listener.
        initOtherCheersAnim()

        // Records that the cheers icon SVGA has played to the end, so later renders jump to its
        // last frame instead of reloading it.
        vb.svgaCheersGift.callback = object : SVGACallback {
            override fun onFinished() {
                cheersIconSvgaPlayFinish = true
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        }

        // With one loop, onFinished fires after each single pass. It only calls h() again while
        // isSingerOnStage is true.
        svgaLighting?.loops = 1
        svgaLighting?.callback = object : SVGACallback {
            override fun onFinished() {
                // 舞台有人时重新播放灯光
                if (!viewModel.isSingerOnStage()) {
                    return
                }
                svgaLighting?.h()
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {

            }

        }
    }

    override fun initListener() {
        super.initListener()
        // 点击事件
        vb.viewCheersClickArea.setOnClickListener {
            val giftProduct = singStageConfig?.cheerGiftConfig?.liveProduct
            sendCheersGiftViewModel.checkBeforeSend(
                requireContext(),
                childFragmentManager,
                giftProduct?.pValue ?: 0
            ) {
                onHitClick(giftProduct)
            }
        }
        // Same check as a tap, plus the repeating icon emitter. Returning true consumes the long
        // press, so the click listener does not also fire on release.
        vb.viewCheersClickArea.setOnLongClickListener {
            val giftProduct = singStageConfig?.cheerGiftConfig?.liveProduct
            sendCheersGiftViewModel.checkBeforeSend(
                requireContext(),
                childFragmentManager,
                giftProduct?.pValue ?: 0
            ) {
                onHitClick(giftProduct)
                startLongClickAnim()
            }
            true
        }
        // Action 1 and 3 are MotionEvent ACTION_UP and ACTION_CANCEL. If a long-press emitter is
        // active, the hit stops and the wave goes back to one loop. The job is always cancelled.
        // Returning false lets the view still detect clicks and long presses.
        vb.viewCheersClickArea.setOnTouchListener { _, event ->
            if (event?.action == 1 || event?.action == 3) {
                if (longClickAnimJob?.isActive == true) {
                    sendCheersGiftViewModel.stopHit()
                    vb.svgaHitWave.loops = 1
                    renderHittingUI()
                    Logz.tag("tag_live_gift_send").d("send cheers gift press end")
                }
                longClickAnimJob?.cancel()
            }
            false
        }

        vb.btnSingRecordList.onClick {
            activity?.let { client ->
                LiveRoomSingRecordDialogFragment().show(client.supportFragmentManager, "sing_record")
            }
        }

        vb.btnGiftPanelEnter.onClick {
            // 上报当前用户是否在麦上
            val uid = LoginUserInfoUtil.getUid()
            // isOnSeat is 1 only for seat indexes 1 to 7 inclusive. For example, index 0 or 8
            // reports "0".
            val seatIndex = LiveSeatIndexHelper.getSeatIndex(uid)
            val isOnSeat = if (1 <= seatIndex && seatIndex <= 7) 1 else 0
            LiveSingTracker.onGiftPanelEnterClick(liveId, isOnSeat.toString())
            // Source 8 is not 1, so openGiftPanel sends singer id 0.
            openGiftPanel(8, true)
        }

        vb.btnAnchorGiftPanelEnter.onClick {
            // Reuses the btnGiftPanelEnter handler, including its seat tracking, instead of
            // opening the panel separately.
            vb.btnGiftPanelEnter.performClick()
        }

        // 舞台点击弹窗
        vb.ivSingerAvatar.onClick {
            // 空麦位点击提示
            if (viewModel.isSingerOnStage()) {
                val roleManager = LiveRoomRoleManager.getInstance()
                val uid = LoginUserInfoUtil.getUid()
                // && binds tighter than ||, so managers get the options dialog only while seated
                // (index > 0). Users with stage permission get it regardless. Option 0 takes the
                // singer off stage, option 1 opens the gift panel aimed at the singer.
                if (roleManager.isManager() && LiveSeatIndexHelper.getSeatIndex(uid) > 0 || viewModel.hasStagePermission(uid)) {
                    RoomSeatOperateDialogFragment
                        .showDialog(childFragmentManager, arrayOf("下台", "送礼"))
                    { position ->
                        when (position) {
                            0 -> performOffStage()
                            1 -> openGiftPanel(1)
                        }
                    }
                } else {
                    openGiftPanel(1)
                }
            } else {
                // The stage has no singer, so only a hint toast is shown.
                ToastUtils.showToast(context, R.string.live_sing_stage_empty_click_hint)
            }
        }
    }

    override fun onMouted() {
        // Creates the stage view model, then links the fragment-scoped send-gift view model that
        // cheers gifts go through. Both must happen before any send.
        viewModel = ViewModelProviders.of(this)[LiveSingStageViewModel::class.java]

        // 连击礼物通过送礼ViewModel发送
        sendCheersGiftViewModel.setSendGiftViewModel(sendGiftViewModel)
    }

    override fun onObserver() {
        // Hit state 3 is what the hit-state observer treats as the end of a hit. Forcing it when
        // the singer changes mid-hit keeps hits from going to the new singer before the record is
        // rendered.
        viewModel.getSingStageRecordLiveData().observe(this) { record ->
            // 连击中舞台换人，终止连击
            if (viewModel.isSingerChanged() && sendCheersGiftViewModel.isHitting()) {
                Logz.tag("tag_live_sing_stage_tag_live_gift_send_hit").w("连击中舞台换人了，终止连击")
                sendCheersGiftViewModel.setHitState(3, true)
            }
            renderData(record)
        }
        viewModel.getPermissionLiveData().observe(this) { hasPermission ->
            renderOperationBtnUI(hasPermission)
        }

        viewModel.getFullCheersEffectLiveData().observe(this){ liveEffectInfo ->
            playFullCheersEffect(liveEffectInfo)
        }

        // 渲染进度
        viewModel.getCheersProgressLiveData().observe(this){ progress ->
            vb.scCheersProgress.setProgress(progress)
            // For example, progress 40 without a config shows "40/100".
            vb.tvCheersProgress.text = "$progress/${singStageConfig?.totalCheerProgress ?: 100}"
        }

        viewModel.getOtherCheersLiveData().observe(this){ otherCheersEffectInfo ->
            if (!sendCheersGiftViewModel.isHitting() && otherCheersEffectInfo != null) {
                val image = otherCheersEffectInfo.image ?: ""
                if (image.endsWith(".svga")) {
                    SvgaPlayUtils.playSvga(vb.svgaOthersCheers, image, true)
                } else if (image.isEmpty()) {
                    vb.svgaOthersCheers.setImageResource(R.drawable.live_sing_stage_cheers_anim_icon)
                } else {
                    ImageLoaderHelper.getInstance().load(image).into(vb.svgaOthersCheers)
                }
                vb.tvOtherCheers.text = "x${otherCheersEffectInfo.count}"
                showOtherCheers(true)
            } else {
                showOtherCheers(false)
            }
        }

        // Only states 1 and 3 change the UI; any other value is ignored.
        sendCheersGiftViewModel.getHitStateLiveData().observe(this){ state ->
            if (state == 1) {
                showOtherCheers(false)
                renderHittingUI()
            } else if (state == 3) {
                Logz.tag("tag_live_gift_send").d("send cheers gift hit end")
                longClickAnimJob?.cancel()
                vb.svgaHitWave.invisible()
                vb.svgaHitBtn.gone()
                vb.svgaHitWave.i()
                vb.svgaHitBtn.i()
                vb.tvMyselfNum.gone()
                // Restores the entry buttons hidden by renderHittingUI, treating a permission that
                // has not been set yet as false.
                renderOperationBtnUI(viewModel.getPermissionLiveData().value ?: false)
                renderCheersGift()
            }
        }

        // An anonymous observer keeps rotationIndex across emissions. Counts 1, 2, 3, 4, 5 give
        // rotations 0, 8, 0, -8, 0, because count 1 and reaching index 4 both reset the index.
        // Count 0 is ignored. The pivot is the centre of the text.
        sendCheersGiftViewModel.getHitCountLiveData().observe(this, object : Observer<Int> {
            private val rotations = floatArrayOf(0f, 8f, 0f, -8f)
            private var rotationIndex = 0
            override fun onChanged(count: Int) {
                if (count == 0) {
                    return
                }
                if (count == 1 || rotationIndex == rotations.size) {
                    rotationIndex = 0
                }
                vb.tvMyselfNum.run {
                    visible()
                    text = count.toString()
                    pivotX = paint.measureText(count.toString()) / 2f
                    pivotY = height / 2f
                    rotation = rotations[rotationIndex]
                }
                rotationIndex++
            }
        })
        // Only results whose product has giftType 6 are handled, and results without a product are
        // dropped.
        sendGiftViewModel.getSendGiftResultLiveData().observe(this) { result ->
            val giftProduct = result?.product ?: return@observe
            if (giftProduct.giftType != 6) {
                return@observe
            }
            sendCheersGiftViewModel.setGiftResultReturned(true)
            val responseData = result.responseData
            when (result.result) {
                0 -> {
                    // Success is forwarded only once the hit has already ended (state 3). Missing
                    // coin or price values pass as 0.
                    if (sendCheersGiftViewModel.getHitStateLiveData().value == 3) {
                        sendCheersGiftViewModel.onHitSendSuccess(
                            responseData?.wallet?.coin ?: 0,
                            responseData?.repeatGiftProduct?.pValue ?: 0
                        )
                    }
                }
                1, 10003 -> {
                    Logz.tag("tag_live_gift_send_hit").w("send cheers gift hit: 余额不足")
                    sendCheersGiftViewModel.setHitState(3)
                    val prompt = result.responseData?.prompt
                    // Recharge opens only when a prompt exists and both of its byte fields are
                    // non-null with size 0. A null field makes size() null, which is not equal to
                    // 0.
                    if (prompt != null && prompt.actionBytes?.size() == 0 && prompt.msgBytes?.size() == 0) {
                        PaymentCenter.startRecharge(activity = requireActivity())
                    }
                }
                else -> {
                    val prompt = result.responseData?.prompt
                    if (prompt != null && prompt.actionBytes?.size() == 0 && prompt.msgBytes?.size() == 0) {
                        // Toasts only when the prompt has both byte fields empty. Codes -1 and -2
                        // show the network busy toast, 10008 shows the self-send tip, and every
                        // failure then ends the hit.
                        if (result.result == -2 || result.result == -1) {
                            ToastUtils.showShortToast(requireContext(), R.string.network_busy)
                        } else if (result.result == 10008) {
                            ToastUtils.showTextToast(requireContext(), getString(R.string.live_all_gift_jock_send_self_tip))
                        }
                    }
                    sendCheersGiftViewModel.setHitState(3)
                }
            }
        }
    }

    /**
     * 渲染操作按钮ui
     *
     * @param hasPermission true显示主持送礼入口和点唱记录 false只显示送礼入口
     */
    private fun renderOperationBtnUI(hasPermission: Boolean) {
        // 点唱
        if(hasPermission) {
            // Exactly one set of entry buttons is visible at a time.
            vb.btnAnchorGiftPanelEnter.visible()
            vb.btnSingRecordList.visible()
            vb.btnGiftPanelEnter.gone()
        }else{
            vb.btnAnchorGiftPanelEnter.gone()
            vb.btnSingRecordList.gone()
            vb.btnGiftPanelEnter.visible()
        }
    }

    /**
     * Stores the host's effect view and resizes it to full screen width. For example, 1080 /
     * 0.75301206 gives 1434.24, which rounds to 1434 px.
     */
    fun setFullCheersGiftEffect(cheersGiftEffect: WalrusAnimView) {
        // 处理宽高实现全屏铺满
        val layoutParams = cheersGiftEffect.layoutParams?.apply {
            width = DisplayUtils.getScreenWidth(cheersGiftEffect.context)
            height = (width / 0.75301206f).roundToInt()
        }
        cheersGiftEffect.layoutParams = layoutParams
        this.cheersGiftEffect = cheersGiftEffect
    }

    // 渲染舞台点唱信息
    private fun renderData(singStageInfo: LiveSingStageRecord?) {
        // A missing record, singer id 0, a singer without a seat, or a seat with user id 0 all
        // render the empty stage.
        if (singStageInfo == null || singStageInfo.singerId == 0L) {
            renderEmptyView()
            return
        }

        // 获取当前麦位信息判断该麦位是否可以操作
        val singerSeat = viewModel.getSeatByUserId(singStageInfo.singerId)
        if (singerSeat == null || singerSeat.userId == 0L) {
            renderEmptyView()
            return
        }

        //开启点唱背景
        if(svgaLighting?.e() != true){
            svgaLighting?.h()
        }

        //显示正在点唱的动画
        if(!vb.svgaSingWave.e()) {
            PPResxManager.bind(vb.svgaSingWave, "key_live_sing_stage_singing_wave", true)
        }

        // 渲染点唱人信息
        renderSingingInfo(singerSeat, singStageInfo.userName, singStageInfo.singerName)

        // 渲染加油按钮
        renderCheersGift()
    }

    /**
     * 开始欢呼图标飞出动画。
     */
    private fun startCheersAnim() {
        // Requests beyond the cap are dropped rather than queued.
        if (cheersAnimImgCount >= MAX_CHEERS_ANIM_COUNT) {
            return
        }

        cheersAnimImgCount += 1

        // A new ImageView is created for each flight and removed at the end of its path.
        val imageView = ImageView(vb.root.context)
        val myselfCallUrl = singStageConfig
            ?.cheerGiftConfig
            ?.myselfCallUrl

        if (myselfCallUrl.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.live_sing_stage_cheers_anim_icon)
        } else {
            GlideImageLoader.loadImage(imageView.context, myselfCallUrl, imageView, 0, 0)
        }
        // Stays invisible until the first animation frame places it, so it never shows at its
        // default position.
        imageView.invisible()
        // Each icon is 68 dp square. The index is not updated after an insert, so every new icon
        // goes into the same slot.
        vb.root.addView(
            imageView,
            svgaHitBtnIndex,
            ConstraintLayout.LayoutParams(DisplayUtils.dp2px(context, 68f), DisplayUtils.dp2px(context, 68f))
        )

        //获取演唱波纹和欢呼按钮坐标。
        val startY = vb.svgaSingWave.y
        val startX = vb.svgaSingWave.x
        val moveDistance = abs(vb.viewCheersClickArea.y - startY)
        // Centres the icon horizontally on the wave. For example, a 434 px wave at x = 100 with a
        // 204 px icon gives (434 - 204) / 2 + 100 = 215. The end X is the same, so only the
        // control point bends the path sideways.
        val startDisX = (vb.svgaSingWave.measuredWidth - imageView.layoutParams.width) / 2f + startX
        val startDisY = vb.viewCheersClickArea.y - (vb.viewCheersClickArea.measuredHeight - imageView.layoutParams.height) / 2f

        val path = Path()
        path.moveTo(startDisX, startDisY)
        val endDisX = startDisX
        val endDisY = startY + (vb.svgaSingWave.measuredHeight - imageView.layoutParams.height) / 2f
        val controlX = startX + DisplayUtils.dp2px(context, 60f)
        // The control point sits 60 dp right of the wave's left edge and halfway across the
        // vertical gap, which curves the path into an arc.
        val controlY = startY + moveDistance / 2f
        //把移动的动画，加到path里面，画个圆滑的弧线。
        path.quadTo(controlX, controlY, endDisX, endDisY)

        val pathMeasure = PathMeasure()
        pathMeasure.setPath(path, false)
        val length = pathMeasure.length
        // Animates the distance along the path from 0 to length. Each frame converts it to a point
        // with getPosTan. When the end value arrives, the icon's listeners, its view and its count
        // slot are released.
        ValueAnimator.ofFloat(0f, length).apply {
            addUpdateListener { animation ->
                val distance = animation.animatedValue as Float
                val position = FloatArray(2)
                pathMeasure.getPosTan(distance, position, null)
                imageView.visible()
                imageView.x = position[0]
                imageView.y = position[1]
                if (distance >= length) {
                    animation.removeAllUpdateListeners()
                    vb.root.removeView(imageView)
                    cheersAnimImgCount -= 1
                }
            }
            duration = CHEERS_ANIM_DURATION
        }.start()
    }

    //开始撞击动画
    private fun startHitAnim() {
        // Each hit launches one flying icon, switches to the hitting UI and pulses the hit button.
        startCheersAnim()
        renderHittingUI()

        // The scale animator is built lazily on the first hit and started right away. Later
        // hits cancel and restart it, so rapid taps restart the 160 ms pulse.
        if (hitAnimator == null) {
            // The hit button scales 1.0 to 1.15 and back on both axes.
            hitAnimator = ValueAnimator.ofFloat(1.0f, 1.15f, 1.0f).apply {
                duration = 160
                addUpdateListener { animation ->
                    val scale = animation.animatedValue as Float
                    vb.svgaHitBtn.scaleX = scale
                    vb.svgaHitBtn.scaleY = scale
                }
            }
            hitAnimator?.start()
        } else {
            hitAnimator?.cancel()
            hitAnimator?.start()
        }
    }

    /**
     * Builds the two animators for others' cheers. The "xN" text springs through the scale
     * keyframes 0.3, 1, 1.8 and 1 over 650 ms, with alpha = min(scale, 1), so it is opaque from
     * scale 1 onward. Its first frame starts the 300 ms icon pop-in, which scales and fades the
     * icon from 0 to 1.
     */
    private fun initOtherCheersAnim() {
        otherCheersAnimator = ValueAnimator.ofFloat(0.3f, 1f, 1.8f, 1f).apply {
            interpolator = SpringInterpolator(0.8f)
            duration = 650
            addUpdateListener {
                val scale = it.animatedValue as Float
                vb.tvOtherCheers.scaleX = scale
                vb.tvOtherCheers.scaleY = scale
                vb.tvOtherCheers.alpha = min(scale, 1.0f)
                if (!othersCheersIconPlay) {
                    otherCheersIconAnimator.start()
                    othersCheersIconPlay = true
                }
            }
            // The listener supplied by the stage view model follows the text animator's lifecycle.
            addListener(viewModel.getOtherCheersAnimListener())
        }
        otherCheersIconAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = SpringInterpolator(0.45f)
            duration = 300
            addUpdateListener {
                val scale = it.animatedValue as Float
                vb.svgaOthersCheers.scaleX = scale
                vb.svgaOthersCheers.scaleY = scale
                vb.svgaOthersCheers.alpha = scale
            }
        }
    }

    // 长按连击动画
    private fun startLongClickAnim() {
        // Cancels any earlier emitter so only one runs. The job is tied to lifecycleScope, so it
        // also stops when that lifecycle ends. It hops to Main for each icon because views must be
        // touched there.
        vb.svgaHitWave.loops = -1
        vb.svgaHitWave.j()
        vb.svgaHitBtn.i()
        longClickAnimJob?.cancel()
        longClickAnimJob = lifecycleScope.launch(Dispatchers.Default) {
            delay(LONG_CLICK_DELAY / 24)
            while (true) {
                withContext(Dispatchers.Main) {
                    startCheersAnim()
                }
                delay(LONG_CLICK_DELAY / 24)
            }
        }
    }

    // 已下麦，显示空麦位提示
    private fun renderEmptyView() {
        // Clears the avatar, shows the empty-seat image and the unclicked cheers cover (an empty
        // URL if there is no config), shows the hint instead of progress and stops any hit.
        vb.ivSingerAvatar.setImageResource(0)
        vb.svgaSingWave.i()
        vb.svgaSingWave.setImageResource(R.drawable.live_sing_stage_user_empty)
        vb.svgaCheersGift.visible()
        vb.svgaCheersGift.i()
        vb.tvSingingInfo.text = context?.getString(R.string.live_sing_stage_info_empty)

        val cheerGiftConfig = singStageConfig?.cheerGiftConfig
        GlideImageLoader.loadImage(
            vb.svgaCheersGift.context,
            cheerGiftConfig?.unClickCoverUrl ?: "",
            vb.svgaCheersGift,
            0,
            0
        )
        showCheersProgress(isShow = false)
        sendCheersGiftViewModel.stopHit()
    }

    // 顯示正在欢呼
    private fun renderHittingUI() {
        // allGone hides progress, its text and the hint together. The cheers gift and all three
        // entry buttons also hide until hit state 3 restores them.
        showCheersProgress(allGone = true)
        vb.svgaHitWave.visible()
        vb.svgaHitBtn.visible()
        vb.svgaHitWave.j()
        vb.svgaHitBtn.j()
        vb.svgaCheersGift.gone()
        vb.btnAnchorGiftPanelEnter.gone()
        vb.btnSingRecordList.gone()
        vb.btnGiftPanelEnter.gone()
    }

    // 显示加油进度或提示(进度条\进度文字\加油提示)
    private fun showCheersProgress(isShow: Boolean = false, allGone: Boolean = false) {
        // allGone wins over isShow. For example, (isShow = true, allGone = true) hides all three,
        // and (false, false) shows only the hint.
        when {
            allGone -> {
                vb.tvCheersProgress.gone()
                vb.scCheersProgress.gone()
                vb.layoutCheersHint.gone()
            }
            isShow -> {
                vb.scCheersProgress.visible()
                vb.tvCheersProgress.visible()
                vb.layoutCheersHint.gone()
            }
            else -> {
                vb.tvCheersProgress.gone()
                vb.scCheersProgress.gone()
                vb.layoutCheersHint.visible()
            }
        }
    }

    /**
     * The lighting is bound even without a config. The hit resources and the stage background need
     * one.
     */
    private fun renderConfigUI(singStageConfig: LiveSingStageConfig?) {
        svgaLighting?.let {
            it.visible()
            PPResxManager.bindDefault(it, "key_live_sing_stage_lighting")
        }
        if (singStageConfig == null) {
            return
        }
        PPResxManager.bind(vb.svgaHitWave, "key_live_sing_stage_cheers_gift_hit_wave", false)
        PPResxManager.bind(vb.svgaHitBtn, "key_live_sing_stage_cheers_gift_hit", false)

        //点唱舞台实体背景
        svgaStageBg?.let {
            it.visible()
            val stageBgUrl = singStageConfig.stageBgUrl
            // An empty URL uses the local background. stageBgType 1 loads it as an image, and any
            // other type plays it as SVGA.
            if (stageBgUrl.isNullOrEmpty()) {
                it.setImageResource(R.drawable.live_sing_stage_bg)
            } else {
                if (singStageConfig.stageBgType == 1) {
                    GlideImageLoader.loadImage(vb.root.context, stageBgUrl, it, 0, 0)
                } else {
                    SvgaPlayUtils.playSvga(it, stageBgUrl, true)
                }
            }
        }
    }

    // 渲染点唱人信息
    private fun renderSingingInfo(seatUser: LiveFunSeat, orderUserName: String?, singerName: String?) {
        // Builds "<seat + 1> <singer>在唱", plus " - <orderer>点唱" when there is an orderer. Seats
        // are 0-based, so seat 2 shows "3".
        vb.tvSingingInfo.setTypeface(null)

        val portrait = seatUser
            .liveUser
            ?.portrait
            ?: ""
        GlideImageLoader.loadCircleImage(vb.ivSingerAvatar.context, portrait, vb.ivSingerAvatar)

        val spBuilder = SpannableStringBuilder()

        // 拼接麦位序号
        val seatStr = SpannableString("${seatUser.seat + 1}")

        // The seat number is 10 dp, because the AbsoluteSizeSpan dip flag is true.
        seatStr.setSpan(AbsoluteSizeSpan(10,true), 0, seatStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        seatStr.setSpan(
            LiveSingTextSpan(
                (seatUser.seat + 1).toString(),
                ResUtil.getColor(R.color.white_30),
                ResUtil.getColor(R.color.white),
                DisplayUtils.dipToPx(12f)
            ),
            0,
            seatStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // TypefaceSpan(Typeface) exists only from API 28, so older versions fall back to
        // CustomTypefaceSpan.
        if (Build.VERSION.SDK_INT >= 28) {
            val typeface = TypefaceUtils.getNumberTypeface()
            seatStr.setSpan(TypefaceSpan(typeface), 0, seatStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val oldCustomFont = TypefaceUtils.getNumberTypeface()
            seatStr.setSpan(
                CustomTypefaceSpan(oldCustomFont),
                0,
                seatStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        spBuilder.append(seatStr)
        spBuilder.append(" $singerName")
        val firstStr = SpannableString("在唱")
        val messageTitleColor = ContextCompat.getColor(vb.root.context, R.color.color_d986ff)
        firstStr.setSpan(
            ForegroundColorSpan(messageTitleColor),
            0,
            firstStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spBuilder.append(firstStr)
        if (!orderUserName.isNullOrEmpty()) {
            spBuilder.append(" - $orderUserName")
            val lastStr = SpannableString("点唱")
            val messageTitleColor1 = ContextCompat.getColor(vb.root.context, R.color.color_d986ff)
            lastStr.setSpan(
                ForegroundColorSpan(messageTitleColor1),
                0,
                lastStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spBuilder.append(lastStr)
        }
        // 设置内容
        if (vb.tvSingingInfo.text != spBuilder) {
            vb.tvSingingInfo.text = spBuilder
        }
    }

    /**
     * liveProduct is null without a config. The singer id is 0 when no record has arrived yet.
     */
    private fun onHitClick(liveProduct: LiveGiftProduct?){
        // 撞击波纹只播放一次
        vb.svgaHitWave.loops = 1
        //开始撞击动画
        startHitAnim()
        Logz.tag("tag_live_gift_send").d("send cheers gift click")
        sendCheersGiftViewModel.sendCheersGift(liveId,
            liveProduct,
            viewModel.getSingStageRecordLiveData().value?.singerId ?: 0L)
    }

    /**
     * 执行下台操作。
     */
    private fun performOffStage() {
        // The recordId is 0 when there is no record.
        val singRecord = viewModel.getSingStageRecordLiveData().value
        // 下麦埋点
        LiveSingTracker.onOffStageClick(liveId, singRecord?.recordId ?: 0L)

        val singSongCount = singRecord?.amount ?: 0
        // More than one song uses a titled dialog with the song count, otherwise a plain message
        // dialog. Both highlight the singer's name in nb_primary and, on confirm, call
        // operateSingRecord with the same arguments.
        if (singSongCount > 1) {
            activity?.let {
                val content = ResUtil.getString(
                    R.string.live_sing_record_off_stage_content,
                    singRecord?.singerName.toString(),
                    singSongCount
                )
                val spanStr = singRecord?.singerName.toString()
                val spanStrColor = ResUtil.getColor(R.color.nb_primary)
                it.showRichTextDialog(
                    "是否确定结束本次点唱服务？",
                    content,
                    listOf(
                        DialogRichTextSpanInfo(
                            spanStr,
                            spanStrColor
                        )
                    ),
                    onConfirm = {
                        stageOperationViewModel
                            .operateSingRecord(singRecord?.singerId ?: 0L, 3, singRecord?.recordId ?: 0L, 2)
                    },
                )
            }
        } else {
            activity?.let {
                val content = ResUtil.getString(
                    R.string.live_sing_stage_query_user_off_stage,
                    singRecord?.singerName ?: ""
                )
                val spanStr = singRecord?.singerName ?: ""
                val spanStrColor = ResUtil.getColor(R.color.nb_primary)
                it.showRichTextMessageDialog(
                    content,
                    "",
                    listOf(
                        DialogRichTextSpanInfo(
                            spanStr,
                            spanStrColor
                        )
                    ),
                    onConfirm = {
                        stageOperationViewModel
                            .operateSingRecord(singRecord?.singerId ?: 0L, 3, singRecord?.recordId ?: 0L, 2)
                    },
                )
            }
        }
    }

    /**
     * 渲染欢呼礼物按钮
     */
    private fun renderCheersGift(){
        // Returns early while hitting, so the idle cheers button never covers the hit animation.
        if(sendCheersGiftViewModel.isHitting()){
            return
        }
        vb.svgaCheersGift.visible()

        val url = singStageConfig?.cheerGiftConfig?.clickCoverUrl
        // 渲染未撞击的礼物ui
        if(url.isNullOrEmpty()){
            vb.svgaCheersGift.setImageResource(R.drawable.live_sing_stage_icon_cheers_gift)
        } else {
            // The first render loads the SVGA once, and the flag stops repeat loads while it is
            // pending. A failed load clears the flag, so the next render retries. After the first
            // play finishes, the cached entity is shown at its last frame.
            if(url.endsWith(".svga")){
                if (cheersIconSvgaPlayFinish) {
                    if (cheersIconEntity != null) {
                        vb.svgaCheersGift.setVideoItem(cheersIconEntity)
                        vb.svgaCheersGift.stepToPercentage(1.0, true)
                        vb.svgaCheersGift.i()
                    }
                } else {
                    if (!cheersIconSvgaPlay) {
                        cheersIconSvgaPlay = true
                        SVGALoadUtil.loadSvga(vb.svgaCheersGift, url, object : OnSvgaAnimationLoadListener {
                            override fun onLoadFailed(imageView: SVGAImageView) {
                                cheersIconSvgaPlay = false
                            }
                            override fun onLoadSuccess(imageView: SVGAImageView, entity: SVGAVideoEntity?) {
                                cheersIconEntity = entity
                                vb.svgaCheersGift.setVideoItem(entity)
                                vb.svgaCheersGift.h()
                            }
                        })
                    }
                }
            } else {
                GlideImageLoader.loadImage(vb.root.context, url, vb.svgaCheersGift, 0, 0)
            }
        }

        // Progress above 0 shows the bar and the text; 0 or unset shows the hint.
        if ((viewModel.getCheersProgressLiveData().value ?: 0) > 0) {
            showCheersProgress(isShow = true)
        } else {
            showCheersProgress(isShow = false)
        }
    }

    /**
     * 展示其他人欢呼的效果。
     */
    private fun showOtherCheers(isShow: Boolean) {
        // pivotX is the full text width, so scaling grows from the right edge. measuredHeight is 0
        // before the first layout, hence the 12 dp fallback for pivotY.
        if (isShow) {
            vb.tvOtherCheers.visible()
            vb.tvOtherCheers.pivotX = vb.tvOtherCheers.paint.measureText(vb.tvOtherCheers.text.toString())
            var pivotY = vb.tvOtherCheers.measuredHeight / 2f
            if (pivotY == 0f) {
                pivotY = DisplayUtils.dipToPx(12f).toFloat()
            }
            vb.tvOtherCheers.pivotY = pivotY
            vb.svgaOthersCheers.visible()
            otherCheersAnimator.start()
        } else {
            vb.svgaOthersCheers.i()
            vb.tvOtherCheers.gone()
            vb.svgaOthersCheers.gone()

            // Both animators are cancelled and the flag is reset, so the next show starts the icon
            // pop-in again.
            otherCheersAnimator.cancel()
            otherCheersIconAnimator.cancel()
            othersCheersIconPlay = false
        }
    }

    private fun openGiftPanel(source: Int, isNeedServiceDefaultSelect: Boolean = false) {
        // Only source 1 targets the current singer (0 without a record). Every other source sends
        // 0. The event is posted on the default EventBus.
        val singerUserId = when (source) {
            1 -> {
                viewModel.getSingStageRecordLiveData().value?.singerId ?: 0L
            }
            else -> 0L
        }
        EventBus.getDefault().post(
            LiveCheersEventMessage(
                true,
                17,
                4,
                source,
                liveId,
                singerUserId,
                isNeedServiceDefaultSelect
            )
        )
    }

    /**
     * An effect without a URL is ignored.
     */
    private fun playFullCheersEffect(liveEffectInfo: LiveEffectInfo){
        if (liveEffectInfo.url.isNullOrEmpty()) {
            return
        }
        if (!isFullCheersGiftEffectInit) {
            isFullCheersGiftEffectInit = true
            cheersGiftEffect?.setAnimViewScaleType(WalrusScaleType.FIT_CENTER)
            cheersGiftEffect?.setAnimListener(viewModel.getCheersEffectAnimListener())
        }
        cheersGiftEffect?.visible()
        // Stops any effect still playing so the new one replaces it. The effect plays as PAG with
        // one loop.
        cheersGiftEffect?.stopAnim()
        Logz.tag("tag_live_common_effect")
            .d("playFullCheersEffect(), url = ${liveEffectInfo.url}, type = ${liveEffectInfo.type}")
        cheersGiftEffect?.let {
            it.playAnim(WalrusAnimType.TYPE_PAG, WalrusAnimParams(liveEffectInfo.url).apply {
                setLoop(1)
            })
        }
    }
}


/**
 * An update listener that moves a view along a measured path. It shows the view at value 0 and
 * applies a scale pulse in between. At the path length it detaches itself, decrements the
 * fragment's icon count and removes the view.
 */
class PathAnimUpdateListener(
    private val measure: PathMeasure,
    private val view: ImageView,
    private val length: Float,
    private val animator: ValueAnimator,
    private val fragment: LiveSingStageFragment
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Sets the pulse height: scale peaks at 1 + 0.5 * 0.5 = 1.25 at mid-path.
     */
    private val scaleFactor = 0.5f
    /**
     * A single array reused for every frame's position.
     */
    private val posTan = floatArrayOf(0f, 0f)

    override fun onAnimationUpdate(anim: ValueAnimator) {
        val value = anim.animatedValue as Float
        measure.getPosTan(value, posTan, null)
        view.x = posTan[0]
        view.y = posTan[1]
        when (value) {
            0f -> view.visibility = View.VISIBLE
            length -> {
                animator.removeUpdateListener(this)
                fragment.cheersAnimImgCount--
                fragment.vb.root.removeView(view)
            }

            else -> {
                // grows during the first half of the path, then shrinks back
                val progress = value / length
                // For example, progress 0.25 gives scale 1.125, 0.5 gives 1.25, and 0.75 gives 1.5
                // - 0.375 = 1.125, so the scale is continuous at the midpoint.
                if (progress > 0.5) {
                    view.scaleX = 1 + scaleFactor - progress * scaleFactor
                    view.scaleY = 1 + scaleFactor - progress * scaleFactor
                } else {
                    view.scaleX = 1 + progress * scaleFactor
                    view.scaleY = 1 + progress * scaleFactor
                }
            }
        }
    }

}
