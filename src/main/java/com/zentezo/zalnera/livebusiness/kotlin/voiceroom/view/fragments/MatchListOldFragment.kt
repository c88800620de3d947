/*
 * Shows a pull-to-refresh vertical list of match scene cards and starts the matching screens when
 * the user picks one. VoiceRoomMatchListPresenter sends results back through the view callbacks:
 * onSceneCardsResponse copies the cards into the shared ppSceneCards list, which the adapter was
 * built with, and then the refresh indicator is finished. Visibility changes from onUserVisible
 * and onResume start or cancel the presenter's fixed poll, and that poll's results show or hide
 * mMatchAutoView. The setup in onViewCreated runs in a fixed order: read the arguments, then set
 * up the refresh layout, the list, the presenter, and finally the hint and feedback views.
 * Listeners installed before the presenter exists reach it only through null-safe calls.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.livebusiness.kotlin.tracker.event.MatchClickTracker
import com.zentezo.zalnera.livebusiness.kotlin.tracker.event.MatchEventIds
import com.zentezo.zalnera.livebusiness.kotlin.tracker.report.MatchEntryReporter
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.component.VoiceRoomMatchListComponent
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.matching.cache.MatchSceneCache
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.bean.PPSceneCard
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.presenters.VoiceRoomMatchListPresenter
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.MatchListDecoration
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys.ChoseSexActivity
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys.MatchIngActivity
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys.MatchResultListActivity
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys.VoiceRoomActivity
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.adapters.MatchListAdapter
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.MatchAutoUserView
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.dialog.MatchUserFailureDialog
import com.scwang.smart.refresh.header.ClassicsHeader
import com.wbtech.ums.e_2
import com.dorvinia.cylavik.common.base.models.bean.ZalneRaUser
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceProvider
import com.dorvinia.cylavik.common.base.utils.ToastUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.base.views.fragment.BaseLazyFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.AppContextProvider
import com.dorvinia.cylavik.sdk.platformtools.ConnectivityUtil
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager

import kotlinx.android.synthetic.main.fragment_match_old_list.*

import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as the presenter's view and as the adapter's click listener, so card taps arrive in
 * onGotoMatch and server results arrive in the onSceneCards callbacks.
 */
class MatchListOldFragment : BaseLazyFragment(), VoiceRoomMatchListComponent.IView,
        MatchListAdapter.OnGotoMatchListner {
    /**
     * Holds the failure dialog that is currently shown, if any, so that a second failure can
     * dismiss it before showing a new one.
     */
    private var mMatchUserFailureDialog: SafeDialog? = null
    var mMatchListAdater: MatchListAdapter? = null
    var mLinearLayoutManager: LinearLayoutManager? = null
    var mMatchListPresenter: VoiceRoomMatchListPresenter? = null
    /**
     * Filled from the fragment arguments in onViewCreated; it stays null until then.
     */
    var mHintStr: String? = null //tips

    companion object {
        private const val hintTipKey = "hint_tip"
        /**
         * Stores the hint in the arguments under hintTipKey, and onViewCreated reads it back from
         * there, so it survives the fragment being recreated.
         */
        fun newInstance(hint: String): MatchListOldFragment {
            MethodTracer.i(107427)
            val fragment = MatchListOldFragment()
            val bundle = Bundle().apply {
                putString(hintTipKey, hint)
            }
            fragment.arguments = bundle
            MethodTracer.o(107427)
            return fragment
        }
    }

    /**
     * Is true only while the fragment is visible to the user; renderPageChange and onResume use it
     * to decide whether polling should run.
     */
    var showVisibility = false

    /**
     * Does nothing when the activity is null or finishing; otherwise true starts the presenter's
     * fixed poll and false cancels it.
     */
    private fun requestFixMatch(isFetch: Boolean) {
        MethodTracer.i(108565)
        activity?.let {
            if (!it.isFinishing) {
                //前台
                if (isFetch) {
                    mMatchListPresenter?.fecthFixedPollMatch()
                } else {
                    //后台
                    mMatchListPresenter?.cancelFixedPollMatch()
                }

            }
        }
        MethodTracer.o(108565)
    }



    override fun onUserVisible(isVisibleToUser: Boolean) {
        MethodTracer.i(108563)
        super.onUserVisible(isVisibleToUser)
        // Both flags must be true. For example, if userVisibleHint is true and isVisibleToUser is
        // false, the result is false and the poll is cancelled.
        showVisibility = if (userVisibleHint && isVisibleToUser) {
            true
        } else {
            false
        }
        renderPageChange()
        MethodTracer.o(108563)
    }

    private fun renderPageChange() {
        MethodTracer.i(108564)
        Logz.i("renderPageChange showVisibility: %s", showVisibility)
        if (showVisibility) {
            requestFixMatch(true)
        } else {
            requestFixMatch(false)
        }


        MethodTracer.o(108564)
    }

    override fun gotoVoiceRoom(liveId: Long) {
        MethodTracer.i(108552)
        // The non-null assertion throws if the fragment is no longer attached to a context.
        VoiceRoomActivity.start(context!!, liveId)
        MethodTracer.o(108552)
    }

    var ppSceneCards: ArrayList<PPSceneCard> = ArrayList()
        set(value) {
            MethodTracer.i(108556)
            field = value
            MethodTracer.o(108556)
        }

    override fun onLazyLoad() {
        MethodTracer.i(108569)
        super.onLazyLoad()
        Logz.d("onLazyLoad.....")
        // Loads the cards lazily, the first time the base class reports the page as loadable.
        mMatchListPresenter?.refreshData()


        MethodTracer.o(108569)
    }

    override fun hidnFixedPollMatchView() {
        MethodTracer.i(108551)
        mMatchAutoView.hide()
        MethodTracer.o(108551)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MethodTracer.i(108558)
        // Inflating with a null parent means the layout_* attributes on the layout's root are not
        // resolved against the container.
        val view = inflater.inflate(R.layout.fragment_match_old_list, null)
        MethodTracer.o(108558)
        return view
    }

    override fun onDestroyView() {
        // Releases the auto-call view before the base teardown, while the synthetic view reference
        // is still resolvable.
        mMatchAutoView?.release()
        super.onDestroyView()
    }

    override fun onDestroy() {
        MethodTracer.i(108566)
        super.onDestroy()

        // The presenter is destroyed together with the fragment; the auto-call view is released
        // with its view in onDestroyView.
        mMatchListPresenter?.onDestroy()

        MethodTracer.o(108566)
    }

    override fun onGotoMatch(ppSceneCard: PPSceneCard?) {
        MethodTracer.i(108555)
        // The checks run in this order: login, then an ongoing call, then the network. Each early
        // return calls MethodTracer.o first so that it stays paired with MethodTracer.i.
        if (!SessionManager.getInstance().isLoggedIn()) {
            ModuleServiceProvider.LoginServiceProvider.loginService.loginEntrance(activity)
        } else {
            if (ModuleServiceProvider.HnLiveModuleServiceProvider.mIHnVoiceRoomModuleService.hasCalling()) {
                ToastUtil.showToast(context, getString(R.string.match_list_fragment_calling_no_enter_matching))
                MethodTracer.o(108555)
                return
            }

            if (!ConnectivityUtil.isNetworkAvailable(context)) {
                ToastUtil.showNetworkToast(context, getString(R.string.check_network))
                MethodTracer.o(108555)
                return
            }
            var playId = ""
            // With a card, its scene id, title and avatars go into MatchSceneCache before
            // launching. MatchIngActivity starts only if both the context and the title are
            // non-null, yet the entry is still reported, with an empty playId when the title is
            // null.
            if (ppSceneCard != null) {
                MatchSceneCache.getInstance().setSceneId(ppSceneCard.sceneId)
                ppSceneCard.title?.let { MatchSceneCache.getInstance().setSceneTitle(it) }
                ppSceneCard.onlineUserAvatars?.let { MatchSceneCache.getInstance().setOnlineUserAvatars(it) }
                context?.let {
                    ppSceneCard.title?.let { it1 ->
                        MatchIngActivity.launch(it, 0, ppSceneCard.sceneId, it1)
                    }
                }

                playId = ppSceneCard.title ?: ""

            } else {
                // Without a card, used for example by the failure dialog's retry, the cache is
                // reset to scene 0 with an empty title and the default matching screen opens.
                MatchSceneCache.getInstance().setSceneId(0)
                MatchSceneCache.getInstance().setSceneTitle("")
                MatchIngActivity.launchDefault(context!!)
                playId = ""
            }
            MatchEntryReporter.reportMatchEntry(playId)

        }
        MethodTracer.o(108555)
    }

    override fun onResume() {
        MethodTracer.i(108567)
        super.onResume()

        //为了说还false后用户主动进入后台，然后再返回是需要重新启动轮训
        if (showVisibility) {
            renderPageChange()
        }


        MethodTracer.o(108567)
    }

    override fun onSceneCardsEmpty() {
        MethodTracer.i(108549)
        Logz.d("匹配列表为空")
        // Ends the pull-to-refresh animation even though no cards came back, and leaves the
        // existing list as it is.
        refreshMatchHomeLayout?.finishRefresh()

        MethodTracer.o(108549)
    }

    override fun onSceneCardsResponse(sceneCardsList: List<PPSceneCard>) {
        MethodTracer.i(108557)
        // An empty list keeps the cards already shown. A non-empty one replaces them in place with
        // clear and addAll rather than assigning a new list, so ppSceneCards stays the same object
        // that initMatchList handed to MatchListAdapter.
        if (sceneCardsList.isNotEmpty()) {
            ppSceneCards.clear()
            ppSceneCards.addAll(sceneCardsList)
            mMatchListAdater?.notifyDataSetChanged()

        }
        refreshMatchHomeLayout?.finishRefresh()

        MethodTracer.o(108557)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(108559)
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Falls back to an empty string when the key is missing. initHintStrAndFeekBack then
            // keeps the layout's own tip text.
            mHintStr = it.getString(hintTipKey, "")
        }
        initRefreshLayout()
        initMatchList()

        initPresenter()
        initHintStrAndFeekBack()
        MethodTracer.o(108559)
    }

    private fun initHintStrAndFeekBack() {
        MethodTracer.i(108560)

        mHintStr?.let {
            // Overwrites the tip only for a non-empty hint.
            if (it.isNotEmpty()) {
                match_Tips.text = it
            }

        }
        match_Feedback.setOnClickListener {
            // The click event is logged before the login check, so taps by logged-out users are
            // counted as well.
            e_2.a(AppContextProvider.getContext(), MatchEventIds.feedbackClickEventId())
            if (!SessionManager.getInstance().isLoggedIn()) {
                ModuleServiceProvider.LoginServiceProvider.loginService.loginEntrance(activity)
            } else {
                // Nothing happens when the host module service is null. Otherwise its feedback
                // action string is parsed as JSON into an Action.
                ModuleServiceProvider.ActionDispatcher.hostModuleService?.let { service ->
                    val feedbackActionString = service.matcingVoiceRoomFeedbackActionString
                    try {
                        val actionJson = JSONObject(feedbackActionString)
                        var action = Action.parseJson(actionJson, "")
                        action?.let { it2 ->
                            if (!TextUtils.isEmpty(it2.url)) {
                                // The user id is appended to the URL only when the parsed action
                                // has a non-empty url.
                                it2.url += "userId=" + SessionManager.getInstance().getUserId()
                            }
                        }
                        ModuleServiceProvider.ActionDispatcher.actionHandler.action(action, context)
                    } catch (e: JSONException) {
                        // When the JSON is malformed, the error is logged and no action is
                        // dispatched.
                        Logz.e(e)
                    }
                }
            }
        }

        MethodTracer.o(108560)
    }

    private fun initMatchList() {
        MethodTracer.i(108562)
        // The adapter and layout manager are set up only when a context exists, while the
        // auto-call listener below is always installed.
        context?.let {
            //初始化recycleview
            mMatchListAdater = MatchListAdapter(it, ppSceneCards)
            // Sends card taps back to this fragment's onGotoMatch.
            mMatchListAdater?.setOnGotoMatchListner(this)

            mLinearLayoutManager = LinearLayoutManager(it)
            mLinearLayoutManager?.orientation = RecyclerView.VERTICAL
            recyclerView.adapter = mMatchListAdater
            recyclerView.layoutManager = mLinearLayoutManager
            recyclerView.addItemDecoration(MatchListDecoration())

        }
        mMatchAutoView.setMOnAutoCallClickListenter(object : MatchAutoUserView.OnAutoCallClickListenter {
            override fun onClick(roomId: Long) {
                MethodTracer.i(89331)
                // Asks the presenter to match for the tapped room and then records the click.
                mMatchListPresenter?.fetchMatchingForUser(roomId)
                MatchClickTracker.getInstance().reportAutoCallClick()
                MethodTracer.o(89331)
            }
        })
        MethodTracer.o(108562)
    }

    private fun initPresenter() {
        MethodTracer.i(108561)

        // Passes this fragment as the view, which the presenter uses for its callbacks.
        mMatchListPresenter = VoiceRoomMatchListPresenter(this)

        MethodTracer.o(108561)
    }

    private fun initRefreshLayout() {
        MethodTracer.i(108568)

        var view = ClassicsHeader(context)
        // The header colour is applied only when a context is available.
        context?.let { view.a_4(ContextCompat.getColor(it, R.color.black)) }

        refreshMatchHomeLayout.setRefreshHeader(view)
        // The list supports refreshing only. Each pull calls refreshData, and the indicator is
        // finished in onSceneCardsResponse or onSceneCardsEmpty.
        refreshMatchHomeLayout.setEnableLoadMore(false)
        refreshMatchHomeLayout.setOnRefreshListener {
            Logz.d("setOnRefreshListener.....")
            mMatchListPresenter?.refreshData()
        }
        tv_filter.setOnClickListener {
            e_2.a(AppContextProvider.getContext(), MatchEventIds.filterClickEventId())
            context?.let {
                ChoseSexActivity.start(it)
            }
        }
        tv_history.setOnClickListener {
            // The non-null assertion throws if the button is tapped while the fragment is
            // detached.
            startActivity(Intent(context!!, MatchResultListActivity::class.java))
            MatchClickTracker.getInstance().reportHistoryClick()
        }
        MethodTracer.o(108568)
    }

    override fun showFixedPollMatchView(user: ZalneRaUser) {
        MethodTracer.i(108550)

        mMatchAutoView?.showUser(user)

        MethodTracer.o(108550)
    }

    override fun showMatchTopTic(title: String, subTitle: String) {
        MethodTracer.i(108554)
        // 匹配Top提示语
        MethodTracer.o(108554)
    }


    /***
     *  提示用户匹配失败弹框
     * */
    override fun showMatchUserFailDialog() {
        MethodTracer.i(108553)
        // A previous dialog that is still showing is dismissed and dropped first. One that is not
        // showing is simply replaced when the field is reassigned below.
        mMatchUserFailureDialog?.let {
            if (it.isShowing()) {
                it.dismiss()
                mMatchUserFailureDialog = null
            }
        }

        val matchUserFailureDialog = MatchUserFailureDialog(context!!)

        // The cast throws if the host activity is not a BaseActivity.
        mMatchUserFailureDialog = SafeDialog(activity as BaseActivity, matchUserFailureDialog)
        mMatchUserFailureDialog?.show()
        // The click listener is attached after show(); both buttons dismiss the dialog and clear
        // the field.
        matchUserFailureDialog.setOnMatchUserFailureDialogClickListener(object : MatchUserFailureDialog.OnMatchUserFailureDialogClickListenter {
            override fun onMatchClick() {
                MethodTracer.i(96513)
                // Retries through the default matching path, since no card is passed.
                onGotoMatch(null)
                mMatchUserFailureDialog?.dismiss()
                mMatchUserFailureDialog = null
                MatchClickTracker.getInstance().reportFailDialogMatchClick()
                MethodTracer.o(96513)
            }

            override fun onCloseClick() {
                MethodTracer.i(96514)
                mMatchUserFailureDialog?.dismiss()
                mMatchUserFailureDialog = null
                MethodTracer.o(96514)
            }

        })
        MethodTracer.o(108553)
    }

}
