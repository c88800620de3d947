/*
 * Carries an app key, a channel id and uidNew; liveInfo embeds it as its callChannel field.
 */
package com.dordalio.protocol.liveroom.model

import com.zentezo.itnet.lthrift.Struct

data class callChannel(
    @JvmField
    var appKey:String?,
    @JvmField
    var channelId:String?,
    @JvmField
    var uidNew:Long?
):Struct
