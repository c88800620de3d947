/*
 * Checks that BaseListFragment puts the subclass's adapter on its refresh/load-more list and swaps
 * between the list and the empty view. Page supplies an adapter with no items, and its loadMore
 * and refresh bodies are empty, so nothing loads while the test runs. The page is added with
 * commitNow, so its view exists when the test reads it by id.
 */
package com.dorvinia.cylavik.commonbusiness.base.views.fragment

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The list page base (the live manager ban/kick lists): the subclass's adapter goes on the
 * refresh/load-more list, and an empty result swaps the list for the empty view and back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseListFragmentTest {

    class Page : BaseListFragment() {
        /**
         * Kept in a field so the test can check, by identity, that createAdapter's result is the
         * adapter the list uses.
         */
        val listAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 0
        }

        override fun createAdapter(): RecyclerView.Adapter<*> = listAdapter
        override fun loadMore() {}
        override fun refresh(isInitLoad: Boolean) {}
    }

    @Test
    fun listShowsTheSubclassAdapterAndSwapsToTheEmptyView() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val root = page.requireView()
        val list = root.findViewById<RefreshLoadRecyclerLayout>(R.id.list_base_view)!!
        val empty = root.findViewById<View>(R.id.empty_layout)!!

        // The adapter sits on swipeRecyclerView inside the RefreshLoadRecyclerLayout, not on the
        // layout itself.
        assertSame(page.listAdapter, list.swipeRecyclerView.adapter)

        // setEmptyVisible keeps the two views exclusive: true shows the empty view and hides the
        // list, and false reverses that.
        page.setEmptyVisible(true)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, list.visibility)

        page.setEmptyVisible(false)
        assertEquals(View.GONE, empty.visibility)
        assertEquals(View.VISIBLE, list.visibility)
    }
}
