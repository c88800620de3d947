/*
 * Holds one string body value; getData returns null until setData stores the text.
 */
package com.zentezo.component.basetool.http.body

import com.zentezo.component.basetool.http.IBody

class JsonBody : IBody<String> {
    private var mData: String? = null

    override fun getData(): String? {
        return mData
    }

    fun setData(data: String) {
        this.mData = data
    }

}
