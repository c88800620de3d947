/*
 * Shows a bottom sheet where the user picks one or more receivers for an interactive play and
 * confirms a free order for them. The companion show() packs the launch values into arguments, and
 * onCreateView reads them back before building the views. The confirm click checks the selection,
 * shows a loading dialog and hands a RequestInteractOrder to the view model. When the view model
 * calls back, the loading dialog and the sheet are both closed. The tip view asks the user to pick
 * someone, and it is hidden again on any receiver click.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.utils.showDialogFragment
import com.zentezo.zalnera.livebusiness.kotlin.widget.NoTargetUserTipView
import com.dordalio.protocol.interact.model.InteractReqOrder
import com.dordalio.protocol.interact.request.RequestInteractOrder
import com.zalnera.base.ext.hide
import com.zalnera.base.ext.show
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.common.utils.LiveToast
import com.dorvinia.cylavik.livebusiness.interactiveplay.event.LiveInteractiveLocalFloatEvent
import com.dorvinia.cylavik.livebusiness.interactiveplay.mvvm.viewmodel.LiveInteractiveFreeDetailViewModel
import com.dorvinia.cylavik.livebusiness.interactiveplay.widget.LiveInteractiveSelectUserView
import org.greenrobot.eventbus.EventBus

class LiveInteractiveFreeDetailFragment : BottomSheetDialogFragment() {

    private lateinit var mRoot: View
    private lateinit var mReceiverView: LiveInteractiveSelectUserView
    private lateinit var mConfirmBtn: TextView
    private lateinit var mUserTipView: NoTargetUserTipView

    private var titleName = ""
    /**
     * liveId, userId and playWayId keep -1 only when the fragment has no arguments at all;
     * readArguments otherwise overwrites them.
     */
    private var liveId: Long = -1
    private var userId: Long = -1
    private var playWayId: Long = -1
    private var actionType = 0
    /**
     * Smallest number of receivers a confirm needs. With the default 0, only the empty-selection
     * check in onConfirm can reject.
     */
    private var minUserCount = 0

    /**
     * Built on first use, which is the first valid confirm. The host activity must be a
     * BaseActivity, or the cast throws ClassCastException.
     */
    private val mLoadingDialog by lazy {
        MethodTracer.i(108330)
        val activity = requireActivity() as BaseActivity
        val loadingDialog = SafeDialog(
            activity, CommonDialog.createProgressDialogWithDefaults(
                activity, theme, "", false, null
            )
        )
        MethodTracer.o(108330)
        loadingDialog
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the fragment
     * does.
     */
    private val viewModel by lazy {
        MethodTracer.i(108334)
        val model = ViewModelProvider(this).get(LiveInteractiveFreeDetailViewModel::class.java)
        MethodTracer.o(108334)
        model
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(108339)
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, because the dialog is created after it and
        // uses that theme.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        MethodTracer.o(108339)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        MethodTracer.i(108338)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimation
        MethodTracer.o(108338)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        MethodTracer.i(108340)
        // A dim amount of 0 leaves the screen behind the sheet undarkened.
        dialog?.window?.setDimAmount(0f)
        mRoot = inflater.inflate(
            R.layout.dialog_interact_play_list_free_detail, container, false
        )
        // Must run before initViews, which writes titleName into the title view.
        readArguments()
        initViews()
        MethodTracer.o(108340)
        return mRoot
    }

    /**
     * Runs only from initViews, so it reflects the receiver list as it is when the sheet opens. An
     * empty list hides the receiver view and disables the button; a disabled button does not
     * deliver clicks, so onConfirm cannot run.
     */
    private fun updateConfirmButton() {
        MethodTracer.i(108343)
        if (mReceiverView.isUserEmpty()) {
            mReceiverView.hide()
            mConfirmBtn.isEnabled = false
            mConfirmBtn.setTextColor(PPResUtil.getColor2(R.color.white_30))
          ShapeUtils.of(0)
                .solidColor(R.color.color_00c3ff_30)
                .cornerRadius(22F)
                .into(mConfirmBtn)
        } else {
          mReceiverView.show()
            mConfirmBtn.isEnabled = true
            mConfirmBtn.setTextColor(PPResUtil.getColor2(R.color.white))
          ShapeUtils.of(0)
                .solidColor(R.color.color_00c3ff)
                .cornerRadius(22F)
                .into(mConfirmBtn)
        }
        MethodTracer.o(108343)
    }

    private fun initReceiverList() {
        MethodTracer.i(108344)
        // Any click on a single receiver or on the all option hides the tip that onConfirm shows
        // for an empty selection.
        mReceiverView.initView(false)
        mReceiverView.setItemClickCallBack { _, _ ->
            MethodTracer.i(108326)
            mUserTipView.hide()
            MethodTracer.o(108326)
        }
        mReceiverView.setItemAllClick {
            MethodTracer.i(108328)
            mUserTipView.hide()
            MethodTracer.o(108328)
        }
        MethodTracer.o(108344)
    }

    private fun initViews() {
        MethodTracer.i(108342)
        mReceiverView = mRoot.findViewById(R.id.receivers_view)
        mConfirmBtn = mRoot.findViewById(R.id.confirm_button)
        // Each click listener pairs startTrace with reportSafely around the real action.
        mConfirmBtn.setOnClickListener {
          MethodTracer.i(108346)
          CobraClickReport.startTrace(it)
          onConfirm()
          CobraClickReport.reportSafely(0)
          MethodTracer.o(108346)
        }
        mUserTipView = mRoot.findViewById(R.id.user_tip)
        mUserTipView.setContent("请选择你要互动的对象")
        mUserTipView.setOnClickListener {
          MethodTracer.i(108347)
          CobraClickReport.startTrace(it)
          mUserTipView.hide()
          CobraClickReport.reportSafely(0)
          MethodTracer.o(108347)
        }
        mRoot.findViewById<TextView>(R.id.title).text = titleName
        mRoot.findViewById<TextView>(R.id.back).setOnClickListener {
          MethodTracer.i(108348)
          CobraClickReport.startTrace(it)
          dismissAllowingStateLoss()
          CobraClickReport.reportSafely(0)
          MethodTracer.o(108348)
        }
        initReceiverList()
        // Called last, once mReceiverView and mConfirmBtn are bound, because it reads and styles
        // both.
        updateConfirmButton()
        MethodTracer.o(108342)
    }

    /**
     * Checks run in a fixed order, and the first failure returns: an empty selection shows the
     * tip, the user's own id gives a toast, and too few receivers gives a toast with the count.
     * For example, with minUserCount 2 and one receiver chosen, the third check shows the toast
     * and no request is sent. Each early return calls MethodTracer.o first so that it matches the
     * entry call.
     */
    private fun onConfirm() {
        MethodTracer.i(108345)
        val selectUserIds = mReceiverView.selectUserIds
        if (selectUserIds.isEmpty()) {
            mUserTipView.show()
            MethodTracer.o(108345)
            return
        }

        if (selectUserIds.contains(LoginUserInfoUtil.getUserId())) {
            LiveToast.showToast("不能送给自己")
            MethodTracer.o(108345)
            return
        }

        if (selectUserIds.size < minUserCount) {
            ShowUtils.showToast(
                context,
                PPResUtil.getString4(R.string.live_interactive_lasted_selectd, minUserCount)
            )
            MethodTracer.o(108345)
            return
        }

        mLoadingDialog.showSafely()
        viewModel.onConfirm(
            RequestInteractOrder(
                playWayId,
                liveId,
                selectUserIds.mapTo(arrayListOf()) {
                    InteractReqOrder(
                        it, 0L, ""
                    )
                }
            )
        ) {
            // Only a successful result with actionType 3 posts the local float event. The loading
            // dialog and the sheet are closed for both outcomes.
            MethodTracer.i(108332)
            if (it) {
                if (actionType == 3) {
                    EventBus.getDefault()
                        .post(LiveInteractiveLocalFloatEvent(actionType, titleName))
                }
            }
            mLoadingDialog.dismissSafely()
            dismissAllowingStateLoss()
            MethodTracer.o(108332)
        }
        MethodTracer.o(108345)
    }

    private fun readArguments() {
        MethodTracer.i(108341)
        // With no arguments, every field keeps its default. If the bundle is present but a key is
        // missing, getLong and getInt return 0 and getString returns null, which becomes "" here.
        arguments?.let {
            titleName = it.getString(ARG_KEY_TITLE_NAME) ?: ""
            liveId = it.getLong(ARG_KEY_LIVE_ID)
            userId = it.getLong(ARG_KEY_USER_ID)
            playWayId = it.getLong(ARG_KEY_PLAY_WAY_ID)
            actionType = it.getInt(ARG_KEY_ACTION_TYPE)
            minUserCount = it.getInt(ARG_KEY_MIN_USER_COUNT)
        }
        MethodTracer.o(108341)
    }

    companion object {
        private const val ARG_KEY_TITLE_NAME = "title_name"
        private const val ARG_KEY_LIVE_ID = "liveId"
        private const val ARG_KEY_USER_ID = "user_id"
        private const val ARG_KEY_PLAY_WAY_ID = "play_way_id"
        private const val ARG_KEY_ACTION_TYPE = "action_type"
        private const val ARG_KEY_MIN_USER_COUNT = "min_user_count"

        /**
         * Only entry point shown for opening the sheet. A null titleName is stored as null and
         * read back as "".
         */
        fun show(
            fragmentManager: FragmentManager,
            titleName: String?,
            liveId: Long,
            userId: Long,
            playWayId: Long,
            actionType: Int,
            minUserCount: Int
        ) {
            MethodTracer.i(108324)
            LiveInteractiveFreeDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_TITLE_NAME, titleName)
                    putLong(ARG_KEY_LIVE_ID, liveId)
                    putLong(ARG_KEY_USER_ID, userId)
                    putLong(ARG_KEY_PLAY_WAY_ID, playWayId)
                    putInt(ARG_KEY_ACTION_TYPE, actionType)
                    putInt(ARG_KEY_MIN_USER_COUNT, minUserCount)
                }
            }.showDialogFragment(fragmentManager, "LiveInteractiveFreeDetailFragment")
            MethodTracer.o(108324)
        }
    }
}
