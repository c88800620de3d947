/*
 * Holds an uploaded part's numeric partName and its ETag.
 */
package com.zentezo.component.itnet.upload.model

data class PartInfo(
        var partName: Int,
        var ETag: String
)
