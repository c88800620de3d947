/*
 * Pairs a source file name with its target name; both are nullable.
 */
package com.zentezo.itnet.upload.model

data class FileNames(
    var source: String? = null,
    var target: String? = null
)
