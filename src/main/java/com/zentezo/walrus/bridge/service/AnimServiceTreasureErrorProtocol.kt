/*
 * Lets a service attach a nullable treasure error listener to a specific IAnimView it is given.
 */
package com.zentezo.walrus.bridge.service

import com.zentezo.walrus.bridge.listener.WalrusAnimTreasureErrorListener
import com.zentezo.walrus.bridge.widgets.IAnimView

interface AnimServiceTreasureErrorProtocol {
    fun setTreasureErrorListener(animView: IAnimView, listener: WalrusAnimTreasureErrorListener?)
}
