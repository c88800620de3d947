/*
 * Builds a vertical profile card from a fixed layout, plus an optional extra layout named by XML
 * attributes, and fills its title, receive/sent tabs, gift wall grid, gift collection summary,
 * glory panel and treasure hall through separate render methods. Callers push data in with the
 * render methods, and tab and sort clicks go back out through callbacks set by the two listener
 * setters. renderGiftInit wires those clicks and selects the receive tab, so callbacks should be
 * set before it is called; otherwise the first tab change is not reported.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.tracker.profile.ProfileCardTracker
import com.zentezo.zalnera.user.tracker.report.UserGiftWallTracker
import com.zentezo.zalnera.user.profile.adapter.GiftWallAdapter
import com.zentezo.zalnera.user.profile.adapter.GiftWallItemProvider
import com.zentezo.zalnera.user.profile.adapter.GiftWallItemProviderV2
import com.zentezo.zalnera.user.profile.adapter.GiftWallNormalItemProvider
import com.zentezo.zalnera.user.profile.bean.DecorateTreasure
import com.zentezo.zalnera.user.profile.buriedPoint.UserProfileCobuber
import com.zentezo.zalnera.user.profile.bean.UserGlory
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserGiftWallActivity
import com.zentezo.zalnera.user.profile.ui.dialog.UserProfileGiftHighLightDialog
import com.zentezo.zalnera.user.profile.ui.dialog.UserProfileRuleDescriptionDialog
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.click
import com.zalnera.base.ext.show
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelperProvider

class UserPlusCardTitleInfoView : LinearLayout {
    companion object {
        private const val TAG = "UserPlusCardTitleInfoView"
        /**
         * Number of grid columns; high-value items and, in some cases, the more tile span two of
         * them.
         */
        private const val SPAN_COUNT = 3
    }

    /**
     * Read only by the tab click tracking in initListener; the render methods take their own
     * userId parameter instead.
     */
    var userId: Long = 0

    /**
     * Called by switchTab with 0 for the receive tab and 1 for the sent tab, and only when the
     * selection actually changes.
     */
    private var onTabChangeListener: ((Int) -> Unit)? = null
    private var onSortWayButtonClickListener: (() -> Unit)? = null


    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private var mGiftWallItemAdapter: LzMultipleItemAdapter<WallGift>? = null

    private var mGiftWallList: RecyclerView? = null

    private var mListEmptyView: View? = null

    private var mGiftWallItemProvider: GiftWallItemProviderV2? = null

    private var mGiftWallLayoutManager: GridLayoutManager? = null

    /**
     * One decoration instance is kept for the life of the view so repeated renderGiftWall calls do
     * not stack decorations.
     */
    private val mItemDecoration = GiftWallItemDecoration()

    /**
     * Each lazy lookup runs findViewById on first access and then keeps the result, null included,
     * so a view must be inflated before it is first read; initView inflates before touching any of
     * them.
     */
    private val tvCardTitle by lazy {
        findViewById<AppCompatTextView?>(R.id.tv_card_title)
    }

    private val ivCardIcon by lazy {
        findViewById<ImageView?>(R.id.iv_card_icon)
    }

    private val tabTvReceive by lazy {
        findViewById<AppCompatTextView?>(R.id.tab_tv_receive)
    }

    private val tabTvSent by lazy {
        findViewById<AppCompatTextView?>(R.id.tab_tv_sent)
    }

    private val llSortContainer by lazy {
        findViewById<View?>(R.id.llSortContainer)
    }

    private val tvGiftTotal by lazy {
        findViewById<IconFontTextView?>(R.id.tv_gift_total)
    }

    private val tvAllMore by lazy {
        findViewById<TextView?>(R.id.tv_all_more)
    }

    private val btnGiftCollectionEnter by lazy {
        findViewById<View?>(R.id.btnGiftCollectionEnter)
    }

    private val sendOrReceiverContainer by lazy {
        findViewById<View?>(R.id.fl_send_or_receiver_container)
    }

    private val giftrecevieOnly by lazy {
        findViewById<View?>(R.id.giftrecevieOnly)
    }

    private val ivCollectionLevel by lazy {
        findViewById<AppCompatImageView?>(R.id.ivCollectionLevel)
    }

    private val tvCollectionName by lazy {
        findViewById<IconFontTextView?>(R.id.tvCollectionName)
    }

    private val tvLightSerialTotal by lazy {
        findViewById<IconFontTextView?>(R.id.tvLightSerialTotal)
    }

    private val tvLightGiftTotal by lazy {
        findViewById<IconFontTextView?>(R.id.tvLightGiftTotal)
    }

    private val iftvRuleButton by lazy {
        findViewById<IconFontTextView?>(R.id.iftvRuleButton)
    }

    private val avatarFrameTreasureItem by lazy {
        findViewById<TreasureHallItemView?>(R.id.avatarFrameTreasureItem)
    }

    private val bubbleTreasureItem by lazy {
        findViewById<TreasureHallItemView?>(R.id.bubbleTreasureItem)
    }
    private val carTreasureItem by lazy {
        findViewById<TreasureHallItemView?>(R.id.carTreasureItem)
    }
    private val clTreasureHallContainer by lazy {
        findViewById<View?>(R.id.clTreasureHallContainer)
    }

    private val tvSortWay by lazy {
        findViewById<TextView?>(R.id.tv_sort_way)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        orientation = VERTICAL
        inflate(context, R.layout.user_profile_view_card_title_user_info, this)
        attrs?.let {
            // The TypedArray is recycled once the attributes are read.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.UserPlusCardTitleInfoView)
            // -1 marks a missing attribute, and the > 0 test below skips it.
            val contentLayout = typedArray.getResourceId(R.styleable.UserPlusCardTitleInfoView_contentLayout, -1)

            val contentTitle = typedArray.getString(R.styleable.UserPlusCardTitleInfoView_contentTitle)
            val contentIcon = typedArray.getResourceId(R.styleable.UserPlusCardTitleInfoView_contentIcon, -1)

            if (contentLayout > 0) {
                // Attaching to this view adds the extra layout as a further child, stacked under
                // the card layout because orientation is vertical.
                LayoutInflater.from(context).inflate(contentLayout, this)
            }
            tvCardTitle?.text = contentTitle
            // When contentIcon is absent the icon background is left as is. The title and icon are
            // applied even when no content layout was given.
            if (contentIcon != -1) {
                ivCardIcon?.setBackgroundResource(contentIcon)
            }
            typedArray.recycle()
        }
    }

    /**
     * Selection is tracked by each tab's isSelected flag, and the selected tab is drawn fake-bold.
     * Any position other than 0 selects the sent tab. Clicking the already selected tab returns
     * early, so the listener fires only on a real change.
     */
    private fun switchTab(position: Int) {
        Logz.tag("View").d("switchTab position = $position")
        if (position == 0) {
            if (tabTvReceive?.isSelected == true) return
            tabTvReceive?.isSelected = true
            tabTvSent?.isSelected = false
            tabTvReceive?.paint?.isFakeBoldText = true
            tabTvSent?.paint?.isFakeBoldText = false
        } else {
            if (tabTvSent?.isSelected == true) return
            tabTvReceive?.isSelected = false
            tabTvSent?.isSelected = true
            tabTvReceive?.paint?.isFakeBoldText = false
            tabTvSent?.paint?.isFakeBoldText = true
        }

        onTabChangeListener?.invoke(position)
    }

    /**
     * Returns true only when every item is either high-value or the more entrance; an empty list
     * also gives true. The result decides how wide the more tile is in renderGiftWall.
     */
    private fun checkAllHightValue(list: List<WallGift>): Boolean {
        list.forEach {
            if (!it.isHighValue && !it.isMoreEntrance) {
                return false
            }
        }
        return true
    }

    /**
     * A null entrance returns before anything is touched, so the button keeps whatever visibility
     * it already had. Each call rebinds both click handlers. The tab container is hidden only when
     * sendTabDisplay is "0", and no branch shows it again, so a hide persists across later calls.
     */
    fun renderGiftCollection(userId: Long, giftCollection: ZalneRaBusiness.structPPGiftWallEntrance?) {
        if (giftCollection == null) return
        btnGiftCollectionEnter?.show()

        UserGiftWallTracker.reportGiftCollectionEnterExposure(userId)

        btnGiftCollectionEnter?.click {
            val action = giftCollection.action
            if (!action.isNullOrEmpty()) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action)))
            }
        }
        if (giftCollection.sendTabDisplay == "0") {
            sendOrReceiverContainer?.gone()
            giftrecevieOnly?.show()
        }
        ivCollectionLevel?.let {
            // A null icon URL is passed to Glide as an empty string.
            GlideUtils.loadSimple(context, giftCollection.levelIcon.orEmpty(), it)
        }

        tvCollectionName?.text = giftCollection.levelName

        tvLightSerialTotal?.text = giftCollection.lightUpSeriesNum.toString()
        tvLightGiftTotal?.text = giftCollection.lightUpSeriesGiftNum.toString()
        iftvRuleButton?.show()
        iftvRuleButton?.click {
            (context as? FragmentActivity)?.let { activity ->
                UserProfileRuleDescriptionDialog.newInstance(giftCollection.ruleContent ?: "")
                    .show(activity.supportFragmentManager, "ruleDescriptionDialog")
            }
        }
        // The first argument is 1 when the profile belongs to the signed-in user and 2 otherwise.
        ProfileCardTracker.reportGiftCollectionExposure(
            if (isMyself(userId)) 1 else 2,
            userId
        )
    }

    //render 收礼记录
    fun renderGiftWall(list: List<WallGift>?, userId: Long, total: Int, type: Int) {
        // These two views are looked up again on every call rather than cached through lazy.
        mGiftWallList = findViewById(R.id.list_gift_wall)
        mListEmptyView = findViewById(R.id.list_gift_wall_empty)
        mGiftWallList?.stopScroll()
        // On a null or empty list the grid is hidden and the empty view shown, and tvGiftTotal
        // keeps its previous text.
        if (list == null || list.isEmpty()) {
            //列表为空
            mGiftWallList?.gone()
            mListEmptyView?.show()
            tvAllMore?.gone()
            return
        }

        tvGiftTotal?.text = total.toString()

        val mAllList = list.toMutableList()
        mListEmptyView?.gone()
        tvAllMore?.show()
        tvAllMore?.click {
            UserProfileUserGiftWallActivity.toUserGiftWallActivity(context, userId, type)
        }
        // A trailing more tile is added when the server total exceeds the items sent; for example,
        // total 10 with 6 items gives 7 grid cells, the last being the more entrance.
        if (total > mAllList.size) {
            val giftWall = WallGift.makeMoreEntrance()
            mAllList.add(giftWall)
        }
        mGiftWallList?.let {
            it.show()

            //是否有 全是高价值礼物的情况
            var isAllHighValue = false

            // A fresh layout manager is built on each call. Vertical scrolling is turned off so
            // the grid lays out at full height inside its scrolling parent.
            val layoutManager = object : GridLayoutManager(context, SPAN_COUNT) {
                override fun canScrollVertically(): Boolean = false
            }
            // The shared decoration is added only on the first render; on later renders it is
            // already attached, and its highValueCount is reset to 0 instead.
            if (it.itemDecorationCount == 0) {
                it.addItemDecoration(mItemDecoration)
            } else {
                mItemDecoration.highValueCount = 0
            }

            // A new adapter is built on each render. Tapping a high-value item opens the highlight
            // dialog for that item and records the click.
            mGiftWallItemAdapter =
                LzMultipleItemAdapter<WallGift>(
                    it,
                    *arrayOf(
                        GiftWallNormalItemProvider(userId, type),
                        GiftWallAdapter(userId) {
                            val giftWallHighLightDialog = UserProfileGiftHighLightDialog(it)
                            val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
                            giftWallHighLightDialog.show(
                                supportFragmentManager,
                                "UserProfileGiftHighLightDialog"
                            )
                            UserProfileCobuber.trackClickHighValueGift(userId)
                        },
                        GiftWallItemProvider()
                    )
                )

            mGiftWallItemAdapter?.let { adapter ->
                adapter.setNewData(mAllList)
                it.layoutManager = layoutManager
                it.adapter = adapter
                // isAllHighValue is set here, before the span lookup is attached, and the lookup
                // reads the captured variable whenever the grid lays out.
                isAllHighValue = checkAllHightValue(mAllList)
            }

            // The item view type is compared with layout resource ids. A high-value cell always
            // spans 2 of the 3 columns. The more tile spans 2 only when every other item is
            // high-value. For example, [high, normal, more] gives widths 2+1 on the first row and
            // 1 on the next, while [high, high, more] puts one 2-wide cell on each row.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (mGiftWallItemAdapter?.getItemViewType(position) == R.layout.user_profile_item_gift_wall_high_value) {
                        return 2
                    } else if (
                        mGiftWallItemAdapter?.getItemViewType(position) == R.layout.user_profile_item_gift_wall_more && isAllHighValue
                    ) {
                        return 2
                    }
                    return 1
                }
            }
        }
    }

    /**
     * Returns false when no session helper is available; otherwise it compares the given id with
     * the session uid.
     */
    internal fun isMyself(userId: Long): Boolean {
        val sessionDBHelper = SessionDBHelperProvider.getSessionDBHelper()
        return sessionDBHelper != null && userId == sessionDBHelper.getSessionUid()
    }


    /**
     * Forces the title visible even if the layout hides it by default.
     */
    fun setTitle(contentTitle: CharSequence?) {
        tvCardTitle?.visibility = View.VISIBLE
        tvCardTitle?.text = contentTitle
    }

    fun setTitleColor(@ColorInt colorRes: Int) {
        tvCardTitle?.setTextColor(colorRes)
    }
    /**
     * Each call replaces the click handlers on both tabs and on the sort container, so repeated
     * calls do not add duplicates.
     */
    private fun initListener() {
        tabTvReceive?.click {
            switchTab(0)
            UserProfileCobuber.trackReceiveGift(userId)
        }
        tabTvSent?.click {
            switchTab(1)
            UserProfileCobuber.trackSendGift(userId)
        }
        llSortContainer?.click {
            onSortWayButtonClickListener?.invoke()
        }
    }

    /**
     * If the receive tab is already selected, switchTab(0) returns early and the tab listener is
     * not called.
     */
    fun renderGiftInit() {
        initListener()
        switchTab(0)
    }

    fun setOnTabChangeListener(l: (Int) -> Unit) {
        onTabChangeListener = l
    }

    fun setOnSortWayButtonClickListener(l: () -> Unit) {
        onSortWayButtonClickListener = l
    }

    fun setSortWayText(text: String) {
    }

    //render 勋章
    fun renderGlory(userGlories: List<UserGlory>?) {
        // The glory panel is looked up on each call, and a null list is passed on to bindGlories
        // unchanged.
        val rvGloryList = findViewById<UserGloryPanelView>(R.id.rv_glory_list_view)
        rvGloryList?.bindGlories(userGlories)
    }

    //render 礼物总数
    fun renderGiftWallCount(count: Int) {
        // Updates only the total label, without touching the grid built by renderGiftWall.
        tvGiftTotal?.text = count.toString()
    }

    //render 珍宝馆
    fun renderTreasureHall(userId: Long, treasureList: List<DecorateTreasure>, pageAction: String?) {
        // Position in the list picks the slot: index 0 fills the avatar frame, 1 the bubble and 2
        // the car. Later entries are only logged. With fewer than three entries, the unfilled
        // slots keep their earlier contents.
        treasureList.forEachIndexed { index, treasure ->

            when (index) {
                0 -> {
                    avatarFrameTreasureItem?.bindTreasure(treasure)
                }

                1 -> {
                    bubbleTreasureItem?.bindTreasure(treasure)
                }

                2 -> {
                    carTreasureItem?.bindTreasure(treasure)
                }

                else -> {
                    Logz.tag(TAG).i("珍宝馆item不存在")
                }
            }
        }

        // The container opens pageAction as a VIEW intent only when it is non-empty; otherwise a
        // click does nothing.
        clTreasureHallContainer?.click {
            if (!pageAction.isNullOrEmpty()) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pageAction)))
            }
        }

        // As with the gift collection, 1 marks the user's own profile and 2 marks anyone else's.
        ProfileCardTracker.reportTreasureHallExposure(
            if (isMyself(userId)) 1 else 2,
            userId
        )
    }
}
