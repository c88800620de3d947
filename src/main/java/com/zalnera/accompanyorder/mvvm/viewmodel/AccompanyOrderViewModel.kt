/*
 * Loads a companion-order provider's profile and skills, fetches and submits order evaluations and
 * reports, checks whether an order may be placed, and then places or operates on orders. Each
 * network call goes through idlFetch, with the repository call as the request, and every result is
 * written into a private MutableLiveData that the view observes through a read-only LiveData. The
 * profile response also fills the shared pay config and, when allowed, the pay-type list. The view
 * sets mPayType and mRemainRecharge, and checkAccompanyOrder later puts them into the recharge
 * link's query. accompanyOrderOperate reads the anchor info that getOrderAnchorInfo last published
 * to decide how many list-refresh events to post.
 */
package com.zalnera.accompanyorder.mvvm.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordalio.protocol.social.response.ResponseGetOrderAnchorInfo
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyGoodEvaluate
import com.zalnera.accompanyorder.bean.AccompanyOderAnchorInfo
import com.zalnera.accompanyorder.bean.AccompanyOrderPayBean
import com.zalnera.accompanyorder.bean.AccompanyOrderPayInfoConfig
import com.zalnera.accompanyorder.bean.AccompanyOrderUserSkill
import com.zalnera.accompanyorder.common.log.AccompanyLogServiceProvider
import com.zalnera.accompanyorder.event.AccompanyListRefreshEvent
import com.zalnera.accompanyorder.mvvm.contract.IAccompanyOrderContract
import com.zalnera.accompanyorder.mvvm.repository.AccompanyOrderRepository
import com.zalnera.accompanyorder.translate.AccompanyOrderTranslate.toAnchorInfo
import com.zalnera.accompanyorder.translate.AccompanyOrderTranslate.toUserSkills
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.pay.PaymentCenter
import com.dorvinia.cylavik.bean.PPPrompt
import com.dorvinia.cylavik.common.base.models.bean.Photo
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.lzlogan.Logz

import org.greenrobot.eventbus.EventBus

/**
 * Implements the model side of the order contract; the public LiveData properties below are what
 * the view observes, and the contract methods are what it calls.
 */
class AccompanyOrderViewModel : BaseV2ViewModel(), IAccompanyOrderContract.IAccompanyOrderModel {

    companion object {
        private const val TAG = "AccompanyOrderViewModel"
    }

    /**
     * Created on first use, so no repository exists until the first request runs.
     */
    private val mRepository: AccompanyOrderRepository by lazy { AccompanyOrderRepository() }
    private val mutableAnchorInfoLiveData: MutableLiveData<AccompanyOderAnchorInfo> = MutableLiveData()
    /**
     * Holds the raw checkStatus from checkAccompanyOrder, or 100, which this class writes itself
     * when a -1 response message carries a non-blank action.
     */
    private val mutableCheckerOrderLiveData: MutableLiveData<Int?> = MutableLiveData()
    /**
     * Set true only when an operate call returns code 0, and false on any other code or on error.
     */
    private val mutableOrderOperateLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val mutableOrderAnchorSkillsLiveData: MutableLiveData<List<AccompanyOrderUserSkill>> = MutableLiveData()
    private val mutableSatisfiedEvaluateLabelsLiveData: MutableLiveData<List<String>> = MutableLiveData()
    private val mutableDissatisfiedEvaluateLabelsLiveData: MutableLiveData<List<String>> = MutableLiveData()
    /**
     * True only when the evaluate call returns code 0; false on a non-zero code or an error.
     */
    private val mutableOrderEvaluateLiveDate: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Same rule as the evaluate result: true only on code 0, false on a non-zero code or an error.
     */
    private val mutableOrderReportLiveDate: MutableLiveData<Boolean> = MutableLiveData()

    //支付类型 wechat16支付宝4
    private val mutableAccompanyOrderPayTypeLiveData: MutableLiveData<List<AccompanyOrderPayBean>> = MutableLiveData()
    /**
     * Stays without a value until initPayTypeList runs, which happens only after a profile load
     * with isSelectedPayByApp set.
     */
    val accompanyOrderPayTypeLiveData: LiveData<List<AccompanyOrderPayBean>> = mutableAccompanyOrderPayTypeLiveData
    /**
     * One instance for the view model's lifetime; each profile response that carries payInfo
     * overwrites its fields, and otherwise the earlier values stay.
     */
    private val mPayConfig: AccompanyOrderPayInfoConfig by lazy {
        AccompanyOrderPayInfoConfig()
    }
    /**
     * Returns the same instance every time, so a reference the caller holds reflects later updates
     * made by payType.
     */
    val payConfig: AccompanyOrderPayInfoConfig
        get() {
            return mPayConfig
        }

    /**
     * 支付类型 16微信 4支付宝
     */
    private var mPayType: Int = 16

    /**
     * No range check; the value is sent as the "type" query parameter when a -8 check opens the
     * recharge link.
     */
    fun setPayType(payType: Int) {
        mPayType = payType
        Logz.tag("accompany_recharge").i("payType=${mPayType}")
    }

    /**
     * 充值数额
     */
    private var mRemainRecharge: Int = 1

    /**
     * Sent unchecked as the "amount" query parameter of the recharge link; defaults to 1 if never
     * set.
     */
    fun setRemainRecharge(recharge: Int) {
        mRemainRecharge = recharge
        Logz.tag("accompany_recharge").i("remainRecharge=${mRemainRecharge}")
    }

    /**
     * 记录陪玩师操作类型
     */
    var oderOperateType: Int = 0
        /**
         * Written only by accompanyOrderOperate and resetOderOperateType, so it always holds the
         * type of the latest operate call.
         */
        private set


    /**
     * Read-only view of the profile, which may be the placeholder built by defaultAnchorInfo.
     */
    val anchorInfoLiveData: LiveData<AccompanyOderAnchorInfo> = mutableAnchorInfoLiveData
    val checkerOrderLiveData: LiveData<Int?> = mutableCheckerOrderLiveData
    val orderOperateLiveData: LiveData<Boolean> = mutableOrderOperateLiveData
    val orderAnchorSkillsLiveData: LiveData<List<AccompanyOrderUserSkill>> = mutableOrderAnchorSkillsLiveData
    val satisfiedEvaluateLabelsLiveData: LiveData<List<String>> = mutableSatisfiedEvaluateLabelsLiveData
    val dissatisfiedEvaluateLabelsLiveData: LiveData<List<String>> = mutableDissatisfiedEvaluateLabelsLiveData
    val orderEvaluateLiveDate: LiveData<Boolean> = mutableOrderEvaluateLiveDate
    val orderReportLiveDate: LiveData<Boolean> = mutableOrderReportLiveDate

    /**
     * 初始化支付列表，写死在客户端
     */
    private fun initPayTypeList() {
        //支付类型写死在客户端，支持微信和支付宝
        val payList = ArrayList<AccompanyOrderPayBean>()
        // WeChat is added first with code 16, the same value as the default mPayType, so the first
        // list entry matches the pay type selected before the user picks one.
        val payTypeWx = AccompanyOrderPayBean()
        payTypeWx.payType = 16
        payTypeWx.payName = "微信"
        payTypeWx.payIcon = R.drawable.accompany_order_icon_wechat
        val payTypeAli = AccompanyOrderPayBean()
        payTypeAli.payType = 4
        payTypeAli.payName = "支付宝"
        payTypeAli.payIcon = R.drawable.accompany_order_icon_alipay
        payList.add(payTypeWx)
        payList.add(payTypeAli)
        // Uses setValue, which LiveData requires on the main thread, so this must run from the
        // fetch callbacks and not a worker thread.
        mutableAccompanyOrderPayTypeLiveData.value = payList
    }

    /**
     * This is a placeholder shown on failure, flagged with isDefaultData = true so views can tell it
     * from real data. The same review object is added twice and the same skill object six times,
     * so changing one entry changes all of them.
     */
    private fun defaultAnchorInfo(): AccompanyOderAnchorInfo {
        // Counts and rate are zero and the user is an empty SimpleUser, so views render empty
        // values rather than hit nulls.
        val defaultAnchorInfo = AccompanyOderAnchorInfo()
        defaultAnchorInfo.userInfo = SimpleUser()
        defaultAnchorInfo.orderCount = 0
        defaultAnchorInfo.goodEvaluateRate = 0
        val goodEvaluateLIst = ArrayList<AccompanyGoodEvaluate>()
        val goodEvaluate = AccompanyGoodEvaluate()
        goodEvaluate.userImg = Photo()
        goodEvaluate.text = ""
        goodEvaluateLIst.add(goodEvaluate)
        goodEvaluateLIst.add(goodEvaluate)
        defaultAnchorInfo.goodEvaluateLIst = goodEvaluateLIst
        val arrayList = ArrayList<AccompanyOrderUserSkill>()
        val accompanyOrderUserSkill = AccompanyOrderUserSkill()
        // Each placeholder skill reports skillTime 10; other skill fields keep their bean
        // defaults.
        accompanyOrderUserSkill.skillTime = 10
        arrayList.add(accompanyOrderUserSkill)
        arrayList.add(accompanyOrderUserSkill)
        arrayList.add(accompanyOrderUserSkill)
        arrayList.add(accompanyOrderUserSkill)
        arrayList.add(accompanyOrderUserSkill)
        arrayList.add(accompanyOrderUserSkill)
        defaultAnchorInfo.userSkill = arrayList
        defaultAnchorInfo.isDefaultData = true
        return defaultAnchorInfo
    }

    /**
     * Copies payInfo into the shared config, defaulting a null coinRate to 10 and a null payType
     * to 2. For example, payInfo {coinRate=null, payType=4, isSelectedPayByApp=true} gives
     * coinRate 10 and payType 4, and publishes the pay list. A null payInfo changes nothing.
     */
    private fun payType(response: ResponseGetOrderAnchorInfo) {
        response.payInfo?.let {
            mPayConfig.coinRate = it.coinRate ?: 10
            mPayConfig.payType = it.payType ?: 2
            mPayConfig.isSelectedPayByApp = it.isSelectedPayByApp
        }

        // Checked even when payInfo is null, so a true value kept from an earlier response
        // publishes the list again.
        if (mPayConfig.isSelectedPayByApp) {
            initPayTypeList()
        }

    }

    /**
     * The pay config is updated before the profile is posted, so observers of anchorInfoLiveData
     * already see the new config. Code 0 with null data leaves the LiveData unchanged; a non-zero
     * code or an error posts the placeholder.
     */
    override fun getOrderAnchorInfo(njId: Long) {
        idlFetch(onRequest = {
            mRepository.getOrderAnchorInfo(njId)
        }, onResponse = {
            if (it.code == 0) {
                it.data?.let { orderNavInfo ->
                    payType(orderNavInfo)
                    mutableAnchorInfoLiveData.value = toAnchorInfo(orderNavInfo)
                }
            } else {
                mutableAnchorInfoLiveData.value = defaultAnchorInfo()
            }
        }, onError = {
            mutableAnchorInfoLiveData.value = defaultAnchorInfo()
        }, onComplete = {

        })
    }


    /**
     * On code 0 the server skills are translated and posted; a non-zero code or an error posts an
     * empty list so observers can clear stale skills. Code 0 with null data posts nothing.
     */
    override fun getOrderAnchorSkills(userId: Long?) {
        idlFetch(onRequest = {
            mRepository.getOrderAnchorSkills(userId)
        }, onResponse = {
            if (it.code == 0) {
                it.data?.let { accompanyOrderUserSkills ->
                    mutableOrderAnchorSkillsLiveData.value = toUserSkills(accompanyOrderUserSkills.skills)
                }
            } else {
                mutableOrderAnchorSkillsLiveData.value = emptyList()
            }
        }, onError = {
            mutableOrderAnchorSkillsLiveData.value = emptyList()
        }, onComplete = {

        })
    }

    /// ////////////////////////////////////订单评价//////////////////////////////////////////

    override fun getEvaluateLabels() {
        // The response code is not checked: any response with data publishes each label list that
        // is non-null, and an error leaves both lists untouched.
        idlFetch(onRequest = {
            mRepository.getEvaluateLabels()
        }, onResponse = {
            it.data?.let { responseOrderEvaluateInfo ->
                responseOrderEvaluateInfo.satisfactionLabels?.let { satisfactionLabels ->
                    mutableSatisfiedEvaluateLabelsLiveData.value = satisfactionLabels
                }
                // Handled apart from the satisfied list, so one null list does not stop the other
                // from updating.
                responseOrderEvaluateInfo.disSatisfactionLabels?.let { disSatisfactionLabels ->
                    mutableDissatisfiedEvaluateLabelsLiveData.value = disSatisfactionLabels
                }
            }
            Logz.tag(TAG).i("getEvaluateLabels code == ${it.code}")
        }, onError = {

        }, onComplete = {

        })
    }

    override fun accompanyOrderEvaluate(
        orderId: Long,
        type: Int,
        labels: List<String>,
        extContent: String?
    ) {
        // Labels and extContent are passed to the repository as given; only code 0 counts as
        // success.
        idlFetch(onRequest = {
            mRepository.accompanyOrderEvaluate(orderId, type, labels, extContent)
        }, onResponse = {
            mutableOrderEvaluateLiveDate.value = it.code == 0
            Logz.tag(TAG).i("accompanyOrderEvaluate code == ${it.code}")
        }, onError = {
            mutableOrderEvaluateLiveDate.value = false
            Logz.tag(TAG).e("accompanyOrderEvaluate errType = ${it.errType}, errCode = ${it.errCode}, errMsg = ${it.errMessage}")
        }, onComplete = {

        })
    }


    /// ////////////////////////////////////举报订单//////////////////////////////////////////

    override fun accompanyOrderReport(
        orderId: Long,
        reportContent: String?,
        reportType: Int
    ) {
        // The result is logged through the order log service before the LiveData is set, so the
        // log line comes before observers react.
        idlFetch(onRequest = {
            mRepository.accompanyOrderReport(orderId, reportContent, reportType)
        }, onResponse = {
            AccompanyLogServiceProvider.get().getOrderLog()
                .i("accompanyOrderReport code == ${it.code}")
            mutableOrderReportLiveDate.value = it.code == 0
        }, onError = {
            mutableOrderReportLiveDate.value = false
            AccompanyLogServiceProvider.get().getOrderLog().e("accompanyOrderReport errType = ${it.errType}, errCode = ${it.errCode}, errMsg = ${it.errMessage}")
        }, onComplete = {

        })
    }

    /// ////////////////////////////////////陪玩订单//////////////////////////////////////////

    /**
     * 可以下单检测
     * @param subSkillId 技能子单Id
     */
    override fun checkAccompanyOrder(
        context: Context,
        njId: Long,
        skillId: Long,
        fromSource: String?,
        skillName: String?,
        source: Int,
        subSkillId: Long?
    ) {
        // Only a code 0 response with data is handled; any other code publishes nothing to
        // checkerOrderLiveData.
        idlFetch(onRequest = {
            mRepository.checkAccompanyOrder(njId, skillId, source, subSkillId)
        }, onResponse = {
            if (it.code == 0) {
                it.data?.let { responseCheckOrder ->
                    Logz.tag("accompany_recharge").i("checkStatus=${responseCheckOrder.checkStatus}")
                    // A null checkStatus picks the 0 branch, but that branch posts the original
                    // null, so the observer receives null followed by an order placement.
                    when (responseCheckOrder.checkStatus ?: 0) {
                        -8 -> {
                            // With a link, the link is opened with amount and type queries, and
                            // checkerOrderLiveData is not updated. For example, mRemainRecharge 1
                            // and mPayType 16 give amount=1 and type=16. Without a link, -8 is
                            // posted and the cashier opens.
                            val payLinkInfo = responseCheckOrder.payLinkInfo
                            if (payLinkInfo != null) {
                                Logz.tag("accompany_recharge").i("payType=${mPayType},recharge=${mRemainRecharge}")
                                val params = mutableMapOf<String, String>()
                                params["amount"] = mRemainRecharge.toString()
                                params["type"] = mPayType.toString()
                                ActionJumpUtils.openActionWithQuery(context, payLinkInfo, params)
                            } else {
                                mutableCheckerOrderLiveData.value = responseCheckOrder.checkStatus
                                //余额不足，直接调用支付中心打开充值界面
                                PaymentCenter.startCashier()
                            }
                            // Reported with the insufficient-balance reason in both -8 sub-cases.
                            AccompanyOrderCobubUtils.reportOrderResult(njId.toString(), "0", "余额不足", fromSource, skillName)
                        }
                        0 -> {
                            mutableCheckerOrderLiveData.value = responseCheckOrder.checkStatus
                            // Places the order at once with operation type 1 and no orderId, which
                            // also sets oderOperateType to 1.
                            accompanyOrderOperate(njId, skillId, 1, null, subSkillId)
                        }
                        1 -> {
                            // Only the status is posted; no order is placed and nothing is
                            // reported.
                            mutableCheckerOrderLiveData.value = responseCheckOrder.checkStatus
                        }
                        -1 -> {
                            // The response's msg string is parsed as a JSON PPPrompt; a null or
                            // unparsable prompt counts the same as a blank action.
                            val pPPromptResponse =
                                LtGsonUtil.fromJson(it.msg, PPPrompt::class.java) as PPPrompt?
                            val action = pPPromptResponse?.action

                            if (!action.isNullOrBlank()) {
                                // The view receives 100 instead of -1, and the cashier is not
                                // opened in this case.
                                mutableCheckerOrderLiveData.value = 100
                            } else {
                                mutableCheckerOrderLiveData.value = responseCheckOrder.checkStatus
                                //余额不足，直接调用支付中心打开充值界面
                                PaymentCenter.startCashier()
                            }
                            AccompanyOrderCobubUtils.reportOrderResult(njId.toString(), "0", "余额不足", fromSource, skillName)
                        }
                        else -> {
                            // The reason reported is the prompt's own msg, which is null if msg
                            // does not parse into a PPPrompt.
                            val response =
                                LtGsonUtil.fromJson(it.msg, PPPrompt::class.java) as PPPrompt?
                            mutableCheckerOrderLiveData.value = responseCheckOrder.checkStatus
                            AccompanyOrderCobubUtils.reportOrderResult(njId.toString(), "0", response?.msg, fromSource, skillName)
                        }
                    }
                }
            }
        }, onError = {

        }, onComplete = {

        })
    }

    override fun accompanyOrderOperate(
        njId: Long,
        skillId: Long,
        operationType: Int,
        orderId: Long?,
        subSkillId: Long?
    ) {
        // The type is stored before the request. The success and error callbacks report against
        // this call's own operationType, even if another operate call overwrites the stored type.
        oderOperateType = operationType
        // Success posts true, reports the result, and then posts list-refresh events. An error
        // posts false and reports with the error message as the reason.
        idlFetch(onRequest = {
            mRepository.accompanyOrderOperate(njId, skillId, operationType, orderId, subSkillId)
        }, onResponse = {
            mutableOrderOperateLiveData.value = it.code == 0
            postServiceOperateResultBack(operationType, it.code == 0, if (it.code == 0) null else "code==${it.code}")
            if (it.code == 0) {
                // 每个有优惠的技能都发送一次列表刷新事件
                mutableAnchorInfoLiveData.value?.userSkill?.let {
                    // Posts one AccompanyListRefreshEvent for each skill with discountCoin above
                    // zero, so three discounted skills post three events. None are posted if no
                    // anchor info has been published.
                    for (itSkill in it) {
                        if (itSkill.discountCoin > 0) {
                            EventBus.getDefault().post(AccompanyListRefreshEvent())
                        }
                    }
                }
            }
        }, onError = {
            mutableOrderOperateLiveData.value = false
            postServiceOperateResultBack(operationType, false, it.errMessage)
        }, onComplete = {

        })
    }

    /**
     * operateType：陪玩师操作类型
     * failReason：失败原因，成功时为空
     */
    private fun postServiceOperateResultBack(operateType: Int, success: Boolean, failReason: String?) {
        // Only types 2, 3 and 4 are reported; type 1, used when checkAccompanyOrder places an
        // order, and any other type report nothing.
        when (operateType) {
            // The first argument mirrors success as 1 or 0, alongside the boolean itself.
            2 -> AccompanyOrderCobubUtils.reportAnotherClickResult(
                if (success) 1 else 0,
                success,
                failReason
            )
            3 -> AccompanyOrderCobubUtils.reportServiceClickResult(success, failReason)
            4 -> AccompanyOrderCobubUtils.reportEndServiceResult(success, failReason)
        }
    }

    /**
     * Returns the stored type to its initial 0; nothing in this class calls it, so the view
     * decides when to clear it.
     */
    fun resetOderOperateType() {
        oderOperateType = 0
    }
}
