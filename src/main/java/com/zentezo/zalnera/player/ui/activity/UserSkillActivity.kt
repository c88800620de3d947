/*
 * Shows one player's skills as tabs in a ViewPager, with a header for the player's profile
 * (avatar, name, gender and age, online state, follow) and bottom buttons to chat or place an
 * order. onPreInit reads the target uid and skill id from the intent. onMounted then wires
 * observers and listeners, requests the profile and media list, and starts an auto refresh that
 * loads the skill list. Each skill list emission reorders the skills so the launched skill comes
 * first, builds tabs and banner images, initializes only the visible fragment, and updates the
 * order button text. Page changes initialize each fragment once, and order results arrive through
 * a LiveData observer that opens a private chat on success.
 */
package com.zentezo.zalnera.player.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.zentezo.component.tekiapm.cobra.CobraTracker
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserPlusInfo
import com.zentezo.zalnera.ZalneRaBusiness.structPPPlayerCoupon
import com.zentezo.zalnera.ZalneRaBusiness.structPPPlayerLevelInfo
import com.zentezo.zalnera.ZalneRaBusiness.userSkill
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.UserSkillBannerImage
import com.zentezo.zalnera.player.mvvm.viewmodel.PlayerSkillViewModel
import com.zentezo.zalnera.player.tracker.SkillTraceReporter
import com.zentezo.zalnera.player.ui.adapter.UserSkillPagerAdapter
import com.zentezo.zalnera.player.ui.dialog.SubmitUserSkillOrderlDialog
import com.zentezo.zalnera.player.ui.widget.CertificationFrameLayout
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserProfileViewModel
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity
import com.zentezo.zalnera.user.profile.util.UserProfileErrorHelper
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.isNotNullOrEmpty
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.orEmptyString
import com.zalnera.base.ext.visible
import com.zalnera.base.widgets.PPTabsBarView
import com.zalnera.base.widgets.RootViewArrangeUtil
import com.zalnera.common.manager.PlayerSayHiManager
import com.zalnera.common.mvvm.view.VmBaseActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorvinia.cylavik.common.base.models.StatusBarUtil
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.models.bean.UserPlus
import com.dorvinia.cylavik.common.base.service.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.UserFollowUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

/**
 * 一个陪玩的多个技能列表页面
 */
class UserSkillActivity : VmBaseActivity<PlayerSkillViewModel>() {
    /**
     * Uid of the player whose skills are shown, read from the "UserId" extra in onPreInit and 0 if
     * absent; every request, chat, follow and exposure report uses it.
     */
    private var targetUid: Long = 0
    private var mUserPlus: UserPlus? = null
    private var mUser: User? = null

    /**
     * Read from the "SkillId" extra; the skill with this id is moved to the first tab when the
     * list loads.
     */
    private var skillId: Long = 0

    /**
     * Created once, by the first non-empty list load in initTabFragment; later refreshes reuse it
     * and do not rebuild the adapter.
     */
    private var mAdapter: UserSkillPagerAdapter? = null
    /**
     * True when targetUid equals the session uid; uiMySelfOrNot then hides the follow label and
     * function buttons, and follow state is not rendered.
     */
    private var mySelf = false
    /**
     * Dialog for the current order; a new one replaces it on each order tap, and the submit
     * observer either dismisses it or calls onSubmitFailed on it.
     */
    private var submitDialog: SubmitUserSkillOrderlDialog? = null
    /**
     * Selected tab index, used for userSkilllist, skillBannerImage and the adapter's fragments
     * alike; onSkillListLoaded clamps it when a refresh returns fewer skills.
     */
    private var currentPageIndex = 0
    /**
     * Taken from the profile's user.gender; 0 is rendered as male and any other value as female,
     * and it is passed to fragments and the order dialog.
     */
    private var mGender = 0

    /**
     * The profile's user.userId, kept apart from targetUid; it stays 0 until the profile response
     * arrives and is used in click traces and fragment data.
     */
    private var userId: Long = 0
    private var mUserProViewModel: UserProfileViewModel? = null

    /**
     * Built from the window in onMounted and released in onDestroy; the certification overlay is
     * attached through it.
     */
    private var mArrangeUtil: RootViewArrangeUtil? = null
    /**
     * Created lazily the first time a fragment's init callback runs, then reused for later pages.
     */
    private var mCertificationFrameLayout: CertificationFrameLayout? = null
    /**
     * Set from the profile response; the certification overlay is shown only while this is
     * non-null.
     */
    private var playerLevelInfo: structPPPlayerLevelInfo? = null

    // 相册图片地址
    private var mCobuberRecoder = ArrayList<String>()
    /**
     * One entry per skill in the same order as userSkilllist, rebuilt by prepareBannerImages after
     * each reorder so a page index selects that skill's images.
     */
    private val skillBannerImage = ArrayList<UserSkillBannerImage>()

    // 一个个人的多个模块
    private val userSkilllist = ArrayList<userSkill>()
    /**
     * Player level name from the profile's extra properties, pushed to every fragment by
     * updateFragmentBaseValue.
     */
    private var skillLevelName = ""

    // tab fragment的初始化状态
    private var mInitFragments = ArrayList<Boolean>()
    /**
     * One flag per tab, filled only while the list is empty, so later refreshes keep both the
     * earlier flags and the original size; a true flag means that tab's "技能标签" click was already
     * reported.
     */
    private var mListImage = ArrayList<Boolean>()

    /**
     * -1 until the first exposure report, then 1 when the player has more than one skill and 0
     * otherwise; the order submit trace also sends it.
     */
    private var skillPageType = -1
    /**
     * -1 until refreshFragmentUI first runs; that first call only records its position, so the
     * page shown on entry is not reported as a tab click.
     */
    private var tempIndex = -1

    companion object {
        const val mAutoSayHiTime = 10

        /**
         * Builds an explicit intent whose "UserId" and "SkillId" extras onPreInit reads back.
         */
        fun start(context: Context, uid: Long, skillId: Long) {
            val intent = Intent()
            intent.putExtra("UserId", uid)
            intent.putExtra("SkillId", skillId)
            intent.setClass(context, UserSkillActivity::class.java)
            context.startActivity(intent)
        }
    }

    // 首屏加载数据
    override fun onMounted() {
        super.onMounted()
        // Status bar height comes from the system "status_bar_height" dimen, falling back to 0
        // when the id is missing or the lookup throws; onCreate makes the status bar immersive, so
        // the header's top margin is raised by this height.
        val statusBarHeight: Int = try {
            val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        } catch (ex: Exception) {
            0
        }
        val toolBarLayoutParams = findViewById<LinearLayout>(R.id.header_title).layoutParams as ViewGroup.MarginLayoutParams
        toolBarLayoutParams.topMargin += statusBarHeight
        findViewById<IconFontTextView>(R.id.header_back_btn).setOnClickListener {
            finish()
        }
        this.mArrangeUtil = RootViewArrangeUtil(window)
        // Depends on targetUid, so it has to run after onPreInit has read the intent.
        mySelf = targetUid == SessionManager.getInstance().getUid()
        mUserProViewModel = UserProfileViewModel.getInstance(this)
        // Observers and listeners are registered before the requests and the auto refresh, so the
        // first results have a receiver.
        observeSubmitOrderResult()
        initListener()
        requestUserBaseInfo()
        // autoRefresh fires the refresh listener set in initListener, which is the first place the
        // skill list is requested.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun bindViewModel(): Class<PlayerSkillViewModel> {
        return PlayerSkillViewModel::class.java
    }

    // 订阅 ViewModel 中的数据变化
    override fun onBindLiveData() {
        super.onBindLiveData()
        // Skill list emissions drive the tabs; album emissions only replace mCobuberRecoder.
        mViewModel?.let {
            it.skillListLiveData()?.observe(this) {
                onSkillListLoaded(it)
            }
        }
        mUserProViewModel?.let {
            it.playerMediaListLiveData()?.observe(this) {
                // The album list is replaced on each emission; banners pick up the new URLs only
                // the next time onSkillListLoaded runs prepareBannerImages.
                mCobuberRecoder.clear()
                it.albumList?.forEach { item ->
                    val recoder = item.url
                    mCobuberRecoder.add(recoder)
                }
            }
        }
    }

    // 订阅提交单时候的返回
    private fun observeSubmitOrderResult() {
        // A non-zero orderId counts as success: the dialog closes, a private chat with the player
        // opens, and the submit is traced with the current skill's name. An orderId of 0 leaves
        // the dialog open and calls onSubmitFailed.
        mViewModel?.orderSubmitLiveData()?.observe(this) {
            if (it.orderId != 0L) {
                submitDialog?.dismiss()
                ModuleServiceUtil.SocialService.module?.startPrivateChatActivity(this@UserSkillActivity, targetUid, 0)
                // The index check keeps the trace from reading past a list shortened by a refresh.
                if (currentPageIndex < userSkilllist.size && userSkilllist[currentPageIndex] != null) {
                    val traceOrderId = userSkilllist[currentPageIndex].name
                    SkillTraceReporter.reportOrderSubmitted(skillPageType, userId, traceOrderId)
                }
            } else {
                submitDialog?.onSubmitFailed()
            }
        }
    }

    override fun onPreInit() {
        super.onPreInit()
        // Both extras default to 0 when missing.
        targetUid = intent.getLongExtra("UserId", 0)
        skillId = intent.getLongExtra("SkillId", 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_skill
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Status bar styling is applied before super.onCreate runs.
        StatusBarUtil.setImmersive(this)
        StatusBarUtil.setDarkText(this, true)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The arrange util is released before the base class tears down the activity.
        mArrangeUtil?.release()
        super.onDestroy()
    }

    // 初始化监听
    private fun initListener() {
        // Only pull-to-refresh is enabled, and each pull reloads the whole skill list.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            requestUserSkillList()
        }
        findViewById<ImageView>(R.id.ivUserPortraitImg).setOnClickListener {
            // Opens the player's profile home with the source tag "sillPage", then traces the
            // click with the current skill's name.
            startActivity(UserProfileUserPlusHomeActivity.intentFor(this, targetUid, "sillPage"))
            if (currentPageIndex < userSkilllist.size) {
                if (userSkilllist[currentPageIndex] != null) {
                    val traceOrderId = userSkilllist[currentPageIndex].name
                    SkillTraceReporter.reportClick("陪玩信息", userId, traceOrderId, 1)
                }
            }
        }
        findViewById<TextView>(R.id.followLabel).setOnClickListener {
            onFollowAction()
        }
        findViewById<LinearLayout>(R.id.llRightButton).setOnClickListener {
            // Opens a private chat with the source "skillPage" and records an interaction of type
            // one with the say-hi manager before tracing the click.
            ModuleServiceUtil.SocialService.module.startPrivateChatActivity(
                this,
                targetUid,
                "skillPage"
            )
            PlayerSayHiManager.getInstance().recordInteraction(targetUid, PlayerSayHiManager.getTypeOne())

            if (currentPageIndex < userSkilllist.size) {
                if (userSkilllist[currentPageIndex] != null) {
                    val traceOrderId = userSkilllist[currentPageIndex].name
                    SkillTraceReporter.reportClick("聊一聊", userId, traceOrderId, 1)
                }
            }
        }
        findViewById<LinearLayout>(R.id.llServerOrderButton).let {
            it.onClick {
                // Any earlier dialog is dismissed before a new one is created with the full list,
                // the gender and the current index.
                if (submitDialog != null) {
                    submitDialog?.dismiss()
                }
                if (currentPageIndex < userSkilllist.size) {
                    if (userSkilllist[currentPageIndex] != null) {
                        submitDialog = SubmitUserSkillOrderlDialog(this, userSkilllist, mGender, currentPageIndex, false) { traceOrderId: Long, skillSizeCount: Int, category: Long ->
                            mViewModel?.requestSubmitUserSkillOrder(traceOrderId, skillSizeCount, category) {}
                        }
                        submitDialog?.show()
                        PlayerSayHiManager.getInstance().recordInteraction(targetUid, PlayerSayHiManager.getTypeOne())
                        val traceOrderId = userSkilllist[currentPageIndex].name
                        SkillTraceReporter.reportClick("下单", userId, traceOrderId, 1)
                    }
                }
            }
        }
    }

    // 点击关注的监听
    private fun onFollowAction() {
        // A logged-in user who already follows gets a confirmation dialog and then an unfollow
        // (2). A user who does not follow gets an immediate follow (1) and a click trace. A user
        // who is not logged in is sent to login with request code 4098.
        if (ModuleServiceUtil.HostService.module.accountSessionDBHelper.isLoggedIn()) {
            if (UserFollowUtils.isFollowing(targetUid)) {
                // 取消关注
                showPosiNaviDialog(
                    getString(R.string.cancel_follow),
                    getString(R.string.cancel_follow_msg)
                ) {
                    justFollowFetch(2)
                }
            } else {
                justFollowFetch(1)
                if (currentPageIndex < userSkilllist.size) {
                    if (userSkilllist[currentPageIndex] != null) {
                        val traceOrderId = userSkilllist[currentPageIndex].name
                        SkillTraceReporter.reportClick("关注", userId, traceOrderId, 1)
                    }
                }
            }
        } else {
            // 去登陆
            startActivityForResult(ModuleServiceUtil.LoginService.module.getLoginIntent(this, 0), 4098)
        }
    }

    // 结束 refresh
    private fun stopRefreshLayout() {
        // finishRefresh is called only while a refresh is running, so a list emission that no pull
        // started leaves the layout alone.
        if (findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null && findViewById<SmartRefreshLayout>(R.id.refreshLayout).isRefreshing) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }
    }

    // 刷新技能列表
    private fun onSkillListLoaded(skill: List<userSkill>?) {
        // The refresh stops first, for both empty and non-empty results.
        stopRefreshLayout()
        // A null or empty list shows the empty tip and hides the function buttons; the existing
        // adapter, tabs and userSkilllist are left as they were.
        if (skill == null || skill.isEmpty()) {
            // 显示空布局
            findViewById<TextView>(R.id.emptyTip).visible()
            uiMySelfOrNot(false)
        } else {
            findViewById<TextView>(R.id.emptyTip).gone()
            uiMySelfOrNot(true)
            // Reorder example: skills with ids [5, 7, 9] and skillId 7 give tabs [7, 5, 9]. If
            // several skills share skillId, each is inserted at 0, so the last of them ends up
            // first.
            var titles = mutableListOf<String>()
            userSkilllist.clear()
            mInitFragments.clear()
            for (skillItem in skill) {
                // 按照技能Id进行排序,将当前技能放到第一个tab
                if (skillId == skillItem.id) {
                    titles.add(0, skillItem.name)
                    userSkilllist.add(0, skillItem)
                } else {
                    titles.add(skillItem.name)
                    userSkilllist.add(skillItem)
                }
                // One false flag per skill, so refreshFragmentUI initializes each fragment the
                // first time its page is shown.
                mInitFragments.add(false)
            }
            if (mListImage.isEmpty()) {
                if (titles.isNotNullOrEmpty()) {
                    for (entry in titles) {
                        mListImage.add(false)
                    }
                }
            }
            // Builds the adapter and tab bar only when no adapter exists yet.
            initTabFragment(titles)
            // Banner images are built after the reorder so their indexes match userSkilllist.
            prepareBannerImages()
            // Clamp example: with the third tab selected (index 2) and a refresh returning two
            // skills, both the pager and currentPageIndex move to index 1.
            if (currentPageIndex >= userSkilllist.size) {
                findViewById<ViewPager>(R.id.viewPager).currentItem = userSkilllist.size - 1
                currentPageIndex = userSkilllist.size - 1
            }
            // mInitFragments was just reset, so this initializes the visible fragment again with
            // the new data.
            refreshFragmentUI(currentPageIndex)
            // The bottom order button shows the current skill's price, or its coupon price when
            // one applies.
            if (userSkilllist.isNotNullOrEmpty()) {
                val skillattr = userSkilllist[currentPageIndex]
                if (skillattr != null) {
                    val coupon = skillattr.coupon
                    val couponValue = skillattr.value
                    val costVal = skillattr.costVal
                    val unit = skillattr.unit
                    updateBottomOrderBtnText(coupon, couponValue, costVal, unit)
                }
            }
            // 页面类型未上报时上报
            if (skillPageType == -1) {
                if (userSkilllist[currentPageIndex] != null) {
                    skillPageType = if (userSkilllist.size > 1) 1 else 0
                    val traceOrderId = userSkilllist[currentPageIndex].name
                    SkillTraceReporter.reportPageExposure(skillPageType, targetUid, traceOrderId)
                }
            }
        }
    }

    // 请求用户技能列表
    private fun requestUserSkillList() {
        // Clears the init flags so the next list load re-initializes fragments; onSkillListLoaded
        // also clears them itself.
        resetData()
        mViewModel?.requestUserSkillList(targetUid, true)
    }

    // 请求用户基本信息
    private fun requestUserBaseInfo() {
        // An observer is added only when the returned LiveData has none, so repeated calls do not
        // stack observers. rcode 0 copies the response into mUserPlus and mUser and renders it,
        // while any other rcode goes to the error helper. In both cases the current fragment is
        // refreshed afterwards.
        mUserProViewModel?.requestUserPlusInfo(targetUid,  0)?.let {
            if (!it.hasObservers()) {
                it.observe(this@UserSkillActivity) {
                    it?.let {
                        if (0 == it.rcode) {
                            mUserPlus = UserPlus.copyFrom(it.userPlus)
                            mUser = User().copyUserFromPbPPUserPlus(it.userPlus)
                            renderUserInfoData(it)
                        } else {
                            UserProfileErrorHelper.handleRcode(this@UserSkillActivity, it.rcode, targetUid)
                        }
                    }
                    refreshFragmentBaseInfo()
                }
            }
        }
        // 获取媒体资源
        mUserProViewModel?.requestPPPlayerMediaList(targetUid)
    }

    // 刷新 fragment 信息 ,比如用户的 profile ，技能封面等等
    //非换页的刷新方法
    private fun refreshFragmentBaseInfo() {
        // Pushes the current skill, level name, user id, gender and banner images to the visible
        // fragment through updateSkillData, without the one-time init path. It does nothing when
        // no adapter exists or the index is past either list.
        val fragments = mAdapter?.getFragments()
        if (fragments != null && currentPageIndex < fragments.size && currentPageIndex < userSkilllist.size) {
            val fragment = fragments[currentPageIndex]
            fragment?.updateSkillData(userSkilllist[currentPageIndex], skillLevelName, userId, mGender,skillBannerImage[currentPageIndex].images)
        }
    }

    // 换页时候mFragment切换对应也Fragment数据刷新
    private fun refreshFragmentUI(position: Int) {
        // A page's fragment gets initSkillData only while its flag in mInitFragments is false. The
        // flag is set first, so the init path runs once per list load.
        val fragments = mAdapter?.getFragments()
        if (fragments != null && position < fragments.size) {
            if (position < mInitFragments.size && mInitFragments[position] == false) {
                mInitFragments[position] = true
                fragments[position]?.initSkillData(userSkilllist[position],
                    skillLevelName, userId, mGender,skillBannerImage[position].images
                ) {
                    // The init callback builds the certification overlay and shows it only when
                    // the arrange util and playerLevelInfo both exist. A fragment that initializes
                    // before the profile arrives therefore gets no overlay.
                    if (mCertificationFrameLayout == null) {
                        mCertificationFrameLayout = CertificationFrameLayout(this@UserSkillActivity)
                    }
                    // The order count comes from the skill at the page being initialized, not the
                    // current page.
                    val count = userSkilllist[position].playerOrderCount

                    mCertificationFrameLayout?.let { layout ->
                        mArrangeUtil?.let { arrange ->
                            if (mCertificationFrameLayout == null) {
                                mCertificationFrameLayout = CertificationFrameLayout(this@UserSkillActivity)
                            }
                            mCertificationFrameLayout?.let {
                                playerLevelInfo?.let {playLev ->
                                    it.show(mArrangeUtil!!, playLev.bgImg, playLev.levelIcon, playLev.levelNamePic, count, mUser?.registerDays!!, playLev.mask, targetUid)
                                    arrange.attachView(layout, 2)
                                }
                            }
                        }
                    }
                }
            }

            // Trace example: opening on tab 0 only records tempIndex. Swiping to tab 1 reports and
            // flags it. Going back to tab 0 also reports once, because the first call never
            // flagged tab 0. A later pull-to-refresh can report the current tab if it is still
            // unflagged.
            if (tempIndex == -1) {
                tempIndex = position
            } else {
                if (mListImage[position] == false) {
                    mListImage[position] = true
                    if (currentPageIndex < userSkilllist.size) {
                        if (userSkilllist[currentPageIndex] != null) {
                            val traceOrderId = userSkilllist[currentPageIndex].name
                            SkillTraceReporter.reportClick("技能标签", userId, traceOrderId,1)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the init flags are cleared; the lists and the adapter stay as they are.
     */
    private fun resetData() {
        mInitFragments.clear()
    }

    //更新fragment基本内容：等级名称、用户id和性别
    private fun updateFragmentBaseValue() {
        // Called after the profile is rendered, so fragments that initialized before the profile
        // arrived still get the level name, user id and gender.
        mAdapter?.let {
            it.getFragments().forEach { fragment ->
                fragment.setSkillLevelName(skillLevelName)
                fragment.setUserInfo(userId, mGender)
            }
        }
    }

    /**
     * Returns a JSON object string holding only "userId" set to targetUid; a JSONException is
     * logged, and the string is still returned without that key.
     */
    private fun buildUserIdJson(): String {
        val json = JSONObject()
        try {
            json.put("userId", targetUid)
        } catch (e: JSONException) {
            Logz.e(e)
        }
        val returnValue = json.toString()
        return returnValue
    }

    private fun renderUserInfoData(result: ResponsePPUserPlusInfo?) {
        val options = ImageLoaderOptions.Builder()
            .placeholder(R.drawable.default_image)
            .centerCrop()
            .error(R.drawable.default_image)
            .build()
        // Reads from mUserPlus, which the caller has just copied from the response.
        mUserPlus?.let {
            it.user?.let { user ->
                LZImageLoader.getInstance().displayImage(
                    user.portrait?.original?.file.orEmptyString(),
                    findViewById<ImageView>(R.id.ivUserPortraitImg),
                    options
                )
                findViewById<TextView>(R.id.userName).setText(user.name.orEmptyString())
                // Gender and userId are set here, before the age pill and follow state are
                // rendered.
                mGender = user.gender
                userId = user.userId
                //性别和年龄控件
                findViewById<LinearLayout>(R.id.llUserAgeLayout).setVisibility(View.VISIBLE)
                // Gender 0 gets the male background and icon; any other value gets the female
                // ones.
                if (user.gender == 0) {
                    findViewById<LinearLayout>(R.id.llUserAgeLayout).setBackground(getDrawable(R.drawable.bg_userhome_gender_and_age))
                    findViewById<IconFontTextView>(R.id.mIconGenderIconView).setText(getString(R.string.ic_male))
                } else {
                    findViewById<LinearLayout>(R.id.llUserAgeLayout).setBackground(getDrawable(R.drawable.bg_user_gender_and_age_girl))
                    findViewById<IconFontTextView>(R.id.mIconGenderIconView).setText(getString(R.string.ic_female))
                }
            }
        }
        mUserPlus?.userPlusExProperty?.let {
            val age: Int = it.age
            // 年龄不大于0时隐藏年龄控件只显示性别，有年龄时调整控件长度并显示年龄
            if (age > 0) {
                findViewById<TextView>(R.id.mUserAge).setVisibility(View.VISIBLE)
                val layoutParams = findViewById<LinearLayout>(R.id.llUserAgeLayout).layoutParams
                layoutParams.width = DensityUtils.dpToPx(38f)
                layoutParams.height = DensityUtils.dpToPx(16f)
                findViewById<LinearLayout>(R.id.llUserAgeLayout).setPadding(DensityUtils.dpToPx(4f), 0, 0, 0)
                findViewById<LinearLayout>(R.id.llUserAgeLayout).setGravity(Gravity.CENTER_VERTICAL)
                findViewById<TextView>(R.id.mUserAge).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.mUserAge).setText(String.format("%s", age))
            } else {
                findViewById<TextView>(R.id.mUserAge).setVisibility(View.GONE)
                val layoutParams = findViewById<LinearLayout>(R.id.llUserAgeLayout).layoutParams
                layoutParams.width = DensityUtils.dpToPx(16f)
                layoutParams.height = DensityUtils.dpToPx(16f)
                findViewById<LinearLayout>(R.id.llUserAgeLayout).setPadding(0, 0, 0, 0)
                findViewById<LinearLayout>(R.id.llUserAgeLayout).setGravity(Gravity.CENTER)
                findViewById<LinearLayout>(R.id.llUserAgeLayout).setLayoutParams(layoutParams)
            }
            // 在线状态
            if (it.onlineStatus) {
                findViewById<LinearLayout>(R.id.layoutPlayUserOnline).let { it2 ->
                    it2.visible()
                }
            } else {
                findViewById<LinearLayout>(R.id.layoutPlayUserOnline).let { it2 ->
                    it2.gone()
                }
            }
            // The level name is stored and pushed to every existing fragment.
            skillLevelName = it.playerLevelName
            updateFragmentBaseValue()
        }
        // Follow state is shown only for other users: a relation flag of 1 or 3 counts as followed
        // and any other flag as not followed. A null relation leaves the label unchanged.
        if (!mySelf) {
            result?.let {
                it.relation?.let { relation ->
                    if (1 == relation.flag || 3 == relation.flag) {
                        refreshFollowUI(true)
                    } else {
                        refreshFollowUI(false)
                    }
                }
            }
        }
        // Kept for the certification overlay, which fragment init callbacks show later.
        result?.let {
            it.userPlus?.let{userPlus ->
                userPlus.exProperty?.let { exProperty ->
                    exProperty.playerLevelInfo?.let { info ->
                        this.playerLevelInfo = info
                    }
                }
            }
        }
    }

    private fun uiMySelfOrNot(isSkillShow: Boolean) {
        // For the player's own page, the follow label and function buttons are always hidden. For
        // others, the follow label is always shown and the function buttons only when skills
        // exist.
        if (mySelf) {
            //如果是自己
            findViewById<TextView>(R.id.followLabel).gone()
            findViewById<LinearLayout>(R.id.llFunButtonLayout).gone()
        } else {
            //如果是其他人
            findViewById<TextView>(R.id.followLabel).visible()
            if (isSkillShow) {
                findViewById<LinearLayout>(R.id.llFunButtonLayout).visible()
            } else {
                findViewById<LinearLayout>(R.id.llFunButtonLayout).gone()
            }
        }
    }

    /**
     * 刷新关注状态
     * @param isFollow 布尔值
     */
    private fun refreshFollowUI(isFollow: Boolean) {
        // Sets the label text, its selected state and its background together, so all three always
        // match the follow state.
        if (isFollow) {
            findViewById<TextView>(R.id.followLabel).setText(getString(R.string.has_followed))
            findViewById<TextView>(R.id.followLabel).isSelected = true
            findViewById<TextView>(R.id.followLabel).setBackground(getDrawable((R.drawable.bg_has_follow_f2f6f7)))
        } else {
            findViewById<TextView>(R.id.followLabel).setText(getString(R.string.followLabel))
            findViewById<TextView>(R.id.followLabel).isSelected = false
            findViewById<TextView>(R.id.followLabel).setBackground(getDrawable((R.drawable.bg_not_follow_3dbeff)))
        }
    }

    private fun initTabFragment(titles: List<String>) {
        // Runs only on the first non-empty load, so later title changes from a refresh do not
        // reach the tab bar.
        if (mAdapter == null) {
            mAdapter = UserSkillPagerAdapter(supportFragmentManager, titles)
            val viewPager = findViewById<ViewPager>(R.id.viewPager)
            viewPager.adapter = mAdapter
            findViewById<PPTabsBarView>(R.id.ppTabsBarView).setTitleAlwaysBold(true)
            findViewById<PPTabsBarView>(R.id.ppTabsBarView).setTabPadding(4, 0, 4, 20)
            findViewById<PPTabsBarView>(R.id.ppTabsBarView).setTitleSize(14f,14f)
            findViewById<PPTabsBarView>(R.id.ppTabsBarView).setViewPager(findViewById<ViewPager>(R.id.viewPager))
            findViewById<PPTabsBarView>(R.id.ppTabsBarView).setTitles(titles)
            findViewById<PPTabsBarView>(R.id.ppTabsBarView).setTitleColor(resources.getColor(R.color.black), resources.getColor(R.color.black_20))
            if (titles.isNotEmpty()) {
                // offscreenPageLimit is set to the tab count, so the pager keeps the fragments of
                // all tabs around.
                findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = titles.size
            }
            // With exactly one skill the tab bar is hidden.
            if (userSkilllist.size == 1) {
                findViewById<PPTabsBarView>(R.id.ppTabsBarView).gone()
            } else {
                findViewById<PPTabsBarView>(R.id.ppTabsBarView).visible()
            }
        }
        // 换页调用refreshFragmentUI
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Runs only when the page actually changes. The old page gets onPageLeave and then
            // onPageStop, the index moves, the new page is initialized if needed and gets
            // onPageEnter, and the order button text switches to the new skill.
            override fun onPageSelected(position: Int) {
                if (currentPageIndex != position) {
                    mAdapter?.getFragments()?.let {
                        if (currentPageIndex < it.size) {
                            it[currentPageIndex].onPageLeave()
                        }
                    }
                    mAdapter?.getFragments()?.let {
                        if (currentPageIndex < it.size) {
                            it[currentPageIndex].onPageStop()
                        }
                    }
                    currentPageIndex = position
                    refreshFragmentUI(currentPageIndex)
                    mAdapter?.getFragments()?.let {
                        if (currentPageIndex < it.size) {
                            it[currentPageIndex].onPageEnter()
                        }
                    }

                    // 底部下单按钮文案变更
                    if (position < userSkilllist.size) {
                        val skillattr = userSkilllist[position]
                        if (skillattr != null) {
                            val coupon = skillattr.coupon
                            val couponValue = skillattr.value
                            val costVal = skillattr.costVal
                            val unit = skillattr.unit
                            updateBottomOrderBtnText(coupon, couponValue, costVal, unit)
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * 纯关注接口
     * @param followOpr 1:关注，2:取消关注
     */
    private fun justFollowFetch(followOpr: Int) {
        // requestPPFollowUser returns a LiveData; an observer is added only when none exists, and
        // each emitted boolean redraws the follow label.
        mUserProViewModel?.requestPPFollowUser(followOpr, targetUid)?.let {
            if (!it.hasObservers()) {
                it.observe(this@UserSkillActivity) {
                    it?.let { isFollow ->
                        refreshFollowUI(isFollow)
                    }
                }
            }
        }
    }

    /**
     * Coupon types 1 through 4 count as applicable; a null coupon or any other type does not.
     */
    private fun isCouponType(coupon: structPPPlayerCoupon?): Boolean {
        if (coupon == null) {
            val returnValue = false
            return returnValue
        }
        val type = coupon.type
        val returnValue = type == 1 || type == 2 || type == 3 || type == 4
        return returnValue
    }

    /**
     * Example: an applicable coupon with afterValue 80, costVal 1 and unit U gives the order
     * string + "（80" + coin text + "/1U）". When costVal is 0 the count is dropped, giving "（80" +
     * coin text + "/U）". Without an applicable coupon, value replaces afterValue.
     */
    private fun updateBottomOrderBtnText(
        coupon: structPPPlayerCoupon?,
        value: Int,
        costVal: Int,
        unit: String,
    ) {
        if (isCouponType(coupon)) {
            val item = if (costVal > 0) {
                ResUtil.getString(R.string.ordersheet_order_skill) + "（${coupon!!.afterValue}${
                    ResUtil.getString(
                        R.string.common_coin_desc
                    )
                }/${costVal}${unit}）"
            } else {
                ResUtil.getString(R.string.ordersheet_order_skill) + "（${coupon!!.afterValue}${
                    ResUtil.getString(
                        R.string.common_coin_desc
                    )
                }/$unit）"
            }
            findViewById<TextView>(R.id.tvServerOrderBtn).setText(item)
        } else {
            val item = if (costVal > 0) {
                ResUtil.getString(R.string.ordersheet_order_skill) + "（${value}${
                    ResUtil.getString(
                        R.string.common_coin_desc
                    )
                }/${costVal}${unit}）"
            } else {
                ResUtil.getString(R.string.ordersheet_order_skill) + "（${value}${
                    ResUtil.getString(
                        R.string.common_coin_desc
                    )
                }/$unit）"
            }
            findViewById<TextView>(R.id.tvServerOrderBtn).setText(item)
        }
    }

    // 准备 banner 图片
    private fun prepareBannerImages() {
        // Each skill gets its certification image first, followed by every album URL known at this
        // moment.
        skillBannerImage.clear()
        // get skill images
        for (skill in userSkilllist) {
            UserSkillBannerImage().let {
                it.images.add(skill.certImage)
                if (mCobuberRecoder.isNotNullOrEmpty()) {
                    it.images.addAll(mCobuberRecoder)
                }
                skillBannerImage.add(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the say-hi manager for this player with type one on every resume.
        PlayerSayHiManager.getInstance().start(10, targetUid, PlayerSayHiManager.getTypeOne())

        // Exposure is re-reported only after the first report has set skillPageType, so the first
        // resume, before any list has loaded, reports nothing.
        if (skillPageType != -1) {
            if (currentPageIndex < userSkilllist.size) {
                if (userSkilllist[currentPageIndex] != null) {
                    skillPageType = if (userSkilllist.size > 1) 1 else 0
                    val traceOrderId = userSkilllist[currentPageIndex].name
                    SkillTraceReporter.reportPageExposure(skillPageType, targetUid, traceOrderId)
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The tracker is notified after the base class handles back.
        CobraTracker.onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        // On stop, the current fragment gets onPageStop and then onPageLeave, the reverse of the
        // order used on page change. Nothing runs while no adapter exists or the index is past the
        // fragment list.
        if (mAdapter?.getFragments() != null && currentPageIndex < mAdapter?.getFragments()?.size!!) {
            mAdapter?.getFragments()!![currentPageIndex].onPageStop()
            mAdapter?.getFragments()!![currentPageIndex].onPageLeave()
        }
    }
}
