/*
 * Makes the item's like effect view visible, then plays the given file on it as an SVGA animation,
 * so the effect can be seen.
 */
package com.zentezo.zalnera.trend.ui.view

import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zalnera.base.ext.setVisible
import java.io.File

class StartLikeAnimAction(private val view: BaseTrendItemView, private val file: File) {
    operator fun invoke() {
        view.vb.effectViewLike.setVisible()
        view.vb.effectViewLike.playAnim(WalrusAnimType.TYPE_SVGA, WalrusAnimParams(file))
    }
}
