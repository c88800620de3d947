/*
 * Binds one live-room card in a multi-type list: it claims live cards that are not in multi-line
 * style, fills cover, listener count, name, a row of at least eight avatar slots, a tag and
 * badges, and routes taps into the live room. isMatch records each matched card's liveId against
 * its position as the adapter asks about items. The avatar, enter button, avatar slots and
 * whole-item click all end in enterLiveRoom, which stops when the login gate intercepts, and
 * otherwise opens the room, reports the click and queues analytics on MyTaskExecutor.
 * reportExposureIfNew reports each liveId at most once per provider instance through the
 * reportedLiveIds set, which persists across binds.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments.getPlayingStatus
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.bean.LiveCardMic
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders.LiveMediaCardHolder
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.login.LoginDialogManager
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard
import com.dorvinia.cylavik.common.base.models.bean.live.ZalneRaTag
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.dorvinia.cylavik.livebusiness.livehome.cobub.LiveHomeExposeHelper
import com.dorvinia.cylavik.livebusiness.R
import kotlin.math.roundToInt

@Suppress("DEPRECATION")
class LiveMediaCardProvider : ItemProvider {
    /**
     * Delegates with empty strings, so tabId and selectedTabName start empty and the analytics
     * events carry empty values for them.
     */
    constructor() : this("", "")

    /**
     * Filled by isMatch; a later match for the same liveId overwrites the earlier position.
     */
    private val liveIdPositions: MutableMap<Long, Int> = HashMap()
    private var selectedTabName: String? = ""
    private var tabId: String = ""

    /**
     * Null arguments become empty strings, so the report methods never receive a null tabId.
     */
    constructor(tabId: String?, selectedTabName: String?) : super() {
        this.tabId = tabId ?: ""
        this.selectedTabName = selectedTabName ?: ""
    }

    override fun viewType(): Int {
        return 0x0
    }

    override fun layout(): Int {
        return R.layout.view_live_media_card
    }

    override fun itemLayout(): Int {
        return R.layout.view_live_media_card
    }

    /**
     * createHolder is open, but convert and onItemClick cast to LiveMediaCardHolder, so an
     * override must return that type or a subclass.
     */
    override fun create(view: View): BaseViewHolder {
        return createHolder(view)
    }

    override fun convert(
        context: Context,
        devViewHolder: DevViewHolder,
        itemBean: ItemBean,
        position: Int
    ) {
        // The casts assume isMatch accepted this item; any other item type reaching here throws
        // ClassCastException.
        bindItemView(
            context,
            devViewHolder as LiveMediaCardHolder,
            itemBean as LiveMediaCard,
            position
        )
    }

    override fun onItemClick(context: Context, devViewHolder: DevViewHolder, itemBean: ItemBean, position: Int) {
        bindCard(context, devViewHolder as LiveMediaCardHolder, itemBean as LiveMediaCard, position)
    }

    /**
     * Matching has a side effect: every positive answer stores the card's current position in
     * liveIdPositions.
     */
    override fun isMatch(item: Any, position: Int): Boolean {
        return if (item is LiveMediaCard && item.isLive && !item.isMultiLineStyle) {
            liveIdPositions[item.liveId] = position
            true
        } else {
            false
        }
    }

    /**
     * When data.live is null, the cover, count, name and card binding are skipped, and the avatar
     * row shows eight placeholders.
     */
    open fun bindItemView(
        context: Context,
        helper: LiveMediaCardHolder,
        data: LiveMediaCard,
        position: Int
    ) {
        val live: LiveCard? = data.live
        helper.getView<ImageView>(R.id.iv_bg).let {
            live?.run {
                GlideUtils.loadRoundedImage(helper.context, image, it, 0x8)
                helper.playIndicatorAnim()
                helper.setText(R.id.tv_count, this.totalListeners.toString())
                helper.bindCard(this)
                helper.setText(
                    R.id.tv_live_room_name,
                    this.name
                )
            }
        }
        helper.setOnClickListener(R.id.fl_avatar, {
            CobraClickReport.onClickStart(it)
            enterLiveRoom(context, data, position)
            CobraClickReport.onClickEnd(0)
        })
        helper.setOnClickListener(R.id.tv_enter, {
            CobraClickReport.onClickStart(it)
            enterLiveRoom(context, data, position)
            CobraClickReport.onClickEnd(0)
        })

        // mic位
        val idRecyclerView: RecyclerView =
            helper.getView<RecyclerView>(R.id.mic_recyclerview)

        // The adapter check makes setup happen once per RecyclerView; because card views are
        // recycled, adding the decoration on every bind would stack its offsets.
        if (idRecyclerView.getAdapter() == null) {
            val decoration = object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    if ((view.getLayoutParams() as RecyclerView.LayoutParams).viewLayoutPosition
                        >= multipleAdapter.itemCount
                    ) {
                        outRect.right = (context.resources.displayMetrics.density * 2).roundToInt()
                    }
                    // The left inset is 10 dp in pixels, e.g. density 3.0 gives 30 px; the 2 dp
                    // right inset applies only when the position check above holds.
                    outRect.left = (context.resources.displayMetrics.density * 10).roundToInt()
                }
            }

            // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
            idRecyclerView.setLayoutManager(LinearLayoutManager(context, 0, false))


            // Disabled so the inner avatar row does not take part in nested scrolling with the
            // outer list.
            idRecyclerView.setNestedScrollingEnabled(false)

            idRecyclerView.addItemDecoration(decoration)

            idRecyclerView.setAdapter(MicAdapter())
        }
        // The cast holds because the block above installs a MicAdapter whenever the view had no
        // adapter.
        val micAdapter = idRecyclerView.getAdapter() as MicAdapter
        val avatars: List<String>? = live?.onlineUserAvatars

        val micList = ArrayList<LiveCardMic>()
        // Each avatar becomes a real, non-placeholder slot; a null avatar list leaves micList
        // empty.
        avatars?.forEach { avatar ->
            micList.add(
                LiveCardMic(
                    avatar,
                    false
                )
            )
        }

        // 不足8个时用占位补齐
        if (micList.size < 8) {
            // The range 0..(7 - size) adds 8 - size placeholders, e.g. 3 avatars gives i from 0 to
            // 4, five placeholders, eight slots; more than eight avatars are kept as they are.
            for (i in 0..8 - micList.size - 1) {
                micList.add(
                    LiveCardMic(
                        "",
                        true
                    )
                )
            }
        }

        micAdapter.setNewData(micList)
        // The callback is replaced on every bind with this card's data and position, so a recycled
        // row opens the room of the card now shown.
        micAdapter.setClickAction {
            enterLiveRoom(context, data, position)
        }

        // 标签
        helper.setVisible(R.id.ll_tag, false)
        // The tag row appears only for a non-empty ppTags; only the first tag's icon is loaded,
        // and tv_board gets the room introduction.
        live?.run {
            ppTags?.run {
                if (size > 0) {
                    helper.setVisible(R.id.ll_tag, true)
                    val tag = first()
                    loadTag(tag, helper.getView<ImageView>(R.id.iv_tag))
                    helper.setText(
                        R.id.tv_board,
                        introduction
                    )
                }
            }
        }

        // pk角标
        if (live != null && live.pkOrNot) {
            helper.setVisible(R.id.pkTagIcon, true)
        } else {
            helper.setVisible(R.id.pkTagIcon, false)
        }

        // 互动播放功能图标
        helper.getView<ImageView>(R.id.interactPlayIcon).let {
            // The double-bang calls rely on this check: a non-empty icon implies live is not null.
            if (live?.icon.isNullOrEmpty()) {
                gone(it)
            } else {
                visible(it)
                GlideUtils.loadImage(helper.context, live!!.icon!!, it)
            }
        }

    }

    /**
     * Holds one click callback that all avatar slots share.
     */
    private class MicAdapter :
        BaseQuickAdapter<LiveCardMic>(R.layout.view_live_mic) {

        private var clickAction: (() -> Unit)? = null

        @Suppress("UNCHECKED_CAST")
        override fun convert(holder: BaseViewHolder, mic: LiveCardMic?) {
            // Assumes the list holds no null items; micList never adds one.
            bindMic(holder as LzViewHolder<LiveCardMic>, mic!!)
        }

        protected fun bindMic(helper: LzViewHolder<LiveCardMic>, mic: LiveCardMic) {
            // Both views are toggled on every bind because a reused slot may have shown the other
            // state.
            if (mic.isPlaceHolder) {
                helper.setVisible(R.id.iv_mic, false)
                helper.setVisible(R.id.tv_placeHolder, true)
            } else {
                helper.setVisible(R.id.iv_mic, true)
                helper.setVisible(R.id.tv_placeHolder, false)
                val ivMic = helper.getView<ImageView>(R.id.iv_mic)
                GlideUtils.loadImageWithOptions(helper.context, mic.avatar, ivMic,
                    GlideUtils.createBorderOptions(
                        helper.context, 4.0f,
                        helper.context.resources.getColor(R.color.color_aad0d9),
                        R.drawable.bg_circle_white_70
                    )
                )
            }
            // The listener is set for placeholders too, so tapping an empty slot also enters the
            // room.
            helper.itemView.setOnClickListener {
                CobraClickReport.onClickStart(it)
                if (clickAction != null) {
                    clickAction?.invoke()
                }
                CobraClickReport.onClickEnd(0)
            }
        }

        fun setClickAction(action: (() -> Unit)?) {
            this.clickAction = action
        }
    }

    /**
     * Runs the base item-click handling first, then opens the room.
     */
    open fun bindCard(
        context: Context,
        helper: LiveMediaCardHolder,
        data: LiveMediaCard,
        position: Int
    ) {
        super.onItemClick(context, helper, data, position)
        enterLiveRoom(context, data, position)
    }

    /**
     *  进入直播间
     */
    private fun enterLiveRoom(
        context: Context?,
        data: LiveMediaCard, position: Int
    ) {
        // When the login gate intercepts, nothing is opened and no click or exposure is reported.
        if (LoginDialogManager.interceptIfNotLogin(context)) {
            return
        }
        ModuleServiceUtil.LiveService.module.let {
            it.startLivestudioActivity(context, data.liveId)
            // The reported position is the adapter position minus getPlayingStatus(), e.g.
            // position 5 with a value of 1 reports 4.
            LiveHomeExposeHelper.getInstance().reportItemClick(position - getPlayingStatus(), data, "others", 1)
            LiveHomeExposureUtil.recordEnterSource("", "recommend_$selectedTabName", LiveHomeExposureSource.ComeServerSource.fromType(1))
            LiveHomeExposeHelper.getInstance().reportRecommendLiveClick(data.liveId)
            // This provider is passed so the companion method can read tabId and selectedTabName
            // off the calling thread.
            MyTaskExecutor.execute {
                reportEnterRoomClick(
                    data,
                    this,
                    position
                )
            }
            // A click also counts as an exposure when this liveId has not yet been reported.
            reportExposureIfNew(data, position)
        }
    }

    /**
     * The URL stored under R.id.iv_tag acts as a guard: the callback draws only if the view still
     * expects the same URL, so a late load cannot overwrite a recycled view's newer tag.
     */
    private fun loadTag(tag: ZalneRaTag, ivTag: ImageView) {
        ivTag.setImageDrawable(null)
        ivTag.setTag(R.id.iv_tag, tag.iconUrl)
        LZImageLoader.getInstance().loadImage(tag.iconUrl, object : ImageLoadingListener {
            override fun onResourceReady(url: String?, view: View?, bitmap: Bitmap?) {
                if (bitmap != null && ivTag.getTag(R.id.iv_tag) == tag.iconUrl) {
                    val lp = ivTag.layoutParams
                    // The width is scaled to keep the bitmap's aspect ratio at the layout height,
                    // e.g. height 40 with a 90x30 bitmap gives 40 * 90 / 30 = 120.
                    lp.width = lp!!.height * bitmap.width / bitmap.height
                    val bitmapDrawable: BitmapDrawable =
                        BitmapDrawable(ivTag.context.resources, bitmap)
                    ivTag.setImageDrawable(bitmapDrawable)
                }
            }

            // A failed tag icon load is ignored, and the tag view stays empty.
            override fun onException(url: String?, view: View?, e: java.lang.Exception?) {

            }

        });
    }

    /**
     * Passes this provider to the holder along with the view.
     */
    open fun createHolder(view: View): LiveMediaCardHolder {
        return LiveMediaCardHolder(view, this)
    }

    /**
     * Deduplication is per provider instance; nothing in this class removes entries, so a liveId
     * is reported once for the provider's lifetime.
     */
    fun reportExposureIfNew(data: LiveMediaCard?, position: Int) {
        if (data == null) return
        if (reportedLiveIds.contains(data.liveId)) return
        reportedLiveIds.add(data.liveId)
        MyTaskExecutor.execute { reportExposure(data, this, position) }
    }

    /**
     * Although declared below its first use, this property is initialized when the provider is
     * constructed, before any method can run.
     */
    private val reportedLiveIds = hashSetOf<Long>()

    companion object {
        // Skips cards without live data; trace is reportData as UTF-8 bytes in Base64 without line
        // breaks, or empty, and tagName prefers allStarMarkInfo.tagName over label.
        private fun reportExposure(card: LiveMediaCard, provider: LiveMediaCardProvider, position: Int) {
            val live = card.live
            if (live != null) {
                val trace = if (card.reportData != null) {
                    String(Base64.encode(card.reportData!!.toByteArray(), Base64.NO_WRAP))
                } else {
                    ""
                }
                val tagName = live.allStarMarkInfo?.tagName ?: live.label
                LiveHomeCobuber.logLiveHomeEventWithoutElementType(
                    "进房玩", "home", card.liveId.toString(), provider.tabId, live.name, position,
                    if (live.pkOrNot) "1" else "0",
                    if (live.dynamicCoverUrl.isNullOrEmpty()) "0" else "1",
                    trace, provider.selectedTabName ?: "", "live_flow", tagName
                )
            }
        }

        // Builds the same fields as reportExposure, including the pk and dynamic-cover flags as
        // "1" or "0", but sends them through logLiveHomeEvent instead of the variant without an
        // element type.
        private fun reportEnterRoomClick(
            card: LiveMediaCard, provider: LiveMediaCardProvider, position: Int
        ) {
            val live = card.live
            if (live != null) {
                val trace = if (card.reportData != null) {
                    String(Base64.encode(card.reportData!!.toByteArray(), Base64.NO_WRAP))
                } else {
                    ""
                }
                val tagName = live.allStarMarkInfo?.tagName ?: live.label
                LiveHomeCobuber.logLiveHomeEvent(
                    "进房玩", "home", card.liveId.toString(), provider.tabId, live.name, position,
                    if (live.pkOrNot) "1" else "0",
                    if (live.dynamicCoverUrl.isNullOrEmpty()) "0" else "1",
                    trace, provider.selectedTabName ?: "", "live_flow", tagName
                )

            }
        }
    }

}
