package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 官方活动卡片, carried in structLiveMediaCard.officialActivityCards: its template, cover, room
 * title and title colour, heat, the portraits of users in it and the action a tap runs (JSON).
 */
class OfficialActivityCard(
    @JvmField var template: Int? = null,
    @JvmField var image: String? = null,
    @JvmField var liveTitle: String? = null,
    @JvmField var liveTitleColor: String? = null,
    @JvmField var heat: Int? = null,
    @JvmField var portraits: List<String>? = null,
    @JvmField var action: String? = null
) : Struct
