/*
 * Shows a dialog where the viewer picks a target user from a seat selector, loads that user's song
 * sheet through the view model, and picks one song before sending. Song sheets are cached per user
 * in songsByUserId, while songList is the one list given to the adapter and is refilled in place
 * from the cache or from a view-model result. Clicking a user runs selectUser, refreshGiftInfo and
 * showSongsForUser in that order, and clicking a song toggles flags on the cached song objects and
 * then refreshes the send button. For free play ways, sendGift builds an order carrying each
 * user's song as JSON; otherwise it defers to the base class. The getM* accessors read from vb, so
 * vb must be bound before super.onViewCreated runs.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.dialog

import android.annotation.SuppressLint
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
import com.dordalio.protocol.interact.model.InteractReqOrder
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.visible
import com.zalnera.base.ext.visibleOrGone
import com.zalnera.base.ext.gone
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.common.utils.LiveToast
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogInterativePlayMusicDeatailBinding
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractivePlayWay
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractiveSong
import com.dorvinia.cylavik.livebusiness.interactiveplay.provider.LiveInteractiveSongProvider
import com.dorvinia.cylavik.livebusiness.interactiveplay.widget.LiveInteractiveSelectUserView
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.lzlogan.Logz

import org.json.JSONObject

class LiveInteractivePlaySongDetailFragment : BaseLiveInterativePlayDetailFragment() {

    companion object {
        /**
         * Stores the play way before returning; sendGift, updateEmptyState, updateSendGiftButton
         * and getDialogHeight all read it back through getPlayWay().
         */
        fun newInstance(data: LiveInteractivePlayWay): LiveInteractivePlaySongDetailFragment {
            MethodTracer.i(108444)
            val fragment = LiveInteractivePlaySongDetailFragment()
            fragment.setPlayWay(data)
            MethodTracer.o(108444)
            return fragment
        }
    }

    /**
     * Cache of song sheets keyed by user id, written only by the song-result observer. The song
     * objects here are the same ones copied into songList, so toggling isSelected through the
     * cache also changes what the adapter draws after notifyDataSetChanged.
     */
    private val songsByUserId = mutableMapOf<Long, List<LiveInteractiveSong>>()


    /**
     * Handed once to the adapter in renderSongRecyView, so later updates use clear and addAll
     * followed by notifyDataSetChanged rather than reassigning the variable.
     */
    private var songList = mutableListOf<LiveInteractiveSong>()
    /**
     * -1 means no user has been chosen yet; while it holds, getCobubExtra returns an empty string
     * and refreshGiftInfo keeps canClickSendGift false.
     */
    private var selectedUserId = -1L
    private var adapter: LzMultipleItemAdapter<LiveInteractiveSong>? = null

    private lateinit var vb: LiveDialogInterativePlayMusicDeatailBinding

    override fun observeSendGiftResult() {
        MethodTracer.i(108475)
        super.observeSendGiftResult()
        // Each result caches the songs under its userId and replaces the visible list only when
        // that user is still the selected one.
        interactViewModel.getSongResultLiveData().observe(this) {
            MethodTracer.i(108445)
            // The cache is written even for users who are not selected, so a late response for an
            // earlier user is kept and shown without a new request the next time that user is
            // clicked.
            songsByUserId[it.userId] = it.songs
            if (it.userId == selectedUserId) {
                songList.clear()
                songList.addAll(it.songs)
                adapter?.notifyDataSetChanged()
                updateEmptyState(it.songs.isEmpty())
            }
            MethodTracer.o(108445)
        }
        MethodTracer.o(108475)
    }


    override fun sendGift() {
        MethodTracer.i(108476)
        val playWay = getPlayWay() ?: run {
            MethodTracer.o(108476)
            return
        }
        // free is nullable, so a null value counts as paid and goes to super.sendGift.
        if (playWay.free == true) {
            val userIds = getMInteractiveSelectView()?.selectUserIds
            if (userIds.isNullOrEmpty()) {
                getMInteractiveUserTip()?.show()
                MethodTracer.o(108476)
                return
            }
            // Rejects the order with a toast when the logged-in user's id is among the selected
            // targets.
            if (userIds.contains(LoginUserInfoUtil.getUserId())) {
                LiveToast.showToast("不能送给自己")
                MethodTracer.o(108476)
                return
            }
            // At least one selected user must have a selected song. Any other user in userIds may
            // still map to a null songId in the order list below.
            if (userIds.none { getSongIdForUser(it) != null }) {
                LiveToast.showToast("未选择歌曲")
                MethodTracer.o(108476)
                return
            }
            showLoading()
            // Each selected user becomes InteractReqOrder(userId, 0L, songJson), where songJson
            // comes from getSongIdForUser and may be null; a missing play way id falls back to 0L.
            interactViewModel.requestInteractOrder(
                getPlayWay()?.playWayId ?: 0L,
                LivePlayerHelper.getInstance().liveId,
                userIds.map { userId -> InteractReqOrder(userId, 0L, getSongIdForUser(userId)) }
            ) { free ->
                MethodTracer.i(108455)
                Logz.tag("LiveInteractivePlaySongDetailFragment").i("sendGiftAndOrder free $free")
                // Whatever free value comes back is only logged; loading and the dialog are
                // dismissed in every case.
                dismissLoading()
                dismissAllowingStateLoss()
                MethodTracer.o(108455)
            }
        } else {
            super.sendGift()
        }
        MethodTracer.o(108476)
    }

    /**
     * The label is the plain gift name with no targets, or the name plus the target count, for
     * example three selected users give "<name> x3". Unlike sendGift, the button state here
     * depends only on whether the currently selected user has a selected song.
     */
    @SuppressLint("SetTextI18n")
    fun refreshGiftInfo() {
        MethodTracer.i(108478)
        val userIds = getMInteractiveSelectView()?.selectUserIds
        if (userIds.isNullOrEmpty()) {
            getPlayWay()?.gift?.let {
                getMInteractGiftName()?.text = it.name
            }
        } else {
            getPlayWay()?.gift?.let {
                getMInteractGiftName().text = it.name + " x" + userIds.size
            }
        }

        var canClickSendGift = false
        if (selectedUserId != -1L && songsByUserId.containsKey(selectedUserId)) {
            songsByUserId[selectedUserId]?.forEach {
                if (it.isSelected) {
                    canClickSendGift = true
                }
            }
        }
        updateSendGiftButton(canClickSendGift)
        MethodTracer.o(108478)
    }

    /**
     * Returns JSON text of the form {"songId": ...} for the user's selected song, or null when the
     * user has no cache entry or no selected song. If several were flagged the last one would win,
     * but onSongClick keeps at most one per user.
     */
    override fun getSongIdForUser(userId: Long): String? {
        MethodTracer.i(108479)
        var songId: String? = null
        if (songsByUserId.containsKey(userId)) {
            songsByUserId[userId]?.forEach {
                if (it.isSelected) {
                    songId = JSONObject().apply {
                        put("songId", it.songId)
                    }.toString()
                }
            }
        }
        MethodTracer.o(108479)
        return songId
    }

    /**
     * With a selected user, builds a JSON object from user id to selected song name, for example
     * user 42 with song "A" gives {"42":"A"}, and an empty object when that user has no selected
     * song.
     */
    override fun getCobubExtra(): String? {
        MethodTracer.i(108480)
        if (selectedUserId == -1L) {
            MethodTracer.o(108480)
            return ""
        }
        val ext = mutableMapOf<String, String?>()
        if (songsByUserId.containsKey(selectedUserId)) {
            songsByUserId[selectedUserId]?.forEach {
                if (it.isSelected) {
                    ext[selectedUserId.toString()] = it.songName
                }
            }
        }
        val extra = JSONObject(ext as Map<*, *>).toString()
        MethodTracer.o(108480)
        return extra
    }

    /**
     * Each accessor returns a view from vb, so calling one before onViewCreated binds vb throws
     * UninitializedPropertyAccessException.
     */
    override fun getMInteractGiftIcon(): ImageView? {
        MethodTracer.i(108462)
        val imageView = vb.interactGiftIcon
        MethodTracer.o(108462)
        return imageView
    }

    override fun getMInteractGiftName(): TextView {
        MethodTracer.i(108463)
        val textView = vb.interactGiftName
        MethodTracer.o(108463)
        return textView
    }

    override fun getMInteractiveCoin(): TextView {
        MethodTracer.i(108464)
        val textView = vb.interactiveCoin
        MethodTracer.o(108464)
        return textView
    }

    override fun getMInteractiveDetailBack(): IconFontTextView? {
        MethodTracer.i(108458)
        val iconFontTextView = vb.interactiveDetailBack
        MethodTracer.o(108458)
        return iconFontTextView
    }

    override fun getMInteractiveDetailTittle(): TextView? {
        MethodTracer.i(108459)
        val textView = vb.interactiveDetailTittle
        MethodTracer.o(108459)
        return textView
    }

    override fun getMInteractiveGiftContainer(): ConstraintLayout? {
        MethodTracer.i(108461)
        val constraintLayout = vb.interactiveGiftContainer
        MethodTracer.o(108461)
        return constraintLayout
    }

    override fun getMInteractiveSelectView(): LiveInteractiveSelectUserView? {
        MethodTracer.i(108460)
        val liveInteractiveSelectUserView = vb.selectedUserView
        MethodTracer.o(108460)
        return liveInteractiveSelectUserView
    }

    override fun getMInteractiveSendGift(): TextView {
        MethodTracer.i(108465)
        val textView = vb.interactiveSendGift
        MethodTracer.o(108465)
        return textView
    }

    override fun getMInteractiveUserTip(): NoTargetUserTipView? {
        MethodTracer.i(108466)
        val tipView = vb.receiverPopup
        MethodTracer.o(108466)
        return tipView
    }

    override fun getMInterativeDeailContainer(): ConstraintLayout? {
        MethodTracer.i(108457)
        val constraintLayout = vb.parent
        MethodTracer.o(108457)
        return constraintLayout
    }

    /**
     * The binding in onViewCreated is bound to the inflated view, so this layout must contain
     * every view the accessors read.
     */
    override fun getLayoutId() = R.layout.live_dialog_interative_play_music_deatail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(108467)
        // Bound before super so any accessor call made during super.onViewCreated finds vb
        // initialised.
        vb =  LiveDialogInterativePlayMusicDeatailBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        MethodTracer.o(108467)
    }

    override fun onViewCreated(view: View) {
        MethodTracer.i(108468)
        super.onViewCreated(view)
        // The tip is dismissed by tapping it, and also by any user click in
        // setupSelectUserCallback.
        getMInteractiveUserTip()?.let {
            it.setContent("请选择你要互动的对象")
            it.setOnClickListener { view ->
                MethodTracer.i(108484)
                CobraClickReport.startTrace(view)
                getMInteractiveUserTip()?.hide()
                CobraClickReport.reportSafely(0)
                MethodTracer.o(108484)
            }
        }
        // The adapter and the user callback are set up before selectFirst, so songs for the first
        // user have a list and adapter to go into.
        this.renderSongRecyView()
        this.setupSelectUserCallback()
        // Runs before selectFirst, so with no seat users the empty hint is shown and the selector
        // hidden.
        refreshSelectState()
        getMInteractiveSelectView()?.selectFirst()
        getPlayWay()?.let {
            // Free play ways replace the description text, since their send button stays enabled
            // without a selected song.
            if (it.free == true) {
                vb.interactiveDesc.setText("选中歌曲后即可开始互动")
            }
        }
        MethodTracer.o(108468)
    }


    private fun renderSongRecyView() {
        MethodTracer.i(108472)
        val songProvider = LiveInteractiveSongProvider { position, song ->
            onSongClick(position, song)
        }
        // The provider's click callback routes to onSongClick, which edits cached songs and then
        // redraws through this adapter.
        adapter = LzMultipleItemAdapter(vb.interactiveMusicRv, songProvider)
        vb.interactiveMusicRv.adapter = adapter
        vb.interactiveMusicRv.layoutManager = LinearLayoutManager(vb.interactiveMusicRv.context, RecyclerView.VERTICAL, false)
        vb.interactiveMusicRv.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        // Passes the shared songList, which other methods refill in place.
        adapter?.setNewData(songList)
        MethodTracer.o(108472)
    }

    // Toggles the clicked song and deselects the other songs of the same user
    private fun onSongClick(position: Int, songData: LiveInteractiveSong) {
        MethodTracer.i(108473)
        if (songsByUserId.containsKey(songData.userId)) {
            songsByUserId[songData.userId]?.let { songs ->
                songs.forEach { song ->
                    if (song.songId == songData.songId) {
                        // Clicking the selected song again clears it: with A selected, clicking A
                        // leaves none selected, and clicking B leaves only B.
                        song.isSelected = !song.isSelected
                    } else {
                        song.isSelected = false
                    }
                }
                adapter?.notifyDataSetChanged()
                // Tells the selector whether this user still has a song chosen after the toggle.
                getMInteractiveSelectView()?.updateSongStatus(songData.userId, songs.any { it.isSelected })
            }
        }
        // Called even when the song's user has no cache entry, so the gift label and button always
        // reflect the current state.
        refreshGiftInfo()
        MethodTracer.o(108473)
    }

    private fun setupSelectUserCallback() {
        MethodTracer.i(108469)
        getMInteractiveSelectView()?.setItemClickCallBack { userId, _ ->
            MethodTracer.i(108447)
            // selectUser clears every selection flag before refreshGiftInfo runs, so the button
            // starts disabled for paid play ways until a song is picked.
            getMInteractiveUserTip()?.hide()
            selectUser(userId)
            refreshGiftInfo()
            showSongsForUser(userId)
            MethodTracer.o(108447)
        }
        MethodTracer.o(108469)
    }

    private fun selectUser(userId: Long) {
        MethodTracer.i(108470)
        // Clears flags for the previous user, then the loop below clears every cached user's
        // flags, so switching users never leaves a selected song behind.
        if (selectedUserId != -1L && selectedUserId != userId && songsByUserId.containsKey(selectedUserId)) {
            songsByUserId[selectedUserId]?.forEach {
                it.isSelected = false
            }
        }
        selectedUserId = userId
        songsByUserId.forEach {
            it.value.forEach { song ->
                song.isSelected = false
            }
        }
        MethodTracer.o(108470)
    }

    private fun showSongsForUser(userId: Long) {
        MethodTracer.i(108471)
        // Only a non-empty cached list is shown directly. A missing or empty entry triggers a new
        // request, so a user whose sheet came back empty is fetched again on every click.
        if (songsByUserId.containsKey(userId) && songsByUserId[userId]?.isNotEmpty() == true) {
            val songs = songsByUserId[userId]
            songs?.let { userSongs ->
                songList.clear()
                songList.addAll(userSongs)
                adapter?.notifyDataSetChanged()
                updateEmptyState(userSongs.isEmpty())
            }
        } else {
            // The result arrives later through the observer in observeSendGiftResult, which fills
            // songList only if this user is still selected.
            requestSongsForUser(userId)
        }
        MethodTracer.o(108471)
    }

    private fun requestSongsForUser(userId: Long) {
        MethodTracer.i(108477)
        interactViewModel.requestInteractSongSheet(userId)
        MethodTracer.o(108477)
    }

    private fun refreshSelectState(){
        MethodTracer.i(108482)
        // A missing selector counts as having no users.
        val isEmpty = getMInteractiveSelectView()?.isUserEmpty() ?: true
        updateEmptyState(isEmpty)
        if (isEmpty) {
            // The hint text is set only here, when there are no seat users to choose from.
            vb.interactiveSongEmpty.setHintText(PPResUtil.getString4(R.string.live_interactive_seat_no_user))
            getMInteractiveSelectView()?.gone()
        } else {
            getMInteractiveSelectView()?.visible()
        }
        MethodTracer.o(108482)
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        MethodTracer.i(108481)
        if (isEmpty) {
            // For free play ways updateSendGiftButton still enables the button even though false
            // is passed.
            updateSendGiftButton(false)
            getMInteractiveGiftContainer()?.gone()
            vb.interactiveDesc.gone()
            vb.interactiveMusicRv.gone()
            vb.interactiveSongEmpty.visible()
        } else {
            // The gift container shows only for paid play ways.
            getMInteractiveGiftContainer()?.visibleOrGone(getPlayWay()?.free != true)
            vb.interactiveDesc.visible()
            vb.interactiveMusicRv.visible()
            vb.interactiveSongEmpty.gone()
        }
        MethodTracer.o(108481)
    }

    private fun updateSendGiftButton(canClick: Boolean) {
        MethodTracer.i(108483)
        // The button is disabled only for a paid play way with no selected song; free play ways
        // stay enabled and rely on the checks in sendGift.
        if (!canClick && getPlayWay()?.free != true) {
            getMInteractiveSendGift().isEnabled = false
            getMInteractiveSendGift().setTextColor(PPResUtil.getColor2(R.color.white_30))
            getMInteractiveSendGift()?.let {
                ShapeUtils.of(0)
                    .solidColor(R.color.color_00c3ff_30)
                    .cornerRadius(22f)
                    .into(it)
            }
        } else {
            getMInteractiveSendGift().isEnabled = true
            getMInteractiveSendGift().setTextColor(PPResUtil.getColor2(R.color.white))
            getMInteractiveSendGift()?.let {
                ShapeUtils.of(0)
                    .solidColor(R.color.color_00c3ff)
                    .cornerRadius(22f)
                    .into(it)
            }
        }
        MethodTracer.o(108483)
    }

    override fun getDialogHeight(): Int {
        MethodTracer.i(108474)
        // Free play ways use a 490dp dialog and paid ones 546dp, converted to pixels by dpToPx.
        return (
            if (getPlayWay()?.free == true) {
                490
            } else {
                546
            }
        ).dpToPx().also {
            MethodTracer.o(108474)
        }
    }
}
