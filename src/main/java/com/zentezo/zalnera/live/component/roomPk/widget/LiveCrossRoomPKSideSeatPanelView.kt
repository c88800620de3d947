/*
 * Shows the opposing room's seats during a cross-room PK as a RecyclerView fed by a
 * MultiTypeAdapter over an in-place seat list. updateSeats is the entry point: it drops pushes
 * matching the last liveId, mode and seat signature, lays seats out through
 * LiveCrossRoomPKSeatLayoutFactory, then either patches changed positions or replaces the whole
 * list. When the set of seated user ids changes, an AvatarWidgetPresenter is asked to load them.
 * Loaded users come back through the presenter listener or a VoiceRoomEvent, and both paths end in
 * onUsersLoaded, which refreshes the matching rows. Detaching drops subscriptions, the EventBus
 * registration, the presenter and the recycler layout.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomPk.factory.LiveCrossRoomPKSeatLayoutFactory
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.LiveCrossRoomPkSeatItemView
import com.zentezo.zalnera.live.service.common.contract.WeakAvatarLisenter
import com.zentezo.zalnera.live.service.common.event.VoiceRoomEvent
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.common.mvp.presenter.AvatarWidgetPresenter
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveCrossRoomPkModeSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomSeat.translator.targetSeatPollSignature
import com.zentezo.zalnera.live.service.roomSeat.translator.targetSeatsPollSignature
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.LiveItemProvider
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewCrossRoomPkSideSeatPanelBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveCrossRoomPKSideSeatPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passes the panel to the WeakAvatarLisenter base and forwards each loaded user list to
     * onUsersLoaded on the target the base hands back.
     */
    private class WeakPanelListener(
        panel: LiveCrossRoomPKSideSeatPanelView
    ) : WeakAvatarLisenter<LiveCrossRoomPKSideSeatPanelView>(panel) {

        override fun handleUpdate(target: LiveCrossRoomPKSideSeatPanelView, userList: List<*>) {
            MethodTracer.i(6648)
            // 用户头像信息就绪后刷新对应的座位项。
            target.onUsersLoaded(userList)
            MethodTracer.o(6648)
        }
    }

    /**
     * Backing list shared with the adapter. replaceSeats, diffSeats and setSpeakerStatus all
     * mutate it in place, so each change must be followed by a notify call for the rows to redraw.
     */
    private val seats = mutableListOf<LiveFunSeat>()
    private val adapter = MultiTypeAdapter(seats)
    /**
     * First accessed from initRV during init, so the layout is inflated and attached to this view
     * at construction.
     */
    private val mBinding: LiveViewCrossRoomPkSideSeatPanelBinding by lazy {
        LiveViewCrossRoomPkSideSeatPanelBinding.inflate(LayoutInflater.from(context), this)
    }
    /**
     * modeType, liveId and seatsSignature record the last push that updateSeats handled; they
     * start at Entertainment, 0 and null.
     */
    private var modeType: LiveModeType = LiveModeType.Entertainment
    private var liveId: Long = 0
    private var seatsSignature: String? = null
    /**
     * Holds the onUsersLoaded subscriptions. Detach uses clear(), which disposes them but keeps
     * the container usable after a reattach.
     */
    private val mDisposables by lazy { CompositeDisposable() }

    /**
     * Created lazily by loadAvatars, reused on later loads and dropped by releasePresenter.
     */
    private var presenter: AvatarWidgetPresenter? = null
    private var listener: WeakPanelListener? = null

    init {
        initRV()
    }

    /**
     * 根据模式类型，布局半区座位列表。
     */
    private fun layoutSeats(seats: List<LiveFunSeat>?, modeType: LiveModeType): List<LiveFunSeat> {
        MethodTracer.i(6667)

        val helper = LiveCrossRoomPKSeatLayoutFactory
        val columnCount = helper.getColumnCount(modeType)
        // Configures the recycler for the mode before filling. The filled list, not the raw input,
        // is what the adapter shows and what isSizeChanged compares against.
        helper.applySeatLayout(mBinding.sideSeatList, modeType, true)
        val layoutSeats = helper.fillSeats(seats, modeType, columnCount, true)

        MethodTracer.o(6667)
        return layoutSeats
    }

    /**
     * 初始化列表适配器，并绑定半区座位项点击。
     */
    private fun initRV() {
        MethodTracer.i(6663)
        val rv = mBinding.sideSeatList
        rv.adapter = adapter
        // With no item animator, the frequent notifyItemChanged calls redraw rows without change
        // animations.
        rv.itemAnimator = null
        // LiveCrossRoomPkModeSeat is the only type registered with the adapter.
        adapter.register(LiveCrossRoomPkModeSeat::class.java, object : LiveItemProvider<LiveCrossRoomPkModeSeat, LiveCrossRoomPkSeatItemView>() {
            override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): LiveCrossRoomPkSeatItemView {
                MethodTracer.i(6650)
                val view = LiveCrossRoomPkSeatItemView(parent.context)
                MethodTracer.o(6650)
                return view
            }

            override fun onItemClick(itemView: View?, adapterPosition: Int, data: LiveCrossRoomPkModeSeat?) {
                MethodTracer.i(6651)
                // Empty seats (null data or userId ≤ 0) ignore clicks. A missing itemView context
                // also returns without opening the profile.
                val userId = data?.userId ?: 0L
                if (userId <= 0L) {
                    MethodTracer.o(6651)
                    return
                }
                ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(
                    itemView?.context ?: run {
                        MethodTracer.o(6651)
                        return
                    },
                    userId,
                    "livehome"
                )
                MethodTracer.o(6651)
            }
        })
        MethodTracer.o(6663)
    }

    /**
     * 更新半区座位列表。
     *
     * @param seats 对方座位
     */
    fun updateSeats(seats: List<LiveFunSeat>?, liveId: Long, modeType: LiveModeType) {
        MethodTracer.i(6664)
        if (isSameSession(seats, liveId, modeType)) {
            MethodTracer.o(6664)
            return
        }
        // reset is true when the room or mode differs from the last push. This is computed before
        // saveSession overwrites those fields.
        val reset = this.liveId != liveId || this.modeType != modeType
        LiveRoomLogServiceProvider.crossRoomPk.i("对方厅麦位信息 sessionChanged: $reset")
        // The signature saved here is taken from the raw input, matching what isSameSession
        // computes on the next push.
        saveSession(seats, liveId, modeType)
        val layoutSeats = layoutSeats(seats, modeType)
        // Example: same room and mode with 8 seats before and after patches only the changed rows.
        // 8 becoming 9 seats, an empty current list, or a new room or mode rebuilds the whole
        // list.
        if (!reset && !isSizeChanged(layoutSeats)) {
            applySeatChanges(layoutSeats)
        } else {
            replaceSeats(layoutSeats)
        }
        MethodTracer.o(6664)
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(6681)
        super.onAttachedToWindow()
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        MethodTracer.o(6681)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(6682)
        mDisposables.clear()
        // Resetting the signature means a push after reattach is compared against null instead of
        // the last data shown before detaching.
        seatsSignature = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        releasePresenter()
        LiveCrossRoomPKSeatLayoutFactory.resetRecyclerLayout(mBinding.sideSeatList)
        super.onDetachedFromWindow()
        MethodTracer.o(6682)
    }

    /**
     * 判断这次推送是否仍是当前已经展示过的同一份半区座位数据。
     */
    private fun isSameSession(
        seats: List<LiveFunSeat>?,
        liveId: Long,
        modeType: LiveModeType
    ): Boolean {
        MethodTracer.i(6665)
        val sessionChanged = this.liveId != liveId || this.modeType != modeType
        // A null list is signed as an empty one. Example: same liveId and mode with an identical
        // signature returns true and updateSeats exits; any room or mode change returns false
        // whatever the seats are.
        val sameSeats = !sessionChanged && seats.orEmpty().targetSeatsPollSignature() == seatsSignature
        MethodTracer.o(6665)
        return sameSeats
    }

    /**
     * 完整替换半区座位数据。
     *
     * @param seats 最终展示的大厅麦位信息
     */
    private fun replaceSeats(seats: List<LiveFunSeat>) {
        MethodTracer.i(6672)
        this.seats.clear()
        this.seats.addAll(seats)
        // A full data-set change is notified after the list is replaced; a size change is
        // covered by that same call.
        adapter.notifyDataSetChanged()
        loadAvatars(getUserIds())
        MethodTracer.o(6672)
    }

    /**
     * 逐位更新半区座位。
     *
     * @param seats 最终展示的大厅麦位信息
     */
    private fun applySeatChanges(seats: List<LiveFunSeat>) {
        MethodTracer.i(6669)
        // Captured before diffSeats replaces entries in place, so the comparison sees the previous
        // occupants.
        val oldUserIds = getUserIds().toSet()
        diffSeats(seats).forEach { adapter.notifyItemChanged(it) }
        // Example: seat 2 changing from user 5 to user 7 alters the id set and triggers a load. A
        // speak-state change with the same users does not.
        refreshUserIdsIfChanged(oldUserIds)
        MethodTracer.o(6669)
    }

    /**
     * 当前列表为空或数量变化时需要整表替换。
     *
     * @param seats 最终展示的大厅麦位信息
     */
    private fun isSizeChanged(seats: List<LiveFunSeat>): Boolean {
        MethodTracer.i(6668)
        // Equal sizes are required by diffSeats, which indexes the current list with the new
        // list's indices.
        val sizeChanged = this.seats.isEmpty() || this.seats.size != seats.size
        MethodTracer.o(6668)
        return sizeChanged
    }

    /**
     * 逐位比较签名，替换变化的座位并返回其位置。
     *
     * @param seats 最终展示的大厅麦位信息
     */
    private fun diffSeats(seats: List<LiveFunSeat>): List<Int> {
        MethodTracer.i(6670)
        val changed = mutableListOf<Int>()
        for (index in seats.indices) {
            val oldSeat = this.seats[index]
            val newSeat = seats[index]
            // Seats with equal signatures keep their existing object, including any speakState
            // that setSpeakerStatus set on it.
            if (oldSeat.targetSeatPollSignature() != newSeat.targetSeatPollSignature()) {
                this.seats[index] = mergeSeat(oldSeat, newSeat)
                changed.add(index)
            }
        }
        MethodTracer.o(6670)
        return changed
    }

    /**
     * 记录本次已经处理的半区会话与座位签名。
     */
    private fun saveSession(seats: List<LiveFunSeat>?, liveId: Long, modeType: LiveModeType) {
        MethodTracer.i(6666)
        this.modeType = modeType
        this.liveId = liveId
        seatsSignature = seats.orEmpty().targetSeatsPollSignature()
        MethodTracer.o(6666)
    }

    /**
     * 合并新旧座位，同一用户时保留原有说话状态。
     *
     * @param oldSeat 旧半区座位
     * @param newSeat 新半区座位
     */
    private fun mergeSeat(oldSeat: LiveFunSeat, newSeat: LiveFunSeat): LiveFunSeat {
        MethodTracer.i(6673)
        // Example: old user 10 with speakState 1, new push has user 10 with state 0 gives 1. If
        // the user differs or the old seat is empty, the new seat's state is used.
        val speakState = if (oldSeat.userId > 0L && oldSeat.userId == newSeat.userId) oldSeat.speakState else newSeat.speakState
        val mergedSeat = if (oldSeat is LiveCrossRoomPkModeSeat && newSeat is LiveCrossRoomPkModeSeat) {
            oldSeat.makeDefalut(newSeat)
        } else {
            newSeat
        }
        // Applied to whichever object was chosen, so a merged PK seat also carries the preserved
        // state.
        mergedSeat.speakState = speakState
        MethodTracer.o(6673)
        return mergedSeat
    }

    /**
     * 收集当前半区内每个座位的 userId。
     */
    private fun getUserIds(): List<Long> {
        MethodTracer.i(6674)
        val userIds = mutableListOf<Long>()
        for (seat in seats) {
            // Ids ≤ 0 mark empty seats and are skipped. Order follows seat index, and repeats are
            // kept.
            if (seat.userId > 0L) {
                userIds.add(seat.userId)
            }
        }
        MethodTracer.o(6674)
        return userIds
    }

    /**
     * userId 集合变化时重新加载头像。
     */
    private fun refreshUserIdsIfChanged(oldUserIds: Set<Long>) {
        MethodTracer.i(6671)
        if (getUserIds().toSet() != oldUserIds) {
            loadAvatars(getUserIds())
        }
        MethodTracer.o(6671)
    }

    /**
     * 按最新 userId 清单重新加载头像和昵称。
     */
    private fun loadAvatars(userIds: List<Long>) {
        MethodTracer.i(6675)
        // An empty id list creates no presenter and leaves existing avatars untouched.
        if (userIds.isEmpty()) {
            MethodTracer.o(6675)
            return
        }

        // 1003 here is the same value onVoiceRoomEvent requires in event.userCount.
        val avatarPresenter = presenter ?: AvatarWidgetPresenter(1003).also { presenter = it }
        val avatarListener = listener ?: WeakPanelListener(this).also { listener = it }
        // Set on every load because liveId may have changed since the presenter was created.
        avatarPresenter.setLiveId(liveId)
        avatarPresenter.setModule(1003)
        avatarPresenter.setListener(avatarListener)
        avatarPresenter.setPendingUserIds(userIds)
        avatarPresenter.refreshUsers(userIds)
        MethodTracer.o(6675)
    }

    /**
     * 响应外部头像就绪事件，更新半区座位展示。
     */
    private fun onUsersLoaded(userIds: List<*>) {
        MethodTracer.i(6676)
        // 在主线程找出这些用户所在的位置，再刷新。
        val positionsObservable = Observable.create<List<Int>> { emitter ->
            val ids = userIds.toHashSet()
            val changedPositions = ArrayList<Int>()
            seats.forEachIndexed { index, seat ->
                if (seat.userId > 0L && ids.contains(seat.userId)) {
                    changedPositions.add(index)
                }
            }
            emitter.onNext(changedPositions)
            emitter.onComplete()
        }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())

        positionsObservable.subscribe(object : BaseObserver<List<Int>>() {
            override fun onSubscribe(d: Disposable) {
                MethodTracer.i(6658)
                super.onSubscribe(d)
                // Tracked so that onDetachedFromWindow's clear() cancels any pending refresh.
                mDisposables.add(d)
                MethodTracer.o(6658)
            }
            override fun onSuccess(positions: List<Int>) {
                MethodTracer.i(6659)
                // A result arriving after detach is dropped instead of notifying the adapter.
                if (!isAttachedToWindow) {
                    MethodTracer.o(6659)
                    return
                }
                positions.forEach { adapter.notifyItemChanged(it) }
                MethodTracer.o(6659)
            }
        })
        MethodTracer.o(6676)
    }

    /**
     * 订阅语音房事件，头像信息更新后刷新对应座位。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVoiceRoomEvent(event: VoiceRoomEvent) {
        MethodTracer.i(6679)
        // Only cmd 7 events are handled. Null or empty id lists and any userCount other than 1003
        // are ignored.
        if (event.cmd != 7) {
            MethodTracer.o(6679)
            return
        }
        val userIds = event.userIds ?: run {
            MethodTracer.o(6679)
            return
        }
        if (userIds.isEmpty() || event.userCount != 1003) {
            MethodTracer.o(6679)
            return
        }
        onUsersLoaded(userIds)
        MethodTracer.o(6679)
    }

    /**
     * 释放头像 presenter 及其监听。
     */
    private fun releasePresenter() {
        MethodTracer.i(6680)
        presenter?.release()
        presenter = null
        listener = null
        MethodTracer.o(6680)
    }

    /**
     * 刷新半区座位的说话状态。
     */
    fun setSpeakerStatus(speakList: List<LiveSpeakerStateBean>?) {
        MethodTracer.i(6677)
        // Nothing happens before the first seats arrive or when no speaker states are given.
        if (speakList.isNullOrEmpty() || seats.isEmpty()) {
            MethodTracer.o(6677)
            return
        }
        val changed = mutableListOf<Int>()
        for (index in seats.indices) {
            val seat = seats[index]
            // Seats with no matching bean keep their current state.
            val bean = findSpeakerBean(speakList, seat, index) ?: continue
            val status = bean.status
            // Seats flagged isOnEmotion are never changed here. A status of 1 stores 1, and any
            // other differing status stores 0.
            if (status != seat.speakState && !seat.isOnEmotion) {
                seat.speakState = if (status == 1) 1 else 0
                changed.add(index)
            }
        }
        if (changed.isEmpty()) {
            MethodTracer.o(6677)
            return
        }
        // Seat state is already updated. Only the row notifications are deferred to a later
        // main-thread pass.
        post { notifyPositions(changed) }
        MethodTracer.o(6677)
    }

    private fun findSpeakerBean(
        speakList: List<LiveSpeakerStateBean>,
        seat: LiveFunSeat,
        seatIndex: Int
    ): LiveSpeakerStateBean? {
        MethodTracer.i(6678)
        // Beans are matched in list order: by seat number when the bean has no uniqueId, otherwise
        // by uniqueId, then by a positive userId.
        for (index in speakList.indices) {
            val bean = speakList[index]
            if (bean.uniqueId == 0L) {
                // 没有 uniqueId 时按座位号匹配，并回填 uniqueId 与 userId。
                if (bean.seat == seat.seat) {
                    // The caller's bean is modified here, so later seats in the same loop, and
                    // later calls, see it by uniqueId.
                    bean.uniqueId = seat.uniqueId
                    bean.userId = seat.userId
                    MethodTracer.o(6678)
                    return bean
                }
            } else {
                if (bean.uniqueId == seat.uniqueId) {
                    MethodTracer.o(6678)
                    return bean
                }
                if (bean.userId > 0L && bean.userId == seat.userId) {
                    MethodTracer.o(6678)
                    return bean
                }
                // Example: outside Entertainment and Sing modes, seat index 0 takes the first bean
                // even when neither its uniqueId nor its userId matches. The check runs only while
                // that first bean is examined.
                if (seatIndex == 0 && index == 0) {
                    when (modeType) {
                        LiveModeType.Entertainment, LiveModeType.Sing -> {}
                        else -> {
                            MethodTracer.o(6678)
                            return bean
                        }
                    }
                }
            }
        }
        MethodTracer.o(6678)
        return null
    }

    /**
     * Called from the post in setSpeakerStatus with positions collected before posting.
     */
    private fun notifyPositions(changed: List<Int>) {
        MethodTracer.i(6684)
        changed.forEach { adapter.notifyItemChanged(it) }
        MethodTracer.o(6684)
    }
}
