/*
 * Subclasses VmBaseListFragment with an empty adapter and a LinearLayoutManager, adds it to an
 * activity's content and inspects the resulting view. createAdapter stores the result of
 * getViewModel() at the moment it is called, so a non-null value shows the model was bound before
 * the adapter was requested. The refresh layout's switches are read by reflection. The default
 * page must leave refresh and load-more off, and RefreshingPage, which only overrides
 * isRefreshEnabled, must turn refresh on.
 */
package com.zalnera.common.mvvm.view

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalnera.common.mvvm.repository.BaseRespository
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The view-model list page (room service orders, match results): the subclass's layout manager and
 * adapter go onto the list after its view model is bound; pull-to-refresh and load-more stay off
 * unless the subclass turns them on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VmBaseListFragmentTest {

    /**
     * Minimal view model built on a plain repository, so the page has something to bind.
     */
    class Model : BaseViewModel<BaseRespository>() {
        override fun createRepository() = BaseRespository()
    }

    /**
     * Left open so RefreshingPage can change a single switch and keep the rest.
     */
    open class Page : VmBaseListFragment<Model>() {
        /**
         * Kept in a field so the test can check by identity that this very adapter reached the
         * list; with zero items no row is ever bound.
         */
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 0
        }
        /**
         * Stays null unless createAdapter ran; its value shows whether the model was already bound
         * at that point.
         */
        var modelAtAdapter: Model? = null
        override fun getViewModelClass() = Model::class.java
        override fun createAdapter(): RecyclerView.Adapter<*> {
            modelAtAdapter = getViewModel()
            return adapter
        }

        /**
         * Empty hooks, so no data work interferes with the checks.
         */
        override fun setupContent() {}
        override fun refreshData() {}
        override fun loadMoreData() {}
        override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)
    }

    class RefreshingPage : Page() {
        override fun isRefreshEnabled() = true
    }

    /** The layout keeps its switches in protected fields with no getters. */
    private fun flag(layout: SmartRefreshLayout, name: String): Boolean =
        SmartRefreshLayout::class.java.getDeclaredField(name).apply { isAccessible = true }.getBoolean(layout)

    /**
     * Each call builds a new activity. commitNow attaches the page at once, so requireView, which
     * throws when there is no view, finds one.
     */
    private fun show(page: Page): View {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page.requireView()
    }

    @Test
    fun listGetsTheSubclassAdapterAfterTheViewModelIsBound() {
        val page = Page()
        val root = show(page)

        val list = root.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertSame(page.adapter, list.adapter)
        // The list must use the manager from createLayoutManager.
        assertTrue(list.layoutManager is LinearLayoutManager)
        assertNotNull(page.modelAtAdapter)
        val refresh = root.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
        // The names must match SmartRefreshLayout's declared fields; if a field were renamed,
        // getDeclaredField would throw NoSuchFieldException.
        assertFalse(flag(refresh, "mEnableRefresh"))
        assertFalse(flag(refresh, "mEnableLoadMore"))
    }

    @Test
    fun aSubclassCanTurnPullToRefreshOn() {
        val root = show(RefreshingPage())
        assertTrue(flag(root.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!, "mEnableRefresh"))
    }
}
