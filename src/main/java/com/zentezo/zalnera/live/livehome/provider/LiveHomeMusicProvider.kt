/*
 * Supplies the multi-type adapter with a music-style live card. isInstance claims LiveMediaCard
 * items whose isMusicStyle() is true, create builds a LiveHomeMusicHolder, and convert casts the
 * item and hands off to bindData. bindData resizes the card when the home layout is scaled, loads
 * the cover, listener count and room name, and then picks one of three states: one singer, several
 * singers, or no singers. It finishes with the play icon and then either the effect border or the
 * corner mark. A click passes through handleItemClick to enterLiveRoom, and the tab id and tab
 * name given at construction feed every click report.
 */
package com.zentezo.zalnera.live.livehome.provider

import android.content.Context
import android.graphics.Color
import android.util.Base64
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.livehome.manager.LiveHomeLayoutConst
import com.zentezo.zalnera.live.livehome.provider.holder.LiveHomeMusicHolder
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.placeHolderGrayDrawable
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.ext.loadSvgaByResKeyCache
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.login.LoginDialogManager
import com.zalnera.common.svga.SvgaLocalManager
import com.zalnera.common.utils.NumberUtil
import com.zalnera.common.widget.CommonEffectWalrusView
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.LiveHomeAvatarLayout
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCardCornerMark
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R

/**
 * 音乐风格卡片 Provider（娱乐轨）
 */
class LiveHomeMusicProvider(
    tabId: String? = "",
    selectedTabName: String? = "",
    private val onItemClick: ((LiveMediaCard, Int) -> Unit)? = null
) : ItemProvider<ItemBean, DevViewHolder<ItemBean>>() {

    /**
     * Non-null copy of the constructor's tabId, with null stored as an empty string by init;
     * reportEnterRoom reads it as the reported tab id.
     */
    private var tabId: String = ""

    /**
     * Built once per provider and shared by every cover load: 12dp corners, center crop, a gray
     * rounded placeholder and no load animation.
     */
    private val imageLoaderOptions: ImageLoaderOptions = ImageLoaderOptions.Builder()
        .setRadius(12.dp)
        .centerCrop()
        .setPlaceholder(placeHolderGrayDrawable(12f))
        .dontAnimate()
        .build()

    /**
     * Declared nullable, but init always assigns a non-null value; used in the exposure source
     * string and in the click report.
     */
    private var selectedTabName: String?

    init {
        // Both constructor parameters default to empty strings and may still be passed null; null
        // is stored as empty so later string building never inserts the text null.
        this.tabId = tabId ?: ""
        this.selectedTabName = selectedTabName ?: ""
    }

    /**
     * The layout resource id doubles as the view type, the same value that layout() returns.
     */
    override fun viewType(): Int {
        return R.layout.live_livehome_music_item_view
    }

    override fun layout(): Int {
        return R.layout.live_livehome_music_item_view
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(10233)
        val result = item is LiveMediaCard && item.isMusicStyle()
        MethodTracer.o(10233)
        return result
    }

    override fun create(itemView: View): DevViewHolder<ItemBean> {
        MethodTracer.i(10241)
        val holder = createHolder(itemView)
        MethodTracer.o(10241)
        return holder
    }

    fun createHolder(itemView: View): LiveHomeMusicHolder {
        MethodTracer.i(10234)
        val holder = LiveHomeMusicHolder(itemView, this)
        MethodTracer.o(10234)
        return holder
    }

    override fun getPrefetchCount(): Int {
        return 6
    }

    /**
     * 数据绑定入口
     */
    override fun convert(context: Context, holder: DevViewHolder<ItemBean>, item: ItemBean, position: Int) {
        MethodTracer.i(10242)
        // The casts depend on isInstance letting only LiveMediaCard items reach this provider and
        // on create having built a LiveHomeMusicHolder; any other pairing throws
        // ClassCastException.
        bindData(context, (holder as LiveHomeMusicHolder), (item as LiveMediaCard), position)
        MethodTracer.o(10242)
    }

    override fun onClick(context: Context, holder: DevViewHolder<ItemBean>, item: ItemBean, position: Int) {
        MethodTracer.i(10243)
        handleItemClick(context, holder as LiveHomeMusicHolder, item as LiveMediaCard, position)
        MethodTracer.o(10243)
    }

    /**
     * 卡片点击入口
     */
    fun handleItemClick(context: Context, helper: LiveHomeMusicHolder, item: LiveMediaCard, position: Int) {
        MethodTracer.i(10237)
        // The base ItemProvider click handling runs first, then the room-entry flow.
        super.onClick(context, helper, item, position)
        enterLiveRoom(context, item, position)
        MethodTracer.o(10237)
    }

    /**
     * 绑定音乐卡片数据
     */
    fun bindData(context: Context, helper: LiveHomeMusicHolder, item: LiveMediaCard, position: Int) {
        MethodTracer.i(10235)
        // Runs on every bind, before content, so a recycled holder is resized even if its previous
        // card was already sized.
        adjustLayoutHeight(helper)
        val imageView = helper.getView(R.id.iv_bg) as ImageView
        // When live is null, the cover, count, live info and room name are not touched, so a
        // recycled holder keeps its previous values for these views.
        item.live?.let {
            LZImageLoader.getInstance().displayImage(it.image ?: "", imageView, imageLoaderOptions)
            helper.refreshCardInfo()
            // 设置人气值
            helper.setText(R.id.tv_count, NumberUtil.formatCount(it.totalListeners, 1, 1000, 1000))
            helper.bindLiveInfo(it)
            helper.setText(R.id.tvLiveRooomName, it.name)
        }

        // There are three states. Exactly one singer shows the singing effect and that singer's
        // avatar. Two or more singers show a row of singer avatars plus the PK marker when it is
        // flagged. Null or empty singers fall back to the online-user avatars.
        if (item.live?.singers.isNotNull() && (item.live?.singers?.size ?: 0) > 0) {
            if(item.live.singers.size==1){
                helper.setGone(R.id.avatarContainer,false)
                helper.setGone(R.id.singerAvatarContainer,false)
                helper.setGone(R.id.tvSingerTips,false)

                // With one singer, the PK marker is forced off whatever isRoundSingPk says.
                helper.showRoundSingPk(false)
                helper.setVisible(R.id.cewSing, true)
                helper.setVisible(R.id.ivSingAvator,true)
                helper.setVisible(R.id.tvSinging,true)
                helper.setVisible(R.id.ivSingAvatorbg,true)
                item.live?.let {
                    it.singers?.let {singers->
                        val ivSingAvator = helper.getView(R.id.ivSingAvator) as ImageView
                        // Only the first singer's avatar is loaded. A null avator is passed as an
                        // empty string, with a 48f gray placeholder drawable.
                        GlideUtils.loadUserCoverWithDrawable(ivSingAvator.context, singers[0].avator?:"", helper.getView(R.id.ivSingAvator) as ImageView, placeHolderGrayDrawable(48f, 1))


                    }
                }

                // Plays the singing effect from the SVGA cache under SAVE_KEY_SING and the cache
                // key supplied by SvgaLocalManager.
                helper.getView<CommonEffectWalrusView>(R.id.cewSing).loadSvgaByResKeyCache(
                    SAVE_KEY_SING,
                    SvgaLocalManager.getCacheKey()
                )

            }else{
                helper.setGone(R.id.avatarContainer, false)
                helper.setGone(R.id.singerAvatarContainer, true)

                // isPkScene drives both the PK marker and the singer tips, passed as opposite
                // booleans of the same flag; a null live counts as false.
                val isPkScene = item.live?.isRoundSingPk==true
                helper.showRoundSingPk(isPkScene)
                helper.setGone(R.id.tvSingerTips, !isPkScene)
                helper.setVisible(R.id.tvSinging, false)

                // Every singer's avatar is rendered at 18dp by 18dp with false as the first
                // argument; unlike the online-user row, this list is not trimmed.
                helper.getView<LiveHomeAvatarLayout>(R.id.singerAvatarContainer)
                    .renderView(
                        false,
                        item.live?.singers?.map { it.avator }?.toList(),
                        18.dp,
                        18.dp,
                    )

                // Turns off the single-singer views that a recycled holder may still show from an
                // earlier bind.
                helper.setVisible(R.id.cewSing, false)
                helper.setVisible(R.id.ivSingAvator,false)
                helper.setVisible(R.id.tvSinging,false)
                helper.setVisible(R.id.ivSingAvatorbg,false)
            }
        } else {
            // A recycled holder may still be animating from a single-singer card, so a running
            // effect is interrupted before its views are changed.
            if (helper.getView<CommonEffectWalrusView>(R.id.cewSing).isRunning()) {
                helper.getView<CommonEffectWalrusView>(R.id.cewSing).interruptAnim()
            }
            helper.setVisible(R.id.avatarContainer, true)
            helper.setGone(R.id.cewSing, false)
            helper.setGone(R.id.ivSingAvator,false)
            helper.setGone(R.id.tvSinging,false)
            helper.setGone(R.id.ivSingAvatorbg,false)
            helper.setVisible(R.id.tvSinging,false)
            helper.setGone(R.id.singerAvatarContainer, false)
            helper.setGone(R.id.tvSingerTips, false)
            // Unlike the single-singer case, the PK marker here follows isRoundSingPk.
            helper.showRoundSingPk(item.live?.isRoundSingPk==true)
            val avatars = item.live?.onlineUserAvatars
            val userAvatarLayout = helper.getView<LiveHomeAvatarLayout>(R.id.avatarContainer)
            // isOnSeat is passed as the avatar layout's first argument; a null live counts as
            // false.
            val isLink = item.live?.isOnSeat == true
            if (avatars != null) {
                // At most five avatars are passed: with 8 avatars, subList(0, 5) passes indices 0
                // to 4. subList returns a view backed by the original list, not a copy.
                if (avatars.size > 5) {
                    userAvatarLayout.renderView(
isLink, avatars.subList(0, 5))
                } else {
                    userAvatarLayout.renderView(
isLink, avatars)
                }
            } else {
                userAvatarLayout.renderView(
isLink, null)
            }

        }

        // isNullOrEmpty covers both a null live and a null or empty icon, so the !! in the else
        // branch is reached only with a non-empty icon.
        if (item.live?.icon.isNullOrEmpty()) {
            helper.getView<View>(R.id.interactPlayIcon).setGone()
        } else {
            helper.getView<View>(R.id.interactPlayIcon).setVisible()
            GlideUtils.loadWithDefault(helper.getContext(), item.live?.icon!!, helper.getView(R.id.interactPlayIcon) as ImageView)
        }


        // 特效边框与角标刷新
        if (item.live?.effectInfo.isNotNull()) {
            // When effect info is present, the effect border takes precedence and both corner
            // marks are hidden; updateCornerMark runs only in the other branch.
            helper.showEffectBorder()
            helper.setVisible(R.id.effectBorderView, true)
            helper.setVisible(R.id.cardTag, false)
            helper.setVisible(R.id.ivAllStarMark, false)
        } else {
            helper.setVisible(R.id.effectBorderView, false)
            // A null live gives a null mark, and updateCornerMark hides both marks in that case.
            updateCornerMark(context, item.live?.cornerMarkInfo, helper)
        }

        MethodTracer.o(10235)
    }

    /**
     * 更新卡片角标
     */
    private fun updateCornerMark(context:Context,mark: LiveCardCornerMark?, helper: LiveHomeMusicHolder) {
        MethodTracer.i(10236)
        // Visibility is set first from markStyleType, and the when may then hide a mark again if
        // its content is missing. Type 1 shows only the star mark, type 2 shows only the card tag,
        // and any other value hides both.
        if (mark != null) {
            // 直播卡角标显示
            helper.setVisible(R.id.cardTag, mark.markStyleType == 2)

            // 明星馆角标显示
            helper.setVisible(R.id.ivAllStarMark, mark.markStyleType == 1)

            when (mark.markStyleType) {
                1 -> {
                    // 明星馆角标：加载图片
                    mark.markInfo?.iconUrl?.let { iconUrl ->
                        GlideUtils.loadRatioScale(context, iconUrl, helper.getView(R.id.ivAllStarMark) as ImageView)
                    } ?: helper.setVisible(R.id.ivAllStarMark, false)
                }

                2 -> {
                    // 直播卡角标
                    mark.markInfo?.let { markInfo ->
                        // 设置文字
                        markInfo.desc?.takeIf { it.isNotBlank() }?.let { desc ->
                            helper.setVisible(R.id.cardTag, true)
                            // Text and colour are set only for a non-blank desc; a null or blank
                            // desc hides the tag through the elvis, yet the background block below
                            // still runs.
                            helper.setText(R.id.cardTag, markInfo.desc)

                            // 设置文字颜色
                            runCatching {
                                // Only the first colour string is used: with textColors
                                // ["#ff0000", "#00ff00"], the text becomes #ff0000. A string that
                                // Color.parseColor rejects throws IllegalArgumentException, which
                                // runCatching turns into the white fallback.
                                val textColor = markInfo.textColors?.firstOrNull() ?: "#ffffff"
                                helper.setTextColor(R.id.cardTag, Color.parseColor(textColor))
                            }.onFailure { error ->
                                // 颜色解析失败使用默认白色
                                helper.setTextColor(R.id.cardTag, Color.parseColor("#ffffff"))
                            }
                        } ?: helper.setVisible(R.id.cardTag, false)

                        // 设置背景色（需要考虑属性为空的情况）
                        runCatching {
                            // return@runCatching leaves only this lambda and yields a successful
                            // Unit, so a null or empty bgColor keeps whatever background the view
                            // already had and does not hide the tag.
                            val bgColor = markInfo.bgColor
                                ?.takeIf { it.isNotEmpty() } // 确保属性存在且不为空数组
                                ?: return@runCatching // 属性为空时直接返回，不设置背景

                            // bgColor is known to be non-empty here, so bgColor[0] in the
                            // single-colour branch cannot go out of range.
                            if (bgColor.size > 1) {
                                // 多个颜色时使用渐变背景（左到右渐变）
                                ShapeUtils.of(0)
                                    .gradientColors(*bgColor.toTypedArray()) // 添加多个颜色
                                    .gradientOrientation("LEFT_RIGHT") // 水平渐变
                                    .cornerRadius(12f) // 圆角 12f
                                    .into(helper.getView(R.id.cardTag))
                            } else {
                                // 单个颜色时使用纯色背景
                                ShapeUtils.of(0)
                                    .solidColor(bgColor[0]) // 设置背景色
                                    .cornerRadius(12f) // 圆角 12f
                                    .into(helper.getView(R.id.cardTag))
                            }
                        }.onFailure { error ->
                            // 背景设置失败时隐藏角标
                            helper.setVisible(R.id.cardTag, false)
                        }
                    } ?: helper.setVisible(R.id.cardTag, false)
                }

                else -> {
                    // 隐藏所有角标
                    helper.setVisible(R.id.cardTag, false)
                    helper.setVisible(R.id.ivAllStarMark, false)
                }
            }
        } else {
            // 隐藏所有角标
            helper.setVisible(R.id.cardTag, false)
            helper.setVisible(R.id.ivAllStarMark, false)
        }
        MethodTracer.o(10236)
    }

    /**
     * 根据缩放比例调整卡片高度
     */
    private fun adjustLayoutHeight(helper: LiveHomeMusicHolder) {
        MethodTracer.i(10239)
        // A scale of exactly 1f keeps the layout's own sizes; the tracer exit is repeated because
        // this path returns early.
        if (LiveHomeLayoutConst.viewScale == 1f) {
            MethodTracer.o(10239)
            return
        }
        // For any other scale, the sizes come from LiveHomeLayoutConst: clMusicContainer takes
        // cardWidth as its height, while iv_bg and cardContainer take cardHeight.
        helper.getView<ConstraintLayout>(R.id.clMusicContainer).layoutParams.height = LiveHomeLayoutConst.cardWidth
        helper.getView<ImageView>(R.id.iv_bg).layoutParams.height = LiveHomeLayoutConst.cardHeight
        val container = helper.getView<ConstraintLayout>(R.id.cardContainer)
        container.layoutParams.let {
            // Throws ClassCastException if cardContainer's layoutParams are not
            // ConstraintLayout.LayoutParams.
            it as ConstraintLayout.LayoutParams
            it.height = LiveHomeLayoutConst.cardHeight
        }
        MethodTracer.o(10239)
    }

    /**
     * 音乐卡片进直播间流程
     */
    private fun enterLiveRoom(context: Context, item: LiveMediaCard, position: Int) {
        MethodTracer.i(10238)
        // When showLoginDialogForContext returns true, the flow stops: no room is opened, the
        // source is not updated and nothing is reported.
        if (LoginDialogManager.showLoginDialogForContext(context)) {
            MethodTracer.o(10238)
            return
        }
        // The room is started first; the exposure source update and the report follow only after
        // this call returns.
        ModuleServiceUtil.LiveService.liveModuleService.startLivestudioActivity(context, item.liveId)

        // The source name is recommend_ followed by the selected tab name, so a tab named Music
        // gives recommend_Music, and an empty name gives recommend_.
        LiveHomeExposureUtil.updateSource("", "recommend_${selectedTabName ?: ""}", LiveHomeExposureSource.ComeServerSource.ofType(15))
        // The report is handed to MyTaskExecutor instead of running inline; the lambda captures
        // the item, this provider and the position as they are at click time.
        MyTaskExecutor.execute { reportEnterRoom(item, this, position) }
        MethodTracer.o(10238)
    }

    companion object {
        /**
         * Cache key name for the singing SVGA effect used in the single-singer state.
         */
        private const val SAVE_KEY_SING: String = "key_live_home_entertaint_tab_sing_save"


        /**
         * 音乐卡片进房间埋点
         */
        private fun reportEnterRoom(item: LiveMediaCard, provider: LiveHomeMusicProvider, position: Int) {
            MethodTracer.i(10240)
            // Nothing is reported for a card whose live is null.
            item.live?.let { live ->
                val encryptUserData = item.reportData?.let {
                    Base64.encode(it.toByteArray(), Base64.NO_WRAP).toString(Charsets.UTF_8)
                } ?: ""
                // Prefers the star mark's tagName and falls back to label, which may itself be
                // null.
                val tagName = item.live.allStarMarkInfo?.tagName
                    ?: item.live.label
                // isPk and isLiveCover are sent as "1" or "0" strings. A card with pkOrNot true
                // and an empty dynamicCoverUrl reports isPk "1" and isLiveCover "0".
                LiveHomeCobuber.reportPageClick(
                    title = "进房玩",
                    pageType = "home",
                    liveId = item.liveId.toString(),
                    tabId = provider.tabId,
                    roomName = item.live.name,
                    position = position,
                    isPk = if (item.live.pkOrNot) "1" else "0",
                    isLiveCover = if (live.dynamicCoverUrl.isNullOrEmpty()) "0" else "1",
                    reportJson = encryptUserData,
                    tabName = provider.selectedTabName ?: "",
                    contentType = "live_flow_card",
                    elementBusinessContent = tagName
                )

            }
            MethodTracer.o(10240)
        }
    }
}
