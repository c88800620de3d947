/*
 * Shows the match entry page: the user's avatar, a "match now" button, feedback and history links,
 * a polled auto-call user card and an animation of online users' avatars. Visibility changes from
 * onUserVisible and onResume go through renderPageChange, which starts or cancels the presenter's
 * fixed polling and runs or pauses the people animation. The presenter answers through the IView
 * callbacks: scene cards update MatchCache and the animation's avatar list, and poll results show
 * or hide the auto user card. The match-now button, the adapter callback and both dialogs start
 * matching through justOnGotoMatch, which runs its checks in a fixed order before it opens
 * MatchIngActivity.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.fragments

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zentezo.zalnera.biz.live.cobub.events.MatchCobubKeys
import com.zentezo.zalnera.biz.live.cobub.events.MatchCobubReporter
import com.zentezo.zalnera.biz.live.cobub.reports.MatchStartReporter
import com.zentezo.zalnera.biz.live.voiceroom.cache.MatchCache
import com.zentezo.zalnera.biz.live.voiceroom.presenters.VoiceRoomMatchListPresenter
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager
import com.zentezo.zalnera.livebusiness.kotlin.utils.AnimationDelegate
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.component.VoiceRoomMatchListComponent
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.bean.PPSceneCard
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys.MatchIngActivity
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys.MatchResultListActivity
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys.VoiceRoomActivity
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.adapters.MatchListAdapter
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.MatchAutoUserView
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.anim.MatchPeopleAnimationDelegate
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.dialog.MatchUserFailureDialog
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.listeners.DebounceClickListener
import com.dorvinia.cylavik.common.base.models.bean.ZalneRaUser
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.base.views.fragment.BaseLazyFragment
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.utils.LiveSpUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ConnectivityUtils
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB

import kotlinx.android.synthetic.main.fragment_match_list.*

import org.json.JSONException
import org.json.JSONObject

/**
* 匹配列表
*/
class MatchListFragment : BaseLazyFragment(), VoiceRoomMatchListComponent.IView, MatchListAdapter.OnGotoMatchListner {
    companion object {
        private const val HINT_TIP = "hint_tip"
        /**
         * Stores the hint under HINT_TIP. onViewCreated reads it back into mHintStr, which later
         * becomes the message of the first-time guide dialog.
         */
        fun newInstance(hint: String): MatchListFragment {
            val fragment = MatchListFragment()
            var bundle = Bundle()
            bundle.putString(HINT_TIP, hint)
            fragment.arguments = bundle
            return fragment
        }
    }

    var mMatchListPresenter: VoiceRoomMatchListPresenter? = null
    private var mMatchPeopleAnimationDelegate: MatchPeopleAnimationDelegate? = null
    private var mMatchUserFailureDialog: SafeDialog? = null

    private var mAnimationDelegate: AnimationDelegate? = null
    var mImageLoaderOptions: ImageLoaderOptions? = null
    var mHintStr: String? = null

    /**
     * Holds the last non-empty scene card list from the presenter. An empty response keeps the
     * previous cards, so the first card can still feed MatchCache.
     */
    var ppSceneCards: ArrayList<PPSceneCard> = arrayListOf<PPSceneCard>()

    /**
     * True only when both userVisibleHint and the flag passed to onUserVisible are true. onResume
     * reads it to decide whether to restart polling and animation.
     */
    var showVisibility: Boolean = false

    override fun onUserVisible(isVisiable: Boolean) {
        super.onUserVisible(isVisiable)
        this.showVisibility = userVisibleHint && isVisiable

        renderPageChange()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_match_list, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing argument leaves mHintStr null, and a missing key gives an empty string.
            mHintStr = it.getString(HINT_TIP, "")
        }
        mAnimationDelegate = AnimationDelegate()
        // The presenter is created before the listeners and before any visibility callback can use
        // it. Calls made while it is still null are skipped by the safe calls.
        initPresenter()

        //界面初始化相关
        initViewListenter()
        renderUserInfo()

        // The delegate needs the inflated views, because it reads child positions inside
        // matchListRoot.
        initAnimationDelagte()
    }


    private fun initAnimationDelagte() {
        // The delegate is built only once per fragment instance, so later calls keep the existing
        // one.
        if (mMatchPeopleAnimationDelegate == null) {
            var builder = MatchPeopleAnimationDelegate.Builder()
            builder.setCircleRadius(DensityUtils.dpToPx(25f))
            // The avatar circles use a 25dp radius converted to pixels. The insert index is
            // flPeopleContainer's position among matchListRoot's children.
            builder.setInsertIndex(matchListRoot.indexOfChild(flPeopleContainer))

            mMatchPeopleAnimationDelegate = MatchPeopleAnimationDelegate(matchListRoot, flPeopleContainer, flMatchUserInfo, builder)
        }
    }

    override fun onResume() {
        super.onResume()

        //如果不执行onVisiable 在onResume里执行
        if (showVisibility) {
            renderPageChange()
        }

        mAnimationDelegate?.startAnimation(ivUserAvaterBgCircle)
    }

    override fun onPause() {
        super.onPause()

        mAnimationDelegate?.stopAnimation(ivUserAvaterBgCircle)

        // Only the animations stop here. Polling is cancelled only when renderPageChange sees
        // showVisibility false.
        pauseMatchAnimation()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        Logz.d("onLazyLoad.....")
        // Runs the presenter's initial data refresh once the lazy fragment first loads.
        mMatchListPresenter?.refreshData()
    }

    private fun renderPageChange() {
        Logz.i("renderPageChange showVisibility: %s", showVisibility)

        if (showVisibility) {
            // Order when visible: start polling, reload the avatar, then run the people animation.
            // Order when hidden: cancel polling, then pause the animation.
            requestFixMatch(true)
            renderUserInfo()
            runMatchAnimation()
        } else {
            requestFixMatch(false)
            pauseMatchAnimation()
        }
    }

    private fun requestFixMatch(fetch: Boolean) {
        activity?.let {
            // With a null or finishing activity, neither fetch nor cancel is sent to the
            // presenter.
            if (it.isFinishing) {
                return@let
            }
            if (fetch) {//定时获取匹配
                mMatchListPresenter?.fecthFixedPollMatch()
            } else {
                mMatchListPresenter?.cancelFixedPollMatch()
            }
        }
    }

    private fun initViewListenter() {
        // Taps within 800 ms of the previous one are ignored, so one press cannot launch matching
        // twice.
        rlMatchNowLayout.setOnClickListener(object : DebounceClickListener(800L) {
            override fun onDebounceClick(view: View?) {
                justOnGotoMatch()
            }
        })

        matchFeedback.setOnClickListener(object : DebounceClickListener(800L) {
            override fun onDebounceClick(view: View?) {
                UmsAgent.onEvent(ApplicationContext.getAppContext(), MatchCobubKeys.getFeedbackClickEventKey())
                // The feedback event is reported first. A user without a session is then sent to
                // login instead of feedback.
                if (!SessionManager.getSession().hasSession()) {
                    ModuleServiceUtil.LoginService.login.loginEntrance(activity)
                    return
                }
                val hostModuleService: IHostModuleService? = ModuleServiceUtil.HostService.host
                if (hostModuleService != null) {
                    // The host module supplies the feedback action as a JSON string. Without a
                    // host service nothing happens.
                    val actionString = hostModuleService.getMatcingVoiceRoomFeedbackActionString()
                    try {
                        var action = Action.parseJson(JSONObject(actionString), "")
                        if (action != null && !TextUtils.isEmpty(action.url)) {
                            // The uid is appended with no separator, so the URL itself must end
                            // with its query delimiter. For example, "…/feedback?" with uid 42
                            // becomes "…/feedback?userId=42".
                            action.url = action.url + "userId=" + SessionManager.getSession().getSessionUid()
                        }
                        ModuleServiceUtil.HostService.action.action(action, context)
                    } catch (e: JSONException) {
                        Logz.e(e)
                    }
                }

            }
        })

        matchHistory.setOnClickListener(object : DebounceClickListener(800L) {
            override fun onDebounceClick(view: View?) {
                // context!! throws if the fragment is detached when the debounced click fires.
                startActivity(Intent(context!!, MatchResultListActivity::class.java))
                MatchCobubReporter.getInstance().onMatchHistoryClick()
            }
        })

        mMatchAutoView.setMOnAutoCallClickListenter(object : MatchAutoUserView.OnAutoCallClickListenter {
            override fun onClick(user_id: Long) {
                // An auto-call tap asks the presenter to match that specific user directly,
                // without the checks in justOnGotoMatch.
                mMatchListPresenter?.fetchMatchingForUser(user_id)
                MatchCobubReporter.getInstance().onAutoCallClick()
            }
        })
    }



    private fun resumeMatchAnimation() {
        mMatchPeopleAnimationDelegate?.resumeAnimation()
    }

    override fun onDestroyView() {
        // The auto-call view is released while the view hierarchy still exists, before super tears
        // it down.
        mMatchAutoView?.release()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The presenter, the avatar animation and the people animation are released when the
        // fragment is destroyed; the auto-call view is released with its view in onDestroyView.
        mMatchListPresenter?.onDestroy()
        mAnimationDelegate?.release()
        mMatchPeopleAnimationDelegate?.release()
    }

    private fun runMatchAnimation() {
        mMatchPeopleAnimationDelegate?.startAnimation()
    }

    private fun pauseMatchAnimation() {
        mMatchPeopleAnimationDelegate?.pauseAnimation()
    }

    override fun onSceneCardsResponse(sceneCardsList: List<PPSceneCard>) {
        // The stored list is replaced only by a non-empty response.
        if (sceneCardsList.isNotEmpty()) {
            ppSceneCards.clear()
            ppSceneCards.addAll(sceneCardsList)
        }

        if (!ppSceneCards.isNullOrEmpty()) {
            // Only the first card is used: its id, its title (or "" when null) and its avatars go
            // into MatchCache.
            var sceneCard = ppSceneCards[0]

            MatchCache.getInstance().setSceneId(sceneCard.sceneId)
            MatchCache.getInstance().setSceneTitle(sceneCard.title ?: "")
            if (sceneCard.onlineUserAvatars != null) {
                // When a card has avatars, the cache list replaces the animation's URL list and
                // the animation resumes. Cards with null avatars leave the animation as it was.
                MatchCache.getInstance().setOnlineUserAvatars(sceneCard.onlineUserAvatars!!)
                mMatchPeopleAnimationDelegate?.let {
                    // The animation's avatar URLs are replaced by the latest response's avatars.
                    it.getAvatarUrls().clear()
                    it.getAvatarUrls().addAll(MatchCache.getInstance().getOnlineUserAvatars()!!)
                }
                resumeMatchAnimation()
            }
        }
    }

    override fun onSceneCardsEmpty() {
        Logz.d("匹配列表为空")
    }

    override fun showMatchTopTic(title: String, subTitle: String) {
        tvMatchNowTitle.text = title
        tvMatchNowSubTitle.text = subTitle
    }

    override fun gotoVoiceRoom(liveId: Long) {
        VoiceRoomActivity.start(context!!, liveId)
    }

    /**
     * 显示固定轮询的view
     */
    override fun showFixedPollMatchView(user: ZalneRaUser) {
        mMatchAutoView.showUser(user)
    }

    /**
     * 隐藏固定轮询的view
     */
    override fun hidnFixedPollMatchView() {
        mMatchAutoView.hideUser()
    }

    override fun onGotoMatch(sceneCard: PPSceneCard?) {
        justOnGotoMatch()
    }

    override fun showMatchUserFailDialog() {
        // Any dialog still showing is dismissed and cleared first, so at most one failure dialog
        // is up at a time.
        if (mMatchUserFailureDialog != null && mMatchUserFailureDialog!!.isShowing()) {
            mMatchUserFailureDialog!!.dismiss()
            mMatchUserFailureDialog = null
        }
        val dialog = MatchUserFailureDialog(context!!)
        // The activity must be a BaseActivity. The cast and !! throw when it is not, or when it is
        // null.
        mMatchUserFailureDialog = SafeDialog((activity as BaseActivity?)!!, dialog)
        mMatchUserFailureDialog!!.show()
        // The listener is attached after show(). Both buttons dismiss the dialog and null the
        // field so the next failure builds a fresh one.
        dialog.setDialogClickListener(object : MatchUserFailureDialog.OnMatchUserFailureDialogClickListenter {
            override fun onCloseClick() {
                mMatchUserFailureDialog?.dismiss()
                mMatchUserFailureDialog = null
            }

            override fun onMatchClick() {
                // Matching is tried again through the usual checks before the dialog closes and
                // the retry click is reported.
                justOnGotoMatch()
                mMatchUserFailureDialog?.dismiss()
                mMatchUserFailureDialog = null
                MatchCobubReporter.getInstance().onFailureDialogMatchClick()
            }
        })
    }

    /**
     * The checks run in order: login, an ongoing call (toast), live or in-room state (tip dialog),
     * network (error toast), then the one-time guide. The first failing check stops the flow. For
     * example, a logged-in user who is live sees only the tip dialog, even when offline.
     */
    private fun justOnGotoMatch() {
        if (!SessionManager.getSession().hasSession()) {
            ModuleServiceUtil.LoginService.login.loginEntrance(activity)
            return
        }

        if (ModuleServiceUtil.CallService.call.hasCalling()) {
            ToastUtils.showToast(
                context, getString(com.dorvinia.cylavik.livebusiness.R.string.match_list_fragment_calling_no_enter_matching)
            )
            return
        }

        if (LiveEngineManager.isLiving() || LiveEngineManager.isInLiveRoom()) {
            showDialog(
                getResources().getString(R.string.tips), getResources().getString(R.string.match_list_fragment_living_no_enter_matching)
            )
            return
        }

        if (!ConnectivityUtils.isNetworkAvailable(context)) {
            ToastUtils.showErrToast(context, getString(R.string.check_network))

            return
        }
        // showMatchGuidDialog marks the guide as shown before it displays, so the confirm
        // runnable's call back into this method passes this check and goes on to launch.
        if (LiveSpUtils.shouldShowMatchGuide()) {
            showMatchGuidDialog()
            return
        }

        // Default matching clears the scene id to 0 and the title to "". This overwrites the
        // values onSceneCardsResponse put in MatchCache.
        MatchCache.getInstance().setSceneId(0L)
        MatchCache.getInstance().setSceneTitle("")

        MatchIngActivity.launchDefault(context!!)
        MatchStartReporter.reportMatchStart("")
    }

    private fun showMatchGuidDialog() {
        LiveSpUtils.setMatchGuideShown()
        // The confirm action re-enters justOnGotoMatch, so every earlier check runs again after
        // the guide.
        showConfirmDialog(getString(R.string.match_guide_tip), mHintStr, 3, Runnable {
            justOnGotoMatch()
        })
    }

    private fun renderUserInfo() {
        // getData produces the low-resolution portrait path from the session, or "" when there is
        // no session. onSucceed loads it into the avatar view, and failures are ignored.
        RxDB.exec(object : RxDB.RxGetDBDataListener<String> {
            override fun onFail() {
            }

            override fun getData(): String {
                var avatarUrl = ""
                var sessionManager = SessionManager.getSession()
                if (sessionManager != null && sessionManager.hasSession()) {
                    avatarUrl = sessionManager.getValue(SessionDBHelper.ID_PORTRAIT_LOW_FILE) as String
                }
                return avatarUrl
            }

            override fun onSucceed(avatarUrl: String) {
                if (mImageLoaderOptions == null) {
                    // The circular, center-cropped options are built on first use and reused. The
                    // default cover serves as both placeholder and error image.
                    mImageLoaderOptions = ImageLoaderOptions.Builder().circle()
                        .placeholder(com.dorvinia.cylavik.commonbusiness.R.drawable.default_user_cover)
                        .error(com.dorvinia.cylavik.commonbusiness.R.drawable.default_user_cover).centerCrop().build()
                }

                LZImageLoader.getInstance().displayImage(avatarUrl, ivUserAvatar, mImageLoaderOptions)
            }
        })
    }

    private fun initPresenter() {
        // The presenter receives this fragment as its IView and reports back through the
        // overridden callbacks.
        mMatchListPresenter = VoiceRoomMatchListPresenter(this)
    }
}
