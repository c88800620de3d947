/*
 * Shows game rooms as a vertical list that normally starts with a GameRoomCardHead row, followed
 * by GameMatchLiveCard rows and, on a long enough last page, a HomeEndItemModel footer. The same
 * gameRooms list given to the adapter in getContentAdapter is edited in place here, and each edit
 * is followed by a notify call on mAdapter or by notifyListChanged. Clicks on the head and card
 * rows, and load-more requests, are forwarded to whichever OnGameItemViewClickListenter the caller
 * has set. The filter icon and the filter-result views are kept as they are created or added, so
 * renderFilterResult and the cancel button can switch which of the two is visible.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.widgets

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.livebusiness.kotlin.game.filter.events.ChooseRoomEvent
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.beans.GameMatchLiveCard
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.beans.GameRoomCard
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.beans.GameRoomCardHead
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.adapter.provider.GameRoomHeadtemViewProvider
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.adapter.provider.GameRoomListItemViewProvider
import com.dorvinia.cylavik.common.base.models.bean.HomeEndItemModel
import com.dorvinia.cylavik.common.base.models.prefs.GenderPrefs
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.views.adapters.LZMultiTypeAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.HomeHolderLastItemProvider
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.livebusiness.R
import me.drakeet.multitype.Item
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus

/**
 * 专用于显示游戏房间的itemview,带筛选，随机等展示
 */
class GameListItemView : BaseGameMainItemView {

    private var filterOptionView: OptionIconfView? = null
    private var filterResultView: View? = null
    private var iconfCancelView: IconFontTextView? = null
    private var filterNameView: TextView? = null
    private var onGameItemViewClickListenter: OnGameItemViewClickListenter? = null
    private var lastPage = false
    /**
     * Backing list for the adapter; it is mutated in place and must stay the same object, because
     * the adapter is built around this instance.
     */
    private var gameRooms = ArrayList<Item>()
    /**
     * Head row object reused by every first-page render and by onAdapterBound, so avatars set on
     * it persist; setGameRoomAvatars replaces it when index 0 holds no head.
     */
    private var gameRoomCardHead = GameRoomCardHead()

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun getContentAdapter(): RecyclerView.Adapter<*> {
        val adapter: MultiTypeAdapter = LZMultiTypeAdapter(gameRooms)
        val provider = GameRoomListItemViewProvider()
        val providerHead = GameRoomHeadtemViewProvider()
        // With no listener set, the head's random-match click and the card clicks below do
        // nothing.
        providerHead.setClickListener(object : GameRoomHeadtemViewProvider.OnGameRoomHeadtemViewProviderClick {
            override fun onClick() {
                onGameItemViewClickListenter?.onGameRandomMatch()
            }

        })
        provider.setClickListener(object : GameRoomListItemViewProvider.OnGameRoomListItemViewProviderClick {
            override fun onClick(card: GameMatchLiveCard) {
                onGameItemViewClickListenter?.onGameItemViewClick(card)
            }
        })
        // Three item types are registered: live cards, the head row, and the end-of-list footer.
        adapter.register(GameMatchLiveCard::class.java, provider)
        adapter.register(GameRoomCardHead::class.java, providerHead)
        adapter.register(HomeEndItemModel::class.java, HomeHolderLastItemProvider())
        return adapter
    }

    override fun getContentLayoutManager(): RecyclerView.LayoutManager {
        return createLinearLayoutManager()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return MyItemDecoration()
    }

    /**
     * A non-null body resets the list to the head row alone; a null body leaves the list
     * untouched.
     */
    fun setGameRoom(body: ArrayList<GameRoomCard>?) {
        body?.let {
            gameRooms.clear()
            gameRooms.add(gameRoomCardHead)
            notifyListChanged()
        }
    }


    /**
     * 设置头像列表
     */
    fun setGameRoomAvatars(head: ArrayList<String>?) {
        // Null or empty avatar lists are ignored. If index 0 already holds a head, it is updated
        // in place; otherwise a new head becomes the stored gameRoomCardHead and is inserted at 0.
        // In both cases only row 0 is notified.
        head?.let {
            if (it.size > 0) {
                if (gameRooms.size > 0 && gameRooms[0] is GameRoomCardHead) {
                    (gameRooms[0] as GameRoomCardHead).setAvatars(it)
                } else {
                    gameRoomCardHead = GameRoomCardHead()
                    gameRoomCardHead.setAvatars(it)
                    gameRooms.add(0, gameRoomCardHead)
                }
                mAdapter?.notifyItemChanged(0)
            }
        }
    }

    fun setOnGameItemViewClickListenter(onGameItemViewClickListenter: OnGameItemViewClickListenter) {
        this.onGameItemViewClickListenter = onGameItemViewClickListenter
    }

    /**
     * 展示数据列表
     */
    fun renderLiveGameCards(first: Boolean, lastPage: Boolean, makeFriendGameCards: MutableList<GameMatchLiveCard>) {
        // Loading stops before any branch, including the early return for an empty first page.
        stopLoading()
        // A first page rebuilds the list as the head row plus the new cards. An empty first page
        // shows the empty text and returns with only the head left in the list.
        if (first) {
            gameRooms.clear()
            gameRooms.add(gameRoomCardHead)
            if (makeFriendGameCards.isEmpty()) {
                setEmpty(true, context.getString(R.string.live_make_friend_game_empty_type))
                return
            }
        }
        setEmpty(false)
        // If the list is empty on a later page (no head row), nothing is appended.
        if (gameRooms.size > 0) {
            mRecyclerView?.isNestedScrollingEnabled = true
            // before marks where the new rows start. For example, a head plus 10 cards gives
            // before = 11, and 5 new cards plus a footer notify 6 rows from index 11.
            val before = gameRooms.size
            this.gameRooms.addAll(makeFriendGameCards)
            this.lastPage = lastPage
            if (lastPage) {
                // The footer is added only past three rows. For example, a head plus 2 cards (3
                // rows) gets no footer, and nested scrolling is turned off instead of staying
                // enabled as set above.
                if (gameRooms.size > 3) {
                    gameRooms.add(HomeEndItemModel())
                } else {
                    mRecyclerView?.isNestedScrollingEnabled = false
                }
            }
            when {
                first -> { //第一页
                    mAdapter!!.notifyDataSetChanged()
                }
                before > 0 -> { //加载更多

                    mAdapter!!.notifyItemRangeInserted(before, gameRooms.size - before)
                    mAdapter!!.notifyItemRangeChanged(before, gameRooms.size - before)
                }
                else -> {
                    mAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * getIsLastPage reports the flag stored by the latest renderLiveGameCards call, and load-more
     * work is handed to the listener.
     */
    override fun createLoadMoreProvider(): BaseGameMainItemView.OnLoadMoreItemProvider? {
        return object : BaseGameMainItemView.OnLoadMoreItemProvider {
            override fun getIsLastPage(): Boolean {
                return lastPage
            }

            override fun onLoadMoreDoing() {
                onGameItemViewClickListenter?.onLoadMoreDoing()
            }

        }
    }

    /**
     * Seeds the list with the head row after the base binding step, so the head is shown before
     * any cards arrive.
     */
    override fun onAdapterBound() {
        super.onAdapterBound()
        gameRooms.add(gameRoomCardHead)
        notifyListChanged()
    }


    fun createLinearLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    companion object {
        /**
         * These tags are compared with the tags passed to createOptionView and addOptionView to
         * identify the filter icon and the filter-result option.
         */
        var filterIconTag = "\ue934"
        var createTag = "create"
        var filterResultTag = "filter_result"
    }

    /**
     * Each option becomes an OptionIconfView that shows tag as its text, right-aligned. Only the
     * one whose tag equals filterIconTag is kept as filterOptionView, which the filter-result
     * handlers later hide, show or click.
     */
    override fun createOptionView(tag: String, clickListenter: View.OnClickListener): View {
        val view = OptionIconfView(context)
        view.setText(tag)
        view.setTextSize(20f)
        view.setPadding(0, 0, 0, 0)
        view.setGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
        view.setOnClickListener(clickListenter)
        if (filterIconTag == tag) {
            filterOptionView = view
        }
        return view
    }

    /**
     * 设置筛选结果
     */
    fun renderFilterResult(filterGameName: String?) {
        // An empty name or the literal 不限 leaves the views as they are. Views that have not been
        // added yet are skipped by the safe calls.
        if (!TextUtils.isEmpty(filterGameName) && "不限" != filterGameName) {//代表有筛选逻辑，展示筛选结果
            filterResultView?.visibility = View.VISIBLE
            filterOptionView?.visibility = View.GONE
            filterNameView?.text = filterGameName
        }

    }

    override fun addOption(tag: String, clickListenter: View.OnClickListener): BaseGameMainItemView {
        return super.addOption(tag, clickListenter)
    }


    override fun addOptionView(tag: String, optionView: View, clickListenter: View.OnClickListener): BaseGameMainItemView {
        // Only the filter-result option is wired here, and its cancel and name children are found
        // by id. Cancel hides the result, shows the filter icon again, saves filter type 0 and an
        // empty name to GenderPrefs, then posts ChooseRoomEvent(0, "") on the default EventBus.
        // Tapping the name re-runs the filter icon's own click listener.
        if (filterResultTag == tag) {
            this.filterResultView = optionView
            this.iconfCancelView = optionView.findViewById(R.id.iconf_filter_cancel)
            this.filterNameView = optionView.findViewById(R.id.iconf_filter_name)
            this.iconfCancelView?.setOnClickListener {//取消筛选逻辑
                this.filterResultView?.visibility = View.GONE
                this.filterOptionView?.visibility = View.VISIBLE
                GenderPrefs.saveFilterType(0)
                GenderPrefs.saveFilterName("")
                EventBus.getDefault().post(ChooseRoomEvent(0, ""))
            }
            this.filterNameView?.setOnClickListener {//重新进入筛选逻辑
                this.filterOptionView?.performClick()
            }
        }
        return super.addOptionView(tag, optionView, clickListenter)
    }


    /**
     * 空实现
     */
    override fun onPostInit() {

    }

    class MyItemDecoration : RecyclerView.ItemDecoration() {

        /**
         * Gives every row 11 dp of bottom spacing, converted to pixels by DensityUtils.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view) % 3
            outRect.bottom = DensityUtils.dpToPx(11.0f)
        }

    }


    /**
     * 所有点击等事件接口
     */
    interface OnGameItemViewClickListenter {
        /**
         * 处理item点击事件
         */
        fun onGameItemViewClick(gameMatchLiveCard: GameMatchLiveCard)

        /**
         * 处理随机匹配按钮事件
         */
        fun onGameRandomMatch()

        /**
         * 加载更多
         */
        fun onLoadMoreDoing()
    }
}
