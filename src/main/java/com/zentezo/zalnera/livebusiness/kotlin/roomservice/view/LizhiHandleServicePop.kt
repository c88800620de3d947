/*
 * Builds and drives a live-room panel where the viewer buys room service cards for a target user.
 * The target is either one user, shown with avatar, name, seat, follow and chat controls, or a
 * grid of seated users; the caller picks renderSimpleUser or renerMultUser to fill it. The chosen
 * target's id is kept in curUserId, which the purchase path later sends to the server. Card lists,
 * auth cards and purchases go through PopServiceNetWorker callbacks. Wallet balance and follow
 * state are read through RxDB.async listeners. A purchase checks the balance once when a card is
 * tapped and again after the confirm dialog before it sends the buy request, and onDestory clears
 * the request guards and the target.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.view

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser
import com.zentezo.zalnera.live.service.roomSeat.manager.RoomSeatManager
import com.zentezo.zalnera.livebusiness.kotlin.live.view.LiveRoomServicePanelUserGuidView
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.model.RoomConsumptionCardInfo
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.network.PopServiceNetWorker
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.activitys.LiveRoomServiceManagerActivity
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.adapters.LiveRoomServiceCardAdapter
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.adapters.LiveRoomServiceUsersAdapter
import com.zalnera.base.utils.guide.PPGuide
import com.zalnera.base.utils.guide.views.IGuideViewer
import com.zalnera.common.widget.NewUserGuideFollowDialog
import com.dorvinia.cylavik.common.base.router.jump.UserJumper
import com.dorvinia.cylavik.common.base.models.storage.RelationManager
import com.dorvinia.cylavik.common.base.models.bean.EntertainmentAuthCard
import com.zalnera.common.bean.LiveUser
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.ImageLoaderUtils
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.common.managers.TopActivityManager
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.BaseCallback
import com.dorvinia.cylavik.livebusiness.common.report.LiveRoomToaster
import com.dorvinia.cylavik.livebusiness.common.follow.request.FollowRequestManager
import com.dorvinia.cylavik.livebusiness.common.role.LiveRoleUtils
import com.dorvinia.cylavik.livebusiness.common.utils.LiveRechargeHelper
import com.dorvinia.cylavik.livebusiness.common.utils.LiveSpUtils
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout
import com.dorvinia.cylavik.livebusiness.mylive.views.activitys.MyLiveStudioActivity
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationHolder
import com.dorvinia.cylavik.sdk.platformtools.ResourceHelper
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB
import java.text.DecimalFormat

/**
 * Panel controller that owns its inflated view tree, and reports through the listener whenever an
 * action (recharge, manager page, successful purchase) needs the owner to close the panel.
 */
open class LizhiHandleServicePop(context: Context, listenter: OnLizhiHandleServicePopListenter) {

    /**
     * Root of the inflated panel layout. Every other view field is looked up from it in init, so
     * each of them is null if its id is missing from the layout.
     */
    private var viewService: View? = null

    private var userAvatarView: ImageView? = null
    private var userSeatView: TextView? = null
    private var userNameView: TextView? = null

    private var userServiceListView: RecyclerView? = null
    private var userMoneyRootLayout: RelativeLayout? = null
    private var userMoneyTextView: TextView? = null

    private var userFollowedStatusText: TextView? = null
    private var userChatLayout: LinearLayout? = null
    private var userFolloProgressBar: ProgressBar? = null
    private var userServiceEmptyView: LinearLayout? = null
    private var userFollowIcon: IconFontTextView? = null

    /**
     * Created in init and torn down in onDestory. All card, auth-card, user-info and purchase
     * requests go through this one instance.
     */
    private var mPopServiceNetWorker: PopServiceNetWorker? = null
    /**
     * Guard set when a card-list request starts. Later calls to
     * requestPPGetRoomConsumptionCardList return early while it is true, and only onDestory clears
     * it.
     */
    private var fetchServerCardNow: Boolean = false
    /**
     * Set the first time the local follow lookup finds no relation and a user-info request is
     * sent. That fallback therefore happens at most once until onDestory resets it.
     */
    private var fetchFollowNow: Boolean = false
    /**
     * Last known follow state of the single target user. toggleFollow sends its negation, and
     * showGuideFollowDialog skips the guide when it is true.
     */
    private var curUserFollow: Boolean = false
    /**
     * Id of the user a purchased card is for. Zero means no target, and BuyCheckCallback then
     * shows a tip instead of the buy dialog.
     */
    private var curUserId: Long = 0

    private var mSimpleUserLayout: RelativeLayout? = null
    private var mMultUserLayout: FrameLayout? = null
    private var mMultUserTitle: TextView? = null

    private var userManagerEntrance: ShapeTvTextView? = null
    private var userMultLayoutBg: View? = null

    /**
     * Owner callback. It is invoked after jumps to recharge or the manager page and after a
     * successful purchase.
     */
    private var mOnLizhiHandleServicePopListenter: OnLizhiHandleServicePopListenter? = null
    private var curUser: LiveUser? = null

    /**
     * Index of the currently selected seat in mAllUserSource. It is passed to the users adapter on
     * each click so it can change the selection from this index to the new one.
     */
    private var lastSelPosition = 0

    private var mLiveRoomServiceCardAdapter: LiveRoomServiceCardAdapter? = null
    private var mLiveRoomServiceUsersAdapter: LiveRoomServiceUsersAdapter? = null
    private var userRecyUserListView: RecyclerView? = null


    /**
     * Backing list handed to the card adapter at construction. renderServiceList refills it in
     * place and then notifies the adapter.
     */
    private val mDataSource = ArrayList<RoomConsumptionCardInfo>()
    /**
     * Backing list for the seat grid adapter. renderAllUser refills it in place rather than
     * replacing it.
     */
    private val mAllUserSource = ArrayList<AllGiftUser>()
    /**
     * Constructor context, used to build layout managers and to start recharge, profile, chat and
     * manager screens.
     */
    private val appContext = context

    private var userLevelLayout: LiveUserLevelLayout? = null

    /**
     * Returns the inflated root for the owner to place or show; it is non-null after construction
     * if inflation succeeded.
     */
    fun getView(): View? {
        return viewService
    }

    /**
     * Implemented by the owner, which is expected to close the panel when onHandlePopDismiss is
     * called.
     */
    interface OnLizhiHandleServicePopListenter {
        fun onHandlePopDismiss()
    }


    /**
     * Binds every view first, because initServiceList and initOtherViews attach adapters and click
     * listeners to those views. Reordering these steps would leave them working on nulls.
     */
    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Inflated without a parent, so the root's layout params are left to whoever attaches the
        // view.
        viewService = inflater.inflate(R.layout.view_popu_service_layout, null)

        mSimpleUserLayout = viewService?.findViewById(R.id.rl_user_service_simpleuser)
        mMultUserLayout = viewService?.findViewById(R.id.rl_user_service_mltuser)
        mMultUserTitle = viewService?.findViewById(R.id.tv_user_service_mltuser_title)
        userMultLayoutBg = viewService?.findViewById(R.id.v_user_mult_user_bg)

        userAvatarView = viewService?.findViewById(R.id.iv_user_avatar)
        userSeatView = viewService?.findViewById(R.id.tv_user_seat)

        userNameView = viewService?.findViewById(R.id.tv_user_name)
        userServiceListView = viewService?.findViewById(R.id.ry_user_room_service_list)

        userMoneyRootLayout = viewService?.findViewById(R.id.rl_user_room_service_layout)
        userMoneyTextView = viewService?.findViewById(R.id.tv_user_room_service_money)
        userRecyUserListView = viewService?.findViewById(R.id.ry_user_room_service_user_list)

        userFollowedStatusText = viewService?.findViewById(R.id.tv_user_follow_tip)
        userChatLayout = viewService?.findViewById(R.id.ll_user_chat_layout)
        userFolloProgressBar = viewService?.findViewById(R.id.tv_user_follow_loading)
        userManagerEntrance = viewService?.findViewById(R.id.tv_user_manager_entrance)
        userServiceEmptyView = viewService?.findViewById(R.id.ll_user_service_empty)
        userFollowIcon = viewService?.findViewById(R.id.tv_user_follow_icon)
        userLevelLayout = viewService?.findViewById(R.id.level_user_layout)

        mOnLizhiHandleServicePopListenter = listenter

        mPopServiceNetWorker = PopServiceNetWorker()

        // Card list adapter and the recharge click are wired once here. The seat grid adapter is
        // created lazily in renderAllUser.
        initServiceList()
        initOtherViews()
    }

    /**
     * 加载服务卡列表
     */
    private fun renderServiceList(list: List<RoomConsumptionCardInfo>) {
        MethodTracer.i(97172)
        // Replaces the whole card list. An empty input clears the cards shown.
        mDataSource.clear()
        mDataSource.addAll(list)
        mLiveRoomServiceCardAdapter?.notifyDataSetChanged()
        MethodTracer.o(97172)
    }

    /**
     * 加载用户列表
     */
    private fun renderAllUser(list: List<AllGiftUser>) {
        MethodTracer.i(97171)
        // Seat grid adapter and layout manager are created only on the first multi-user render.
        if (mLiveRoomServiceUsersAdapter == null) {
            initRecyclerView()
        }
        mAllUserSource.clear()
        mAllUserSource.addAll(list)

        // On each render the first seat becomes selected and the purchase target. For example,
        // seats for users 11, 22 and 33 make curUserId 11 and lastSelPosition 0.
        if (!mAllUserSource.isEmpty()) {
            mAllUserSource[0].isSelected = true
            lastSelPosition = 0
            curUserId = mAllUserSource[0].userId
        }
        mLiveRoomServiceUsersAdapter!!.notifyDataSetChanged()
        MethodTracer.o(97171)
    }

    private fun initRecyclerView() {
        MethodTracer.i(97169)//麦位列表
        // Records the index of any entry already marked selected; if several are marked, the last
        // one wins.
        for (user in mAllUserSource) {
            if (user.isSelected) {
                lastSelPosition = mAllUserSource.indexOf(user)
            }
        }
        mLiveRoomServiceUsersAdapter = LiveRoomServiceUsersAdapter(mAllUserSource)
        mLiveRoomServiceUsersAdapter!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {

            // After the adapter updates the selection, the target follows the tapped entry's
            // state. A tap that leaves it unselected sets curUserId to 0, so buying is blocked
            // until someone is chosen.
            override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                MethodTracer.i(74292)//麦位列表
                mLiveRoomServiceUsersAdapter?.onSelectChangeFunction(position, lastSelPosition)
                curUserId = if (mAllUserSource[position].isSelected) mAllUserSource[position].userId else 0
                lastSelPosition = position
                MethodTracer.o(74292)
            }
        })
        // Seven columns, matching the seat filter in renerMultUser that keeps seats numbered below
        // 7.
        val mLayoutManager = GridLayoutManager(appContext, 7)
        userRecyUserListView!!.layoutManager = mLayoutManager
        userRecyUserListView!!.adapter = mLiveRoomServiceUsersAdapter
        MethodTracer.o(97169)
    }

    private fun requestPPGetRoomConsumptionCardList() {
        MethodTracer.i(97182)//加载服务
        // Drops the call while the guard is set, so repeated renders do not stack card requests.
        if (fetchServerCardNow) {
            MethodTracer.o(97182)
            return
        }
        fetchServerCardNow = true
        // Cards are requested for the current live id from LivePlayerHelper.
        mPopServiceNetWorker?.requestPPGetRoomConsumptionCardList(
            com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId,
            object : PopServiceNetWorker.OnReuqestResultCallback {
                override fun onResult(objs: Any?) {
                    MethodTracer.i(82930)
                    // The worker's result is cast to the card-list response type; any other type
                    // would throw here.
                    renderRoomServiceCards(objs as ZalneRaBusiness.ResponsePPGetRoomConsumptionCardList)
                    MethodTracer.o(82930)
                }

                private fun renderRoomServiceCards(response: ZalneRaBusiness.ResponsePPGetRoomConsumptionCardList) {
                    MethodTracer.i(82929)
                    val list = ArrayList<RoomConsumptionCardInfo>()
                    // A missing or non-zero rcode yields an empty list. That list is still
                    // rendered, which clears any cards shown before.
                    if (response.hasRcode() && response.rcode == 0) {
                        for (cardProperties in response.roomConsumptionCardListList) {
                            val roomConsumptionCardInfo =
                                RoomConsumptionCardInfo(cardProperties)
                            list.add(roomConsumptionCardInfo)
                        }
                    }
                    renderServiceList(list)
                    MethodTracer.o(82929)
                }
            })
        MethodTracer.o(97182)
    }

    private fun initServiceList() {
        MethodTracer.i(97168)//初始化服务
        // Cards scroll in one horizontal row, spaced by MyItemDecoration.
        mLiveRoomServiceCardAdapter = LiveRoomServiceCardAdapter(mDataSource)
        userServiceListView?.adapter = mLiveRoomServiceCardAdapter
        userServiceListView?.layoutManager = LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false)
        userServiceListView?.addItemDecoration(MyItemDecoration())
        mLiveRoomServiceCardAdapter?.setOnItemClickListener(object : AdapterView.OnItemClickListener {

            // A card tap starts the balance check for that card and reports the click with the
            // live id, the current target id and the card name.
            override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                MethodTracer.i(106327)//服务卡点击
                mDataSource[position].run {
                    checkBuyAction(this)
                }
                LiveRoomToaster.onServiceCardClick(
                    com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId, curUserId, mDataSource[position].name
                )
                MethodTracer.o(106327)
            }
        })
        MethodTracer.o(97168)
    }

    /**
     * Gives each card 12 dp on its right, and the first card also 16 dp on its left, so the row
     * starts inset from the panel edge.
     */
    class MyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            MethodTracer.i(101535)//获取条目
            super.getItemOffsets(outRect, view, parent, state)
            outRect.right = DensityUtils.dpToPx(12f)
            // Uses the adapter position, so only the item bound at position 0 gets the left inset,
            // even after scrolling.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = DensityUtils.dpToPx(16f)
            }
            MethodTracer.o(101535)
        }
    }

    private fun initOtherViews() {
        MethodTracer.i(97170)//初始化
        // Tapping the balance area opens recharge with no required amount and then asks the owner
        // to close the panel.
        userMoneyRootLayout?.setOnClickListener {
            MethodTracer.i(97192)//跳转充值页
            LiveRechargeHelper.openRecharge(appContext, false, 0, com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId)
            mOnLizhiHandleServicePopListenter?.onHandlePopDismiss()
            MethodTracer.o(97192)
        }
        MethodTracer.o(97170)
    }

    private fun clearUsersAdapter() {
        mLiveRoomServiceUsersAdapter?.run {

        }
    }

    fun onShowPop() {
        MethodTracer.i(97177)//渲染管理入口
        // Only the room host or a room manager sees the manager entrance. For everyone else it is
        // hidden, and the click listener is left as it was.
        if (LiveRoleUtils.isRoomHost() || LiveRoleUtils.isRoomManager()) {
            userManagerEntrance?.visibility = View.VISIBLE
            userManagerEntrance?.setOnClickListener {
                MethodTracer.i(97193)//管理入口点击
                LiveRoomServiceManagerActivity.start(appContext)
                mOnLizhiHandleServicePopListenter?.onHandlePopDismiss()
                LiveRoomToaster.onManagerEntranceClick(com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId)
                MethodTracer.o(97193)
            }
        } else {
            userManagerEntrance?.visibility = View.GONE
        }
        MethodTracer.o(97177)
    }

    fun renerMultUser() {
        MethodTracer.i(97181)//渲染多人
        // Switches to the seat-grid layout and shows the card list before checking whether the
        // service is open for seats.
        mSimpleUserLayout?.visibility = View.GONE
        mMultUserLayout?.visibility = View.VISIBLE
        mMultUserTitle?.visibility = View.VISIBLE
        userMultLayoutBg?.visibility = View.VISIBLE
        userServiceListView?.visibility = View.VISIBLE
        userServiceEmptyView?.visibility = View.GONE
        // Seat data for the current live id. It may be null, which is handled below.
        val liveFunData = RoomSeatManager.getInstance().getLiveFunData(com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId)

        // When the service is closed for seats, only the empty view stays visible and no cards are
        // requested.
        RoomSeatManager.getInstance().isServiceOpenForSeats(com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId).run {
            if (this) {
                val userList = ArrayList<AllGiftUser>()
                val seats =
                    (if (liveFunData == null) null else liveFunData.seats) ?: ArrayList()
                for (i in seats.indices) {
                    // Only seats numbered 0 to 6 go into the grid. For example, with seats 0, 3
                    // and 8 occupied, seat 8 is skipped.
                    if (seats[i].seat < 7) {
                        val user = AllGiftUser.fromFunSeat(
                            seats[i],
                            RoomSeatManager.getInstance().getMySeatInfo()
                        )
                        // fromFunSeat can return null for a seat, and such seats are left out of
                        // the grid.
                        if (user != null) {
                            userList.add(user)
                        }
                    }
                }
                // With no eligible seats the grid is not re-rendered, so the previous list and
                // curUserId stay as they were.
                if (userList.isEmpty().not()) {
                    renderAllUser(userList)
                }
                // Cards are requested whether or not any seated user was found.
                requestPPGetRoomConsumptionCardList()
            } else {
                userServiceEmptyView?.visibility = View.VISIBLE
                mSimpleUserLayout?.visibility = View.GONE
                mMultUserLayout?.visibility = View.GONE
                userMultLayoutBg?.visibility = View.GONE
                userServiceListView?.visibility = View.GONE
                mMultUserTitle?.visibility = View.GONE
            }
        }
        MethodTracer.o(97181)
    }

    fun renderSimpleUser(user: LiveUser?) {
        MethodTracer.i(97180)//渲染简单用户
        // A null user leaves the panel untouched.
        user?.run {

            this@LizhiHandleServicePop.curUser = user

            // When the service is open for this user, the single-user layout is shown and the user
            // becomes the purchase target. Otherwise only the empty view is shown.
            RoomSeatManager.getInstance().isServiceOpenForUser(com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId).run {
                if (this) {
                    mSimpleUserLayout?.visibility = View.VISIBLE
                    userServiceListView?.visibility = View.VISIBLE
                    mMultUserLayout?.visibility = View.GONE
                    userMultLayoutBg?.visibility = View.GONE
                    mMultUserTitle?.visibility = View.GONE
                    userServiceEmptyView?.visibility = View.GONE
                    curUserId = user.id
                    userAvatarView?.run {
                        ImageLoaderUtils.loadPortrait(user.portrait, this)
                    }
                    userNameView?.text = user.name

                    // Cleared first so a seat label from an earlier user does not remain.
                    userSeatView?.text = ""
                    RoomSeatManager.getInstance().getSeatByUserId(user.id)?.run {
                        // Seat numbers are 0-based, so the displayed position adds 1. If the user
                        // holds no seat, the text stays empty.
                        userSeatView?.text =
                            ResourceHelper.getString(R.string.live_fun_seat_position, this.seat + 1)
                    }

                    // Loads follow state for the label and icon. Click listeners are set again on
                    // every render, so they always act on the latest user.
                    fetchFollow(user.id)
                    userAvatarView?.setOnClickListener {
                        MethodTracer.i(97194)//点击头像
                        UserJumper.toUserProfile(appContext, user.id)
                        MethodTracer.o(97194)
                    }
                    //聊天
                    userChatLayout?.setOnClickListener {
                        // The session uid is compared with the target id, so users cannot open a
                        // chat with themselves.
                        MethodTracer.i(97195)//点击聊天
                        user?.run {
                            if (SessionManager.getSession()
                                    .getUid() != this.id
                            ) {
                                UserJumper.toChat(
                                    appContext,
                                    this.id,
                                    "room"
                                )
                                LiveRoomToaster.onChatClick(
                                    com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId, user.id, 2
                                )
                            } else {
                                ToastUtils.showToast(
                                    ApplicationHolder.getContext(),
                                    "不能和自己聊天"
                                )
                            }
                        }
                        MethodTracer.o(97195)
                    }

                    // The text label and the icon both toggle follow for the same user.
                    userFollowedStatusText?.setOnClickListener {
                        MethodTracer.i(97196)//点击关注
                        toggleFollow(user.id)
                        MethodTracer.o(97196)
                    }

                    userFollowIcon?.setOnClickListener {
                        MethodTracer.i(97197)//点击关注图标
                        toggleFollow(user.id)
                        MethodTracer.o(97197)
                    }

                    // Both requests run after curUserId has been set to this user. The auth-card
                    // request uses that id.
                    requestPPGetRoomConsumptionCardList()
                    requestUserPlayIcon(curUserId)
                } else {
                    userServiceEmptyView?.visibility = View.VISIBLE
                    userServiceListView?.visibility = View.GONE
                    mSimpleUserLayout?.visibility = View.GONE
                    mMultUserLayout?.visibility = View.GONE
                    mMultUserTitle?.visibility = View.GONE
                    userMultLayoutBg?.visibility = View.GONE
                }
            }
        }
        MethodTracer.o(97180)
    }

    private fun requestUserPlayIcon(userId: Long) {
        MethodTracer.i(97175)//请求身份及认证勋章
        // Auth cards for the user are handed to the level layout once the worker returns.
        mPopServiceNetWorker?.requestPPEntertainmentAuthCards(userId,
            object : PopServiceNetWorker.OnReuqestResultCallback {
                override fun onResult(objs: Any?) {
                    MethodTracer.i(90627)
                    // The result is cast to a list of auth cards; a result of another type would
                    // throw here.
                    renderAuthCards(objs as List<EntertainmentAuthCard>)
                    MethodTracer.o(90627)
                }

                private fun renderAuthCards(authCardList: List<EntertainmentAuthCard>) {
                    MethodTracer.i(90626)
                    userLevelLayout?.setAuthCards(authCardList, 6)
                    MethodTracer.o(90626)
                }
            })
        MethodTracer.o(97175)
    }

    private fun requestUserInfo(userId: Long) {
        MethodTracer.i(97174)//请求用户信息
        Logz.d("requestUserInfo...")
        // Only reached from the follow fallback. When the user-info response arrives it is not
        // read; the code just reads follow state again.
        mPopServiceNetWorker?.requestUserInfo(
            userId,
            object : PopServiceNetWorker.OnReuqestResultCallback {
                override fun onResult(objs: Any?) {
                    MethodTracer.i(106941)
                    handleUserPlusInfo(objs as ZalneRaBusiness.ResponsePPUserPlusInfo)
                    MethodTracer.o(106941)
                }

                private fun handleUserPlusInfo(response: ZalneRaBusiness.ResponsePPUserPlusInfo) {
                    MethodTracer.i(106940)//渲染跟进状态
                    // By this point fetchFollowNow is already true, so a second empty lookup falls
                    // through to the not-followed rendering and no further request is made.
                    fetchFollow(userId)
                    MethodTracer.o(106940)
                }
            })
        MethodTracer.o(97174)
    }

    private fun fetchFollow(userId: Long) {
        MethodTracer.i(97173)//请求跟进状态
        // Shows the follow label and hides the spinner, which undoes what toggleFollow set while
        // its request was in flight.
        userFollowedStatusText?.visibility = View.VISIBLE
        userFolloProgressBar?.visibility = View.GONE
        RxDB.async(object : RxDB.RxGetDBDataListener {
            // Returns 1 for followed, 2 for not followed, and 0 when a signed-in user has no
            // stored relation with the target.
            override fun getData(): Int {
                MethodTracer.i(103230)
                // No session or a non-positive uid counts as not followed (2), not as unknown.
                return (if (SessionManager.getSession() == null) 0L else SessionManager.getSession().getUid()).let {
                    if (it > 0) {
                        RelationManager.getInstance().getRelation(it, userId)?.run {
                            MethodTracer.o(103230)
                            return if (isFollowed) 1 else 2
                        } ?: run {
                            MethodTracer.o(103230)
                            return 0
                        }
                    }
                    MethodTracer.o(103230)
                    return 2
                }

            }

            // The Int produced by getData is passed on as the follow status.
            override fun onSucceed(obj: Any?) {
                MethodTracer.i(103231)//渲染关注
                renderFollowStatus(obj as Int)
                MethodTracer.o(103231)
            }

            override fun onFail() {}


            private fun renderFollowStatus(followStatus: Int) {
                MethodTracer.i(103229)
                // Status 0 triggers one user-info request, and the label is left unchanged until
                // it comes back. Any other status, or 0 after that first request, updates the
                // label and icon.
                if (followStatus == 0 && !fetchFollowNow) {
                    fetchFollowNow = true
                    requestUserInfo(userId)
                } else {
                    // Only status 1 counts as followed; 0 on the retry path and 2 both show the
                    // not-followed text and icon.
                    curUserFollow = followStatus == 1
                    userFollowedStatusText?.text =
                        if (curUserFollow) ResourceHelper.getString(R.string.template_detail_has_attention) else ResourceHelper.getString(
                            R.string.template_detail_attention
                        )
                    userFollowIcon?.text =
                        if (curUserFollow) ResourceHelper.getString(R.string.ic_active_followed) else ResourceHelper.getString(R.string.ic_active_unfollow)
                }
                MethodTracer.o(103229)
            }
        })
        MethodTracer.o(97173)
    }

    private fun toggleFollow(userId: Long) {
        MethodTracer.i(97190)//切换关注状态
        // Toggling your own follow only shows a toast.
        if (SessionManager.getSession()
                .getUid() == userId
        ) {
            ToastUtils.showToast(
                ApplicationHolder.getContext(),
                "不能关注自己"
            )
        } else {
            // Swaps the label for a spinner until fetchFollow runs after a non-null response.
            userFollowedStatusText?.visibility = View.GONE
            userFolloProgressBar?.visibility = View.VISIBLE
            // Sends the opposite of the current state, so a followed user gets an unfollow
            // request.
            reuqestFollowUser(!curUserFollow, userId)
            // Only follow actions are reported; unfollows are not.
            if (!curUserFollow) {
                LiveRoomToaster.onFollowClick(
                    com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId,
                    userId,
                    2
                )
            }
        }
        MethodTracer.o(97190)
    }

    private fun reuqestFollowUser(follow: Boolean, userId: Long) {
        MethodTracer.i(97183)//请求关注用户
        FollowRequestManager.getInstance().requestFollow(follow, userId, object : BaseCallback {
            override fun onResponse(objs: Any) {
                MethodTracer.i(104363)//点关注
                // The response is cast to a nullable Boolean that holds the new follow state.
                onFollowResult(objs as Boolean?)
                MethodTracer.o(104363)
            }

            private fun onFollowResult(isFollowed: Boolean?) {
                MethodTracer.i(104362)//请求跟进状态
                // A null result skips both the toast and the refresh.
                if (isFollowed != null) {
                    ToastUtils.showToast(
                        ApplicationHolder.getContext(),
                        if (isFollowed) ResourceHelper.getString(R.string.follow_success) else "已取消关注"
                    )
                    // State is read again from the local relation store rather than taken straight
                    // from the response.
                    fetchFollow(userId)
                }
                MethodTracer.o(104362)
            }
        })
        MethodTracer.o(97183)
    }

    fun renderMoneyTextView() {
        MethodTracer.i(97178)//加载金币
        // Skips the database read when the balance view is missing from the layout.
        if (userMoneyTextView == null) {
            MethodTracer.o(97178)
            return
        }
        RxDB.async(object : RxDB.RxGetDBDataListener {
            override fun getData(): Int {
                MethodTracer.i(105197)
                // Balance comes from the current session's wallet coin count.
                val walletCoin = SessionManager.getSession()
                    .getWalletCoin()
                MethodTracer.o(105197)
                return walletCoin
            }

            override fun onSucceed(obj: Any?) {
                MethodTracer.i(105200)//渲染金币文案
                renderMoneyText(obj as Int)
                MethodTracer.o(105200)
            }

            override fun onFail() {}

            private fun renderMoneyText(userWalletCoin: Int) {
                MethodTracer.i(105198)
                userMoneyTextView?.text =
                    getWalletCoinFull(userWalletCoin)
                MethodTracer.o(105198)
            }
        })
        MethodTracer.o(97178)
    }

    /**
     * Formats a coin count for display. Values of up to 7 characters are returned as plain digits,
     * and longer ones are shown in units of 10000 with one decimal and a trailing w.
     */
    open fun getWalletCoinFull(coin: Int): String? {
        MethodTracer.i(97179)//获取钱包全额
        var userWalletCoinFull = coin.toString()
        //转化为以W为单位
        if (!StringUtils.isNullOrEmpty(userWalletCoinFull)) {
            // For example, 9999999 has 7 digits and stays as is, while 12345678 becomes 1234.5678
            // and is shown as 1234.6w. A formatting exception is logged, and the plain digits are
            // returned instead.
            if (userWalletCoinFull.length >= 8) {
                try {
                    val dudius = coin / 10000.0
                    val pattern = "0.0"
                    userWalletCoinFull =
                        java.lang.String.format("%sw", DecimalFormat(pattern).format(dudius))
                } catch (e: Exception) {
                    Logz.e(e)
                }
            }
        }
        MethodTracer.o(97179)
        return userWalletCoinFull
    }

    /**
     * First balance check, run when a card is tapped. It reads the wallet coin count and decides
     * between recharge, a pick-a-target tip and the confirm dialog.
     */
    class BuyCheckCallback internal constructor(
        private val info: RoomConsumptionCardInfo,
        private val pop: LizhiHandleServicePop
    ) :
        RxDB.RxGetDBDataListener {
        override fun getData(): Int? {
            MethodTracer.i(96625)
            val walletCoin = SessionManager.getSession()
                .getWalletCoin()
            MethodTracer.o(96625)
            return walletCoin
        }

        fun onCardCountLoaded(count: Int?) {
            MethodTracer.i(96626)//购买点击
            if (count != null) {
                // The price is the discount when it is positive, otherwise the original price. For
                // example, a discount of 0 and an original of 520 gives 520.
                val buyCoins =
                    if (info.discountCoins > 0) info.discountCoins else info.originalCoins
                // A balance below the price opens recharge with the price as the required amount
                // and closes the panel. For example, 300 coins against a price of 520 goes this
                // way.
                if (count < buyCoins) {
                    //要求充值,无金币数
                    LiveRechargeHelper.openRecharge(
                        pop.appContext, true, buyCoins, com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId
                    )
                    pop.mOnLizhiHandleServicePopListenter?.onHandlePopDismiss()
                } else {
                    // With enough coins but no selected target, a tip toast is shown and the
                    // dialog is not opened.
                    if (pop.curUserId == 0L) {
                        ToastUtils.showToast(
                            ApplicationHolder.getContext(),
                            ResourceHelper.getString(R.string.all_gift_target_user_interact_tip_bubble)
                        )
                        MethodTracer.o(96626)
                        return
                    }
                    //显示购买
                    pop.showBuyDialog(info)
                }
            }
            MethodTracer.o(96626)
        }

        override fun onSucceed(count: Any?) {
            MethodTracer.i(96628)//钱包金额回调
            // A null count skips every action in onCardCountLoaded.
            onCardCountLoaded(count as Int?)
            MethodTracer.o(96628)
        }

        override fun onFail() {}
    }

    /**
     * The confirm dialog is shown only if the top activity is a BaseActivity that is not
     * finishing; otherwise the tap does nothing. Confirm starts the purchase, and both buttons
     * report the choice with the live and host ids.
     */
    fun showBuyDialog(info: RoomConsumptionCardInfo) {
        MethodTracer.i(97184)//展示购买弹窗
        val currentActivity = TopActivityManager.getInstance().getTopActivity()
        if (currentActivity != null) {
            if (currentActivity is BaseActivity) {
                if (!currentActivity.isFinishing) {
                    LiveRoomToaster.onBuyDialogShow(
                        com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId, com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().hostId
                    )
                    currentActivity.showPosiNaviDialog(ResourceHelper.getString(R.string.tips),
                        ResourceHelper.getString(
                            R.string.live_service_guide_buy_dialog_tip,
                            info.name
                        ), "取消", "确认", {
                            MethodTracer.i(97198)//点击确定
                            // Confirming does not buy directly; it starts a second balance read
                            // through onBuyAction.
                            onBuyAction(info)
                            LiveRoomToaster.onBuyDialogClick(
                                com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId, com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().hostId, 1
                            )
                            MethodTracer.o(97198)
                        }, {
                            MethodTracer.i(97199)//点击取消
                            LiveRoomToaster.onBuyDialogClick(
                                com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId, com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().hostId, 0
                            )
                            MethodTracer.o(97199)
                        }, true
                    )
                }
            }
        }
        MethodTracer.o(97184)
    }

    /**
     * Runs BuyCheckCallback through RxDB.async, which delivers the balance to its onSucceed.
     */
    private fun checkBuyAction(info: RoomConsumptionCardInfo) {
        MethodTracer.i(97185)//检查并购买
        RxDB.async(BuyCheckCallback(info, this))
        MethodTracer.o(97185)
    }

    /**
     * Second balance check, made after the user confirms. It reads the wallet again rather than
     * reusing the first check, and then either opens recharge or sends the purchase.
     */
    class BuyActionCallback internal constructor(
        private val info: RoomConsumptionCardInfo,
        private val pop: LizhiHandleServicePop
    ) :
        RxDB.RxGetDBDataListener {
        override fun getData(): Int? {
            MethodTracer.i(80804)
            val walletCoin = SessionManager.getSession()
                .getWalletCoin()
            MethodTracer.o(80804)
            return walletCoin
        }

        fun onCoinsLoaded(coins: Int?) {
            MethodTracer.i(80805)
            if (coins != null) {
                val buyCoins: Int =
                    if (info.discountCoins > 0) info.discountCoins else info.originalCoins
                // Same price rule as BuyCheckCallback. Not enough coins opens recharge, reports
                // result code 2 and closes the panel.
                if (coins < buyCoins) {
                    //要求充值,无金币数
                    LiveRechargeHelper.openRecharge(
                        pop.appContext, true, buyCoins, com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId
                    )
                    LiveRoomToaster.onServiceCardBuyResult(
                        com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId,
                        info.name,
                        2
                    )
                    pop.mOnLizhiHandleServicePopListenter?.onHandlePopDismiss()
                } else {
                    // A progress dialog covers the purchase request, and BuyResultCallback closes
                    // it when the result arrives.
                    pop.showProgress()
                    // Purchase request with the live id, the current target id and the card id
                    // converted to Long.
                    pop.mPopServiceNetWorker?.requestPPBuyRoomConsumptionCard(
                        com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId,
                        pop.curUserId,
                        info.id.toLong(),
                        BuyResultCallback(
                            pop,
                            info,
                            buyCoins
                        )
                    )
                }
            }
            MethodTracer.o(80805)
        }

        /**
         * Handles the purchase response. Its discountCoins holds the price the caller worked out,
         * which is the discount or the original price.
         */
        class BuyResultCallback internal constructor(
            private val pop: LizhiHandleServicePop,
            private val info: RoomConsumptionCardInfo,
            private val discountCoins: Int
        ) :
            PopServiceNetWorker.OnReuqestResultCallback {
            override fun onResult(objs: Any?) {
                MethodTracer.i(98511)
                onBuyCardResult(objs as ZalneRaBusiness.ResponsePPBuyRoomConsumptionCard)
                MethodTracer.o(98511)
            }

            private fun onBuyCardResult(response: ZalneRaBusiness.ResponsePPBuyRoomConsumptionCard) {
                MethodTracer.i(98510)//购买回调
                // The progress dialog is closed before the rcode is checked, so it goes away on
                // both success and failure.
                pop.disProgress()
                // Success shows the follow guide if the target is not followed, closes the panel
                // and reports result 1.
                if (response.hasRcode() && response.rcode == 0) {
                    pop.showGuideFollowDialog()
                    pop.mOnLizhiHandleServicePopListenter?.onHandlePopDismiss()
                    LiveRoomToaster.onServiceCardBuyResult(
                        com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId,
                        info.name,
                        1
                    )
                } else {
                    // Any other response reports result 0, and rcode 4 also opens recharge with
                    // the stored price.
                    if (response.rcode == 4) {
                        LiveRechargeHelper.openRecharge(
                            pop.appContext, true, discountCoins, com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId
                        )
                    }
                    LiveRoomToaster.onServiceCardBuyResult(
                        com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId,
                        info.name,
                        0
                    )
                }
                MethodTracer.o(98510)
            }
        }

        override fun onSucceed(count: Any?) {
            MethodTracer.i(80810)//回调金额
            onCoinsLoaded(count as Int?)
            MethodTracer.o(80810)
        }

        override fun onFail() {}
    }

    /**
     * Starts the confirm-time balance check through RxDB.async.
     */
    private fun onBuyAction(info: RoomConsumptionCardInfo) {
        MethodTracer.i(97186)//购买操作
        RxDB.async(BuyActionCallback(info, this))
        MethodTracer.o(97186)
    }

    private fun showGuideFollowDialog() {
        MethodTracer.i(97187)//关注弹窗
        // The guide is shown only when the single-user follow state is false. In multi-user mode
        // that flag stays at whatever the last follow read left.
        if (!curUserFollow) {
            NewUserGuideFollowDialog.show(
                curUserId,
                "room"
            )
        }
        MethodTracer.o(97187)
    }

    /**
     * Progress dialogs are handled only on a BaseActivity at the top that is not finishing;
     * otherwise these calls do nothing.
     */
    private fun disProgress() {
        MethodTracer.i(97189)//关闭等待弹窗
        val currentActivity = TopActivityManager.getInstance().getTopActivity()
        if (currentActivity != null && !currentActivity.isFinishing) {
            if (currentActivity is BaseActivity) {
                currentActivity.dismissProgressDialog()
            }
        }
        MethodTracer.o(97189)
    }

    private fun showProgress() {
        MethodTracer.i(97188)//显示等待弹窗
        val currentActivity = TopActivityManager.getInstance().getTopActivity()
        if (currentActivity != null && !currentActivity.isFinishing) {
            if (currentActivity is BaseActivity) {
                currentActivity.showProgressDialog("", true, null)
            }
        }
        MethodTracer.o(97188)
    }

    fun showGuide() {
        MethodTracer.i(97191)//展示引导
        // Returns early when the service guide preference is off.
        if (!LiveSpUtils.isServiceGuideEnabled()) {
            MethodTracer.o(97191)
            return
        }
        val activity =
            TopActivityManager.getInstance().getTopActivity()
        // The guide is never shown while the top activity is MyLiveStudioActivity.
        if (activity is MyLiveStudioActivity) {
            //我的直播间的用户列表不显示
            MethodTracer.o(97191)
            return
        }
        if (activity != null) {
            if (activity is BaseActivity && userServiceListView != null) {
                // Shown 200 ms later from the card list's queue, highlighting the card list with
                // 20 dp of padding above and below.
                userServiceListView?.postDelayed({
                    MethodTracer.i(97200)
                    // The activity is cast to FragmentActivity for the guide builder, which is
                    // only reached after the BaseActivity check above.
                    PPGuide.with(activity as FragmentActivity)
                        .setTarget(userServiceListView)
                        .setPaddingTop(DensityUtils.dpToPx(20f))
                        .setPaddingBottom(DensityUtils.dpToPx(20f))
                        .setGuideLayout(R.layout.live_rrom_service_user_guide_layout)
                        .setOnGuideViewListener(object : PPGuide.onGuideViewListenter {
                            override fun onShow(guideViewer: IGuideViewer?) {
                                MethodTracer.i(79201)
                                guideViewer?.run {
                                    // When the guide shows, its animated view is looked up in the
                                    // guide layout and started, if it is present.
                                    val guideView = findViewById<LiveRoomServicePanelUserGuidView>(R.id.mLiveRoomServicePanelUserGuidView)
                                    guideView?.startGuideAnim()
                                }
                                MethodTracer.o(79201)
                            }

                            override fun onDimiss() {}
                        })
                        .setOnGuideListener(object : PPGuide.OnGuideListenter {
                            // Tapping the highlighted list closes the guide.
                            override fun onAfterClickTargView(guideViewer: IGuideViewer?) {
                                MethodTracer.i(107648)
                                guideViewer?.run {
                                    this.dismiss()
                                }
                                MethodTracer.o(107648)
                            }

                            // Returning false leaves the target click free to proceed before the
                            // guide is dismissed.
                            override fun onBeforClickTargView(guideViewer: IGuideViewer?): Boolean {
                                return false
                            }
                        })
                        .show()
                    MethodTracer.o(97200)
                }, 200)
            }
        }
        MethodTracer.o(97191)
    }

    /**
     * Resets the target and both request guards so a reused panel can fetch again, and tears down
     * the network worker. The card and seat lists keep their contents.
     */
    fun onDestory() {
        MethodTracer.i(97176)
        curUserId = 0
        fetchServerCardNow = false
        fetchFollowNow = false
        mPopServiceNetWorker?.run {
            this.onDestroy()
        }
        MethodTracer.o(97176)
    }

}
