/*
 * Stands in for the accompany-order module service with no observable effect. Lookups return null
 * or false, and the home fragment is a fresh empty Fragment. Actions such as starting the evaluate
 * page or handling order pushes only record MethodTracer enter and exit marks. The only state in
 * this class is two booleans that setters write and getters read back, so a flag set by one caller
 * is seen by every holder of the same instance.
 */
package com.dorvinia.cylavik.common.base.router.mock.accompanyorder

import android.content.Context
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.router.mock.IMocker
import com.dorvinia.cylavik.common.base.router.provider.accomanyorder.IAccompanyOrderModuleService
import com.dorvinia.cylavik.common.player.IAccompanyServiceCardView

@StabilityInferred(parameters = 0)
class IAccompanyOrderModuleServiceMocker : IMocker(), IAccompanyOrderModuleService {
    /**
     * Stores nothing, so checkFirstIntoIMAlreadyShowEvaluatePageAnchorId still returns false for
     * the same anchorId after this call.
     */
    override fun addFirstIntoIMAlreadyShowEvaluatePageAnchorId(anchorId: Long, addTo: Boolean) {
    }

    override fun checkFirstIntoIMAlreadyShowEvaluatePageAnchorId(anchorId: Long): Boolean {
        return false
    }


    /**
     * Starts false. setAccompanyOnlineFragmentResume replaces it, and
     * isAccompanyOnlineFragmentResume returns the last value written; for example, after setting
     * true the getter returns true.
     */
    private var accompanyOnlineFragmentResume = false

    /**
     * Follows the same set-then-read pairing as the resume flag, also starting false.
     */
    private var accompanyOnlineCustomFragmentShow = false

    override fun getAccompanyServiceCardView(context: Context): IAccompanyServiceCardView? {
        MethodTracer.i(53578)
        // No card view exists here, so callers must handle null instead of adding a view.
        return null.also {
            MethodTracer.o(53578)
        }
    }

    override fun isAccompanyOnlineFragmentResume(): Boolean {
        return accompanyOnlineFragmentResume
    }

    override fun setAccompanyOnlineFragmentResume(resume: Boolean) {
        accompanyOnlineFragmentResume = resume
    }

    override fun setAccompanyOnlineCustomFragmentShow(show: Boolean) {
        accompanyOnlineCustomFragmentShow = show
    }

    override fun isAccompanyOnlineCustomFragmentShow(): Boolean {
        return accompanyOnlineCustomFragmentShow
    }

    override fun getHomeAccompanyOnlineFragment(): Fragment {
        MethodTracer.i(53577)
        // Creates a new empty Fragment on each call, so two calls never return the same instance.
        return Fragment().also {
            MethodTracer.o(53577)
        }
    }

    /**
     * 跳转陪玩服务评价页面
     * @param context Context
     * @param orderId Long
     * @param userId Long
     * @param serviceName String
     * @param startTime Long
     */
    override fun startAccompanyServiceEvaluateActivity(
        context: Context,
        orderId: Long,
        userId: Long,
        serviceName: String,
        startTime: Long
    ) {
        MethodTracer.i(53579)
        MethodTracer.o(53579)
    }


    /**
     * 处理陪玩订单推送数据
     * @param accompanyOrder ZalneRaBusiness.structPPAccompanyOrderPush
     */
    override fun handleAccompanyOrderPushData(accompanyOrder: ZalneRaBusiness.structPPAccompanyOrderPush) {
        MethodTracer.i(53580)
        MethodTracer.o(53580)
    }

    /**
     * 获取用户资料页-陪玩技能视图
     * @param context Context
     * @param userId Long
     * @return View?
     */
    override fun getAccompanyOderUserProfileUserSkillView(
        context: Context,
        userId: Long
    ): View? {
        MethodTracer.i(53581)
        // Null means there is no skill view, so callers must skip adding one to the profile.
        return null.also {
            MethodTracer.o(53581)
        }
    }

    /**
     * 显示陪玩游戏页面
     * @param gameSkillId Long
     */
    override fun showAccompanyGameFragment(
        gameSkillId: Long
    ) {

    }

    /**
     * 显示陪玩服务下单页
     * @param njId Long
     * @param skillId Long?
     * @param fromSource String?
     */
    override fun showAccompanyOrderPlaceFragment(
        njId: Long,
        skillId: Long?,
        fromSource: String?
    ) {

    }

    /**
     * 获取历史订单跳转目标
     * @return String?
     */
    override fun getHistoryOrderAction(): String? {
        // Always null, because setHistoryOrderAction discards its argument.
        return null
    }

    /**
     * 设置历史订单跳转目标
     * @param action String
     */
    override fun setHistoryOrderAction(action: String) {
        MethodTracer.i(53582)
        MethodTracer.o(53582)
    }


    /**
     * 语音匹配返回匹配结果
     */
    override fun onAccompanyVoiceCallResultBack(success: String?, reason: String?) {

    }

    /**
     * 挂断通话时调用
     */
    override fun onAccompanyVoiceCallHangUpClick(pageBusinessType: String?) {

    }

    /**
     * 匹配界面上报接口
     */
    override fun onAccompanyVoiceCallAppViewScreen(targetId: Long?) {

    }

}
