/*
 * Holds one fill entry of a CommonEffect: a key, a type, an image value and a text value with its
 * color and size.
 */
package com.dordalio.protocol.common

import com.zentezo.itnet.lthrift.Struct

data class EffectPadding (

    /** 填充key **/
    @JvmField
    var key:String?,

    /** 类型 **/
    @JvmField
    var type:Int?,

    /** 图片填充 **/
    @JvmField
    var image:String?,

    /** 文字填充 **/
    @JvmField
    var text:String?,

    /** 文字填充颜色 **/
    @JvmField
    var textColor:String?,

    /** 文字大小 **/
    @JvmField
    var textSize:Int?
):Struct
