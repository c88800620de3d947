/*
 * Shows a player's skill cards and level badge on a profile, and turns skill taps into either an
 * order dialog or an ability-authentication page. A host first calls setSource to set the source
 * and the profile userId, then calls requestUserSkillList. The view model's skill list is only
 * forwarded to the observer given through setOnDataObserver. Cards are drawn only when setData is
 * called with a list. Submitting from the order dialog goes to the view model. The order-result
 * LiveData then either closes the dialog and opens a private chat, or tells the dialog the submit
 * failed. userId is read by rendering, the order dialog, say-hi, tracking and chat, so setSource
 * must come before these.
 */
package com.zentezo.zalnera.player.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.view.View
import android.widget.ImageView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.mvvm.viewmodel.PlayerSkillViewModel
import com.zentezo.zalnera.player.ui.adapter.UserSkillListAdapter
import com.zentezo.zalnera.player.ui.dialog.EditUserSkillDialog
import com.zentezo.zalnera.player.ui.dialog.SubmitUserSkillOrderlDialog
import com.zentezo.zalnera.player.ui.widget.SkillCardTitleInfoView
import com.zalnera.common.events.SkillOrderSubmittedEvent
import com.zalnera.common.manager.PlayerSayHiManager
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.zalnera.common.views.ClipFrameLayout
import com.dorvinia.cylavik.common.base.services.module.ActionDispatcher
import com.dorvinia.cylavik.common.base.services.module.ModuleServices
import com.dorvinia.cylavik.common.base.utils.ListUtils
import com.dorvinia.cylavik.common.player.IUserSKillFragment
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import org.greenrobot.eventbus.EventBus

class UserSkillFragment : VmBaseFragment<PlayerSkillViewModel>(), IUserSKillFragment {

    companion object {
        fun createFragment(): UserSkillFragment {
            MethodTracer.i(25334)
            val fragment = UserSkillFragment()
            MethodTracer.o(25334)
            return fragment
        }
    }

    /**
     * Stays 0 until setSource runs. Each tap compares it with the session uid to choose between
     * ordering and authentication.
     */
    private var userId: Long = 0

    private var editDialog: EditUserSkillDialog? = null
    private var submitDialog: SubmitUserSkillOrderlDialog? = null

    /**
     * Flips to true on the first order dialog, so the say-hi call fires at most once per fragment
     * instance however many skills are tapped.
     */
    private var isSayHi = false

    private var mLevelInfo: ZalneRaBusiness.structPPPlayerLevelInfo? = null

    private var mUserSkillListAdapter: UserSkillListAdapter? = null
    private var mDataListener: ((List<ZalneRaBusiness.userSkill>) -> Unit)? = null

    /**
     * Lets postSkillExposure report at most once, and only after the skill card has been visible.
     */
    private var firstShow = true

    private var source = ""

    override fun bindViewModel(): Class<PlayerSkillViewModel> = PlayerSkillViewModel::class.java

    override fun isAddedState(): Boolean {
        MethodTracer.i(63112)
        val added = isAdded
        MethodTracer.o(63112)
        return added
    }

    /**
     * An empty list hides the card instead of rendering it. Before the view exists, getView() is
     * null and neither branch changes anything.
     */
    override fun setData(data: List<ZalneRaBusiness.userSkill>, mUserGender: Int, needEdit: Boolean) {
        MethodTracer.i(63106)
        if (!ListUtils.isEmpty(data)) {
            val skillCardTitleInfoView: SkillCardTitleInfoView? = getView()?.findViewById(R.id.userSkillList)
            skillCardTitleInfoView?.visibility = View.VISIBLE

            handleUserSkill(mUserGender, data, needEdit)
        } else {
            val skillCardTitleInfoView: SkillCardTitleInfoView? = getView()?.findViewById(R.id.userSkillList)
            skillCardTitleInfoView?.visibility = View.GONE
        }
        MethodTracer.o(63106)
    }

    override fun setOnDataObserver(observer: ((List<ZalneRaBusiness.userSkill>) -> Unit)?) {
        this.mDataListener = observer
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_skill
    }

    private fun handleUserSkill(gender: Int, list: List<ZalneRaBusiness.userSkill>, needEdit: Boolean) {
        MethodTracer.i(63113)
        val skillCardTitleInfoView: SkillCardTitleInfoView? = view?.findViewById(R.id.userSkillList)
        skillCardTitleInfoView?.renderSkillList(
            context,
            userId,
            gender,
            list,
            needEdit
        ) { view ->
            val skill = view.tag as ZalneRaBusiness.userSkill
            // Each card's tag holds its skill, and its position in list picks the preselected
            // skill in the dialog. For example, tapping the third card passes index 2.
            val currentIndex = list.indexOf(skill)
            activity?.let { activity ->
                val userId = userId
                val sessionHelper = SessionManager.getSessionHelper()
                // The order path runs only for someone else's profile with editing off. Your own
                // profile or edit mode opens the auth page with the skill name instead.
                if (userId != sessionHelper?.getSessionUid() && !needEdit) {
                    /** 用户点击其他人的技能时弹出下单框 */
                    submitDialog = SubmitUserSkillOrderlDialog(activity, list, gender, currentIndex, false) { skillId, orderCount, coin ->
                        submitSkillOrder(skillId, orderCount, coin)
                    }
                    submitDialog?.show()
                    // 用户是否打过招呼
                    if (!isSayHi) {
                        isSayHi = true
                        PlayerSayHiManager.get().saySayHi(userId, PlayerSayHiManager.SRC_USER_SKILL_LIST)
                    }
                } else {
                    // 能力认证
                    ActionDispatcher.hostModule?.toPlayerAuthPage(context, skill.name)
                }
                // Runs after either branch, so every tap made while attached to an activity is
                // tracked with the same button label.
                com.dorvinia.cylavik.commonbusiness.base.utils.EventTracker.trackSkillClick(this@UserSkillFragment.userId, "skill_button")
            }
        }

        MethodTracer.o(63113)
    }

    override fun onBindLiveData() {
        MethodTracer.i(63110)
        super.onBindLiveData()
        getViewModel()?.getUserSkillListLiveData()?.observe(this) {
            mDataListener?.invoke(it)
        }

        // A nonzero orderId counts as success. On success it broadcasts the event, closes the
        // dialog, opens chat with userId and tracks with source. An orderId of 0 keeps the dialog
        // open through onSubmitFailed.
        getViewModel()?.getOrderSubmitResultLiveData()?.observe(this) { result ->
            if (result.orderId != 0L) {
                EventBus.getDefault().post(SkillOrderSubmittedEvent())
                submitDialog?.dismiss()
                ModuleServices.socialModule?.startPrivateChatActivity(context, userId, 0)
                com.dorvinia.cylavik.commonbusiness.base.utils.EventTracker.trackSkillOrderSubmitted(
                    userId,
                    result.orderId,
                    source,
                    "skill_button",
                    result.skillId
                )
            } else {
                submitDialog?.onSubmitFailed()
            }
        }
        MethodTracer.o(63110)
    }

    /** 提交技能订单 */
    private fun submitSkillOrder(skillId: Long, orderCount: Int, coin: Long) {
        MethodTracer.i(63125)
        // The outcome is delivered through getOrderSubmitResultLiveData, which onBindLiveData
        // observes, not through this empty callback.
        getViewModel()?.requestSubmitUserSkillOrder(skillId, orderCount, coin) {}
        MethodTracer.o(63125)
    }

    override fun requestUserSkillList(userId: Long) {
        MethodTracer.i(63115)
        getViewModel()?.requestUserSkillList(userId)
        MethodTracer.o(63115)
    }

    override fun setSource(source: String, userId: Long) {
        MethodTracer.i(63116)
        this.source = source
        this.userId = userId
        MethodTracer.o(63116)
    }

    override fun postSkillExposure() {
        MethodTracer.i(63118)
        // The view and card must exist first. If the card is hidden because the list is empty,
        // firstShow stays true, so a later call can still report the exposure.
        if (firstShow
            && (view?.findViewById<View>(R.id.userSkillList)) != null) {

            if ((view?.findViewById<SkillCardTitleInfoView>(R.id.userSkillList)?.visibility == View.VISIBLE)) {
                firstShow = false
                com.dorvinia.cylavik.commonbusiness.base.utils.EventTracker.trackSkillExposure(userId)
            }
        }
        MethodTracer.o(63118)
    }

    override fun onDestroyView() {
        MethodTracer.i(63105)
        super.onDestroyView()
        MethodTracer.o(63105)
    }

    override fun setData(data: ZalneRaBusiness.structPPPlayerLevelInfo, orderCount: Int, days: Int, callback: () -> Unit) {
        MethodTracer.i(63108)
        // Stored only. Nothing else in this class reads it back.
        mLevelInfo = data

        // The badge shows only when both the level icon and the short level-name picture are
        // present. Only then is the picture loaded and a tap wired to callback.
        val flCertification = view?.findViewById<View>(R.id.fl_certification)!!
        flCertification.visibility =
            if (data.hasLevelIcon() && data.hasShortLevelNamePic()) View.VISIBLE else View.GONE

        if (data.hasLevelIcon() && data.hasShortLevelNamePic()) {
            LZImageLoader.getInstance().displayImage(data.shortLevelNamePic, view?.findViewById<ImageView>(R.id.levelNamePic))
            view?.findViewById<ClipFrameLayout>(R.id.fl_certification)!!.setOnClickListener {
                callback.invoke()
            }
        }
        MethodTracer.o(63108)
    }
}
