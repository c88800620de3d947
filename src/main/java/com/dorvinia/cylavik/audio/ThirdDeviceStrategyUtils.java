package com.dorvinia.cylavik.audio;

/**
 * Default no-op implementation for applying a third-party device strategy.
 */
public abstract class ThirdDeviceStrategyUtils {

    /**
     * The body is empty, so no strategy is applied for any audio mode.
     */
    public static void applyThirdDeviceStrategy(BaseThirdDeviceStrategy thirdDeviceStrategy, int audioMode) {
    }
}
