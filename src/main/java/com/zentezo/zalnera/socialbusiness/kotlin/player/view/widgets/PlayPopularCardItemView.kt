/*
 * Shows a popular-player card whose full-width avatar list pages through users in an endless loop,
 * with a small avatar strip below marking the current one and text, badge and a nine-patch
 * background describing that user. bindCard fills both adapters; BannerHandler then posts a tick
 * every 2000 ms that calls scrollNextBanner, and a scroll listener catches manual swipes, both
 * moving currentIndex and refreshing points, info, background and exposure. realPosition folds the
 * ever-growing currentIndex back onto the user list modulo cardCount. The scrollAllowed flag is
 * inverted: true means auto-scroll is stopped, and start, resume and pause flip it. Window attach
 * and detach and touch events start, pause or hold back the ticks.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.player.view.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import android.os.Handler
import android.os.Message
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.zentezo.zalnera.socialbusiness.kotlin.player.models.bean.PlayerPopularCard
import com.zentezo.zalnera.socialbusiness.kotlin.player.models.bean.PlayUserCard
import com.bumptech.glide.Glide
import com.zalnera.common.manager.PlusSwitchManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.ImageLoaderHelper
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.utils.image.ImageLoader
import com.dorvinia.cylavik.common.base.utils.nineParsers.NineDrawableTool
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.dorvinia.cylavik.socialbusiness.R
import com.dorvinia.cylavik.socialbusiness.message.views.activitys.PrivateChatActivity

import de.hdodenhof.circleimageview.CircleImageView


import java.lang.ref.WeakReference

/**
 *  热门玩家卡片，头像列表自动轮播
 */
class PlayPopularCardItemView(context: Context?) : FrameLayout(context) {
    // the views of R.layout.view_item_player_popular_card (were kotlinx.android.synthetic properties)
    private val View.ivUserSignCard: android.widget.ImageView get() = findViewById(R.id.ivUserSignCard)
    /**
     * Each of these getters runs findViewById on every access, so a method that uses one view
     * several times repeats the lookup.
     */
    private val View.lPlayerGenderLayout: android.widget.LinearLayout get() = findViewById(R.id.lPlayerGenderLayout)
    private val View.llPlayerUserSkillsBg: android.widget.LinearLayout get() = findViewById(R.id.llPlayerUserSkillsBg)
    private val View.rvAvatarFullList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvAvatarFullList)
    private val View.rvAvatarsList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvAvatarsList)
    private val View.svgaPlayerView: com.opensource.svgaplayer.SVGAImageView get() = findViewById(R.id.svgaPlayerView)
    private val View.tvPlayerAge: android.widget.TextView get() = findViewById(R.id.tvPlayerAge)
    private val View.tvPlayerUserSkillName: android.widget.TextView get() = findViewById(R.id.tvPlayerUserSkillName)
    private val View.tvPlayerUserSkillPrice: android.widget.TextView get() = findViewById(R.id.tvPlayerUserSkillPrice)
    private val View.tvUserNames: android.widget.TextView get() = findViewById(R.id.tvUserNames)
    private val View.vPlayerUserGender: com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView get() = findViewById(R.id.vPlayerUserGender)

    /**
     * Set by onDetachedFromWindow and cleared by onAttachedToWindow; startScroll and resumeScroll
     * refuse to run while it is true.
     */
    private var detached = false//是否分离

    /**
     * Compared by identity in bindCard, so binding the same instance again only restarts
     * scrolling.
     */
    private var card: PlayerPopularCard? = null
    /**
     * 当前图片小标也
     */
    private var currentIndex = 0

    /**
     * Created by the first bindCard and reused afterwards; while null, neither list has been set
     * up.
     */
    private var cardAdapter: CardAdapter? = null
    private var pointAdapter: PointAdapter? = null

    private var avatarLayoutManager: LinearLayoutManager? = null
    private var pointLayoutManager: LinearLayoutManager? = null

    /**
     * Called with the current user each time the visible page changes.
     */
    private var exposureListener: OnCardExposureListenter? = null

    /**
     * Holds this view only weakly, so pending ticks do not keep a detached view alive.
     */
    private var bannerHandler: BannerHandler? = null
    /**
     * Seconds between auto-scroll ticks; every use multiplies by 1000, giving 2000 ms.
     */
    private val autoScrollSeconds = 2


    /**
     * Inflates the card layout into this frame and creates the tick handler with its 2000 ms
     * delay.
     */
    init {
        View.inflate(context, R.layout.view_item_player_popular_card, this)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        bannerHandler = BannerHandler(this)
        bannerHandler!!.setDelay(autoScrollSeconds * 1000L)
    }

    /**
     * Has effect only after bindCard has created the adapter; before that the safe call drops the
     * listener.
     */
    fun setOnCardClickListenter(listener: OnCardClickListenter) {
        cardAdapter?.clickListener = listener
    }

    fun setOnCardExposureListenter(listener: OnCardExposureListenter) {
        this.exposureListener = listener
    }

    /**
     * Rebinding the same card that is already attached just restarts scrolling; a new card either
     * builds both lists (first call) or swaps data into them, then refreshes info and restarts
     * scrolling.
     */
    fun bindCard(card: PlayerPopularCard) {
        if (this.card === card && cardAdapter != null && rvAvatarFullList.adapter === cardAdapter) {
            startScroll()
        } else {
            this.card = card
            if (cardAdapter == null) {
                cardAdapter = CardAdapter(card.userCard)
                cardAdapter!!.context = context
                setupAvatarList()
                cardAdapter!!.notifyDataSetChanged()

                pointAdapter = PointAdapter()
                pointAdapter!!.setCards(card.userCard)
                setupPointList()
                pointAdapter!!.notifyDataSetChanged()
                // Maps a tapped strip position to a page in the looping list. Example: three cards
                // and currentIndex 7 give realPosition 1; tapping position 2 targets 7 - (1 - 2) =
                // 8, and 8 % 3 = 2 is the tapped user.
                pointAdapter!!.clickListener = object : PointAdapter.OnAvatarClickListenter {
                    override fun onAvatarClick(position: Int) {
                        var realPosition = realPosition
                        if (realPosition != position) {
                            var postion = currentIndex  - (realPosition - position)
                            if(postion >= 0 && postion < rvAvatarFullList.adapter!!.itemCount) {
                                rvAvatarFullList.smoothScrollToPosition(postion)
                            }
                        }
                    }

                }
            } else {
                // Stopping the ticks first keeps a pending tick from scrolling into the old data;
                // pauseScroll also sets scrollAllowed back to true, which lets startScroll below
                // start again.
                pauseScroll()
                currentIndex = 0
                rvAvatarFullList.scrollToPosition(0)
                cardAdapter!!.setItems(card.userCard)
                cardAdapter!!.notifyDataSetChanged()

                pointAdapter!!.setCards(card.userCard)
                pointAdapter!!.notifyDataSetChanged()
            }
            // With an empty user list the previous name, badge and background stay on screen.
            if (card.userCard.isNotEmpty()) {
                loadSkillBackground()
                updateCardInfo()
                if (!TextUtils.isEmpty(card.userSignCard)) {
                    LZImageLoader.getInstance().displayImage(card.userSignCard, ivUserSignCard)
                }
            }
            startScroll()
        }
    }

    /**
     * A finger down cancels pending ticks and a lift or cancel schedules one after 2000 ms; that
     * tick only moves the page while scrolling has been started, because scrollNextBanner checks
     * scrollAllowed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> bannerHandler?.cancelTicks()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                bannerHandler?.startTicking((autoScrollSeconds * 1000).toLong())
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Pauses the ticks and stops the animation before marking the view detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        Logz.i("PlayPopularCardItemView onDetachedFromWindow")

        pauseScroll()
        stopSvgaAnim()
        detached = true
    }

    /**
     * detached must be cleared before resumeScroll, which returns early while it is true;
     * resumeScroll then ticks at once.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        Logz.i("PlayPopularCardItemView onAttachedToWindow")

        detached = false
        resumeScroll()
        startSvgaAnim()
    }

    /**
     * Shows the skill, name, age and gender of the user at realPosition; a position outside the
     * list leaves the views unchanged.
     */
    private fun updateCardInfo() {
        val card = this.card
        if (card != null) {
            var postion = realPosition
            if (postion < 0) {
                return
            }
            if (postion >= card.userCard.size) {
                return
            }
            val model = card.userCard[postion]
            tvPlayerUserSkillName?.let {
                it.text =model.skillName
            }
            tvPlayerUserSkillPrice?.let {
                it.text =model.skillPrice
            }
            if (model.user != null) {
                val user = model.user!!
                if (user.name != null) {
                    tvUserNames?.let {
                        it.text = model.user!!.name
                    }
                }
                tvPlayerAge?.let {
                    it.text = String.format("%s", user.age)
                }
                val layoutParams = lPlayerGenderLayout?.layoutParams
                if (layoutParams != null) {
                    // An age of zero or less shrinks the badge to a 16 dp square with the age text
                    // hidden, showing only the gender icon; a positive age widens it to wrap the
                    // text with 5 dp side padding.
                    if (user.age <= 0) {
                        layoutParams.width = DensityUtils.dpToPx(16f)
                        layoutParams.height=DensityUtils.dpToPx(16f)
                        lPlayerGenderLayout?.let {
                            it.layoutParams=layoutParams
                        }
                        lPlayerGenderLayout.setPadding(0,0,0,0)
                        lPlayerGenderLayout.gravity = Gravity.CENTER
                        tvPlayerAge?.let {
                            it.visibility =View.GONE
                        }
                    } else {
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams.height=DensityUtils.dpToPx(16f)
                        lPlayerGenderLayout?.let {
                            it.layoutParams=layoutParams
                        }
                        lPlayerGenderLayout.setPadding(DensityUtils.dpToPx(5f),0,DensityUtils.dpToPx(5f),0)
                        lPlayerGenderLayout.gravity = Gravity.CENTER
                        tvPlayerAge?.let {
                            it.visibility =View.VISIBLE
                        }
                        tvPlayerAge?.let {
                            it.text= String.format("%s", user.age)
                        }
                    }
                }
                // Gender 0 shows the man icon; every other value shows the woman icon.
                if (user.gender == 0) {
                    vPlayerUserGender.text = resources.getString(R.string.icon_new_gender_man)
                } else {
                    vPlayerUserGender.text = resources.getString(R.string.icon_new_gender_woman)
                }
            }
        }
    }

    /**
     * The URL is stored as the view's tag before the async load, so applyBackground can drop a
     * result that arrives after the page has moved to another user.
     */
    private fun loadSkillBackground() {
        val postion = realPosition
        if (postion < 0 || postion >= card!!.userCard.size) {
            return
        }
        val backgroundUrl = card!!.userCard[postion].skillBackground
        llPlayerUserSkillsBg!!.tag = backgroundUrl
        ImageLoader.getInstance().load(backgroundUrl).asBitmap().into(object : ImageLoadingListener {
            override fun onResourceReady(url: String?, view: View?, resource: Bitmap?) {
                if (url != null && resource != null) {
                    loadNineBackground(url, resource)
                }
            }

            override fun onException(url: String?, view: View?, e: Exception?) {
                Logz.e(e)
            }
        })
    }

    /**
     * The nine-patch conversion reports back through nineImageListener, which forwards to
     * applyBackground.
     */
    private fun loadNineBackground(url: String, bitmap: Bitmap) {
        NineDrawableTool.safeLoadNineImage(context, url, bitmap, nineImageListener)
    }

    /**
     * Applies the drawable only if the tag still holds this URL, i.e. the result belongs to the
     * user shown now.
     */
    private fun applyBackground(url: String, npd: NinePatchDrawable) {
        if (llPlayerUserSkillsBg?.tag == url) {
            llPlayerUserSkillsBg?.background = npd
        }
    }

    /**
     * Reports the user at realPosition; only the upper bound is checked here, and any exception is
     * logged instead of thrown.
     */
    private fun notifyExposure() {
        try {
            val realPostion = realPosition
            val exposureListener = exposureListener
            val card = card
            if (exposureListener != null && card != null) {
                if (realPostion < card.userCard.size) {
                    val model = card.userCard[realPostion]
                    exposureListener.onExposure(realPostion, model)
                }
            }
        } catch (e: Exception) {
            Logz.e(e)
        }
    }


    /**
     * Kept as a field so the same listener instance is passed to every nine-patch load.
     */
    private val nineImageListener = object : NineDrawableTool.SafeLoadNineImagetListener {
        override fun onLoadSuccess(url: String, npd: NinePatchDrawable) {
            applyBackground(url, npd)
        }
    }

    /**
     * Clears the image load of each recycled avatar page so it does not finish into a reused
     * holder.
     */
    private val imageRecycleListener = object : RecyclerView.RecyclerListener {
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            try {
                if (holder is CardAdapter.BannerViewHolder) {
                    if (holder.bannerImage != null) {
                        Glide.with(holder.bannerImage).clear(holder.bannerImage)
                    }
                }
            } catch (e: Exception) {
                Logz.e(e)
            }
        }
    }

    /**
     * Adds a 12 dp gap after each item of the avatar strip.
     */
    private class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.right = DensityUtils.dpToPx(12f)
        }
    }

    /**
     * Page adapter of the full-width avatar list; it copies the users into its own list and maps
     * every adapter position onto that list modulo its size.
     */
    private class CardAdapter(liveHomeBannerItemModelList: List<PlayUserCard>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = mutableListOf<PlayUserCard>()
        private var looping = true
        var context: Context? = null
        var clickListener: OnCardClickListenter? = null

        init {
            setItems(liveHomeBannerItemModelList)
        }

        override fun getItemCount(): Int {
            // More than one item reports Int.MAX_VALUE pages so paging never reaches an end; one
            // item reports 1 and none reports 0. Example: with 3 items, position 10 shows item 10
            // % 3 = 1.
            return if (looping && items.size > 1) Int.MAX_VALUE else items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindBannerViewHolder(holder as BannerViewHolder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createBannerViewHolder(parent, viewType)
        }

        fun setItems(liveHomeBannerItemModelList: List<PlayUserCard>) {
            items!!.clear()
            items!!.addAll(liveHomeBannerItemModelList)
        }

        fun createBannerViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_playcard_home_banner_item_layout, parent, false)
            return BannerViewHolder(view)
        }

        inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val bannerImage: ImageView = itemView.findViewById(R.id.iv_banner)
        }

        /**
         * A tap on one's own card only shows a toast; otherwise it opens the plus user screen when
         * that switch and module are present, else a private chat tagged "trending", and then
         * reports the folded position to clickListener.
         */
        fun bindBannerViewHolder(holder: BannerViewHolder, position: Int) {
            val item = itemAt(position)
            if (item != null) {
                if (item.user != null) {
                    LZImageLoader.getInstance().displayImage(item.user!!.portrait.url, holder.bannerImage)
                }
                holder.itemView.setOnClickListener {
                    if (LzSession.getSession().hasSession() && LzSession.getSession().getSessionUid() == item.userId) {
                        ToastUtils.showToast(AppContextHolder.getContext(), R.string.player_myself_tip)
                        return@setOnClickListener
                    }
                    if (PlusSwitchManager.getInstance().isPlusEnabled() && ModuleServiceUtil.HostService.module != null) {
                        ModuleServiceUtil.HostService.module.startUserPlusActivityWithSeverName(holder.bannerImage.context, item.userId, item.skillName)
                    } else {
                        if (holder.bannerImage != null && holder.bannerImage.getContext() != null) {
                            holder.bannerImage.getContext().startActivity(PrivateChatActivity.intentFor(holder.bannerImage.getContext(), item.userId, "trending"))

                        }
                    }
                    if (clickListener != null) {
                        clickListener!!.onCardClick(position % items.size, item)
                    }
                }
            }
        }

        /**
         * items is non-empty whenever this runs, since an empty list gives an item count of 0; for
         * any non-negative position bp is below size.
         */
        private fun itemAt(position: Int): PlayUserCard? {
            val bp = position % items!!.size
            return if (bp <= items!!.size - 1) items!![bp] else null
        }


    }

    /**
     * Folds currentIndex onto the card list, e.g. currentIndex 7 with cardCount 3 gives 1; a
     * missing card or a cardCount of 0 gives 0.
     */
    private val realPosition: Int
        get() {
            if (card != null) {
                return if (card!!.cardCount != 0) {
                    currentIndex % card!!.cardCount
                } else {
                    0
                }
            }
            return 0
        }

    /**
     * Avatar strip adapter; the selection is kept in the isSelected flag of the PlayUserCard
     * objects themselves, which are the same objects taken from card.userCard.
     */
    private class PointAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = mutableListOf<PlayUserCard>()
        var clickListener: OnAvatarClickListenter? = null
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindAvatarViewHolder(holder as AvatarViewHolder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createAvatarViewHolder(parent, viewType)
        }

        /**
         * Copies the users and marks the first as selected when the list is not empty.
         */
        fun setCards(cards: List<PlayUserCard>) {
            items.clear()
            for (i in cards.indices) {
                items.add(cards[i])
            }
            if (cards.isNotEmpty()) {
                selectItem(0)
            }
        }

        /**
         * A position past the end is ignored; otherwise every flag is cleared, one set, and the
         * whole strip redrawn.
         */
        fun selectItem(position: Int) {
            if (position <= items.size - 1) {
                for (i in items.indices) {
                    items[i].isSelected = false
                }
                items[position].isSelected = true
                notifyDataSetChanged()
            }
        }

        fun createAvatarViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_play_card_banner_point_item_layout, parent, false)
            return AvatarViewHolder(view)
        }

        inner class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val pointView: View = itemView.findViewById(R.id.ivPopluarPoint)
            val avatarView: CircleImageView = itemView.findViewById(R.id.ivPopluarAvatar)
        }

        /**
         * The selected user gets the highlight border color and full opacity, others a white
         * border at 0.3 alpha; the click reports the position captured when this holder was bound.
         */
        fun bindAvatarViewHolder(holder: AvatarViewHolder, position: Int) {
            val item = items[position]
            if (item.user != null) {
                val user = item.user!!
                ImageLoaderHelper.loadImage(user.portrait.url, holder.avatarView)
            }
            holder.pointView.isSelected = item.isSelected
            if (item.isSelected) {
                holder.avatarView.setBorderColor(ContextCompat.getColor(holder.itemView.context, R.color.color_d0a951))
                holder.avatarView.alpha = 1.0f
                holder.pointView.alpha = 1.0f
            } else {
                holder.avatarView.setBorderColor(ContextCompat.getColor(holder.itemView.context, R.color.color_ffffff))
                holder.avatarView.alpha = 0.3f
                holder.pointView.alpha = 0.3f
            }
            holder.avatarView?.setOnClickListener {
                if (clickListener != null) {
                    clickListener!!.onAvatarClick(position)
                }
            }
        }

        interface OnAvatarClickListenter {
            fun onAvatarClick(position: Int)
        }
    }

    /**
     * PagerSnapHelper makes each fling settle on one page. Once idle with exactly one page visible
     * (first == last) that differs from currentIndex, the listener adopts it; after an auto-scroll
     * currentIndex already matches, so the refresh is not repeated.
     */
    private fun setupAvatarList() {
        rvAvatarFullList.adapter = cardAdapter
        avatarLayoutManager = LinearLayoutManager(context)
        avatarLayoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
        rvAvatarFullList.layoutManager = avatarLayoutManager
        rvAvatarFullList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val first = avatarLayoutManager!!.findFirstVisibleItemPosition()
                    val last = avatarLayoutManager!!.findLastVisibleItemPosition()
                    if (currentIndex != first && first == last) {
                        currentIndex = first
                        refreshPoints()
                        updateCardInfo()
                        loadSkillBackground()
                        notifyExposure()
                    }
                }
            }
        }
        )
        rvAvatarFullList.setRecyclerListener(imageRecycleListener)
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(rvAvatarFullList)
    }

    /**
     * Horizontal avatar strip with spacing between items.
     */
    private fun setupPointList() {
        pointLayoutManager = LinearLayoutManager(context)
        pointLayoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
        rvAvatarsList!!.adapter = pointAdapter
        rvAvatarsList!!.layoutManager = pointLayoutManager
        rvAvatarsList!!.addItemDecoration(SpacingDecoration())
    }

    /**
     * Highlights the strip item matching the current page.
     */
    private fun refreshPoints() {
        pointAdapter!!.selectItem(realPosition)
    }

    /**
     * Returns the current user's index in the card list, not the page index.
     */
    fun getCurrentItem(): Int {
        return realPosition
    }

    /**
     * Receives the folded user position and user when a page is tapped.
     */
    interface OnCardClickListenter {
        fun onCardClick(position: Int, card: PlayUserCard)
    }

    /**
     * Receives the user that became visible, with its folded position.
     */
    interface OnCardExposureListenter {
        fun onExposure(position: Int, card: PlayUserCard)
    }

    /**
     * Inverted flag: true means auto-scroll is stopped and may be started; startScroll and
     * resumeScroll set it false while running, pauseScroll sets it back, and scrollNextBanner
     * advances only while it is false.
     */
    private var scrollAllowed = true

    /**
     * Returns false when already running or detached, true without scheduling when there is no
     * card or autoScroll is off, and otherwise schedules the first tick after 2000 ms.
     */
    fun startScroll(): Boolean {
        if (!scrollAllowed || detached)
            return false
        if (card == null || !card!!.autoScroll) {
            return true
        }
        scrollAllowed = false
        if (bannerHandler != null) {
            bannerHandler!!.cancelTicks()
            bannerHandler!!.startTicking((autoScrollSeconds * 1000L))
            Logz.i("PlayPopularCardItemView startScroll")
        }
        return true
    }


    /**
     * Same checks as startScroll, but the first tick is posted at once, so a reattached card
     * advances right away.
     */
    fun resumeScroll(): Boolean {
        if (!scrollAllowed || detached)
            return false

        if (card == null || !card!!.autoScroll) {
            return true
        }
        scrollAllowed = false

        if (bannerHandler != null) {
            bannerHandler!!.cancelTicks()
            bannerHandler!!.tickNow()
            Logz.i("PlayPopularCardItemView resumeScroll")
        }
        return true
    }

    /**
     * Returns false if already paused; otherwise marks scrolling stopped and removes pending
     * ticks.
     */
    fun pauseScroll(): Boolean {
        if (scrollAllowed) return false
        scrollAllowed = true
        if (bannerHandler != null) {
            bannerHandler!!.cancelTicks()
            Logz.i("PlayPopularCardItemView pauseScroll")
        }
        return true
    }

    /**
     * Restarts the card's animation from its asset when the view is attached.
     */
    private fun startSvgaAnim() {
        if (svgaPlayerView == null)
            return
        Logz.i("PlayPopularCardItemView startSvgaAnim")
        svgaPlayerView.loops = 0
        SVGAUtil.playSvga(svgaPlayerView, "svga/anim_play_popular.svga", true, true)
    }

    /**
     * Stops and clears the animation when the view leaves the window.
     */
    private fun stopSvgaAnim() {
        if (svgaPlayerView == null)
            return
        Logz.i("PlayPopularCardItemView stopSvgaAnim")
        svgaPlayerView?.clearAnimation()
        svgaPlayerView?.d()
        svgaPlayerView?.setImageDrawable(null)
    }

    //only one card, don't autoplay
    private fun isSingleCard(): Boolean = card?.let {
        // A missing card also counts as single, so a tick for an unbound view ends the tick chain.
        it.userCard.size <= 1
    } ?: true

    /**
     * Each tick advances one page: e.g. currentIndex 4 becomes 5 and, with 3 users, realPosition
     * becomes 2; points, info, background and exposure then follow the new index.
     */
    private fun scrollNextBanner() {
        if (rvAvatarFullList == null) return
        if (!scrollAllowed) {
            if (currentIndex <= cardAdapter!!.itemCount) {
                rvAvatarFullList.smoothScrollToPosition(++currentIndex)
                Logz.i("scrollNextBanner  :%s", currentIndex)
                refreshPoints()
                updateCardInfo()
                loadSkillBackground()
                notifyExposure()
            }
        }
    }

    /**
     * Handler created during init, so it runs on that thread's looper; each handled NEXT_BANNER
     * schedules the next one, forming a chain that cancelTicks breaks by removing pending
     * messages.
     */
    private class BannerHandler(view: PlayPopularCardItemView?) : Handler() {
        private val viewRef = WeakReference<PlayPopularCardItemView?>(view)

        /**
         * Delay reused by rescheduleTick; startTicking overwrites it with the value it is given.
         */
        private var delayMillis: Long = 0
        fun setDelay(delay: Long) {
            this.delayMillis = delay
        }

        fun tickNow() {
            sendEmptyMessage(NEXT_BANNER)
        }

        fun startTicking(delayMillis: Long) {
            this.delayMillis = delayMillis
            sendEmptyMessageDelayed(NEXT_BANNER, delayMillis)
        }


        fun rescheduleTick() {
            sendEmptyMessageDelayed(NEXT_BANNER, delayMillis)
        }

        fun cancelTicks() {
            removeMessages(NEXT_BANNER)
            removeMessages(PRE_BANNER)
        }


        /**
         * A collected view or a single-user card returns before rescheduleTick, which ends the
         * tick chain until scrolling is started again.
         */
        override fun handleMessage(msg: Message) {
            val view = viewRef.get() ?: return

            when (msg.what) {
                NEXT_BANNER -> {
                    if (view.isSingleCard()) return
                    view.scrollNextBanner()
                    rescheduleTick()
                }
            }
        }

        companion object {
            const val NEXT_BANNER = 1
            const val PRE_BANNER = 2
        }
    }

}
