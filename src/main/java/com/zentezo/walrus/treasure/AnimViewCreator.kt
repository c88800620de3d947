/*
 * Maps each animation type to the full name of a service class, then loads and instantiates that
 * class by reflection the first time a view is requested, and asks the resulting AnimService for
 * the view. Only the type given at construction is ever resolved, and at most once per creator.
 */
package com.zentezo.walrus.treasure

import android.content.Context
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.service.AnimService
import com.zentezo.walrus.bridge.widgets.IAnimView

/**
 *  WalrusTreasure 动画视图创建器
 */
class AnimViewCreator(val context: Context, type: WalrusAnimType) {
    private val serviceMap = HashMap<WalrusAnimType, String>()

    init {
        serviceMap[WalrusAnimType.TYPE_PAG] = "com.zentezo.walrus.pag.PagAnimService"
        serviceMap[WalrusAnimType.TYPE_SVGA] = "com.zentezo.walrus.svga.SvgaAnimService"
        serviceMap[WalrusAnimType.TYPE_VAP] = "com.zentezo.walrus.vap.VapAnimService"

        //彩绘绘制
        serviceMap[WalrusAnimType.TYPE_PAINT] = "com.zentezo.walruspaint.WalrusPaintAnimService"

        //捏脸绘制
        serviceMap[WalrusAnimType.TYPE_AVATAR_EFFECT] = "com.zentezo.walrus.avatar.effect.animservice.WalrusAvatarEffectAnimService"

        //饰品宝藏
        serviceMap[WalrusAnimType.TYPE_TREASURE] = "com.zentezo.walrus.treasure.animservice.WalrusTreasureAnimService"

        serviceMap[WalrusAnimType.TYPE_WEB] = "com.zentezo.walrus.web.animservice.WalrusWebAnimService"
    }

    /**
     * Runs on the first createView call; the named class must be on the classpath and have a
     * no-arg constructor, or this throws there.
     */
    private val mServiceLazy = lazy {
        Class.forName(serviceMap[type] ?: "").newInstance() as AnimService
    }

    private val mService by mServiceLazy
    private val service get() = mService


    /**
     * 创建动画视图
     */
    fun createView(): IAnimView {
        return service.getAnimView(context, null)
    }


}
