/*
 * Provides the list row for media cards flagged as anchor recommendations, in a multi-type
 * adapter. Binding passes the tab id, the selected tab name, the row position and the card's
 * recommended-anchor info to LiveAnchorRecommendCardView. A click first runs the base provider's
 * click handling and then tells that same view the card was clicked. reportExposure logs one
 * exposure per anchor user id. It remembers logged ids in exposedUserIds, which lives as long as
 * this provider instance.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider

import android.content.Context
import android.view.View
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeLiveRoomViewModel
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders.LiveAnchorRecommendCardHolder
import com.zentezo.zalnera.livebusiness.kotlin.livehome.view.LiveAnchorRecommendCardView
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * The constructor arguments are copied into private fields in init. tabId and selectedTabName are
 * then sent with every render and exposure log from this provider.
 */
class LiveAnchorRecommendCardProvider(tabId: String, selectedTabName: String, viewModel: HomeLiveRoomViewModel?) :
    ItemProvider() {

    /**
     * 多个Tab中的一个icon
     */
    private var tabId = ""

    /**
     * 当前选中的Tab名称
     */
    private var selectedTabName: String = ""

    /**
     * 防重曝光集合
     */
    private val exposedUserIds = hashSetOf<Long>()
    /**
     * May be null. It is handed unchanged to every holder this provider creates.
     */
    private val viewModel: HomeLiveRoomViewModel?

    init {
        this.tabId = tabId
        this.selectedTabName = selectedTabName
        this.viewModel = viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.item_live_anchor_recommend_card
    }

    /**
     * The view type reuses the layout id, so it only stays distinct from other providers while
     * each one uses its own layout.
     */
    override fun getViewType(): Int {
        return R.layout.item_live_anchor_recommend_card
    }

    override fun isForViewType(item: Any, position: Int): Boolean {

        // Both tests must pass, so a LiveMediaCard that is not an anchor recommendation is left
        // for another provider's check.
        return item is LiveMediaCard && item.isAnchorRecommend()
    }

    override fun create(view: View): BaseViewHolder {
        return createHolder(view)
    }

    fun createHolder(view: View): LiveAnchorRecommendCardHolder {
        // The holder gets this provider as well as the view, so it keeps a reference back to it.
        return LiveAnchorRecommendCardHolder(viewModel, view, this)
    }

    override fun convert(context: Context, holder: DevViewHolder, bean: ItemBean, position: Int) {
        // These unchecked casts depend on isForViewType having matched this item; a holder or bean
        // of another type would throw ClassCastException.
        val helper = holder as LiveAnchorRecommendCardHolder
        val item = bean as LiveMediaCard
        bindCard(context, helper, item, position)
    }

    override fun onClick(context: Context, holder: DevViewHolder, bean: ItemBean, position: Int) {
        val helper = holder as LiveAnchorRecommendCardHolder
        val item = bean as LiveMediaCard
        // Click handling goes through bindHolder, not bindCard.
        bindHolder(context, helper, item, position)
    }

    internal fun bindCard(
        context: Context,
        helper: LiveAnchorRecommendCardHolder,
        data: LiveMediaCard,
        position: Int
    ) {
        // If the layout has no view with this id, the safe call skips rendering quietly.
        helper.getView<LiveAnchorRecommendCardView>(R.id.liveAnchorRecommendCardView)?.apply {
            renderData(tabId, selectedTabName, position, data.liveRecAnchorInfo)
        }
    }

    internal fun reportExposure(data: LiveMediaCard?, position: Int) {
        // A null card or a card with no anchor info returns before anything is recorded.
        val liveRecAnchorInfo = data?.liveRecAnchorInfo ?: return
        val userInfo = liveRecAnchorInfo.userInfo
        // A missing user or user id becomes 0, and 0 is never logged or stored, so a later call
        // that carries a real id can still log.
        val userId = userInfo?.userId ?: 0L
        // Dedupes by user id. For example, user 42 seen at position 3 is logged and stored, and
        // the same user at position 5 is skipped. Nothing shown here ever clears the set.
        if (userId == 0L || exposedUserIds.contains(userId)) {
            return
        }
        exposedUserIds.add(userId)
        // Room id, third tab name, algorithm and request id are sent empty; only the position and
        // this provider's tab values change between calls.
        LiveHomeCobuber.logLiveHomeEventWithoutElementType(
            eventType = "进房玩",
            pageType = "home",
            roomId = "",
            iconId = tabId,
            thirdTabName = "",
            itemPosition = position,
            isPkSwitch = "0",
            isDynamicSwitch = "0",
            algorithm = "",
            tab2Name = selectedTabName,
            moduleName = "recommend_for_u",
            requestId = ""
        )
    }

    internal fun bindHolder(
        context: Context,
        helper: LiveAnchorRecommendCardHolder,
        data: LiveMediaCard,
        position: Int
    ) {
        // The base click handling runs before the card view's own click logic.
        super.onClick(context, helper, data, position)
        helper.getView<LiveAnchorRecommendCardView>(R.id.liveAnchorRecommendCardView).onCardClicked()
    }
}
