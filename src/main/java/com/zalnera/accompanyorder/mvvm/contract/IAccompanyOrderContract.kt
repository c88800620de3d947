/*
 * Groups two interfaces that mirror each other operation for operation: anchor info, anchor
 * skills, evaluate labels, order check, evaluation, order operation and report. The model's
 * methods return nothing. The repository's matching suspend functions return a nullable ITResponse
 * wrapping each protocol response type. Only the model's checkAccompanyOrder takes a Context,
 * fromSource and skillName. The model also takes some ids as non-null Long that the repository
 * accepts as Long?.
 */
package com.zalnera.accompanyorder.mvvm.contract

import android.content.Context
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseAccompanyOrderOperate
import com.dordalio.protocol.social.response.ResponseCheckAccompanyOrder
import com.dordalio.protocol.social.response.ResponseGetEvaluateLabelList
import com.dordalio.protocol.social.response.ResponseGetOrderAnchorInfo
import com.dordalio.protocol.social.response.ResponseGetOrderAnchorSkills
import com.dordalio.protocol.social.response.ResponseOrderEvaluate
import com.dordalio.protocol.social.response.ResponseOrderReport

class IAccompanyOrderContract {

    /**
     * None of these methods returns a value, so any outcome has to reach callers outside these
     * signatures.
     */
    interface IAccompanyOrderModel {
        fun getOrderAnchorInfo(njId: Long)

        fun getOrderAnchorSkills(userId: Long?)

        fun getEvaluateLabels()

        fun checkAccompanyOrder(
            context: Context,
            njId: Long,
            skillId: Long,
            fromSource: String?,
            skillName: String?,
            source: Int,
            subSkillId: Long?
        )

        fun accompanyOrderEvaluate(
            orderId: Long,
            type: Int,
            labels: List<String>,
            extContent: String?
        )

        /**
         * njId and skillId default to 0L, so callers that already hold an orderId can omit them by
         * passing the remaining arguments by name.
         */
        fun accompanyOrderOperate(
            njId: Long = 0L,
            skillId: Long = 0L,
            operationType: Int,
            orderId: Long?,
            subSkillId: Long?
        )

        fun accompanyOrderReport(
            orderId: Long,
            reportContent: String?,
            reportType: Int
        )

    }

    /**
     * Each call suspends and may return null as well as a response, so callers must handle both
     * before reading the payload.
     */
    interface IAccompanyOrderRepository {

        /**
         * njId is nullable here, unlike in the model's getOrderAnchorInfo, so a model
         * implementation can pass its non-null Long straight through.
         */
        suspend fun getOrderAnchorInfo(njId: Long?): ITResponse<ResponseGetOrderAnchorInfo>?

        suspend fun getOrderAnchorSkills(userId: Long?): ITResponse<ResponseGetOrderAnchorSkills>?

        suspend fun getEvaluateLabels(): ITResponse<ResponseGetEvaluateLabelList>?

        suspend fun checkAccompanyOrder(
            njId: Long?,
            skillId: Long?,
            source: Int,
            subSkillId: Long?
        ): ITResponse<ResponseCheckAccompanyOrder>?

        suspend fun accompanyOrderEvaluate(
            orderId: Long,
            type: Int,
            labels: List<String>,
            extContent: String?
        ): ITResponse<ResponseOrderEvaluate>?

        suspend fun accompanyOrderOperate(
            njId: Long?,
            skillId: Long?,
            operationType: Int,
            orderId: Long?,
            subSkillId: Long?
        ): ITResponse<ResponseAccompanyOrderOperate>?

        suspend fun accompanyOrderReport(
            orderId: Long,
            reportContent: String?,
            reportType: Int
        ): ITResponse<ResponseOrderReport>?

    }
}
