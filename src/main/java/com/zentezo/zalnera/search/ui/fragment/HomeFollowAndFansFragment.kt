/*
 * Shows a paged, pull-to-refresh list of one user's follows, fans or friends, chosen by listType.
 * A refresh or load-more records currentFreshType and asks UserRelationViewModel for 20 rows. The
 * LiveData reply stops the matching indicator, rebuilds the items list on page 1 (search row,
 * most-visited section, title) and appends the rows before notifying the adapter. When scrolling
 * stops or a page lands, the visible user ids go to AvatarWidgetViewModel, and its reply is
 * written back onto the rows. A broadcast receiver reloads on follow and drops rows on unfollow,
 * while EventBus handlers react to logout, note updates and double-tap-to-top.
 */
package com.zentezo.zalnera.search.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.ListSmallTextItemModel
import com.zentezo.zalnera.search.bean.UserFansSearchItem
import com.zentezo.zalnera.search.ui.provider.HomeFansItemViewProvider
import com.zentezo.zalnera.search.ui.provider.ListTitleProvider
import com.zentezo.zalnera.search.ui.provider.UserFansSearchEditorBarProvider
import com.zentezo.zalnera.search.ui.view.FollowAndFansRecyclerView
import com.zentezo.zalnera.search.ui.view.FollowAndFansSmartRefreshLayout
import com.zentezo.zalnera.search.ui.view.HomeFansItem
import com.zentezo.zalnera.search.util.UserFollowPreferences
import com.zalnera.base.utils.bindView
import com.zalnera.common.events.LoginOutEvent
import com.zalnera.common.events.UserNoteUpdateEvent
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.common.network.common.viewmodel.AvatarWidgetViewModel
import com.zalnera.common.network.common.viewmodel.UserRelationViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.component.ui.widget.PPEmptyView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.events.social.HomeDoubleTapScrollToTopEvent
import com.dorvinia.cylavik.common.base.models.bean.HomeEndItemModel
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean
import com.dorvinia.cylavik.common.base.models.bean.UserPlus
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleDBService
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.views.adapters.LZMultiTypeAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.HomeHolderLastItemProvider
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment
import com.dorvinia.cylavik.commonbusiness.base.utils.CobubEventUtils
import com.dorvinia.cylavik.lzlogan.Logz
import java.util.LinkedList
import me.drakeet.multitype.Item
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFollowAndFansFragment : BaseFragment(), HomeFansItem.OnUserFansItemClickListener {

    /**
     * Created in onCreate and only used through safe calls, so it must exist before initData runs
     * or no relation data is ever observed or requested.
     */
    private var userRelationViewModel: UserRelationViewModel? = null
    /**
     * The user whose relations are listed; read from "user_id", set to 0 on logout, and
     * onTagChange will not reload while it is 0.
     */
    private var userId: Long = 0
    /**
     * 1 is the follow list (title rows, most-visited section, possible search row), 2 the fans
     * list; requestRelation fetches nothing unless this is above 0.
     */
    private var listType: Int = 0
    /**
     * Together with listType 1, decides both whether the search row provider is registered and
     * whether resetList puts the search row back at the top.
     */
    private var showSearchEditor: Boolean = false
    private var showRelationView: Boolean = false
    private var editorBarProvider: UserFansSearchEditorBarProvider? = null
    private var adapter: LZMultiTypeAdapter? = null
    private var searchItem: UserFansSearchItem? = null
    /**
     * True while a most-visited section heads items; loadMostVisitFollows uses it to strip the old
     * section before inserting a new one.
     */
    private var hasMostVisitItems: Boolean = false
    private var followUserSceneReceiver: FollowUserSceneReceiver? = null
    /**
     * Holds the Boolean from UserNoteManager's callback; while true, onResume and becoming visible
     * run the note refresh again.
     */
    private var needNoteRefresh = false

    private val refreshLayout by bindView<FollowAndFansSmartRefreshLayout>(R.id.refreshLayout)
    private val recyclerView by bindView<FollowAndFansRecyclerView>(R.id.recyclerView)
    private val empty_my_fans_view by bindView<PPEmptyView>(R.id.empty_my_fans_view)
    /**
     * The same manager is given to the RecyclerView and queried for visible positions when avatar
     * widgets are requested.
     */
    private val mLinearLayoutManager by lazy { LinearLayoutManager(context) }

    private val mAvatarWidgetViewModel by lazy {
        ViewModelProvider(this).get(AvatarWidgetViewModel::class.java)
    }
    /**
     * The rows handed to the adapter; code edits this list directly and then calls a notify method
     * on the adapter.
     */
    private val items = LinkedList<Item>()
    /**
     * 1 for pull-to-refresh, 2 for load-more; the reply handler reads it to pick which indicator
     * to finish and whether to rebuild the list.
     */
    private var currentFreshType = 1
    /**
     * One footer instance, appended when the last page arrives and removed again while more pages
     * remain.
     */
    private val endItem: HomeEndItemModel = HomeEndItemModel()

    override fun onFirstVisible() {
        super.onFirstVisible()
        // autoRefresh fires the refresh listener set in initView, so the first load goes through
        // the same path as a pull-down.
        refreshLayout.autoRefresh()
    }

    override fun initWidgets() {
        super.initWidgets()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Avatar widgets are requested only once scrolling settles, for whatever rows are
                // then on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    requestAvatarWidgetsForVisible()
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        initObserver()
    }

    private fun initObserver() {
        userRelationViewModel?.getUserRelationLiveData()?.observe(
            this,
            FunctionObserver<List<UserFansFollowBean>> {
                // The indicator is finished before the data is checked, so a null reply still
                // stops the spinner.
                if (currentFreshType == 1) {
                    refreshLayout.finishRefresh()
                } else {
                    refreshLayout.finishLoadMore()
                }
                // A null list does nothing more than stop the indicator.
                if (it != null) {
                    // A response code of 0 is success; any other code takes the else branch.
                    if (userRelationViewModel?.responseCode == 0) {
                        if (currentFreshType == 1) {
                            // Page 1 is a rebuild: items is cleared, the search row restored, then
                            // the most-visited section placed at the head before the server rows
                            // are appended.
                            resetList()
                            loadMostVisitFollows()
                        }
                        applyFetchedList(
                            currentFreshType == 1,
                            userRelationViewModel?.isLastPage
                                ?: true, it
                        )
                    } else {
                        // On an error code no rows are added; the call only re-enables load-more,
                        // updates the empty state and requests visible avatars.
                        applyFetchedList(false, false, ArrayList<UserFansFollowBean>())
                    }
                }
            })
        // Each avatar batch fetched for visible rows is written onto the matching list rows.
        mAvatarWidgetViewModel.getAvatarWidgetsLiveData().observe(this,
            FunctionObserver { applyAvatarWidgets(it) })
    }

    override fun initView(view: View) {
        val listTitleProvider = ListTitleProvider()
        val fansItemViewProvider = HomeFansItemViewProvider(this, showRelationView)
        editorBarProvider = UserFansSearchEditorBarProvider()
        // Each row class maps to one provider; the search row provider is registered only under
        // the same condition resetList uses to add that row.
        adapter = LZMultiTypeAdapter(items).apply {
            register(ListSmallTextItemModel::class.java, listTitleProvider)
            register(UserFansFollowBean::class.java, fansItemViewProvider)
            register(HomeEndItemModel::class.java, HomeHolderLastItemProvider())
            if (listType == 1 && showSearchEditor) {
                register(UserFansSearchItem::class.java, editorBarProvider!!)
            }
        }
        refreshLayout.setRefreshHeader(ClassicsHeader(context))
        refreshLayout.setRefreshFooter(ClassicsFooter(context))
        // A pull-down calls clearCache on the avatar model first, then requests page 1 with
        // freshType 1.
        refreshLayout.setOnRefreshListener {
            Logz.d("setOnRefreshListener.....")
            mAvatarWidgetViewModel.clearCache()
            requestRelation(1)
        }
        refreshLayout.setOnLoadMoreListener {
            requestRelation(2)
        }
        (recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        recyclerView.layoutManager = mLinearLayoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
        // One receiver handles both the follow and the unfollow action; it is registered at most
        // once per instance and unregistered in onDestroy.
        val intentFilter = IntentFilter("com.dorvinia.cylavik.follow.receiver")
        intentFilter.addAction("com.dorvinia.cylavik.cancel.receiver")
        if (followUserSceneReceiver == null) {
            followUserSceneReceiver = FollowUserSceneReceiver()
            activity?.registerReceiver(followUserSceneReceiver, intentFilter)
        }
    }

    private fun applyFetchedList(
        isFirstPage: Boolean,
        isLastPage: Boolean,
        serverList: List<UserFansFollowBean>
    ) {
        // Load-more stays enabled only while the reply says more pages exist.
        refreshLayout.setEnableLoadMore(!isLastPage)
        if (serverList.isNotEmpty()) {
            // Page 1 of the follow list gets an all_follow title row before its users, after any
            // most-visited section already inserted.
            if (isFirstPage && listType == 1) {
                val dataBean = ListSmallTextItemModel()
                dataBean.leftText = getString(R.string.all_follow)
                dataBean.layoutConfig.setTop(16)
                items.add(dataBean)
            }
            for (bean in serverList) {
                // Each server row is stamped with this list's type before it is added.
                bean.relationType = listType
                items.add(bean)
            }
            // Example: page 1 with isLastPage false gets no footer; when page 3 arrives with
            // isLastPage true, the footer is appended after its rows.
            if (!isLastPage) {
                if (items.contains(endItem)) {
                    items.remove(endItem)
                }
            } else {
                items.add(endItem)
            }
            for (item in items) {
                if (item is UserFansFollowBean) {
                    item.type
                }
            }
            adapter?.notifyDataSetChanged()
        }
        // Runs for empty pages too, so an empty first page shows the empty view.
        updateEmptyState()
        // Posted so the visible range is read after the RecyclerView has laid out the new rows.
        recyclerView.post { requestAvatarWidgetsForVisible() }
    }

    /**
     * Inner class so it can reach items, adapter and requestRelation of the fragment.
     */
    inner class FollowUserSceneReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) {
                return
            }
            val action = intent.action
            // Broadcasts without a non-empty action or with a missing or zero "id" extra are
            // ignored.
            val id: Long = intent.getLongExtra("id", 0L)
            if (TextUtils.isEmptyOrNull(intent.action) || id == 0L) {
                return
            }
            if (action == "com.dorvinia.cylavik.follow.receiver") {
                // A follow made elsewhere reloads page 1 instead of inserting a single row.
                requestRelation(1)
            } else if (action == "com.dorvinia.cylavik.cancel.receiver" && !items.isEmpty()) {
                // Walks from the end down to index 0 and removes every row for this user.
                for (i in items.size - 1 downTo 0) {
                    val obj = items[i]
                    if (obj is UserFansFollowBean && obj.userPlus?.user?.userId == id) {
                        // Removing by index from the end keeps the lower indices valid, so
                        // adjacent rows for the same user are all removed.
                        items.removeAt(i)
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Leaves only the search row (when it applies) and clears hasMostVisitItems, since the section
     * was removed with everything else.
     */
    private fun resetList() {
        items.clear()
        if (listType == 1 && showSearchEditor) {
            searchItem?.let {
                items.add(it)
            }
        }
        hasMostVisitItems = false
    }

    private fun requestAvatarWidgetsForVisible() {
        if (items.isEmpty()) {
            return
        }
        // Both calls return RecyclerView.NO_POSITION (-1) when nothing is laid out, giving a range
        // of -1..-1 that the bounds check below skips.
        val firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition()
        val itemCount: Int = items.size
        val userIds = ArrayList<Long>()
        for (i in firstVisibleItem..lastVisibleItem) {
            // Skips positions outside items, such as -1 or an index past the end after the list
            // shrank.
            if (i in 0 until itemCount) {
                val itemObject = items[i]
                if (itemObject is UserFansFollowBean) {
                    if (itemObject.userPlus != null && itemObject.userPlus.user != null) {
                        userIds.add(itemObject.userPlus.user.userId)
                    }
                }
            }
        }
        if (userIds.isNotEmpty()) {
            // All visible user ids go out in one request, in screen order.
            mAvatarWidgetViewModel.getAvatarWidget(userIds)
        }
    }

    private fun loadMostVisitFollows() {
        try {
            // Only a logged-in user's follow list gets this section.
            if (listType != 1 || !LoginUserInfoUtil.isLoggedIn()) {
                return
            }
            // Removes the old section: the first row (its title) goes, then every
            // UserFansFollowBean that directly follows it.
            if (hasMostVisitItems) {
                if (items.size >= 1) {
                    items.removeAt(0)
                }
                while (items.size >= 1 && items[0] is UserFansFollowBean) {
                    items.removeAt(0)
                }
            }
            // Most-visited user ids recorded for the logged-in user, read back from preferences.
            val mostVisitList: List<Long?> =
                UserFollowPreferences.getInstance().getMostVisitFollows(LoginUserInfoUtil.getUserId())
            if (mostVisitList.isNotEmpty()) {
                val dataBean = ListSmallTextItemModel()
                dataBean.leftText = getString(R.string.most_visit)
                dataBean.layoutConfig.setTop(16)
                // The title goes at index 0 and startPosition places users after it in list order;
                // for ids [a, b] both found, a lands at 1 and b at 2.
                items.add(0, dataBean)
                var startPosition: Int = 1
                val moduleDBService: IHostModuleDBService =
                    ModuleServiceUtil.HostService.hostModuleDBService
                val userPlusStorage: UserPlusStorage = moduleDBService.userPlusStorage
                val userRelationStorage: UsersRelationStorage = moduleDBService.userRelationStorage
                for (userId in mostVisitList) {
                    val userFollowBean = UserFansFollowBean()
                    userFollowBean.setUsersRelation(
                        userRelationStorage.getRelation(
                            userId!!,
                            LoginUserInfoUtil.getUserId()
                        )
                    )
                    // Type 1 marks a most-visited row; onUserFansItemClick uses it to choose the
                    // recent-click event.
                    userFollowBean.type = 1
                    val userPlus: UserPlus? = userPlusStorage.getUserPlus(userId!!)
                    val id: Long = if (userPlus != null && userPlus.user != null) {
                        userPlus.user.userId
                    } else {
                        0
                    }
                    // Ids with no stored user, or with a user id of 0 or below, get no row.
                    if (id > 0) {
                        userFollowBean.userPlus = userPlus
                        items.add(startPosition++, userFollowBean)
                    }
                }
                // Set whenever the title was inserted, even if no user row was added, so the next
                // call removes that title.
                hasMostVisitItems = true
            } else {
                hasMostVisitItems = false
            }
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            Logz.e(e)
        }
    }

    private fun requestRelation(freshType: Int) {
        // Stored before the request so the reply handler knows which kind of load it answers.
        currentFreshType = freshType
        if (listType > 0) {
            // Requests 20 rows; the first flag is true only for a refresh.
            userRelationViewModel?.requestUserRelation(
                freshType == 1,
                userId,
                listType,
                20,
                true
            )
        }
    }

    /**
     * When items is empty, the empty view replaces the refresh layout, with the fans hint for
     * listType 2 and the follow hint otherwise.
     */
    private fun updateEmptyState() {
        if (items.size == 0) {
            empty_my_fans_view.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
            if (listType == 2) {
                empty_my_fans_view.setHintText(R.string.my_fans_is_empty)
            } else {
                empty_my_fans_view.setHintText(R.string.my_follow_is_empty)
            }
        } else {
            refreshLayout.visibility = View.VISIBLE
            empty_my_fans_view.visibility = View.GONE
        }
    }

    private fun applyAvatarWidgets(avatarWidgets: List<ChatRoomUserWidget>?) {
        // A null or empty list clears every row's widget and redraws the whole list; hiding the
        // fragment uses this to drop all widgets.
        if (avatarWidgets == null || avatarWidgets.isEmpty()) {
            for (i in 0 until items.size) {
                val itemObject = items[i]
                if (itemObject is UserFansFollowBean) {
                    itemObject.avatarWidget = null
                }
            }
            adapter?.notifyDataSetChanged()
        } else {
            // Keyed by userId; if an id repeats, the later widget wins.
            val avatarWidgetMap = LinkedHashMap<Long, ChatRoomUserWidget>()
            for (avatarWidget in avatarWidgets) {
                avatarWidgetMap[avatarWidget.userId] = avatarWidget
            }
            for (i in 0 until items.size) {
                val itemObject = items[i]
                if (itemObject is UserFansFollowBean) {
                    // Rows with no matching widget get null, so stale widgets are cleared as well,
                    // and each user row is notified by its own index.
                    itemObject.avatarWidget =
                        itemObject.userPlus?.user?.let { avatarWidgetMap[it.userId] }
                    adapter?.notifyItemChanged(i)
                }
            }
        }
    }

    private fun updateListUserNote() {
        // Maps listType to the label passed to UserNoteManager: 1 follow, 2 fans, 3 friends,
        // anything else an empty string.
        val type = when (listType) {
            1 -> "关注"
            2 -> "粉丝"
            3 -> "好友"
            else ->
                ""
        }
        // The callback's Boolean is kept in needNoteRefresh; while it is true, onResume and
        // onVisibilityChanged call this method again.
        UserNoteManager.refreshNoteItems(recyclerView, isVisibleToUser, type) {
            needNoteRefresh = it
        }
    }

    override fun getLayoutId() = R.layout.search_fragment_fans_home_follows

    override fun setupContent() {

    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        // On becoming visible, the last avatar result still held by the LiveData is applied again,
        // because hiding had cleared the rows' widgets.
        if (isVisible && isAdded) {
            if (needNoteRefresh) {
                updateListUserNote()
            }
            val lastAvatarWidgets =
                mAvatarWidgetViewModel.getAvatarWidgetsLiveData().value
            if (lastAvatarWidgets != null) {
                applyAvatarWidgets(lastAvatarWidgets)
            }
        }
        if (!isVisible) {
            applyAvatarWidgets(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 100 is used when a row opens a user page; on return, the most-visited section is
        // rebuilt, since that click recorded a visit.
        if (requestCode == 100) {
            loadMostVisitFollows()
        }
    }

    companion object {
        /**
         * The bundle keys must match those read in onReadArguments.
         */
        fun newInstance(
            uid: Long,
            listType: Int,
            showSearchEditor: Boolean,
            showRelation: Boolean
        ): HomeFollowAndFansFragment {
            val fragment = HomeFollowAndFansFragment()
            val args = Bundle()
            args.putLong("user_id", uid)
            args.putInt("user_list_type", listType)
            args.putBoolean("show_search_editor", showSearchEditor)
            args.putBoolean("show_relation_view", showRelation)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard stops a second register call for the same instance, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        userRelationViewModel = ViewModelProvider(this).get(UserRelationViewModel::class.java)
    }

    override fun onDestroy() {
        // Unregistered from the same activity it was registered with, then set to null so it is
        // never unregistered twice.
        if (followUserSceneReceiver != null) {
            activity?.unregisterReceiver(followUserSceneReceiver)
            followUserSceneReceiver = null
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onReadArguments(savedInstanceState: Bundle?) {
        super.onReadArguments(savedInstanceState)
        if (arguments != null) {
            userId = requireArguments().getLong("user_id", 0)
            listType = requireArguments().getInt("user_list_type")
            showSearchEditor = false
            showRelationView = requireArguments().getBoolean("show_relation_view")
        }
        // Built even when there are no arguments, in which case userId and listType are both 0.
        searchItem = UserFansSearchItem(userId, listType)
    }

    fun getListType(): Int = listType

    fun onTagChange(tag: Int) {
        // Reloads page 1 only when the selected tag equals this fragment's listType and a user is
        // set; otherwise it just logs.
        if (isAdded && isLoaded && userId != 0L) {
            if (tag == listType) {
                requestRelation(1)
            }
        } else {
            Logz.e("onTagChange.....isAdded = %s", isAdded)
        }
    }

    override fun onUserFansChatBtnClick(bean: UserFansFollowBean?) {
        if (bean != null && bean.userPlus != null && bean.userPlus.user != null) {
            ModuleServiceUtil.SocialService.socialModuleService.startPrivateChatActivity(
                context,
                bean.userPlus.user.userId,
                0
            )
            // Reports which tab the chat was opened from: the follow label for listType 1, the
            // fans label otherwise.
            if (listType == 1) {
                //关注
                CobubEventUtils.reportFindFriendsMessage(context, getString(R.string.followLabel))
            } else {
                CobubEventUtils.reportFindFriendsMessage(context, getString(R.string.fansLabel))
            }
        }
    }

    override fun onUserFansItemClick(fansData: UserFansFollowBean?) {
        if (fansData != null && fansData.userPlus != null && fansData.userPlus.user != null) {
            val user = fansData.userPlus.user
            if (user != null) {
                // Opened for result with code 100 so onActivityResult can rebuild the most-visited
                // section on return.
                startActivityForResult(
                    ModuleServiceUtil.UserService.userModuleService.startUserPlusIntent(
                        context,
                        user.userId,
                        "livehome"
                    ), 100
                )
                // A fans-list click only logs an event; any other list also records the visit for
                // the most-visited ranking before logging.
                if (listType == 2) {
                    UmsAgent.d(context, "EVENT_FANS_USER_CLICK")
                } else {
                    UserFollowPreferences.getInstance()
                        .addMostVisitFollow(LoginUserInfoUtil.getUserId(), user.userId)
                    if (fansData.type == 1) {
                        UmsAgent.d(context, "EVENT_FOLLOW_USER_RECENT_CLICK")
                    } else {
                        UmsAgent.d(context, "EVENT_FOLLOW_USER_CLICK")
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginOutEvent(event: LoginOutEvent) {
        // With userId at 0, onTagChange refuses to reload until arguments set it again.
        userId = 0
    }

    override fun onResume() {
        super.onResume()
        if (needNoteRefresh) {
            updateListUserNote()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUseNoteUpdateEvent(event: UserNoteUpdateEvent) {
        updateListUserNote()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeDoubleTapScrollToTopEvent(event: HomeDoubleTapScrollToTopEvent) {

        // Only a fragment that is resumed and visible scrolls; other receivers of the same event
        // do nothing.
        if (isResumed && isVisibleToUser) {
            recyclerView.smoothScrollToPosition(0)
        }
    }
}
