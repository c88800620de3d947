/*
 * Shows a ranked list of stars in a RecyclerView, swaps in an empty tip when there are no rows,
 * and routes row taps to a live room, a user page or a follow request. While attached, the view
 * subscribes to EventBus FollowEvents so that a follow made anywhere updates the isFollowed flag
 * on matching rows.
 */
package com.zentezo.zalnera.search.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentezo.zalnera.search.bean.SearchAllStarRankBean
import com.zentezo.zalnera.search.databinding.SearchViewAllStarRankBinding
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchAllStarRankItemProvider
import com.zalnera.base.ext.getViewModel
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.network.common.viewmodel.FollowViewModel
import com.dorvinia.cylavik.common.base.events.FollowEvent
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchAllStarRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding = SearchViewAllStarRankBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val mFollowViewModel: FollowViewModel? by lazy {
        getViewModel(FollowViewModel::class.java)
    }

    init {
        initView()
    }

    private fun updateEmptyState() {
        // A null adapter and an empty list both count as empty, so the tip shows and the list
        // hides; the two are always opposite.
        binding.tvEmptyTip.quickVisible(adapter?.data.isNullOrEmpty())
        binding.rvAllStarRank.quickVisible(!adapter?.data.isNullOrEmpty())
    }

    private var adapter: LzMultipleItemAdapter<ItemBean>? = null

    private fun initView() {
        // Registration is guarded because EventBus rejects registering the same subscriber twice,
        // and onAttachedToWindow repeats this step.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.rvAllStarRank.apply {
            layoutManager = LinearLayoutManager(context)
            // With no animator, notifyItemChanged from a follow event rebinds the row in place
            // without a change animation.
            itemAnimator = null
            adapter = LzMultipleItemAdapter<ItemBean>(
                this,
                SearchAllStarRankItemProvider(
                    ::onUserAvatar,
                    ::onEnterRoom,
                    ::onFollow
                )
            ).apply {
                // Inside apply, the bare name adapter refers to the RecyclerView's adapter, so the
                // qualified receiver is needed to keep this instance on the view.
                this@SearchAllStarRankView.adapter = this
            }
        }
    }

    private fun onEnterRoom(liveId: Long) {
        context?.let {
            ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivity(it, liveId, 0L, 0L, "", "", "")
        }
        ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport("search_starplan")
    }

    private fun onFollow(userId: Long, isFollow: Boolean) {
        // Only follow; already-followed users are left as they are
        if (!isFollow) {
            // The row is not changed here; its isFollowed flag is updated only in onFollowEvent.
            mFollowViewModel?.follow(userId, -1, 0L)
        }
    }

    private fun onUserAvatar(userId: Long, liveId: Long) {
        // A positive liveId sends the avatar tap to the room; 0 or a negative id opens the user's
        // page instead.
        if (liveId > 0) {
            onEnterRoom(liveId)
        } else {
            context?.let {
                ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(
                    it,
                    userId
                )
            }
        }
    }

    fun setRanks(ranks: List<ItemBean>?) {
        adapter?.setNewData(ranks)
        updateEmptyState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-registers after a detach, because onDetachedFromWindow unregisters and init runs only
        // once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        // Every row is checked, so each rank entry for event.userId is updated, and rows that are
        // not rank beans are skipped.
        adapter?.data?.forEachIndexed { index, any ->
            if (any is SearchAllStarRankBean) {
                if (any.userInfo.userId == event.userId) {
                    any.isFollowed = event.follow
                    adapter?.notifyItemChanged(index)
                }
            }
        }
    }

    fun setRankBackground(resId: Int) {
        binding.ivAllStarRankBg.setImageResource(resId)
    }
}
