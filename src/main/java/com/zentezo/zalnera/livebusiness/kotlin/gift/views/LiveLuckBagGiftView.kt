/*
 * Shows a horizontal strip of blind-box gifts and, below it, a pager of the selected box's
 * rewards, both driven by a LiveLuckBagGiftViewModel that is shared across the hosting
 * FragmentActivity. Call initView before updateData, because until it runs giftAdapter and
 * layoutManager are null, so updateData's refresh and its delayed scroll do nothing. A selection
 * goes through itemSelected, which centers the item, publishes it to the view model and requests
 * its window info and reward relation. The replies come back through LiveData observers that drop
 * any product no longer at currentPosition. The group observer sets canSlide, which gates both
 * bubble popups.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zentezo.zalnera.live.component.roomGift.adapter.LiveLuckBagGiftEmptyProvider
import com.zentezo.zalnera.live.component.roomGift.adapter.LiveLuckBagGiftProvider
import com.zentezo.zalnera.live.component.roomGift.adapter.LiveLuckBagOpenViewPagerAdapter
import com.zentezo.zalnera.live.service.roomGift.buriedPoint.GiftPanelCobuber
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveLuckBagGiftViewModel
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGroupInfo
import com.zentezo.zalnera.live.service.roomGift.bean.LiveLuckBagViewPageBean
import com.zentezo.zalnera.live.service.roomGift.bean.LiveLuckBagViewPageResult
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.isNotNullOrEmpty
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.visible
import com.zalnera.base.model.beans.BoxGiftWindowInfo
import com.zalnera.common.widget.bubble.BubblePopupWindow
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView
import com.dorvinia.cylavik.common.base.views.widget.springindicator.LZSpringIndicatorV2
import com.dorvinia.cylavik.livebusiness.R

class LiveLuckBagGiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These values record how a selection happened, and reportSelected tracks every type except
     * SELECT_TYPE_AUTO, which is used by the group observer and is the default in itemSelected.
     */
    companion object {
        const val SELECT_TYPE_AUTO = 1
        const val SELECT_TYPE_TAP = 2
        const val SELECT_TYPE_SCROLL = 3
    }

    private val viewModel: LiveLuckBagGiftViewModel
    private var giftAdapter: LzMultipleItemAdapter<LiveGiftProduct>? = null
    private var openGiftViewPageAdapter: LzMultipleItemAdapter<LiveLuckBagViewPageBean>? = null
    private var layoutManager: LinearLayoutManager? = null
    private var discountPopupWindow: BubblePopupWindow? = null
    private var boxGiftInfoPopupWindow: BubblePopupWindow? = null
    private var discountBubbleLayout: View? = null
    private var boxGiftInfoBubbleLayout: View? = null

    /**
     * Only the current-group observer sets this, and while it is false showDiscountBubble and
     * showBoxGiftInfoBubble return without showing anything.
     */
    private var canSlide: Boolean = false
    /**
     * A drag raises this flag and the next idle state clears it, so only scrolls the user started
     * can pick a new item.
     */
    private var luckGroupSelected = false
    private val luckBagGiftDatas = mutableListOf<LiveGiftProduct>()// 背包礼物
    private val luckBagGiftViewPagersDatas = mutableListOf<LiveLuckBagViewPageBean>()// 盲盒结果
    /**
     * Index into luckBagGiftDatas, or -1 when nothing is selected. updateData can shrink the list
     * without resetting this, so every reader checks it against the list size.
     */
    private var currentPosition = -1 // 当前选中

    /**
     * Scrolls back to the previous selection if it still fits the new list, and otherwise to
     * defaultSlideIndex.
     */
    private lateinit var delayUpdateRunnable: Runnable

    /**
     * Index 1 is the first real product after the leading placeholder. updateData sets this to 2
     * when there is more than one product.
     */
    var defaultSlideIndex = 1 // 默认滑动位置
    /**
     * Compared with LiveGroupInfo.groupId to decide whether this panel belongs to the active
     * group. It stays -1 until updateData runs.
     */
    var mGroupId = -1L // 当前面板展示的礼物属于哪个组合礼物

    init {
        inflate(context, R.layout.live_view_luck_bag_gift, this)
        // Scoping to the activity means other views of the same activity get this same instance.
        // The cast throws ClassCastException unless the view's context is a FragmentActivity.
        viewModel = ViewModelProviders.of(context as FragmentActivity).get(LiveLuckBagGiftViewModel::class.java)
        delayUpdateRunnable = Runnable {
            // An empty list returns early, and updateData leaves the list empty when it gets null
            // or no products.
            if (luckBagGiftDatas.isEmpty()) return@Runnable
            if (currentPosition != -1 && currentPosition < luckBagGiftDatas.size) {
                initSelected(currentPosition)
            } else {
                initSelected(defaultSlideIndex)
            }
        }
    }

    private fun addObserver() {
        if(context != null) {
            viewModel.getCurrentGroupLiveData().observe(context as FragmentActivity, Observer<LiveGroupInfo> {
                // A giftType of 2 with a matching group id marks this group as active. The current
                // item is then reselected with showPopup true, which skips itemSelected's
                // same-position early return, so its requests and discount bubble run again.
                if (it.giftType == 2 && it.groupId == mGroupId) {
                    canSlide = true
                    if (currentPosition != -1 && currentPosition < luckBagGiftDatas.size) {
                        viewModel.getSelectLiveProduct().postValue(luckBagGiftDatas[currentPosition])
                        itemSelected(currentPosition, luckBagGiftDatas[currentPosition], true, SELECT_TYPE_AUTO)
                    }
                } else {
                    // Any other group hides both bubbles and blocks new ones until this group
                    // becomes active again.
                    dismissPopup()
                    canSlide = false
                }
            })

            viewModel.getBoxGiftWindowLiveData().observe(context as FragmentActivity, Observer<BoxGiftWindowInfo> { boxGiftWindowInfo ->
                if(isCurrentSelected(boxGiftWindowInfo.boxGiftId)) {
                    if (boxGiftWindowInfo.loalHasInfo) {
                        // The info is stored on the selected product before refreshSelectedData
                        // redraws the strip.
                        luckBagGiftDatas[currentPosition].boxGiftWindowInfo = boxGiftWindowInfo
                        refreshSelectedData(boxGiftWindowInfo.boxGiftId)
                        val windowGift = boxGiftWindowInfo.windowGift
                        if (windowGift != null) {
                            // The bubble appears only when windowGift is present. Its text is the
                            // lucky count followed by "次必中", plus the gift's coin value and name.
                            showBoxGiftInfoBubble("${boxGiftWindowInfo.lucky}次必中",
                                    windowGift.getCoin().toString(),
                                    windowGift.getName2(), boxGiftWindowInfo.boxGiftId)
                        }
                    } else {
                        // Without local info, only the selection highlight is refreshed.
                        refreshSelectedData(boxGiftWindowInfo.boxGiftId)
                    }
                }
            })


            viewModel.getBoxGiftRelationLiveData().observe(context as FragmentActivity, Observer<LiveLuckBagViewPageResult> { result ->
                if(isCurrentSelected(result.giftBoxId)) {
                    hideOpenGiftLoading(result.code)
                    renderOpenGift(result)
                }
            })
        }
    }

    private fun dismissPopup() {
        boxGiftInfoPopupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        discountPopupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    private fun renderRecyclerView() {
        // Both providers get 120 dp as their size. A tap selects the item as SELECT_TYPE_TAP with
        // showPopup false.
        val itemProvider = LiveLuckBagGiftProvider(120.dpToPx()) { position, liveGiftProduct, _, _ ->
            itemSelected(position, liveGiftProduct, selectType = SELECT_TYPE_TAP)
        }
        giftAdapter = LzMultipleItemAdapter(findViewById<FadeRecyclerView>(R.id.luckGiftViewRv), itemProvider, LiveLuckBagGiftEmptyProvider(120.dpToPx()))
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<FadeRecyclerView>(R.id.luckGiftViewRv)?.apply {
            adapter = giftAdapter
            layoutManager = this@LiveLuckBagGiftView.layoutManager
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            luckGroupSelected = true
                            viewModel.getLuckBagGiftSlideLiveData().postValue(true)
                        }
                        // smoothScrollBy from itemSelected and initSelected settles without ever
                        // dragging, so those programmatic scrolls never reach this reselection.
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            if (luckGroupSelected) {
                                luckGroupSelected = false
                                this@LiveLuckBagGiftView.layoutManager?.let {
                                    // Picks the middle visible item: a first of 3 and a last of 7
                                    // give 3 + 4 / 2 = 5. A first of 3 and a last of 6 give 3 + 1
                                    // = 4, because of integer division.
                                    val position = it.findFirstVisibleItemPosition() + (it.findLastVisibleItemPosition() - it.findFirstVisibleItemPosition()) / 2
                                    itemSelected(position, luckBagGiftDatas[position], false, SELECT_TYPE_SCROLL)
                                }
                            }
                        }
                    }
                }
            })
            giftAdapter?.addData(luckBagGiftDatas)

        }
    }

    private fun renderViewPager() {
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0, and the adapter is
        // built against that view.
        val viewPagerRecyclerView = findViewById<ViewPager2>(R.id.luckGiftVp).getChildAt(0) as RecyclerView
        val providers = arrayOf(LiveLuckBagOpenViewPagerAdapter())
        openGiftViewPageAdapter = LzMultipleItemAdapter(viewPagerRecyclerView, *providers)
        findViewById<ViewPager2>(R.id.luckGiftVp).apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = openGiftViewPageAdapter
        }
        findViewById<LZSpringIndicatorV2>(R.id.luckBgaIndicator).setViewPager(findViewById<ViewPager2>(R.id.luckGiftVp))
        openGiftViewPageAdapter?.addData(luckBagGiftViewPagersDatas)
    }

    /**
     * In the loading state the title and spinner are shown while the pager, the indicator and the
     * empty container are hidden. hideOpenGiftLoading reverses this.
     */
    private fun showOpenGiftLoading() {
        var emptyContainer = findViewById<ConstraintLayout>(R.id.openGiftEmptyContainer)
        if (emptyContainer.visibility == View.VISIBLE) emptyContainer.gone()
        findViewById<TextView>(R.id.openGiftTitle).visible()
        findViewById<ViewPager2>(R.id.luckGiftVp).gone()
        findViewById<LZSpringIndicatorV2>(R.id.luckBgaIndicator).gone()
        findViewById<AVLoadingIndicatorView>(R.id.openGiftLoading).visible()

    }

    /**
     * Calling this again registers a second set of observers and replaces both adapters.
     */
    fun initView() {
        addObserver()
        renderRecyclerView()
        renderViewPager()
        // 点击开启盲盒
        findViewById<ConstraintLayout>(R.id.openGiftEmptyContainer).onClick {
            // The empty container appears after a relation reply with code -1, so tapping it
            // repeats the request for the current product.
            if (currentPosition != -1 && currentPosition < luckBagGiftDatas.size) {
                showOpenGiftLoading()
                viewModel.requestGiftBoxRelation(luckBagGiftDatas[currentPosition].productId)
            }
        }
    }

    /**
     * 滚动到指定位置
     */
    private fun initSelected(position: Int) {
        // This uses the same centering math as itemSelected but makes no requests. currentPosition
        // changes only when the target view is laid out, so an unbound position leaves the old
        // selection in place.
        layoutManager?.run {
            findViewByPosition(position)?.run {
                // This is the shift that brings the item's center to the strip's center. For
                // example, a 240 px item at left 600 in a 1000 px strip gives 600 - 500 + 120 =
                // 220 px to the right.
                var scrollX = left - this@LiveLuckBagGiftView.findViewById<FadeRecyclerView>(R.id.luckGiftViewRv).width / 2 + width / 2
                this@LiveLuckBagGiftView.findViewById<FadeRecyclerView>(R.id.luckGiftViewRv).smoothScrollBy(scrollX, 0)
                currentPosition = position
            }
        }
    }

    /**
     * Marks every entry whose productId matches as selected, clears all the others, then redraws
     * the whole strip.
     */
    private fun refreshSelectedData(selectProductId: Long) {
        luckBagGiftDatas.forEach {
            it.isSelected = it.productId == selectProductId
        }
        giftAdapter?.notifyDataSetChanged()
    }


    /**
     * 外部刷新数据
     */
    fun updateData(luckBagProducts: List<LiveGiftProduct>?, groupId: Long) {
        // The group id is set first so the group observer compares against the new group.
        this.mGroupId = groupId
        luckBagGiftDatas.clear()
        // Each end of the real products gets one placeholder marked localProvider. Null or empty
        // input gets no placeholders.
        if (luckBagProducts != null && luckBagProducts.isNotEmpty()) {
            luckBagGiftDatas.addAll(luckBagProducts)
            luckBagGiftDatas.add(0, LiveGiftProduct().apply {
                this.localProvider = true
            })
            luckBagGiftDatas.add(LiveGiftProduct().apply {
                this.localProvider = true
            })
        }
        giftAdapter?.notifyDataSetChanged()
        defaultSlideIndex = 1
        // Elvis binds tighter than >, so a null list counts as 0. One product keeps index 1, while
        // three products make the list 5 long and set the default index to 2.
        if (luckBagProducts?.size ?: 0 > 1) {
            defaultSlideIndex = 2
        }
        // Positive ids from the padded list are sent in one window-info request with a null second
        // argument, whereas itemSelected passes the selected id there.
        val ids = mutableListOf<Long>()
        luckBagGiftDatas.iterator().forEach {
            if (it.productId > 0) ids.add(it.productId)
        }
        if (ids.isNotNullOrEmpty()) {
            viewModel.requestPPGetBoxGiftWindowInfo(ids, null)
        }
        // The scroll runs 50 ms later because initSelected does nothing until findViewByPosition
        // returns a laid-out item view for the new data.
        MyTaskExecutor.cancel(delayUpdateRunnable)
        MyTaskExecutor.postToMainDelayed(delayUpdateRunnable, 50L)
    }

    /**
     * item切换
     */
    private fun itemSelected(position: Int, liveGiftProduct: LiveGiftProduct, showPopup: Boolean = false, selectType: Int = SELECT_TYPE_AUTO) {
        // Scrolling happens before the same-position check, so tapping the selected item again
        // still recenters it without repeating any requests.
        layoutManager?.run {
            findViewByPosition(position)?.run {
                var scrollX = left - this@LiveLuckBagGiftView.findViewById<FadeRecyclerView>(R.id.luckGiftViewRv).width / 2 + width / 2
                this@LiveLuckBagGiftView.findViewById<FadeRecyclerView>(R.id.luckGiftViewRv).smoothScrollBy(scrollX, 0)
            }
            if (currentPosition == position && !showPopup) return
            currentPosition = position
            viewModel.getSelectLiveProduct().postValue(liveGiftProduct)
            // This clears the slide flag that a drag set to true.
            viewModel.getLuckBagGiftSlideLiveData().postValue(false)
            // Products without a positive id get no window-info request, no relation request and
            // no loading state, but the discount bubble and the report still run.
            if (liveGiftProduct.productId > 0) {
                viewModel.requestPPGetBoxGiftWindowInfo(arrayListOf(liveGiftProduct.productId), liveGiftProduct.productId)
                viewModel.requestGiftBoxRelation(liveGiftProduct.productId)
                showOpenGiftLoading()
            }
            renderDiscountBubble(liveGiftProduct)
            reportSelected(selectType, liveGiftProduct)
        }

    }

    /**
     * 渲染盲盒奖励
     */
    private fun renderOpenGift(dataResult: LiveLuckBagViewPageResult) {
        // Replaces the pages with the reply's list and returns to the first page when there is
        // one. The indicator shows only for two or more pages, and an empty reply leaves an empty
        // pager.
        luckBagGiftViewPagersDatas.clear()
        luckBagGiftViewPagersDatas.addAll(dataResult.viewPagers)
        openGiftViewPageAdapter?.notifyDataSetChanged()
        if (luckBagGiftViewPagersDatas.isNotNullOrEmpty()) findViewById<ViewPager2>(R.id.luckGiftVp).setCurrentItem(0, true)
        findViewById<LZSpringIndicatorV2>(R.id.luckBgaIndicator).setPageCount(luckBagGiftViewPagersDatas.size)
        if (luckBagGiftViewPagersDatas.isNotNullOrEmpty() && luckBagGiftViewPagersDatas.size > 1) {
            findViewById<LZSpringIndicatorV2>(R.id.luckBgaIndicator).visible()
        } else {
            findViewById<LZSpringIndicatorV2>(R.id.luckBgaIndicator).gone()
        }
    }

    /**
     * 盲盒折扣气泡
     */
    private fun renderDiscountBubble(product: LiveGiftProduct) {
        product.giftBoxDiscountInfo?.let {
            if (!TextUtils.isEmpty(it.describe)) {
                showDiscountBubble(it.describe!!)
            }
        }
    }

    private fun showDiscountBubble(tipsText: String) {
        if (!canSlide) return
        // The layout and the popup are created once, and later calls only replace the text.
        discountBubbleLayout ?: run {
            discountBubbleLayout = LayoutInflater.from(context).inflate(R.layout.live_luck_bag_discount_bubble, null)
            discountBubbleLayout?.apply {
                findViewById<TextView>(R.id.discountTipsTv).text = tipsText
                discountPopupWindow = BubblePopupWindow.Builder()?.setContext(context)
                    ?.setOutsideTouchable(true)
                    ?.setDuration(3 * 1000)
                    ?.setAnimationStyle(R.style.live_pk_popup_task_anim_style)
                    ?.setContentView(this)
                    ?.build()
            }
        }
        discountBubbleLayout?.findViewById<TextView>(R.id.discountTipsTv)?.apply {
            text = tipsText
        }
        val location = IntArray(2)
        findViewById<FadeRecyclerView>(R.id.luckGiftViewRv).getLocationOnScreen(location)
        // A y of 0 or less counts as off screen, so nothing is shown.
        if (location[1] <= 0) return
        // The bubble sits 36 dp above the strip's top: with the strip at y 1200 px and 3 px per
        // dp, it lands at 1200 - 108 = 1092.
        discountPopupWindow?.showAtLocation(findViewById<FadeRecyclerView>(R.id.luckGiftViewRv), Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, location[1] - 36.dpToPx())
    }

    private fun showBoxGiftInfoBubble(tipsText: String, giftValue: String, giftName: String, productId: Long) {
        if (!canSlide) return
        // The selection is checked again, since it may have changed between the request and this
        // call.
        if (!isCurrentSelected(productId)) return
        if (boxGiftInfoBubbleLayout == null) {
            boxGiftInfoBubbleLayout = LayoutInflater.from(context).inflate(R.layout.live_luck_bag_boxinfo_gift_bubble, null)
            boxGiftInfoBubbleLayout?.run {
                val desTv = findViewById<TextView>(R.id.boxGiftDesTv)
                val giftValueTv = findViewById<TextView>(R.id.boxGiftValueTv)
                val giftNameTv = findViewById<TextView>(R.id.boxGiftNameTv)
                desTv.text = tipsText
                giftValueTv.text = giftValue
                giftNameTv.text = "「${giftName}」"
                boxGiftInfoPopupWindow = BubblePopupWindow.Builder()?.setContext(context)
                        ?.setOutsideTouchable(true)
                        ?.setDuration(3 * 1000)
                        ?.setAnimationStyle(R.style.live_pk_popup_task_anim_style)
                        ?.setContentView(this)
                        ?.build()
            }
        } else {
            boxGiftInfoBubbleLayout?.run {
                val desTv = findViewById<TextView>(R.id.boxGiftDesTv)
                val giftValueTv = findViewById<TextView>(R.id.boxGiftValueTv)
                val giftNameTv = findViewById<TextView>(R.id.boxGiftNameTv)
                desTv.text = tipsText
                giftValueTv.text = giftValue
                giftNameTv.text = "「${giftName}」"
            }
        }

        val location = IntArray(2)
        findViewById<FadeRecyclerView>(R.id.luckGiftViewRv).getLocationOnScreen(location)
        if (location[1] <= 0) return
        // The bubble sits 106 dp (114 - 8) below the strip's top: with the strip at 1200 px and 3
        // px per dp, it lands at 1200 + 318 = 1518.
        boxGiftInfoPopupWindow?.showAtLocation(findViewById<FadeRecyclerView>(R.id.luckGiftViewRv), Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, location[1] + 114.dpToPx() - 8.dpToPx())
    }

    private fun isCurrentSelected(selectedProductId:Long):Boolean {
        // This is false before any selection, after the list has shrunk below currentPosition, or
        // when the id differs.
        if (currentPosition != -1 && currentPosition < luckBagGiftDatas.size && selectedProductId == luckBagGiftDatas[currentPosition].productId) {
            return true
        }
        return false
    }

    private fun hideOpenGiftLoading(code: Int) {
        // A code of -1 shows the empty container in place of the spinner and title, and the pager
        // is not made visible.
        if (code == -1) {
            findViewById<ConstraintLayout>(R.id.openGiftEmptyContainer).visible()
            findViewById<AVLoadingIndicatorView>(R.id.openGiftLoading).gone()
            findViewById<TextView>(R.id.openGiftTitle).gone()
            return
        }
        // For any other code, indicator visibility is left to renderOpenGift, which runs right
        // after this.
        findViewById<ViewPager2>(R.id.luckGiftVp).visible()
        findViewById<AVLoadingIndicatorView>(R.id.openGiftLoading).gone()
        findViewById<ConstraintLayout>(R.id.openGiftEmptyContainer).gone()
        findViewById<TextView>(R.id.openGiftTitle).visible()
    }

    private fun reportSelected(selectType: Int, liveGiftProduct: LiveGiftProduct) {
        // Automatic selections are not tracked, while taps and scroll selections send the product
        // name and id.
        if (selectType == SELECT_TYPE_AUTO) return
        GiftPanelCobuber.trackGiftBoxClick(liveGiftProduct.name, liveGiftProduct.productId)
    }
}
