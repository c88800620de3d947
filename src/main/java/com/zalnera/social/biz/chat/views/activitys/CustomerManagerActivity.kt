/*
 * Shows a pull-to-refresh list of managed users built from CustomerManagerItemBean cards. onCreate
 * makes the status bar translucent, so initView shifts the back button and the refresh layout down
 * by the status bar height. It then wires the refresh header and the list, and starts an automatic
 * refresh. Each refresh asks the view model for the list; an empty result installs an empty view
 * at most once. While scrolling, each user card is reported as exposed only the first time its
 * user id is seen.
 */
package com.zalnera.social.biz.chat.views.activitys

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.dp
import com.zalnera.base.utils.bindView
import com.zalnera.base.widgets.RvExposureScrollListener
import com.zalnera.common.cobub.Cobuber
import com.zalnera.common.mvvm.v2.view.VmV2BaseActivity
import com.zalnera.component.ui.widget.PPEmptyView
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.CustomerManagerItemBean
import com.zalnera.social.biz.chat.mvvm.viewmodel.CustomerManagerViewModel
import com.zalnera.social.biz.chat.views.provider.CustomManagerItemProvider
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter

class CustomerManagerActivity : VmV2BaseActivity<CustomerManagerViewModel>() {
    companion object {
        fun startActivity(context: Context) {
            MethodTracer.i(25283)
            val intent = Intent(context, CustomerManagerActivity::class.java)
            context.startActivity(intent)
            MethodTracer.o(25283)
        }
    }

    private val mCMBackBtn by bindView<View>(R.id.mCMBackBtn)
    private val mCMRecyclerView by bindView<RecyclerView>(R.id.mCMRecyclerView)
    private val mCMRefreshLayout by bindView<SmartRefreshLayout>(R.id.mCMRefreshLayout)
    lateinit var mAdapter: LzMultipleItemAdapter<ItemBean>
    /**
     * Set once the empty view is installed, so repeated empty results do not install it again.
     */
    private var showEmptyView = false
    /**
     * Holds the user ids already reported as exposed. It only grows, so each user is reported at
     * most once per activity instance.
     */
    private val selectedIds = arrayListOf<Long>()

    override fun getLayoutReIds(): Int {
        return R.layout.social_activity_customer_manager
    }

    private val _viewModel: CustomerManagerViewModel by lazy {
        ViewModelProvider(this).get(CustomerManagerViewModel::class.java)
    }

    override fun getViewModel(): CustomerManagerViewModel = _viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(25294)
        // The translucent status bar lets content draw under the status bar. initView makes up for
        // this with top margins.
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this)
        CommonStatusBarUtil.setTranslucentStatusBar(this, true)
        super.onCreate(savedInstanceState)
        MethodTracer.o(25294)
    }

    override fun initView() {
        MethodTracer.i(25295)
        super.initView()
        // The height is read from the system "status_bar_height" dimen. It falls back to 0 when
        // the id is not found or the lookup throws, which leaves the margins below unchanged.
        val statusBarHeight = try {
            val statusBarResId =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            if (statusBarResId > 0) {
                resources.getDimensionPixelSize(statusBarResId)
            } else {
                0
            }
        } catch (e: Exception) {
            0
        }

        // 调整返回按钮
        (mCMBackBtn.layoutParams as ViewGroup.MarginLayoutParams).topMargin += statusBarHeight

        // 调整RefreshLayout
        (mCMRefreshLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin += statusBarHeight

        // The click trace wraps finish so this tap is reported.
        mCMBackBtn.setOnClickListener { view ->
            CobraClickReport.startTrace(view)
            finish()
            CobraClickReport.reportSafely(0)
        }
        // Both setups must run before autoRefresh, because the refresh callback reads the lateinit
        // mAdapter and would throw if it were not yet assigned.
        initRefreshLayout()
        initRecyclerView()
        mCMRefreshLayout.autoRefresh()
        Cobuber.trackAppViewScreen(
            title = "用户管理"
        )
        MethodTracer.o(25295)
    }

    private fun initRecyclerView() {
        MethodTracer.i(25297)
        mAdapter = LzMultipleItemAdapter(
            mCMRecyclerView,
            CustomManagerItemProvider(),
        )
        val llm = LinearLayoutManager(this)
        mCMRecyclerView.layoutManager = llm
        mCMRecyclerView.addItemDecoration(SpacingItemDecoration())
        mCMRecyclerView.adapter = mAdapter
        mCMRecyclerView.addOnScrollListener(RvExposureScrollListener(llm, 0.8f, 0) { pos, visible ->
            MethodTracer.i(25285)
            if (visible) {
                // Positions beyond the adapter's data list are ignored.
                if (pos < mAdapter.data.size) {
                    val item = mAdapter.data[pos] as ItemBean
                    if (item is CustomerManagerItemBean) {
                        // A card with no user checks against 0L, and the let below then skips it,
                        // so nothing is recorded or reported.
                        if (!selectedIds.contains(item.user?.userId ?: 0L)) {
                            item.user?.let {
                                selectedIds.add(it.userId)
                                Cobuber.reportElementExposure(
                                    elementName = "用户卡片",
                                    title = "用户管理",
                                    elementBusinessId = it.userId.toString()
                                )

                            }
                        }
                    }
                }
            }
            MethodTracer.o(25285)
        })
        MethodTracer.o(25297)
    }

    private fun initRefreshLayout() {
        MethodTracer.i(25296)
        val headerView = ClassicsHeader(this)
        val footer = ClassicsFooter(this)
        // Tints the classic header black (its accent colour).
        headerView.setAccentColor(ContextCompat.getColor(this, R.color.black))
        mCMRefreshLayout?.let {
            it.setRefreshHeader(headerView)
            it.setRefreshFooter(footer)
            // Load-more is off, so only a pull-down or autoRefresh triggers refreshList.
            it.setEnableLoadMore(false)
            it.setOnRefreshListener(::refreshList)
        }
        MethodTracer.o(25296)
    }

    private fun refreshList(layout: RefreshLayout) {
        MethodTracer.i(25300)
        // For an empty result, further pulls are disabled, the list is added and the empty view is
        // set. finishRefresh runs on every result to stop the header spinner.
        getViewModel().requestCustomManageList { isEmptyList, userList ->
            MethodTracer.i(25286)
            if (isEmptyList) {
                mCMRefreshLayout.setEnableRefresh(false)
                mAdapter.addData(userList)
                setEmptyView()
            } else {
                mCMRefreshLayout.setEnableRefresh(true)
            }
            mCMRefreshLayout.finishRefresh()
            MethodTracer.o(25286)
        }
        MethodTracer.o(25300)
    }

    private fun setEmptyView() {
        MethodTracer.i(25298)
        // Posting to the main thread keeps the adapter change on the UI thread, whatever thread
        // the view model callback ran on.
        MyTaskExecutor.postToMain {
            MethodTracer.i(25301)
            if (showEmptyView) {
                MethodTracer.o(25301)
                return@postToMain
            }
            showEmptyView = true
            val emptyView = PPEmptyView(this)
            emptyView.setType(1)
            mAdapter.setEmptyView(emptyView)
            MethodTracer.o(25301)
        }
        MethodTracer.o(25298)
    }

    private class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            MethodTracer.i(25282)
            super.getItemOffsets(outRect, view, parent, state)
            // The first card gets a 16dp top inset and the others get 0. Every card has 16dp on
            // each side and 12dp below, so cards end up 12dp apart.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(16.dp, 16.dp, 16.dp, 12.dp)
            } else {
                outRect.set(16.dp, 0, 16.dp, 12.dp)
            }
            MethodTracer.o(25282)
        }
    }

}
