/*
 * Shows a paged list of anchor cards for one skill, hosted inside a parent fragment whose
 * HomeAccompanyOnlineViewModel is shared with it. A refresh signal from the parent, or the
 * adapter's load-more callback, calls getAnchorList, which reports back through the refresh,
 * load-more and load-finish LiveData that feed the adapter. Media clicks on cards go to
 * ListVoicePlayViewModel, and its status LiveData writes progress and a playing flag back onto the
 * card items. Playback stops on pause, on hide and on each refresh. EventBus is registered from
 * onCreate to onDestroy so a home double-tap can scroll the list to the top.
 */
package com.zalnera.accompanyorder.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyAnchorCardInfo
import com.zalnera.accompanyorder.bean.AccompanyDailyMatchTip
import com.zalnera.accompanyorder.databinding.FragmentAccompanyAnchorListBinding
import com.zalnera.accompanyorder.mvvm.AccompanyAnchorViewModel
import com.zalnera.accompanyorder.mvvm.HomeAccompanyOnlineViewModel
import com.zalnera.accompanyorder.ui.adapter.AccompanyAnchorProvider
import com.zalnera.accompanyorder.ui.adapter.AccompanyAnchorRecommendProvider
import com.zalnera.accompanyorder.ui.widget.AccompanyLoadMoreView
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.bean.ItemMediaPlayInfo
import com.zalnera.common.globaltips.manager.GlobalTipsManager
import com.zalnera.common.layoutmanager.SafeLinearLayoutManager
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.network.common.viewmodel.ListVoicePlayViewModel
import com.zalnera.common.widget.item.providers.PPBannerProvider
import com.dorvinia.cylavik.common.base.events.social.HomeDoubleTapScrollToTopEvent
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccompanyAnchorListFragment : VmV2BaseFragment<AccompanyAnchorViewModel>() {

    companion object {
        private const val KEY_SKILL_ID = "key_skill_id"
        private const val KEY_SKILL_NAME = "key_skill_name"

        @JvmStatic
        fun newInstance(skillId: Long, skillName: String): AccompanyAnchorListFragment {
            val fragment = AccompanyAnchorListFragment()
            val bundle = Bundle()
            bundle.putLong(KEY_SKILL_ID, skillId)
            bundle.putString(KEY_SKILL_NAME, skillName)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val layoutRes = R.layout.fragment_accompany_anchor_list
    override fun getLayoutResId() = layoutRes

    /**
     * Falls back to 0L when there are no arguments, and getLong also returns 0 for a missing key.
     */
    private val skillId by lazy {
        arguments?.getLong(KEY_SKILL_ID) ?: 0L
    }

    private val skillName by lazy {
        arguments?.getString(KEY_SKILL_NAME) ?: ""
    }

    /**
     * Stays null until initAnchorRecyclerView runs from initView, so every adapter call uses ?.
     * and any update that arrives earlier is dropped.
     */
    private var adapter: LzMultipleItemAdapter<ItemBean>? = null

    private val viewModel: AccompanyAnchorViewModel by lazy { ViewModelProvider(this).get(AccompanyAnchorViewModel::class.java) }

    override fun getViewModel(): BaseV2ViewModel = viewModel

    /**
     * Scoped to the parent fragment, so sibling lists share this instance; requireParentFragment
     * throws if this fragment is not nested in another fragment.
     */
    private val homeViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(
            HomeAccompanyOnlineViewModel::class.java
        )
    }

    /**
     * The binding is bound to requireView() on each access. It can only be touched after
     * onCreateView, and it always follows the current view.
     */
    private val binding get() = FragmentAccompanyAnchorListBinding.bind(requireView())

    private val voicePlayViewModel by lazy {
        ViewModelProvider(this).get(ListVoicePlayViewModel::class.java)
    }

    /**
     * Read fresh from the parent's LiveData on every use, so each request sends the currently
     * selected gender, or 1 while no value is set.
     */
    private val gender: Int
        get() {
            return homeViewModel.getGenderLiveData().value ?: 1
        }

    override fun setupContent() {
    }

    /**
     * Observers use the fragment itself as lifecycle owner, and each callback reads binding, which
     * needs a created view.
     */
    override fun initData() {

        viewModel.getRefreshListLiveData().observe(
            this, Observer {

                // Replaces the whole list, then queues a relayout on the RecyclerView to run after
                // the current message.
                adapter?.setNewData(it)
                binding.rvAnchorList.post {
                    binding.rvAnchorList.requestLayout()
                }

                // A null or empty page shows the empty layout, and any other result hides it.
                binding.emptyLayout.run {
                    if (it.isNullOrEmpty()) {
                        setVisible()
                    } else {
                        setGone()
                    }
                }
                // Tells the parent which skill finished refreshing; nothing happens when the
                // parent has no callback set.
                homeViewModel.refreshCompleteNotify?.invoke(skillId)

                viewModel.postItemExposureEvent(binding.rvAnchorList, skillName)
            }
        )

        viewModel.getLoadMoreListLiveData().observe(
            this,
            Observer {
                // A null page becomes an empty list and null items are dropped before they are
                // appended.
                adapter?.addData(it.orEmpty().filterNotNull())
            }
        )

        viewModel.getLoadFinishLiveData().observe(
            this,
            Observer {
                // The loading footer is always cleared first; true means there are no more pages
                // and shows the end state, and false turns load-more back on.
                adapter?.loadMoreComplete()
                if (it) {
                    adapter?.loadMoreEnd()
                } else {
                    adapter?.setEnableLoadMore(true)
                }
            }
        )

        viewModel.getShowDailyMatchDialogLiveData().observe(
            this,
            Observer {
                // Shows a global tip only when the parent holds daily-match info, copying its box
                // fields and adding the current gender.
                homeViewModel.getDailyMatchDialogInfo()?.run {
                    // 显示全局小窗
                    val accompanyDailyMatchTip = AccompanyDailyMatchTip(
                        boxCoin = boxCoin,
                        newUserBoxCoin = newUserBoxCoin,
                        newUserBoxTime = newUserBoxTime,
                        boxTime = boxTime,
                        bizId = bizId,
                        newUserBoxCountDown = newUserBoxCountDown,
                        selectGender = gender,
                    )
                    GlobalTipsManager
                        .showTip(accompanyDailyMatchTip)
                }
            }
        )

        voicePlayViewModel.playMediaStatusLiveData.observe(
            this,
            Observer {
                onPlayMediaStatus(it)
            }
        )

        homeViewModel.getRefreshLiveData().observe(
            this,
            Observer {
                PPLogUtil.logTagged("accompany_home", "onRefresh skillId = $skillId")

                // 滚到第一个元素
                if (binding.rvAnchorList.childCount > 0) {
                    binding.rvAnchorList.smoothScrollToPosition(0)
                }

                // Load-more is off while the refresh runs, so scrolling cannot start a page
                // request at the same time; the load-finish observer turns it back on.
                adapter?.setEnableLoadMore(false)
                // 重新请求最新陪玩师列表
                viewModel.getAnchorList(
                    skillId = skillId,
                    gender = gender,
                    loadState = if (it) 0 else 2
                )
                // Stops playback so a status for an old position is not written onto the newly
                // loaded list.
                voicePlayViewModel.stop()
            }
        )
    }

    override fun initView(view: View) {
        initAnchorRecyclerView()
    }

    private fun initAnchorRecyclerView() {

        binding.rvAnchorList.layoutManager = SafeLinearLayoutManager(requireContext())

        // Leaves 12dp between cards, no space before the first card and 32dp after the last one.
        binding.rvAnchorList.addItemDecoration(
            LinearItemDecoration(
                dividingSize = ViewUtils.dpToPx(12.0f),
                headerSize = 0,
                footerSize = ViewUtils.dpToPx(32.0f)
            )
        )

        // Shared by both card providers; a card without commonMedia does nothing, and a null url
        // is passed on as an empty string together with the clicked position.
        val onMediaClickListener: (AccompanyAnchorCardInfo, Int) -> Unit =
            { accompanyCardInfo: AccompanyAnchorCardInfo, position: Int ->
                accompanyCardInfo.commonMedia?.run {
                    voicePlayViewModel.play(binding.rvAnchorList.context, url ?: "", position)
                }
            }

        val anchorProvider =
            AccompanyAnchorProvider(skillId, skillName).apply {
                setClickListener(onMediaClickListener)
            }
        val bannerConfig = PPBannerProvider.BannerConfig.getDefault().setRadius(16.0f)
            .setPage(PPBannerProvider.PAGE_ACCOMPANY_ORDER)
        val bannerProvider = PPBannerProvider(bannerConfig)
        val anchorRecommendProvider =
            AccompanyAnchorRecommendProvider(skillName).apply {
                setClickListener(onMediaClickListener)
            }

        adapter = LzMultipleItemAdapter<ItemBean>(
            binding.rvAnchorList,
            anchorProvider,
            anchorRecommendProvider,
            bannerProvider
        ).apply {
            setOnLoadMoreListener(
                {
                    PPLogUtil.logTagged("accompany_home", "onLoadMoreRequested skillId = $skillId")
                    viewModel.getAnchorList(
                        skillId = skillId,
                        gender = gender,
                        loadState = 1
                    )
                },
                binding.rvAnchorList
            )
            setLoadMoreView(AccompanyLoadMoreView())
            // Load-more starts disabled and is enabled only once the load-finish observer receives
            // false.
            setEnableLoadMore(false)
        }

        binding.rvAnchorList.adapter = adapter
        binding.rvAnchorList.addOnScrollListener(
            viewModel.getScrollListener(
                skillId,
                skillName,
                homeViewModel.getDailyMatchDialogInfo()?.showBoxCount ?: 30
            )
        )
        binding.rvAnchorList.addOnScrollListener(voicePlayViewModel.scrollListener)
        // Turning off change animations stops cards from cross-fading each time a progress update
        // calls setData.
        binding.rvAnchorList.itemAnimator?.apply {
            (this as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    /**
     * Items are changed in place with apply and then passed to setData at the same index to redraw
     * them. The guard skips positions past the list end and skips updates while RecyclerView is
     * computing a layout, because RecyclerView throws if an adapter change is notified during
     * layout.
     */
    private fun onPlayMediaStatus(itemMediaPlayInfo: ItemMediaPlayInfo) {
        if (
            itemMediaPlayInfo.playPosition < (adapter?.data?.size ?: 0) &&
            !binding.rvAnchorList.isComputingLayout
        ) {
            when (itemMediaPlayInfo.playStatus) {
                // Status 1 sets progress to the full media duration and marks the card as playing.
                1 -> {
                    (adapter?.data?.get(itemMediaPlayInfo.playPosition) as? AccompanyAnchorCardInfo)?.let {
                        adapter?.setData(
                            itemMediaPlayInfo.playPosition,
                            it.apply {
                                mediaPlayProgress = it.commonMedia?.duration ?: 0
                                isMediaPlaying = true
                            }
                        )
                    }
                }
                // Status 2 copies the reported progress; for example, progress 5 at playPosition 3
                // updates only card 3.
                2 -> {
                    (adapter?.data?.get(itemMediaPlayInfo.playPosition) as? AccompanyAnchorCardInfo)?.let {
                        adapter?.setData(
                            itemMediaPlayInfo.playPosition,
                            it.apply {
                                mediaPlayProgress = itemMediaPlayInfo.progress
                                isMediaPlaying = true
                            }
                        )
                    }

                    // Returns early, so a progress tick never resets the previous card.
                    return
                }
                else -> {
                    (adapter?.data?.get(itemMediaPlayInfo.playPosition) as? AccompanyAnchorCardInfo)?.let {
                        adapter?.setData(
                            itemMediaPlayInfo.playPosition,
                            it.apply {
                                mediaPlayProgress = it.commonMedia?.duration ?: 0
                                isMediaPlaying = false
                            }
                        )
                    }
                }
            }

            // A negative lastPlayPosition means there is no previous item. This index is also
            // checked against the list size, like playPosition.
            if (itemMediaPlayInfo.lastPlayPosition >= 0 &&
                itemMediaPlayInfo.lastPlayPosition < (adapter?.data?.size ?: 0)
            ) {
                (adapter?.data?.get(itemMediaPlayInfo.lastPlayPosition) as? AccompanyAnchorCardInfo)?.let {
                    adapter?.setData(
                        itemMediaPlayInfo.lastPlayPosition,
                        it.apply {
                            mediaPlayProgress = it.commonMedia?.duration ?: 0
                            isMediaPlaying = false
                        }
                    )
                }
            }
        }
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        super.onVisibilityChanged(isVisibleToUser)
        // Hiding the fragment stops playback; becoming visible does not restart it.
        if (!isVisibleToUser) {
            voicePlayViewModel.stop()
        }
    }

    override fun onPause() {
        super.onPause()
        voicePlayViewModel.stop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts the whole fragment lifetime, not just the view's, and is undone in
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * MAIN delivery runs the handler on the UI thread, where scrolling is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeDoubleTapScrollToTopEvent(event: HomeDoubleTapScrollToTopEvent) {
        // Only a resumed list scrolls, which also means a view exists for binding to bind to.
        if (isResumed) {
            binding.rvAnchorList.smoothScrollToPosition(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
