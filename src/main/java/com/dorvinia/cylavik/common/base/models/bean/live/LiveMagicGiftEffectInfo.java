package com.dorvinia.cylavik.common.base.models.bean.live;

/**
 * Magic gift part of a gift effect: the package played before it and whether the phone vibrates.
 */
public class LiveMagicGiftEffectInfo {
    private final long magicPrePackageId;
    private final int vibrate;

    public LiveMagicGiftEffectInfo(long magicPrePackageId, int vibrate) {
        this.magicPrePackageId = magicPrePackageId;
        this.vibrate = vibrate;
    }

    public long getMagicPrePackageId() {
        return magicPrePackageId;
    }

    public int getVibrate() {
        return vibrate;
    }
}
