/*
 * Pager adapter for the main screen's tabs. initFragments builds the page list from
 * PageNavIndexManager's nav indexes, keeps only the known tab ids and tells a listener about each
 * page added. Two PageAppManager LiveData observers replay those listener calls when tab data
 * arrives later. Pages are hidden and shown instead of being destroyed. setPrimaryItem updates the
 * current index and the status-bar icon colour when the selected page changes, and notifyLoginOut
 * passes logout to every fragment that implements IOnNavFragment.
 */
package com.zalnera.common.manager.main

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.zalnera.common.manager.PageAppManager
import com.zalnera.common.manager.PageNavIndexManager
import com.zalnera.common.manager.main.navindex.appindex.AbsAppNavIndex
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the primary page reaches RESUMED; the other
 * pages stay STARTED.
 */
class MainAdapter(mActivity: BaseActivity) : FragmentPagerAdapter(mActivity.supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    // 用来存放 所有的 tabFragment
    private val mFragments: MutableList<Fragment> by lazy { mutableListOf<Fragment>() }

    /**
     * Set by initFragments; until then, observer callbacks have no one to notify.
     */
    private var listener: OnNavFragmentInitListener? = null
    private var activity: BaseActivity? = mActivity
    /**
     * Starts at -1 so the first setPrimaryItem call, with any position from 0 up, counts as a
     * change.
     */
    private var currentPosition: Int = -1;

    /**
     * Both observers are bound to the activity's lifecycle, so they stop when it is destroyed, and
     * LiveData may deliver a value it already holds as soon as they become active.
     */
    init {
        // 观察 头次的获取  tab的配置
        PageAppManager.get().limitedLikeLiveData.observe(mActivity, Observer {
            Logz.tag("limiteLikeCallTabDataLiveData").i("limite like  call callback ")
            // 刷新tab 配置
            notifyFragmentsAdded()
        })
        // 观察 首次获取 tab 配置的数据
        val trendSquareTabDataLiveData = PageAppManager.get().trendSquareLiveData
        trendSquareTabDataLiveData.observe(mActivity, Observer {
            Logz.tag("trendSquareTabDataLiveData").i("trend square  call callback ")
            notifyFragmentsAdded()
        })
    }


    /**
     * The list is not cleared first, so each further call appends another set of fragments.
     */
    fun initFragments(listener: OnNavFragmentInitListener?) {
        Logz.d("initFragment()")
        setOnNavFragmentInitListener(listener)
        val iterator: Iterator<AbsAppNavIndex> = PageNavIndexManager.get().navIndexes.iterator()
        while (iterator.hasNext()) {
            val absAppNavIndex = iterator.next()
            var fragment: Fragment? = null
            // All listed ids take the same path. Any other id, such as "2@tab", leaves the
            // fragment null and is skipped entirely.
            when (absAppNavIndex.getTabId()) {
                "0@tab" -> fragment = absAppNavIndex.getNavFragment()
                "1@tab" -> fragment = absAppNavIndex.getNavFragment()
                "3@tab" -> fragment = absAppNavIndex.getNavFragment()
                "16@tab" -> fragment = absAppNavIndex.getNavFragment()
                "18@tab" -> fragment = absAppNavIndex.getNavFragment()
                "19@tab" -> fragment = absAppNavIndex.getNavFragment()
                "4@tablocal" -> fragment = absAppNavIndex.getNavFragment()
            }
            if (fragment != null) {
                mFragments.add(fragment);
                // The listener is called in the same order fragments are added, so each call lines
                // up with a pager position.
                this.listener?.onFragmentAdded(absAppNavIndex);
            }
        }
    }


    private fun setOnNavFragmentInitListener(listener: OnNavFragmentInitListener?) {
        this.listener = listener
    }


    /**
     * 需要手动通知的 上层的导航栏的布局
     */
    private fun notifyFragmentsAdded() {
        // Does nothing before initFragments fills the list. Afterwards it replays every nav index,
        // including ones skipped when the pages were built.
        if (mFragments.isNotEmpty()) {
            val navIndexes = PageNavIndexManager.get().navIndexes
            for (absAppNavIndex : AbsAppNavIndex in navIndexes) {
                listener?.onFragmentAdded(absAppNavIndex)
            }
        }
    }

    /**
     * 这里需要将 外层的位置转 fragment 的位置
     */
    fun mapTabIndex(bottomTab: Int): Int {
        // Identity mapping: bottom tab position 2 is pager position 2.
        return bottomTab
    }


    /**
     * super is not called, so the fragment is hidden rather than detached and keeps its view.
     * commitAllowingStateLoss avoids an exception once state has been saved.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        activity?.supportFragmentManager?.beginTransaction()
                ?.hide(mFragments[position])
                ?.commitAllowingStateLoss()
    }

    fun notifyLoginOut() {
        // The try wraps the whole loop, so one fragment throwing stops the remaining fragments
        // from being notified.
        try {
            for (fragment in mFragments) {
                if (fragment is IOnNavFragment) {
                    (fragment as IOnNavFragment).onLoginOutNotify()
                }
            }
        } catch (e: Exception) {
            Logz.e(e)
        }
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super adds or reattaches the fragment; show then undoes the hide applied in destroyItem.
        val fragment: Fragment = super.instantiateItem(container, position) as Fragment
        activity?.supportFragmentManager?.beginTransaction()?.show(fragment)?.commitAllowingStateLoss()
        return fragment
    }

    /**
     * 重写这个来显示状态栏
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // setPrimaryItem runs repeatedly during layout and scrolling, so this guard limits the
        // index and status-bar work to real page changes.
        if (currentPosition != position) {
            currentPosition = position
            PageNavIndexManager.get().setCurrentIndex(position)
            val fragment: Fragment = mFragments[position]
            if (fragment is INavStatusBar) {
                CommonStatusBarUtil.setTranslucentStatusBar(activity, (fragment as INavStatusBar).isDarkStatusBar())
            } else {
                // Fragments that do not implement INavStatusBar get dark status-bar icons.
                CommonStatusBarUtil.setTranslucentStatusBar(activity, true)
            }
        }
    }

    /**
     * 当前 fragment 的初始化监听接口
     */
    interface OnNavFragmentInitListener {

        /**
         * 当nav 的fragment 被添加的时候的回调
         */
        fun onFragmentAdded(navIndex: AbsAppNavIndex)
    }
}
