package com.dorvinia.cylavik.common.base.models.bean.live.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description: 直播状态类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LiveState {

    // 被封停的直播间状态
    int LIVE_STATE_BAN = -2;

    // 结束状态
    int LIVE_STATE_END = -1;

    // 直播预览状态
    int LIVE_STATE_PREVIEW = 0;

    // 进行中的直播状态
    int LIVE_STATE_PLAYING = 1;
}
