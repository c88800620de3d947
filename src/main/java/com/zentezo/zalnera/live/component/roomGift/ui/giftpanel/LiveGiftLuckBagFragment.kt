/*
 * Shows one luck-bag gift group as a horizontal strip of products, with a pager below it listing
 * the rewards the selected product can open. Products arrive through withProducts. Every selection
 * goes through onItemSelected, whether it comes from a tap, from a drag that ends, or from the
 * group observer selecting again. onItemSelected writes the choice to the activity-scoped product
 * view model and asks the fragment's own view model for window info and box relations. Those
 * answers come back on LiveData observers, which drop any result whose id is no longer the current
 * product, then mark the row, show bubbles or refill the pager. currentPosition is shared by these
 * paths and is written only by findCurrentProductPosition and onItemSelected.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.giftpanel

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomGift.adapter.LiveLuckBagGiftEmptyProvider
import com.zentezo.zalnera.live.component.roomGift.adapter.LiveLuckBagGiftProvider
import com.zentezo.zalnera.live.component.roomGift.adapter.LiveLuckBagOpenViewPagerAdapter
import com.zentezo.zalnera.live.service.roomGift.bean.LiveLuckBagViewPageBean
import com.zentezo.zalnera.live.service.roomGift.bean.LiveLuckBagViewPageResult
import com.zentezo.zalnera.live.service.roomGift.buriedPoint.GiftPanelCobuber
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftProductViewModel
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveLuckBagGiftViewModel
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.layoutmanager.CenterLinearLayoutManager
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.widget.bubble.BubblePopupWindow
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewLuckBagGiftBinding
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * getViewModel returns the instance created in onReadArguments, so that method must run before
 * anything asks for the view model.
 */
class LiveGiftLuckBagFragment : VmV2BaseFragment<LiveLuckBagGiftViewModel>() {

    /**
     * Bound in initView; every view access goes through it, so nothing that touches these views
     * may run before initView.
     */
    private lateinit var mVb: LiveViewLuckBagGiftBinding

    /**
     * Rows of the product strip; the code reads every item by casting it to LiveGiftProduct, so
     * rows put here are expected to be products.
     */
    private lateinit var mAdapter : LzMultipleItemAdapter<ItemBean>
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    /**
     * Adapter of the reward pager, built on ViewPager2's inner RecyclerView in renderViewPager and
     * refreshed by bindViewPages.
     */
    private var viewPagerAdapter: LzMultipleItemAdapter<ItemBean>? = null
    /**
     * Each bubble popup and its content view is created on first use and reused afterward; later
     * calls only rewrite the texts.
     */
    private var discountPopup: BubblePopupWindow? = null
    private var giftPopup: BubblePopupWindow? = null

    private var discountView: View? = null
    private var giftView: View? = null

    /**
     * Set when the user starts dragging the strip and cleared when it settles, so only user drags
     * pick a new center product, not programmatic smooth scrolls.
     */
    private var dragging: Boolean = false

    /**
     * Coroutine that selects the current product again after a group change; it is cancelled
     * before each relaunch and in onDestroyView.
     */
    private var job: Job? = null

    lateinit var viewModel: LiveLuckBagGiftViewModel

    override fun getViewModel(): BaseV2ViewModel = viewModel
    private lateinit var mProductViewModel: LiveGiftProductViewModel

    /**
     * Row count the item decoration uses to pad the last row; it is set only when updateData2
     * receives a non-empty list.
     */
    private var itemCount: Int = 0
    /**
     * Backing list of reward pages, cleared and refilled by bindViewPages.
     */
    private var luckBagViewPages: MutableList<LiveLuckBagViewPageBean> = ArrayList()

    //记录当前选中的position
    private var currentPosition: Int = -1
    /**
     * The group this instance shows; observers compare it with the activity's current group and
     * product so that only the matching panel reacts.
     */
    var groupId: Long = -1
    /**
     * Products handed in through withProducts, kept so initView can fill the strip when they
     * arrive before the view exists.
     */
    private val products = ArrayList<LiveGiftProduct>()

    companion object {

        // groupId is set as a plain property, not stored in the arguments Bundle.
        @JvmStatic
        fun newInstance(groupId: Long): LiveGiftLuckBagFragment {
            MethodTracer.i(4683)
            val fragment = LiveGiftLuckBagFragment()
            fragment.groupId = groupId
            MethodTracer.o(4683)
            return fragment
        }

    }

    override fun onReadArguments(savedInstanceState: Bundle?) {
        MethodTracer.i(4711)
        super.onReadArguments(savedInstanceState)
        // The fragment-scoped view model gives each group panel its own request state and
        // LiveData.
        viewModel = ViewModelProvider(this)[LiveLuckBagGiftViewModel::class.java]

        val productViewModelStoreOwner = requireActivity()
        // Scoped to the activity, so the current group, current product and coupon flag are shared
        // with anything else in that activity that gets the same view model.
        mProductViewModel = ViewModelProvider(productViewModelStoreOwner)[LiveGiftProductViewModel::class.java]
        MethodTracer.o(4711)
    }

    override fun setupContent() {
    }


    override fun getLayoutResId(): Int = R.layout.live_view_luck_bag_gift


    private fun initListener() {
        MethodTracer.i(4713)
        //跳转url
        mVb.ruleText.click {
            MethodTracer.i(4684)
            // The rule link opens the group's guideAction only while the activity's current group
            // is a luck-bag group; otherwise the click does nothing.
            val group = mProductViewModel.getCurrentGiftGroupLiveData().value
            if (group?.isLuckBagGroup() == true) {
                ActionJumpUtils.openActionWithParams(
                    requireContext(),
                    group.guideAction
                )
            }
            MethodTracer.o(4684)
        }
        MethodTracer.o(4713)
    }

    override fun initObserver() {
        MethodTracer.i(4714)
        // Reacts to group switches: when the switch lands on this fragment's luck-bag group, it
        // lays out the header and forces a new selection of the current product; any other group
        // dismisses open bubbles.
        mProductViewModel.getCurrentGiftGroupLiveData().observe(this) {
            MethodTracer.i(4690)
            if (it != null && it.isLuckBagGroup() && it.groupId == groupId
            ) {
                // With no guideAction the rule text is gone and the background moves to the top;
                // with one, the background sits 20dp down to leave room for the visible rule text.
                if (TextUtils.isEmpty(it.guideAction)) {
                    mVb.ruleText.setGone()

                    val layoutParams =
                        mVb.luckBg.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = 0.getDp()
                } else {
                    val layoutParams =
                        mVb.luckBg.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = 20.getDp()

                    mVb.ruleText.setVisible()
                }

                // The current product is looked up only if no position has been chosen yet; a
                // position from an earlier selection is kept.
                findCurrentProductPosition()
                if (currentPosition >= 0) {
                    // Stops on a position left over from a longer list after the rows were
                    // replaced with fewer.
                    if (mAdapter.data.size <= currentPosition) {
                        MethodTracer.o(4690)
                        return@observe
                    }
                    Logz.tag("LiveGiftLuckBagFragment")
                        .d(
                            "onObserver()--> groupId = $groupId, mCurrentPosition = $currentPosition, name = ${(mAdapter.data[currentPosition] as LiveGiftProduct?)?.name}"
                        )
                    // Cancelling first means that after rapid group switches only the latest
                    // selection is still pending.
                    job?.cancel()
                    job = viewModel.viewModelScope.launch {
                        val product = mAdapter.data[currentPosition] as LiveGiftProduct
                        // showPopup true skips the same-position early return in onItemSelected,
                        // so the requests go out again and the discount bubble reappears.
                        // selectType 1 keeps this selection out of click tracking.
                        onItemSelected(currentPosition, product, true, 1)
                    }
                }
            } else {
                hidePopups()
            }

            MethodTracer.o(4690)
        }

        // Window info is applied only when its boxGiftId is the current product; answers for any
        // other product are dropped.
        viewModel.getBoxGiftWindowLiveData().observe(this) {
            MethodTracer.i(4692)
            if (isCurrentProduct(it.boxGiftId)) {
                if (it.loalHasInfo) {
                    // isCurrentProduct passed; the window info is attached to the adapter row
                    // whose product id matches, if that row is present.
                    val product = mAdapter.data.firstOrNull { item -> (item as LiveGiftProduct).productId == it.boxGiftId } as LiveGiftProduct?
                    product?.boxGiftWindowInfo = it

                    // The row is marked selected whether or not info came back; only with a
                    // windowGift is the gift bubble shown, its tip built from lucky and its value
                    // and name taken from the gift.
                    markSelectedProduct(it.boxGiftId)

                    it.windowGift?.let { gift ->
                        showGiftBubble(
                            "${it.lucky}次必中", gift.getCoin().toString(), gift.getName2(),
                            it.boxGiftId
                        )
                    }

                } else {
                    markSelectedProduct(it.boxGiftId)
                }
            }
            MethodTracer.o(4692)
        }

        // Box relations drive the lower half: first the load state, then the pager pages; results
        // for any product other than the current one are ignored.
        viewModel.getBoxGiftRelationLiveData().observe(this) {
            MethodTracer.i(4694)
            if (isCurrentProduct(it.giftBoxId)) {
                applyLoadState(it.code)
                bindViewPages(it)
            }
            MethodTracer.o(4694)
        }

        // When the coupon flag changes, each row that has coupon info gets its isShowDiscount
        // synced, and the list is redrawn once, only if at least one row changed.
        mProductViewModel.getIsUseCouponLiveData().observe(this) {
            MethodTracer.i(4696)
            var needNotify = false
            mAdapter.data.forEach { item ->
                val product = item as LiveGiftProduct
                if (product.couponInfo != null && product.couponInfo?.isShowDiscount != it) {
                    product.couponInfo?.isShowDiscount = it!!
                    needNotify = true
                }
            }
            if (needNotify) mAdapter.notifyDataSetChanged()
            MethodTracer.o(4696)
        }
        MethodTracer.o(4714)
    }

    override fun initView(view: View) {
        MethodTracer.i(4712)
        // Binds to requireView(), so this must run after the layout from getLayoutResId has been
        // inflated.
        mVb = LiveViewLuckBagGiftBinding.bind(requireView())

        renderRecyclerView()

        renderViewPager()

        mVb.emptyContainer.click {
            MethodTracer.i(4698)
            // The retry click only requests again when the product list is not empty; with a
            // missing current product it asks for id 0.
            if (!mAdapter.data.isNullOrEmpty()) {
                showLoading()
                viewModel.requestGiftBoxRelation(mProductViewModel.getCurrentProductLiveData().value?.productId
                    ?: 0L)
            }
            MethodTracer.o(4698)
        }
        // Fills the strip from products given to withProducts before the view existed; an empty
        // list just installs an empty data set.
        updateData2(products)
        initListener()
        MethodTracer.o(4712)
    }


    private fun renderRecyclerView() {
        MethodTracer.i(4715)

        // Both providers get a 112dp row width, the same width the item decoration uses to center
        // the first and last rows. A tap always selects with showPopup true and selectType 2, so
        // tapping the current row still sends the requests again.
        val luckBagProvider = LiveLuckBagGiftProvider(ViewUtils.dpToPx(112f)) { position: Int, product: LiveGiftProduct, _: Boolean, _: Int ->
            onItemSelected(position, product, true, 2)
        }
        val providers = arrayOf<ItemProvider<*, *>>(
            luckBagProvider,
            LiveLuckBagGiftEmptyProvider(ViewUtils.dpToPx(112f))
        )

        // Change animations are switched off just below, so the setData refreshes in
        // markSelectedProduct redraw a row without a change animation.
        mAdapter = LzMultipleItemAdapter(mVb.giftRecyclerView, *providers)
        (mVb.giftRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false

        // Horizontal and not reversed; the decoration and scroll listener below are attached to
        // the same RecyclerView.
        mLinearLayoutManager = CenterLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mVb.giftRecyclerView.apply {
            adapter = mAdapter
            layoutManager = mLinearLayoutManager
            addItemDecoration(object : RecyclerView.ItemDecoration() {

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    MethodTracer.i(4700)
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    // The first row gets half the screen width minus half a row as its left inset
                    // so it can sit in the middle. For example, a 1080px screen at density 3 gives
                    // (1080 - 336) / 2 = 372px. Other rows get 23dp on each side, so neighbouring
                    // rows are 46dp apart.
                    if (position == 0) {
                        outRect.left =
                            (ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) - 112.getDp()) / 2
                        outRect.right = 23.getDp()
                    } else {
                        outRect.left = 23.getDp()
                        outRect.right = 23.getDp()
                    }

                    // The last row's right inset is replaced by the same centering inset; with a
                    // single row, both sides get it.
                    if ((itemCount - 1) == position) {
                        outRect.right =
                            (ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) - 112.getDp()) / 2
                    }
                    MethodTracer.o(4700)
                }
            })

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    MethodTracer.i(4701)
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            dragging = true
                        }

                        RecyclerView.SCROLL_STATE_IDLE -> {
                            if (dragging) {
                                dragging = false
                                // 可视区域，中省位置的item
                                Logz.tag("LuckBagAA")
                                    .i("firstVisible=${mLinearLayoutManager.findFirstVisibleItemPosition()}, lastVisible=${mLinearLayoutManager.findLastVisibleItemPosition()}")
                                // The center row is the midpoint of the visible range by integer
                                // division; for example, first 3 and last 7 gives 3 + 4 / 2 = 5.
                                var centerPos =
                                    mLinearLayoutManager.findFirstVisibleItemPosition() + (mLinearLayoutManager.findLastVisibleItemPosition() - mLinearLayoutManager.findFirstVisibleItemPosition()) / 2
                                // With exactly two visible rows the midpoint rounds down to the
                                // first, so the second is taken instead, except at the start where
                                // row 0 stays. For example, first 5 and last 6 gives 6, while
                                // first 0 and last 1 stays 0.
                                if (mLinearLayoutManager.findLastVisibleItemPosition() - mLinearLayoutManager.findFirstVisibleItemPosition() == 1) {
                                    if (mLinearLayoutManager.findFirstVisibleItemPosition() != 0) {
                                        centerPos =
                                            mLinearLayoutManager.findFirstVisibleItemPosition() + 1
                                    }
                                }
                                Logz.tag("LiveGiftLuckBagFragment")
                                    .d(
                                        "onScrollStateChanged()--> centerPos = $centerPos, product name = ${(mAdapter.data[centerPos] as LiveGiftProduct).name}"
                                    )

                                // With showPopup false, settling on the row that is already
                                // current does nothing beyond the smooth scroll; selectType 3 is
                                // tracked.
                                val itemSelected = mAdapter.data[centerPos]
                                onItemSelected(
                                    centerPos,
                                    itemSelected as LiveGiftProduct,
                                    false,
                                    3
                                )
                            }
                        }
                    }
                    MethodTracer.o(4701)
                }

            })
        }
        MethodTracer.o(4715)
    }

    private fun renderViewPager() {
        MethodTracer.i(4716)
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child, and the
        // multi-item adapter is built on that view.
        val recyclerView =
            mVb.giftPager.getChildAt(0) as RecyclerView
        viewPagerAdapter = LzMultipleItemAdapter(
            recyclerView, LiveLuckBagOpenViewPagerAdapter()
        )

        mVb.giftPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mVb.giftPager.adapter = viewPagerAdapter

        // The indicator is linked before any page exists; bindViewPages later sets its page count
        // and visibility.
        mVb.indicator.setViewPager(mVb.giftPager)
        viewPagerAdapter?.setNewData(luckBagViewPages as List<ItemBean>)
        MethodTracer.o(4716)
    }

    private fun onItemSelected(
        position: Int,
        liveGiftProduct: LiveGiftProduct,
        showPopup: Boolean,//是否一定要对数据重新赋值
        selectType: Int//选中方式
    ) {
        MethodTracer.i(4721)
        // The scroll comes before the early return, so even a repeated selection scrolls the strip
        // to the row.
        smoothScrollToItem(position)
        // The same position without showPopup counts as no change: no requests, no tracking and no
        // bubble.
        if (currentPosition == position && !showPopup) {
            Logz.tag("LiveGiftLuckBagFragment")
                .w("itemSelected()--> position = $position, showPopup = $showPopup")
            MethodTracer.o(4721)
            return
        }
        Logz.tag("LiveGiftLuckBagFragment")
            .d(
                "itemSelected()--> position = $position, mCurrentPosition = $currentPosition, productId = ${liveGiftProduct.productId}"
            )
        currentPosition = position
        // The choice is published first, because isCurrentProduct reads it back to accept or drop
        // the answers to the requests below.
        mProductViewModel.updateSelectProduct(liveGiftProduct)

        // Products with an id of 0 or below are only published: no requests go out and loading is
        // not shown. Otherwise window info is requested for this single id, tagged with it,
        // together with the box relation, and loading stays up until applyLoadState handles the
        // relation answer.
        if (liveGiftProduct.productId > 0) {
            viewModel.requestPPGetBoxGiftWindowInfo(
                mutableListOf<Long>(liveGiftProduct.productId),
                liveGiftProduct.productId
            )

            viewModel.requestGiftBoxRelation(liveGiftProduct.productId)
            showLoading()
        }

        trackGiftSelect(selectType, liveGiftProduct)

        showDiscountBubbleIfNeeded(liveGiftProduct)
        MethodTracer.o(4721)
    }

    private fun applyLoadState(code: Int) {
        MethodTracer.i(4731)
        // Code -1 shows the retry container and hides the title. The pager is made visible only
        // for other codes, so on -1 it stays hidden as showLoading left it.
        if (code == -1) {
            mVb.emptyContainer.setVisible()
            mVb.loading.setInVisible()
            mVb.title.setInVisible()
        } else {
            mVb.giftPager.setVisible()
            mVb.loading.setInVisible()
            mVb.emptyContainer.setInVisible()
            mVb.title.setVisible()
        }
        MethodTracer.o(4731)
    }

    private fun isCurrentProduct(productId: Long): Boolean {
        MethodTracer.i(4729)
        val currentProduct = mProductViewModel.getCurrentProductLiveData().value
        // With no current product, every answer counts as stale.
        val isCurrent = currentProduct != null && currentProduct.productId == productId
        MethodTracer.o(4729)
        return isCurrent
    }

    private fun isCurrentGiftGroup(): Boolean {
        MethodTracer.i(4707)
        val currentGroup = mProductViewModel.getCurrentGiftGroupLiveData().value
        // With no current group the safe call yields null, which never equals groupId, so no
        // bubble is shown.
        val isCurrent = currentGroup?.groupId == groupId
        MethodTracer.o(4707)
        return isCurrent
    }

    private fun trackGiftSelect(selectType: Int, liveGiftProduct: LiveGiftProduct) {
        MethodTracer.i(4732)
        // Type 1 is the selection made from the group observer; only taps (2) and drag selections
        // (3) reach trackGiftBoxClick.
        if (selectType == 1) {
            MethodTracer.o(4732)
            return
        }
        GiftPanelCobuber.trackGiftBoxClick(liveGiftProduct.name, liveGiftProduct.productId)
        MethodTracer.o(4732)
    }

    private fun hidePopups() {
        MethodTracer.i(4727)
        // Only popups that exist and are showing are dismissed; views and popups are kept for
        // reuse.
        giftPopup?.let {
            if (it.isShowing) it.dismiss()
        }
        discountPopup?.let {
            if (it.isShowing) it.dismiss()
        }
        MethodTracer.o(4727)
    }

    private fun markSelectedProduct(productId: Long) {
        MethodTracer.i(4725)
        mAdapter.data.forEachIndexed { index, any ->
            val product = any as LiveGiftProduct
            // Selected rows other than productId are cleared, and the matching row is marked
            // unless it already is.
            if (product.isSelected && product.productId != productId) {
                product.isSelected = false
                // The same item is written back through setData at its index to refresh that row
                // after its flag changes; rows already in the right state are not touched.
                mAdapter.setData(index, mAdapter.data[index])
            } else if (!product.isSelected && product.productId == productId) {
                product.isSelected = true
                mAdapter.setData(index, mAdapter.data[index])
            }
        }
        MethodTracer.o(4725)
    }

    private fun showDiscountBubbleIfNeeded(liveGiftProduct: LiveGiftProduct) {
        MethodTracer.i(4724)
        // The bubble appears only when the product has discount info with a non-empty describe.
        liveGiftProduct.giftBoxDiscountInfo?.takeIf {
            !TextUtils.isEmpty(it.describe)
        }?.let {
            showDiscountBubble(it.describe!!)
        }
        MethodTracer.o(4724)
    }

    private fun bindViewPages(dataResult: LiveLuckBagViewPageResult) {
        MethodTracer.i(4723)
        // Pages are replaced as a whole, and the pager goes back to page 0 when there is at least
        // one page; an empty result leaves the pager blank.
        luckBagViewPages.clear()
        luckBagViewPages.addAll(dataResult.viewPagers)
        viewPagerAdapter?.notifyDataSetChanged()

        val hasItems = luckBagViewPages.isNotEmpty()
        if (hasItems) {
            mVb.giftPager.setCurrentItem(0, true)
        }
        // The indicator is shown only with two or more pages.
        mVb.indicator.setPageCount(luckBagViewPages.size)

        if (luckBagViewPages.isNullOrEmpty() || luckBagViewPages.size <= 1) {
            mVb.indicator.setInVisible()
        } else {
            mVb.indicator.setVisible()
        }
        MethodTracer.o(4723)
    }

    /**
     * Runs scrollToCenterItem; onDestroyView removes it from MyTaskExecutor's idle handlers.
     */
    private val scrollRunnable = Runnable {
        scrollToCenterItem()
    }

    private fun scrollToCenterItem() {
        MethodTracer.i(4734)
        if (mAdapter.data.isNullOrEmpty()) {
            MethodTracer.o(4734)
            return
        }
        // Works only when the current row has a laid-out view; otherwise nothing scrolls.
        val targetItemView = mLinearLayoutManager.findViewByPosition(currentPosition)
        if (targetItemView != null) {
            val targetXStart: Int = targetItemView.left
            // The offset moves the row's center onto the RecyclerView's center. For example, left
            // 500, width 1080 and row width 336 give 500 - 540 + 168 = 128px to the right.
            val targetXOffset =
                targetXStart - mVb.giftRecyclerView.measuredWidth / 2 + targetItemView.measuredWidth / 2
            mVb.giftRecyclerView.smoothScrollBy(targetXOffset, 0)
        }
        MethodTracer.o(4734)
    }


    override fun onDestroyView() {
        MethodTracer.i(4733)
        super.onDestroyView()
        // Cancels the pending selection and drops scroll callbacks, so no selection runs against
        // the destroyed view.
        job?.cancel()
        job = null
        mVb.giftRecyclerView.clearOnScrollListeners()
        MyTaskExecutor.removeIdleHandler(scrollRunnable)
        MethodTracer.o(4733)
    }

    private fun smoothScrollToItem(position: Int) {
        MethodTracer.i(4720)
        // An empty strip is never asked to scroll.
        if (mAdapter.data.isNullOrEmpty()) {
            MethodTracer.o(4720)
            return
        }
        mVb.giftRecyclerView.smoothScrollToPosition(position)
        MethodTracer.o(4720)
    }

    private fun showGiftBubble(tipsText: String, giftValue: String, giftName: String, productId: Long) {
        MethodTracer.i(4728)
        // Shown only while this fragment's group and the given product are both current, since the
        // answer may arrive after the user has moved on.
        if (!isCurrentGiftGroup()) {
            MethodTracer.o(4728)
            return
        }
        if (!isCurrentProduct(productId)) {
            MethodTracer.o(4728)
            return
        }
        // The first call inflates the layout and builds a popup that dismisses on outside touch,
        // with a show duration of 3000; later calls only rewrite the three texts.
        if (giftView == null) {
            giftView = LayoutInflater.from(context).inflate(
                R.layout.live_luck_bag_boxinfo_gift_bubble, null
            )
            if (giftView != null) {
                val desTv =
                    giftView!!.findViewById<TextView>(R.id.boxGiftDesTv)
                val valueTv =
                    giftView!!.findViewById<TextView>(R.id.boxGiftValueTv)
                val nameTv =
                    giftView!!.findViewById<TextView>(R.id.boxGiftNameTv)
                desTv.text = tipsText
                valueTv.text = giftValue
                nameTv.text = "「$giftName」"

                giftPopup = BubblePopupWindow.Builder()
                    .setContext(context).setOutsideTouchable(true).setShowDuration(3000)
                    .setAnimationStyle(R.style.live_pk_popup_task_anim_style)
                    .setContentView(giftView).build()
            }
        } else {
            // 如果已经存在，更新内容
            giftView!!.findViewById<TextView>(R.id.boxGiftDesTv).text = tipsText
            giftView!!.findViewById<TextView>(R.id.boxGiftValueTv).text = giftValue
            giftView!!.findViewById<TextView>(R.id.boxGiftNameTv).text = "「$giftName」"
        }

        val xy = IntArray(2)
        mVb.giftRecyclerView.getLocationOnScreen(xy)
        // A screen top of 0 or less is taken as not yet laid out, so the bubble is skipped rather
        // than placed wrongly.
        if (xy[1] <= 0) {
            MethodTracer.o(4728)
            return
        }  //尚未加载完成，直接不显示

        // Placed top-center, 114dp minus 8dp, that is 106dp, below the strip's top edge on screen.
        giftPopup?.showAtLocation(mVb.giftRecyclerView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, (xy[1] + 114.getDp()) - 8.getDp())
        MethodTracer.o(4728)
    }


    private fun showDiscountBubble(tipsText: String) {
        MethodTracer.i(4726)
        // Only the group is checked here; the caller passes the product that was just selected.
        if (!isCurrentGiftGroup()) {
            MethodTracer.o(4726)
            return
        }
        if (discountView == null) {
            discountView = LayoutInflater.from(context).inflate(
                R.layout.live_luck_bag_discount_bubble, null
            )
            if (discountView != null) {
                val successTips =
                    discountView!!.findViewById<TextView>(R.id.discountTipsTv)
                successTips.text = tipsText
                // Same lazy build as the gift popup, with a single text view.
                discountPopup = BubblePopupWindow.Builder().setContext(context)
                    .setOutsideTouchable(true).setShowDuration(3000)
                    .setAnimationStyle(R.style.live_pk_popup_task_anim_style)
                    .setContentView(discountView).build()
            }
        } else {
            discountView!!.apply {
                findViewById<TextView>(R.id.discountTipsTv).text = tipsText
            }
        }

        // 注意显示位置，应该是中间的位置上面一点
        val xy = IntArray(2)
        mVb.giftRecyclerView.getLocationOnScreen(xy)
        if (xy[1] <= 0) {
            MethodTracer.o(4726)
            return
        }  //尚未加载完成，直接不显示
        // Placed 28dp above the strip's top edge, while the gift bubble goes below that edge.
        discountPopup?.showAtLocation(mVb.giftRecyclerView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, xy[1] - 28.getDp())
        MethodTracer.o(4726)
    }

    private fun showLoading() {
        MethodTracer.i(4730)
        // Hides retry, pager and indicator and shows the title and loading until applyLoadState
        // and bindViewPages change them again.
        if (mVb.emptyContainer.visibility == View.VISIBLE) {
            mVb.emptyContainer.setInVisible()
        }
        mVb.title.setVisible()
        mVb.giftPager.setInVisible()
        mVb.indicator.setInVisible()
        mVb.loading.setVisible()
        MethodTracer.o(4730)
    }


    /**
     * 更新数据
     *
     * @param luckBagProducts 商品列表
     */

    private fun updateData2(luckBagProducts: List<LiveGiftProduct>?) {
        MethodTracer.i(4717)
        val items = ArrayList<LiveGiftProduct>()
        // A null or empty list clears the strip and returns before itemCount, requests or position
        // change, so itemCount keeps its earlier value.
        if (luckBagProducts.isNullOrEmpty()) {
            mAdapter.setNewData(items as List<ItemBean>)
            MethodTracer.o(4717)
            return
        }
        items.addAll(luckBagProducts)

        itemCount = items.size

        // replaceData must come before requestBoxGiftWindowInfos, which reads the ids from the
        // adapter's data.
        mAdapter.replaceData(items)

        requestBoxGiftWindowInfos()

        findCurrentProductPosition()

        // Scrolls to the located row; with no match, currentPosition stays -1 and nothing moves.
        if (currentPosition != -1) mVb.giftRecyclerView.smoothScrollToPosition(currentPosition)

        Logz.tag("LiveGiftLuckBagFragment")
            .i(
                "updateData()--> groupId = $groupId, mCurrentPosition = $currentPosition, adapter data size = ${mAdapter.data.size}"
            )
        MethodTracer.o(4717)
    }

    /**
     * 列表定位第一个选中的礼物商品
     */

    private fun findCurrentProductPosition() {
        MethodTracer.i(4719)
        val liveGiftProduct = mProductViewModel.getCurrentProductLiveData().value
        // Runs only while currentPosition is -1 and the current product belongs to this group. If
        // several rows share the id, the last one wins; with no match, the position stays -1.
        if (liveGiftProduct != null && liveGiftProduct.groupId == groupId && currentPosition == -1) //第一次选中定位到
            for ((index, product) in mAdapter.data.withIndex()) {
                (product as LiveGiftProduct).apply {
                    if (this.productId == liveGiftProduct.productId) currentPosition = index
                }
            }
        MethodTracer.o(4719)
    }

    private fun requestBoxGiftWindowInfos() {
        MethodTracer.i(4718)
        // Bulk request: all positive ids are asked for at once, with null where onItemSelected
        // passes the single product id.
        val list: List<Any> = mAdapter.data
        val newGiftList = mutableListOf<LiveGiftProduct>()
        for (i in list) {
            val liveGiftProduct = i as LiveGiftProduct
            if (liveGiftProduct.productId > 0) {
                newGiftList.add(liveGiftProduct)
            }
        }

        val productIds = newGiftList.map { liveGiftProduct: LiveGiftProduct -> liveGiftProduct.productId }
            .toMutableList()
        // No request is made when no row has a positive id.
        if (productIds.isNotEmpty()) viewModel.requestPPGetBoxGiftWindowInfo(productIds, null)
        MethodTracer.o(4718)
    }

    /**
     * Returns this so calls can be chained. Before the fragment is added, the list is only stored
     * for initView; after that, it is applied at once.
     */
    fun withProducts(products: List<LiveGiftProduct>): LiveGiftLuckBagFragment {
        MethodTracer.i(4710)
        this.products.clear()
        this.products.addAll(products)

        if (isAdded) {
            updateData2(products)
        }
        MethodTracer.o(4710)
        return this
    }


}
