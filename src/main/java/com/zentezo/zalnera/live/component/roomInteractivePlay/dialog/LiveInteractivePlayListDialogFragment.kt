/*
 * Shows a bottom-anchored dialog that lists interactive play ways in a two-column grid and sends a
 * tapped entry to a start confirmation, a detail dialog or a game authorization check. initData
 * asks the fragment-scoped view model for the list, and initObserver copies each emitted list into
 * playWayList and refreshes the adapter. renderRecycleView creates the adapter and the header
 * entrance view, which later observers bind and onDestroyView resets through playCardEntranceView.
 * The rank, decoration and badge areas open action strings held by the view model and then close
 * the dialog.
 */
package com.zentezo.zalnera.live.component.roomInteractivePlay.dialog

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomInteractivePlay.provider.LiveInteractivePlayProvider
import com.zentezo.zalnera.live.component.roomInteractivePlay.widget.LiveMiniGamePlayCardEntranceView
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveGamePlayCardEntranceInfo
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractivePlayWay
import com.zentezo.zalnera.live.service.roomInteractivePlay.cobub.LiveInteractiveCobuber
import com.zentezo.zalnera.live.service.roomInteractivePlay.mvvm.viewmodel.LiveInteractivePlayViewModel
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.resx.PPResxManager
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogInterativePlayerListBinding

class LiveInteractivePlayListDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * Builds the dialog with no arguments, so the list is loaded only from the view model.
         */
        fun newInstance(): LiveInteractivePlayListDialogFragment {
            MethodTracer.i(5574)
            val fragment = LiveInteractivePlayListDialogFragment()
            MethodTracer.o(5574)
            return fragment
        }

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            MethodTracer.i(5575)
            // Shows a new instance under a fixed tag.
            LiveInteractivePlayListDialogFragment().show(fragmentManager, "LiveInteractivePlayListDialogFragment")
            MethodTracer.o(5575)
        }
    }

    /**
     * Invoked from onDismiss after the base dismissal; stays null unless something assigns it.
     */
    private var onDismissCallback: (() -> Unit)? = null

    private lateinit var mRootView: View
    private lateinit var vb:LiveDialogInterativePlayerListBinding
    private var adapter: LzMultipleItemAdapter<LiveInteractivePlayWay>? = null
    /**
     * The single list instance handed to the adapter; observers change it in place and never
     * replace it.
     */
    private var playWayList: MutableList<LiveInteractivePlayWay> = mutableListOf()

    /**
     * Scoped to this fragment, so the view model and its live data are created on first access and
     * are not shared with the activity.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this)[LiveInteractivePlayViewModel::class.java]
    }
    private val viewModel get() = viewModelLazy.value

    override fun getLayoutId(): Int = R.layout.live_dialog_interative_player_list
    override fun getGravity(): Int = Gravity.BOTTOM


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LiveInteractiveCobuber.trackPlayWaySelectDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater,container,savedInstanceState)
        // Requires the base class to return the inflated layout; a null view would throw here
        // before binding.
        mRootView = view!!
        vb = LiveDialogInterativePlayerListBinding.bind(view)
        return view
    }
    override fun onDestroyView() {
        viewModel.mRankConfigJson.removeObservers(requireActivity())
        viewModel.mInteractPlayWayLiveData.removeObservers(requireActivity())
        viewModel.miniGameBattlePassActionLiveData.removeObservers(requireActivity())
        // The header view exists only if renderRecycleView had a context and an adapter, so the
        // call is skipped otherwise.
        playCardEntranceView?.reset()
        super.onDestroyView()
    }

    private var playCardEntranceView: LiveMiniGamePlayCardEntranceView? = null
    override fun initView(view: View) {
        MethodTracer.i(5607)
        // Only the top corners are rounded because the dialog sits at the bottom;
        // renderGamePassData repeats this shape when no pass action is present.
        ShapeUtils.of(0)
            .topLeftRadius(16f)
            .topRightRadius(16f)
            .solidColor(R.color.color_10063A)
            .into(vb.interactiveContainer)

        ShapeUtils.of(0)
            .cornerRadius(15f)
            .solidColor(R.color.nb_white_10)
            .into(vb.clRank)


        ShapeUtils.of(0)
            .cornerRadius(15f)
            .solidColor(R.color.nb_white_10)
            .into(vb.clDecoration)

        renderRecycleView()
        vb.clRank.setOnClickListener {
            // A null rank action counts as empty, so taps do nothing until the view model supplies
            // one.
            val rankAction = viewModel.mRankConfigJson.value?:""
            if (rankAction.isNotEmpty()) {
                ActionJumpUtils.openActionWithParams(requireContext(),rankAction)
                dismissAllowingStateLoss()
            }
        }
        MethodTracer.o(5607)
    }

    override fun initListener() {
        MethodTracer.i(5613)
        mRootView.setOnClickListener{
            dismiss()
        }
        vb.iftvRule.click {
            activity?.apply {
                showConfirmDialog(
                    content = com.zalnera.base.ext.getString(R.string.live_game_list_tip),
                    isSingleButton = true,
                    confirmTitle = com.zalnera.base.ext.getString(R.string.iknow)
                )
            }
        }
        vb.clDecoration.click{
            val decorationAction = viewModel.decorationAction
            // With an empty action the tap is ignored and the dialog stays open; with a missing
            // context it still closes without navigating.
            if (decorationAction.isNotEmpty()) {
                context?.let {
                    ActionJumpUtils.openActionWithParams(it, decorationAction)
                }
                dismissAllowingStateLoss()
            }
        }
        MethodTracer.o(5613)
    }

    override fun initObserver() {
        MethodTracer.i(5609)
        // Clearing and refilling keeps the same instance that setNewData received, so
        // notifyDataSetChanged redraws the new entries.
        viewModel.mInteractPlayWayLiveData.observe(viewLifecycleOwner, Observer { list ->
            playWayList.clear()
            playWayList.addAll(list)
            adapter?.notifyDataSetChanged()
        })

        viewModel.mRankConfigJson.observe(viewLifecycleOwner, Observer<String>{
            // The rank entry is shown only for a non-empty action, matching the check in its click
            // handler.
            vb.clRank.quickVisible(!it.isNullOrEmpty())
        })

        viewModel.gamePlayCardEntranceLiveData.observe(viewLifecycleOwner, Observer<LiveGamePlayCardEntranceInfo?>{
            // Null info is passed through to the header view; with no header view the binding is
            // skipped.
            playCardEntranceView?.bind(it)
        })

        viewModel.miniGameBattlePassActionLiveData.observe(viewLifecycleOwner, Observer<String>{
            renderGamePassData(it)
        })

        // Answers the request made in onPlayWayClick. It always hides the progress dialog and
        // closes this dialog, even on a null result. Only a non-null play way opens the start
        // confirmation, with missing id, name, icon or config replaced by 0L or an empty string.
        viewModel.gameAuthCheckLiveData.observe(viewLifecycleOwner, Observer<LiveInteractivePlayWay?> {
            (context as? BaseActivity)?.dismissProgressDialog()
            dismissAllowingStateLoss()
            (it?:return@Observer)
            if (context is FragmentActivity) {
                LiveGameStartConfirmDialog.show((context as FragmentActivity).supportFragmentManager,
                    it.playWayId?:0L,it.name?:"",it.icon?:"",it.gameConfig?:"",it.maxJoinCount,it.channel)
            }
        })
        MethodTracer.o(5609)
    }

    override fun initData() {
        MethodTracer.i(5614)
        // The current online count goes with the request so the view model can build the list from
        // it.
        viewModel.requestInteractPlayWayList(LivePlayerHelper.getInstance().onlineCount)
        MethodTracer.o(5614)
    }

    private fun reportPlayWayBuriedPoint(data: LiveInteractivePlayWay){
        LiveBuriedPointServiceProvider.get()
            .getRoomGameBuriedPoint()
            .trackGameListClick(LivePlayerHelper.getInstance().liveId,
                LivePlayerHelper.getInstance().categoryDesc, data.name?:"",
                when{
                    MyselfPermissions.hasRoleType1() -> "房主"
                    MyselfPermissions.hasRoleType6() -> "主持"
                    else -> "普通用户"
                })
    }

    /**
     * Branch order decides the route. A sud game always goes to the auth check, whatever the role.
     * Otherwise role 1 or 6 users open the start confirmation directly. Other users open the song
     * or ordinary detail for paid entries, the song detail for free song entries, and the free
     * detail for the rest. Nothing happens when the context is not a FragmentActivity.
     */
    private fun onPlayWayClick(position: Int, data: LiveInteractivePlayWay) {

        if (context is FragmentActivity) {
            val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
            // This branch leaves the dialog open; it closes when gameAuthCheckLiveData emits.
            if (data.isSudGame) {
                if (context is BaseActivity) {
                    (context as BaseActivity).showProgressDialog("", true, null)
                }
                viewModel.requestGameAuthCheck(LivePlayerHelper.getInstance().liveId,data)
                reportPlayWayBuriedPoint(data)
            } else if (MyselfPermissions.hasRoleType1() || MyselfPermissions.hasRoleType6()) {
                // Unlike the auth-check path, this call passes a trailing true and fills missing
                // fields with 0L or empty strings.
                LiveGameStartConfirmDialog.show((context as FragmentActivity).supportFragmentManager,data.playWayId?:0L,data.name?:"",data.icon?:"",data.gameConfig?:"",data.maxJoinCount,data.channel,true)
                reportPlayWayBuriedPoint(data)
                // The dialog closes only after the next dialog is shown from the same fragment
                // manager.
                dismissAllowingStateLoss()
            } else if (!data.free) {
                if (data.isSong == true) {
                    LiveInteractivePlaySongDetailFragment.newInstance(data).show(supportFragmentManager, "interactivePlaySongDetail")
                } else {
                    LiveInteractivePlayOrdinaryDetailFragment.newInstance(data)
                        .show(supportFragmentManager, "interactivePlayDetail")
                }
                dismissAllowingStateLoss()
                // The detail routes are recorded with trackPlayWaySelect and not with the room
                // game buried point used by the other branches.
                LiveInteractiveCobuber.trackPlayWaySelect(data.name)
            } else if (data.isSong == true) {
                LiveInteractivePlaySongDetailFragment.newInstance(data).show(supportFragmentManager, "interactivePlaySongDetail")
                dismissAllowingStateLoss()
                LiveInteractiveCobuber.trackPlayWaySelect(data.name)
            } else {
                // Example: a regular user taps a free, non-song entry whose minUserCount is null,
                // so 0 is passed along with the room id and online count.
                LiveInteractiveFreeDetailFragment.show(supportFragmentManager, data.name, LivePlayerHelper.getInstance().liveId,
                    LivePlayerHelper.getInstance().onlineCount, data.playWayId?:0L,data.actionType?:0,data.minUserCount?:0)
                reportPlayWayBuriedPoint(data)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs after the base dismissal handling.
        onDismissCallback?.invoke()
    }

    private fun renderRecycleView() {
        // Forwards the adapter position and item to onPlayWayClick.
        val renderRecycleProvider = { position: Int, data: LiveInteractivePlayWay ->
            onPlayWayClick(position, data)
        }
        val provider = LiveInteractivePlayProvider(renderRecycleProvider)
        adapter = LzMultipleItemAdapter<LiveInteractivePlayWay>(vb.rvInteractive, provider)

        vb.rvInteractive.adapter = this.adapter
        val gridLayoutManager = GridLayoutManager(vb.rvInteractive.context, 2, RecyclerView.VERTICAL, false)
        // the header entry fills a whole row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Every other position takes one of two columns, so the items after the header pair up
            // two to a row.
            override fun getSpanSize(position: Int): Int = if (position == 0) 2 else 1
        }
        vb.rvInteractive.layoutManager = gridLayoutManager
        vb.rvInteractive.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        // Called while playWayList is still empty; it fills later through the observer.
        adapter?.setNewData(playWayList)

        // The header is added only when both the context and the adapter are present, which is
        // also the only time playCardEntranceView is set.
        val headerContext = getContext()
        headerContext?.run {
            var view = adapter
            view?.run {
                var headerView = LiveMiniGamePlayCardEntranceView(headerContext).also {
                    playCardEntranceView = it
                    // A tap on the header closes this dialog.
                    it.setOnClickListener {
                        dismissAllowingStateLoss()
                    }
                }
                addHeaderView(headerView)
            }
        }
    }

    /**
     * An empty action restores the rounded-top background, hides the background layer and stops
     * the badge animation. A non-empty one shows the badge once its resource is found.
     */
    private fun renderGamePassData(action:String?) {
        if (action.isNullOrEmpty()) {
            ShapeUtils.of(0)
                .topLeftRadius(16f)
                .topRightRadius(16f)
                .solidColor(R.color.color_10063A)
                .into(vb.interactiveContainer)
            vb.interactiveContainerBg.setGone()
            vb.miniGamePassBadge.interruptAnim()
            return
        }
        PPResxManager.queryResource("key_mini_game_pass_badge") {
            // With no resource the views stay as they were, so no badge or click handler is set.
            if (it == null) return@queryResource
            val color = getColor(R.color.color_10063A)
            // A plain color drawable replaces the rounded shape that initView set on the
            // container.
            vb.interactiveContainer.background = ColorDrawable(color)
            vb.interactiveContainerBg.setVisible()
            vb.miniGamePassBadge.showEffectWithResource(CommonEffectInfo(type = 5), it)
            vb.miniGamePassBadge.setOnClickListener {
                // Uses the clicked view's context, so navigation does not depend on the fragment
                // still being attached.
                ActionJumpUtils.openActionWithParams(it.context, action)
                dismissAllowingStateLoss()
            }
        }
    }

}
