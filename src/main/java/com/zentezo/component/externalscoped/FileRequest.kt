/*
 * Describes one file for IFile operations, its fields tagged by DbField with MediaStore column
 * names.
 */
package com.zentezo.component.externalscoped

import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.zentezo.component.externalscoped.annotion.DbField
import kotlin.jvm.JvmField

class FileRequest(dirRelativePath: String?, displayName: String?) : BaseRequest(dirRelativePath) {

    @DbField(MediaStore.MediaColumns.DISPLAY_NAME)
    var displayName: String? = displayName

    @DbField(MediaStore.MediaColumns.TITLE)
    private val title: String? = displayName

    @DbField(MediaStore.MediaColumns.MIME_TYPE)
    @JvmField
    var mimeType: String? = null

    /**
     * Runs once: "a.png" yields png's MIME type, an empty or unknown suffix leaves mimeType null,
     * and later displayName changes update neither type, mimeType nor title.
     */
    init {
        type = FileAccessFactory.getFileType(this.displayName)
        val suffix = FileAccessFactory.suffix(this.displayName)
        if (!TextUtils.isEmpty(suffix)) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix)
        }
    }
}
