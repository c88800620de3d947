/*
 * Pairs raw byte data with an integer format code, and generated equality compares the array by
 * reference, not content.
 */
package com.dordalio.protocol.common

import com.zentezo.itnet.lthrift.Struct

data class LiveGeneralData (

    /** 数据格式 **/
    @JvmField
    var format:Int?,

    /** byte数据 **/
    @JvmField
    var data:ByteArray?
):Struct
