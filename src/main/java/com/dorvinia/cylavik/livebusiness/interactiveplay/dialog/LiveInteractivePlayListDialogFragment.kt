/*
 * Shows a bottom-anchored dialog that lists interactive play ways in a two-column grid under one
 * full-width entrance card, and routes a tapped item to a game auth check, a start-confirm dialog
 * or a detail dialog. In onViewCreated it styles the containers, registers the LiveData observers,
 * builds the adapter and header, and then requests the list for the current guest id. List results
 * refill mPlayWays in place and refresh the adapter. Rank and card data toggle or fill the header
 * widgets. The play-way result of an auth check closes this dialog and opens the start-confirm
 * dialog.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.dialog

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zalnera.base.ext.asString
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.visibleOrGone
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.component.ui.dialog.showCommonAlertDialog
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogInterativePlayerListBinding
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractivePlayWay
import com.dorvinia.cylavik.livebusiness.interactiveplay.cobub.LiveInteractiveCobuber
import com.dorvinia.cylavik.livebusiness.interactiveplay.mvvm.viewmodel.LiveInteractivePlayViewModel
import com.dorvinia.cylavik.livebusiness.interactiveplay.provider.LiveInteractivePlayProvider
import com.dorvinia.cylavik.livebusiness.interactiveplay.widget.LiveMiniGamePlayCardEntranceView
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper

/**
 * 互动玩法列表入口弹窗
 */
class LiveInteractivePlayListDialogFragment : BaseDialogFragment() {

    /**
     * Each call builds a new instance under the same fixed tag, so calling it twice can stack two
     * dialogs.
     */
    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            LiveInteractivePlayListDialogFragment()
                .show(fragmentManager, "LiveInteractivePlayListDialogFragment")

        }
    }

    private var dismissCallback: (() -> Unit)? = null
    /**
     * Built in renderRecycleView and used through ?., so a list update that arrives first only
     * refills mPlayWays.
     */
    private var mAdapter: LzMultipleItemAdapter<LiveInteractivePlayWay>? = null
    /**
     * Set in onCreateView. Reading it or vb before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRootView: View
    private lateinit var vb: LiveDialogInterativePlayerListBinding
    /**
     * The header card, created only when a context exists. It receives the entrance data and is
     * released in onDestroyView.
     */
    private var playCardEntranceView: LiveMiniGamePlayCardEntranceView? = null

    /**
     * Handed to the adapter once through setNewData, then cleared and refilled in place rather
     * than replaced.
     */
    private val mPlayWays: MutableList<LiveInteractivePlayWay> = mutableListOf()

    /**
     * Scoped to this fragment through ViewModelProvider(this), so each dialog instance gets its
     * own view model on first access.
     */
    private val mViewModel: LiveInteractivePlayViewModel by lazy {
        ViewModelProvider(this)[LiveInteractivePlayViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_interative_player_list
    }

    override fun getDialogGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracks the dialog's selection screen once per fragment creation, not once per view
        // recreation.
        LiveInteractiveCobuber.trackSelectDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class inflates getLayoutId(). A null result makes the !! throw instead of
        // binding a missing view.
        mRootView = super.onCreateView(inflater, container, savedInstanceState)!!
        vb = LiveDialogInterativePlayerListBinding.bind(mRootView)
        return mRootView
    }

    private fun initPlayWayObserver() {
        // Copies each emitted list into mPlayWays and redraws the whole grid.
        mViewModel.getPlayWayListLiveData().observe(viewLifecycleOwner) {
            mPlayWays.clear()
            mPlayWays.addAll(it)
            mAdapter?.notifyDataSetChanged()
        }

        mViewModel.run {
            getRankConfigLiveData().observe(viewLifecycleOwner) {
                // The rank entry is visible only for a non-empty value. The same string is the
                // action opened when it is tapped.
                vb.clRank.visibleOrGone(!it.isNullOrEmpty())
            }

            getPlayCardEntranceLiveData().observe(viewLifecycleOwner) {
                playCardEntranceView?.bindData(it)
            }

            // Receives the result of requestGameAuthCheck. The progress dialog and this list close
            // before the null check, so a null result just closes the list with no follow-up.
            getPlayWayLiveData().observe(viewLifecycleOwner) { playWay ->
                (context as? BaseActivity)?.dismissProgressDialog()
                dismissAllowingStateLoss()

                if (playWay == null) return@observe

                (context as? FragmentActivity)?.run {
                    // Uses the activity's fragment manager because this dialog is being dismissed.
                    // Null id, name, icon and config fall back to 0L or "".
                    LiveGameStartConfirmDialog.show(
                        supportFragmentManager,
                        playWay.playWayId ?: 0L,
                        playWay.name ?: "",
                        playWay.icon ?: "",
                        gameConfig = playWay.gameConfig ?: "",
                        playWay.maxJoinCount,
                        playWay.channel
                    )
                }
            }
        }
    }

    override fun initListener(view: View) {
        // Taps on the root that no child consumes close the dialog.
        mRootView.setOnClickListener {
            dismiss()
        }

        vb.iftvRule.onClick {
            activity?.showCommonAlertDialog(
                content = R.string.live_game_list_tip.asString(),
                cancelable = true,
                confirmTitle = R.string.iknow.asString()
            )
        }

        // With an empty shop action the tap does nothing and the dialog stays open. Otherwise it
        // jumps to the action, if a context exists, and closes.
        vb.clDecoration.onClick {
            val shopAction = mViewModel.getShopAction()
            if (shopAction.isNotEmpty()) {
                context?.let { context ->
                    ActionJumpUtils.openActionWithParams(context, shopAction)
                }
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View) {
        //初始化样式
        ShapeUtils.of(0)
            .topLeftRadius(16.toFloat())
            .topRightRadius(16.toFloat())
            .solidColor(R.color.color_10063A)
            .into(vb.interactiveContainer)

        ShapeUtils.of(0)
            .cornerRadius(15.toFloat())
            .solidColor(R.color.nb_white_10)
            .into(vb.clRank)

        ShapeUtils.of(0)
            .cornerRadius(15.toFloat())
            .solidColor(R.color.nb_white_10)
            .into(vb.clDecoration)

        // Observers and adapter are set up before the request is sent, so a result is never pushed
        // into a list that has no adapter yet.
        initPlayWayObserver()
        renderRecycleView()

        mViewModel.requestInteractPlayWayList(LivePlayerHelper.getInstance().guestId)

        vb.clRank.setOnClickListener {
            // Reads the current LiveData value at tap time. Null becomes "" and is ignored, like
            // an empty action.
            val rankAction = mViewModel.getRankConfigLiveData().value ?: ""
            if (rankAction.isNotEmpty()) {
                ActionJumpUtils.openActionWithParams(requireContext(), rankAction)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Routes a tap in priority order: Sud games first, then roles 1 or 6, then everyone else by
     * the free flag and the isSong flag.
     */
    private fun itemClick(position: Int, data: LiveInteractivePlayWay) {
        (context as? FragmentActivity)?.run {
            val manager = supportFragmentManager

            // This dialog stays open with a progress dialog until the play-way observer answers
            // the auth check.
            if (data.isSudGame) {
                (context as? BaseActivity)?.showProgressDialog("", true, null)
                mViewModel.requestGameAuthCheck(LivePlayerHelper.getInstance().liveId, data)
                reportBuriedPoint(data)
            } else if (MyselfPermissions.hasRoleType1()
                || MyselfPermissions.hasRoleType6()
            ) {
                // Role 1 or 6 users skip the detail screens and go straight to start confirmation,
                // flagged as interactive play.
                LiveGameStartConfirmDialog.show(
                    supportFragmentManager,
                    data.playWayId ?: 0L,
                    data.name ?: "",
                    data.icon ?: "",
                    gameConfig = data.gameConfig ?: "",
                    data.maxJoinCount,
                    data.channel,
                    isInteractivePlay = true
                )
                reportBuriedPoint(data)
                dismissAllowingStateLoss()
            } else {
                // For paid items, song items open the song detail and all others the ordinary
                // detail. Both are tracked with trackSelectTip instead of reportBuriedPoint.
                if (!data.free) {
                    if (data.isSong == true) {
                        LiveInteractivePlaySongDetailFragment.newInstance(data)
                            .show(supportFragmentManager, "interactivePlaySongDetail")
                    } else {
                        LiveInteractivePlayOrdinaryDetailFragment.newInstance(data)
                            .show(supportFragmentManager, "interactivePlayDetail")
                    }
                    dismissAllowingStateLoss()
                    LiveInteractiveCobuber.trackSelectTip(data.name)
                } else {
                    if (data.isSong == true) {
                        LiveInteractivePlaySongDetailFragment.newInstance(data)
                            .show(supportFragmentManager, "interactivePlaySongDetail")
                        dismissAllowingStateLoss()
                        LiveInteractiveCobuber.trackSelectTip(data.name)
                    } else {
                        // Free non-song items pass the live and guest ids from LivePlayerHelper. A
                        // null actionType or minUserCount is sent as 0.
                        LiveInteractiveFreeDetailFragment.show(
                            manager,
                            data.name,
                            LivePlayerHelper.getInstance().liveId,
                            LivePlayerHelper.getInstance().guestId,
                            data.playWayId ?: 0L,
                            data.actionType ?: 0,
                            data.minUserCount ?: 0
                        )
                        reportBuriedPoint(data)
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    private fun renderRecycleView() {
        //加载RecyclerView的数据
        mAdapter = LzMultipleItemAdapter<LiveInteractivePlayWay>(
            vb.rvInteractive,
            LiveInteractivePlayProvider { position, data -> data?.let { itemClick(position, it) } }
        ).apply {
            vb.rvInteractive.run {
                setAdapter(this@apply)
                // Position 0, the header, spans both columns and every other position spans one,
                // so the items fill rows of two below it.
                layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return if (position == 0) 2 else 1
                        }
                    }
                }
            }
        }

        vb.rvInteractive.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // NO_POSITION (-1) and the header at 0 get no offsets. Item 1 maps to realPosition
                // 0, the left column with 6dp on its right. Item 2 maps to 1, the right column
                // with 6dp on its left, giving a 12dp gutter. Item 3 maps to 2 and is the first to
                // get a 12dp top gap.
                val itemPosition = parent.getChildAdapterPosition(view)
                if (itemPosition > 0) {
                    val realPosition = itemPosition - 1
                    when {
                        realPosition % 2 == 0 -> {
                            //第一列
                            outRect.left = 0
                            outRect.right = 6.dp
                        }
                        else -> {
                            outRect.left = 6.dp
                            outRect.right = 0
                        }
                    }
                    if (realPosition >= 2) {
                        //第一行有一个Header
                        outRect.top = 12f.dpToPx()
                    }
                }
            }
        })

        // Passes the backing list that the observer refills.
        mAdapter?.setNewData(mPlayWays)

        context?.let { context ->
            mAdapter?.run {
                // Tapping the entrance card itself only closes the dialog.
                playCardEntranceView = LiveMiniGamePlayCardEntranceView(context).apply {
                    setOnClickListener {
                        dismissAllowingStateLoss()
                    }
                }
                addHeaderView(playCardEntranceView!!)
            }
        }
    }

    private fun reportBuriedPoint(data: LiveInteractivePlayWay) {
        // Role type 1 is checked first, so a user who has both role types is reported with the
        // first label.
        val role = if (MyselfPermissions.hasRoleType1()) {
            //房主
            "房主"
        } else if (MyselfPermissions.hasRoleType6()) {
            //主持
            "主持"
        } else {
            //普通用户
            "普通用户"
        }

        // Sends the live id, the category description, the item name ("" when null) and the role
        // label.
        LiveBuriedPointServiceProvider.get().getRoomGameBuriedPoint()
            .trackGameListClick(
                LivePlayerHelper.getInstance().liveId,
                LivePlayerHelper.getInstance().categoryDesc,
                data.name ?: "",
                role
            )

    }

    override fun onShowReady() {
        return
    }

    /**
     * The observers from initPlayWayObserver are bound to viewLifecycleOwner, which LiveData
     * removes on view destruction. These calls only remove observers owned by the activity. The
     * header card is released before the base teardown.
     */
    override fun onDestroyView() {
        mViewModel.getRankConfigLiveData().removeObservers(requireActivity())
        mViewModel.getPlayWayListLiveData().removeObservers(requireActivity())
        playCardEntranceView?.release()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling. Nothing happens while no callback is set.
        dismissCallback?.invoke()
    }
}
