/*
 * Shows a user's honor tab of five entries and reports clicks and on-screen exposure for each. The
 * fragment comes from newInstance, which stores the user id that mUserId later reads. Each time
 * the tab becomes visible it asks UserProfileHonorViewModel to load data for that id, and each
 * non-null LiveData emission re-renders the entries and rebinds their click handlers. Exposure
 * reporting is debounced: scroll events and visibility changes restart one shared 150 ms runnable
 * on MyTaskExecutor, and reportedModules keeps each module name from being reported twice.
 * onDestroyView cancels that runnable and clears the binding.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileFragmentHonorTabBinding
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorTabBean
import com.zentezo.zalnera.user.profile.buriedPoint.UserBuriedReportUtil
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserProfileHonorViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.setPaddingBottom
import com.zalnera.common.mvvm.v2.helper.getModels
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor

/**
 * 用户主页「荣誉」页签。
 */
class UserProfileHonorTabFragment : VmV2BaseFragment<UserProfileHonorViewModel>() {
    /**
     * Assigned before super.onViewCreated runs and cleared in onDestroyView, so every reader
     * null-checks it.
     */
    private var binding: UserProfileFragmentHonorTabBinding? = null

    /**
     * Lazily read once; falls back to 0L when there are no arguments or the key is absent.
     */
    private val mUserId: Long by lazy {
        MethodTracer.i(32765)
        val value = arguments?.getLong(KEY_USER_ID, 0L) ?: 0L
        MethodTracer.o(32765)
        value
    }

    private val mIsMySelf: Boolean by lazy {
        MethodTracer.i(32763)
        val value = LoginUserInfoUtil.isCurrentUser(mUserId)
        MethodTracer.o(32763)
        value
    }

    /**
     * Module names already reported as shown; entries are only ever added, so each name is
     * reported at most once per fragment instance.
     */
    private val reportedModules = LinkedHashSet<String>()
    /**
     * Created once and reused so MyTaskExecutor.cancel can find and drop the previously posted
     * copy.
     */
    private var pendingReportRunnable: Runnable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(32773)
        binding = UserProfileFragmentHonorTabBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        MethodTracer.o(32773)
    }

    override fun setupContent() {
    }

    override fun initView(view: View) {
        MethodTracer.i(32774)
        // The bottom padding is 40dp on the viewer's own profile and 78dp on anyone else's.
        binding?.nsvHonorTab?.setPaddingBottom(
            if (mIsMySelf) {
                40f.dp
            } else {
                78f.dp
            }
        )
        MethodTracer.o(32774)
    }

    override fun initObserver() {
        MethodTracer.i(32776)
        // Every scroll event restarts the delayed exposure check instead of reporting immediately.
        binding?.nsvHonorTab?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            scheduleDelayedReport()
        })

        // Null emissions are ignored; the click handlers are rebound on each emission so their
        // closures use the newest data.
        obtainViewModel().honorTabLiveData.observe(viewLifecycleOwner) { data ->
            MethodTracer.i(32761)
            if (data == null) {
                MethodTracer.o(32761)
                return@observe
            }
            renderHonorTab(data)
            bindEntryClicks(data)
            MethodTracer.o(32761)
        }
        MethodTracer.o(32776)
    }

    override fun onVisibilityChanged(visibleToUser: Boolean) {
        MethodTracer.i(32775)
        super.onVisibilityChanged(visibleToUser)
        if (visibleToUser) {
            // Data is reloaded every time the tab becomes visible, not only the first time.
            obtainViewModel().loadHonorInfo(mUserId)
            scheduleDelayedReport()
        }
        MethodTracer.o(32775)
    }

    override fun onDestroyView() {
        MethodTracer.i(32785)
        // If a report still runs after this, getEntryPairs finds binding null and returns an empty
        // list, so nothing is reported.
        pendingReportRunnable?.let { MyTaskExecutor.cancel(it) }
        pendingReportRunnable = null
        binding = null
        super.onDestroyView()
        MethodTracer.o(32785)
    }

    private fun renderHonorTab(data: UserProfileHonorTabBean) {
        MethodTracer.i(32777)
        val binding = binding ?: run {
            MethodTracer.o(32777)
            return
        }

        binding.entryOfficialCert.bindData(data.officialCert)
        binding.entryMedal.bind(data.medal)
        binding.entryGiftWall.bind(data.giftWall)
        binding.entryCuteCompanion.bindData(mIsMySelf, data.cuteCompanion)
        binding.entryTreasureHall.bindData(mIsMySelf, data.treasureHall)

        // Defers the exposure check to a later main-thread message, after the entries above have
        // been bound.
        binding.root.post {
            reportVisibleEntries()
        }
        MethodTracer.o(32777)
    }

    private fun bindEntryClicks(data: UserProfileHonorTabBean) {
        MethodTracer.i(32778)
        val binding = binding ?: run {
            MethodTracer.o(32778)
            return
        }

        // These module names must match the ones in getEntryPairs so click and exposure reports
        // use the same keys.
        binding.entryOfficialCert.click {
            UserBuriedReportUtil.reportHonorModuleClick("\u5b98\u65b9\u8ba4\u8bc1")
            openAction(data.officialCert?.action)
        }
        binding.entryMedal.click {
            UserBuriedReportUtil.reportHonorModuleClick("\u52cb\u7ae0")
            openAction(data.medal?.action)
        }
        binding.entryGiftWall.click {
            UserBuriedReportUtil.reportHonorModuleClick("\u793c\u7269\u85cf\u9986")
            openAction(data.giftWall?.action)
        }
        binding.entryCuteCompanion.click {
            UserBuriedReportUtil.reportHonorModuleClick("\u840c\u4f34\u6a71\u7a97")
            openAction(data.cuteCompanion?.action)
        }
        binding.entryTreasureHall.click {
            UserBuriedReportUtil.reportHonorModuleClick("\u73cd\u5b9d\u9986")
            openAction(data.treasureHall?.action)
        }
        MethodTracer.o(32778)
    }

    private fun scheduleDelayedReport() {
        MethodTracer.i(32780)
        // Avoids scheduling work once every visible entry is already in reportedModules.
        if (allVisibleEntriesReported()) {
            MethodTracer.o(32780)
            return
        }
        if (pendingReportRunnable == null) {
            pendingReportRunnable = Runnable { reportVisibleEntries() }
        }
        // Cancel-then-post acts as a debounce: scroll events at 0, 100 and 200 ms leave a single
        // run at about 350 ms.
        pendingReportRunnable?.let { runnable ->
            MyTaskExecutor.cancel(runnable)
            MyTaskExecutor.executeDelayed(runnable, 150L)
        }
        MethodTracer.o(32780)
    }

    private fun allVisibleEntriesReported(): Boolean {
        MethodTracer.i(32782)
        val reportableNames = getEntryPairs()
            .filter { (view, _) -> view.isVisible }
            .map { it.second }

        // No visible entries, including when binding is null, counts as done, so no timer is
        // scheduled.
        if (reportableNames.isEmpty()) {
            val result = true
            MethodTracer.o(32782)
            return result
        }
        val result = reportableNames.all { it in reportedModules }
        MethodTracer.o(32782)
        return result
    }

    private fun reportVisibleEntries() {
        MethodTracer.i(32783)
        getEntryPairs().forEach { (view, moduleName) ->
            reportModuleExposure(view, moduleName)
        }
        MethodTracer.o(32783)
    }

    private fun reportModuleExposure(view: View, moduleName: String) {
        MethodTracer.i(32784)
        // Hidden or already-reported entries are skipped.
        if (!view.isVisible || moduleName in reportedModules) {
            MethodTracer.o(32784)
            return
        }
        // Only an entry that passes this check with ratio 1f is recorded, so an entry that fails
        // it stays pending and is checked again on later scroll or visibility changes.
        if (ViewUtils.isViewVisibleHeightRatio(view, 1f)) {
            reportedModules += moduleName
            UserBuriedReportUtil.reportHonorModuleShow(moduleName)
        }
        MethodTracer.o(32784)
    }

    /**
     * Keeps a fixed order of entry views paired with their module names, and returns an empty list
     * when the view is gone.
     */
    private fun getEntryPairs(): List<Pair<View, String>> {
        MethodTracer.i(32781)
        val binding = binding ?: run {
            val result = emptyList<Pair<View, String>>()
            MethodTracer.o(32781)
            return result
        }
        val result = listOf(
            binding.entryOfficialCert to "\u5b98\u65b9\u8ba4\u8bc1",
            binding.entryMedal to "\u52cb\u7ae0",
            binding.entryGiftWall to "\u793c\u7269\u85cf\u9986",
            binding.entryCuteCompanion to "\u840c\u4f34\u6a71\u7a97",
            binding.entryTreasureHall to "\u73cd\u5b9d\u9986",
        )
        MethodTracer.o(32781)
        return result
    }

    private fun openAction(action: String?) {
        MethodTracer.i(32779)
        // Null or empty actions do nothing, and a detached fragment with no context also does
        // nothing; otherwise the user id is passed along as a string parameter.
        if (action.isNullOrEmpty()) {
            MethodTracer.o(32779)
            return
        }
        context?.let { ctx ->
            ActionJumpUtils.openActionWithParams(
                ctx,
                action,
                mapOf("userId" to mUserId.toString())
            )
        }
        MethodTracer.o(32779)
    }

    override fun getLayoutResId(): Int = R.layout.user_profile_fragment_honor_tab

    override fun getViewModel(): BaseV2ViewModel {
        MethodTracer.i(32790)
        val vm = obtainViewModel()
        MethodTracer.o(32790)
        return vm
    }

    /**
     * getViewModel and the observers both obtain the view model through this method.
     */
    protected fun obtainViewModel(): UserProfileHonorViewModel {
        MethodTracer.i(32772)
        val vm = getModels(UserProfileHonorViewModel::class.java)
        MethodTracer.o(32772)
        return vm
    }

    companion object {
        private const val KEY_USER_ID = "key_user_id"

        @JvmStatic
        fun newInstance(userId: Long): UserProfileHonorTabFragment {
            MethodTracer.i(32750)
            val fragment = UserProfileHonorTabFragment()
            fragment.arguments = Bundle().apply {
                putLong(KEY_USER_ID, userId)
            }
            MethodTracer.o(32750)
            return fragment
        }
    }
}
