/*
 * Binds a loaded avatar bitmap to the dynamic entity with the builder's parser as receiver. It
 * then always reports progress through realPlayEffect, even when the key or bitmap is null.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import android.graphics.Bitmap

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity

internal class TreasureBuilderDynamicCallback(
    private val treasureBuilder: IWalrusBuilder.TreasureBuilder,
    private val realPlayEffect: () -> Unit,
    private val walrusDynamicEntity: WalrusDynamicEntity
) : (String?, String?, Bitmap?) -> Unit {
    override fun invoke(key: String?, url: String?, bitmap: Bitmap?) {
        MethodTracer.i(4917)
        treasureBuilder.let {
            // Both key and bitmap are needed to bind; otherwise binding is skipped.
            if (key != null && bitmap != null) {
                with(it.getParser()) { walrusDynamicEntity.bindAvatarBitmap(key, bitmap) }
            }
        }
        // Called outside the null check so each reply counts toward the send.
        realPlayEffect()
        MethodTracer.o(4917)
    }
}
