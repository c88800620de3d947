/*
 * Drives the match-room list. It asks the model for match cards and pushes them to the view. A tap
 * on a category shows a loading dialog, sends a match operation and runs the action the server
 * returns. Refreshes are throttled to one per five seconds, measured from the last request
 * actually sent. The loading dialog is held in one field: showLoading dismisses the previous one
 * first, and both the success and the error path of a match dismiss it. onDestroy clears the view,
 * context and model, so later callbacks find them null.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.presenters

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.common.cobub.CobubUtils
import com.zentezo.zalnera.livebusiness.kotlin.livehome.components.HomeMatchRoomListComponent
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.HomeMatchRoomListModel
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.mvp.BasePresenter
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils

import org.json.JSONException
import org.json.JSONObject

class HomeMatchRoomListPresenter(context: Context) : BasePresenter(), HomeMatchRoomListComponent.IPresenter, ItemBean {

    /**
     * Nullable so onDestroy can drop it; showLoading casts it to BaseActivity, so it must be an
     * activity of that type.
     */
    private var context: Context? = context
    /**
     * Time in ms of the last card request sent; the initial 0 lets the first refresh through.
     */
    private var lastRefreshTime: Long = 0
    /**
     * 5000 ms must pass between two card requests.
     */
    private val minRefreshInterval: Int = 5 * 1000
    private var model: HomeMatchRoomListComponent.IModel? = HomeMatchRoomListModel()
    private var loadingDialog: SafeDialog? = null
    /**
     * Set when a match starts; the match success path measures the dialog's minimum display time
     * from it.
     */
    private var matchStartTime: Long = 0
    private val tag = "MatchRoomListPresenter"

    private var view: HomeMatchRoomListComponent.IView? = null

    /**
     * Does nothing when no dialog is held; clearing the field means repeated calls do not dismiss
     * the same dialog twice.
     */
    fun dismissLoading() {
        MethodTracer.i(109576)
        loadingDialog?.let {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        MethodTracer.o(109576)
    }

    private fun noop() {
    }

    fun showLoading(theme: Int, msg: String?, cancelable: Boolean, cancelRunnable: Runnable?) {
        MethodTracer.i(109575)
        // Dismissing first keeps at most one loading dialog alive; otherwise the field would be
        // overwritten while the old dialog stayed on screen.
        dismissLoading()
        // With a null context, as after onDestroy, no dialog is created or shown.
        context?.let {
            loadingDialog =
                SafeDialog(it as BaseActivity, createDialog(it, theme, msg, cancelable, cancelRunnable))
            loadingDialog?.show()
        }
        MethodTracer.o(109575)
    }

    private fun createDialog(context: Context, theme: Int, msg: String?, cancelable: Boolean, cancelRunnable: Runnable?): Dialog {
        MethodTracer.i(109577)
        // A width of 0 leaves the window's default width in place.
        val dialog = createLoadingDialog(context, 0, theme, msg, cancelable, cancelRunnable)
        MethodTracer.o(109577)
        return dialog
    }

    private fun createLoadingDialog(context: Context, width: Int, theme: Int, msg: String?, cancelable: Boolean, cancelRunnable: Runnable?): Dialog {
        MethodTracer.i(109578)
        // A theme of 0 or less falls back to R.style.CommonDialog.
        val dialog = Dialog(context, if (theme > 0) theme else R.style.CommonDialog)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(false)
        if (width > 0) {
            val win = dialog.window
            if (win != null) {
                // The attributes are read, changed and written back, because the window only
                // applies them when they are reassigned.
                val lp = dialog.window?.attributes
                lp?.width = width
                win.attributes = lp
            }
        }
        dialog.setContentView(R.layout.dialog_match_loading_view)
        // With a null or empty message, the layout's own progress text is kept.
        if (!TextUtils.isNullOrEmpty(msg)) {
            val tv = dialog.findViewById<View>(R.id.progress_text) as TextView
            tv.text = msg
        }
        // The cancel listener runs only when the user cancels a cancelable dialog; passing null
        // clears any earlier listener.
        if (cancelRunnable != null) {
            dialog.setOnCancelListener { cancelRunnable.run() }
        } else {
            dialog.setOnCancelListener(null)
        }
        MethodTracer.o(109578)
        return dialog
    }

    /**
     * References are dropped so pending callbacks find null and skip their work. The postDelayed
     * block in onMatch finds a null context and skips the action if it runs after this.
     */
    override fun onDestroy() {
        MethodTracer.i(109579)
        super.onDestroy()
        view = null
        context = null
        model = null
        MethodTracer.o(109579)
    }


    override fun onMatch(cateId: String, title: String) {
        MethodTracer.i(109574)
        matchStartTime = System.currentTimeMillis()
        // The dialog is cancelable with a no-op action, so backing out only closes the dialog; the
        // request keeps running and its callback still fires.
        showLoading(R.style.HomePageMatchDialog, context?.getString(R.string.match_dialog_word), true, Runnable { this.noop() })
        model?.requestPPCateMatchOperate(cateId, object : HomeMatchRoomListComponent.IMatchOperateCallBackListener {
            override fun onSuccess(data: ZalneRaBusiness.ResponsePPCateMatchOperate) {
                MethodTracer.i(109559)
                // keep the loading dialog visible for at least one second
                var delaytime = 0L
                val time = System.currentTimeMillis()
                if (time - matchStartTime < 1000) {
                    // For example, a response 300 ms after the start waits 700 ms, while one after
                    // 1500 ms runs at once with a delay of 0.
                    delaytime = 1000 - (time - matchStartTime)
                }
                ApplicationUtils.mainHandler.postDelayed(Runnable {
                    dismissLoading()
                    // An empty actionJson only closes the dialog.
                    if (!TextUtils.isEmpty(data.actionJson)) {
                        try {
                            // Parsing happens before the context check, so malformed JSON is still
                            // logged even if the presenter was destroyed during the delay.
                            val action = Action.parseJson(JSONObject(data.actionJson), "")
                            val ctx = context ?: return@Runnable
                            ModuleServiceUtil.HostService.simpleAction.action(action, ctx, "")
                            // Only type 16 actions are reported as a room-match entrance, with the
                            // action id and the category title passed to the report.
                            if (action.type == 16) {
                                LiveHomeExposureUtil.reportRoomEntrance("", "room_match")
                                CobubUtils.instance.reportMatchRoom(action.id.toString(), title)
                            }
                        } catch (e: JSONException) {
                            Logz.e(e)
                        }
                    }
                }, delaytime)
                MethodTracer.o(109559)
            }

            override fun onError(e: Throwable) {
                MethodTracer.i(109560)
                dismissLoading()
                Log.e(tag, e.toString())
                ShowUtils.toast(context?.getString(R.string.match_load_fail))
                MethodTracer.o(109560)
            }
        })
        MethodTracer.o(109574)
    }

    override fun toRefresh(isFirst: Boolean) {
        MethodTracer.i(109573)
        // skip refreshes that come too soon after the previous one
        if (System.currentTimeMillis() - lastRefreshTime < minRefreshInterval) {
            MethodTracer.o(109573)
            return
        }
        // The time is stamped before the request is sent, so a failed request also blocks
        // refreshes for 5 s. For example, a call 3 s after a sent request returns at once, while
        // one at 6 s goes through.
        lastRefreshTime = System.currentTimeMillis()
        model?.requestPPCateMatchCards(object : HomeMatchRoomListComponent.IMatchCardCallBackListener {
            override fun onSuccess(data: MutableList<ZalneRaBusiness.structPPCateMatchCard>) {
                MethodTracer.i(109562)
                // isFirst is passed through to the view unchanged.
                view?.onUpdateListData(data, isFirst)
                MethodTracer.o(109562)
            }

            override fun onError(e: Throwable) {
                MethodTracer.i(109563)
                // Any failure, including a non-zero rcode, shows the empty state; no retry is
                // made.
                view?.onEmpty()
                MethodTracer.o(109563)
            }
        })
        MethodTracer.o(109573)
    }


}
