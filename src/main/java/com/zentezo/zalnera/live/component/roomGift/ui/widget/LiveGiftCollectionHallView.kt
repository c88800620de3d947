/*
 * Shows a horizontal strip of the gift series that the selected gift belongs to, and slides it in
 * or out above the gift panel. Selection arrives through updateSelected, either called directly or
 * from the shared view model's LiveData. It rebinds the list only when the series or group
 * changes, then decides whether to show, hide or reselect. Two AnimatorSets share the translationY
 * and alpha properties, so each play method cancels the other set and the hide end callback checks
 * the show set before hiding the view. Item taps go to the callback set with
 * setGiftCollectionItemClick, and release must be called to drop that callback and the animator
 * listeners.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.component.roomGift.adapter.LiveGiftPanelCollectionHallProvider
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftCollectionHallBean
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftCollectionHallGiftListBean
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftListUpdatePaddingInfo
import com.zentezo.zalnera.live.service.roomGift.buriedPoint.LiveRoomGiftPanelBuriedPointImpl
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftCollectionHallViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.findFragmentActivity
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.isLaidOut
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.layoutmanager.CenterLinearLayoutManager
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveGiftCollectionHallViewBinding
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 直播 - 礼物图鉴视图
 */
class LiveGiftCollectionHallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {

        /**
         * Tag for every Logz call in this view, so show and hide decisions can be followed in one
         * log stream.
         */
        private const val TAG_GIFT_COLLECTION = "tag_live_gift_collection"

        /** 显示动画偏移距离（从此位置滑动到原位） */
        private val showOffset = 64.dp.toFloat()

        /** 隐藏动画偏移距离 */
        private val hideOffset = 64.dp.toFloat()
    }

    /**
     * Inflated with attachToParent true, so the layout's children become direct children of this
     * ConstraintLayout.
     */
    private val binding: LiveGiftCollectionHallViewBinding =
        LiveGiftCollectionHallViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the items whose realGiftId and realGroupId drive selection, containment checks and
     * click routing.
     */
    private var adapter: LzMultipleItemAdapter<LiveGiftCollectionHallGiftListBean>? = null
    /**
     * Stays null when no FragmentActivity is found; every use is a safe call, so the view then
     * never receives LiveData updates or reports its size.
     */
    private var viewModel: LiveGiftCollectionHallViewModel? = null

    /** 显示动画 */
    private var showAnimator: AnimatorSet? = null

    /** 隐藏动画 */
    private var hideAnimator: AnimatorSet? = null

    /** 当前礼物组id **/
    private var groupId: Long? = 0

    /** 系列id **/
    private var seriesId: Long? = 0

    /** 显示时是否需要更新列表 padding **/
    private var updateListPadding: Boolean = false

    /** 点击当前item的回调 CB groupId,productId*/
    private var itemClick: ((Long?, Long?) -> Boolean)? = null

    init {
        setBackgroundResource(R.color.live_color_141231)
        setPadding(8.dp, 6.dp, 8.dp, 6.dp)
        // The adapter is built before the view model because the observers registered there call
        // updateSelected and containsGift, which read adapter data.
        initAdapter()
        initViewModel()
        createAnimators()
        click {
        }
    }

    /** 判断productId是否存在列表中 */
    private fun containsGift(productId: Long?): Boolean {
        // With null or 0 the answer is false without scanning, so a missing id never matches an
        // item whose realGiftId is 0.
        if (productId.isNull() || productId == 0L) return false
        // Linear scan over realGiftId, which bindCollection fills only for items with haveProp.
        adapter?.data?.forEach {
            if (it.realGiftId == productId) {
                return true
            }
        }
        return false
    }

    /** 确保布局完成后再播放隐藏动画 */
    private fun playHideAnimation() {
        // Show is cancelled before hide starts, so when hide ends it finds show not running and
        // the view is set gone.
        isLaidOut { _, _ ->
            Logz.tag(TAG_GIFT_COLLECTION).d("hideAnimation")
            showAnimator?.cancel()
            hideAnimator?.start()
        }
    }

    /** 创建动画 */
    private fun createAnimators() {
        // Show slides from 64dp above down to 0 while fading in; hide does the reverse, both over
        // 300 ms.
        val translationY = ObjectAnimator.ofFloat(this, "translationY", -showOffset, 0f)
        val alpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        showAnimator = AnimatorSet().apply {
            playTogether(translationY, alpha)
            duration = 300L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // The flag is consumed once per show, so the list padding update for groupId
                    // is sent at most once for each updateSelected that requested it.
                    if (updateListPadding) {
                        updateListPadding = false
                        viewModel?.updateGiftListPadding(
                            LiveGiftListUpdatePaddingInfo(true, groupId)
                        )
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    Logz.tag(TAG_GIFT_COLLECTION).d("showAnimation end  visible=${isVisible()}")
                }
            })
        }

        val transY = ObjectAnimator.ofFloat(this, "translationY", 0f, -hideOffset)
        val fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        hideAnimator = AnimatorSet().apply {
            playTogether(transY, fadeOut)
            duration = 300L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    Logz.tag(TAG_GIFT_COLLECTION).d("hideAnimation start")
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    Logz.tag(TAG_GIFT_COLLECTION).d("hideAnimation end showRunnble=${showAnimator?.isRunning}")
                    // Cancelling hide also reaches onAnimationEnd; when playShowAnimation starts
                    // show and then cancels hide, show is running here, so the view is not set
                    // gone in the middle of appearing.
                    if (showAnimator?.isRunning == true) return
                    setGone()
                }
            })
        }
    }

    /** 初始化适配器 */
    private fun initAdapter() {
        // 创建适配器
        val provider = LiveGiftPanelCollectionHallProvider()
        provider.setItemClickListener(500) { context, view, data, position ->
            onGiftClick(data as LiveGiftCollectionHallGiftListBean, position)
        }
        // The adapter also receives the RecyclerView; the same instance is then assigned to it
        // below.
        this@LiveGiftCollectionHallView.adapter = LzMultipleItemAdapter(binding.rvGiftCollection, provider)
        // 初始化 RecyclerView
        binding.rvGiftCollection.apply {
            this.adapter = this@LiveGiftCollectionHallView.adapter
            // 设置布局
            layoutManager = CenterLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // 添加间距
            addItemDecoration(
                LinearItemDecoration(
                    8.dp,
                    0,
                    16.dp
                )
            )
        }
    }

    /** 初始化 ViewModel */
    private fun initViewModel() {
        // 获取 ViewModel
        context.findFragmentActivity()?.let { activity ->
            viewModel = ViewModelProvider(activity)[LiveGiftCollectionHallViewModel::class.java]
            // Because let is inline, this return leaves initViewModel itself, so the isLaidOut
            // size report further down also runs only when the view was not already registered.
            if (LifecycleOwnerRegistry.isAttached(this)) return
            val owner = LifecycleOwnerRegistry.attach(this)
            // 观察数据
            viewModel?.getGiftCollectionShowLiveData()?.observe(owner) {
                // onShow and giftId go through updateAnimation, which still requires the gift to
                // be in the current list before showing.
                it?.let { data ->
                    updateAnimation(data.onShow, data.giftId)
                }
            }
            viewModel?.getSelectedGiftIdLiveData()?.observe(owner) { pair ->
                pair?.let {
                    // first is the group id and second the product id; updateListPadding keeps its
                    // default of false here.
                    updateSelected(pair.first, pair.second)
                }
            }
        }
        // Reports the measured height and the screen bottom to the view model once laid out.
        isLaidOut { _, measuredHeight ->
            viewModel?.updateGiftCollectionViewHeight(measuredHeight)
            viewModel?.setViewBottomOnScreen(getViewBottomOnScreen(this))
        }
    }

    /** 点击某一个item */
    private fun onGiftClick(data: LiveGiftCollectionHallGiftListBean, position: Int) {
        // && binds tighter than ||, so ineffective non-parcel items and any item with group id 0
        // only show their description and are never passed to the callback.
        if (!data.effective && !data.isParcel() || data.realGroupId == 0L) {
            if (!TextUtils.isEmptyOrNull(data.desc)) {
                ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), data.desc)
            }
            return
        }
        // The callback returns whether it handled the tap; with no callback set the result is
        // false.
        val handler = itemClick?.invoke(data.realGroupId ?: 0, data.realGiftId ?: 0) ?: false
        if (handler) {
            val seriesId = viewModel?.getSeriesId(data.realGiftId ?: 0)
            LiveRoomGiftPanelBuriedPointImpl.trackGiftSend(seriesId.toString(), data.giftName ?: "", data.realGiftId ?: 0)
        }
        // An unhandled tap falls back to showing the item description, if there is one.
        if (!TextUtils.isEmptyOrNull(data.desc) && !handler) {
            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), data.desc)
        }
    }

    /**
     * 绑定图鉴数据
     * @param data              图鉴数据
     * @param productId         礼物ID
     * @param isParcel          是否为背包礼物
     */
    private fun bindCollection(
        data: LiveGiftCollectionHallBean,
        productId: Long?,
        isParcel: Boolean
    ) {
        // The old list is cleared and notified before the new series is added, so stale selections
        // never mix with the new items.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        if (isParcel) {
            // 背包礼物
            data.collectionGifts.forEach {
                // Parcel items take proId as their gift id and the group id -10086, which
                // updateSelected later compares against to detect parcel mode; giving is always
                // allowed for them.
                if (it.haveProp) {
                    it.realGiftId = it.proId
                    it.realGroupId = -10086
                    it.realGiveGift = true
                }
            }
        } else {
            // 图鉴礼物
            data.collectionGifts.forEach {
                // Series items keep their own gift id, group id and giveGift flag; items without
                // haveProp are left unchanged in both branches.
                if (it.haveProp) {
                    it.realGiftId = it.giftId
                    it.realGroupId = it.giftGroupId
                    it.realGiveGift = it.giveGift
                }
            }
        }
        adapter?.addData(data.collectionGifts)
        // 设置数据
        binding.tvSeriesName.text = data.seriesName
        // With a collecting user, their avatar and the collected text in white are shown;
        // otherwise a rounded placeholder and the not-collected text in 40% white.
        data.user?.let { user ->
            binding.ivCollectionAvatar.setVisible()
            binding.tvDefaultAvatar.setGone()
            binding.tvCollectionName.text = getString(R.string.live_gift_collection_desc)
            binding.tvCollectionName.setTextColor(getColor(R.color.nb_white))
            GlideUtils.loadUserCover(context, data.user?.image ?: "", binding.ivCollectionAvatar)
        } ?: run {
            binding.ivCollectionAvatar.setInVisible()
            ShapeUtils.of(0x01)
                .solidColor(R.color.nb_black_10)
                .cornerRadius(20f)
                .into(binding.tvDefaultAvatar)
            binding.tvDefaultAvatar.setVisible()
            binding.tvCollectionName.text = getString(R.string.live_gift_no_collection_desc)
            binding.tvCollectionName.setTextColor(getColor(R.color.nb_white_40))
        }
        // Runs after both texts are set because it measures the current text.
        adjustNameWidth()
        LiveRoomGiftPanelBuriedPointImpl.trackQuickGiftSend((data.seriesId ?: 0).toString(), productId)
    }

    /**
     * 更新动画
     */
    private fun updateAnimation(show: Boolean, giftId: Long?) {
        // Example: with the gift in the list, show plays when the view is hidden or while a hide
        // is still running, reversing it; a fully visible view is left alone.
        if (show && containsGift(giftId) && (!isVisible() || hideAnimator != null && hideAnimator?.isRunning == true)) {
            playShowAnimation()
            Logz.tag(TAG_GIFT_COLLECTION).d("setGiftCollectionAnimation productId=$giftId,show= showAnimation")
        }
        // Hide plays only from a visible state, so repeated hide events do not restart the
        // animation.
        if (!show && isVisible()) {
            playHideAnimation()
            Logz.tag(TAG_GIFT_COLLECTION).d("setGiftCollectionAnimation productId=$giftId,show= hideAnimation")
        }
    }

    /**
     * 选中礼物
     * @param giftId  礼物ID
     * @return        选中位置；未找到返回 -1
     */
    private fun selectItem(giftId: Long?, autoScroller: Boolean): Int {
        // Stays -1 when no item matches; if several items share the id, the last match wins.
        var targetPosition = -1
        adapter?.data?.forEachIndexed { index, data ->
            if (data.realGiftId == giftId) {
                data.isSelected = true
                // The target item is always redrawn, while others are redrawn only when their
                // selection is actually cleared.
                adapter?.notifyItemChanged(index)
                targetPosition = index
            } else {
                if (data.isSelected) {
                    data.isSelected = false
                    adapter?.notifyItemChanged(index)
                }
            }
        }
        // 如果找到目标礼物，执行自动滑动
        if (targetPosition >= 0 && autoScroller) {
            // Scrolling waits for the RecyclerView layout so the position exists before
            // smoothScrollToPosition runs.
            binding.rvGiftCollection.isLaidOut { _, _ ->
                binding.rvGiftCollection.smoothScrollToPosition(targetPosition)
            }
        }
        return targetPosition
    }

    /** 显示视图，布局完成后播放显示动画 */
    private fun playShowAnimation() {
        // The view is made visible first so it can be laid out; show then starts before hide is
        // cancelled, which the hide end callback relies on.
        setVisible()
        isLaidOut { _, _ ->
            Logz.tag(TAG_GIFT_COLLECTION).d("showAnimation")
            showAnimator?.start()
            hideAnimator?.cancel()
        }
    }

    /** 获取View底部在屏幕上的Y坐标 */
    private fun getViewBottomOnScreen(itemView: View): Int {
        val location = IntArray(2)
        itemView.getLocationOnScreen(location)
        // Top Y on screen plus height; for a top at 300 px and a height of 120 px the result is
        // 420.
        val bottomOnScreen = location[1] + itemView.height
        return bottomOnScreen
    }

    /** 调整名称宽度，防止文字超出边界 */
    private fun adjustNameWidth() {
        val nameWidth = binding.tvCollectionName.paint.measureText(binding.tvCollectionName.text.toString())
        // Collected-text width plus its start margin, 14dp and the container's side padding.
        val collectionWidth = nameWidth + ((binding.tvCollectionName.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
                14.dp + binding.giftCollectionNameContainer.paddingLeft +
                binding.giftCollectionNameContainer.paddingRight
        val seriesWidth = binding.tvSeriesName.paint.measureText(binding.tvSeriesName.text.toString())
        val containerParams = binding.seriesContainer.layoutParams
        // The series container takes the wider of the two texts, capped at 80dp; at density 3 with
        // a collected width of 204 px and a series text of 180 px it gets 204 px, under the 240 px
        // cap.
        containerParams.width = minOf(
            80.dp,
            maxOf(seriesWidth.toInt(), collectionWidth.toInt())
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun release() {
        // Cancelling before removing listeners lets the end callbacks run once more; after that, a
        // restarted show neither updates padding nor does hide set the view gone.
        this.setGiftCollectionItemClick(null)
        showAnimator?.cancel()
        hideAnimator?.cancel()
        showAnimator?.removeAllListeners()
        hideAnimator?.removeAllListeners()
    }

    /** 点击回调 **/
    fun setGiftCollectionItemClick(itemClick: ((Long?, Long?) -> Boolean)?) {
        this.itemClick = itemClick
    }

    /**
     *  更新视图
     *  1、groupId       礼物组id
     *  2、productId     礼物productId
     *  3、updateListPadding 是否更新列表的padding
     **/
    fun updateSelected(groupId: Long? = 0, productId: Long? = 0, updateListPadding: Boolean = false) {
        // Rebinds only when the product's series or the group changes; if the view model returns
        // no series, seriesId is still updated but the old list stays.
        if (viewModel?.getSeriesId(productId ?: 0) != seriesId || groupId != this.groupId) {
            seriesId = viewModel?.getSeriesId(productId ?: 0)
            viewModel?.getGiftCollectionSeries(productId ?: 0)?.let { series ->
                bindCollection(
                    series,
                    productId,
                    groupId == -10086L // 是否为背包礼物
                )
            }
        }
        // Stored after the comparison above, so the next call compares against this group.
        this.groupId = groupId
        val isInclude = containsGift(productId)
        // A product outside the current list hides a visible view and skips selection.
        if (!isInclude && this.isVisible()) {
            Logz.tag(TAG_GIFT_COLLECTION).d("updateSelected hide ${" groupId=$groupId"}")
            playHideAnimation()
            return
        }
        // For a listed product the padding flag is stored before updateAnimation, so a show
        // started by this call can consume it in onAnimationStart.
        if (isInclude) {
            this.updateListPadding = updateListPadding
            updateAnimation(true, productId)
            selectItem(productId, true)
        }
    }
}
