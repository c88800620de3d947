/*
 * Holds a name, an integer id type and an id number string.
 */
package com.dordalio.protocol.structure.common

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class UserIdentity(
    @JvmField var name: String?,
    @JvmField var idType: Int?,
    @JvmField var idNumber: String?
) : Struct
