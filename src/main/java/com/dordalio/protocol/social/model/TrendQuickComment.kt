/*
 * Carries a quick comment as a type code, optional text and at most one image.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.BizImageInfo

data class TrendQuickComment(@JvmField var commentType: Int?, @JvmField var content: String?, @JvmField var bizImage: BizImageInfo?) : Struct
