/*
 * Carries an activity id, title, image URL and action string; any field may be null.
 */
package com.dordalio.protocol.structure.common

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class ShareActivityPage(
    @JvmField var activityId: Long?,
    @JvmField var title: String?,
    @JvmField var imageUrl: String?,
    @JvmField var action: String?
) : Struct
