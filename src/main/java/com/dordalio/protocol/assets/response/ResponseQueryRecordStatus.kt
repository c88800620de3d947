/*
 * Response struct wrapping one nullable list of ShopRecordInfo entries in recordList.
 */
package com.dordalio.protocol.assets.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.assets.bean.ShopRecordInfo
import kotlin.jvm.JvmField

data class ResponseQueryRecordStatus (

  @JvmField var  recordList:List<ShopRecordInfo>?
) : Struct
