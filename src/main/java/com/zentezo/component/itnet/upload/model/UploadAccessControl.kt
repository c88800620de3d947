package com.zentezo.component.itnet.upload.model

/**
 * Access the stored file gets on the storage side; sent lower-cased as "accessModifier" when the
 * upload is applied for, and kept by name in the task store.
 */
enum class UploadAccessControl {
    PUBLIC,
    PRIVATE
}
