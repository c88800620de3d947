/*
 * Shows one user's mini-game records on a two-tab page, with a paged total list on tab 0 and a
 * recent list on tab 1, plus an achievement banner. On the user's own page, a privacy dialog
 * toggles the two visibility switches. When the fragment first becomes visible it fetches
 * achievements and the switch state, and the first switch result triggers the record fetches. Each
 * LiveData observer updates fields on the fragment, and refreshPageLayout and updateTabContent
 * then redraw the page from those fields. Each dialog toggle parks its reply callback in
 * pendingReplies under the switch type until the matching update result arrives.
 */
package com.zalnera.minigame.ui.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getString as getResString
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setPaddingBottom
import com.zalnera.common.bean.CommonSwitchListDialogItem
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.views.CommonSwitchListDialogFragment
import com.zalnera.minigame.R
import com.zalnera.minigame.bean.MiniGameTotalRecordBean
import com.zalnera.minigame.buriedPoint.MiniGameBuriedPointServiceProvider
import com.zalnera.minigame.databinding.MinigameFragmentRecordBinding
import com.zalnera.minigame.mvvm.viewmodel.MiniGameRecordViewModel

class MiniGameRecordFragment : VmV2BaseFragment<MiniGameRecordViewModel>() {
    companion object {
        /**
         * Puts userId into the arguments bundle, where userIdLazy reads it back on first access.
         */
        fun newInstance(userId: Long): MiniGameRecordFragment {
            MethodTracer.i(44178)
            return MiniGameRecordFragment().apply {
                arguments = bundleOf(KEY_USER_ID to userId)
            }.also { MethodTracer.o(44178) }
        }

        private const val KEY_USER_ID = "key_user_id"
    }

    /**
     * Resolves to 0 when there are no arguments or no key, and the value is cached after the first
     * read.
     */
    private val userIdLazy = lazy { MethodTracer.i(44200);try { arguments?.getLong(KEY_USER_ID, 0) ?: 0L } finally { MethodTracer.o(44200) } }

    /**
     * Evaluated once and cached, so whether this is the self page is fixed for the life of the
     * fragment.
     */
    private val isSelfPageLazy = lazy { MethodTracer.i(44198);try { LoginUserInfoUtil.isCurrentUser(userId) } finally { MethodTracer.o(44198) } }

    /**
     * Holds the total-list pages appended together; it is cleared only when a result with page
     * number 1 arrives.
     */
    private val totalRecords = mutableListOf<MiniGameTotalRecordBean>()

    // Replies of the privacy dialog switches, keyed by switch type
    private val pendingReplies = hashMapOf<Int, (Boolean) -> Unit>()

    /**
     * Null between onDestroyView and the next initView; every view update goes through a null-safe
     * call, so results that arrive without a view only change fields.
     */
    private var binding: MinigameFragmentRecordBinding? = null
    /**
     * Mirror battleSwitch and recordSwitch; these defaults apply until the first switch result
     * arrives.
     */
    private var totalEnabled: Boolean = true
    private var recentEnabled: Boolean = false
    private var currentTab: Int = 0
    /**
     * Starts true so that load-more stays in its ended state until a page reports otherwise.
     */
    private var totalListEnded: Boolean = true
    /**
     * Set by the first page, so the total empty hint cannot appear before any data has loaded.
     */
    private var totalLoaded: Boolean = false
    private var recentEmpty: Boolean = true
    /**
     * Blocks a second page request while one is in flight; the total-list observer clears it.
     */
    private var loadingMore: Boolean = false
    /**
     * Not reset in onDestroyView, so achievements and switches are fetched once per fragment
     * instance.
     */
    private var dataRequested: Boolean = false
    /**
     * Only the first switch result triggers refreshRecords; later results just redraw.
     */
    private var recordSwitchInitialized: Boolean = false
    /**
     * Reset in onDestroyView, so the recent-tab exposure is reported once per view.
     */
    private var tabReported: Boolean = false

    private val isSelfPage: Boolean
        get() {
            MethodTracer.i(44207);try { return isSelfPageLazy.value } finally { MethodTracer.o(44207) }
        }

    val userId: Long
        get() {
            MethodTracer.i(44206);try { return userIdLazy.value } finally { MethodTracer.o(44206) }
        }

    /**
     * True only on tab 0 with a visible, non-empty total list whose last page has not been
     * reached.
     */
    private val canLoadMoreTotal: Boolean
        get() {
            MethodTracer.i(44220);try { return hasTotalRecords() && !totalListEnded } finally { MethodTracer.o(44220) }
        }

    /**
     * Scoped to this fragment through ViewModelProvider(this).
     */
    private val viewModel by lazy { MethodTracer.i(44205);try { ViewModelProvider(this).get(MiniGameRecordViewModel::class.java) } finally { MethodTracer.o(44205) } }

    override fun getViewModel(): BaseV2ViewModel = viewModel

    override fun getLayoutResId(): Int = R.layout.minigame_fragment_record

    override fun setupContent() = Unit

    override fun initData() {
        MethodTracer.i(44212)
        super.initData()
        // The observers use the fragment itself as the lifecycle owner, not the view, so they keep
        // receiving results while the view is gone.
        viewModel.getTotalRecordLiveData().observe(this) { result ->
            MethodTracer.i(44179)
            // A null page number appends without clearing. For example, page 1 with 20 items
            // followed by page 2 with 20 items shows 40.
            result.pageNum?.let {
                // The first page replaces the list
                if (it == 1) {
                    totalRecords.clear()
                    totalLoaded = true
                }
            }
            totalRecords.addAll(result.list)
            totalListEnded = result.isLastPage
            binding?.recordPage?.totalRecordListView?.setData(totalRecords)
            binding?.recordPage?.totalRecordListView?.setTotalCount(result.totalCount)
            // The flag is cleared whether or not a view exists. onDestroyView does not reset it.
            if (loadingMore) {
                loadingMore = false
            }
            updateTotalLoadMore()
            // Redraws the empty hints and load-more state for the tab currently selected.
            updateTabContent(currentTab)
            MethodTracer.o(44179)
        }
        viewModel.getRecentRecordLiveData().observe(this) { list ->
            MethodTracer.i(44181)
            // Each recent result replaces the whole list rather than appending.
            recentEmpty = list.isEmpty()
            binding?.recordPage?.recentRecordListView?.setData(list)
            refreshPageLayout()
            MethodTracer.o(44181)
        }
        viewModel.getRecordSwitchLiveData().observe(this) {
            MethodTracer.i(44183)
            totalEnabled = it.battleSwitch
            recentEnabled = it.recordSwitch
            refreshPageLayout()
            if (!recordSwitchInitialized) {
                recordSwitchInitialized = true
                refreshRecords()
            }
            MethodTracer.o(44183)
        }
        viewModel.getUpdateRecordSwitchLiveData().observe(this) {
            MethodTracer.i(44185)
            // A failed update keeps the switch in its previous state
            val enabled = if (it.requestSuccess) it.open else !it.open
            // Type 1 is the total switch and type 2 the recent switch; any other type changes no
            // flag but still has its reply resolved below.
            when (it.type) {
                1 -> totalEnabled = enabled
                2 -> recentEnabled = enabled
            }
            trackRecordSwitch(it.requestSuccess, it.type, it.open)
            // Removing the entry means each reply is invoked at most once, with the request's
            // success flag.
            pendingReplies.remove(it.type)?.invoke(it.requestSuccess)
            refreshPageLayout()
            MethodTracer.o(44185)
        }
        viewModel.getAchievementLiveData().observe(this) {
            MethodTracer.i(44187)
            binding?.recordPage?.achievementBannerView?.bindAchievement(it)
            MethodTracer.o(44187)
        }
        MethodTracer.o(44212)
    }

    override fun initView(view: View) {
        MethodTracer.i(44209)
        val page = MinigameFragmentRecordBinding.bind(view)
        this.binding = page
        // Other users' pages get 78dp of bottom padding; the self page gets none.
        page.root.setPaddingBottom(if (isSelfPage) 0 else getDp(78))
        page.recordPage.setOnTabChangedListener {
            MethodTracer.i(44189)
            currentTab = it
            updateTabContent(it)
            MethodTracer.o(44189)
        }
        page.recordPage.totalRecordListView.setOnLoadMoreListener {
            MethodTracer.i(44191)
            if (canLoadMoreTotal && !loadingMore) {
                loadingMore = true
                viewModel.fetchTotalRecord(userId)
            }
            MethodTracer.o(44191)
        }
        page.recordPage.privacySettingLayout.click {
            MethodTracer.i(44195)
            val subtitle = getString(R.string.minigame_record_privacy_subtitle)
            // Dialog item index 0 maps to switch type 1 (total) and index 1 to type 2 (recent).
            CommonSwitchListDialogFragment.show(
                fragmentManager = childFragmentManager,
                dialogHeight = getDp(266),
                dialogTitle = getString(R.string.minigame_record_privacy_title),
                items = listOf(
                    CommonSwitchListDialogItem(getString(R.string.minigame_record_privacy_total_title), subtitle, totalEnabled),
                    CommonSwitchListDialogItem(getString(R.string.minigame_record_privacy_recent_title), subtitle, recentEnabled),
                ),
            ) { index, checked, reply ->
                MethodTracer.i(44193)
                when (index) {
                    0 -> {
                        // A newer toggle of the same switch replaces any reply still waiting for
                        // that type.
                        pendingReplies[1] = reply
                        viewModel.updateRecordSwitch(1, checked)
                    }

                    1 -> {
                        pendingReplies[2] = reply
                        viewModel.updateRecordSwitch(2, checked)
                    }
                }
                MethodTracer.o(44193)
            }
            MethodTracer.o(44195)
        }
        MethodTracer.o(44209)
    }

    override fun onFirstVisible() {
        MethodTracer.i(44210)
        super.onFirstVisible()
        // Returns early on later calls so the fetches run only once.
        if (dataRequested) {
            MethodTracer.o(44210)
            return
        }
        dataRequested = true
        viewModel.fetchAchievement(userId)
        viewModel.fetchRecordSwitch(userId)
        MethodTracer.o(44210)
    }

    override fun onDestroyView() {
        MethodTracer.i(44211)
        super.onDestroyView()
        // Waiting dialog replies are dropped with the view, so an update result that arrives later
        // calls no reply.
        pendingReplies.clear()
        binding = null
        tabReported = false
        MethodTracer.o(44211)
    }

    /**
     * On the self page both lists are always fetched, and the total fetch passes true as its
     * second argument.
     */
    private fun refreshRecords() {
        MethodTracer.i(44218)
        if (isSelfPage) {
            viewModel.fetchTotalRecord(userId, true)
            viewModel.fetchRecentRecord(userId)
            MethodTracer.o(44218)
            return
        }
        // Other users' records are only fetched when they are public
        if (totalEnabled) viewModel.fetchTotalRecord(userId, true)
        if (recentEnabled) viewModel.fetchRecentRecord(userId)
        MethodTracer.o(44218)
    }

    private fun refreshPageLayout() {
        MethodTracer.i(44216)
        val page = binding?.recordPage ?: run {
            MethodTracer.o(44216)
            return
        }
        // On the self page, a suffix marks each tab whose switch is off.
        val showTotalSuffix = isSelfPage && totalEnabled.not()
        val showRecentSuffix = isSelfPage && recentEnabled.not()
        page.tabView.setTotalSuffixVisible(showTotalSuffix)
        page.tabView.setRecentSuffixVisible(showRecentSuffix)
        page.tabView.quickVisible(true)
        page.privacySettingLayout.quickVisible(isSelfPage)
        if (!isSelfPage) {
            // Switch away from a hidden tab when the other one is visible
            val nextTab = when (currentTab) {
                0 -> if (totalEnabled.not() && recentEnabled) 1 else null
                1 -> if (recentEnabled.not() && totalEnabled) 0 else null
                else -> null
            }
            if (nextTab != null) {
                currentTab = nextTab
                page.selectTab(currentTab, false)
            }
        }
        updateTabContent(currentTab)
        MethodTracer.o(44216)
    }

    private fun updateTabContent(index: Int) {
        MethodTracer.i(44214)
        // Hidden means another user's page with the given tab's switch off, and it is only true
        // for the tab passed in. For example, index 1 with recent off gives recentHidden=true and
        // totalHidden=false.
        val isTotal = index == 0
        val totalHidden = isSelfPage.not() && isTotal && totalEnabled.not()
        // Requiring totalLoaded keeps the empty hint off until page 1 has arrived.
        val totalEmpty = isTotal && totalHidden.not() && totalLoaded && totalRecords.isEmpty()
        val recentHidden = isSelfPage.not() && isTotal.not() && recentEnabled.not()
        binding?.recordPage?.totalRecordListView?.showEmptyHint(
            empty = totalHidden || totalEmpty,
            tip = if (totalHidden) getResString(R.string.minigame_record_total_hidden_tip) else getResString(R.string.minigame_record_total_empty_tip),
        )
        // recentEmpty starts true, so the recent tab shows its empty state until a recent result
        // says otherwise.
        binding?.recordPage?.recentRecordListView?.setEmptyState(
            empty = recentHidden || recentEmpty,
            tip = if (recentHidden) getResString(R.string.minigame_record_recent_hidden_tip) else getResString(R.string.minigame_record_empty_tip),
        )
        updateTotalLoadMore()
        reportTabShown(isTotal)
        MethodTracer.o(44214)
    }

    /**
     * Load-more is disabled whenever the total list is off-screen, hidden or empty; otherwise it
     * is marked either ended or ready for the next page.
     */
    private fun updateTotalLoadMore() {
        MethodTracer.i(44217)
        val listView = binding?.recordPage?.totalRecordListView ?: run {
            MethodTracer.o(44217)
            return
        }
        val hasTotalRecords = hasTotalRecords()
        listView.setEnableLoadMore(hasTotalRecords)
        if (hasTotalRecords.not()) {
            MethodTracer.o(44217)
            return
        }
        if (totalListEnded) {
            // Reached on the last page; it is called with false.
            listView.finishLoadMoreEnd(false)
        } else {
            listView.finishLoadMore()
        }
        MethodTracer.o(44217)
    }

    private fun hasTotalRecords(): Boolean {
        // Needs tab 0, a total list that may be shown (self page or switch on) and at least one
        // loaded record.
        MethodTracer.i(44219);try { return currentTab == 0 && (isSelfPage || totalEnabled) && totalRecords.isNotEmpty() } finally { MethodTracer.o(44219) }
    }

    /**
     * Reports only the recent tab, once per view, with record type 1 on the self page and 2 on
     * other users' pages.
     */
    private fun reportTabShown(isTotalTab: Boolean) {
        MethodTracer.i(44215)
        if (tabReported || isTotalTab) {
            MethodTracer.o(44215)
            return
        }
        val recordType = if (isSelfPage) 1 else 2
        MiniGameBuriedPointServiceProvider.get()
                .gameRecordService
                .trackRecentRecordPageShow(recordType)
        tabReported = true
        MethodTracer.o(44215)
    }

    /**
     * Tracks only successful updates of switch types 1 or 2, labelled with that tab's name.
     */
    private fun trackRecordSwitch(requestSuccess: Boolean, type: Int, open: Boolean) {
        MethodTracer.i(44213)
        if (requestSuccess.not()) {
            MethodTracer.o(44213)
            return
        }
        val tabName = when (type) {
            1 -> getResString(R.string.minigame_record_tab_total)
            2 -> getResString(R.string.minigame_record_tab_recent)
            else -> {
                MethodTracer.o(44213)
                return
            }
        }
        MiniGameBuriedPointServiceProvider.get()
                .gameRecordService
                .trackPrivacySettingClick(open, tabName)
        MethodTracer.o(44213)
    }
}
