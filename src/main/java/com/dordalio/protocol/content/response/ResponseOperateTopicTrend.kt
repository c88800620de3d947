/*
 * Holds one nullable string, actionJson, which stays unparsed here.
 */
package com.dordalio.protocol.content.response

import com.zentezo.itnet.lthrift.Struct

data class ResponseOperateTopicTrend(@JvmField var actionJson: String?) : Struct
