/*
 * Returns the shared ITNetProbe object from any ITNet, ignoring the receiver.
 */
package com.zentezo.component.itnet.probe

import com.zentezo.component.itnet.base.ITNet

fun ITNet.probe(): ITNetProbe {
    return ITNetProbe
}
