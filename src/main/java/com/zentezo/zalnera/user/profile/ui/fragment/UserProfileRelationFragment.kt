/*
 * Shows one user's relation cards and sends actions on them either to UserRelationViewModel or to
 * H5 pages opened through ActionJumpUtils. newInstance puts the profile owner's id and a source
 * into the arguments, and onReadArguments reads them back and registers on EventBus.
 * onFirstVisible then makes the first list request. initData observes the list LiveData to draw
 * the cards, and it observes the results of the visibility, unbind/recover and sort operations,
 * asking for the list again after each success. Owner-only actions are gated by comparing userId
 * with the logged-in id, and match data that arrives before the view exists waits in
 * pendingMatchDegree.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.common.buriedPoint.UseBuriedPointServiceProvider
import com.zentezo.zalnera.user.databinding.UserProfileFragmentUserProfileRelationBinding
import com.zentezo.zalnera.user.profile.bean.UserMatchDegreeInfo
import com.zentezo.zalnera.user.profile.bean.UserProfileUserRelationCardBean
import com.zentezo.zalnera.user.profile.buriedPoint.UserBuriedReportUtil
import com.zentezo.zalnera.user.profile.buriedPoint.UserProfileCobuber
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserRelationViewModel
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity
import com.zentezo.zalnera.user.profile.ui.dialog.UserProfileRelationDetailDialog
import com.zentezo.zalnera.user.profile.ui.dialog.UserProfileVipRelationRecoverGuideDialog
import com.zentezo.zalnera.user.profile.ui.widget.UserProfileRelationListView
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.common.bean.CommonMenuPopupBean
import com.zalnera.common.events.UserNoteUpdateEvent
import com.zalnera.common.events.UserRelationRefreshEvent
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.widget.CommonDropdownMenuPopup
import com.zalnera.component.ui.dialog.bean.DialogRichTextSpanInfo
import com.zalnera.component.ui.dialog.showRichTextConfirmDialog
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 关系列表页
 */
class UserProfileRelationFragment : VmV2BaseFragment<UserRelationViewModel>() {


    companion object {

        //新建实例并设置参数
        @JvmStatic
        fun newInstance(userId: Long, source: String): UserProfileRelationFragment {
            MethodTracer.i(32795)
            val fragment = UserProfileRelationFragment()
            // Any arguments bundle already set is reused, so earlier keys survive. These two keys
            // must match the ones read in onReadArguments.
            val args = fragment.arguments ?: android.os.Bundle()
            args.putLong("user_profile_user_id", userId)
            args.putString("user_profile_source", source)
            fragment.arguments = args
            MethodTracer.o(32795)
            return fragment
        }
    }

    /**
     * The binding is made lazily from requireView, so first access without a view throws.
     * onDestroyView replaces this lazy so that the next view gets a fresh binding instead of the
     * destroyed one.
     */
    private var bindingLazy = lazy { UserProfileFragmentUserProfileRelationBinding.bind(this.requireView()) }
    private val binding: UserProfileFragmentUserProfileRelationBinding
        get() = bindingLazy.value
    private val layoutId: Int = R.layout.user_profile_fragment_user_profile_relation

    /**
     * ViewModelProvider(this) scopes the view model to the fragment, not to its view, so its
     * LiveData values outlive a view rebuild.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this).get(UserRelationViewModel::class.java)
    }
    protected val relationViewModel: UserRelationViewModel by viewModelLazy
    private var source = "other" // 当前页面的来源，默认为other

    // 页面所属用户的id
    private var userId = 0L

    //用户信息
    private var user: User? = null

    //是否允许更新备注
    private var canUpdateNote = false

    private var relationListCallback: (() -> Unit)? = null //关系列表加载成功的回调

    override fun getLayoutResId(): Int = layoutId

    override fun initView(view: View) {
        MethodTracer.i(32833)
        MethodTracer.o(32833)
    }

    /**
     * Hands the base class the same instance as relationViewModel, so both refer to one view
     * model.
     */
    override fun getViewModel(): BaseV2ViewModel {
        MethodTracer.i(32871)
        val model = relationViewModel
        MethodTracer.o(32871)
        return model
    }

    /**
     * This is null while the fragment is detached or has no view, and also while the LiveData
     * holds no value. resolveUserProfileRelationRecoverAction treats null as no action.
     */
    val vipRestoreRelationFlag: Boolean?
        get() {
            MethodTracer.i(32846)
            val value = if (isAdded && isViewAttached()) {
                relationViewModel.vipRestoreRelationFlagLiveData.value
            } else {
                null
            }
            MethodTracer.o(32846)
            return value
        }

    /**
     * Connects the card list's callbacks to this fragment. Avatar taps open profiles, card taps go
     * through handleCardClick, reorders go to the view model, and the entrance, rank and rule taps
     * open pages.
     */
    override fun initWidgets() {
        MethodTracer.i(32835)
        super.initWidgets()
        binding.relationPanelView.setOnOperateListener(object : UserProfileRelationListView.OnOperationListener {
            override fun onAvatarClick(id: Long) {
                MethodTracer.i(32799)
                // A tap on the profile owner's own avatar is ignored. Any other id is tracked and
                // then opens that user's home with source "others" and the tab value 3.
                if (id == this@UserProfileRelationFragment.userId) {
                    MethodTracer.o(32799)
                    return
                }
                UserProfileCobuber.trackElementClick("关系卡片头像", this@UserProfileRelationFragment.userId, id)
                context?.startActivity(UserProfileUserPlusHomeActivity.intentForTabJump(context, id, "others", 3))
                MethodTracer.o(32799)
            }

            override fun onCardClick(card: UserProfileUserRelationCardBean) {
                MethodTracer.i(32800)
                handleCardClick(card)
                MethodTracer.o(32800)
            }

            override fun onCardsDragSort(cards: List<UserProfileUserRelationCardBean>) {
                MethodTracer.i(32798)
                // Sends the ids as one comma-joined string in the new order. For example, cards
                // with ids 5, 2 and 9 give "5,2,9", and an empty list sends an empty string.
                val ids = if (cards.isEmpty()) "" else cards.joinToString(",") { it.id.toString() }
                relationViewModel.sortUserRelationCard(ids)
                MethodTracer.o(32798)
            }

            override fun onEntranceClick(hasRelationWithMe: Boolean, isCouple: Boolean) {
                MethodTracer.i(32801)
                // The click is reported before the branch, whichever page then opens.
                UserBuriedReportUtil.reportRelationEntryClick(false, isSelfProfile(), hasRelationWithMe)
                // On another user's profile, or when a relation with the viewer exists, this opens
                // the relation page aimed at the profile owner. The general bind page opens only
                // on one's own profile when no such relation exists.
                if (hasRelationWithMe || !isSelfProfile()) {
                    openSpecifyUserRelationH5(userId, isCouple)
                } else {
                    openBindRelationH5(isCouple)
                }
                MethodTracer.o(32801)
            }

            override fun onRankClick(type: Int) {
                MethodTracer.i(32803)
                this@UserProfileRelationFragment.onRankClick(type)
                MethodTracer.o(32803)
            }

            override fun onRuleIconClick(type: Int) {
                MethodTracer.i(32802)
                openRelationRuleH5()
                MethodTracer.o(32802)
            }
        })
        MethodTracer.o(32835)
    }

    /**
     * 切换卡片显示/隐藏
     * @param connectId 绑定关系id
     * @param visibilityType 显示类型
     * @param isDearStar 是否是爱豆星耀时产生的视角
     */
    internal fun changeCardVisible(connectId: Long, visibilityType: Int, isDearStar: Boolean) {
        MethodTracer.i(32859)
        relationViewModel.changeRelationCardVisible(connectId, visibilityType, isDearStar)
        MethodTracer.o(32859)
    }

    override fun initData() {
        MethodTracer.i(32850)
        // The user and intimacySwitch are read each time the list is drawn, so a user set later
        // appears only on the next list update. The optional callback runs after every update.
        relationViewModel.userRelationLiveData.observe(this@UserProfileRelationFragment) { list ->
            binding.relationPanelView.setRelationData(list, user, relationViewModel.intimacySwitch)
            relationListCallback?.invoke()
        }
        // Each of these three results asks for the list again only when the result is true. A
        // false result leaves the shown list as it was.
        relationViewModel.changeRelationCardVisibleResultLiveData.observe(this@UserProfileRelationFragment) {
            if (it) requestRelationList()
        }
        relationViewModel.operateRelationResultLiveData.observe(this@UserProfileRelationFragment) {
            if (it) requestRelationList()
        }
        relationViewModel.sortRelationCardsResultLiveData.observe(this@UserProfileRelationFragment) {
            // The order adjustment is reported on every result, whether it succeeded or failed.
            UserBuriedReportUtil.reportRelationOrderAdjust()
            if (it) requestRelationList()
        }
        MethodTracer.o(32850)
    }

    /**
     * 处理卡片点击事件
     */
    private fun handleCardClick(data: UserProfileUserRelationCardBean) {
        MethodTracer.i(32851)
        // Cards on someone else's profile do not react to taps, and no report is sent for them.
        if (!isSelfProfile()) {
            MethodTracer.o(32851)
            return
        }
        UserBuriedReportUtil.reportRelationCardClick(data.id)
        // A card in the releasing state goes straight to the recover confirmation. Any other card
        // opens the details dialog.
        if (data.isReleasing()) {
            showOperateRelationConfirmDialog(data)
        } else {
            showUserProfileRelationDetailDialog(data)
        }
        MethodTracer.o(32851)
    }

    /**
     * True only when the page's owner is the logged-in user. Before the arguments are read, userId
     * is still 0.
     */
    private fun isSelfProfile(): Boolean {
        MethodTracer.i(32849)
        val result = userId == LoginUserInfoUtil.getUserId()
        MethodTracer.o(32849)
        return result
    }

    /**
     * Needs both a view and attachment. Callers use this check to avoid touching binding, which
     * would throw through requireView when there is no view.
     */
    private fun isViewAttached(): Boolean {
        MethodTracer.i(32869)
        val result = this.view.isNotNull() && this.isAdded
        MethodTracer.o(32869)
        return result
    }

    //打开添加关系h5
    private fun openBindRelationH5(isCouple: Boolean) {
        MethodTracer.i(32853)
        // context is null after detaching, and then no page opens.
        context?.let {
            val params = HashMap<String, Any>()
            // inviteType is 1L for couple relations and 0L otherwise.
            params["inviteType"] = if (isCouple) 1L else 0L
            // Falls back to an empty link when the view model has not supplied one yet.
            val bindRelationH5Link = relationViewModel.bindRelationH5LinkLiveData.value ?: ""
            ActionJumpUtils.openActionWithParams(it, bindRelationH5Link, params)
        }
        MethodTracer.o(32853)
    }

    //打开修改备注h5
    internal fun openChangeRemarkH5(connectId: Long) {
        MethodTracer.i(32852)
        context?.let {
            val params = HashMap<String, Any>()
            // The page gets only the connection id of the card whose remark is being changed.
            params["connectId"] = connectId
            val changeRemarkH5Link = relationViewModel.changeRemarkH5LinkLiveData.value ?: ""
            ActionJumpUtils.openActionWithParams(it, changeRemarkH5Link, params)
        }
        MethodTracer.o(32852)
    }

    //指定用户关系 发起添加关系
    internal fun openSpecifyUserRelationH5(targetId: Long, isCouple: Boolean) {
        MethodTracer.i(32854)
        context?.let {
            val params = HashMap<String, Any>()
            params["targetId"] = targetId
            // Uses the same couple encoding as openBindRelationH5, plus the user the relation is
            // aimed at.
            params["inviteType"] = if (isCouple) 1L else 0L
            val specifyUserBindRelationH5Link = relationViewModel.specifyUserBindRelationH5LinkLiveData.value ?: ""
            ActionJumpUtils.openActionWithParams(it, specifyUserBindRelationH5Link, params)
        }
        MethodTracer.o(32854)
    }

    //打开关系规则
    private fun openRelationRuleH5() {
        MethodTracer.i(32842)
        if (!isViewAttached()) {
            MethodTracer.o(32842)
            return
        }

        context?.let {
            // Takes the same rules link that the dropdown menu's entry 3 uses.
            val relationH5Link = relationViewModel.relationH5LinkLiveData.value ?: ""
            ActionJumpUtils.openActionWithParams(it, relationH5Link)
        }
        MethodTracer.o(32842)
    }

    //展示关系详情弹窗
    private fun showUserProfileRelationDetailDialog(data: UserProfileUserRelationCardBean) {
        // The card and the user are passed as JSON strings, so the dialog gets serialized forms
        // rather than these objects. user can still be null here if setUser was never called.
        UserProfileRelationDetailDialog.show(childFragmentManager, LtGsonUtil.toJson3(data), LtGsonUtil.toJson3(user),
            relationViewModel.intimacyWeekRankAction, relationViewModel.specifyUserBindRelationH5LinkLiveData.value ?: "", relationViewModel.applyBreakTipsText)
    }

    //解除/恢复关系
    private fun operateRelation(connectId: Long, operateType: Int) {
        // operateType is 1 to release and 2 to recover, as chosen in
        // showOperateRelationConfirmDialog.
        MethodTracer.i(32857)
        relationViewModel.operateRelation(connectId, operateType)
        MethodTracer.o(32857)
    }

    private fun requestRelationList() {
        MethodTracer.i(32843)
        // Skipped while userId is 0 or negative, for example before the arguments are read or when
        // the id key was missing.
        if (userId > 0) {
            relationViewModel.requestUserRelationList(userId)
        }
        MethodTracer.o(32843)
    }

    //展示解除/恢复关系的确认弹窗
    internal fun showOperateRelationConfirmDialog(data: UserProfileUserRelationCardBean) {
        MethodTracer.i(32858)
        val title: String
        // Every piece of text here branches on isReleasing. A releasing card gets recover wording
        // and type 2, and any other card gets release wording and type 1.
        if (data.isReleasing()) {
            title = PPResUtil.getString4(R.string.user_profile_relation_recover)
        } else {
            title = PPResUtil.getString4(R.string.user_profile_relation_release)
        }
        val type = if (data.isReleasing()) 2 else 1
        val content: String
        if (data.isReleasing()) {
            // A missing target name becomes an empty string. The recover prompt is filled with the
            // target's name and the relation name.
            content = PPResUtil.getString4(R.string.user_profile_relation_recover_ask_tips, data.targetUser.name ?: "", data.name)
        } else {
            // With intimacy on, the release prompt uses a separate template. Both templates get
            // the target's name, the relation name and relationDays, in that order.
            val tips = if (data.intimacySwitch) R.string.user_profile_relation_release_ask_intimacy_tips else R.string.user_profile_relation_release_ask_tips
            content = PPResUtil.getString4(
                tips, data.targetUser.name ?: "", data.name, data.relationDays
            )
        }
        val positive = if (data.isReleasing()) {
            PPResUtil.getString4(R.string.user_profile_relation_recover_confirm_title)
        } else {
            PPResUtil.getString4(R.string.user_profile_relation_release_confirm_title)
        }
        val negative = if (data.isReleasing()) {
            PPResUtil.getString4(R.string.user_profile_relation_recover_cancel_title)
        } else {
            PPResUtil.getString4(R.string.user_profile_relation_release_cancel_title)
        }

        // requireActivity throws if the fragment is detached. The target's name and the relation
        // name are passed as rich-text spans for content, and operateRelation runs only when the
        // user confirms.
        requireActivity().showRichTextConfirmDialog(
            title,
            content,
            arrayListOf(
                DialogRichTextSpanInfo(data.targetUser.name),
                DialogRichTextSpanInfo(data.name)
            ),
            positive,
            negative,
            onConfirmClick = {
                operateRelation(data.id, type)
            }
        )
        MethodTracer.o(32858)
    }

    //点击关系恢复
    fun onRecoverClick() {
        MethodTracer.i(32837)
        if (!isViewAttached()) {
            MethodTracer.o(32837)
            return
        }
        // The entry click is reported before the owner check, so a click by a non-owner is counted
        // as well.
        UseBuriedPointServiceProvider.get().userProfileServiceImpl.clickRestoreRelationEntry()
        // Only the owner gets an action. A true flag opens the recover list, false shows the VIP
        // guide, and null, meaning no value yet or detached, does nothing.
        when (resolveUserProfileRelationRecoverAction(isSelfProfile(), vipRestoreRelationFlag)) {
            UserProfileRelationRecoverAction.OPEN_RECOVER_LIST -> showRelationRecoverList()
            UserProfileRelationRecoverAction.SHOW_VIP_GUIDE -> showVipRecoverGuide()
            else -> Unit
        }
        MethodTracer.o(32837)
    }

    //打开可恢复的关系列表弹框
    private fun showRelationRecoverList() {
        MethodTracer.i(32838)
        // When the recover list closes, the panel scrolls back to the first item and the list is
        // loaded again, so recovered relations show up.
        UserRelationRecoverListFragment.show(childFragmentManager, relationViewModel.intimacySwitch).setOnDismissCallback {
            binding.relationPanelView.scrollToPosition(0)
            requestRelationList()
        }
        MethodTracer.o(32838)
    }

    //展示恢复关系会员引导弹窗
    private fun showVipRecoverGuide() {
        MethodTracer.i(32839)
        UserProfileVipRelationRecoverGuideDialog.show(childFragmentManager, relationViewModel.mVipRestoreNoPermissionPopText, relationViewModel.mVipPrivilegeAction)
        MethodTracer.o(32839)
    }

    //点击 打开亲密周排行
    fun onRankClick(type: Int) {
        MethodTracer.i(32840)
        // Only type 3 opens the intimacy weekly rank. Every other type is ignored.
        if (3 == type) {
            context?.let {
                ActionJumpUtils.openActionWithParams(it, relationViewModel.intimacyWeekRankAction)
            }
        }
        MethodTracer.o(32840)
    }

    //点击展开更多菜单
    fun showMoreMenu(view: View, onShowListener: (isShowing: Boolean) -> Unit) {
        MethodTracer.i(32836)
        if (!isViewAttached()) {
            MethodTracer.o(32836)
            return
        }
        context?.let { ctx ->
            // 菜单类型：1 关系包裹，2 恢复关系，3 关系规则
            val menus = arrayListOf<CommonMenuPopupBean>()
            // Owners see the parcel and recover entries, then the rule entry. Others see only the
            // rule entry, and each shown entry reports its exposure before the menu opens.
            if (isSelfProfile()) {
                UseBuriedPointServiceProvider.get().userProfileServiceImpl.exposeRelationPropEntry()
                UseBuriedPointServiceProvider.get().userProfileServiceImpl.exposeRestoreRelationEntry()
                menus.add(CommonMenuPopupBean(R.string.user_profile_relation_more_relation_parcel.getString(), 1))
                menus.add(CommonMenuPopupBean(R.string.user_profile_relation_more_recover_relation.getString(), 2))
            }
            UseBuriedPointServiceProvider.get().userProfileServiceImpl.exposeRuleEntry()
            menus.add(CommonMenuPopupBean(R.string.user_profile_relation_more_relation_rule.getString(), 3))
            // The x offset is converted with ViewUtils.dpToPx and the y offset with the dp
            // extension. onShowListener gets the popup's showing state.
            CommonDropdownMenuPopup.show(ctx, view, menus, config = CommonDropdownMenuPopup.Config(
                xOffset = ViewUtils.dpToPx(8f),
                yOffset = 4.dp),
                onShowListener = onShowListener
            ) { _, item ->
                when (item.type) {
                    1 -> {
                        // Nothing opens when the view model has no parcel action.
                        relationViewModel.mUserRelationPgkAction?.let {
                            ActionJumpUtils.openActionWithParams(ctx, it)
                        }
                    }

                    2 -> {
                        // Goes through onRecoverClick, so the same attachment, owner and flag
                        // checks apply here too.
                        onRecoverClick()
                    }

                    3 -> {
                        // Falls back to an empty link, the same way openRelationRuleH5 does.
                        val relationH5Link = relationViewModel.relationH5LinkLiveData.value ?: ""
                        ActionJumpUtils.openActionWithParams(ctx, relationH5Link)
                    }

                }
            }
        }
        MethodTracer.o(32836)

    }

    override fun setupContent() {

    }

    //视图未就绪时暂存的匹配度信息
    private var pendingMatchDegree: UserMatchDegreeInfo? = null

    /**
     * Registers on EventBus here and unregisters in onDestroyView, so the two calls must stay
     * paired.
     */
    override fun onReadArguments(savedInstanceState: Bundle?) {
        MethodTracer.i(32832)
        super.onReadArguments(savedInstanceState)
        EventBus.getDefault().register(this)
        arguments?.let {
            // getLong returns 0 when the key is missing, and requestRelationList then makes no
            // request.
            userId = it.getLong("user_profile_user_id")
        }
        arguments?.let {
            it.getString("user_profile_source")?.let { source ->
                this.source = source
            }
        }
        // Applies match data that arrived before the view. If the view is still not attached,
        // setMatchDegree simply keeps it pending again.
        pendingMatchDegree?.let { setMatchDegree(it) }
        MethodTracer.o(32832)
    }


    override fun onFirstVisible() {
        MethodTracer.i(32834)
        super.onFirstVisible()
        // The list is first loaded only when the page first becomes visible, not when it is
        // created.
        requestRelationList()
        MethodTracer.o(32834)
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        MethodTracer.i(32864)
        super.onVisibilityChanged(isVisibleToUser)
        // canUpdateNote starts as false and is set only by the callback in updateListUserNote. The
        // note-update event reaches that callback without this gate.
        if (canUpdateNote && isAdded) {
            updateListUserNote(isVisibleToUser)
        }
        MethodTracer.o(32864)
    }

    override fun onDestroyView() {
        MethodTracer.i(32865)
        // Closes any open dropdown before the view goes. It then swaps in a new binding lazy,
        // because the old one holds the destroyed view.
        CommonDropdownMenuPopup.dismiss()
        super.onDestroyView()
        bindingLazy = lazy { UserProfileFragmentUserProfileRelationBinding.bind(this.requireView()) }

        EventBus.getDefault().unregister(this)
        MethodTracer.o(32865)
    }

    // 页面恢复时更新列表中的用户备注
    override fun onResume() {
        MethodTracer.i(32863)
        super.onResume()
        if (canUpdateNote && isAdded) {
            // On resume the list is treated as visible, so true is passed whatever the current
            // visibility is.
            updateListUserNote(true)
        }
        MethodTracer.o(32863)
    }

    // 事件订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserNoteUpdateEvent(event: UserNoteUpdateEvent) {
        MethodTracer.i(32867)
        // Unlike resume and visibility changes, this ignores canUpdateNote and passes the current
        // visibility. This is how note updates get turned on the first time.
        updateListUserNote(this.isVisibleToUser)
        MethodTracer.o(32867)
    }

    // 事件订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRelationUpdateEvent(event: UserRelationRefreshEvent) {
        MethodTracer.i(32866)
        // Any relation refresh event loads the list again, still subject to the userId check.
        requestRelationList()
        MethodTracer.o(32866)
    }

    fun setUser(user: User) {
        MethodTracer.i(32845)
        // The user is only stored here. It is read on the next list draw and when the details
        // dialog opens.
        this.user = user
        MethodTracer.o(32845)
    }

    fun setMatchDegree(matchDegree: UserMatchDegreeInfo?) {
        MethodTracer.i(32844)
        // Without a view, the info is kept for onReadArguments. With a view, null fields fall back
        // to an empty portrait, a degree of 0 and no tips, and a null matchDegree does nothing.
        if (isViewAttached()) {
            matchDegree?.let {
                binding.relationPanelView.setPersonalTagHeader(it.portrait ?: "", it.matcherDegree ?: 0, it.tips ?: emptyList())
            }
        } else {
            pendingMatchDegree = matchDegree
        }
        MethodTracer.o(32844)
    }

    fun setLocateConnectId(connectId: Long) {
        MethodTracer.i(32841)
        // Uses binding directly, so calling this when there is no view throws through requireView.
        binding.relationPanelView.setLocateConnectId(connectId)
        MethodTracer.o(32841)
    }

    /**
     * 更新关系列表中的用户备注
     * @param canUpdate 是否可更新
     */
    private fun updateListUserNote(canUpdate: Boolean) {
        MethodTracer.i(32868)
        if (!isViewAttached()) {
            MethodTracer.o(32868)
            return
        }
        // The callback's answer decides whether later resume and visibility changes refresh the
        // notes.
        UserNoteManager.refreshNoteItems(binding.relationPanelView, canUpdate, "动态关系") { canUpdateNote ->
            this.canUpdateNote = canUpdateNote
        }
        MethodTracer.o(32868)
    }

    fun setRelationListCallback(relationListCallBack: (() -> Unit)?) {
        // Replaces any earlier callback, and passing null removes it.
        this.relationListCallback = relationListCallBack
    }

    fun isIntimacySwitchOn(): Boolean {
        MethodTracer.i(32847)
        val intimacySwitch = relationViewModel.intimacySwitch
        MethodTracer.o(32847)
        return intimacySwitch
    }


}

/**
 * A pure decision. A non-owner always gets NONE. For the owner, true gives OPEN_RECOVER_LIST,
 * false gives SHOW_VIP_GUIDE and null gives NONE. For example, (true, null) gives NONE, and (true,
 * false) gives SHOW_VIP_GUIDE.
 */
internal fun resolveUserProfileRelationRecoverAction(
    isMyself: Boolean,
    vipRestoreRelationFlag: Boolean?,
): UserProfileRelationRecoverAction {
    MethodTracer.i(32886)
    val action = when {
        !isMyself -> UserProfileRelationRecoverAction.NONE
        vipRestoreRelationFlag == true -> UserProfileRelationRecoverAction.OPEN_RECOVER_LIST
        vipRestoreRelationFlag == false -> UserProfileRelationRecoverAction.SHOW_VIP_GUIDE
        else -> UserProfileRelationRecoverAction.NONE
    }
    MethodTracer.o(32886)
    return action
}
