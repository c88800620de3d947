/*
 * Shows a paged list of a user's follow or fans relations in a pull-to-refresh RecyclerView,
 * backed by UserRelationViewModel. Refresh (refreshType 1) and load-more (refreshType 2) both go
 * through requestUserRelation. The LiveData observer then stops the matching animation, rebuilds
 * or extends the shared dataList and notifies the adapter. For listType 1, a most-visited section
 * sits at the head of the list above an all-follow title. That section is built from locally
 * stored visit history plus host database records, and it is rebuilt on every first page and after
 * returning from a user page opened with request code 100. EventBus events trigger a full reload
 * or a rebind of the visible rows.
 */
package com.zentezo.zalnera.search.ui.live.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.ListSmallTextItemModel
import com.zentezo.zalnera.search.bean.UserFansSearchItem
import com.zentezo.zalnera.search.ui.live.provider.LiveRoomUserFansItemViewProvider
import com.zentezo.zalnera.search.ui.provider.ListSmallTextItemProvider
import com.zentezo.zalnera.search.ui.provider.UserFansSearchEditorBarProvider
import com.zentezo.zalnera.search.ui.view.LiveRoomUserFansItem
import com.zentezo.zalnera.search.util.UserFollowPreferences
import com.zalnera.base.ext.getItemVisibleRange
import com.zalnera.base.ext.isDestroy
import com.zalnera.base.ext.isNull
import com.zalnera.base.utils.bindView
import com.zalnera.common.events.UserNoteUpdateEvent
import com.zalnera.common.mvvm.v2.helper.getModels
import com.zalnera.common.network.common.viewmodel.UserRelationViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.component.ui.widget.PPEmptyView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.events.live.LiveSubscribeSuccessEvent
import com.dorvinia.cylavik.common.base.models.bean.HomeEndItemModel
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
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

/**
 * Passed as the listener to LiveRoomUserFansItemViewProvider, so row taps and chat-button taps
 * arrive in onUserFansItemClick and onUserFansChatBtnClick.
 */
class FollowAndFansFragment : BaseFragment(), LiveRoomUserFansItem.OnUserFansItemClickListener {
    private var userId: Long = 0L
    /**
     * 1 selects the follow list, with its titles and recent section; 2 selects the fans list. The
     * value is also stamped on every loaded bean through setRelationType.
     */
    private var listType: Int = 0

    private var showSearchEditor: Boolean = false
    private var showRelationView: Boolean = false

    private var searchEditorBarProvider: UserFansSearchEditorBarProvider? = null

    private var adapter: LZMultiTypeAdapter? = null
    /**
     * Copied from the view model on each successful response, and decides whether load-more stays
     * enabled and whether endItem closes the list. A failed response keeps the previous value.
     */
    private var lastPage: Boolean = false

    private var searchItem: UserFansSearchItem? = null
    /**
     * True while dataList begins with the most-visited title and its beans. loadRecentUsers relies
     * on it to strip the old section before inserting a new one, and appendUserList uses it to pad
     * the all-follow title.
     */
    private var hasRecentSection = false

    private val refreshLayoutProperty = bindView<SmartRefreshLayout>(R.id.refreshLayout)
    private val recyclerViewProperty = bindView<RecyclerView>(R.id.recyclerView)
    private val emptyViewProperty = bindView<PPEmptyView>(R.id.empty_my_fans_view)
    private val refreshLayout by refreshLayoutProperty
    private val recyclerView by recyclerViewProperty
    private val empty_my_fans_view by emptyViewProperty

    /**
     * One instance reused as the list footer: appended when the last page arrives, removed when a
     * later page is not the last.
     */
    private val endItem = HomeEndItemModel()
    /**
     * Handed directly to the adapter, so every change here shows only after a notify call. It
     * mixes titles, the search item, user beans and the footer.
     */
    private val dataList = LinkedList<Item>()

    /**
     * Set by requestUserRelation and read by the observer, which sees only the type of the most
     * recent request.
     */
    private var refreshType = 1

    private val mUserRelationViewModel: UserRelationViewModel by lazy { getModels(UserRelationViewModel::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.search_fragment_fans
    }

    companion object {
        /**
         * Stores the parameters under the keys that onReadArguments reads back.
         */
        fun newInstance(uid: Long, listType: Int, showSearchEditor: Boolean, showRelation: Boolean): FollowAndFansFragment {
            val fragment = FollowAndFansFragment()

            val params = Bundle()
            params.putLong("user_id", uid)
            params.putInt("user_list_type", listType)
            params.putBoolean("show_search_editor", showSearchEditor)
            params.putBoolean("show_relation_view", showRelation)
            fragment.arguments = params

            return fragment
        }
    }

    override fun initWidgets() {
        super.initWidgets()

        // Tied to the view lifecycle, so emissions stop when the view is destroyed.
        mUserRelationViewModel.getUserRelationLiveData().observe(
            viewLifecycleOwner,
            list@{
                try {
                    // The header or footer animation is stopped first, so it ends even when the
                    // response is null or failed, or when the processing below throws.
                    if (refreshType == 1) {
                        refreshLayout.finishRefresh()
                    } else if (refreshType == 2) {
                        refreshLayout.finishLoadMore()
                    }

                    it?.let {
                        if (mUserRelationViewModel.responseCode == 0) {
                            val isFirstBatch = refreshType == 1
                            // A first page replaces everything: clear the list, rebuild the recent
                            // section (nothing is stripped, since resetList cleared
                            // hasRecentSection), then append the users after it.
                            if (isFirstBatch) {
                                resetList()
                                loadRecentUsers()
                            }

                            lastPage = mUserRelationViewModel.isLastPage
                            appendUserList(isFirstBatch, it)
                        } else {
                            // On failure, an empty list is passed so that load-more enablement and
                            // the empty view are re-evaluated while the existing rows stay.
                            appendUserList(false, ArrayList())
                        }
                    }
                } catch (e: Exception) {
                    Logz.e(e)
                }
            }
        )
    }

    override fun setupContent() {

    }

    private fun appendUserList(isFirstBatch: Boolean, userPlusList: List<UserFansFollowBean>) {
        // Load-more is toggled even for an empty batch.
        refreshLayout.setEnableLoadMore(!lastPage)

        if (userPlusList.isNotEmpty()) {
            // The all-follow title heads only the first page of the follow list. When a recent
            // section sits above it, 8 of top padding separates the two.
            if (isFirstBatch && listType == 1) {
                val model = ListSmallTextItemModel()
                model.leftText = getString(R.string.all_follow)
                model.layoutConfig.setLeft(16)
                model.layoutConfig.setPaddingLeft(10)
                if (hasRecentSection) {
                    model.layoutConfig.setPaddingTop(8)
                }
                dataList.add(model)
            }

            val size = userPlusList.size
            for (i in 0 until size) {
                val userPlus = userPlusList[i]
                userPlus.setRelationType(listType)
                dataList.add(userPlus)
            }

            if (lastPage) {
                this.dataList.add(endItem)
            } else if (dataList.contains(endItem)) {
                dataList.remove(endItem)
            }

            // A full notify is used because the list may have been rebuilt from scratch.
            adapter?.notifyDataSetChanged()
            updateEmptyState()
        } else {
            // An empty batch adds nothing. The empty view appears only if dataList is also empty,
            // so a recent section on its own keeps the list visible.
            updateEmptyState()
        }
    }

    override fun initView(view: View) {
        val listTitleItemProvider = ListSmallTextItemProvider()
        val liveRoomUserFollowItemProvider =
            LiveRoomUserFansItemViewProvider(this, showRelationView)
        searchEditorBarProvider = UserFansSearchEditorBarProvider()

        adapter = LZMultiTypeAdapter(dataList)
        adapter?.register(ListSmallTextItemModel::class.java, listTitleItemProvider)
        adapter?.register(UserFansFollowBean::class.java, liveRoomUserFollowItemProvider)
        adapter?.register(HomeEndItemModel::class.java, HomeHolderLastItemProvider())

        // The search bar type is registered only for the follow list with the editor enabled,
        // matching the only case where resetList inserts searchItem.
        if (listType == 1 && showSearchEditor) {
            adapter?.register(UserFansSearchItem::class.java, searchEditorBarProvider!!)
        }

        val header = ClassicsHeader(context)
        val footer = ClassicsFooter(context)
        refreshLayout.setRefreshHeader(header)
        refreshLayout.setRefreshFooter(footer)
        refreshLayout.setOnRefreshListener {
            onRefreshAction(it)
        }
        refreshLayout.setOnLoadMoreListener {
            onLoadMoreAction(it)
        }

        recyclerView.isNestedScrollingEnabled = false
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

    override fun onFirstVisible() {
        super.onFirstVisible()

        // The first page is requested when the fragment first becomes visible, not when it is
        // created.
        requestUserRelation(1)
    }

    private fun onRefreshAction(layout: RefreshLayout) {
        requestUserRelation(1)
    }

    /**
     * The search item is re-added at the head only when the editor is on. hasRecentSection is
     * cleared because the recent rows went away with the clear.
     */
    private fun resetList() {
        dataList.clear()
        if (listType == 1) {
            if (showSearchEditor && searchItem != null) {
                dataList.add(searchItem!!)
            }
        }
        hasRecentSection = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code used in onUserFansItemClick, so returning from a user page
        // rebuilds the recent section with the updated visit order.
        if (requestCode == 100) {
            loadRecentUsers()
        }
    }

    /**
     * 加载最近访问用户
     */
    private fun loadRecentUsers() {
        try {
            if (listType != 1) {
                return
            }
            if (!LoginUserInfoUtil.isLoggedIn()) {
                return
            }

            // Strips the old section: index 0 is the most-visited title, followed by every leading
            // bean up to the all-follow title.
            if (hasRecentSection) {
                if (dataList.size >= 1) {
                    dataList.removeAt(0)
                }
                while (dataList.size >= 1 && dataList[0] is UserFansFollowBean) {
                    dataList.removeAt(0)
                }
            }

            val userIdList = UserFollowPreferences.getInstance()
                .getMostVisitFollows(LoginUserInfoUtil.getUserId())
            if (userIdList.isNotEmpty()) {
                // The title goes in at 0 and the beans at 1 onward, in stored order. Example:
                // three ids give the title at 0 and beans at 1–3, leaving listIndex at 4.
                var listIndex = 1
                val titleModel = ListSmallTextItemModel()
                titleModel.leftText = getString(R.string.most_visit)
                titleModel.layoutConfig.setLeft(16)
                dataList.add(0, titleModel)

                val service = ModuleServiceUtil.HostService.hostModuleDBService
                val userPlusStorage = service.userPlusStorage
                val userRelationStorage = service.userRelationStorage
                for (userId in userIdList) {
                    val userFansFollowBean = UserFansFollowBean()
                    userFansFollowBean.userPlus = userPlusStorage.getUserPlus(userId)
                    userFansFollowBean.usersRelation =
                        userRelationStorage.getRelation(userId, LoginUserInfoUtil.getUserId())
                    userFansFollowBean.type = 1
                    dataList.add(listIndex, userFansFollowBean)
                    listIndex += 1
                }

                // dataList[listIndex - 1] is the last recent bean (index 3 in the example) and
                // gets bottom padding. dataList[4] gets top padding only if it is the all-follow
                // title and no section existed before, because an earlier section already padded
                // it.
                val lastFollow = dataList[listIndex - 1]
                if (lastFollow is UserFansFollowBean) {
                    lastFollow.layoutConfig.setPaddingBottom(20)
                }
                val nextItem = if (dataList.size > listIndex) dataList[listIndex] else null
                if (!hasRecentSection && nextItem is ListSmallTextItemModel) {
                    nextItem.layoutConfig.setPaddingTop(8)
                }
                hasRecentSection = true
            } else {
                // With no stored visits, any old section was already removed above.
                hasRecentSection = false
            }

            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            Logz.e(e)
        }
    }

    private fun onLoadMoreAction(layout: RefreshLayout) {
        requestUserRelation(2)
    }

    private fun requestUserRelation(freshType: Int) {
        refreshType = freshType
        // The first argument asks for the first page on refresh and the following page on
        // load-more.
        mUserRelationViewModel.requestUserRelation(
            freshType == 1,
            userId,
            listType,
            20,
            true
        )
    }

    private fun updateEmptyState() {
        // The whole refresh layout is hidden when empty, so pull-to-refresh is unavailable until a
        // later reload fills the list.
        if (dataList.size == 0) {
            empty_my_fans_view.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
            // The hint shows the fans text for listType 2 and the follow text for any other value.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleLiveMessageSubscribeSuccessEvent(event: LiveSubscribeSuccessEvent?) {
        Logz.d("handleLiveMessageSubscribeSuccessEvent")
        if (event == null) {
            return
        }

        // An event without a user id is ignored. Otherwise the whole list reloads from the first
        // page.
        if (event.userId == 0L) {
            return
        }
        requestUserRelation(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onReadArguments.
        EventBus.getDefault().unregister(this)
    }

    override fun onUserFansItemClick(fansData: UserFansFollowBean?) {
        if (fansData == null) return
        if (fansData.getUserPlus() != null && fansData.getUserPlus().user != null) {
            val user = fansData.getUserPlus().user
            user?.let {
                val intent = ModuleServiceUtil.UserService.userModuleService
                    .startUserPlusIntent(context, user.userId, "livehome")
                // Opened for a result so that onActivityResult can rebuild the recent section on
                // return.
                startActivityForResult(intent, 100)

                // Fans clicks are only reported. Follow clicks also record the visit, so the user
                // can move up in the most-visited section when it is rebuilt.
                if (listType == 2) {
                    UmsAgent.d(context, "EVENT_FANS_USER_CLICK")
                } else {
                    UserFollowPreferences.getInstance()
                        .addMostVisitFollow(LoginUserInfoUtil.getUserId(), user.userId)

                    // loadRecentUsers sets type 1 on the beans it builds; clicks on beans with
                    // that type are reported as recent clicks.
                    if (fansData.type == 1) {
                        UmsAgent.d(context, "EVENT_FOLLOW_USER_RECENT_CLICK")
                    } else {
                        UmsAgent.d(context, "EVENT_FOLLOW_USER_CLICK")
                    }
                }
            }

        }
    }

    override fun onUserFansChatBtnClick(userFansFollowBean: UserFansFollowBean?) {
        if (userFansFollowBean != null && userFansFollowBean.getUserPlus() != null && userFansFollowBean.getUserPlus().user != null) {
            ModuleServiceUtil.SocialService.socialModuleService.startLiveRoomChatActivity(
                context,
                userFansFollowBean.getUserPlus().user.userId,
                "others"
            )
            // The analytics label follows the list: the follow label for listType 1, the fans
            // label for anything else.
            if (listType == 1) {
                CobubEventUtils.reportFindFriendsMessage(
                    context,
                    getString(R.string.followLabel)
                )
            } else {
                CobubEventUtils.reportFindFriendsMessage(
                    context,
                    getString(R.string.fansLabel)
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserNoteUpdateEvent(event: UserNoteUpdateEvent) {
        // Rebinds only the visible rows so that updated notes show without refetching.
        refreshVisibleItems()
    }

    private fun refreshVisibleItems() {
        var firstVisibleItem = -1
        var lastVisibleItem = -1
        // Returns early when the host activity is gone, so no views are touched after teardown.
        if (activity.isNull() || activity?.isDestroy() == true) {
            return
        }

        val visibleItemRange = recyclerView.getItemVisibleRange()
        if (null != visibleItemRange) {
            firstVisibleItem = visibleItemRange.first
            lastVisibleItem = visibleItemRange.second
        }
        val sumItem = adapter?.itemCount ?: 0
        // Example: visible range 3–7 with 10 items notifies 5 items from 3. A missing range leaves
        // first at -1, which fails the check and skips the update.
        if (firstVisibleItem in 0 until sumItem && lastVisibleItem < sumItem) {
            val count = lastVisibleItem - firstVisibleItem + 1
            adapter?.notifyItemRangeChanged(firstVisibleItem, count)
        }
    }

    override fun onReadArguments(savedInstanceState: Bundle?) {
        super.onReadArguments(savedInstanceState)

        val arguments = arguments
        if (arguments != null) {
            userId = arguments.getLong("user_id", 0)
            listType = arguments.getInt("user_list_type")
            // showSearchEditor is set to false here whatever argument was passed, so the search
            // bar is never registered or inserted.
            showSearchEditor = false
            showRelationView = arguments.getBoolean("show_relation_view")
        }
        // Created even when arguments are missing, using the defaults userId 0 and listType 0.
        this.searchItem = UserFansSearchItem(userId, listType)
        // EventBus throws on a second registration of the same subscriber, so the check guards
        // against arguments being read again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
