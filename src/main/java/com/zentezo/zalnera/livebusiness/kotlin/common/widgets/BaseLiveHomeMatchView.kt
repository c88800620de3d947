/*
 * Base layout for home-screen match entries. Each constructor inflates the subclass layout, binds
 * its views, gets the activity-scoped HomeLiveRoomViewModel, subscribes to its match results and
 * then calls the subclass's loadData. When a subclass handles a tap, it calls handleMatchInfo or
 * startMatch, which records the category id, shows a cancelable loading dialog and asks the view
 * model to match. A successful result for that id waits delayTime, closes the dialog, parses and
 * runs the returned action and, for type 16, resets the home exposure report and records click
 * events. Visibility changes record exposure events, and the link exposure is sent once per view.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.widgets

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveHomeCateMatchCard
import com.zentezo.zalnera.livebusiness.kotlin.common.cobub.CobubEvents
import com.zentezo.zalnera.livebusiness.kotlin.common.cobub.CobubUtils
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeLiveRoomViewModel
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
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
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.dorvinia.cylavik.lzlogan.Logz
import org.json.JSONObject

abstract class BaseLiveHomeMatchView : LinearLayout {

    /**
     * Tag used when logging errors from parsing match results.
     */
    protected val TAG = "BaseLiveHomeMatchView"

    protected val INDEX_LEFT = 0
    protected val INDEX_MIDDLE = 1
    protected val INDEX_RIGHT = 2
    protected val INDEX_FORTH = 3
    protected var mData: List<LiveHomeCateMatchCard>? = null
    protected var mContext: Context? = null
    /**
     * Holds the one loading dialog this view shows; it is set to null when dismissed, so each new
     * dialog replaces the previous one.
     */
    protected var mProgressDialog: SafeDialog? = null
    /**
     * Scoped to the activity, so every match view in that activity shares it and receives the
     * other views' match results.
     */
    protected var mViewModel: HomeLiveRoomViewModel? = null
    /**
     * Guard so the matchup-link exposure event is sent at most once per view instance.
     */
    protected var cobuberFinished = false
    protected var mVisibleToUser = false

    /**
     * Category id of the match this view last started; results carrying any other cateId are
     * ignored by the observer.
     */
    private var matchCateId = ""
    /**
     * Sent with tracking calls and the mini-game start; it stays unchanged until setTabName is
     * called.
     */
    private var tabName = ""

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    open fun onRelease() {}

    /**
     * Safe to call repeatedly: once the field is null, the let block is skipped.
     */
    private fun dismissProgressDialog() {
        MethodTracer.i(104194)
        mProgressDialog?.let {
            it.dismiss()
            mProgressDialog = null
        }
        MethodTracer.o(104194)
    }

    /**
     * 订阅匹配信息，包括普通匹配和小游戏匹配
     */
    private fun observeMatchData() {
        MethodTracer.i(104188)
        // The activity is the lifecycle owner, so this observer lives as long as the activity
        // rather than this view, and init registers one observer per view.
        mViewModel?.getMatchInfoLiveData()?.observe(mContext as FragmentActivity, {
            // The view model is shared, so a result started by another view must not close this
            // view's dialog or run its action.
            if (matchCateId != it.cateId) {
                return@observe
            }
            if (it.isSuccess) {
                // Dismissal and navigation both wait it.delayTime, so the dialog stays visible for
                // that time even when the result has already arrived.
                MyTaskExecutor.postDelayed({
                    dismissProgressDialog()
                    if (!TextUtils.isEmpty(it.actionJson)) {
                        try {
                            // Malformed JSON throws here and is caught below, so a bad payload
                            // only logs; the dialog has already been dismissed.
                            var action = Action.parseJson(JSONObject(it.actionJson ?: ""), "")
                            action.fromHomeMatch = true
                            // -1 means no playerId was sent; only values of 0 or more are reported
                            // as tgtUid below.
                            var playerId: Long = -1
                            if (action.extraData.isNotNull()) {
                                if (action.extraData.has("playerId")) {
                                    playerId = action.extraData.optLong("playerId")
                                    // 复用 followTargetId 传递 playerId
                                    action.followTargetId = playerId
                                }
                            }
                            // The action runs before any reporting, so a reporting failure cannot
                            // stop navigation.
                            ModuleServiceUtil.HostService.actionService.action(action, context, "")
                            // Only type 16 actions reset the exposure report and record click
                            // tracking; every other type is only executed.
                            if (action.type == 16) {
                                if (playerId >= 0) {
                                    // If commonModuleService is null, no reset happens for this
                                    // branch.
                                    ModuleServiceUtil.LiveService.commonModuleService?.resetLiveHomeReport(
                                        "",
                                        "room_match",
                                        LiveHomeExposureSource.ComeServerSource.create(
                                            9,
                                            mapOf(
                                                "tgtUid" to playerId
                                            )
                                        )
                                    )
                                } else {
                                    LiveHomeExposureUtil.resetLiveHomeReport("", "room_match")
                                }

                                // 录制投放参数
                                LiveHomeCobuber.trackRandomMatchClick(
                                    tabName,
                                    it.title,
                                    action.id,
                                    it.reportJson ?: ""
                                )
                                // 埋点
                                CobubUtils.getInstance()
                                    .reportMatchupLinkClick(action.id.toString(), it.title)
                            }

                        } catch (e: Throwable) {
                            // Errors are only logged; the user sees no message.
                            Logz.tag(TAG).d("----> error= ${e.localizedMessage}")
                        }
                    }
                }, it.delayTime)
            } else {
                // A failure closes the dialog at once, with no delay, and shows a toast only when
                // the result asks for one.
                dismissProgressDialog()
                if (it.needToastErrMsg) {
                    ShowUtils.showToast(context?.getString(R.string.match_load_fail))
                }
            }
        })
        MethodTracer.o(104188)
    }

    private fun buildDialog(
        context: Context,
        w: Int,
        theme: Int,
        msg: String?,
        cancelable: Boolean,
        cancelRunnable: Runnable?
    ): Dialog {
        MethodTracer.i(104197)
        // A theme of 0 or less falls back to CommonDialog.
        var dialog = Dialog(context, (if (theme > 0) theme else R.style.CommonDialog))
        dialog.setCancelable(cancelable)
        // Touching outside never cancels; the back key cancels only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false)
        // The width is changed only for positive values; createLoadingDialog passes 0, so the
        // theme's width is kept.
        if (w > 0) {
            val lp = dialog.window?.attributes
            lp?.width = w
            dialog.window?.attributes = lp
        }
        dialog.setContentView(R.layout.dialog_match_loading_view)
        // A blank or null message keeps the text defined in the layout.
        if (!TextUtils.isBlank(msg)) {
            dialog.findViewById<TextView>(R.id.progress_text).text = msg
        }
        if (cancelRunnable != null) {
            dialog.setOnCancelListener {
                cancelRunnable.run()
            }
        } else {
            // Clears any cancel listener when no runnable is given.
            dialog.setOnCancelListener(null)
        }
        MethodTracer.o(104197)
        return dialog
    }

    private fun createLoadingDialog(
        context: Context,
        theme: Int,
        msg: String?,
        cancelable: Boolean,
        cancelRunnable: Runnable?
    ): Dialog {
        MethodTracer.i(104196)
        // Passes width 0 so the dialog keeps the width from its theme.
        var dialog = buildDialog(context, 0, theme, msg, cancelable, cancelRunnable)
        MethodTracer.o(104196)
        return dialog
    }

    private fun showProgressDialog(
        theme: Int,
        msg: String?,
        cancelable: Boolean,
        cancelRunnable: Runnable?
    ) {
        MethodTracer.i(104195)
        // Closes any current dialog first, so at most one loading dialog is ever held.
        dismissProgressDialog()
        // The context must be a BaseActivity; any other context throws ClassCastException.
        val act = context as BaseActivity
        mProgressDialog =
            SafeDialog(act, createLoadingDialog(context, theme, msg, cancelable, cancelRunnable))
        mProgressDialog?.showSafely()
        MethodTracer.o(104195)
    }

    abstract fun getLayoutId(): Int
    open fun bindViews(view: View) {
        MethodTracer.i(104190)
        MethodTracer.o(104190)
    }
    abstract fun updateData(data: List<LiveHomeCateMatchCard>, isFirst: Boolean)
    open fun onReset() {}

    /**
     * 点击匹配，弹出匹配对话
     */
    protected fun startMatch(cateId: String, title: String) {
        MethodTracer.i(104192)
        matchCateId = cateId
        // The cancel runnable is empty, so cancelling only closes the dialog; matchCateId stays
        // set, so a late successful result still runs its action.
        showProgressDialog(R.style.HomePageMatchDialog, context?.getString(R.string.match_dialog_word), true,
            Runnable { })
        mViewModel?.onMatch(cateId, title)
        MethodTracer.o(104192)
    }

    /**
     * The Int in matchInfo chooses the path: Pair("12", 1) starts a mini-game match for category
     * "12" with no dialog, while Pair("12", 0) goes through startMatch and shows the loading
     * dialog.
     */
    protected fun handleMatchInfo(matchInfo: Pair<String, Int>?, title: String) {
        MethodTracer.i(104193)
        // While a voice call is active, the tap is ignored and no dialog or match request is made.
        if (ModuleServiceUtil.VoiceCallService.callService.isVoiceCalling(true)) {
            MethodTracer.o(104193)
            return
        }
        matchInfo?.let {
            if (matchInfo.second == 1) {
                matchCateId = matchInfo?.first ?: ""
                ModuleServiceUtil.LiveService.liveMiniGameService.startLiveMinGameMatch(title, tabName)
            } else {
                // 匹配中弹窗
                startMatch(matchInfo.first ?: "", title)
            }
        }
        MethodTracer.o(104193)
    }

    protected fun orEmpty(str: String?) = str ?: ""

    open fun onVisibilityChanged(isVisibleToUser: Boolean) {
        MethodTracer.i(104189)
        mVisibleToUser = isVisibleToUser
        // Recorded on every change to visible, unlike the link exposure below, which is sent only
        // once.
        if (isVisibleToUser) {//页面曝光时， 录制投放参数
            LiveHomeCobuber.trackRandomMatchExposure(tabName)
        }
        if (isVisibleToUser) {
            if (!cobuberFinished) {
                cobuberFinished = true
                CobubUtils.getInstance().trackSimpleEvent(CobubEvents.getMatchupLinkExposure())
            }
        }
        MethodTracer.o(104189)
    }

    /**
     * Runs from every constructor, so the subclass's getLayoutId, bindViews and loadData run
     * before the subclass's own property initializers.
     */
    fun init(context: Context) {
        MethodTracer.i(104187)
        mContext = context
        // Inflated with attachToRoot false and then added, so the layout root gets layout params
        // generated for this LinearLayout.
        val view: View = LayoutInflater.from(context).inflate(getLayoutId(), this, false)
        addView(view)
        bindViews(view)
        // The context must be a FragmentActivity for this cast and for the observer's lifecycle
        // owner.
        mViewModel =
            ViewModelProvider(context as FragmentActivity).get(HomeLiveRoomViewModel::class.java)
        if (mVisibleToUser) {
            if (!cobuberFinished) {
                cobuberFinished = true
                CobubUtils.getInstance().trackSimpleEvent(CobubEvents.getMatchupLinkExposure())
            }
        }
        observeMatchData()
        // Runs last, after the view model and observer are set up, so subclasses may use
        // mViewModel here.
        loadData()
        MethodTracer.o(104187)
    }

    abstract fun loadData()
    fun setTabName(tabName: String) {
        MethodTracer.i(104198)
        this.tabName = tabName
        MethodTracer.o(104198)
    }
}
