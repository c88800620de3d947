/*
 * Shows one gift group's products in a four-column grid inside a gift panel, sharing the selection
 * with other screens through activity-scoped view models. Products arrive through setProducts and
 * reach the adapter through refreshEmptyState. Selection changes come back through the
 * current-product LiveData, which sets the collection area's padding, marks the product in the
 * adapter and scrolls to it. Scroll callbacks send show or hide requests for the gift collection
 * and report box gifts the first time they are visible, and a long press on the selected item
 * opens an effect preview popup above it. groupId must be set before initData runs, because every
 * observer filters on it and the banner observer is only registered for the star-recommend group.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.giftpanel

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zentezo.zalnera.live.component.roomGift.adapter.LiveGiftListAdapter
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveGiftGiftStarEntranceView
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils
import com.dorvinia.cylavik.livebusiness.common.cobub.LiveFillGiftCobub
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftCollectionShow
import com.zentezo.zalnera.live.service.roomGift.bean.LiveNewDecorationData
import com.zentezo.zalnera.live.service.roomGift.buriedPoint.GiftPanelCobuber
import com.zentezo.zalnera.live.service.roomGift.buriedPoint.LiveRoomGiftPanelBuriedPointImpl
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftCollectionHallViewModel
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftProductViewModel
import com.zentezo.zalnera.live.service.roomGift.utils.LiveGiftCobuber
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isLaidOut
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setPaddingTop
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.common.layoutmanager.CenterGridLayoutManager
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentGiftListBinding
import com.dorvinia.cylavik.livebusiness.databinding.LiveGiftPreviewGiftEffectViewBinding
import com.dorvinia.cylavik.lzlogan.Logz
import org.json.JSONObject

/**
 * getViewModel hands the base class the activity-scoped product view model, so every gift-list
 * fragment in the same activity reads and writes one selection state.
 */
class LiveGiftListFragment : VmV2BaseFragment<LiveGiftProductViewModel>() {
    companion object {
        /**
         * Used both as the popup width and in the x offset of right-column and middle-column
         * previews.
         */
        private val popupWidth = 148.dp // 预览窗口的固定宽度
        private val popupHeight = 180.dp // 预览窗口的固定高度
        /**
         * For column 0 the popup's left edge sits this far left of the item centre; for column 3
         * its right edge sits this far right of it.
         */
        private val edgeOffset = 40.dp // 边缘对齐的偏移量
        /**
         * Together with hideThreshold this forms a band: a distance between 10dp and 40dp neither
         * shows nor hides the collection, so small scroll jitter does not toggle it.
         */
        private val showThreshold = 40.dp.toFloat() // 显示礼物集合的阈值
        private val hideThreshold = 10.dp.toFloat() // 隐藏礼物集合的阈值

        // 无效位置常量
        private const val NO_POSITION = -1

        /**
         * 列表停止滚动后的位置标记：此后只有存在待滚动时才会自动滚动到选中位置。
         */
        private const val SCROLL_RESET_POSITION = -2

        // 特殊分组ID：该分组在列表为空时显示空布局，并展示礼物星横幅
        private const val TYPE_STAR_RECOMMEND = -10086L

        // 创建Fragment的工厂方法
        fun newInstance(groupId: Long): LiveGiftListFragment {
            // groupId is set here, before initData, because the observers registered there compare
            // every event against it.
            return LiveGiftListFragment().apply { setGroupId(groupId) }
        }
    }

    // 当前直播直播ID
    private val userId = LivePlayerHelper.getInstance().liveId

    // 滚动位置记录
    private var scrollPosition = NO_POSITION

    // 待滚动标记
    private var pendingScroll = false
    /**
     * Scoped to the activity, so selection and coupon state are shared with every fragment and
     * panel using the same activity.
     */
    protected val productViewModel: LiveGiftProductViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LiveGiftProductViewModel::class.java)
    }
    private val adapter by lazy { LiveGiftListAdapter() }
    /**
     * Fragment-side copy of this group's products; it is refilled by setProducts and handed to the
     * adapter by refreshEmptyState and the coupon observer.
     */
    private val products = mutableListOf<LiveGiftProduct>()
    /**
     * Also activity-scoped; it supplies the collection area's height and screen bottom, and the
     * show or hide decisions for each product.
     */
    private val collectionViewModel: LiveGiftCollectionHallViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LiveGiftCollectionHallViewModel::class.java)
    }
    /**
     * Assigned in onCreateView only when the base class returns a view; any use before that
     * throws.
     */
    private lateinit var binding: LiveFragmentGiftListBinding
    /**
     * Only added to the adapter as a header in the star-recommend group, when the banner has a
     * picture.
     */
    private val starHeader by lazy { LiveGiftGiftStarEntranceView(requireContext()) }

    // 布局manager
    private var layoutManager: CenterGridLayoutManager? = null
    /**
     * Once an elves gift has been reported, onResume skips its whole reporting block, including
     * the mono-play and box-gift reports.
     */
    private var elvesGiftShown = false
    override fun getViewModel(): BaseV2ViewModel = productViewModel

    // 当前预览窗口
    private var popupWindow: PopupWindow? = null
    /**
     * 0 means nothing is selected here; setProducts and a selection in another group reset it, so
     * the same product selected again re-runs the update.
     */
    private var selectedProductId: Long = 0L

    @LayoutRes
    private val layoutId: Int = R.layout.live_fragment_gift_list

    override fun getLayoutResId(): Int = layoutId

    /**
     * 判断是否位于最后一行
     *
     * @param position item位置
     * @param itemCount 总item数量
     * @param spanCount 列数
     * @return true表示是最后一行，false表示不是
     */
    private fun isLastRowInGrid(position: Int, itemCount: Int, spanCount: Int): Boolean {
        // Ceiling division: 10 items in 4 columns gives (10 + 3) / 4 = 3 rows.
        val totalRows = (itemCount + spanCount - 1) / spanCount
        // Zero-based row of the item: position 8 is row 2, and 2 + 1 == 3 makes it the last row,
        // while position 7 is row 1 and is not.
        val item = position / spanCount
        return item + 1 == totalRows
    }

    /**
     * Wires the adapter, the four-column layout, the scroll listener, the item spacing and the
     * click handling; it needs binding to be set already.
     */
    private fun setupRecyclerView() {
        adapter.source = productViewModel.getMGiftSource()
        adapter.setShowCharmValueTag(productViewModel.getMIsShowCharmValueTag())
        // The column count of 4 must match the literal 4 used in the item decoration below.
        layoutManager = CenterGridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false)
        binding.rvGiftList.apply {
            layoutManager = this@LiveGiftListFragment.layoutManager
            adapter = this@LiveGiftListFragment.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Pushes any products given through setProducts before the view existed, and sets the
        // empty layout.
        refreshEmptyState()
        binding.rvGiftList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Any value other than NO_POSITION makes scrollToDefaultPosition skip unless a
                    // padding change left pendingScroll set.
                    scrollPosition = SCROLL_RESET_POSITION
                }
                // Runs on every state change, including drag start and settle; boxGiftIds keeps
                // repeated passes from reporting a gift twice.
                reportVisibleBoxGifts()
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                // Positive dy means the content is moving up, which updateCollectionVisibility
                // treats as the hide direction.
                updateCollectionVisibility(dy > 0)
            }
        })

        // 计算 item 间距
        val itemSpacing = ViewUtils.dpToPx(8f)
        // With spacing S and column c, left = c*S/4 and right = S - (c+1)*S/4. For S = 24px this
        // gives 0/18, 6/12, 12/6, 18/0, so each cell loses 18px and neighbours are always 24px
        // apart.
        binding.rvGiftList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // 处理headerView的间距
                if (view.id == R.id.BaseQuickAdapter_header_id) {
                    // headerView不设置左右间距
                    outRect.bottom = 8.dp
                    // The header spans the full width and takes only a bottom gap, so it is kept
                    // out of the column maths.
                    return
                }

                // 只对普通item设置间距，排除headerView
                // 调整position以排除headerView的影响
                val adjustedPosition =
                    parent.getChildAdapterPosition(view) - adapter.headerLayoutCount
                // 计算当前 item 所在列索引（0,1,2,3）
                val column = adjustedPosition % 4
                // 计算左右间距：列索引 × 间距/4
                outRect.left = column * itemSpacing / 4
                // 计算右间距：总间距 - (列索引+1) × 间距/4
                outRect.right = itemSpacing - (column + 1) * itemSpacing / 4
                // 最后一行的item设置底部间距
                if (isLastRowInGrid(
                        adjustedPosition,
                        adapter.itemCount - adapter.headerLayoutCount,
                        4
                    )
                ) {
                    // Every item in the last row gets it, even in a partial row, so the list
                    // always ends with this extra space below.
                    outRect.bottom = 76.dp
                }
            }
        })

        adapter.setItemClickListener(object : LiveGiftListAdapter.OnItemClickListener {
            override fun onClick(product: LiveGiftProduct, itemView: View, pos: Int) {
                // 切换商品选中
                val curProduct = productViewModel.getCurrentProductLiveData().value
                // Tapping the already selected product does nothing: no reselection and no
                // tracking.
                if (curProduct == null ||
                    curProduct.productId != product.productId
                ) {
                    productViewModel.updateSelectProduct(product)
                    if (product.isFillGift()) {
                        val fillGiftInfo = product.fillGiftInfo
                        // Fill gifts are tracked when they have no fill info or a non-zero fontId.
                        if (fillGiftInfo == null || fillGiftInfo.fontId != 0L) {
                            LiveFillGiftCobub.trackGiftClick(userId.toString(), product.name)
                        }
                    }
                    trackProductEvent("单击", product.name, product.productId.toString())
                    LiveRoomGiftPanelBuriedPointImpl.updateClickSource("1")
                    SpiderBuriedPointManager.get().reportEvent(
                        "EVENT_RANK_PRESENT_LIZHI_CLICK_OPTION",
                        JSONObject().apply {
                            put("source", "")
                            put("productId", product.productId.toString())
                        })
                }
            }

            // Opens a preview only for a product that has a preview effect and is already
            // selected; the method returns false in every case.
            override fun onLongClick(product: LiveGiftProduct, itemView: View, pos: Int): Boolean {
                val commonEffectInfo = product.previewEffect
                if (commonEffectInfo != null) {
                    if (product.isSelected) {
                        trackProductEvent("长按预览", product.name, product.productId.toString())
                        showGiftEffectPreview(product, commonEffectInfo, itemView, pos, null)
                        return false
                    } else {
                        return false
                    }
                }
                return false
            }
        })
    }

    /**
     * 计算弹窗水平位置和背景资源
     *
     * @param pos 当前选中项索引
     * @param location 点击视图的屏幕坐标数组
     * @param itemView 点击的视图
     * @return Pair<xOffset, backgroundRes> 弹窗x偏移量和对应背景资源
     */
    private fun calcPreviewPosition(
        pos: Int, location: IntArray, itemView: View
    ): Pair<Int, Int> = when (getSpanIndex(pos)) {
        // Left column example in dp: item at x = 16 with width 80 gives 16 + 40 - 40 = 16, so the
        // popup starts at the item's left edge.
        0 -> Pair(
            location[0] + itemView.width / 2 - edgeOffset,
            R.drawable.live_gift_bg_gift_effect_preview_left
        )

        // Right column example in dp: item at x = 260 with width 80 gives 260 - 148 + 40 + 40 =
        // 192, so the popup's right edge is at 340, 40 past the item centre.
        3 -> Pair(
            location[0] - popupWidth + itemView.width / 2 + edgeOffset,
            R.drawable.live_gift_bg_gift_effect_preview_right
        )

        else -> Pair(
            location[0] - (popupWidth / 2 - itemView.width / 2),
            R.drawable.live_gift_bg_gift_effect_preview_middle
        )
    }

    /**
     * 埋点可见的盒子礼物
     */
    private fun reportVisibleBoxGifts() {
        // Reports one gift and records its id, so each box gift is reported at most once while
        // this fragment instance lives.
        fun GiftTabBoxReport(
            userId: Long,
            productId: Long,
            groupName: String,
            type: Int
        ) {
            GiftPanelCobuber.reportLiveGiftBarClick(userId, groupName, productId, type)
            boxGiftIds.add(productId)
        }
        // 获取可见项范围
        val manager = layoutManager ?: return
        // Only items on screen are checked, so a box gift is reported the first time it is
        // scrolled into view.
        val firstVisible = manager.findFirstVisibleItemPosition()
        val lastVisible = manager.findLastVisibleItemPosition()
        // 遍历可见项，判断是否为盒子礼物
        for (i in firstVisible..lastVisible) {
            val product = adapter.getProductAt(i)
            val rawData = product?.rawData
            // Products without raw decoration data cannot be box gifts and are skipped.
            if (product == null || rawData.isNullOrEmpty()) continue
            // A parse result that is null or of another type counts as not a box gift.
            val data = LtGsonUtil.fromJson(rawData, LiveNewDecorationData::class.java) as? LiveNewDecorationData
            // 只有每个礼物第一次才埋点
            if (data?.isBoxGift() == true && boxGiftIds.contains(product.productId) == false) {
                GiftTabBoxReport(userId, product.productId, product.groupName, 1)
            }
        }
    }

    /**
     * Never cleared, so reports are deduplicated for the whole lifetime of the fragment.
     */
    private val boxGiftIds = mutableSetOf<Long>()

    /**
     * 是否更新了礼物列表的顶部内边距
     *
     * @param show true显示礼物集合，false隐藏
     * @return true表示内边距发生变化，false表示无变化
     */
    private fun updateListPadding(
        show: Boolean
    ): Boolean {
        val hasHeader = adapter.headerLayoutCount > 0
        val expectedPadding: Int
        return if (show) {
            if (hasHeader) {
                // The header is made invisible, not gone, so it still takes space; that is why its
                // height is subtracted from the padding below.
                starHeader.setInVisible()
            }
            // Example: collection height 120dp and banner height 60dp give 120 - (60 + 6) = 54dp
            // of top padding; without a header the full 120dp is used.
            expectedPadding = collectionViewModel.getGiftCollectionViewHeight() -
                    (
                            if (hasHeader) starHeader.bannerHeight + 6.dp else 0
                            )
            // Padding is only set when it differs, and the return value tells callers whether a
            // scroll is needed to keep the selection in view.
            if (binding.rvGiftList.paddingTop != expectedPadding) {
                binding.rvGiftList.setPaddingTop(expectedPadding)
                true
            } else false
        } else {
            if (hasHeader) {
                starHeader.setVisible()
            }
            // With the collection hidden the list keeps a 6dp top gap and the star header is shown
            // again.
            expectedPadding = 6.dp
            if (binding.rvGiftList.paddingTop != expectedPadding) {
                binding.rvGiftList.setPaddingTop(expectedPadding)
                true
            } else false
        }
    }

    /**
     * 更新礼物集合区域的状态
     * 当选中礼物变化时，更新礼物集合的显示状态和布局高度
     *
     * @param giftProduct 当前选中的礼物商品
     */
    private fun updateCollectionState(
        giftProduct: LiveGiftProduct
    ) {
        // 1. 判断当前选中礼物是否需要展示礼物集合面板
        val shouldShowGiftCollection = collectionViewModel.isShowGiftCollection(giftProduct.productId)

        // 2. 显示/隐藏礼物集合区域，并更新礼物列表的内边距
        pendingScroll = updateListPadding(shouldShowGiftCollection)

        // 3. 记录日志，便于调试和问题追踪
        Logz.tag("tag_live_gift_collection").d("renderGiftCollection changePadding=$pendingScroll padding =${binding.rvGiftList.paddingTop}")

        // 4. 通知ViewModel当前选中状态，触发礼物集合内容更新
        collectionViewModel.updateGiftCollectionSelectedInfo(
            Pair(giftProduct.groupId, giftProduct.productId)
        )
    }

    /**
     * 埋点--点击礼物坑位
     *
     * @param eventName 事件名称
     * @param giftName 礼物名称
     * @param giftProductId 礼物ID
     */
    private fun trackProductEvent(
        eventName: String, giftName: String?, giftProductId: String
    ) {
        // Nothing is tracked while no current group is set; the group title tells the gift tab
        // apart.
        productViewModel.getCurrentGiftGroupLiveData().value?.let { group ->
            LiveRoomGiftPanelBuriedPointImpl.trackGiftClick(
                group.title,
                eventName,
                giftName,
                giftProductId
            )
        }
    }

    /**
     * 埋点--长按看特效
     *
     * @param giftName 礼物名称
     * @param giftProductId 礼物ID
     */
    private fun trackGiftNameEvent(
        giftName: String,
        giftProductId: String?
    ) {
        // Same rule as trackProductEvent; a null product id is sent as an empty string.
        productViewModel.getCurrentGiftGroupLiveData().value?.let { group ->
            LiveRoomGiftPanelBuriedPointImpl.trackGiftPreview(
                group.title,
                giftName,
                giftProductId.orEmpty()
            )
        }
    }

    /**
     * Uses the grid's span lookup, or pos modulo the span count; if the layout manager is not a
     * GridLayoutManager, pos itself is returned and any pos above 3 uses the middle placement.
     */
    private fun getSpanIndex(pos: Int) = (binding.rvGiftList.layoutManager as? GridLayoutManager)?.let {
            it.spanSizeLookup?.getSpanIndex(pos, it.spanCount) ?: (pos % it.spanCount)
        } ?: pos

    /**
     * 获取视图在屏幕中的绝对Y坐标
     *
     * @param itemView 目标视图
     * @return 视图在屏幕中的Y坐标（顶部位置）
     */
    private fun getViewScreenTop(
        itemView: View
    ): Int {
        val intArray = IntArray(2)
        itemView.getLocationOnScreen(intArray)
        // Index 1 of getLocationOnScreen is the top edge, in pixels from the top of the screen.
        return intArray[1]
    }

    /**
     * 滚动到默认选中位置
     *
     * @param position 目标位置索引
     */
    private fun scrollToDefaultPosition(
        position: Int
    ) {
        // 1. 检查是否满足滚动条件
        if (scrollPosition != NO_POSITION && !pendingScroll) return

        // 2. 更新滚动位置记录
        scrollPosition = position

        // 3. 验证位置有效性
        if (position < 0) return

        // 4. 重置待滚动标记
        pendingScroll = false

        // 5. 记录滚动日志
        Logz.tag("tag_live_gift_collection").d("scrollToDefaultPosition-> position=$position")

        // 6. 确保RecyclerView已布局完成后再执行滚动
        binding.rvGiftList.isLaidOut { _, _ ->
            binding.rvGiftList.smoothScrollToPosition(position)
        }
    }

    /**
     * 显示礼物特效预览窗口
     *
     * @param commonEffectInfo 礼物特效信息
     * @param itemView 点击的视图
     * @param pos 礼物在列表中的位置索引
     */
    private fun showGiftEffectPreview(
        product: LiveGiftProduct,
        commonEffectInfo: CommonEffectInfo,
        itemView: View,
        pos: Int,
        callback: (() -> Unit)?
    ) {
        // 1. 检查预览窗口是否已显示，避免重复创建
        if (popupWindow?.isShowing == true) return

        // Any exception while inflating, placing or showing the preview is caught here, so a
        // failure leaves the panel usable and skips the preview tracking.
        runCatching {
            // 2. 创建特效预览绑定对象
            val giftPreviewEffectView =
                LiveGiftPreviewGiftEffectViewBinding.inflate(LayoutInflater.from(context))

            // 3. 将绑定对象存储到视图的tag中，便于后续访问
            giftPreviewEffectView.root.tag = giftPreviewEffectView

            // 4. 创建并配置弹出窗口
            popupWindow = PopupWindow(
                giftPreviewEffectView.root, popupWidth, popupHeight, true
            ).apply {
                // 设置透明背景
                setBackgroundDrawable(ColorDrawable())

                // 设置点击外部可关闭
                isOutsideTouchable = true

                // 设置消失监听器
                setOnDismissListener {
                    // 窗口关闭时释放特效资源
                    (contentView?.tag as? LiveGiftPreviewGiftEffectViewBinding)?.let {
                        // The tag check ties cleanup to this popup's own binding: the effect is
                        // stopped and popupWindow is cleared so the next long press can open a new
                        // one.
                        it.giftEffectView.interruptAnim()
                        // 清理引用
                        popupWindow = null
                    }
                    // Runs on every dismissal, whether the user tapped outside, the effect ended
                    // or the fragment was destroyed.
                    callback?.invoke()
                }
            }

            // 5. 获取点击视图在屏幕中的位置
            val location = IntArray(2)
            // The same screen position gives the x offset through calcPreviewPosition and the y
            // placement, which is item top - popupHeight - 2dp.
            itemView.getLocationOnScreen(location)

            // 6. 计算弹窗水平位置和背景资源
            val (xOffset, backgroundRes) = calcPreviewPosition(pos, location, itemView)

            // mEndBlock makes the popup close by itself when the effect finishes playing.
            popupWindow?.contentView?.let { contentView ->
                (contentView.tag as? LiveGiftPreviewGiftEffectViewBinding)?.let {
                    // 7. 配置预览视图的特效播放器，播放完成后自动关闭窗口
                    it.giftEffectView.mEndBlock = {
                        popupWindow?.dismiss()
                    }
                    // 8. 开始播放礼物特效
                    it.giftEffectView.showEffect(commonEffectInfo)
                }

                // 9. 设置窗口背景资源
                contentView.setBackgroundResource(backgroundRes)
            }

            // 10. 在点击视图正上方显示预览窗口，垂直方向上方留2dp间距
            popupWindow?.showAtLocation(
                itemView, Gravity.NO_GRAVITY, xOffset, location[1] - popupHeight - 2.dp
            )

            // 11. 埋点，记录礼物预览操作
            trackGiftNameEvent(product.name, product.productId.toString())
        }
    }

    /**
     * 根据滑动方向和选中项的位置更新礼物集合的显示状态
     * 1.向上滑动，选中项底部与礼物集合底部的距离<=10dp时隐藏
     * 2.向下滑动，选中项底部与礼物集合底部的距离>=40dp时显示
     * */
    private fun updateCollectionVisibility(
        dragUp: Boolean
    ) {
        // Uses the current product even when it belongs to another group; the position read below
        // comes from this fragment's adapter.
        productViewModel.getCurrentProductLiveData().value?.let {
            val productId = it.productId
            // Only products that belong to a gift collection series show or hide the collection
            // while scrolling.
            if (collectionViewModel.containerSeries(productId)) {
                // findViewByPosition returns null once the selected item is scrolled off screen,
                // so nothing changes in that case.
                adapter.getSelectedPosition()?.let { position ->
                    layoutManager?.findViewByPosition(position)?.let { view ->
                        if (dragUp) {
                            //向上滑动隐藏条件
                            val remain = getViewScreenTop(view) + view.height - collectionViewModel.getViewBottomOnScreen()
                            // remain = selected item bottom minus collection bottom on screen.
                            // Example: an item bottom at 505 and a collection bottom at 500 give
                            // 5, at most 10dp, so the collection is hidden.
                            if (remain <= hideThreshold) {
                                Logz.tag("tag_live_gift_collection").d("onScroller-> hide")
                                collectionViewModel.updateGiftCollectionHallData(
                                    LiveGiftCollectionShow(it.groupId, productId, false)
                                )
                            }
                        } else {
                            //向下滑动显示条件
                            val remain = getViewScreenTop(view) + view.height - collectionViewModel.getViewBottomOnScreen()
                            // On the way down, an item bottom 45dp below the collection bottom
                            // gives a remain of at least 40dp, so the collection is shown again.
                            if (remain >= showThreshold) {
                                Logz.tag("tag_live_gift_collection").d("onScroller-> show")
                                collectionViewModel.updateGiftCollectionHallData(
                                    LiveGiftCollectionShow(it.groupId, productId, true)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 刷新空状态
     */
    private fun refreshEmptyState() {
        // A missing selection counts as 0; if replacing the data moves the selection while a
        // preview is open, the preview is closed because it points at the old cell.
        val oldPosition = adapter.getSelectedPosition() ?: 0
        adapter.setProducts(products)
        if ((adapter.getSelectedPosition() ?: 0) != oldPosition && popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }

        binding.parcelEmptyLayout.apply {
            // The empty layout is shown only for the star-recommend group with no products; every
            // other empty group shows a bare list.
            if (products.isEmpty() && groupId == TYPE_STAR_RECOMMEND) {
                setVisible()
            } else {
                setGone()
            }
        }
    }

    /**
     * Clearing selectedProductId makes the next selection event apply padding and scrolling again.
     * Before the fragment is added, only the list is stored, and setupRecyclerView applies it
     * later. Returns this for chaining after newInstance.
     */
    fun setProducts(productsList: List<LiveGiftProduct>): LiveGiftListFragment {
        products.clear()
        products.addAll(productsList)
        selectedProductId = 0
        if (isAdded) {
            refreshEmptyState()
        }
        return this
    }

    private fun onSelectedProductChanged(
        giftProduct: LiveGiftProduct?
    ) {
        // Events for other groups or duplicate ids are ignored, so padding, collection state and
        // scrolling run once per real selection change.
        if (giftProduct != null && giftProduct.groupId == groupId) {
            if (selectedProductId != giftProduct.productId) {
                selectedProductId = giftProduct.productId
                updateCollectionState(giftProduct)
                // The scroll only happens when scrollPosition is NO_POSITION or pendingScroll is
                // set. For example, after the first scroll scrollPosition holds a position of 0 or
                // more, so later selections scroll only when the padding changed. A negative
                // position is recorded but no scroll is made.
                adapter.selectProduct(giftProduct.productId) { scrollToDefaultPosition(it) }
            }
        }
    }

    fun getGroupId(): Long = groupId
    /**
     * Defaults to 0 when setGroupId is never called, which matches no real group id used by the
     * observers.
     */
    private var groupId: Long = 0

    fun setGroupId(groupId: Long) {
        this.groupId = groupId
    }

    /**
     * Left empty: the list is built in initView and the observers are registered in initData.
     */
    override fun setupContent() {
    }

    override fun initData() {
        // Observed with the fragment as lifecycle owner, so events keep arriving for the
        // fragment's lifetime rather than the view's.
        productViewModel.getCurrentProductLiveData().observe(this) {
            if (it != null && it.groupId == groupId) {
                // needScroller is consumed by setting it to false on the shared product object,
                // and resetting scrollPosition forces the next selection to scroll.
                if (it.needScroller) {
                    scrollPosition = NO_POSITION
                    it.needScroller = false
                }
                onSelectedProductChanged(it)
            } else {
                // A selection elsewhere resets both markers, so coming back to this group
                // reapplies the selection and scrolls to it.
                scrollPosition = NO_POSITION
                selectedProductId = 0
            }
        }

        // Copies the coupon flag into every product that has coupon info, and rebinds the adapter
        // only if at least one product's flag actually changed.
        productViewModel.getIsUseCouponLiveData().observe(this) {
            var couponStateChanged = false
            products.forEach { product ->
                if (product.couponInfo != null && product.couponInfo?.isShowDiscount != it) couponStateChanged = true
                product.couponInfo?.isShowDiscount = it!!
            }
            if (couponStateChanged) adapter.setProducts(products)
        }

        // The padding request is applied only when it names this group; a padding change or a
        // pending scroll then brings the selected item back into view.
        collectionViewModel.getGiftListPaddingUpdateLiveData().observe(this) { data ->
            data?.let {
                if (it.groupId != null && it.groupId == groupId) {
                    val changePadding = updateListPadding(it.show)
                    // 有待滚动或内边距发生变化时，滚动到选中位置
                    if (pendingScroll || changePadding) {
                        pendingScroll = false
                        adapter.getSelectedPosition()?.let { pos ->
                            scrollPosition = pos
                            binding.rvGiftList.smoothScrollToPosition(scrollPosition)
                        }
                    }
                }
            }
        }
        // Decided once, when initData runs, so groupId must already be set to register this
        // observer.
        if (groupId == TYPE_STAR_RECOMMEND) {
            productViewModel.getGiftStarBannerLiveData().observe(this) { data ->
                if (data?.picture.isNullOrEmpty()) {
                    // An empty picture removes the header, and the parent check keeps the header
                    // from being added twice; every non-empty emission refreshes the banner and
                    // tracks the entry again.
                    adapter.removeHeaderView(starHeader)
                } else {
                    if (starHeader.parent == null) {
                        adapter.addHeaderView(starHeader)
                    }
                    starHeader.setBanner(data)
                    LiveRoomGiftPanelBuriedPointImpl.trackGiftStarEntry(LivePlayerHelper.getInstance().liveId)
                }
            }
        }
    }

    /**
     * Runs setupRecyclerView, which needs binding, assigned in onCreateView.
     */
    override fun initView(view: View) {
        setupRecyclerView()
    }

    /**
     * Binds to the root the base class inflated from getLayoutResId instead of inflating a second
     * copy.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val inflate = super.onCreateView(inflater, container, savedInstanceState)
        if (inflate != null) {
            binding = LiveFragmentGiftListBinding.bind(inflate)
        }
        return inflate
    }

    override fun onDestroy() {
        // Dismissing here triggers the popup's dismiss listener, which stops the effect animation.
        popupWindow?.takeIf { it.isShowing }?.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The block runs on every resume until an elves gift is found; until then, mono-play
        // entries are tracked again on each resume.
        if (!elvesGiftShown) {
            products.forEach {
                if (it.isElvesGift) {
                    elvesGiftShown = true
                    CobubEventUtils.reportGuardianGiftEntry()
                }
                if (it.isMonoPlayEnter) {
                    LiveGiftCobuber.trackGiftPanelEntry(
                        it.name,
                        LivePlayerHelper.getInstance().liveId
                    )
                }
            }
            // Visible box gifts are reported here as well as on scroll, so items on screen before
            // any scroll are counted.
            reportVisibleBoxGifts()
        }
    }
}
