/*
 * Shows a paged list of anchors for the user and live ids that start puts into the launching
 * intent. initView inflates the binding, connects pull-to-refresh and load-more to the view model,
 * and attaches the adapter. initData's auto refresh fires the refresh listener, which makes the
 * first request. Each result on the view model's LiveData is routed by its isRefresh flag: a
 * refresh replaces the list or shows the empty view, and a load-more appends. EventBus
 * registration in initView is paired with unregistration in onDestroy so that note updates can
 * redraw list items while the screen exists.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomMember.ui.adapter.LiveJockeySignAnchorsAdapter
import com.zentezo.zalnera.live.service.roomMember.mvvm.LiveJockeySignAnchorsViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.events.UserNoteUpdateEvent
import com.zalnera.common.manager.user.UserNoteManager
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.databinding.LiveActivityJockeySignAnchorsBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <p> 旗下主播列表页。
 */
class LiveJockeySignAnchorsActivity : BaseActivity() {
    // 声明一个 dataBinding
    private lateinit var vb: LiveActivityJockeySignAnchorsBinding

    /**
     * Created in setupRecyclerView, so the observer's safe calls skip updates only if data arrives
     * before that.
     */
    private var adapter: LiveJockeySignAnchorsAdapter? = null

    /**
     * Created on first access through ViewModelProvider, so the same instance is returned for this
     * activity's owner scope.
     */
    private val viewModel by lazy {
        MethodTracer.i(5873)
        val viewModel = ViewModelProvider(this)[LiveJockeySignAnchorsViewModel::class.java]
        MethodTracer.o(5873)
        viewModel
    }

    private val userId by lazy {
        MethodTracer.i(5871)
        // Falls back to 0 when the intent has no such extra; the key must match the one written in
        // start.
        val userId = intent.getLongExtra("intent_key_userId", 0L)
        MethodTracer.o(5871)
        userId
    }

    private val liveId by lazy {
        MethodTracer.i(5866)
        val liveId = intent.getLongExtra("intent_key_liveId", 0L)
        MethodTracer.o(5866)
        liveId
    }

    /**
     * Uses vb, so it relies on initView having assigned the binding first.
     */
    override fun initListener() {
        MethodTracer.i(5879)
        vb.backButton.click {
            finish()
        }
        MethodTracer.o(5879)
    }

    override fun initData() {
        MethodTracer.i(5880)
        // Shows the refresh header and triggers the refresh listener, which sends the first
        // request with refresh set to true.
        vb.refreshLayout.autoRefresh()
        MethodTracer.o(5880)
    }

    override fun initObserver() {
        MethodTracer.i(5883)
        super.initObserver()
        val signAnchorsLiveData = viewModel.signAnchorsLiveData
        signAnchorsLiveData.observe(this) {
            MethodTracer.i(5864)
            // The view model's isRefresh and isLastPage are read when a result is delivered, so
            // they must already describe the request that produced it.
            if (viewModel.isRefresh) {
                // On the last page, the layout is told that there is no more data, which stops
                // further load-more calls.
                if (viewModel.isLastPage) {
                    vb.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    vb.refreshLayout.finishRefresh()
                }
                // A null or empty first page shows the empty view and returns before setUsers, so
                // the adapter keeps its earlier rows, hidden behind the gone list.
                if (it == null || it.isEmpty()) {
                    vb.emptyView.setVisible()
                    vb.signAnchorsList.setGone()
                    MethodTracer.o(5864)
                    return@observe
                } else {
                    vb.emptyView.setGone()
                    vb.signAnchorsList.setVisible()
                }
                adapter?.setUsers(it)
            } else {
                if (viewModel.isLastPage) {
                    vb.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    vb.refreshLayout.finishLoadMore()
                }
                // Load-more pages are appended after the rows already shown, without an
                // empty-state check.
                adapter?.appendUsers(it)
            }
            MethodTracer.o(5864)
        }
        MethodTracer.o(5883)
    }

    override fun initView() {
        MethodTracer.i(5878)
        // Registered before the binding is inflated, while onUserNoteUpdateEvent reads vb.
        EventBus.getDefault().register(this)
        vb = LiveActivityJockeySignAnchorsBinding.inflate(layoutInflater)
        setContentView(vb.root)
        setupRefreshLayout()
        setupRecyclerView()
        MethodTracer.o(5878)
    }

    /**
     * 设置下拉刷新。
     */
    private fun setupRefreshLayout() {
        MethodTracer.i(5881)
        vb.refreshLayout.setEnableRefresh(true)
        vb.refreshLayout.setOnRefreshListener {
            MethodTracer.i(5886)
            // true marks this as a refresh, so the observer replaces the list rather than
            // appending to it.
            viewModel.requestSignAnchors(userId, liveId, true)
            MethodTracer.o(5886)
        }
        vb.refreshLayout.setOnLoadMoreListener {
            MethodTracer.i(5887)
            viewModel.loadMore(userId, liveId)
            MethodTracer.o(5887)
        }
        MethodTracer.o(5881)
    }

    /**
     * 设置 RecyclerView。
     */
    private fun setupRecyclerView() {
        MethodTracer.i(5882)
        val context = vb.signAnchorsList.context
        vb.signAnchorsList.layoutManager = LinearLayoutManager(context)
        adapter = LiveJockeySignAnchorsAdapter()
        vb.signAnchorsList.adapter = adapter
        MethodTracer.o(5882)
    }

    override fun onDestroy() {
        MethodTracer.i(5884)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        MethodTracer.o(5884)
    }

    /**
     * 用户备注监听回调。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserNoteUpdateEvent(event: UserNoteUpdateEvent?) {
        MethodTracer.i(5885)
        // Runs on the main thread because of the subscription's thread mode, so it can touch the
        // list view directly.
        UserNoteManager.refreshNoteItems(
            vb.signAnchorsList,
            true,
            "旗下主播列表页"
        )
        MethodTracer.o(5885)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, userId: Long, liveId: Long) {
            MethodTracer.i(5861)
            val intent = Intent(context, LiveJockeySignAnchorsActivity::class.java)
            intent.putExtra("intent_key_userId", userId)
            intent.putExtra("intent_key_liveId", liveId)
            context.startActivity(intent)
            MethodTracer.o(5861)
        }
    }
}
