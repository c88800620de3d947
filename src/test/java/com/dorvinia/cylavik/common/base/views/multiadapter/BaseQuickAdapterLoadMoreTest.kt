package com.dorvinia.cylavik.common.base.views.multiadapter

import android.app.Application
import android.widget.FrameLayout
import com.dorvinia.cylavik.common.base.views.multiadapter.loadmore.LoadMoreView
import com.dorvinia.cylavik.common.base.views.multiadapter.loadmore.SimpleLoadMoreView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The list adapter's load-more row, as the trend lists use it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseQuickAdapterLoadMoreTest {

    private class TextAdapter(data: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, data.toMutableList()) {
        override fun convert(helper: BaseViewHolder, item: String) {}
    }

    @Test
    fun loadMoreRowAsksForTheNextPageAndLeavesAtTheEnd() {
        val adapter = TextAdapter(listOf("a", "b"))
        val loadMoreView = SimpleLoadMoreView()
        var asked = 0
        adapter.setLoadMoreView(loadMoreView)
        adapter.setOnLoadMoreListener({ asked++ }, null)
        assertEquals(3, adapter.itemCount)
        assertEquals(BaseQuickAdapter.LOADING_VIEW, adapter.getItemViewType(2))

        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        adapter.bindViewHolder(adapter.createViewHolder(parent, BaseQuickAdapter.LOADING_VIEW), 2)
        assertEquals(1, asked)
        assertEquals(LoadMoreView.STATUS_LOADING, loadMoreView.loadMoreStatus)

        adapter.addData(listOf("c"))
        adapter.loadMoreComplete()
        assertEquals(4, adapter.itemCount)
        adapter.loadMoreEnd(true)
        assertEquals(3, adapter.itemCount)
    }

    @Test
    fun endWithItsEndViewKeepsTheRowAndAsksNoMore() {
        val adapter = TextAdapter(listOf("a"))
        val loadMoreView = SimpleLoadMoreView()
        var asked = 0
        adapter.setLoadMoreView(loadMoreView)
        adapter.setOnLoadMoreListener({ asked++ }, null)
        adapter.loadMoreEnd()
        assertEquals(2, adapter.itemCount)
        assertEquals(LoadMoreView.STATUS_END, loadMoreView.loadMoreStatus)

        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        adapter.bindViewHolder(adapter.createViewHolder(parent, BaseQuickAdapter.LOADING_VIEW), 1)
        assertEquals(0, asked)
    }
}
