package com.zentezo.zalnera.user.profile.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.bean.CommonCuteCompanionInfo
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.common.cuteCompanion.CommonCuteCompanionView
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.network.common.viewmodel.FollowViewModel
import com.zentezo.zalnera.standard.tooltip.util.PPTip
import com.zentezo.zalnera.standard.tooltip.util.RootViewArrangeUtil
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileFragmentUserInfoHomeBinding
import com.zentezo.zalnera.user.databinding.UserProfileViewUserHomeProfileHeadBinding
import com.zentezo.zalnera.user.profile.bean.UserProfileUserPageBackground
import com.zentezo.zalnera.user.profile.disk.datastore.UserProfileDataStoreServiceProvider
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserInfoHomeViewModel
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileChangeUserInfoActivity
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity
import com.zentezo.zalnera.user.profile.ui.widget.OtherUserProfileButtonsView
import com.zentezo.zalnera.user.util.SingRedPointHelper
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser
import com.dorvinia.cylavik.common.base.models.bean.User
import kotlinx.coroutines.launch

/**
 * The profile page of one user (hosted by UserProfileUserPlusHomeActivity): a collapsing header
 * over tabs (profile, honors, relations, sing sheets). Another user's page has the follow / chat /
 * live-state buttons; the owner's page shows, once, a tip on the relation tab's "more" button.
 *
 * Written from its callers (the listeners and actions beside it): only the members they use, and
 * what they need of the page.
 */
class UserProfileHomeFragment : VmV2BaseFragment<UserInfoHomeViewModel>() {

    companion object {
        private const val KEY_USER_ID = "userIdKey"
        private const val KEY_SOURCE = "sourceKey"
        private const val KEY_SKILL = "skill"
        private const val KEY_ACTION_JUMP = "actionJump"
        private const val KEY_FLAG = "flag"

        /** Page keys of the tabs, in [pages]. */
        const val PAGE_PROFILE = 1
        const val PAGE_HONOR = 2
        const val PAGE_RELATION = 3
        const val PAGE_SING = 4

        /** Rank type of the weekly intimacy rank (UserProfileRelationFragment.onRankClick). */
        private const val RANK_TYPE_INTIMACY_WEEK = 3

        /** Scene of the user-plus request made by the profile page. */
        private const val SCENE_PROFILE = 1

        fun getInstance(userId: Long, source: String?, actionJump: Int, flag: String?): UserProfileHomeFragment {
            return UserProfileHomeFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_USER_ID, userId)
                    putString(KEY_SOURCE, source ?: "")
                    putInt(KEY_ACTION_JUMP, actionJump)
                    putString(KEY_FLAG, flag ?: "")
                }
            }
        }

        /** A page opened for one of the user's skills ([skill] names it); [isSkill] marks that form. */
        fun getInstance(userId: Long, skill: String?, isSkill: Boolean, actionJump: Int): UserProfileHomeFragment {
            return UserProfileHomeFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_USER_ID, userId)
                    if (isSkill) {
                        putString(KEY_SKILL, skill ?: "")
                    }
                    putInt(KEY_ACTION_JUMP, actionJump)
                }
            }
        }
    }

    lateinit var vb: UserProfileFragmentUserInfoHomeBinding

    /** The page's head (user info, page background, back button), inflated into the app bar. */
    var headBinding: UserProfileViewUserHomeProfileHeadBinding? = null
        private set

    var userId: Long = 0L
        private set

    /** Where the page was opened from ("livehome" closes the page when a chat is opened). */
    var fromPage: String = ""
        private set

    private var actionJump = 0

    /** Whether the page is the logged-in user's own. */
    val isSelfPage: Boolean
        get() = LoginUserInfoUtil.isCurrentUser(userId)

    /** The user shown, once the user-plus info came in. */
    var user: User? = null
        private set

    /** What the user is doing in a live room now (null when nothing). */
    var liveFollowUser: LiveFollowUser? = null
        private set

    /** While true the live-state button ignores taps (a room entry is already on its way). */
    var isLiveStateLocked = false

    /** The voice intro shown in the header, played by [playMedia]. */
    var currentMedia: PlayerCommonMedia? = null
        private set

    val viewPager: ViewPager?
        get() = if (view != null) vb.viewPager else null

    val appBarLayout: AppBarLayout?
        get() = if (view != null) vb.homeAppbarLayout else null

    /** The page keys (PAGE_*) of the tabs, in tab order. */
    val pages = mutableListOf<Int>()

    var relationFragment: UserProfileRelationFragment? = null
        private set

    private val viewModelLazy = lazy { ViewModelProvider(this).get(UserInfoHomeViewModel::class.java) }

    val followViewModel: FollowViewModel by lazy { ViewModelProvider(this).get(FollowViewModel::class.java) }

    /** The companion pet of the page, once its stub is inflated. */
    var cuteCompanionView: CommonCuteCompanionView? = null
        private set

    private var buttonsView: OtherUserProfileButtonsView? = null

    val mHandler: Handler = HomeHandlerProvider()

    /** The relation guide tip while it shows (the more tip waits for it). */
    var relationTipView: PPTipView? = null
        private set

    /** The "more" tip of the relation tab while it shows. */
    var relationMoreTipView: PPTipView? = null
        private set

    /** 0: the more tip has not been shown on this page, 1: showing, 2: shown. */
    var relationMoreTipState = 0
        private set

    /** The view the relation "more" tip points at, while the page has its view. */
    val relationMoreTipAnchor: View?
        get() = if (view != null) vb.llRelationMore else null

    private var moreOptionsVisible = false
    private var arrangeUtil: RootViewArrangeUtil? = null

    private val relationMoreTipScheduler = RelationMoreTipScheduler(
        TipTaskScheduler(this),
        TipTaskRemover(this),
        RelationMoreTipClock,
        RelationMoreTipCondition(this),
        RelationMoreTipReadyCheck(this),
        RelationMoreTipShow(this),
    )

    override fun getLayoutResId(): Int = R.layout.user_profile_fragment_user_info_home

    override fun getViewModel(): BaseV2ViewModel = viewModelLazy.value

    override fun onReadArguments(savedInstanceState: Bundle?) {
        super.onReadArguments(savedInstanceState)
        val args = arguments ?: Bundle()
        userId = args.getLong(KEY_USER_ID, 0L)
        fromPage = args.getString(KEY_SOURCE, "") ?: ""
        actionJump = args.getInt(KEY_ACTION_JUMP, 0)
    }

    override fun initView(view: View) {
        vb = UserProfileFragmentUserInfoHomeBinding.bind(view)
        headBinding = UserProfileViewUserHomeProfileHeadBinding.inflate(layoutInflater, vb.homeAppbarLayout)
        arrangeUtil = RootViewArrangeUtil(requireActivity().window)
    }

    override fun initWidgets() {
        super.initWidgets()
        initPages()
        if (!isSelfPage) {
            buttonsView = (vb.viewStubOtherUserProfileButtons.inflate() as OtherUserProfileButtonsView).also {
                it.setOnButtonClickListener(HomeButtonClickListener(this))
            }
        }
        headBinding?.backButton?.setOnClickListener { activity?.finish() }
        if (isSelfPage) {
            vb.btnPublish.visibility = View.VISIBLE
            vb.btnPublish.setOnClickListener {
                ModuleServiceUtil.TrendService.trendModuleService?.startPublishTrendActivityV2(context, "user_home")
            }
        }
        vb.clRelationRank.setOnClickListener { relationFragment?.onRankClick(RANK_TYPE_INTIMACY_WEEK) }
        vb.llRelationMore.setOnClickListener { anchor ->
            dismissRelationMoreTip()
            relationFragment?.showMoreMenu(anchor, RelationArrowListener(this))
        }
    }

    private fun initPages() {
        pages.clear()
        pages.add(PAGE_PROFILE)
        pages.add(PAGE_HONOR)
        pages.add(PAGE_RELATION)
        pages.add(PAGE_SING)
        val relation = UserProfileRelationFragment.newInstance(userId, fromPage)
        relationFragment = relation
        val fragments: List<Fragment> = pages.map { page ->
            when (page) {
                PAGE_PROFILE -> UserProfileFragmentV2.newInstance(userId, fromPage)
                PAGE_HONOR -> UserProfileHonorTabFragment.newInstance(userId)
                PAGE_RELATION -> relation
                else -> UserProfileSingFragment.newInstance(userId, isSelfPage)
            }
        }
        vb.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
        }
        vb.ppTabsBarView.setTitles(pages.map { page ->
            getString(
                when (page) {
                    PAGE_PROFILE -> R.string.user_profile_tab_profile
                    PAGE_HONOR -> R.string.user_profile_tab_honor
                    PAGE_RELATION -> R.string.user_home_relation_title
                    else -> R.string.user_profile_tab_sing
                }
            )
        })
        vb.ppTabsBarView.setViewPager(vb.viewPager)
        updateSingTabRedPoint(true)
        vb.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateSingTabRedPoint(false, position)
                vb.llRelationMore.visibility = if (pages[position] == PAGE_RELATION) View.VISIBLE else View.GONE
                updateRelationRank()
                if (pages[position] == PAGE_RELATION) {
                    relationMoreTipScheduler.start()
                } else {
                    dismissRelationMoreTip()
                }
            }
        })
        vb.llRelationMore.visibility = if (pages.firstOrNull() == PAGE_RELATION) View.VISIBLE else View.GONE
    }

    /**
     * The sing tab's red point on the owner's page: shown until the owner first reaches the tab
     * ([show] false with the selected [position]), then cleared and remembered for the user.
     */
    private fun updateSingTabRedPoint(show: Boolean, position: Int = 0) {
        if (!isSelfPage || SingRedPointHelper.isShown(userId)) {
            return
        }
        val index = pages.indexOf(PAGE_SING)
        if (show) {
            vb.ppTabsBarView.showRedPoint(index, true)
        } else if (position == index) {
            vb.ppTabsBarView.showRedPoint(index, false)
            SingRedPointHelper.setShown(userId)
        }
    }

    /** The weekly intimacy rank chip shows on the relation tab when the relation list has intimacy on. */
    private fun updateRelationRank() {
        if (view == null) {
            return
        }
        // The relation tab's fragment answers once it is added (the pager adds it after this page's
        // content is set up; its list callback calls this again).
        val on = isRelationTabVisible() && relationFragment?.takeIf { it.isAdded }?.isIntimacySwitchOn() == true
        vb.clRelationRank.visibility = if (on) View.VISIBLE else View.GONE
    }

    override fun initData() {
        super.initData()
        val model = viewModelLazy.value
        model.requestUserPlusInfoResult.observe(viewLifecycleOwner) { response ->
            val userPlus = response?.userPlus
            if (response != null && response.rcode == 0 && userPlus != null) {
                refreshUserInfo(User().copyUserFromPbPPUserPlus(userPlus))
                if (response.hasUserPageBackground()) {
                    val background = UserProfileUserPageBackground.parseFrom(response.userPageBackground)
                    headBinding?.pageBg?.setOnClickListener { PageBackgroundClickListener(background, this).invoke(it) }
                }
                relationFragment?.setUser(user ?: return@observe)
            }
        }
        model.mUserRelationIntimacyLiveData.observe(viewLifecycleOwner) { intimacy ->
            headBinding?.headInfoView?.renderUserIntimacy(intimacy)
        }
        model.showGenderChangeLiveData.observe(viewLifecycleOwner) { gender ->
            if (gender != null && gender >= 0) {
                GenderChangeListener(this).invoke(gender)
            }
        }
        relationFragment?.setRelationListCallback {
            updateRelationRank()
            relationMoreTipScheduler.reschedule()
        }
    }

    override fun setupContent() {
        refreshData()
        tryDoingActionJump()
    }

    /**
     * The page was opened to go on at once (UserProfileUserPlusHomeActivity.ACTION_JUMP_*): edit
     * one's info, publish a trend, or open the relation, honor or sing tab; done once.
     */
    private fun tryDoingActionJump() {
        when (actionJump) {
            UserProfileUserPlusHomeActivity.ACTION_JUMP_EDIT_PAGE ->
                startActivity(UserProfileChangeUserInfoActivity.intentFor(requireContext()))
            UserProfileUserPlusHomeActivity.ACTION_JUMP_TREND_PUBLISH ->
                ModuleServiceUtil.TrendService.trendModuleService?.startPublishTrendActivityV2(context, "user_home")
            UserProfileUserPlusHomeActivity.ACTION_JUMP_RELATION_PAGE -> selectPage(PAGE_RELATION)
            UserProfileUserPlusHomeActivity.ACTION_JUMP_GLORY_PAGE -> selectPage(PAGE_HONOR)
            UserProfileUserPlusHomeActivity.ACTION_JUMP_SING_PAGE -> selectPage(PAGE_SING)
        }
        actionJump = 0
    }

    private fun selectPage(page: Int) {
        val index = pages.indexOf(page)
        if (index >= 0) {
            vb.viewPager.currentItem = index
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { onResumeRelationGuide() }
    }

    override fun onDestroyView() {
        relationMoreTipScheduler.cancel()
        dismissRelationMoreTip()
        mHandler.removeCallbacksAndMessages(null)
        arrangeUtil?.clear()
        arrangeUtil = null
        cuteCompanionView = null
        buttonsView = null
        headBinding = null
        super.onDestroyView()
    }

    /** Loads the page again: the user's profile (with the page background), and for another user what they do live. */
    fun refreshData() {
        val model = viewModelLazy.value
        model.requestUserPlusInfo(userId, SCENE_PROFILE)
        model.getUserHomePageInfo(userId)
        if (!isSelfPage) {
            model.requestLiveUserDoing(userId).observe(viewLifecycleOwner) { doing ->
                liveFollowUser = doing
                buttonsView?.updateLiveState(doing?.status ?: "", !doing?.action.isNullOrEmpty())
            }
        }
    }

    /** Loads the page background again (it comes with the user-plus info), after the owner changed it. */
    fun refreshPageBackground() {
        viewModelLazy.value.requestUserPlusInfo(userId, SCENE_PROFILE)
    }

    /** Shows [user] in the header and keeps it as the page's user. */
    fun refreshUserInfo(user: User) {
        this.user = user
        headBinding?.headInfoView?.renderUserInfo(user)
        headBinding?.nicknameTitle?.text = user.name
    }

    /** Follows the page's user; the result is reported by FollowResultCallback. */
    fun followUser() {
        FollowAction(this).invoke()
        buttonsView?.updateFollowState(true)
    }

    /** Plays [media] (the voice intro) in the header. */
    fun playMedia(media: PlayerCommonMedia) {
        currentMedia = media
        headBinding?.headInfoView?.renderAudio(userId, media, null)
    }

    /** Shows the companion pet of [info] on the page, and redraws it after a praise. */
    fun updateCuteCompanion(isPraise: Boolean, info: CommonCuteCompanionInfo) {
        if (view == null) {
            return
        }
        val companion = cuteCompanionView ?: (vb.viewStubCuteCompanion.inflate() as CommonCuteCompanionView).also {
            cuteCompanionView = it
        }
        if (isPraise) {
            companion.bind(userId, info)
            return
        }
        val rootHeight = vb.root.height
        CuteCompanionLayoutListener(rootHeight, this, info).invoke(companion.width, companion.height)
    }

    /** The header's more-options menu shows or hides: the relation tip waits while it shows. */
    fun updateMoreOptionsVisibility(visible: Boolean) {
        moreOptionsVisible = visible
        if (visible) {
            dismissRelationMoreTip()
            relationMoreTipScheduler.extendDeadline()
        } else {
            relationMoreTipScheduler.reschedule()
        }
    }

    /** Whether the relation tab is the one shown. */
    fun isRelationTabVisible(): Boolean {
        if (view == null) {
            return false
        }
        return pages.getOrNull(vb.viewPager.currentItem) == PAGE_RELATION
    }

    /** On the owner's page, starts waiting for the moment to show the relation "more" tip. */
    suspend fun showRelationGuide() {
        if (view == null || !isSelfPage || moreOptionsVisible) {
            return
        }
        if (isRelationTabVisible()) {
            relationMoreTipScheduler.start()
        }
    }

    /** Shows the relation "more" tip now (the scheduler found the page ready); it is shown once. */
    fun showRelationMoreTipNow() {
        val anchor = relationMoreTipAnchor ?: return
        val arrange = arrangeUtil ?: return
        relationMoreTipState = 1
        UserProfileDataStoreServiceProvider.get().markRelationMoreTipShown()
        relationMoreTipView = PPTip.showTip(
            requireContext(),
            getString(R.string.user_profile_relation_more_tip),
            arrange,
            0,
            anchor,
            0,
            anchor.height,
            RelationMoreTipConfigurer,
            RelationMoreTipAnimator,
        ) {
            relationMoreTipView = null
            relationMoreTipState = 2
        }
    }

    private fun dismissRelationMoreTip() {
        relationMoreTipView?.let { PPTip.dismissTip(it) }
    }
}
