package com.dordalio.protocol.content.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.content.model.LiveSearchCard
import com.dordalio.protocol.content.model.MusicWorkSearchCard
import com.dordalio.protocol.content.model.TrendSearchCard
import com.dordalio.protocol.content.model.UserSearchCard

/**
 * 搜索页关键词搜索相关
 */
data class ResponseTabContentSearch(
        //翻页游标
        @JvmField
        var cursor: String?,
        //是否到底
        @JvmField
        var lastPage: Boolean?,
        //直播结果
        @JvmField
        var liveRoomCards: List<LiveSearchCard>?,
        //用户结果
        @JvmField
        var userCards: List<UserSearchCard>?,
        //动态结果
        @JvmField
        var trendCards: List<TrendSearchCard>?,
        //歌曲结果
        @JvmField
        var musicCards: List<MusicWorkSearchCard>?,
        //直播推荐
        @JvmField
        var recLiveRoomCards: List<LiveSearchCard>?,
        //用户推荐
        @JvmField
        var recUserCards: List<UserSearchCard>?,
        //动态推荐
        @JvmField
        var recTrendCards: List<TrendSearchCard>?,
        //歌曲推荐
        @JvmField
        var recMusicCards: List<MusicWorkSearchCard>?): Struct
