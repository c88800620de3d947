/*
 * Abstract IChannel base that channel lookups extend; the callback is only a constructor
 * parameter.
 */
package com.zalnera.channelsdk

import com.zalnera.channelsdk.inter.IChannel
import com.zalnera.channelsdk.inter.IChannelCallback

abstract class AbsChannel(callback: IChannelCallback) : IChannel
