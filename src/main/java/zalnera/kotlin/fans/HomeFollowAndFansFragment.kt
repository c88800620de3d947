/*
 * Shows one user's follow list or fan list in a pull-to-refresh RecyclerView and loads it from the
 * server twenty rows at a time. requestPage builds a FansListScene and sends it on the shared
 * net-scene queue. end takes the reply for op 12339, then rebuilds or extends the shared items
 * list and updates the adapter and the empty view. On the follow list, when a session exists,
 * addRecentVisits keeps a block of recently visited users at the top of items. Broadcasts,
 * EventBus events, visibility and tab changes reload the first page, and an unfollow broadcast
 * removes matching rows in place; initArguments must run before initViews, because the binders and
 * the first request read the fields it fills.
 */
package zalnera.kotlin.fans

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import android.view.View

import com.google.protobuf.GeneratedMessageLite
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.R
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.CylaVikCore
import com.dorvinia.cylavik.EventReporter
import com.dorvinia.cylavik.activities.profile.localdata.RecentVisitorStore
import com.dorvinia.cylavik.activities.profile.models.FollowSearchParams
import com.dorvinia.cylavik.activities.profile.models.SectionHeaderModel
import com.dorvinia.cylavik.activities.profile.views.SearchHeaderViewProvider
import com.dorvinia.cylavik.activities.profile.views.SectionHeaderViewBinder
import com.zentezo.zalnera.live.service.common.event.LiveSubscribeEvent
import com.dorvinia.cylavik.common.base.models.bean.HomeEndItemModel
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.adapters.MultiTypeListAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.EndItemViewBinder
import com.dorvinia.cylavik.common.network.scenes.FansListScene
import com.dorvinia.cylavik.common.network.serverpackets.ITResponsePPRelatedUserList
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper

import java.util.LinkedList

import kotlinx.android.synthetic.main.fragment_fans_home_follows.*

import me.drakeet.multitype.Item

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zalnera.kotlin.fans.providers.HomeFansItem
import zalnera.kotlin.fans.providers.HomeFansItemViewBinder

/**
 * Implements ITNetSceneEnd so the queue calls end for finished scenes, and the item click listener
 * so the row binder calls back into this fragment.
 */
class HomeFollowAndFansFragment : BaseWrapperFragment(), ITNetSceneEnd<GeneratedMessageLite>, HomeFansItem.OnUserFansItemClickListener {

    /**
     * Owner of the list being shown: it is sent with every FansListScene and compared with the
     * session uid in isSelfProfile. It stays 0 when the bundle lacks the key.
     */
    private var userId: Long = 0
    /**
     * 列表的类型：关注或粉丝
     */
    private var userListType: Int = 0

    /**
     * 是否展示搜索框,默认不展示
     */
    private var showVisitHeader: Boolean = false
    /**
     * Handed to HomeFansItemViewBinder once, in initViews, so later changes do not reach the
     * binder.
     */
    private var showRelationView: Boolean = false

    private var visitHeaderProvider: SearchHeaderViewProvider? = null

    private var adapter: MultiTypeListAdapter? = null
    /**
     * Set by requestPage and cleared by end only when the reply to the current request arrives;
     * onTagChange skips reloading while it is true.
     */
    private var isLoading = false

    /**
     * Latest scene sent. end compares finished scenes with this exact instance, so replies to
     * cancelled or replaced requests are dropped.
     */
    private var request: FansListScene? = null
    private var isLastPage: Boolean = false
    /**
     * Rebuilt in onVisible; clearList puts it back at index 0 only on the follow list with the
     * search header shown.
     */
    private var visitHeaderItem: FollowSearchParams? = null


    /**
     * True while items starts with a recent-visits block, so addRecentVisits knows to strip the
     * old block before inserting a fresh one.
     */
    private var hasRecentVisits: Boolean = false


    /**
     * Read once at construction; the !! throws if account storage is not ready yet.
     */
    private val sessionDBHelper: SessionDBHelper = CylaVikCore.getAccountStorage()!!.session


    private var receiver: FollowUserSceneReceiver? = null

    /**
     * The same instance is appended and later found and removed by addUsers, so it must not be
     * replaced between pages.
     */
    private var endItem: HomeEndItemModel = HomeEndItemModel()
    /**
     * Backing list shared with the adapter; every change to it is followed by
     * notifyDataSetChanged.
     */
    private val items = LinkedList<Item>()

    /**
     * 1 means a fresh first page and 2 means load-more. requestPage sets it and end reads it to
     * decide whether to clear the list.
     */
    private var refreshType:Int = 1

    /**
     * Paging cursor. A first page sends it empty, and each successful reply replaces it with the
     * server's value for the next load-more.
     */
    private var performanceId:String = "";

    /**
     * Opens a private chat only when the bean, its user plus and its user are all non-null, then
     * reports the select event with the label of the current list.
     */
    override fun onUserFansChatBtnClick(userFansFollowBean: UserFansFollowBean?) {
        if(userFansFollowBean!=null&&userFansFollowBean.userPlus!=null&&userFansFollowBean.userPlus.user!=null){
            ModuleServiceUtil.SocialService.instance.startPrivateChatActivity(context,userFansFollowBean.userPlus.user.userId,0)
            if (userListType == FansListScene.TYPE_FOLLOW) {
                EventReporter.onSelectReport(context, this.getString(R.string.followLabel))
            } else {
                EventReporter.onSelectReport(context, this.getString(R.string.fansLabel))
            }
        }
    }

    /**
     * Reacts only to the current request with op 12339. The reply is parsed only when errType is 0
     * or 4 and errCode is below 246. rcode 0 applies the page, rcode 1 leaves the list as it is,
     * and any other rcode calls addUsers with an empty list, which only refreshes the empty view.
     * Cast or parse failures are logged, not thrown.
     */
    override fun end(errType: Int, errCode: Int, errMsg: String?, netSceneBase: ITNetSceneBase<GeneratedMessageLite>?) {
        if(request === netSceneBase){
            val realOp = netSceneBase?.op
            if(realOp!=null&&realOp==12339){
                isLoading = false
                // refreshType says which indicator to stop: 1 is pull-to-refresh and 2
                // is load-more. This runs before the error and rcode are checked, so the
                // spinner stops even when the request fails or the reply has no rcode.
                if(refreshType == 1){
                    refreshLayout?.finishRefresh()
                }else if(refreshType == 2){
                    refreshLayout?.finishLoadMore()
                }
                if (errType == 0 || errType == 4) {
                    if (errCode < 246) {
                        try {
                            val response = (netSceneBase as FansListScene).reqResp.response as ITResponsePPRelatedUserList
                            val pbResp = response.pbResp
                            if (pbResp != null && pbResp.hasRcode()) {
                                when (pbResp.rcode) {
                                    0 -> {
                                        // On a first page the list is cleared and the recent block
                                        // rebuilt before the new rows are appended, so server rows
                                        // always follow the block.
                                        val clean = refreshType == 1
                                        if (clean) {
                                            clearList()
                                            addRecentVisits()
                                        }
                                        isLastPage = pbResp.isLastpage
                                        val usersList: List<ZalneRaBusiness.ppUserPlus> = pbResp.usersList
                                        addUsers(clean, usersList)
                                        // Stored after the rows are added; the next requestPage(2)
                                        // sends this cursor.
                                        performanceId = pbResp.performanceId
                                    }
                                    1 -> {
                                    }
                                    else -> {
                                        addUsers(false, ArrayList<ZalneRaBusiness.ppUserPlus>())
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Logz.e(e)
                        }

                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // onCreate on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Restores the search header item for the follow list when that header is shown. It resets
     * hasRecentVisits because the old block is gone.
     */
    private fun clearList() {
        items.clear()
        visitHeaderItem?.let {
            if (userListType == FansListScene.TYPE_FOLLOW && showVisitHeader)
                items.add(it)
        }
        hasRecentVisits = false
    }

    /**
     * Rebuilds the recent-visits block for the follow list when a session exists. An old block is
     * removed first: the item at index 0, which is its section header, then every leading
     * UserFansFollowBean. A new header is inserted at index 0 and one bean per stored id from
     * index 1. Example: ids [7, 9] give header, 7, 9, then the rest of the list. Runs after each
     * first page and again on return from a profile.
     */
    private fun addRecentVisits() {
        try {
            if (userListType == FansListScene.TYPE_FOLLOW) {
                if (sessionDBHelper.hasSession()) {
                    if (hasRecentVisits) {
                        if (items.size >= 1) items.removeAt(0)
                        while (items.size >= 1 && items[0] is UserFansFollowBean) {
                            items.removeAt(0)
                        }
                    }

                    val recentVisitorStore = RecentVisitorStore.getInstance()
                    // The ids are keyed by the session uid, not by userId.
                    val usersRecord = recentVisitorStore.getRecentUserIds(sessionDBHelper.getSessionUid())
                    if (usersRecord.isNotEmpty()) {

                        val sectionHeaderModel = SectionHeaderModel()
                        sectionHeaderModel.title = getString(R.string.most_visit)
                        sectionHeaderModel.layoutConfig.topPadding = 16
                        items.add(0, sectionHeaderModel)


                        val userRepository = CylaVikCore.getAccountStorage()!!.getUserPlusStorage()
                        val uRRepository = CylaVikCore.getAccountStorage()!!.getUsersRelationStorage()
                        var index = 1

                        for (userId in usersRecord) {
                            val bean = UserFansFollowBean()
                            val userPlus = userRepository.getUserPlus(userId)
                            bean.userPlus = (userPlus)
                            bean.usersRelation = (uRRepository.getUsersRelation(userId, sessionDBHelper.getSessionUid()))
                            // type 1 marks a recent-visit row; onUserFansItemClick reads it to
                            // pick the analytics event.
                            bean.type=(1)
                            items.add(index, bean)
                            index++
                        }
                        val lastIndex = index - 1
                        val lastBean = items[lastIndex]
                        val isUserFollow = lastBean is UserFansFollowBean
                        hasRecentVisits = true
                    } else {
                        hasRecentVisits = false
                    }
                    // Notifies even when no ids were stored, since an old block may have been
                    // removed above.
                    adapter?.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            Logz.e(e)
        }

    }

    /**
     * Appends one row per server user and then settles the footer. On a fresh follow page it first
     * adds the all-follow section header. An empty list adds nothing and only updates the empty
     * view, so the load-more state and footer stay as they were.
     */
    private fun addUsers(clean: Boolean, usersList: List<ZalneRaBusiness.ppUserPlus>) {
        if (usersList.isNotEmpty()) {
            if (clean && userListType == FansListScene.TYPE_FOLLOW) {
                val sectionHeaderModel = SectionHeaderModel()
                sectionHeaderModel.title = getString(R.string.all_follow)
                sectionHeaderModel.layoutConfig.topPadding = 16
                items.add(sectionHeaderModel)
            }
            for (index in usersList.indices) {
                val userPlus = usersList[index]
                val userFansFollowBean = UserFansFollowBean()
                userFansFollowBean.relationType = (userListType)
                userFansFollowBean.userPlus = (PPUserPlus.toUserPlus(userPlus))
                items.add(userFansFollowBean)
            }
            // Reads isLastPage, which end sets just before calling here. On the last page
            // load-more is turned off and the end item appended; otherwise any earlier end item is
            // removed.
            refreshLayout.setEnableLoadMore(!isLastPage)
            if (isLastPage) {
                items.add(endItem)
            } else {
                if (items.contains(endItem)) items.remove(endItem)
            }
            adapter?.notifyDataSetChanged()
            updateEmptyView()
        } else {
            updateEmptyView()
        }
    }

    /**
     * Switches between the refresh layout and the empty view by whether items is empty. Only the
     * fans type gets the fans text; every other type gets the follow text.
     */
    private fun updateEmptyView() {
        if (items.size == 0) {
            empty_my_fans_view.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE

            if (userListType == FansListScene.TYPE_FANS) {
                my_fans_empty.setText(R.string.my_fans_is_empty)
            } else {
                my_fans_empty.setText(R.string.my_follow_is_empty)
            }
        } else {
            refreshLayout.visibility = View.VISIBLE
            empty_my_fans_view.visibility = View.GONE
        }
    }

    /**
     * Opens the profile with request code 100, so onActivityResult can rebuild the recent block.
     * On the follow list it also records the user as recently visited under the session uid. It
     * picks the event by the row's type: 1 means a recent-visit row, and any other value a normal
     * row.
     */
    override fun onUserFansItemClick(fansData: UserFansFollowBean?) {

        if(fansData!=null&&fansData.userPlus!=null&&fansData.userPlus.user!=null){
            val simpleUser = fansData.userPlus.user
            if (simpleUser != null) {
                startActivityForResult(UserProfileUserPlusHomeActivity.intentFor(context, simpleUser.userId, "livehome"), 100)
                if (userListType == FansListScene.TYPE_FANS) {
                    UmsAgent.onEvent(context, "EVENT_FANS_USER_CLICK")
                } else {
                    val recentVisitorStore = RecentVisitorStore.getInstance()
                    recentVisitorStore.addRecentUser(sessionDBHelper.getSessionUid(), simpleUser.userId)
                    if (fansData.type == 1) {
                        UmsAgent.onEvent(context, "EVENT_FOLLOW_USER_RECENT_CLICK")
                    } else {
                        UmsAgent.onEvent(context, "EVENT_FOLLOW_USER_CLICK")
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fans_home_follows
    }

    override fun initArguments() {
        super.initArguments()

        if (arguments != null) {
            userId = arguments!!.getLong("user_id", 0)
            // getInt returns 0 when the key is missing.
            userListType = arguments!!.getInt("user_list_type")
            showVisitHeader =false
            showRelationView = arguments!!.getBoolean("show_relation_view")
        }
        // isSelfProfile reads userId, so it must come after the bundle is parsed. Even without
        // arguments, a self profile forces showRelationView to true.
        if (isSelfProfile) {

            showRelationView = true
        }
    }

    /**
     * Registers one binder per item class and wires pull-to-refresh to requestPage(1) and
     * load-more to requestPage(2). It then attaches the adapter, registers the end listener and
     * the receiver, and asks for the first page.
     */
    override fun initViews(view: View?) {
        super.initViews(view)

        val sectionHeaderViewBinder = SectionHeaderViewBinder()
        val userItemViewBinder = HomeFansItemViewBinder(this, showRelationView)
        visitHeaderProvider = SearchHeaderViewProvider()
        // The adapter wraps this same items instance, so edits to items show up after a notify.
        adapter = MultiTypeListAdapter(items)
        adapter!!.register(SectionHeaderModel::class.java, sectionHeaderViewBinder)
        adapter!!.register(UserFansFollowBean::class.java, userItemViewBinder)
        adapter!!.register(HomeEndItemModel::class.java, EndItemViewBinder())
        // Registered under the same condition clearList uses when it adds FollowSearchParams, so
        // that item never reaches the adapter without a binder.
        if (userListType == FansListScene.TYPE_FOLLOW && showVisitHeader) {
            adapter!!.register(FollowSearchParams::class.java, visitHeaderProvider!!)
        }

        val header = ClassicsHeader(context)
        val footer = ClassicsFooter(context)
        context?.let { header.c(ContextCompat.getColor(it, R.color.black)) }
        refreshLayout.setRefreshHeader(header)
        refreshLayout.setRefreshFooter(footer)
        refreshLayout.setOnRefreshListener {
            Logz.i("setOnRefreshListener.....")
            requestPage(1)
        }
        refreshLayout.setOnLoadMoreListener {
            Logz.i("setOnLoadMoreListener.....")
            requestPage(2)
        }


        val mRecyclerView = recyclerView
        mRecyclerView.setNestedScrollingEnabled(false)
        (mRecyclerView.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        mRecyclerView.setLayoutManager(LinearLayoutManager(context))
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.setNestedScrollingEnabled(false)
        mRecyclerView.setAdapter(adapter)

        val netSceneQueue = CylaVikCore.getNetSceneQueue()!!
        val filter = IntentFilter("com.dorvinia.cylavik.follow.receiver")
        filter.addAction("com.dorvinia.cylavik.cancel.receiver")
        // This listener and the broadcast receiver are both added once per fragment and
        // released in onDestroy.
        if (receiver == null) {
            netSceneQueue.addNetSceneEndListener(12339, this)
            receiver = FollowUserSceneReceiver()
            activity?.registerReceiver(receiver, filter)
        }
        requestPage(1)
    }

    override fun onReset() {
        super.onReset()
    }

    /**
     * Cancels any scene still in flight and sends a new one for 20 users. A first page clears
     * performanceId so the server starts from the top, while load-more reuses the cursor stored by
     * end. Because request is replaced, end ignores a late reply to the old scene.
     */
    private fun requestPage(type: Int) {
        isLoading = true
        refreshType = type;
        if(refreshType == 1){
            performanceId = "";
        }
        if (request != null) {
            val netSceneQueue = CylaVikCore.getNetSceneQueue()!!
            netSceneQueue.cancel(request)
        }
        request = FansListScene(userId, userListType, 20, performanceId)
        val netSceneQueue = CylaVikCore.getNetSceneQueue()!!
        netSceneQueue.send(request)
    }

    override fun onInvisible() {
        super.onInvisible()
    }

    override fun onVisible() {
        super.onVisible()
        // Rebuilt here with the current userId and list type before the first page reloads;
        // clearList then uses it.
        visitHeaderItem = FollowSearchParams(userId, userListType)
        // Reloads every time the fragment becomes visible. If initViews has just sent a request
        // too, this call cancels it.
        requestPage(1)
    }

    /**
     * True only when a locally stored user for userId exists and its id equals the session uid; an
     * unknown user counts as not self.
     */
    private val isSelfProfile: Boolean
        get() {
            val userStorage = CylaVikCore.getAccountStorage()!!.getUserStorage()
            val user = userStorage.getUser(userId)
            val sessionDBHelper = CylaVikCore.getAccountStorage()!!.session
            return if (user != null && user.id == sessionDBHelper.getSessionUid()) {
                true
            } else false
        }

    /**
     * Undoes the receiver, EventBus and end-listener registrations made in onCreate and initViews.
     */
    override fun onDestroy() {
        if (receiver != null) {
            context?.unregisterReceiver(receiver)
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        val netSceneQueue = CylaVikCore.getNetSceneQueue()!!
        netSceneQueue.removeNetSceneEndListener(12339, this)
    }


    // 从用户主页返回后刷新最近访问
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The result code is not checked, so the block is rebuilt however the profile screen
            // was closed.
            100 -> addRecentVisits()
            else -> {
            }
        }
    }

    /**
     * Delivered on the main thread, so requestPage and list changes run there. Events whose liveId
     * is 0 cause no reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleLiveMessageSubscribeSuccessEvent(liveSubscribeEvent: LiveSubscribeEvent?) {
        Logz.i("handleLiveMessageSubscribeSuccessEvent")
        liveSubscribeEvent?.let {
            if (it.liveId != 0L) {
               requestPage(1)
            }
        }
    }

    /**
     * Reloads the first page unless a request is still in flight or the fragment is not attached
     * to its host.
     */
    fun onTagChange(needRefresh: Boolean) {
        Logz.d("onTagChange.....needRefresh = %s", needRefresh)
        if (isLoading) {
            Logz.d("onTagChange.....isLoadingData = %s", isLoading)
            return
        } else if (!isAdded) {
            Logz.d("onTagChange.....isAdded = %s", isAdded)
            return
        }
        requestPage(1)
    }

    /**
     * Inner class so it can reach items, adapter and requestPage. Broadcasts with no action or an
     * id of 0 are ignored. A follow broadcast reloads the first page, and a cancel broadcast
     * removes that user's rows locally with no request.
     */
    inner class FollowUserSceneReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            if(intent!=null){
                val action = intent.action
                val id = intent.getLongExtra("id", 0)
                if (!StringUtils.isNullOrEmpty(intent.action) && id != 0L) {
                    if (action == "com.dorvinia.cylavik.follow.receiver") {
                        requestPage(1)
                    } else if (action == "com.dorvinia.cylavik.cancel.receiver") {
                        if (!items.isEmpty()) {
                            // The scan runs from the bottom up to index 0 and removes every
                            // row of that user, in recent visits and in the full list alike.
                            for (i in items.size - 1 downTo 0) {
                                val `object` = items[i]
                                if (`object` is UserFansFollowBean) {
                                    if (`object`.userPlus?.user?.userId == id) {
                                        items.removeAt(i)
                                    }
                                }
                            }
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }

        }
    }

    /**
     * Builds the fragment with a bundle whose user_id, user_list_type and show_relation_view keys
     * are read back in initArguments.
     */
    companion object Factory {
        fun newInstance(userId: Long, userListType: Int, showSearchHeader: Boolean,  showRelationView: Boolean): HomeFollowAndFansFragment {
            val fragment = HomeFollowAndFansFragment()
            val bundle = Bundle()
            bundle.putLong("user_id", userId)
            bundle.putInt("user_list_type", userListType)
            bundle.putBoolean("show_search_editor", showSearchHeader)
            bundle.putBoolean("show_relation_view", showRelationView)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
