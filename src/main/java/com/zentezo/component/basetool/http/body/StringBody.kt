/*
 * Holds a plain string body; getData returns null until setData has stored one.
 */
package com.zentezo.component.basetool.http.body

import com.zentezo.component.basetool.http.IBody

class StringBody : IBody<String> {
    private var mData: String? = null

    override fun getData(): String? {
        return this.mData
    }

    fun setData(data: String) {
        this.mData = data
    }
}
