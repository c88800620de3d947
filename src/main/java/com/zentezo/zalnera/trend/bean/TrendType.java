/*
 * Integer codes for kinds of trend post, declared as constants inside an annotation type so they
 * are implicitly public static final; SHARE is deprecated and no constant uses 7.
 */
package com.zentezo.zalnera.trend.bean;

public  @interface TrendType {

    /**
     * 未知类型
     */
    int UNKHOWN = 0;
    /**
     * 文字与图片
     */
    int  TXT_IMAGE = 1;

    /**
     * 分享
     */
    @Deprecated
    int  SHARE = 2;

    /**
     * 语音
     */
    int VOICE = 3;

    /**
     * 语音与图片
     */
    int  VOICE_PHOTOS = 4;

    /**
     * 视频
     */
    int  VIDEO = 5;

    /**
     * 礼物
     */
    int  GIFT_REWARD = 6;

    /**
     * 纯文字
     */

    int  PURE_TXT = 8;

    /**
     * 转发的动态
     */
    int FORWARD = 9;

    /**
     * 音乐&歌曲
     */
    int MUSIC =10;

    /**
     * 分享节目直播间
     */
    int  SHARE_LIVE = 11;

}
