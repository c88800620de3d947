/*
 * Shows a paged list of users tied to one user, either the users they follow or their fans
 * depending on the list type, inside a pull-to-refresh, load-more RecyclerView. initData reads the
 * fragment arguments and initView builds the multi-type adapter, registers the network end
 * listener and a broadcast receiver; onLazyLoad then sends the first FansListScene. end() turns
 * the current scene's reply into rows in mItems, the one list that the adapter, the receiver and
 * the EventBus handler all read and change. Paging follows a server cursor, performanceId, which
 * is cleared for page 1 and replaced after each successful reply. Follow lists can also begin with
 * a recent-visitors section built from RecentVisitorStore.
 */
package zalnera.kotlin.search.views.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import android.view.Gravity
import android.view.View

import com.google.protobuf.GeneratedMessageLite
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.R
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.CylaVikCore
import com.dorvinia.cylavik.EventReporter
import com.dorvinia.cylavik.activities.profile.models.FollowSearchParams
import com.dorvinia.cylavik.activities.profile.models.SectionHeaderModel
import com.dorvinia.cylavik.activities.profile.localdata.RecentVisitorStore
import com.dorvinia.cylavik.activities.profile.views.LiveRoomUserFansItem
import com.dorvinia.cylavik.activities.profile.views.SearchHeaderViewProvider
import com.dorvinia.cylavik.activities.profile.views.SectionHeaderViewProvider
import com.zentezo.zalnera.search.ui.follow.provider.UserFansItemViewProvider
import com.dorvinia.cylavik.common.network.scene.FansListScene
import com.dorvinia.cylavik.common.network.serverpackets.ITResponsePPRelatedUserList
import com.zentezo.zalnera.live.service.common.event.LiveSubscribeEvent
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.adapters.LzMultiTypeAdapter
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper

import java.util.LinkedList

import kotlinx.android.synthetic.main.fragment_fans.*

import me.drakeet.multitype.Item

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 粉丝列表
 */
class FollowAndFansFragment : BaseWrapperFragment(), LiveRoomUserFansItem.OnUserFansItemClickListener, ITNetSceneEnd<GeneratedMessageLite> {
    companion object {
        /**
         * 新建一个对象，并把相关的参数都传进来
         *
         * @param userId          用户id
         * @param listType        列表类型
         * @param showSearchInput 是否显示输入框
         * @param hasRelation     是否显示关系视图
         */
        fun newInstance(userId: Long, listType: Int, showSearchInput: Boolean, hasRelation: Boolean): FollowAndFansFragment {
            val fragment = FollowAndFansFragment()
            val bundle = Bundle()
            // These keys must match the ones initData reads back; a renamed key silently falls
            // back to the default value there.
            bundle.putLong("user_id", userId)
            bundle.putInt("user_list_type", listType)
            bundle.putBoolean("show_search_editor", showSearchInput)
            bundle.putBoolean("show_relation_view", hasRelation)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The layout supplies the views reached through synthetic properties
     * (my_funs_list_refresh_recycler_layout, load_view, empty_my_fans_view, my_fans_empty); they
     * resolve only once the view exists.
     */
    override fun getLayoutId(): Int = R.layout.fragment_fans

    /**
     * Does nothing unless the bean, its user plus and its user are all non-null. The report label
     * is the follow label only for TYPE_FOLLOW; every other list type is counted as fans.
     */
    override fun onUserFansChatBtnClick(fansData: UserFansFollowBean?) {
        if (fansData != null && fansData.getUserPlus() != null && fansData.getUserPlus().user != null) {
            ModuleServiceUtil.SocialService.instance.startLiveRoomChatActivity(context,
                    fansData.getUserPlus().user.userId,
                    fansData.getUserPlus().user.name)
            if (listType == FansListScene.TYPE_FOLLOW) {
                EventReporter.reportLabel(context, getString(R.string.followLabel))
            } else {
                EventReporter.reportLabel(context, getString(R.string.fansLabel))
            }
        }
    }

    private var userId: Long = 0 //用户ID
    private var listType: Int = 0// 根据listType 判断是我的粉丝还是我的关注列表
    private var headerShown: Boolean = false //是否显示列表的header布局
    private var showRelationView: Boolean = false// 是否显示关系视图
    private var headerAdapter: SearchHeaderViewProvider? = null
    private var adapter: LzMultiTypeAdapter? = null
    private val mItems = LinkedList<Item>() //数据列表
    /**
     * Holds the last value passed to requestPage; end only checks whether it is 1, to decide
     * whether to rebuild the list before appending.
     */
    private var page = 1
    /**
     * Server paging cursor: requestPage empties it for page 1, and a successful reply replaces it
     * with the cursor for the next load-more.
     */
    private var performanceId: String = ""
    /**
     * The latest scene sent; end drops replies whose scene is not this exact instance, so replies
     * to replaced or cancelled requests never touch the list.
     */
    private var sceneRequest: FansListScene? = null
    /**
     * Passed to the refresh layout so that it stops offering load-more once the server reports the
     * last page.
     */
    private var isLastPage = false //是否是最后一页
    private var headerItem: FollowSearchParams? = null //头部布局
    private var hasRecentItems: Boolean = false //是否已经加载visitor随后几位 主要就是控制一下最近访问下面的footer
    /**
     * Resolved when the fragment is constructed, so account storage must already exist then, or
     * the non-null assertion throws.
     */
    private val mSessionDBHelper: SessionDBHelper = CylaVikCore.getAccountStorage()!!.session //数据库存储操作
    /**
     * Stays null until initView, which uses it to make sure the receiver and end listener are
     * registered only once per fragment.
     */
    private var sceneReceiver: FollowUserSceneReceiver? = null
    private var footerView: View? = null

    /**
     * 是否是当前登录用户自己
     */
    private fun isSelf(): Boolean {
        // True only when a stored user exists for userId and its id equals the session id; an
        // unknown user gives false.
        val selfUser = CylaVikCore.getAccountStorage()!!.getUserStorage().getUser(userId)
        val sessionDBHelper = CylaVikCore.getAccountStorage()!!.session
        val sessionId = sessionDBHelper!!.getSessionId()
        return selfUser != null && selfUser.id == sessionId
    }

    /**
     * Needs initData to have set userId and listType. The footer is shown here and hidden again by
     * end once the reply arrives; before initView, footerView is null and the call has no effect.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()

        headerItem = FollowSearchParams(userId, listType)//头部布局的相关数据
        requestPage(1)
        setFooterVisible(true)
    }

    /**
     * Without arguments, userId and listType keep their default 0. Viewing one's own list always
     * turns the relation view on, whatever the argument said.
     */
    override fun initData() {
        super.initData()
        if (arguments != null) {
            userId = arguments?.getLong("user_id", 0)!!
            listType = arguments?.getInt("user_list_type")!!
            headerShown = false
            showRelationView = arguments?.getBoolean("show_relation_view")!!
        }
        if (isSelf()) {
            showRelationView = true
        }
    }

    /**
     * Set by requestPage and cleared by end for the current scene; the refresh layout reads it
     * through isLoading so that it does not start overlapping loads.
     */
    private var loading = false
    override fun initView(target: View?) {
        super.initView(target)
        val headerViewProvider = SectionHeaderViewProvider()
        // The provider gets showRelationView now, so that flag must be final before initView runs;
        // later changes do not reach it.
        val fansItemViewProvider = UserFansItemViewProvider(this, showRelationView)

        headerAdapter = SearchHeaderViewProvider()
        adapter = LzMultiTypeAdapter(mItems)
        adapter!!.register(SectionHeaderModel::class.java, headerViewProvider)
        adapter!!.register(UserFansFollowBean::class.java, fansItemViewProvider)
        // resetItems adds headerItem under this same condition, so the list never holds a
        // FollowSearchParams row for which the adapter has no provider.
        if (listType == FansListScene.TYPE_FOLLOW && headerShown) {
            adapter!!.register(FollowSearchParams::class.java, headerAdapter!!)//粉丝页面不用显示这个
        }

        my_funs_list_refresh_recycler_layout.setCanLoadMore(true)
        my_funs_list_refresh_recycler_layout.setToggleLoadCount(4)
        my_funs_list_refresh_recycler_layout.setCanRefresh(true)
        my_funs_list_refresh_recycler_layout.swipeRecyclerView.setNestedScrollingEnabled(false)
        (my_funs_list_refresh_recycler_layout.swipeRecyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = (false)//关闭item改变时的动画

        my_funs_list_refresh_recycler_layout.swipeRecyclerView.layoutManager = (LinearLayoutManager(context))
        my_funs_list_refresh_recycler_layout.swipeRecyclerView.setHasFixedSize(true)
        my_funs_list_refresh_recycler_layout.swipeRecyclerView.setNestedScrollingEnabled(false)
        my_funs_list_refresh_recycler_layout.setAdapter(adapter)


        // isLoading and isLastPage let the layout decide when to trigger load-more; onRefresh
        // always restarts from page 1, whatever isBottom is.
        my_funs_list_refresh_recycler_layout.setOnRefreshLoadListener(object : RefreshLoadRecyclerLayout.OnRefreshLoadListener {
            override fun isLoading(): Boolean {
                return loading
            }

            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun onRefresh(isBottom: Boolean) {
                requestPage(1)
            }

            override fun showResult() {
                Logz.d("showResult");
            }

            override fun onLoadMore() {
                // Every later page is sent as 2. All that matters is that it is not 1: the cursor
                // is kept and end appends instead of resetting. Example: after a first reply with
                // cursor c1, load-more asks for the 20 users after c1.
                requestPage(2)
            }
        })
        val queue = CylaVikCore.getNetSceneQueue()
        // This listens for scene op 12339 (the fans list). end() also checks the op, because the
        // listener is keyed by op alone. Like the receiver below, it is added once per fragment.
        val intentFilter = IntentFilter("com.dorvinia.cylavik.follow.receiver")
        // Both actions go to FollowUserSceneReceiver: the follow action refetches page 1, and the
        // cancel action removes that user's rows locally.
        intentFilter.addAction("com.dorvinia.cylavik.cancel.receiver")
        // The receiver is registered on the activity once per fragment. onDestroy unregisters it
        // through context, which is the same host activity.
        if (sceneReceiver == null) {
            queue.addEndListener(12339, this)
            sceneReceiver = FollowUserSceneReceiver()
            activity?.registerReceiver(sceneReceiver, intentFilter)
        }

        //底部显示 正在加载下一页的
        footerView = load_view.findViewById(R.id.list_footer_layout)
    }

    /**
     * Any scene still in flight is cancelled and replaced, so only the newest request's reply is
     * used. Example: a pull-to-refresh during load-more cancels the load-more scene, and end
     * ignores any reply it still gets.
     */
    private fun requestPage(page: Int) {
        loading = true
        this.page = page
        if (this.page === 1) {
            performanceId = ""
        }
        sceneRequest?.let {
            val sceneQueue = CylaVikCore.getNetSceneQueue()
            sceneQueue.cancel(it)
        }

        // Asks for 20 users after performanceId; an empty cursor means the start of the list.
        sceneRequest = FansListScene(userId, listType, 20, performanceId)
        val mSceneQueue = CylaVikCore.getNetSceneQueue()
        mSceneQueue.doScene(sceneRequest)
    }

    /**
     * Does nothing before initView has looked up footerView.
     */
    fun setFooterVisible(visible: Boolean) {
        if (footerView != null) {
            if (visible) {
                footerView?.visibility = View.VISIBLE
            } else {
                footerView?.visibility = View.GONE
            }
        }
    }

    /**
     * For the current scene, loading is cleared, the layout's loading state finishes and the
     * footer hides on every outcome. The list changes only when errType is 0 or 4, errCode is
     * below 246 and rcode is 0.
     */
    override fun end(errType: Int, errCode: Int, errMsg: String?, scene: ITNetSceneBase<GeneratedMessageLite>?) {
        if (sceneRequest === scene) {
            if (scene?.op == 12339) {
                loading = false
                if (errType == 0 || errType == 4) {
                    if (errCode < 246) {
                        try {
                            // A failed cast or a missing response throws here; the catch logs it
                            // and the code after the try still ends the loading state.
                            val itResp = (scene as FansListScene).responseHolder.response as ITResponsePPRelatedUserList
                            val pbResp = itResp.pbResp
                            if (pbResp != null && pbResp.hasRcode()) {
                                when (pbResp.rcode) {
                                    0 -> {
                                        val isFirstPage: Boolean = page === 1
                                        // The first page rebuilds from empty: the optional header
                                        // and recent-visitor rows go in first, and the server
                                        // users are appended after them.
                                        if (isFirstPage) {
                                            resetItems()
                                            loadRecentVisitors()
                                        }
                                        val usersList = pbResp.usersList
                                        // The cursor and last-page flag change only on rcode 0.
                                        // After a failed or unparsable reply the next load-more
                                        // repeats the same cursor. The flag is set before
                                        // appendUsers hands it to the layout.
                                        isLastPage = pbResp.isLastpage
                                        appendUsers(isFirstPage, usersList)
                                        performanceId = pbResp.performanceId
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Logz.e(e)
                        }
                    }
                }
                // The safe call skips this when the synthetic view lookup gives null.
                my_funs_list_refresh_recycler_layout?.finishLoading()
                setFooterVisible(false)
            }
        }
    }

    /**
     * 重置items，清空列表，加上一个header
     */
    private fun resetItems() {
        // hasRecentItems is cleared so that loadRecentVisitors, called straight after, does not
        // try to strip visitor rows from the list it just emptied.
        mItems.clear()
        if (listType == FansListScene.TYPE_FOLLOW && headerShown) { //判断是否是自己的关注页面
            headerItem?.apply {
                mItems.add(this)
            }
        }
        hasRecentItems = false
    }


    /**
     * 加载最后几位访客
     */
    private fun loadRecentVisitors() {
        try {
            // Visitor rows appear only on follow lists, and only when the session store is ready.
            if (listType != FansListScene.TYPE_FOLLOW || !mSessionDBHelper!!.isReady()) {
                return
            }
            // When visitor rows are already shown, the section header at index 0 is removed. The
            // loop then keeps removing leading UserFansFollowBean rows while the list is
            // non-empty, and stops at the first row of another type.
            if (hasRecentItems) {
                if (mItems.size >= 1) {
                    mItems.removeAt(0)
                }
                while (mItems.size in 1..mItems.size) {
                    if (mItems.get(0) is UserFansFollowBean) {
                        mItems.removeAt(0)
                    } else {
                        break
                    }
                }
            }
            val recentVisitorStore = RecentVisitorStore.getInstance()
            // Visitor ids are stored per session, so each logged-in account sees only its own
            // recent visitors.
            val recentVisitors = recentVisitorStore.getRecentVisitors(mSessionDBHelper!!.sessionId) //取出最近访问过的谁谁谁的id
            if (!recentVisitors.isEmpty()) {
                val textItem = SectionHeaderModel()
                textItem.text = getString(R.string.most_visit)
                textItem.layoutConfig.gravity(Gravity.CENTER_VERTICAL)
                // The section header goes to index 0 and the visitor rows follow from index 1,
                // above any server rows already present.
                mItems.add(0, textItem)
                val userPlusStorage: UserPlusStorage = CylaVikCore.getAccountStorage()!!.getUserPlusStorage()
                val relationStorage: UsersRelationStorage = CylaVikCore.getAccountStorage()!!.getUsersRelationStorage()
                var insertOffset = 1
                for (_id in recentVisitors) {
                    var bean = UserFansFollowBean()
                    bean.userPlus = userPlusStorage.getUserPlus(_id)
                    bean.usersRelation = relationStorage.getUsersRelation(_id, mSessionDBHelper!!.sessionId)
                    // Type 1 marks the row as a recent visitor; onUserFansItemClick reads it to
                    // pick the click event.
                    bean.type = 1
                    mItems.add(insertOffset, bean!!)
                    insertOffset++
                }
                // Moves the offset back onto the last visitor row. Example: three ids fill indexes
                // 1 to 3, the offset ends at 4 and drops to 3, so the third visitor gets the top
                // padding of 20.
                insertOffset -= 1
                val item = mItems[insertOffset]
                if (item is UserFansFollowBean) {
                    val dataBean: UserFansFollowBean = item as UserFansFollowBean
                    dataBean.layoutConfig.paddingTop(20)
                }
                hasRecentItems = true
            } else {
                hasRecentItems = false
            }

            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Any failure while building the visitor section is logged and swallowed; the list
            // stays as it was at that point.
            Logz.e(e)
        }
    }

    /*
    只在第一页的时候 增加"header"
     */
    private fun appendUsers(isFirstPage: Boolean, dataList: List<ZalneRaBusiness.ppUserPlus>) {
        // An empty page adds no rows and does not pass isLastPage to the layout; only the empty
        // view is updated.
        if (!dataList.isEmpty()) {
            // The all-follow header appears once, on the first page of a follow list, right below
            // any visitor rows; it gets a bottom margin of 8 only when visitor rows exist.
            if (isFirstPage && listType == FansListScene.TYPE_FOLLOW) {
                val textItem = SectionHeaderModel()
                textItem.text = getString(R.string.all_follow)
                textItem.layoutConfig.gravity(Gravity.CENTER_VERTICAL)
                textItem.layoutConfig.marginTop(10)
                if (hasRecentItems) {
                    textItem.layoutConfig.marginBottom(8)
                }
                mItems.add(textItem)
            }
            val size = dataList.size
            var index = 0
            while (index < size) {
                val fansData = dataList[index]
                val fansItemData = UserFansFollowBean()
                // Each server row records the list type as its relation type and keeps the default
                // bean type, which tells it apart from visitor rows of type 1.
                fansItemData.setRelationType(this.listType)
                fansItemData.setUserPlus(PPUserPlus.toUserPlus(fansData))
                mItems.add(fansItemData)
                index++
            }

            // end sets isLastPage before calling appendUsers, so the layout gets the value for
            // this reply.
            my_funs_list_refresh_recycler_layout.setIsLastPage(isLastPage) //是否是最后一页

            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
        }
        updateEmptyView()
    }

    private fun updateEmptyView() {
        // Any row counts, headers included. Example: a follow list with no followed users but
        // recent visitors still shows the list. Only TYPE_FANS gets the fans message; every other
        // list type gets the follow message.
        if (mItems.size == 0) {
            empty_my_fans_view.visibility = View.VISIBLE
            my_funs_list_refresh_recycler_layout.visibility = View.GONE
            if (listType == FansListScene.TYPE_FANS) {
                my_fans_empty.setText(R.string.my_fans_is_empty)
            } else {
                my_fans_empty.setText(R.string.my_follow_is_empty)
            }
        } else {
            my_funs_list_refresh_recycler_layout.visibility = View.VISIBLE //显示粉丝列表
            empty_my_fans_view.visibility = View.GONE //则隐藏空页面
        }
    }

    override fun onUserFansItemClick(fansData: UserFansFollowBean?) {
        if (fansData != null && fansData.getUserPlus() != null && fansData.getUserPlus().user != null) {
            val user = fansData.getUserPlus().user
            if (user != null) {
                // Request code 100 is the one onActivityResult matches to rebuild the visitor rows
                // when the profile closes.
                startActivityForResult(UserProfileUserPlusHomeActivity.intentFor(context,
                        user.userId, "livehome"), 100)
                // Fans lists only report the click. Other list types first record the user as a
                // recent visitor of this session, then report a recent-visitor click or a normal
                // click, depending on the row's type.
                if (listType == FansListScene.TYPE_FANS) {
                    UmsAgent.reportEvent(context, "EVENT_FANS_USER_CLICK")
                } else {
                    val recentVisitorStore = RecentVisitorStore.getInstance()
                    recentVisitorStore.addRecentVisitor(mSessionDBHelper!!.sessionId, user!!.userId)
                    if (fansData.getType() == 1) {
                        UmsAgent.reportEvent(context, "EVENT_FOLLOW_USER_RECENT_CLICK")
                    } else {
                        UmsAgent.reportEvent(context, "EVENT_FOLLOW_USER_CLICK")
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unregistered in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDestroy() {
        if (sceneReceiver != null) {
            context?.unregisterReceiver(sceneReceiver)
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Removing the end listener keeps the queue from calling end after destroy, when the
        // synthetic views are gone.
        CylaVikCore.getNetSceneQueue().removeEndListener(12339, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request 100 rebuilds the visitor section, whatever resultCode is; for
        // list types other than follow, loadRecentVisitors returns at once.
        when (requestCode) {
            100 -> {
                loadRecentVisitors()
            }
        }
    }

    inner class FollowUserSceneReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                val action = intent.action
                val userId = intent.getLongExtra("id", 0)
                // Intents with an empty action or an id extra that is missing or 0 are ignored.
                if (!StringUtils.isEmpty(intent.action) && userId != 0L) {
                    when (action) {
                        "com.dorvinia.cylavik.follow.receiver" ->
                            requestPage(1)// 重新获取position = 0page, 更新关注列表
                        "com.dorvinia.cylavik.cancel.receiver" -> {
                            // Cancelling is handled locally with no network request; it only
                            // removes rows and refreshes the adapter.
                            if (!mItems.isEmpty()) {
                                // The scan runs from the end down to index 0 and removes every
                                // row of that user.
                                for (i in mItems.size - 1 downTo 0) {
                                    val fansFolloeBean = mItems[i]
                                    if (fansFolloeBean is UserFansFollowBean && fansFolloeBean.getUserPlus()?.user?.userId==userId) {
                                        mItems.removeAt(i)
                                    }
                                }

                                if (adapter != null) {
                                    adapter!!.notifyDataSetChanged()
                                }
                            }
                        }

                    }
                }

            }
        }
    }

    /**
     * 处理订阅以后的消息
     *
     * @param event 订阅主播成功，更新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleLiveMessageSubscribeSuccessEvent(event: LiveSubscribeEvent?) {
        Logz.d("handleLiveMessageSubscribeSuccessEvent")
        // Runs on the main thread. Type 1 refetches page 1, type 2 removes the user locally, and
        // any other type or a user id of 0 is ignored.
        if (event != null) {
            val targetId = event.userId
            if (targetId != 0L) {
                if (event.type == 1) { // 订阅
                    requestPage(1)// 重新获取position = 0page, 更新关注列表
                } else if (event.type == 2) { // 取消
                    if (!mItems.isEmpty()) {
                        // Scan from the end down to index 1, drop one matching user, then refresh.
                        for (i in mItems.size - 1 downTo 1) {
                            val fansFolloeBean = mItems[i]
                            if (fansFolloeBean is UserFansFollowBean && fansFolloeBean.userPlus.user.userId == targetId) {
                                mItems.removeAt(i)
                                break
                            }
                        }
                        if (adapter != null) {
                            adapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

    }
}
