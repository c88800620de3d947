/*
 * Shows a full-screen dialog that lists the posts under one topic. A collapsing header above the
 * list carries the topic's title, description, icon and a blurred copy of that icon. show() packs
 * the topic bean and an entry source into the arguments, and initData reads them back, starts a
 * pull-to-refresh and subscribes to two view models. Each refresh fetches the topic itself only
 * when its name is missing, and it always reloads the first page of posts, while load-more fetches
 * later pages. Scrolling the app bar fades the title bar from clear to white, and an EventBus flag
 * asks for user note cards to be redrawn on the next resume.
 */
package com.zentezo.zalnera.trend.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.bean.TrendTopicDetailBean
import com.zentezo.zalnera.trend.common.buriedPoint.UseTrendBuriedPointServiceProvider
import com.zentezo.zalnera.trend.databinding.TrendFragmentTopicTrendListBinding
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendRecommendSquareViewModel
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendTopicViewModel
import com.zentezo.zalnera.trend.ui.activity.PublicTrendActivity
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setMarginTop
import com.zalnera.base.ext.setPaddingTop
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.events.UserNoteUpdateEvent
import com.zalnera.common.glide.BlurTransformation
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.user.UserNoteManager
import com.scwang.smart.refresh.header.ClassicsHeader
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TopicTrendListFragment : BaseDialogFragment() {

    /**
     * Entry source taken from the arguments and used only for the page-show tracking call; a
     * missing argument or null value becomes an empty string.
     */
    private val source by lazy {
        MethodTracer.i(38039)
        val str = arguments?.getString(KEY_SOURCE, "").orEmpty()
        MethodTracer.o(38039)
        return@lazy str
    }
    private lateinit var binding: TrendFragmentTopicTrendListBinding
    /**
     * Null until initData reads it from the arguments; refresh, publish and load-more fall back to
     * topic id 0 while it is null.
     */
    private var topicDetail: TrendTopicDetailBean? = null
    /**
     * Both view models are scoped to this fragment through ViewModelProvider(this), so they live
     * as long as the dialog does.
     */
    private val topicViewModel by lazy {
        MethodTracer.i(38041)
        val viewModel = ViewModelProvider(this)[TrendTopicViewModel::class.java]
        MethodTracer.o(38041)
        return@lazy viewModel
    }
    private val recommendSquareViewModel by lazy {
        MethodTracer.i(38043)
        val viewModel = ViewModelProvider(this)[TrendRecommendSquareViewModel::class.java]
        MethodTracer.o(38043)
        return@lazy viewModel
    }
    /**
     * One listener instance is shared by all item views and handed to the list in
     * initRefreshAndLoadMore.
     */
    private val clickListener by lazy {
        MethodTracer.i(38028)
        val listener = ClickListener()
        MethodTracer.o(38028)
        return@lazy listener
    }
    private var noteUpdated = false //代表用户行为有更新用户笔记卡片

    companion object {
        private const val KEY_TOPIC_DETAIL = "key_topicId"
        private const val KEY_SOURCE = "key_source"

        /**
         * 展示话题动态列表Fragment
         * @param fragmentManager FragmentManager
         * @param topicDetailBean TrendTopicDetailBean 话题详情
         * @param source String 入口来源
         */
        fun show(fragmentManager: FragmentManager, topicDetailBean: TrendTopicDetailBean, source: String) {
            MethodTracer.i(38020)
            // The bean travels as a Parcelable under KEY_TOPIC_DETAIL and is read back in
            // initData.
            TopicTrendListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_TOPIC_DETAIL, topicDetailBean)
                    putString(KEY_SOURCE, source)
                }
            }.show(fragmentManager, "TopicTrendListFragment")
            MethodTracer.o(38020)
        }
    }

    override fun getDefaultTheme(): Int {
        MethodTracer.i(38048)
        val theme = super.getDefaultTheme()
        MethodTracer.o(38048)
        return theme
    }

    override fun getLayoutId(): Int {
        return R.layout.trend_fragment_topic_trend_list
    }

    override fun onDestroy() {
        MethodTracer.i(38060)
        // The isRegistered check pairs with the one in bindView, so unregistering is skipped if
        // registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
        MethodTracer.o(38060)
    }

    override fun onPause() {
        MethodTracer.i(38057)
        super.onPause()
        // Reads binding, so bindView must already have run.
        LzMultipleItemAdapter.onPause(binding.rvTopicTrend)
        MethodTracer.o(38057)
    }

    override fun onResume() {
        MethodTracer.i(38056)
        super.onResume()
        // Redraws note cards only after a UserNoteUpdateEvent has raised the flag and while the
        // fragment is attached; the flag is not cleared here, so each later resume redraws again.
        if (noteUpdated && isAdded) {
            showUserNote()
        }
        MethodTracer.o(38056)
    }

    /**
     * 监听用户行为更新（举例：关注）
     * @param event UserNoteUpdateEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUseNoteUpdateEvent(event: UserNoteUpdateEvent) {
        MethodTracer.i(38058)
        // Only records the change; the redraw waits for onResume so it runs when the page is
        // visible again.
        noteUpdated = true
        MethodTracer.o(38058)
    }

    override fun initListener() {
        MethodTracer.i(38052)
        binding.btnBack.click {
            dismissAllowingStateLoss()
        }
        binding.btnPublish.click {
            // Without a loaded topic the publish page receives topic id 0.
            context?.let {
                //跳转发布动态页
                PublicTrendActivity.start(
                    it,
                    topicDetail?.topicId ?: 0,
                    "话题动态列表"
                )
            }
        }
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = appBarLayout.totalScrollRange//AppBarLayout头部收缩的高度范围
            val offset = abs(verticalOffset)
            // A zero scroll range falls to the else branch, so the division below never divides by
            // zero.
            if (offset < scrollRange) {
                // Example: a range of 400 and an offset of -200 give alpha 0.5, a white bar at
                // alpha 127 and a white back label; at an offset of -380 alpha is 0.95, above 0.9,
                // so the label turns black and the status bar goes dark.
                val alpha = offset.toFloat() / scrollRange
                binding.tvToolBarTopicTitle.alpha = alpha
                binding.titleBarLayout.setBackgroundColor(
                    Color.argb(
                        (alpha * 255).toInt(),
                        255,
                        255,
                        255
                    )
                )
                binding.btnBack.setTextColor(
                    if (alpha > 0.9f) {
                        Color.BLACK
                    } else {
                        Color.WHITE
                    }
                )
                setDarkStatusBar(alpha > 0.9f)
            } else {
                // Fully collapsed: the title bar is opaque and the same dark styling used for
                // alpha above 0.9 is pinned.
                binding.tvToolBarTopicTitle.alpha = 1f
                binding.titleBarLayout.setBackgroundColor(getColor(R.color.nb_white))
                binding.btnBack.setTextColor(Color.BLACK)
                setDarkStatusBar(true)
            }
        })
        MethodTracer.o(38052)
    }

    override fun initView(view: View) {
        MethodTracer.i(38050)
        val resources = binding.root.context
        val statusBarHeight =
            try {
                // Looks up the platform status bar height dimension; getIdentifier returns 0 when
                // it is absent, and any exception also yields 0, which leaves the layout
                // unshifted.
                val id = resources.resources.getIdentifier("status_bar_height", "dimen", "android")
                if (id > 0) {
                    resources.resources.getDimensionPixelSize(id)
                } else {
                    0
                }
            } catch (e: Exception) {
                0
            }
        // The title bar grows by the status bar height and pads its content down by the same
        // amount, so its visible part sits below the status bar; the collapsing layout's minimum
        // height is then derived from the new bar height.
        binding.titleBarLayout.run {
            setPaddingTop(statusBarHeight)
            //标题栏高度加上状态栏高度
            (layoutParams as ViewGroup.MarginLayoutParams).let { marginParams ->
                marginParams.height += statusBarHeight
                binding.collapsingLayout.minimumHeight = marginParams.height + binding.ivRoundSpaceBg.height
                layoutParams = marginParams
            }
        }
        // The icon and the app bar are shifted by the same status bar height so the header keeps
        // its layout below it.
        binding.ivTopicIcon.run {
            (layoutParams as ViewGroup.MarginLayoutParams).let { marginParams ->
                marginParams.setMarginTop(marginParams.topMargin + statusBarHeight)
                layoutParams = marginParams
            }
        }
        binding.appBarLayout.run {
            (layoutParams as ViewGroup.MarginLayoutParams).let { marginParams ->
                marginParams.height += statusBarHeight
                layoutParams = marginParams
            }
        }
        // The empty view sits half a screen plus the status bar from the top; a 2000 px screen
        // with a 60 px status bar gives a 1060 px margin.
        binding.emptyView.run {
            (layoutParams as ViewGroup.MarginLayoutParams).let { marginParams ->
                marginParams.setMarginTop((ViewUtils.getScreenHeight(this@TopicTrendListFragment.context)/2)+statusBarHeight)
                layoutParams = marginParams
            }
        }
        initRefreshAndLoadMore()
        MethodTracer.o(38050)
    }

    private fun initRefreshAndLoadMore() {
        MethodTracer.i(38051)
        binding.refreshLayout.run {
            // Pull-to-refresh belongs to the outer layout; paging is left to the list's own
            // load-more, so it is off here.
            setEnableRefresh(true)
            setEnableLoadMore(false)
            //下拉加载刷新头部样式
            setRefreshHeader(ClassicsHeader(context).apply {
                //刷新头文字颜色
                this.setAccentColor(getColor(R.color.black))
            })
            setOnRefreshListener {
                // Cleared before reloading so that entries recorded for the previous items do not
                // carry over to the refreshed ones.
                binding.rvTopicTrend.mExposedMap.clear()
                binding.rvTopicTrend.mExposedFlagSet.clear()
                // Load-more stays off until the refresh result arrives; the data observer turns it
                // back on only when there is data, the error observer always.
                binding.rvTopicTrend.getAdapter()?.setEnableLoadMore(false)
                // When the arguments already carry a name, the header is bound from them right
                // away; otherwise the topic is fetched by id and the observer binds the first
                // returned topic. The !! holds because a non-empty name implies that topicDetail
                // is not null.
                if (topicDetail?.name.isNullOrEmpty()) {//防止闪现
                    topicViewModel.requestTrendTopicList(3, topicDetail?.topicId ?: 0L)
                } else {
                    bindTopicHeader(topicDetail!!)
                }
                // Always reloads the post list, whichever header path was taken.
                recommendSquareViewModel.requestTrendRecommendSquareList(
                    requestType = 2,
                    topicId = topicDetail?.topicId ?: 0L
                )
            }
        }
        binding.rvTopicTrend.apply {
            initRecyclerView(5, clickListener)
            setOnLoadMoreListener {
                // Same request as in the refresh listener apart from the leading false argument.
                recommendSquareViewModel.requestTrendRecommendSquareList(
                    false,
                    requestType = 2,
                    topicId = topicDetail?.topicId ?: 0L
                )
            }
        }
        MethodTracer.o(38051)
    }

    override fun bindView(view: View) {
        MethodTracer.i(38049)
        super.bindView(view)
        // The check keeps a second bindView call from registering the fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // binding is lateinit, so every other override that touches it must run after this line,
        // or reading it throws.
        binding = TrendFragmentTopicTrendListBinding.bind(view)
        MethodTracer.o(38049)
    }

    override fun initData() {
        MethodTracer.i(38053)
        // Must be read before autoRefresh, because the refresh listener reads topicDetail.
        topicDetail =  arguments?.getParcelable(KEY_TOPIC_DETAIL)
        binding.refreshLayout.autoRefresh()
        // The observers are tied to this fragment's lifecycle, so no updates arrive after it is
        // destroyed.
        observeViewModels()
        UseTrendBuriedPointServiceProvider.get().trackTopicTrendPageShow(
            topicDetail?.topicId ?: 0L,
            source
        )
        MethodTracer.o(38053)
    }

    private fun observeViewModels() {
        MethodTracer.i(38054)
        // A null or empty topic list leaves the header as it was; otherwise only the first topic
        // is shown.
        topicViewModel.topicListLiveData.observe(this){ trendTopicList ->
            trendTopicList.topicList?.takeIf { it.isNotEmpty() }?.let { topicList ->
                bindTopicHeader(topicList.get(0))
            }
        }
        // Each result ends both the refresh and the load-more states before the list is updated.
        recommendSquareViewModel.trendRecommendSquareLiveData.observe(this) {
            //结束下拉刷新
            binding.refreshLayout.finishRefresh()
            val adapter = binding.rvTopicTrend.getAdapter()
            //结束上拉加载更多
            adapter?.loadMoreComplete()
            val trendInfoList = it.trendInfoList
            // Only an empty first page shows the empty view; an empty later page still enters the
            // else branch, appends nothing and keeps load-more on unless it is the last page.
            if (trendInfoList.isEmpty() && it.isRefresh) {
                adapter?.clean()
                binding.emptyView.setVisible()
            } else {
                adapter?.setEnableLoadMore(true)
                binding.emptyView.setGone()
                if (it.isRefresh) {
                    adapter?.replaceData(trendInfoList)
                } else {
                    adapter?.addData(trendInfoList)
                }
                // loadMoreEnd runs after setEnableLoadMore(true), so on the last page the list
                // shows its end state instead of asking for more.
                if (it.isLastPage) {
                    adapter?.loadMoreEnd()
                }
            }
        }
        // On error the current list is kept and load-more is switched back on, so a failed refresh
        // or page can be retried.
        recommendSquareViewModel.errorTrendSquareLiveData.observe(this){
            //结束下拉刷新
            binding.refreshLayout.finishRefresh()
            val adapter = binding.rvTopicTrend.getAdapter()
            //结束上拉加载更多
            adapter?.loadMoreComplete()
            adapter?.setEnableLoadMore(true)
        }
        MethodTracer.o(38054)
    }

    private fun bindTopicHeader(topicDetailBean: TrendTopicDetailBean) {
        MethodTracer.i(38055)
        // The toolbar title reads "#name" and the header title "# name", with a space after the
        // mark.
        binding.tvToolBarTopicTitle.text =
            "#${topicDetailBean.name}"
        binding.tvTopicTitle.text = "# ${topicDetailBean.name}"
        binding.tvTopicDesc.text = topicDetailBean.desc
        val context = binding.root.context
        // The icon is loaded twice: plain into the header icon, and blurred into the background
        // view behind the header.
        GlideUtils.loadWithDefault(context, topicDetailBean.iconUrl, binding.ivTopicIcon)
        Glide.with(context)
            .load(topicDetailBean.iconUrl)
            .apply(
                RequestOptions().transform(
                    BlurTransformation(
                        context,
                        40,
                        1
                    )
                )
            )
            .into(binding.ivBlurBg)
        MethodTracer.o(38055)
    }

    /**
     * Receives taps from post items; both handlers open the post detail page and do nothing when
     * the fragment has no context or the post is null.
     */
    inner class ClickListener : BaseTrendItemView.OnOperationClickListener {

        /**
         * Always opens the detail page with needComment false.
         */
        override fun onContentClick(trendInfo: TrendInfo?) {
            MethodTracer.i(38018)
            context?.let {
                trendInfo?.let { trend ->
                    TrendInfoActivity.start(it, trend.trendId, 0, false)
                }
            }
            MethodTracer.o(38018)
        }

        override fun onMoreItemClick(trendInfo: TrendInfo?) {
        }

        /**
         * Opens the detail page with needComment true only when the post has no comments: a
         * commentCount of 0 gives true, and 3 gives false.
         */
        override fun onCommentBtnClick(trendInfo: TrendInfo?) {
            MethodTracer.i(38019)
            context?.let {
                trendInfo?.let { info ->
                    val needComment = info.commentCount == 0
                    TrendInfoActivity.start(it, info.trendId, 0, needComment)
                }
            }
            MethodTracer.o(38019)
        }
    }

    /**
     * Asks UserNoteManager to refresh the note items inside the post list; it is called only from
     * onResume.
     */
    private fun showUserNote() {
        MethodTracer.i(38059)
        UserNoteManager.refreshNoteItems(binding.rvTopicTrend, true, "动态话题列表")
        MethodTracer.o(38059)
    }
}
