package com.zentezo.zalnera.live.service.roomInteractivePlay.bean

//  服务端返回的push模型
class LiveInteractPlayPushExtra{

    /**
     * When this is null, LiveInteractPlayWayPush.tipId falls back to a random id.
     */
    var uniqueId: String? = null //动作唯一id

    var portrait: String? = null //头像

    var userName: String? = null //用户名称

    var playWayName: String? = null //玩法名称

    var content: String? = null //文本内容

    var displayTime: Int? = null  //显示时间

    var isSong: Boolean = false //是否需要播放语音

    var songName: String? = null //语音消息为代码
}
