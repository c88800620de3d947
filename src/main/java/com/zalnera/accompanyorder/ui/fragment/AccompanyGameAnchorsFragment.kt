/*
 * Shows a dialog listing anchor cards for one game skill, with a sort tab, pull-to-refresh,
 * load-more paging, voice-sample playback and card exposure reporting. Pull-to-refresh, a sort-tab
 * change and load-more all call viewModel.getAnchorList, with page flag 0 for a fresh list and 1
 * for the next page. The observers in initObserver apply the three resulting LiveData streams to
 * the adapter. Playback events from voicePlayViewModel rewrite the progress and playing fields of
 * individual cards. Pausing schedules a delayed auto refresh, which is cancelled on resume or when
 * the view is destroyed. binding is lateinit and assigned in bindView, so every other callback
 * that touches it relies on bindView having run first.
 */
package com.zalnera.accompanyorder.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyAnchorCardInfo
import com.zalnera.accompanyorder.common.buriedPoint.AccompanyBuriedPointServiceProvider
import com.zalnera.accompanyorder.common.log.AccompanyLogServiceProvider
import com.zalnera.accompanyorder.databinding.AccompanyOrderFragmentGameAnchorsBinding
import com.zalnera.accompanyorder.mvvm.AccompanyAnchorViewModel
import com.zalnera.accompanyorder.ui.adapter.AccompanyGameAnchorProvider
import com.zalnera.accompanyorder.ui.widget.AccompanyLoadMoreView
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.showAllowingStateLoss
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.network.common.viewmodel.ListVoicePlayViewModel
import com.scwang.smart.refresh.header.ClassicsHeader
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 游戏陪玩榜单页面
 *
 */
class AccompanyGameAnchorsFragment : BaseDialogFragment() {
    companion object {
        /**
         * @param gameSkillId 游戏技能ID
         * @param gender 性别
         */
        fun show(childFragmentManager: FragmentManager, gameSkillId: Long, gender: Int? = null) {
            MethodTracer.i(41524)
            val dialog = AccompanyGameAnchorsFragment()
            dialog.arguments = Bundle().apply {
                putLong("key_game_skill_id", gameSkillId)
                // Gender is stored only when non-null, so initView checks containsKey to tell "no
                // gender" apart from a real value and falls back to selectDefault.
                gender?.let {
                    putInt("key_gender", it)
                }
            }
            dialog.showAllowingStateLoss(childFragmentManager, "AccompanyGameAnchorsFragment")
            MethodTracer.o(41524)
        }
    }

    /**
     * Resolves to 0L both when arguments is null and when the key is absent, because
     * Bundle.getLong defaults to 0.
     */
    private val gameSkillId: Long by lazy {
        MethodTracer.i(41526)
        val skillId = arguments?.getLong("key_game_skill_id") ?: 0L
        MethodTracer.o(41526)
        skillId
    }

    private lateinit var binding: AccompanyOrderFragmentGameAnchorsBinding

    /**
     * Both view models come from this fragment's own ViewModelProvider, so they are scoped to this
     * dialog rather than to the host activity.
     */
    private val viewModel by lazy {
        MethodTracer.i(41554)
        val vm = ViewModelProvider(this).get(AccompanyAnchorViewModel::class.java)
        MethodTracer.o(41554)
        vm
    }

    private val voicePlayViewModel by lazy {
        MethodTracer.i(41556)
        val vm = ViewModelProvider(this).get(ListVoicePlayViewModel::class.java)
        MethodTracer.o(41556)
        vm
    }

    /**
     * Null until initRecyclerView runs; every use goes through ?., so observer or listener calls
     * made before then do nothing.
     */
    private var adapter: LzMultipleItemAdapter<ItemBean>? = null

    override fun getLayoutId(): Int = R.layout.accompany_order_fragment_game_anchors

    override fun parseArguments() {
    }

    override fun bindView(view: View) {
        MethodTracer.i(41562)
        binding = AccompanyOrderFragmentGameAnchorsBinding.bind(view)
        // The page exposure is reported each time the view is bound, not each time the dialog
        // becomes visible again.
        AccompanyBuriedPointServiceProvider.get().reportPage()
        MethodTracer.o(41562)
    }

    override fun initListeners() {
        MethodTracer.i(41569)
        binding.btnClose.click {
            MethodTracer.i(41528)
            dismissAllowingStateLoss()
            MethodTracer.o(41528)
        }
        // The lambda ignores its select and rankType arguments and reads the tab's current
        // selection instead. It closes any pending load-more footer and disables paging until the
        // load-finish observer turns it back on. It then requests page flag 0; the progress dialog
        // it shows is dismissed by the refresh observer.
        binding.sortTab.setOnSelectListener { select, rankType ->
            MethodTracer.i(41530)
            // 重置分页组件
            adapter?.loadMoreComplete()
            adapter?.setEnableLoadMore(false)
            (activity as? BaseActivity)?.showProgressDialog("", false) {}
            // 开始刷新
            viewModel.getAnchorList(gameSkillId, binding.sortTab.getSelect(), 0)
            MethodTracer.o(41530)
        }
        MethodTracer.o(41569)
    }

    override fun initObserver() {
        MethodTracer.i(41570)
        // A fresh list replaces all data, and a null or empty list shows the empty layout.
        // Playback is stopped because old play positions may no longer point at the same cards,
        // and the cards now on screen are reported as exposed.
        viewModel.getRefreshListLiveData().observe(this) {
            MethodTracer.i(41532)
            binding.refreshLayout.finishRefresh()
            adapter?.setNewData(it)
            if (it.isNullOrEmpty()) {
                binding.emptyLayout.setVisible()
            } else {
                binding.emptyLayout.setGone()
            }
            voicePlayViewModel.stop()
            exposeVisibleCards(binding.rvGameAccompany)
            (activity as? BaseActivity)?.dismissProgressDialog()
            MethodTracer.o(41532)
        }
        viewModel.getLoadMoreListLiveData().observe(this) {
            MethodTracer.i(41534)
            // A null page is ignored, so the adapter keeps its current items.
            it?.let { list -> adapter?.addData(list) }
            MethodTracer.o(41534)
        }
        // True means no more pages, so the footer shows its end state; false re-enables load-more.
        // This is the only place paging is switched back on after a refresh or sort change
        // disables it.
        viewModel.getLoadFinishLiveData().observe(this) {
            MethodTracer.i(41536)
            adapter?.loadMoreComplete()
            if (it) {
                adapter?.loadMoreEnd(false)
            } else {
                adapter?.setEnableLoadMore(true)
            }
            MethodTracer.o(41536)
        }
        // Each event names a play position and, optionally, the last one played. Example: with 5
        // cards and playPosition 5, itemCount <= playPosition holds and the event is dropped, so
        // the get calls below stay in range.
        voicePlayViewModel.playMediaStatusLiveData.observe(this) {
            MethodTracer.i(41538)
            val itemCount = adapter?.data?.size ?: 0
            if (itemCount <= it.playPosition) {
                MethodTracer.o(41538)
                return@observe
            }
            // 更新播放状态
            when (it.playStatus) {
                // Status 1 marks the card as playing, with progress set to the full media
                // duration, or 0 when there is no media.
                1 -> {
                    (adapter?.data?.get(it.playPosition) as? AccompanyAnchorCardInfo)?.let { info ->
                        adapter?.setData(
                            it.playPosition,
                            info.apply {
                                mediaPlayProgress = info.commonMedia?.duration ?: 0
                                isMediaPlaying = true
                            }
                        )
                    }
                }
                // Status 2 carries a live progress value. It returns before the last-position
                // reset, so progress ticks never rewrite the previous card.
                2 -> {
                    (adapter?.data?.get(it.playPosition) as? AccompanyAnchorCardInfo)?.let { info ->
                        adapter?.setData(
                            it.playPosition,
                            info.apply {
                                mediaPlayProgress = it.progress
                                isMediaPlaying = true
                            }
                        )
                    }
                    MethodTracer.o(41538)
                    return@observe
                }
                else -> {
                    (adapter?.data?.get(it.playPosition) as? AccompanyAnchorCardInfo)?.let { info ->
                        adapter?.setData(
                            it.playPosition,
                            info.apply {
                                mediaPlayProgress = info.commonMedia?.duration ?: 0
                                isMediaPlaying = false
                            }
                        )
                    }
                }
            }
            // 停止上一次播放
            if (it.lastPlayPosition >= 0 && it.lastPlayPosition < itemCount) {
                (adapter?.data?.get(it.lastPlayPosition) as? AccompanyAnchorCardInfo)?.let { info ->
                    adapter?.setData(
                        it.lastPlayPosition,
                        info.apply {
                            mediaPlayProgress = commonMedia?.duration ?: 0
                            isMediaPlaying = false
                        }
                    )
                }
            }
            MethodTracer.o(41538)
        }
        MethodTracer.o(41570)
    }

    override fun initView(view: View) {
        MethodTracer.i(41566)
        // 初始化排序Tab页
        val gender = arguments?.takeIf { it.containsKey("key_gender") }?.getInt("key_gender")
        // An explicit gender argument wins; otherwise the tab picks its default selection.
        if (gender != null) {
            binding.sortTab.setSelectGender(gender)
        } else {
            binding.sortTab.selectDefault()
        }
        // The refresh listener must be installed before autoRefresh, or the first load would have
        // no handler to call getAnchorList.
        initRecyclerView()
        // 分页组件，优先开启，后开始第一次请求
        initRefreshLayout()
        binding.refreshLayout.autoRefresh()
        MethodTracer.o(41566)
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerView() {
        MethodTracer.i(41567)
        binding.rvGameAccompany.layoutManager = LinearLayoutManager(requireContext())
        binding.rvGameAccompany.addItemDecoration(
            LinearItemDecoration(
                ViewUtils.dpToPx(12F),
                0,
                ViewUtils.dpToPx(32f)
            )
        )
        val provider = AccompanyGameAnchorProvider(gameSkillId).apply {
            // A card's voice button plays its media URL, using an empty string when the URL is
            // null. The adapter position is passed so that later status events can be mapped back
            // to this card.
            setClickListener { item, position ->
                MethodTracer.i(41540)
                item.commonMedia?.let { commonMedia ->
                    voicePlayViewModel.play(binding.rvGameAccompany.context, commonMedia.url ?: "", position)
                }
                MethodTracer.o(41540)
            }
            // An item click logs the user, opens the order placement dialog for that user and this
            // skill as a child fragment, and reports a click event.
            setItemClickListener(500L) { context, view, item, position ->
                MethodTracer.i(41574)
                val userId = (item as AccompanyAnchorCardInfo).userInfo.userId
                AccompanyLogServiceProvider.get().getOrderLog()
                    .i("game anchors page user avatar click. userId = $userId, item position = $position")
                AccompanyOrderPlaceFragment.newInstance(userId, gameSkillId, "5")
                    .showAllowingStateLoss(childFragmentManager, "orderPlaceFragment")
                AccompanyOrderCobubUtils.clickCallTa(userId, "游戏陪玩", "游戏陪玩专区")
                MethodTracer.o(41574)
            }
        }
        adapter = LzMultipleItemAdapter<ItemBean>(binding.rvGameAccompany, provider).apply {
            // Load-more asks for page flag 1; the view model decides which page that means.
            setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                MethodTracer.i(41575)
                viewModel.getAnchorList(gameSkillId, binding.sortTab.getSelect(), 1)
                MethodTracer.o(41575)
            }, binding.rvGameAccompany)
            setLoadMoreView(AccompanyLoadMoreView())
            // Paging starts off and is enabled only once the load-finish observer receives false.
            setEnableLoadMore(false)
        }
        binding.rvGameAccompany.adapter = adapter
        binding.rvGameAccompany.addOnScrollListener(voicePlayViewModel.scrollListener)
        binding.rvGameAccompany.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                MethodTracer.i(41542)
                super.onScrolled(recyclerView, dx, dy)
                // Exposure is recomputed on every scroll callback and this method does no
                // deduplication, so one card can be reported many times.
                exposeVisibleCards(binding.rvGameAccompany)
                MethodTracer.o(41542)
            }
        })
        (binding.rvGameAccompany.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        MethodTracer.o(41567)
    }

    private fun initRefreshLayout() {
        MethodTracer.i(41568)
        binding.refreshLayout.setEnableRefresh(true)
        ClassicsHeader(binding.refreshLayout.context).apply {
            setAccentColor(getColor(R.color.black))
            binding.refreshLayout.setRefreshHeader(this)
        }
        // A manual or automatic refresh disables paging and then reloads from page flag 0.
        binding.refreshLayout.setOnRefreshListener {
            MethodTracer.i(41576)
            adapter?.setEnableLoadMore(false)
            viewModel.getAnchorList(gameSkillId, binding.sortTab.getSelect(), 0)
            MethodTracer.o(41576)
        }
        MethodTracer.o(41568)
    }

    /**
     * 曝光卡片
     */
    private fun exposeVisibleCards(recyclerView: FadeRecyclerView) {
        // A card counts as exposed when at least 80% of its height is visible. With an empty list
        // both visible positions are RecyclerView.NO_POSITION (-1), so the loop runs once with i =
        // -1; findViewByPosition returns null and nothing is reported.
        MethodTracer.i(41572)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            for (i in firstVisiblePosition..lastVisiblePosition) {
                val view = layoutManager.findViewByPosition(i)
                if (view != null && ViewUtils.isViewVisibleHeightRatio(view, 0.80f)) {
                    val adapter = recyclerView.adapter
                    if (adapter is LzMultipleItemAdapter<*>) {
                        adapter.getItem(i)?.also {
                            if (it is AccompanyAnchorCardInfo) {
                                // Only anchor cards are reported, with the user ID and the adapter
                                // position.
                                AccompanyBuriedPointServiceProvider.get().reportHostCard(it.userInfo.userId, i)
                            }
                        }
                    }
                }
            }
        }
        MethodTracer.o(41572)
    }

    override fun onStart() {
        MethodTracer.i(41563)
        super.onStart()
        setupWindow(true)
        // The module-wide flag is set to true while this dialog is started and back to false when
        // its view is destroyed.
        ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService.setAccompanyOnlineCustomFragmentShow(true)
        MethodTracer.o(41563)
    }

    override fun onDestroyView() {
        MethodTracer.i(41573)
        super.onDestroyView()
        ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService.setAccompanyOnlineCustomFragmentShow(false)
        // Cancelling here stops a pending auto refresh from touching binding after the view is
        // gone.
        autoRefreshJob?.cancel()
        MethodTracer.o(41573)
    }

    /**
     * 自动刷新
     */
    private var autoRefreshJob: Job? = null

    override fun onPause() {
        MethodTracer.i(41565)
        super.onPause()
        // Pausing stops the voice sample and starts the idle timer that refreshes the list later.
        voicePlayViewModel.stop()
        startAutoRefreshJob()
        MethodTracer.o(41565)
    }

    private fun startAutoRefreshJob() {
        MethodTracer.i(41571)
        // The coroutine waits 300000 ms (five minutes) off the main thread and then switches to
        // Main to touch views. lifecycleScope also cancels it when the fragment is destroyed.
        autoRefreshJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(300000L) // 暂停页面5分钟后开始更新
            withContext(Dispatchers.Main.immediate) {
                // The list scrolls back to the top only if it has visible children, and then the
                // header refresh is triggered.
                if (binding.rvGameAccompany.childCount > 0) {
                    binding.rvGameAccompany.smoothScrollToPosition(0)
                }
                binding.refreshLayout.autoRefresh()
            }
        }
        MethodTracer.o(41571)
    }

    override fun onResume() {
        MethodTracer.i(41564)
        super.onResume()
        // Coming back within five minutes cancels the pending refresh, so the list is left as it
        // was.
        autoRefreshJob?.cancel()
        MethodTracer.o(41564)
    }

    override fun getContentLayoutId(): Int {
        MethodTracer.i(41561)
        // Uses the base class's default content layout unchanged.
        val j = defaultContentLayoutId()
        MethodTracer.o(41561)
        return j
    }
}
