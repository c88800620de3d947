/*
 * initView builds the list and the refresh layout, and setupContent triggers the first fetch. Pull
 * to refresh and load more call the same fetch, which picks the view model call by page type. Two
 * view-model flows drive the screen: one replaces the whole row list, the other ends refresh and
 * paging or marks a user as invited. An invite takes the game id from the MiniGameViewModel of the
 * grandparent fragment and the live id from the live module.
 */
package com.zalnera.minigame.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.minigame.R
import com.zalnera.minigame.bean.MiniGameInvitePlayInfo
import com.zalnera.minigame.databinding.MinigameFragmentGameInvitePlayBinding
import com.zalnera.minigame.mvvm.viewmodel.MiniGameInvitePlayViewModel
import com.zalnera.minigame.mvvm.viewmodel.MiniGameViewModel
import com.zalnera.minigame.ui.adapter.provider.MiniGameInvitePlayProvider
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import kotlinx.coroutines.launch

/**
 * A page of the invite-to-play sheet: the users of one list ([TYPE_PLAY_USERS] those the server
 * offers to play with, [TYPE_RECENT] the recent conversations, [TYPE_ONLINE] the room's online
 * users, paged); a row's invite asks the server to invite that user to the game that the mini game
 * screen holding the sheet plays, and an invited row shows "invited".
 */
class MiniGameInvitePlayFragment : VmV2BaseFragment<MiniGameInvitePlayViewModel>() {

    companion object {
        const val TYPE_PLAY_USERS = 0
        const val TYPE_RECENT = 1
        const val TYPE_ONLINE = 2
        private const val KEY_TYPE = "key_type"

        /**
         * The type is kept in the arguments bundle, so the fragment restores it when it is
         * re-created.
         */
        fun newInstance(type: Int): MiniGameInvitePlayFragment = MiniGameInvitePlayFragment().apply {
            arguments = Bundle().apply { putInt(KEY_TYPE, type) }
        }
    }

    private val viewModel by lazy { ViewModelProvider(this).get(MiniGameInvitePlayViewModel::class.java) }

    /**
     * Read on every access. Missing arguments or a missing key give TYPE_ONLINE, and any unknown
     * value also takes the online branch of fetch.
     */
    private val type: Int get() = arguments?.getInt(KEY_TYPE, TYPE_ONLINE) ?: TYPE_ONLINE

    private var binding: MinigameFragmentGameInvitePlayBinding? = null

    private var adapter: LzMultipleItemAdapter<MiniGameInvitePlayInfo>? = null

    override fun getViewModel(): BaseV2ViewModel = viewModel

    override fun getLayoutResId(): Int = R.layout.minigame_fragment_game_invite_play

    override fun initView(view: View) {
        val binding = MinigameFragmentGameInvitePlayBinding.bind(view)
        this.binding = binding
        binding.invitePlayList.layoutManager = LinearLayoutManager(context)
        adapter = LzMultipleItemAdapter(binding.invitePlayList, MiniGameInvitePlayProvider { invite(it) })
        binding.invitePlayList.adapter = adapter
        binding.emptyView.setHintText(R.string.minigame_invite_play_empty)
        // Only the online list pages; the other two lists arrive whole from one request.
        binding.refreshLayout.setEnableLoadMore(type == TYPE_ONLINE)
        // The refresh flag reaches only the online request; for the other types, refresh and first
        // load are the same call.
        binding.refreshLayout.setOnRefreshListener { fetch(true) }
        binding.refreshLayout.setOnLoadMoreListener { fetch(false) }
    }

    override fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces all rows with a copy of the list and shows the empty view
            // exactly when the list is empty.
            viewModel.getInviteDataFlow().collect { list ->
                adapter?.setNewData(ArrayList(list))
                binding?.emptyView?.quickVisible(list.isEmpty())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getInviteUIFlow().collect { event ->
                when (event) {
                    is MiniGameInvitePlayViewModel.InviteUIEvent.LoadPageResult -> binding?.refreshLayout?.run {
                        // Ends the pull-to-refresh indicator on every page result, including
                        // results from load more.
                        finishRefresh()
                        // lastPage turns load more off until the next refresh.
                        if (event.lastPage) finishLoadMoreWithNoMoreData() else finishLoadMore()
                    }
                    is MiniGameInvitePlayViewModel.InviteUIEvent.UpdateInviteeId -> markInvited(event.getInviteeId())
                }
            }
        }
    }

    override fun setupContent() {
        fetch(true)
    }

    private fun fetch(refresh: Boolean) {
        when (type) {
            TYPE_PLAY_USERS -> viewModel.fetchInvitePlayUsers()
            TYPE_RECENT -> viewModel.fetchRecentInvitePlayUsers()
            else -> viewModel.fetchInviteOnlineRoomUsers(refresh)
        }
    }

    private fun invite(info: MiniGameInvitePlayInfo) {
        // Rows without a user id cannot be invited and are skipped silently.
        val userId = info.simpleUser?.userId ?: return
        // the sheet is shown by the mini game screen, whose view model holds the game played
        val gameScreen = parentFragment?.parentFragment ?: return
        // ViewModelProvider on the game screen returns the view model already held there, so the
        // game id is the one that screen is playing.
        val gameId = ViewModelProvider(gameScreen).get(MiniGameViewModel::class.java).getGameId()
        viewModel.invitePlayOperation(ModuleServiceUtil.LiveService.liveCommonModuleService.getLiveId(), gameId, userId)
    }

    private fun markInvited(inviteeId: Long) {
        // Does nothing once the view is destroyed, since the adapter is then null.
        val adapter = adapter ?: return
        adapter.data.forEachIndexed { index, info ->
            if (info.simpleUser?.userId == inviteeId && !info.isInvitePlay) {
                info.isInvitePlay = true
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun onDestroyView() {
        // Drops the view references so that late flow emissions, which go through null checks,
        // change nothing.
        binding = null
        adapter = null
        super.onDestroyView()
    }
}
