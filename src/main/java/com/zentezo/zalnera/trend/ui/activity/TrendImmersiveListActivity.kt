/*
 * Shows one trend full-screen in a vertical ViewPager2 and, when allowed, appends further trends
 * so the user can keep swiping through them. Startup loads the launching trend through the detail
 * view model. Once that trend is accepted it becomes the only list item, and pages are then
 * requested from either the recommend-square source or the user-profile source, chosen by page
 * code 2. Both sources feed onImmersiveListLoaded, which drops ids already shown and appends the
 * rest. The isRequesting flag is shared by the detail request and the page requests, so only one
 * of them runs at a time. Page changes and lifecycle callbacks pause and resume item playback and
 * report how long each item was viewed.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.common.buriedPoint.UseTrendBuriedPointServiceProvider
import com.zentezo.zalnera.trend.databinding.SocialViewTrendImmersiveEmptyBinding
import com.zentezo.zalnera.trend.databinding.TrendActivityImmersiceListBinding
import com.zentezo.zalnera.trend.databinding.TrendViewStubImmersiveSlideGuideBinding
import com.zentezo.zalnera.trend.disk.TrendMmkvUtils
import com.zentezo.zalnera.trend.events.TrendChangeTopEvent
import com.zentezo.zalnera.trend.events.TrendDeleteEvent
import com.zentezo.zalnera.trend.events.TrendImmersiveSwipeEnableChangeEvent
import com.zentezo.zalnera.trend.manager.TrendWalrusParamsManager
import com.zentezo.zalnera.trend.mvvm.component.IDelectTrendComponent
import com.zentezo.zalnera.trend.mvvm.viewmodel.DeleteTrendPresenter
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendDetailViewModel
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendImmersivePlayViewModel
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendRecommendSquareViewModel
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendSetTopViewModel
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendUserTrendListViewModel
import com.zentezo.zalnera.trend.ui.adapter.TrendImmersiveAdapter
import com.zentezo.zalnera.trend.ui.adapter.holder.BaseImmersiveTrendItemView
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getString as getStringRes
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.mutex.PPAudioSceneManager
import com.zalnera.base.mutex.PPAudioSceneType
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.PPReportUtil
import com.zalnera.common.widget.swipeback.SwipeBackLayout
import com.zalnera.component.ui.bottomSheet.bean.PPOperateBottomSheetItemBean
import com.zalnera.component.ui.bottomSheet.fragment.PPOperateBottomSheetDialogFragment
import com.zalnera.component.ui.dialog.showCommonConfirmDialog
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TrendImmersiveListActivity : BaseActivity() {
    companion object {

        /**
         * Intent extra keys used by the two start overloads; they are read back by the lazy fields
         * below.
         */
        private const val INTENT_TREND_ID = "intent_trend_id"
        private const val INTENT_PAGE_CODE = "intent_page_code"
        private const val INTENT_USER_ID = "intent_user_id"

        /// 是否开启沉浸列表无限加载
        private const val INTENT_ENABLE_IMMERSIVE_LIST = "intent_enable_immersive_list"
        private const val INTENT_DEFAULT_POSITION = "intent_default_position"

        /**
         * Starts the activity without a default position, so imagePosition later reads as 0.
         */
        @JvmOverloads
        fun start(context: Context, trendId: Long, enableLoadMore: Boolean, pageCode: Int = 0, userId: Long = 0) {
            val intent = Intent(context, TrendImmersiveListActivity::class.java)
            intent.putExtra(INTENT_TREND_ID, trendId)
            intent.putExtra(INTENT_ENABLE_IMMERSIVE_LIST, enableLoadMore)
            intent.putExtra(INTENT_PAGE_CODE, pageCode)
            intent.putExtra(INTENT_USER_ID, userId)
            context.startActivity(intent)
        }

        /// [pageCode] 为了区分页面
        @JvmOverloads
        fun start(
            context: Context,
            trendId: Long,
            defaultPosition: Int,
            pageCode: Int = 0,
            userId: Long = 0L,
            enableLoadMore: Boolean = true
        ) {
            // Unlike the overload above, this one also passes defaultPosition, and load-more
            // defaults to true.
            val intent = Intent(context, TrendImmersiveListActivity::class.java)
            intent.putExtra(INTENT_TREND_ID, trendId)
            intent.putExtra(INTENT_ENABLE_IMMERSIVE_LIST, enableLoadMore)
            intent.putExtra(INTENT_DEFAULT_POSITION, defaultPosition)
            intent.putExtra(INTENT_PAGE_CODE, pageCode)
            intent.putExtra(INTENT_USER_ID, userId)
            context.startActivity(intent)
        }
    }

    /**
     * View binding. It is assigned in initView, and every other method that touches views needs it
     * to be set first.
     */
    private lateinit var vb: TrendActivityImmersiceListBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    private val viewModel by lazy { ViewModelProvider(this).get(TrendRecommendSquareViewModel::class.java) }
    private val userTrendListViewModel by lazy { ViewModelProvider(this).get(TrendUserTrendListViewModel::class.java) }
    private val trendDetailViewModel by lazy { ViewModelProvider(this).get(TrendDetailViewModel::class.java) }
    private val playViewModel by lazy { ViewModelProvider(this).get(TrendImmersivePlayViewModel::class.java) }
    private val mOperateSetTrendTopViewModel by lazy { ViewModelProvider(this).get(TrendSetTopViewModel::class.java) }
    private val mDelectTrendPresenter by lazy { DeleteTrendPresenter() }
    private val trendImmersiveAdapter by lazy { TrendImmersiveAdapter() }
    private var slideGuideBinding: TrendViewStubImmersiveSlideGuideBinding? = null
    private var emptyBinding: SocialViewTrendImmersiveEmptyBinding? = null
    /**
     * Falls back to true when the extra is missing, so list loading is on unless a caller turns it
     * off.
     */
    private val enableImmersiveLoadMore by lazy {
        intent.getBooleanExtra(
            INTENT_ENABLE_IMMERSIVE_LIST,
            true
        )
    }
    private val imagePosition by lazy { intent.getIntExtra(INTENT_DEFAULT_POSITION, 0) }
    /**
     * Ids already in the adapter, used to drop duplicates from loaded pages; initData seeds it
     * with the launching trend's id.
     */
    private val trendIds by lazy { mutableSetOf<Long>() }
    private val trendId by lazy {
        intent.getLongExtra(
            INTENT_TREND_ID,
            0L
        )
    }
    private val pageCode by lazy {
        intent.getIntExtra(
            INTENT_PAGE_CODE,
            0
        )
    }
    private val userId by lazy {
        intent.getLongExtra(
            INTENT_USER_ID,
            0L
        )
    }
    /**
     * Page code 2 selects the user-profile list source; any other code uses the recommend-square
     * source.
     */
    private val isFromUserProfile by lazy { pageCode == 2 }
    /**
     * Set while the detail request or a page request is in flight and cleared by the matching
     * observer, so a second request is not started on top of one that is still running.
     */
    private var isRequesting = false
    /**
     * Start time of the current item's exposure; postItemExposureDuration measures from it and
     * then resets it.
     */
    private var lastExposureTime = 0L

    private fun initViewPager() {
        // offscreenPageLimit 1 keeps the neighbouring pages built, so findViewByPosition can find
        // the previous page to pause it.
        vb.viewPager.offscreenPageLimit = 1
        vb.viewPager.adapter = trendImmersiveAdapter
        (vb.viewPager.getChildAt(0) as RecyclerView).layoutManager.let {
            // ViewPager2 keeps its pages in an internal RecyclerView at child 0; its layout
            // manager is kept so item views can be looked up by position.
            linearLayoutManager = it as LinearLayoutManager
        }
        vb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // -1 means no page has been selected yet, so the first selection pauses nothing.
            private var lastSelectedPosition = -1
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Repeated selection of the same page is ignored, so playback is not restarted and
                // no extra exposure is reported.
                if (lastSelectedPosition == position) return
                linearLayoutManager.apply {
                    if (lastSelectedPosition >= 0) {
                        val pauseView = findViewByPosition(lastSelectedPosition) as BaseImmersiveTrendItemView?
                        pauseView?.onPause()
                    }
                    val resumeView = findViewByPosition(position) as BaseImmersiveTrendItemView?
                    resumeView?.resumePlayback()
                }
                // Reports how long the page being left was viewed, with scene 1, before
                // lastSelectedPosition moves to the new page.
                postItemExposureDuration(lastSelectedPosition, 1)
                lastSelectedPosition = position
                if (enableImmersiveLoadMore) {
                    // 距离末尾还剩 4 项时预加载下一页
                    if (position > 4 && position == trendImmersiveAdapter.getData().size - 4)
                        loadMoreImmersiveList()
                }
            }
        })
    }

    /**
     * 加载沉浸列表
     */
    private fun loadMoreImmersiveList() {
        // Quietly does nothing when loading is disabled or another request is still pending.
        if (!enableImmersiveLoadMore || isRequesting) return
        if (isFromUserProfile) {
            // The last result from this source decides whether it has more pages; before any
            // result exists, the request goes ahead.
            userTrendListViewModel.userImmersiveTrendListResultLiveData.value?.let {
                if (it.isLastPage) return
            }
            isRequesting = true
            userTrendListViewModel.requestUserImmersiveTrendList(userId, trendId, 2)
        } else {
            viewModel.trendRecommendSquareLiveData.value?.let {
                if (it.isLastPage) return
            }
            isRequesting = true
            viewModel.requestTrendRecommendSquareList(false, requestType = 4)
        }
    }

    /**
     * 当前动态加载成功后作为列表首项，允许时继续加载更多
     */
    private fun loadMoreWhenAllowed(trendInfo: TrendInfo) {
        // Restarts the exposure clock, because the first item's viewing starts now.
        lastExposureTime = LaunchTimer.getCurrentServerTime()
        if (trendInfo.type == 4 && imagePosition > 0) {
            // For type 4 trends, a default position above 0 is passed to the trend before it is
            // shown.
            trendInfo.updateLocalExtra(imagePosition)
        }
        // Replaces the adapter data with just this trend, so any pages appended later come after
        // it.
        trendImmersiveAdapter.setTrendInfos(arrayListOf(trendInfo))
        if (enableImmersiveLoadMore) {
            // The refresh layout starts with load-more off (see initView) and only turns it on
            // here, once the first trend is accepted.
            vb.refreshLayout.setEnableLoadMore(true)
            loadMoreImmersiveList()
        }
        TrendBuriedReportUtil.reportTrendDetailView(trendId, trendInfo.type, trendInfo.author?.userId ?: 0L, true)
    }

    /**
     * The success path closes the screen after posting TrendDeleteEvent with the trend's id; on
     * failure the user stays on the page and sees an error toast.
     */
    private fun onDeleteClicked(info: TrendInfo) {
        mDelectTrendPresenter.requestDeleteTrend(
            info.trendId,
            object : IDelectTrendComponent.onDelectCallBack {
                override fun onDeleteTrendSucessed(trendId: Long) {
                    dismissProgressDialog()
                    ShowUtils.showToastIfNotEmpty(
                        ApplicationContext.getAppContext(),
                        getString(R.string.social_delect_trend_success)
                    )
                    EventBus.getDefault().post(TrendDeleteEvent(info.trendId))
                    finish()
                }

                override fun onDeleteTrendFail(trendId: Long) {
                    dismissProgressDialog()
                    ShowUtils.showToastIfNotEmpty(
                        ApplicationContext.getAppContext(),
                        getString(R.string.social_delect_trend_error)
                    )
                }
            })
    }

    private fun onImmersiveListLoaded(isLastPage: Boolean, sourceList: List<TrendInfo>) {
        // Clears the in-flight flag before anything else, so the next load can start.
        isRequesting = false
        if (isLastPage) {
            vb.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            vb.refreshLayout.setEnableLoadMore(true)
            vb.refreshLayout.finishLoadMore()
        }
        // closeHeaderOrFooter runs after either branch, so the footer is closed in both cases.
        vb.refreshLayout.closeHeaderOrFooter()

        val newTrendInfoList = mutableListOf<TrendInfo>()
        // Example: trendIds {10} and incoming [10, 11, 11] give [11]. The second 11 is dropped
        // because the first one was just added to the set.
        sourceList.forEach {
            val alreadyInList = trendIds.contains(it.trendId)
            if (!alreadyInList) {
                trendIds.add(it.trendId)
            }
            if (!alreadyInList) {
                newTrendInfoList.add(it)
            }
        }
        if (!newTrendInfoList.isEmpty()) {
            // The size is taken before appending, so it is the index of the first new item.
            val size = trendImmersiveAdapter.getData().size
            trendImmersiveAdapter.appendTrendInfos(newTrendInfoList)

            // Posted so that the page change runs after the adapter has taken the appended items.
            vb.viewPager.post {
                // When only the launching trend is shown (size 1), the user is not moved
                // automatically.
                if (size > 1) {
                    // 当前停留在原列表最后一项时，切到新加载的第一项
                    if (vb.viewPager.currentItem == size - 1) {
                        // Example: 3 items shown and the user on index 2, the old last item; after
                        // appending, the pager moves to index 3.
                        vb.viewPager.setCurrentItem(size)
                    }
                }
            }
        }
    }

    private fun onReportTrend(trendInfo: TrendInfo?) {
        if (trendInfo == null) return
        PPReportUtil.reportTrend(this, trendInfo.trendId, trendInfo.author?.userId ?: 0L)
    }

    private fun onSetTopOnUserProfileTrendList(trendInfo: TrendInfo?) {
        if (trendInfo == null) return
        // Passes 2 when the trend is already on top and 1 otherwise; the result comes back through
        // topResult or cancelTopResult in initObserver.
        mOperateSetTrendTopViewModel.topUserOperation(trendInfo.trendId, if (trendInfo.userTop) 2 else 1)
    }

    private fun postItemExposureDuration(position: Int, scene: Int) {
        // Does nothing when the adapter has no trend at that position. Otherwise the elapsed time
        // is divided by 1000 with integer division, so a difference of 4500 gives 4.
        trendImmersiveAdapter.getTrendInfo(position)?.let {
            val duration = (LaunchTimer.getCurrentServerTime() - lastExposureTime) / 1000
            UseTrendBuriedPointServiceProvider.get()
                .trackImmersiveBrowseSwitch(it.trendId, it.type, it.author?.userId ?: 0L, duration, scene)
            // Resets the clock so the next report covers only the next item.
            lastExposureTime = LaunchTimer.getCurrentServerTime()
        }
    }

    /**
     * 请求当前动态信息
     */
    private fun requestCurrentTrendInfo() {
        // Shares the isRequesting guard with list loading; the detail observer clears it when the
        // result arrives.
        if (isRequesting) return
        isRequesting = true
        showProgressDialog("", false) {}
        trendDetailViewModel.requestTrendInfo(trendId)
    }

    private fun showMoreDialog() {
        // Acts on the page currently shown. Nothing opens if the adapter has no trend at that
        // index.
        val position = vb.viewPager.currentItem
        val trendInfo = trendImmersiveAdapter.getTrendInfo(position)
        if (trendInfo != null) {
            val popupMenus = mutableListOf<PPOperateBottomSheetItemBean>()
            // The author gets set top / cancel top and delete; anyone else gets only report.
            if (trendInfo.isMyTrend()) {
                popupMenus.add(
                    PPOperateBottomSheetItemBean(
                        if (trendInfo.userTop) {
                            getStringRes(R.string.trend_cancel_top)
                        } else {
                            getStringRes(R.string.trend_set_top_on_home_page)
                        },
                        0
                    )
                )
                popupMenus.add(
                    PPOperateBottomSheetItemBean(
                        getStringRes(R.string.delete),
                        1,
                        2
                    )
                )
            } else {
                popupMenus.add(
                    PPOperateBottomSheetItemBean(
                        getStringRes(R.string.report),
                        2
                    )
                )
            }
            PPOperateBottomSheetDialogFragment.show(supportFragmentManager, popupMenus) {
                // Dispatches on the index each item was created with: 0 toggles top, 1 deletes
                // after a confirm dialog, 2 reports.
                when (it.index) {
                    0 -> onSetTopOnUserProfileTrendList(trendInfo)
                    1 -> showCommonConfirmDialog(
                        title = getString(R.string.tips),
                        content = getString(R.string.trend_info_more_options_delete_content),
                        onConfirmClick = {
                            onDeleteClicked(trendInfo)
                        })

                    2 -> onReportTrend(trendInfo)
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        // Every finish, including the back button, delete and rejected trends, uses this exit
        // animation unless a caller overrides it afterwards.
        overridePendingTransition(0, R.anim.exit_lefttoright)
    }

    override fun initData() {
        playViewModel.attach(this)
        // Seeds the duplicate filter, so the launching trend is not appended again when it shows
        // up in a loaded page.
        trendIds.add(trendId)
        requestCurrentTrendInfo()
    }

    override fun initListener() {
        super.initListener()
        vb.btnBack.click {
            finish()
        }
        vb.tvMore.click {
            showMoreDialog()
        }
        vb.swipeBackLayout.setSwipeBackListener(object : SwipeBackLayout.OnSwipeBackListener {
            override fun onViewPositionChanged(
                mView: View?,
                swipeBackFraction: Float,
                swipeBackFactor: Float
            ) {
            }

            // isEnd marks a finished swipe. The call after finish replaces the exit animation set
            // there, because the swipe has already moved the page off screen.
            override fun onViewSwipeFinished(mView: View?, isEnd: Boolean) {
                if (isEnd) {
                    finish()
                    overridePendingTransition(0, 0)
                }
            }
        })
    }

    override fun initObserver() {
        super.initObserver()

        viewModel.trendRecommendSquareLiveData.observe(this) {
            // Both list observers are registered, but each only acts when the page code selects
            // its source.
            if (isFromUserProfile) return@observe
            onImmersiveListLoaded(it.isLastPage, it.trendInfoList.filterIsInstance<TrendInfo>())
        }

        userTrendListViewModel.userImmersiveTrendListResultLiveData.observe(this) {
            if (!isFromUserProfile) return@observe
            // An error result only frees the in-flight flag and leaves the list and footer as they
            // are.
            if (it.isError) {
                isRequesting = false
                return@observe
            }
            onImmersiveListLoaded(it.isLastPage, it.trendList.orEmpty())
        }

        trendDetailViewModel.getTrendDetailLiveData().observe(this) { trendInfo ->
            dismissProgressDialog()
            isRequesting = false
            // A null result, or one for a different trend id, goes to the empty view below.
            if (trendInfo != null && trendInfo.trendId == trendId) {
                emptyBinding?.root?.setGone()
                // The author always sees the trend. For other users only state 2 is shown; states
                // 3 and 4 and every other state close the screen with a toast.
                if (LoginUserInfoUtil.isCurrentUser(trendInfo.author?.userId)) {
                    loadMoreWhenAllowed(trendInfo)
                } else {
                    when (trendInfo.state) {
                        2 -> loadMoreWhenAllowed(trendInfo)
                        4 -> {
                            ShowUtils.showToastIfNotEmpty(
                                ApplicationContext.getAppContext(),
                                getStringRes(R.string.social_trend_list_trend_audit_fail)
                            )
                            finish()
                        }

                        3 -> {
                            ShowUtils.showToastIfNotEmpty(
                                ApplicationContext.getAppContext(),
                                getStringRes(R.string.social_trendinfo_had_delected)
                            )
                            finish()
                        }

                        else -> {
                            ShowUtils.showToastIfNotEmpty(
                                ApplicationContext.getAppContext(),
                                getStringRes(R.string.social_trend_list_trend_sending_waiting)
                            )
                            finish()
                        }
                    }
                }

            } else {
                // The empty view is inflated from its stub only once; its button repeats the
                // detail request.
                if (emptyBinding == null) {
                    emptyBinding =
                        SocialViewTrendImmersiveEmptyBinding.bind(vb.emptyViewStub.inflate()).apply {
                            emptyView.setOnBtnClickListener {
                                requestCurrentTrendInfo()
                            }
                        }
                }
                emptyBinding?.root?.setVisible()
            }
        }

        val sceneLiveData = PPAudioSceneManager.sceneLiveData
        // Holds the previous scene, so the observer can tell which scene it is switching from.
        var lastSceneType = sceneLiveData.value
        sceneLiveData.observe(this) {
            // A toast is shown only when the scene leaves MusicPlay for a live, feed preview or
            // voice call scene; every other change is silent.
            if (lastSceneType == PPAudioSceneType.MusicPlay) {
                val msg = when (it) {
                    PPAudioSceneType.LiveAnchor, PPAudioSceneType.LiveWatch, PPAudioSceneType.FeedPreview ->
                        getStringRes(R.string.pp_scene_recover_room)

                    PPAudioSceneType.VoiceCall -> getStringRes(R.string.pp_scene_recover_voice)
                    else -> ""
                }
                if (msg.isNotEmpty()) {
                    ShowUtils.showConfigToast(
                        ApplicationContext.getAppContext(),
                        msg
                    )
                }
            }
            // Updated on every change, so each comparison is against the scene just before it.
            lastSceneType = it
        }

        mOperateSetTrendTopViewModel.topResult().observe(this) {
            if (it != null) {
                // The LiveData carries the trend id. The matching item's flag is updated so the
                // next more-menu shows the right label, and TrendChangeTopEvent is posted to other
                // subscribers.
                trendImmersiveAdapter.getData().filterIsInstance<TrendInfo>().firstOrNull { item -> item.trendId == it }?.userTop = true
                EventBus.getDefault().post(TrendChangeTopEvent())
            }
        }

        mOperateSetTrendTopViewModel.cancelTopResult().observe(this) {
            if (it != null) {
                // Mirrors the observer above, clearing the flag when cancel top succeeds.
                trendImmersiveAdapter.getData().filterIsInstance<TrendInfo>().firstOrNull { item -> item.trendId == it }?.userTop = false
                EventBus.getDefault().post(TrendChangeTopEvent())
            }
        }
    }

    override fun initView() {
        // Registered here and unregistered in onDestroy, for onSwipeEnableChange.
        EventBus.getDefault().register(this)
        vb = TrendActivityImmersiceListBinding.inflate(layoutInflater)
        (vb.btnBack.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Pushes the back button below the status bar, which onCreate makes transparent.
            topMargin = CommonStatusBarUtil.getStatusBarHeight(this@TrendImmersiveListActivity)
        }
        setContentView(vb.root)
        initViewPager()
        vb.refreshLayout.setEnableRefresh(false)
        vb.refreshLayout.setEnableAutoLoadMore(false)
        // Paging is driven by onPageSelected and by the footer listener; refresh and auto
        // load-more stay off, and load-more is off until the first trend is accepted.
        vb.refreshLayout.setEnableLoadMore(false)
        vb.refreshLayout.setOnLoadMoreListener { loadMoreImmersiveList() }
        if (enableImmersiveLoadMore) {
            // The swipe guide is shown at most once: the flag is stored right after its animation
            // starts.
            if (!TrendMmkvUtils.isShowImmersiveListSlideGuide()) {
                slideGuideBinding =
                    TrendViewStubImmersiveSlideGuideBinding.bind(vb.viewStubGuide.inflate()).apply {
                        // The first touch down hides the guide, and each touch is passed to the
                        // content container, whose result is returned as the consumed flag.
                        root.setOnTouchListener { _, motionEvent ->
                            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                                vb.viewStubGuide.setGone()
                            }
                           vb.contentContainer.onTouchEvent(motionEvent)
                        }
                    }
                TrendWalrusParamsManager.getInstance().playAnim(
                    "key_trend_immersive_slide_guide",
                    slideGuideBinding!!.animGuideView,
                    0
                )
                TrendMmkvUtils.setShowImmersiveListSlideGuide(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the transparent status bar is in place before
        // BaseActivity's setup runs.
        CommonStatusBarUtil.setTransparentStatusBar(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Reports the page still on screen with scene 2, so the last item's viewing time is
        // recorded when the screen closes.
        TrendWalrusParamsManager.getInstance().clear()
        postItemExposureDuration(vb.viewPager.currentItem, 2)
        playViewModel.detach()
        mDelectTrendPresenter.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        // Pauses only the current page's item view; the other pages were already paused by
        // onPageSelected.
        if (trendImmersiveAdapter.getData().isNotEmpty()) {
            (linearLayoutManager.findViewByPosition(vb.viewPager.currentItem) as BaseImmersiveTrendItemView?)
                ?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Stops music every time the screen returns. Playback then resumes only when the audio
        // scene is MusicPlay or has no value, so a live or call scene is not interrupted.
        ModuleServiceUtil.MusicService.musicModuleService.stopMusicPlayer()
        if (trendImmersiveAdapter.getData().isNotEmpty()) {
            if (PPAudioSceneManager.sceneLiveData.value == PPAudioSceneType.MusicPlay ||
                PPAudioSceneManager.sceneLiveData.value.isNull()
            ) {
                (linearLayoutManager.findViewByPosition(vb.viewPager.currentItem) as BaseImmersiveTrendItemView?)
                    ?.resumePlayback()
            }
        }
    }

    /**
     * Delivered on the main thread, because it changes views: one flag controls swipe-to-close and
     * the other controls vertical paging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwipeEnableChange(event: TrendImmersiveSwipeEnableChangeEvent) {
        vb.swipeBackLayout.swipeBackEnable = event.swipeBackEnable
        vb.viewPager.isUserInputEnabled = event.verticalScrollEnable
    }
}
