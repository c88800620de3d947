/*
 * Groups a photo URL with three Image variants, thumbnail, original and icon, each of them
 * nullable.
 */
package com.dordalio.protocol.common

import com.zentezo.itnet.lthrift.Struct

data class Photo (

    /** 图片url **/
    @JvmField
    var url:String?,

    /** 缩略图 **/
    @JvmField
    var thumb:Image?,

    /** 原图 **/
    @JvmField
    var original:Image?,

    /** 图标 **/
    @JvmField
    var icon:Image?
):Struct
