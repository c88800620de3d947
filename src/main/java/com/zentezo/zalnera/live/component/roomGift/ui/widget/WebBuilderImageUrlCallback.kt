/*
 * Records the first URL of an image list on the dynamic entity under the given name. Later URLs
 * are ignored.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity

internal class WebBuilderImageUrlCallback(
    private val walrusDynamicEntity: WalrusDynamicEntity
) : (String, List<String>) -> Unit {
    override fun invoke(name: String, list: List<String>) {
        MethodTracer.i(4934)
        // An empty list adds nothing; any URLs after the first are dropped.
        list.firstOrNull()?.apply {
            walrusDynamicEntity.addDynamicImageUrl(name, this)
        }
        MethodTracer.o(4934)
    }
}
