/*
 * Adds a mutable cancel flag to the resource listener, which implementers must store.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import com.zentezo.walrus.resource.callback.WalrusTreasureResourceListener

interface WalrusTreasureResourceListenerImpl : WalrusTreasureResourceListener {
    var cancel: Boolean
}
