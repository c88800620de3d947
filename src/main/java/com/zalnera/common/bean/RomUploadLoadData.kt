/*
 * Mutable upload record whose fields default to 0, 0 and an empty nullable extra.
 */
package com.zalnera.common.bean

class RomUploadLoadData {
    var businessType = 0
    var fileSize = 0
    var extra: String? = ""
}
