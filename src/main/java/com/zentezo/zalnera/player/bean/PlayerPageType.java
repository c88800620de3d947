/*
 * Holds the int codes for the two player page kinds, unit page as 1 and mix page as 2, plus one
 * shared instance.
 */
package com.zentezo.zalnera.player.bean;

import org.jetbrains.annotations.NotNull;

public final class PlayerPageType {

    // 单元页
    public static final int TYPE_UNIT_PAGE = 1;
    // 混合页
    public static final int TYPE_MIX_PAGE = 2;

    @NotNull
    public static final PlayerPageType INSTANCE = new PlayerPageType();

    private PlayerPageType() {
    }
}
