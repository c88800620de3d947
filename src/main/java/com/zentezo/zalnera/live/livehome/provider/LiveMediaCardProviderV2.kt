/*
 * Binds hot-style live room cards in a multi-type list adapter. isInstance accepts them, create
 * builds a LiveMediaCardHolderV2, and convert and onClick cast the generic holder and bean before
 * handing off to bindData and handleClick. bindData first rescales the card's views by
 * LiveHomeLayoutConst.viewScale. It then fills the cover, listener count, name, effect or corner
 * mark, avatars, PK and activity icons, category label and user mark from the card's live room.
 * Clicks from the card view and from the adapter both reach handleItemClick, which may stop at a
 * login dialog, then calls the supplied callback and sends a click report in the background using
 * the tab id and name fixed at construction.
 */
package com.zentezo.zalnera.live.livehome.provider

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.livehome.manager.LiveHomeLayoutConst
import com.zentezo.zalnera.live.livehome.provider.holder.LiveMediaCardHolderV2
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.placeHolderGrayDrawable
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.login.LoginDialogManager
import com.zalnera.common.utils.NumberUtil
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.LiveHomeAvatarLayout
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

/**
 * The optional onItemClick callback runs on each accepted click, before the click report is
 * queued; with null, only the report is sent.
 */
class LiveMediaCardProviderV2(
    tabId: String? = "",
    selectedTabName: String? = "",
    private val onItemClick: ((LiveMediaCard, position: Int) -> Unit)? = null
) : ItemProvider<ItemBean, DevViewHolder<ItemBean>>() {

    /**
     * Tab id and tab name are stored non-null so the click report always gets a string; a null
     * constructor argument becomes an empty string in init.
     */
    private var tabId: String = ""
    private var selectedTabName: String = ""

    init {
        this.tabId = tabId ?: ""
        this.selectedTabName = selectedTabName ?: ""
    }

    /**
     * Cover loading options: 12dp rounded corners, preload, and a gray placeholder with 12f
     * corners as the fallback drawable.
     */
    private val imageOptions = ImageLoaderOptions.Builder()
        .setRadius(12.getDp())
        .setRounded()
        .setPreload()
        .setFallbackDrawable(placeHolderGrayDrawable(12f))
        .build()

    /**
     * Returns 6 to the ItemProvider base for prefetching.
     */
    override fun getPrefetchCount() = 6

    /**
     * viewType and layout return the same resource id, so this card's view type is keyed by its
     * layout.
     */
    override fun viewType() = R.layout.view_live_media_card_v2

    /**
     * Cached room-type label drawable, filled lazily on the first card that has a category name
     * and reused for all later cards.
     */
    private var roomTypeLabelDrawable: Drawable? = null

    override fun layout() = R.layout.view_live_media_card_v2

    override fun create(view: View): DevViewHolder<ItemBean> {
        return createHolder(view)
    }

    /**
     * The holder gets this provider, so holders created here are tied to this instance's tab id,
     * tab name and callback.
     */
    fun createHolder(view: View): LiveMediaCardHolderV2 {
        return LiveMediaCardHolderV2(view, this)
    }

    /**
     * Maps each accepted card's liveId to the last position seen in isInstance; a duplicate liveId
     * overwrites the earlier position.
     */
    private val positionByLiveId = hashMapOf<Long, Int>()
    override fun isInstance(item: Any, position: Int): Boolean {
        // Only LiveMediaCard items with isHotStyle are taken by this provider; anything else
        // returns false and is not bound here.
        return if (item is LiveMediaCard && item.isHotStyle) {
            positionByLiveId[item.liveId] = position
            true
        } else {
            false
        }
    }

    override fun convert(context: Context, holder: DevViewHolder<ItemBean>, bean: ItemBean, position: Int) {
        // The casts rely on create having built a LiveMediaCardHolderV2 and on isInstance having
        // accepted only LiveMediaCard; any other type throws ClassCastException.
        bindData(context, holder as LiveMediaCardHolderV2, bean as LiveMediaCard, position)
    }

    override fun onClick(context: Context, holder: DevViewHolder<ItemBean>, bean: ItemBean, position: Int) {
        handleClick(context, holder as LiveMediaCardHolderV2, bean as LiveMediaCard, position)
    }

    /**
     * 动态计算布局尺寸
     */
    private fun LiveMediaCardHolderV2.applyScaleLayout() {
        // At scale 1 the sizes from the XML layout are kept as they are, and none of the resizing
        // below runs.
        if (LiveHomeLayoutConst.viewScale == 1f) return

        // The card is cardWidth high on purpose: the cover below takes cardHeight and the room's
        // name sits under the cover in the rest.
        getView<ConstraintLayout>(R.id.ll_card_v2).layoutParams.height =
            LiveHomeLayoutConst.cardWidth
        // The cover image, the card container and the dynamic cover frame share
        // LiveHomeLayoutConst.cardHeight, so the cover and its overlays line up.
        getView<ImageView>(R.id.iv_bg).layoutParams.run {
            height = LiveHomeLayoutConst.cardHeight
        }
        getView<ConstraintLayout>(R.id.cardContainer).layoutParams.run {
            this as ConstraintLayout.LayoutParams
            height = LiveHomeLayoutConst.cardHeight
        }
        getView<ImageView>(R.id.pkTagIcon).layoutParams.run {
            // Each scaled size is the dp size times viewScale, truncated by toInt. For example, if
            // 34.getDp() is 102 px and viewScale is 0.9, the icon becomes 91 px (91.8 truncated).
            width = (34.getDp() * LiveHomeLayoutConst.viewScale).toInt()
            height = (34.getDp() * LiveHomeLayoutConst.viewScale).toInt()
        }
        getView<ImageView>(R.id.interactPlayIcon).layoutParams.run {
            width = (34.getDp() * LiveHomeLayoutConst.viewScale).toInt()
            height = (34.getDp() * LiveHomeLayoutConst.viewScale).toInt()
        }
        getView<View>(R.id.indicator).layoutParams.run {
            width = (12.getDp() * LiveHomeLayoutConst.viewScale).toInt()
            height = (12.getDp() * LiveHomeLayoutConst.viewScale).toInt()
        }
        // Text sizes scale from a 10f base, so viewScale 1.2 gives 12f.
        getView<IconFontTextView>(R.id.tv_count).setTextSize(10f * LiveHomeLayoutConst.viewScale)
        getView<TextView>(R.id.tvSingName).setTextSize(10f * LiveHomeLayoutConst.viewScale)
        getView<TextView>(R.id.tvSinging).setTextSize(10f * LiveHomeLayoutConst.viewScale)
        getView<View>(R.id.cewSing).layoutParams.run {
            this as ConstraintLayout.LayoutParams
            width = (32.getDp() * LiveHomeLayoutConst.viewScale).toInt()
            height = (80.getDp() * LiveHomeLayoutConst.viewScale).toInt()
        }
        getView<ImageView>(R.id.interactPlayIcon).layoutParams.run {
            this as ConstraintLayout.LayoutParams
            width = (34.getDp() * LiveHomeLayoutConst.viewScale).toInt()
            height = (34.getDp() * LiveHomeLayoutConst.viewScale).toInt()
        }
        getView<ImageView>(R.id.pkTagIcon).layoutParams.run {
            this as ConstraintLayout.LayoutParams
            width = (34.getDp() * LiveHomeLayoutConst.viewScale).toInt()
            height = (34.getDp() * LiveHomeLayoutConst.viewScale).toInt()
        }
        // The avatar row keeps its 10dp bottom and right inset in proportion to the scaled card.
        getView<LiveHomeAvatarLayout>(R.id.avatarContainer).layoutParams.run {
            this as ConstraintLayout.LayoutParams
            bottomMargin = (10.getDp() * LiveHomeLayoutConst.viewScale).toInt()
            rightMargin = (10.getDp() * LiveHomeLayoutConst.viewScale).toInt()
        }
        getView<View>(R.id.viewPadding).layoutParams.run {
            this as ConstraintLayout.LayoutParams
            bottomMargin = (10.getDp() * LiveHomeLayoutConst.viewScale).toInt()
            height = (20.getDp() * LiveHomeLayoutConst.viewScale).toInt()
        }
        // The dynamic cover frame takes the full card width as well as cardHeight.
        getView<ClipFrameLayout>(R.id.cflDynamicCoverBg).layoutParams.run {
            height = LiveHomeLayoutConst.cardHeight
            width = LiveHomeLayoutConst.viewWidth
        }
    }

    fun bindData(
        context: Context,
        helper: LiveMediaCardHolderV2,
        data: LiveMediaCard,
        position: Int
    ) {
        helper.run {
            // Scaling runs on every bind, because a recycled holder may have been laid out before
            // viewScale was set.
            applyScaleLayout()

            val liveRoom = data.live
            // Cover, count, name and effect or corner mark are set only when the card has a live
            // room; with none, those views keep whatever a recycled holder last showed.
            if (liveRoom != null) {
                getView<ImageView>(R.id.iv_bg).let {
                    LZImageLoader.getInstance().displayImage(liveRoom.image ?: "", it, imageOptions)
                }
                refreshEffects()
                setText(R.id.tv_count, NumberUtil.formatCount(liveRoom.totalListeners, 1, 1000, 1000))
                bindLiveCard(liveRoom)

                setText(R.id.tvLiveRooomName, liveRoom.name)

                // A card with effectInfo shows the effect border and hides both corner-mark views,
                // so an effect and a corner mark never show together; without it, the corner mark
                // decides.
                if (data.live?.effectInfo.isNotNull()) {
                    bindEffectInfo()
                    setVisible(R.id.effectBorderView, true)
                    setVisible(R.id.cardTag, false)
                    setVisible(R.id.ivAllStarMark, false)
                } else {
                    setVisible(R.id.effectBorderView, false)
                    bindCornerMark(context, data.live?.cornerMarkInfo, helper)
                }
            }
            // Tapping the card root goes straight to handleItemClick, without the super.onClick
            // call that handleClick makes.
            setOnClickListener(R.id.ll_card_v2) {
                this@LiveMediaCardProviderV2.handleItemClick(context, data, position)
            }

            // 观众头像
            data.live?.onlineUserAvatars?.let { avatars ->
                if (avatars.size > 5) {
                    // At most five avatars are shown: a list of 8 is cut to its first 5, a list of
                    // 3 is passed whole, and a null list is still passed on so the layout is
                    // re-rendered with no avatars.
                    bindAvatars(avatars.subList(0, 5), data.live?.isOnSeat ?: false, helper)
                } else {
                    bindAvatars(avatars, data.live?.isOnSeat ?: false, helper)
                }
            } ?: bindAvatars(null, data.live?.isOnSeat ?: false, helper)

            // pk标识
            setGone(R.id.pkTagIcon, data.live?.pkOrNot ?: false)

            // 活动互动场景
            if (!data.live?.icon.isNullOrEmpty()) {
                // The activity icon shows only when the room has a non-empty icon url; otherwise
                // it is hidden so a recycled card does not keep an old icon.
                getView<View>(R.id.interactPlayIcon).setVisible()
                GlideUtils.loadWithDefault(
                    helper.context,
                    data.live?.icon!!,
                    getView<ImageView>(R.id.interactPlayIcon)
                )
            } else {
                getView<View>(R.id.interactPlayIcon).setGone()
            }
            // 足注：房间分类地标
            val footNote = data.live?.footNote
            // The category label needs both a live room and a footNote with a non-empty
            // categoryName; in every other case it is hidden.
            if (data.live.isNotNull()
                && footNote.isNotNull()
            ) {
                if (!TextUtils.isNullOrEmpty(footNote?.categoryName)) {
                    // The label drawable is loaded once, and each card bound by this provider
                    // gets its own copy of it as the background.
                    if (roomTypeLabelDrawable.isNull()) {
                        roomTypeLabelDrawable =
                            PPResUtil.getDrawable(R.drawable.live_home_room_type_label)
                    }
                    getView<TextView>(R.id.tvRoomTypeLabel).setBackground(
                        roomTypeLabelDrawable?.constantState?.newDrawable()
                            ?: PPResUtil.getDrawable(R.drawable.live_home_room_type_label)
                    )
                    setVisible(R.id.tvRoomTypeLabel, true)
                    setText(R.id.tvRoomTypeLabel, data.live?.footNote?.categoryName)
                    try {
                        // Color.parseColor throws on a null or malformed color string; the catch
                        // falls back to the nb_white color so the label still shows.
                        setTextColor(
                            R.id.tvRoomTypeLabel,
                            Color.parseColor(data.live?.footNote?.color)
                        )
                    } catch (e: Throwable) {
                        setTextColor(R.id.tvRoomTypeLabel, PPResUtil.getColor2(R.color.nb_white))
                    }
                } else {
                    setGone(R.id.tvRoomTypeLabel, false)
                }
            } else {
                setGone(R.id.tvRoomTypeLabel, false)
            }
            if (data.userMark.isNullOrEmpty()) {
                setGone(R.id.tvLiveUserMark, false)
            } else {
                setText(R.id.tvLiveUserMark, data.userMark)
                setVisible(R.id.tvLiveUserMark, true)
            }
        }
    }

    private fun handleItemClick(context: Context, data: LiveMediaCard, position: Int) {
        // When showLoginDialogForContext returns true, the click ends here, with no callback and
        // no report.
        if (LoginDialogManager.showLoginDialogForContext(context)) return
        onItemClick?.invoke(data, position)
        // The provider is captured before the executor block, because inside data.live?.run the
        // receiver is the live room and this no longer refers to the provider.
        val provider = this
        MyTaskExecutor.execute {
            data.live?.run {
                // reportData is sent as Base64 of its bytes with NO_WRAP, so it stays on one line;
                // with no reportData the field is an empty string.
                val rdBase64 = data.reportData?.toByteArray()?.run {
                    String(Base64.encode(this, Base64.NO_WRAP))
                } ?: ""

                // The business content prefers the all-star mark's tagName and uses the room label
                // only when the mark or its tagName is null.
                val linkType = data.live?.allStarMarkInfo?.tagName ?: data.live?.label
                LiveHomeCobuber.reportPageClick(
                    title = "进房玩",
                    pageType = "home",
                    liveId = data.liveId.toString(),
                    tabId = provider.tabId,
                    roomName = data.live.name,
                    position = position,
                    isPk = if (data.live?.pkOrNot == true) "1" else "0",
                    isLiveCover = if (!this.dynamicCoverUrl.isNullOrEmpty()) "1" else "0",
                    reportJson = rdBase64,
                    tabName = provider.selectedTabName,
                    contentType = "live_flow_card",
                    elementBusinessContent = linkType,
                    elementBusinessType = if ((data.live?.cornerMarkInfo?.markType ?: 0) != 0) data.live?.cornerMarkInfo?.markType.toString() else "",
                )
            }
        }
    }


    /**
     * Adapter clicks run the base ItemProvider onClick first, then the same handling as a tap on
     * the card root.
     */
    fun handleClick(context: Context, helper: LiveMediaCardHolderV2, data: LiveMediaCard, position: Int) {
        super.onClick(context, helper, data, position)
        handleItemClick(context, data, position)
    }

    /**
     * Shows at most one corner mark: markStyleType 1 shows the image mark, 2 shows the text tag,
     * and any other type or a null mark hides both.
     */
    private fun bindCornerMark(context: Context, cornerMark: LiveCardCornerMark?, holder: LiveMediaCardHolderV2) {
        holder.run {
            if (cornerMark == null) {
                setVisible(R.id.cardTag, false)
                setVisible(R.id.ivAllStarMark, false)
                return
            }

            // Both views are set from markStyleType before the branches, and each branch may then
            // hide its view again when its data is missing.
            setVisible(R.id.cardTag, cornerMark.markStyleType == 2)
            setVisible(R.id.ivAllStarMark, cornerMark.markStyleType == 1)
            when (cornerMark.markStyleType) {
                1 -> {
                    //  设置角标图片
                    cornerMark.markInfo?.iconUrl?.let {
                        // A style-1 mark with a null iconUrl hides the image view instead of
                        // loading anything.
                        GlideUtils.loadRatioScale(context, it, getView(R.id.ivAllStarMark))
                    } ?: setVisible(R.id.ivAllStarMark, false)
                }

                2 -> {
                    //    设置文字内容
                    cornerMark.markInfo?.let {
                        // A blank desc hides the text tag, but the background step below still
                        // runs on it.
                        if (it.desc.isNullOrBlank()) setVisible(R.id.cardTag, false)
                        else {
                            setVisible(R.id.cardTag, true)
                            setText(R.id.cardTag, it.desc)
                            holder.runCatching {
                                // The text color is the first of textColors, or white when the
                                // list is null or empty; a color that fails to parse also falls
                                // back to white.
                                setTextColor(
                                    R.id.cardTag, Color.parseColor(it.textColors?.firstOrNull() ?: "#ffffff")
                                )
                            }.onFailure {
                                holder.setTextColor(R.id.cardTag, Color.parseColor("#ffffff"))
                            }
                        }

                        runCatching {
                            // The tag background comes from bgColor: two or more colors give a
                            // left-to-right gradient, exactly one gives a solid fill, both with
                            // 12f corners. An empty or null list leaves the background unchanged,
                            // and any failure here hides the tag.
                            it.bgColor?.takeIf { it.isNotEmpty() }?.let {
                                if (it.size > 1)
                                    ShapeUtils.of(0)

                                        .gradientColors(*it.toTypedArray())
                                        .gradientOrientation("LEFT_RIGHT")
                                        .cornerRadius(12f)
                                        .into(getView(R.id.cardTag))
                                else
                                    ShapeUtils.of(0)
.solidColor(it[0]).cornerRadius(12f)
.into(getView(R.id.cardTag))
                            }
                        }.onFailure { setVisible(R.id.cardTag, false) }

                    } ?: setVisible(R.id.cardTag, false)
                }

                else -> {
                    // Unknown style types hide both views again, which the visibility calls before
                    // the when already do for these types.
                    setVisible(R.id.cardTag, false)
                    setVisible(R.id.ivAllStarMark, false)
                }
            }
        }
    }

    private fun bindAvatars(
        avatars: List<String>?,
        isOnSeat: Boolean,
        holder: LiveMediaCardHolderV2
    ) {
        // The avatar layout is re-rendered on every bind with the seat flag and the avatar list,
        // which may be null.
        holder.run {
            // Avatar size (20dp) and the offset of each next avatar (12dp) follow the same viewScale as the card layout.
            getView<LiveHomeAvatarLayout>(R.id.avatarContainer)
                .renderView(
                    onSeat = isOnSeat,
                    avators = avatars,
                    width = (20.getDp() * LiveHomeLayoutConst.viewScale).toInt(),
                    height = (20.getDp() * LiveHomeLayoutConst.viewScale).toInt(),
                    leftMargin = (12.getDp() * LiveHomeLayoutConst.viewScale).toInt()
                )
        }
    }
}
