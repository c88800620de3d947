/*
 * Shows a horizontal banner of live-stream previews and acts as its own LifecycleOwner so it can
 * observe a view model's LiveData. setData clears the tracked position, passes the item count to
 * the view model and hands the list to the banner. When the banner reports a visible page, the
 * previous item is reset, a swipe is reported, the new item is bound and, only if the live ID or
 * call channel changed, the view model is notified. While attached, positions posted by the view
 * model scroll the banner; detaching destroys the lifecycle and deactivates the view model.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.zentezo.zalnera.live.livehome.bean.LiveHomeLivePreviewBean
import com.zentezo.zalnera.live.livehome.mvvm.LiveHomeLivePreviewViewModel
import com.zentezo.zalnera.live.livehome.provider.LiveHomeLivePreviewBannerAdapter
import com.zentezo.zalnera.live.livehome.ui.animation.LiveHomeLivePreviewBannerDepthPageTransformer
import com.zentezo.zalnera.livebusiness.kotlin.livehome.LiveHomeLayoutConst
import com.zalnera.base.ext.dp2px
import com.zalnera.base.ext.findViewModel
import com.zalnera.base.utils.bindView
import com.zalnera.common.bean.CallChannel
import com.zalnera.common.widget.banner.IPPBannerViewV2Listener
import com.zalnera.common.widget.banner.PPBannerViewV2
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.livebusiness.R

class LiveHomeLivePreviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleOwner {

    private val vpLivePreview: PPBannerViewV2<LiveHomeLivePreviewBean> by bindView(
        R.id.rvLivePreview
    )

    private var callChannel: CallChannel? = null

    init {
        // initView configures vpLivePreview, which is bound to a view inside this layout, so the
        // layout must be inflated first.
        View.inflate(context, R.layout.live_livehome_live_preview_item_view, this)
        initView()
    }

    /**
     * -1 means no page has been shown yet; while it holds, onBannerVisible skips resetting an old
     * item and reporting a slide.
     */
    private var currentPosition = -1

    /**
     * Compared against each newly visible item's liveId in isSameLiveAndChannel.
     */
    private var currentLiveId: Long? = -1

    /**
     * 上报滑动方向
     * @param newPosition 新的位置
     */
    private fun reportSlideDirection(newPosition: Int) {
        getLivePreviewModel()?.let { model ->
            if (!model.isAutoScrolling()) {
                // Moving from 3 to 2 gives "slide_left", from 2 to 3 "slide_right"; equal
                // positions also count as "slide_right".
                val direction = if (currentPosition > newPosition) "slide_left" else "slide_right"
                model.reportSlide(direction)
            }
        }
    }


    private fun getLivePreviewModel(): LiveHomeLivePreviewViewModel? {
        return findViewModel(LiveHomeLivePreviewViewModel::class.java)
    }

    private fun setupBanner() {

        // Starts empty; pages arrive later through setBannerData in setData.
        val adapter = LiveHomeLivePreviewBannerAdapter(emptyList())

        vpLivePreview
            .setIndicatorRightMargin(12.dp2px())//指示器到 右边距
            .setNavigationEnable(false)//是否处理导航
            .setShowIndicator(false)//是否显示指示器
            .setPageTransformer(LiveHomeLivePreviewBannerDepthPageTransformer(), true) //滑动效果
            .setIndicatorMargin(0, 0, 0, 0) //指示器 margin
            .setBannerAdapter(adapter) //内容
            .setScrollDuration(250) //翻页时间
            .setItemSize((LiveHomeLayoutConst.getPreviewItemSize()).toInt())
            .setBannerListener(object : IPPBannerViewV2Listener<LiveHomeLivePreviewBean> {
                override fun onBannerClick(
                    context: Context, data: LiveHomeLivePreviewBean, bannerPosition: Int,
                    viewPosition: Int
                ) {

                    // 点击跳转房间
                    getLivePreviewModel()?.let { model ->
                        model.jumpToLiveRoom(
                            this@LiveHomeLivePreviewView.context,
                            data.liveBaseInfo?.liveId ?: 0L
                        )
                    }
                }

                override fun onBannerVisible(
                    item: View?, data: LiveHomeLivePreviewBean, bannerPosition: Int,
                    viewPosition: Int
                ) {

                    // On the very first visible page nothing is reset or reported; afterwards the
                    // old page's view is reset before the new one is bound.
                    if (currentPosition != -1) {
                        val oldView = adapter.getItemView(currentPosition)
                        if (oldView is LiveHomeLivePreviewItemView) {
                            oldView.resetView()
                        }
                        reportSlideDirection(bannerPosition)
                    }

                    // The same stream and channel becoming visible again only rebinds the item and
                    // moves currentPosition, without notifying the view model a second time.
                    if (isSameLiveAndChannel(data.liveBaseInfo?.liveId, data.userCallChannel)) {
                        // item may be null, in which case the adapter's cached view is used; if
                        // that is null too, bindItemView retries later.
                        bindItemView(item ?: adapter.getItemView(bannerPosition), adapter, bannerPosition)
                        currentPosition = bannerPosition
                        return
                    }
                    bindItemView(item ?: adapter.getItemView(bannerPosition), adapter, bannerPosition)
                    // Stored before the view model call below, which reads these fields.
                    this@LiveHomeLivePreviewView.callChannel = data.userCallChannel
                    this@LiveHomeLivePreviewView.currentLiveId = data.liveBaseInfo?.liveId
                    currentPosition = bannerPosition

                    getLivePreviewModel()?.let { model ->
                        model.updateCurrentPosition(currentPosition)
                        model.onPreviewItemSelected(
                            currentLiveId,
                            callChannel,
                            data.liveBaseInfo?.liveTitle ?: ""
                        )
                    }

                }

            })
    }

    /**
     * 监听滑动时position,通知到RV item滑动至目标位置
     */
    private fun observeCurrentPosition() {
        getLivePreviewModel()?.getCurrentPositionLiveData()?.observe(this) { position ->
            if (currentPosition != position) {
                vpLivePreview.autoViewPager.setCurrentItem(position, true)
            }
        }
    }


    private fun initView() {
        setupBanner()
    }

    /**
     * 检查直播ID 与 连麦频道是否与当前一致
     * @param liveId 直播id
     * @param callChannel  连麦频道
     * @return 是否相同
     */
    fun isSameLiveAndChannel(liveId: Long?, callChannel: CallChannel?): Boolean {
        if (this.currentLiveId != liveId) return false
        val current = this.callChannel
        // A missing channel on either side counts as different, so such items always notify the
        // view model when shown.
        if (current == null || callChannel == null) return false
        // Channel "a"/uidNew 5 matches only another channel "a" with uidNew 5; the same channel
        // with uidNew 6 does not.
        return current.channelId == callChannel.channelId && current.uidNew == callChannel.uidNew
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // STARTED makes the LiveData observer registered below active.
        mLifecycleRegistry.currentState = Lifecycle.State.STARTED
        observeCurrentPosition()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED removes observers tied to this lifecycle.
        mLifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        getLivePreviewModel()?.setActive(false)
    }

    fun bindItemView(view: View?, adapter: LiveHomeLivePreviewBannerAdapter, position: Int) {
        if (view == null) {
            // The item view may not exist yet; after 100 ms it is looked up once more from the
            // adapter, and if still absent nothing is bound.
            MyTaskExecutor.postDelayed(
                { refreshItemView(adapter, position) },
                100
            )
        } else {
            if (view is LiveHomeLivePreviewItemView) {
                view.bindPosition(position)
            }
        }
    }

    /**
     * Lazy, so the registry is created on first use.
     */
    private val mLifecycleRegistry: LifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    override fun getLifecycle(): Lifecycle {
        return mLifecycleRegistry
    }

    /**
     * 刷新 item
     */
    private fun refreshItemView(
        adapter: LiveHomeLivePreviewBannerAdapter, position: Int
    ) {
        val view = adapter.getItemView(position)

        if (view is LiveHomeLivePreviewItemView) {
            view.bindPosition(position)
        }
    }


    fun setData(previewDatas: List<LiveHomeLivePreviewBean>) {
        // Cleared so the first page shown after new data is handled as an initial selection;
        // currentLiveId and callChannel are kept, so a first item matching the old stream does not
        // notify the view model.
        currentPosition = -1
        getLivePreviewModel()?.setItemCount(previewDatas.size)
        vpLivePreview.setBannerData(previewDatas, -1)
    }
}
