package com.zentezo.zalnera.live.service.roomGift.manager;

/**
 * Empty deprecated class.
 */
@Deprecated
public class FunModeEffectManager {
}
