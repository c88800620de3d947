/*
 * Hosts a follow-trend fragment supplied by the trend module service and reports an exposure event
 * when the page becomes visible. The child fragment is created and added only on first visibility,
 * and later visibility changes are forwarded to it. Exposure reports fire only after onViewCreated
 * has set viewCreated.
 */
package zalnera.kotlin.homepage

import android.os.Bundle
import android.view.View
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment
import org.json.JSONObject
import zalnera.kotlin.common.utils.HostBuriedReportUtil

/**
 *  关注页
 */
class PPHomeFollowedFragment : BaseFragment() {
    
    companion object {
        /**
         * 创建 [PPHomeFollowedFragment] 实例
         *
         * @return 新的 [PPHomeFollowedFragment] 对象
         */
        fun newInstance() = PPHomeFollowedFragment()
    }

    /**
     * This stays null until onFirstVisible; if the service returns null, nothing is added and
     * visibility forwarding is skipped.
     */
    private var followTrendFragment: BaseFragment? = null
    private var viewCreated = false

    override fun getLayoutId(): Int = R.layout.fragment_home_followed

    override fun setupContent() = Unit

    override fun initView(view: View) = Unit

    override fun onFirstVisible() {
        super.onFirstVisible()
        followTrendFragment = ModuleServiceUtil.TrendService.trendModuleService.getFollowTrendFragment()
        childFragmentManager.beginTransaction().apply {
            // The transaction is committed even when nothing was added.
            followTrendFragment?.let { fragment -> add(R.id.fl_follow_trend, fragment) }
        }.commitAllowingStateLoss()
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        super.onVisibilityChanged(isVisibleToUser)
        // The viewCreated check stops reports from firing on visibility callbacks that arrive
        // before the view exists.
        if (isVisibleToUser && viewCreated) {
            // runCatching discards any exception from this report, so trackMessageFollowTab still
            // runs.
            kotlin.runCatching {
                SpiderBuriedPointManager.Companion.get().reportEvent("EVENT_PUBLIC_HOME_FOLLOW_EXPOSURE", JSONObject(), false)
            }
            HostBuriedReportUtil.trackMessageFollowTab()
        }

        followTrendFragment?.setUserVisibleHint(isVisibleToUser)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
    }

}
