/*
 * Shows one user's profile home page: an image banner, nickname, age and gender badge, identity
 * icons, levels, visitors, live status, a voice bar, and a pager of skill, profile and trend tabs
 * with bottom action buttons. initData calls readArguments, which starts loadUserPlusData. A
 * successful response fans out into skill and media requests, local DB reads and target and live
 * requests. observeData turns the view model's skill and media data into tabs and banner pages.
 * Shared fields such as isSelf, gender, hasSkillOrder, currentTab and pendingTabSelect decide
 * which tab indices and bottom buttons apply. Voice playback ties the player, a per-second ticker
 * and a width animator together through isVoicePlaying.
 */
package zalnera.kotlin.profile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import com.google.android.material.appbar.AppBarLayout
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.ZalneRaBusiness.structPPUserGlory
import com.zentezo.zalnera.ZalneRaBusiness.userSkill
import com.zentezo.zalnera.R
import com.zentezo.zalnera.user.profile.bean.UserGlory
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation
import com.zalnera.base.ext.applyMargin
import com.zalnera.base.widgets.PPTabsUserHomeBarView
import com.zalnera.common.bean.voice.VoiceCardUser
import com.zalnera.common.manager.user.UserSessionManager
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.zalnera.common.player.AudioPlayer
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.CylaVikCore
import com.dorvinia.cylavik.EventReporter
import com.dorvinia.cylavik.activities.settings.ChangeUserInfoActivity
import com.dorvinia.cylavik.common.base.listeners.ImagePickerManager
import com.dorvinia.cylavik.common.base.listeners.OnSkillSubmitClickListener
import com.dorvinia.cylavik.common.base.models.StatusBarHelper
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.models.bean.UserIdentity
import com.dorvinia.cylavik.common.base.models.bean.UserLevel
import com.dorvinia.cylavik.common.base.models.bean.UserPlus
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.models.config.ImageOptions
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.navigator.ChatNavigator
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.FollowUtils
import com.dorvinia.cylavik.common.base.utils.ObjectUtils
import com.dorvinia.cylavik.common.base.utils.PermissionUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.common.base.views.tablayout.TabPagerAdapter
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.network.scene.FollowScene
import com.dorvinia.cylavik.common.trend.BaseUserTrendListFragment
import com.dorvinia.cylavik.commonbusiness.base.views.UserImageHolderView
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.holder.CBViewHolderCreator
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.holder.Holder
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.model.BannerMedia
import com.dorvinia.cylavik.commonbusiness.login.view.router.LoginIntentFactory
import com.dorvinia.cylavik.events.AvatarUpdateEvent
import com.dorvinia.cylavik.itnet2.remote.ProtobufSceneRequest
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.PreviewMode
import com.dorvinia.cylavik.network.NetSceneManager
import com.dorvinia.cylavik.network.NetworkHelper
import com.dorvinia.cylavik.network.scene.ProfileReportScene
import com.dorvinia.cylavik.page.json.model.element.ActionEngine
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.Logger
import com.dorvinia.cylavik.sdk.platformtools.ResourceUtils
import com.dorvinia.cylavik.sdk.platformtools.TextUtils
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB
import com.dorvinia.cylavik.views.marqueeview.DimensionUtils
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.fragment_user_info_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import zalnera.kotlin.profile.events.RefreshUserSkillDataEvent
import zalnera.kotlin.profile.mvvm.viewmodels.UserInfoHomeViewModel
import zalnera.kotlin.setting.events.VoiceDeleteEvent
import zalnera.kotlin.setting.events.VoiceUploadSuccessEvent
import zalnera.kotlin.setting.wdigets.VoiceRecordDialogHelper

@NBSInstrumented
class UserProfileHomeFragment : VmBaseFragment<UserInfoHomeViewModel>() {

    private var userId = 0L  //用户id
    private var isSelf = false  //是否是自己
    /**
     * setupTabs and showUser test only for 0, so any other value, including -1 before the first
     * response, gets the her or female strings and drawables.
     */
    private var gender = -1  //性别，默认为-1，未获取到，0=男
    private var source = "" //跳转来源（用于上报）
    private var reportDialog: Dialog? = null //举报对话框
    /**
     * Only updatePlusFlags reads this, so hasTrend comes from the first successful user-plus
     * response and later refreshes do not change it.
     */
    private var userPlusLoaded = false //用户数据是否请求完毕，防止刷新时，重复赋值
    private var sayHello = false   //是否可以打招呼
    private var online = false   //用户是否在线
    private var hasTrend = false  //用户是否有动态
    private var hasSkillOrder = false //TA是否上架技能
    private var skillName = "" // 技能名称
    /**
     * loadUserPlusData clears this at its end, synchronously rather than in its observer; onResume
     * reloads only once it is false.
     */
    private var firstLoad = true //是否第一次加载
    /**
     * Holds the result of reorderSkillsList, which is null when the requested skill is missing or
     * already first.
     */
    private var userSkills: List<userSkill>? = null //按指定技能排序后的技能
    /**
     * With skills the pager order is skill 0, profile 1, trend 2, because setupTabs inserts the
     * skill fragment and title at index 0. Without skills, profile is 0 and trend is 1.
     */
    private var tabSkill = 0  //有技能时：技能tab
    private val tabProfile = 1  //有技能时：资料tab
    private val tabTrend = 2  //有技能时：动态tab
    private var tabProfileNoSkill = 0  //无技能时：资料tab
    private val tabTrendNoSkill = 1  //无技能时：动态tab
    /**
     * Button states passed to updateLeftButton and updateRightButton. The left side handles none,
     * follow, unfollow and publish. The right side handles none, friend, message and edit, and
     * ignores any other value.
     */
    private var stateNone = 0   //隐藏按钮
    private val stateUnfollow = 1   //未关注
    private val stateFollow = 2   //已关注
    private val stateEdit = 3   //编辑资料
    private val stateFriend = 4   //打招呼
    private val statePublish = 5   //发布动态
    private val stateMessage = 6     //发消息
    /**
     * Written by the page-select listener; the refresh listener compares it with the tab constants
     * above to pick what to reload.
     */
    private var currentTab = 0  //当前tab
    /**
     * Stays true until the delayed default-tab selection in setupViewPager runs. While it is true,
     * a user-plus success calls loadUserData and onResume skips the media request.
     */
    private var pendingTabSelect = true  //是否需要切换tab

    /**
     * Kept index-aligned with titles; setupTabs clears and rebuilds both before they reach the
     * adapter and the tab bar.
     */
    private val fragments = ArrayList<Fragment>() //底部tab切换的fragments数组
    private val titles = ArrayList<String>() //底部tab切换的title数组
    /**
     * Set from local storage in loadDbData; onResume, setupTabs, the report dialog title and the
     * banner's first image read it.
     */
    private var userPlus: UserPlus? = null    //用户信息数据
    private var user: User? = null   //用户信息数据
    private var appBarLayout: AppBarLayout ? = null    //顶部AppBarLayout
    /**
     * Replaced by a new instance on every setupTabs call, so data must be pushed to it again after
     * each rebuild.
     */
    var profileFragment: UserProfileFragment? = null   //个人资料Fragment
        private set
    var trendFragment: BaseUserTrendListFragment? = null   //动态Fragment
        private set
    var skillFragment: UserSkillFragment? = null  //技能Fragment
        private set
    private var skillOrderDialog: Dialog? = null  //技能下单dialog
    private var viewPager: ViewPager? = null  //分页
    private var pagerAdapter: TabPagerAdapter? = null  //适配器
    private var ppTabsBar: PPTabsUserHomeBarView? = null  //底部切换bar
    /**
     * Only the first entry of the media response's voice list; its duration in seconds drives the
     * time label, the ticker and the animator length.
     */
    private var voiceMedia: BannerMedia? = null  //语音播放媒体
    private var audioPlayer: AudioPlayer? = null  //语音播放器
    private var isVoicePlaying = false    //语音是否正在播放
    /**
     * Created in readArguments and refilled by the media observer with the avatar first and album
     * images after it.
     */
    private var userImages: ArrayList<BannerMedia>? = null   //用户图片
    /**
     * showVoiceBar creates the handler and ticker only on the user's own profile, so on other
     * profiles both stay null and the null checks skip them.
     */
    private var voiceHandler: Handler? = null  //语音时长计数handler
    private var voiceTicker: Runnable? = null  //语音时长计数runable
    private var voiceElapsed = 0   //语音当前播放时长
    private var mVoiceAnimator: ValueAnimator? = null  // 语音播放进度动画
    private var backButton: IconFontTextView?=null  // 标题View，返回按钮
    private var moreButton: IconFontTextView?=null  // 标题View，更多操作按钮
    private var titleLayout: FrameLayout?=null  //标题View


    /**
     * Passed to the permission check and matched again in onRequestPermissionsResult.
     */
    private val REQUEST_RECORD_CODE = 1010
    private val liveStateSvgaPath = "svga/live_state.svga"  //用户直播中状态svga路径
    private val voicePlaySvgaPath = "svga/profile_voice_play.svga" //语音播放时的svga动画路径


    /**
     * Argument keys shared by the factories and readArguments.
     */
    companion object {

        var KEY_USER_ID: String = "userIdKey"
            private set
        var KEY_SOURCE: String = "sourceKey"
            private set
        var KEY_SKILL: String = "skill"
            private set

        /**
         * Builds a fragment whose arguments carry the profile user id and the source used in
         * reports.
         */
        fun newInstance(userId: Long, source: String): UserProfileHomeFragment {
            val args = Bundle().apply {
                putLong(KEY_USER_ID, userId)
                putString(KEY_SOURCE, source)
            }
            return UserProfileHomeFragment().apply { arguments = args } as UserProfileHomeFragment
        }

        /**
         * Stores the user id and the skill name; KEY_SOURCE is not set, so readArguments reads the
         * source as an empty string. readArguments later uses the skill name to move that skill to
         * the front of the list.
         */
        fun newSkillInstance(userId: Long, skillName: String, isSelf: Boolean): UserProfileHomeFragment {
            val args = Bundle().apply {
                putLong(KEY_USER_ID, userId)
                putString(KEY_SKILL, skillName)
            }
            return UserProfileHomeFragment().apply { arguments = args } as UserProfileHomeFragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_user_info_home
    }

    /**
     * Reading the arguments here also fires the first user-plus request through readArguments.
     */
    override fun initData(v: View) {
        super.initData(v)
        readArguments()
    }

    override fun getViewModelClass(): Class<UserInfoHomeViewModel> {
        return UserInfoHomeViewModel::class.java
    }

    override fun observeData() {
        super.observeData()
        // Each emission rebuilds the whole tab set through setupTabs.
        getViewModel()?.getUserSkillsData()?.observe(this, Observer { skills ->
            titles.clear()
            // A non-empty list marks skills as present. Example: skills [A, B, C] with skillName
            // "B" reorder to [B, A, C] and that list is used. With skillName "A", or a name not in
            // the list, reorderSkillsList returns null and [A, B, C] is used unchanged.
            if (!ObjectUtils.isEmpty(skills)) {
                hasSkillOrder = true
                userSkills = reorderSkillsList(skills)
                if (ObjectUtils.isNotEmpty(userSkills)) {
                    setupTabs(hasSkillOrder, userSkills)
                    showSkillOrderButtonView(userSkills)
                } else {
                    setupTabs(hasSkillOrder, skills)
                    showSkillOrderButtonView(skills)
                }
            } else {
                // Without skills, setupTabs builds only the profile and trend tabs and the order
                // button is not set up.
                hasSkillOrder = false
                setupTabs(hasSkillOrder, skills)
            }
            // Ends a pull-to-refresh that was started on the skill tab, since that refresh reloads
            // skills.
            hideRefreshLayout()
        })

        getViewModel()?.getPlayerMediaData()?.observe(this, Observer { data ->
            if (data != null) {
                // The avatar is inserted first, so banner index 0 is the portrait. Precondition:
                // userPlus with a portrait file must already be loaded from local storage, because
                // the URL is asserted non-null.
                userImages?.clear()
                val avatarUrl = userPlus?.user?.portrait?.original?.file
                val avatarMedia = BannerMedia.fromImageUrl(avatarUrl!!)
                userImages?.add(avatarMedia)
                if (ObjectUtils.isNotEmpty(data.albumList)) {
                    //把数据全部存入
                    for (image in data.albumList) {
                        val bannerMedia = BannerMedia.fromPlayerMedia(image)
                        userImages?.add(bannerMedia)
                    }
                }
            }

            // The banner is reset on every emission, even a null one, using whatever userImages
            // currently holds.
            convenientBanner.setCanLoop(true)
            convenientBanner.setPages(object : CBViewHolderCreator {
                override fun createHolder(itemView: View?): Holder<BannerMedia> {
                    return UserImageHolderView(itemView, object : UserImageHolderView.OnImageClickListener {
                        override fun onImageClick(media: BannerMedia) {
                            Logz.d(media.toString())
                            if (ObjectUtils.isNotEmpty(userImages)) {
                                // indexOf locates the tapped media by equality so the preview
                                // opens on the same image.
                                val index = userImages!!.indexOf(media)
                                val mediaList = ArrayList<BaseMedia>()
                                // The image picker works with BaseMedia, so each banner item is
                                // copied into one carrying only its path and url.
                                for (baseMedia in userImages!!) {
                                    val baseMediaReal = BaseMedia()
                                    baseMediaReal.path = baseMedia.getPath()
                                    baseMediaReal.url = baseMedia.getUrl()
                                    mediaList.add(baseMediaReal)
                                }

                                val params = FunctionConfig.Builder()
                                        .setPreviewMode(PreviewMode.PREVIEW_MODE_NORMAL)
                                        .setCurrentIndex(index)
                                        .build()
                                ImagePickerManager.getInstance().previewImages(context, params, mediaList)
                            }
                        }
                    })
                }

                override fun getLayoutId(): Int {
                    return R.layout.item_user_images
                }
            }, userImages)

            // Auto-scroll starts only when there is more than one page, advancing every 3000 ms.
            if (ObjectUtils.isNotEmpty(userImages)) {
                if (userImages!!.size > 1) {
                    convenientBanner.startTurning(3000L)
                }
            }

            // The loop exits after the first element, so only the first voice clip is kept. The
            // bar is shown only when the list is non-empty.
            if (data != null) {
                //只取第一条语音
                for (voiceBar in data.voiceList) {
                    voiceMedia = BannerMedia.fromPlayerMedia(voiceBar)
                    break
                }
                if (ObjectUtils.isNotEmpty(data.voiceList)) {
                    showVoiceBar()
                }
            }

        })

    }


    override fun initView(view: View?) {
        super.initView(view)

        // The header views are looked up by id; bindHeaderClicks dereferences them with !!, so it
        // must run after this block.
        view?.let {
            backButton = it.findViewById(R.id.header_back_btn)
            moreButton = it.findViewById(R.id.header_more_btn)
            appBarLayout = it.findViewById(R.id.home_appbar_layout)
            titleLayout = it.findViewById(R.id.fl_header_title) //标题View
        }

        convenientBanner.setPageIndicatorMarginBottom(DensityUtils.dpToPx(24.0f))//轮播图下标向上移动
        StatusBarHelper.setStatusBar(activity, false)

        // On the user's own profile the duration label gets a fixed 20 dp height and 8 dp margins,
        // set in code.
        if (isSelf) {
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(20f))
            layoutParams.marginStart = DensityUtils.dpToPx(8f)
            layoutParams.applyMargin(DensityUtils.dpToPx(8f))

            tv_voice_time.layoutParams = layoutParams
        }

        bindHeaderClicks()   // 顶部title处：设置返回按钮点击、更多按钮点击，listener
        bindRefreshListener()
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun onResume() {
        super.onResume()
        // On the own profile, once the default tab has been chosen, each resume re-requests media
        // so edits to photos or voice show up.
        if (isSelf) {
            UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_MY_USERHOME_EXPOSURE")
            if(!pendingTabSelect){
                getViewModel()?.requestPlayerMediaList(userId)
            }
        }
        // Reloads user-plus data and, without waiting for it, pushes the cached userPlus and its
        // fan and follow counts to the profile tab.
        if (!firstLoad) {

            loadUserPlusData()
            if (ObjectUtils.isNotEmpty(userPlus)) {
                profileFragment?.setUserPlus(userPlus!!)
                if (userPlus?.userPlusExProperty != null) {
                    profileFragment?.setFansAndFollowCount(TextUtils.numberString(if (userPlus?.userPlusExProperty != null) userPlus?.userPlusExProperty?.fansCount!!.toLong() else 0), TextUtils.numberString(if (userPlus?.userPlusExProperty != null) userPlus?.userPlusExProperty?.followCount!!.toLong() else 0))
                }
            }
        }
    }

    /**
     * Stops any voice playback and its animations and clears the flag, so the bar is in the
     * stopped state when the page comes back.
     */
    override fun onPause() {
        super.onPause()
        stopVoicePlay()
        stopSvgaPlay()
        cancelAnimator()
        isVoicePlaying = false
    }

    /**
     * The live-state animation lives in this fragment's layout, so it is stopped before the view
     * is torn down.
     */
    override fun onDestroyView() {
        stopLiveSvga()
        super.onDestroyView()

    }

    /**
     * Frees the audio player, ends the progress animator, drops a pending ticker callback and
     * unregisters from EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        cancelAnimator()
        if (voiceHandler != null) {
            voiceHandler!!.removeCallbacks(voiceTicker)
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // 设置下拉刷新的监听事件，按当前tab刷新对应数据
    private fun bindRefreshListener() {
        // The reload depends on the tab. Example: with skills and currentTab 1, only user-plus
        // data reloads. Without skills, currentTab 1 means the trend tab, which refreshes itself
        // and ends the pull through its finish listener.
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                if (hasSkillOrder) {
                    if (currentTab == tabSkill) {
                        loadUserData(userId, source)
                    } else if (currentTab == tabProfile) {
                        loadUserPlusData()
                    } else if (currentTab == tabTrend) {
                        trendFragment?.refresh()
                    }
                } else {
                    if (currentTab == tabProfileNoSkill) {
                        loadUserPlusData()
                    } else {
                        if (currentTab == tabTrendNoSkill) {
                            trendFragment?.refresh()
                        }
                    }
                }

            }
        })
    }

    // 完成刷新
    private fun hideRefreshLayout() {
        // The check makes this a no-op for ordinary loads, where no pull-to-refresh is running.
        if (refreshLayout.isRefreshing) {
            refreshLayout.finishRefresh()
        }
    }

    // 返回键、顶部标题栏透明度、更多按钮、发动态按钮
    private fun bindHeaderClicks() {
        // 返回键
        backButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Every click handler here brackets its work with instrumentation enter and exit
                // calls, which must stay paired.
                NBSActionInstrumentation.onClickEventEnter(v, this)
                activity?.finish()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        // 顶部title bar 透明率变化设置（列表滑动过程中）
        appBarLayout!!.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(layout: AppBarLayout?, i: Int) {
                // The offset is 0 when fully expanded and negative while collapsing. Offsets from
                // -1 to -255 are skipped, so the last applied values stay. Example: i = 0 gives
                // -255, clamped to 0 (clear header, white icons); i = -300 gives 45; i = -600
                // gives 345, clamped to 255 (opaque white, black icons).
                if (i == 0 || i < -255) {
                    var percent = -(i + 255)
                    if (percent <= 0)
                        percent = 0
                    else if (percent >= 255)
                        percent = 255
                    titleLayout?.setBackgroundColor(Color.argb(percent, 255, 255, 255))//状态栏透明度(0-255)
                    // Icons turn black only above 200, that is once the offset goes past -455.
                    backButton?.setTextColor(if (percent > 200) Color.BLACK else Color.WHITE)
                    moreButton?.setTextColor(if (percent > 200) Color.BLACK else Color.WHITE)

                    if (tvUserNicknameTitle != null) {
                        tvUserNicknameTitle.alpha = percent / 255f
                    }
                    if (ivUserPortraitTitle != null) {
                        ivUserPortraitTitle.alpha = percent / 255f
                    }
                }

                //上滑超过一定距离且当前在第一页时通知技能页
                if (Math.abs(i) >= DimensionUtils.dpToPx(ApplicationContext.getAppContext(), 280f) / 2) {
                    if (viewPager != null && viewPager?.currentItem == 0) {
                        skillFragment?.onAppBarScrolled()
                    }
                }

            }
        })

        //更多按钮处理
        moreButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                showMoreDialog()
                NBSActionInstrumentation.onClickEventExit()
            }
        })


        llFunTrendButtonLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                // Without a bound phone, and only when the login module exists, the user is sent
                // to phone binding instead. The exit call comes before the early return to keep
                // the pair balanced.
                if (!UserSessionManager.getInstance().isBindPhone() && ModuleServiceUtil.LoginService.loginModule != null) {
                    ModuleServiceUtil.LoginService.loginModule.startBindPhone(context)
                    NBSActionInstrumentation.onClickEventExit()
                    return
                }


                val socialService = ModuleServiceUtil.SocialService.socialModule
                if (socialService != null) {
                    socialService.startPubliceTrendActivity(context)
                }
                UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_MY_USERHOME_SNED_MOMENT_CLICK")
                NBSActionInstrumentation.onClickEventExit()
            }
        })
    }


    /**
     * 1.分页
     */
    private fun setupTabs(isSkill: Boolean, skills: List<userSkill>?) {
        // Both lists are cleared so that repeated calls from the skill observer do not stack tabs.
        titles.clear()
        fragments.clear()

        //找到viewPager
        viewPager = view!!.findViewById(R.id.viewpager)
        ppTabsBar = view!!.findViewById(R.id.ppTabsBarView)
        // New profile and trend fragments are created on every call, discarding the previous
        // instances.
        profileFragment = UserProfileFragment()
        trendFragment = ModuleServiceUtil.SocialService.socialModule.getUserTrendListFragment(userId)
        //刷新布局刷新完成
        trendFragment?.setOnRefreshFinishListener(object : BaseUserTrendListFragment.OnfreshListFinishListener {
            override fun onRefreshFinished() {
                refreshLayout.finishRefresh()
            }
        })
        // The base order is profile then trend; the skill branch below prepends the skill tab.
        fragments.add(profileFragment!!)
        fragments.add(trendFragment!!)

        /*
        * 获取tab（技能、资料、动态）标题
        * */
        if (isSkill) {
            val text: String
            if (isSelf) {
                //自己查看自己
                text = getString(R.string.profile_skill_my_service)
                titles.add(getString(R.string.user_home_profile_title_myself))
            } else {
                // Other users get him or her wording from gender, with 0 as him and any other
                // value as her.
                if (gender == 0) {
                    text = getString(R.string.profile_skill_him_service)
                    titles.add(getString(R.string.user_home_profile_title_himself))
                } else {
                    text = getString(R.string.profile_skill_her_service)
                    titles.add(getString(R.string.user_home_profile_title_herself))
                }
            }

            titles.add(getString(R.string.user_home_trend_title))
            titles.add(0, text)
            skillFragment = UserSkillFragment.newInstance()
            fragments.add(0, skillFragment!!)

        } else {
            if (isSelf) {
                titles.add(getString(R.string.user_home_profile_title_myself))
            } else {
                if (gender == 0) {
                    titles.add(getString(R.string.user_home_profile_title_himself))
                } else {
                    titles.add(getString(R.string.user_home_profile_title_herself))
                }
            }

            titles.add(getString(R.string.user_home_trend_title))

        }

        //设置viewpager的adapter
        pagerAdapter = TabPagerAdapter(fragmentManager, fragments, titles)
        //设置底部tab的标题
        ppTabsBar?.setTitles(titles)
        //设置底部tabs和viewpager绑定
        if (ppTabsBar != null) {
            ppTabsBar?.setViewPager(viewPager!!)
        }

        // Owner buttons are set before the pager listener and the default tab select can change
        // them.
        updateOwnerButtons()

        setupViewPager()

        // The new profile fragment gets the id, the source and any cached user data. Skills are
        // passed only when the skill tab exists and the list is non-empty.
        profileFragment?.setUserInfo(userId, source)
        if (isSkill && ObjectUtils.isNotEmpty(skills)) {
            skillFragment?.setSkills(skills!!, gender, isSelf)
        }
        if (ObjectUtils.isNotEmpty(user)) {
            profileFragment?.setUser(user!!)
        }
        if (ObjectUtils.isNotEmpty(userPlus)) {
            profileFragment?.setUserPlus(userPlus!!)

            if (userPlus?.userPlusExProperty != null) {
                profileFragment?.setFansAndFollowCount(TextUtils.numberString(if (userPlus?.userPlusExProperty != null) userPlus?.userPlusExProperty?.fansCount!!.toLong() else 0)
                        , TextUtils.numberString(if (userPlus?.userPlusExProperty != null) userPlus?.userPlusExProperty?.followCount!!.toLong() else 0))
            }

        }

    }


    /**
     * 设置ViewPager，并延时切换到默认tab
     */
    private fun setupViewPager() {

        // After the adapter is assigned, the data is set again and a change is signalled so the
        // pager reflects the rebuilt lists.
        viewPager?.adapter = pagerAdapter
        pagerAdapter?.setData(fragments, titles)//adapter重新赋值（tabs，fragments）
        pagerAdapter?.notifyDataSetChanged()

        // The page limit equals the tab count, so every tab fragment stays alive while switching.
        viewPager?.offscreenPageLimit = fragments.size
        ppTabsBar?.setBackgroundColor(ContextCompat.getColor(context!!, org.webrtc.R.color.transparent))

        //切换tab时，更新底部按钮
        if (ppTabsBar != null) {
            ppTabsBar?.setPageSelectLisenter(object : PPTabsUserHomeBarView.OnPageSelectLisenter {
                override fun onPageSelected(index: Int) {
                    NBSActionInstrumentation.onPageSelectedEnter(index, this)
                    // currentTab is recorded before the buttons are swapped, because the refresh
                    // listener relies on it.
                    currentTab = index
                    if (hasSkillOrder) {
                        if (index == tabSkill) {
                            showSkillTabButtons()
                        } else if (index == tabProfile) {
                            showProfileTabButtons()
                        } else if (index == tabTrend) {
                            showTrendTabButtons()
                        }
                    } else {
                        if (index == tabProfileNoSkill) {
                            showProfileTabButtons()
                        } else if (index == tabTrendNoSkill) {
                            showTrendTabButtons()
                        }
                    }

                    // The size check reports an empty title if the index ever falls outside the
                    // titles list.
                    EventReporter.reportTabSelected(if (titles.size > currentTab) titles[currentTab] else "")//上报
                    NBSActionInstrumentation.onPageSelectedExit()
                }
            })
        }
        // After 300 ms the default tab is chosen once: the skill tab when skills exist, otherwise
        // trend if the user has trends, else profile. hasTrend is set only for other users, so the
        // own profile without skills opens on profile. Clearing the flag keeps later rebuilds from
        // moving the user's tab.
        viewPager?.postDelayed(object : Runnable {
            override fun run() {
                if (pendingTabSelect) {
                    if (hasSkillOrder) {
                        viewPager?.currentItem = tabSkill
                    } else {
                        if (hasTrend) {
                            viewPager?.currentItem = tabTrendNoSkill
                        } else {
                            viewPager?.currentItem = tabProfileNoSkill
                        }
                    }

                    pendingTabSelect = false
                }
            }
        }, 300)

    }


    /**
     * 自己主页时的顶部及底部按钮
     */
    private fun updateOwnerButtons() {
        // The own profile hides the more button and the online label, drops the left button, and
        // shows edit on the right. With skills, the whole function button row is hidden.
        if (isSelf) {
            moreButton?.visibility = View.GONE
            layoutPlayUserOnline.visibility = View.GONE
            updateLeftButton(stateNone)
            updateRightButton(stateEdit)
            if (hasSkillOrder) {
                llFunButtonLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 请求用户信息
     */

    private fun loadUserPlusData() {
        // The observer is added only when the returned data passes the check below, so some calls
        // produce no callback at all.
        getViewModel()?.requestUserPlusInfo(userId)?.let {
            if (!it.e()) {
                it.observe(this, Observer { info ->
                    if (info != null) {
                        // rcode 0 is success; gender is stored before any tab rebuild so the
                        // titles use the right wording.
                        if (info.rcode == 0) {
                            gender = info.userPlus.user.gender
                            // In the initial state, skills and media are loaded next. Afterwards,
                            // only a User with constellation, city and signature is rebuilt for
                            // the profile tab.
                            if (pendingTabSelect) {
                                loadUserData(userId, source)
                            } else {
                                val user = User()
                                user.constellation = getConstellation(info.userPlus.exProperty.birthday)
                                user.city = info.userPlus.exProperty.city
                                user.signature = info.userPlus.exProperty.signature
                                profileFragment?.setUser(user)
                            }
                            // After a success, the trend flag is updated, local name and avatar
                            // data are read, and levels, visitors, glories, online and live status
                            // are requested.
                            updatePlusFlags(info)
                            loadDbData()
                            loadTargetAndLiveData()
                        } else {
                            // Any non-zero rcode goes to the ban dialog, which acts only on 1 and
                            // 2.
                            showBanDialogView(info.rcode)
                        }
                    }
                    hideRefreshLayout()
                })
            }
        }

        firstLoad = false
    }

    /**
     * 记录用户是否有动态
     */

    private fun updatePlusFlags(info: ZalneRaBusiness.ResponsePPUserPlusInfo) {
        if (!userPlusLoaded && !isSelf) {
            userPlusLoaded = true
            // Every has-check must pass and trendCount must be above 0. Example: a trendCount of 0
            // or a missing exProperty leaves hasTrend false.
            hasTrend = info.hasUserPlus() && info.userPlus.hasExProperty() && info.userPlus.exProperty.hasTrendCount() && info.userPlus.exProperty.trendCount > 0
        }
    }

    /**
     * 获取等级、访客、荣耀、在线状态及直播状态
     */
    private fun loadTargetAndLiveData() {
        // The same observer check as in loadUserPlusData applies here and to the live-status
        // request below.
        getViewModel()?.requestUserTargetInfo(userId)?.let {
            if (!it.e()) {
                it.observe(this as LifecycleOwner, Observer { info ->

                    if (info != null) {
                        if (info.hasUserLevels()) {
                            //显示用户等级
                            showUserLevels(info.userLevels)
                        }
                        // The visitor entry is shown only when both fields are present and the
                        // unread count is not negative; showGuestRecordView shows the tip dot only
                        // when it is above 0.
                        if (info.hasVisitorEntrance() && info.hasUnreadVisitor() && info.unreadVisitor >= 0) {
                            //显示最近访客
                            showGuestRecordView(info.visitorEntrance, info.unreadVisitor)
                        }
                        if (info.userGlorysCount > 0 && info.userGlorysList != null) {
                            //显示荣耀
                            showGloryView(info.userGlorysList)
                        }

                        // For other users a hello-enabled response switches the right button to
                        // the friend state, which opens chat.
                        if (!isSelf) {
                            sayHello = info.hasIsSayHello() && info.isSayHello

                            if (sayHello) {
                                updateRightButton(stateFriend)
                            }
                        }
                        if (!isSelf) {
                            // The status text is shown as sent, and the dot drawable follows the
                            // boolean.
                            online = info.onlineStatus
                            tvPlayerUserOnline.text = info.onlineStatusDesc

                            if (online) {
                                vPlayerUserOnline.background = ResourceUtils.getDrawable(R.drawable.bg_online)
                            } else {
                                vPlayerUserOnline.background = ResourceUtils.getDrawable(R.drawable.bg_offline)
                            }
                        }


                    }

                })
            }
        }

        // The live response feeds renderLiveViews, which treats null data as not live.
        getViewModel()?.requestLiveUserDoing(userId)?.let {
            if (!it.e()) {
               it.observe(this as LifecycleOwner, Observer { liveUser ->
                    renderLiveViews(liveUser)
               })
            }
        }
    }

    /**
     * 封禁提示对话框
     */
    private fun showBanDialogView(rcode: Int?) {
        // rcode 1 shows a one-button alert whose exit closes the activity. rcode 2 adds a
        // cancel-follow choice that sends FollowScene(2, userId), toasts and closes. Both dialogs
        // are not cancelable, so the user must pick an action. Other codes show nothing.
        rcode?.let {
            if (it == 1) {
                val dialog = CommonDialog.createAlertDialog(context, getString(R.string.notify), getString(R.string.user_ban_info), getString(R.string.exit), Runnable {
                    if (activity != null) {
                        activity!!.finish()
                    }
                })
                val helper = SafeDialog(getBaseActivity(), dialog)
                helper.setCancelable(false)
                helper.showSafely()
            }else if(it == 2){
                val dialog = CommonDialog.createConfirmDialog(context, getString(R.string.notify), getString(R.string.user_ban_info_follow)
                        , getString(R.string.exit), Runnable {
                    if (activity != null) {
                        activity!!.finish()
                    }
                }, getString(R.string.cancel_follow), Runnable {
                    NetSceneManager.getSceneQueue().send(FollowScene(2, userId))
                    ToastUtils.showToast(context, getString(R.string.option_success))
                    if (activity != null) {
                        activity!!.finish()
                    }
                })
                val helper =  SafeDialog(getBaseActivity(), dialog)
                helper.setCancelable(false)
                helper.showSafely()
            }

        }

    }

    //------------------------------------------------------头像个人资料----------------------------------------------------

    /**
     * 读取本地保存的用户数据
     */

    private fun loadDbData() {
        // Two storage reads run through RxDB. Results arriving after the fragment is detached or
        // its activity is finishing are dropped.
        RxDB.exec(object : RxDB.RxGetDBDataListener<UserPlus> {
            override fun getData(): UserPlus? {
                return CylaVikCore.getAccountStorage()!!.getUserPlusStorage().getUserPlus(userId)
            }

            override fun onSucceed(result: UserPlus?) {
                if (isDetached || activity == null || activity!!.isFinishing) {
                    Logger.logError("onSucceed: error return")
                    return
                }

                // A stored UserPlus without its user is ignored, because showUserPlus reads the
                // user directly.
                if (result != null && result.user != null) {
                    userPlus = result
                    showUserPlus(userPlus!!)
                }
            }

            override fun onFail() {}
        }, this)


        //头像 名字的显示
        RxDB.exec(object : RxDB.RxGetDBDataListener<User> {
            override fun getData(): User? {
                return CylaVikCore.getAccountStorage()!!.getUserStorage().getUser(userId)
            }

            override fun onSucceed(result: User?) {
                if (isDetached || activity == null || activity!!.isFinishing) {
                    Logger.logError("onSucceed: error return")
                    return
                }

                // showUser assigns the field again itself, so the order here does not matter.
                if (result != null) {

                    this@UserProfileHomeFragment.user = result
                    showUser(this@UserProfileHomeFragment.user!!)
                }
            }

            override fun onFail() {}
        }, this)
    }

    /**
     * 个人资料显示
     */
    private fun showUserPlus(userPlus: UserPlus) {
        // The nickname fills both the header and the collapsed title bar; the portrait goes only
        // to the small title image.
        val user = userPlus.user
        tvUserNickname.text=nullToEmpty(user.name)
        tvUserNicknameTitle.text=nullToEmpty(user.name)

        val imageOptions = ImageLoaderOptions.Builder().placeholder(R.drawable.default_image).centerCrop().error(R.drawable.default_image).build()
        LZImageLoader.getInstance().displayImage(nullToEmpty(user?.portrait?.original?.file), ivUserPortraitTitle, imageOptions)

        showIdentities(userPlus.userPlusDetailProperty?.identities)

        // For other users the follow state is read off the main flow, then both bottom buttons are
        // set. The right button becomes friend when hello is allowed, otherwise message, and the
        // left button becomes follow or unfollow.
        if (!isSelf) {
            RxDB.exec(object : RxDB.RxGetDBDataListener<Boolean> {
                override fun getData(): Boolean {
                    return FollowUtils.isFollowing(userId)
                }

                override fun onSucceed(result: Boolean) {
                    if (activity != null && !activity!!.isFinishing) {
                        //底部按钮显示
                        if (sayHello) {
                            updateRightButton(stateFriend)
                        } else {
                            updateRightButton(stateMessage)
                        }

                        updateLeftButton(if (result) stateFollow else stateUnfollow)
                    }
                }

                override fun onFail() {
                }
            }, this)
        }
    }

    /**
     * 用户性别年龄显示
     */
    private fun showUser(user: User) {
        llUserAgeLayout.visibility=View.VISIBLE
        this.user = user
        // Gender 0 picks the male badge; every other value, including -1, picks the female one.
        if (user.gender == 0) {
            llUserAgeLayout.background= ContextCompat.getDrawable(context!!, R.drawable.bg_userhome_gender_and_age)
            mIconGenderIconView.text= context!!.getString(R.string.ic_male)
        } else {
            llUserAgeLayout.background= ContextCompat.getDrawable(context!!, R.drawable.bg_user_gender_and_age_girl)
            mIconGenderIconView.text= context!!.getString(R.string.ic_female)
        }

        //用户年龄
        if (user.age <= 0) {

            mUserAge.visibility=View.GONE
            val lp = llUserAgeLayout.layoutParams
            lp.width = DensityUtils.dpToPx(16f)
            lp.height = DensityUtils.dpToPx(16f)

            llUserAgeLayout.setPadding(0,0,0,0)
            llUserAgeLayout.gravity=Gravity.CENTER
            llUserAgeLayout.layoutParams=lp

        } else {
            mUserAge.visibility=View.VISIBLE
            val lp = llUserAgeLayout.layoutParams
            lp.width = DensityUtils.dpToPx(38f)
            lp.height = DensityUtils.dpToPx(16f)

            llUserAgeLayout.setPadding(DensityUtils.dpToPx(4f), 0,0,0)
            llUserAgeLayout.gravity=Gravity.CENTER_VERTICAL

            mUserAge.visibility=View.VISIBLE
            mUserAge.text = String.format("%s", user.age)
        }

    }


    /**
     *用户身份显示
     */
    private fun showIdentities(identities: MutableList<out UserIdentity>?) {
        // Old icons are removed before adding, so repeated calls do not duplicate them. An empty
        // or null list hides the row.
        if (identities != null && identities.size > 0) {
            mIdentityContainer.visibility= View.VISIBLE
            if (mIdentityContainer.childCount > 0) {
                mIdentityContainer.removeAllViews()
            }

            // One LayoutParams instance, 16 dp square with a 3 dp left margin, is shared by every
            // icon.
            val layoutParams = LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 16f), DensityUtils.dpToPx(context, 16f))
            layoutParams.leftMargin = DensityUtils.dpToPx(3f)
            for (it in identities) {
                val iconView = ImageView(context)
                iconView.layoutParams = layoutParams
                LZImageLoader.getInstance().displayImage(it.icon, iconView, ImageOptions.identityIconOptions)
                mIdentityContainer.addView(iconView)

            }

        } else {
            mIdentityContainer.visibility=View.GONE
        }
    }

    /**
     *等级显示
     */
    private fun showUserLevels(userLevels: LZModelsPtlbuf.userLevels) {

        var mUserInfoUserLevels: List<UserLevel>? = null
        // The protobuf levels are converted into the model list that the level view expects.
        mUserInfoUserLevels = UserLevel.createUserLevelList(userLevels,0)
        if (levelView != null) {
            levelView.setUserLevels(null, mUserInfoUserLevels)
        }
    }

    /**
     *访客显示
     */
    private fun showGuestRecordView(data: String, unreadVisitor: Int) {
        // data holds an action as JSON text. It is parsed only on click, and a parse or dispatch
        // failure is logged and leaves the tip visible.
        if (mGuestRecordLayout != null) {
            mGuestRecordLayout.visibility=View.VISIBLE
        UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_MY_USERHOME_VISIT_EXPOSURE")

        mGuestRecordLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                try {
                    val jsonObject = NBSJSONObjectInstrumentation.init(data)
                    val action = Action.parseJson(jsonObject, "")
                    ActionEngine.getInstance().action(action, context)
                    mGuestRecordTip.visibility=View.GONE

                } catch (e: Exception) {
                    Logz.e(e)
                }

                UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_MY_USERHOME_VISIT_CLICK")
                NBSActionInstrumentation.onClickEventExit()
            }
        })

            // The unread dot is shown only for a positive count.
            mGuestRecordTip.visibility= if (unreadVisitor > 0) View.VISIBLE else View.GONE
        }

    }

    /**
     *荣耀显示
     */
    private fun showGloryView(userGlorysList: MutableList<structPPUserGlory>?) {
        // Glories reach only the current profile fragment, so they are lost if setupTabs replaces
        // it later.
        if (userGlorysList != null && userGlorysList.size > 0) {
            if (profileFragment != null) {
                profileFragment?.setUserGlories(UserGlory.from(userGlorysList))
            }
        }
    }

    /**
     * 显示直播状态及直播中的svga icon
     */
    fun renderLiveViews(data: LiveFollowUser?) {
        Logger.logDebug("renderLiveViews: call ")

        if (liveStateLayout != null) {
            // Null data or an empty status hides the live row and stops its animation.
            if (data == null || TextUtils.isNullOrEmpty(data.status)) {
                liveStateLayout.visibility=View.GONE
                stopLiveSvga()
            } else {
                liveStateLayout.visibility=View.VISIBLE

                liveStateLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        NBSActionInstrumentation.onClickEventEnter(v, this)
                        try {
                            // Only other users' live rows act on click, and only when an action
                            // string exists; the live source is reset to personalpage before
                            // dispatch.
                            if (!isSelf && !TextUtils.isNullOrEmpty(data.action)) {
                                //重置直播来源
                                ModuleServiceUtil.LiveService.liveCommonModule.resetLiveHomeReport("", "personalpage")
                                val action = Action.parseJson(NBSJSONObjectInstrumentation.init(data.action), "")
                                if (action != null) {
                                    ActionEngine.getInstance().action(action, context, "")
                                    EventReporter.reportLiveStateClick(action.id, data.status)

                                }
                            }
                        } catch (e: JSONException) {
                            // Only JSON errors are caught here; other exceptions propagate from
                            // the click.
                            Logger.logException(e)
                        }

                        NBSActionInstrumentation.onClickEventExit()
                    }
                })

                mTvLiveState.text= data.status

                showLiveSvga()
            }
        }

    }

    /**
     * 正在直播时的icon
     */

    private fun showLiveSvga() {
        SVGAUtil.loadAsset(svgaImageView, liveStateSvgaPath, true)
        svgaImageView.loops = 0  //循环次数 0表示一直播放
    }

    private fun stopLiveSvga() {
        // The null check matters because onDestroyView calls this when the view may already be
        // gone.
        if (svgaImageView != null) {
            if (svgaImageView.a()) {
                svgaImageView.d()
            }
        }
    }

    // --------------------  -----底部按钮展示 处理---------

    /**
     * 动态tab的底部按钮
     */
    private fun showTrendTabButtons() {
        // The own profile shows only the publish-trend button on this tab. Other users get the
        // same buttons as on the profile tab.
        if (isSelf) {
            llFunTrendButtonLayout.visibility = View.VISIBLE
            llFunButtonLayout.visibility = View.GONE
            if (!hasSkillOrder) {
                llServerOrderButton.visibility = View.GONE
            }
        } else {
            showProfileTabButtons()
        }
    }

    /**
     * 资料tab的底部按钮
     */
    private fun showProfileTabButtons() {
        // The order button is always hidden on the own profile; for other users it is hidden only
        // when there are no skills.
        if (!isSelf) {
            if (!hasSkillOrder) {
                llServerOrderButton.visibility = View.GONE
            }
        } else {
            llServerOrderButton.visibility = View.GONE
        }
        llFunTrendButtonLayout.visibility = View.GONE
        llFunButtonLayout.visibility = View.VISIBLE
    }

    /**
     * 技能tab的底部按钮
     */
    private fun showSkillTabButtons() {
        // Other users get the function row plus the order button. The own profile hides all three
        // rows on the skill tab.
        if (!isSelf) {
            llFunTrendButtonLayout.visibility = View.GONE
            llFunButtonLayout.visibility = View.VISIBLE
            llServerOrderButton.visibility = View.VISIBLE
        } else {
            llServerOrderButton.visibility = View.GONE
            llFunButtonLayout.visibility = View.GONE
            llFunTrendButtonLayout.visibility = View.GONE
        }
    }

    /**
     * 底部右侧按钮
     */

    private fun updateRightButton(rightButtonType: Int) {
        if (stateNone == rightButtonType) {
            llRightButton.visibility=View.GONE
        } else if (stateFriend == rightButtonType || stateMessage == rightButtonType) {
            llRightButton.visibility=View.VISIBLE
            llRightButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    NBSActionInstrumentation.onClickEventEnter(v, this)
                    ChatNavigator.startChat(context, userId)
                    EventReporter.reportRightButtonClick(if (tvRightBtn != null) tvRightBtn.text.toString() else "", userId)
                    NBSActionInstrumentation.onClickEventExit()
                }
            })

        } else if (stateEdit == rightButtonType) {
           llRightButton.visibility=View.VISIBLE
            tvRightBtn.text= getString(R.string.profile_home_edit)
            llRightButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    NBSActionInstrumentation.onClickEventEnter(v, this)
                    UmsAgent.onEvent(context, "EVENT_MY_PROFILE")
                    //编辑资料页面
                    startActivity(ChangeUserInfoActivity.intentFor(activity))
                    NBSActionInstrumentation.onClickEventExit()
                }
            })

        }
    }

    /**
     * 底部左侧按钮
     */
    private fun updateLeftButton(tLeftButtonType: Int) {
        if (stateNone == tLeftButtonType) {
            llLeftButton.visibility=View.GONE
        } else if (stateFollow == tLeftButtonType || stateUnfollow == tLeftButtonType) {
            llLeftButton.visibility=View.VISIBLE
            iconLeftBtn.visibility=View.VISIBLE
            tvLeftBtn.text= getString(R.string.profile_home_follow)
            updateFollowButton(stateFollow == tLeftButtonType)
            llLeftButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    NBSActionInstrumentation.onClickEventEnter(v, this)
                    val component = CylaVikCore.getAccountStorage()!!
                    if (component.getSession().hasSession()) {
                        var isCancelFollow = false
                        // The follow state is read again at click time, so a follow made since the
                        // button was set is respected.
                        isCancelFollow = FollowUtils.isFollowing(userId)
                        if (isCancelFollow) {
                            showPosiNaviDialog()
                        } else {

                            requestFollow(1)

                            UmsAgent.onEvent(activity, "EVENT_USER_PROFILE_FOLLOW", buildFollowJson())

                        }
                    } else {
                        // Without a session, the user is sent to login instead of following.
                        LoginIntentFactory.startLogin(activity, 4098)
                    }
                    NBSActionInstrumentation.onClickEventExit()
                }
            })
        } else if (statePublish == tLeftButtonType) {
            llLeftButton.visibility=View.VISIBLE

            // The publish state hides the icon and opens the publish-trend screen.
            iconLeftBtn.visibility=View.GONE
            tvLeftBtn.text= getString(R.string.profile_home_trend_publish)
            llLeftButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    NBSActionInstrumentation.onClickEventEnter(v, this)
                    ModuleServiceUtil.SocialService.socialModule.startPubliceTrendActivity(context)
                    NBSActionInstrumentation.onClickEventExit()
                }
            })

        }
    }

    /**
     * 取消关注确认对话框
     */
    private fun showPosiNaviDialog() {
        // Confirming sends requestFollow(2) and reports the cancel.
        getBaseActivity().showPosiNaviDialog(getString(R.string.cancel_follow), getString(R.string.cancel_follow_msg), Runnable {
            requestFollow(2)
            EventReporter.reportCancelFollow(userId)
        })
    }

    /**
     * The left button passes 1 when the user is not followed, and the cancel dialog passes 2. The
     * observer redraws the button from the returned boolean, with true shown as followed.
     */
    private fun requestFollow(type: Int) {
        getViewModel()?.requestPPFollowUser(type, userId)?.let {
            if (!it.e()) {
                it.observe(this, Observer { followed ->
                    followed?.let {
                        updateFollowButton(it)
                    }


                })
            }
        }

    }

    /**
     * 底部左侧关注按钮显示
     */

    private fun updateFollowButton(showCancelFollow: Boolean) {
        // Both the icon glyph and the label switch together.
        iconLeftBtn.text= getString(if (showCancelFollow) R.string.ic_user_home_followed else R.string.ic_user_home_unfollow)
        tvLeftBtn.setText(if (showCancelFollow) R.string.profile_home_follow_done else R.string.profile_home_follow)
    }
    //关注上报参数

    private fun buildFollowJson(): String {
        // Produces {"userId": id}; a JSON error is logged and the string is still returned.
        val json = JSONObject()
        try {
            json.put("userId", userId)
        } catch (ex: JSONException) {
            Logger.logException(ex)
        }

        return json.toString()
    }
    //更多 - 举报按钮点击

    private fun showMoreDialog() {
        // The only option is report; the tapped item is matched by its text.
        val items = ArrayList<String>()
        items.add(getString(R.string.user_report))
        val dialog = CommonDialog.createListDialog(getBaseActivity(), getString(R.string.more_options), items.toTypedArray(), DialogInterface.OnClickListener { _, which ->
            if (items[which] == getString(R.string.user_report)) {
                showReportDialog()
            }
        })
        val helper = SafeDialog(getBaseActivity(), dialog)
        helper.showSafely()
    }


    private fun showReportDialog() {
        // The dialog is built once and reused. Its title uses the user name known at the first
        // open only.
        if (reportDialog == null) {
            reportDialog = Dialog(activity as Context, R.style.CommonDialogNoBackground)
            reportDialog!!.setContentView(R.layout.dialog_user_report)

            if (userPlus != null && userPlus!!.user != null) {
                (reportDialog!!.findViewById<View>(R.id.dialog_title) as TextView).text = getString(R.string.dialog_user_report_text, userPlus!!.user.name)
            }

            reportDialog!!.findViewById<TextView>(R.id.dialog_cancel).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    NBSActionInstrumentation.onClickEventEnter(v, this)

                    reportDialog!!.dismiss()
                    NBSActionInstrumentation.onClickEventExit()
                }
            })


        }

        // The confirm listener is set on every show, and it dismisses then sends only while an
        // activity is attached.
        reportDialog!!.findViewById<TextView>(R.id.dialog_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)

                if (activity != null) {
                    reportDialog!!.dismiss()
                    sendReport()
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        reportDialog!!.show()
    }

    private fun sendReport() {
        // 提交举报到服务器
        if (userId > 0) {
            var json = ""
            try {
                val userObject = JSONObject()
                userObject.put("userId", userId)
                val object2 = JSONObject()
                object2.put("type", 13)
                object2.put("user", userObject)
                json = object2.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val scene = ProfileReportScene("", json, null)
            CylaVikCore.getNetSceneQueue()!!.send(scene)
        }

        //举报成功
        ToastUtils.showToast(context, resources.getString(R.string.denounce_program_success))

    }


    private fun nullToEmpty(str: String?): String {
        return str ?: ""
    }
    /**
     * 技能按钮 下单
     */
    private fun showSkillOrderButtonView(skills: List<userSkill>?) {
        // Only other users get the order button. Gender 0 changes its label, and any other value
        // keeps the layout's text.
        if (!isSelf) {
           llServerOrderButton.visibility=View.VISIBLE
            if (gender == 0) {
                tvServerOrderBtn.text= ResourceUtils.getString(R.string.ordersheet_order_him_title)
            }
            // Hiding the label leaves the left follow button as a round icon-only button.
            tvLeftBtn.visibility=View.GONE
            tvRightBtn.setTextColor(Color.parseColor("#3DBEFF"))
            llRightButton.background = resources.getDrawable(R.drawable.bg_user_profile_left_button)

            //左方圆形按钮
            val scale = resources.displayMetrics.density
            val leftParams = LinearLayout.LayoutParams(
                    (46 * scale + 0.5f).toInt(), (46 * scale + 0.5f).toInt())

            leftParams.setMarginEnd((16 * scale + 0.5f).toInt())
            llLeftButton.layoutParams=leftParams

            //右方长条按钮
            val rightParams = LinearLayout.LayoutParams(
                    (103 * scale + 0.5f).toInt(), (46 * scale + 0.5f).toInt())
            rightParams.setMarginEnd((16 * scale + 0.5f).toInt())
            llRightButton.layoutParams=rightParams


            // The click opens the host module's order dialog with these skills and the gender; its
            // submit callback calls submitSkillOrder.
            if (ObjectUtils.isNotEmpty(skills)) {
                llServerOrderButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        NBSActionInstrumentation.onClickEventEnter(p0, this)
                        if (ModuleServiceUtil.HostService.hostModule != null) {
                            skillOrderDialog = ModuleServiceUtil.HostService.hostModule.onShowSubmitUserSkillOrderlDialog(activity, skills, gender, 0, true, object : OnSkillSubmitClickListener {
                                override fun onSubmitClick(userSkillId: Long, skillId: Int, erbanNo: Long) {
                                    submitSkillOrder(userSkillId, skillId, erbanNo)
                                }
                            })
                            skillOrderDialog?.show()
                        }
                        NBSActionInstrumentation.onClickEventExit()
                    }
                })
            }
        }
    }

    /**
     * 请求技能列表和相册、语音
     */
    private fun loadUserData(userId: Long, source: String) {
        // The id and source are stored again before the skill and media requests are made with
        // them.
        this.userId = userId
        this.source = source
        getViewModel()?.requestUserSkills(userId)
        getViewModel()?.requestPlayerMediaList(userId)
    }

    private fun submitSkillOrder(userSkillId: Long, skillId: Int, erbanNo: Long) {
        // A protobuf request is built with the common request head and the chosen skill ids;
        // erbanNo is included only when positive.
        val builder = ZalneRaBusiness.RequestSubmitUserSkillOrder.newBuilder()
        val responseBuilder = ZalneRaBusiness.ResponseSubmitUserSkillOrder.newBuilder()
        builder.setHead(NetworkHelper.getRequestHead())
        builder.setUserSkillId(userSkillId)
        builder.setSkillId(skillId)
        if (erbanNo > 0) {
            builder.setErbanNo(erbanNo)
        }
        // The request is sent with op code 12391 and its response builder is turned into a built
        // response.
        val request = ProtobufSceneRequest(builder, responseBuilder)
        request.setOp(12391)
        request.observe()
                .d(Function<ZalneRaBusiness.ResponseSubmitUserSkillOrder.Builder, ZalneRaBusiness.ResponseSubmitUserSkillOrder> { it.build() })
                .a(io.reactivex.a.b.a.a())
                .subscribe(object : SimpleObserver<ZalneRaBusiness.ResponseSubmitUserSkillOrder>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    // On success the order dialog is closed and any server prompt is shown. A
                    // positive orderId also sends an analytics event with toUserId, orderId and
                    // source.
                    override fun onSuccess(responseSubmitUserSkillOrder: ZalneRaBusiness.ResponseSubmitUserSkillOrder?) {
                        if (responseSubmitUserSkillOrder != null) {
                            if (skillOrderDialog != null) {
                                skillOrderDialog?.dismiss()
                            }
                            if (responseSubmitUserSkillOrder.hasPrompt()) {
                                PromptUtil.getInstance().parse(responseSubmitUserSkillOrder.prompt)
                            }
                            if (responseSubmitUserSkillOrder.hasOrderId() && responseSubmitUserSkillOrder.orderId > 0) {
                                var json : String
                                var jsonobj = JSONObject()
                                try {
                                    jsonobj.put("toUserId", userId)
                                    jsonobj.put("orderId", responseSubmitUserSkillOrder.orderId)
                                    jsonobj.put("source", source)
                                    json = if (jsonobj !is JSONObject) jsonobj.toString() else NBSJSONObjectInstrumentation.toString(jsonobj as JSONObject)
                                    UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_MY_IM_SKILL_ORDER_SUCCESS_RESULT", json)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    // Errors are left to the base observer.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }

//-----------------------------------语音播放处理-------------------------------------------


    //显示语音播放bar
    private fun showVoiceBar() {
        // The duration is shown in seconds with a double-quote mark, for example 15 becomes 15''.
        val timeStr = voiceMedia?.getDuration().toString() + "''"
        tv_voice_time.text=timeStr

        profile_voice_layout.visibility=View.VISIBLE
        // The own profile gets a play button and edit actions, and the whole bar opens recording
        // after stopping playback. Other users get the animated overlay, and tapping the bar
        // toggles playback.
        if (isSelf) {
            tv_voicebar_edit.visibility=View.VISIBLE
            iv_voice_play.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    NBSActionInstrumentation.onClickEventEnter(v, this)
                    onVoiceStateChanged()
                    NBSActionInstrumentation.onClickEventExit()
                }
            })

            //编辑语音
            tv_voicebar_edit.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    NBSActionInstrumentation.onClickEventEnter(v, this)
                    stopVoicePlay()
                    stopSvgaPlay()
                    cancelAnimator()
                    isVoicePlaying = false

                    checkRecordPermission()//-->检查录音权限
                    NBSActionInstrumentation.onClickEventExit()
                }
            })

            //录音设置
            profile_voice_layout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    NBSActionInstrumentation.onClickEventEnter(v, this)
                    stopVoicePlay()
                    stopSvgaPlay()
                    cancelAnimator()
                    isVoicePlaying = false

                    checkRecordPermission()//-->检查录音权限
                    NBSActionInstrumentation.onClickEventExit()
                }
            })

            // The ticker runs only on the own profile.
            voiceHandler = Handler()
            voiceTicker = object : Runnable {
                override fun run() {
                    // The first run is posted at once by startVoicePlay, so the label drops by one
                    // immediately. Example with a duration of 5: it shows 4'' then 3'' and so on
                    // down to 0''; at the sixth run the remaining time is -1, so stopVoicePlay
                    // resets the label and removes the callback.
                    voiceElapsed++
                    val remaining = voiceMedia?.getDuration()?.minus(voiceElapsed)
                    if (remaining != null && remaining >= 0) {
                        val timeStr = remaining.toString() + "''"
                        if (tv_voice_time != null) {
                            tv_voice_time?.text=timeStr
                        }
                        voiceHandler?.postDelayed(this, 1000)
                    } else {
                        stopVoicePlay()
                    }
                }
            }
        } else {
            svga_voice_play.visibility=View.VISIBLE

            svga_voice_play.background= ResourceUtils.getDrawable(R.drawable.ic_profile_voicebar)
            SVGAUtil.loadAsset(svga_voice_play, voicePlaySvgaPath, false)

            profile_voice_layout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    NBSActionInstrumentation.onClickEventEnter(v, this)
                    onVoiceStateChanged()//---->切换语音播放状态
                    NBSActionInstrumentation.onClickEventExit()
                }
            })

        }
    }


    //切换语音播放状态
    private fun onVoiceStateChanged() {
        // Playback, the overlay animation, the progress bar and the flag are switched together, so
        // they must stay in the same state.
        if (isVoicePlaying) {
            stopVoicePlay()
            stopSvgaPlay()
            cancelAnimator()
            isVoicePlaying = false
        } else {
            startVoicePlay()
            startSvgaPlay()
            startAnimator()
            isVoicePlaying = true
        }
    }


    //头像更新，同步头像地址
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserAvatarUpdateEvent(event: AvatarUpdateEvent) {
        // The new portrait file is copied into the cached userPlus, so the next banner rebuild
        // shows the new avatar.
        if (ObjectUtils.isNotEmpty(event.getUser())) {
            if (userPlus?.user?.portrait?.original != null) {
                userPlus?.user?.portrait?.original!!.file = event.getUser().portrait.original.file
            }
            this.user = event.getUser()
        }
    }

    //语音上传成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditVoiceUploadSuccessEvent(event: VoiceUploadSuccessEvent) {
        //重新请求个人信息，获取最新语音
        getViewModel()?.requestPlayerMediaList(userId)
    }

    //自己 删除语音
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditVoiceDeleteEvent(event: VoiceDeleteEvent) {
        // A delete request is sent, playback is stopped and the bar is hidden without waiting for
        // the result.
        if (event.getMedia() != null) {

            getViewModel()?.requestPPPlayerMediaDel(event.getMedia())

            stopVoicePlay()
            stopSvgaPlay()
            cancelAnimator()
            isVoicePlaying = false
            profile_voice_layout?.visibility=View.GONE


        }
    }

    private fun startSvgaPlay() {
        // Only other users' profiles use the overlay. Its static background is removed while the
        // animation plays in an endless loop.
        if (!isSelf) {
            svga_voice_play.background=null
            svga_voice_play.b()
            svga_voice_play.loops=0
        }
    }

    private fun startAnimator() {
        if (!isSelf) {
            vPlayStatusView?.visibility=View.VISIBLE
            // The bar width animates from 0 to the voice layout width minus 15 dp over the clip
            // duration. Example: a 10-second clip runs for 10000 ms.
            mVoiceAnimator = ValueAnimator.ofInt(0, profile_voice_layout.width - DensityUtils.dpToPx(15f))
            val lp = vPlayStatusView?.layoutParams
            mVoiceAnimator?.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                val currentValue = animation!!.animatedValue as Int
                if (lp != null) {
                    lp.width = currentValue
                    vPlayStatusView?.layoutParams = lp
                }
            })

            mVoiceAnimator?.addListener(object : AnimatorListenerAdapter() {
                // When the animation ends, the bar is reset, playback stops and isVoicePlaying
                // is cleared, so the next tap starts playback again.
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    if (lp != null) {
                        lp.width = 0
                        vPlayStatusView?.layoutParams = lp
                    }
                    stopVoicePlay()
                    stopSvgaPlay()
                    cancelAnimator()
                    isVoicePlaying = false
                }
            })
            mVoiceAnimator?.duration = voiceMedia!!.getDuration() * 1000L
            mVoiceAnimator?.start()
        }
    }


    /**
     * end() is used rather than cancel(), so the end listener still runs and resets the bar width
     * to 0.
     */
    private fun cancelAnimator() {
        if (!isSelf) {
            if (mVoiceAnimator != null) {
                if (mVoiceAnimator!!.isRunning) {
                    mVoiceAnimator?.end()
                }
            }
        }
    }


    private fun startVoicePlay() {
        val playIcon = iv_voice_play
        if (playIcon != null) {
            playIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bg_btn_stop_blue))
        }


        if (voiceMedia != null) {
            // An empty URL returns before the ticker is posted, so the label keeps counting
            // nothing, although the stop icon is already shown.
            if (android.text.TextUtils.isEmpty(voiceMedia!!.getUrl())) {
                return
            }
            // The player is created lazily and reused. setUp and start run only when it is not
            // already playing.
            if (audioPlayer == null) {
                audioPlayer = AudioPlayer(context)
            }
            if (audioPlayer != null && !audioPlayer!!.isPlaying) {
                audioPlayer!!.setUp(voiceMedia!!.getUrl())
                audioPlayer!!.start()
            }
        }
        if (voiceHandler != null) {
            voiceHandler!!.post(voiceTicker)
        }
    }

    private fun stopVoicePlay() {

        val icon = iv_voice_play
        if (icon != null) {
            icon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bg_btn_play_blue))
        }

        // The player is reset only if it is playing.
        if (audioPlayer != null && audioPlayer!!.isPlaying) {
            audioPlayer!!.reset()
        }
        // On the own profile the label is restored to the full duration and the ticker count
        // restarts from 0.
        if (isSelf) {
            val timeView = tv_voice_time
            if (timeView != null) {
                timeView.text=(voiceMedia?.getDuration().toString() + "''")
            }



            voiceHandler?.removeCallbacks(voiceTicker)
            voiceElapsed = 0
        }
    }



    private fun releasePlayer() {
        if (audioPlayer != null) {
            audioPlayer!!.onDestroy()
        }

    }

    private fun stopSvgaPlay() {
        // Stopping also rewinds the overlay to frame 0, so it shows its first frame again.
        if (!isSelf) {
            if (svga_voice_play != null && svga_voice_play.a()) {
                svga_voice_play.c()
            }
            svga_voice_play.stepToFrame(0, false)
        }
    }

    // ---------------------------------------------------- 语音播放处理--------------------------------------------------


    // 录制语音按钮处理===包含判断权限。
    private fun checkRecordPermission() {
        val liveModule = ModuleServiceUtil.LiveService.liveCommonModule
        // Recording is refused with a toast while the user is live.
        if (liveModule != null && liveModule.isLiveing) {
            ToastUtils.showToast(context, ResourceUtils.getString(R.string.edit_record_open_live_error_tip))
            return
        }
        // When permissions are missing, the check requests them and the flow resumes in
        // onRequestPermissionsResult.
        if (!hasRecordPermission()) {
            return
        }

        if (activity != null && !activity!!.isFinishing) {
            if (getActivity() is BaseActivity) {
                // An existing voice clip opens the edit dialog; otherwise the record dialog opens.
                // Both need the host to be a BaseActivity.
                if (voiceMedia != null && !TextUtils.isNullOrEmpty(voiceMedia!!.getUrl())) {
                    VoiceRecordDialogHelper.showEditDialog((getActivity() as BaseActivity), BannerMedia.fromVoiceMedia(voiceMedia!!, VoiceCardUser.getCurrent()))
                } else {
                    VoiceRecordDialogHelper.showRecordDialog((getActivity() as BaseActivity))
                }
            }
        }

    }

    // 检查录音权限
    private fun hasRecordPermission(): Boolean {
        return PermissionUtil.checkPermissions(this, REQUEST_RECORD_CODE, PermissionUtil.PermissionEnum.RECORD, PermissionUtil.PermissionEnum.WRITE_EXTERNAL_STORAGE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_RECORD_CODE) {
            // Only the first result is checked. Example: [GRANTED, DENIED] re-runs
            // checkRecordPermission, which checks both permissions again. An empty result array
            // also re-runs it.
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showErrorToast(context, resources.getString(R.string.openlive_record_permission_error))
            } else {
                checkRecordPermission()
            }
        }
    }


    private fun readArguments() {
        // A missing id reads as 0, and any id of 0 or less finishes the activity. The rest of this
        // method still runs.
        userId = arguments?.getLong(KEY_USER_ID) ?: 0
        source = arguments?.getString(KEY_SOURCE, "") ?: ""
        if (userId <= 0) {
            activity!!.finish()
        }
        skillName = arguments?.getString(KEY_SKILL, "") ?: ""
        // isSelf compares the profile id with the logged-in session uid and decides every
        // own-profile branch in this class.
        isSelf = userId == LzSession.getSession().getSessionUid()
        userImages = ArrayList()
        loadUserPlusData()
    }

    // 把指定的技能排到第一位，无需调整时返回null
    private fun reorderSkillsList(skills: List<userSkill>?): List<userSkill>? {
        var skillIndex = 0
        var hasItem = false
        // The list must be non-null; the only caller passes it after a non-empty check. The first
        // name equal to skillName is chosen.
        for (info in skills!!) {
            if (info.name.equals(skillName)) {
                skillIndex = skills.indexOf(info)
                hasItem = true
                break
            }
        }

        var list: ArrayList<userSkill>? = null
        // A new list is built only when the skill is found and not already first. The chosen skill
        // goes first and the rest keep their order; any other entry equal to the moved one is also
        // left out.
        if (hasItem && skillIndex != 0) {
            list = ArrayList()
            list.add(skills[skillIndex])
            val listSize = skills.size
            for (i in 0 until listSize) {
                if (skills[i] != list[0]) {
                    list.add(skills[i])
                }
            }
        }

        return list
    }

    /**
     * 根据生日计算星座
     */
    fun getConstellation(birthday: Long): String? {
        var constellation = ""
        try {
            // birthday is taken as epoch milliseconds in the device's default time zone, and month
            // is converted to 1 to 12.
            val calendar = Calendar.getInstance()
            calendar.time = Date(birthday)
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val constellations = ApplicationContext.getAppContext().resources.getStringArray(R.array.constellations)
            // Each check covers one date range, and the later checks overwrite earlier ones.
            // Example: March 25 matches only the third check and gives constellations[2]. January
            // 19 matches only the last check and gives constellations[11], while January 20 gives
            // constellations[0].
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
        } finally {
            return constellation
        }
    }

    //技能数据变化，重新请求技能
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserSkillDataEvent(event: RefreshUserSkillDataEvent) {
        // Only skills are re-requested; the skill observer then rebuilds the tabs without moving
        // to the default tab again.
        getViewModel()?.requestUserSkills(userId)
    }


}
