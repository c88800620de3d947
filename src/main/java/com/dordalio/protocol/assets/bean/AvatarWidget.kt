/*
 * Holds an avatar widget's id, name, thumbnail URL and CommonEffect.
 */
package com.dordalio.protocol.assets.bean

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.CommonEffect
import kotlin.jvm.JvmField

/**
 * All fields are nullable, mutable and exposed as plain Java fields.
 */
data class AvatarWidget(
    @JvmField var avatarWidgetId: Long?,
    @JvmField var avatarWidgetName: String?,
    @JvmField var thumbUrl: String?,
    @JvmField var materialEffect: CommonEffect?
) : Struct
