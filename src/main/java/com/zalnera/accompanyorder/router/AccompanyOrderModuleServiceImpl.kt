/*
 * Implements the module service interface that other modules call to reach accompany-order
 * features. Most methods forward their arguments. They open AccompanyServiceEvaluateActivity,
 * build card, profile and online views or fragments, and hand push data and the history-order
 * action to AccompanyOrderManager. They also pass voice-call events to AccompanyOrderCobubUtils
 * and read or update the evaluated-anchor list through AccompanyOrderSpUtils. The two
 * fragment-showing methods look up a host through ActivityTaskManager and do nothing when it is
 * not a FragmentActivity. Two booleans on the instance start false and change only through their
 * setters.
 */
package com.zalnera.accompanyorder.router

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.accompanyorder.manager.AccompanyOrderManager
import com.zalnera.accompanyorder.ui.activity.AccompanyServiceEvaluateActivity
import com.zalnera.accompanyorder.ui.fragment.AccompanyGameAnchorsFragment
import com.zalnera.accompanyorder.ui.fragment.AccompanyOrderPlaceFragment
import com.zalnera.accompanyorder.ui.fragment.HomeAccompanyOnlineFragment
import com.zalnera.accompanyorder.ui.widget.AccompanyOrderServiceCardView
import com.zalnera.accompanyorder.ui.widget.AccompanyOrderUserProfileUserSkillView
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.accompanyorder.utils.AccompanyOrderSpUtils
import com.dorvinia.cylavik.common.base.router.provider.accomanyorder.IAccompanyOrderModuleService
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.common.player.IAccompanyServiceCardView

class AccompanyOrderModuleServiceImpl : IAccompanyOrderModuleService {

    /**
     * The arguments are passed in the same order to AccompanyServiceEvaluateActivity.start, with
     * no checks on the ids or startTime here.
     */
    override fun startAccompanyServiceEvaluateActivity(
        context: Context,
        orderId: Long,
        userId: Long,
        serviceName: String,
        startTime: Long
    ) {
        MethodTracer.i(41338)
        AccompanyServiceEvaluateActivity.start(
            context, orderId, userId,serviceName, startTime

        )
        MethodTracer.o(41338)
    }

    /**
     * A new card view is built on every call; no instance is kept or reused.
     */
    override fun getAccompanyServiceCardView(context: Context): IAccompanyServiceCardView {
        MethodTracer.i(41337)
        val accompanyOrderServiceCardView = AccompanyOrderServiceCardView(context)

        MethodTracer.o(41337)
        return accompanyOrderServiceCardView
    }

    override fun getHomeAccompanyOnlineFragment(): Fragment {
        MethodTracer.i(41335)
        val fragment = HomeAccompanyOnlineFragment.newInstance()
        MethodTracer.o(41335)
        return fragment
    }

    /**
     * A null skillId becomes -1 and a null fromSource becomes an empty string before newInstance.
     * For example, (7, null, null) creates the fragment with njId 7 and skillId -1.
     */
    override fun showAccompanyOrderPlaceFragment(njId: Long, skillId: Long?, fromSource: String?) {
        MethodTracer.i(41336)
        val activity = ActivityTaskManager.instance.getCurrentActivity()
        // If there is no current activity, or it is not a FragmentActivity, the method returns
        // without showing anything.
        if(activity != null && activity is FragmentActivity){
            val fragment = AccompanyOrderPlaceFragment.newInstance(njId, skillId?:-1L, fromSource?:"")
            // The fragment manager registers the dialog under the tag orderPlaceFragment.
            fragment.show(activity.supportFragmentManager, "orderPlaceFragment")
        }
        MethodTracer.o(41336)
    }

    override fun handleAccompanyOrderPushData(accompanyOrder: ZalneRaBusiness.structPPAccompanyOrderPush) {
        MethodTracer.i(41339)
        AccompanyOrderManager.handleAccompanyOrderPushData(accompanyOrder)
        MethodTracer.o(41339)
    }

    override fun getAccompanyOderUserProfileUserSkillView(
        context: Context,
        userId: Long
    ): View {
        MethodTracer.i(41340)
        // userId is set after the view is constructed, so the view has the id only once this
        // assignment has run.
        var view = AccompanyOrderUserProfileUserSkillView(context)
        view.userId = userId
        MethodTracer.o(41340)
        return view
    }

    override fun setHistoryOrderAction(action: String) {
        MethodTracer.i(41341)
        AccompanyOrderManager.action = action
        MethodTracer.o(41341)
    }

    override fun getHistoryOrderAction(): String {
        MethodTracer.i(41342)
        MethodTracer.o(41342)
        // A null action is read back as an empty string, so callers never receive null.
        return AccompanyOrderManager.action ?: ""
    }

    /**
     * This flag belongs to the service instance and is not stored anywhere else; it reads false
     * until setAccompanyOnlineFragmentResume is called.
     */
    private var accompanyOnlineFragmentResume: Boolean = false
    override fun isAccompanyOnlineFragmentResume(): Boolean {

        return accompanyOnlineFragmentResume
    }

    override fun setAccompanyOnlineFragmentResume(resume: Boolean) {
        accompanyOnlineFragmentResume = resume

    }

    /**
     * This flag also starts false and changes only through setAccompanyOnlineCustomFragmentShow.
     */
    private var accompanyOnlineCustomFragmentShow: Boolean = false
    override fun isAccompanyOnlineCustomFragmentShow(): Boolean {

        return accompanyOnlineCustomFragmentShow
    }

    override fun setAccompanyOnlineCustomFragmentShow(resume: Boolean) {
        accompanyOnlineCustomFragmentShow = resume
    }

    override fun onAccompanyVoiceCallAppViewScreen(targetId: Long?) {
        MethodTracer.i(41343)
        AccompanyOrderCobubUtils.trackCallWaitingPage(targetId)
        MethodTracer.o(41343)
    }

    override fun onAccompanyVoiceCallResultBack(success: String?, reason: String?) {
        MethodTracer.i(41345)
        AccompanyOrderCobubUtils.reportCallResult(success, reason)
        MethodTracer.o(41345)
    }

    override fun onAccompanyVoiceCallHangUpClick(pageBusinessType: String?) {
        MethodTracer.i(41344)
        AccompanyOrderCobubUtils.clickHangUp(pageBusinessType)
        MethodTracer.o(41344)
    }

    override fun checkFirstIntoIMAlreadyShowEvaluatePageAnchorId(anchorId: Long): Boolean {
        MethodTracer.i(41346)
        val contains = AccompanyOrderSpUtils.isAnchorInEvaluateList(anchorId)
        MethodTracer.o(41346)
        return contains
    }

    /**
     * anchorId and addTo are passed unchanged to AccompanyOrderSpUtils.updateEvaluateAnchor; the
     * list this method changes is the one checkFirstIntoIMAlreadyShowEvaluatePageAnchorId reads.
     */
    override fun addFirstIntoIMAlreadyShowEvaluatePageAnchorId(anchorId: Long,addTo: Boolean) {
        MethodTracer.i(41347)
        AccompanyOrderSpUtils.updateEvaluateAnchor(anchorId,addTo)
        MethodTracer.o(41347)
    }

    /**
     * The host comes from findTopAliveActivity rather than the getCurrentActivity used by
     * showAccompanyOrderPlaceFragment. Nothing is shown unless that activity is a
     * FragmentActivity.
     */
    override fun showAccompanyGameFragment(gameSkillId: Long) {
        MethodTracer.i(41348)
        var currentActivity = ActivityTaskManager.instance.findTopAliveActivity()
        if(currentActivity is FragmentActivity){
            var fragmentManager  = currentActivity.supportFragmentManager
            AccompanyGameAnchorsFragment.show(fragmentManager,gameSkillId)
        }
        MethodTracer.o(41348)
    }

}
