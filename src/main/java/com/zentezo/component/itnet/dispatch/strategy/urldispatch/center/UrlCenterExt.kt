/*
 * Lazily builds one UrlCenter per ITNet instance from its context, identity, device id and policy
 * bridge, then caches it in the instance's properties map under url_center so later reads return
 * the same object.
 */
@file:JvmName("UrlCenterKt")

package com.zentezo.component.itnet.dispatch.strategy.urldispatch.center

import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.base.appContext
import com.zentezo.component.itnet.base.getPolicyTowerBridge
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 每个 [ITNet] 实例对应一个 [UrlCenter]，首次访问时创建并缓存在 properties 中
 */
val ITNet.urlCenter: UrlCenter
    /**
     * A synchronized getter of a top-level extension locks the file's class, shared by all ITNet
     * instances, so two threads cannot each create and store their own UrlCenter.
     */
    @Synchronized get() {
        MethodTracer.i(80027)
        // The safe cast yields null when nothing is stored or the stored value is not a UrlCenter;
        // either case builds and stores a new one.
        val urlCenter = this.properties["url_center"] as? UrlCenter
            if (urlCenter == null) {
                val newUrlCenter = UrlCenter(
                    appContext,
                    identity,
                    ITNet.CommonProperty.getDeviceId(),
                    getPolicyTowerBridge()
                )
                this.properties["url_center"] = newUrlCenter
            MethodTracer.o(80027)

            return newUrlCenter
        }
        MethodTracer.o(80027)

        return urlCenter
}
