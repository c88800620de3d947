/*
 * Shows a paged list of one kind of trend message (forward, comment, like or fan, picked by the
 * type argument) in a RecyclerView inside a pull-to-refresh layout. Refresh and load-more requests
 * go to SocialTrendMessageViewModel, and its two result LiveData streams replace or extend the
 * messages list given to the adapter, switch load more on or off and stop the matching spinner.
 * For fan messages, follow taps pass through a login check and, for unfollow, a confirm dialog
 * before reaching FollowViewModel. The new relation is then written back to the row saved in
 * currentPosition. The fragment is registered with EventBus from initView to onDestroy so
 * note-update events refresh the collected state.
 */
package com.zalnera.social.fragments

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.zalnera.common.events.UserNoteUpdateEvent
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.common.mvvm.model.ListResult
import com.zalnera.common.mvvm.v2.helper.getModels
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.network.common.viewmodel.FollowViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.component.ui.dialog.showCommonConfirmDialog
import com.zalnera.social.R
import com.zalnera.social.base.utils.SocialCobubEventUtil
import com.zalnera.social.biz.chat.mvvm.viewmodel.SocialTrendMessageViewModel
import com.zalnera.social.biz.chat.views.adapters.SocialTrendForwardMsgAdapter
import com.zalnera.social.biz.chat.views.adapters.TrendCommentMsgAdapter
import com.zalnera.social.biz.chat.views.adapters.TrendFanMsgAdapter
import com.zalnera.social.biz.chat.views.adapters.TrendLikeMsgAdapter
import com.zalnera.social.databinding.FragmentTrendMessageListBinding
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.dorvinia.cylavik.common.base.models.bean.social.MessageType
import com.dorvinia.cylavik.common.base.models.bean.social.PPMessage
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SocialTrendMessageListFragment : VmV2BaseFragment<SocialTrendMessageViewModel>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_trend_message_list
    }

    private lateinit var vb: FragmentTrendMessageListBinding
    /**
     * Set by the UserNoteManager callback; while true, onResume and becoming visible run the note
     * refresh again.
     */
    private var noteCollected = false
    /**
     * Stays null when messageType matches none of the four known types, and every notify call is
     * then skipped.
     */
    private var adapter: BaseRecylerAdapter<PPMessage>? = null
    /**
     * The one list handed to the adapter: refresh clears and refills it, load more appends to it.
     */
    private val messages: ArrayList<PPMessage> = arrayListOf()
    /**
     * Row of the last follow action; -1 means none yet, and the follow observer ignores any value
     * outside the list.
     */
    private var currentPosition: Int = -1

    private val messageType by lazy {
        arguments?.getInt(KEY_TYPE, MessageType.TYPE_COMMENT) ?: MessageType.TYPE_COMMENT
    }

    private val emptyHint by lazy {
        arguments?.getString(KEY_EMPTY_HINT) ?: ""
    }

    /**
     * newInstance always puts this key, so 2002 is used only when no arguments bundle is attached
     * at all.
     */
    private val unreadDbId by lazy {
        arguments?.getInt(KEY_UNREAD_DB_ID) ?: 2002
    }

    private val followViewModel: FollowViewModel by lazy {
        getModels(FollowViewModel::class.java)
    }

    companion object {
        private const val KEY_TYPE: String = "key_type"
        private const val KEY_EMPTY_HINT: String = "key_empty_hint"
        private const val KEY_UNREAD_DB_ID: String = "key_unread_db_id"

        /**
         * Puts the values into the arguments Bundle, which Android restores when it re-creates the
         * fragment; the lazy properties above read them from there.
         */
        fun newInstance(type: Int, emptyHint: String, unReadDbId: Int): SocialTrendMessageListFragment {
            val instance = SocialTrendMessageListFragment()
            val arguments = Bundle().apply {
                putInt(KEY_TYPE, type)
                putString(KEY_EMPTY_HINT, emptyHint)
                putInt(KEY_UNREAD_DB_ID, unReadDbId)
            }
            instance.arguments = arguments
            return instance
        }
    }

    override fun getViewModel(): BaseV2ViewModel {
        return createTrendViewModel()
    }

    /**
     * ViewModelProvider(this) returns the same instance for this fragment on every call, so each
     * createTrendViewModel call reaches one shared view model and its LiveData.
     */
    protected fun createTrendViewModel(): SocialTrendMessageViewModel {
        return ViewModelProvider(this).get(SocialTrendMessageViewModel::class.java)
    }

    /**
     * Starts the first load; the result comes back through the refresh observer registered in
     * initData.
     */
    override fun setupContent() {
        requestRefresh()
    }

    override fun initData() {
        createTrendViewModel()
            .refreshResultLiveData
            .observe(this, FunctionObserver {
                // A null result skips the list update, but the spinner is still stopped and the
                // read mark still sent.
                it?.let {
                    replaceMessages(it)
                    updateLoadMoreEnabled(it.isLastPage)
                }
                finishRefresh()
                // Sent after each refresh result, with the unread id taken from the arguments.
                markAllMessagesRead()
            })
        createTrendViewModel()
            .loadMoreResultLiveData
            .observe(this, FunctionObserver {
                it?.let {
                    appendMessages(it)
                    updateLoadMoreEnabled(it.isLastPage)
                }
                finishLoadMore()
            })

        // Uses the view lifecycle as owner, unlike the two trend observers above, which use the
        // fragment itself.
        followViewModel
            .followStateLiveData
            .observe(viewLifecycleOwner, FunctionObserver {
                // Example: with 5 messages, a position of 5 or the starting -1 is skipped and only
                // rows 0 to 4 are updated.
                if (currentPosition < messages.size && currentPosition >= 0) {
                    val message = messages[currentPosition]
                    message.relation = it!!
                    adapter?.notifyItemChanged(currentPosition)
                }
            })
    }

    override fun initView(view: View) {
        vb = FragmentTrendMessageListBinding.bind(view)
        // Checked first so that a repeated initView for a new view does not register the fragment
        // a second time.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
        // The adapter has to exist before initRecyclerView attaches it to the list.
        initAdapter()
        initRefreshLayout()
        initRecyclerView()
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        super.onVisibilityChanged(isVisibleToUser)
        if (isVisibleToUser && isAdded && noteCollected) {
            refreshNoteCollectState()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (noteCollected) {
            refreshNoteCollectState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUseNoteUpdateEvent(event: UserNoteUpdateEvent) {
        refreshNoteCollectState()
    }

    /**
     * Example: 20 stored plus 10 new gives notifyItemRangeInserted(20, 10); starting from an empty
     * list, the whole data set is reported as changed.
     */
    private fun appendMessages(t: ListResult<PPMessage>) {
        val positionStart = messages.size
        messages.addAll(t.data)
        if (positionStart > 0) {
            adapter?.notifyItemRangeInserted(positionStart, messages.size - positionStart)
        } else if (positionStart == 0) {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun markAllMessagesRead() {
        createTrendViewModel().dealAllUnReadMessage(unreadDbId)
    }

    private fun changeFollowState(position: Int, isFollow: Boolean, uid: Long) {
        // Saved here so the follow-state observer knows which row the reply belongs to.
        currentPosition = position
        // 1 = follow, 2 = unfollow
        val actionType = if (isFollow) 1 else 2
        followViewModel.changeFollowState(uid, actionType)
    }

    private fun requestLoadMore() {
        // 2 = load more
        createTrendViewModel().requestMessage(messageType, 2)
    }

    private fun requestRefresh() {
        // 1 = refresh
        createTrendViewModel().requestMessage(messageType, 1)
    }

    private fun initAdapter() {
        // Only TYPE_FAN gets a follow listener; every other type shows rows without follow
        // actions.
        adapter = if (messageType == MessageType.TYPE_FORWARD) {
            SocialTrendForwardMsgAdapter(messages)
        } else if (messageType == MessageType.TYPE_COMMENT) {
            TrendCommentMsgAdapter(messages)
        } else if (messageType == MessageType.TYPE_LIKE) {
            TrendLikeMsgAdapter(messages)
        } else if (messageType == MessageType.TYPE_FAN) {
            val adapter = TrendFanMsgAdapter(messages)
            adapter.setFollowListener(object : TrendFanMsgAdapter.IFolloListenter {
                override fun onFollowAction(position: Int, uid: Long, isFollow: Boolean) {
                    showFollowConfirm(position, isFollow, uid)
                }
            })
            adapter
        } else null
    }

    /**
     * Change animations are turned off so notifyItemChanged after a follow update redraws the row
     * in place.
     */
    private fun initRecyclerView() {
        vb.recyclerview.layoutManager = LinearLayoutManager(context)
        vb.recyclerview.adapter = adapter
        (vb.recyclerview.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
    }

    private fun initRefreshLayout() {
        val header = ClassicsHeader(context)
        val footer = ClassicsFooter(context)
        vb.refreshLayout.setRefreshHeader(header)
        vb.refreshLayout.setRefreshFooter(footer)
        // Load more stays off until a result reports that the page it returned is not the last
        // one.
        vb.refreshLayout.setEnableLoadMore(false)
        vb.refreshLayout.setOnRefreshListener {
            requestRefresh()
        }
        vb.refreshLayout.setOnLoadMoreListener {
            requestLoadMore()
        }
    }

    /**
     * The list and the empty layout swap visibility, and the hint text comes from the arguments.
     */
    private fun showEmptyState(isShow: Boolean) {
        if (isShow) {
            vb.activeEmptyLayout.visibility = View.VISIBLE
            vb.recyclerview.visibility = View.GONE
            vb.activeEmptyLayout.setHintText(emptyHint)
        } else {
            vb.activeEmptyLayout.visibility = View.GONE
            vb.recyclerview.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing for a logged-out user; unfollow waits for the dialog's confirm callback, while
     * follow runs at once and sends a click event for the uid.
     */
    private fun showFollowConfirm(position: Int, isFollow: Boolean, uid: Long) {
        if (LoginUserInfoUtil.isLoggedIn()) {
            if (isFollow.not()) {
                getBaseActivity()?.let { activity ->
                    activity.showCommonConfirmDialog(
                        getString(R.string.cancel_follow),
                        getString(R.string.cancel_follow_msg),
                        {
                            changeFollowState(position, false, uid)
                        })
                }
            } else {
                changeFollowState(position, true, uid)
                SocialCobubEventUtil.sendFollowClick(uid)
            }
        }
    }

    /**
     * The empty state is updated only here, so an empty load-more page never shows it.
     */
    private fun replaceMessages(t: ListResult<PPMessage>) {
        messages.clear()
        messages.addAll(t.data)
        adapter?.notifyDataSetChanged()
        showEmptyState(messages.isEmpty())
    }

    private fun updateLoadMoreEnabled(isLastPage: Boolean) {
        // the result may arrive before the view is bound
        if (::vb.isInitialized) {
            vb.refreshLayout.setEnableLoadMore(!isLastPage)
        }
    }

    private fun finishLoadMore() {
        vb.refreshLayout.finishLoadMore()
    }

    private fun finishRefresh() {
        vb.refreshLayout.finishRefresh()
    }

    /**
     * Passes the current visibility to UserNoteManager; the callback stores whether anything is
     * collected, and that flag decides whether onResume and visibility changes call this again.
     */
    private fun refreshNoteCollectState() {
        UserNoteManager.refreshNoteItems(
            vb.recyclerview,
            isVisibleToUser,
            "动态收藏"
        ) { hasCollected ->
            noteCollected = hasCollected
        }
    }
}
