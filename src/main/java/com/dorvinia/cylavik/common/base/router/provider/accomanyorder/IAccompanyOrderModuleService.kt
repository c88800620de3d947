/*
 * Declares the accompany-order module's service contract, extending IBaseService, so callers can
 * get its card and skill views, open its pages and fragments, and pass it voice-call results and
 * push data without depending on the module itself. Several members come in getter and setter
 * pairs over state that the implementation holds, so a getter only reflects what was last set
 * through its partner.
 */
package com.dorvinia.cylavik.common.base.router.provider.accomanyorder

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.router.provider.IBaseService
import com.dorvinia.cylavik.common.player.IAccompanyServiceCardView

interface IAccompanyOrderModuleService : IBaseService {
    /**
     * 获取陪练卡片布局
     */
    fun getAccompanyServiceCardView(context: Context): IAccompanyServiceCardView?

    fun getAccompanyOderUserProfileUserSkillView(context: Context, userId: Long): View?

    fun startAccompanyServiceEvaluateActivity(context: Context, orderId: Long, userId: Long, serviceName: String, startTime: Long)

    /**
     * 陪练订单接单语音通话结果处理
     */
    fun onAccompanyVoiceCallResultBack(success: String?, reason: String?)

    /**
     * 陪练订单接单语音通话挂断点击通用处理
     */
    fun onAccompanyVoiceCallHangUpClick(pageBusinessType: String?)

    /**
     * 陪练订单接单语音通话落地页埋点
     */
    fun onAccompanyVoiceCallAppViewScreen(targetId: Long?)

    /**
     * 获取历史订单 action
     */
    fun getHistoryOrderAction(): String?

    fun setHistoryOrderAction(action: String)

    /**
     * skillId and fromSource are nullable, so callers without a skill or source may pass null.
     */
    fun showAccompanyOrderPlaceFragment(njId: Long, skillId: Long?, fromSource: String?)

    /**
     * Returns a non-null Fragment, so an implementation must always supply one.
     */
    fun getHomeAccompanyOnlineFragment(): Fragment

    /**
     * Reads the flag written by setAccompanyOnlineCustomFragmentShow; the implementation holds the
     * value.
     */
    fun isAccompanyOnlineCustomFragmentShow(): Boolean

    fun setAccompanyOnlineCustomFragmentShow(show: Boolean)

    /**
     * Reads the flag written by setAccompanyOnlineFragmentResume.
     */
    fun isAccompanyOnlineFragmentResume(): Boolean

    fun setAccompanyOnlineFragmentResume(resume: Boolean)

    /**
     * addTo is a Boolean argument, so this one call both adds and removes an anchor id depending
     * on it.
     */
    fun addFirstIntoIMAlreadyShowEvaluatePageAnchorId(anchorId: Long, addTo: Boolean)

    /**
     * Answers from the entries managed by addFirstIntoIMAlreadyShowEvaluatePageAnchorId.
     */
    fun checkFirstIntoIMAlreadyShowEvaluatePageAnchorId(anchorId: Long): Boolean

    /**
     * Takes the generated protocol push struct as it is, so callers need no conversion first.
     */
    fun handleAccompanyOrderPushData(accompanyOrder: ZalneRaBusiness.structPPAccompanyOrderPush)

    fun showAccompanyGameFragment(gameSkillId: Long)
}
