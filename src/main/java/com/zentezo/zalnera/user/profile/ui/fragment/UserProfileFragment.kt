/*
 * Shows one user's profile section: a signature, fan and follow counts, a three-column grid of
 * config tags, an honours list and a gift wall. The host pushes most data in through the public
 * methods (bindUserDataInfo, renderBaseUser, setUserFanAndFollow, renderUser, renderGlory,
 * renderGiftWallEntrance). The fragment itself only observes the view model's gift wall LiveData,
 * which gift-wall tab switches refill. userId stays 0 until bindUserDataInfo runs, yet initData,
 * the tab listener, the click targets and startFetchThing all read it. Fan and follow counts are
 * cached so that a later renderBaseUser can apply them again.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.adapter.UserConfigAdapter
import com.zentezo.zalnera.user.profile.bean.UserGlory
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserProfileViewModel
import com.zalnera.base.ext.getResString
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.base.utils.toast.AppToast
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.models.bean.UserPlus
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.StringUtils
import com.dorvinia.cylavik.common.fans.constant.FanFollowListType
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import kotlinx.android.synthetic.main.user_profile_fragment_user_profile.*
import zalnera.kotlin.util.PrivacyMethodProcessor
import kotlin.math.roundToInt

class UserProfileFragment : VmBaseFragment<UserProfileViewModel>() {


    /**
     * Compared with the session uid to decide own-profile behaviour and passed to every request; 0
     * until bindUserDataInfo sets it.
     */
    private var userId: Long = 0
    private var user: User? = null

    /**
     * Set only in renderBaseUser; until then the fans views get no click listener.
     */
    private var mySelf = false

    private var mAdapter: UserConfigAdapter? = null

    private var source = ""
    private var firstShow = true

    /**
     * Cached counts from setUserFanAndFollow, empty strings until that call.
     */
    private var mUserFans = ""
    private var mUserFollow = ""

    override fun getLayoutId(): Int {
        return R.layout.user_profile_fragment_user_profile
    }

    override fun initData() {
        super.initData()
        userCardGiftWall.setUserId(userId)
        userCardGiftWall.loadGiftWall()
    }

    override fun initListener() {
        // Maps the tab to a wall type: index 1 requests type 2, while index 0 or any other index
        // requests type 1.
        userCardGiftWall.setOnTabChangeListener { index ->
            getViewModelOf()?.requestGetWallGiftList(userId, if (index == 1) 2 else 1)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        firstShow = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecyclerView()
    }


    private fun setRecyclerView() {
        recyclerView.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        mAdapter = UserConfigAdapter()
        recyclerView.adapter = mAdapter
        // The lambda returns false for every position, including those whose value it copied.
        mAdapter?.let { adapter ->
            adapter.setOnItemLongClickListener { _, _, position ->
                // 长按标签类型为1的配置项时复制其内容
                if (1L == adapter.data[position].tagId) {
                    // The copy and toast happen only for items whose tagId is 1; the toast is
                    // skipped if the fragment is no longer attached to a context.
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("Label", adapter.data[position].tagValue)
                    PrivacyMethodProcessor.setPrimaryClip(clipboard, clip)
                    context?.let {
                        AppToast.makeText(it, getResString(R.string.user_setting_user_clip_success), Toast.LENGTH_SHORT).show()
                    }
                }
                false
            }
        }
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // The column comes from position % 3. Each cell gets 8dp of horizontal inset in
                // total, so the three cells stay equal in width while the outer edges stay flush:
                // at density 2.0, column 0 gets 0px left and 16px right, column 1 gets 8px on each
                // side, and column 2 gets 16px left and 0px right.
                when (parent.getChildAdapterPosition(view) % 3) {
                    0 -> {
                        outRect.left = (context!!.resources.displayMetrics.density * 0).roundToInt()
                        outRect.right = (context!!.resources.displayMetrics.density * 8).roundToInt()
                    }
                    1 -> {
                        outRect.left = (context!!.resources.displayMetrics.density * 4).roundToInt()
                        outRect.right = (context!!.resources.displayMetrics.density * 4).roundToInt()
                    }
                    2 -> {
                        outRect.left = (context!!.resources.displayMetrics.density * 8).roundToInt()
                        outRect.right = (context!!.resources.displayMetrics.density * 0).roundToInt()
                    }
                }
                // Every cell, first row included, gets 12dp above it and nothing below.
                outRect.top = (context!!.resources.displayMetrics.density * 12).roundToInt()
                outRect.bottom = (context!!.resources.displayMetrics.density * 0).roundToInt()
            }
        })
    }


    override fun bindViewModel(): Class<UserProfileViewModel> {
        return UserProfileViewModel::class.java
    }

    override fun onBindLiveData() {
        super.onBindLiveData()
        getViewModelOf()?.let {
            // Observed with the fragment as lifecycle owner; null emissions are ignored, and the
            // gift wall becomes visible only once data arrives.
            it.getGiftWallData()?.observe(this, Observer { data ->
                data?.let {
                    userCardGiftWall?.visibility = View.VISIBLE
                    userCardGiftWall?.setGiftWallData(data.giftList, userId, data.wallType, data.totalCount)
                }
            })
        }
    }


    fun startFetchThing() {
        getViewModelOf()?.requestFetchCurUser(userId)
    }


    private fun onFollowClick(view: View) {
        context?.let {
            startActivity(ModuleServiceUtil.UserService.userModuleService.getUserFanFollowListIntent(it, userId, FanFollowListType.TYPE_FOLLOW, false, false, true))
        }
    }

    private fun onFansClick(view: View) {
        context?.let {
            startActivity(ModuleServiceUtil.UserService.userModuleService.getUserFanFollowListIntent(it, userId, FanFollowListType.TYPE_FANS, false, true, true))
        }
    }

    fun renderBaseUser(user: User) {
        this.user = user
        // mySelf is worked out here, so the fans click wiring below depends on userId already
        // being bound.
        mySelf = userId == SessionManager.getInstance().getSessionUid()
        var tip = getResString(R.string.user_profile_not_setted)
        baseinfoSignture.setTitle(getResString(R.string.user_profile_title_signtrue))
        baseinfoSignture.setContent(if (!TextUtils.isEmpty(user.signature)) user.signature else tip)

        // Cached counts are reapplied only when both are non-empty; otherwise the text views keep
        // whatever they already show.
        if (StringUtils.isNotEmpty(mUserFans) && StringUtils.isNotEmpty(mUserFollow)) {
            user_fans_tv.text = mUserFans
            user_follow_tv.text = mUserFollow
        }
        // The follow list opens on click for any viewer, while the fans list below is wired only
        // on one's own profile.
        val listener = View.OnClickListener { v -> onFollowClick(v) }
        user_follow_title.setOnClickListener(listener)
        user_follow_tv.setOnClickListener(listener)

        // 仅自己可查看粉丝列表
        if (mySelf) {
            val listener = View.OnClickListener { v -> onFansClick(v) }
            user_fans_title.setOnClickListener(listener)
            user_fans_tv.setOnClickListener(listener)
        }
    }

    /**
     * Stores the counts so renderBaseUser can apply them again, and also writes them to the views
     * right away.
     */
    fun setUserFanAndFollow(fanNum: String, followNum: String) {
        this.mUserFans = fanNum
        this.mUserFollow = followNum
        user_fans_tv.text = fanNum
        user_follow_tv.text = followNum
    }

    fun renderUser(user: UserPlus) {
        // Runs only when logged in and viewing someone else; on one's own profile, or with no
        // session, follow visibility is left unchanged.
        if (SessionManager.getInstance().hasSession() && SessionManager.getInstance().getSessionUid() != userId) {
            val settings = user.userSettings
            settings?.forEach {
                // Entries missing a key or a value are skipped. If followListHideForOthers never
                // appears, the follow views keep their current visibility.
                if (it.hasKey() && it.hasValue()) {
                    val key = it.key
                    val value = it.value
                    if (key == "followListHideForOthers") {
                        // Only the exact string "0" shows the follow views; any other value, such
                        // as "1", hides them.
                        if (value == "0") {
                            user_follow_tv.visible()
                            user_follow_title.visible()
                        } else {
                            user_follow_tv.gone()
                            user_follow_title.gone()
                        }
                    }
                }
            }
        }
    }

    fun renderGlory(userGlories: List<UserGlory>) {
        // An empty list leaves the honours card as it was rather than hiding it.
        if (userGlories.isNotEmpty()) {
            if (userCardGlory != null) {
                userCardGlory.visibility = View.VISIBLE
                userCardGlory.setGloryList(userGlories)
            }
        }
    }


    /**
     * Must run before any load or request, since the fragment reads userId for all of them.
     */
    fun bindUserDataInfo(userid: Long, source: String) {
        this.userId = userid
        this.source = source
    }

    /**
     * Uses the userId parameter rather than the field. A null entrance does nothing.
     */
    fun renderGiftWallEntrance(userId: Long, giftWallEntrance: ZalneRaBusiness.structPPGiftWallEntrance?) {
        giftWallEntrance?.let {
            userCardGiftWall?.setGiftWallEntrance(userId, it)
        }

    }
}
