/*
 * Drives a user profile home screen. It reads the target user id, source, skill name and jump
 * action from its arguments, then requests the profile through the view model and re-renders the
 * header and bottom buttons on every successful response. The first success builds the tab pager
 * (profile, optional sing, relation and trend pages) through startFetchThing and
 * initProfileTabData, which sets fristFetch to false; later responses only refresh header data
 * through updateUserData. Each success also triggers target-info, live-state and relation-card
 * requests, whose observers fill the remaining rows. The voice bar keeps a player, an SVGA wave
 * and a width animator in step, and every stop path halts all three together.
 */
package com.zentezo.zalnera.user.ui.profile.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.DecorateTreasure
import com.zentezo.zalnera.user.profile.bean.UserGlory
import com.zentezo.zalnera.user.bean.UserPersonalTagHelper
import com.zentezo.zalnera.user.buried.GiftWallTracker
import com.zentezo.zalnera.user.cobub.UserTrackHelper
import com.zentezo.zalnera.user.profile.event.EditVoiceDeleteEvent
import com.zentezo.zalnera.user.profile.event.EditVoiceUploadSuccessEvent
import com.zentezo.zalnera.user.profile.event.UserAvatarUpdateEvent
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserInfoHomeViewModel
import com.zentezo.zalnera.user.ui.profile.activity.ChangeUserInfoActivity
import com.zentezo.zalnera.user.ui.profile.activity.EditVoiceDialogActivity
import com.zentezo.zalnera.user.ui.profile.activity.UserPlusHomeActivity
import com.zentezo.zalnera.user.ui.view.ChatIntroFrameLayout
import com.zentezo.zalnera.user.ui.view.FloatBannerView
import com.zentezo.zalnera.user.ui.view.UserPersonalTagLockView
import com.zentezo.zalnera.user.ui.view.UserPersonalTagUnLockView
import com.zentezo.zalnera.user.ui.view.UserPersonalTipsLayout
import com.zentezo.zalnera.user.util.SingRedPointHelper
import com.zentezo.zalnera.user.util.UserHomeErrorHandler
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.isNotNullAndNotEmpty
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.updateMarginEnd
import com.zalnera.base.ext.updateMarginStart
import com.zalnera.base.ext.visible
import com.zalnera.base.model.beans.LiveHomeReportBean
import com.zalnera.base.utils.PreferencesUtil
import com.zalnera.base.widgets.PPTabsUserHomeBarView
import com.zalnera.base.widgets.RootViewArrangeUtil
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.common.biz.CommonBizViewModel
import com.zalnera.common.events.UserSkillRefreshEvent
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.PlayerSayHiManager
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.viewmodel.FollowViewModel
import com.zalnera.common.utils.EditRecordListenter
import com.zalnera.common.utils.MediaListenerAdapter
import com.zalnera.common.utils.MyUserInfoUtil
import com.zalnera.common.utils.NumberFormatUtil
import com.zalnera.common.utils.PPPullBlackUtil
import com.zalnera.common.utils.PPVideoPlayerActivity
import com.zalnera.common.utils.UserReportUtil
import com.zalnera.common.utils.WebUrlUtil
import com.dorvinia.cylavik.common.base.listeners.ImagePickerHelper
import com.dorvinia.cylavik.common.base.models.StatusBarHelper
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.models.bean.UserIdentity
import com.dorvinia.cylavik.common.base.models.bean.UserLevel
import com.dorvinia.cylavik.common.base.models.bean.UserPlus
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.models.bean.social.UserRelationIntimacy
import com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.EmptyUtil
import com.dorvinia.cylavik.common.base.utils.PermissionUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.SvgaUtil
import com.dorvinia.cylavik.common.base.utils.ToastUtil
import com.dorvinia.cylavik.common.base.utils.UserFollowUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.base.views.tablayout.TabViewPagerAdapter
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.player.ICertificationFrameLayout
import com.dorvinia.cylavik.common.player.IUserSKillFragment
import com.dorvinia.cylavik.common.trend.BaseUserTrendListFragment
import com.dorvinia.cylavik.commonbusiness.base.utils.UserHomeCobubUtil
import com.dorvinia.cylavik.commonbusiness.base.views.UserImageHolderView
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.bean.CommonMediaInfo
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.holder.CBViewHolderCreator
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.holder.Holder
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.PreviewMode
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.network.scene.FeedbackScene
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import com.dorvinia.cylavik.sdk.platformtools.TextUtil
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_user_info_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.math.roundToInt

class UserProfileHomeFragment : VmV2BaseFragment<UserInfoHomeViewModel>() {

    /**
     * Request code passed to hasRecordPermission and matched again in onRequestPermissionsResult,
     * so both places must keep using this same value.
     */
    private val PERMISSION_REQUEST_RECORD = 1010
    /**
     * Asset paths for SVGA playback: the first drives the looping live badge in onStartStateSvga,
     * and the second is loaded onto the wave view of another user's voice bar in showVoiceBar.
     */
    private val mLiveStatevgaPath = "svga/live_state.svga"
    private val mVoiceSvgePath = "svga/voice_listen_widget_wave.svga"

    // 有技能服务时的 tab 下标
    private val HAS_SERVER_INDEX_SKILL = 0
    /**
     * onPageSelected compares against these positions only while hasServer is true.
     */
    private val HAS_SERVER_INDEX_PROFILE = 1
    private val HAS_SERVER_INDEX_TREND = 2

    // 无技能服务时的 tab 下标
    private val INDEX_PROFILE = 0
    /**
     * Without skill services the sing tab can take position 1 and push the others along, so
     * onPageSelected identifies the non-profile tabs by fragment instance rather than by these
     * positions.
     */
    private val INDEX_RELATION = 1
    private val INDEX_TREND = 2

    /**
     * Position of the last selected tab. initViewPager restores it on every rebuild after the
     * first, and onPageSelected reads the tab title at this index for tracking.
     */
    private var curIndex = 0

    /**
     * Button modes passed to renderLeftFucButton and renderRightFucButton. The names do not match
     * the side they are used on: renderFunLayout passes TAG_LEFT_EDIT to the right button, which
     * is the branch that draws the edit button.
     */
    private val TAG_NORMAL_DEF = 0
    private val TAG_LEFT_UNFOLLOW = 1
    private val TAG_LEFT_FOLLOW = 2
    private val TAG_LEFT_EDIT = 3
    private val TAG_RIGHT_SAYHELLO = 4
    private val TAG_RIGHT_TREND_PUBLISH = 5
    private val TAG_RIGHT_CHAT = 6

    private var mViewPage: ViewPager? = null
    private var mTabLayout: PPTabsUserHomeBarView? = null
    private var navPagerAdapter: TabViewPagerAdapter? = null

    private var mBackView: IconFontTextView? = null
    private var mMoreView: IconFontTextView? = null
    private var mAppBarLayout: AppBarLayout? = null
    private var mTitleLayout: FrameLayout? = null
    private var mBannerView: FloatBannerView? = null
    private var mReportDialog: Dialog? = null
    private var mLlRelationEmpty: LinearLayout? = null
    private val fragmentList: ArrayList<Fragment> = ArrayList()
    private val titles: ArrayList<String> = ArrayList()
    private var source = ""
    private var skillName = ""
    /**
     * Stays true until initProfileTabData first runs. The profile observer uses it to choose
     * between building the tabs and only refreshing data, and onResume refetches the profile only
     * once it is false.
     */
    private var fristFetch = true
    /**
     * Latch that lets onCheckHasTrend read the trend count from the first profile response only.
     */
    private var fristCheckTrend = false
    /**
     * True when userId equals the logged-in session uid. It is set in initDataSources and selects
     * the own-profile or visitor branch of nearly every render method.
     */
    private var mySelf = false
    private var isSayHello = false
    private var mUserGender = -1
    /**
     * mUserGender comes straight from the profile response, while mGender is set in
     * renderUserInfoUI. Relation-card clicks return early while mGender is still -1, meaning no
     * profile has been rendered yet.
     */
    private var mGender = -1
    /**
     * Set by the skill fragment's data callback and reset to false by startFetchThing. It selects
     * which tab-position constants and bottom-button layout apply.
     */
    private var hasServer = false
    /**
     * The first initViewPager call selects a starting tab after a delay and then clears this flag.
     * After that, onResume also reloads the media list for the own profile.
     */
    private var isFirst = true
    private var hasTrend = false
    private var isOnline = false
    /**
     * Toggled only by onPlayOrStopForVoiceBar. Every stop path sets it back to false together with
     * stopping the player, SVGA and animator, so the next tap starts playback again.
     */
    private var isPlaying = false
    var mUserProfileFragment: UserProfileFragment? = null
    private var mUserProfileFragmentV2: UserProfileFragmentV2? = null
    private var mUserProfileRelationFragment: UserProfileRelationFragment? = null
    private var userSingFragment: UserProfileSingFragment? = null
    var trendListFragment: BaseUserTrendListFragment? = null
    var mUserSkillFragment: IUserSKillFragment? = null
    private var mGenderState = 1 //0不展示 1展示
    private var mOrderDialog: Dialog? = null
    private var mUserPlus: UserPlus? = null
    private var mUser: User? = null
    private var mVoiceBar: CommonMediaInfo? = null
    private var mUserServerList: List<ZalneRaBusiness.userSkill>? = null
    private var mValueAnimator: ValueAnimator? = null
    /**
     * Main-thread handler shared by the voice countdown, the delayed video tip and the delayed
     * first tab selection. onDestroyView removes all of its pending callbacks at once.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * mRunnable is the one-second countdown built only for the own profile in showVoiceBar. mCount
     * is the number of seconds elapsed, and stopForVoiceBar sets it back to 0.
     */
    private var mRunnable: Runnable? = null
    private var mCount = 0
    /**
     * Created empty in initDataSources. The same list instance is handed to the banner in
     * setPages, so onPlayerMediaList clears and refills it in place.
     */
    private var listImages: ArrayList<CommonMediaInfo>? = null//图文音轮播
    private var mEditRecordListenter: EditRecordListenter? = null
    /**
     * tryDoingActionJump acts on values 1 and 2 once and then sets the field back to 0, so a later
     * tab rebuild does not open the same screen again.
     */
    private var actionJump = 0  // 行为跳转 0正常，1编辑资料，2发布动态
    /**
     * Restarted each time target info reports the user online, and cancelled in onDestroyView.
     */
    private val mChatIntroTimer = ChatIntroTimer()
    /**
     * Built in onMouted from the activity window. The personal-tag tips and the chat intro overlay
     * are added to it, and onDestroyView clears it.
     */
    private var mArrangeUtil: RootViewArrangeUtil? = null
    private var mCertificationFrameLayout: ICertificationFrameLayout? = null
    /**
     * Seeded by the checkPullBlack callback in onMouted and flipped by the pull-black and cancel
     * callbacks. It decides which of the two menu items showMoreOptionsMenuDialog lists.
     */
    private var pullBlackOther = false
    private var userId: Long = 0
    private var flag = ""
    /**
     * Both views are inflated from their view stubs on first use in renderMatchDegreeInfo. They
     * stay null while no match-degree info has arrived, which is why callers use safe calls.
     */
    private var matchLockView: UserPersonalTagLockView? = null
    private var matchUnLockView: UserPersonalTagUnLockView? = null

    override val layoutResId: Int = R.layout.fragment_user_info_home

    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so the LiveData observed in
     * onObserver lives as long as the fragment.
     */
    override val viewModel: UserInfoHomeViewModel by lazy {
        ViewModelProviders.of(this).get(UserInfoHomeViewModel::class.java)
    }

    private val followViewModel: FollowViewModel by lazy {
        ViewModelProviders.of(this).get(FollowViewModel::class.java)
    }

    companion object {
        val KEY_USER_ID = "userIdKey"
        val KEY_SOURCE = "sourceKey"
        val KEY_SKILL = "skill"
        val KEY_ACTION_JUMP = "actionJump"
        val KEY_FLAG = "flag"

        /**
         * A call with exactly three arguments resolves to this overload, because Kotlin prefers
         * the candidate that needs no default values. KEY_FLAG is then absent, and initDataSources
         * reads flag as "".
         */
        fun newInstance(
            userId: Long,
            source: String,
            actionJump: Int
        ): UserProfileHomeFragment {
            val args = Bundle()
            args.putLong(KEY_USER_ID, userId)
            args.putString(KEY_SOURCE, source)
            args.putInt(KEY_ACTION_JUMP, actionJump)
            val fragment = UserProfileHomeFragment()
            fragment.arguments = args
            return fragment
        }

        fun newInstance(
            userId: Long,
            source: String,
            actionJump: Int,
            flag: String = ""
        ): UserProfileHomeFragment {
            val args = Bundle()
            args.putLong(KEY_USER_ID, userId)
            args.putString(KEY_SOURCE, source)
            args.putInt(KEY_ACTION_JUMP, actionJump)
            args.putString(KEY_FLAG, flag)
            val fragment = UserProfileHomeFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Stores the skill name under KEY_SKILL and writes no source, so source is read as "".
         * sortUserServer later uses the name to move the matching skill to the front.
         */
        fun newInstance(
            userId: Long,
            skillName: String,
            isSkill: Boolean,
            actionJump: Int
        ): UserProfileHomeFragment {
            val args = Bundle()
            args.putLong(KEY_USER_ID, userId)
            args.putString(KEY_SKILL, skillName)
            args.putInt(KEY_ACTION_JUMP, actionJump)
            val fragment = UserProfileHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * UserPersonalTagHelper collects tags from every profile response and is shared state, so it
     * is cleared when this fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        UserPersonalTagHelper.clearData()
    }

    /**
     * Stops the live badge, voice player and width animator before the views go away. Removing the
     * handler callbacks keeps the delayed tab selection, video tip and countdown from touching
     * released views. The EventBus unregister pairs with the register in onMouted.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onStopStateSvga()
        releaseForVoiceBar()
        onStopValueAnimator()
        mHandler.removeCallbacksAndMessages(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mArrangeUtil?.clear()
        mChatIntroTimer.cancel()
    }

    /**
     * initDataSources must run first, because userId and mySelf are read below. The header views
     * are cached before initViewListener, which dereferences mBackView, mAppBarLayout and
     * mMoreView with !!.
     */
    override fun onMouted() {
        initDataSources()
        val window = requireActivity().window
        mArrangeUtil = RootViewArrangeUtil(window)
        if (view != null) {
            mBackView = header_back_btn
            mMoreView = header_more_btn
            mAppBarLayout = home_appbar_layout
            mTitleLayout = fl_header_title
            mBannerView = fl_banner_view
            mLlRelationEmpty = llRelationEmptry
        }
        convenientBanner.setPageIndicatorMarginBottom(ViewUtils.dipToPx(24f))
        StatusBarHelper.setLightStatusBar(activity, false)
        // On the own profile the voice duration label gets a fixed 20dp height, a 2dp start margin
        // and an 8dp end margin.
        if (mySelf) {
            val height = ViewUtils.dipToPx(20f)
            val layoutParams = LinearLayout.LayoutParams(-2, height)
            layoutParams.marginStart = ViewUtils.dipToPx(2f)
            layoutParams.updateMarginEnd(ViewUtils.dipToPx(8f))
            tv_voice_time.layoutParams = layoutParams
        }
        initViewListener()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Asynchronously records whether this user is already pulled black, so the more menu
        // offers the matching item.
        if (!mySelf) {
            CommonBizViewModel.get(activity as BaseActivity)
                .checkPullBlack(userId) { pullBlack: Boolean, _: Int ->
                    pullBlackOther = pullBlack
                }
        }
    }

    /**
     * The hasObservers guard keeps repeated onObserver calls from stacking a second profile
     * observer.
     */
    override fun onObserver() {
        if (!viewModel.userPlusInfoLiveData.hasObservers()) {
            viewModel.userPlusInfoLiveData.observe(this, Observer { data: ZalneRaBusiness.ResponsePPUserPlusInfo.Builder? ->
                val userPlus = data?.userPlus
                // Runs before the rcode check, so any non-null response sets intimacy visibility
                // from its flag.
                if (data != null && data.showGrowRelationInfo) {
                    intimacyLayout.visible()
                } else {
                    intimacyLayout.gone()
                }
                // Success needs non-null data, rcode 0 and a user payload. Otherwise the error
                // handler receives the rcode, which is null when there is no data at all.
                if (data != null && data.rcode == 0 && userPlus != null) {
                    mUserPlus = UserPlus.copyFrom(userPlus)
                    mUser = User().copyUserFromPbPPUserPlus(userPlus)
                    mUserGender = userPlus.user.gender
                    mGenderState = userPlus.user.genderConfig
                    userPlus.exProperty?.let {
                        UserPersonalTagHelper.addUserTags(it.userTagsList)
                        UserPersonalTagHelper.setLikeTagId(it.likeTagId)
                    }
                    // The first success builds the tabs through startFetchThing, which itself ends
                    // in updateUserData. Later successes only refresh the data.
                    if (fristFetch) {
                        startFetchThing(userId, source)
                    } else {
                        updateUserData()
                    }
                    onCheckHasTrend(userPlus)
                    // The !! uses are sound here because both fields were assigned a few lines
                    // above.
                    renderUserBaseInfoUI(mUserPlus!!, data.relation)
                    renderUserInfoUI(mUser!!)
                    // Only visitors see match degree. With match info, the match block keeps its
                    // rounded top and the tab container turns plain white. Without it, both views
                    // hide and the tab container takes the rounded top itself.
                    if (!mySelf) {
                        if (data.hasMatchDegreeInfo()) {
                            val tips = ArrayList<String>()
                            tips.addAll(data.matchDegreeInfo.contentListList)
                            clUserMatch.background = ResUtil.getDrawable(R.drawable.bg_white_top_radius_16)
                            llTabContainer.background = ResUtil.getDrawable(R.drawable.bg_white)
                            renderMatchDegreeInfo(data.matchDegreeInfo.matchDegree, tips)
                        } else {
                            matchLockView?.gone()
                            matchUnLockView?.gone()
                            clUserMatch.background = ResUtil.getDrawable(R.drawable.bg_white_top_radius_16)
                            llTabContainer.background = ResUtil.getDrawable(R.drawable.bg_white_top_radius_16)
                        }
                    }
                    // Every successful profile response fires the follow-up target-info,
                    // live-state and relation-card requests.
                    fetchOtherThing()
                } else {
                    UserHomeErrorHandler.handleError(baseActivity, data?.rcode, userId)
                }
            })
        }
        // When intimacy is shown, its value is formatted with NumberFormatUtil and both avatars
        // are loaded, the viewer's from their own thumb and the target's from the response. Bottom
        // margins adapt to the label row: 12dp under intimacy when labels are gone, otherwise 6dp
        // under labels and 8dp under intimacy.
        viewModel.intimacyLiveData.observe(this, Observer { intimacy: UserRelationIntimacy? ->
            if (intimacy != null && intimacy.showGrowRelationInfo) {
                intimacyLayout.visible()
                tvIntimacyValue.text =
                    NumberFormatUtil.formatNumber(intimacy.intimacyValue, 0, 1000000, 1000)
                GlideUtils.loadCircleImage(
                    requireContext(),
                    MyUserInfoUtil.getMyUser()?.portrait?.thumbUrl ?: "",
                    intimacyMyAvatar
                )
                GlideUtils.loadCircleImage(
                    requireContext(),
                    intimacy.targetAvatar ?: "",
                    intimacyTargetAvatar
                )
                if (intimacyLayout.layoutParams is ConstraintLayout.LayoutParams) {
                    val layoutParams = intimacyLayout.layoutParams as ConstraintLayout.LayoutParams
                    if (viewUserLabelInfo.isGone) {
                        layoutParams.bottomMargin = ViewUtils.dipToPx(12f)
                    } else {
                        if (viewUserLabelInfo?.layoutParams is ConstraintLayout.LayoutParams) {
                            (viewUserLabelInfo?.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                                ViewUtils.dipToPx(6f)
                        }
                        layoutParams.bottomMargin = ViewUtils.dipToPx(8f)
                    }
                }
            } else {
                intimacyLayout.gone()
                if (viewUserLabelInfo.isVisible) {
                    if (viewUserLabelInfo?.layoutParams is ConstraintLayout.LayoutParams) {
                        (viewUserLabelInfo?.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                            ViewUtils.dipToPx(6f)
                    }
                }
            }
        })
        // A non-empty list is copied and shown in the banner. An empty or null list hides the
        // banner, and shows the empty-relation prompt only to visitors.
        viewModel.relationCardLiveData.observe(this, Observer { list: List<ZalneRaBusiness.structPPUserRelationCard>? ->
            val relationCards = ArrayList<ZalneRaBusiness.structPPUserRelationCard>()
            if (list != null && !list.isEmpty()) {
                relationCards.addAll(list)
                mBannerView?.visible()
                mLlRelationEmpty?.gone()
                mBannerView?.setDataAndNotify(relationCards, mGender, userId)
                return@Observer
            }
            val session = SessionManager.getSessionDBHelper()
            if (session != null && userId == session.getSessionUid()) {
                mBannerView?.gone()
                mLlRelationEmpty?.gone()
            } else {
                mBannerView?.gone()
                mLlRelationEmpty?.visible()
            }
        })
        viewModel.playerMediaLiveData.observe(this, Observer { mediaList: ZalneRaBusiness.ResponsePPPlayerMediaList? ->
            onPlayerMediaList(mediaList)
        })
    }

    /**
     * Rebuilds the media banner. The portrait original comes first, then each album item. Only the
     * first video that has a URL drives the video button. A null response leaves listImages
     * unchanged, but the banner is still reset with it.
     */
    private fun onPlayerMediaList(mediaList: ZalneRaBusiness.ResponsePPPlayerMediaList?) {
        if (mediaList != null) {
            listImages?.clear()
            val cover = CommonMediaInfo.converFromProtol(mUserPlus?.user?.portrait?.original?.file)
            listImages?.add(cover)
            if (EmptyUtil.isNotEmpty(mediaList.albumList)) {
                for (element in mediaList.albumList) {
                    val info = CommonMediaInfo.converFromProtol(element)
                    listImages?.add(info)
                }
            }
            if (mediaList.videoList.size > 0) {
                for (element in mediaList.videoList) {
                    if (!element.hasUrl()) {
                        continue
                    }
                    if (SessionManager.getSessionDBHelper() != null
                        && SessionManager.getSessionDBHelper().hasSession()
                        && SessionManager.getSessionDBHelper().getSessionUid() == userId
                    ) {
                        // On the own profile the video button gets a 16dp right margin converted
                        // by screen density, so density 3.0 gives 48px.
                        if (homeVideoButton.layoutParams is ConstraintLayout.LayoutParams) {
                            val layoutParams = homeVideoButton.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightMargin =
                                (homeVideoButton.resources.displayMetrics.density * 16).roundToInt()
                        }
                    }
                    homeVideoButton.visibility = View.VISIBLE
                    homeVideoButton.setOnClickListener {
                        val url = element.url
                        val thumbnail = if (element.hasThumbnail()) element.thumbnail else ""
                        PPVideoPlayerActivity.start(requireContext(), url, thumbnail)
                        val map = mapOf("toUserId" to mUserPlus?.user?.userId.toString())
                        runCatching {
                            SpiderBuriedPointManager.get()
                                .reportEvent("EVENT_PUBLIC_USERHOME_VIDEO_CLICK", JSONObject(map), true)
                        }
                    }
                    break
                }
                // The video tip is posted two seconds later through mHandler, and only if it has
                // not been shown before.
                if (!homeVideoButton.isTipsShown()) {
                    mHandler.postDelayed({ homeVideoButton.showTips() }, 2000L)
                }
            } else {
                homeVideoButton.visibility = View.GONE
            }
        }
        // Follow states 1 and 3 render as followed, the same flag values renderUserBaseInfoUI
        // treats as followed.
        followViewModel.followStateLiveData.observe(this, Observer { state: Int? ->
            renderLeftButtonAndResize(state == 1 || state == 3)
        })
        convenientBanner.setCanLoop(true)
        convenientBanner.setPages(object : CBViewHolderCreator {
            override fun createHolder(itemView: View?): Holder<CommonMediaInfo> {
                // A tap on a banner page previews every banner item in order, starting at the
                // tapped item's index. Each BaseMedia gets the item's thumbnail and URL.
                return UserImageHolderView(itemView) { info: CommonMediaInfo ->
                    Logz.d(info.toString())
                    if (EmptyUtil.isNotEmpty(listImages)) {
                        val index = listImages!!.indexOf(info)
                        val medias = ArrayList<BaseMedia>()
                        for (item in listImages!!) {
                            val media = BaseMedia()
                            media.thumbPath = item.thumbnail
                            media.originPath = item.url
                            medias.add(media)
                        }
                        val config = FunctionConfig.Builder()
                            .setPreviewMode(PreviewMode.PREVIEW_MODE_NORMAL)
                            .setPosition(index)
                            .build()
                        ImagePickerHelper.getInstance().previewImages(context, config, medias)
                    }
                }
            }

            override fun getLayoutId(): Int {
                return R.layout.item_user_images
            }
        }, listImages)
        // Auto-turning every 3000 ms starts only with more than one item, so a portrait alone
        // stays still.
        if (EmptyUtil.isNotEmpty(listImages)) {
            if (listImages!!.size > 1) {
                convenientBanner.startTurning(3000L)
            }
        }
        // The first voice entry becomes mVoiceBar. With any voice the bar is shown and the record
        // entry hidden. With none, only the own profile sees the record entry.
        if (mediaList != null) {
            for (element in mediaList.voiceList) {
                mVoiceBar = CommonMediaInfo.converFromProtol(element)
                break
            }
            if (EmptyUtil.isNotEmpty(mediaList.voiceList)) {
                showVoiceBar()
                ll_user_record.gone()
            } else {
                val user = mUser
                if (user != null && user.isMySelf()) {
                    ll_user_record.visible()
                } else {
                    ll_user_record.gone()
                }
            }
        }
    }

    /**
     * The first profile request is made on lazy load. Later requests come from onResume once the
     * tabs exist.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        fetchDoingThing()
    }

    /**
     * Reads every argument with a fallback for a missing bundle. A userId of 0 or less finishes
     * the host activity, but the method still completes. listImages is created here so the banner
     * has a list before any media arrives.
     */
    private fun initDataSources() {
        userId = if (arguments == null) 0L else requireArguments().getLong(KEY_USER_ID)
        source = if (arguments == null) "" else requireArguments().getString(KEY_SOURCE, "")
        if (userId <= 0L) {
            requireActivity().finish()
        }
        skillName = if (arguments == null) "" else requireArguments().getString(KEY_SKILL, "")
        // The containsKey check makes a missing jump read as 0, the normal case.
        actionJump = if (arguments == null || !requireArguments().containsKey(KEY_ACTION_JUMP)) {
            0
        } else {
            requireArguments().getInt(KEY_ACTION_JUMP, 0)
        }
        flag = if (arguments == null) "" else requireArguments().getString(KEY_FLAG, "")
        val session = SessionManager.getSessionDBHelper()
        // mySelf needs a live session, so with no session every profile is treated as someone
        // else's.
        mySelf = session != null && userId == session.getSessionUid()
        listImages = ArrayList()
    }

    /**
     * The skill fragment comes from the player module, and its data callback rebuilds all tabs. A
     * list reordered by sortUserServer is used when that returns a non-empty result; otherwise the
     * original list is used. Bottom buttons change only when the list is non-empty.
     */
    private fun initSkillFragment() {
        val skillFragment = ModuleServiceUtil.PlayerService.module.getUserSKillFragment()
        mUserSkillFragment = skillFragment
        skillFragment?.setOnDataObserver { list: List<ZalneRaBusiness.userSkill> ->
            titles.clear()
            if (!EmptyUtil.isEmpty(list)) {
                hasServer = true
                mUserServerList = sortUserServer(list)
                if (EmptyUtil.isNotEmpty(mUserServerList)) {
                    initProfileTabData(hasServer, mUserServerList)
                    setBottomButtonLayout(mUserServerList)
                } else {
                    initProfileTabData(hasServer, list)
                    setBottomButtonLayout(list)
                }
            } else {
                hasServer = false
                initProfileTabData(hasServer, list)
            }
        }
    }

    private fun initViewListener() {
        mBackView!!.setOnClickListener {
            activity?.finish()
        }
        // Fades the title bar with scroll. Example: range 600 and offset -300 give ratio 0.5, so
        // background alpha is 127 and the title nickname and portrait are half opaque. Above 0.95
        // the bar is fully opaque and the back and more icons switch to their other colour.
        mAppBarLayout!!.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = appBarLayout.totalScrollRange
            Logz.tag(TAG).d("onOffsetChanged =$verticalOffset, totalScrollRange = $totalScrollRange")
            val abs = Math.abs(verticalOffset)
            if (abs <= totalScrollRange) {
                val ratio = abs.toFloat() / totalScrollRange
                mTitleLayout?.setBackgroundColor(
                    Color.argb(if (ratio > 0.95f) 255 else (255 * ratio).toInt(), 255, 255, 255)
                )
                mBackView?.setTextColor(if (ratio > 0.95f) -16777216 else -1)
                mMoreView?.setTextColor(if (!(ratio > 0.95f)) -1 else -16777216)
                tvUserNicknameTitle?.alpha = ratio
                ivUserPortraitTitle?.alpha = ratio
            }
            // Once the header has scrolled at least half its range with the first page showing,
            // the skill fragment posts its exposure. This happens on each offset callback past
            // that point.
            if (abs >= totalScrollRange.toFloat() / 2) {
                val pager = mViewPage
                if (pager != null && pager.currentItem == 0) {
                    mUserSkillFragment?.postSkillExposure()
                }
            }
        })
        // Reports the click through the player module, then opens the report and pull-black menu.
        mMoreView!!.setOnClickListener {
            ModuleServiceUtil.PlayerService.module.reportClickUserSkillPage("更多", userId, "", 73)
            showMoreOptionsMenuDialog()
        }
        llFunTrendButtonLayout?.setOnClickListener {
            ModuleServiceUtil.TrendService.module?.startPublishTrendActivity(context)
            GiftWallTracker.postTrendPublishClick()
        }
        // A tap on a card's header opens that card's target user's profile.
        mBannerView?.setOnItemHeaderClickListener { _: View, data: ZalneRaBusiness.structPPUserRelationCard ->
            context?.startActivity(UserPlusHomeActivity.intentFor(context, data.targetUser.userId))
        }
        // A tap on a card is tracked first, then does nothing until the profile has set mGender.
        // After that it opens the host's "userrelation" action URL with userId and gender, but
        // only when the host returns a non-empty one.
        mBannerView?.setOnItemClickListener { _: View, data: ZalneRaBusiness.structPPUserRelationCard ->
            val targetUser = data.targetUser
            UserTrackHelper.postRelationCardClick("他的关系", userId, targetUser?.userId ?: 0L)
            if (mGender == -1) {
                return@setOnItemClickListener
            }
            val actionGroupData =
                ModuleServiceUtil.HostService.hostModule.getActionGroupData("userrelation")
            if (!TextUtil.isEmpty(actionGroupData)) {
                val params = LinkedHashMap<String, String>().apply {
                    put("userId", userId.toString())
                    put("gender", mGender.toString())
                }
                WebUrlUtil.openUrl(requireContext(), actionGroupData, params)
            }
        }
        // The empty-relation prompt opens the "userrelationproduct" action URL with the viewed
        // user as targetId, once mGender is known.
        mLlRelationEmpty?.setOnClickListener {
            if (mGender == -1) {
                return@setOnClickListener
            }
            UserTrackHelper.postRelationEmptyClick(userId)
            val actionGroupData =
                ModuleServiceUtil.HostService.hostModule.getActionGroupData("userrelationproduct")
            if (!TextUtil.isEmpty(actionGroupData)) {
                val params = LinkedHashMap<String, String>().apply {
                    put("targetId", userId.toString())
                }
                WebUrlUtil.openUrl(requireContext(), actionGroupData, params)
            }
        }
        // Reads the current intimacy value at tap time. A missing detail URL is passed as "".
        intimacyLayout?.onClick {
            val intimacy = viewModel.intimacyLiveData.value
            if (intimacy != null) {
                val params = HashMap<String, String>()
                params["source"] = "homepage"
                params["recUserId"] = intimacy.targetUserId.toString()
                WebUrlUtil.openUrl(
                    requireContext(),
                    intimacy.relationDetailPageUrl ?: "",
                    params
                )
            }
        }
    }

    /**
     * Keeps every page alive by setting offscreenPageLimit to the page count, so switching tabs
     * does not recreate the child fragments.
     */
    private fun initViewPager() {
        mViewPage?.adapter = navPagerAdapter
        navPagerAdapter?.setFragments(fragmentList, titles)
        navPagerAdapter?.notifyDataSetChanged()
        mViewPage?.offscreenPageLimit = fragmentList.size
        mTabLayout?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.transparent
            )
        )
        // With skill services, the constants choose the bottom buttons. Without them, tabs are
        // matched by fragment instance, and the relation tab also posts a click event. The
        // selected title is tracked as long as the index lies within titles.
        mTabLayout?.setPageSelectLisenter(object : PPTabsUserHomeBarView.OnPageSelectLisenter {
            override fun onPageSelected(position: Int) {
                curIndex = position
                if (hasServer) {
                    if (position == HAS_SERVER_INDEX_SKILL) {
                        switchSkillFucButton()
                    } else if (position == HAS_SERVER_INDEX_PROFILE) {
                        switchProfileFucButton()
                    } else if (position == HAS_SERVER_INDEX_TREND) {
                        switchTrendFucButton()
                    }
                } else {
                    if (position == INDEX_PROFILE) {
                        switchProfileFucButton()
                    } else if (fragmentList.getOrNull(position) == mUserProfileRelationFragment) {
                        UserTrackHelper.postRelationTabClick(userId)
                        switchProfileFucButton()
                    } else if (fragmentList.getOrNull(position) == trendListFragment) {
                        switchTrendFucButton()
                    } else if (fragmentList.getOrNull(position) == userSingFragment) {
                        switchProfileFucButton()
                    }
                }
                val title = if (titles.size > curIndex) titles[curIndex] else ""
                val userId = mUserPlus?.user?.userId
                UserHomeCobubUtil.postTabClickEvent(title, userId.toString())
            }
        })

        // Runs 300 ms later, after tryDoingActionJump below has already acted on and cleared jump
        // values 1 and 2. Any value other than 1 or 2 selects the skill index when hasServer is
        // set, and otherwise the profile index.
        if (isFirst) {
            mHandler.postDelayed({
                if (actionJump != 1 && 2 != actionJump) {
                    if (hasServer) {
                        mViewPage?.currentItem = HAS_SERVER_INDEX_SKILL
                    } else {
                        mViewPage?.currentItem = INDEX_PROFILE
                    }
                } else {
                    if (actionJump != 1) {
                        if (actionJump == 3) {
                            mUserProfileRelationFragment?.let {
                                mViewPage?.currentItem = fragmentList.indexOf(it)
                            }
                        }
                    } else {
                        mViewPage?.currentItem = INDEX_PROFILE
                    }
                }
                isFirst = false
            }, 300L)
        } else {
            // Rebuilds after the first keep the tab the user last selected.
            mViewPage?.currentItem = curIndex
        }
        tryDoingActionJump()
    }

    /**
     * Only ever hides llServerOrderButton, whatever the caller's context.
     */
    private fun isShowOrderButton() {
        llServerOrderButton?.gone()
    }

    /**
     * Following requires a session. Unfollowing asks for confirmation first, while following is
     * immediate. Both pass 3 to the view model. Without a session, the login screen opens under
     * request code 4098.
     */
    private fun onFollowAction() {
        val accountSessionDBHelper =
            ModuleServiceUtil.HostService.userModule.accountSessionDBHelper
        if (accountSessionDBHelper != null && accountSessionDBHelper.hasSession()) {
            if (UserFollowUtil.isFollow(userId)) {
                baseActivity.showPosiNaviDialog(
                    getString(R.string.cancel_follow),
                    getString(R.string.cancel_follow_msg)
                ) {
                    followViewModel.unFollow(userId, 3)
                    UserHomeCobubUtil.postUnfollowEvent(userId)
                }
            } else {
                followViewModel.follow(userId, 3)
                GiftWallTracker.postFollowEvent(userId)
            }
        } else {
            startActivityForResult(
                ModuleServiceUtil.LoginService.module.getLoginIntent(context, 0),
                4098
            )
        }
    }

    /**
     * Starts or stops the player, wave SVGA and width animator together and flips isPlaying.
     * Starting also sends an event carrying toUserId, and any exception from that call is only
     * printed.
     */
    private fun onPlayOrStopForVoiceBar() {
        if (isPlaying) {
            stopForVoiceBar()
            onStopVoiceSvga()
            onStopValueAnimator()
            isPlaying = false
        } else {
            playForVoiceBar()
            onStartVoiceSvga()
            onStartValueAnimator()
            isPlaying = true
            try {
                val json = JSONObject()
                json.put("toUserId", mUserPlus?.user?.userId.toString())
                com.wbtech.ums.e.a(
                    ApplicationContext.getAppContext(),
                    "EVENT_PUBLIC_USERHOME_VOICE_CLICK",
                    json.toString(),
                    1,
                    1
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onStartStateSvga() {
        SvgaUtil.playSvga(svgaLiveState, mLiveStatevgaPath, true)
        svgaLiveState.loops = 0
    }

    /**
     * Visitors only. The progress bar grows from 0 to the voice layout width minus 15dp over the
     * clip's length. Example: duration 8 gives 8000 ms. On end it resets the width to 0 and stops
     * the wave. It needs mVoiceBar to be set, which showVoiceBar guarantees.
     */
    private fun onStartValueAnimator() {
        if (!mySelf) {
            vPlayStatusView?.visibility = View.VISIBLE
            mValueAnimator = ValueAnimator.ofInt(0, profile_voice_layout.width - ViewUtils.dipToPx(15f))
            val layoutParams = vPlayStatusView?.layoutParams
            mValueAnimator?.addUpdateListener { animation ->
                val width = animation.animatedValue as Int
                if (layoutParams != null) {
                    layoutParams.width = width
                    vPlayStatusView?.layoutParams = layoutParams
                }
            }
            mValueAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    if (layoutParams != null) {
                        layoutParams.width = 0
                        vPlayStatusView?.layoutParams = layoutParams
                    }
                    onStopVoiceSvga()
                    onStopValueAnimator()
                }
            })
            mValueAnimator?.duration = mVoiceBar!!.duration * 1000L
            mValueAnimator?.start()
        }
    }

    /**
     * The static wave background is removed first, so the playing SVGA is not drawn over it.
     */
    private fun onStartVoiceSvga() {
        if (!mySelf) {
            svga_voice_play.background = null
            svga_voice_play.h()
            svga_voice_play.loops = 0
        }
    }

    /**
     * Called from onDestroyView and wherever the live badge is hidden, so it checks the view for
     * null first.
     */
    private fun onStopStateSvga() {
        if (svgaLiveState != null) {
            if (svgaLiveState.e()) {
                svgaLiveState.i()
            }
        }
    }

    /**
     * Visitors only. Android's ValueAnimator.cancel() also delivers onAnimationEnd, so the end
     * listener in onStartValueAnimator resets the bar width.
     */
    private fun onStopValueAnimator() {
        if (!mySelf) {
            if (mValueAnimator != null && mValueAnimator?.isRunning!!) {
                mValueAnimator?.cancel()
            }
        }
    }

    private fun onStopVoiceSvga() {
        if (!mySelf) {
            if (svga_voice_play != null && svga_voice_play.e()) {
                svga_voice_play.f()
            }
            svga_voice_play.a(0, false)
        }
    }

    /**
     * Shows the stop icon first, then returns early if the URL is empty. The player is created
     * once, and its onReset routes through stopForVoiceBarUIByReset so an external reset also
     * resets the UI. Playback starts only when not already playing. The countdown is posted only
     * on the own profile, because mRunnable is set only there.
     */
    private fun playForVoiceBar() {
        iv_voice_play?.setImageDrawable(ResUtil.getDrawable(R.drawable.bg_voice_listen_widget_stop))
        val voiceBar = mVoiceBar
        if (voiceBar != null) {
            if (TextUtils.isEmpty(voiceBar.url)) {
                return
            }
            if (mEditRecordListenter == null) {
                mEditRecordListenter = EditRecordListenter(context)
                mEditRecordListenter?.mMediaListener = object : MediaListenerAdapter() {
                    override fun onReset() {
                        super.onReset()
                        stopForVoiceBarUIByReset()
                    }
                }
            }
            if (mEditRecordListenter != null) {
                if (!mEditRecordListenter!!.isPlaying()) {
                    mEditRecordListenter!!.setUp(voiceBar.url)
                    mEditRecordListenter!!.start()
                }
            }
        }
        mRunnable?.let {
            mHandler.post(it)
        }
    }

    /**
     * Releases the player created in playForVoiceBar. It is called from onDestroyView.
     */
    private fun releaseForVoiceBar() {
        if (mEditRecordListenter != null) {
            mEditRecordListenter!!.onDestroy()
        }
    }

    /**
     * Own profile only: hides the more button and online badge, hides the left button, and turns
     * the right button into the edit button. The whole button row hides when skills exist.
     */
    private fun renderFunLayout() {
        if (mySelf) {
            mMoreView?.visibility = View.GONE
            layoutPlayUserOnline.visibility = View.GONE
            renderLeftFucButton(TAG_NORMAL_DEF)
            renderRightFucButton(TAG_LEFT_EDIT)
            if (hasServer) {
                llFunButtonLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 举报用户
     */
    private fun reportUser() {
        if (mReportDialog == null) {
            val activity = activity
            if (activity != null) {
                mReportDialog = Dialog(activity, R.style.CommonDialogNoBackground)
                mReportDialog?.setContentView(R.layout.dialog_user_report)
                val userPlus = mUserPlus
                if (userPlus != null) {
                    if (userPlus.user != null) {
                        val dialogTitle =
                            mReportDialog?.findViewById<View>(R.id.dialog_title) as TextView
                        dialogTitle.text =
                            getString(R.string.dialog_user_report_text, mUserPlus!!.user.name)
                    }
                }
                mReportDialog?.findViewById<TextView>(R.id.dialog_cancel)
                    ?.setOnClickListener {
                        mReportDialog?.dismiss()
                    }
            }
        }
        mReportDialog?.findViewById<TextView>(R.id.dialog_ok)
            ?.setOnClickListener {
                if (activity != null) {
                    mReportDialog!!.dismiss()
                    activity?.let {
                        UserReportUtil.report(it, userId)
                    }
                }
            }
        mReportDialog?.show()
    }

    /**
     * 提交举报反馈
     */
    private fun sendFeedBackSceneScene() {
        if (userId > 0L) {
            var feedBackData: String
            try {
                val userObject = JSONObject()
                userObject.put("userId", userId)
                val feedBackObject = JSONObject()
                feedBackObject.put("type", 13)
                feedBackObject.put("user", userObject)
                feedBackData = feedBackObject.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                feedBackData = ""
            }
            val feedBackTaskScene = FeedbackScene(
                "",
                feedBackData,
                null
            )
            ModuleServiceUtil.HostService.hostModule.netSceneQueue.send(feedBackTaskScene)
        }
        ToastUtil.showToast(context, resources.getString(R.string.denounce_program_success))
    }

    /**
     * 显示更多操作
     */
    private fun showMoreOptionsMenuDialog() {
        val items: ArrayList<String> = ArrayList()
        items.add(getString(R.string.user_report))
        if (!pullBlackOther) {
            items.add(getString(R.string.common_user_pull_black))
        } else {
            items.add(getString(R.string.common_user_cancel_pull_black))
        }
        val activity = baseActivity
        val baseCommonDialog = CommonDialog.createListDialog(
            baseActivity,
            getString(R.string.more_options),
            items.toTypedArray()
        ) { _, position ->
            if (items[position] == getString(R.string.user_report)) {
                reportUser()
            } else if (items[position] == getString(R.string.common_user_pull_black)) {
                PPPullBlackUtil.pullBlack(baseActivity, userId) {
                    pullBlackOther = true
                }
            } else if (items[position] == getString(R.string.common_user_cancel_pull_black)) {
                PPPullBlackUtil.cancelPullBlack(baseActivity, userId) {
                    pullBlackOther = false
                }
            }
        }
        val safeBaseCommonDialog = SafeDialog(activity, baseCommonDialog)
        safeBaseCommonDialog.show()
    }

    /**
     * The own profile gets edit entry points that first stop playback, plus a per-second
     * countdown. Example: duration 5 shows 4'', 3'' and so on down to 0''. The next tick gives -1,
     * so stopForVoiceBar restores 5'' and sets mCount to 0. Visitors get the wave SVGA, and
     * tapping the bar toggles playback.
     */
    private fun showVoiceBar() {
        flRecordEmptyLayout.visibility = View.VISIBLE
        tv_voice_time.text = "${mVoiceBar?.duration}''"
        profile_voice_layout.visibility = View.VISIBLE
        if (mySelf) {
            tv_voicebar_edit.visibility = View.VISIBLE
            iv_voice_play.setOnClickListener {
                onPlayOrStopForVoiceBar()
            }
            tv_voicebar_edit.setOnClickListener {
                stopForVoiceBar()
                onStopVoiceSvga()
                onStopValueAnimator()
                isPlaying = false
                editForVoiceBar()
            }
            profile_voice_layout.setOnClickListener {
                stopForVoiceBar()
                onStopVoiceSvga()
                onStopValueAnimator()
                isPlaying = false
                editForVoiceBar()
            }
            // 播放时每秒刷新剩余时长
            mRunnable = object : Runnable {
                override fun run() {
                    mCount += 1
                    val remain: Int? = mVoiceBar?.let { it.duration - mCount }
                    if (remain != null && remain >= 0) {
                        tv_voice_time?.text = "$remain''"
                        mHandler.postDelayed(this, 1000L)
                    } else {
                        stopForVoiceBar()
                    }
                }
            }
        } else {
            svga_voice_play.visibility = View.VISIBLE
            svga_voice_play.background = ResUtil.getDrawable(R.drawable.ic_voice_listen_wave)
            SvgaUtil.playSvga(svga_voice_play, mVoiceSvgePath, false)
            profile_voice_layout.setOnClickListener {
                onPlayOrStopForVoiceBar()
            }
        }
    }

    /**
     * The player is reset only when it is playing. On the own profile the label goes back to the
     * full duration and the countdown is cancelled.
     */
    private fun stopForVoiceBar() {
        iv_voice_play?.setImageDrawable(ResUtil.getDrawable(R.drawable.bg_voice_listen_widget_play))
        if (mEditRecordListenter != null) {
            if (mEditRecordListenter!!.isPlaying()) {
                mEditRecordListenter!!.reset()
            }
        }
        if (mySelf) {
            tv_voice_time?.text = "${mVoiceBar?.duration}''"
            mRunnable?.let {
                mHandler.removeCallbacks(it)
            }
            mCount = 0
        }
    }

    /**
     * The same four-step stop used elsewhere, triggered from the player's onReset callback.
     */
    private fun stopForVoiceBarUIByReset() {
        stopForVoiceBar()
        onStopVoiceSvga()
        onStopValueAnimator()
        isPlaying = false
    }

    /**
     * Shows the bottom button row. Visitors without skills lose the order button, and the own
     * profile shows the publish-trend entry instead.
     */
    private fun switchProfileFucButton() {
        if (!mySelf) {
            if (!hasServer) {
                llServerOrderButton.visibility = View.GONE
            }
        } else {
            llServerOrderButton.visibility = View.GONE
            llFunTrendButtonLayout.visibility = View.VISIBLE
        }
        llFunButtonLayout.visibility = View.VISIBLE
    }

    /**
     * Visitors see the action row without the trend entry, and the order button is hidden. The own
     * profile hides all bottom controls on the skill tab.
     */
    private fun switchSkillFucButton() {
        if (!mySelf) {
            llFunTrendButtonLayout.visibility = View.GONE
            llFunButtonLayout.visibility = View.VISIBLE
            isShowOrderButton()
        } else {
            llServerOrderButton.visibility = View.GONE
            llFunButtonLayout.visibility = View.GONE
            llFunTrendButtonLayout.visibility = View.GONE
        }
    }

    /**
     * On the own profile, shows the publish-trend entry and posts a tab-switch event. Visitors get
     * the profile layout.
     */
    private fun switchTrendFucButton() {
        if (mySelf) {
            llFunTrendButtonLayout.visibility = View.VISIBLE
            if (!hasServer) {
                llServerOrderButton.visibility = View.GONE
            }
            GiftWallTracker.postTrendTabSwitch()
        } else {
            switchProfileFucButton()
        }
    }

    /**
     * 1 opens the edit-profile screen and 2 opens trend publishing. The value is set back to 0
     * afterwards, so later initViewPager runs do nothing.
     */
    private fun tryDoingActionJump() {
        val jump = actionJump
        if (jump == 1 || 2 == jump) {
            if (actionJump != 1) {
                if (actionJump == 2) {
                    ModuleServiceUtil.TrendService.module?.startPublishTrendActivity(context)
                }
            } else {
                context?.startActivity(ChangeUserInfoActivity.intentFor(context))
            }
            actionJump = 0
        }
    }

    /**
     * The signature is pushed only when the profile page fragment is added. Labels show the
     * constellation first, then the parsed personal tags. The identity row's bottom margin is 12dp
     * only when both intimacy and labels are gone, and 8dp otherwise. The record entry opens the
     * voice editor only on the own profile.
     */
    private fun updateUserData() {
        val profileFragment = mUserProfileFragmentV2
        if (profileFragment != null && profileFragment.isAdded) {
            mUserProfileFragmentV2?.renderSignature(mySelf, mUser?.signature ?: "")
        }
        val tags = ArrayList<String>()
        val user = mUser
        if (user != null) {
            if (!TextUtil.isEmpty(user.constellation)) {
                tags.add(user.constellation)
            }
            mUserProfileRelationFragment?.setUser(user)
        }
        mUserPlus?.userPlusExProperty?.userTags
            ?.takeIf { it.isNotNullAndNotEmpty() }
            ?.let { userTags ->
                tags.addAll(
                    UserPersonalTagHelper.pareTags(
                        userTags,
                        mUserPlus?.userPlusExProperty?.likeTagId ?: 0L
                    )
                )
            }
        if (tags.isNotNullAndNotEmpty()) {
            viewUserLabelInfo.setTags(tags, 2)
            viewUserLabelInfo?.visibility = View.VISIBLE
        } else {
            viewUserLabelInfo?.visibility = View.GONE
        }
        val city = mUser?.city
        val fansCount = NumberFormatUtil.formatNumber(
            mUserPlus?.userPlusExProperty?.fansCount ?: 0,
            0,
            1000,
            1000
        )
        val waveband = mUserPlus?.waveband ?: ""
        viewUserIdentifyInfo?.setData(city, fansCount, waveband)
        viewUserIdentifyInfo?.visibility = View.VISIBLE
        if (viewUserIdentifyInfo?.layoutParams is ConstraintLayout.LayoutParams) {
            val layoutParams = viewUserIdentifyInfo?.layoutParams as ConstraintLayout.LayoutParams
            if (intimacyLayout.isGone) {
                if (viewUserLabelInfo.isGone) {
                    layoutParams.bottomMargin = ViewUtils.dipToPx(12f)
                } else {
                    layoutParams.bottomMargin = ViewUtils.dipToPx(8f)
                }
            } else {
                layoutParams.bottomMargin = ViewUtils.dipToPx(8f)
            }
        }
        mUser?.run {
            tv_new.visibility = if (!isNews) View.GONE else View.VISIBLE
            ll_user_record.setOnClickListener {
                if (isMySelf()) {
                    showVoiceEditDialog()
                }
            }
        }
    }

    /**
     * Voice editing is blocked while the user is live. An existing clip is handed over with type 2
     * so it can be edited; otherwise a blank recorder opens. If permission is missing,
     * onRequestPermissionsResult repeats this same launch logic.
     */
    private fun editForVoiceBar() {
        val liveService = ModuleServiceUtil.LiveService.module
        if (liveService != null && liveService.isLiveing()) {
            ToastUtil.showToast(context, ResUtil.getString(R.string.edit_record_open_live_error_tip))
            return
        }
        if (hasRecordPermission() && activity != null && !requireActivity().isFinishing && activity is BaseActivity) {
            if (mVoiceBar != null && !TextUtil.isEmpty(mVoiceBar!!.url)) {
                EditVoiceDialogActivity.start(
                    activity as BaseActivity,
                    CommonMediaInfo.toPlayerCommonMedia(mVoiceBar!!, 2)
                )
                return
            }
            EditVoiceDialogActivity.start(activity as BaseActivity)
        }
    }

    /**
     * The 1 is passed unchanged to requestUserPlusInfo. Results arrive through
     * userPlusInfoLiveData.
     */
    private fun fetchDoingThing() {
        viewModel.requestUserPlusInfo(userId, 1)
    }

    /**
     * Each returned LiveData gets an observer only if it has none yet. Relation cards arrive
     * through relationCardLiveData, which onObserver already watches.
     */
    private fun fetchOtherThing() {
        val targetInfo = viewModel.requestUserTargetInfo(userId)
        if (!targetInfo.hasObservers()) {
            targetInfo.observe(this, Observer { rsp: ZalneRaBusiness.ResponsePPUserTargetInfo? ->
                onUserTargetInfo(rsp)
            })
        }
        val liveDoing = viewModel.requestLiveUserDoing(userId)
        if (!liveDoing.hasObservers()) {
            liveDoing.observe(this, Observer { liveFollowUser: LiveFollowUser? ->
                renderLiveState(liveFollowUser)
            })
        }
        viewModel.requestUserRelationCardList(userId)
    }

    /**
     * Fills optional sections only when their fields are present. The visitor entry needs an
     * unread count of at least 0. For visitors, say-hello replaces the right button, and being
     * online restarts the chat intro timer, with gender 0 treated as male. Skill level data goes
     * to the skill fragment only once it is added.
     */
    private fun onUserTargetInfo(rsp: ZalneRaBusiness.ResponsePPUserTargetInfo?) {
        if (rsp != null) {
            if (rsp.hasUserLevels()) {
                renderLevelsView(rsp.userLevels)
            }
            if (rsp.hasVisitorEntrance() && rsp.hasUnreadVisitor() && rsp.unreadVisitor >= 0) {
                renderVisitorEntrance(rsp.visitorEntrance, rsp.unreadVisitor)
            }
            if (rsp.userGlorysCount > 0 && rsp.userGlorysList != null) {
                renderGlory(rsp.userGlorysList)
            }
            if (!mySelf) {
                isSayHello = rsp.hasIsSayHello() && rsp.isSayHello
                if (isSayHello) {
                    renderRightFucButton(TAG_RIGHT_SAYHELLO)
                }
            }
            if (!mySelf) {
                isOnline = rsp.onlineStatus
                tvPlayerUserOnline.text = rsp.onlineStatusDesc
                if (isOnline) {
                    mChatIntroTimer.cancel()
                    mChatIntroTimer.isMale = mUserGender == 0
                    mChatIntroTimer.start()
                    view_online.background = ResUtil.getDrawable(R.drawable.bg_online)
                    vPlayerUserOnline.background = ResUtil.getDrawable(R.drawable.bg_online)
                } else {
                    view_online.background = ResUtil.getDrawable(R.drawable.bg_offline_v2)
                    vPlayerUserOnline.background = ResUtil.getDrawable(R.drawable.bg_offline_v2)
                }
            }
            if (rsp.hasPlayerLevelInfo() && rsp.hasPlayerOrderCount()) {
                val playerLevelInfo = rsp.playerLevelInfo
                val playerOrderCount = rsp.playerOrderCount
                val skillFragment = mUserSkillFragment
                val user = mUser
                if (playerLevelInfo != null && skillFragment != null && user != null && skillFragment.isAddedState()) {
                    skillFragment.setData(playerLevelInfo, playerOrderCount, user.registerDays) { frameLayout: ICertificationFrameLayout ->
                        mCertificationFrameLayout = frameLayout
                    }
                }
            }
            if (rsp.decorateInfosList != null && rsp.decorateInfosCount > 0) {
                val decorateAction = if (rsp.hasDecorateAction()) rsp.decorateAction else null
                mUserProfileFragmentV2?.renderDecorateTreasure(
                    DecorateTreasure.fromDecorateInfoList(rsp.decorateInfosList),
                    decorateAction
                )
            }
            if (rsp.hasGiftWallEntrance()) {
                mUserProfileFragmentV2?.renderGiftWall(userId, rsp.giftWallEntrance)
            }
        }
    }

    /**
     * Returns a JSON object holding only the userId, for example {"userId":42}.
     */
    private fun getFollowCubobLabel(): String {
        val userObject = JSONObject()
        try {
            userObject.put("userId", userId)
        } catch (e: JSONException) {
            Logz.e(e)
        }
        return userObject.toString()
    }

    /**
     * Checks recording and external-storage permissions together under PERMISSION_REQUEST_RECORD.
     */
    private fun hasRecordPermission(): Boolean {
        return PermissionUtil.checkPermissionInFragment(
            this,
            PERMISSION_REQUEST_RECORD,
            PermissionUtil.PermissionEnum.RECORD,
            PermissionUtil.PermissionEnum.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Stops all voice playback so the bar shows its idle state when the screen returns.
     */
    override fun onPause() {
        super.onPause()
        stopForVoiceBar()
        onStopVoiceSvga()
        onStopValueAnimator()
        isPlaying = false
    }

    /**
     * On the own profile, posts an exposure event and, after the first tab build, reloads media so
     * a changed voice or album shows up. Once the tabs exist, every resume also refetches the
     * profile.
     */
    override fun onResume() {
        super.onResume()
        if (mySelf) {
            com.wbtech.ums.e.a(ApplicationContext.getAppContext(), "EVENT_MY_USERHOME_EXPOSURE")
            if (!isFirst) {
                viewModel.requestPPPlayerMediaList(userId)
            }
        }
        if (!fristFetch) {
            fetchDoingThing()
        }
    }

    /**
     * Only the first permission's result is checked. After a grant, the live check and launch
     * choice match editForVoiceBar.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_RECORD) {
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showWarnToast(
                    context,
                    resources.getString(R.string.user_openlive_record_permission_error)
                )
                return
            }
            val liveService = ModuleServiceUtil.LiveService.module
            if (liveService != null && liveService.isLiveing()) {
                ToastUtil.showToast(
                    context,
                    ResUtil.getString(R.string.edit_record_open_live_error_tip)
                )
                return
            }
            if (activity != null && !requireActivity().isFinishing && activity is BaseActivity) {
                if (mVoiceBar != null && !mVoiceBar?.url.isNullOrEmpty()) {
                    EditVoiceDialogActivity.start(
                        activity as BaseActivity,
                        CommonMediaInfo.toPlayerCommonMedia(mVoiceBar!!, 2)
                    )
                    return
                }
                EditVoiceDialogActivity.start(activity as BaseActivity)
            }
        }
    }

    /**
     * Requests deletion of the clip, stops all playback, hides the voice bar, and shows the record
     * entry again on the own profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditVoiceDeleteEvent(event: EditVoiceDeleteEvent) {
        if (event.media != null) {
            viewModel.requestPPPlayerMediaDel(event.media)
            stopForVoiceBar()
            onStopVoiceSvga()
            onStopValueAnimator()
            isPlaying = false
            profile_voice_layout?.visibility = View.GONE
            val user = mUser
            if (user != null && user.isMySelf()) {
                ll_user_record.visible()
            } else {
                ll_user_record.gone()
            }
        }
    }

    /**
     * 接受音频上传成功的刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditVoiceUploadSuccessEvent(event: EditVoiceUploadSuccessEvent) {
        // Reloads the media list, so the uploaded clip replaces the voice bar.
        viewModel.requestPPPlayerMediaList(userId)
    }

    /**
     * 刷新技能列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserSkillDataEvent(event: UserSkillRefreshEvent) {
        mUserSkillFragment?.requestUserSkillList(userId)
    }

    /**
     * 用户更新头像监听
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserAvatarUpdateEvent(event: UserAvatarUpdateEvent) {
        // Updates the portrait file inside mUserPlus and replaces mUser. The banner cover reads
        // that file on the next media response, which onResume requests for the own profile.
        if (EmptyUtil.isNotEmpty(event.user)) {
            mUserPlus?.user?.portrait?.original?.file =
                event.user.portrait.original.file
            mUser = event.user
        }
    }

    /**
     * Opens the editor with the given media if there is one, otherwise a blank recorder, under the
     * same live and permission checks as editForVoiceBar.
     */
    private fun showVoiceEditDialog(mPlayerCommonMedia: PlayerCommonMedia? = null) {
        val liveService = ModuleServiceUtil.LiveService.module
        if (liveService != null && liveService.isLiveing()) {
            ToastUtil.showToast(context, ResUtil.getString(R.string.edit_record_open_live_error_tip))
            return
        }
        if (hasRecordPermission()) {
            mPlayerCommonMedia?.let {
                EditVoiceDialogActivity.start(activity as BaseActivity, it)
            } ?: EditVoiceDialogActivity.start(activity as BaseActivity)
        }
    }

    private fun renderGlory(userGlorys: List<ZalneRaBusiness.structPPUserGlory>) {
        if (!userGlorys.isEmpty()) {
            mUserProfileFragmentV2?.renderGlory(UserGlory.from(userGlorys))
        }
    }

    /**
     * 渲染身份标识
     * @param userIdentities
     */
    private fun renderIdentityView(userIdentities: List<UserIdentity>?) {
        if (userIdentities == null || userIdentities.isEmpty()) {
            mIdentityContainer.visibility = View.GONE
        } else {
            mIdentityContainer.visibility = View.VISIBLE
            if (mIdentityContainer.childCount > 0) {
                mIdentityContainer.removeAllViews()
            }
            val lp = LinearLayout.LayoutParams(
                ViewUtils.dipToPx(context, 16f),
                ViewUtils.dipToPx(context, 16f)
            )
            lp.leftMargin = ViewUtils.dipToPx(3f)
            for (identity in userIdentities) {
                val imageView = ImageView(context)
                imageView.layoutParams = lp
                LZImageLoader.getInstance()
                    .displayImage(identity.icon, imageView, ImageOptionsModel.identityOptions)
                mIdentityContainer.addView(imageView)
            }
        }
    }

    /**
     * Gender 0 draws the male badge, and any other value draws the female one. An age of 0 or less
     * shrinks the badge to a 16dp icon-only square. With a positive age, genderConfig 0 shows a
     * 24dp neutral badge without the icon, and otherwise a 38dp badge with icon and age. Example:
     * genderConfig 0 with age 0 leaves the badge hidden.
     */
    private fun renderUserInfoUI(user: User) {
        mGender = user.gender
        if (mGenderState == 1) {
            mIconGenderIconView.visibility = View.VISIBLE
            llUserAgeLayout.visibility = View.VISIBLE
            if (user.gender == 0) {
                llUserAgeLayout.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_userhome_gender_and_age
                )
                mIconGenderIconView.text = requireContext().getString(R.string.ic_male)
            } else {
                llUserAgeLayout.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_user_gender_and_age_girl
                )
                mIconGenderIconView.text = requireContext().getString(R.string.ic_female)
            }
        } else {
            llUserAgeLayout.visibility = View.GONE
        }
        if (user.age <= 0) {
            mUserAge.visibility = View.GONE
            val layoutParams = llUserAgeLayout.layoutParams
            layoutParams.width = ViewUtils.dipToPx(16f)
            layoutParams.height = ViewUtils.dipToPx(16f)
            llUserAgeLayout.setPadding(0, 0, 0, 0)
            llUserAgeLayout.layoutParams = layoutParams
        } else {
            mUserAge.visibility = View.VISIBLE
            val layoutParams = llUserAgeLayout.layoutParams
            if (mGenderState == 0) {
                mIconGenderIconView.visibility = View.GONE
                llUserAgeLayout.visibility = View.VISIBLE
                llUserAgeLayout.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_user_gender_undefine
                )
                layoutParams.width = ViewUtils.dipToPx(24f)
                layoutParams.height = ViewUtils.dipToPx(16f)
            } else {
                layoutParams.width = ViewUtils.dipToPx(38f)
                layoutParams.height = ViewUtils.dipToPx(16f)
            }
            mUserAge.text = String.format("%s", user.age)
        }
    }

    /**
     * Names and the small title portrait are set from the user, with null mapped to "". For
     * visitors, relation flags 1 and 3 render the left button as followed, the same flags the
     * follow observer uses. The right button is say-hello or chat, and both open private chat.
     */
    private fun renderUserBaseInfoUI(userPlus: UserPlus, relation: ZalneRaBusiness.ppUsersRelation) {
        val user = userPlus.user
        // 用户名
        tvUserNickname.text = toSafeString(user.name)

        // 用户title昵称
        tvUserNicknameTitle.text = toSafeString(user.name)

        val imageLoaderOptions = ImageLoaderOptions.Builder()
            .placeHolder(R.drawable.default_image)
            .centerCrop()
            .resize(ViewUtils.dipToPx(24f), ViewUtils.dipToPx(24f))
            .error(R.drawable.default_image)
            .build()
        LZImageLoader.getInstance().displayImage(
            toSafeString(user?.portrait?.original?.file),
            ivUserPortraitTitle,
            imageLoaderOptions
        )
        renderIdentityView(userPlus.userPlusDetailProperty?.identities)

        if (!mySelf && activity != null && !requireActivity().isFinishing) {
            if (isSayHello) {
                renderRightFucButton(TAG_RIGHT_SAYHELLO)
            } else {
                renderRightFucButton(TAG_RIGHT_CHAT)
            }
            if (relation.flag != 1 && relation.flag != 3) {
                renderLeftFucButton(TAG_LEFT_UNFOLLOW)
            } else {
                renderLeftFucButton(TAG_LEFT_FOLLOW)
            }
        }
    }

    /**
     * Each render posts an exposure event. The entrance JSON is parsed into an action only on tap,
     * and the unread dot is hidden once that action has been dispatched. Parse failures are
     * logged.
     */
    private fun renderVisitorEntrance(
        visitorEntrance: String,
        unreadVisitor: Int
    ) {
        if (mGuestRecordLayout != null) {
            mGuestRecordLayout.visibility = View.VISIBLE
            com.wbtech.ums.e.a(
                ApplicationContext.getAppContext(),
                "EVENT_MY_USERHOME_VISIT_EXPOSURE"
            )
            mGuestRecordLayout.setOnClickListener {
                try {
                    val action = Action.parseJson(JSONObject(visitorEntrance), "")
                    ModuleServiceUtil.HostService.actionEngine.action(action, context)
                    mGuestRecordTip.visibility = View.GONE
                } catch (e: Exception) {
                    Logz.e(e)
                }
                com.wbtech.ums.e.a(
                    ApplicationContext.getAppContext(),
                    "EVENT_MY_USERHOME_VISIT_CLICK"
                )
            }
            mGuestRecordTip.visibility = if (unreadVisitor <= 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Levels are built with 0 as the second argument, and the view is hidden when the list is
     * empty.
     */
    private fun renderLevelsView(userLevels: LZModelsPtlbuf.userLevels) {
        val userLevelList = UserLevel.createUserLevelList(userLevels, 0)
        if (levelView != null && userLevelList != null && userLevelList.isNotNullAndNotEmpty()) {
            levelView.visible()
            levelView.setUserLevels(null, userLevelList)
        } else {
            levelView.gone()
        }
    }

    // 直播状态
    fun renderLiveState(liveFollowUser: LiveFollowUser?) {
        val liveStateLayout = llLiveState
        if (liveStateLayout != null) {
            if (liveFollowUser != null && !TextUtil.isEmpty(liveFollowUser.status)) {
                if (mySelf) {
                    if (llRightButton.layoutParams is ConstraintLayout.LayoutParams) {
                        (llRightButton.layoutParams as ConstraintLayout.LayoutParams).updateMarginStart(0)
                    }
                    liveStateLayout.gone()
                    onStopStateSvga()
                } else {
                    liveStateLayout.visible()
                    onStartStateSvga()
                    liveStateLayout.setOnClickListener {
                        try {
                            if (!mySelf && !TextUtil.isEmpty(liveFollowUser.action)) {
                                ModuleServiceUtil.LiveService.module.resetLiveHomeReport(
                                    "",
                                    "personalpage",
                                    LiveHomeReportBean.buildReportJson(
                                        2,
                                        mapOf("tgtUid" to liveFollowUser.id)
                                    )
                                )
                                val action = Action.parseJson(JSONObject(liveFollowUser.action), "")
                                if (action != null) {
                                    ModuleServiceUtil.HostService.actionEngine.action(action, context, "")
                                    GiftWallTracker.postLiveStateClick(userId, liveFollowUser.status)
                                }
                            }
                        } catch (e: JSONException) {
                            Logz.e(e)
                        }
                    }
                    tvLiveState.text = liveFollowUser.status
                    llRightButton.background = ResUtil.getDrawable(R.drawable.bg_user_profile_right_button)
                    tvRightBtn.setTextColor(
                        ContextCompat.getColor(ApplicationContext.getAppContext(), R.color.white)
                    )
                    GiftWallTracker.postLiveStateExposure(userId, liveFollowUser.status)
                }
            } else {
                liveStateLayout.gone()
                onStopStateSvga()
            }
        }
    }

    /**
     * 渲染匹配度
     * @param matcherDegree
     * @param tips
     */
    private fun renderMatchDegreeInfo(matcherDegree: Int, tips: List<String>) {
        if (matcherDegree == -1) {
            if (matchUnLockView.isNull()) {
                matchUnLockView = viewStubMatchUnLock.inflate()
                    .findViewById(R.id.userMatchUnLockView)
            }
            matchUnLockView?.visible()
            matchLockView?.gone()
            matchUnLockView?.setData(matcherDegree, mUser?.portrait?.thumbUrl, null)
        } else {
            if (matchLockView.isNull()) {
                matchLockView = viewStubMatchLock.inflate()
                    .findViewById(R.id.userMatchLockView)
            }
            matchLockView?.visible()
            matchUnLockView?.gone()
            matchLockView?.setData(matcherDegree, mUser?.portrait?.thumbUrl, tips)
        }
        //匹配度上报埋点
        GiftWallTracker.postMatchDegreeExposure(if (matcherDegree == -1) "" else matcherDegree.toString())
    }

    private fun toSafeString(str: String?): String {
        return str ?: ""
    }

    /**
     * Maps a page position to the tracked tab type. With a sing tab the positions map 0→1, 1→4,
     * 2→2 and 3→3. Without one it is position plus one. Either way profile reports 1, relation 2,
     * trend 3 and sing 4.
     */
    private fun getTabType(position: Int): Int {
        if (userSingFragment.isNotNull()) {
            return when (position) {
                0 -> 1
                1 -> 4
                2 -> 2
                3 -> 3
                else -> 0
            }
        }
        return position + 1
    }

    // 把与 skillName 同名的技能移到首位，未命中时返回 null
    private fun sortUserServer(data: List<ZalneRaBusiness.userSkill>?): List<ZalneRaBusiness.userSkill>? {
        val list = data!!
        var notify = false
        var firstSkill = 0
        for (userServerSkill in list) {
            if (userServerSkill.name == skillName) {
                firstSkill = list.indexOf(userServerSkill)
                notify = true
                break
            }
        }
        if (notify && firstSkill != 0) {
            val userSkills = ArrayList<ZalneRaBusiness.userSkill>()
            userSkills.add(list[firstSkill])
            for (i in 0..list.size - 1) {
                if (list[i] != userSkills[0]) {
                    userSkills.add(list[i])
                }
            }
            return userSkills
        }
        return null
    }

    /**
     * Visitors only. Widths come from dp times density plus 0.5, truncated, so at density 2.75 the
     * 46dp left button is 127px square. The right button is 103dp by 46dp, and both get a 16dp end
     * margin. The order click is wired only when skills exist, and it opens the submit dialog,
     * whose callback places the order.
     */
    private fun setBottomButtonLayout(mSkillListData: List<ZalneRaBusiness.userSkill>?) {
        if (!mySelf) {
            isShowOrderButton()
            if (mUserGender == 0) {
                tvServerOrderBtn.text = ResUtil.getString(R.string.ordersheet_order_him_title)
            }
            tvLeftBtn.visibility = View.GONE
            tvRightBtn.setTextColor(ResUtil.getColor(R.color.white))
            llRightButton.background = ResUtil.getDrawable(R.drawable.bg_user_profile_right_button)
            val density = resources.displayMetrics.density
            val buttonHeight = (46 * density + 0.5f).toInt()
            val leftParams = ConstraintLayout.LayoutParams(buttonHeight, buttonHeight)
            val marginEnd = (16 * density + 0.5f).toInt()
            leftParams.marginEnd = marginEnd
            if (llLeftButton.layoutParams is ConstraintLayout.LayoutParams) {
                llLeftButton.layoutParams = leftParams
            }
            val rightParams = ConstraintLayout.LayoutParams((103 * density + 0.5f).toInt(), buttonHeight)
            rightParams.marginEnd = marginEnd
            if (llRightButton.layoutParams is ConstraintLayout.LayoutParams) {
                llRightButton.layoutParams = rightParams
            }
            if (EmptyUtil.isNotEmpty(mSkillListData)) {
                llServerOrderButton.setOnClickListener {
                    if (ModuleServiceUtil.HostService.commonModule != null) {
                        mOrderDialog = ModuleServiceUtil.PlayerService.module.onShowSubmitUserSkillOrderlDialog(
                            requireActivity(),
                            mSkillListData!!,
                            mUserGender,
                            0,
                            true
                        ) { skillId: Long, count: Int, couponId: Long ->
                            fetchSubmitUserSkillOrder(skillId, count, couponId)
                        }
                        mOrderDialog?.show()
                        PlayerSayHiManager.getInstance()
                            .addSayHiUser(userId, PlayerSayHiManager.getOrderSource())
                        UserHomeCobubUtil.postSkillButtonClickEvent(userId, "skill_button")
                    }
                }
            }
        }
    }

    /**
     * Resets hasServer and builds the tabs with an empty skill list, then loads the media banner.
     */
    private fun startFetchThing(userId: Long, source: String) {
        this.userId = userId
        this.source = source
        hasServer = false
        initProfileTabData(false, ArrayList())
        viewModel.requestPPPlayerMediaList(userId)
    }

    /**
     * Titles and fragments are appended in matching order: profile, then sing for the own profile
     * with auType 1 or for any song URL, then relation, then trend when the module returns one.
     * This keeps tab titles aligned with pages. It ends by wiring the pager, refreshing data,
     * clearing fristFetch and posting exposure for type 1.
     */
    private fun initProfileTabData(isShowServer: Boolean, mSkillListData: List<ZalneRaBusiness.userSkill>?) {
        titles.clear()
        fragmentList.clear()
        mViewPage = requireView().findViewById(R.id.viewpager)
        mTabLayout = requireView().findViewById(R.id.ppTabsBarView)
        val profileFragment = UserProfileFragmentV2.newInstance(userId, source)
        mUserProfileFragmentV2 = profileFragment
        if (profileFragment != null) {
            fragmentList.add(profileFragment)
        }
        titles.add(getString(R.string.user_profile_tab_profile))
        val auType = mUserPlus?.auType ?: 0
        val songUrl = mUserPlus?.song?.songUrl
        val uploadId = mUserPlus?.song?.uploadId ?: -1L
        if (mySelf && auType == 1 || !TextUtil.isEmpty(songUrl)) {
            val singFragment = UserProfileSingFragment.newInstance(
                songUrl,
                mUserPlus?.song?.aspect ?: -0.0f,
                uploadId,
                mySelf
            )
            userSingFragment = singFragment
            fragmentList.add(singFragment!!)
            titles.add(getString(R.string.user_profile_tab_sing))
        }
        val relationFragment = UserProfileRelationFragment.newInstance(userId, source)
        mUserProfileRelationFragment = relationFragment
        fragmentList.add(relationFragment!!)
        if (isShowServer) {
            val serverTitle = if (mySelf) {
                getString(R.string.profile_skill_my_service)
            } else {
                if (mUserGender == 0) {
                    getString(R.string.profile_skill_him_service)
                } else {
                    getString(R.string.profile_skill_her_service)
                }
            }
        }
        titles.add(getString(R.string.user_home_relation_title))
        val trendFragment = ModuleServiceUtil.TrendService.module.getUserTrendListFragment(userId)
        trendListFragment = trendFragment
        if (trendFragment != null) {
            fragmentList.add(trendFragment)
            titles.add("动态")
        }
        navPagerAdapter = TabViewPagerAdapter(childFragmentManager, fragmentList, titles)
        mTabLayout?.setTitles(titles)
        mTabLayout?.setViewPager(mViewPage!!)
        updateSingTabSeat(userSingFragment, true)
        mViewPage?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                updateSingTabSeat(userSingFragment, false, position)
                GiftWallTracker.postTabExposure(
                    if (mySelf) 1 else 2,
                    userId,
                    getTabType(position),
                    source
                )
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        renderFunLayout()
        initViewPager()
        if (isShowServer && EmptyUtil.isNotEmpty(mSkillListData)) {
            mUserSkillFragment?.setSource(source, userId)
            mUserSkillFragment?.setData(mSkillListData!!, mUserGender, mySelf)
        }
        updateUserData()
        fristFetch = false
        GiftWallTracker.postTabExposure(if (mySelf) 1 else 2, userId, 1, source)
    }

    // 唱歌 tab 红点：首次展示时显示，切到该 tab 后消除并记录
    private fun updateSingTabSeat(
        singSheetFragment: UserProfileSingFragment?,
        showRedPoint: Boolean,
        position: Int = 0
    ) {
        // The shown state is stored per user id by SingRedPointHelper. A show request returns
        // right after showing the dot, and the dot is cleared and marked shown only when the
        // selected page is the sing fragment.
        if (mySelf) {
            if (showRedPoint && !SingRedPointHelper.isShown(mUser?.id ?: 0L)) {
                if (singSheetFragment != null && fragmentList.contains(singSheetFragment)) {
                    mTabLayout?.showRedPoint(fragmentList.indexOf(singSheetFragment), true)
                }
                return
            }
            if (!showRedPoint
                && !SingRedPointHelper.isShown(mUser?.id ?: 0L)
                && singSheetFragment != null
                && fragmentList.isNotNullAndNotEmpty()
                && fragmentList[position] == singSheetFragment
                && fragmentList.contains(singSheetFragment)
            ) {
                mTabLayout?.showRedPoint(fragmentList.indexOf(singSheetFragment), false)
                SingRedPointHelper.setShown(mUser?.id ?: 0L)
            }
        }
    }

    private fun onCheckHasTrend(userPlus: ZalneRaBusiness.ppUserPlus) {
        // Visitors only, and only once. hasTrend needs both the property and a trend count above
        // 0.
        if (!fristCheckTrend && !mySelf) {
            fristCheckTrend = true
            hasTrend = userPlus.hasExProperty() && userPlus.exProperty.hasTrendCount()
                    && userPlus.exProperty.trendCount > 0
        }
    }

    /**
     * TAG_NORMAL_DEF hides the button. TAG_RIGHT_TREND_PUBLISH shows a text-only publish button.
     * Any other non-follow tag changes nothing. Follow tags show the follow button in its current
     * state, wire the follow action, and post exposure.
     */
    private fun renderLeftFucButton(tag: Int) {
        if (TAG_NORMAL_DEF == tag) {
            llLeftButton.visibility = View.GONE
            return
        }
        if (TAG_LEFT_FOLLOW != tag && TAG_LEFT_UNFOLLOW != tag) {
            if (TAG_RIGHT_TREND_PUBLISH == tag) {
                llLeftButton.visibility = View.VISIBLE
                iconLeftBtn.visibility = View.GONE
                tvLeftBtn.text = getString(R.string.profile_home_trend_publish)
                llLeftButton.setOnClickListener {
                    ModuleServiceUtil.TrendService.module.startPublishTrendActivity(context)
                    val map = mapOf("page" to "1")
                    runCatching {
                        SpiderBuriedPointManager.get()
                            .reportEvent("EVENT_MY_USERHOME_SNED_MOMENT_CLICK", JSONObject(map), false)
                    }
                }
            }
            return
        }
        llLeftButton.visibility = View.VISIBLE
        iconLeftBtn.visibility = View.VISIBLE
        tvLeftBtn.text = getString(R.string.profile_home_follow)
        renderLeftButtonAndResize(TAG_LEFT_FOLLOW == tag)
        llLeftButton.setOnClickListener {
            onFollowAction()
            GiftWallTracker.postFollowButtonClick(userId)
        }
        GiftWallTracker.postFollowButtonExposure(userId)
    }

    /**
     * TAG_LEFT_EDIT makes this the edit button. The personal-tag tip appears once per user id,
     * remembered in preferences, and only when the view model says it is needed. Say-hello and
     * chat share a chat action that also closes the screen when opened from "livehome".
     */
    private fun renderRightFucButton(tag: Int) {
        if (TAG_NORMAL_DEF == tag) {
            llRightButton.visibility = View.GONE
            return
        }
        if (TAG_RIGHT_SAYHELLO != tag && TAG_RIGHT_CHAT != tag) {
            if (TAG_LEFT_EDIT == tag) {
                tvRightBtn.setTextColor(ResUtil.getColor(R.color.color_19baff))
                llRightButton.background = ResUtil.getDrawable(R.drawable.bg_user_profile_left_button)
                llRightButton.visibility = View.VISIBLE
                tvRightBtn.text = getString(R.string.profile_home_edit)
                llRightButton.setOnClickListener {
                    com.wbtech.ums.e.a(context, "EVENT_MY_PROFILE")
                    GiftWallTracker.postEditButtonClick()
                    startActivity(ChangeUserInfoActivity.intentFor(activity))
                }
                llFunTrendButtonLayout.visibility = View.VISIBLE
                GiftWallTracker.postEditButtonExposure()
                val user = mUser
                if (user != null
                    && !PreferencesUtil.getBoolean("key_user_personal_tag_show_tips_" + user.id, false)
                    && viewModel.isNeedShowPersonalTagTips(user)
                ) {
                    val arrangeUtil = mArrangeUtil
                    if (arrangeUtil != null) {
                        val tipsLayout = UserPersonalTipsLayout(llRightButton.context)
                        tipsLayout.bindAnchor(llRightButton, arrangeUtil)
                        arrangeUtil.addView(tipsLayout, 1)
                        PreferencesUtil.putBoolean("key_user_personal_tag_show_tips_" + user.id, true)
                    }
                }
            }
            return
        }
        llRightButton.visibility = View.VISIBLE
        llRightButton.setOnClickListener {
            ModuleServiceUtil.SocialService.module.startPrivateChatActivity(context, userId, "info")
            GiftWallTracker.postChatButtonClick(userId)
            if ("livehome" == source) {
                activity?.finish()
            }
        }
        GiftWallTracker.postChatButtonExposure(userId)
    }

    /**
     * Swaps only the icon and label. The size is handled by renderRightButtonAndResize.
     */
    private fun renderLeftButtonAndResize(isFollow: Boolean) {
        iconLeftBtn.text = getString(
            if (isFollow) R.string.ic_user_home_followed else R.string.ic_user_home_unfollow
        )
        tvLeftBtn.text = getString(
            if (isFollow) R.string.profile_home_follow_done else R.string.profile_home_follow
        )
    }

    /**
     * Sets the left button's horizontal weight, 6.1 when followed and 1.0 otherwise, reusing its
     * current ConstraintLayout params when present.
     */
    private fun renderRightButtonAndResize(isFollow: Boolean) {
        if (llLeftButton != null) {
            val layoutParams = if (llLeftButton.layoutParams == null) {
                ConstraintLayout.LayoutParams(-2, -2)
            } else {
                llLeftButton.layoutParams as ConstraintLayout.LayoutParams
            }
            layoutParams.horizontalWeight = if (isFollow) 6.1f else 1.0f
            llLeftButton.layoutParams = layoutParams
        }
    }

    /**
     * Without animation, weight and label are applied at once. With animation, the weight slides
     * between 1.0 and 6.1 over 300 ms, and the final state is set when it ends.
     */
    private fun renderFollowSendMsgViews(follow: Boolean, needAnimation: Boolean) {
        Logz.d("renderFollowSendMsgViews: call ")
        if (!needAnimation) {
            renderRightButtonAndResize(follow)
            renderLeftButtonAndResize(follow)
        } else {
            if (follow) {
                val valueAnimator = ValueAnimator.ofFloat(1.0f, 6.1f)
                valueAnimator.duration = 300L
                val profileTabLayoutParams =
                    llLeftButton.layoutParams as ConstraintLayout.LayoutParams
                valueAnimator.addUpdateListener { animation ->
                    if (llLeftButton == null) {
                        return@addUpdateListener
                    }
                    profileTabLayoutParams.horizontalWeight = animation.animatedValue as Float
                    llLeftButton.layoutParams = profileTabLayoutParams
                }
                valueAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        renderRightButtonAndResize(follow)
                        renderLeftButtonAndResize(follow)
                    }
                })
                valueAnimator.start()
            } else {
                val valueAnimator = ValueAnimator.ofFloat(6.1f, 1.0f)
                valueAnimator.duration = 300L
                val profileTabLayoutParams =
                    llLeftButton.layoutParams as ConstraintLayout.LayoutParams
                valueAnimator.addUpdateListener { animation ->
                    if (llLeftButton == null) {
                        return@addUpdateListener
                    }
                    profileTabLayoutParams.horizontalWeight = animation.animatedValue as Float
                    llLeftButton.layoutParams = profileTabLayoutParams
                }
                valueAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        if (activity != null && isAdded) {
                            renderRightButtonAndResize(follow)
                            renderLeftButtonAndResize(follow)
                        }
                    }
                })
                valueAnimator.start()
            }
        }
    }

    /**
     * Builds the request with head, skill and count, adding the coupon only if its id is positive.
     * On success it refreshes the skills, dismisses the order dialog, shows any prompt, and for a
     * positive order id tracks the order and opens private chat.
     */
    private fun fetchSubmitUserSkillOrder(skillId: Long, count: Int, couponId: Long) {
        val reqBuilder = ZalneRaBusiness.RequestSubmitUserSkillOrder.newBuilder()
        val respBuilder = ZalneRaBusiness.ResponseSubmitUserSkillOrder.newBuilder()
        reqBuilder.setHead(PBHelper.buildHead())
        reqBuilder.setSkillId(skillId)
        reqBuilder.setCount(count)
        if (couponId > 0L) {
            reqBuilder.setCouponId(couponId)
        }
        val task = PBRxTask(reqBuilder, respBuilder)
        task.setOP(12391)
        task.observe()
            .v { builder: ZalneRaBusiness.ResponseSubmitUserSkillOrder.Builder? -> builder!!.build() }
            .a(io.reactivex.h.d.a.a())
            .subscribe(object : BaseObserver<ZalneRaBusiness.ResponseSubmitUserSkillOrder>() {
                override fun onSuccess(order: ZalneRaBusiness.ResponseSubmitUserSkillOrder?) {
                    if (order != null) {
                        mUserSkillFragment?.requestUserSkillList(userId)
                        mOrderDialog?.dismiss()
                        if (order.hasPrompt()) {
                            PromptUtil.getInstance().parsePrompt(order.prompt)
                        }
                        if (order.hasOrderId() && order.orderId > 0L) {
                            UserHomeCobubUtil.postOrderSubmitEvent(
                                userId,
                                order.orderId,
                                source,
                                "date_button",
                                skillId
                            )
                            ModuleServiceUtil.SocialService.module?.startPrivateChatActivity(context, userId, 0)
                        }
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                }
            })
    }

    /**
     * Reads the timestamp in epoch milliseconds in the default time zone and picks one of twelve
     * entries from the constellations array by date range. Example: a birthday on 25 March gives
     * month 3, day 25, so index 2. Any failure returns "".
     */
    fun constellation(birthday: Long): String {
        var constellation = ""
        try {
            val calendar = Calendar.getInstance()
            calendar.time = Date(birthday)
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val constellations = ApplicationContext.getAppContext().resources
                .getStringArray(R.array.constellations)
            if (month == 1 && day >= 20 || month == 2 && day <= 18) {
                constellation = constellations[0]
            }
            if (month == 2 && day >= 19 || month == 3 && day <= 20) {
                constellation = constellations[1]
            }
            if (month == 3 && day >= 21 || month == 4 && day <= 19) {
                constellation = constellations[2]
            }
            if (month == 4 && day >= 20 || month == 5 && day <= 20) {
                constellation = constellations[3]
            }
            if (month == 5 && day >= 21 || month == 6 && day <= 21) {
                constellation = constellations[4]
            }
            if (month == 6 && day >= 22 || month == 7 && day <= 22) {
                constellation = constellations[5]
            }
            if (month == 7 && day >= 23 || month == 8 && day <= 22) {
                constellation = constellations[6]
            }
            if (month == 8 && day >= 23 || month == 9 && day <= 22) {
                constellation = constellations[7]
            }
            if (month == 9 && day >= 23 || month == 10 && day <= 23) {
                constellation = constellations[8]
            }
            if (month == 10 && day >= 24 || month == 11 && day <= 22) {
                constellation = constellations[9]
            }
            if (month == 11 && day >= 23 || month == 12 && day <= 21) {
                constellation = constellations[10]
            }
            if (month == 12 && day >= 22 || month == 1 && day <= 19) {
                constellation = constellations[11]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return constellation
    }

    // 对方在线时，延时弹出聊天引导
    inner class ChatIntroTimer : CountDownTimer(10000L, 10000L) {
        var isMale = false

        override fun onFinish() {
            val arrangeUtil = mArrangeUtil
            if (arrangeUtil != null) {
                val introLayout = ChatIntroFrameLayout(context!!)
                introLayout.bindAnchor(llRightButton, arrangeUtil, isMale)
                arrangeUtil.addView(introLayout, 1)
            }
        }

        override fun onTick(millisUntilFinished: Long) {}
    }
}
