/*
 * Holds the search distribution reply: user and live room modules, a module order number, an
 * optional banner, search page tabs, and hourly and weekly all-star rank lists, next to the status
 * code and prompt.
 */
package com.dordalio.protocol.home.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.home.model.SearchPageTab
import com.dordalio.protocol.home.model.structLiveRoomModule
import com.dordalio.protocol.home.model.structMediaAdv
import com.dordalio.protocol.home.model.structUserModule
import com.dordalio.protocol.structure.common.AllStarRank

import kotlin.jvm.JvmField

data class ResponseSearchDistribute(
        @JvmField var prompt:Prompt?,//异常如果有服务端返回的结构
        @JvmField var rcode:Int?,//状态码
        @JvmField var userModules:List<structUserModule>?,//用户模块
        @JvmField var liveRoomModules:List<structLiveRoomModule>?,//直播房间模块
        @JvmField var moduleOrder:Int?,//模块顺序
        @JvmField var banner: structMediaAdv?,//banner
        @JvmField var searchPageTabs: List<SearchPageTab>?,
        @JvmField var allStarHourRank: List<AllStarRank>?,
        @JvmField var allStarWeeklyRank: List<AllStarRank>?//本周人气主播


) : Struct
