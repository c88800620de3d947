/*
 * Shows a bottom-anchored, non-fullscreen dialog card for a live host, opened through show() with
 * a user id, live id and source. initData starts three independent requests: the card bean, the
 * signed-anchor list and the cute-companion info. Their LiveData observers render each section as
 * results arrive, in whatever order they land, so updateDimensionRatio is called from both the
 * card and anchor paths to resize the background once all known data is in. Follow state is kept
 * in viewModel.relation, which both the follow button's click handler and onFollowEvent read and
 * write. EventBus delivery runs from onCreate until onDestroyView, and the avatar video player is
 * created lazily and paused, resumed and stopped with the fragment lifecycle.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.zentezo.component.basetool.common.ApplicationUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomMember.ui.activity.LiveJockeySignAnchorsActivity
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveUserCardCobubUtils
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGift.event.LiveSendGiftPopupEvent
import com.zentezo.zalnera.live.service.roomMember.bean.LiveJockeyUserCardBean
import com.zentezo.zalnera.live.service.roomMember.mvvm.LiveJockeySignAnchorsViewModel
import com.zentezo.zalnera.live.service.roomMember.mvvm.LiveJockeyUserCardViewModel
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zalnera.base.ext.alphaWhenPressed
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.isHasEnoughMemory
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setMarginBottom
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.bean.CommonUserItemBean
import com.zalnera.common.buriedPoint.CommonBuriedPointServiceProvider
import com.zalnera.common.cuteCompanion.CommonCuteCompanionView
import com.zalnera.common.cuteCompanion.viewmodel.CommonCuteCompanionViewModel
import com.zalnera.common.events.UserNoteUpdateEvent
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.common.network.common.viewmodel.FollowViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.SimpleMediaListener
import com.zalnera.component.ui.bottomSheet.bean.PPOperateBottomSheetItemBean
import com.zalnera.component.ui.bottomSheet.fragment.PPOperateBottomSheetDialogFragment
import com.zalnera.component.ui.dialog.showCommonDialog
import com.dorvinia.cylavik.common.base.events.FollowEvent
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.nav.NavActivityUtils
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView
import com.dorvinia.cylavik.common.mediacontroller.CommonTextureView
import com.dorvinia.cylavik.common.mediacontroller.CommonVideoController
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentJockeyUserCardBinding
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主播名片 DialogFragment
 */
class LiveJockeyUserCardFragment : BaseDialogFragment() {


    /**
     * 主布局ViewBinding
     *
     * @see live_fragment_jockey_user_card
     */
    private lateinit var vb: LiveFragmentJockeyUserCardBinding

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access. It
     * holds the card bean and the current follow relation that the other sections read.
     */
    private val viewModel: LiveJockeyUserCardViewModel by lazy {
        MethodTracer.i(5957)
        val vm =
                ViewModelProvider(this).get(LiveJockeyUserCardViewModel::class.java)
        MethodTracer.o(5957)
        return@lazy vm
    }

    /**
     * 关注用戶
     */
    private val followViewModel by lazy {
        // Its isFollowed(relation) decides the follow button's label and colour and which branch
        // the click takes; follow() is the request sent from both click branches.
        MethodTracer.i(5915)
        val vm = ViewModelProvider(this)[FollowViewModel::class.java]
        MethodTracer.o(5915)
        vm
    }

    /**
     * 签约主播
     */
    private val anchorsViewModel by lazy {
        // Supplies signAnchorsLiveData, which drives the signed-anchor grid and, together with the
        // card bean, the background ratio.
        MethodTracer.i(5913)
        val vm = ViewModelProvider(this)[LiveJockeySignAnchorsViewModel::class.java]
        MethodTracer.o(5913)
        vm
    }

    /**
     * 萌伴卡片
     */
    private val mCuteCompanionViewModel by lazy {
        // Its LiveData emits a pair, and only the pair's second element is used, as the companion
        // data or null.
        MethodTracer.i(5947)
        val vm = ViewModelProvider(this)[CommonCuteCompanionViewModel::class.java]
        MethodTracer.o(5947)
        vm
    }

    /**
     * 萌伴卡片延迟 inflate
     */
    private var cuteCompanionView: CommonCuteCompanionView? = null

    /**
     * Runs block only once the companion view exists. On the first call the ViewStub is inflated
     * and block runs from the inflate listener after the field is set, so block can use
     * cuteCompanionView. The exposure report sits in this branch, so it is sent at most once per
     * successful inflation. Later calls run block directly, which keeps inflate(), valid only once
     * per stub, from being called again.
     */
    private fun ensureCuteCompanionInflated(block: () -> Unit) {
        MethodTracer.i(5987)
        if (cuteCompanionView == null) {
            vb.cuteCompanionStub.setOnInflateListener { _, inflated ->
                MethodTracer.i(5988)
                // The field and block are set only when the inflated view has the expected type;
                // for any other type block is never called.
                if (inflated is CommonCuteCompanionView) {
                    cuteCompanionView = inflated
                    block()
                }
                MethodTracer.o(5988)
            }
            vb.cuteCompanionStub.inflate()
            CommonBuriedPointServiceProvider.get().cuteCompanionPoint().onCardExposure("房间资料卡")
        } else {
            block()
        }
        MethodTracer.o(5987)
    }

    /**
     *  用户ID
     */
    private var userId: Long = 0L

    /**
     *  LiveID
     */
    private var liveId: Long = 0L

    /**
     *  来源
     */
    private var source: Int = 0

    /**
     *  头像区域-视频 UI
     */
    private var avatarVideoPlayer: AvatarVideoPlayer? = null

    /**
     * Builds and shows the dialog. The arguments are written straight into instance fields before
     * the transaction is committed, so they are set before onCreate, initView and initData read
     * them.
     */
    companion object {
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            userId: Long,
            liveId: Long,
            source: Int
        ) {
            MethodTracer.i(5912)
            // The fragment's simple class name is used as the FragmentManager tag.
            LiveJockeyUserCardFragment()
                .apply {
                    this.userId = userId
                    this.liveId = liveId
                    this.source = source
                }
                .show(fragmentManager, LiveJockeyUserCardFragment::class.java.simpleName)
            MethodTracer.o(5912)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(5963)
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroyView; both @Subscribe handlers touch vb,
        // which is bound once the view exists.
        EventBus.getDefault().register(this)
        MethodTracer.o(5963)
    }

    override fun getLayoutId() = R.layout.live_fragment_jockey_user_card

    override fun isFullScreen() = false

    override fun getGravity() = Gravity.BOTTOM

    override fun initBinding(view: View) {
        MethodTracer.i(5964)
        vb = LiveFragmentJockeyUserCardBinding.bind(view)
        MethodTracer.o(5964)
    }

    override fun initView(view: View) {
        MethodTracer.i(5967)
        // When the card belongs to the logged-in user, follow and chat are disabled, the chat
        // label is greyed, and the more button and bottom bar are hidden.
        if (LoginUserInfoUtil.isCurrentUser(userId)) {
            vb.btnSubscribe.isEnabled = false
            vb.btnChat.isEnabled = false
            vb.btnMore.setGone()
            vb.btnChat.setTextColor(getColor(R.color.nb_black_30))
            vb.llBottomLayout.setGone()
        }
        // Gift entry visibility comes from remote config. It must be set before trackCardExposure,
        // which branches on this view's visibility.
        vb.btnOpenGiftPanel.quickVisible(LiveConfigDataManager.getInstance().isShowGiftEntrance())
        vb.btnOpenGiftPanel.alphaWhenPressed(0.5f)
        // Caps the scrolling area at 80% of screen height minus 150dp and 50dp. For example, a
        // 2400 px screen where those dp values convert to 450 and 150 px gives 1920 − 450 − 150 =
        // 1320 px.
        val maxHeight = (ViewUtils.getScreenHeight(vb.rootContainer.context) * 0.8f).roundToInt() - 150f.dp - 50f.dp
        (vb.scrollContent.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxHeight = maxHeight

        // 打点：主播名片页面曝光、按钮曝光
        LiveUserCardCobubUtils.reportCardExposure(liveId, userId, source, "房主资料卡")
        // Runs after the gift button's visibility is set, so the exposure branch matches what is
        // on screen.
        trackCardExposure()
        MethodTracer.o(5967)
    }

    /**
     * 离开时暂停动态头像
     */
    override fun onPause() {
        MethodTracer.i(5966)
        super.onPause()
        // Pauses the looping avatar video, if one has been created, while the dialog is not in the
        // foreground.
        avatarVideoPlayer?.pause()
        MethodTracer.o(5966)
    }

    /**
     * 回来时继续播放动态头像
     */
    override fun onResume() {
        MethodTracer.i(5965)
        super.onResume()
        // Moves focus to the name view each time the dialog comes back to the foreground.
        vb.tvJockeyName.requestFocus()
        // When no player was ever created, the comparison gives false and nothing is started. Only
        // an existing, non-playing player is restarted.
        if ((avatarVideoPlayer?.isPlaying() == false)) {
            avatarVideoPlayer?.play3()
        }
        MethodTracer.o(5965)
    }

    override fun initListener() {
        MethodTracer.i(5968)
        // A tap on the root view, outside the child views that handle their own clicks, closes the
        // dialog.
        vb.root.click {
            MethodTracer.i(5917)
            dismissAllowingStateLoss()
            MethodTracer.o(5917)
        }

        // 点击头像跳转个人主页
        vb.ivJockeyAvatar.click {
            MethodTracer.i(5919)
            startUserPlus(userId)
            MethodTracer.o(5919)
        }

        // 背景视频也跟着跳
        vb.cflVideoContainer.click {
            MethodTracer.i(5921)
            startUserPlus(userId)
            MethodTracer.o(5921)
        }

        // 主播头像框
        vb.aFvJockey.click {
            MethodTracer.i(5923)
            startUserPlus(userId)
            MethodTracer.o(5923)
        }

        // 私信按钮
        vb.btnChat.click {
            MethodTracer.i(5925)
            // The click is dropped once the fragment is detached from its activity.
            if (null == activity) {
                MethodTracer.o(5925)
                return@click
            }
            trackCardButton("私信")
            NavActivityUtils.startPrivateChat(
                    vb.btnChat.context,
                    userId,
                    "room"
            )
            MethodTracer.o(5925)
        }

        // 关注按钮
        vb.btnSubscribe.click(1000L) {
            MethodTracer.i(5929)
            trackCardButton("关注")
            // Reads the relation last stored by updateFollowButton, either from the rendered card
            // or from a FollowEvent.
            if (followViewModel.isFollowed(viewModel.relation)) {
                (activity as FragmentActivity).showCommonDialog(
                    getString(R.string.cancel_follow),
                    getString(R.string.cancel_follow_msg),
                    onDone = {
                        followViewModel.follow(userId, 0, liveId)
                    }
                )
            } else {
                followViewModel.follow(userId, 0, liveId)
                LiveCobubEventUtils.reportFollow(liveId, userId, 1)
            }
            MethodTracer.o(5929)
        }
        // 更多
        vb.btnMore.click {
            MethodTracer.i(5935)
            // Menu ids: 1 edits the user note and is offered only for other users; 2 reports the
            // user and is always offered. The listener below switches on these same ids.
            val list = mutableListOf<PPOperateBottomSheetItemBean>().apply {
                if (!LoginUserInfoUtil.isCurrentUser(userId)) {
                    add(PPOperateBottomSheetItemBean(getString(R.string.common_profile_user_note), 1, 1))
                }
                add(PPOperateBottomSheetItemBean(getString(R.string.live_report), 2, 1))
            }
            PPOperateBottomSheetDialogFragment.show(
                childFragmentManager,
                list,
                object : PPOperateBottomSheetDialogFragment.OnItemClickListener {
                    override fun onclick(item: PPOperateBottomSheetItemBean?) {
                        MethodTracer.i(5934)
                        when (item?.id) {
                            1 -> {
                                UserNoteManager.showEditNoteDialog(requireActivity(), userId, UserNoteManager.Source.LIVE)
                            }
                            2 -> {
                                // 举报
                                val userCard = viewModel.jockeyUserBeanLiveData.value
                                if (userCard != null) {
                                    ModuleServiceUtil.UserService.provideIUserModuleService
                                        .reportLiveRoomUser(
                                            vb.root.context,
                                            true,
                                            liveId,
                                            userId,
                                            true,
                                            userCard.avatar?.takeIf { e -> e.isNotEmpty() },
                                            userCard.userName,
                                            null,
                                            null
                                        )
                                }
                            }
                            else -> {
                            }
                        }
                        MethodTracer.o(5934)
                    }
                }
            )
            MethodTracer.o(5935)
        }


        // 礼物按钮
        vb.btnOpenGiftPanel.click(1000L) {
            MethodTracer.i(5937)
            trackCardButton("送礼")
            // The dialog closes before the gift-panel event is posted, so the panel is not opened
            // underneath the card.
            dismissAllowingStateLoss()
            EventBus.getDefault().post(
                LiveSendGiftPopupEvent(
                    true,
                    1,
                    3, -2, LivePlayerHelper.getInstance().getLiveId(), userId
                ).apply {
                    this.autoSelect = false
                }
            )
            MethodTracer.o(5937)
        }
        MethodTracer.o(5968)
    }


    override fun initObserver() {
        MethodTracer.i(5970)
        // Observed with the fragment as owner, unlike the companion LiveData below, which uses
        // viewLifecycleOwner. A null value leaves every view as it was and shows a toast only in
        // debug builds.
        viewModel.jockeyUserBeanLiveData.observe(this) {
            MethodTracer.i(5939)
            if (null == it) {
                if (ApplicationUtils.IS_DEBUG) {
                    ShowUtils.showToast(vb.root.context, "debug包toast：网络异常，数据为空")
                }
                MethodTracer.o(5939)
                return@observe
            }
            // Sections are rendered before updateDimensionRatio so the ratio check reads the same
            // bean that was just drawn.
            renderJockeyInfo(it)
            renderPkLevelBadge(it.pkLevelIcon, it.pkStartCount)
            renderGloryList(it.officialGlory)
            updateDimensionRatio()
            MethodTracer.o(5939)
        }
        anchorsViewModel.signAnchorsLiveData.observe(this) { anchors ->
            MethodTracer.i(5941)
            renderSignAnchors(anchors)
            MethodTracer.o(5941)
        }
        // A null second element hides the companion view only if it was already inflated;
        // otherwise the stub stays uninflated.
        mCuteCompanionViewModel.userCuteCompanionLiveData.observe(viewLifecycleOwner) {
            MethodTracer.i(5945)
            val info = it.second
            if (info != null) {
                ensureCuteCompanionInflated {
                    cuteCompanionView?.setData(info)
                }
            } else {
                cuteCompanionView?.quickVisible(false)
            }
            MethodTracer.o(5945)
        }
        MethodTracer.o(5970)
    }

    override fun initData() {
        MethodTracer.i(5969)
        // The three requests are independent, and their results reach the views only through the
        // observers registered in initObserver.
        viewModel.requestJockeyUserBean(userId, liveId)
        anchorsViewModel.requestSignAnchors(userId, liveId)
        mCuteCompanionViewModel.getUserCuteCompanion(userId)
        MethodTracer.o(5969)
    }

    /**
     * 静音循环播放动态头像
     *
     * @param dynamicAvatar 动态头像
     */
    private fun playDynamicAvatar(dynamicAvatar: String?) {
        MethodTracer.i(5973)
        // The first call creates a muted, looping player whose start callback hides the static
        // avatar, so the still image shows until video frames begin. Later calls stop the current
        // playback first, which also detaches and clears the old container.
        if (avatarVideoPlayer == null) {
            avatarVideoPlayer = AvatarVideoPlayer(vb.cflVideoContainer.context).apply {
                this.isMute = true
            }.also {
                it.mediaListener = object : SimpleMediaListener() {
                    override fun onStart() {
                        MethodTracer.i(5956)
                        super.onStart()
                        vb.ivJockeyAvatar.setInVisible()
                        MethodTracer.o(5956)
                    }
                }
                it.setLooping(true)
            }
        } else {
            stopAvatarVideo()
        }

        // Container, URL and play3 are set only when the player reports no media interface. The
        // texture view itself is attached later in onMediaInterfaceCreated.
        if ((avatarVideoPlayer?.hasMediaInterface() != true)) {
            avatarVideoPlayer?.setContainer(vb.cflVideoContainer)
            avatarVideoPlayer?.setUrl(dynamicAvatar)
            avatarVideoPlayer?.play3()
        }
        MethodTracer.o(5973)
    }

    /**
     * 渲染主播详情信息
     *
     * @param jockeyUserInfoBean 主播详情信息
     */
    private fun renderJockeyInfo(jockeyUserInfoBean: LiveJockeyUserCardBean) {
        MethodTracer.i(5971)
        // A gradient is applied to the name only when the colour list is non-empty; otherwise the
        // name keeps its current colour.
        jockeyUserInfoBean.nameIconColor?.textColors?.takeIf { it.isNotEmpty() }?.let {
            vb.tvJockeyName.setGradientColorList(it)
        }
        // Shows the user's local note name, with the card's userName passed alongside.
        UserNoteManager.showNoteName(vb.tvJockeyName, userId, jockeyUserInfoBean.userName)
        vb.tvJockeyName.requestFocus()
        vb.waveBand.text = "ID: " + jockeyUserInfoBean.waveBand
        if (!jockeyUserInfoBean.category.isNullOrEmpty()) {
            vb.tvRoomCategory.setVisible()
            vb.tvRoomCategory.text = jockeyUserInfoBean.category
        } else {
            vb.tvRoomCategory.setGone()
        }
        // An empty or null signature is replaced by a placeholder string.
        vb.signature.text = if (jockeyUserInfoBean.signature.isNullOrEmpty()) getString(R.string.live_jockey_user_card_signature_empty)
        else jockeyUserInfoBean.signature
        // Threshold is 15 × 1024 × 1024 = 15,728,640 bytes. The same result gates both the video
        // avatar and the avatar frame.
        val isHasEnoughMemory = isHasEnoughMemory(15 * 1024 * 1024)
        // A dynamic portrait plays only when its URL is non-empty and memory passes the check.
        // Otherwise it falls back to the static avatar, or to the default cover when that is empty
        // too.
        if (!jockeyUserInfoBean.dynamicPortrait.isNullOrEmpty() && isHasEnoughMemory) {
            // 动态头像
            vb.cflVideoContainer.setVisible()
            playDynamicAvatar(jockeyUserInfoBean.dynamicPortrait)
        } else {
            if (!jockeyUserInfoBean.avatar.isNullOrEmpty()) {
                vb.cflVideoContainer.setGone()
                // 静态头像
                GlideUtils.loadImage(
                        vb.ivJockeyAvatar.context,
                        jockeyUserInfoBean.avatar,
                        vb.ivJockeyAvatar
                )
            } else {
                // In this branch the video container's visibility is left as it was.
                vb.ivJockeyAvatar.setImageResource(R.drawable.default_user_cover)
            }
        }

        if (jockeyUserInfoBean.avatarWidget != null && isHasEnoughMemory) {
            vb.aFvJockey.setVisible()
            vb.aFvJockey.showAvatarWidget(jockeyUserInfoBean.avatarWidget)
        } else {
            vb.aFvJockey.setGone()
        }
        // Re-applies the relation already held in the ViewModel, so the button matches it after
        // each card render.
        updateFollowButton(viewModel.relation)
        MethodTracer.o(5971)
    }

    /**
     * 更新关注按钮状态
     *
     * @param relation 关系 [FollowViewModel]
     */
    private fun updateFollowButton(relation: Int) {
        MethodTracer.i(5972)
        // Writes the value back so the follow click handler sees the newest relation, including
        // one that came from a FollowEvent.
        viewModel.relation = relation
        // For the logged-in user's own card, only the colour changes and the label is left as it
        // is.
        if (LoginUserInfoUtil.isCurrentUser(userId)) {
            vb.btnSubscribe.setTextColor(getColor(R.color.nb_black_30))
            MethodTracer.o(5972)
            return
        }
        if (followViewModel.isFollowed(relation)) {
            vb.btnSubscribe.text = getString(R.string.live_had_user_plus)
            vb.btnSubscribe.setTextColor(getColor(R.color.nb_black_30))
        } else {
            vb.btnSubscribe.text = getString(R.string.live_user_plus)
            vb.btnSubscribe.setTextColor(getColor(R.color.nb_black_90))
        }
        MethodTracer.o(5972)
    }

    /**
     * 停止播放动态头像
     */
    private fun stopAvatarVideo() {
        MethodTracer.i(5974)
        avatarVideoPlayer?.stop2()
        MethodTracer.o(5974)
    }

    /**
     * 背景视频播放器
     *
     * @param context 上下文
     */
    inner class AvatarVideoPlayer(context: Context) : CommonVideoController(context) {
        private var container: ViewGroup? = null

        private var textureView: CommonTextureView? = null

        /**
         * After the base stop, the container's views are removed and the reference is cleared, so
         * playback needs setContainer again before a new texture can be attached.
         */
        override fun stop2() {
            MethodTracer.i(5911)
            super.stop2()
            container?.removeAllViews()
            container = null
            MethodTracer.o(5911)
        }

        override fun getRenderType(): Int {
            return 2
        }

        /**
         * 设置视频所在容器
         *
         * @param viewGroup 视频所在容器
         */
        fun setContainer(viewGroup: ViewGroup) {
            MethodTracer.i(5909)
            this.container = viewGroup
            MethodTracer.o(5909)
        }

        /**
         * Returns the texture view last created in onMediaInterfaceCreated, or null before the
         * first one.
         */
        override fun obtainTextureView(): CommonTextureView? {
            return textureView
        }

        override fun onMediaInterfaceCreated() {
            MethodTracer.i(5910)
            super.onMediaInterfaceCreated()
            // If no container is set, no texture view is created. An existing one is removed
            // before the new one is added, so the container never holds two.
            container?.let {
                if (textureView != null) {
                    it.removeAllViews()
                }
                val view = CommonTextureView(context, this)
                // The media interface receives the surface callbacks, which links the new texture
                // to the player.
                view.surfaceTextureListener = mediaInterface
                it.addView(
                    view, FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER
                    )
                )
                this.textureView = view
            }
            MethodTracer.o(5910)
        }
    }

    /**
     *  荣耀勋章
     *
     *  @param gloryList 荣耀勋章
     */
    private fun renderGloryList(gloryList: List<LiveIconText>?) {
        MethodTracer.i(5975)
        // The title and the list are shown or hidden together, so an empty title never appears.
        if (gloryList.isNullOrEmpty()) {
            vb.tvOfficeGloryTitle.setGone()
            vb.flowLayoutOfficeGlory.setGone()
        } else {
            vb.tvOfficeGloryTitle.setVisible()
            vb.flowLayoutOfficeGlory.setVisible()
            vb.flowLayoutOfficeGlory.setData(gloryList)
        }
        MethodTracer.o(5975)
    }

    /**
     *  PK等级
     *
     *  @param pkLevelBean PK等级
     *  @param pkStartCount 等级旁显示的数值
     */
    private fun renderPkLevelBadge(pkLevelBean: LiveIconText?, pkStartCount: Int) {
        MethodTracer.i(5976)
        // The badge and its title are hidden when either the bean or its icon URL is missing.
        if(null == pkLevelBean || pkLevelBean.iconUrl.isNullOrEmpty()) {
            vb.tvPkLevelTitle.setGone()
            vb.clPkLevel.setGone()
        } else {
            vb.tvPkLevelTitle.setVisible()
            vb.clPkLevel.setVisible()
            vb.pkLevelName.text = pkLevelBean.desc
            vb.pkStartCount.text = "$pkStartCount"
            GlideUtils.loadImage(
                vb.ivPkLevelIcon.context,
                pkLevelBean.iconUrl,
                vb.ivPkLevelIcon
            )
            // Falls back to a fixed hex colour when bgColor is null or has no first entry.
            val background1 = pkLevelBean.bgColor?.getOrNull(0) ?: "#2FD4D6"
            val background2 = pkLevelBean.bgColor?.getOrNull(0) ?: "#33EFE3"
            ShapeUtils.of(0).gradientColors(background1, background2)
                .gradientOrientation("LEFT_RIGHT").cornerRadius(9.0f).into(vb.pkLevelBackground)

            // name text color
            try {
                val nameColor = pkLevelBean.textColors?.getOrNull(0) ?: "#FFFFFF"
                vb.pkLevelName.setTextColor(Color.parseColor(nameColor))
            } catch (t: Throwable) {
                vb.pkLevelName.setTextColor(getColor(R.color.nb_white))
            }
        }
        MethodTracer.o(5976)
    }

    /**
     * 渲染签约的主播
     *
     * @param anchors 签约的主播
     */
    private fun renderSignAnchors(anchors: List<CommonUserItemBean>?) {
        MethodTracer.i(5977)
        // Clears the previous tiles so that a repeated emission does not duplicate the grid.
        vb.flowLayoutSignAnchors.removeAllViews()
        updateDimensionRatio()
        if (anchors.isNullOrEmpty()) {
            vb.tvSignAnchorsTitle.setGone()
            vb.flowLayoutSignAnchors.setGone()
            MethodTracer.o(5977)
            return
        }
        vb.tvSignAnchorsTitle.setVisible()
        vb.flowLayoutSignAnchors.setVisible()
        val context = vb.flowLayoutSignAnchors.context


        // 计算 (屏幕宽度 - padding）/ 6
        val padding = 32f.dp + vb.flowLayoutSignAnchors.itemSpacing * 5
        val size: Int = (ViewUtils.getScreenWidth(context) - padding) / 6

        // One pill-shaped appearance model is built here and reused by every avatar in the grid.
        val shape = ShapeAppearanceModel.builder()
            .setAllCornerSizes(ShapeAppearanceModel.PILL)
            .build()


        // Up to six anchors are shown as they are. With seven or more, the first five are shown
        // and the sixth slot becomes a "more" tile; for example, 7 anchors give 5 avatars and 1
        // arrow.
        val needShowMoreIcon: Boolean = anchors.size > 6
        val needShowAnchors = (if (needShowMoreIcon) anchors.subList(0, 5) else anchors)
        needShowAnchors.forEach { anchor ->
            vb.flowLayoutSignAnchors.addView(
                LinearLayoutCompat(context).apply {
                    this.layoutParams = ViewGroup.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT)
                    this.orientation = LinearLayoutCompat.VERTICAL
                    this.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    // 头像
                    addView(
                        ShapeableImageView(context).apply {
                            this.scaleType = ImageView.ScaleType.CENTER_CROP
                            this.layoutParams = LinearLayoutCompat.LayoutParams(
                                size,
                                size
                            ).apply {
                                this.setMarginBottom(6f.dp)
                            }
                            this.shapeAppearanceModel = shape
                            val url = anchor.avatar ?: ""
                            GlideUtils.loadImageWithPlaceholder(context, url, this, 0, R.drawable.default_user_cover)
                        }
                    )
                    // 名字
                    addView(
                        AppCompatTextView(context).apply {
                            // The user id in the tag is what refreshAnchorNotes reads back to
                            // re-apply note names.
                            this.tag = anchor.userId
                            this.layoutParams = LinearLayoutCompat.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            this.maxLines = 1
                            this.ellipsize = TextUtils.TruncateAt.END
                            this.setTextColor(getColor(R.color.nb_black_90))
                            this.textSize = 10f

                            // 设置备注名
                            UserNoteManager.showNoteName(this, anchor.userId, anchor.name)
                        }
                    )
                    this.click {
                        MethodTracer.i(5949)
                        // Anchor tiles open the profile through the overload without the extra
                        // argument.
                        startUserPlus(anchor.userId, false)
                        MethodTracer.o(5949)
                    }
                }
            )
        }
        if (needShowMoreIcon) {
            vb.flowLayoutSignAnchors.addView(
                ShapeTextView(context).apply {
                    this.layoutParams = ViewGroup.LayoutParams(size, size)
                    this.text = getString(R.string.ic_right_arrows)
                    this.setNormaltextColor(getColor(R.color.nb_black_30))
                    this.textSize = 22f
                    this.gravity = Gravity.CENTER
                    this.setRadius(23f.dp)
                    this.resetShape()
                    this.setBackgroundColors(getColor(R.color.nb_black_3), getColor(R.color.nb_black_3))
                    this.click {
                        MethodTracer.i(5951)
                        // Opens the full signed-anchor list for this host and live room.
                        LiveJockeySignAnchorsActivity.start(vb.root.context, userId, liveId)
                        MethodTracer.o(5951)
                    }
                }
            )
        }


        MethodTracer.o(5977)
    }

    /**
     *  更新背景比率
     */
    private fun updateDimensionRatio() {
        MethodTracer.i(5978)
        val jockeyUserBean = viewModel.jockeyUserBeanLiveData.value
        val signAnchors = anchorsViewModel.signAnchorsLiveData.value

        // The fixed ratio is needed if at least one section has content: signed anchors, a PK icon
        // URL or glory medals. If all three are empty, needFixed is false.
        val needFixed = !(signAnchors.isNullOrEmpty()
                   && jockeyUserBean?.pkLevelIcon?.iconUrl.isNullOrEmpty()
                   && jockeyUserBean?.officialGlory.isNullOrEmpty())
        // "h,300:186" makes ConstraintLayout compute the height from the width in a 300:186 ratio.
        // An empty string removes the ratio, which is also what happens before the card bean has
        // loaded.
        val dimensionRatio = if((jockeyUserBean != null) && needFixed) "h,300:186" else ""
        val backgroundLayoutParams = vb.backgroundCover.layoutParams as ConstraintLayout.LayoutParams
        backgroundLayoutParams.dimensionRatio = dimensionRatio
        MethodTracer.o(5978)
    }


    /**
     *  更新签约主播备注名
     */
    private fun refreshAnchorNotes() {
        MethodTracer.i(5979)
        // Only LinearLayoutCompat children are anchor tiles; the "more" tile is a ShapeTextView
        // and is skipped.
        vb.flowLayoutSignAnchors.children.forEach {
            if (it is LinearLayoutCompat) {
                // Child index 1 is the name view, because renderSignAnchors adds the avatar first
                // and the name second.
                val textView = it.getChildAt(1) as AppCompatTextView?
                textView?.let { itItemNameTextView ->
                    val anchorsId = itItemNameTextView.tag as Long
                    // The text currently on screen is passed as the fallback name.
                    UserNoteManager.showNoteName(itItemNameTextView, anchorsId, itItemNameTextView.text.toString())
                }
            }
        }
        MethodTracer.o(5979)
    }

    /**
     *  备注名更新：刷新主播名与签约主播名
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserNoteUpdateEvent(event: UserNoteUpdateEvent?) {
        MethodTracer.i(5984)
        // The event's content is not read: the header name and every anchor tile are refreshed on
        // each note change.
        val userCard = viewModel.jockeyUserBeanLiveData.value
        UserNoteManager.showNoteName(vb.tvJockeyName, userId, userCard?.userName)
        refreshAnchorNotes()
        MethodTracer.o(5984)
    }

    override fun onDestroyView() {
        MethodTracer.i(5982)
        // Stops the avatar video, which also clears its container, and ends EventBus delivery that
        // began in onCreate.
        super.onDestroyView()
        stopAvatarVideo()
        EventBus.getDefault().unregister(this)
        MethodTracer.o(5982)
    }

    /**
     * 跳到“他人主页”
     *
     * @param jumpToGlory 是否跳到勋章
     */
    private fun startUserPlus(userId: Long, jumpToGlory : Boolean = true) {
        MethodTracer.i(5980)
        ModuleServiceUtil.UserService.provideIUserModuleService.let {
            // false uses the three-argument call. The default true passes an extra fourth argument
            // and is used by the avatar, the frame and the video container.
            if (!jumpToGlory) {
                it.startUserPlusActivity(
                    vb.root.context,
                    userId,
                    "livehome"
                )
            } else {
                it.startUserPlusActivity(
                    vb.root.context,
                    userId,
                    "livehome",
                    4
                )
            }
        }
        MethodTracer.o(5980)
    }

    /**
     * 关注状态变更
     *
     * @param event @see FollowViewModel
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        MethodTracer.i(5983)
        // event.data must be a Number, otherwise the cast throws. The value is taken as the new
        // relation and also stored in the ViewModel.
        updateFollowButton((event.data as Number).toInt())
        MethodTracer.o(5983)
    }

    /**
     * 上报打点：“房主资料卡” 按钮曝光
     */
    private fun trackCardExposure() {
        MethodTracer.i(5985)
        // If the gift button is visible, only the gift exposure is reported. Otherwise three other
        // button exposures are reported, but only when the card is not the logged-in user's own.
        if(vb.btnOpenGiftPanel.visibility == View.VISIBLE) {
            LiveBuriedPointServiceProvider.get().userCardPoint().onButtonExposure(
                liveId,
                "送礼",
                userId
            )
        } else if(!LoginUserInfoUtil.isCurrentUser(userId)) {
            LiveBuriedPointServiceProvider.get().userCardPoint().onButtonExposure(liveId, "@TA", userId)
            LiveBuriedPointServiceProvider.get().userCardPoint().onButtonExposure(liveId, "关注", userId)
            LiveBuriedPointServiceProvider.get().userCardPoint().onButtonExposure(liveId, "私信", userId)
        }
        MethodTracer.o(5985)
    }

    /**
     * 上报打点：“房主资料卡” 按钮点击
     *
     * @param btnName 按钮名称
     */
    private fun trackCardButton(btnName: String) {
        MethodTracer.i(5986)
        // Each click is reported with the label the caller passes in, together with this card's
        // live id and user id.
        LiveBuriedPointServiceProvider.get().userCardPoint().onButtonClick(
            liveId,
            btnName,
            userId
        )
        MethodTracer.o(5986)
    }

}
