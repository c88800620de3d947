package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 官方活动卡片, carried in structLiveMediaCard.officialActivityCards.
 */
class OfficialActivityCard : Struct
