/*
 * Opens a system picker for openable content of the given MIME type, which defaults to any image,
 * and exposes a stored photo type.
 */
package com.dorvinia.lizhi.lzsign.utils

import android.content.Intent
import com.dorvinia.lizhi.lzsign.base.BaseActivity

object PhotoUtils {

    private var photoType: String? = null

    fun getPhotoType() = photoType

    fun pickImage(
        activity: BaseActivity, requestCode: Int,
        type: String = "image/*"
    ) {
        val intent = Intent()
        intent.action = "android.intent.action.PICK"
        // This assignment replaces the one above, so GET_CONTENT is the action that is sent.
        intent.action = "android.intent.action.GET_CONTENT"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.setType(type)
        // The picked item comes back through the activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode)
    }
}
