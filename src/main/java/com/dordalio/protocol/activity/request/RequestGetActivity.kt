/*
 * Wraps a nullable list of ActivityIdInfo, so null and an empty list stay distinct values.
 */
package com.dordalio.protocol.activity.request

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.activity.model.ActivityIdInfo
import kotlin.jvm.JvmField

data class RequestGetActivity(@JvmField var actIdInfo: List<ActivityIdInfo>?) : Struct
