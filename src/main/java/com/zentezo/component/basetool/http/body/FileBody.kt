/*
 * Holds a file path as a body value; getData returns null until setData supplies one.
 */
package com.zentezo.component.basetool.http.body

import com.zentezo.component.basetool.http.IBody

class FileBody : IBody<String> {
    private var filePath: String? = null

    override fun getData(): String? {
        return filePath
    }

    fun setData(filePath: String) {
        this.filePath = filePath
    }
}
