/*
 * Shows a preview card for one live room: its name, user mark, foot-note icon, topic, room
 * background image and seat container. setMediaCard points the view at a room id. onBindData then
 * applies cached fun and assist data from HomeImmersiveViewModel and, once per registry
 * attachment, observes preload LiveData and FunSeatViewModel refresh events, each filtered by the
 * current liveId. A two-bit flag field stops each kind of data from being applied twice until the
 * flags are cleared. A global layout listener publishes the seat container's bottom edge through a
 * LiveData for PK positioning, and detaching removes that listener and resets liveId to 0.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.zentezo.ktv.bean.KTVPlayStateBean
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import com.zentezo.ktv.lyric.bean.LyricProgress
import com.zentezo.ktv.mvvm.KTVViewModel
import com.zentezo.zalnera.live.component.roomSeat.ui.flow.UiEvent
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.bean.immersive.LiveHomeAssistData
import com.zentezo.zalnera.live.livehome.bean.immersive.LiveHomeFunData
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeImmersiveViewModel
import com.zentezo.zalnera.live.livehome.ui.fragment.LiveHomeImmersiveFragment
import com.zentezo.zalnera.live.livehome.ui.fragment.getLiveDefBackground
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunSeatViewModel
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewHomePreviewLayoutBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LiveHomePreviewLayout : ConstraintLayout {
    /**
     * Holds the last seen bottom edge of seatContainer in pixels, starting at 0 before any layout
     * pass.
     */
    private val pkLocationLiveData = MutableLiveData(0)

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // 座位容器底部位置变化时更新 PK 位置
        val currentBottom = binding.seatContainer.bottom
        val value: Int? = pkLocationLiveData.value
        // A global layout callback fires on any layout in the tree, so the value is only written
        // when the bottom actually moved; this spares observers repeated notifications.
        if (value == null || currentBottom != value) {
            pkLocationLiveData.value = currentBottom
        }
    }

    /**
     * Declared before init, so the binding exists when init and a possibly immediate view-model
     * callback reach onBindData.
     */
    private val binding = LiveViewHomePreviewLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 关联的 ViewModel
     */
    private lateinit var vm: HomeImmersiveViewModel

    /**
     * 当前绑定的直播间ID
     */
    private var liveId = 0L

    /**
     * 位掩码：标记哪些数据已应用
     * bit0 (1): FunData 已应用
     * bit1 (2): AssistData 已应用
     */
    private var bindFlags = 0

    /**
     * 房主信息（从房间信息中缓存）
     */
    private var roomOwner: SimpleUser? = null

    /**
     * 是否为沉浸式布局
     */
    private var immersiveLayout: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // The callback assigns vm before binding, and onBindData's isInitialized guard covers
        // every call that comes before it.
        PPVMOwnsProviders.of(this, HomeImmersiveViewModel::class.java) {
            vm = it
            onBindData()
        }
        binding.roomBg.background = getLiveDefBackground()
        binding.liveUserMark.background = ShapeUtils.of(0)
            .solidColor(R.color.black_20)
            .cornerRadius(4f)
            .build()
    }

    val mirrorDrawable: Drawable
        get() = binding.roomBg.getMirrorDrawable()

    /**
     * 返回 PK 位置的 LiveData
     */
    val updatePkLocationLiveData: MutableLiveData<Int>
        get() = pkLocationLiveData

    /**
     * 获取 ViewBinding 实例
     */
    val vb: LiveViewHomePreviewLayoutBinding
        get() = binding

    /**
     * 拉取并应用缓存数据，同时订阅预加载事件。
     */
    private fun onBindData() {
        // Called from the view-model callback in init, from onAttachedToWindow and from
        // setMediaCard for a new room while attached, and does nothing until vm has been assigned.
        if (!::vm.isInitialized) return
        //查询缓存
        vm.queryFunData(liveId)?.takeIf { bindFlags and 1 != 1 }?.run {
            // The bit is set before applying, so a later preload delivery for the same room is
            // skipped.
            bindFlags = bindFlags or 1
            updateSeatContainer(this)
        }
        vm.queryAssistData(liveId)?.takeIf { bindFlags and 2 != 2 }?.run {
            bindFlags = bindFlags or 2
            applyRoomBg(this)
        }

        //订阅缓存更新
        if (LifecycleOwnerRegistry.isAttached(this)) return
        // The isAttached check above limits registration of these observers and the event
        // collection to calls made while the registry reports this view unattached; other calls
        // only re-read the cache. Each handler compares against liveId at delivery time, so it
        // follows later room switches.
        val lifecycleOwner = LifecycleOwnerRegistry.attach(this)
        vm.getPreloadFunData().observe(lifecycleOwner) { data ->
            if (data.liveId == liveId && bindFlags and 1 != 1) {
                bindFlags = bindFlags or 1
                updateSeatContainer(data)
            }
        }
        vm.getPreloadAssistData().observe(lifecycleOwner) { data ->
            if (data.liveId == liveId && bindFlags and 2 != 2) {
                bindFlags = bindFlags or 2
                applyRoomBg(data)
            }
        }
        // 订阅 Fun 座位刷新事件
        PPVMOwnsProviders.of(this, FunSeatViewModel::class.java) { vm ->
            vm.uiEvent.onEach { event ->
                if (event is UiEvent.OnRefreshFunSeats && event.liveId == liveId) {
                    // Refresh events for any other room are ignored.
                    binding.seatContainer.onUpdateSeats(event.seats)
                }
            }.launchIn(lifecycleOwner.lifecycleScope)
        }
    }

    /**
     * 绑定媒体卡片数据
     *
     * @param data 媒体卡片数据
     * @param isImmersiveLayout 是否为沉浸式布局
     *                          - true: 隐藏房间背景，保留座位容器
     *                          - false: 重置座位容器与房间背景，并清空已应用标记
     */
    fun setMediaCard(data: LiveMediaCard, isImmersiveLayout: Boolean = false) {
        // A non-immersive call for the same room does nothing. Example: setMediaCard(card with
        // liveId 5) twice does nothing the second time, while a repeat with isImmersiveLayout =
        // true runs again but keeps bindFlags because the id is unchanged.
        if (liveId != data.liveId || isImmersiveLayout) {
            this.immersiveLayout = isImmersiveLayout
            if (liveId != data.liveId) bindFlags = 0
            liveId = data.liveId
            // Preload mode is on only for the non-immersive card.
            binding.seatContainer.setPreLoad(!isImmersiveLayout)
            binding.liveName.text = data.live?.name
            binding.liveUserMark.text = data.userMark
            binding.liveUserMark.quickVisible(!data.userMark.isNullOrEmpty())
            val note = data.live?.footNote?.previewIcon
            binding.liveNote.run {
                note?.let {
                    GlideUtils.loadRatioScale(this@LiveHomePreviewLayout.context, it, this)
                }
                quickVisible(!note.isNullOrEmpty())
            }
            if (isImmersiveLayout) {
                binding.roomBg.setInVisible()
            } else {
                // The non-immersive path resets KTV state, hides the seats and clears the
                // background, then zeroes the flags so onBindData applies both cached data sets
                // again.
                binding.seatContainer.bindKtvState(null, null)
                binding.seatContainer.setGone()
                binding.roomBg.setVisible()
                setRoomBgUrl("")
                bindFlags = 0
            }
            // Cached before onBindData because updateSeatContainer passes roomOwner to the seat
            // container.
            this.roomOwner = data.live?.njUser
            // When detached, binding is deferred to onAttachedToWindow.
            if (isAttachedToWindow) {
                onBindData()
            }
        }
    }

    /**
     * 处理应用房间背景数据
     * @param data: LiveHomeAssistData
     */
    private fun applyRoomBg(data: LiveHomeAssistData) {
        // Only a background of type 1 is used; any other type or a missing one yields an empty
        // url, which clears the image.
        val url = data.roomBgInfo?.takeIf { it.type == 1 }?.url.orEmpty()
        setRoomBgUrl(url)
    }

    /**
     * 设置房间背景图片
     *
     * @param data 图片 URL，为空字符串时清空背景
     */
    fun setRoomBgUrl(data: String) {
        val imageView = binding.roomBg
        // 校验图片是否已经设置过相同的url
        if (imageView.tag != data) {
            imageView.tag = data
            // 停止当前任务
            LZImageLoader.getInstance().clearTask(imageView)
            if (data.isEmpty()) {
                // 清空当前显示
                imageView.setImageDrawable(null)
                return
            }
            LZImageLoader.getInstance().displayImage(data, imageView)
        }
    }

    /**
     * 更新 PK 信息
     *
     * @param pkInfo 跨房 PK 信息
     */
    fun updatePkInfo(pkInfo: LiveCrossRoomPKInfo?) {
        binding.seatContainer.updatePkInfo(pkInfo)
    }

    /**
     * 设置 KTV 播放状态
     *
     * @param bean KTV播放状态
     */
    fun setKtvState(bean: KTVPlayStateBean?, model: KTVLyricModel?) {
        binding.seatContainer.bindKtvState(bean, model)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // 添加全局布局监听器
        binding.seatContainer.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        // 绑定数据
        onBindData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // 重置话题
        binding.liveTopic.text = ""
        // The topic is not restored on reattach; setTopic has to be called again.
        binding.liveTopic.setGone()

        // 移除全局布局监听器
        binding.seatContainer.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)

        // With liveId back at 0, the next setMediaCard with a nonzero id counts as a new room and
        // clears bindFlags.
        this.liveId = 0

    }

    /**
     * 设置歌词进度
     *
     * @param progress 歌词进度
     */
    fun setLyricProgress(progress: LyricProgress) {
        binding.seatContainer.setLyricProgress(progress)
    }

    /**
     * 应用功能模块数据
     *
     * 核心流程：
     * 1. 读取模式类型，为空时不处理
     * 2. 根据 funSwitch.funModeType 判断是否为游戏模式或 PK 模式
     * 3. 委托 SeatContainer.changeSeatMode() 统一处理模式切换逻辑
     * 4. 设置 liveId 和 roomOwner，初始化座位列表
     *
     * @param data 功能模块数据
     */
    fun updateSeatContainer(data: LiveHomeFunData) {
        //若模式类型为空，则不应用
        val modeType = data.modeType ?: return
        // These two flags drive changeSeatMode, the top margin choice and the PK info lookup
        // below.
        val isMiniGameMode = data.funSwitch?.funModeType == 8
        val isCrossRoomPkMode = data.funSwitch?.funModeType == 2

        // 调用 changeSeatMode 方法改变座位模式
        val pkLayoutChanged = binding.seatContainer.changeSeatMode(modeType, isMiniGameMode, isCrossRoomPkMode)
        // 0 is passed when funSwitch is missing.
        binding.seatContainer.notifyModeChanged(false, data.funSwitch?.funModeType ?: 0)
        binding.seatContainer.setLiveId(data.liveId)
        binding.seatContainer.setIsJockey(false)
        binding.seatContainer.layoutParams?.let { params ->
            (params as? ViewGroup.MarginLayoutParams)?.let {
                // 模式间距
                val modeTopPadding = if (isMiniGameMode) {
                    // 小游戏模式：使用小游戏间距
                    LiveHomeImmersiveFragment.TOP_PADDING_MINI
                } else {
                    // 其他模式：使用正常间距
                    LiveHomeImmersiveFragment.TOP_PADDING_NORMAL
                }
                // 状态栏高度，读取失败时按 0 处理
                var statusBarHeight = 0
                val context = binding.seatContainer.context
                try {
                    // The system status bar dimen is looked up by name; if it is absent the
                    // identifier is 0, and any exception is swallowed, so the height stays 0.
                    val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
                    if (identifier > 0) {
                        statusBarHeight = context.resources.getDimensionPixelSize(identifier)
                    }
                } catch (e: Exception) {
                }
                // 计算目标顶部边距
                val targetTopMargin = modeTopPadding + statusBarHeight
                // 只有当边距需要变化时才更新布局参数，避免不必要的布局更新
                if (it.topMargin != targetTopMargin) {
                    // The margin is the mode padding plus the status bar height; for example, a 24
                    // px status bar adds 24 to whichever padding was chosen.
                    it.topMargin = targetTopMargin
                    // Reassigning layoutParams requests a new layout, which lets the global layout
                    // listener publish the new seat bottom.
                    binding.seatContainer.layoutParams = it
                }
            }
        }

        //找到当前唱歌用户，并设置
        val currentSinger = data.seats.firstOrNull { seat ->
            data.singeStageInfo?.curSingRecord?.singerId == seat.userId && seat.userId > 0
        }
        // The singer is the first seat whose positive userId equals the current record's singerId;
        // with no record or no match, null is passed.
        binding.seatContainer.setSinger(currentSinger?.liveUser)
        binding.seatContainer.setRoomOwner(roomOwner)
        binding.seatContainer.setSingStageRecord(data.singeStageInfo?.curSingRecord)
        if (immersiveLayout) {
            LiveHomeLogServiceProvider.get().liveImmersiveLog.i(
                "simpleSeat-> curSingRecord=${data.singeStageInfo?.curSingRecord}"
            )
        }
        // 初始化座位列表（先算出 singer 写入容器，再绑定 seats）
        binding.seatContainer.onUpdateSeats(data.seats)

        if (isCrossRoomPkMode) {
            // Takes whatever PK info the view model holds right now, which may be null.
            binding.seatContainer.updatePkInfo(vm.getCrossRoomPKInfoLiveData().value)
        }
        // Mirrors the applied seat list into the FunSeatViewModel owned by the seat container,
        // keyed by the data's liveId.
        PPVMOwnsProviders.of(binding.seatContainer, FunSeatViewModel::class.java) { vm ->
            vm.setSeatList(data.liveId, data.seats)
        }

        //设置可见
        binding.seatContainer.setVisible()

        if (immersiveLayout) {
            PPVMOwnsProviders.of(binding.seatContainer, KTVViewModel::class.java) { vm ->
                if (!binding.seatContainer.isSingStageShowing()) {
                    vm.ktvLyricModelLiveData.value?.takeIf { model ->
                        model.sid == data.ktvInfos?.songId
                    }?.let { model ->
                        //歌词与当前歌曲一致时，设置KTV状态
                        setKtvState(data.ktvInfos, model)
                    }
                }
            }
            LiveHomeLogServiceProvider.get().liveImmersiveLog.i(
                "simpleSeat->  liveId=${data.liveId}, setSeatUiType=$modeType, isMiniGameMode=$isMiniGameMode, isCrossRoomPkMode=$isCrossRoomPkMode, pkLayoutChanged=$pkLayoutChanged"
            )
        }
    }

    /**
     * 设置扬声器状态
     *
     * @param speakers 扬声器列表
     */
    fun setSpeakerStatus(speakers: List<LiveSpeakerStateBean>?) {
        // The list is passed through unchanged, null included.
        binding.seatContainer.setSpeakerStatus(speakers)
    }

    /**
     * 设置直播间话题
     *
     * @param topic 话题文本，空字符串时隐藏话题视图
     */
    fun setTopic(topic: String) {
        val textView = binding.liveTopic
        textView.text = topic
        // An empty topic hides the text view; any other text shows it.
        textView.quickVisible(topic.isNotEmpty())
    }

    companion object
}
