/*
 * Holds two string keys, one for a player tab id and one for player dynamic module info, plus one
 * shared instance.
 */
package com.zentezo.zalnera.player.bean;

import org.jetbrains.annotations.NotNull;

public final class ConstBean {

    @NotNull
    public static final String PLAYER_TAB_ID = "player_tab_id";

    @NotNull
    public static final String PLAYER_DYNAMIC_MODULE_INFO = "player_dynamic_module_info";

    @NotNull
    public static final ConstBean INSTANCE = new ConstBean();

    private ConstBean() {
    }
}
