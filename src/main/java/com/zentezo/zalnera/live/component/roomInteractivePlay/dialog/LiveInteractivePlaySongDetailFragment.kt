/*
 * Shows a dialog for picking target users and one song per user for an interactive play, then
 * places the order. Clicks on users in the selector view change selectedUserId and load that
 * user's song sheet. The sheet comes from the userSongsMap cache or from a request to
 * interactViewModel, whose reply arrives through mInteractSongsLiveData. Song clicks go from the
 * provider through SongProviderListener to updateSongSelection, which flips isSelected flags on
 * the cached song objects. getUserName, getSource, refreshGiftInfo and sendGift all read those
 * same flags. vb must be bound before any of the overridden view getters run.
 */
package com.zentezo.zalnera.live.component.roomInteractivePlay.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.widget.NoTargetUserTipView
import com.zentezo.zalnera.live.component.roomInteractivePlay.provider.LiveInteractiveSongProvider
import com.dorvinia.cylavik.livebusiness.interactiveplay.widget.LiveInteractiveSelectUserView
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.common.utils.LiveToast
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractivePlayWay
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractiveSong
import com.dordalio.protocol.interact.model.InteractReqOrder
import com.zalnera.base.ext.change2Json
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogInterativePlayMusicDeatailBinding
import com.dorvinia.cylavik.lzlogan.Logz
import org.json.JSONObject

class LiveInteractivePlaySongDetailFragment : BaseLiveInterativePlayDetailFragment() {

    companion object {

        /**
         * Stores the play way on the fragment before returning it, because dialogHeight,
         * updateEmptyState and sendGift read it through getPlayWay.
         */
        fun newInstance(data: LiveInteractivePlayWay): LiveInteractivePlaySongDetailFragment {
            MethodTracer.i(5645)
            val fragment = LiveInteractivePlaySongDetailFragment()
            fragment.setPlayWay(data)
            MethodTracer.o(5645)
            return fragment
        }

    }

    /**
     * Stays null until renderSongRecyView runs, so every call on it is null-safe.
     */
    private var songAdapter: LzMultipleItemAdapter<LiveInteractiveSong>? = null
    /**
     * Assigned in onViewCreated. Every overridden view getter reads it, so using one of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var vb: LiveDialogInterativePlayMusicDeatailBinding
    /**
     * Filled by the song sheet observer. Its song objects are shared with songList, and their
     * isSelected flags are changed in place.
     */
    private val userSongsMap = mutableMapOf<Long, List<LiveInteractiveSong>>() // 用户歌单映射：userId -> 歌单
    /**
     * Refilled in place by showUserSongs and the observer, which then call notifyDataSetChanged
     * rather than handing the adapter a new list.
     */
    private var songList = mutableListOf<LiveInteractiveSong>()
    /**
     * -1 means no user is chosen yet: getSource then returns an empty string and refreshGiftInfo
     * treats the send button as having no song.
     */
    private var selectedUserId: Long = -1 // 当前选中用户ID

    // 免费模式与普通模式的弹窗高度不同
    override fun dialogHeight(): Int {
        MethodTracer.i(5675)
        // For example, free mode gives 490 dp and every other case, including a null play way,
        // gives 546 dp.
        val height = if (getPlayWay()?.free == true) 490.getDp() else 546.getDp()
        MethodTracer.o(5675)
        return height
    }
    override fun getLayoutId(): Int = R.layout.live_dialog_interative_play_music_deatail
    override val mInteractGiftIcon: ImageView?
        get() {
            MethodTracer.i(5663)
            val imageView = vb.interactGiftIcon
            MethodTracer.o(5663)
            return imageView
        }

    override val mInteractGiftName: TextView
        get() {
            MethodTracer.i(5664)
            val textView = vb.interactGiftName
            MethodTracer.o(5664)
            return textView
        }

    override val mInteractiveCoin: TextView
        get() {
            MethodTracer.i(5665)
            val textView = vb.interactiveCoin
            MethodTracer.o(5665)
            return textView
        }

    override val mInteractiveDetailBack: IconFontTextView?
        get() {
            MethodTracer.i(5659)
            val textView = vb.interactiveDetailBack
            MethodTracer.o(5659)
            return textView
        }

    override val mInteractiveDetailTittle: TextView?
        get() {
            MethodTracer.i(5660)
            val textView = vb.interactiveDetailTittle
            MethodTracer.o(5660)
            return textView
        }

    override val mInteractiveGiftContainer: ConstraintLayout?
        get() {
            MethodTracer.i(5662)
            val layout = vb.interactiveGiftContainer
            MethodTracer.o(5662)
            return layout
        }

    override val mInteractiveSelectView: LiveInteractiveSelectUserView?
        get() {
            MethodTracer.i(5661)
            val selectUserView = vb.selectedUserView
            MethodTracer.o(5661)
            return selectUserView
        }

    override val mInteractiveSendGift: TextView
        get() {
            MethodTracer.i(5666)
            val textView = vb.interactiveSendGift
            MethodTracer.o(5666)
            return textView
        }

    override val mInteractiveUserTip: NoTargetUserTipView?
        get() {
            MethodTracer.i(5667)
            val tipView = vb.receiverPopup
            MethodTracer.o(5667)
            return tipView
        }

    override val mInterativeDeailContainer: ConstraintLayout?
        get() {
            MethodTracer.i(5658)
            val layout = vb.parent
            MethodTracer.o(5658)
            return layout
        }

    /**
     * 根据是否有可选用户更新空状态与用户选择栏
     */
    private fun updateSelectUserView() {
        MethodTracer.i(5683)
        // A missing selector view counts as having no users, so the empty state is shown.
        val isEmpty = mInteractiveSelectView?.isUserEmpty() ?: true
        updateEmptyState(isEmpty)
        if (isEmpty) {
            vb.interactiveSongEmpty.setHintText(PPResUtil.getString4(R.string.live_interactive_seat_no_user))
            mInteractiveSelectView?.setGone()
        } else {
            mInteractiveSelectView?.setVisible()
        }
        MethodTracer.o(5683)
    }

    /**
     * 处理用户选择提示点击事件，仅消失弹窗，不做其他跳转逻辑
     */
    private fun onUserTipClick(view: View) {
        MethodTracer.i(5685)
        CobraClickReport.startTrace(view)
        mInteractiveUserTip?.hide()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(5685)
    }

    /**
     * 更新歌曲选择状态
     */
    private fun updateSongSelection(
        position: Int,
        songData: LiveInteractiveSong
    ) {
        MethodTracer.i(5674)
        // Only the clicked song's own user list is touched. Matching on songId makes a second
        // click on the selected song clear it, and a click on another song moves the selection.
        // For example, with A selected, clicking B gives A=false and B=true, and clicking B again
        // leaves none selected. So at most one song per user stays selected.
        if (userSongsMap.containsKey(songData.userId)) {
            userSongsMap[songData.userId]?.let { songs ->
                songs.forEach { song ->
                    if (song.songId == songData.songId) {
                        song.isSelected = !song.isSelected
                    } else {
                        song.isSelected = false
                    }
                }
                songAdapter?.notifyDataSetChanged()
                // 更新用户头像状态（是否有选中歌曲）
                mInteractiveSelectView?.updateSongStatus(songData.userId, songs.any { it.isSelected })
            }
        }
        // Runs even when the user is not cached, so the gift name and send button always follow
        // the click.
        refreshGiftInfo()
        MethodTracer.o(5674)
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        MethodTracer.i(5682)
        if (isEmpty) {
            // 空状态：更新发送按钮、隐藏礼物容器&描述&歌单，显示空状态
            updateSendGiftButton(false)
            mInteractiveGiftContainer?.setGone()
            vb.interactiveDesc.setGone()
            vb.interactiveMusicRv.setGone()
            vb.interactiveSongEmpty.setVisible()
        } else {
            // 非空：非免费模式显示礼物容器，显示描述&歌单，隐藏空状态
            mInteractiveGiftContainer?.quickVisible(getPlayWay()?.free != true)
            vb.interactiveDesc.setVisible()
            vb.interactiveMusicRv.setVisible()
            vb.interactiveSongEmpty.setGone()
        }
        MethodTracer.o(5682)
    }

    private fun registerSelectCallback() {
        MethodTracer.i(5670)
        // Order matters: the selections are cleared first, so refreshGiftInfo disables the button
        // before the new user's songs are shown or requested.
        mInteractiveSelectView?.setItemClickCallBack { userId, isSelected ->
            MethodTracer.i(5648)
            mInteractiveUserTip?.hide()
            switchSelectedUser(userId)
            refreshGiftInfo()
            showUserSongs(userId)
            MethodTracer.o(5648)
        }
        MethodTracer.o(5670)
    }

    private fun updateSendGiftButton(canClick: Boolean) {
        MethodTracer.i(5684)
         // Disabled only when no song is chosen and the way is not free. For example, free=true
         // with canClick=false still gives an enabled button, and sendGift's own checks with
         // toasts handle free mode instead.
         if (!canClick && !(getPlayWay()?.free ?: false)) {
            mInteractiveSendGift.isEnabled = false
            mInteractiveSendGift.setTextColor(PPResUtil.getColor2(R.color.white_30))
            ShapeUtils.of(0)
                .solidColor(R.color.color_00c3ff_30)
                .cornerRadius(22f)
                .into(mInteractiveSendGift)
        } else {
            mInteractiveSendGift.isEnabled = true
            mInteractiveSendGift.setTextColor(PPResUtil.getColor2(R.color.white))
            ShapeUtils.of(0)
                .solidColor(R.color.color_00c3ff)
                .cornerRadius(22f)
                .into(mInteractiveSendGift)
        }
        MethodTracer.o(5684)
    }

    private fun renderSongRecyView() {
        MethodTracer.i(5673)
        // Item clicks are routed through SongProviderListener to updateSongSelection.
        val songProvider = LiveInteractiveSongProvider(SongProviderListener(this)::onItemClick)
        songAdapter = LzMultipleItemAdapter<LiveInteractiveSong>(vb.interactiveMusicRv, songProvider)
            .apply {
                vb.interactiveMusicRv.adapter = this
            }
        vb.interactiveMusicRv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(SongItemDecoration())
        }
        songAdapter?.setNewData(songList)
        MethodTracer.o(5673)
    }

    private fun requestSongSheet(userId: Long) {
        MethodTracer.i(5678)
        // No result comes back here; the reply is delivered to the mInteractSongsLiveData observer
        // registered in observeSendGiftState.
        interactViewModel.requestInteractSongSheet(userId)
        MethodTracer.o(5678)
    }

    private fun switchSelectedUser(userId: Long) {
        MethodTracer.i(5671)
        val oldUserId = selectedUserId
        if (oldUserId != -1L && oldUserId != userId && userSongsMap.containsKey(oldUserId)) {
           userSongsMap[selectedUserId]?.forEach { it.isSelected = false }
        }
        selectedUserId = userId
        // Clears the flags of every cached user, not just the old one. So after any switch, even
        // back to the same user, no cached song is selected.
        userSongsMap.values.forEach { songs ->
            songs.forEach { it.isSelected = false }
        }
        MethodTracer.o(5671)
    }

    private fun showUserSongs(userId: Long) {
        MethodTracer.i(5672)
        // A cached list that is empty is treated like a missing one and requested again. Until the
        // reply arrives, the previous list stays on screen.
        if (userSongsMap.containsKey(userId)) {
            val songs = userSongsMap[userId]
            if (songs.isNullOrEmpty()) {
                requestSongSheet(userId)
            } else {
                songList.clear()
                songList.addAll(songs)
                songAdapter?.notifyDataSetChanged()
                updateEmptyState(songs.isEmpty())
            }
        } else {
            requestSongSheet(userId)
        }
        MethodTracer.o(5672)
    }

    // 返回该用户选中歌曲的 JSON（{"songId": ...}），未选中时为 null
    override fun getUserName(userId: Long): String? {
        MethodTracer.i(5680)
        // The return inside the branch leaves the function directly. If several songs were
        // flagged, the last one in list order would win.
        return if (userSongsMap.containsKey(userId)) {
            var songId: String? = null
            userSongsMap[userId]?.forEach {
                if (it.isSelected) {
                    val json = JSONObject().apply {
                        put("songId", it.songId)
                    }
                    songId = json.toString()
                }
            }
            MethodTracer.o(5680)
            return songId
        } else {
            MethodTracer.o(5680)
            null
        }
    }

    override fun getSource(): String {
        MethodTracer.i(5681)
        // No chosen user gives an empty string without building any JSON.
        if (selectedUserId == -1L) {
            MethodTracer.o(5681)
            return ""
        }
        // Keyed by the selected user's id with the selected song's name as the value. For example,
        // user 42 with song "X" selected gives a one-entry map turned into JSON. With no song
        // selected, the map is empty. Only selectedUserId is included, not the other targets.
        val data = linkedMapOf<String, String>()
        if (userSongsMap.containsKey(selectedUserId)) {
            userSongsMap[selectedUserId]?.forEach {
                if (it.isSelected) {
                    data[selectedUserId.toString()] = it.songName.orEmpty()
                }
            }
        }
        val source = data.change2Json()
        MethodTracer.o(5681)
        return source.orEmpty()
    }

    override fun observeSendGiftState() {
        MethodTracer.i(5676)
        super.observeSendGiftState()
        // The reply replaces the visible list only when its user is still the selected one. It also
        // caches the songs under the id carried in the reply, so later switches to that user read
        // from the cache.
        interactViewModel.mInteractSongsLiveData.observe(this) {
            MethodTracer.i(5646)
            // Overwrites any earlier cache entry for that user, even when the user has since been
            // switched away from.
            userSongsMap[it.userId] = it.songs
            if (it.userId == selectedUserId) {
                songList.clear()
                songList.addAll(it.songs)
                songAdapter?.notifyDataSetChanged()
                updateEmptyState(it.songs.isEmpty())
            }
            MethodTracer.o(5646)
        }
        MethodTracer.o(5676)
    }

    override fun sendGift() {
        MethodTracer.i(5677)
        // Without a play way nothing is sent, on either the free or the paid path.
        val way = getPlayWay() ?: run {
            MethodTracer.o(5677)
            return
        }
        if (way.free) {
            // The free path checks three things in order: there is at least one target, the
            // current user is not among the targets, and at least one target has a selected song.
            // Each failure shows a tip or toast and returns before any request.
            val userIds = mInteractiveSelectView?.selectUserIds
            if (userIds.isNullOrEmpty()) {
                mInteractiveUserTip?.show()
                MethodTracer.o(5677)
                return
            }
            if (userIds.contains(LoginUserInfoUtil.getUserId())) {
                LiveToast.showToast("不能送给自己")
                MethodTracer.o(5677)
                return
            }
            // At least one target must have a selected song. Each order below looks up its own
            // song, which may be null for the other targets.
            if (userIds.none { getUserName(it) != null }) {
                LiveToast.showToast("未选择歌曲")
                MethodTracer.o(5677)
                return
            }
            showProgressDialog()
            // One order per target is sent, each carrying that target's song JSON from
            // getUserName. A missing playWayId falls back to 0L.
            interactViewModel.requestInteractOrder(
                getPlayWay()?.playWayId ?: 0L,
                LivePlayerHelper.getInstance().liveId,
                userIds.map {
                    InteractReqOrder(it, 0L, getUserName(it))
                }
            ) { free ->
                Logz.tag("LiveInteractivePlaySongDetailFragment").i("sendGiftAndOrder free $free")
                // Hides the progress dialog and closes the dialog whatever value free has; only
                // the log records it.
                hideProgressDialog()
                // 关闭当前弹窗
                dismissAllowingStateLoss()
            }
        } else {
            // Paid ways use the base class's gift sending unchanged.
            super.sendGift()
        }
        MethodTracer.o(5677)
    }

    fun refreshGiftInfo() {
        MethodTracer.i(5679)
        val selectUserIds = mInteractiveSelectView?.selectUserIds
        if (!selectUserIds.isNullOrEmpty()) {
            getPlayWay()?.gift?.let {
                // The count is the number of chosen targets. For example, three targets turn the
                // gift name into "name x3".
                mInteractGiftName.text = "${it.name} x${selectUserIds.size}"
            }
        } else {
            getPlayWay()?.gift?.let { gift ->
                mInteractGiftName?.let {
                    it.text = gift.name
                }
            }
        }
        // Only the currently viewed user's songs decide whether the button is enabled, even when
        // several targets are chosen.
        val selected = selectedUserId != -1L && userSongsMap.containsKey(selectedUserId) &&
                userSongsMap[selectedUserId]?.any { it.isSelected } == true
        updateSendGiftButton(selected)
        MethodTracer.o(5679)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        MethodTracer.i(5668)
        // Bound before super.onViewCreated so that base setup reaching the overridden getters
        // finds vb ready.
        vb = LiveDialogInterativePlayMusicDeatailBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        MethodTracer.o(5668)
    }

    override fun initViews(view: View) {
        MethodTracer.i(5669)
        super.initViews(view)
        // 设置提示文案
        mInteractiveUserTip?.setContent("请选择你要互动的对象")
        // 设置提示点击事件：仅消失，无其他跳转
        mInteractiveUserTip?.setOnClickListener { view ->
            onUserTipClick(view)
        }
        // The adapter is created before the selector callback is registered, so a user click
        // always has a list to show songs in.
        renderSongRecyView()
        registerSelectCallback()
        updateSelectUserView()
        // updateSelectUserView runs before this, so the first empty check uses the selector's
        // state before initView(true).
        mInteractiveSelectView?.initView(true)
        // 初始化免费流程描述文字
        if (getPlayWay()?.free == true) {
            vb.interactiveDesc.text = "选中歌曲后即可开始互动"
        }
        MethodTracer.o(5669)
    }


    /**
     * Puts an 8 dp gap below every song except the last. For example, with three items, positions
     * 0 and 1 get 8 dp and position 2 gets none.
     */
    class SongItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Views with no adapter position, such as ones being removed, get no offset at all.
            if (position == RecyclerView.NO_POSITION) {
                outRect.setEmpty()
                return
            }
            outRect.set(0, 0, 0, 0)
            if (position < (parent.adapter?.itemCount ?: 0) - 1) {
                outRect.bottom = 8.getDp()
            }
        }
    }

    /**
     * Holds the fragment so the provider's click reference can reach its private
     * updateSongSelection.
     */
    class SongProviderListener(
        private val fragment: LiveInteractivePlaySongDetailFragment
    ) {

        fun onItemClick(position: Int, data: LiveInteractiveSong) {
            fragment.updateSongSelection(position, data)
        }

    }
}
