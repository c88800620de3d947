/*
 * Presents a bottom sheet where the viewer picks receivers for a free interactive play and submits
 * one order covering all of them. The companion show() packs the caller's values into the argument
 * Bundle. onCreateView reads them back before building the views, because the title text and the
 * confirm checks depend on them. Tapping confirm validates the selection, shows a loading dialog,
 * builds one RequestInteractOrder and hands it to the view model. The view model's callback closes
 * both the loading dialog and the sheet, and may post a local float event.
 */
package com.zentezo.zalnera.live.component.roomInteractivePlay.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zentezo.zalnera.live.component.common.widget.NoTargetUserTipView
import com.dorvinia.cylavik.livebusiness.interactiveplay.widget.LiveInteractiveSelectUserView
import com.zentezo.zalnera.live.service.common.utils.LiveToast
import com.zentezo.zalnera.live.service.common.utils.showAllowingStateLoss
import com.zentezo.zalnera.live.service.roomInteractivePlay.event.LiveInteractiveLocalFloatEvent
import com.zentezo.zalnera.live.service.roomInteractivePlay.mvvm.viewmodel.LiveInteractiveFreeDetailViewModel
import com.dordalio.protocol.interact.model.InteractReqOrder
import com.dordalio.protocol.interact.request.RequestInteractOrder
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.livebusiness.R
import org.greenrobot.eventbus.EventBus

class LiveInteractiveFreeDetailFragment : BottomSheetDialogFragment() {
    private lateinit var mRoot: View
    private lateinit var mReceiverView: LiveInteractiveSelectUserView
    private lateinit var mConfirmBtn: TextView
    private lateinit var mUserTipView: NoTargetUserTipView
    /**
     * Compared with 3 after a successful submit to decide whether LiveInteractiveLocalFloatEvent
     * is posted.
     */
    private var actionType = 0

    /**
     * Lower bound on selected receivers; with 2, selecting one user shows a toast naming 2, and
     * selecting two goes on to the request.
     */
    private var minUserCount = 0
    private var titleName = ""
    /**
     * These -1 defaults remain only when the fragment has no arguments Bundle at all.
     */
    private var liveId = -1L
    private var userId = -1L
    private var playWayId = -1L
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the fragment
     * does.
     */
    private val viewModel  by lazy {
        ViewModelProvider(this).get(LiveInteractiveFreeDetailViewModel::class.java)
    }

    /**
     * Created on first use; the cast throws if the hosting activity is not a BaseActivity.
     */
    private val mLoadingDialog by lazy {
        SafeDialog(requireActivity() as BaseActivity, CommonDialog.createProgressDialogWithDefaults(requireActivity() as BaseActivity, theme, "", false, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.apply {
            this.windowAnimations = R.style.BottomSheetDialogAnimation
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A dim amount of 0 keeps the content behind the sheet undarkened.
        dialog?.window?.setDimAmount(0f)
        mRoot = inflater.inflate(R.layout.dialog_interact_play_list_free_detail, container, false)
        // Must run before initViews, which writes titleName into the title view.
        readArguments()
        initViews()
        return mRoot
    }

    /**
     * An empty receiver list hides the list and disables confirm with faded colors; otherwise both
     * are shown at full color. It runs only from initViews, so it reflects the list as it stands
     * at setup.
     */
    private fun updateConfirmState() {
        if (mReceiverView.isUserEmpty()) {
            mReceiverView.setGone()
            mConfirmBtn.isEnabled = false
            mConfirmBtn.setTextColor(PPResUtil.getColor2(R.color.white_30))
            ShapeUtils.of(0).solidColor(R.color.color_00c3ff_30).cornerRadius(22f).into(mConfirmBtn)
        } else {
            mReceiverView.setVisible()
            mConfirmBtn.isEnabled = true
            mConfirmBtn.setTextColor(PPResUtil.getColor2(R.color.white))
            ShapeUtils.of(0).solidColor(R.color.color_00c3ff).cornerRadius(22f).into(mConfirmBtn)
        }
    }

    private fun initReceiverList() {
        mReceiverView.initView(false)
        // Any item tap or the select-all action hides the no-target tip that onConfirm shows on an
        // empty selection.
        mReceiverView.setItemClickCallBack { _, _ ->
            mUserTipView.hide()
        }
        mReceiverView.setItemAllClick {
            mUserTipView.hide()
        }
    }

    private fun initViews() {
        mReceiverView = mRoot.findViewById(R.id.receivers_view)
        mConfirmBtn = mRoot.findViewById(R.id.confirm_button)
        mConfirmBtn.setOnClickListener {
            onConfirm()
        }
        mUserTipView = mRoot.findViewById(R.id.user_tip)
        mUserTipView.setContent("请选择你要互动的对象")
        mUserTipView.setOnClickListener {
            mUserTipView.hide()
        }
        mRoot.findViewById<TextView>(R.id.title).text = titleName
        mRoot.findViewById<TextView>(R.id.back).setOnClickListener {
            // Closing through back uses the state-loss variant, so it still works after the host's
            // state is saved.
            dismissAllowingStateLoss()
        }

        initReceiverList()
        updateConfirmState()
    }


    /**
     * The checks run in order and stop at the first failure: no selection shows the tip, the
     * logged-in user among the receivers shows a toast, and too few receivers shows a toast with
     * minUserCount. The loading dialog appears only after every check passes.
     */
    private fun onConfirm() {
        val userIds = mReceiverView.selectUserIds
        if (userIds.isEmpty()) {
            mUserTipView.show()
            return
        }
        if (userIds.contains(LoginUserInfoUtil.getUserId())) {
            LiveToast.showToast("不能送给自己")
            return
        }
        if (userIds.size < minUserCount) {
            val msg = PPResUtil.getString4(R.string.live_interactive_lasted_selectd, minUserCount)
            ShowUtils.showToast(context, msg)
            return
        }
        mLoadingDialog.showSafely()
        val interactList = mutableListOf<InteractReqOrder>()
        userIds.forEach {
            // Each selected user id becomes one InteractReqOrder, with 0L and an empty string as
            // its other two values.
            interactList.add(InteractReqOrder(it, 0L, ""))
        }
        val params = RequestInteractOrder(playWayId, liveId, interactList)
        // The callback flag reports success; the sheet and the loading dialog are dismissed
        // whether or not the request succeeded.
        viewModel.onConfirm(params) {
            if (it && actionType == 3) {
                EventBus.getDefault().post(LiveInteractiveLocalFloatEvent(actionType, titleName))
            }
            mLoadingDialog.dismissSafely()
            dismissAllowingStateLoss()
        }
    }


    /**
     * If arguments exist but a key is absent, getLong and getInt return 0 and getString returns
     * null, which becomes an empty title.
     */
    private fun readArguments() {
        val args: Bundle? = arguments
        args?.apply {
            titleName = getString(KEY_TITLE_NAME) ?: ""
            liveId = getLong(KEY_LIVE_ID)
            userId = getLong(KEY_USER_ID)
            playWayId = getLong(KEY_PLAY_WAY_ID)
            actionType = getInt(KEY_ACTION_TYPE)
            minUserCount = getInt(KEY_MIN_USER_COUNT)
        }
    }

    companion object {
        private const val KEY_TITLE_NAME = "title_name"
        private const val KEY_LIVE_ID = "liveId"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_PLAY_WAY_ID = "play_way_id"
        private const val KEY_ACTION_TYPE = "action_type"
        private const val KEY_MIN_USER_COUNT = "min_user_count"

        /**
         * Creates a new instance on each call and shows it under a fixed tag. actionType defaults
         * to 0, so the float event is posted only when a caller passes 3.
         */
        fun show(fragmentManager: FragmentManager,
                 titleName: String?, liveId: Long,
                 userId: Long,
                 playWayId: Long,
                 actionType: Int = 0,
                 minUserCount: Int,
        ) {
            val fragment = LiveInteractiveFreeDetailFragment()
            val bundle = Bundle()
            bundle.putString(KEY_TITLE_NAME, titleName)
            bundle.putLong(KEY_LIVE_ID, liveId)
            bundle.putLong(KEY_USER_ID, userId)
            bundle.putLong(KEY_PLAY_WAY_ID, playWayId)
            bundle.putInt(KEY_ACTION_TYPE, actionType)
            bundle.putInt(KEY_MIN_USER_COUNT, minUserCount)

            fragment.arguments = bundle
            fragment.showAllowingStateLoss(fragmentManager, "LiveInteractiveFreeDetailFragment")
        }

    }

}
