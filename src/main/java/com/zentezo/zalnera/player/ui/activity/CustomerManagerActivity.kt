/*
 * Shows a pull-to-refresh list of customer cards under an immersive status bar, and reports each
 * card the first time it becomes visible. After the base activity mounts the views, the back
 * button and refresh layout are pushed down by the status bar height, the refresh layout and list
 * are wired, and an automatic refresh starts. Each refresh asks the view model for the customer
 * list and appends the returned nodes to the adapter. Exposure reporting depends on the adapter's
 * data and the exposureUserId list of ids already reported.
 */
package com.zentezo.zalnera.player.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics.event.track.report.EventTracker
import com.zentezo.component.tekiapm.cobra.BackPressedMonitor
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.CustomerManagerItemBean
import com.zentezo.zalnera.player.mvvm.viewmodel.CustomerManagerViewModel
import com.zentezo.zalnera.player.ui.adapter.providers.CustomerManagerItemProvider
import com.zalnera.base.ext.dp
import com.zalnera.base.widgets.RvExposureScrollListener
import com.zalnera.common.mvvm.v2.view.VmV2BaseActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.dorvinia.cylavik.common.base.models.StatusBarHelper
import com.dorvinia.cylavik.common.base.utils.taskexecutor.ThreadExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter

import kotlinx.android.synthetic.main.social_activity_customer_manager.*

class CustomerManagerActivity : VmV2BaseActivity<CustomerManagerViewModel>() {
    // Makes setEmptyView install the empty layout at most once; it is set inside the UI-thread
    // block on the first call.
    private var hadSet = false //是否设置过 空布局

    override val viewModel: CustomerManagerViewModel by lazy {
        ViewModelProviders.of(this).get(CustomerManagerViewModel::class.java)
    }
    private lateinit var mAdapter: LzMultipleItemAdapter<ItemBean>
    // Holds the user ids already reported as exposed, so each id is tracked once per activity
    // instance; the list only grows.
    private val exposureUserId = mutableListOf<Long>()

    companion object {
        // Launches the screen with no extras.
        fun start(context: Context) {
            val intent = Intent(context, CustomerManagerActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val layoutReIds: Int
        get() = R.layout.social_activity_customer_manager

    // The status bar mode is applied before super.onCreate, so it is in place before the base
    // class sets up the layout.
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarHelper.applyImmersive(this)
        StatusBarHelper.setStatusBarMode(this, true)
        super.onCreate(savedInstanceState)
    }

    override fun onMounted() {
        // Stays 0 if the dimension is missing or the lookup throws, which leaves both top margins
        // unchanged.
        var mStatusHeight = 0
        try {
            val resourceId: Int = resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
            // getIdentifier returns 0 when no such resource exists.
            if (resourceId > 0) {
                mStatusHeight = resources.getDimensionPixelSize(resourceId)
            }

        } catch (e: Exception) {
        }
        (mCMBackBtn.layoutParams as ViewGroup.MarginLayoutParams).topMargin += mStatusHeight
        (mCMRefreshLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin += mStatusHeight
        mCMBackBtn.setOnClickListener {
            finish()
        }
        // The refresh callback uses the lateinit mAdapter, so autoRefresh is triggered only after
        // both setup calls have run.
        initRefreshLayout()
        initRecyclerView()
        mCMRefreshLayout.autoRefresh()
        EventTracker.trackPageView(postId = "用户管理")
    }

    // Registers no observers; list results arrive through the fetchCustomerList callback instead.
    override fun onObserver() {
    }

    override fun onBackPressed() {
        super.onBackPressed()
        BackPressedMonitor.INSTANCE.onBackPressed()
    }

    private fun initRefreshLayout() {
        val mHeader = ClassicsHeader(this)
        val mFooter = ClassicsFooter(this)
        mHeader.a_4(ContextCompat.getColor(this, R.color.black))
        mCMRefreshLayout.setRefreshHeader(mHeader)
        mCMRefreshLayout.setRefreshFooter(mFooter)
        // Only pull-to-refresh is enabled; there is no paging by scrolling to the end.
        mCMRefreshLayout.setEnableLoadMore(false)
        mCMRefreshLayout.setOnRefreshListener {
            // When havePage is true, nodes are appended rather than replacing the data, and
            // refresh is turned off so later pulls cannot add them again; otherwise refresh stays
            // on so the user can retry. finishRefresh runs in both cases to close the header.
            viewModel.fetchCustomerList { havePage, nodes ->
                if (havePage) {
                    mCMRefreshLayout.setEnableRefresh(false)
                    mAdapter.addData(nodes)
                    // The empty view is first registered here, after the first successful page.
                    setEmptyView()
                } else {
                    mCMRefreshLayout.setEnableRefresh(true)
                }
                mCMRefreshLayout.finishRefresh()
            }
        }
    }

    private fun initRecyclerView() {
        mAdapter = LzMultipleItemAdapter<ItemBean>(
            mCMRecyclerView,
            CustomerManagerItemProvider()
        )
        val lm = LinearLayoutManager(this)
        mCMRecyclerView.layoutManager = lm
        mCMRecyclerView.addItemDecoration(CMItemDecoration())
        mCMRecyclerView.adapter = mAdapter
        mCMRecyclerView.addOnScrollListener(
            RvExposureScrollListener(
                lm,
                0.8f,
                0
            ) { position, show ->
                if (show) {
                    // Guards against positions reported past the end of the data list.
                    if (position < mAdapter.getData().size) {
                        val itemInfo: ItemBean = mAdapter.getData()[position]
                        if (itemInfo is CustomerManagerItemBean) {
                            // Skips ids already in the list. If user or userId is null, the let
                            // below does nothing and no id is recorded. For example, id 42 is
                            // tracked on first view and skipped on every later scroll.
                            if (!exposureUserId.contains(itemInfo.user?.userId ?: 0)) {
                                itemInfo.user?.userId?.let {
                                    exposureUserId.add(it)
                                    it.toString().let { id ->
                                        EventTracker.pptTrack(
                                            postTitle = "用户卡片",
                                            postId = "用户管理",
                                            postFunctionId = id
                                        )
                                    }
                                }
                            }

                        }


                    }
                }
            }
        )


    }

    /**
     * 设置空布局视图
     */
    private fun setEmptyView() {
        // The hadSet check and update both happen inside the posted block, so the check and the
        // set run together on the main thread.
        runOnUiThread {
            if (hadSet) {
                return@runOnUiThread
            }
            hadSet = true
            // Inflated with no parent, so the adapter decides where the view is attached.
            val emptyView = LayoutInflater.from(this).inflate(R.layout.common_user_empty_layout, null, false)
            mAdapter.setEmptyView(emptyView)
        }

    }

    // Every card gets 16dp side insets and a 12dp bottom gap. Only the first card also gets a 16dp
    // top inset.
    private class CMItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            // A view without an adapter position gives -1 here and falls into the else branch.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(16.dp, 16.dp, 16.dp, 12.dp)
            } else {
                outRect.set(16.dp, 0, 16.dp, 12.dp)
            }
        }
    }
}
