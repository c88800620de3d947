/*
 * Bottom sheet for sharing a live room, with a share section on top and a two-page pager of "chat"
 * and "fans" page views under a tab bar. initView binds the layout, so the public setters only
 * work after it has run. Tab titles are rebuilt from a stored session value at startup, when the
 * user-info request returns non-null, and when a newly selected page finishes showing. Live info
 * passes its source to every page.
 */
package com.zentezo.zalnera.live.component.roomShare.dialog

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.zentezo.zalnera.live.component.roomShare.provider.ShareNewLiveViewAndDataProvider
import com.zentezo.zalnera.live.component.roomShare.widget.LiveInviteEnterRoomPageView
import com.zalnera.base.widgets.NewSimpleBottomDialog
import com.zalnera.base.widgets.PageAdapter2View
import com.zalnera.common.bean.PPSimpleShareLiveInfo
import com.zalnera.common.biz.share.manager.OnThirdPlatformShareCallback
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogInviteEnterRoomBinding
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlin.math.roundToInt

class LiveInviteEnterRoomDialog(
    private val activity: Activity
) : NewSimpleBottomDialog(activity) {
    /**
     * Set only in initView; calling any setter before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mVB: LiveDialogInviteEnterRoomBinding
    private val mUserInfoViewModel by lazy {
        CommonUserInfoViewModel()
    }
    private val pageViews = ArrayList<LiveInviteEnterRoomPageView>()

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_invite_enter_room
    }

    override fun initView(contentView: View) {
        mVB = LiveDialogInviteEnterRoomBinding.bind(contentView)

        // 内容高度取屏幕高度（含状态栏）的 80%
        val params = mVB.mLiveIERCardLayout.layoutParams
        // Example: a status bar of 80 plus a screen height of 2000 gives 2080, times 0.8 is 1664.
        // If the layout params are null, the height is left unchanged.
        params?.height = ((ViewUtils.getStatusBarHeight(activity) + ViewUtils.getScreenHeight(
            ApplicationContext.getAppContext()
        )) * 0.8f).roundToInt()

        mVB.mLiveIERBlack.setOnClickListener {
            dismiss()
        }

        pageViews.add(LiveInviteEnterRoomPageView(activity, "chat"))
        pageViews.add(LiveInviteEnterRoomPageView(activity, "fans"))

        val adapter = PageAdapter2View(pageViews)
        mVB.mLiveIERViewPager.adapter = adapter
        // With the limit equal to the page count, neither page is destroyed while swiping.
        mVB.mLiveIERViewPager.offscreenPageLimit = pageViews.size
        mVB.mLiveIERBar.setViewPager(mVB.mLiveIERViewPager)

        // --- 初始化时更新一次标题 ---
        updateTabTitles()

        // --- 去请求刷新数据 ---
        requestUserInfo()

        // onPageSelected does not fire for the starting page, so the first page is shown here
        // without a title refresh.
        pageViews.getOrNull(0)?.show()

        mVB.mLiveIERViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Titles are refreshed only after the page's show callback runs.
                pageViews.getOrNull(position)?.show {
                    updateTabTitles()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * 请求用户基础信息
     */
    fun requestUserInfo() {
        mUserInfoViewModel.requestPPUserPlusInfo(
            LoginUserInfoUtil.getUserId()
        ) { response ->
            if (response != null) {
                // Titles are re-read from the session, and a null response leaves them as they
                // are.
                updateTabTitles()
            }
        }
    }

    /**
     * 设置直播间信息
     */
    fun setShareLiveInfo(shareLiveInfo: PPSimpleShareLiveInfo) {
        mVB.mLiveIERSharePart.setLiveInfo(shareLiveInfo)
        for(view in pageViews) {
            // A null source is passed on as an empty string.
            view.setSource(shareLiveInfo.source ?: "")
        }
    }

    /**
     * 更新TabBar标题
     */
    fun updateTabTitles() {
        val fansCount = LoginUserInfoUtil.getSessionValue(68, 0)
        val newTitles = ArrayList<String>()

        // 这里是对应的TabView标题
        newTitles.add("最近聊天")
        // The value defaults to 0, so a stored 12 gives "粉丝 12". The title order must match the
        // pageViews order, chat then fans.
        newTitles.add("粉丝 $fansCount")

        mVB.mLiveIERBar.setTitles(newTitles)
    }

    fun setShareDataProvider(shareNewLiveViewAndDataProvider: ShareNewLiveViewAndDataProvider) {
        mVB.mLiveIERSharePart.setShareDataProvider(shareNewLiveViewAndDataProvider)
    }

    fun createThirdPlatformManager(
        shareNewLiveViewAndDataProvider: ShareNewLiveViewAndDataProvider,
        shareCallback: OnThirdPlatformShareCallback?
    ) {
        // The share section calls this lambda to close the dialog.
        mVB.mLiveIERSharePart.setShareData(shareNewLiveViewAndDataProvider, shareCallback) {
            dismiss()
        }
    }
}
