/*
 * Describes one media file by id, URL, duration and cover, and every field may be null.
 */
package com.dordalio.protocol.common

import com.zentezo.itnet.lthrift.Struct

data class CommonMedia (

    /** 文件id **/
    @JvmField
    var mediaId:Long?,

    /** 文件url **/
    @JvmField
    var url:String?,

    /** 时长 **/
    @JvmField
    var duration:Int?,

    /** 封面 **/
    @JvmField
    var thumbnail:String?
):Struct
