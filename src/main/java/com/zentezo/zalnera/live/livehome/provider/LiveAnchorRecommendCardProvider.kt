/*
 * Supplies the multi-type list adapter with anchor recommendation cards. isInstance claims
 * LiveMediaCard items whose isAnchorRecommend is true. create builds a
 * LiveAnchorRecommendCardHolder that receives the view model and this provider. convert passes
 * tabId, selectedTabName, position and liveRecAnchorInfo to the card view, and onClick hands the
 * click to that view's requestMeetRecAnchor. The provider instance keeps one user-id set, so
 * exposure reports are deduplicated across every holder it creates, and each method wraps its work
 * in MethodTracer.i and o with matching numbers.
 */
package com.zentezo.zalnera.live.livehome.provider

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeLiveRoomViewModel
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders.LiveAnchorRecommendCardHolder
import com.zentezo.zalnera.live.livehome.ui.widget.LiveAnchorRecommendCardView
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * 主播推荐卡片
 */
class LiveAnchorRecommendCardProvider(
    tabId: String,
    selectedTabName: String,
    private val viewModel: HomeLiveRoomViewModel?
) : ItemProvider<ItemBean, DevViewHolder<ItemBean>>() {

    private var tabId: String = ""
    private var selectedTabName: String = ""
    /**
     * User ids already reported by reportAnchorExposure. The set only grows for the life of this
     * provider, so a user scrolled past twice is reported once.
     */
    private val exposedUserIds = HashSet<Long>()

    /**
     * Copies the constructor arguments over the empty defaults, so tabId and selectedTabName are
     * set before any bind or report reads them.
     */
    init {
        this.tabId = tabId
        this.selectedTabName = selectedTabName
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(10194)
        val result = item is LiveMediaCard && item.isAnchorRecommend()
        MethodTracer.o(10194)
        return result
    }

    override fun layout(): Int = R.layout.item_live_anchor_recommend_card

    /**
     * Returns the same id as layout(), so the adapter keys this card's view type by its layout
     * resource.
     */
    override fun viewType(): Int = R.layout.item_live_anchor_recommend_card

    override fun create(view: View): DevViewHolder<ItemBean> {
        MethodTracer.i(10198)
        val holder = createHolder(view)
        MethodTracer.o(10198)
        return holder
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<ItemBean>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(10199)
        // The casts assume the adapter sends this provider only items accepted by isInstance and
        // holders made by create. Any other type throws ClassCastException.
        bindCard(context, holder as LiveAnchorRecommendCardHolder, bean as LiveMediaCard, position)
        MethodTracer.o(10199)
    }

    override fun onClick(
        context: Context,
        holder: DevViewHolder<ItemBean>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(10200)
        onCardClick(context, holder as LiveAnchorRecommendCardHolder, bean as LiveMediaCard, position)
        MethodTracer.o(10200)
    }

    fun createHolder(view: View): LiveAnchorRecommendCardHolder {
        MethodTracer.i(10193)
        val holder = LiveAnchorRecommendCardHolder(viewModel, view, this)
        MethodTracer.o(10193)
        return holder
    }

    fun bindCard(
        context: Context,
        helper: LiveAnchorRecommendCardHolder,
        data: LiveMediaCard,
        position: Int
    ) {
        MethodTracer.i(10195)
        // If getView returns null, the safe call skips renderData.
        val cardView = helper.getView(R.id.liveAnchorRecommendCardView) as LiveAnchorRecommendCardView?
        cardView?.renderData(tabId, selectedTabName, position, data.liveRecAnchorInfo)
        MethodTracer.o(10195)
    }

    /**
     * Card 整体点击，交由卡片视图处理
     */
    fun onCardClick(
        context: Context,
        helper: LiveAnchorRecommendCardHolder,
        data: LiveMediaCard,
        position: Int
    ) {
        MethodTracer.i(10196)
        // The base click handling runs before the card view's request.
        super.onClick(context, helper, data, position)
        val cardView = helper.getView(R.id.liveAnchorRecommendCardView) as LiveAnchorRecommendCardView
        cardView.requestMeetRecAnchor()
        MethodTracer.o(10196)
    }

    /**
     * 主播卡片曝光埋点，相同用户只上报一次
     */
    fun reportAnchorExposure(data: LiveMediaCard?, position: Int) {
        MethodTracer.i(10197)
        // A null card or null liveRecAnchorInfo returns early. MethodTracer.o is called first so
        // the i/o pair stays matched.
        val cardData = data?.liveRecAnchorInfo ?: run {
            MethodTracer.o(10197)
            return
        }
        // A missing userInfo or userId becomes 0, and 0 is neither recorded nor reported. For
        // example, id 42 passed twice is reported once, and id 0 is never reported.
        val anchorUserId = cardData.userInfo?.userId ?: 0L
        if (anchorUserId != 0L && !exposedUserIds.contains(anchorUserId)) {
            exposedUserIds.add(anchorUserId)

            // Only tabId, position and selectedTabName vary here, and every other argument is a
            // fixed literal.
            LiveHomeCobuber.reportPageExposure(
                "进房玩",
                "home",
                "",
                tabId,
                "",
                position,
                "0",
                "0",
                "",
                selectedTabName,
                "recommend_for_u",
                ""
            )
        }
        MethodTracer.o(10197)
    }
}
