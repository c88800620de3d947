/*
 * Shows one room's preview page in the live home list: background, title, play mode, room number,
 * category label and a seat grid, plus controls to switch rooms, toggle preview audio and enter
 * the room. The view is its own LifecycleOwner. Attaching sets STARTED and observes the
 * LiveHomeLivePreviewViewModel's speaker and mic LiveData. Detaching sets DESTROYED and clears
 * speaking flags. setData stores the bean and renders layout, base info and seats. bindPosition
 * then sets the audio button, auto-enter countdown, tips timer and arrows, and reads previewData
 * for sing-mode checks. Speaker and mic events change the UI only when liveId equals the
 * ViewModel's preview live id.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.livehome.bean.LiveHomeLivePreviewBaseInfoBean
import com.zentezo.zalnera.live.livehome.bean.LiveHomeLivePreviewBean
import com.zentezo.zalnera.live.livehome.bean.LiveHomeLivePreviewSeatBean
import com.zentezo.zalnera.live.livehome.mvvm.LiveHomeLivePreviewViewModel
import com.zentezo.zalnera.live.livehome.provider.LiveHomeLivePreviewEntertainmentSeatProvider
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean
import com.zentezo.zalnera.livebusiness.kotlin.livehome.LiveHomeLayoutConst
import com.zentezo.zalnera.livebusiness.kotlin.widget.SafeGridLayoutManager
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.base.ext.asString
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.dpFloat
import com.zalnera.base.ext.findViewModel
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.isNotNullOrEmpty
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.visible
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.base.utils.bindView
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.svga.SvgaLocalManager
import com.zalnera.common.widget.SVGAEnableImageView
import com.zalnera.component.ui.widget.PPIconFontTextView
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCardFootNote
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.cobub.LiveHomeExposureUtil
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1

/**
 * @Description 直播间首页列表-预览item
 *
 * 预览房间相关UI的封装布局<br>
 *
 * 1、基础信息（背景、标题、玩法、房间号、标签）<br>
 * 2、UI调整（左右箭头、语音操作按钮、进入房间的UI、tips提示）<br>
 * 3、座位UI<br>
 * 4、点击交互：进入房间、切换房间、开关语音<br>
 */
class LiveHomeLivePreviewItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), LifecycleOwner {

    /**
     * 房间名文字
     */
    private val roomNameView: TextView by bindView(R.id.tvRoomName)

    /**
     * 房间类型文字
     */
    private val roomLabelView: TextView by bindView(R.id.tvRoomLabel)

    /**
     * 房间玩法文字
     */
    private val roomStatusView: TextView by bindView(R.id.tvRoomStatus)

    /**
     * 房间玩法Icon
     */
    private val roomStatusIconView: ImageView by bindView(R.id.ivRoomStatus)

    /**
     * 房间号
     */
    private val roomIdNumView: PPIconFontTextView by bindView(R.id.tvRoomIdNum)

    /**
     * 座位布局
     */
    private val seatsView: RecyclerView by bindView(R.id.rvLiveSeat)

    /**
     * 语音操作按钮
     */
    private val voiceOperationView: PPIconFontTextView by bindView(R.id.tvVoiceOperation)

    /**
     * 进入房间PAG
     */
    private val enterTimeView: WalrusAnimView by bindView(R.id.pagEnterTime)

    /**
     * SVGA
     */
    private val svgaPlayerView: SVGAEnableImageView by bindView(R.id.svgaPlayer)

    /**
     * 进入房间的文字
     */
    private val enterRoomTextView: TextView by bindView(R.id.tvEnterRoom)

    /**
     * 房间背景
     */
    private val previewBgView: ImageView by bindView(R.id.ivBgPreview)

    /**
     * 左箭头
     */
    private val leftArrowView: TextView by bindView(R.id.tvLeftArrow)

    /**
     * 右箭头
     */
    private val rightArrowView: TextView by bindView(R.id.tvRightArrow)

    /**
     * 标题区域
     */
    private val titleContainerView: ConstraintLayout by bindView(R.id.crTitleContainer)

    /**
     * K歌时演唱者用户信息布局
     */
    private val singSeatView: LiveHomeLivePreviewSingSeatItemView by bindView(R.id.livePreviewNjUser)

    /**
     * 背景阴影
     */
    private val bgShadeView: ImageView by bindView(R.id.ivBgShade)

    /**
     * 提示Tips
     */
    private val tipsView: PPTipView by bindView(R.id.ppTipsView)

    /**
     * This is read from LiveHomeLayoutConst in applySizes. It only feeds the left margin passed to
     * the background image loader.
     */
    private var baseOffset: Float = 0f

    /**
     * 预览的房间ID
     */
    private var liveId: Long? = 0L

    /**
     * 预览的数据
     */
    private var previewData: LiveHomeLivePreviewBean? = null

    /**
     * 座位的适配器
     */
    private var seatAdapter: LzMultipleItemAdapter<LiveHomeLivePreviewSeatBean>? = null

    /**
     * 提示Tips的协程Job
     */
    private var showTipsJob: Job? = null

    /**
     * The registry is created on first access to lifecycle and takes this view as its owner. Every
     * state change in the attach and detach callbacks goes through this one instance.
     */
    private val lifecycleRegistryLazy = lazy { LifecycleRegistry(this) }

    init {
        View.inflate(context, R.layout.live_livehome_live_preview_detail_item_view, this)
        applySizes()
        initViews()
        initListeners()
    }

    override val lifecycle: Lifecycle
        get() {
            return lifecycleRegistryLazy.value
        }

    /**
     * Reaching STARTED makes LiveData deliver to observers bound to this owner. observeViewModel
     * runs on every attach, so observers are registered again each time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistryLazy.value.currentState = Lifecycle.State.STARTED
        observeViewModel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED makes LiveData remove the observers bound to this owner. Speaking flags are
        // then reset so the seats do not keep their last speaking state.
        lifecycleRegistryLazy.value.currentState = Lifecycle.State.DESTROYED
        // 重置说话UI
        resetSpeakers()
    }

    /**
     * 设置数据
     */
    fun setData(data: LiveHomeLivePreviewBean) {
        // The steps run in a fixed order. The seat area is positioned and the sing host bound
        // first, base info then updates liveId, and the seat list is filled last. In sing mode
        // only the first four seats are listed.
        previewData = data
        updateSeatLayout(data)
        // 设置基础信息
        renderBaseInfo(data.liveBaseInfo, data.category)
        // 设置座位布局
        renderSeats(
            data.seatInfos,
            data.liveBaseInfo?.isSingMode ?: false
        )
    }

    /**
     * 渲染房间基础信息
     *
     * @param baseInfo 房间基础信息
     * @param footer 房间类型
     */
    private fun renderBaseInfo(
        baseInfo: LiveHomeLivePreviewBaseInfoBean?,
        footer: LiveCardFootNote?
    ) {
        // 渲染基础信息
        liveId = baseInfo?.liveId
        // When baseInfo is null, the texts and background keep their previous values, but liveId
        // has already been set to null.
        baseInfo?.let {
            roomNameView.text = it.liveTitle
            LZImageLoader.getInstance().displayImage(it.playWayIcon ?: "", roomStatusIconView)
            roomStatusView.text = it.playWayDesc
            roomIdNumView.text = it.band.toString()
            // The shade stays hidden until the background load reports success. A failed load
            // leaves only the placeholder, with no shade.
            bgShadeView.gone()
            // The image width is the screen width plus 32 dp. The left margin is baseOffset plus
            // the screen width plus 35 dp, and the right margin is 12 dp. All of these are passed
            // to GlideUtils.loadRoundImage.
            GlideUtils.loadRoundImage(
                previewBgView.context,
                it.liveRoomBgUrl ?: "",
                previewBgView,
                width = ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) + 32.dp,
                leftMargin = (baseOffset).toInt() + ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) + 35.dp,
                rightMargin = 12.dp,
                placeholderResId = R.drawable.live_livehome_live_preview_bg_defalut,
                onLoadingComplete = { status ->
                    if (status) {
                        bgShadeView.visible()
                    }
                }
            )
        }

        // 渲染房间标签
        renderRoomLabel(footer)
    }

    /**
     * 设置房间类型Label
     */
    private fun renderRoomLabel(footer: LiveCardFootNote?) {
        val categoryName = footer?.categoryName ?: ""
        // A null footer or an empty category name hides the label.
        if (TextUtils.isEmpty(categoryName)) {
            roomLabelView.gone()
        } else {
            roomLabelView.visible()
            roomLabelView.text = footer?.categoryName ?: ""
            footer?.let {
                // runCatching swallows exceptions thrown while parsing the color strings. If
                // parsing fails, the label stays visible with its text but without the new colors.
                // Null colors fall back to "#000000".
                runCatching {
                    roomLabelView.setTextColor(Color.parseColor(it.color ?: "#000000"))
                    ShapeUtils.of(0)
                        .solidColor(it.bgColor ?: "#000000")
                        .corner(70f)
                        .into(roomLabelView)
                }
            }
        }
    }

    /**
     * 渲染座位信息<br>
     * 1、渲染普通座位<br>
     * 2、渲染K歌模式下座位前四个<br>
     */
    private fun renderSeats(
        seatInfos: List<LiveHomeLivePreviewSeatBean>?,
        isSingModel: Boolean
    ) {
        // A null list leaves the adapter's data untouched. In sing mode the list is capped at four
        // seats: 6 seats become subList(0, 4) (indices 0 to 3), while 3 seats are all added.
        seatInfos?.let {
            seatAdapter?.run {
                getData().clear()
                if (isSingModel) {
                    if (it.size < 4) {
                        addData(it)
                    } else {
                        addData(it.subList(0, 4))
                    }
                } else {
                    addData(it)
                }
            }
        }
    }

    /**
     * 渲染座位说话中UI<br>
     */
    private fun onSpeakersChanged(speakers: List<LiveSpeakerStateBean>) {
        // Events for a room other than the one the ViewModel is previewing are dropped. An empty
        // list first clears every speaking flag, then the host and seat passes run on the same
        // list.
        if (liveId == getLivePreviewModel()?.getPreviewLiveId()) {
            if (speakers.isEmpty()) {
                // 重置所有说话动画
                resetSpeakers()
            }
            // K歌状态刷新座位
            updateSingSpeakers(speakers)
            // 刷新普通座位说话中UI
            refreshSeatSpeakState(speakers)
        }
    }

    /**
     * K歌状态下更新主播说话中UI<br>
     */
    private fun updateSingSpeakers(speakers: List<LiveSpeakerStateBean>) {
        // This runs in sing mode only. With singerId 0, the host's state is taken from the
        // matching speaker entry, and the host seat is rebound only if the state changed. For
        // example, stored 0 and status 1 become 1 and trigger a rebind. With any other singerId, a
        // speaking host is forced to 0 and rebound.
        previewData?.run {
            // K歌房并且歌手id为0
            if (liveBaseInfo?.isSingMode == true && singerId == 0L) {
                var isNeedRefresh = false
                // 在说话列表中查找主持人
                for (index in speakers.indices) {
                    // Only the first entry whose uniqueId matches the host is used; break stops
                    // the scan. Status 1 means speaking, and any other status is stored as 0.
                    if (njUser?.uniqueId == speakers[index].uniqueId) {
                        if (njUser?.speakState != speakers[index].status) {
                            // 状态发生改变，需要刷新布局
                            if (speakers[index].status == 1) {
                                njUser?.speakState = 1
                            } else {
                                njUser?.speakState = 0
                            }
                            isNeedRefresh = true
                        }
                        break
                    }
                }
                if (isNeedRefresh) {
                    singSeatView.bindData(this)
                }
            } else {
                if (liveBaseInfo?.isSingMode == true) {
                    // K歌模式下重置主持人说话状态
                    if (njUser?.speakState == 1) {
                        njUser?.speakState = 0
                        singSeatView.bindData(this)
                    }
                }
            }
        }
    }

    /**
     * 刷新座位说话中UI
     */
    private fun refreshSeatSpeakState(
        speakers: List<LiveSpeakerStateBean>
    ) {
        // 需要刷新item的索引
        val needRefreshIndex: MutableList<Int> = mutableListOf()
        // Every seat is compared with every speaker, so the cost is seats times speakers. Seats
        // whose user is absent from the list keep their current flag. Example: seat 2 stored 0 and
        // its speaker reports 1, so it is set to 1 and only row 2 is notified.
        seatAdapter?.let { adapter ->
            adapter.getData()?.let { infos ->
                for (index in infos.indices) {
                    for (i in speakers.indices) {
                        if (infos[index].userInfo?.uniqueId == speakers[i].uniqueId) {
                            if (infos[index].speakState != speakers[i].status) {
                                if (speakers[i].status == 1) {
                                    infos[index].speakState = 1
                                } else {
                                    infos[index].speakState = 0
                                }
                                needRefreshIndex.add(index)
                            }
                        }
                    }
                }
                if (needRefreshIndex.isNotNullOrEmpty()) {
                    needRefreshIndex.forEach {
                        // Only changed rows are notified. With change animations disabled in
                        // initSeatList, the rows rebind without a flash.
                        seatAdapter?.notifyItemChanged(it)
                    }
                }
            }
        }
    }

    /**
     * 根据K歌状态更新布局<br>
     *
     * K歌模式时，座位区域位于标题下方并展示主持人布局<br>
     * 非K歌时，座位区域居中
     */
    private fun updateSeatLayout(data: LiveHomeLivePreviewBean?) {
        // A fresh LayoutParams replaces all previous constraints, so constraints from the other
        // mode do not carry over.
        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val isDance = data?.liveBaseInfo?.isSingMode == true
        // isDance is true exactly when isSingMode is true. That can only happen when data is
        // non-null, so the data!! below holds. In sing mode the seats sit below the title, with a
        // 68 dp top margin scaled by getScaleRatio. Otherwise they are centered inside
        // clPreviewDetailItemView.
        if (isDance) {
            // K歌模式
            singSeatView.visible()
            layoutParams.apply {
                topToBottom = titleContainerView.id
                startToStart = R.id.clPreviewDetailItemView
                endToEnd = R.id.clPreviewDetailItemView
                topMargin = (68.dp * LiveHomeLayoutConst.getScaleRatio()).toInt()
                marginStart = 40.dp
                marginEnd = 40.dp
            }
            // 绑定数据
            singSeatView.bindData(data!!)
        } else {
            // 非K歌模式
            singSeatView.gone()
            layoutParams.apply {
                topToTop = R.id.clPreviewDetailItemView
                startToStart = R.id.clPreviewDetailItemView
                endToEnd = R.id.clPreviewDetailItemView
                bottomToBottom = R.id.clPreviewDetailItemView
                marginStart = 40.dp
                marginEnd = 40.dp
            }
        }
        seatsView.layoutParams = layoutParams
    }

    /**
     * 重置座位状态
     */
    private fun resetSpeakers() {
        // Every seat flagged as speaking is set back to 0 and only those rows are notified. In
        // sing mode the host flag is cleared too, and the host seat is rebound.
        val needRefreshIndex: MutableList<Int> = mutableListOf()
        seatAdapter?.let { adapter ->
            adapter.getData()?.let { infos ->
                for (index in infos.indices) {
                    if (infos[index].speakState == 1) {
                        infos[index].speakState = 0
                        needRefreshIndex.add(index)
                    }
                }
                if (needRefreshIndex.isNotNullOrEmpty()) {
                    needRefreshIndex.forEach {
                        seatAdapter?.notifyItemChanged(it)
                    }
                }
            }
        }
        // 如果是K歌
        runIfSingMode {
            previewData?.njUser?.speakState = 0
            previewData?.let {
                singSeatView.bindData(it)
            }
        }
    }

    /**
     * 适配间距
     */
    private fun applySizes() {
        // This runs once from init, before the first layout. So editing the existing layoutParams
        // in place takes effect without a separate layout request. Each design size is multiplied
        // by getScaleRatio and truncated: with ratio 0.9, the 30 dp voice button becomes 27 dp
        // worth of pixels.
        baseOffset = LiveHomeLayoutConst.getBaseOffset()
        // 头布局字体大小
        roomNameView.textSize = 14 * LiveHomeLayoutConst.getScaleRatio()
        // 标题
        val titleLayoutParams = titleContainerView.layoutParams as ConstraintLayout.LayoutParams
        titleLayoutParams.topMargin = (12.dp * LiveHomeLayoutConst.getScaleRatio()).toInt()
        // 底部按钮
        voiceOperationView.textSize = 16 * LiveHomeLayoutConst.getScaleRatio()
        val voiceOperationLayoutParams = voiceOperationView.layoutParams as ConstraintLayout.LayoutParams
        voiceOperationLayoutParams.bottomMargin = (12.dp * LiveHomeLayoutConst.getScaleRatio()).toInt()
        voiceOperationLayoutParams.width = (30.dp * LiveHomeLayoutConst.getScaleRatio()).toInt()
        voiceOperationLayoutParams.height = (30.dp * LiveHomeLayoutConst.getScaleRatio()).toInt()
        val enterTimeLayoutParams = enterTimeView.layoutParams as ConstraintLayout.LayoutParams
        enterTimeLayoutParams.width = (124.dp * LiveHomeLayoutConst.getScaleRatio()).toInt()
        enterTimeLayoutParams.height = (30.dp * LiveHomeLayoutConst.getScaleRatio()).toInt()
        val svgaParams = svgaPlayerView.layoutParams as ConstraintLayout.LayoutParams
        svgaParams.width = (14.dp * LiveHomeLayoutConst.getScaleRatio()).toInt()
        svgaParams.height = (14.dp * LiveHomeLayoutConst.getScaleRatio()).toInt()
        enterRoomTextView.textSize = 12 * LiveHomeLayoutConst.getScaleRatio()
        // 房间玩法
        val roomStatusLayoutParams = roomStatusIconView.layoutParams as ConstraintLayout.LayoutParams
        roomStatusLayoutParams.width = (18.dp * LiveHomeLayoutConst.getScaleRatio()).toInt()
        roomStatusLayoutParams.height = (18.dp * LiveHomeLayoutConst.getScaleRatio()).toInt()
        roomStatusView.textSize = 11 * LiveHomeLayoutConst.getScaleRatio()
        // Tips
        tipsView.translationX = (-17).dp * LiveHomeLayoutConst.getScaleRatio()
        val tipsLayoutParams = tipsView.layoutParams as ConstraintLayout.LayoutParams
        tipsLayoutParams.bottomMargin = (4.dp * LiveHomeLayoutConst.getScaleRatio()).toInt()
        // 左箭头
        val leftArrowLayoutParams = leftArrowView.layoutParams as ConstraintLayout.LayoutParams
        leftArrowLayoutParams.width = (36.dp * LiveHomeLayoutConst.getScaleRatio()).toInt()
        // 右箭头
        val rightArrowLayoutParams = rightArrowView.layoutParams as ConstraintLayout.LayoutParams
        rightArrowLayoutParams.width = (36.dp * LiveHomeLayoutConst.getScaleRatio()).toInt()
    }

    /**
     * The left arrow calls switchRoom(true) and reports "previous_one"; the right arrow calls
     * switchRoom(false) and reports "next_one". Voice toggling reads the mic LiveData's current
     * value, so a null value counts as off and the click turns audio on. Every action is skipped
     * when no ViewModel is found.
     */
    fun initListeners() {
        // 向上滑动
        leftArrowView.click {
            getLivePreviewModel()?.run {
                switchRoom(true)
                reportAction("previous_one")
            }
        }
        // 向下滑动
        rightArrowView.click {
            getLivePreviewModel()?.run {
                switchRoom(false)
                reportAction("next_one")
            }
        }
        // 语音是否开启
        voiceOperationView.click {
            getLivePreviewModel()?.run {
                if (getMicOpenData()?.value == true) {
                    // 静音模式
                    setMicOpen(false)
                    reportAction("turn_off")
                } else {
                    // 开启语音
                    setMicOpen(true)
                    reportAction("turn_on")
                }
            }
        }
        // 进入房间
        enterTimeView.setOnClickListener {
            enterRoom()
        }
    }

    /**
     * 进入房间
     */
    private fun enterRoom(reportClick: Boolean = true) {
        // Nothing happens without a liveId. The tips are dismissed before the ViewModel enters the
        // room. The countdown path passes reportClick false, and click paths use the default true.
        previewData?.liveBaseInfo?.liveId?.let { id ->
            dismissTips()
            getLivePreviewModel()?.enterRoom(
                context,
                id,
                reportClick
            )
        }
    }

    /**
     * 如果是K歌模式，执行逻辑
     */
    private fun runIfSingMode(block: () -> Unit) {
        previewData?.let {
            if (it.liveBaseInfo?.isSingMode == true) {
                block()
            }
        }
    }

    /**
     * 重置进房的动画
     */
    private fun resetEnterRoomAnim() {
        // This returns the enter button to its manual state: it stops the PAG if it is running and
        // shows the "click to enter" text and background.
        if (enterTimeView.isRunning) {
            enterTimeView.stopAnim()
        }
        enterRoomTextView.text =
            R.string.live_live_home_preview_click_enter_room.asString()
        enterTimeView.setBackgroundResource(R.drawable.live_live_home_bg_enter_room)
    }

    /**
     * 播放中的svga动画
     */
    private fun playPlayingSvga() {
        enterTimeView.setBackgroundResource(R.drawable.live_live_home_bg_enter_room)
        svgaPlayerView.visible()
        // A cached video entity from SvgaLocalManager is preferred. Without one, the animation is
        // loaded from the bundled "svga/anim_live_playing.svga" asset.
        val videoEntity = SvgaLocalManager.getPlayingVideoEntity()
        videoEntity?.let {
            svgaPlayerView.setVideoItem(videoEntity)
            svgaPlayerView.startAnimation()
        } ?: kotlin.run {
            SVGAUtil.loadSvga(svgaPlayerView, "svga/anim_live_playing.svga", true)
        }
    }

    /**
     * 停止语音播放svga
     */
    private fun stopPlayingSvga() {
        // The SVGA is stopped and hidden only while it is visible, so calling this again is
        // harmless.
        if (svgaPlayerView.isVisible()) {
            if (svgaPlayerView.isAnimating) {
                svgaPlayerView.stopAnimation()
            }
            svgaPlayerView.gone()
        }
    }

    /**
     * 开始进房倒计时
     */
    private fun startEnterCountdown() {
        // Each call replaces the animation listener and replays the countdown PAG. When the PAG
        // finishes, the room is entered without a click report, and an "automatic" enter-room
        // exposure is sent. Stopping the animation through resetEnterRoomAnim or resetView is how
        // the auto-enter is cancelled.
        enterRoomTextView.text =
            R.string.live_live_home_preview_auto_enter_room.asString()
        // 关闭语音开启自动进入房间的pag动画
        val params = WalrusAnimParams(
            "assets://pag/live_livehome_preview_time_down.pag"
        ).apply {
            smallPagAnim = true
        }
        enterTimeView.setAnimListener(object : WalrusAnimListener {
            override fun onAnimationStart() {
                super.onAnimationStart()
                enterTimeView.setBackgroundResource(R.drawable.live_live_home_bg_enter_room)
            }

            override fun onAnimationEnd() {
                // 自动进入房间
                enterRoom(reportClick = false)
                LiveHomeExposureUtil.reportEnterRoom(
                    "",
                    "automatic",
                    LiveHomeExposureSource.ComeServerSource.fromValue(0)
                )
            }
        })
        enterTimeView.playAnim(
            WalrusAnimType.TYPE_PAG,
            params
        )
    }

    /**
     * 根据位置刷新语音、Tips及箭头UI
     */
    fun bindPosition(position: Int) {
        // Audio on means the playing SVGA is hidden and the auto-enter countdown starts. Audio off
        // or null means the SVGA plays and the enter button returns to its manual state. The
        // sing-mode check relies on previewData, so setData should run first.
        if (getLivePreviewModel()?.getMicOpenData()?.value == true) {
            voiceOperationView.text =
                R.string.live_live_home_ic_voice_open.asString()
            stopPlayingSvga()
            startEnterCountdown()
        } else {
            playPlayingSvga()
            resetEnterRoomAnim()
            voiceOperationView.text =
                R.string.live_live_home_ic_voice_close.asString()
        }

        // K歌模式，初始波纹状态
        runIfSingMode {
            singSeatView.markSingWaveShown()
        }
        // 设置Tips的倒计时
        startTipsTimer()

        // The first position (0) hides the left arrow, and every other position shows it.
        if (position == 0) {
            leftArrowView.gone()
        } else {
            leftArrowView.visible()
        }
    }

    private fun dismissTips() {
        // runCatching keeps a failure in cancelling the job or dismissing the tips from escaping
        // into the calling path.
        runCatching {
            showTipsJob?.cancel()
            tipsView.dismiss()
        }
    }

    /**
     * 重置切换房间的item
     */
    fun resetView() {
        // This is used when the page stops being the current room. It stops the SVGA and the
        // countdown PAG, so no automatic enter fires. It also cancels the tips, stops the sing
        // ripple and clears speaking flags.
        stopPlayingSvga()
        if (enterTimeView.isRunning) {
            enterTimeView.stopAnim()
        }
        // 关闭Tips
        dismissTips()
        //  K歌清除波纹
        runIfSingMode {
            singSeatView.stopSingAnimation()
        }
        // 重置说话UI
        resetSpeakers()
    }

    /**
     * 监听ViewModel的变化<br>
     * 1、说话状态的变化<br>
     * 2、声音的开启和关闭<br>
     */
    fun observeViewModel() {
        // Observers are registered only when the context is a FragmentActivity. On other contexts
        // the page never receives speaker or mic updates.
        if (context is FragmentActivity) {
            getLivePreviewModel()?.run {
                getSpeakersData()?.observe(this@LiveHomeLivePreviewItemView, { speakers ->
                    onSpeakersChanged(speakers)
                })
                getMicOpenData()?.observe(this@LiveHomeLivePreviewItemView, { micOpen ->
                    // 是当前展示的房间
                    if (liveId == getLivePreviewModel()?.getPreviewLiveId()) {
                        if (micOpen) {
                            voiceOperationView.text =
                                R.string.live_live_home_ic_voice_open.asString()
                            stopPlayingSvga()
                            startEnterCountdown()
                            dismissTips()
                            ModuleServiceUtil.MusicService.service.pause()
                        } else {
                            voiceOperationView.text =
                                R.string.live_live_home_ic_voice_close.asString()
                            playPlayingSvga()
                            resetEnterRoomAnim()
                        }
                    }
                })
            }
        }
    }

    fun initViews() {
        // 进房动画
        svgaPlayerView.setOnDetached(false)
        // 语音操作按钮
        ShapeUtils.of(0)
            .solidColorRes(R.color.nb_white_10)
            .stroke(1, R.color.nb_white_30)
            .corner(32.dp.toFloat())
            .into(voiceOperationView)
        // 初始化座位
        initSeatList()
        // 初始化Tips
        initTips()
    }

    /**
     * 初始化座位列表
     */
    private fun initSeatList() {
        // The grid has four columns. The recycled pool keeps up to 8 holders for each of view
        // types 0 and 1, and nested scrolling is off.
        seatAdapter =
            LzMultipleItemAdapter(seatsView, LiveHomeLivePreviewEntertainmentSeatProvider())
        seatsView.apply {
            adapter = seatAdapter
            layoutManager = SafeGridLayoutManager(context, 4).apply {
                setScrollEnabled(true)
            }
            recycledViewPool.setMaxRecycledViews(0, 8)
            recycledViewPool.setMaxRecycledViews(1, 8)
            isNestedScrollingEnabled = false
            // Item的刷新动画时间设置为0，在调用notify更新item界面时，不进行动画加载
            (itemAnimator as DefaultItemAnimator).changeDuration = 0
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * 初始化Tips
     */
    private fun initTips() {
        tipsView.apply {
            // InitTipsAnimation plays on each show. Dismissing the tips sets the view to GONE, so
            // a dismissed tip takes no space.
            setOnShowListener(InitTipsAnimation)
            setOnDismissListener {
                tipsView.gone()
            }
        }
    }

    /**
     * Any still-running timer is cancelled first, so only one pending show exists. The job runs in
     * the ViewModel's scope rather than this view's lifecycle, which is why dismissTips and
     * resetView cancel it explicitly.
     */
    private fun startTipsTimer() {
        // 关闭之前的协程
        showTipsJob?.run {
            if (!isCompleted && !isCancelled && isActive) {
                cancel()
            }
        }
        if (getLivePreviewModel()?.getMicOpenData()?.value == true) {
            // 语音开启的时候，不展示tips
            return
        }
        // 开启倒计时
        showTipsJob = getLivePreviewModel()?.viewModelScope?.launch {
            // After 5000 ms the tips appear only if the mic value is exactly false. A null value
            // or audio turned on during the wait suppresses them.
            delay(5000)
            if (getLivePreviewModel()?.getMicOpenData()?.value == false) {
                // 展示Tips
                tipsView.visible()
                tipsView.show()
            }
        }
    }

    /**
     * 获取预览的ViewModel
     */
    private fun getLivePreviewModel(): LiveHomeLivePreviewViewModel? {
        // This returns null when findViewModel cannot supply the ViewModel. Every caller then
        // skips its work through a safe call.
        return findViewModel(
            LiveHomeLivePreviewViewModel::class.java
        )
    }

    companion object

    /**
     * An object implementing Function1 serves as the show listener. It slides the tip from 20 dp
     * below up to its resting place while fading it from 0 to 1 alpha, together over 300 ms at
     * linear speed.
     */
    internal object InitTipsAnimation : Function1<PPTipView, Unit> {
        override fun invoke(tipView: PPTipView) {
            // 上移并淡入
            val move = ObjectAnimator.ofFloat(tipView, "translationY", 20.dpFloat, 0f)
            val fade = ObjectAnimator.ofFloat(tipView, "alpha", 0f, 1f)
            val set = AnimatorSet().apply {
                playTogether(move, fade)
                duration = 300L   // 动画时间
                interpolator = LinearInterpolator()
            }
            set.start()
        }
    }
}
