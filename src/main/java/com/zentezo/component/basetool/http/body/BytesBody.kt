/*
 * Holds a byte array body; getData returns null until setData stores one.
 */
package com.zentezo.component.basetool.http.body

import com.zentezo.component.basetool.http.IBody

class BytesBody : IBody<ByteArray> {
    private var mData: ByteArray? = null

    override fun getData(): ByteArray? = mData

    fun setData(data: ByteArray) {
        mData = data
    }
}
