/*
 * Holds int codes for the unit page font style, dark as 1 and light as 2, with one shared
 * instance.
 */
package com.zentezo.zalnera.player.bean;

import org.jetbrains.annotations.NotNull;

public final class UnitPageFontStyle {

    public static final int TYPE_DARK = 1;
    public static final int TYPE_LIGHT = 2;

    @NotNull
    public static final UnitPageFontStyle INSTANCE = new UnitPageFontStyle();

    private UnitPageFontStyle() {
    }
}
