/*
 * Holds two nullable template strings, originalTempate and actTemplate, as public fields.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

data class TrendTemplate(@JvmField var originalTempate: String?, @JvmField var actTemplate: String?) : Struct
