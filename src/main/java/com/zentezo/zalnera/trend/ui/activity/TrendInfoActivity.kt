/*
 * Shows one trend and its paged comments in a single list, with an editor bar for commenting and
 * replying and a header menu for setting the trend on top, deleting it or reporting it. The intent
 * extras fill trendId, topCommentId, showSoft and the bind-phone popup state. A trend request is
 * answered in onTrendInfoSuccessed, which stores the trend and asks for the first comment page.
 * onTrendCommentResponse then rebuilds the adapter data (trend row, then an empty row or a title
 * and the comments) or appends to it. The reply target lives in the TrendCommentHelper singleton:
 * reply handlers write it and the send callback reads it to choose the comment type. Results of
 * sending, deleting and setting on top come back through view callbacks, LiveData observers and
 * EventBus events, which either patch rows in place or reload the trend.
 */
package com.zentezo.zalnera.trend.ui.activity

import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.zentezo.zalnera.trend.bean.TrendInfoSubComments
import com.zentezo.zalnera.trend.listeners.OnCommentMoreDialogClickListener
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.ITrendNumInfoBean
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.bean.TrendCommentEmpty
import com.zentezo.zalnera.trend.bean.TrendCommentTitle
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.databinding.SocialActivityTrendInfoBinding
import com.zentezo.zalnera.trend.events.PublicTrendSuccessEvent
import com.zentezo.zalnera.trend.events.TrendChangeTopEvent
import com.zentezo.zalnera.trend.events.TrendDeleteEvent
import com.zentezo.zalnera.trend.holders.TrendingCommentHolder
import com.zentezo.zalnera.trend.mvvm.component.IDelectTrendComponent
import com.zentezo.zalnera.trend.mvvm.component.ISendCommentComponent
import com.zentezo.zalnera.trend.mvvm.component.ITrendInfoComponent
import com.zentezo.zalnera.trend.mvvm.viewmodel.CommonPresenter
import com.zentezo.zalnera.trend.mvvm.viewmodel.DeleteTrendPresenter
import com.zentezo.zalnera.trend.mvvm.viewmodel.LikeOperationPresenter
import com.zentezo.zalnera.trend.mvvm.viewmodel.SendCommentPresenter
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendInfoPresenter
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendQuickCommentViewModel
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendSetTopViewModel
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendSubCommentsViewModel
import com.zentezo.zalnera.trend.ui.fragment.TrendTransitionFragment
import com.zentezo.zalnera.trend.ui.provider.TrendCommentEmptyProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingCommentProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingCommentTitleProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingForwardProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingHomeEndProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingPhotosProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingShareLiveProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingTextProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingVideoProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingVoicePhotoProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingVoicePhotosProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingVoiceProvider
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zentezo.zalnera.trend.ui.view.TrendCommentItemView
import com.zentezo.zalnera.trend.utils.TrendCommentHelper
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.onRecyclerViewItemVisible
import com.zalnera.base.ext.setScrollStateChangedLiveData
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.emotion.mvvm.EmojiViewModel
import com.zalnera.common.emotion.utils.EmojiBuriedReportUtil
import com.zalnera.common.emotion.utils.isNetImage
import com.zalnera.common.emotion.utils.upload
import com.zalnera.common.events.UserNoteUpdateEvent
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.PPReportUtil
import com.zalnera.component.ui.bottomSheet.bean.PPOperateBottomSheetItemBean
import com.zalnera.component.ui.bottomSheet.fragment.PPOperateBottomSheetDialogFragment
import com.zalnera.component.ui.dialog.showCommonDialog
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dorvinia.cylavik.common.base.events.FollowEvent
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.HomeEndItemModel
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder
import com.dorvinia.cylavik.common.base.models.bean.ItemVisibleBean
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import android.text.TextUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.base.views.multiadapter.IRecyclerViewItemVisibleListener
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.roundToInt

/**
 * Open activity that acts as the view for both the trend-info and send-comment components;
 * subclasses can add item providers and change the list decoration through the protected open
 * hooks.
 */
@SuppressLint("NotifyDataSetChanged")
open class TrendInfoActivity : NeedLoginOrRegisterActivity(), ITrendInfoComponent.IView,
    ISendCommentComponent.IView {
    /**
     * Trend shown on this screen, read from the keyTrendId extra (0 when it is absent) and passed
     * to every trend, comment, report and set-top request.
     */
    var trendId: Long = 0L
    /**
     * Comment named by the caller; the first-page comment request sends it, and after the first
     * load it is the comment highlighted inside the row that is scrolled to.
     */
    var topCommentId: Long = 0L
    /**
     * When true, the first comment response opens the keyboard for a plain trend comment and then
     * clears the flag, so later reloads do not open it again.
     */
    var showSoft: Boolean = false
    var mAdapter: LzMultipleItemAdapter<ItemBean>? = null
    var mPresenter: TrendInfoPresenter? = null
    var mSendCommentPresenter: SendCommentPresenter? = null
    var mTrendInfo: TrendInfo? = null
    var mCommonPresenter: CommonPresenter? = null
    var mLikeOperationPresenter: LikeOperationPresenter? = null
    var mDelectTrendPresenter: DeleteTrendPresenter? = null
    internal lateinit var viewBinding: SocialActivityTrendInfoBinding
    /**
     * Built in preInit from the popup-location extra and the saved consumed flag;
     * onWindowFocusChanged asks it once per focus gain whether the bind-phone flow should start.
     */
    private var bindPhonePopupState: TrendBindPhonePopupState? = null
    /**
     * Pending scroll request that the next onTrendCommentResponse carries out and then resets to
     * disabled with commentId 0.
     */
    private val scrollToTopInfo = Companion.ScrollToTopInfo()
    /**
     * Trend ids already reported as exposed; cleared on every trend response, so a reload reports
     * the trend row again.
     */
    private val exposedTrendIds = HashSet<Long>()
    /**
     * Comment ids already reported as exposed; cleared on every comment response, including
     * load-more pages.
     */
    private val exposedCommentIds = LinkedHashSet<Long>()

    /**
     * Activity-scoped view models are created lazily on first access, so each getter returns the
     * same instance for as long as the activity lives.
     */
    internal val subCommentsViewModel: TrendSubCommentsViewModel by lazy {
        ViewModelProvider(this@TrendInfoActivity)[TrendSubCommentsViewModel::class.java]
    }
    private val setTopViewModel: TrendSetTopViewModel by lazy {
        ViewModelProvider(this@TrendInfoActivity)[TrendSetTopViewModel::class.java]
    }
    private val quickCommentViewModel: TrendQuickCommentViewModel by lazy {
        ViewModelProvider(this@TrendInfoActivity)[TrendQuickCommentViewModel::class.java]
    }
    /**
     * Carries the current trend as its counter bean: it is set on each trend load and again after
     * a reply is added in place with commentCount raised by one.
     */
    val mTrendNumLiveData: MutableLiveData<ITrendNumInfoBean> by lazy {
        MutableLiveData()
    }
    /**
     * One rectangle reused for every divider drawn in drawTrendDividers, so onDraw allocates
     * nothing per child.
     */
    val mRect = Rect()
    val mPaint: Paint by lazy {
        Paint().apply {
            color = resources.getColor(com.zentezo.zalnera.trend.R.color.nb_black_3)
            isAntiAlias = true
        }
    }
    /**
     * True until the first comment response; only that response scrolls to the sourceCommentId
     * handed back with the comments.
     */
    var isFirstLoadedPage = true
    /**
     * One third of the screen height, used as the keyboard height when scrolling a replied-to
     * comment into view; a 2400 px screen gives 800 px.
     */
    private val softKeyboardHeight by lazy {
        ViewUtils.getScreenHeight(viewBinding.root.context) / 3
    }

    /**
     * Both calls use safe calls or lazy view models, so the trend request does nothing while
     * mPresenter is still null.
     */
    override fun initData() {
        mPresenter?.requestTrendInfo(trendId)
        quickCommentViewModel.requestQuickComments()
    }

    /**
     * Presenters are created before the observers; the set-top observers act only on non-null
     * results and update userTop so the header menu offers the opposite action next time.
     */
    override fun initObserver() {
        initPresenters()
        setTopViewModel.topResult().observe(this) {
            it?.let {
                mTrendInfo?.userTop = true
                EventBus.getDefault().post(TrendChangeTopEvent())
            }
        }
        setTopViewModel.cancelTopResult().observe(this) {
            it?.let {
                mTrendInfo?.userTop = false
                EventBus.getDefault().post(TrendChangeTopEvent())
            }
        }
        quickCommentViewModel.trendQuickCommentsLiveData.observe(
            this
        ) {
            // Quick comments are bound with the loaded trend's id, or 0 when the trend has not
            // arrived yet.
            viewBinding.msgEditor.setQuickComments(
                it,
                mTrendInfo?.trendId ?: 0L
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        // The binding must be inflated and set as content before the init helpers below, because
        // each of them reads viewBinding.
        viewBinding = SocialActivityTrendInfoBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initHeaderLeftButton()
        initRefresh()
        initRecycleView()
        initEditorBar()
        // The transition fragment is shown under the tag that onWindowFocusChanged later looks up
        // to see whether its dialog is still showing.
        intent.getParcelableExtra<CommonEffectInfo>(keyEffectInfo)?.let {
            TrendTransitionFragment.newInstance(it).showNow(
                supportFragmentManager,
                "TrendTransitionFragment"
            )
        }
        // With showSoft set, the first comment page also scrolls so the first row after the trend
        // sits at the top.
        if (showSoft) {
            scrollToTopInfo.enable = true
        }
    }

    /**
     * Each time the window gains focus, the popup state decides whether to start the bind-phone
     * flow, given whether the screen is resumed and whether the transition dialog is showing.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val state = bindPhonePopupState
        if (hasFocus && state != null) {
            val dialog = (
                supportFragmentManager.findFragmentByTag("TrendTransitionFragment") as? TrendTransitionFragment
            )?.dialog
            val shouldShowBindPhone = state.consumeIfReady(
                isResumed = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED),
                hasWindowFocus = hasFocus,
                transitionShowing = dialog?.isShowing == true
            )
            if (!shouldShowBindPhone) {
                return
            }
            // The extra is removed once the popup is consumed, so the intent no longer carries the
            // popup location; the consumed flag is also kept in saved state by
            // onSaveInstanceState.
            intent.removeExtra(keyPopUpLocation)
            try {
                // A failure of the login module call is only logged, and the popup stays consumed.
                ModuleServiceUtil.LoginService.loginModuleService.startBindPhone(
                    this,
                    "7"
                )
            } catch (e: Throwable) {
                Logz.tag("TrendInfoActivity").e(e, "consume popUpLocation failed")
            }
        }
    }

    /**
     * Clears the shared reply state so a send starts out as a comment on the trend, then creates
     * the presenters that the rest of the screen reaches through safe calls.
     */
    private fun initPresenters() {
        TrendCommentHelper.getInstance().setReplyUserId(0L)
        TrendCommentHelper.getInstance().setReplyUserName("")
        TrendCommentHelper.getInstance().setReplyCommentId(0L)
        TrendCommentHelper.getInstance().setSourceCommentId(0L)
        this.mPresenter = TrendInfoPresenter(this)
        this.mSendCommentPresenter = SendCommentPresenter(this)
        this.mLikeOperationPresenter = LikeOperationPresenter()
        this.mCommonPresenter = CommonPresenter()
        this.mDelectTrendPresenter = DeleteTrendPresenter()
    }

    private fun initRecycleView() {
        val operationClickListener = object : BaseTrendItemView.OnOperationClickListener {
            // Clearing the reply ids makes the next send a plain trend comment: with replyUserId 0
            // no at-user is added and the type stays COMMENT_TYPE_TREND.
            override fun onCommentBtnClick(trendInfo: TrendInfo?) {
                TrendCommentHelper.getInstance().setReplyUserId(0L)
                TrendCommentHelper.getInstance().setReplyCommentId(0L)
                TrendCommentHelper.getInstance().setSourceCommentId(0L)
                this@TrendInfoActivity.showSoftKeyboard(viewBinding.msgEditor.getEditText())
            }

            override fun onContentClick(trendInfo: TrendInfo?) {
            }

            override fun onMoreItemClick(trendInfo: TrendInfo?) {
            }
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // All item providers come from createProviders, including any added by a subclass through
        // addProviders.
        mAdapter =
            LzMultipleItemAdapter<ItemBean>(
                viewBinding.recyclerView,
                *createProviders(operationClickListener).toTypedArray()
            ).apply {
                // Tapping a top-level comment replies to it with sourceCommentId 0; the send
                // callback then uses the reply comment id as the source. For example, tapping
                // comment 42 stores replyCommentId 42, and the send goes out as a comment reply
                // with sourceCommentId 42.
                setOnItemClickListener { adapter, view, position ->
                    val data = mAdapter?.data?.getOrNull(position)
                    if (data !is TrendComment) return@setOnItemClickListener
                    handleReplyComment(
                        view = view,
                        position = position,
                        commentId = data.id,
                        trendComment = data,
                        sourceCommentId = 0,
                        subCommentView = null,
                        delay = false
                    )
                }
                // Long-press opens the more dialog only for comment rows, but returns true for
                // every row, so the event is always consumed.
                setOnItemLongClickListener { adapter, view, position ->
                    (mAdapter?.data?.getOrNull(position) as? TrendComment)?.let { comment ->
                        SafeDialog(
                            this@TrendInfoActivity,
                            TrendCommentHelper.getInstance().buildCommentMoreDialog(
                                this@TrendInfoActivity,
                                mTrendInfo?.author?.userId ?: 0L,
                                comment,
                                object : OnCommentMoreDialogClickListener {
                                    override fun onReplyClick() {
                                        handleReplyComment(view, position, comment.id, comment)
                                    }

                                    override fun onDeleteClick() {
                                        handleDeleteComment(comment.id)
                                    }

                                    override fun onReportClick() {
                                        handleReportComment(comment.id, comment)
                                    }

                                    override fun onEmotionFavClick() {
                                        handleEmotionFav(comment)
                                    }
                                }
                            )
                        ).showSafely()
                    }
                    true
                }
            }
        (viewBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        viewBinding.recyclerView.setHasFixedSize(false)
        mAdapter?.saveViewHolder(true)
        viewBinding.recyclerView.adapter = mAdapter
        // Offsets and dividers go through the open methods applyItemOffsets and drawTrendDividers,
        // so a subclass can change both.
        viewBinding.recyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    applyItemOffsets(outRect, view, parent, state)
                }

                override fun onDraw(
                    c: Canvas,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.onDraw(c, parent, state)
                    drawTrendDividers(c, parent, state)
                }
            }
        )
        mAdapter?.let {
            // Visible rows go to reportTrendItemExposure; invisible rows are ignored.
            viewBinding.recyclerView.onRecyclerViewItemVisible(it, object : IRecyclerViewItemVisibleListener {
                override fun onItemVisible(
                    visibleItems: List<ItemVisibleBean>,
                    invisibleItems: List<ItemVisibleBean>
                ) {
                    reportTrendItemExposure(visibleItems)
                }
            })
        }
        viewBinding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        // Starting a drag while a reply target is set resets the editor text and
                        // hint; otherwise it only hides the emoji panel and the keyboard.
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            if (TrendCommentHelper.getInstance().getReplyUserId() > 0L) {
                                resetCommentInput()
                            } else {
                                viewBinding.msgEditor.hideEmojiPanelAndKeyboard()
                            }
                        }
                    }
                }
            }
        )
        viewBinding.recyclerView.setScrollStateChangedLiveData()
    }

    /**
     * Pull-to-refresh reloads the trend, which in turn reloads the first comment page; load-more
     * asks for mode 2 with comment id 0, which appends in onTrendCommentResponse.
     */
    private fun initRefresh() {
        val header = ClassicsHeader(this)
        val footer = ClassicsFooter(this)
        viewBinding.refreshLayout.setRefreshHeader(header)
        viewBinding.refreshLayout.setRefreshFooter(footer)
        viewBinding.refreshLayout
            .setOnRefreshListener { refreshLayout: RefreshLayout ->
                Logz.d("setOnRefreshListener.....")
                mPresenter?.requestTrendInfo(trendId)
            }.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
                Logz.d("setOnLoadMoreListener.....")
                mPresenter?.requestTrendComments(trendId, 2, 0L)
            }
    }

    /**
     * Compares the trend author's id with the logged-in user's id; it decides which header menu
     * items are built.
     */
    private fun isOwnTrend(): Boolean {
        return mTrendInfo?.author?.userId == LoginUserInfoUtil.getUserId()
    }

    /**
     * Every trend provider gets the same operation listener. The comment provider wires reply,
     * delete, report and favorite callbacks to this activity and reports each bound comment's
     * exposure. The subclass hook runs last, so its providers are appended after these.
     */
    private fun createProviders(listener: BaseTrendItemView.OnOperationClickListener): MutableList<ItemProvider<*, *>> {
        val providers = mutableListOf<ItemProvider<*, *>>(
            TrendingShareLiveProvider { listener },
            TrendingPhotosProvider { listener },
            TrendingForwardProvider { listener },
            TrendingVideoProvider { listener },
            TrendingVoicePhotoProvider { listener },
            TrendingVoicePhotosProvider { listener },
            TrendingVoiceProvider { listener },
            TrendingTextProvider { listener },
            TrendingCommentProvider(
                { trendItemListener ->
                    trendItemListener.onCommentItemListener = TrendInfoActivityCommentItemListener(this@TrendInfoActivity)
                    // Replies started inside a comment row pass that row's source comment and
                    // sub-comment view, and ask for a delayed keyboard.
                    trendItemListener.trendCommentItemListener =
                        object : TrendCommentItemView.TrendCommentItemListener {
                            override fun onReplyComment(
                                view: View,
                                position: Int,
                                trendComment: TrendComment,
                                sourceCommentId: Long,
                                subCommentView: View?
                            ) {
                                handleReplyComment(
                                    view,
                                    position,
                                    trendComment.id,
                                    trendComment,
                                    sourceCommentId,
                                    subCommentView,
                                    true
                                )
                            }

                            override fun onDeleteComment(sourceCommentId: Long, commentId: Long?) {
                                handleDeleteComment(sourceCommentId, commentId)
                            }

                            override fun onReportComment(commentId: Long?, trendComment: TrendComment) {
                                handleReportComment(commentId, trendComment)
                            }

                            override fun onEmotionFav(trendComment: TrendComment) {
                                handleEmotionFav(trendComment)
                            }
                        }
                },
                { view, data, pos ->
                    this.reportCommentExposure(data, view)
                }
            ),
            TrendingCommentTitleProvider(), TrendingHomeEndProvider(),
            TrendCommentEmptyProvider(1)
        )
        addProviders(listener, providers)
        return providers
    }

    /**
     * Empty hook for subclasses to append providers to the list before the adapter is built.
     */
    protected open fun addProviders(
        clickListener: BaseTrendItemView.OnOperationClickListener,
        providers: MutableList<ItemProvider<*, *>>
    ) {
    }

    private fun initHeaderLeftButton() {
        viewBinding.header.setLeftButtonOnClickListener {
            finish()
        }
    }

    /**
     * The menu is built on each click, so the set-top label follows the current userTop. The
     * author gets the top toggle (index 0) and delete (index 1, type 2); anyone else gets only
     * report (index 2). BottomSheetItemAction receives the chosen item.
     */
    private fun initHeaderRightButton() {
        viewBinding.header.setRightButtonOnClickListener {
            val mutableList = mutableListOf<PPOperateBottomSheetItemBean>()
            if (isOwnTrend()) {
                mutableList.add(
                    PPOperateBottomSheetItemBean(
                        text =
                            if (mTrendInfo?.userTop == true) {
                                com.zentezo.zalnera.trend.R.string.trend_cancel_top.getString()
                            } else {
                                com.zentezo.zalnera.trend.R.string.trend_set_top_on_home_page.getString()
                            },
                        index = 0
                    )
                )
                mutableList.add(
                    PPOperateBottomSheetItemBean(
                        text = com.zentezo.zalnera.trend.R.string.delete.getString(),
                        index = 1,
                        type = 2
                    )
                )
            } else {
                mutableList.add(
                    PPOperateBottomSheetItemBean(
                        text = com.zentezo.zalnera.trend.R.string.report.getString(),
                        index = 2
                    )
                )
            }
            // Delete asks for confirmation first (BottomSheetItemAction, ConfirmDeleteAction).
            PPOperateBottomSheetDialogFragment
                .show(supportFragmentManager, mutableList, BottomSheetItemAction(this)::invoke)
        }
    }

    /**
     * Both result callbacks dismiss the progress dialog; on success, other screens get a
     * TrendDeleteEvent for this trend before the activity closes.
     */
    internal fun deleteTrend() {
        mDelectTrendPresenter?.requestDeleteTrend(
            mTrendInfo?.trendId!!,
            object : IDelectTrendComponent.onDelectCallBack {
                override fun onDeleteTrendFail(id: Long) {
                    dismissProgressDialog()
                    ShowUtils.showToast(
                        ApplicationContext.getAppContext(),
                        getString(com.zentezo.zalnera.trend.R.string.social_delect_trend_error)
                    )
                }

                override fun onDeleteTrendSucessed(id: Long) {
                    dismissProgressDialog()
                    ShowUtils.showToast(
                        ApplicationContext.getAppContext(),
                        getString(com.zentezo.zalnera.trend.R.string.social_delect_trend_success)
                    )
                    EventBus.getDefault().post(TrendDeleteEvent(mTrendInfo?.trendId!!))
                    finish()
                }
            }
        )
    }

    /**
     * Hides the keyboard and puts the editor back into preview mode, the counterpart of
     * showSoftKeyboard.
     */
    private fun hideSoftKeyboard() {
        SoftKeyboardUtil.hideSoftKeyboard(this)
        viewBinding.msgEditor.showPreview()
    }

    /**
     * The author id falls back to 0 when the trend has not loaded.
     */
    internal fun reportTrend() {
        PPReportUtil.reportTrend(this, trendId, mTrendInfo?.author?.userId ?: 0L)
    }

    /**
     * Sends 2 when the trend is already on top and 1 otherwise; the results come back through the
     * topResult and cancelTopResult observers.
     */
    internal fun setTopOnUserProfileTrendList() {
        setTopViewModel.topUserOperation(
            trendId,
            if (mTrendInfo?.userTop == true) {
                2
            } else {
                1
            }
        )
    }

    /**
     * A logged-out user who focuses the input is sent to login and the keyboard is hidden.
     */
    private fun initEditorBar() {
        viewBinding.msgEditor.getEditText().isFocusable = false
        viewBinding.msgEditor.getEditText().isFocusableInTouchMode = true
        viewBinding.msgEditor.bindRecyclerView(viewBinding.recyclerView)
        viewBinding.msgEditor.setEditFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                if (!LoginUserInfoUtil.isLoggedIn()) {
                    hideSoftKeyboard()
                    intentForLogin()
                }
            }
        }
        viewBinding.msgEditor
            .setOnEditTextChangeListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    // When isReplyPrefixMissing reports that the reply prefix is gone, the input
                    // is either reset (nothing real left) or rewritten without the reply, and the
                    // reply user and comment ids are zeroed so the send becomes a plain comment.
                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        try {
                            val content = s.toString()
                            if (TrendCommentHelper.getInstance().isReplyPrefixMissing(content)) {
                                val realContent: String? =
                                    TrendCommentHelper
                                        .getInstance().getReplyContent(content)
                                if (TextUtils.isEmpty(realContent)) {
                                    resetCommentInput()
                                } else {
                                    clearReplyOthers(realContent)
                                }
                                TrendCommentHelper.getInstance().setReplyUserId(0)
                                TrendCommentHelper.getInstance().setReplyCommentId(0)
                            }
                            // The send state is worked out on the text without the reply prefix. A
                            // single typed '@' opens the friend selector at its index, so typing
                            // '@' at index 5 calls openFriendSelector(5), while pasting "@ab"
                            // (count 3) does not.
                            s
                                .toString()
                                .let {
                                    TrendCommentHelper.getInstance().stripReplyPrefix(it).let { content ->
                                        viewBinding.msgEditor.updateSendState(content)
                                        if (count == 1) {
                                            val word = s.getOrNull(start)
                                            word?.let {
                                                if (word == '@') {
                                                    viewBinding.msgEditor.openFriendSelector(start)
                                                }
                                            }
                                        }
                                    }
                                }
                        } catch (e: Exception) {
                            Logz.e(e)
                        }
                    }

                    override fun afterTextChanged(s: Editable) {
                    }
                }
            )
        // The first listener handles clicks on the editor and sends logged-out users to login; the
        // trailing lambda is the send callback.
        viewBinding.msgEditor.setListeners(
            trendId,
            object : View.OnClickListener {
                private val heightThreshold = 100

                override fun onClick(v: View) {
                    CobraClickReport.startTrace(v)
                    if (!LoginUserInfoUtil.isLoggedIn()) {
                        hideSoftKeyboard()
                        intentForLogin()
                    }
                    (viewBinding.msgEditor.parent as View).height - viewBinding.msgEditor.bottom
                    CobraClickReport.reportSafely(0)
                }
            }
        ) { msg, emojiImage, atUserMessages, emojiUseCount ->
            try {
                PPLogUtil.logFormatted("onSend msg=%s", msg)
                val currentUserId = TrendCommentHelper.getInstance().getCurrentUserId()
                if (currentUserId <= 0) {
                    hideSoftKeyboard()
                    intentForLogin()
                    return@setListeners
                }
                // A negative count of words left means the text is over the limit.
                if (viewBinding.msgEditor.getEditText().getLeftWordsCount() < 0) {
                    ShowUtils.showToast(
                        this,
                        getString(com.zentezo.zalnera.trend.R.string.trend_comment_max_length_toast)
                    )
                    return@setListeners
                }
                var strongReferenceRefId: Long? = null
                val atUserList: MutableList<ZalneRaBusiness.structPPAtUser> = java.util.ArrayList()
                var content: String? = null
                var sourceCommentId = TrendCommentHelper.getInstance().getSourceCommentId()
                try {
                    if (msg != null) {
                        content =
                            TrendCommentHelper
                                .getInstance()
                                .stripReplyPrefix(msg.toString())
                        // Empty text is accepted only when an emoji image comes with it; a null
                        // msg skips this check.
                        if (TextUtils.isEmpty(content) && emojiImage == null) {
                            ShowUtils.showToast(this, getString(com.zentezo.zalnera.trend.R.string.input_content_empty))
                            return@setListeners
                        }
                    }
                    // A stored reply user becomes the single entry of atUserList, which later
                    // switches the comment type to a comment reply.
                    if (TrendCommentHelper.getInstance().getReplyUserId() > 0L) {
                        val atUser =
                            ZalneRaBusiness.structPPAtUser.newBuilder()
                        atUser.setUserId(TrendCommentHelper.getInstance().getReplyUserId())
                        atUser.setName(TrendCommentHelper.getInstance().getReplyUserName())
                        atUserList.add(atUser.build())
                    }
                    if (TrendCommentHelper.getInstance().getReplyCommentId() > 0) {
                        strongReferenceRefId = TrendCommentHelper.getInstance().getReplyCommentId()
                    }
                } catch (e: JSONException) {
                    Logz.e(e)
                }
                // The progress dialog is dismissed in onSendCommentSuccessed, onSendCommentFail or
                // onSendException.
                showProgressDialog("", true, null)
                var commentType: Int = SendCommentPresenter.COMMENT_TYPE_TREND
                if (!atUserList.isEmpty()) {
                    commentType = SendCommentPresenter.COMMENT_TYPE_COMMENT
                    // A tap on a top-level comment stores source 0, so the reply comment id stands
                    // in as the source; a reply from inside a row keeps the source it stored.
                    if (sourceCommentId == 0L) {
                        sourceCommentId = strongReferenceRefId ?: 0L
                    }
                }
                // Mentions typed in the text become a separate atUsers list, apart from the reply
                // target in atUserList; a missing user id becomes 0.
                val atUsers: List<ZalneRaBusiness.structPPAtUser>? =
                    atUserMessages?.map { user ->
                        val atUserNote = ZalneRaBusiness.structPPAtUser.newBuilder()
                        atUserNote.setUserId(user.id ?: 0L)
                        atUserNote.setName(user.name)
                        atUserNote.build()
                    }
                // emojiUseCount is the comment type: 0 from the send button, the quick comment's
                // type otherwise. Upload first only when the emoji image is a local file of bizType
                // 0 and the comment is not a plain quick comment (type 1); in every other case the
                // comment is sent at once.
                if (emojiUseCount == 1 || emojiImage == null || emojiImage.getBizType() != 0 ||
                    isNetImage(emojiImage.getBizImage())
                ) {
                    mSendCommentPresenter?.requestPPSendComment(
                        trendId,
                        commentType,
                        strongReferenceRefId,
                        atUserList,
                        content,
                        sourceCommentId,
                        emojiImage,
                        atUsers,
                        emojiUseCount
                    )
                } else {
                    // In this branch the send waits for the upload callback, with the same
                    // arguments as the direct branch.
                    upload(emojiImage.getBizImage(), "pptrend") { _, _ ->
                        mSendCommentPresenter?.requestPPSendComment(
                            trendId,
                            commentType,
                            strongReferenceRefId,
                            atUserList,
                            content,
                            sourceCommentId,
                            emojiImage,
                            atUsers,
                            emojiUseCount
                        )
                    }
                }
                // The editor is cleared as soon as the request is issued, before its result
                // arrives.
                viewBinding.msgEditor.reset()
            } catch (e: Exception) {
                Logz.e(e)
                this.onSendException("")
            }
        }
    }

    /**
     * Keeps the typed text but drops the reply: clears the reply default string and extra bytes,
     * converts the text through getExpressionString and restores the default trend hint.
     */
    private fun clearReplyOthers(realContent: String?) {
        try {
            TrendCommentHelper.getInstance().setCurrentReplyDefaultStr("")
            viewBinding.msgEditor.getEditText().setExtraBytes(0)
            val str =
                ModuleServiceUtil.SocialService.socialModuleService
                .getExpressionString(realContent)
                .toString()
            viewBinding.msgEditor.setHintText(resources.getString(com.zentezo.zalnera.trend.R.string.trend_editor_hint))
            viewBinding.msgEditor.setEditText(str, true)
        } catch (e: Exception) {
            Logz.e(e)
        }
    }

    /**
     * Clears the editor and sets the comment hint, which differs from the trend_editor_hint used
     * by clearReplyOthers and setReplyHint; it does not touch the reply ids in TrendCommentHelper.
     */
    private fun resetCommentInput() {
        try {
            viewBinding.msgEditor.reset()
            viewBinding.msgEditor
                .getEditText()
                .hint =
                resources.getString(com.zentezo.zalnera.trend.R.string.program_comments_hint)
            TrendCommentHelper.getInstance().setCurrentReplyDefaultStr("")
            viewBinding.msgEditor
                .getEditText()
                .setExtraBytes(0)
        } catch (e: Exception) {
            Logz.e(e)
        }
    }

    /**
     * Reports the send event; a reporting failure is swallowed by runCatching. If the top
     * comment's row is bound on screen, the new reply is added to it in place and the comment
     * count goes up. Otherwise the whole trend reloads and the next comment page scrolls to the
     * new comment. For example, a plain trend comment has sourceCommentId 0, so
     * findPositionByTopCommentId returns -1 and the trend reloads.
     */
    override fun onSendCommentSuccessed(
        sourceCommentId: Long,
        comment: TrendComment
    ) {
        val params = mapOf(
            "toUserId" to (
                mTrendInfo
                    ?.author
                    ?.userId
                    ?.toString() ?: ""
                ),
            "momentId" to trendId.toString()
        )
        runCatching {
            SpiderBuriedPointManager.get()
                .reportEvent("EVENT_MOMENT_MOMENTDETAIL_COMMENT_SEND_CLICK", JSONObject(params), true)
        }
        dismissProgressDialog()
        viewBinding.msgEditor.reset()
        ShowUtils.showToast(
            this,
            getString(com.zentezo.zalnera.trend.R.string.social_trendInfo_send_comment_success)
        )
        val position = findPositionByTopCommentId(sourceCommentId)
        if (position != -1) {
            val holder = viewBinding.recyclerView.findViewHolderForAdapterPosition(position)
            if (holder is TrendingCommentHolder) {
                // The reply joins its top comment's replies and the row is bound again.
                (mAdapter?.data?.getOrNull(position) as? TrendComment)?.let { root ->
                    val replies = root.subComments ?: TrendInfoSubComments(true, mutableListOf())
                    replies.subCommentList.add(comment)
                    root.subComments = replies
                    holder.bindComment(root)
                }
                mTrendInfo?.let {
                    it.commentCount += 1
                    mTrendNumLiveData
                        .value = it
                }
                return
            }
        }
        // Reload path: onTrendCommentResponse honors scrollToTopInfo, so it scrolls to the new
        // comment id once that comment appears.
        mPresenter?.requestTrendInfo(trendId)
        scrollToTopInfo.enable = true
        scrollToTopInfo.commentId = comment.id
    }

    override fun onSendCommentFail(sentContent: String?) {
        dismissProgressDialog()
    }

    override fun onSendException(sentContent: String?) {
        ShowUtils.showToast(
            this,
            getString(com.zentezo.zalnera.trend.R.string.social_trendInfo_send_comment_fail)
        )
        dismissProgressDialog()
    }

    /**
     * Trends in state 3 or 4 show the deleted-trend toast and close the screen; any other state is
     * stored, the first comment page is requested and the header menu is enabled.
     */
    override fun onTrendInfoSuccessed(trendInfo: TrendInfo) {
        exposedTrendIds.clear()
        if (trendInfo.state == 3 ||
            trendInfo.state == 4
        ) {
            ShowUtils.showToast(
                this,
                getString(com.zentezo.zalnera.trend.R.string.social_trendinfo_had_delected)
            )
            finish()
        } else {
            this.mTrendInfo = trendInfo
            mPresenter?.requestTrendComments(trendId, 1, topCommentId)
            mTrendNumLiveData.value = mTrendInfo
            // The header menu is wired only after a trend has loaded, because its items depend on
            // the author and userTop.
            initHeaderRightButton()
            TrendBuriedReportUtil.reportTrendDetailView(
                trendId,
                trendInfo.type,
                trendInfo.author?.userId ?: 0L
            )
        }
    }

    override fun onRefreshFail() {
        ShowUtils.showToast(this, getString(com.zentezo.zalnera.trend.R.string.social_trebd_info_refresh_fail))
    }

    /**
     * Mode 1 rebuilds the list as the trend row, then either an empty row or a title with the
     * comments, and leaves it empty if no trend is stored. Mode 2 appends comments, and any other
     * mode changes only the paging state. An end row is added on the last page when more than
     * three rows exist: trend, title and two comments make four, so the row is added, while trend
     * plus empty row make two, so it is not.
     */
    override fun onTrendCommentResponse(
        refreshMode: Int,
        comments: MutableList<TrendComment>,
        isLastPage: Boolean,
        sourceCommentId: Long
    ) {
        exposedCommentIds.clear()
        mAdapter?.let {
            if (refreshMode == 1) {
                val items =
                    mutableListOf<ItemBean>().apply {
                        mTrendInfo?.let {
                            add(it)
                            if (comments.isEmpty()) {
                                add(TrendCommentEmpty())
                            } else {
                                add(
                                    TrendCommentTitle(
                                        getString(com.zentezo.zalnera.trend.R.string.social_trend_info_new_comment_title)
                                    )
                                )
                                addAll(comments)
                            }
                        }
                    }
                viewBinding.refreshLayout.finishRefresh()
                it.setNewData(items)
            } else if (refreshMode == 2) {
                viewBinding.refreshLayout.finishLoadMore()
                it.addData(comments)
            }
            viewBinding.refreshLayout.setEnableLoadMore(!isLastPage)
            if (isLastPage && it.itemCount > 3) {
                it.addData(HomeEndItemModel())
            }
            // Only the first page uses the server's sourceCommentId, where -1 means no target; it
            // scrolls to that row and highlights topCommentId inside it.
            if (isFirstLoadedPage && sourceCommentId != -1L) {
                scrollToTopCommentId(sourceCommentId, topCommentId)
            } else if (scrollToTopInfo.enable && it.itemCount > 1) {
                val id = scrollToTopInfo.commentId
                // A positive commentId scrolls to that comment; a reset commentId of 0 scrolls to
                // the first comment row.
                if (id > 0) {
                    scrollToTopCommentId(id)
                } else {
                    viewBinding.recyclerView.scrollToPosition(1)
                }
            }
            // These resets run after every response, so a scroll request is used at most once.
            isFirstLoadedPage = false
            scrollToTopInfo.enable = false
            scrollToTopInfo.commentId = 0L
        }
        // Opens the keyboard for a comment on the trend itself, with the reply ids cleared as in
        // the comment button handler.
        if (showSoft) {
            TrendCommentHelper.getInstance().setReplyUserId(0L)
            TrendCommentHelper.getInstance().setReplyCommentId(0L)
            TrendCommentHelper.getInstance().setSourceCommentId(0L)
            showSoftKeyboard(viewBinding.msgEditor.getEditText())
            showSoft = false
        }
    }

    /**
     * Linear scan that matches only top-level TrendComment rows, not replies nested inside them;
     * ids of 0 or below, and ids not found, give -1.
     */
    internal fun findPositionByTopCommentId(sourceCommentId: Long): Int {
        if (sourceCommentId <= 0L) {
            return -1
        }
        mAdapter?.data?.forEachIndexed { index, itemBean ->
            if (itemBean is TrendComment && itemBean.id == sourceCommentId) {
                return index
            }
        }
        return -1
    }

    /**
     * With the default argument the same comment is both scrolled to and highlighted; the
     * highlight waits 50 ms so the holder lookup happens after the scroll starts.
     */
    private fun scrollToTopCommentId(sourceCommentId: Long, topCommentId: Long = sourceCommentId) {
        if (sourceCommentId == (-1).toLong()) return
        val position = findPositionByTopCommentId(sourceCommentId)
        if (position != -1) {
            scrollToCommentPosition(position)
            viewBinding.recyclerView.postDelayed({
                highlightComment(
                    viewBinding.recyclerView,
                    position,
                    topCommentId
                )
            }, 50)
        }
    }

    /**
     * If the row has a holder, smooth-scrolls by its top so the row lands at the top of the list;
     * otherwise jumps to the position and tries again on the next frame, once a holder may exist.
     */
    private fun scrollToCommentPosition(position: Int) {
        val scrolled =
            viewBinding.recyclerView
                .findViewHolderForAdapterPosition(position)
                ?.let { holder ->
                    viewBinding.recyclerView.smoothScrollBy(
                        0,
                        holder.itemView.top
                    )
                    true
                } ?: false
        if (!scrolled) {
            viewBinding.recyclerView.scrollToPosition(position)
            viewBinding.recyclerView.post { this@TrendInfoActivity.scrollToCommentPosition(position) }
        }
    }

    /**
     * Only comment holders can highlight an id; any other holder, or none, is ignored.
     */
    private fun highlightComment(rv: RecyclerView, position: Int, highlightCommentId: Long) {
        val holder = rv.findViewHolderForAdapterPosition(position)
        if (holder is TrendingCommentHolder) {
            holder.showCommentById(highlightCommentId)
        }
    }

    /**
     * Saves the consumed flag under the key that preInit reads back, so a recreated screen does
     * not show the bind-phone popup again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        bindPhonePopupState?.let {
            outState.putBoolean(
                "bind_phone_popup_consumed",
                it.isConsumed
            )
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Reports a comment once per comment load, and only when its view is fully visible (fraction
     * 1.0). When the comment has toUser entries, the first toUser id and the commenter's id are
     * sent as origin values; otherwise the user string is empty and the commenter's id is sent as
     * the comment id.
     */
    private fun reportCommentExposure(data: TrendComment, v: View) {
        if (!exposedCommentIds.contains(data.id) &&
            DensityUtils.isViewVisible(v, 1.0f)
        ) {
            val originTrendUserId: String
            var originTrendCommentId = 0L
            if (data.toUser != null && data.toUser?.isEmpty() == false) {
                originTrendCommentId =
                    (data.toUser?.first()?.id ?: 0L)
                originTrendUserId = data.user?.userId?.toString() ?: ""
            } else {
                originTrendUserId = ""
                originTrendCommentId = data.user?.userId ?: 0L
            }
            TrendBuriedReportUtil.reportTrendCommentClick(
                mTrendInfo?.trendId ?: 0L,
                mTrendInfo?.author?.userId ?: 0L,
                data.id,
                originTrendUserId,
                originTrendCommentId,
                findImageBizType(data)
            )
            exposedCommentIds.add(data.id)
        }
    }

    /**
     * Returns the bizType of the comment's first image; without one it searches the replies
     * depth-first and returns the first bizType that is not -1, or -1 if none has an image. For a
     * comment without images whose replies are [no image, image with bizType 0], the result is 0.
     */
    private fun findImageBizType(data: TrendComment): Int =
        data.images
            ?.getOrNull(0)
            ?.getBizType() ?: data.subComments?.subCommentList?.let { list ->
                list.forEach {
                    val bizType = findImageBizType(it)
                    if (bizType != -1) return bizType
                }
                -1
            } ?: -1

    /**
     * Only rows holding a TrendInfo are reported, each trend id once until the next trend load;
     * the position is the row's adapter position from the visibility bean.
     */
    private fun reportTrendItemExposure(visibleItems: List<ItemVisibleBean>) {
        visibleItems.forEach {
            var subStr: String? = null
            (it.holder?.data as? TrendInfo)?.let { trendInfo ->
                if (!exposedTrendIds.contains(trendInfo.trendId)) {
                    val topic = trendInfo.topicList?.getOrNull(0)
                    TrendBuriedReportUtil.reportTrendItemTrigger(
                        3,
                        trendInfo.author?.userId ?: 0L,
                        topic?.name ?: subStr,
                        trendInfo.type,
                        trendInfo.trendId,
                        it.position,
                        trendInfo.ppUserStatus?.statusCode ?: 0,
                        1,
                        trendInfo.hasAtUser
                    )
                    exposedTrendIds.add(trendInfo.trendId)
                }
            }
        }
    }

    /**
     * Draws a 1 dp line, inset 16 dp at both ends, 8 dp below each trend item view, at the lower
     * edge of the 8 dp gap that applyItemOffsets leaves. At density 3, a child with bottom 900
     * gets a line from y 924 to 927, starting 48 px from the parent's left.
     */
    protected open fun drawTrendDividers(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State?
    ) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val shouldDrawDivider =
                child.id == com.zentezo.zalnera.trend.R.id.view_image_and_text ||
                    child.id == com.zentezo.zalnera.trend.R.id.view_forward_trend ||
                    child.id == com.zentezo.zalnera.trend.R.id.view_video_trend ||
                    child.id == com.zentezo.zalnera.trend.R.id.view_voice_photo_trend ||
                    child.id == com.zentezo.zalnera.trend.R.id.view_voice_photos_trend ||
                    child.id == com.zentezo.zalnera.trend.R.id.view_voice_trend ||
                    child.id == com.zentezo.zalnera.trend.R.id.trendTextItemView ||
                    child.id == com.zentezo.zalnera.trend.R.id.trendShareLiveItemView
            if (shouldDrawDivider) {
                val divideY = child.bottom + (8 * child.resources.displayMetrics.density).roundToInt()
                mRect.set(
                    parent.left + (16 * child.resources.displayMetrics.density).roundToInt(),
                    divideY,
                    parent.right - 16.getDp(),
                    divideY + (1 * child.resources.displayMetrics.density).roundToInt()
                )
                c.drawRect(mRect, mPaint)
            }
        }
    }

    /**
     * Trend item views get 8 dp below them for the divider; the comment title is indented 16 dp
     * and pushed down 24 dp. Other views keep zero offsets.
     */
    protected open fun applyItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State?
    ) {
        when (view.id) {
            com.zentezo.zalnera.trend.R.id.view_image_and_text,
            com.zentezo.zalnera.trend.R.id.view_forward_trend,
            com.zentezo.zalnera.trend.R.id.view_video_trend,
            com.zentezo.zalnera.trend.R.id.view_voice_photo_trend,
            com.zentezo.zalnera.trend.R.id.view_voice_photos_trend,
            com.zentezo.zalnera.trend.R.id.view_voice_trend,
            com.zentezo.zalnera.trend.R.id.trendTextItemView,
            com.zentezo.zalnera.trend.R.id.trendShareLiveItemView -> {
                outRect.bottom = (8 * view.resources.displayMetrics.density).roundToInt()
            }

            com.zentezo.zalnera.trend.R.id.view_trend_comment_title -> {
                outRect.left = (16 * resources.displayMetrics.density).roundToInt()
                outRect.top = (24 * resources.displayMetrics.density).roundToInt()
            }
        }
    }

    /**
     * A null comment id does nothing; the commenter id falls back to 0.
     */
    open fun handleReportComment(commentId: Long?, trendComment: TrendComment) {
        commentId?.let {
            PPReportUtil.reportComment(this, trendId, it, trendComment.user?.userId ?: 0L)
        }
    }

    private fun showUserNote() {
        // The rows bind their names through UserNoteManager, so binding them again shows the new note.
        viewBinding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * EventBus handlers run on the main thread; the activity registers in preInit and unregisters
     * in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUseNoteUpdateEvent(event: UserNoteUpdateEvent) { // 更新备注名
        showUserNote()
    }

    /**
     * A newly published trend reloads this trend, which also reloads its first comment page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublicTrendSuccessEvent(refreshTrendListEvent: PublicTrendSuccessEvent) {
        Logz.d("onPublicTrendSuccessEvent")
        mPresenter?.requestTrendInfo(trendId)
    }

    /**
     * Only a follow change for this trend's author updates the relation; the trend is always row 0
     * when the list is not empty, so only that row is rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        if (mTrendInfo?.author?.userId == event.userId) {
            mTrendInfo?.changeUserRelation(event.follow)
            mAdapter?.data?.takeIf { it.isNotEmpty() }?.let { mAdapter?.notifyItemChanged(0) }
        }
    }

    override fun onPause() {
        super.onPause()
        LzMultipleItemAdapter.onPause(this.viewBinding.recyclerView)
    }

    /**
     * Every presenter and the adapter are released here, and the EventBus registration is removed
     * if present.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAdapter?.onDestroy()
        mPresenter?.onDestroy()
        mSendCommentPresenter?.onDestroy()
        mCommonPresenter?.onDestroy()
        mLikeOperationPresenter?.onDestroy()
        mDelectTrendPresenter?.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Sets the enter animation, registers for events, reports the exposure event with failures
     * swallowed, and reads the intent extras and saved popup flag into the fields the rest of the
     * screen uses.
     */
    override fun preInit(savedInstanceState: Bundle?) {
        super.preInit(savedInstanceState)
        overridePendingTransition(
            com.zentezo.zalnera.trend.R.anim.enter_righttoleft,
            com.zentezo.zalnera.trend.R.anim.no_anim
        )
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        runCatching {
            SpiderBuriedPointManager.get().reportEvent("EVENT_MOMENT_MOMENTDETAIL_EXPOSURE", JSONObject(), false)
        }
        trendId = intent.getLongExtra(keyTrendId, 0L)
        topCommentId = intent.getLongExtra(keyCommentId, 0L)
        showSoft = intent.getBooleanExtra(keyShowSoft, false)
        bindPhonePopupState = TrendBindPhonePopupState(
            popUpLocation = intent.getIntExtra(keyPopUpLocation, 0),
            consumed = savedInstanceState?.getBoolean("bind_phone_popup_consumed", false) == true
        )
    }

    /**
     * For a top-level comment, commentId defaults to sourceCommentId. A null id returns at once.
     * After the user confirms the dialog, the delete request is sent with a callback that holds
     * the source id.
     */
    internal fun handleDeleteComment(sourceCommentId: Long, commentId: Long? = sourceCommentId) {
        PPLogUtil.logFormatted("handleDeleteComment commentId=%s", commentId.toString())
        if (commentId == null) return
        var content = getString(com.zentezo.zalnera.trend.R.string.program_comments_delete_comment_dialog_title)
        var dialogContent = getString(com.zentezo.zalnera.trend.R.string.program_comments_delete_comment_dialog_content)
        var confirmCheckTxt = getString(com.zentezo.zalnera.trend.R.string.program_comments_delete_comment_dialog_confirm)
        var denyCheckTxt = getString(com.zentezo.zalnera.trend.R.string.program_comments_delete_comment_dialog_cancel)
        showCommonDialog(
            content,
            dialogContent,
            confirmCheckTxt,
            denyCheckTxt,
            {
                mCommonPresenter?.requestPPDeleteComment(
                    commentId,
                    mTrendInfo?.trendId!!,
                    DeleteCommentCallback(this, sourceCommentId)
                )
            }
        )
    }

    /**
     * Equal ids mean a top-level comment, so its row is removed. Otherwise the reply is removed
     * from the root row's list and the row is rebound. The result is false when that row has no
     * bound comment holder. For example, source 10 and comment 10 removes the row, while source 10
     * and comment 15 removes reply 15 from row 10.
     */
    internal fun doDeleteComment(position: Int, sourceCommentId: Long, commentId: Long): Boolean =
        if (sourceCommentId == commentId) {
            mAdapter?.remove(position)
            true
        } else {
            viewBinding
                .recyclerView
                .findViewHolderForAdapterPosition(position)
                ?.let {
                    (it as? TrendingCommentHolder)?.let { holder ->
                        (mAdapter?.data?.getOrNull(position) as? TrendComment)?.let { root ->
                            root.subComments?.subCommentList?.removeAll { reply -> reply.id == commentId }
                            holder.bindComment(root)
                        }
                        true
                    }
                } ?: false
        }

    /**
     * Only the comment's first image is added to favorites; the favorite report is sent even when
     * the comment has no image.
     */
    internal fun handleEmotionFav(trendComment: TrendComment) {
        trendComment
            .images
            ?.let { images ->
                images.firstOrNull()
                    ?.let { image ->
                        ViewModelProvider(this@TrendInfoActivity)[EmojiViewModel::class.java]
                            .addFavEmoji(image)
                    }
            }
        EmojiBuriedReportUtil.reportAddEmojiFromDynamic("动态评论")
    }

    /**
     * Sends logged-out users to login. Otherwise it stores the reply target in TrendCommentHelper
     * and sets the reply hint. It then scrolls by view.top plus the sub-comment bottom minus the
     * keyboard estimate: top 1500, sub-comment bottom 200 and estimate 800 scroll 900 px.
     */
    internal fun handleReplyComment(
        view: View,
        position: Int,
        commentId: Long,
        trendComment: TrendComment?,
        sourceCommentId: Long = 0L,
        subCommentView: View? = null,
        delay: Boolean = false
    ) {
        try {
            PPLogUtil.logFormatted("handleReplyComment view=%s,position=%s,commentId=%s", view, position, commentId)
            if (!LoginUserInfoUtil.isLoggedIn()) {
                hideSoftKeyboard()
                intentForLogin()
                return
            }
            if (trendComment?.user != null) {
                TrendCommentHelper.getInstance().setReplyUserId(trendComment.user?.userId ?: 0L)
                TrendCommentHelper.getInstance().setReplyUserName(trendComment.user?.name ?: "")
            }
            TrendCommentHelper.getInstance().setReplyCommentId(commentId)
            TrendCommentHelper.getInstance().setSourceCommentId(sourceCommentId)
            setReplyHint(trendComment)
            viewBinding.recyclerView.scrollBy(
                0,
                view.top + (subCommentView?.bottom ?: 0) - softKeyboardHeight
            )
            // Replies from inside a row wait 200 ms on the IO dispatcher, then open the keyboard
            // on the main thread; taps on a top-level row open it at once.
            if (delay) {
                this@TrendInfoActivity.lifecycleScope.launch(Dispatchers.IO) {
                    kotlinx.coroutines.delay(200L)
                    withContext(Dispatchers.Main) {
                        showSoftKeyboard(viewBinding.msgEditor.getEditText())
                    }
                }
            } else {
                showSoftKeyboard(viewBinding.msgEditor.getEditText())
            }
        } catch (e: Exception) {
            Logz.e(e)
        }
    }

    /**
     * Names the replied-to user in the hint when the comment has a user, otherwise shows the
     * default trend hint; either way the editor text is cleared. A null comment leaves the editor
     * unchanged.
     */
    private fun setReplyHint(trendComment: TrendComment?) {
        try {
            if (trendComment == null) {
                return
            }
            if (trendComment.user != null) {
                viewBinding.msgEditor.setHintText(
                    String.format(
                        resources.getString(com.zentezo.zalnera.trend.R.string.comments_default_reply_content),
                        trendComment.user?.name
                    )
                )
            } else {
                viewBinding.msgEditor.setHintText(resources.getString(com.zentezo.zalnera.trend.R.string.trend_editor_hint))
            }
            viewBinding.msgEditor.setEditText("", true)
        } catch (e: Exception) {
            Logz.e(e)
        }
    }

    /**
     * Shows the keyboard for the given input and switches the editor into editing mode, the
     * counterpart of hideSoftKeyboard.
     */
    internal fun showSoftKeyboard(input: EditText) {
        SoftKeyboardUtil.showSoftKeyboard(input)
        viewBinding.msgEditor.showEditingMode()
    }

    /**
     * The key constants name the intent extras that preInit, initView and onWindowFocusChanged
     * read back.
     */
    companion object {
        const val keyTrendId: String = "trend_id"
        const val keyCommentId: String = "comment_id"
        const val keyShowSoft: String = "keyShowSoft"
        const val keyEffectInfo: String = "effectInfo"
        const val keyPopUpLocation: String = "pop_up_location"

        /**
         * Convenience overload that starts the screen with popUpLocation 0.
         */
        @JvmStatic
        fun start(
            context: Context,
            trendId: Long,
            topCommentId: Long,
            showSoft: Boolean,
            effectInfo: CommonEffectInfo? = null
        ) {
            start(context, trendId, topCommentId, showSoft, effectInfo, 0)
        }

        /**
         * A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; every argument
         * goes into an extra under its companion key.
         */
        @JvmStatic
        fun start(
            context: Context,
            trendId: Long,
            topCommentId: Long,
            showSoft: Boolean,
            effectInfo: CommonEffectInfo?,
            popUpLocation: Int
        ) {
            val builder =
                IntentBuilder(
                    context,
                    TrendInfoActivity::class.java
                )
            if (context !is Activity) {
                builder.withFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            builder.withExtra(keyTrendId, trendId)
            builder.withExtra(keyCommentId, topCommentId)
            builder.withExtra(keyShowSoft, showSoft)
            builder.withExtra(keyEffectInfo, effectInfo)
            builder.withExtra(keyPopUpLocation, popUpLocation)
            context.startActivity(builder.build())
        }

        /**
         * Scroll request for the next comment response: enable turns it on, and a positive
         * commentId picks a comment, while 0 means the first row after the trend.
         */
        data class ScrollToTopInfo(
            var enable: Boolean = false,
            var commentId: Long = 0L
        )
    }
}
