/*
 * Renders hot-style live media cards in a multi-type list adapter and handles taps on them. The
 * adapter asks isForViewType, which accepts only hot-style LiveMediaCard items and records each
 * one's liveId against its position. The adapter then calls create to build a
 * LiveMediaCardHolderV2 and convert to cast and hand off to bindItem. bindItem first rescales the
 * layout by LiveHomeLayoutConst.viewScale, then fills image, counts, avatars, badges and labels.
 * Every tap, from the card view or from the adapter's onClick, ends in onCardItemClick, which
 * gates on login, invokes the callback and then queues a tracking event; the cached tag drawable
 * and the position map are shared by all cards this provider binds.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.livebusiness.kotlin.livehome.LiveHomeLayoutConst
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders.LiveMediaCardHolderV2
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.isNotNullOrEmpty
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.show
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.login.LoginDialogManager
import com.zalnera.common.utils.NumberUtil
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.LiveHomeAvatarLayout
import com.zalnera.common.widget.SVGAEnableImageView
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCardCornerMark
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R

import kotlin.text.Charsets

/**
 * Null tabId and selectedTabName are stored as "" because both go straight into tracking fields;
 * onItemClick may be null, in which case a tap still logs the event.
 */
class LiveMediaCardProviderV2(
    tabId: String? = "",
    selectedTabName: String? = "",
    private val onItemClick: ((LiveMediaCard, Int) -> Unit)? = null
) : ItemProvider() {

    /**
     * Built once and reused for every background image load: 12dp corners, center crop and a
     * cross-fade.
     */
    private val imageOptions =
        ImageLoaderOptions
            .Builder()
            .radius(12.dp)
            .centerCrop()
            .crossFade()
            .cornerRadius(12f.dpToPx())
            .build()

    // 存储liveId和position的映射
    private val liveIdPositions = HashMap<Long, Int>()
    /**
     * Null-coalesced so trackCardClick never has to handle a null tab id or tab name.
     */
    private val tabId = tabId ?: ""
    private val selectedTabName = selectedTabName ?: ""

    /**
     * Fixed view type id under which the adapter routes matching items to this provider.
     */
    override fun viewType(): Int = 6


    /**
     * layoutId and layout return the same resource, so either entry point inflates
     * view_live_media_card_v2.
     */
    override fun layoutId(): Int = R.layout.view_live_media_card_v2

    override fun layout(): Int = R.layout.view_live_media_card_v2

    /**
     * The casts throw ClassCastException if the adapter passes another holder or item type; the
     * work is delegated to bindDataItem, which runs the base click handling before the card click.
     */
    override fun onClick(context: Context, holder: DevViewHolder, item: ItemBean, position: Int) {
        holder as LiveMediaCardHolderV2
        item as LiveMediaCard

        bindDataItem(context, holder, item, position)
    }

    /**
     * Has a side effect: each time a hot-style card is checked, its position is written to
     * liveIdPositions, so a later check for the same liveId overwrites the earlier position.
     * Non-hot items and other types return false and leave the map untouched.
     */
    override fun isForViewType(item: Any, position: Int): Boolean {
        val isHotStyle = item is LiveMediaCard && item.isHotStyle
        if (isHotStyle) {
            liveIdPositions[item.liveId] = position // 记录映射关系
        }
        return isHotStyle
    }

    override fun create(view: View): BaseViewHolder {
        return createViewHolder(view)
    }

    /**
     * Relies on isForViewType having accepted only LiveMediaCard items, so both casts hold for
     * items routed here.
     */
    override fun convert(
        context: Context,
        holder: DevViewHolder,
        item: ItemBean,
        position: Int
    ) {
        holder as LiveMediaCardHolderV2
        item as LiveMediaCard
        bindItem(context, holder, item, position)
    }

    /**
     * Sizes are adjusted before any content is bound. resetViews, the listener count, live
     * details, name and the effect/corner-mark branch all run only when data.live is non-null. The
     * click, avatars, PK tag, icon, room label and user mark are bound on every call.
     */
    fun bindItem(
        context: Context,
        helper: LiveMediaCardHolderV2,
        data: LiveMediaCard,
        position: Int
    ) {
        // 调整所有布局尺寸
        adjustLayoutSizes(helper)

        val item = data.live
        helper.getView<ImageView>(R.id.iv_bg).apply {
            if (item != null) {
                LZImageLoader.getInstance().displayImage(
                    item.image ?: "",
                    this,
                    imageOptions,
                )
                helper.resetViews()
                helper.setText(R.id.tv_count, NumberUtil.formatCount(item.totalListeners, 1, 1000, 1000))
                helper.bindLiveDetails(item)
                helper.setText(R.id.tvLiveRooomName, item.name)

                // 处理特效和标记
                if (data.live?.effectInfo.isNotNullOrEmpty()) {
                    helper.showEffectBorder()
                    helper.setVisible(R.id.effectBorderView, true)
                    helper.setVisible(R.id.cardTag, false)
                    helper.setVisible(R.id.ivAllStarMark, false)
                } else {
                    helper.setVisible(R.id.effectBorderView, false)
                    setCornerMark(context, data.live?.cornerMarkInfo, helper)
                }
            }
        }

        // Re-set on every bind so the listener captures the current data and position.
        helper.setOnClick(R.id.ll_card_v2) {
            onCardItemClick(context, data, position)
        }

        // 设置头像容器，最多显示5个头像
        data.live?.onlineUserAvatars?.let { avatars ->
            if (avatars.size > 5) {
                setAvatars(helper, avatars.subList(0, 5), data.live?.isOnSeat ?: false)
            } else {
                setAvatars(helper, avatars, data.live?.isOnSeat ?: false)
            }
        } ?: setAvatars(helper, null, data.live?.isOnSeat ?: false)

        // PK标签
        helper.setViewVisible(R.id.pkTagIcon, data.live?.pkOrNot == true)

        // 互动玩法图标
        if (!data.live?.icon.isNullOrEmpty()) {
            helper.getView<View>(R.id.interactPlayIcon).show()
            GlideUtils.loadIcon(
                helper.context,
                data.live?.icon!!,
                helper.getView<ImageView>(R.id.interactPlayIcon)
            )
        } else {
            helper.getView<View>(R.id.interactPlayIcon).gone()
        }

        // 房间类型标签
        if (data.live.isNotNullOrEmpty() && data.live?.footNote.isNotNullOrEmpty()
            && !TextUtils.isEmpty(data.live?.footNote?.categoryName)
        ) {
            // One drawable is loaded on first use and cached in tagDrawable; each card this
            // provider binds gets its own copy of it as the background.
            val roomIcon =
                if (tagDrawable.isNull()) PPResUtil.getDrawable(R.drawable.live_home_room_type_label).apply {
                    tagDrawable = this
                } else {
                    tagDrawable
                }

            // When the cached drawable has no constantState, a freshly loaded drawable is used
            // instead.
            helper.getView<TextView>(R.id.tvRoomTypeLabel)
                .background = roomIcon?.constantState?.newDrawable()
                    ?: PPResUtil.getDrawable(R.drawable.live_home_room_type_label)
            helper.setVisible(R.id.tvRoomTypeLabel, true)
            helper.setTextValue(R.id.tvRoomTypeLabel, data.live?.footNote?.categoryName)

            // A null or malformed color string such as "#12" makes parseColor throw; onFailure
            // then falls back to nb_white.
            runCatching {
                helper.setTextColor(
                    R.id.tvRoomTypeLabel,
                    Color.parseColor(data.live?.footNote?.color)
                )
            }.onFailure {
                helper.setTextColor(R.id.tvRoomTypeLabel, PPResUtil.getColor(R.color.nb_white))
            }
        } else {
            helper.setViewVisible(R.id.tvRoomTypeLabel, false)
        }

        // The user mark is shown only for a non-empty userMark and hidden otherwise.
        if (!data.userMark.isNullOrEmpty()) {
            helper.setText(R.id.tvLiveUserMark, data.userMark)
            helper.setVisible(R.id.tvLiveUserMark, true)
        } else {
            helper.setViewVisible(R.id.tvLiveUserMark, false)
        }
    }

    /**
     * The holder receives this provider as well as the item view.
     */
    fun createViewHolder(itemView: View): LiveMediaCardHolderV2 {
        return LiveMediaCardHolderV2(itemView, this)
    }

    /**
     * Runs the base ItemProvider click first, then the same login-gated callback and tracking path
     * as a tap on the card view.
     */
    fun bindDataItem(
        context: Context,
        helper: LiveMediaCardHolderV2,
        data: LiveMediaCard,
        position: Int,
    ) {
        super.onClick(context, helper, data, position)
        onCardItemClick(context, data, position)
    }

    /**
     * All three sizes scale with viewScale and truncate to whole pixels. For example, if 20.dp is
     * 60px and viewScale is 0.9, the first two arguments are 54 and the last is (36px *
     * 0.9).toInt() = 32.
     */
    private fun setAvatars(
        helper: LiveMediaCardHolderV2,
        avatars: List<String>?,
        onSeat: Boolean,
    ) {
        helper.getView<LiveHomeAvatarLayout>(R.id.avatarContainer)
            .showAvatars(
                onSeat,
                avatars,
                (20.dp * LiveHomeLayoutConst.viewScale).toInt(),
                (20.dp * LiveHomeLayoutConst.viewScale).toInt(),
                (12.dp * LiveHomeLayoutConst.viewScale).toInt()
            )
    }

    /**
     * markStyleType 2 selects the text tag cardTag, 1 selects the image mark ivAllStarMark, and
     * any other value, or a null cornerMark, hides both. The initial setVisible calls make the two
     * marks mutually exclusive before the branches refine them.
     */
    private fun setCornerMark(
        context: Context,
        cornerMark: LiveCardCornerMark?,
        helper: LiveMediaCardHolderV2
    ) {
        if (cornerMark != null) {
            helper.setVisible(R.id.cardTag, cornerMark.markStyleType == 2)
            helper.setVisible(R.id.ivAllStarMark, cornerMark.markStyleType == 1)
            when (cornerMark.markStyleType) {
                1 -> {
                    // Style 1 loads the icon only when markInfo and iconUrl are both present; a
                    // missing link at either level hides the mark.
                    cornerMark.markInfo?.let { markInfo ->
                        markInfo.iconUrl?.let { iconUrl ->
                            GlideUtils.loadImage(
                                context,
                                iconUrl,
                                helper.getView<ImageView>(R.id.ivAllStarMark)
                            )
                        } ?: helper.setVisible(R.id.ivAllStarMark, false)
                    } ?: helper.setVisible(R.id.ivAllStarMark, false)
                }

                // Style 2 shows the tag text only for a non-blank desc. Its text color is the
                // first entry of textColors, or white when the list is null or empty. An
                // unparsable color also falls back to white.
                2 -> {
                    cornerMark.markInfo?.let { markInfo ->
                        if (!markInfo.desc.isNullOrBlank()) {
                            helper.setVisible(R.id.cardTag, true)
                            helper.setTextValue(R.id.cardTag, markInfo.desc)

                            runCatching {
                                helper.setTextColor(
                                    R.id.cardTag,
                                    Color.parseColor(markInfo.textColors?.firstOrNull() ?: "#ffffff")
                                )
                            }.onFailure {
                                helper.setTextColor(
                                    R.id.cardTag,
                                    Color.parseColor("#ffffff")
                                )
                            }
                        } else {
                            helper.setVisible(R.id.cardTag, false)
                        }

                        // The background is still applied even when desc is blank. Two or more
                        // colors give a left-to-right gradient; one color gives a solid fill; a
                        // null or empty list leaves the background untouched. Any exception while
                        // building or applying the shape hides the tag.
                        runCatching {
                            val bgColors = markInfo.bgColor?.takeIf { it.isNotEmpty() }
                            bgColors?.let {
                                if (it.size > 1) {
                                    ShapeUtils.createShape(0)
                                        .gradientColors(*it.toTypedArray())
                                        .gradientOrientation("LEFT_RIGHT")
                                        .leftTopRadius(12f)
                                        .rightBottomRadius(12f)
                                        .into(helper.getView<View>(R.id.cardTag))
                                } else {
                                    ShapeUtils.createShape(0)
                                        .solidColor(it[0])
                                        .leftTopRadius(12f)
                                        .rightBottomRadius(12f)
                                        .into(helper.getView<View>(R.id.cardTag))
                                }
                            }
                        }.onFailure {
                            helper.setVisible(R.id.cardTag, false)
                        }
                    } ?: helper.setVisible(R.id.cardTag, false)
                }

                else -> {
                    helper.setVisible(R.id.cardTag, false)
                    helper.setVisible(R.id.ivAllStarMark, false)
                }
            } ?: run {
                // 没有处理结果时隐藏全部角标
                helper.setVisible(R.id.cardTag, false)
                helper.setVisible(R.id.ivAllStarMark, false)
            }
        } else {
            helper.setVisible(R.id.cardTag, false)
            helper.setVisible(R.id.ivAllStarMark, false)
        }
    }

    /**
     * Returns early when viewScale is exactly 1, so the XML dimensions stand. Otherwise every
     * listed view is resized from LiveHomeLayoutConst. For example, at scale 0.8 the 34dp icons
     * become (34.dp * 0.8).toInt() pixels.
     */
    private fun adjustLayoutSizes(
        helper: LiveMediaCardHolderV2
    ) {
        // 缩放比例为1时无需调整
        if (LiveHomeLayoutConst.viewScale == 1f)
            return
        // 调整主容器高度
        helper.getView<ConstraintLayout>(R.id.ll_card_v2)
            .apply {
                layoutParams.height = LiveHomeLayoutConst.cardWidth
            }

        // 调整背景图
        helper.getView<ImageView>(R.id.iv_bg).apply {
            layoutParams.height = LiveHomeLayoutConst.cardHeight
        }

        // 调整卡片容器
        helper.getView<ConstraintLayout>(R.id.cardContainer).layoutParams.let { lp ->
            (lp as ConstraintLayout.LayoutParams).height = LiveHomeLayoutConst.cardHeight
        }

        // 调整图标大小
        helper.getView<ImageView>(R.id.pkTagIcon).layoutParams.apply {
            width = (34.dp * LiveHomeLayoutConst.viewScale).toInt()
            height = (34.dp * LiveHomeLayoutConst.viewScale).toInt()
        }

        helper.getView<ImageView>(R.id.interactPlayIcon).layoutParams.apply {
            width = (34.dp * LiveHomeLayoutConst.viewScale).toInt()
            height = (34.dp * LiveHomeLayoutConst.viewScale).toInt()
        }

        // 调整状态指示器
        helper.getView<SVGAEnableImageView>(R.id.indicator).layoutParams.apply {
            width = (12.dp * LiveHomeLayoutConst.viewScale).toInt()
            height = (12.dp * LiveHomeLayoutConst.viewScale).toInt()
        }

        // 调整文字大小
        helper.getView<IconFontTextView>(R.id.tv_count).apply {
            // The textSize property setter works in sp, so 10 * 0.8 gives 8sp.
            textSize = 10 * LiveHomeLayoutConst.viewScale
        }

        helper.getView<ImageView>(R.id.ivSingAvator).layoutParams.apply {
            width = (18.dp * LiveHomeLayoutConst.viewScale).toInt()
            height = (18.dp * LiveHomeLayoutConst.viewScale).toInt()
        }

        helper.getView<TextView>(R.id.tvSingName).apply {
            textSize = 10 * LiveHomeLayoutConst.viewScale
        }

        helper.getView<TextView>(R.id.tvSinging).apply {
            textSize = 10 * LiveHomeLayoutConst.viewScale
        }

        // 调整动画
        helper.getView<SVGAImageView>(R.id.svgaIvSing).layoutParams.let { lp ->
            (lp as ConstraintLayout.LayoutParams).apply {
                width = (32.dp * LiveHomeLayoutConst.viewScale).toInt()
                height = (80.dp * LiveHomeLayoutConst.viewScale).toInt()
            }
        }

        // 调整图标布局参数
        helper.getView<ImageView>(R.id.interactPlayIcon).layoutParams.let { lp ->
            (lp as ConstraintLayout.LayoutParams).apply {
                width = (34.dp * LiveHomeLayoutConst.viewScale).toInt()
                height = (34.dp * LiveHomeLayoutConst.viewScale).toInt()
            }
        }

        helper.getView<ImageView>(R.id.pkTagIcon).layoutParams.let { lp ->
            (lp as ConstraintLayout.LayoutParams).apply {
                width = (34.dp * LiveHomeLayoutConst.viewScale).toInt()
                height = (34.dp * LiveHomeLayoutConst.viewScale).toInt()
            }
        }

        // 调整头像容器边距
        helper.getView<LiveHomeAvatarLayout>(R.id.avatarContainer).layoutParams.let { lp ->
            (lp as ConstraintLayout.LayoutParams).apply {
                bottomMargin = (10.dp * LiveHomeLayoutConst.viewScale).toInt()
                rightMargin = (10.dp * LiveHomeLayoutConst.viewScale).toInt()
            }
        }

        helper.getView<View>(R.id.viewPadding).layoutParams.let { lp ->
            (lp as ConstraintLayout.LayoutParams).apply {
                bottomMargin = (10.dp * LiveHomeLayoutConst.viewScale).toInt()
                height = (20.dp * LiveHomeLayoutConst.viewScale).toInt()
            }
        }

        // 调整动态封面背景
        helper.getView<ClipFrameLayout>(R.id.cflDynamicCoverBg).layoutParams.apply {
            height = LiveHomeLayoutConst.cardHeight
            width = LiveHomeLayoutConst.viewWidth
        }
    }

    /**
     * When login is needed, it returns before both the callback and tracking, so no event is
     * logged. Otherwise the callback runs first on the calling thread, and trackCardClick is
     * handed to MyTaskExecutor.execute afterwards.
     */
    private fun onCardItemClick(
        context: Context,
        data: LiveMediaCard,
        position: Int
    ) {
        if (LoginDialogManager.needLogin(context)) {
            return
        }
        onItemClick?.invoke(data, position)
        MyTaskExecutor.execute {
            trackCardClick(data, this, position)
        }
    }

    /**
     * Holds the first room-type label drawable loaded by bindItem for the life of this provider;
     * every later bind copies from it.
     */
    private var tagDrawable: Drawable? = null

    /**
     * trackCardClick lives in the companion, so it receives the provider explicitly to read tabId
     * and selectedTabName.
     */
    private companion object {
        private fun trackCardClick(
            card: LiveMediaCard,
            provider: LiveMediaCardProviderV2,
            position: Int
        ) {
            // Nothing is logged when card.live is null. reportData is encoded as UTF-8 bytes in
            // single-line Base64 (NO_WRAP), so "ab" becomes "YWI=". A null reportData sends "".
            card.live?.let { live ->
                val reportDataBase64 = card.reportData?.let { data ->
                    Base64.encode(data.toByteArray(), Base64.NO_WRAP).toString(Charsets.UTF_8)
                } ?: ""
                // hasCoverFeedAnimation is "1" when pkOrNot is true, and isDynamicCover is "1" for
                // a non-empty dynamicCoverUrl. labelName prefers allStarMarkInfo.tagName over
                // label. activityLabelType is "" for a markType of 0 or null, and otherwise its
                // digits, e.g. 3 becomes "3".
                LiveHomeCobuber
                    .logLiveHomeEvent(
                        name = "\u8fdb\u623f\u73a9",
                        pageEntryFrom = "home",
                        liveId = card.liveId.toString(),
                        entryLiveTabId = provider.tabId,
                        containerLiveId = card.live.name,
                        localIndex = position,
                        hasCoverFeedAnimation = if (card.live.pkOrNot) "1" else "0",
                        isDynamicCover = if (!live.dynamicCoverUrl.isNullOrEmpty()) "1" else "0",
                        inheritBCT = reportDataBase64,
                        activeTabName = provider.selectedTabName,
                        cardType = "live_flow_card",
                        labelName = card.live.allStarMarkInfo?.tagName ?: card.live.label,
                        activityLabelType = card.live?.cornerMarkInfo?.markType.takeIf { it != 0 }
                            ?.toString() ?: ""
                    )
            }
        }
    }
}
