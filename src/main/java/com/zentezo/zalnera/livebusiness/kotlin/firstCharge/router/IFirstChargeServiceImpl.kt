/*
 * Implements the first-charge service by forwarding to two helpers: first-charge checks and the
 * pending action go to a view model owned by this service object, and all home pendant calls go to
 * the shared HomeFloatManager instance. isFirstRecharge and jumpFirstRechargePage both act on that
 * same view model, so they see whatever pending state it holds for this service object.
 */
package com.zentezo.zalnera.livebusiness.kotlin.firstCharge.router

import android.app.Activity
import com.zentezo.component.basetool.common.ApplicationUtilsKt
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.firstCharge.mvvm.viewmodel.FirstChargeViewModell
import com.zentezo.zalnera.livebusiness.kotlin.firstCharge.tools.HomeFloatManager
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.live.IFirstChargeService
import org.json.JSONObject

class IFirstChargeServiceImpl : IFirstChargeService {
    /**
     * Created once per service instance; a second instance of this class gets its own view model
     * and does not share its state.
     */
    private val viewModel =FirstChargeViewModell()


    override fun checkFirstChargeGift(scene: Int?, liveId: Long?, callback: (() -> Unit)?) {
        MethodTracer.i(104468)
        // The result is run as an action; the callback is not invoked here.
        viewModel.checkFirstChargeGift(scene, liveId) {
            MethodTracer.i(104461)
            // Null or empty results dispatch nothing; otherwise the string must be a JSON object,
            // since the JSONObject constructor throws on anything else.
            if (!it.isNullOrEmpty()) {
                val firstAction = JSONObject(it)
                val action: Action = Action.parseJson(firstAction, "")
                ModuleServiceUtil.HostService.c.action(action, ApplicationUtilsKt.a())
            }
            MethodTracer.o(104461)
        }
        MethodTracer.o(104468)
    }
    /**
     * Runs the same view model check but ignores its result and only invokes the caller's
     * callback, if one was given, when the check calls back.
     */
    override fun checkFirstChargeGiftOrDialog(scene: Int?, liveId: Long?, callback: (() -> Unit)?) {
        MethodTracer.i(104469)
        viewModel.checkFirstChargeGift(scene, liveId){
            MethodTracer.i(104464)
           callback?.invoke()
            MethodTracer.o(104464)
        }
        MethodTracer.o(104469)
    }

    override fun isFirstRecharge(): Boolean {
        MethodTracer.i(104470)
        val hasPendingAction = viewModel.hasPendingAction()
        MethodTracer.o(104470)
        return hasPendingAction
    }

    override fun jumpFirstRechargePage() {
        MethodTracer.i(104471)
        viewModel.triggerPendingAction()
        MethodTracer.o(104471)
    }

    /**
     * This and the pendant methods below pass their argument unchanged to the same
     * HomeFloatManager instance.
     */
    override fun homePendantEntrance(activity: Activity) {
        MethodTracer.i(104472)
        HomeFloatManager.instance.requestHomePendant(activity)
        MethodTracer.o(104472)
    }
    override fun homePendantReset() {
        MethodTracer.i(104473)
        HomeFloatManager.instance.reset()
        MethodTracer.o(104473)
    }
    override fun showHomePendant(tabIndexId: String) {
        MethodTracer.i(104474)
        HomeFloatManager.instance.showWithTag(tabIndexId)
        MethodTracer.o(104474)
    }
    override fun showHomePendantIfImmersive(immersive: Boolean) {
        MethodTracer.i(104475)
        HomeFloatManager.instance.setImmersive(immersive)
        MethodTracer.o(104475)
    }
    override fun postTeenagerMode(teenagerMode: Boolean) {
        MethodTracer.i(104476)
        HomeFloatManager.instance.setTeenagerMode(teenagerMode)
        MethodTracer.o(104476)
    }
}
