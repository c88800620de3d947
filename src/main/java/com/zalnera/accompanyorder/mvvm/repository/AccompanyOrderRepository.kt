/*
 * Sends the accompany order requests through one shared service client. Every method is a suspend
 * call that packs its arguments into the matching request object and returns what the client call
 * returns. Nothing here caches, retries or catches, so failures reach the caller as the client
 * raises them.
 */
package com.zalnera.accompanyorder.mvvm.repository

import com.dordalio.protocol.social.request.RequestAccompanyOrderOperate
import com.dordalio.protocol.social.request.RequestCheckAccompanyOrder
import com.dordalio.protocol.social.request.RequestGetEvaluateLabelList
import com.dordalio.protocol.social.request.RequestGetOrderAnchorInfo
import com.dordalio.protocol.social.request.RequestGetOrderAnchorSkills
import com.dordalio.protocol.social.request.RequestOrderEvaluate
import com.dordalio.protocol.social.request.RequestOrderReport
import com.dordalio.protocol.social.service.AccompanyOrderServiceClient
import com.zalnera.idl.getIDLConfig

/**
 * The accompany order requests of [com.zalnera.accompanyorder.mvvm.viewmodel.AccompanyOrderViewModel]:
 * each wraps its arguments in the service's request and returns the client's answer.
 */
class AccompanyOrderRepository {

    /**
     * Built on first use and configured once with the IDL config; every later call reuses that
     * same client.
     */
    private val client by lazy { AccompanyOrderServiceClient().apply { setConfig(getIDLConfig()) } }

    suspend fun getOrderAnchorInfo(njId: Long) = client.getOrderAnchorInfo(RequestGetOrderAnchorInfo(njId))

    /**
     * userId may be null and goes into the request unchanged.
     */
    suspend fun getOrderAnchorSkills(userId: Long?) = client.getOrderAnchorSkills(RequestGetOrderAnchorSkills(userId))

    suspend fun getEvaluateLabels() = client.getEvaluateLabelList(RequestGetEvaluateLabelList())

    suspend fun accompanyOrderEvaluate(orderId: Long, type: Int, labels: List<String>, extContent: String?) =
        client.orderEvaluate(RequestOrderEvaluate(orderId, type, labels, extContent))

    suspend fun accompanyOrderReport(orderId: Long, reportContent: String?, reportType: Int) =
        client.orderReport(RequestOrderReport(orderId, reportContent, reportType))

    suspend fun checkAccompanyOrder(njId: Long, skillId: Long, source: Int, subSkillId: Long?) =
        client.checkAccompanyOrder(RequestCheckAccompanyOrder(njId, skillId, source, subSkillId))

    /**
     * orderId and subSkillId are nullable and go into the request as given; operationType is
     * passed through without checks.
     */
    suspend fun accompanyOrderOperate(njId: Long, skillId: Long, operationType: Int, orderId: Long?, subSkillId: Long?) =
        client.accompanyOrderOperate(RequestAccompanyOrderOperate(njId, skillId, operationType, orderId, subSkillId))
}
