/*
 * Describes an image by file, width, height and a stored aspect ratio that nothing here derives
 * from width and height.
 */
package com.dordalio.protocol.common

import com.zentezo.itnet.lthrift.Struct

data class Image (

    /** 文件 **/
    @JvmField
    var file:String?,

    /** 图片数据 **/
    @JvmField
    var imageData:Byte?,

    /** 图片宽度 **/
    @JvmField
    var width:Int?,

    /** 图片高度 **/
    @JvmField
    var height:Int?,

    /** 宽高比 **/
    @JvmField
    var aspect:Double?
):Struct
