/*
 * Shows a bottom-anchored dialog with the details of one relation card between the profile's user
 * and a target user, built from JSON strings passed in the fragment arguments. The render methods
 * all read one mutable card bean. The click handlers ask two view models to change the card's
 * visibility, the home pendant or the relation itself, or they open an edit dialog or a jump
 * action. Observers of the view model results change that same bean in place and re-run the
 * matching render methods, so the screen follows local state instead of reloading. Any successful
 * change sets refreshNeeded, so onDismiss posts one relation refresh event when the dialog closes.
 */
package com.zentezo.zalnera.user.profile.ui.dialog

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileDialogRelationDetailBinding
import com.zentezo.zalnera.user.profile.bean.UserProfileCoupleRelationBean
import com.zentezo.zalnera.user.profile.bean.UserProfileUserRelationCardBean
import com.zentezo.zalnera.user.profile.buriedPoint.UserBuriedReportUtil
import com.zentezo.zalnera.user.profile.event.UserProfileRefreshUserTargetInfoEvent
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserProfileRelationDetailViewModel
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserRelationViewModel
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.toastShort
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.events.UserRelationRefreshEvent
import com.zalnera.common.mvvm.v2.helper.getModels
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.component.ui.bottomSheet.bean.PPOperateBottomSheetItemBean
import com.zalnera.component.ui.bottomSheet.fragment.PPOperateBottomSheetDialogFragment
import com.zalnera.component.ui.dialog.bean.DialogRichTextSpanInfo
import com.zalnera.component.ui.dialog.showRichTextConfirmDialog
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.math.RoundingMode

class UserProfileRelationDetailDialog : BaseDialogFragment() {

    companion object {
        private const val KEY_USER = "key_user"
        private const val KEY_RELATION_DATA = "key_relation_data"
        private const val KEY_INTIMACY_WEEK_RANK_ACTION = "key_intimacy_week_rank_action"
        private const val KEY_SPECIFY_USER_BIND_RELATION_LINK = "key_specify_user_bind_relation_link"
        private const val KEY_APPLY_BREAK_TIPS = "key_apply_break_tips"

        /**
         * Puts all five strings into the fragment arguments, not into fields, so the lazy getters
         * and initData can read them again after the fragment is recreated. The two data strings
         * are expected to be JSON for the card and user beans.
         */
        fun show(
            fragmentManager: FragmentManager,
            relationData: String,
            userData: String,
            intimacyWeekRankAction: String,
            specifyUserBindRelationH5Link: String,
            applyBreakTipsText: String
        ) {
            val dialog = UserProfileRelationDetailDialog()
            val bundle = Bundle()
            bundle.putString(KEY_USER, userData)
            bundle.putString(KEY_RELATION_DATA, relationData)
            bundle.putString(KEY_INTIMACY_WEEK_RANK_ACTION, intimacyWeekRankAction)
            bundle.putString(KEY_SPECIFY_USER_BIND_RELATION_LINK, specifyUserBindRelationH5Link)
            bundle.putString(KEY_APPLY_BREAK_TIPS, applyBreakTipsText)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "UserProfileRelationDetailDialog")
        }
    }

    /**
     * Scoped to this dialog through ViewModelProvider(this), so its result LiveData lives only as
     * long as the dialog does.
     */
    private val mRelationViewModel: UserRelationViewModel by lazy {
        ViewModelProvider(this@UserProfileRelationDetailDialog).get(UserRelationViewModel::class.java)
    }

    /**
     * Argument-backed strings fall back to an empty string when the key is absent, so the jump and
     * tips code never sees null.
     */
    private val mIntimacyWeekRankAction: String by lazy {
        arguments?.getString(KEY_INTIMACY_WEEK_RANK_ACTION) ?: ""
    }

    private val mSpecifyUserBindRelationH5Link: String by lazy {
        arguments?.getString(KEY_SPECIFY_USER_BIND_RELATION_LINK) ?: ""
    }

    private val mViewModel: UserProfileRelationDetailViewModel by lazy {
        getModels(UserProfileRelationDetailViewModel::class.java)
    }

    private val applyBreakTipsText by lazy { arguments?.getString(KEY_APPLY_BREAK_TIPS) ?: "" }

    /**
     * Stays null until bindView runs, which is why every render step goes through binding?.
     */
    private var binding: UserProfileDialogRelationDetailBinding? = null
    /**
     * The only copy of the card state. Observers and the edit callback change it directly, then
     * re-render from it.
     */
    private var relationCard: UserProfileUserRelationCardBean? = null
    private var user: User? = null
    /**
     * Set only after a confirmed success. It is read once in onDismiss to decide whether listeners
     * must reload relations.
     */
    private var refreshNeeded = false

    override fun getLayoutId(): Int = R.layout.user_profile_dialog_relation_detail

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDimAmount(): Float = 0.5f

    override fun isCanceledOnTouchOutside(): Boolean = true

    /**
     * Posts the refresh event after dismissal rather than after each change, so several edits in
     * one session cause a single refresh.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (refreshNeeded) {
            //发送关系刷新事件
            EventBus.getDefault().post(UserRelationRefreshEvent())
        }
    }

    override fun bindView(view: View) {
        super.bindView(view)
        binding = UserProfileDialogRelationDetailBinding.bind(view)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // An empty or missing relation string is skipped, which leaves relationCard null. A failed
        // parse or wrong type also leaves it null, because of the safe cast.
        arguments?.getString(KEY_RELATION_DATA)?.takeIf { it.isNotEmpty() }?.let {
            relationCard = LtGsonUtil.fromJson(it, UserProfileUserRelationCardBean::class.java) as? UserProfileUserRelationCardBean
        }
        arguments?.getString(KEY_USER)?.let {
            user = LtGsonUtil.fromJson(it, User::class.java) as? User
        }

        // Without a card there is nothing to render, so the dialog closes itself. The user bean is
        // optional and is not checked.
        if (relationCard == null) {
            dismissAllowingStateLoss()
            return
        }
    }

    override fun initView(view: View) = Unit

    override fun initListener() {
        binding?.run {
            // 返回
            backButton.click {
                dismissAllowingStateLoss()
            }
            // 更多
            moreButton.click {
                showMoreDialog()
            }
            // 本周亲密排行
            weekIntimacyRankText.click {
                context?.let { ActionJumpUtils.openActionWithQuery(it, mIntimacyWeekRankAction, null) }
                UserBuriedReportUtil.reportIntimateRankEntry()
            }
            // The button reuses the text's handler, so the jump and the rank entry report always
            // happen together.
            weekIntimacyRankButton.click {
                weekIntimacyRankText.performClick()
            }
            // 开启首页挂件/取消开启
            homePendantText.click {
                onHomePendantClick()
            }
            // 隐藏/显示
            visibilityText.click {
                toggleCardVisible()
            }
            // 重新结缘
            formRelationText.click {
                // Passes the target user's id as targetId, or 0L when the card has no target user.
                context?.let { ActionJumpUtils.openActionWithParams(it, mSpecifyUserBindRelationH5Link, HashMap<String, Any>().apply {
                    this["targetId"] = relationCard?.targetUser?.userId ?: 0L
                }) }
            }
            // 编辑宣言
            editDeclarationText.click {
                onEditDeclarationClick()
            }
        }
        // A successful release or recover ends this dialog, and the refresh on dismiss then
        // reloads the relation state elsewhere.
        mRelationViewModel.operateRelationResultLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                refreshNeeded = true
                dismissAllowingStateLoss()
            }
        })
        // Flips visibility with the same rule toggleCardVisible used to build the request, so
        // after a success the local value matches what was sent: 2 becomes 1, and any other value
        // becomes 2.
        mRelationViewModel.changeRelationCardVisibleResultLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                refreshNeeded = true
                relationCard?.let { data ->
                    data.visibility = if (data.visibility != 2) 2 else 1
                    renderVisibility(data)
                    renderRelationCard(data)
                }
            }
        })
        // On success, settingStatus is set from the current isSetting, 2 when set and 1 otherwise,
        // which matches the value onHomePendantClick sent. Only the pendant entry is re-rendered.
        mViewModel.showUserRelationPendantLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                refreshNeeded = true
                relationCard?.let { data ->
                    data.relationPendantSetting?.run {
                        settingStatus = if (isSetting) 2 else 1
                        renderPendantEntry(data)
                    }
                }
                // 刷新用户目标信息
                UserProfileRefreshUserTargetInfoEvent.post()
            }
            // Reports on every emission, success or not, with the current isSetting value and the
            // result flag.
            val setting = relationCard?.relationPendantSetting?.isSetting == true
            UserBuriedReportUtil.reportHomePendantResult(setting, it == true)
        })
    }

    /**
     * Draws the header background as a rounded rectangle with a gradient between two theme colors.
     * A missing card skips rendering and the show report; initData has already started dismissing
     * in that case.
     */
    override fun initData() {
        binding?.topBgView?.run {
            // The mask drops the alpha byte, so a color int such as 0xFF112233 becomes the string
            // "#112233" that the gradient builder takes.
            ShapeUtils.of(GradientDrawable.RECTANGLE)
                .gradientColors(String.format("#%06X", 0xFFFFFF and getColor(R.color.color_c1ecff)), String.format("#%06X", 0xFFFFFF and getColor(R.color.nb_white)))
                .cornerRadius(16f)
                .into(this)
        }
        relationCard?.let {
            bindCard(it)
            // Reports the view with one label for category 2 and another for every other category.
            UserBuriedReportUtil.reportRelationDetailShow(if (it.relationCategory == 2) "珍稀关系" else "常规关系")
        }
    }

    /**
     * Clears the expiry and rollback times on the shared bean before any rendering, so every later
     * re-render from the observers also sees them as zero.
     */
    private fun bindCard(data: UserProfileUserRelationCardBean) {
        // 剔除到期和回溯时间
        data.expireTime = 0
        data.rollbackRemainTime = 0
        binding?.run {
            renderRelationCard(data)
            renderRemark(data)
            renderIntimacyArea(data)
            renderPendantEntry(data)
            renderVisibility(data)
            // Category 2 gets the "form relation again" label, and every other category gets the
            // "reform relation" label.
            formRelationText.text = com.zalnera.base.ext.getString(if (2 == data.relationCategory) R.string.user_profile_relation_form_relation_again else R.string.user_profile_relation_reform_relation)
        }
    }

    /**
     * Category 3 uses the couple item view, built from both the profile user and the card. Every
     * other category uses the normal view. Exactly one of the two is visible afterwards, and both
     * send avatar taps to startUserHome.
     */
    private fun renderRelationCard(data: UserProfileUserRelationCardBean) {
        if (3 == data.relationCategory) {
            binding?.coupleItemView?.run {
                quickVisible(true)
                renderData(UserProfileCoupleRelationBean(user, data))
                setOnAvatarClick({
                    startUserHome(it)
                })
            }
            binding?.normalItemView?.quickVisible(false)
        } else {
            binding?.coupleItemView?.quickVisible(false)
            binding?.normalItemView?.run {
                quickVisible(true)
                renderData(data)
                setOnAvatarClick({
                    startUserHome(it)
                })
            }
        }
    }


    /**
     * The intimacy section is hidden for category 2 or when intimacySwitch is off. Otherwise it
     * shows the weekly value, the rank, the total value and the level.
     */
    private fun renderIntimacyArea(data: UserProfileUserRelationCardBean) {
        if (2 == data.relationCategory || !data.intimacySwitch) {
            binding?.intimacyLayout?.quickVisible(false)
        } else {
            binding?.intimacyLayout?.quickVisible(true)
            binding?.weekIntimacyText?.text = formatIntimacyValue(data.weekIntimacy)
            data.weekIntimacyRank.let {
                // A rank of 0 shows the no-ranking text. Ranks above 50 are capped as "50+", so 51
                // shows "50+" and 50 shows "50".
                binding?.weekIntimacyRankText?.text = if (it == 0)
                    com.zalnera.base.ext.getString(R.string.user_profile_relation_intimacy_week_no_ranking)
                else
                    getString(R.string.user_profile_relation_intimacy_week_rank, if (data.weekIntimacyRank > 50) "50+" else data.weekIntimacyRank.toString())
            }
            binding?.accumulatedIntimacyText?.text = formatIntimacyValue(data.totalIntimacy)
            binding?.accumulatedLevelText?.let { textView ->
                textView.alpha = if (data.grayLevel) 0.5f else 1f
                textView.text = textView.context.getString(R.string.user_profile_relation_normal_level, data.level)
                // The level background loads asynchronously. A failure or a null bitmap keeps
                // whatever background the text view already had.
                LZImageLoader.getInstance().loadImage(textView.context, data.intimacyLevelBgUrl, object : ImageLoadingListener {
                    override fun onException(uriString: String?, view: View?, e: Exception?) = Unit
                    override fun onResourceReady(uriString: String?, view: View?, loadedImage: Bitmap?) {
                        if (loadedImage == null) return
                        textView.background = BitmapDrawable(textView.resources, loadedImage)
                    }
                })
            }
        }
    }

    /**
     * The entry shows only when canChangeVisible allows it. Visibility 2 shows the "visible to
     * all" label, and any other value shows the "visible to both" label.
     */
    private fun renderVisibility(data: UserProfileUserRelationCardBean) {
        binding?.visibilityText?.let {
            it.quickVisible(data.canChangeVisible())
            it.text = if (data.visibility == 2) com.zalnera.base.ext.getString(R.string.user_profile_relation_modify_all_visibility) else com.zalnera.base.ext.getString(R.string.user_profile_relation_modify_both_visibility)
        }
    }

    /**
     * The pendant entry is hidden for category 2, when intimacySwitch is off, or when there is no
     * pendant setting. The unlocked state picks the text color and the top icon, and isSetting
     * picks between the show and cancel labels.
     */
    private fun renderPendantEntry(data: UserProfileUserRelationCardBean) {
        val isRare = 2 == data.relationCategory
        binding?.homePendantText?.let {
            val pendantSetting = data.relationPendantSetting
            if (isRare || !data.intimacySwitch || pendantSetting == null) {
                it.quickVisible(false)
            } else {
                it.quickVisible(true)
                it.setTextColor(getColor(if (pendantSetting.isUnlocked) R.color.nb_black_50 else R.color.nb_black_30))
                val drawable = ContextCompat.getDrawable(it.context, if (pendantSetting.isUnlocked) R.drawable.user_profile_ic_relation_detail_home_pendant_enable else R.drawable.user_profile_ic_relation_detail_home_pendant_disable)
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds must
                // be set to its minimum size first or the icon would not appear.
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                it.setCompoundDrawables(null, drawable, null, null)
                it.text = com.zalnera.base.ext.getString(if (pendantSetting.isSetting) R.string.user_profile_relation_cancel_show_home_pendant else R.string.user_profile_relation_show_home_pendant)
            }
        }
    }

    /**
     * An empty remark hides the declaration text.
     */
    private fun renderRemark(data: UserProfileUserRelationCardBean) {
        binding?.declarationText?.run {
            quickVisible(data.remark.isNotEmpty())
            text = data.remark
        }
    }

    /**
     * Tapping the profile user's own avatar does nothing. Only other users' ids open their home
     * page.
     */
    private fun startUserHome(userId: Long) {
        if (user?.id == userId) return
        context?.let { context ->
            context.startActivity(UserProfileUserPlusHomeActivity.intentForTabJump(context, userId, "others", 3))
        }
    }

    /**
     * Only sends the request. The local visibility changes in the observer after the server
     * confirms, so a failure leaves the card as it was.
     */
    private fun toggleCardVisible() {
        relationCard?.let { data ->
            val visible = if (data.visibility != 2) 2 else 1
            mRelationViewModel.changeRelationCardVisible(data.id, visible, false)
        }
    }

    /**
     * Values above 10000 are shown in units of 10000 and truncated to two decimals. For example,
     * 12345 gives 1.2345, then 1.23, shown as "1.23w", and 20000 gives 2.00, stripped to "2w".
     * Exactly 10000 stays "10000". Dividing by 10000 always terminates, so the unscaled divide
     * cannot fail.
     */
    private fun formatIntimacyValue(intimacyValue: Long): String {
        return if (intimacyValue > 10000) {
            BigDecimal(intimacyValue).divide(BigDecimal(10000)).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "w"
        } else {
            intimacyValue.toString()
        }
    }

    /**
     * Falls back to id 0 and an empty remark if the card is missing. The callback receives the new
     * text, updates the bean and marks a refresh.
     */
    private fun onEditDeclarationClick() {
        UserProfileRelationEditDeclarationDialog.show(childFragmentManager, relationCard?.id ?: 0, relationCard?.remark ?: "") {
            // 更新成功后更新介绍
            relationCard?.let { data ->
                data.remark = it
                renderRemark(data)
            }
            refreshNeeded = true
        }
    }

    /**
     * A locked pendant only shows a toast with unLockLevelLimit. An unlocked one asks for
     * confirmation, with the target name highlighted, and sends 2 to cancel a current setting or 1
     * to turn it on. Nothing happens if the context is not a FragmentActivity or there is no
     * pendant setting.
     */
    private fun onHomePendantClick() {
        relationCard?.let { data ->
            data.relationPendantSetting?.let { pendantSetting ->
                val userName = relationCard?.targetUser?.name ?: ""
                val pendantUnlocked = pendantSetting.isUnlocked
                if (pendantUnlocked) {
                    val tipsContent = if (pendantSetting.isSetting) getString(R.string.user_profile_relation_dialog_cancel_show_home_pendant, userName)
                    else getString(R.string.user_profile_relation_dialog_show_home_pendant, userName)
                    (context as? FragmentActivity)?.let { activity ->
                        activity.showRichTextConfirmDialog("", tipsContent, arrayListOf<DialogRichTextSpanInfo>().apply {
                            add(DialogRichTextSpanInfo(userName, getColor(R.color.nb_primary)))
                        }, onConfirmClick = {
                            // 操作挂件展示
                            mViewModel.showUserRelationPendant(relationCard?.id ?: 0, if (pendantSetting.isSetting) 2 else 1)
                        })
                    }
                } else {
                    getString(R.string.user_profile_relation_dialog_not_enough_level_tip, pendantSetting.unLockLevelLimit).toastShort()
                }
            }
        }
    }

    /**
     * Offers a single option, labelled recover while the relation is releasing and release
     * otherwise. Picking it always leads to a second confirmation instead of acting directly.
     */
    private fun showMoreDialog() {
        relationCard?.let { data ->
            val textOperate = if (data.isReleasing()) PPResUtil.getString4(R.string.user_profile_relation_recover) else PPResUtil.getString4(R.string.user_profile_relation_release)
            val options = listOf(PPOperateBottomSheetItemBean(textOperate, 0, 2))
            PPOperateBottomSheetDialogFragment.show(childFragmentManager, options) {
                // 恢复/解除需要二次确认
                showOperateRelationConfirmDialog(data)
            }
        }
    }

    /**
     * Builds the title, content and button labels for either recover or release from isReleasing.
     * Confirming sends operateType 2 to recover or 1 to release, and the result comes back through
     * operateRelationResultLiveData.
     */
    private fun showOperateRelationConfirmDialog(data: UserProfileUserRelationCardBean) {
        // 恢复/解除
        val textOperate = if (data.isReleasing()) PPResUtil.getString4(R.string.user_profile_relation_recover) else PPResUtil.getString4(R.string.user_profile_relation_release)
        // 弹窗内容
        val dialogContent = if (data.isReleasing())
            PPResUtil.getString4(R.string.user_profile_relation_recover_ask_tips, data.targetUser?.name.orEmpty(), data.name)
        else {
            // The release text has a variant for when intimacySwitch is on. Both variants get the
            // target name, the relation name and relationDays.
            PPResUtil.getString4(
                if (data.intimacySwitch) R.string.user_profile_relation_release_ask_intimacy_tips
                else R.string.user_profile_relation_release_ask_tips,
                data.targetUser?.name.orEmpty(),
                data.name,
                data.relationDays
            ).let {
                // 有申请解除提示时追加在末尾
                val reportDialogContent = applyBreakTipsText
                // The break tips text is appended on a new line only for release and only when it
                // is non-empty. Recover content never includes it.
                if (reportDialogContent.isNotEmpty()) "$it\n$reportDialogContent"
                else it
            }
        }
        val dialogTitle =
            if (data.isReleasing())
                PPResUtil.getString4(R.string.user_profile_relation_recover_confirm_title)
            else
                PPResUtil.getString4(R.string.user_profile_relation_release_confirm_title)

        val dialogLeftTitle =
            if (data.isReleasing())
                PPResUtil.getString4(R.string.user_profile_relation_recover_cancel_title)
            else
                PPResUtil.getString4(R.string.user_profile_relation_release_cancel_title)
        val operateType = if (data.isReleasing()) 2 else 1 // 操作恢复/解除关系
        (context as? FragmentActivity)?.let {
            it.showRichTextConfirmDialog(
                title = textOperate,
                content = dialogContent,
                dialogSpanInfos = arrayListOf<DialogRichTextSpanInfo>().apply {
                    // The target name and the relation name are both highlighted in the primary
                    // color inside the content.
                    add(DialogRichTextSpanInfo(key = data.targetUser.name, textColor = getColor(R.color.nb_primary)))
                    add(DialogRichTextSpanInfo(key = data.name, textColor = getColor(R.color.nb_primary)))
                },
                confirmTitle = dialogTitle,
                cancelTitle = dialogLeftTitle,
                onConfirmClick = {
                    mRelationViewModel.operateRelation(data.id, operateType)
                }
            )
        }
    }

}
