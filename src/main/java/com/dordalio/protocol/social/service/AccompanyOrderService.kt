package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.request.RequestAccompanyOrderConfig
import com.dordalio.protocol.social.request.RequestAccompanyOrderList
import com.dordalio.protocol.social.request.RequestAccompanyOrderOperate
import com.dordalio.protocol.social.request.RequestCheckAccompanyOrder
import com.dordalio.protocol.social.request.RequestGetAccompanyOrder
import com.dordalio.protocol.social.request.RequestGetEvaluateLabelList
import com.dordalio.protocol.social.request.RequestGetOrderAnchorInfo
import com.dordalio.protocol.social.request.RequestGetOrderAnchorSkills
import com.dordalio.protocol.social.request.RequestGetOrderCustomLabelList
import com.dordalio.protocol.social.request.RequestGetUserLabelAnchor
import com.dordalio.protocol.social.request.RequestOrderEvaluate
import com.dordalio.protocol.social.request.RequestOrderReport
import com.dordalio.protocol.social.response.ResponseAccompanyOrderConfig
import com.dordalio.protocol.social.response.ResponseAccompanyOrderList
import com.dordalio.protocol.social.response.ResponseAccompanyOrderOperate
import com.dordalio.protocol.social.response.ResponseCheckAccompanyOrder
import com.dordalio.protocol.social.response.ResponseGetAccompanyOrder
import com.dordalio.protocol.social.response.ResponseGetEvaluateLabelList
import com.dordalio.protocol.social.response.ResponseGetOrderAnchorInfo
import com.dordalio.protocol.social.response.ResponseGetOrderAnchorSkills
import com.dordalio.protocol.social.response.ResponseGetOrderCustomLabelList
import com.dordalio.protocol.social.response.ResponseOrderEvaluate
import com.dordalio.protocol.social.response.ResponseOrderReport
import com.dordalio.protocol.social.response.ResponseUserLabelAnchor

/**
 * # 陪玩订单服务
 */
interface AccompanyOrderService {
   /**
    * 操作接档
    */
   suspend fun accompanyOrderOperate(request: RequestAccompanyOrderOperate): ITResponse<ResponseAccompanyOrderOperate>

   /**
    * 接档配置
    */
   suspend fun accompanyOrderConfig(request: RequestAccompanyOrderConfig): ITResponse<ResponseAccompanyOrderConfig>

   /**
    * 获取接档档期
    */
   suspend fun accompanyOrderAnchorList(request: RequestAccompanyOrderList): ITResponse<ResponseAccompanyOrderList>

   /**
    * 获取陪玩订单
    */
   suspend fun getAccompanyOrder(request: RequestGetAccompanyOrder): ITResponse<ResponseGetAccompanyOrder>

   /**
    * 获取订单主播信息
    */
   suspend fun getOrderAnchorInfo(request: RequestGetOrderAnchorInfo): ITResponse<ResponseGetOrderAnchorInfo>

   /**
    * 订单-能力信息
    */
   suspend fun getOrderAnchorSkills(request: RequestGetOrderAnchorSkills): ITResponse<ResponseGetOrderAnchorSkills>

   /**
    * 获取用户标签主播
    */
   suspend fun getUserLabelAnchor(request: RequestGetUserLabelAnchor): ITResponse<ResponseUserLabelAnchor>

   /**
    * 订单主播检测
    */
   suspend fun checkAccompanyOrder(request: RequestCheckAccompanyOrder): ITResponse<ResponseCheckAccompanyOrder>

   /**
    * 获取订单自定义标签组
    */
   suspend fun getOrderCustomLabelList(request: RequestGetOrderCustomLabelList): ITResponse<ResponseGetOrderCustomLabelList>

   /**
    * 获取订单结束评价标签组
    */
   suspend fun getEvaluateLabelList(request: RequestGetEvaluateLabelList): ITResponse<ResponseGetEvaluateLabelList>

   /**
    * 订单结束评价
    */
   suspend fun orderEvaluate(request: RequestOrderEvaluate): ITResponse<ResponseOrderEvaluate>

   /**
    * 订单举报
    */
   suspend fun orderReport(request: RequestOrderReport): ITResponse<ResponseOrderReport>

   /**
    * 操作接档
    */
   fun accompanyOrderOperate(request: RequestAccompanyOrderOperate, callback: MethodCallback<ITResponse<ResponseAccompanyOrderOperate>>): Future

   /**
    * 接档配置
    */
   fun accompanyOrderConfig(request: RequestAccompanyOrderConfig, callback: MethodCallback<ITResponse<ResponseAccompanyOrderConfig>>): Future

   /**
    * 获取接档档期
    */
   fun accompanyOrderAnchorList(request: RequestAccompanyOrderList, callback: MethodCallback<ITResponse<ResponseAccompanyOrderList>>): Future

   /**
    * 获取陪玩订单
    */
   fun getAccompanyOrder(request: RequestGetAccompanyOrder, callback: MethodCallback<ITResponse<ResponseGetAccompanyOrder>>): Future

   /**
    * 获取订单主播信息
    */
   fun getOrderAnchorInfo(request: RequestGetOrderAnchorInfo, callback: MethodCallback<ITResponse<ResponseGetOrderAnchorInfo>>): Future

   /**
    * 订单-能力信息
    */
   fun getOrderAnchorSkills(request: RequestGetOrderAnchorSkills, callback: MethodCallback<ITResponse<ResponseGetOrderAnchorSkills>>): Future

   /**
    * 获取用户标签主播
    */
   fun getUserLabelAnchor(request: RequestGetUserLabelAnchor, callback: MethodCallback<ITResponse<ResponseUserLabelAnchor>>): Future

   /**
    * 订单主播检测
    */
   fun checkAccompanyOrder(request: RequestCheckAccompanyOrder, callback: MethodCallback<ITResponse<ResponseCheckAccompanyOrder>>): Future

   /**
    * 获取订单自定义标签组
    */
   fun getOrderCustomLabelList(request: RequestGetOrderCustomLabelList, callback: MethodCallback<ITResponse<ResponseGetOrderCustomLabelList>>): Future

   /**
    * 获取订单结束评价标签组
    */
   fun getEvaluateLabelList(request: RequestGetEvaluateLabelList, callback: MethodCallback<ITResponse<ResponseGetEvaluateLabelList>>): Future

   /**
    * 订单结束评价
    */
   fun orderEvaluate(request: RequestOrderEvaluate, callback: MethodCallback<ITResponse<ResponseOrderEvaluate>>): Future

   /**
    * 订单举报
    */
   fun orderReport(request: RequestOrderReport, callback: MethodCallback<ITResponse<ResponseOrderReport>>): Future
}
