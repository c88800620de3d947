/*
 * Shows the screen after a limited-time matched voice call ends: the partner's and the user's
 * avatars, the coin price, a follow control, and buttons to find the partner or rematch. The ids
 * arrive as fragment arguments and feed two requests: billing info through an activity-scoped
 * VoiceCallFinishViewModel, and follow state through a fragment-scoped FollowViewModel. Their
 * LiveData results are observed in initData, and the views are filled in from there. Every call to
 * createFinishViewModel returns the one activity-scoped instance, so the request, the observer and
 * the click handler all share the same billing data.
 */
package com.zalnera.voicecall.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setMarginTop
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.base.utils.bindView
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.network.common.viewmodel.FollowViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.voicecall.R
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zalnera.voicecall.match.mvvm.component.VoiceCallFinishComponent
import com.zalnera.voicecall.match.mvvm.viewmodel.VoiceCallFinishViewModel
import com.zalnera.voicecall.ui.widgets.VoiceCallAvatarView
import com.zalnera.voicecall.utils.LimitedLoveCallBuryPointUtil
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.nav.NavActivityUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView
import kotlin.jvm.JvmStatic
import java.util.HashMap

class LimitedLoveCallFinishFragment : VmV2BaseFragment<VoiceCallFinishViewModel>() {
    private var targetUserId: Long = 0L
    private var bizId: Long = 0L
    private var isAccompany: Boolean = false
    private var matchId: Long = 0L
    /**
     * The default of 5 is the same as the fallback used in onReadArguments.
     */
    private var matchType: Int = 5

    private val tvTitle: AppCompatTextView by bindView(R.id.tvTitle)
    private val back: ConstraintLayout by bindView(R.id.back)
    private val playerAvatar: VoiceCallAvatarView by bindView(R.id.playerAvatar)
    private val userAvatar: VoiceCallAvatarView by bindView(R.id.userAvatar)
    private val tvGoldCoinCount: TextView by bindView(R.id.tvGoldCoinCount)
    private val rtvFindTa: RoundTextView by bindView(R.id.rtvFindTa)
    private val rclRematchButton: RoundConstraintLayout by bindView(R.id.rclRematchButton)

    /**
     * Created lazily on first use and scoped to this fragment, unlike the finish view model, which
     * is shared across the activity.
     */
    private val followViewModel: FollowViewModel by lazy {
        ViewModelProvider(this).get(FollowViewModel::class.java)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            targetId: Long,
            bizId: Long,
            isAccompany: Boolean,
            matchId: Long,
            matchType: Int
        ): LimitedLoveCallFinishFragment {
            // The argument keys written here must match the ones read in onReadArguments, or the
            // fields keep their defaults.
            val f = LimitedLoveCallFinishFragment()
            val args = Bundle()
            args.putLong("key_target_user_id", targetId)
            args.putLong("key_biz_id", bizId)
            args.putBoolean("key_is_accompany", isAccompany)
            args.putInt("key_match_type", matchType)
            args.putLong("key_match_id", matchId)
            f.arguments = args
            return f
        }
    }

    override fun onReadArguments(savedInstanceState: Bundle?) {
        super.onReadArguments(savedInstanceState)
        // If the arguments are missing, each field falls back to the same default as its
        // declaration.
        targetUserId = arguments?.getLong("key_target_user_id", 0) ?: 0
        bizId = arguments?.getLong("key_biz_id", 0) ?: 0
        isAccompany = arguments?.getBoolean("key_is_accompany", false) ?: false
        matchId = arguments?.getLong("key_match_id", 0) ?: 0
        matchType = arguments?.getInt("key_match_type", 5) ?: 5
    }

    override fun getLayoutResId() = R.layout.voicecall_fragment_limited_love_call_finish

    /**
     * Returns the shared activity-scoped instance, so the base class works on the same view model
     * that the requests and observers use.
     */
    override fun getViewModel(): BaseV2ViewModel {
        return createFinishViewModel()
    }

    /**
     * Runs on every billing emission, so the avatars, the price text and the click handlers are
     * set again each time. The price is shown as its raw number.
     */
    private fun handleLimitedLoveBillingInfo(responseOrderBillingInfo: ZalneRaBusiness.ResponseOrderBillingInfo) {
        tvGoldCoinCount.text = responseOrderBillingInfo.price.toString()

        val playerInfo = SimpleUser(responseOrderBillingInfo.targetUser)
        val myInfo = LoginUserInfoUtil.getLoginUser()

        playerAvatar?.setUserInfo(playerInfo)
        userAvatar.setUserInfo(SimpleUser(myInfo))

        // Sets the follow ring from a local check first; the followStateLiveData observer replaces
        // it once the follow request returns.
        val following = UserUtil.isFollowedUser(targetUserId)
        playerAvatar?.setFollowState(following)

        // When the fragment has no context, no avatar click handlers are attached on this pass.
        context?.let { localContext ->
            playerAvatar?.setClickListeners(
                onAvatarClick = { _ ->
                    ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(
                        localContext, playerInfo.userId, "LimitedTimeLove"
                    )
                },
                onFollowClick = { _, _ ->
                    followViewModel.follow(targetUserId, 5)
                }
            )

            userAvatar?.click {
                // The login user can be null; tapping the user's own avatar then does nothing.
                if (null != myInfo) {
                    ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(
                        localContext,
                        myInfo.id,
                        "LimitedTimeLove"
                    )
                }
            }

        }

        // Both exposure events fire once per billing emission, with the partner id from the
        // response.
        LimitedLoveCallBuryPointUtil.trackEndPageFindTa("0",playerInfo.userId)
        LimitedLoveCallBuryPointUtil.trackEndPageAgain("0",playerInfo.userId)
    }

    private fun requestData() {
        // The response comes back through billingInfoLiveData, which initData observes; the
        // literal 5 is passed here instead of the matchType field.
        createFinishViewModel().getBillingInfo(matchId, 5)
        this.followViewModel.getFollowState(targetUserId)
    }

    private fun createFinishViewModel(): VoiceCallFinishViewModel {
        // The !! throws if the fragment is detached. Within one activity this returns the same
        // instance on every call.
        return ViewModelProvider(activity!!).get(VoiceCallFinishViewModel::class.java)
    }

    override fun setupContent() {
        requestData()
    }

    private fun initListener() {
        back.click { activity?.finish() }

        // Navigates by the live id in the latest billing value. For example, liveId 42 opens the
        // live studio. A liveId of 0, or billing that has not loaded yet, opens a private chat.
        // The activity finishes in either case.
        rtvFindTa?.click {
            // Tracking is skipped when VoiceCallManager reports accompany mode; this reads the
            // manager's flag, not the isAccompany argument.
            if (!VoiceCallManager.isAccompany){
                LimitedLoveCallBuryPointUtil.trackEndPageFindTaActivity("0",targetUserId)
            }
            val map = HashMap<String, Any>().apply {
                put("tgtUid", targetUserId)
            }
            // Resets the live-home report, with the target uid in its map, before the navigation
            // below.
            ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport(
                "",
                "LimitedTimeLove",
                LiveHomeExposureSource.ComeServerSource.ofTypeAndMap(8, map)
            )
            val billingInfo = (createFinishViewModel() as VoiceCallFinishComponent.IVoiceMatchCloseViewModel)
                .billingInfoLiveData?.value
            val liveId = billingInfo?.liveId ?: 0L

            context?.let {
                if (liveId > 0) {
                    ModuleServiceUtil.LiveService.liveModuleService
                        .startLiveStudioActivityForHomeMatch(it, liveId, targetUserId, true)
                } else {
                    NavActivityUtils.startPrivateChat(it, targetUserId, "liveLimitedLoveFinishPage")
                }
            }
            activity?.finish()
        }

        rclRematchButton?.click {
            if (!VoiceCallManager.isAccompany) {
                LimitedLoveCallBuryPointUtil.trackEndPageAgainActivity("0", targetUserId)
            }
            PPLogUtil.logTagged(
                "LimitedVoiceCallFinishFragment",
                "bizId == $bizId, targetId == $targetUserId"
            )
            // Starts a new match with the same bizId and target, tagged with the finish-page
            // source, then closes this screen.
            ModuleServiceUtil.MatchService.matchModuleService.match(
                5, bizId, targetUserId, source = "finish_page"
            )
            activity?.finish()
        }
    }

    override fun initData() {
        (createFinishViewModel() as VoiceCallFinishComponent.IVoiceMatchCloseViewModel)
            .billingInfoLiveData?.observe(this) {
                // The !! throws if a null billing value is ever posted.
                handleLimitedLoveBillingInfo(it!!)
            }

        followViewModel.followStateLiveData.observe(this) { state ->
            if (state == 1 || state == 3) {
                playerAvatar.setFollowState(true)
            } else {
                playerAvatar.setFollowState(false)
            }
        }
    }

    override fun initView(view: View) {
        // push the title and the back button below the status bar
        context?.let {
            // The status-bar height is added to the existing top margin. For example, a 24px bar
            // plus a 10px margin gives 34px.
            val statusBarHeight = ViewUtils.getStatusBarHeight(it)
            val title = tvTitle.layoutParams as ConstraintLayout.LayoutParams
            title.setMarginTop(statusBarHeight + title.topMargin)

            val backParams = back.layoutParams as ConstraintLayout.LayoutParams
            backParams.setMarginTop(statusBarHeight + backParams.topMargin)
        }
        playerAvatar.setWhiteRingVisible(true)
        userAvatar.setWhiteRingVisible(true)
        // Click listeners are attached here, after the views are bound; the data observers are
        // registered separately in initData.
        initListener()
    }
}
