/*
 * Nullable, mutable Struct of rcode, version and an EmotionGroup list, exposed directly as Java
 * fields.
 */
package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.liveroom.model.EmotionGroup

data class ResponseGroupEmotionInfo(@JvmField var rcode: Int?, @JvmField var version: Int?, @JvmField var emotionGroups: List<EmotionGroup>?) : Struct
