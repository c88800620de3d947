/*
 * Hosts the make-friend home screen: a tab pager built from the main-page tab list, plus feedback,
 * back and auto-call controls, and a fixed poll match that runs only while the page is visible.
 * onMounted fills the pages and wires the buttons. onUserVisible and onResume then go through
 * renderPageChange to fetchFixMatch, which starts or cancels the view model's poll. View model
 * live data opens a voice room for a positive match result, shows or resets the auto user view, or
 * raises a failure dialog. That dialog's match button re-enters onGotoMatch with a null card.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.fragments

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.zentezo.zalnera.feature.social.match.model.cache.MatchSceneCache
import com.zentezo.zalnera.feature.social.report.analytics.MatchAnalyticsEvents
import com.zentezo.zalnera.feature.social.report.analytics.MatchClickTracker
import com.zentezo.zalnera.feature.social.report.event.MatchEventReporter
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.mvvm.viewmodels.MakeFriendHomeViewModel
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.bean.PPSceneCard
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys.MatchIngActivity
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys.VoiceRoomActivity
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.MatchAutoUserView
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.dialog.MatchUserFailureDialog
import com.zalnera.base.widgets.PPTabsBarView
import com.zalnera.common.bean.PPMainPageTabData
import com.zalnera.common.manager.MainPageTabManager
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.wbtech.ums.e_2
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.module.service.ActionDispatcher
import com.dorvinia.cylavik.common.base.module.service.LoginServices
import com.dorvinia.cylavik.common.base.module.service.SocialServices
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.base.views.tablayout.TabViewPagerAdapter
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.NetworkUtils
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import org.json.JSONException
import org.json.JSONObject

class MakeFriendHomeFragment : VmBaseFragment<MakeFriendHomeViewModel>() {

    private var navPagerAdapter: TabViewPagerAdapter? = null
    /**
     * True only when both userVisibleHint and the flag passed to onUserVisible are true; onResume
     * and renderPageChange read it.
     */
    private var showVisibility: Boolean = false
    /**
     * Holds the shown failure dialog so a later one can replace it; every dismiss path in the
     * dialog's listener also clears it.
     */
    private var mMatchUserFailureDialog: SafeDialog? = null

    /**
     * fragmentList and titles are parallel lists handed to the pager adapter; initDataSources
     * clears and refills both.
     */
    private val fragmentList: ArrayList<Fragment> = ArrayList()

    private val titles: ArrayList<String> = ArrayList()

    /**
     * Guards run in order (login, active call, network, live state), and each failing guard stops
     * the match with a prompt or the login entrance. A non-null card fills MatchSceneCache before
     * launching; a null card resets the cache to scene 0 and an empty title.
     */
    private fun onGotoMatch(card: PPSceneCard?) {
        if (!SessionManager.getInstance().isLoggedIn()) {
            LoginServices.loginService.loginEntrance(activity)
            return;
        }
        if (SocialServices.callService.hasCalling()) {
            ToastUtils.showToast(context, getString(R.string.match_list_fragment_calling_no_enter_matching))
            return
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showShortToast(context, getString(R.string.check_network))
            return
        }

        // Being live or in a live room shows a toast instead of matching; no activity is started
        // on this branch.
        if (LiveEngineManager.isLiving() || LiveEngineManager.isInLiveRoom()) {
            ToastUtils.showShortToast(context, getString(R.string.check_living_match))
        } else {
            if (card != null) {
                MatchSceneCache.getInstance().setSceneId(card.sceneId)
                card.title?.let {
                    MatchSceneCache.getInstance().setSceneTitle(it)
                }
                card.onlineUserAvatars?.let {
                    MatchSceneCache.getInstance().setOnlineUserAvatars(it)
                }
                // The launch needs both a context and a non-null title; with a null title the
                // cache is still updated and start-match is still reported with an empty title,
                // but nothing opens.
                context?.let { context ->
                    card.title?.let {
                        MatchIngActivity.launch(
                            context,
                            0,
                            card.sceneId,
                            it
                        )
                    }
                }
                MatchEventReporter.reportStartMatch(card.title ?: "")
            } else {
                // Online avatars are not reset here, so values from an earlier card stay in the
                // cache.
                MatchSceneCache.getInstance().setSceneId(0)
                MatchSceneCache.getInstance().setSceneTitle("")
                MatchIngActivity.launchDefault(context!!)
                MatchEventReporter.reportStartMatch("")
            }
        }
    }

    /**
     * Titles come from tab entries with non-empty names; for example, names "A", null, "B" give
     * two titles and two pages. An absent or empty list, or one with no usable names, falls back
     * to a single default title and page.
     */
    private fun initDataSources() {
        val list: ArrayList<PPMainPageTabData>? = MainPageTabManager.getInstance().getMainPageTabList()
        fragmentList.clear()
        titles.clear()
        list?.let {
            if (it.isNotEmpty()) {
                for (index in 0 until it.size) {
                    if (!StringUtils.isNullOrEmpty(it[index].name)) {
                        titles.add(it[index].name!!)
                    }
                }
            }
        }
        if (titles.size <= 0) {
            titles.add(getString(R.string.live_make_friend_title))
        }
        // One page fragment per tab title
        for (index in 0 until titles.size) {
            // PAGE_FLAG is the constant 0, so every title gets a MakeFriendPageFragment.
            when (PAGE_FLAG) {
                0 -> {
                    fragmentList.add(MakeFriendPageFragment())
                }
            }
        }
    }

    /**
     * An older dialog is dismissed only if it is still showing; otherwise its reference is simply
     * overwritten. The host activity must be a BaseActivity, because the cast below is unchecked.
     */
    private fun showMatchUserFailDialog() {
        if (mMatchUserFailureDialog != null) {
            if (mMatchUserFailureDialog?.isShowing() == true) {
                mMatchUserFailureDialog?.dismiss()
                mMatchUserFailureDialog = null
            }
        }
        val matchUserFailureDialog: MatchUserFailureDialog = MatchUserFailureDialog(context!!)
        mMatchUserFailureDialog = SafeDialog(activity as BaseActivity, matchUserFailureDialog)
        mMatchUserFailureDialog?.show()
        // The listener is attached after show(); both buttons dismiss the dialog and clear the
        // reference.
        matchUserFailureDialog.setOnMatchUserFailureDialogClickListener(object :
            MatchUserFailureDialog.OnMatchUserFailureDialogClickListenter {
            override fun onCloseClick() {
                mMatchUserFailureDialog?.dismiss()
                mMatchUserFailureDialog = null
            }

            // Runs the default match flow, with all of onGotoMatch's guards, before closing this
            // dialog.
            override fun onMatchClick() {
                onGotoMatch(null)
                mMatchUserFailureDialog?.dismiss()
                mMatchUserFailureDialog = null
                MatchClickTracker.getInstance().onMatchAgainClick()
            }

        })
    }

    /**
     * The analytics event is sent before the login check, so it is counted even for logged-out
     * users. Nothing happens when hostModuleService is null, and a JSONException is only logged,
     * so no page opens.
     */
    private fun onFeedBackClick() {
        e_2.a(ApplicationContext.getAppContext(), MatchAnalyticsEvents.getFeedbackEventId())
        if (!SessionManager.getInstance().isLoggedIn()) {
            LoginServices.loginService.loginEntrance(activity)
            return
        }
        ActionDispatcher.hostModuleService?.let { service ->
            val actionString = service.getMatcingVoiceRoomFeedbackActionString()
            try {
                val action = Action.parseJson(JSONObject(actionString), "")
                // Appends the current user's id to the feedback page url
                if (action != null && !TextUtils.isEmpty(action.url)) {
                    // The text "userId=" plus the current id is appended directly to the
                    // configured url; no separator is inserted here.
                    action.url = "${action.url}userId=${SessionManager.getInstance().getUserId()}"
                }
                ActionDispatcher.actionEngine.action(action, context)
            } catch (e: JSONException) {
                Logz.e(e)
            }
        }
    }

    /**
     * Visible pages start the fixed poll match and hidden ones cancel it, so each visibility
     * change settles the poll state.
     */
    private fun renderPageChange() {
        Logz.i("renderPageChange showVisibility: %s", showVisibility);
        if (showVisibility) {
            fetchFixMatch(true)
        } else {
            fetchFixMatch(false)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_make_friend_home

    override fun bindViewModel(): Class<MakeFriendHomeViewModel> = MakeFriendHomeViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Only restarts polling on resume; a hidden page issues no cancel here.
     */
    override fun onResume() {
        super.onResume()
        if (showVisibility) {
            renderPageChange()
        }
    }

    /**
     * Observers are bound to this fragment's lifecycle. A null value would throw at the non-null
     * assertion; zero or a negative result shows the failure dialog.
     */
    override fun onBindLiveData() {
        super.onBindLiveData()
        viewModel?.userMatchResultLiveData?.observe(this, Observer {
            if (it!! > 0) {
                VoiceRoomActivity.start(context!!, it)
            } else {
                showMatchUserFailDialog()
            }
        })
        // The auto user view is looked up on each update; if the view is gone, the update is
        // skipped.
        viewModel?.showFixedPollMatchLiveData?.observe(this, Observer {
            view?.findViewById<MatchAutoUserView>(R.id.mMatchAutoView)?.showUser(it!!)
        })
        viewModel?.hidnFixedPollMatchLiveData?.observe(this, Observer {
            view?.findViewById<MatchAutoUserView>(R.id.mMatchAutoView)?.reset()
        })
    }

    /**
     * initDataSources must run before the adapter is built, since the adapter receives the filled
     * lists. Setting offscreenPageLimit to the page count keeps every page alive; with 3 tabs, all
     * 3 stay loaded.
     */
    override fun onMounted(view: View) {
        super.onMounted(view)
        initDataSources()
        navPagerAdapter = TabViewPagerAdapter(childFragmentManager, fragmentList, titles)
        requireView().findViewById<ViewPager>(R.id.homeViewPager).adapter = navPagerAdapter
        requireView().findViewById<ViewPager>(R.id.homeViewPager).offscreenPageLimit = navPagerAdapter!!.count
        requireView().findViewById<PPTabsBarView>(R.id.ppTabsBarView).setViewPager(requireView().findViewById<ViewPager>(R.id.homeViewPager))
        requireView().findViewById<PPTabsBarView>(R.id.ppTabsBarView).setTitles(titles)
        this.view?.findViewById<LinearLayout>(R.id.homeFeedback)?.setOnClickListener {
            onFeedBackClick()
        }
        this.view?.findViewById<MatchAutoUserView>(R.id.mMatchAutoView)?.setMOnAutoCallClickListenter(object :
            MatchAutoUserView.OnAutoCallClickListenter {
            // The match result for this user arrives later through userMatchResultLiveData.
            override fun onClick(userId: Long) {
                viewModel?.fetchMatchingForUser(userId)
                MatchClickTracker.getInstance().onAutoCallClick()
            }
        })
        this.view?.findViewById<LinearLayout>(R.id.header_left_button)?.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * Does nothing when the fragment is detached or its activity is finishing, so the poll state
     * is left unchanged then.
     */
    private fun fetchFixMatch(isFetch: Boolean) {
        val activity: Activity? = activity
        if (activity == null || activity.isFinishing) {
            return
        }
        if (isFetch) {
            viewModel?.fecthFixedPollMatch()
        } else {
            viewModel?.cancelFixedPollMatch()
        }
    }

    companion object {
        /**
         * getFlag exposes this value, and initDataSources creates pages only for the 0 case.
         */
        private val PAGE_FLAG = 0

        fun getFlag(): Int {
            return PAGE_FLAG
        }

        fun create(): MakeFriendHomeFragment {
            return MakeFriendHomeFragment()
        }
    }

    /**
     * Recomputes showVisibility and always calls renderPageChange, so becoming hidden cancels the
     * poll as well.
     */
    override fun onUserVisible(isVisibleToUser: Boolean) {
        super.onUserVisible(isVisibleToUser)
        showVisibility = userVisibleHint && isVisibleToUser
        renderPageChange()
    }

}
