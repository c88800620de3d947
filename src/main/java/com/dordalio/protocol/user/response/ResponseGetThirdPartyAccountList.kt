/*
 * Mutable Struct data class wrapping a nullable list of ThirdPartyAccount values; data-class
 * equality compares list contents.
 */
package com.dordalio.protocol.user.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.user.model.ThirdPartyAccount
import kotlin.jvm.JvmField

data class ResponseGetThirdPartyAccountList(
    @JvmField
    var thirdPartyAccountList: List<ThirdPartyAccount>?
) : Struct
