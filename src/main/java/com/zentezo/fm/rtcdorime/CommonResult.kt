/*
 * Holds four nullable reply fields as a Struct; @JvmField exposes each as a plain Java field.
 */
package com.zentezo.fm.rtcdorime

import com.zentezo.itnet.lthrift.Struct

data class CommonResult(

    @JvmField
    var code: Int?,

    @JvmField
    var info: String?,

    @JvmField
    var userconfig: String?,

    @JvmField
    var requestId: String?
): Struct
