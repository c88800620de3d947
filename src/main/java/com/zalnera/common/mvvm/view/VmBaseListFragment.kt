/*
 * List fragment that places a RecyclerView inside a SmartRefreshLayout from the fixed
 * fragment_vm_base_list layout and leaves the list content to subclasses. initView2 first runs the
 * parent ViewModel binding, then looks up the views and installs the subclass layout manager,
 * adapter and optional item decoration. Last, it configures the refresh header and footer.
 * Pull-to-refresh and load-more stay off unless a subclass enables them, and their listeners call
 * refreshData and loadMoreData.
 */
package com.zalnera.common.mvvm.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.commonbusiness.R

abstract class VmBaseListFragment<T : BaseViewModel<*>> : VmBaseFragment<T>() {

    /**
     * These views are assigned only in initView2, after super.initView2 has already called
     * onViewModelBound, so reading them from onViewModelBound throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var emptyLayout: View
    private lateinit var emptyIcon: TextView
    private lateinit var emptyImage: ImageView
    private lateinit var emptyContent: TextView

    open fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    protected open fun isLoadMoreEnabled() = false
    protected open fun isRefreshEnabled() = false

    abstract fun createAdapter(): RecyclerView.Adapter<*>
    abstract fun refreshData()
    abstract fun loadMoreData()
    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    private fun initRefreshLayout() {
        MethodTracer.i(90637)
        val header = ClassicsHeader(context)
        val footer = ClassicsFooter(context)
        // The header accent colour is set only while the fragment has a context; the header and
        // footer are created either way.
        context?.run {
            header.setAccentColor(ContextCompat.getColor(this, R.color.black))
        }
        refreshLayout.setRefreshHeader(header)
        refreshLayout.setRefreshFooter(footer)
        // The enable flags are read once here, so values that isLoadMoreEnabled or
        // isRefreshEnabled return later have no effect.
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled())
        refreshLayout.setEnableRefresh(isRefreshEnabled())
        refreshLayout.setOnRefreshListener {
            Logz.Companion.d("setOnRefreshListener.....");
            refreshData()
        }
        refreshLayout.setOnLoadMoreListener {
            Logz.Companion.d("setOnLoadMoreListener.....");
            loadMoreData()
        }
        MethodTracer.o(90637)
    }

    override fun getLayoutId() = R.layout.fragment_vm_base_list

    override fun initView2(view: View) {
        MethodTracer.i(90636)
        super.initView2(view)
        recyclerView = view.findViewById(R.id.recyclerView)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        emptyLayout = view.findViewById(R.id.llEmptyLayout)
        emptyIcon = view.findViewById(R.id.emptyIcon)
        emptyImage = view.findViewById(R.id.emptyImage)
        emptyContent = view.findViewById(R.id.emptyContent)
        // createLayoutManager and createAdapter are called again on each view creation, so a
        // recreated view gets fresh calls.
        recyclerView.layoutManager = createLayoutManager()
        recyclerView.adapter = createAdapter()
        getItemDecoration()?.run {
            recyclerView.addItemDecoration(this)
        }
        // The refresh setup runs last because it needs refreshLayout, which is assigned above.
        initRefreshLayout()
        MethodTracer.o(90636)
    }
}
