/*
 * Holds string constants for click areas, reachable statically or through the single INSTANCE. The
 * private constructor keeps other code from creating more instances.
 */
package com.zentezo.zalnera.player.bean;

import org.jetbrains.annotations.NotNull;

public final class CobubClickArea {

    @NotNull
    public static final String CLICK_TA = "TA";
    @NotNull
    public static final String CLICK_VOICE = "voice";
    @NotNull
    public static final String CLICK_PICS = "pics";
    @NotNull
    public static final String CLICK_NO_1 = "1";
    @NotNull
    public static final String CLICK_NO_2 = "2";
    @NotNull
    public static final String CLICK_NO_3 = "3";
    @NotNull
    public static final String CLICK_OTHER = "other";

    /**
     * Created once, eagerly, when the class is loaded.
     */
    @NotNull
    public static final CobubClickArea INSTANCE = new CobubClickArea();

    private CobubClickArea() {
    }
}
