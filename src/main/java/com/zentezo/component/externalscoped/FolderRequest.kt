/*
 * Folder request holding relative path and type, walkInto initially false.
 */
package com.zentezo.component.externalscoped

class FolderRequest(dirRelativePath: String?, type: String?) : BaseRequest(dirRelativePath) {
    var walkInto = false

    init {
        this.type = type
    }
}
