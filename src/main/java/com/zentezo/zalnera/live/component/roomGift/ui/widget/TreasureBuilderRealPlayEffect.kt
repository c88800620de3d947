/*
 * Counts finished target gift replies in shared Ref state and sends the treasure animation once.
 * It sends when the count equals the number of target gifts, with the dynamic entity attached to
 * the params first.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceResult
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect

import kotlin.jvm.internal.Ref

internal class TreasureBuilderRealPlayEffect(
    private val parserConfigCounted: Ref.IntRef,
    private val treasureResourceBean: WalrusTreasureResourceResult,
    private val walrusAnimParams: WalrusAnimParams,
    private val walrusDynamicEntity: WalrusDynamicEntity,
    private val treasureBuilder: IWalrusBuilder.TreasureBuilder,
    private val effect: LiveWebAnimEffect
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(4921)
        parserConfigCounted.element++
        val targetGifts = treasureResourceBean.targetGifts
        // The check is for equality: with 2 targets, the second call sends and any third call does
        // not. Null targets, or an empty list whose count starts at 1, never send.
        if (targetGifts != null && parserConfigCounted.element == targetGifts.size) {
            // The entity is attached before sending so the params carry all images bound so far.
            walrusAnimParams.dynamicEntity = walrusDynamicEntity
            treasureBuilder.sendParams(effect, walrusAnimParams)
        }
        MethodTracer.o(4921)
    }
}
