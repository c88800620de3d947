/*
 * Builds the trend square tab. initView binds the layout and fills a ViewPager2 from a list of
 * fragment factories. It gives the tab bar one title per page in the same order and links the bar
 * to the pager. The post button reports the click and opens publishing through the trend module
 * service with the source "trend_square". The binding is held only between initView and
 * onDestroyView.
 */
package com.zentezo.zalnera.trend.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.databinding.TrendFragmentTrendSquareWrapBinding
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment

/**
 * The trend square tab of the home screen (handed out by the module service's
 * getTrendSquareWrapFragment): a tab bar over a pager of the recommended square and the followed
 * users' trends, and the button that opens trend publishing.
 */
class TrendSquareWrapFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): TrendSquareWrapFragment = TrendSquareWrapFragment()
    }

    private var vb: TrendFragmentTrendSquareWrapBinding? = null

    override fun getLayoutId(): Int = R.layout.trend_fragment_trend_square_wrap

    override fun initView(view: View) {
        val binding = TrendFragmentTrendSquareWrapBinding.bind(view)
        vb = binding
        // Factories, not instances, because FragmentStateAdapter asks createFragment for a new
        // fragment whenever it needs a page.
        val pages = listOf<() -> Fragment>(
            { TrendRecommendSquareFragment.newInstance() },
            { FollowedTrendListFragment.newInstance() }
        )
        binding.homeTrendViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size
            override fun createFragment(position: Int): Fragment = pages[position]()
        }
        // Titles must match the pages in count and order: index 0 is recommend and index 1 is
        // follow.
        binding.ppTrendTabsBarView.setTitles(
            listOf(getString(R.string.trend_square_tab_recommend), getString(R.string.trend_square_tab_follow))
        )
        binding.ppTrendTabsBarView.setViewPager(binding.homeTrendViewPager)
        binding.viewPostTrend.setOnClickListener {
            TrendBuriedReportUtil.reportSquarePublishClick()
            ModuleServiceUtil.TrendService.trendModuleService.startPublishTrendActivityV2(context, "trend_square")
        }
    }

    override fun setupContent() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding views after its view is
        // destroyed.
        vb = null
    }
}
