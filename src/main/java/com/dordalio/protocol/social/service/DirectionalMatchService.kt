package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.home.response.RequestCheckPlayerDirectionalMatchQualify
import com.dordalio.protocol.home.response.RequestConstellationList
import com.dordalio.protocol.home.response.RequestConstellationMatch
import com.dordalio.protocol.home.response.RequestConstellationRecommendHome
import com.dordalio.protocol.home.response.RequestGetConstellationRecommendSwitch
import com.dordalio.protocol.home.response.RequestRecommendConstellationUsers
import com.dordalio.protocol.home.response.RequestSetConstellationRecommendSwitch
import com.dordalio.protocol.social.response.ResponseCheckPlayerDirectionalMatchQualify
import com.dordalio.protocol.social.response.ResponseConstellationList
import com.dordalio.protocol.social.response.ResponseConstellationMatch
import com.dordalio.protocol.social.response.ResponseConstellationRecommendHome
import com.dordalio.protocol.social.response.ResponseGetConstellationRecommendSwitch
import com.dordalio.protocol.social.response.ResponseRecommendConstellationUsers
import com.dordalio.protocol.social.response.ResponseSetConstellationRecommendSwitch

/**
 * 定向匹配服务
 */
 interface DirectionalMatchService {

	/**
	 * 星座列表
	 */
	fun constellationList(request: RequestConstellationList, callback: MethodCallback<ITResponse<ResponseConstellationList>>): Future

	/**
	 * 星座列表
	 */
	suspend fun constellationList(request: RequestConstellationList): ITResponse<ResponseConstellationList> 

	/**
	 * 定向匹配
	 */
	fun constellationMatch(request: RequestConstellationMatch, callback: MethodCallback<ITResponse<ResponseConstellationMatch>>): Future

	/**
	 * 定向匹配
	 */
	suspend fun constellationMatch(request: RequestConstellationMatch): ITResponse<ResponseConstellationMatch> 

	/**
	 * 首页推荐配置Tab 获取星座推荐栏目
	 */
	fun constellationRecommendHome(request: RequestConstellationRecommendHome, callback: MethodCallback<ITResponse<ResponseConstellationRecommendHome>>): Future

	/**
	 * 首页推荐配置Tab 获取星座推荐栏目
	 */
	suspend fun constellationRecommendHome(request: RequestConstellationRecommendHome): ITResponse<ResponseConstellationRecommendHome> 

	/**
	 * 查询星座推荐开关
	 */
	fun getConstellationRecommendSwitch(request: RequestGetConstellationRecommendSwitch, callback: MethodCallback<ITResponse<ResponseGetConstellationRecommendSwitch>>): Future

	/**
	 * 查询星座推荐开关
	 */
	suspend fun getConstellationRecommendSwitch(request: RequestGetConstellationRecommendSwitch): ITResponse<ResponseGetConstellationRecommendSwitch> 

	/**
	 * 校验玩家定向匹配资格
	 */
	fun checkPlayerDirectionalMatchQualify(request: RequestCheckPlayerDirectionalMatchQualify, callback: MethodCallback<ITResponse<ResponseCheckPlayerDirectionalMatchQualify>>): Future

	/**
	 * 校验玩家定向匹配资格
	 */
	suspend fun checkPlayerDirectionalMatchQualify(request: RequestCheckPlayerDirectionalMatchQualify): ITResponse<ResponseCheckPlayerDirectionalMatchQualify> 

	/**
	 * 发现星座同好
	 */
	fun recommendConstellationUsers(request: RequestRecommendConstellationUsers, callback: MethodCallback<ITResponse<ResponseRecommendConstellationUsers>>): Future

	/**
	 * 发现星座同好
	 */
	suspend fun recommendConstellationUsers(request: RequestRecommendConstellationUsers): ITResponse<ResponseRecommendConstellationUsers> 

	/**
	 * 设置星座推荐开关
	 */
	fun setConstellationRecommendSwitch(request: RequestSetConstellationRecommendSwitch, callback: MethodCallback<ITResponse<ResponseSetConstellationRecommendSwitch>>): Future

	/**
	 * 设置星座推荐开关
	 */
	suspend fun setConstellationRecommendSwitch(request: RequestSetConstellationRecommendSwitch): ITResponse<ResponseSetConstellationRecommendSwitch> 
}
