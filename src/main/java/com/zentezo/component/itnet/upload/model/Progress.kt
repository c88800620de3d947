/*
 * Records bytes uploaded so far against the total size.
 */
package com.zentezo.component.itnet.upload.model

data class Progress constructor(
    var uploadSize: Long,
    var totalSize: Long,
)
