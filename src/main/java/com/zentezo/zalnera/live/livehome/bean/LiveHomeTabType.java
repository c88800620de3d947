/*
 * Source-retained annotation that groups the tab-type int constants. -1 marks an undefined tab and
 * is the default tab type in ppHomeLiveTab.
 */
package com.zentezo.zalnera.live.livehome.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveHomeTabType {
    /**
     * 未定义
     */
    int TYPE_UNDEFINE = -1;
    /**
     * 代表推荐的tab
     */
    int TYPE_HOT_RECOMMEND = 1;
    /**
     * 音乐首页的tab
     */
    int TYPE_MUSIC = 2;
}
