package com.zalnera.common.manager.upload.model

import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload

/**
 * An upload of a business file: besides the file, the server takes a JSON of what the file is
 * for ([extraJson]) when it hands out the upload id.
 */
abstract class BizBaseUpload : BaseUpload() {

    abstract val extraJson: String
}
