/*
 * Describes one effect by its file URL and type, plus a list of EffectPadding fill entries.
 */
package com.dordalio.protocol.common

import com.zentezo.itnet.lthrift.Struct

data class CommonEffect (

    /** 文件url **/
    @JvmField
    var effectUrl:String?,

    /** 特效类型 **/
    @JvmField
    var effectType:Int?,

    /** 填充数据 **/
    @JvmField
    var paddingList:List<EffectPadding>?
):Struct
