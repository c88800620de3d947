package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.viewmodel

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebPackage
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftEffectExt

/**
 * Every call builds a new effect object.
 */
fun LiveWebPackage.toGiftEffect(): LiveGiftEffect {
    return createGiftEffect(this)
}

/**
 * Wraps the package in a gift effect with the highest weight so it is dispatched first.
 */
private fun createGiftEffect(pkg:LiveWebPackage):LiveGiftEffect{
    val effect: LiveGiftEffect = LiveGiftEffectExt(pkg)
    // Long.MAX_VALUE ranks this effect above any other weight, so a web package is dispatched
    // before queued gift effects.
    effect.weight = Long.MAX_VALUE
    effect.liveId = pkg.liveId
    effect.timestamp = pkg.timestamp
    return effect
}
