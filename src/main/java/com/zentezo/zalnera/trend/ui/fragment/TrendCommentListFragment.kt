/*
 * Shows a bottom-anchored dialog that lists the comments of one trend and has an emoji-capable
 * composer at the bottom for new comments and replies. The show() companion puts the arguments
 * into a Bundle, and the lazy properties read them back. initData registers LiveData observers and
 * requests page 1 and the quick comments. onCommentsChanged then fills the adapter, toggles
 * load-more and scrolls to a pinned or newly sent comment. The reply target lives in the
 * TrendCommentHelper singleton: handleReplyComment writes it, the send lambda reads it, and
 * scrolling or text edits clear it. SendCommentPresenter reports each send back through the three
 * ISendCommentComponent.IView callbacks.
 */
package com.zentezo.zalnera.trend.ui.fragment

import com.zentezo.zalnera.trend.listeners.OnCommentMoreDialogClickListener
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.bean.TrendCommentEmpty
import com.zentezo.zalnera.trend.bean.TrendQuickCommentBean
import com.zentezo.zalnera.trend.common.buriedPoint.UseTrendBuriedPointServiceProvider
import com.zentezo.zalnera.trend.databinding.TrendFragmentCommentListBinding
import com.zentezo.zalnera.trend.holders.TrendingCommentHolder
import com.zentezo.zalnera.trend.mvvm.component.ISocialCommon
import com.zentezo.zalnera.trend.mvvm.component.ISendCommentComponent
import com.zentezo.zalnera.trend.mvvm.viewmodel.CommonPresenter
import com.zentezo.zalnera.trend.mvvm.viewmodel.LikeOperationPresenter
import com.zentezo.zalnera.trend.mvvm.viewmodel.SendCommentPresenter
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendCommentListViewModel
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendQuickCommentViewModel
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendSubCommentsViewModel
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zentezo.zalnera.trend.ui.provider.TrendCommentEmptyProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingCommentProvider
import com.zentezo.zalnera.trend.ui.provider.TrendingHomeEndProvider
import com.zentezo.zalnera.trend.ui.view.TrendCommentItemView
import com.zentezo.zalnera.trend.utils.TrendCommentHelper
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setScrollStateChangedLiveData
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.emotion.mvvm.EmojiViewModel
import com.zalnera.common.emotion.utils.EmojiBuriedReportUtil
import com.zalnera.common.emotion.utils.isNetImage
import com.zalnera.common.emotion.utils.upload
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.NumberUtil
import com.zalnera.common.utils.PPReportUtil
import com.zalnera.component.ui.dialog.showCommonDialog
import com.dorvinia.cylavik.common.base.models.bean.HomeEndItemModel
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Implements ISendCommentComponent.IView so the SendCommentPresenter built with this fragment can
 * report send results back to it. vb is only assigned in bindView, so every method that touches
 * vb, including the softKeyboardHeight lazy, must not run before bindView.
 */
class TrendCommentListFragment : BaseDialogFragment(), ISendCommentComponent.IView {

    /**
     * ViewModelProvider(this) scopes these ViewModels to the fragment itself, not to the host
     * activity, so each dialog instance gets its own list state. Each one is created on first
     * access.
     */
    private val viewModel: TrendCommentListViewModel by lazy {
        MethodTracer.i(38135)
        ViewModelProvider(this).get(TrendCommentListViewModel::class.java).also {
            MethodTracer.o(38135)
        }
    }

    private val quickCommentViewModel: TrendQuickCommentViewModel by lazy {
        MethodTracer.i(38118)
        ViewModelProvider(this).get(TrendQuickCommentViewModel::class.java).also {
            MethodTracer.o(38118)
        }
    }

    internal val subCommentsViewModel: TrendSubCommentsViewModel by lazy {
        MethodTracer.i(38127)
        ViewModelProvider(this).get(TrendSubCommentsViewModel::class.java).also {
            MethodTracer.o(38127)
        }
    }

    //动态 id
    internal val trendId: Long by lazy {
        MethodTracer.i(38131)
        (arguments?.getLong("key_trend_id") ?: 0L).also {
            MethodTracer.o(38131)
        }
    }

    //动态发表者ID
    internal val userId by lazy {
        MethodTracer.i(38133)
        (arguments?.getLong("key_user_id") ?: 0L).also {
            MethodTracer.o(38133)
        }
    }

    /**
     * 置顶评论 ID
     */
    private val topCommentId: Long by lazy {
        MethodTracer.i(38129)
        (arguments?.getLong("key_top_comment_id") ?: 0L).also {
            MethodTracer.o(38129)
        }
    }

    /**
     * 点击评论操作，4 直接弹出评论框
     */
    private val jumpAction: Int by lazy {
        MethodTracer.i(38106)
        (arguments?.getInt("key_jump_action") ?: 0).also {
            MethodTracer.o(38106)
        }
    }

    /**
     * Bundle.getString returns null for a missing key, so the "其他" fallback applies both with no
     * arguments and with no key. Only the dialog-show report reads it.
     */
    private val pageSource by lazy {
        MethodTracer.i(38116)
        (arguments?.getString("key_page_source") ?: "其他").also {
            MethodTracer.o(38116)
        }
    }

    /**
     * getInt yields 0 for a missing key; 1 is used only when arguments itself is null. The value 2
     * switches the send-success report path, and the value is also handed to the empty-state
     * provider.
     */
    private val pageCode by lazy {
        MethodTracer.i(38114)
        (arguments?.getInt("key_page_code") ?: 1).also {
            MethodTracer.o(38114)
        }
    }

    /**
     * Null until initRecyclerView runs; onCommentsChanged returns early while it is null.
     */
    internal var adapter: LzMultipleItemAdapter<ItemBean>? = null
    internal lateinit var vb: TrendFragmentCommentListBinding

    // P层
    internal val likePresenter: LikeOperationPresenter by lazy {
        LikeOperationPresenter()
    }

    private val commonPresenter: CommonPresenter by lazy {
        CommonPresenter()
    }

    /**
     * Constructed with this fragment as its view, so its results arrive in onSendCommentSuccessed,
     * onSendCommentFail or onSendException.
     */
    private val sendCommentPresenter: SendCommentPresenter by lazy {
        MethodTracer.i(38123)
        SendCommentPresenter(this).also {
            MethodTracer.o(38123)
        }
    }

    //用于判断是否是首次加载请求
    private var highlightPending = true

    /**
     * Armed by onSendCommentSuccessed when a full reload is needed. The next onCommentsChanged
     * consumes it and resets it to enable=false, commentId=0.
     */
    private val scrollToTopInfo = TrendInfoActivity.Companion.ScrollToTopInfo()

    //软键盘高度
    private val softKeyboardHeight: Int by lazy {
        MethodTracer.i(38125)
        (ViewUtils.getScreenHeight(vb.root.context) / 3).also {
            MethodTracer.o(38125)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.trend_fragment_comment_list
    }

    /**
     * 请求发送评论成功回调
     */
    override fun onSendCommentSuccessed(commentId: Long, comment: TrendComment) {
        MethodTracer.i(38179)
        // pageCode 2 reports through trackCommentResult; every other code sends the spider event.
        // runCatching keeps a reporting failure from skipping the dialog dismissal and the editor
        // reset below.
        if (pageCode == 2) {
            UseTrendBuriedPointServiceProvider.get().trackCommentResult(
                workUserId = userId,
                trendId = trendId,
                content = comment.content.orEmpty(),
                manuscriptId = comment.id,
                isSuccess = true
            )
        } else {
            val map = mapOf(
                "toUserId" to userId.toString(),
                "momentId" to trendId.toString()
            )
            runCatching {
                SpiderBuriedPointManager.get().reportEvent(
                    "EVENT_MOMENT_MOMENTDETAIL_COMMENT_SEND_CLICK",
                    JSONObject(map),
                    true
                )
            }
        }
        // Closes the progress dialog opened by the send lambda before it called the presenter.
        getBaseActivity()?.dismissProgressDialog()
        vb.emojiMsgEditor.reset()
        ShowUtils.showToastIfNotEmpty(
            context,
            getString(R.string.social_trendInfo_send_comment_success)
        )
        // Returns -1 both for commentId <= 0 and for an id that is not loaded yet.
        val findPosition = findCommentPosition(commentId)
        if (findPosition != -1) {
            // Returns null when the row is not laid out (scrolled off screen), which falls through
            // to the full reload.
            val findViewHolderForAdapterPosition =
                vb.rvCommentList.findViewHolderForAdapterPosition(findPosition)
            if (findViewHolderForAdapterPosition is TrendingCommentHolder) {
                findViewHolderForAdapterPosition.bindComment(comment)
                // The count is only bumped locally here; the reload path below takes the count
                // from the ViewModel's fresh data instead.
                val commentCount = viewModel.commentCountPlus()
                vb.commentCount.text = "${
                    NumberUtil.formatCount(
                        commentCount,
                        1,
                        10000
                    )
                }条评论"
                MethodTracer.o(38179)
                return
            }
        }
        // Fresh type 1 is used here and in initData, and the load-more listener passes 2;
        // onCommentsChanged replaces the data when getFreshType() is 1 and appends otherwise.
        viewModel.requestTrendCommentList(trendId, 1, topCommentId)
        scrollToTopInfo.enable = true
        // The sent comment's id; onCommentsChanged scrolls to it only if it is >= 0 and found in
        // the reloaded page.
        scrollToTopInfo.commentId = comment.id
        MethodTracer.o(38179)
    }

    /**
     * 请求发送评论失败回调
     */
    override fun onSendCommentFail(commentContent: String?) {
        MethodTracer.i(38180)
        getBaseActivity()?.dismissProgressDialog()
        UseTrendBuriedPointServiceProvider.get().trackCommentResult(
            workUserId = userId,
            trendId = trendId,
            content = commentContent.orEmpty(),
            manuscriptId = 0,
            isSuccess = false
        )
        MethodTracer.o(38180)
    }

    /**
     * Same handling as onSendCommentFail. The send lambda also calls it with "" when building the
     * request throws, so the progress dialog never stays open.
     */
    override fun onSendException(commentContent: String?) {
        MethodTracer.i(38181)
        getBaseActivity()?.dismissProgressDialog()
        UseTrendBuriedPointServiceProvider.get().trackCommentResult(
            workUserId = userId,
            trendId = trendId,
            content = commentContent.orEmpty(),
            manuscriptId = 0,
            isSuccess = false
        )
        MethodTracer.o(38181)
    }

    /**
     * Returns null when the fragment is detached; the cast assumes the host is a BaseActivity.
     */
    private fun getBaseActivity(): BaseActivity? {
        MethodTracer.i(38149)
        return (activity as BaseActivity?).also {
            MethodTracer.o(38149)
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onStart() {
        MethodTracer.i(38152)
        super.onStart()
        // ADJUST_RESIZE makes the dialog window shrink when the soft keyboard opens, which keeps
        // the bottom composer visible above it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        MethodTracer.o(38152)
    }

    override fun getDialogHeight(): Int {
        MethodTracer.i(38150)
        return getDefaultDialogHeight().also {
            MethodTracer.o(38150)
        }
    }

    override fun getDialogWidth(): Int {
        MethodTracer.i(38151)
        // Width is derived from the screen height: a 2400 px tall screen gives (2400 *
        // 0.80).toInt() = 1920.
        return (ViewUtils.getScreenHeight(context) * 0.80f).toInt().also {
            MethodTracer.o(38151)
        }
    }

    override fun initView(view: View) {
        MethodTracer.i(38154)
        // The RecyclerView is set up first because initEmojiView binds the editor to
        // vb.rvCommentList.
        initRecyclerView()
        initEmojiView()
        when (jumpAction) {
            1 -> {
                vb.emojiMsgEditor.clickLeftAction()
            }

            2 -> {
                vb.emojiMsgEditor.clickMiddleAction()
            }

            3 -> {
                vb.emojiMsgEditor.clickRightAction()
            }

            // Clears any reply target left in the singleton so the opened keyboard writes a
            // top-level comment.
            4 -> {//点击评论框，直接弹出键盘
                TrendCommentHelper.getInstance().replyUserId = 0
                TrendCommentHelper.getInstance().replyCommentId = 0
                TrendCommentHelper.getInstance().replyTrendId = 0
                showKeyboardFor(vb.emojiMsgEditor.editText)
            }
        }
        MethodTracer.o(38154)
    }

    override fun bindView(view: View) {
        MethodTracer.i(38153)
        super.bindView(view)
        // Assigned only after super.bindView; from here on vb is usable by initView, initData and
        // initListener.
        vb = TrendFragmentCommentListBinding.bind(view)
        UseTrendBuriedPointServiceProvider.get().trackMusicCommentDialogShow(
            workUserId = userId,
            trendId = trendId,
            source = pageSource
        )
        MethodTracer.o(38153)
    }

    /**
     * The observers use the fragment as lifecycle owner, so results are delivered only while it is
     * started. LiveData also re-delivers the latest value on activation.
     */
    override fun initData() {
        MethodTracer.i(38156)
        onObserver()
        viewModel.requestTrendCommentList(trendId, 1, topCommentId)
        quickCommentViewModel.requestQuickComments()
        MethodTracer.o(38156)
    }

    override fun initListener() {
        MethodTracer.i(38155)
        vb.btnClose.click {
            // dismissAllowingStateLoss avoids an exception if the click lands after the state has
            // been saved.
            dismissAllowingStateLoss()
        }
        MethodTracer.o(38155)
    }

    private fun onObserver() {
        MethodTracer.i(38157)
        viewModel.getCommentListLiveData().observe(
            this,
            Observer { trendComments -> onCommentsChanged(trendComments) }
        )
        quickCommentViewModel.trendQuickCommentsLiveData.observe(
            this,
            Observer { quickComments -> onQuickCommentsChanged(quickComments) }
        )
        MethodTracer.o(38157)
    }

    /**
     * With fresh type 1 and an empty or null list, the rows become a single TrendCommentEmpty
     * placeholder and the method returns early. In that case load-more is not toggled, no scroll
     * happens and highlightPending stays true. A load-more page that is null appends nothing but
     * still updates load-more and the end marker.
     */
    private fun onCommentsChanged(trendComments: List<TrendComment>?) {
        MethodTracer.i(38110)
        // The header count is refreshed on every delivery, even when the adapter is missing or the
        // list is empty.
        vb.commentCount.text = "${
            NumberUtil.formatCount(
                viewModelOf(this).getCommentCount(),
                1,
                10000
            )
        }条评论"
        val localAdapter = adapterOf(this)
        if (localAdapter == null) {
            MethodTracer.o(38110)
            return
        }
        if (viewModelOf(this).getFreshType() == 1) {
            if (trendComments.isNullOrEmpty()) {
                adapterOf(this)?.run {
                    setNewData(arrayListOf<ItemBean>(TrendCommentEmpty()))
                }
                MethodTracer.o(38110)
                return
            }
            localAdapter.setNewData(trendComments)
        } else {
            trendComments?.let { localAdapter.addData(it) }
        }
        // Load-more stays enabled until the ViewModel reports the last page.
        localAdapter.setEnableLoadMore(!viewModelOf(this).isLastPage())
        // The end marker is added only when more than 3 items exist. For example, 2 comments give
        // itemCount 2 and no marker, while 4 comments get one.
        if (viewModelOf(this).isLastPage() && localAdapter.itemCount > 3) { //已到最后一页底部,显示无更多评论.
            localAdapter.addData(HomeEndItemModel())
        }
        //首次加载时定位到置顶评论
        if (needsHighlight(this) && topCommentIdOf(this) != -1L) {
            //滚动到定位评论
            onScrollAndHighlight(
                this,
                viewModelOf(this).getSourceTopCommentId(),
                topCommentIdOf(this)
            )
        } else if (scrollToTopInfoOf(this).enable && localAdapter.itemCount > 1) {
            //滚动到定位评论
            val scrollCommentId = scrollToTopInfoOf(this).commentId
            // After a successful send, commentId is the new comment's id. scrollAndHighlight then
            // does nothing when that id is not on the reloaded page, because findCommentPosition
            // returns -1. Only a negative id takes the scroll-to-position-1 branch.
            if (scrollCommentId >= 0) {
                scrollAndHighlight(scrollCommentId)
            } else {
                bindingOf(this).rvCommentList.scrollToPosition(1)
            }
        }
        // Both flags are reset after every non-empty delivery, so the pinned jump and the
        // post-send scroll each fire at most once.
        setHighlightPending(this, false)
        scrollToTopInfoOf(this).apply {
            enable = false
            commentId = 0
        }
        MethodTracer.o(38110)
    }

    private fun onQuickCommentsChanged(quickComments: List<TrendQuickCommentBean>?) {
        MethodTracer.i(38112)
        // The quick comments are passed to the editor along with the trend id.
        bindingOf(this).emojiMsgEditor.setQuickComments(quickComments, trendIdOf(this))
        MethodTracer.o(38112)
    }

    /// 回复列表

    private fun initRecyclerView() {
        MethodTracer.i(38158)
        (vb.rvCommentList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Rows change height as sub-comments expand, so the RecyclerView must not assume a fixed
        // size.
        vb.rvCommentList.setHasFixedSize(false)
        //监听滚动状态，退出编辑模式。
        vb.rvCommentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            /**
             * 滚动状态
             * 没有滚动 [SCROLL_STATE_IDLE]
             * 手指拖拽中 [SCROLL_STATE_DRAGGING]
             * 手指松开之后一直滚动 [RecyclerView.SCROLL_STATE_SETTLING]
             */
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                MethodTracer.i(38088)
                super.onScrollStateChanged(recyclerView, newState)
                // Starting a drag cancels a pending reply: with a reply user set, the editor is
                // cleared and all three reply ids are reset. Otherwise only the editor's display
                // text is refreshed.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (TrendCommentHelper.getInstance().replyUserId > 0) {
                        onClearEditor(this@TrendCommentListFragment)
                        TrendCommentHelper.getInstance().replyUserId = 0
                        TrendCommentHelper.getInstance().replyCommentId = 0
                        TrendCommentHelper.getInstance().replyTrendId = 0
                    } else {
                        bindingOf(this@TrendCommentListFragment).emojiMsgEditor.updateDisplayText()
                    }
                }
                MethodTracer.o(38088)
            }
        })
        vb.rvCommentList.setScrollStateChangedLiveData()
        // The three providers render the end-of-list marker, the empty placeholder (which depends
        // on pageCode) and the comment rows.
        adapter = LzMultipleItemAdapter<ItemBean>(
            vb.rvCommentList,
            TrendingHomeEndProvider(),
            TrendCommentEmptyProvider(pageCode),
            TrendingCommentProvider({ trendCommentItemView ->
                MethodTracer.i(38104)
                // Each comment item view is given listeners that route reply and delete actions
                // from inside the row back into this fragment.
                trendCommentItemView.trendCommentItemListener = trendCommentItemListenerOf(this)
                trendCommentItemView.onCommentItemListener = TrendCommentItemListener(this)
                MethodTracer.o(38104)
            })
        ).apply {
            setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View,
                    i: Int
                ) {
                    MethodTracer.i(38089)
                    // The position indexes adapter data, so taps on the placeholder or the end
                    // marker are not TrendComment and are ignored.
                    val item = adapterOf(this@TrendCommentListFragment)?.data?.getOrNull(i)
                    if (item !is TrendComment) {
                        MethodTracer.o(38089)
                        return
                    }
                    // A tap on a row replies to that comment with sourceCommentId 0, so
                    // replyTrendId becomes 0 and the send lambda later uses the parent id as the
                    // top parent.
                    handleReplyComment(view, i, item.id, item)
                    MethodTracer.o(38089)
                }

            })
            // A long press on a comment opens the more-actions dialog through SafeDialog.
            // Returning true consumes the event, so no item click follows.
            setOnItemLongClickListener { _, view, position ->
                MethodTracer.i(38182)
                val data = this@TrendCommentListFragment.adapter?.data?.getOrNull(position)
                if (data is TrendComment) {
                    val dialog = TrendCommentHelper.getInstance().buildCommentMoreDialog(
                        context,
                        this@TrendCommentListFragment.userId,
                        data,
                        commentMoreDialogListener(this@TrendCommentListFragment, view, position, data)
                    )
                    SafeDialog(getBaseActivity(), dialog).showSafely()
                }
                MethodTracer.o(38182)
                true
            }
            setEnableLoadMore(true)
            saveViewHolder(true)
            // Each load-more asks for fresh type 2, which onCommentsChanged appends after the
            // existing rows.
            setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                MethodTracer.i(38183)
                viewModel.requestTrendCommentList(trendId, 2, topCommentId)
                MethodTracer.o(38183)
            }, vb.rvCommentList)
        }
        vb.rvCommentList.adapter = adapter
        MethodTracer.o(38158)
    }

    /**
     * Replies started inside a row open the keyboard at once (delayed=false). Deletes pass the
     * top-level row id together with the id to remove.
     */
    private fun trendCommentItemListenerOf(fragment: TrendCommentListFragment) =
        object : TrendCommentItemView.TrendCommentItemListener {
            override fun onReplyComment(
                view: View,
                position: Int,
                comment: TrendComment,
                sourceCommentId: Long,
                subCommentView: View?
            ) {
                onReplyComment(
                    fragment,
                    view,
                    position,
                    comment.id,
                    comment,
                    sourceCommentId,
                    subCommentView,
                    false
                )
            }

            override fun onDeleteComment(sourceCommentId: Long, commentId: Long?) {
                onDeleteComment(fragment, sourceCommentId, commentId)
            }
        }

    /**
     * Reply from this menu uses delayed=true, so the keyboard is shown 200 ms later. Delete passes
     * comment.id as both source and target, so a successful delete that returns the same id
     * removes the whole row.
     */
    private fun commentMoreDialogListener(
        fragment: TrendCommentListFragment,
        view: View,
        position: Int,
        comment: TrendComment
    ) = object : OnCommentMoreDialogClickListener {
        override fun onReplyClick() {
            onReplyComment(fragment, view, position, comment.id, comment, 0, null, true)
        }

        override fun onDeleteClick() {
            fragment.handleDeleteComment(comment.id)
        }

        override fun onReportClick() {
            onReportComment(fragment, comment.id, comment)
        }

        override fun onEmotionFavClick() {
            onAddFavEmoji(fragment, comment)
        }
    }

    /**
     * Wires the composer: it binds the editor to the list, watches edits for reply-prefix and @
     * handling, and installs the click and send lambdas.
     */
    private fun TrendCommentListFragment.initEmojiView() {
        MethodTracer.i(38159)
        vb.emojiMsgEditor.editText.isFocusable = false
        vb.emojiMsgEditor.editText.isFocusableInTouchMode = true
        vb.emojiMsgEditor.bindRecyclerView(vb.rvCommentList)
        vb.emojiMsgEditor.hideLeftWords()
        vb.emojiMsgEditor.setOnEditTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                MethodTracer.i(38081)
                MethodTracer.o(38081)
            }

            // If the reply prefix has been edited away, the editor is reset when nothing else is
            // left or refilled with the leftover text. The reply user and comment ids are then
            // dropped, but replyTrendId is kept.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                MethodTracer.i(38082)
                try {
                    val inputText = charSequence.toString()
                    if (TrendCommentHelper.getInstance().isReplyPrefixMissing(inputText)) {
                        inputText.also {
                            val replyContent =
                                TrendCommentHelper.getInstance().getReplyContent(it)
                            if (TextUtils.isEmptyOrNull(replyContent)) {
                                onClearEditor(this@TrendCommentListFragment)
                            } else {
                                this@TrendCommentListFragment.setReplyContent(
                                    replyContent!!
                                )
                            }
                            TrendCommentHelper.getInstance().replyUserId = 0
                            TrendCommentHelper.getInstance().replyCommentId = 0
                        }

                    }
                    // The send button state is based on the text without the reply prefix, so a
                    // bare prefix does not count as content.
                    val realContent =
                        TrendCommentHelper.getInstance().stripReplyPrefix(inputText)
                    bindingOf(this@TrendCommentListFragment).emojiMsgEditor.updateSendState(realContent)
                    //是否是@
                    if (count == 1) {
                        charSequence.getOrNull(start)?.let {
                            if (it == '@') {
                                bindingOf(this@TrendCommentListFragment).emojiMsgEditor.openFriendSelector(
                                    start
                                )
                            }
                        }
                    }
                } catch (exp: Exception) {
                    Logz.e(exp)
                }
                MethodTracer.o(38082)
            }

            override fun afterTextChanged(editable: Editable) {
                MethodTracer.i(38083)
                MethodTracer.o(38083)
            }

        })
        // The second argument is the editor click handler: for a logged-out user it collapses the
        // editor and keyboard. The third argument is the send handler.
        vb.emojiMsgEditor.setListeners(
            trendId,
            { view ->
                MethodTracer.i(38184)
                CobraClickReport.startTrace(view)
                if (!LoginUserInfoUtil.isLoggedIn()) {
                    hideEditorAndKeyboard()
                }
                CobraClickReport.reportSafely(0)
                MethodTracer.o(38184)
            },
            { contentCS, bizImage, atUsers, msgType ->
                MethodTracer.i(38185)
                try {
                    PPLogUtil.logFormatted("onSend msg=%s", contentCS)

                    // A negative leftWordsCount means the text is over the length limit. The send
                    // stops before the progress dialog is shown, so there is nothing to dismiss.
                    if (vb.emojiMsgEditor.editText.leftWordsCount < 0) {
                        ShowUtils.showToastIfNotEmpty(
                            vb.root.context,
                            getString(
                                R.string.trend_comment_max_length_toast
                            )
                        )
                        MethodTracer.o(38185)
                        return@setListeners
                    }
                    var parentId: Long? = null
                    val atUserList =
                        ArrayList<ZalneRaBusiness.structPPAtUser>()
                    var content: String? = null
                    // replyTrendId holds the sourceCommentId from handleReplyComment, i.e. the
                    // top-level row when replying inside sub-comments.
                    var topParentId = TrendCommentHelper.getInstance().replyTrendId
                    try {
                        // When contentCS is null, content stays null and the empty check is
                        // skipped.
                        if (contentCS != null) {
                            //剔除 @信息
                            content =
                                TrendCommentHelper.getInstance().stripReplyPrefix(
                                    contentCS.toString()
                                )
                            // A comment with only an image is allowed; only empty text together
                            // with no image is rejected.
                            if (TextUtils.isEmptyOrNull(content) && bizImage == null) {
                                ShowUtils.showToastIfNotEmpty(
                                    vb.root.context,
                                    getString(R.string.input_content_empty)
                                )
                                MethodTracer.o(38185)
                                return@setListeners
                            }
                        }
                        // The replied-to user is always sent as the first @ entry, separate from
                        // any @ mentions typed in the editor.
                        if (TrendCommentHelper.getInstance().replyUserId > 0) {
                            atUserList.add(
                                ZalneRaBusiness.structPPAtUser.newBuilder().run {
                                    setUserId(TrendCommentHelper.getInstance().replyUserId)
                                    setName(TrendCommentHelper.getInstance().replyUserName)
                                    build()
                                }
                            )
                        }
                        if (TrendCommentHelper.getInstance().replyCommentId > 0) {
                            //如果是评论
                            parentId = TrendCommentHelper.getInstance().replyCommentId
                        }
                    } catch (exp: Throwable) {
                        Logz.e(exp)
                    }
                    // Stays open until one of the three IView callbacks dismisses it, including
                    // during an image upload.
                    getBaseActivity()?.showProgressDialog("", true, null)
                    var commentType = SendCommentPresenter.COMMENT_TYPE_TREND
                    // The comment type follows the reply user, not the parent id. Example: tapping
                    // row 55 gives replyCommentId 55 and replyTrendId 0, so parentId is 55 and
                    // topParentId becomes 55. Replying inside row 10 to sub-comment 11 keeps
                    // topParentId at 10 with parentId 11.
                    if (atUserList.isNotEmpty()) {
                        //有@对象时为子评论
                        commentType = SendCommentPresenter.COMMENT_TYPE_COMMENT
                        if (topParentId == 0L) {
                            topParentId = parentId ?: 0L
                        }
                    }
                    var atUsers1: ArrayList<ZalneRaBusiness.structPPAtUser>? = null
                    // Mentions typed in the editor are converted to request structs, and a null
                    // user id becomes 0.
                    if (atUsers != null) {
                        atUsers1 = ArrayList(atUsers.size)
                        for (user in atUsers) {
                            val item = ZalneRaBusiness.structPPAtUser.newBuilder().also {
                                it.setUserId(user.id ?: 0L)
                                it.setName(user.name)
                            }.build()
                            atUsers1.add(item)
                        }
                    }
                    // A local picture (bizType 0, not a network URL, msgType not 1) is uploaded
                    // first and sent from the upload callback. The other values are captured now,
                    // so later edits to the editor do not change this request.
                    if (msgType != 1 && bizImage != null && bizImage.getBizType() == 0 && !isNetImage(bizImage.getBizImage())) {
                        //本地图片先上传再发送
                        upload(
                            bizImage.getBizImage(),
                            "pptrend"
                        ) { _, imageUrl ->
                            // The picked image is a DetailImage; its url becomes the uploaded one.
                            (bizImage as? DetailImage)?.url = imageUrl
                            sendPresenterOf(this@TrendCommentListFragment).requestPPSendComment(
                                trendIdOf(this@TrendCommentListFragment),
                                commentType,
                                parentId,
                                atUserList,
                                content,
                                topParentId,
                                bizImage,
                                atUsers1,
                                msgType
                            )
                        }
                    } else {
                        sendCommentPresenter.requestPPSendComment(
                            trendId,
                            commentType,
                            parentId,
                            atUserList,
                            content,
                            topParentId,
                            bizImage,
                            atUsers1,
                            msgType
                        )
                    }
                    // The emoji panel is hidden as soon as the request is made, without waiting
                    // for its result.
                    vb.emojiMsgEditor.hideEmojiPanel()
                } catch (exp: Exception) {
                    Logz.e(exp)
                    // Reports the failure and dismisses any progress dialog already shown.
                    onSendException("")
                }
                MethodTracer.o(38185)
            }
        )
        MethodTracer.o(38159)
    }

    /**
     * Restores the default hint and clears the typed text, currentReplyDefaultStr and the extra
     * byte count. It does not touch the reply ids; the callers clear those themselves.
     */
    private fun TrendCommentListFragment.resetEditor() {
        MethodTracer.i(38160)
        try {
            vb.emojiMsgEditor.reset()
            vb.emojiMsgEditor.editText.hint =
                resources.getString(R.string.program_comments_hint)
            TrendCommentHelper.getInstance().currentReplyDefaultStr = ""
            vb.emojiMsgEditor.editText.setExtraBytes(0)
        } catch (exp: Exception) {
            Logz.e(exp)
        }
        MethodTracer.o(38160)
    }

    /**
     * -1 is rejected here, and ids <= 0 fail inside findCommentPosition. The highlight runs 50 ms
     * after the scroll starts, so the holder at the target index has time to be laid out before
     * showTopComment is called.
     */
    private fun TrendCommentListFragment.scrollAndHighlight(
        sourceTopCommentId: Long,
        highlightCommentId: Long = sourceTopCommentId
    ) {
        MethodTracer.i(38166)
        if (sourceTopCommentId == -1L) {
            MethodTracer.o(38166)
            return
        }
        val index = findCommentPosition(sourceTopCommentId)
        if (index != -1) {
            scrollToCommentPosition(index)
            vb.rvCommentList.postDelayed({
                MethodTracer.i(38186)
                highlightCommentAt(vb.rvCommentList, index, highlightCommentId)
                MethodTracer.o(38186)
            }, 50L)
        }
        MethodTracer.o(38166)
    }

    /**
     * A linear scan over adapter data that returns the first TrendComment with a matching id.
     * Because forEachIndexed is inline, the return inside it exits this function. Example: data
     * [c1(id 5), c2(id 9)] with id 9 gives 1.
     */
    private fun TrendCommentListFragment.findCommentPosition(sourceTopCommentId: Long): Int {
        MethodTracer.i(38169)
        if (sourceTopCommentId <= 0L) {
            MethodTracer.o(38169)
            return -1
        }
        adapterOf(this)?.data?.forEachIndexed { index, commentItem ->
            if (commentItem is TrendComment && commentItem.id == sourceTopCommentId) {
                MethodTracer.o(38169)
                return index
            }
        }
        MethodTracer.o(38169)
        return -1
    }

    /**
     * If the row is laid out, the list smooth-scrolls by the row's top offset so it lands at the
     * top. Otherwise it jumps to the index and retries on the next frame, once the holder can be
     * found.
     */
    private fun TrendCommentListFragment.scrollToCommentPosition(index: Int) {
        MethodTracer.i(38168)
        var availableViewHolder: RecyclerView.ViewHolder? = null
        val rv = vb.rvCommentList
        val holder = rv.findViewHolderForAdapterPosition(index)
        if (holder != null) {
            rv.smoothScrollBy(0, holder.itemView.top)
            availableViewHolder = holder
        }
        if (availableViewHolder == null) {
            rv.scrollToPosition(index)
            rv.post {
                MethodTracer.i(38187)
                scrollToCommentPosition(index)
                MethodTracer.o(38187)
            }
        }
        MethodTracer.o(38168)
    }

    /**
     * Only comment rows can be highlighted; any other holder type, or none, is ignored.
     */
    private fun TrendCommentListFragment.highlightCommentAt(
        rv: RecyclerView,
        index: Int,
        highlightCommentId: Long
    ) {
        MethodTracer.i(38170)
        val holder = rv.findViewHolderForAdapterPosition(index)
        if (holder is TrendingCommentHolder) {
            holder.showTopComment(highlightCommentId)
        }
        MethodTracer.o(38170)
    }

    /**
     * Equal ids remove the whole row from the adapter. Otherwise an on-screen
     * TrendingCommentHolder is told to show the change for targetCommentId. The result is false
     * when the row is off screen and nothing was changed.
     */
    private fun TrendCommentListFragment.removeOrUpdateComment(
        index: Int,
        sourceCommentId: Long,
        targetCommentId: Long
    ): Boolean {
        MethodTracer.i(38171)
        if (sourceCommentId == targetCommentId) {
            adapterOf(this)?.remove(index)
            MethodTracer.o(38171)
            return true
        }
        val viewHolder =
            vb.rvCommentList.findViewHolderForAdapterPosition(index)
        val holder = (viewHolder as? TrendingCommentHolder)
        if (holder != null) {
            holder.showCommentById(targetCommentId)
            MethodTracer.o(38171)
            return true
        }
        MethodTracer.o(38171)
        return false
    }

    /**
     * 隐藏编辑界面及软键盘
     */
    private fun TrendCommentListFragment.hideEditorAndKeyboard() {
        MethodTracer.i(38177)
        SoftKeyboardUtil.hideSoftKeyboard(getBaseActivity())
        vb.emojiMsgEditor.showPreview()
        MethodTracer.o(38177)
    }

    /**
     * Converts the text through the social module's expression conversion before putting it back
     * in the editor, and clears the reply default string and the extra byte count first.
     */
    private fun TrendCommentListFragment.fillReplyInput(replyContent: String) {
        MethodTracer.i(38161)
        try {
            TrendCommentHelper.getInstance().currentReplyDefaultStr = ""
            vb.emojiMsgEditor.editText.setExtraBytes(0)
            val finalContent =
                ModuleServiceUtil.SocialService.socialModuleService.getExpressionString(
                    replyContent
                ).toString()
            vb.emojiMsgEditor.setHintText(
                resources.getString(R.string.trend_editor_hint)
            )
            vb.emojiMsgEditor.setEditText(finalContent, true)
        } catch (exp: Exception) {
            Logz.e(exp)
        }
        MethodTracer.o(38161)
    }

    /**
     * Only the comment's first image is added to favourites, through an EmojiViewModel scoped to
     * this fragment. The report is sent even when the comment has no images.
     */
    private fun TrendCommentListFragment.addFavEmoji(comment: TrendComment) {
        MethodTracer.i(38162)
        comment.images?.firstOrNull()?.let { image ->
            ViewModelProvider(this)[EmojiViewModel::class.java].addFavEmoji(
                image
            )
        }
        EmojiBuriedReportUtil.reportAddEmojiFromDynamic("动态评论")
        MethodTracer.o(38162)
    }

    /**
     * A null commentId aborts before any dialog. The deletion runs only after the user confirms.
     * On success the row is found by sourceCommentId and updated using the id from the callback:
     * for row 30, getting back 30 removes it, while getting back 31 makes the row show the change
     * for 31. A failure changes nothing.
     */
    private fun TrendCommentListFragment.handleDeleteComment(
        sourceCommentId: Long,
        commentId: Long? = sourceCommentId
    ) {
        MethodTracer.i(38164)
        PPLogUtil.logFormatted("handleDeleteComment commentId=%s", commentId.toString())
        if (commentId == null) {
            MethodTracer.o(38164)
            return
        }
        (activity as BaseActivity?)?.let {
            it.showCommonDialog(
                getString(R.string.program_comments_delete_comment_dialog_title),
                getString(R.string.program_comments_delete_comment_dialog_content),
                getString(R.string.program_comments_delete_comment_dialog_confirm),
                getString(R.string.program_comments_delete_comment_dialog_cancel),
                {
                    MethodTracer.i(38071)
                    commonPresenterOf(this).requestPPDeleteComment(
                        commentId,
                        trendIdOf(this),
                        object :
                            ISocialCommon.OnDelectCommentCallBack {
                            override fun onDelectCommentSuccess(trendId: Long) {
                                // The server hands back the removed comment's id.
                                val itemIndex = commentPositionOf(this@handleDeleteComment, sourceCommentId)
                                if (itemIndex != -1) {
                                    onUpdateComment(
                                        this@handleDeleteComment,
                                        itemIndex,
                                        sourceCommentId,
                                        trendId
                                    )
                                }
                            }

                            override fun onDelectCommentFail() {
                            }

                        })
                    MethodTracer.o(38071)
                })
        }
        MethodTracer.o(38164)
    }

    /**
     * A null commentId reports nothing; a comment without a user is reported with user id 0.
     */
    private fun TrendCommentListFragment.reportComment(commentId: Long?, comment: TrendComment) {
        MethodTracer.i(38163)
        commentId?.let {
            PPReportUtil.reportTrendComment(
                vb.root.context,
                trendId,
                it, comment.user?.userId ?: 0
            )
        }
        MethodTracer.o(38163)
    }

    /**
     * Stores the reply target in the singleton, sets the hint, and scrolls the tapped row above
     * the keyboard. Example: view.top 1200, subCommentView.bottom 150 and softKeyboardHeight 800
     * scroll the list 550 px down. With delayed set, the keyboard opens after 200 ms, and
     * lifecycleScope cancels that wait if the fragment is destroyed.
     */
    internal fun TrendCommentListFragment.handleReplyComment(
        view: View,
        position: Int,
        commentId: Long,
        comment: TrendComment?,
        sourceCommentId: Long = 0,
        subCommentView: View? = null,
        delayed: Boolean = false
    ) {
        MethodTracer.i(38173)
        try {
            PPLogUtil.logFormatted(
                "handleReplyComment view=%s,position=%s,commentId=%s",
                view,
                position,
                commentId
            )
            // The reply user is written only when the comment has a user; otherwise the user id
            // and name already in the singleton stay as they are.
            if (comment?.user != null) {
                TrendCommentHelper.getInstance().replyUserId = comment.user?.userId ?: 0L
                TrendCommentHelper.getInstance().replyUserName = comment.user?.name ?: ""
            }
            TrendCommentHelper.getInstance().replyCommentId = commentId
            TrendCommentHelper.getInstance().replyTrendId = sourceCommentId
            // Also empties the editor text, so any previous draft is dropped when a reply starts.
            updateReplyHint(comment)
            //滚动
            vb.rvCommentList.scrollBy(
                0,
                view.top + (subCommentView?.bottom ?: 0) - softKeyboardHeight
            )
            if (delayed) {
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(200L)
                    withContext(Dispatchers.Main) {
                        replyScrollAction(this@handleReplyComment)
                    }
                }
            } else {
                val editText = vb.emojiMsgEditor.editText
                showKeyboardFor(editText)
            }
        } catch (exp: Exception) {
            Logz.e(exp)
        }
        MethodTracer.o(38173)
    }

    /**
     * Runs on the main thread after the delayed reply wait and opens the keyboard on the
     * composer's text field.
     */
    private fun replyScrollAction(fragment: TrendCommentListFragment) {
        onShowKeyboard(fragment, bindingOf(fragment).emojiMsgEditor.editText)
    }

    /**
     * 根据用户ID优化提示词
     */
    private fun TrendCommentListFragment.updateReplyHint(comment: TrendComment?) {
        MethodTracer.i(38175)
        try {
            if (comment == null) {
                MethodTracer.o(38175)
                return
            }
            if (comment.user != null) {
                val replyNewStr =
                    String.format(
                        resources.getString(
                            R.string.comments_default_reply_content
                        ),
                        comment.user?.name
                    )
                vb.emojiMsgEditor.setHintText(replyNewStr)
            } else {
                vb.emojiMsgEditor.setHintText(
                    resources.getString(R.string.trend_editor_hint)
                )
            }
            vb.emojiMsgEditor.setEditText("", true)
        } catch (exp: Exception) {
            Logz.e(exp)
        }
        MethodTracer.o(38175)
    }

    /**
     * Shows the keyboard and puts the editor into editing mode together, so the composer expands
     * whenever it gains input.
     */
    private fun TrendCommentListFragment.showKeyboardFor(input: EditText) {
        MethodTracer.i(38176)
        SoftKeyboardUtil.showSoftKeyboard(input)
        vb.emojiMsgEditor.showEditingMode()
        MethodTracer.o(38176)
    }

    private fun TrendCommentListFragment.setReplyContent(replyContent: String) {
        MethodTracer.i(38200)
        fillReplyInput(replyContent)
        MethodTracer.o(38200)
    }

    /**
     * The helpers from here down take the fragment explicitly and call its private members or
     * extension functions, so objects and lambdas created elsewhere can reach them.
     */
    private fun onClearEditor(fragment: TrendCommentListFragment) {
        MethodTracer.i(38192)
        fragment.resetEditor()
        MethodTracer.o(38192)
    }

    private fun topCommentIdOf(fragment: TrendCommentListFragment): Long {
        MethodTracer.i(38189)
        return fragment.topCommentId.also {
            MethodTracer.o(38189)
        }
    }

    private fun onScrollAndHighlight(
        fragment: TrendCommentListFragment,
        sourceTopCommentId: Long,
        highlightCommentId: Long
    ) {
        MethodTracer.i(38190)
        fragment.run {
            scrollAndHighlight(sourceTopCommentId, highlightCommentId)
        }
        MethodTracer.o(38190)
    }

    internal fun onDeleteComment(
        fragment: TrendCommentListFragment,
        sourceCommentId: Long,
        commentId: Long?
    ) {
        MethodTracer.i(38197)
        fragment.run {
            handleDeleteComment(sourceCommentId, commentId)
        }
        MethodTracer.o(38197)
    }

    internal fun onReplyComment(
        fragment: TrendCommentListFragment,
        view: View,
        position: Int,
        commentId: Long,
        comment: TrendComment?,
        sourceCommentId: Long,
        subCommentView: View?,
        delayed: Boolean
    ) {
        MethodTracer.i(38196)
        fragment.run {
            handleReplyComment(
                view,
                position,
                commentId,
                comment,
                sourceCommentId,
                subCommentView,
                delayed
            )
        }
        MethodTracer.o(38196)
    }

    internal fun onReportComment(
        fragment: TrendCommentListFragment,
        commentId: Long?,
        comment: TrendComment
    ) {
        MethodTracer.i(38198)
        fragment.run {
            reportComment(commentId, comment)
        }
        MethodTracer.o(38198)
    }

    internal fun onAddFavEmoji(fragment: TrendCommentListFragment, comment: TrendComment) {
        MethodTracer.i(38199)
        fragment.run {
            addFavEmoji(comment)
        }
        MethodTracer.o(38199)
    }

    private fun needsHighlight(fragment: TrendCommentListFragment): Boolean {
        return fragment.highlightPending
    }

    /**
     * Returns whether the row was removed or updated; the delete-success path ignores this result.
     */
    internal fun onUpdateComment(
        fragment: TrendCommentListFragment,
        index: Int,
        sourceCommentId: Long,
        targetCommentId: Long
    ): Boolean {
        MethodTracer.i(38203)
        val changeFinished = fragment.run {
            removeOrUpdateComment(index, sourceCommentId, targetCommentId)
        }
        MethodTracer.o(38203)
        return changeFinished
    }

    private fun setHighlightPending(
        fragment: TrendCommentListFragment,
        pending: Boolean
    ) {
        fragment.highlightPending = pending
    }

    private fun scrollToTopInfoOf(fragment: TrendCommentListFragment): TrendInfoActivity.Companion.ScrollToTopInfo {
        return fragment.scrollToTopInfo
    }

    /**
     * Returns -1 when the id is <= 0 or not currently loaded.
     */
    internal fun commentPositionOf(fragment: TrendCommentListFragment, commentId: Long): Int {
        MethodTracer.i(38202)
        return fragment.run {
            findCommentPosition(commentId)
        }.also {
            MethodTracer.o(38202)
        }
    }

    internal fun onShowKeyboard(fragment: TrendCommentListFragment, input: EditText) {
        MethodTracer.i(38204)
        fragment.run {
            showKeyboardFor(input)
        }
        MethodTracer.o(38204)
    }

    private fun trendIdOf(fragment: TrendCommentListFragment): Long {
        MethodTracer.i(38191)
        return fragment.trendId.also {
            MethodTracer.o(38191)
        }
    }

    private fun adapterOf(fragment: TrendCommentListFragment): LzMultipleItemAdapter<ItemBean>? {
        return fragment.adapter
    }

    private fun viewModelOf(fragment: TrendCommentListFragment): TrendCommentListViewModel {
        MethodTracer.i(38188)
        return fragment.viewModel.also {
            MethodTracer.o(38188)
        }
    }

    private fun bindingOf(fragment: TrendCommentListFragment): TrendFragmentCommentListBinding {
        return fragment.vb
    }

    private fun commonPresenterOf(fragment: TrendCommentListFragment): CommonPresenter {
        MethodTracer.i(38201)
        return fragment.commonPresenter.also {
            MethodTracer.o(38201)
        }
    }

    internal fun sendPresenterOf(fragment: TrendCommentListFragment): SendCommentPresenter {
        MethodTracer.i(38205)
        return fragment.sendCommentPresenter.also {
            MethodTracer.o(38205)
        }
    }

    companion object {
        /**
         * The Bundle keys must match the ones the lazy properties read. pageCode defaults to 0
         * here, while the lazy fallback of 1 applies only when arguments is null. The dialog is
         * added under the tag "TrendCommentListFragment".
         */
        fun show(
            fragmentManager: FragmentManager,
            trendId: Long,
            topCommentId: Long = 0L,
            userId: Long,
            jumpAction: Int = 0,
            pageCode: Int = 0,
            pageSource: String = "其他"
        ) {
            MethodTracer.i(38065)
            val fragment = TrendCommentListFragment().apply {
                arguments = Bundle().apply {
                    putLong("key_trend_id", trendId)
                    putLong("key_user_id", userId)
                    putLong("key_top_comment_id", topCommentId)
                    putInt("key_jump_action", jumpAction)
                    putString("key_page_source", pageSource)
                    putInt("key_page_code", pageCode)
                }
            }
            fragment.show(fragmentManager, "TrendCommentListFragment")
            MethodTracer.o(38065)
        }
    }
}
