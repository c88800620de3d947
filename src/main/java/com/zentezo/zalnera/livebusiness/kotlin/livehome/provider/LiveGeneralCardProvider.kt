/*
 * Provides the grid card for radio-style LiveMediaCard items, with a span size of 6. bindCard
 * fills the cover image, the topic tip, an optional interaction icon, and the host's name and
 * avatar, styled by the host's gender. In non-radio mode it also shows the first target user, or a
 * placeholder. A click runs the base click handling, opens the live room, records the entry
 * source, queues a click report and then calls reportExposureOnce. exposedLiveIds makes sure each
 * live id is reported as exposed at most once per provider instance. The static report helpers in
 * the companion read tabId and selectedTabName through the provider passed to them.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider

import android.content.Context
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders.LiveGeneralCardHolder
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil

/**
 * The constructor arguments are stored in the private vars below by the init block.
 */
class LiveGeneralCardProvider(tabId: String, selectedTabName: String) : ItemProvider() {

    override fun getLayoutId(): Int {
        return R.layout.view_live_general_card
    }

    override fun getViewType(): Int {
        return R.layout.view_live_general_card
    }

    /**
     * 多个Tab中的一个icon
     */
    private var tabId = ""

    /**
     * 当前选中的Tab名称
     */
    private var selectedTabName: String = ""

    /**
     * Kotlin runs property initializers and init blocks in textual order. This block runs after
     * the empty-string defaults above, so these assignments replace them.
     */
    init {
        this.tabId = tabId
        this.selectedTabName = selectedTabName
    }

    override fun isForViewType(item: Any, position: Int): Boolean {

        // Only cards whose isRadioStyle() is true are claimed; other LiveMediaCard items are left
        // to other providers.
        return item is LiveMediaCard && item.isRadioStyle()
    }

    override fun create(view: View): BaseViewHolder {
        return createHolder(view)
    }

    fun createHolder(view: View): LiveGeneralCardHolder {
        return LiveGeneralCardHolder(
            view,
            this
        )
    }

    override fun convert(context: Context, holder: DevViewHolder, bean: ItemBean, position: Int) {
        // These casts depend on isForViewType having matched; any other holder or bean type would
        // throw ClassCastException.
        val helper = holder as LiveGeneralCardHolder
        val item = bean as LiveMediaCard
        bindCard(context, helper, item, position)
    }

    override fun onClick(context: Context, holder: DevViewHolder, bean: ItemBean, position: Int) {
        val helper = holder as LiveGeneralCardHolder
        val item = bean as LiveMediaCard
        // Clicks go through bindHolder, which in turn reaches onCardClicked.
        bindHolder(context, helper, item, position)
    }

    fun bindCard(
        context: Context,
        helper: LiveGeneralCardHolder,
        data: LiveMediaCard,
        position: Int
    ) {
        // Everything below is bound only when live is non-null; with a null live, no view in the
        // card is touched.
        data.live?.apply {
            val bigAvatarView = helper.getView<ImageView>(R.id.iv_big_avatar)
            // Loads the live's image into the big avatar with rounded corners.
            GlideUtils.loadRoundImage(
                helper.context, image, bigAvatarView, 8,
                dpToPx(8f, 0)
            )
            val topicTipLayout = helper.getView<LinearLayout>(R.id.liveTopicTipLayout)
            val topicTip = helper.getView<TextView>(R.id.liveTopicTip)
            val interactPlayIcon = helper.getView<ImageView>(R.id.interactPlayIcon)
            topicTip.text = name
            // A null or empty icon hides the interaction icon. Otherwise the icon is shown and
            // loaded.
            if (this.icon.isNullOrEmpty()) {
                interactPlayIcon.gone()
            } else {
                interactPlayIcon.visible()
                GlideUtils.loadImage(helper.context, this.icon, interactPlayIcon)
            }
            val avatarView = helper.getView<ImageView>(R.id.iv_avatar)
            // With no njUser, the name, the host avatar and the topic-tip colours are all left as
            // they were.
            njUser?.apply {
                helper.setText(R.id.name, name)
                // Gender 0 uses the resources named male, with a border colour of color_aad0d9.
                // Any other value, unknown ones included, uses the resources named female, with
                // color_f9c0ee.
                if (this.gender == 0) {
                    topicTipLayout.background = PPResUtil.getDrawable(R.drawable.live_home_card_tip_male_bg)
                    topicTip.setTextColor(ContextCompat.getColor(context, R.color.color_1b608b))
                    (avator ?: "").let {
                        GlideUtils.loadImageWithOptions(
                            context, it, avatarView, GlideUtils.getBorderOptions(
                                context, 3f, context.resources.getColor(R.color.color_aad0d9),
                                dpToPx(17f, 1)
                            )
                        )
                    }
                } else {
                    topicTipLayout.background = PPResUtil.getDrawable(R.drawable.live_home_card_tip_female_bg)
                    topicTip.setTextColor(ContextCompat.getColor(context, R.color.color_864976))
                    (avator ?: "").let {
                        GlideUtils.loadImageWithOptions(
                            context, it, avatarView, GlideUtils.getBorderOptions(
                                context, 3f, context.resources.getColor(R.color.color_f9c0ee),
                                dpToPx(17f, 1)
                            )
                        )
                    }
                }
            }
            // Radio mode hides the whole target-player area; every other mode shows it and fills
            // it below.
            if (data.isRadioMode()) {
                helper.setVisible(R.id.targerPlayerLayout, false)
            } else {
                helper.setVisible(R.id.targerPlayerLayout, true)
                // A null list and an empty list both leave first null, which leads to the
                // placeholder branch.
                var first = targetUsers?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    it.firstOrNull()
                }
                val targetAvatar = helper.getView<ImageView>(R.id.target_avatar)
                // With a target user, the placeholder text is hidden. The avatar is loaded with a
                // border colour picked by the same gender-0 rule, and bg_circle_black_80 is the
                // placeholder drawable.
                first?.let {
                    helper.setVisible(R.id.tv_placeHolder, false)
                    if (it.gender == 0) {
                        GlideUtils.loadImageWithOptions(
                            context, it.avator ?: "", targetAvatar, GlideUtils.getBorderPlaceholderOptions(
                                context,
                                3f,
                                context.resources.getColor(R.color.color_aad0d9),
                                R.drawable.bg_circle_black_80
                            )
                        )
                    } else {
                        GlideUtils.loadImageWithOptions(
                            context, it.avator ?: "", targetAvatar, GlideUtils.getBorderPlaceholderOptions(
                                context,
                                3f,
                                context.resources.getColor(R.color.color_f9c0ee),
                                R.drawable.bg_circle_black_80
                            )
                        )
                    }
                } ?: let {
                    // With no target user, the placeholder text is shown and a fixed default image
                    // is set directly.
                    helper.setVisible(R.id.tv_placeHolder, true)
                    targetAvatar.setImageResource(R.drawable.live_empty_header_interact)
                }
            }
        }
    }

    /**
     * 防重上报集合
     */
    private val exposedLiveIds = hashSetOf<Long>()

    /**
     * 处理卡片上报曝光事件，点击事件以及防重记录
     * @param context
     * @param liveMediaCard
     * @param position
     */
    private fun onCardClicked(context: Context, liveMediaCard: LiveMediaCard, position: Int) {
        // The room is opened first, then the entry source is recorded. Its second value is
        // "recommend_" plus the tab name; for example, the tab "music" gives "recommend_music".
        ModuleServiceUtil.LiveService.module.startLivestudioActivity(context, liveMediaCard.liveId)
        //tabName为：recommend_+selectedTabName
        LiveHomeExposureUtil.setEnterRoomSource(
            "",
            "recommend_${selectedTabName}",
            LiveHomeExposureSource.ComeServerSource.fromValue(1)
        )

        //点击事件上报
        MyTaskExecutor.execute {
            // The click report is handed to MyTaskExecutor instead of running inline, so it may
            // finish after this method returns.
            reportClick(
                liveMediaCard,
                this@LiveGeneralCardProvider,
                position
            )
        }
        // A click also counts as an exposure. Because reportExposureOnce dedupes, a card that was
        // already exposed is not reported twice.
        reportExposureOnce(
            liveMediaCard,
            position
        )
    }

    /**
     * These helpers are static, so they take the provider as a parameter. Being in the companion,
     * they can read its private tabId and selectedTabName.
     */
    companion object {
        private fun reportClick(
            liveMediaCard: LiveMediaCard,
            liveCardProvider: LiveGeneralCardProvider,
            position: Int
        ) {
            liveMediaCard.live?.apply {
                var algorithm = ""
                // When reportData is present, its bytes are Base64-encoded with NO_WRAP, which
                // leaves no line breaks; otherwise the algorithm is sent empty.
                if (liveMediaCard.reportData != null) {
                    algorithm = Base64.encodeToString(
                        liveMediaCard.reportData.toByteArray(),
                        Base64.NO_WRAP
                    )
                }
                // roomId comes from liveId. The PK flag is "1" when pkOrNot is true, and the
                // dynamic flag is "1" only when dynamicCoverUrl is non-empty. requestId is the
                // all-star tag name, or the live label when there is no tag.
                LiveHomeCobuber.logLiveHomeEvent(
                    eventType = "进房玩",
                    pageType = "home",
                    roomId = liveMediaCard.liveId.toString(),
                    iconId = liveCardProvider.tabId,
                    thirdTabName = liveMediaCard.live.name,
                    itemPosition = position,
                    isPkSwitch = if (liveMediaCard.live.pkOrNot) "1" else "0",
                    isDynamicSwitch = if (dynamicCoverUrl.isNullOrEmpty()) {
                        "0"
                    } else {
                        "1"
                    },
                    algorithm = algorithm,
                    tab2Name = liveCardProvider.selectedTabName,
                    moduleName = "live_flow",
                    requestId = liveMediaCard.live.allStarMarkInfo?.tagName
                        ?: liveMediaCard.live.label
                )
            }
        }

        /**
         * 通过代码上报曝光客户端事件
         */
        private fun reportExposure(
            liveMediaCard: LiveMediaCard,
            liveCardProvider: LiveGeneralCardProvider, position: Int
        ) {
            // Builds the same fields as reportClick but logs through
            // logLiveHomeEventWithoutElementType. Nothing is reported when live is null.
            liveMediaCard.live?.apply {
                //上报曝光
                var algorithm = ""
                if (liveMediaCard.reportData != null) {
                    algorithm = Base64.encodeToString(
                        liveMediaCard.reportData.toByteArray(),
                        Base64.NO_WRAP
                    )
                }
                LiveHomeCobuber.logLiveHomeEventWithoutElementType(
                    eventType = "进房玩",
                    pageType = "home",
                    roomId = liveMediaCard.liveId.toString(),
                    iconId = liveCardProvider.tabId,
                    thirdTabName = liveMediaCard.live.name,
                    itemPosition = position,
                    isPkSwitch = if (liveMediaCard.live.pkOrNot) "1" else "0",
                    isDynamicSwitch = if (dynamicCoverUrl.isNullOrEmpty()) {
                        "0"
                    } else {
                        "1"
                    },
                    algorithm = algorithm,
                    tab2Name = liveCardProvider.selectedTabName,
                    moduleName = "live_flow",
                    requestId = liveMediaCard.live.allStarMarkInfo?.tagName
                        ?: liveMediaCard.live.label
                )
            }
        }
    }

    /**
     * Every card from this provider takes a span of 6 in the grid.
     */
    override fun getSpanSize(): Int = 6

    /**
     * 通过代码触发曝光上报
     */
    internal fun reportExposureOnce(data: LiveMediaCard?, position: Int) {
        // A null card is ignored and nothing is recorded.
        if (data == null) {
            return
        }
        //防重刷
        if (!exposedLiveIds.contains(data.liveId)) {
            // The id is stored before the report is queued, so a second call for the same live id
            // is skipped even before the first report has run.
            exposedLiveIds.add(data.liveId)
            //上报曝光
            MyTaskExecutor.execute {
                // Here this is the provider, whose tab fields reportExposure reads.
                reportExposure(data, this, position)
            }
        }
    }

    fun bindHolder(
        context: Context,
        holder: LiveGeneralCardHolder,
        data: LiveMediaCard,
        position: Int
    ) {
        // The base click handling runs before the navigation and reporting in onCardClicked.
        super.onClick(context, holder, data, position)
        //点击事件上报并判断防重
        onCardClicked(context, data, position)
    }
}
