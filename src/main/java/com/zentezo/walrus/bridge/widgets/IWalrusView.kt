package com.zentezo.walrus.bridge.widgets

import android.view.View

/**
 * The container an [IAnimView] is bound to: it tells the player how to fit into it.
 */
interface IWalrusView {

    /** Makes the PAG image view a container asks for; null leaves the default view. */
    var generatePAGImageViewBlock: (() -> View)?

    /** Native int of a [WalrusScaleType]. */
    fun getScaleType(): Int

    fun getScale(): Float
}
