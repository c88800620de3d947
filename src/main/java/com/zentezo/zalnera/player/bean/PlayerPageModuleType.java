/*
 * Holds int codes for player page module types, from TYPE_START at 0 up to TYPE_EMPTY at 100,
 * reachable statically or through one shared instance.
 */
package com.zentezo.zalnera.player.bean;

import org.jetbrains.annotations.NotNull;

public final class PlayerPageModuleType {

    public static final int TYPE_START = 0;
    // 图标组件
    public static final int TYPE_ICON = 1;
    // 专题组件
    public static final int TYPE_SPECIAL_TOPIC = 2;
    // 儿童模式组件
    public static final int TYPE_CHILD_ICON = 3;
    // 播放卡片
    public static final int TYPE_PLAYER_CARD = 4;
    // banner组件
    public static final int TYPE_BANNER = 5;
    public static final int TYPE_CARD = 6;
    public static final int TYPE_PLAYER_TAB = 6;
    // 空组件
    public static final int TYPE_EMPTY = 100;

    /**
     * Created when the class loads, and the private constructor prevents any other instance.
     */
    @NotNull
    public static final PlayerPageModuleType INSTANCE = new PlayerPageModuleType();

    private PlayerPageModuleType() {
    }
}
