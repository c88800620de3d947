/*
 * Holds int codes for player card types, available as static constants and through one shared
 * instance.
 */
package com.zentezo.zalnera.player.bean;

import org.jetbrains.annotations.NotNull;

public final class PlayerCardType {

    // 常规卡
    public static final int TYPE_GENERAL = 1;
    public static final int TYPE_CARD = 2;
    public static final int TYPE_SPECIAL = 3;
    public static final int TYPE_MIX = 3;

    @NotNull
    public static final PlayerCardType INSTANCE = new PlayerCardType();

    private PlayerCardType() {
    }
}
