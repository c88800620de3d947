/*
 * A live-room preview card: bindMediaCard records the room id and fills the name, tag and icon,
 * then bindLiveData applies seat and background data from the shared HomeImmersiveViewModel. That
 * data comes first from the view model's cache and later from its LiveData. The two loadedFlags
 * bits make each kind of data apply at most once per room id, and observers ignore emissions for
 * other rooms. Attach registers a global layout listener that publishes the seat container's
 * bottom edge; detach unregisters it, drops the observers and resets liveId to 0.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean
import com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments.LiveHomeImmersiveFragment
import com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments.getLiveActivityBackground
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive.LiveHomeAssistData
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive.LiveHomeFunData
import com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel.HomeImmersiveViewModel
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.hide
import com.zalnera.base.ext.show
import com.zalnera.base.ext.showIf
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewHomePreviewLayoutBinding

class LiveHomePreviewLayout : ConstraintLayout {
    private val binding: LiveViewHomePreviewLayoutBinding
    /**
     * Stays null until the withViewModel callback delivers it; bindLiveData returns immediately
     * while it is null.
     */
    private var viewModel: HomeImmersiveViewModel? = null

    /**
     * 0 means no room is bound; observer emissions are filtered against this value.
     */
    private var liveId: Long = 0
    private var roomOwner: SimpleUser? = null //房主

    //标记是否沉浸式布局
    private var immersiveLayout = false

    // bit 1: seat data bound, bit 2: background bound
    private var loadedFlags: Int = 0

    /**
     * Kept so the same instance can be removed before re-registering and on detach, so repeated
     * binds do not stack callbacks.
     */
    private var funObserver: Observer<LiveHomeFunData>? = null
    private var assistObserver: Observer<LiveHomeAssistData>? = null

    /**
     * Holds the last published bottom pixel of the seat container, starting at 0.
     */
    val updatePkLocationLiveData : MutableLiveData<Int> =  MutableLiveData(0)

    /**
     * Runs on every global layout pass of the seat container's tree; updatePkLocation drops
     * unchanged values.
     */
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            updatePkLocation()
        }

    /**
     * All three constructors do the same work: inflate the binding, request the view model, set
     * the room background and build the tag's rounded shape.
     */
    constructor(context: Context) : super(context) {
        binding = LiveViewHomePreviewLayoutBinding.inflate(LayoutInflater.from(context), this)

        // The callback stores the model and binds with whatever liveId is current when it runs.
        PPVMOwnsProviders.withViewModel(this, HomeImmersiveViewModel::class.java) {
            viewModel = it
            bindLiveData()
        }
        binding.liveRoomBg.background = getLiveActivityBackground()
        binding.tvLiveUserMark.background = ShapeUtils.createShape(0)
            .solidColorRes(R.color.black_20)
            .cornerRadius(4f)
            .build()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LiveViewHomePreviewLayoutBinding.inflate(LayoutInflater.from(context), this)

        PPVMOwnsProviders.withViewModel(this, HomeImmersiveViewModel::class.java) {
            viewModel = it
            bindLiveData()
        }
        binding.liveRoomBg.background = getLiveActivityBackground()
        binding.tvLiveUserMark.background = ShapeUtils.createShape(0)
            .solidColorRes(R.color.black_20)
            .cornerRadius(4f)
            .build()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = LiveViewHomePreviewLayoutBinding.inflate(LayoutInflater.from(context), this)
        PPVMOwnsProviders.withViewModel(this, HomeImmersiveViewModel::class.java) {
            viewModel = it
            bindLiveData()
        }
        binding.liveRoomBg.background = getLiveActivityBackground()
        binding.tvLiveUserMark.background = ShapeUtils.createShape(0)
            .solidColorRes(R.color.black_20)
            .cornerRadius(4f)
            .build()
    }

    /**
     * 更新pk位置
     */
    private fun updatePkLocation() {
        // Bottom edge in pixels relative to the parent.
        val bottom = binding.liveSeatContainer.bottom
        val value = updatePkLocationLiveData.value
        // Emits only on change, so if the bottom stays at 540 across layout passes, observers are
        // not notified again.
        if (value == null || bottom != value) {
            updatePkLocationLiveData.value = bottom
        }
    }

    /**
     * Works in two passes: it applies cached data now, then observes LiveData for data that
     * arrives later.
     */
    private fun bindLiveData() {
        val model = viewModel ?: return
        val homeFunData = model.getFunData(liveId)
        // Parsed as (loadedFlags and 1) != 1; with flags 2, 2 and 1 is 0, so the seats bind and
        // the flags become 3.
        if (homeFunData != null && (loadedFlags and 1 != 1)) {
            loadedFlags = loadedFlags or 1
            bindSeatData(homeFunData)
        }

        val homeAssistData = model.getAssistData(liveId)
        if (homeAssistData != null && (loadedFlags and 2 != 2)) {
            loadedFlags = loadedFlags or 2
            loadEffectBackground(homeAssistData)
        }

        // Without an available lifecycle owner, only the cached pass runs and no observers are
        // registered.
        val lifecycleOwner = LifecycleOwnerRegistry.Companion.takeIf { !it.isUnavailable(this) }?.getLifecycleOwner(this)
            ?: return
        val funLiveData = model.funDataLiveData
        // Removing the old observer first keeps exactly one observer from this view on the
        // LiveData.
        funObserver?.let { funLiveData.removeObserver(it) }
        funObserver = Observer<LiveHomeFunData> {
            // The LiveData is shared, so emissions for other rooms are ignored.
            if (it.liveId == liveId) {
                if (loadedFlags and 1 != 1) {
                    loadedFlags = loadedFlags or 1
                    bindSeatData(it)
                }
            }
        }.also { funLiveData.observe(lifecycleOwner, it) }

        val assistLiveData = model.assistDataLiveData
        assistObserver?.let { assistLiveData.removeObserver(it) }
        assistObserver = Observer<LiveHomeAssistData> {
            if (it.liveId == liveId) {
                if (loadedFlags and 2 != 2) {
                    loadedFlags = loadedFlags or 2
                    loadEffectBackground(it)
                }
            }
        }.also { assistLiveData.observe(lifecycleOwner, it) }
    }

    private fun loadEffectBackground(data: LiveHomeAssistData) {
        // Only background type 1 gives a URL; any other type, or a missing URL, passes an empty
        // string, which clears the image.
        val imageUrl =
            if (data.roomBgInfo?.type == 1) data.roomBgInfo?.url.orEmpty() else ""
        loadBackgroundImage(imageUrl)
    }

    fun getMirrorDrawable(): Drawable {
        return binding.liveRoomBg.mirrorDrawable
    }

    fun getVb() : LiveViewHomePreviewLayoutBinding = binding

    /**
     * 绑定列表中的直播数据卡片
     */
    fun bindMediaCard(data: LiveMediaCard, isImmersiveLayout: Boolean = false) {
        // Binding the same room again in non-immersive mode does nothing; immersive binds always
        // run.
        if (liveId == data.liveId && !isImmersiveLayout) return
        immersiveLayout = isImmersiveLayout
        // A new room clears both bits so its seat and background data can apply.
        if (liveId != data.liveId) loadedFlags = 0
        liveId = data.liveId
        // Pre-load mode is used only in the non-immersive layout.
        binding.liveSeatContainer.isPreLoad = !isImmersiveLayout
        binding.tvLiveName.text = data.live?.name
        binding.tvLiveUserMark.text = data.userMark
        binding.tvLiveUserMark.showIf(!data.userMark.isNullOrEmpty())
        val previewIcon = data.live?.footNote?.previewIcon
        if (previewIcon != null) {
            GlideUtils.loadImage(
                context,
                previewIcon,
                binding.ivLiveNote
            )
        }
        // The icon is shown only when its URL is non-empty.
        binding.ivLiveNote.showIf(!previewIcon.isNullOrEmpty())
        if (isImmersiveLayout) {
            binding.liveRoomBg.hide()
        } else {
            // In non-immersive mode the seats are hidden and the background is cleared; resetting
            // the flags lets the following bindLiveData apply both again.
            binding.liveSeatContainer.gone()
            binding.liveRoomBg.show()
            loadBackgroundImage("")
            loadedFlags = 0
        }
        roomOwner = data.live?.njUser
        // When detached, onAttachedToWindow performs this bind later.
        if (isAttachedToWindow) bindLiveData()
    }

    /**
     * 加载背景图
     */
    fun loadBackgroundImage(url: String) {
        // The tag caches the last requested URL, so the same URL is not loaded twice; clearTask
        // stops an earlier pending load before the image changes.
        val imageView = binding.liveRoomBg
        if (imageView.tag != url) {
            imageView.tag = url
            LZImageLoader.getInstance().clearTask(imageView)
            if (url.isEmpty()) {
                imageView.setImageDrawable(null)
            } else {
                LZImageLoader.getInstance().displayImage(url, imageView)
            }
        }
    }


    fun bindSeatData(data: LiveHomeFunData) {
        // Without a mode type, the seat view is left untouched.
        val setSeatUiType = data.modeType ?: return
        val isMiniGameMode = data.funSwitch?.funModeType == 8
        binding.liveSeatContainer.apply {
            setMode(setSeatUiType, isMiniGameMode)
            setLiveId(data.liveId)
            setIsJockey(false)
            val marginParams = layoutParams as? ViewGroup.MarginLayoutParams
            if (marginParams != null) {
                // The top margin is the full-screen or common margin plus the status bar height,
                // for example 100 + 72 = 172 px.
                var marginTop =
                    if (isMiniGameMode) LiveHomeImmersiveFragment.getFullScreenTopMargin() else LiveHomeImmersiveFragment.getCommonScreenTopMargin()
                val context = context
                var statusBarHeight = 0
                try {
                    val resourceId = context.resources.getIdentifier(
                        "status_bar_height",
                        "dimen", "android"
                    )
                    // An identifier of 0 means the dimension was not found, and an exception also
                    // leaves the height at 0.
                    if (resourceId > 0) {
                        statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
                    }
                } catch (e: Exception) {
                }
                marginTop += statusBarHeight
                // Layout params are reassigned only when the margin changes, so an unchanged
                // margin does not request a new layout.
                if (marginParams.topMargin != marginTop) {
                    marginParams.topMargin = marginTop
                    layoutParams = marginParams
                }
            }

            val singStage = data.singeStageInfo
            val curSingRecord = singStage?.curSingRecord
            // The singer is the first seat whose positive userId equals the current record's
            // singerId; with no record, nothing matches and setSinger gets null.
            val singStageTarget = data.seats.find {
                curSingRecord != null && curSingRecord.singerId == it.userId && it.userId > 0
            }
            setSinger(singStageTarget?.liveUser)

            setRoomOwner(roomOwner)

            setSingStageRecord(singStage?.curSingRecord)
            // Logs are written only in immersive mode and only when the preview log is enabled.
            if (immersiveLayout) {
                LiveHomeLogServiceProvider.get().livePreviewLog.takeIf { it.isLogEnabled() }
                    ?.i("simpleSeat-> curSingRecord=${singStage?.curSingRecord}" )
            }

            val list = data.seats
            setSeatList(list)
            // The container is made visible only after it has received its seat list.
            show()
            if (immersiveLayout) {
                LiveHomeLogServiceProvider.get().livePreviewLog.takeIf { it.isLogEnabled() }
                    ?.i("simpleSeat->  liveId=${data.liveId}, setSeatUiType=$setSeatUiType, isMiniGameMode=$isMiniGameMode")
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is attached to the seat container's tree observer and removed again in
        // onDetachedFromWindow.
        binding.liveSeatContainer.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        bindLiveData()
    }


    /**
     * Resetting liveId to 0 means a later bindMediaCard with the same room is not skipped by its
     * early return.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.tvLiveTopic.text = ""
        binding.tvLiveTopic.gone()
        binding.liveSeatContainer.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        funObserver?.let { viewModel?.funDataLiveData?.removeObserver(it) }
        assistObserver?.let { viewModel?.assistDataLiveData?.removeObserver(it) }
        liveId = 0
    }

    /**
     * Forwards speaking states to the seat container.
     */
    fun setSpeakerStatus(speakers: List<LiveSpeakerStateBean>?) {
        binding.liveSeatContainer.setSpeakerStatus(speakers)
    }

    /**
     * An empty topic hides the text view.
     */
    fun setTopic(topic: String) {
        val tv = binding.tvLiveTopic
        tv.text = topic
        tv.showIf(topic.isNotEmpty())
    }


    companion object {

    }
}
