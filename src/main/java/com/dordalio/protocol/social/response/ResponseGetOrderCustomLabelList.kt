/*
 * Wraps one nullable list of custom order label names.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct

data class ResponseGetOrderCustomLabelList(
    @JvmField
    var labelName :List<String>?//标签名
) : Struct {

}
