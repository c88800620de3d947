/*
 * Holds a target URL together with a JSON parameter string.
 */
package com.dorvinia.cylavik.lzlogan.upload.bean

class HttpPostJsonModel(
        val url: String,
        val paramJson: String)
