/*
 * Builds a vertical card that inflates a title layout, adds an optional content layout, title and
 * icon from XML attributes, and offers render methods the host calls to fill the receive/sent
 * tabs, gift wall, glory list, gift collection and treasure hall. The tabs do nothing until
 * renderGiftInit attaches their click listeners and selects the receive tab. Each tab change goes
 * through switchTab, which reports it to the tab-change callback, so that callback must be set
 * before renderGiftInit to see the first selection. renderGiftWall builds a new adapter and grid
 * layout manager on every call but keeps one item decoration across calls.
 */
package com.zentezo.zalnera.user.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.DecorateTreasure
import com.zentezo.zalnera.user.profile.bean.UserGlory
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.zentezo.zalnera.user.report.GiftWallTracker
import com.zentezo.zalnera.user.track.UserTrackHelper
import com.zentezo.zalnera.user.dialog.GiftHighLightDialog
import com.zentezo.zalnera.user.dialog.RuleDescriptionDialog
import com.zentezo.zalnera.user.ui.profile.activity.UserGiftWallActivity
import com.zentezo.zalnera.user.ui.profile.provider.GiftWallHighValueItemProvider
import com.zentezo.zalnera.user.ui.profile.provider.GiftWallItemProvider
import com.zentezo.zalnera.user.profile.adapter.GiftWallItemProviderV2
import com.zentezo.zalnera.user.ui.profile.provider.GiftWallMoreItemProvider
import com.zalnera.base.ext.click
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager

class UserPlusCardTitleInfoView : LinearLayout {
    /**
     * Read only by the tab click tracking in initListener, so it must be set before the user can
     * tap a tab; the render methods take their own userId instead.
     */
    var userId: Long = 0L
    /**
     * Called by switchTab with 0 for the receive tab or 1 for the sent tab, and only when the
     * selection actually changes.
     */
    private var onTabChangeListener: ((currentPosition: Int) -> Unit) ?= null
    /**
     * Replaced on every renderGiftWall call; the span-size lookup reads this field when it runs,
     * so it always sees the newest adapter.
     */
    private var mGiftWallItemAdapter: LzMultipleItemAdapter<WallGift>? = null
    private var mGiftWallList: RecyclerView? = null
    private var mListEmptyView: View? = null
    private var mGiftWallItemProvider: GiftWallItemProviderV2? = null
    private var mGiftWallLayoutManager: GridLayoutManager? = null
    /**
     * One shared instance, so a repeat render does not stack a second decoration on the list;
     * later renders reset its high-value count to 0 instead.
     */
    private val mItemDecoration = GiftWallItemDecoration()
    private var onSortWayButtonClickListener: (() -> Unit) ?= null
    companion object {
        private const val TAG = "UserPlusCardTitleInfoView"

        /**
         * Grid column count for the gift wall; high-value items take 2 of these 3 spans.
         */
        private const val SPAN_COUNT = 3
    }

    /**
     * Every constructor routes through initView; this one passes no attrs, so no extra content
     * layout, title or icon is applied.
     */
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    /**
     * Listeners are attached here rather than in initView, which is why the tabs stay inert until
     * renderGiftInit runs. The sort container is looked up with a safe call, so a layout without
     * it is simply skipped.
     */
    private fun initListener() {
        findViewById<AppCompatTextView>(R.id.tabTvReceive).click {
            switchTab(0)
            UserTrackHelper.onReceiveTabClick(userId)
        }

        findViewById<AppCompatTextView>(R.id.tabTvSent).click {
            switchTab(1)
            UserTrackHelper.onSentTabClick(userId)
        }

        findViewById<LinearLayoutCompat>(R.id.llSortContainer)?.click {
            onSortWayButtonClickListener?.invoke()
        }
    }

    fun setOnSortWayButtonClickListener(l: (() -> Unit)) {
        this.onSortWayButtonClickListener = l
    }

    fun setOnTabChangeListener(l: (currentPosition: Int) -> Unit) {
        onTabChangeListener = l
    }

    /**
     * Makes the title view visible before setting its text, so even a null title leaves the view
     * shown.
     */
    fun setTitle(contentTitle: CharSequence?) {
        findViewById<TextView?>(R.id.tvCardTitle)?.setVisibility(VISIBLE)
        findViewById<TextView?>(R.id.tvCardTitle)?.text = contentTitle
    }

    /**
     * Despite the parameter name, the value goes straight to setTextColor, so it must be a
     * resolved color int, not a resource id.
     */
    fun setTitleColor(@ColorInt colorRes: Int) {
        findViewById<TextView?>(R.id.tvCardTitle)?.setTextColor(colorRes)
    }

    /**
     * Selecting tab 0 fires the tab-change callback with 0 only if the receive tab was not already
     * selected.
     */
    fun renderGiftInit() {
        initListener()
        switchTab(0)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        orientation = VERTICAL
        // The base layout is attached to this view first, so that findViewById works below and any
        // contentLayout inflated next is appended after the title.
        inflate(context, R.layout.view_card_title_user_info, this)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.UserPlusCardTitleInfoView)
            // Missing attributes default to -1; the > 0 check means no extra layout is inflated
            // when contentLayout is absent.
            val contentLayoutId = typedArray.getResourceId(R.styleable.UserPlusCardTitleInfoView_contentLayout, -1)
            val contentTitle = typedArray.getString(R.styleable.UserPlusCardTitleInfoView_contentTitle)
            val contentIcon = typedArray.getResourceId(R.styleable.UserPlusCardTitleInfoView_contentIcon, -1)
            if (contentLayoutId > 0) {
                LayoutInflater.from(context).inflate(contentLayoutId, this)
            }
            findViewById<TextView?>(R.id.tvCardTitle)?.text = contentTitle
            // With no contentIcon the icon background is left as is.
            if (contentIcon != -1) {
                findViewById<ImageView?>(R.id.ivCardIcon)?.setBackgroundResource(contentIcon)
            }
            typedArray.recycle()
        }
    }

    /**
     * The early returns mean a repeated tap does not call the tab-change callback again. For
     * example, tapping Sent twice flips the states and calls it with 1 the first time, then
     * returns at once the second time.
     */
    private fun switchTab(position: Int) {
        Logz.tag("View").d("switchTab position = $position")
        if (position == 0) {
            if (findViewById<AppCompatTextView>(R.id.tabTvReceive).isSelected) {
                return
            }
            findViewById<AppCompatTextView>(R.id.tabTvReceive).isSelected = true
            findViewById<AppCompatTextView>(R.id.tabTvSent).isSelected = false
            // Fake bold text marks the selected tab, and the other tab has it cleared.
            findViewById<AppCompatTextView>(R.id.tabTvReceive).paint.isFakeBoldText = true
            findViewById<AppCompatTextView>(R.id.tabTvSent).paint.isFakeBoldText = false
        } else {
            if (findViewById<AppCompatTextView>(R.id.tabTvSent).isSelected) {
                return
            }
            findViewById<AppCompatTextView>(R.id.tabTvReceive).isSelected = false
            findViewById<AppCompatTextView>(R.id.tabTvSent).isSelected = true
            findViewById<AppCompatTextView>(R.id.tabTvReceive).paint.isFakeBoldText = false
            findViewById<AppCompatTextView>(R.id.tabTvSent).paint.isFakeBoldText = true
        }

        onTabChangeListener?.invoke(position)
    }

    fun renderGlory(userGlories: List<UserGlory?>?) {
        findViewById<UserGloryPanelView?>(R.id.rv_glory_list_view)?.setGloryList(userGlories)
    }

    /**
     * renderGiftWall overwrites this same text with its total whenever it gets a non-empty list.
     */
    fun renderGiftWallCount(count: Int) {
        findViewById<IconFontTextView>(R.id.tvGiftTotal).text = count.toString()
    }

    /**
     * Shows the gift wall as a 3-column grid: an empty or null list shows the empty view,
     * otherwise the items plus an optional more entry are bound to a fresh adapter.
     */
    fun renderGiftWall(
        list: List<WallGift>?,
        userId: Long,
        total: Int,
        type: Int,
    ) {
        mGiftWallList = findViewById(R.id.list_gift_wall)
        mListEmptyView = findViewById(R.id.list_gift_wall_empty)
        // Stops any scroll in progress before the list's adapter and layout manager are replaced.
        mGiftWallList?.stopScroll()
        // On the empty path the total count text is left as it was, and the more entry is hidden.
        if (list.isNullOrEmpty()) {
            mGiftWallList?.gone()
            mListEmptyView?.visible()
            findViewById<LinearLayoutCompat?>(R.id.tv_all_more)?.gone()
            return
        }
        findViewById<IconFontTextView>(R.id.tvGiftTotal).text = total.toString()
        val items = ArrayList(list)
        mListEmptyView?.gone()
        findViewById<LinearLayoutCompat?>(R.id.tv_all_more)?.visible()

        //更多入口
        findViewById<LinearLayoutCompat?>(R.id.tv_all_more)?.click {
            UserGiftWallActivity.toUserGiftWallActivity(
                context,
                userId,
                type
            )
        }

        // A more-entry item is added only when the server total exceeds what was sent: with a
        // total of 10 and a list of 6, the grid shows 7 cells.
        if (total > items.size) {
            val moreEntry = WallGift.makeMoreEntrance()
            items.add(moreEntry)
        }

        // The more-entry click and the total text are already set up at this point, even when the
        // layout has no list view.
        if (mGiftWallList == null) {
            return
        }
        mGiftWallList?.visible()
        // Vertical scrolling is turned off, so the grid does not scroll on its own.
        val layoutManager = object : GridLayoutManager(context, SPAN_COUNT) {
            override fun canScrollVertically(): Boolean = false
        }
        // The first call adds the shared decoration; later calls keep it and reset its high-value
        // count to 0.
        if (mGiftWallList?.itemDecorationCount == 0) {
            mGiftWallList?.addItemDecoration(mItemDecoration)
        } else {
            mItemDecoration.setHighValueCount(0)
        }

        // 点击礼物的回调
        val giftWallHighValueProvider: (WallGift) -> Unit = { gift ->
            val newDialog = GiftHighLightDialog(gift)
            newDialog.show((context as FragmentActivity).supportFragmentManager, "GiftHighLightDialog")
            UserTrackHelper.onHighValueGiftClick(userId)
        }

        // The click lambda opens GiftHighLightDialog through the context's fragment manager and
        // records the click.
        val giftWallHighValueItemProvider = GiftWallHighValueItemProvider(userId, giftWallHighValueProvider)
        mGiftWallItemAdapter = LzMultipleItemAdapter(
            mGiftWallList!!,
            arrayOf(
                GiftWallItemProvider(userId, type),
                giftWallHighValueItemProvider,
                GiftWallMoreItemProvider()
            )
        )
        mGiftWallItemAdapter?.a(items)
        mGiftWallList?.setLayoutManager(layoutManager)
        mGiftWallList?.setAdapter(mGiftWallItemAdapter)

        // Computed once from the final items, including the more entry, before the span lookup
        // that reads it is installed.
        val allHighValue = checkAllHightValue(items)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With 3 spans, high-value items take 2. The more entry also takes 2 only when
                // every real gift is high value, so for high, high, more each cell sits on its own
                // row, because two 2-span cells cannot share a row.
                if (mGiftWallItemAdapter?.getItemViewType(position) == R.layout.item_gift_wall_high_value) {
                    return 2
                }

                if (mGiftWallItemAdapter?.getItemViewType(position) == R.layout.item_gift_wall_more && allHighValue) {
                    return 2
                }

                return 1
            }
        })
    }

    /**
     * 检测是否全部是高造型
     */
    private fun checkAllHightValue(items: List<WallGift>): Boolean {
        // The more entrance never fails the check. A list holding only the more entrance, or an
        // empty list, returns true.
        for(item in items){
            if(item.isHighValue || item.isMoreEntrance){
                continue
            }else{
                return false
            }
        }
        return true
    }

    /**
     * A null entrance returns before any view is touched, so the collection button keeps its state
     * from the layout.
     */
    fun renderGiftCollection(userId: Long, giftCollection: ZalneRaBusiness.structPPGiftWallEntrance?) {
        if (giftCollection == null) {
            return
        }

        findViewById<ConstraintLayout>(R.id.btnGiftCollectionEnter).visible()
        UserTrackHelper.onGiftCollectionShow(userId)
        findViewById<ConstraintLayout>(R.id.btnGiftCollectionEnter).click {
            UserGiftWallActivity.toUserGiftWallActivity(context, userId, 0)
        }

        // Only a value of 0 hides the send/receive container and shows the receive-only label;
        // other values do not re-show a container hidden by an earlier call.
        if (giftCollection.sendTabDisplay == 0) {
            findViewById<ConstraintLayout>(R.id.sendOrReceiverContainer).gone()
            findViewById<TextView>(R.id.giftrecevieOnly).visible()
        }

        GlideUtils.loadSized(
            context,
            giftCollection.levelIcon,
            findViewById<AppCompatImageView>(R.id.ivCollectionLevel),
            0,
            0
        )

        findViewById<IconFontTextView>(R.id.tvCollectionName).text = giftCollection.levelName

        findViewById<IconFontTextView>(R.id.tvLightSerialTotal).text = giftCollection.lightUpSeriesNum.toString()
        findViewById<IconFontTextView>(R.id.tvLightGiftTotal).text = giftCollection.lightUpSeriesGiftNum.toString()

        findViewById<IconFontTextView?>(R.id.iftvRuleButton)?.visible()

        //点击事件
        findViewById<IconFontTextView?>(R.id.iftvRuleButton)?.click {
            (context as? FragmentActivity)?.run {
                // A null rule text is shown as an empty string in the dialog.
                val description = RuleDescriptionDialog.newInstance(giftCollection.ruleContent ?: "")
                description.show(supportFragmentManager, "ruleDescriptionDialog")
            }
        }

        //埋点
        if (isMyself(userId)) {
            // The tracker gets 1 when viewing one's own profile and 2 for anyone else.
            GiftWallTracker.reportGiftCollectionShow(1, userId)
        } else {
            GiftWallTracker.reportGiftCollectionShow(2, userId)
        }
    }

    /**
     * 判断是否是自己
     */
    private fun isMyself(userId: Long): Boolean {
        // With no session helper the result is false, so the user is treated as someone else.
        val sessionDBHelper = SessionManager.getSessionDBHelper()
        return sessionDBHelper != null && userId == sessionDBHelper.getSessionUid()
    }

    fun renderTreasureHall(userId: Long, treasureList: List<DecorateTreasure>, pageAction: String?) {
        // Entries are bound by position: 0 to avatar frame, 1 to bubble, 2 to car. Any extra
        // entries are only logged, and with fewer entries the remaining item views keep their old
        // data.
        treasureList.forEachIndexed { index, decorateTreasure ->
            when (index) {
                0 -> findViewById<TreasureHallItemView?>(R.id.avatarFrameTreasureItem)?.bindData(decorateTreasure)
                1 -> findViewById<TreasureHallItemView?>(R.id.bubbleTreasureItem)?.bindData(decorateTreasure)
                2 -> findViewById<TreasureHallItemView?>(R.id.carTreasureItem)?.bindData(decorateTreasure)
                else -> Logz.tag(TAG).i("珍宝馆item不存在")
            }
        }

        //珍宝馆点击事件
        findViewById<ConstraintLayout?>(R.id.clTreasureHallContainer)?.click {
            // A null or empty pageAction makes the click do nothing; otherwise it opens the gift
            // wall with type 0, and the pageAction text itself is not passed on.
            if (pageAction.isNullOrEmpty()) {
                return@click
            }
            UserGiftWallActivity.toUserGiftWallActivity(context, userId, 0)
        }
        //埋点
        if (isMyself(userId)) {
            GiftWallTracker.reportTreasureHallShow(1, userId)
        } else {
            GiftWallTracker.reportTreasureHallShow(2, userId)
        }
    }

    fun renderGiftCollectionPlaceholder() {
    }
}
