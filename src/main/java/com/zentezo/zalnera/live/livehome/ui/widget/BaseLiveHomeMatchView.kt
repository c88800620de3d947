/*
 * An abstract LinearLayout base for live home match cards that inflates a subclass layout and
 * connects to the HomeLiveRoomViewModel scoped to the hosting activity. Subclasses start a match
 * through handleMatchInfo or startMatch, which either launches a mini game match directly or shows
 * a loading dialog and asks the view model to match. The view model's onLiveMatchResult feeds
 * matchObserver, which drops repeats and results for another category. It then either toasts a
 * failure or, after the result's delay, dispatches the parsed action and sends reports. cateId,
 * tabName and mProgressDialog are the state these steps share.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveHomeCateMatchCard
import com.zentezo.zalnera.live.livehome.bean.LiveMatchInfo
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeLiveRoomViewModel
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEvents
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubUtils
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz
import org.json.JSONObject

/**
 * desc:直播匹配基类view
 */
abstract class BaseLiveHomeMatchView : LinearLayout {

    /**
     * Every constructor ends in initView, so the context passed to any of them must be a
     * FragmentActivity, and for the match dialog also a BaseActivity.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    companion object {
        private fun onDialogCancel(runnable: Runnable, di: DialogInterface) {
            MethodTracer.i(11004)
            runnable.run()
            MethodTracer.o(11004)
        }

        /**
         * Closes the loading dialog first, then parses actionJson into an Action marked as coming
         * from a home match and hands it to the host action service; a null or empty actionJson
         * stops after the dismissal.
         */
        private fun openMatchAction(view: BaseLiveHomeMatchView,info: LiveMatchInfo) {
            MethodTracer.i(11002)
            view.dismissProgressDialog()
            if (!TextUtils.isNullOrEmpty(info.actionJson)) {
                runCatching {
                    val action = Action.parseJson(JSONObject(info.actionJson ?: ""), "")
                    action.fromHomeMatch = true
                    // A playerId in extraData becomes both the follow target and the report
                    // target; for extraData {"playerId": 123} targetId is 123, and without the key
                    // it stays -1.
                    val targetId = if (action.extraData.isNotNull() && action.extraData
                            .has("playerId")
                    ) {
                        action.extraData.optLong("playerId")
                            .also { action.followTargetId = it }
                    } else {
                        -1L
                    }
                    ModuleServiceUtil.HostService.actionService
                        .action(action, view.context, "")
                    // Only type 16 actions are reported: with a target id of 0 or more the home
                    // report is reset with a tgtUid map, otherwise the default source is used, and
                    // both click events follow.
                    if (action.type == 16) {
                        if (targetId >= 0) {
                            ModuleServiceUtil.LiveService.liveCommonModuleService
                                ?.resetLiveHomeReport(
                                    "",
                                    "room_match",
                                    LiveHomeExposureSource.ComeServerSource.ofTypeAndMap(
                                        9,
                                        mapOf("tgtUid" to targetId)
                                    )
                                )
                        } else {
                            LiveHomeExposureUtil.updateSourceDefault(
                                "",
                                "room_match"
                            )
                        }
                        LiveHomeCobuber.reportRandomMatchClick(
                            view.tabName,
                            info.title,
                            action.id,
                            info.reportJson ?: ""
                        )
                        CobubUtils.get().trackLiveMatchupLinkClick(
                            action.id.toString(),
                            info.title
                        )
                    }
                }.exceptionOrNull()?.let {
                    // A JSON parse failure or a throw from dispatch or reporting is logged at
                    // debug level and otherwise swallowed, so the remaining steps in the block are
                    // skipped.
                    Logz.tag(view.TAG).d("----> error= ${it.localizedMessage}")
                }
            }
            MethodTracer.o(11002)
        }

        private fun onMatchResult(view: BaseLiveHomeMatchView, info: LiveMatchInfo) {
            MethodTracer.i(11003)
            // The view model is scoped to the activity, so a result for another category can
            // arrive here; it is ignored and the dialog is left as it is.
            if (view.cateId != info.cateId) {
                //类目id不匹配，忽略该结果
                MethodTracer.o(11003)
                return
            }
            if (info.isSuccess) {
                // On success the dialog stays up for info.delayTime before openMatchAction runs on
                // the main thread.
                MyTaskExecutor.postToMainDelayed(
                    { openMatchAction(view,info) },info.delayTime
                )
            } else {
                view.dismissProgressDialog()
                if (info.needToastErrMsg) {
                    ShowUtils.showAppToastAlt(view.context?.getString(R.string.match_load_fail))
                }
            }
            MethodTracer.o(11003)
        }
    }

    protected val INDEX_LEFT = 0

    protected val INDEX_MIDDLE = 1

    protected val INDEX_RIGHT = 2

    protected val INDEX_FORTH = 3

    protected var mData: List<LiveHomeCateMatchCard>? = null

    protected var mContext: Context? = null

    protected var mProgressDialog: SafeDialog? = null

    protected val TAG = "BaseLiveHomeMatchView"

    /**
     * Sent with exposure, click and mini game match calls; it stays empty until setTabName is
     * called.
     */
    private var tabName = ""

    protected var mViewModel: HomeLiveRoomViewModel? = null

    protected var cobuberFinished = false

    protected var mVisibleToUser = false

    abstract fun loadData()

    abstract fun updateData(list: List<LiveHomeCateMatchCard>, isFetchTaskRequest: Boolean)

    /**
     * Category of the latest match request, set by startMatch or handleMatchInfo and compared
     * against each result's cateId.
     */
    private var cateId = ""

    private var lastMatchInfo: LiveMatchInfo? = null

    /**
     * LiveData redelivers its latest value to an observer that becomes active again, such as after
     * reattaching; the identity check keeps that same object from opening the action twice.
     */
    private val matchObserver = Observer<LiveMatchInfo> { info ->
        if (info !== lastMatchInfo) {
            lastMatchInfo = info
            onMatchResult(this, info)
        }
    }

    abstract val layoutId: Int

    open fun onReady() {}

    open fun bindView(rootView: View) {
        MethodTracer.i(10993)
        MethodTracer.o(10993)
    }

    open fun onDetach() {}

    fun setTabName(tabName: String) {
        MethodTracer.i(11001)
        this.tabName = tabName
        MethodTracer.o(11001)
    }

    protected fun nullToEmpty(str: String?): String {
        return str ?: ""
    }

    /**
     * The casts here and in observeMatchResult require a FragmentActivity; mViewModel and the
     * bound views are ready before loadData runs.
     */
    fun initView(context: Context) {
        MethodTracer.i(10990)
        this.mContext = context
        val rootView = LayoutInflater.from(context).inflate(layoutId, this, false)
        this.addView(rootView)
        bindView(rootView)
        mViewModel =
            ViewModelProvider(context as FragmentActivity).get(HomeLiveRoomViewModel::class.java)
        if (mVisibleToUser && !cobuberFinished) {
            cobuberFinished = true
            CobubUtils.get()
                .trackEventQuiet(
                    CobubEvents.EVENT_LIVE_MATCHUP_LINK_EXPOSURE
                )
        }
        observeMatchResult()
        loadData()
        MethodTracer.o(10990)
    }

    /**
     * The random match exposure is reported on every visible call, while the matchup link exposure
     * event is sent at most once per view because cobuberFinished stays true.
     */
    open fun setVisibleToUser(isVisibleToUser: Boolean) {
        MethodTracer.i(10992)
        mVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            LiveHomeCobuber.reportRandomMatchExposure(tabName)
        }
        if (isVisibleToUser && !cobuberFinished) {
            cobuberFinished = true
            CobubUtils.get()
                .trackEventQuiet(
                    CobubEvents.EVENT_LIVE_MATCHUP_LINK_EXPOSURE
                )
        }
        MethodTracer.o(10992)
    }

    /**
     * 观察匹配结果
     */
    private fun observeMatchResult() {
        MethodTracer.i(10991)
        // The observer is tied to the activity lifecycle and is removed while this view is
        // detached from its window.
        mViewModel?.onLiveMatchResult?.observe(mContext as FragmentActivity, matchObserver)
        MethodTracer.o(10991)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers again after detach removed the observer; LiveData accepts the same observer
        // with the same owner again without error, so this does not conflict with the call from
        // initView.
        observeMatchResult()
    }

    override fun onDetachedFromWindow() {
        mViewModel?.onLiveMatchResult?.removeObserver(matchObserver)
        super.onDetachedFromWindow()
    }

    /**
     * Clearing the field after dismissing makes repeat calls no-ops; both the result path and
     * showMatchDialog call this.
     */
    private fun dismissProgressDialog() {
        MethodTracer.i(10997)
        if (mProgressDialog != null) {
            mProgressDialog!!.dismissSafely()
            mProgressDialog = null
        }
        MethodTracer.o(10997)
    }

    private fun buildMatchDialog(
        context: Context, styleId: Int, msg: String?, cancelable: Boolean, cancelRunnable: Runnable?
    ): Dialog {
        MethodTracer.i(10999)
        val builder = createDialog(context, 0, styleId, msg, cancelable, cancelRunnable)
        MethodTracer.o(10999)
        return builder
    }

    protected fun startMatch(cateId: String, title: String) {
        MethodTracer.i(10995)
        // cateId is stored before the request so the filter in onMatchResult compares results
        // against this request.
        this.cateId = cateId
        // The dialog can be cancelled with back, but the empty runnable does not withdraw the
        // request, so a later successful result still dispatches its action.
        showMatchDialog(
            R.style.HomePageMatchDialog, context?.getString(R.string.match_dialog_word),
            true
        ) {
            //取消时不做任何处理
        }
        mViewModel?.onMatch(cateId, title)
        MethodTracer.o(10995)
    }

    protected fun handleMatchInfo(rsp: Pair<String?, Int>?, title: String) {
        MethodTracer.i(10996)
        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(true)) {
            MethodTracer.o(10996)
            return
        }
        rsp?.let {
            // A flag of 1 skips the dialog and starts a mini game match, so ("abc", 1) sets cateId
            // to "abc"; any other flag, as in (null, 0), calls startMatch with an empty category.
            if (it.second == 1) {
                //开启分区开始直接匹配
                cateId = it.first ?: ""
                ModuleServiceUtil.LiveService.liveModuleService
                    .startLiveMinGameMatch(title, tabName)
            } else {
                startMatch(it.first ?: "", title)
            }
        }
        MethodTracer.o(10996)
    }

    private fun showMatchDialog(theme: Int, msg: String?, cancelable: Boolean, cancelRunnable: Runnable?) {
        MethodTracer.i(10998)
        // Only one dialog is held: any earlier one is dismissed and dropped before the new one is
        // built.
        dismissProgressDialog()
        mProgressDialog = SafeDialog(
            getContext() as BaseActivity, buildMatchDialog(getContext(), theme, msg, cancelable, cancelRunnable)
        )
        mProgressDialog?.showSafely()
        MethodTracer.o(10998)
    }

    private fun createDialog(
        context: Context, width: Int, theme: Int, msg: String?, cancelable: Boolean, cancelListener: Runnable?
    ): Dialog {
        MethodTracer.i(11000)
        // A theme of 0 or below falls back to CommonDialog.
        val builder = Dialog(context, if (theme <= 0) R.style.CommonDialog else theme)
        builder.setCancelable(cancelable)
        // Touching outside never cancels; when cancelable is true, only the back key can.
        builder.setCanceledOnTouchOutside(false)
        if (width > 0) {
            val window = builder.window
            val lp = window?.attributes
            if (lp != null) {
                lp.width = width
            }
            window?.attributes = lp
        }
        builder.setContentView(R.layout.dialog_match_loading_view)
        if (!TextUtils.isEmptyOrNull(msg)) {
            (builder.findViewById<View>(R.id.progress_text) as TextView).text = msg
        }
        // A null listener clears any cancel listener, so cancelling then only closes the dialog.
        if (cancelListener != null) {
            builder.setOnCancelListener {
                onDialogCancel(cancelListener, it)
            }
        } else {
            builder.setOnCancelListener(null)
        }
        MethodTracer.o(11000)
        return builder
    }
}
