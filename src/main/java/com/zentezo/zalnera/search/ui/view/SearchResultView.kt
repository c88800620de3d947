/*
 * Shows search results as a row of tabs over a ViewPager2 of fragments, built from a tab list
 * supplied at runtime. initTab must be called first: it turns the tab list into fragments and
 * titles, attaches the pager and tab strip, and registers the page and tab listeners. The
 * fragments list is shared by the adapter, clearSearchResults and dispatchKeyword, which reach the
 * same fragment instances built here. Tab selection restyles the custom tab views, and page
 * changes report the tab title for statistics.
 */
package com.zentezo.zalnera.search.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchTabBean
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils
import com.zentezo.zalnera.search.databinding.SearchViewSearchResultBinding
import com.zentezo.zalnera.search.databinding.SearchViewTabIndicatorBinding
import com.zentezo.zalnera.search.ui.home.fragment.ISearchResultContract
import com.zentezo.zalnera.search.ui.home.fragment.SearchComprehensiveFragment
import com.zentezo.zalnera.search.ui.home.fragment.SearchMusicFragment
import com.zentezo.zalnera.search.ui.home.fragment.SearchRoomFragment
import com.zentezo.zalnera.search.ui.home.fragment.SearchTrendFragment
import com.zentezo.zalnera.search.ui.home.fragment.SearchUserFragment
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.quickVisible

/**
 * 搜索结果页，包含 tab 与 ViewPager
 * 根据后端返回的 tab 列表展示对应的页面
 */
class SearchResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with this view as parent, so the layout's tabLayout and viewPager become children
     * of this ConstraintLayout.
     */
    private val binding = SearchViewSearchResultBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each accepted tab in initFragments appends one title and one fragment, so a position indexes
     * both lists.
     */
    private val tabTitles = ArrayList<String?>()
    private val fragments = ArrayList<Fragment>()
    /**
     * Looked up by onSwitchTab to turn a business tab id into a pager position.
     */
    private val tabIds = ArrayList<Int>()  // 记录tab对应的业务ID

    /**
     * ViewPager的fragment适配器
     */
    inner class SearchResultAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

        // The page count follows the fragments kept by initFragments, not the raw tab list.
        override fun getItemCount(): Int {
            MethodTracer.i(35614)
            val size = fragments.size
            MethodTracer.o(35614)
            return size
        }

        // Hands back the prebuilt instance at this position instead of creating a new fragment.
        override fun createFragment(position: Int): Fragment {
            MethodTracer.i(35615)
            val fragment = fragments[position]
            MethodTracer.o(35615)
            return fragment
        }
    }

    /**
     * 根据S端的tab列表动态创建Fragment
     */
    private fun initFragments(searchTabs: List<SearchTabBean>) {
        MethodTracer.i(35624)
        fragments.clear()
        tabTitles.clear()

        for (tab in searchTabs) {
            // Ids outside 1..5 get no page, title or id entry. For tabs with ids [1, 7, 3], pages
            // 0 and 1 hold ids 1 and 3.
            if (tab.tabId !in 1..5) continue
            tabIds.add(tab.tabId)
            when (tab.tabId) {
                1 -> {
                    tabTitles.add(tab.tabName)
                    val comprehensiveFragment = SearchComprehensiveFragment()
                    // The comprehensive page gets the full tab list, including skipped ids. Its
                    // see-more callback passes a tab id to onSwitchTab to jump to that page.
                    comprehensiveFragment.setSearchTabs2(searchTabs)
                    comprehensiveFragment.setSeeMoreListener { onSwitchTab(it) }
                    fragments.add(comprehensiveFragment)
                }

                2 -> {
                    tabTitles.add(tab.tabName)
                    fragments.add(SearchRoomFragment())
                }

                3 -> {
                    tabTitles.add(tab.tabName)
                    fragments.add(SearchUserFragment())
                }

                4 -> {
                    tabTitles.add(tab.tabName)
                    fragments.add(SearchTrendFragment())
                }

                5 -> {
                    tabTitles.add(tab.tabName)
                    fragments.add(SearchMusicFragment())
                }
            }
        }
        MethodTracer.o(35624)
    }

    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        MethodTracer.i(35623)
        // The view's context must be a FragmentActivity, or the cast throws ClassCastException.
        val fragmentActivity = context as FragmentActivity
        binding.viewPager.adapter = SearchResultAdapter(fragmentActivity)
        // The adapter is set first because TabLayoutMediator needs it on attach. The mediator then
        // creates one tab per page and lets bindTabView fill it.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            bindTabView(tab, position)
        }.attach()
        MethodTracer.o(35623)
    }

    /**
     * 根据业务tabId切换到对应的tab
     */
    private fun onSwitchTab(tabId: Int) {
        MethodTracer.i(35625)
        // With tabIds [1, 3], id 3 selects page 1. An unknown id gives -1 and leaves the page
        // unchanged.
        val index = tabIds.indexOf(tabId)
        if (index >= 0) {
            binding.viewPager.currentItem = index
        }
        MethodTracer.o(35625)
    }

    /**
     * 更新Tab样式：选中、主色、底部导航线
     */
    private fun updateTabStyle(tab: TabLayout.Tab?, isCheck: Boolean) {
        MethodTracer.i(35626)
        // Only tabs that bindTabView gave a custom view are restyled. Selected tabs show the
        // primary color and the indicator, and others show the dimmed color with the indicator
        // hidden.
        tab?.customView?.let { customView ->
            val textView = SearchViewTabIndicatorBinding.bind(customView).tabTextView
            val viewIndicator = SearchViewTabIndicatorBinding.bind(customView).indicatorView
            textView.setTextColor(getColor(if (isCheck) R.color.nb_primary else R.color.nb_black_50))
            viewIndicator.quickVisible(isCheck)
        }
        MethodTracer.o(35626)
    }

    /**
     * 绑定Tab的自定义View
     */
    private fun bindTabView(tab: TabLayout.Tab, position: Int) {
        MethodTracer.i(35629)
        // Inflated without a parent because setting it as the tab's customView attaches it. The
        // title is taken from the same position as the page.
        val indicatorBinding = SearchViewTabIndicatorBinding.inflate(LayoutInflater.from(context))
        indicatorBinding.tabTextView.text = tabTitles[position]
        tab.customView = indicatorBinding.root
        MethodTracer.o(35629)
    }

    /**
     * 清空各 Fragment 的搜索结果
     */
    fun clearSearchResults() {
        MethodTracer.i(35628)
        // Fragments that do not implement ISearchResultContract are skipped.
        fragments.forEach { fragment ->
            (fragment as? ISearchResultContract)?.clearSearchResult()
        }
        MethodTracer.o(35628)
    }

    /**
     * 绑定从S端获取的tab列表，动态创建对应的Fragment
     */
    fun initTab(searchTabs: List<SearchTabBean>) {
        MethodTracer.i(35622)
        // 根据S端数据动态创建Fragment
        initFragments(searchTabs)
        initViewPager()
        // Keeps every page alive next to the current one. The minimum of 1 holds when no tab was
        // accepted, since ViewPager2 rejects a limit of 0.
        binding.viewPager.offscreenPageLimit = fragments.size.coerceAtLeast(1)
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                MethodTracer.i(35618)
                super.onPageSelected(position)
                // 使用后端返回的tab名称进行统计
                val tabName = tabTitles.getOrNull(position) ?: ""
                SearchCobubEventUtils.setTab(tabName)
                MethodTracer.o(35618)
            }
        })

        // 初始化默认选中首个tab样式
        if (binding.tabLayout.tabCount > 0) {
            updateTabStyle(binding.tabLayout.getTabAt(0), true)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting keeps the selected style, so the tab does not fall back to the
            // unselected look.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                MethodTracer.i(35621)
                tab?.let { updateTabStyle(it, true) }
                MethodTracer.o(35621)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                MethodTracer.i(35619)
                tab?.let { updateTabStyle(it, true) }
                MethodTracer.o(35619)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                MethodTracer.i(35620)
                tab?.let { updateTabStyle(it, false) }
                MethodTracer.o(35620)
            }

        })
        MethodTracer.o(35622)
    }

    /**
     * 将搜索关键字分发给所有 Fragment，并标明当前可见的 Fragment
     */
    fun dispatchKeyword(content: String, searchSource: Int) {
        MethodTracer.i(35627)
        // Every fragment receives the keyword, but only the one on the current page gets
        // isImmediately true. With currentItem 1, only index 1 is told to act immediately.
        fragments.forEachIndexed { index, fragment ->
            (fragment as? ISearchResultContract)?.onSearchKeyword(
                keyword = content,
                searchSource = searchSource,
                isImmediately = binding.viewPager.currentItem == index
            )
        }
        MethodTracer.o(35627)
    }
}
