/*
 * Declares what a gift-effect view offers its presenter: loading and closing an animation, state
 * queries and applying a combo hit, as implemented by LiveEffectLayout.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import com.zentezo.zalnera.live.service.roomGift.mvp.contract.LiveBigGiftComponent
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect

interface ILiveEffectLayout {

    var presenter: LiveBigGiftComponent.IPresenter?

    fun loadAnim(effect: LiveWebAnimEffect): Boolean
    fun closeAnim(hide: Boolean = true): Boolean
    fun isShowState(): Boolean
    fun isRunning(): Boolean
    fun hitsTrade(): Boolean
}
