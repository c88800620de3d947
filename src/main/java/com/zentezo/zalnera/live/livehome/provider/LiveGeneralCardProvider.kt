/*
 * Supplies the multi-type list adapter with live-room cards for LiveMediaCard items whose
 * isRadioStyle is true. convert fills the cover, topic tip, optional interaction icon, host avatar
 * and name, and a target-user area from the card's live data. onClick opens the room by liveId,
 * updates the exposure source, and queues a click report on MyTaskExecutor. It also queues an
 * exposure report, but only once per liveId. tabId and selectedTabName are fixed at construction
 * and feed every report, and each method wraps its work in MethodTracer.i and o with matching
 * numbers.
 */
package com.zentezo.zalnera.live.livehome.provider

import android.content.Context
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders.LiveGeneralCardHolder
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.zalnera.base.ext.placeHolderGrayDrawable
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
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

class LiveGeneralCardProvider(tabId: String, selectedTabName: String) : ItemProvider<ItemBean, DevViewHolder<ItemBean>>() {
    private var tabId: String = ""
    private var selectedTabName: String = ""
    /**
     * Live ids whose exposure report has been queued. Only reportLiveExposure reads and fills this
     * set, and nothing here clears it.
     */
    private val exposedLiveIds = HashSet<Long>()

    /**
     * Copies the constructor arguments over the empty defaults before any bind or report reads
     * them.
     */
    init {
        this.tabId = tabId
        this.selectedTabName = selectedTabName
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(10202)
        // isRadioStyle decides whether this provider handles the item. isRadioMode, checked later
        // in bindCard, is a separate flag that only affects the target-user area.
        val isInstance = item is LiveMediaCard && item.isRadioStyle()
        MethodTracer.o(10202)
        return isInstance
    }

    override fun layout(): Int = R.layout.view_live_general_card

    override fun viewType(): Int = R.layout.view_live_general_card

    override fun create(view: View): DevViewHolder<ItemBean> {
        MethodTracer.i(10209)
        val holder = createHolder(view)
        MethodTracer.o(10209)
        return holder
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<ItemBean>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(10210)
        bindCard(context, holder as LiveGeneralCardHolder, bean as LiveMediaCard, position)
        MethodTracer.o(10210)
    }

    override fun onClick(
        context: Context,
        holder: DevViewHolder<ItemBean>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(10211)
        onCardClick(context, holder as LiveGeneralCardHolder, bean as LiveMediaCard, position)
        MethodTracer.o(10211)
    }

    fun createHolder(view: View): LiveGeneralCardHolder {
        MethodTracer.i(10201)
        val holder = LiveGeneralCardHolder(view, this)
        MethodTracer.o(10201)
        return holder
    }

    fun bindCard(
        context: Context,
        helper: LiveGeneralCardHolder,
        data: LiveMediaCard,
        position: Int
    ) {
        MethodTracer.i(10203)
        // With no live data, nothing in the holder is touched, so its views keep whatever was last
        // bound to them.
        val card = data.live
        if (card != null) {
            val bigAvatar = helper.getView(R.id.iv_big_avatar) as ImageView
            // The cover loads with corner radius 8 and a gray placeholder built with the same
            // 8.0f.
            GlideUtils.loadRoundedPlaceholderDrawable(
                helper.getContext(),
                card.image,
                bigAvatar,
                8,
                placeHolderGrayDrawable(8.0f, 0)
            )
            val tipLayout = helper.getView(R.id.liveTopicTipLayout) as LinearLayout
            val tipText = helper.getView(R.id.liveTopicTip) as TextView
            val interactIcon = helper.getView(R.id.interactPlayIcon) as ImageView
            tipText.text = card.name
            // A null or empty icon hides the icon view. Otherwise the view is shown and the icon
            // is loaded into it.
            if (card.icon.isNullOrEmpty()) {
                interactIcon.setGone()
            } else {
                interactIcon.setVisible()
                GlideUtils.loadWithDefault(helper.getContext(), card.icon, interactIcon)
            }
            val avatar = helper.getView(R.id.iv_avatar) as ImageView
            // If njUser is null, the name, tip colors and host avatar are left unchanged.
            card.njUser?.let { userInfo ->
                helper.setText(R.id.name, userInfo.name)
                // Gender 0 selects one set of tip background, tip text color and avatar border
                // color. Any other value selects the other set. Both branches use a 3f border and
                // the same gray placeholder.
                if (userInfo.gender == 0) {
                    tipLayout.background = PPResUtil.getDrawable(R.drawable.live_home_card_tip_male_bg)
                    tipText.setTextColor(ContextCompat.getColor(context, R.color.color_1b608b))
                    // Without an avatar URL an empty URL is loaded, so the placeholder replaces any
                    // recycled image.
                    (userInfo.avator ?: "").let { avatarUrl ->
                        GlideUtils.loadUrlWithOptions(
                            context, avatarUrl, avatar,
                            GlideUtils.buildCircleBorderOptions(context, 3f,context.resources.getColor(R.color.color_aad0d9),placeHolderGrayDrawable(17.0f, 1))
                        )
                    }
                } else {
                    tipLayout.background = PPResUtil.getDrawable(R.drawable.live_home_card_tip_female_bg)
                    tipText.setTextColor(ContextCompat.getColor(context, R.color.color_864976))
                    (userInfo.avator ?: "").let { avatarUrl ->
                        GlideUtils.loadUrlWithOptions(
                            context, avatarUrl, avatar,
                            GlideUtils.buildCircleBorderOptions(context, 3f,context.resources.getColor(R.color.color_f9c0ee),placeHolderGrayDrawable(17.0f, 1))
                        )
                    }
                }
            }
            // 目标用户
            if (data.isRadioMode()){
                // Radio mode passes false to setGone for the target-player layout and binds
                // nothing else there. Other cards pass true and then fill the target avatar.
                helper.setGone(R.id.targerPlayerLayout,false)
            }else{
                helper.setGone(R.id.targerPlayerLayout,true)
                // take(1).firstOrNull() yields the first target user, or null when targetUsers is
                // null or empty.
                val targetUser = card.targetUsers?.let { users ->
                    users.take(1).firstOrNull()
                }
                val targetAvatar = helper.getView(R.id.target_avatar) as ImageView
                // With a target user, the placeholder text gets setGone false and the avatar loads
                // with the gender-matched border color over bg_circle_black_80. Without one, the
                // placeholder gets setGone true and the avatar shows a fixed empty-header image.
                targetUser?.let { userInfo ->
                    helper.setGone(R.id.tv_placeHolder,false)
                    if (userInfo.gender == 0) {
                        GlideUtils.loadUrlWithOptions(
                            context, userInfo.avator ?: "", targetAvatar,
                            GlideUtils.buildCircleBorderOptionsById(context, 3f, context.resources.getColor(R.color.color_aad0d9), R.drawable.bg_circle_black_80)
                        )
                    } else {
                        GlideUtils.loadUrlWithOptions(
                            context, userInfo.avator ?: "", targetAvatar,
                            GlideUtils.buildCircleBorderOptionsById(context, 3f, context.resources.getColor(R.color.color_f9c0ee), R.drawable.bg_circle_black_80)
                        )
                    }
                } ?: run {
                    helper.setGone(R.id.tv_placeHolder,true)
                    targetAvatar.setImageResource(R.drawable.live_empty_header_interact)
                }
            }

        }
        MethodTracer.o(10203)
    }

    fun onCardClick(
        context: Context,
        helper: LiveGeneralCardHolder,
        data: LiveMediaCard,
        position: Int
    ) {
        MethodTracer.i(10204)
        // Base click handling runs before the room is opened and the reports are queued.
        super.onClick(context, helper, data, position)
        startLiveRoom(context, data, position)
        MethodTracer.o(10204)
    }

    /**
     * 启动直播间
     */
    private fun startLiveRoom(context: Context, data: LiveMediaCard, position: Int) {
        MethodTracer.i(10205)
        // Navigation happens first. The click report is only queued here, so opening the room does
        // not wait on building the report.
        ModuleServiceUtil.LiveService.liveModuleService.startLivestudioActivity(
            context, data.liveId
        )
        // Sets the source to recommend_ plus the selected tab name, with server source type 1. For
        // example, tab name hot gives recommend_hot.
        LiveHomeExposureUtil.updateSource("", "recommend_$selectedTabName", LiveHomeExposureSource.ComeServerSource.ofType(1))
        MyTaskExecutor.execute {  reportLiveEnterDetail(data, this, position) }
        // A click also triggers the once-per-liveId exposure report.
        reportLiveExposure(data, position)
        MethodTracer.o(10205)
    }

    private fun reportLiveEnterDetail(data: LiveMediaCard, provider: LiveGeneralCardProvider, position: Int) {
        MethodTracer.i(10207)
        // Without live data, no click report is sent. MethodTracer.o runs before the return so the
        // tracer pair stays matched.
        val cardItem = data.live ?: run {
            MethodTracer.o(10207)
            return
        }
        // reportData is turned into bytes and Base64-encoded with NO_WRAP, which gives a
        // single-line string. A null reportData sends an empty string.
        val report = data.reportData?.let { reportBytes ->
            String(Base64.encode(reportBytes.toByteArray(),Base64.NO_WRAP))
        } ?: ""
        // Uses allStarMarkInfo.tagName when it exists, and falls back to label when the mark info
        // or its tag name is null.
        val tag = cardItem.allStarMarkInfo?.tagName ?: cardItem.label
        // isPk is "1" when pkOrNot is true. isLiveCover is "1" only for a non-null, non-empty
        // dynamicCoverUrl. Both are "0" otherwise.
        LiveHomeCobuber.reportPageClick(
            title = "进房玩",
            pageType = "home",
            liveId = data.liveId.toString(),
            tabId = provider.tabId,
            roomName = cardItem.name,
            position = position,
            isPk = if (cardItem.pkOrNot) "1" else "0",
            isLiveCover = if (cardItem.dynamicCoverUrl!=null&&cardItem.dynamicCoverUrl!!.isNotEmpty()) "1" else "0",
            reportJson = report,
            tabName = provider.selectedTabName,
            contentType = "live_flow",
            elementBusinessContent = tag
        )
        MethodTracer.o(10207)
    }

    /**
     * 直播卡片曝光埋点，仅上报一次（相同 liveId 只触发一次）
     */
    fun reportLiveExposure(data: LiveMediaCard?, position: Int) {
        MethodTracer.i(10206)
        // Null data returns early after closing the tracer.
        val cardData = data ?: run {
            MethodTracer.o(10206)
            return
        }
        val liveId = cardData.liveId
        // The id is added before the report is queued. So a second call with the same liveId, for
        // example 1001 clicked twice, queues no second report even if the first has not run yet.
        if (!exposedLiveIds.contains(liveId)) {
            exposedLiveIds.add(liveId)
            MyTaskExecutor.execute { reportLiveEnter(data, this, position) }
        }
        MethodTracer.o(10206)
    }

    /**
     * Builds the same fields as reportLiveEnterDetail but sends them as a page exposure rather
     * than a click. It also skips reporting when live data is null.
     */
    private fun reportLiveEnter(
        data: LiveMediaCard,
        provider: LiveGeneralCardProvider,
        position: Int
    ) {
        MethodTracer.i(10208)
        val liveCard = data.live ?: run {
            MethodTracer.o(10208)
            return
        }
        val report = data.reportData?.let { reportBytes ->
            String(Base64.encode(reportBytes.toByteArray(),Base64.NO_WRAP))
        } ?: ""
        val tag = liveCard.allStarMarkInfo?.tagName ?: liveCard.label
        LiveHomeCobuber.reportPageExposure(
            title = "进房玩",
            pageType = "home",
            liveId = data.liveId.toString(),
            tabId = provider.tabId,
            roomName = liveCard.name,
            position = position,
            isPk = if (liveCard.pkOrNot) "1" else "0",
            isLiveCover = if (liveCard.dynamicCoverUrl!=null&&liveCard.dynamicCoverUrl!!.isNotEmpty()) "1" else "0",
            reportJson = report,
            tabName = provider.selectedTabName,
            contentType = "live_flow",
            elementBusinessContent = tag
        )
        MethodTracer.o(10208)
    }

    /**
     * Returns 6 to the ItemProvider base as this card type's prefetch count.
     */
    override fun getPrefetchCount(): Int = 6
}
