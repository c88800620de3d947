/*
 * Renders the header of a user profile page: avatar, name, gender and age badge, signature,
 * identity icons, labels, level, online state, intimacy card, relation pendant and voice intro.
 * The view inflates its layout into itself once, at construction. Callers then drive it through
 * the public render methods, and each method shows, hides or fills its own part of the binding.
 * The level, online, intimacy and identify parts sit in ViewStubs that are inflated on first use.
 * A companion helper runs inside each stub's inflate listener, stores the inflated children in
 * fields and fills them. Only the identify part is rebound on later calls.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.google.android.material.imageview.ShapeableImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.UserProfile
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileViewUserProfileHeadInfoBinding
import com.zentezo.zalnera.user.profile.ui.activity.FragmentUserRelationIntimacyActivity
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileEditContentActivity
import com.zentezo.zalnera.user.profile.ui.fragment.UserProfileAvatarBackgroundPreviewFragment
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.click
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setPaddingBottom
import com.zalnera.base.ext.setVisible
import com.zalnera.common.bean.PlayerCommonMedia
import com.dorvinia.cylavik.common.base.models.bean.TagInfo
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage
import com.zentezo.zalnera.user.ui.view.IFloatBannerView
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.NumberUtil
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.models.bean.UserIdentity
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget
import com.dorvinia.cylavik.common.base.models.bean.social.UserRelationIntimacy
import com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.base.views.widget.UserLevelLayout
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

/**
 * 用户主页头部
 */
class UserProfileHomeHeadInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * View.inflate with this as root attaches the layout's children to this ConstraintLayout, so
     * the binding's views exist before any render method runs.
     */
    private val binding: UserProfileViewUserProfileHeadInfoBinding =
        UserProfileViewUserProfileHeadInfoBinding.bind(
            View.inflate(
                context,
                R.layout.user_profile_view_user_profile_head_info,
                this
            )
        )


    /**
     * This and the following view fields are filled by the companion helpers during stub inflation
     * and stay null until then.
     */
    private var userLevelLayout: UserLevelLayout? = null

    /**
     * renderOnlineState uses a null value here to decide whether the online stub still needs
     * inflating.
     */
    private var onlineView: View? = null

    private var onlineTextView: TextView? = null

    private var intimacyView: RoundConstraintLayout? = null
    private var intimacyMyAvatarView: ImageView? = null
    private var intimacyTargetAvatarView: ImageView? = null
    private var intimacyValueView: IconFontTextView? = null
    /**
     * Read only when the identify stub is first inflated, so setShowUserRelationIntimacy has to be
     * called before the first renderUserIdentifyInfo to affect that stub's bottom margin.
     */
    private var showUserRelationIntimacy: Boolean = false
    private var bottomMarginOverride: Boolean = false

    /**
     * Holds the signature of the last renderSignature call, so an identical signature skips every
     * step of that method.
     */
    private var lastSignature: String? = null

    /**
     * Set only if the identify stub inflates into a UserIdentifyInfoView; later
     * renderUserIdentifyInfo calls rebind through it.
     */
    private var userIdentifyInfoView: UserIdentifyInfoView? = null

    /**
     * Nothing in this class assigns it, so notifyBannerDataChange has no effect while it is null.
     */
    private var floatBannerView: IFloatBannerView? = null

    init {
        // Gives every header 16dp of bottom padding, whichever optional parts end up visible.
        setPaddingBottom(16.getDp())
    }

    /**
     * The helpers take the header view as a parameter and write its private fields, so the stub
     * listeners can call them with this.
     */
    companion object {
        private fun inflateUserIdentifyView(
            city: String?,
            fansCount: String,
            waveband: String,
            view: UserProfileHomeHeadInfoView,
            stub: ViewStub,
            inflated: View?
        ) {
            MethodTracer.i(33266)
            // A non-UserIdentifyInfoView result leaves the field null, and later
            // renderUserIdentifyInfo calls then bind nothing.
            if (inflated is UserIdentifyInfoView) {
                inflated.bindInfo(city, fansCount, waveband)
                view.userIdentifyInfoView = inflated
            }
            MethodTracer.o(33266)
        }

        private fun inflateUserIntimacyView(
            view: UserProfileHomeHeadInfoView,
            intimacy: UserRelationIntimacy,
            stub: ViewStub,
            inflated: View?
        ) {
            MethodTracer.i(33267)
            // Any of these lookups can come back null, so each later use goes through a safe call.
            view.intimacyView =
                inflated?.findViewById(R.id.userIntimacyView)
            view.intimacyMyAvatarView =
                inflated?.findViewById(R.id.intimacyMyAvatar)
            view.intimacyTargetAvatarView =
                inflated?.findViewById(R.id.intimacyTargetAvatar)
            view.intimacyValueView =
                inflated?.findViewById(R.id.tvIntimacyValue)

            val intimacyValue = intimacy.intimacyValue
            val targetAvatar = intimacy.targetAvatar.orEmpty()

            view.intimacyValueView?.text = NumberUtil.formatNumber(
                intimacyValue,
                0,
                1000000,
                1000
            )

            view.intimacyMyAvatarView?.let { imageView ->
                val myAvatar = LoginUserInfoUtil.getLoginUser()?.portrait?.thumbUrl.orEmpty()
                GlideUtils.loadWithDefault(
                    view.context,
                    myAvatar,
                    imageView
                )
            }

            view.intimacyTargetAvatarView?.let { imageView ->
                GlideUtils.loadWithDefault(
                    view.context,
                    targetAvatar,
                    imageView
                )
            }
            // The whole inflated card is clickable, but it opens the intimacy screen only when
            // isWithBreakUp is true; otherwise a tap does nothing.
            inflated?.click {
                if (intimacy.isWithBreakUp()) {
                    view.context.startActivity(
                        FragmentUserRelationIntimacyActivity.intentFor(
                            view.context,
                            intimacy.relationId,
                            intimacy.targetUserId
                        )
                    )
                }
            }
            MethodTracer.o(33267)
        }

        private fun inflateUserLevelView(
            view: UserProfileHomeHeadInfoView,
            list: List<UserProfile.flexUserRoleLevels>,
            stub: ViewStub,
            inflated: View?
        ) {
            MethodTracer.i(33265)
            view.userLevelLayout =
                inflated?.findViewById<UserLevelLayout>(R.id.userLevelLayout)
            // The first argument is passed as null and the level list is handed over unchanged.
            view.userLevelLayout?.setUserLevels(null, list)
            MethodTracer.o(33265)
        }

        private fun inflateOnlineView(
            view: UserProfileHomeHeadInfoView,
            onlineDesc: String,
            onlineState: Boolean,
            stub: ViewStub,
            inflated: View?
        ) {
            MethodTracer.i(33264)
            view.onlineView = inflated?.findViewById(R.id.view_online)
            view.onlineTextView = inflated?.findViewById(R.id.tvPlayerUserOnline)
            view.onlineTextView?.text = onlineDesc
            // Picks the online drawable when onlineState is true and the offline one otherwise;
            // the text comes straight from onlineDesc.
            view.onlineView?.background = if (onlineState) {
                PPResUtil.getDrawable(R.drawable.bg_online)
            } else {
                PPResUtil.getDrawable(R.drawable.bg_offline_v2)
            }
            MethodTracer.o(33264)
        }

    }

    /**
     * 渲染性别、年龄、注册时长
     */
    private fun renderGenderAndAge(user: User) {
        MethodTracer.i(33249)
        // genderConfig decides whether the gender icon is shown (value 1); the separate
        // user.gender value picks male (0) or female for the icon and background.
        val gender = user.genderConfig
        val age = user.age
        val showRegisterSwitch = user.showRegisterSwitch
        // 不展示性别、没有年龄且不展示注册时长时隐藏整个区域
        if (gender != 1 && (age <= 0) && showRegisterSwitch != 1) {
            // For example genderConfig 0, age 0 and showRegisterSwitch 0 hide the whole badge and
            // return early.
            binding.llUserAgeLayout.setGone()
            MethodTracer.o(33249)
            return
        }
        binding.llUserAgeLayout.setVisible()

        // Any genderConfig other than 1 uses the undefined-gender background and hides the icon,
        // even when an age is shown.
        if (gender == 1) {
            binding.mIconGenderIconView.setVisible()
            if (user.gender == 0) {
                binding.llUserAgeLayout.background = PPResUtil.getDrawable(R.drawable.bg_userhome_gender_and_age)
                binding.mIconGenderIconView.text = PPResUtil.getString4(R.string.ic_male)
            } else {
                binding.llUserAgeLayout.background = PPResUtil.getDrawable(R.drawable.bg_user_gender_and_age_girl)
                binding.mIconGenderIconView.text = PPResUtil.getString4(R.string.ic_female)
            }
        } else {
            binding.llUserAgeLayout.background = PPResUtil.getDrawable(R.drawable.user_bg_user_gender_undefine)
            binding.mIconGenderIconView.setGone()
        }

        // Without an age the badge holds only the icon, so it becomes a 16x16dp square, or wraps
        // its content when register days are added.
        if (user.age <= 0) {
            // age
            binding.mUserAge.setGone()
            var params = binding.llUserAgeLayout.layoutParams
            if (user.showRegisterSwitch == 1) {
                params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                params?.width = ViewUtils.dpToPx(16f)
            }
            params?.height = ViewUtils.dpToPx(16f)
            binding.llUserAgeLayout.setPadding(0, 0, 0, 0)
            binding.llUserAgeLayout.layoutParams = params
        } else {
            binding.mUserAge.setVisible()
            var params = binding.llUserAgeLayout.layoutParams
            // Here gender is genderConfig. Example: genderConfig 1, age 25 and switch 0 give a
            // 38dp wide, 16dp high badge with icon and age. genderConfig 0 fits the age alone in
            // 24dp.
            if (gender == 0) {
                if (user.showRegisterSwitch == 1) {
                    params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    params?.width = ViewUtils.dpToPx(24f)
                }
                params?.height = ViewUtils.dpToPx(16f)
            } else {
                if (user.showRegisterSwitch == 1) {
                    params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    params?.width = ViewUtils.dpToPx(38f)
                }
                params?.height = ViewUtils.dpToPx(16f)
            }
            binding.mUserAge.text = age.toString()
        }
        // 注册时长
        if (user.showRegisterSwitch == 1) {
            binding.mUserRegisterDays.setVisible()
            binding.mUserRegisterDays.text =
                PPResUtil.getString4(R.string.user_profile_head_register_days, user.registerDays)
            // 注册时长需要额外的左右 padding
            binding.llUserAgeLayout.setPadding(ViewUtils.dpToPx(6f), 0, ViewUtils.dpToPx(6f), 0)
        } else {
            binding.llUserAgeLayout.setPadding(0, 0, 0, 0)
            binding.mUserRegisterDays.setGone()
        }

        MethodTracer.o(33249)
    }

    private fun renderSignature(signature: String, isMyself: Boolean) {
        MethodTracer.i(33250)
        if (lastSignature == signature) {
            MethodTracer.o(33250)
            return
        }
        lastSignature = signature
        // Installing an empty handler first replaces the edit handler an earlier empty-signature
        // call may have set, so a non-empty signature is not left opening the editor.
        binding.userProfileSignature.click {

        }
        if (signature.isEmpty()) {
            // Only the profile owner sees the placeholder prompt and can tap it to open the
            // signature editor; other viewers get the field hidden.
            if (isMyself) {
                binding.userProfileSignature.text = "点击这里，填写个性签名"
                binding.userProfileSignature.setVisible()
                binding.userProfileSignature.click {
                    MethodTracer.i(33237)
                    context.startActivity(
                        UserProfileEditContentActivity.intentFor(
                            context,
                            getString(R.string.user_profile_signature),
                            signature,
                            30 * 10,
                            -1,
                            7,
                            true,
                            false,
                            true,
                            1
                        )
                    )
                    MethodTracer.o(33237)
                }
            } else {
                binding.userProfileSignature.setGone()
            }
        } else {
            // A non-empty signature goes into the expandable text view; this branch does not
            // change the view's visibility.
            binding.userProfileSignature.setExpandableText(signature, false)
        }
        MethodTracer.o(33250)
    }

    private fun adjustLayoutMargins() {
        MethodTracer.i(33254)
        // LayoutParams here resolves to ConstraintLayout.LayoutParams through the superclass. With
        // the avatar widget visible both top margins drop to 0, otherwise they are 17dp for the
        // base info and 16dp for the identify stub.
        binding.clUserProfileBaseInfo.layoutParams =
            (binding.clUserProfileBaseInfo.layoutParams as? LayoutParams)?.apply {
                topMargin =
                    if (binding.avatarWidgetView.isVisible()) 0 else 17.getDp()
            }
        binding.userIdentifyInfoViewStub.layoutParams =
            (binding.userIdentifyInfoViewStub.layoutParams as? LayoutParams)?.apply {
                topMargin =
                    if (binding.avatarWidgetView.isVisible()) 0 else 16.getDp()
            }
        MethodTracer.o(33254)
    }

    fun releaseAudio() {
        MethodTracer.i(33263)
        // Also called from renderAudio before the audio view is hidden.
        binding.userProfileAudioView.stopAudio()
        MethodTracer.o(33263)
    }

    /**
     * 渲染头像挂件
     */
    fun renderAvatarWidget(avatarWidget: ChatRoomUserWidget) {
        MethodTracer.i(33247)
        // Showing the widget changes the space above the info blocks, so the margins are
        // recomputed right after it becomes visible.
        binding.avatarWidgetView.setVisible()
        binding.avatarWidgetView.updateEndCallback(true)
        binding.avatarWidgetView.updateWidget(avatarWidget)
        adjustLayoutMargins()
        MethodTracer.o(33247)
    }

    private fun buildAvatarUrl(user: LZModelsPtlbuf.simpleUser?): String {
        MethodTracer.i(33262)
        // Joins the portrait base URL with the thumbnail file name, falling back to the original
        // file name. For example base "a/" and thumb "b.jpg" give "a/b.jpg". A null user or
        // portrait gives an empty string, which still goes to Glide's default loading.
        val avatarUrl = "${user?.portrait?.url ?: ""}${user?.portrait?.thumb?.file ?: user?.portrait?.original?.file ?: ""}"
        MethodTracer.o(33262)
        return avatarUrl
    }

    /**
     * 渲染个性化标识
     */
    fun renderUserIdentifyInfo(city: String?, fansCount: String, waveband: String) {
        MethodTracer.i(33253)
        adjustLayoutMargins()
        // A ViewStub loses its parent once inflated, so a non-null parent means this is the first
        // call.
        if (binding.userIdentifyInfoViewStub.parent != null) {
            if (!showUserRelationIntimacy && !bottomMarginOverride) {
                // The inflated view takes over the stub's layout params, so the 12dp bottom and
                // gone-bottom margins set here carry over to it. They are skipped when the
                // intimacy card is enabled or the override flag is set.
                binding.userIdentifyInfoViewStub.layoutParams =
                    (binding.userIdentifyInfoViewStub.layoutParams as? LayoutParams)?.apply {
                        bottomMargin = 12.getDp()
                        goneBottomMargin = 12.getDp()
                    }
            }
            // 动态加载 个性化资料标签
            binding.userIdentifyInfoViewStub.setOnInflateListener { stub, inflated ->
                inflateUserIdentifyView(city, fansCount, waveband, this, stub, inflated)
            }
            // inflate runs the listener set just above synchronously, so userIdentifyInfoView is
            // set and bound before this call returns.
            binding.userIdentifyInfoViewStub.inflate()
        } else {
            // 已经渲染完毕了
            userIdentifyInfoView?.bindInfo(city, fansCount, waveband)
        }
        MethodTracer.o(33253)
    }

    /**
     * 渲染身份图标
     */
    fun renderIdentities(identities: List<UserIdentity>?) {
        MethodTracer.i(33252)
        // A null or empty list hides the container without removing old icons, which are only
        // cleared when a new non-empty list arrives.
        if (identities.isNullOrEmpty()) {
            binding.mIdentityContainer.setGone()
        } else {
            binding.mIdentityContainer.setVisible()
            binding.mIdentityContainer.removeAllViews()
            val params = LinearLayout.LayoutParams(
                ViewUtils.dpToPx(context, 16f),
                ViewUtils.dpToPx(context, 16f)
            )
            // Each identity becomes a 16x16dp icon; with three identities the left margins are 0,
            // 4dp and 4dp.
            identities.forEachIndexed { i, id ->
                val iView = ImageView(context)
                // Each icon gets its own copy of params, so leftMargin set here stays per view.
                // Each view gets 4dp spacing except the first, which gets 0.
                params.leftMargin = if (i != 0) 4.getDp() else 0.getDp()
                iView.layoutParams = LinearLayout.LayoutParams(params)
                LZImageLoader.getInstance()
                    .displayImage(id.icon, iView, ImageOptionsModel.defaultOptions)
                binding.mIdentityContainer.addView(iView)
            }
        }
        MethodTracer.o(33252)
    }

    /**
     * 渲染用户头像、昵称、性别、年龄、用户签名信息
     */
    fun renderUserInfo(user: User) {
        MethodTracer.i(33246)
        // A null image URL becomes an empty string, so the avatar falls back to the default image.
        GlideUtils.loadWithDefault(context, user.image ?: "", binding.sivAvatar)

        binding.sivAvatar.click(1_000L) {
            MethodTracer.i(33239)
            // The preview dialog needs a FragmentManager, so a tap does nothing when the view's
            // context is not a FragmentActivity.
            if (context is FragmentActivity) {
                val preview = UserProfileAvatarBackgroundPreviewFragment.newInstance(
                    user.image, user.id
                )
                preview.show(
                    (context as FragmentActivity).supportFragmentManager,
                    "UserProfileBackgroundPreviewFragment"
                )
            }
            MethodTracer.o(33239)
        }
        renderUserName(user.id, user.name)

        // An absent or empty color list leaves the nickname's current gradient unchanged.
        user.nameTextConfig?.textColors?.takeIf { it.isNotEmpty() }?.let {
            binding.tvUserNickname.setGradientColorList(it)
        }

        // 性别、年龄
        renderGenderAndAge(user)

        // 个性签名
        renderSignature(user.signature ?: "", LoginUserInfoUtil.getUserId() == user.id)

        // 加载技能
        if (binding.flUserAccompanyOrderSkill.childCount <= 0) {
            ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService?.getAccompanyOderUserProfileUserSkillView(
                context,
                user.id
            )?.let {
                binding.flUserAccompanyOrderSkill.addView(it)
            }
        }
        MethodTracer.o(33246)
    }

    /**
     * 渲染亲密关系
     */
    fun renderUserIntimacy(intimacy: UserRelationIntimacy) {
        MethodTracer.i(33255)
        // When the flag is false the method returns without hiding a card that is already
        // inflated.
        if (!intimacy.showGrowRelationInfo) {
            MethodTracer.o(33255)
            return
        }
        // Only the first call with the flag set builds the card; later calls leave its avatars,
        // value and click target as they were.
        if (binding.intimacyViewStub.parent != null) {
            binding.intimacyViewStub.setOnInflateListener { stub, inflated ->
                inflateUserIntimacyView(this, intimacy, stub, inflated)
            }
            binding.intimacyViewStub.inflate()
        }
        MethodTracer.o(33255)
    }

    /**
     * 渲染用户标签信息
     */
    fun renderUserIcons(icons: List<TagInfo>?) {
        MethodTracer.i(33248)
        // Visibility follows the list, but the icon list itself is replaced only when icons is
        // non-null.
        binding.userIconsView.quickVisible(!icons.isNullOrEmpty())
        binding.userIconsView.setIconHeight(16f)
        icons?.let {
            // Each tag becomes a square badge (aspect 1) using the tag's icon URL.
            binding.userIconsView.setIconList(it.map { tag -> BadgeImage().apply { badgeUrl = tag.icon; badgeAspect = 1f } })
        }
        MethodTracer.o(33248)
    }

    /**
     * 渲染标签&认证信息
     */
    fun renderLabels(labels: List<String>) {
        MethodTracer.i(33256)
        if (labels.isEmpty()) {
            binding.labelListView.setGone()
        } else {
            binding.labelListView.setVisible()
            binding.labelListView.setLabels(labels)
        }
        MethodTracer.o(33256)
    }

    /**
     * 渲染用户等级信息
     */
    fun renderUserLevels(levels: List<UserProfile.flexUserRoleLevels>?) {
        MethodTracer.i(33251)
        // Only the first non-empty list inflates the stub; later lists, empty or not, leave the
        // shown levels unchanged.
        if (!levels.isNullOrEmpty() && binding.userLevelLayoutViewStub.parent != null) {
            // 动态加载 控制等级组件
            binding.userLevelLayoutViewStub.setOnInflateListener { stub, inflated ->
                inflateUserLevelView(this, levels, stub, inflated)
            }
            binding.userLevelLayoutViewStub.inflate()
        }
        MethodTracer.o(33251)
    }

    fun setShowUserRelationIntimacy(show: Boolean) {
        showUserRelationIntimacy = show
    }

    /**
     * 渲染在线信息
     */
    fun renderOnlineState(onlineState: Boolean, onlineDesc: String) {
        MethodTracer.i(33245)
        // Only the first call fills the text and background; after that onlineView is set and the
        // method does nothing.
        if (onlineView.isNull()) {
            binding.userOnlineViewStub.setOnInflateListener { stub, inflated ->
                inflateOnlineView(this, onlineDesc, onlineState, stub, inflated)
            }
            binding.userOnlineViewStub.inflate()
        }
        MethodTracer.o(33245)
    }

    /**
     * 渲染用户关系挂件
     */
    fun renderUserRelationPendant(
        user: LZModelsPtlbuf.simpleUser?,
        pendantInfo: ZalneRaBusiness.structRelationPendantInfo?,
        onLocateRelationCardCallback: ((ZalneRaBusiness.structRelationPendantInfo) -> Unit)?
    ) {
        MethodTracer.i(33260)
        if (pendantInfo != null) {
            binding.clRelationPendant.quickVisible(true)

            // 创建背景
            ShapeUtils.of(0)
                .cornerRadius(13f * 2)
                .solidColor(R.color.user_color_FF89D7_50)
                .into(binding.clRelationPendant)
            // 整体透明度控制
            binding.clRelationPendant.alpha = if (pendantInfo.grayLevel != 0) 0.7f else 1.0f

            // 加载用户头像
            GlideUtils.loadWithDefault(
                context,
                buildAvatarUrl(user),
                binding.ivRelationPendantAvatar
            )

            // 加载对方头像
            GlideUtils.loadWithDefault(
                context,
                buildAvatarUrl(pendantInfo.targetUserInfo),
                binding.ivRelationPendantTargetAvatar
            )

            // 设置关系名称
            binding.tvRelationPendantRelationName.text = pendantInfo.relationName ?: ""

            binding.tvRelationPendantRelationLevel.text =
                context.getString(R.string.user_profile_relation_couple_level, pendantInfo.intimacyLevel)

            // 点击事件
            binding.clRelationPendant.click {
                // A null callback makes a tap do nothing; otherwise the same pendantInfo passed to
                // this call is handed back.
                onLocateRelationCardCallback?.invoke(pendantInfo)
            }
        } else {
            binding.clRelationPendant.quickVisible(false)
        }
        MethodTracer.o(33260)
    }

    /**
     * 在 info block 中手动刷新用户昵称显示
     */
    fun renderUserName(userId: Long, name: String?) {
        MethodTracer.i(33257)

        // A local note name for this user takes over the nickname slot, and the real name moves to
        // the secondary line.
        val userNoteBean = UserNoteManager.getNoteByUserId(userId)

        // 存在备注名且不为空时显示备注名，并显示真实姓名
        if (userNoteBean?.noteName != null) {
            // A note that is present but empty counts as no note: the nickname shows the real name
            // and the secondary line is hidden.
            if (!TextUtils.isEmptyOrNull(userNoteBean.noteName)) {
                binding.tvUserNickname.text = userNoteBean.noteName
                binding.tvUserRealName.text = PPResUtil.getString4(R.string.user_profile_user_real_name, name ?: "")
                binding.tvUserRealName.setVisible()
            } else {
                binding.tvUserNickname.text = name ?: ""
                binding.tvUserRealName.setGone()
            }
            // 不存在备注名时显示用户名，隐藏真实姓名
        } else {
            binding.tvUserNickname.text = name ?: ""
            binding.tvUserRealName.setGone()
        }

        MethodTracer.o(33257)
    }

    fun notifyBannerDataChange() {
        MethodTracer.i(33258)
        floatBannerView?.notifyDataChange()
        MethodTracer.o(33258)
    }

    /**
     * 渲染音频
     *
     * @param userId            用户ID
     * @param audio             音频介质文件
     * @param onRecordListener  录制语音录制监听
     */
    fun renderAudio(userId: Long, audio: PlayerCommonMedia?, onRecordListener: (() -> Unit)?) {
        MethodTracer.i(33259)
        // 如果是自己，都需要显示个性语音组件（方便用户自己录制）
        if (userId == LoginUserInfoUtil.getUserId() ||
            // 或者媒介存在，且媒介是可用的个性化媒介，需要显示
            audio != null && audio.url.isNotEmpty() && audio.duration > 0
        ) {
            binding.userProfileAudioView.setUserId(userId)
            binding.userProfileAudioView.bindMedia(audio, onRecordListener)
            binding.userProfileAudioView.setVisible()
        } else {
            // Playback is stopped before hiding, so a previously bound clip does not keep playing
            // in a hidden view.
            releaseAudio()
            binding.userProfileAudioView.setGone()
        }
        MethodTracer.o(33259)
    }
}
